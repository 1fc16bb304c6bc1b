/*
 * Undoes the last edit on the toolbar's shared undo manager, then refreshes the toolbar's undo
 * state.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ToolBar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;

/**
 * Undo/Rückgängig
 */
public class UndoAction extends AbstractAction {
	private ToolBar toolBar;
	
	public UndoAction(ToolBar t) {
		toolBar = t;
	}
	
	public void actionPerformed(ActionEvent e) {
		try {
			toolBar.getUndoManager().undo();
		} catch(CannotUndoException ex) {
			ex.printStackTrace();
		}
		// This is reached after a CannotUndoException too, so the toolbar is refreshed even when
		// nothing was undone.
		toolBar.updateUndo();
	}
}
