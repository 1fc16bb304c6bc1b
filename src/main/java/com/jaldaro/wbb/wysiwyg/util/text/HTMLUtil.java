package com.jaldaro.wbb.wysiwyg.util.text;

import java.awt.Color;

/**
 * HTML value conversions.
 */
public class HTMLUtil {
	/**
	 * Returns the color of a "#rrggbb" value, or null when the text is no such color.
	 */
	public static Color getColorFromHex(String hex) {
		if (hex == null || !hex.matches("#[0-9a-fA-F]{6}")) return null;
		
		return new Color(Integer.parseInt(hex.substring(1), 16));
	}
	
	/**
	 * @return text with &amp;, &lt;, &gt; and quotes as entities
	 */
	public static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
