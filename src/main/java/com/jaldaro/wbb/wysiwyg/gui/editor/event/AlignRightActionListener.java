/*
 * Handles the right alignment toggle like center: pressed, it writes ALIGN_RIGHT as paragraph
 * attribute and turns off left and center; unpressed, it falls back to left.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ToolBarToogleButton;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;

import java.awt.event.ActionEvent;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class AlignRightActionListener extends AbstractActionListener {
	public AlignRightActionListener(String name, WysiwygArea textArea, ToolBarToogleButton button) {
		super(name, textArea, button);
	}
	/**
	 * Aligns the paragraph to the right, or falls back to left alignment when deselected.
	 */
	public void actionPerformed(ActionEvent e) {
		MutableAttributeSet attributeSet = new SimpleAttributeSet();
		
		int align = 0;
		if (((ToolBarToogleButton) component).isSelected()) {
			align = StyleConstants.ALIGN_RIGHT;
			
			textArea.getToolBar().getAlignLeftButton().setSelected(false);
			textArea.getToolBar().getAlignCenterButton().setSelected(false);
		} else {
			align = StyleConstants.ALIGN_LEFT;
			
			// Keeps the toolbar consistent with the ALIGN_LEFT applied when right is unpressed.
			textArea.getToolBar().getAlignLeftButton().setSelected(true);
		}
		
		StyleConstants.setAlignment(attributeSet, align);
		// Paragraph attributes are merged, not replaced, so other paragraph attributes survive.
		updateAttributeSet(attributeSet, true);
	}
}
