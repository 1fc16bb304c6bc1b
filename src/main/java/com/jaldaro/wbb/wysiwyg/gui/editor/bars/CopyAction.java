package com.jaldaro.wbb.wysiwyg.gui.editor.bars;

import com.jaldaro.wbb.wysiwyg.gui.editor.document.DefaultArea;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to copy to the clipboard.
 *
 */
final class CopyAction extends AbstractAction {

	final	 ToolBar			toolBar;
	private	 final DefaultArea		textArea;

	/**
	 * Creates the copy-action.
	 * 
	 * @param	toolBar				toolbar where action is created
	 * @param	textArea			text area on which the action will be done
	 */
	CopyAction(ToolBar toolBar, DefaultArea textArea) {
		this.toolBar  = toolBar;
		this.textArea = textArea;
	}
	
	/**
	 * The button, popup item and Ctrl+C binding share this instance; showAttributes() enables it
	 * only while text is selected.
	 */
	public void actionPerformed(ActionEvent e) {
		textArea.copy();
	}
}
