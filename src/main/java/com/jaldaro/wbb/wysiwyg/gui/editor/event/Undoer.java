package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ToolBar;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

/**
 * Undo/Rückgängig Hist
 */
public class Undoer implements UndoableEditListener {
	private ToolBar toolBar;
	
	public Undoer(ToolBar t) {
		toolBar = t;
		// die() ends the edits already recorded so they can no longer be undone or redone, and
		// updateUndo shows that state.
		t.getUndoManager().die();
		t.updateUndo();	
	}
	
	public void undoableEditHappened(UndoableEditEvent e) {
		//Remember the edit and update the menus.
		// Every document edit is recorded before the toolbar is refreshed.
		toolBar.getUndoManager().addEdit(e.getEdit());
		toolBar.updateUndo();
	}
}
