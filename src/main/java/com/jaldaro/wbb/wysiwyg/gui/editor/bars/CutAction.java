package com.jaldaro.wbb.wysiwyg.gui.editor.bars;

import com.jaldaro.wbb.wysiwyg.gui.editor.document.DefaultArea;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to cut into the clipboard.
 *
 */
final class CutAction extends AbstractAction {

	final	 ToolBar			toolBar;
	private	 final DefaultArea		textArea;

	/**
	 * Creates the cut-action.
	 * 
	 * @param	toolBar				toolbar where action is created
	 * @param	textArea			text area on which the action will be done
	 */
	CutAction(ToolBar toolBar, DefaultArea textArea) {
		this.toolBar  = toolBar;
		this.textArea = textArea;
	}
	
	/**
	 * The toolbar button, popup item and Ctrl+X binding share this instance, so disabling it
	 * disables all three.
	 */
	public void actionPerformed(ActionEvent e) {
		textArea.cut();
	}
}
