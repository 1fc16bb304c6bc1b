/*
 * Drives the image button and the insert-image menu item. actionPerformed looks at the character
 * element at the selection start. If it is an IMG with a SRC and an absent or empty ALT, the
 * dialog is prefilled with that source and the button is marked selected. The dialog is built on
 * first use and reused after that. insertImage is the callback that builds an IMG attribute set
 * and hands it to the inherited updateAttributeSet, either over the existing image's span or
 * between two inserted spaces.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ToolBarToogleButton;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;
import com.jaldaro.wbb.wysiwyg.gui.editor.window.dialog.ImageDialog;

import java.awt.event.ActionEvent;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;

/**
 * OnAction for textarea buttons and insert-image-menu item.
 *
 */
public class ImageActionListener extends AbstractActionListener {
	private ImageDialog dialog;
	/**
	 * @param name button name
	 * @param textArea
	 * @param component button like Italic
	 */
	public ImageActionListener (String name, WysiwygArea textArea, ToolBarToogleButton component) {
		super(name, textArea, component);		
	}
	/**
	 * Creates dialog if not exists.
	 * Prefills the image source if the selection is an image.
	 */
	public void actionPerformed(ActionEvent e) {
		String defaultSrc = "";
		Element element = textArea.getExtendedDocument().getCharacterElement(textArea.getSelectionStart());
		AttributeSet attributeSet = element.getAttributes();
		((ToolBarToogleButton) component).setSelected(false);
		if(attributeSet.getAttribute(StyleConstants.NameAttribute)==HTML.Tag.IMG) {
			Object obj = attributeSet.getAttribute(HTML.Attribute.SRC);
			// An image counts as editable only if its ALT is missing or empty; any other image
			// leaves the source blank and the button unselected.
			if(obj!=null && (attributeSet.getAttribute(HTML.Attribute.ALT)==null || ((String) attributeSet.getAttribute(HTML.Attribute.ALT)).equals(""))) {
				defaultSrc = (String) obj;
				((ToolBarToogleButton) component).setSelected(true);
			}
		}
		// The first call passes the prefilled source to the constructor; later calls reset the
		// source on the kept dialog before showing it again.
		if(dialog==null) {
			dialog = new ImageDialog(textArea.getPanel().getFrame().getApplet(), textArea.getPanel().getFrame().getApplet().getFrame(), this, defaultSrc);
		} else {
			dialog.setSource(defaultSrc);
			dialog.show();
		}
	}
	/**
	 * @param imageSrc image url to insert
	 */
	public void insertImage(String imageSrc) {
		SimpleAttributeSet attributeSet = new SimpleAttributeSet();
		attributeSet.addAttribute(StyleConstants.NameAttribute, HTML.Tag.IMG);
		attributeSet.addAttribute(HTML.Attribute.SRC, imageSrc);
		// An empty ALT makes the inserted image pass the editable test in actionPerformed, so it
		// can be reopened and replaced.
		attributeSet.addAttribute(HTML.Attribute.ALT, "");
		Element element = textArea.getExtendedDocument().getCharacterElement(textArea.getSelectionStart());
		AttributeSet elementAttributeSet = element.getAttributes();
		// This is the same test as in actionPerformed, so an image the button recognised is
		// replaced in place by selecting its whole element span.
		if(elementAttributeSet.getAttribute(StyleConstants.NameAttribute)==HTML.Tag.IMG && elementAttributeSet.getAttribute(HTML.Attribute.SRC)!=null && (elementAttributeSet.getAttribute(HTML.Attribute.ALT)==null || ((String) elementAttributeSet.getAttribute(HTML.Attribute.ALT)).equals(""))) {
			textArea.setSelectionStart(element.getStartOffset());
			textArea.setSelectionEnd(element.getEndOffset());
			updateAttributeSet(attributeSet);
			((ToolBarToogleButton) component).setSelected(true);
		} else {
			// The first space replaces any selected text, and the second follows the image, so the
			// image sits between two plain characters.
			textArea.replaceSelection(" ");
			updateAttributeSet(attributeSet);
			textArea.replaceSelection(" ");
		}
	}
}
