/*
 * Renders font entries by letting the default renderer set the text and colors. It then switches
 * to a font named by the entry, with the list's style and size, and adds one shared font icon.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.bars;

import com.jaldaro.wbb.wysiwyg.WYSIWYG;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

/**
 * List cell renderer that shows each font name in its own font,
 * next to a font icon.
 *
 */
public class FontFaceSelectRenderer extends DefaultListCellRenderer {
	private ImageIcon icon;
	
	public FontFaceSelectRenderer() {
		icon = new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/Font16.png"));
	}
	
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		
		// Null or empty entries keep the list's font, because the default renderer has just reset
		// the font to the list's own.
		String fontName = value == null ? "" : value.toString();	
		if (!fontName.equals("")) {
			Font font = list.getFont();			
			Font newFont = new Font(fontName, font.getStyle(), font.getSize());	
			setFont(newFont);
		}
		
		setIcon(icon);
		return this;
	}
}
