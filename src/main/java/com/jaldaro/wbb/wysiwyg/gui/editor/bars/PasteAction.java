package com.jaldaro.wbb.wysiwyg.gui.editor.bars;

import com.jaldaro.wbb.wysiwyg.gui.editor.document.DefaultArea;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to paste from the clipboard.
 *
 */
final class PasteAction extends AbstractAction {

	final	 ToolBar		toolBar;
	private	 final DefaultArea		textArea;

	/**
	 * Creates the paste-action.
	 * 
	 * @param	toolBar				toolbar where action is created
	 * @param	textArea			text area on which the action will be done
	 */
	PasteAction(ToolBar toolBar, DefaultArea textArea) {
		this.toolBar  = toolBar;
		this.textArea = textArea;
	}
	
	/**
	 * The button, popup item and Ctrl+V binding share this instance. ToolBar never disables paste,
	 * so it stays enabled.
	 */
	public void actionPerformed(ActionEvent e) {
		textArea.paste();
	}
}
