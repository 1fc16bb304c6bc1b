package com.jaldaro.wbb.wysiwyg.util.text;

/**
 * The font faces offered by the editor.
 */
public class FontUtil {
	public static final String[] FONT_FACES = {
		"Arial", "Comic Sans MS", "Courier New", "Georgia", "Impact", "Tahoma",
		"Times New Roman", "Trebuchet MS", "Verdana"
	};
	
	/**
	 * @return true, if the name is one of the offered font faces
	 */
	public static boolean isSupportedFontFace(String fontFace) {
		for (int i = 0; i < FONT_FACES.length; i++) {
			if (FONT_FACES[i].equals(fontFace)) return true;
		}
		return false;
	}
}
