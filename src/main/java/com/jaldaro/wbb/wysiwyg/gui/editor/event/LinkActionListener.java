/*
 * Drives the link and email buttons. actionPerformed checks the caret's input attributes for an A
 * entry. If there is one, the anchor formatting is cleared from the selection. Otherwise the link
 * dialog is opened; it is created once and reused. insertLink is the dialog's callback: it wraps
 * the URL in an A attribute and applies it with the inherited updateAttributeSet.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ToolBarToogleButton;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;
import com.jaldaro.wbb.wysiwyg.gui.editor.window.dialog.LinkDialog;

import java.awt.event.ActionEvent;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * OnAction for textarea buttons and insert-link/-email-menu item.
 */
public class LinkActionListener extends AbstractActionListener {
	private LinkDialog dialog;

	/**
	 * @param name button name
	 * @param textArea
	 * @param component button like Italic
	 */
	public LinkActionListener (String name, WysiwygArea textArea, ToolBarToogleButton component) {
		super(name, textArea, component);
	}
	/**
	 * Removes an existing link, otherwise creates new LinkDialog if not exists.
	 */
	public void actionPerformed(ActionEvent e) {
		((ToolBarToogleButton) component).setSelected(false);
		// The editor kit's input attributes follow the character attributes at the caret, so this
		// reflects whether the caret sits inside a link.
		MutableAttributeSet attributeSet = ((HTMLEditorKit) textArea.getEditorKit()).getInputAttributes();
		AttributeSet subAttributeSet = (AttributeSet) attributeSet.getAttribute(HTML.Tag.A);
		if(subAttributeSet!=null) {
			textArea.getExtendedDocument().clearFormat(textArea.getSelectedText(), textArea.getSelectionStart(), new String[] { HTML.Tag.A.toString() });
			((ToolBarToogleButton) component).setSelected(false);
		} else {
			if(dialog==null) {
				dialog = new LinkDialog(textArea.getPanel().getFrame().getApplet(), textArea.getPanel().getFrame().getApplet().getFrame(), this);
			} else {
				dialog.show();
			}
		}
	}
	/**
	 * @param url to insert
	 */
	public void insertLink(String url) {
		((ToolBarToogleButton) component).setSelected(true);
		// A listener named email turns an input x into mailto:x; other names keep the URL
		// unchanged.
		if(getName().equals("email")) url = "mailto:" + url;
		SimpleAttributeSet attributeSet = new SimpleAttributeSet();
		SimpleAttributeSet subAttributeSet = new SimpleAttributeSet();
		subAttributeSet.addAttribute(HTML.Attribute.HREF, url);
		// The anchor is stored the way HTMLDocument keeps inline links: a character attribute
		// keyed by the A tag whose value is a nested set holding HREF.
		attributeSet.addAttribute(HTML.Tag.A, subAttributeSet);

		updateAttributeSet(attributeSet);
	}

}
