package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.document.MutableHTMLDocument;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;

public class TextAreaKeyListener implements KeyListener {
	private WysiwygArea textArea;
	MutableHTMLDocument document;
	
	public TextAreaKeyListener(WysiwygArea textArea) {
		this.textArea = textArea;
		this.document = textArea.getExtendedDocument();
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {

	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {
		int pos = textArea.getCaretPosition();
		// Only Enter without Shift inside a UL or OL is handled; Shift+Enter keeps the default
		// behaviour.
		if (e.getKeyChar() == KeyEvent.VK_ENTER){
			try {
				if ((document.checkParentsTag(HTML.Tag.UL) || document.checkParentsTag(HTML.Tag.OL))
					&& !e.isShiftDown()) {
					boolean content = false;
					Element element = document.getListItemParent();
					int itemStart = element.getStartOffset();
					int itemEnd = element.getEndOffset();
					// The list item has content when it holds any non-whitespace character.
					char[] itemText = textArea.getText(itemStart, itemEnd - itemStart).toCharArray();
					for (int i = 0; i < itemText.length; i++) {
						if (!(Character.isWhitespace(itemText[i]))) {
							content = true;
							break;
						}
					}
					// An empty or blank item ends the list: the item, or the whole list if it is
					// the only item, is removed and the caret goes to the paragraph after it.
					if (element.getStartOffset() == element.getEndOffset()
						|| !content) {
						manageListElement(element);
					} else if (
						textArea.getCaretPosition() + 1 == element.getEndOffset()) {
						// Rebuilding the document drops the white space that HTML does not keep, such
						// as runs of spaces; the caret goes back by as much as it drops.
						int length = document.getLength();
						insertListStyle(element);
						textArea.setCaretPosition(pos - length + document.getLength());
					} else {
						// In mid-item, the text from the caret to the item end is cut, keeping the
						// final character, and placed in a new item; the line break that the pane's
						// own Enter put before the caret goes too. The caret goes to the new item's
						// end.
						int caret = textArea.getCaretPosition();
						String textAfterCaret =
							textArea.getText(caret, itemEnd - caret);
						textArea.select(caret - 1, itemEnd - 1);
						textArea.replaceSelection("");
						document.insertListElement(textAfterCaret);
						Element newLi = document.getListItemParent();
						textArea.setCaretPosition(newLi.getEndOffset() - 1);
					}
				}
			} catch (BadLocationException e1) {				
				return;
			}

		}else if(e.getKeyChar() == KeyEvent.VK_BACK_SPACE){
			try {
				// Backspace on a blank item that is its list's only child removes the whole list.
				if (document.checkParentsTag(HTML.Tag.UL) || document.checkParentsTag(HTML.Tag.OL)) {
					boolean content = false;
					Element element = document.getListItemParent();
					int itemStart = element.getStartOffset();
					int itemEnd = element.getEndOffset();
					char[] itemText = textArea.getText(itemStart, itemEnd - itemStart).toCharArray();
					for (int i = 0; i < itemText.length; i++) {
						if (!(Character.isWhitespace(itemText[i]))) {
							content = true;
						}
					}
					if(element.getStartOffset() == element.getEndOffset() || !content) {
						if(element.getParentElement().getElementCount() == 1) {
							document.removeTag(element.getParentElement(), true);
						}
					}
				}
			} catch (BadLocationException e1) {

			}
		}
	}

	/**
	 * checks the parent of the element and removes the tag, depending on the number of children it has
	 * @param element: element which needs to be removed.
	 */
	public void manageListElement(Element element){
		// Removes the parent list when the element is its only child, otherwise just the element;
		// null does nothing.
		if (element != null) {
			if (element.getParentElement().getElementCount() == 1) {
				document.removeTag(element.getParentElement(), true);
			} else {
				document.removeTag(element, true);
			}
		}
	}

	/**
	 * depending on the underlying list-type this method will create a newly ListItem of this list
	 * @param element the parent ListItem
	 */
	public void insertListStyle(Element element){
		// A parent named "ol" uses the numbered-list action, any other the bullet one;
		// "newListPoint" lets ListActionListener add an item inside the existing list.
		if(element.getParentElement().getName() == "ol") textArea.getToolBar().getNumListAction().actionPerformed(new ActionEvent(new Object(), 0, "newListPoint"));
		else textArea.getToolBar().getBulletListAction().actionPerformed(new ActionEvent(new Object(), 0, "newListPoint"));
	}
}
