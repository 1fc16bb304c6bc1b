/*
 * Handles the left alignment toggle; left is the fallback alignment, so the action writes
 * ALIGN_LEFT to the paragraphs of the selection whatever the button state.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ToolBarToogleButton;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;

import java.awt.event.ActionEvent;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class AlignLeftActionListener extends AbstractActionListener {
	public AlignLeftActionListener(String name, WysiwygArea textArea, ToolBarToogleButton button) {
		super(name, textArea, button);
	}
	/**
	 * Aligns the paragraph to the left; the left button stays selected.
	 */
	public void actionPerformed(ActionEvent e) {
		MutableAttributeSet attributeSet = new SimpleAttributeSet();
		
		if (((ToolBarToogleButton) component).isSelected()) {
			textArea.getToolBar().getAlignCenterButton().setSelected(false);
			textArea.getToolBar().getAlignRightButton().setSelected(false);
		} else {
			// A click that unpresses left is undone by selecting it again, so left cannot be
			// switched off by itself.
			textArea.getToolBar().getAlignLeftButton().setSelected(true);
		}
		
		StyleConstants.setAlignment(attributeSet, StyleConstants.ALIGN_LEFT);
		// True routes the set through setParagraphAttributes.
		updateAttributeSet(attributeSet, true);
	}
}
