/*
 * Mutable holder of three strings for an app entry: a name, an image URL and an app URL. The
 * constructor fills them and setters replace them. Supporter keeps a static list of these.
 */
package extend;

public class InfoMoreapp {
	private String	nameapp;
	private String	urlimage;
	private String	urlapp;

	public InfoMoreapp(String nameapp, String urlimage, String urlapp) {
		this.nameapp = nameapp;
		this.urlimage = urlimage;
		this.urlapp = urlapp;
	}

	public String getNameapp() {
		return nameapp;
	}

	public void setNameapp(String _nameapp) {
		this.nameapp = _nameapp;
	}

	public String getUrlimage() {
		return urlimage;
	}

	public void setUrlimage(String urlimage) {
		this.urlimage = urlimage;
	}

	public String getUrlapp() {
		return urlapp;
	}

	public void setUrlapp(String urlapp) {
		this.urlapp = urlapp;
	}
}
