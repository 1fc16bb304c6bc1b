/*
 * Wraps the selection in an opening tag [code] and a closing tag [/code], inserted as HTML text at
 * the selection bounds of the WYSIWYG area.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ToolBarButton;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTMLEditorKit;

public class BBCodeActionListener extends AbstractActionListener {
	private String bbCode;
	
	public BBCodeActionListener(String bbCode, String name, WysiwygArea textArea, ToolBarButton component) {
		super(name, textArea, component);
		this.bbCode = bbCode;
	}
	/**
	 * Wraps the selection in opening and closing BBCode tags.
	 */
	public void actionPerformed(ActionEvent e) {
		int start = textArea.getSelectionStart();
		// With no selection start equals end: the closing tag goes in first, then the opening tag
		// is inserted before it at the same offset, giving e.g. [b][/b].
		int end = textArea.getSelectionEnd();
		try {
			// closing tag first, so the start offset stays valid
			((HTMLEditorKit) textArea.getEditorKit()).insertHTML(textArea.getExtendedDocument(), end, 
					"[/" + bbCode + "]", 0, 0, null);
			((HTMLEditorKit) textArea.getEditorKit()).insertHTML(textArea.getExtendedDocument(), start, 
					"[" + bbCode + "]", 0, 0, null);
		}
		catch (BadLocationException ex) {
			// Errors are only printed; the caret is still moved afterwards.
			ex.printStackTrace();
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
		
		textArea.setCaretPosition(textArea.getSelectionEnd());
	}
}
