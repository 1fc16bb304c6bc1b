/*
 * Applies the color held by the font color button as foreground of the selected text, or of the
 * input attributes when the selection is empty.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.bars.FontColorButton;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;

import java.awt.event.ActionEvent;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class FontColorActionListener extends AbstractActionListener {
	/**
	 * Creates a foreground color change listener.
	 */
	public FontColorActionListener(String name, WysiwygArea textArea, FontColorButton component) {
		super(name, textArea, component);
	}
	/**
	 * Applies text color to selection.
	 */
	public void actionPerformed(ActionEvent e) {
		MutableAttributeSet attributeSet = new SimpleAttributeSet();
		
		StyleConstants.setForeground(attributeSet, ((FontColorButton) component).getColor());
		// Goes through character mode, which the area skips while it is showing attributes in the
		// toolbar.
		updateAttributeSet(attributeSet);
	}
}
