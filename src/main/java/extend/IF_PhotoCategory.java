package extend;

/**
 * Categories sort by name alone, so two categories with equal names compare as 0 whatever their
 * ids.
 */
public class IF_PhotoCategory implements Comparable<IF_PhotoCategory> {
	private int		_identity;
	private int		_quantity;
	private String	_name;
	private int		_demo;
	private boolean	_selected;

	public IF_PhotoCategory(int id, int quantity, String name, int demo) {
		_identity = id;
		_quantity = quantity;
		_name = name;
		_demo = demo;
	}

	public int get_categoryID() {
		return _identity;
	}

	public int get_numberOfPhotos() {
		return _quantity;
	}

	public String get_categoryName() {
		return _name;
	}

	public int get_coverBitmapID() {
		return _demo;
	}

	public boolean get_SeletectState() {
		return _selected;
	}

	public void set_categoryID(int id) {
		_identity = id;
	}

	public void set_numberOfPhotos(int quantity) {
		_quantity = quantity;
	}

	public void set_categoryName(String name) {
		_name = name;
	}

	public void set_coverBitmapIDp(int demo) {
		_demo = demo;
	}

	public void set_selectedState(boolean selected) {
		_selected = selected;
	}

	@Override
	public int compareTo(IF_PhotoCategory another) {
		// Throws NullPointerException if either name is null.
		return _name.compareTo(another.get_categoryName());
	}
}
