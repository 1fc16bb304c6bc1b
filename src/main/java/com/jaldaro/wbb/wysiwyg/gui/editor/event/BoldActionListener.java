/*
 * Applies or removes bold on the selection, or on the next typed text when nothing is selected,
 * from the toggle button's state.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ToolBarToogleButton;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;

import java.awt.event.ActionEvent;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class BoldActionListener extends AbstractActionListener {
	public BoldActionListener(String name, WysiwygArea textArea, ToolBarToogleButton button) {
		super(name, textArea, button);
	}
	/**
	 * Sets bold according to the button state.
	 */
	public void actionPerformed(ActionEvent e) {
		MutableAttributeSet attributeSet = new SimpleAttributeSet();
		
		// The value is the button state after the click: selected gives true, unselected false, so
		// the same set also clears bold.
		StyleConstants.setBold(attributeSet, ((ToolBarToogleButton) component).isSelected());
		updateAttributeSet(attributeSet);
	}
}
