package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ToolBarButton;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.MutableHTMLDocument;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;
import com.jaldaro.wbb.wysiwyg.util.text.HTMLUtil;

import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * OnAction for textarea list buttons.
 */
public class ListActionListener extends HTMLEditorKit.InsertHTMLTextAction {
	private HTML.Tag listType;
	protected WysiwygArea textArea;
	protected MutableHTMLDocument document;
	protected ToolBarButton button;

	/**
	 * @param listType tag
	 * @param name button name
	 * @param textArea
	 * @param button list button
	 */
	public ListActionListener(HTML.Tag listType, String name, WysiwygArea textArea, ToolBarButton button) {
		// listType is the parent tag and LI the tag added when HTML is inserted.
		super(name, "", listType, HTML.Tag.LI);
		this.listType = listType;
		this.textArea = textArea;
		this.document = textArea.getExtendedDocument();
		this.button = button;
	}
	/**
	 * Marks the selected text as a new list point of a new/existing list or inserts a new list point.
	 */
	public void actionPerformed(ActionEvent event) {
		try {
			String selTextBase = this.textArea.getSelectedText();
			int caretPos = this.textArea.getCaretPosition();
			int textLength = -1;
			if(selTextBase != null) {
				textLength = selTextBase.length();
			}
			// A non-empty selection becomes a new list with one item per line.
			if (selTextBase!= null && textLength >= 1) {
				int iStart = this.textArea.getSelectionStart();
				int iEnd = this.textArea.getSelectionEnd();
				caretPos = iEnd;
				String selText = this.document.getText(iStart, iEnd - iStart);
				System.out.println(selText);
				StringBuffer sbNew = new StringBuffer();
				// Lines split on CR if the text has any, else on LF; StringTokenizer drops empty
				// lines, so "a\n\nb" gives two items: <ul><li>a</li><li>b</li></ul>&nbsp;.
				String sToken = selText.indexOf("\r") > -1 ? "\r" : "\n";
				StringTokenizer stTokenizer = new StringTokenizer(selText, sToken);
				sbNew.append("<" + this.listType + ">");
				while (stTokenizer.hasMoreTokens()) {
					sbNew.append("<li>");
					sbNew.append(HTMLUtil.escape(stTokenizer.nextToken()));
					sbNew.append("</li>");
				}
				// The trailing &nbsp; leaves a character after the list.
				sbNew.append("</" + this.listType + ">&nbsp;");
				// The selected text is removed first, then the list is inserted at its start
				// offset.
				this.document.remove(iStart, iEnd - iStart);
				this.insertHTML(this.textArea, this.document, iStart, sbNew.toString(), 1, 1, null);
			} else {
				this.textArea.setCaretPosition(this.textArea.getCaretPosition());
				if(event.getActionCommand() != "newListPoint" && (this.document.checkParentsTag(HTML.Tag.OL) || this.document.checkParentsTag(HTML.Tag.UL)))
					return;
				StringBuffer sbNew = new StringBuffer();
				// Inside a list of the same type only an empty item is added; elsewhere a new list
				// with one empty item.
				if (this.document.checkParentsTag(this.listType)) {
					sbNew.append("<li></li>");
					this.insertHTML(
						this.textArea,
						this.document,
						caretPos,
						sbNew.toString(),
						0,
						0,
						HTML.Tag.LI);
				} else {
					sbNew.append("<" + this.listType + "><li></li></" + this.listType + ">&nbsp;");

					this.insertHTML(
						this.textArea,
						this.document,
						caretPos,
						sbNew.toString(),
						0,
						0,
						this.listType);
				}
			}
			// Resetting the text rebuilds the document from its own HTML; the caret is then moved
			// back from caretPos + 2 until it lands inside a UL or OL.
			this.textArea.setText(this.textArea.getText());
			int i = caretPos + 2;
			try {
				// An out-of-range position makes setCaretPosition throw IllegalArgumentException,
				// which ends the search at the last valid position.
				while(i >= 0) {
					this.textArea.setCaretPosition(i);
					if(document.checkParentsTag(HTML.Tag.UL) || document.checkParentsTag(HTML.Tag.OL))
						break;
					i--;
				}
			} catch (IllegalArgumentException e1) {

			}
		} catch (BadLocationException e2) {

		}
	}
}
