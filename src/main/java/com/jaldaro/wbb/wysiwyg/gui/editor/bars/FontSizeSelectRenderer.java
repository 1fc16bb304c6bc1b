package com.jaldaro.wbb.wysiwyg.gui.editor.bars;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * List cell renderer that shows each font size at that size.
 */
public class FontSizeSelectRenderer extends DefaultListCellRenderer {
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		
		// Values that are no number keep the list font.
		try {
			setFont(list.getFont().deriveFont((float) Integer.parseInt(String.valueOf(value))));
		} catch (NumberFormatException e) {}
		
		return this;
	}
}
