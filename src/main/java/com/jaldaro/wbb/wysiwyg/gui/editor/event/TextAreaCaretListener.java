/*
 * Passes every caret move to the WYSIWYG area's showAttributes, with the new caret position.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Handles the make attributes visible based on text position.
 *
 */
public class TextAreaCaretListener
	implements CaretListener {
	
	private WysiwygArea textArea;
	
	public TextAreaCaretListener(WysiwygArea textArea){
		this.textArea = textArea;
	}

	public void caretUpdate(CaretEvent e) {
		// The dot is the caret position after the move; the mark, the other end of a selection, is
		// not used.
		textArea.showAttributes(e.getDot());
	}

	
}
