package com.jaldaro.wbb.wysiwyg.gui.editor.bars;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that submits the applet.
 *
 */
final class SubmitAction extends AbstractAction {

	final	ToolBar			toolBar;
	
	/**
	 * Creates the submit-action.
	 * 
	 * @param	toolBar		tool bar on which the action will be done
	 */
	SubmitAction(ToolBar toolBar) {
		this.toolBar     = toolBar;
	}
	
	public void actionPerformed(ActionEvent e) {
		// Bound to Alt+S. toolBar.textArea is set only by create(), so this throws a
		// NullPointerException before create() runs.
		toolBar.textArea.getPanel().getFrame().getApplet().submit();
	}
}
