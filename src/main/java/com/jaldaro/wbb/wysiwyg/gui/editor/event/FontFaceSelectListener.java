/*
 * Sets the font family chosen in the combo box on the selection, or on the text typed next when
 * nothing is selected.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class FontFaceSelectListener extends AbstractActionListener {
	
	/**
	 * Creates a listener to font face select.
	 */
	public FontFaceSelectListener(String name, WysiwygArea textArea, JComboBox fontFaceSelect) {
		super(name, textArea, fontFaceSelect);
	}
	
	/**
	 * Changes the font face.
	 */
	public void actionPerformed(ActionEvent e) {
		// The family is the selected item's string form, passed unchanged to StyleConstants.
		String fontFace = ((JComboBox) component).getSelectedItem().toString();
		MutableAttributeSet attributeSet = new SimpleAttributeSet();
		
		StyleConstants.setFontFamily(attributeSet, fontFace);
		// Focus then goes back to the text area.
		updateAttributeSet(attributeSet);
	}
}
