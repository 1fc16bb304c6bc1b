/*
 * Redoes the last undone edit on the toolbar's shared undo manager, then refreshes the toolbar's
 * undo state.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ToolBar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;

/**
 * Redo/Wiederholen
 */
public class RedoAction extends AbstractAction {
	private ToolBar toolBar;
	
	public RedoAction(ToolBar t) {
		toolBar = t;
	}
	
	public void actionPerformed(ActionEvent e) {
		try {
			toolBar.getUndoManager().redo();
		} catch(CannotRedoException ex) {
			ex.printStackTrace();
		}
		// This is reached after a CannotRedoException too, so the toolbar is refreshed even when
		// nothing was redone.
		toolBar.updateUndo();
	}
}
