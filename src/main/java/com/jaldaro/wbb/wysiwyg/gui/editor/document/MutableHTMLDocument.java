package com.jaldaro.wbb.wysiwyg.gui.editor.document;

import com.jaldaro.wbb.wysiwyg.util.text.HTMLUtil;

import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * HTML document of the WYSIWYG area. It keeps its area, so that it knows the caret.
 */
public class MutableHTMLDocument extends HTMLDocument {
	private WysiwygArea textArea;
	
	public MutableHTMLDocument(StyleSheet styles, WysiwygArea textArea) {
		super(styles);
		this.textArea = textArea;
	}
	
	public HTMLEditorKit.ParserCallback getReader(int pos) {
		return new AlignmentReader(pos, 0, 0, null);
	}
	
	public HTMLEditorKit.ParserCallback getReader(int pos, int popDepth, int pushDepth, HTML.Tag insertTag) {
		return new AlignmentReader(pos, popDepth, pushDepth, insertTag);
	}
	
	/**
	 * Reads a paragraph's align attribute as the alignment style that the align buttons set, so
	 * that the tool bar shows it and the buttons change it.
	 */
	private class AlignmentReader extends HTMLReader {
		AlignmentReader(int offset, int popDepth, int pushDepth, HTML.Tag insertTag) {
			super(offset, popDepth, pushDepth, insertTag);
			registerTag(HTML.Tag.P, new ParagraphAction() {
				public void start(HTML.Tag tag, MutableAttributeSet attributes) {
					Object align = attributes.getAttribute(HTML.Attribute.ALIGN);
					if (align != null) {
						attributes.removeAttribute(HTML.Attribute.ALIGN);
						getStyleSheet().addCSSAttribute(attributes, CSS.Attribute.TEXT_ALIGN, align.toString());
					}
					super.start(tag, attributes);
				}
			});
		}
	}
	
	/**
	 * @return the innermost element of the tag that holds the caret, or null
	 */
	private Element getParentElement(HTML.Tag tag) {
		Element element = getCharacterElement(textArea.getCaretPosition());
		while (element != null && element.getAttributes().getAttribute(StyleConstants.NameAttribute) != tag) {
			element = element.getParentElement();
		}
		return element;
	}
	
	/**
	 * @return true, if the caret stands inside an element of the tag
	 */
	public boolean checkParentsTag(HTML.Tag tag) {
		return getParentElement(tag) != null;
	}
	
	/**
	 * @return the list item that holds the caret, or null
	 */
	public Element getListItemParent() {
		return getParentElement(HTML.Tag.LI);
	}
	
	/**
	 * Inserts a new list item holding the text after the item at the caret and puts the caret into
	 * it.
	 */
	public void insertListElement(String text) {
		Element item = getListItemParent();
		if (item == null) return;
		try {
			insertAfterEnd(item, "<li>" + HTMLUtil.escape(text.trim()) + "</li>");
			textArea.setCaretPosition(item.getEndOffset());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Takes an element, such as a list item or a whole list, out of the document.
	 * @param element element to remove
	 * @param paragraph true, if an empty paragraph takes its place; for a list item, after its list
	 */
	public void removeTag(Element element, boolean paragraph) {
		try {
			int offset = element.getStartOffset();
			if (element.getAttributes().getAttribute(StyleConstants.NameAttribute) == HTML.Tag.LI) {
				// The paragraph comes first, so that the item no longer holds the document's final
				// line end, which cannot be removed.
				Element list = element.getParentElement();
				if (paragraph) insertAfterEnd(list, "<p></p>");
				remove(element.getStartOffset(), element.getEndOffset() - element.getStartOffset());
				offset = list.getEndOffset();
			} else if (paragraph) {
				// replaces the element, also one that holds the final line end
				setOuterHTML(element, "<p></p>");
				// The paragraph before it, if any, gets back the line end that the pane's own
				// Backspace takes, or what is typed would join that paragraph.
				if (offset > 0 && !getText(offset - 1, 1).equals("\n")) insertString(offset++, "\n", null);
			} else {
				remove(offset, element.getEndOffset() - offset);
			}
			// The caret goes into the paragraph, also at the message's start, where the pane's own
			// Backspace took the head's line end and the area's setCaretPosition would put it one on.
			if (paragraph) textArea.getCaret().setDot(offset);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Removes the formatting of the named tags from the selected text that starts at start; with no
	 * selection, from the whole run of text around the caret that carries the first tag's format.
	 */
	public void clearFormat(String selectedText, int start, String[] tags) {
		HTML.Tag[] keys = new HTML.Tag[tags.length];
		for (int i = 0; i < tags.length; i++) keys[i] = HTML.getTag(tags[i]);
		
		int end = start;
		if (selectedText != null) {
			end = start + selectedText.length();
		} else {
			// the format at the caret, as the input attributes hold it
			Object value = textArea.getInputAttributes().getAttribute(keys[0]);
			if (value == null) return;
			while (start > 0 && value.equals(getCharacterElement(start - 1).getAttributes().getAttribute(keys[0]))) {
				start = getCharacterElement(start - 1).getStartOffset();
			}
			while (end < getLength() && value.equals(getCharacterElement(end).getAttributes().getAttribute(keys[0]))) {
				end = getCharacterElement(end).getEndOffset();
			}
		}
		
		// Each run keeps its other attributes.
		while (start < end) {
			Element run = getCharacterElement(start);
			int runEnd = Math.min(run.getEndOffset(), end);
			SimpleAttributeSet attributes = new SimpleAttributeSet(run.getAttributes());
			for (int i = 0; i < keys.length; i++) attributes.removeAttribute(keys[i]);
			setCharacterAttributes(start, runEnd - start, attributes, true);
			start = runEnd;
		}
	}
}
