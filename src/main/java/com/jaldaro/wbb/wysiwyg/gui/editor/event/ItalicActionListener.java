package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ToolBarToogleButton;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;

import java.awt.event.ActionEvent;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * OnAction for textarea buttons like Italic.
 */
public class ItalicActionListener extends AbstractActionListener {
	/**
	 * @param name button name
	 * @param textArea
	 * @param component button like Italic
	 */
	public ItalicActionListener (String name, WysiwygArea textArea, ToolBarToogleButton component) {
		super(name, textArea, component);
	}
	/* (non-Javadoc)
	 * Marks or unmarks the selected text as italic.
	 */
	public void actionPerformed(ActionEvent e) {
		// The set carries only the italic flag, taken from the button's current selected state, so
		// one handler both sets and clears italic.
		MutableAttributeSet attributeSet = new SimpleAttributeSet();
		StyleConstants.setItalic(attributeSet, ((ToolBarToogleButton) component).isSelected());
		updateAttributeSet(attributeSet);
	}
}
