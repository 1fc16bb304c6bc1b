package com.jaldaro.wbb.wysiwyg.gui.editor.document;

import java.awt.Cursor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * HTML editor kit whose documents combine the kit's default style sheet with the CSS supplied by
 * the applet. It also remembers the first font family found in that CSS.
 */
public class CustomHTMLEditorKit extends HTMLEditorKit {
	/**
	 * name of font family used as default
	 */
	private String defaultFontName = "Arial";
	
	/**
	 * Creates default document with custom CSS
	 */
	public Document createDocument(WysiwygArea textArea) {
		StyleSheet styles = getStyleSheet();
		// The applet CSS goes into a fresh sheet that only links the kit's default sheet, so the
		// default sheet itself is not changed.
		StyleSheet styleSheet = new StyleSheet(); 
		styleSheet.addStyleSheet(styles); 
		
		String cssCode = textArea.getPanel().getFrame().getApplet().getCSSCode();
		
		styleSheet.addRule(cssCode);
		
		//get first font-family data from css code
		Pattern pattern = Pattern.compile("font-family: ([^,;]+)");
		Matcher matcher = pattern.matcher(cssCode);
		
		// Only a single space after the colon matches. The name runs up to the first comma or
		// semicolon, e.g. "font-family: Verdana, Arial;" gives "Verdana". Without a match the name
		// stays "Arial".
		if (matcher.find()) {
			defaultFontName = matcher.group(1);
		}
		
		MutableHTMLDocument doc = new MutableHTMLDocument(styleSheet, textArea);
		doc.setParser(getParser());
		// A non-negative priority lets loads through the kit run asynchronously. The parser
		// inserts content in batches of 100 tokens.
		doc.setAsynchronousLoadPriority(4);
		doc.setTokenThreshold(100);
		
		setDefaultCursor(new Cursor(Cursor.TEXT_CURSOR));
		 
		return doc;
	}
	/**
	 * @return name of the default font family
	 */
	public String getDefaultFontName() {
		return defaultFontName;
	}
}
