/*
 * Frame entry that pairs a float type with a photo path.
 */
package extend;

public class Info_Frame_Item
{
	private float	type;
	private String	path;

	public Info_Frame_Item(float type, String path) {
		this.type = type;
		this.path = path;
	}

	/**
	 * Truncates the type toward zero, for example 3.5 gives 3.
	 */
	public int getNumOfPhotos() {
		return (int) (type);
	}

	public float getFrameType() {
		return type;
	}

	public String getFramePhotoPath() {
		return path;
	}
}
