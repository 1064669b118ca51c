/*
 * Mutable record for a photo category (id, photo count, name, cover resource id and a selection
 * flag), ordered by name.
 */
package extend;

public class IF_PhotoCategory implements Comparable<IF_PhotoCategory> {
	private int		_categoryID;
	private int		_numberOfPhotos;
	private String	_name;
	private int		_coverBitmapID;
	/**
	 * Not set by the constructor, so it starts false.
	 */
	private boolean	_selected;

	public IF_PhotoCategory(int id, int quantity, String name, int coverBitmapID) {
		_categoryID = id;
		_numberOfPhotos = quantity;
		_name = name;
		_coverBitmapID = coverBitmapID;
	}

	public int get_categoryID() {
		return _categoryID;
	}

	public int get_numberOfPhotos() {
		return _numberOfPhotos;
	}

	public String get_categoryName() {
		return _name;
	}

	public int get_coverBitmapID() {
		return _coverBitmapID;
	}

	public boolean get_selectedState() {
		return _selected;
	}

	public void set_categoryID(int id) {
		_categoryID = id;
	}

	public void set_numberOfPhotos(int quantity) {
		_numberOfPhotos = quantity;
	}

	public void set_categoryName(String name) {
		_name = name;
	}

	public void set_coverBitmapID(int coverBitmapID) {
		_coverBitmapID = coverBitmapID;
	}

	public void set_selectedState(boolean selected) {
		_selected = selected;
	}

	@Override
	public int compareTo(IF_PhotoCategory another) {
		// Case-sensitive ordering by name through String.compareTo. A null name on either side
		// throws NullPointerException.
		return _name.compareTo(another.get_categoryName());
	}
}
