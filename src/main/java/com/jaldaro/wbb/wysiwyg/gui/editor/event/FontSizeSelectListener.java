package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class FontSizeSelectListener extends AbstractActionListener {
	
	/**
	 * Creates a listener to font size select.
	 */
	public FontSizeSelectListener(String name, WysiwygArea textArea, JComboBox fontSizeSelect) {
		super(name, textArea, fontSizeSelect);
	}
	
	/**
	 * Changes the font size to the chosen or typed size in points; text that is no number is
	 * ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		int fontSize;
		try {
			fontSize = Integer.parseInt(((JComboBox) component).getSelectedItem().toString().trim());
		} catch (NumberFormatException ex) {
			return;
		}
		MutableAttributeSet attributeSet = new SimpleAttributeSet();
		
		StyleConstants.setFontSize(attributeSet, fontSize);
		updateAttributeSet(attributeSet);
	}
}
