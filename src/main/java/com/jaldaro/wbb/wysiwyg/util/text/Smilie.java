package com.jaldaro.wbb.wysiwyg.util.text;

/**
 * One smilie of the page's smilie table: its code, the URL of its picture and its title.
 */
public class Smilie {
	private String code;
	private String icon;
	private String title;
	
	public Smilie(String code, String icon, String title) {
		this.code = code;
		this.icon = icon;
		this.title = title;
	}
	
	/**
	 * @return URL of the smilie's picture
	 */
	public String getIcon() {
		return icon;
	}
}
