package com.jaldaro.wbb.wysiwyg.gui.editor.document;

import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ToolBar;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.TextAreaCaretListener;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.TextAreaKeyListener;
import com.jaldaro.wbb.wysiwyg.gui.editor.window.views.WysiwygView;
import com.jaldaro.wbb.wysiwyg.util.text.StringUtil;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JPopupMenu;
import javax.swing.text.AttributeSet;
import javax.swing.text.Keymap;
import javax.swing.text.MutableAttributeSet;

/**
 * WYSIWYG editor component.
 */
public class WysiwygArea extends DefaultArea {
	/**
	 * Text kit to handle styled text.
	 */
	private CustomHTMLEditorKit editorKit;
	
	/**
	 * Content elements of the document.
	 */
	private MutableHTMLDocument document;
	
	/**
	 * Stores keymapping in this view
	 */
	private Keymap keymap;
	
	/**
	 * set while the attributes are shown in the toolbar
	 */
	private boolean skipUpdate = false;
	
	private JPopupMenu popupMenu;
	
	/**
	 * Constructs an document component.
	 * @param panel container view
	 * @param toolBar interface to call application
	 */
	public WysiwygArea(WysiwygView panel, ToolBar toolBar) {
		super(panel, toolBar);
		
		// settings
		setBorder(null);
		// createDocument reads the applet CSS through getPanel(), so it needs the panel stored by
		// super().
		editorKit = new CustomHTMLEditorKit();
		setEditorKit(editorKit);
		// The kit builds a MutableHTMLDocument, which getExtendedDocument and the document field
		// rely on.
		document = (MutableHTMLDocument) editorKit.createDocument(this);
		setDocument(document);
		
		// Both listeners receive this area and are added after the document is set.
		addCaretListener(new TextAreaCaretListener(this));
		addKeyListener(new TextAreaKeyListener(this));
	}
	/**
	 * Initializes the view and shows the attributes at the start of the text.
	 */
	public void create() {
		super.create();
		// Called after super.create() so the toolbar already has its popup and keymap. At position
		// 0 both attribute sets come from the same element.
		showAttributes(0);
	}
	/**
	 * Sets the caret position, never before position 1.
	 */
	public void setCaretPosition(int i) {
		// Only 0 is changed, e.g. 0 becomes 1. Every other value, negative ones included, is
		// passed on as is.
		if (i == 0) i++;
		super.setCaretPosition(i);
	}
	/**
	 * Shows text formatting of cursor or selection.
	 */
	public void showAttributes(int position) {
		AttributeSet attr = document.getCharacterElement(position)
				.getAttributes();
		// attr is the element at the position, basicAttr the first selected one or, with no
		// selection, the one just before the position.
		AttributeSet basicAttr = attr;
		
		// By default get first font of selection,
		// if there is no selection, get font in front of.
		if (getSelectedText() != null)
			basicAttr = document.getCharacterElement(getSelectionStart())
					.getAttributes();
		else if (position > 0)
			basicAttr = document.getCharacterElement(position - 1)
					.getAttributes();
		
		// Show font of first selected letter.
		skipUpdate = true;
		// skipUpdate makes setAttributeSet ignore changes that the toolbar controls fire while
		// being updated here. Without it, the shown formatting would be written back into the
		// text.
		toolBar.showAttributes(basicAttr, attr, getSelectedText() != null);
		skipUpdate = false;
	}
	/**
	 * Sets the current attribute set to text.
	 * @param attributeSet attribute set to set
	 */
	public void setAttributeSet(AttributeSet attributeSet) {
		setAttributeSet(attributeSet, false);
	}
	/**
	 * Sets the current attribute set to text.
	 * @param attributeSet attribute set to set
	 * @param setParagraphAttributes true, if paragraph attributes will be
	 *                               overwriten
	 */
	public void setAttributeSet(AttributeSet attributeSet, boolean setParagraphAttributes) {
		// No change is made while showAttributes is updating the toolbar.
		if (skipUpdate)
			return;
		
		int xStart = getSelectionStart();
		int xFinish = getSelectionEnd();
		if (setParagraphAttributes) {
			// With false, the attributes are merged into the existing ones. An empty selection
			// still reaches the paragraph at the caret.
			document.setParagraphAttributes(xStart, xFinish - xStart,
					attributeSet, false);
		} else {
			if (xStart != xFinish) {
				document.setCharacterAttributes(xStart, xFinish - xStart,
						attributeSet, false);
			} else {
				// With no selection, only text typed next gets the attributes, e.g. bold with a
				// bare caret leaves existing text as it is.
				MutableAttributeSet inputAttributes = editorKit.getInputAttributes();
				inputAttributes.addAttributes(attributeSet);
			}
		}
	}
	/**
	 * Returns interface to editor.
	 * @return interface to editor
	 */
	public ToolBar getToolBar() {
		return toolBar;
	}
	/**
	 * Returns the document as extended type.
	 * @return extended html document
	 */
	public MutableHTMLDocument getExtendedDocument() {
		// Throws ClassCastException if a document of another type has been set since construction.
		return (MutableHTMLDocument) super.getDocument();
	}
	/**
	 * Paste text from clipboard, filtering the HTML content down to allowed tags
	 */
	public void paste() {
		try {
			// The filter is written to the system clipboard before the standard paste reads it,
			// and it stays there afterwards. If clipboard access is denied, the exception is
			// ignored and the plain paste runs unfiltered.
			Clipboard clipboard = getToolkit().getSystemClipboard();
			Transferable content = clipboard.getContents(this);
			clipboard.setContents(new HTMLTransferFilter(content), null);
		}
		catch (AccessControlException accessEx) { }
		super.paste();
	}
	/**
	 * Filters other flavors from a transferable.
	 */
	private class HTMLTransferFilter implements Transferable {
		private Transferable content;
		
		/**
		 * Greedy .* with DOTALL spans lines up to the last EndFragment marker. Both markers must
		 * be present.
		 */
		private static final String FRAGMENT_PATTERN = "<!--\\s*StartFragment\\s*-->(.*)<!--\\s*EndFragment\\s*-->";
		/**
		 * Matched against the whole text between < and >, case-insensitively. "p", "/p", "p
		 * align=center", "b", "/i" and a link "a href=x" pass. "p class=x", "br", "abbr", "applet"
		 * and a link with an "on..." handler or a "javascript:" address do not.
		 */
		private static final String HTML_FILTER = "(/a|a((?!.*(\\son\\w+\\s*=|javascript:))\\s.*)?|/?b|/?i|/?u|/p|p( align=(left|center|right))?)";
		
		/**
		 * Creates a filter for transferable clipboard content.
		 * @param content original clipboard content
		 */
		HTMLTransferFilter(Transferable content) {
			this.content = content;
		}
		
		public DataFlavor[] getTransferDataFlavors() {
			// Only flavors whose full MIME type contains "String", such as class=java.lang.String,
			// are offered. With none, the array is empty.
			DataFlavor[] flavors = content.getTransferDataFlavors();
			ArrayList myFlavorList = new ArrayList(flavors.length);
			
			for (int i = 0; i < flavors.length; i++) {
				DataFlavor flavor = flavors[i];
				String mimeType = flavor.getMimeType();
				
				if (mimeType.indexOf("String") >= 0) {
					myFlavorList.add(flavor);
				}
			}
			
			DataFlavor[] myFlavors = new DataFlavor[myFlavorList.size()];
			
			for (int i = 0; i < myFlavorList.size(); i++) {
				myFlavors[i] = (DataFlavor) myFlavorList.get(i);
			}
			
			return myFlavors;
		}
		
		public boolean isDataFlavorSupported(DataFlavor flavor) {
			// Answers for the wrapped content, so it can report true for a flavor the list above
			// leaves out.
			return content.isDataFlavorSupported(flavor);
		}
		/**
		 * Returns clipboard content, filtered from non html elements.
		 * @param flavor text type
		 */
		public Object getTransferData(DataFlavor flavor)
			throws UnsupportedFlavorException, IOException {
			
			String mimeType = flavor.getMimeType();
			
			// Only String HTML flavors are rewritten. Every other flavor, and HTML lacking the
			// markers, passes through unchanged.
			if (mimeType.indexOf("String") >= 0
					&& mimeType.indexOf("html") >= 0) {
				String data = (String) content.getTransferData(flavor);
				
				Pattern pattern = Pattern.compile(FRAGMENT_PATTERN, Pattern.CASE_INSENSITIVE
						| Pattern.MULTILINE | Pattern.DOTALL);
				Matcher matcher = pattern.matcher(data);
				
				if (matcher.find()) {
					// Only the text between the markers is kept.
					data = matcher.group(1);
					
					// The reluctant .*? takes each tag up to the nearest >, so group(1) is the tag
					// text.
					pattern = Pattern.compile("<(.*?)>", Pattern.CASE_INSENSITIVE
							| Pattern.MULTILINE | Pattern.DOTALL);
					matcher = pattern.matcher(data);
					
					StringBuffer buffer = new StringBuffer();
					
					while (matcher.find()) {
						if (!Pattern.compile(HTML_FILTER,
								Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(
								matcher.group(1)).matches()) {
							// Each tag is cut out while the text before it is copied. Allowed tags
							// are then re-appended whole (group(0)) through StringUtil.replace.
							matcher.appendReplacement(buffer, "");
						}
						else {
							matcher.appendReplacement(buffer, "");
							buffer.append(StringUtil.replace("\n", " ", matcher
									.group(0)));
						}
						
						// A plain br, dropped by the filter, becomes a paragraph break. "br/" or
						// "br style=x" is dropped with no break.
						if (matcher.group(1).equalsIgnoreCase("br")) {
							buffer.append("</p><p>");
						}
					}
					
					// Copies the text after the last tag.
					matcher.appendTail(buffer);
					StringUtil.trim(buffer);
					
					// One wrapping paragraph, e.g. "x<br>y" becomes "<p>x</p><p>y</p>".
					buffer.insert(0, "<p>");
					buffer.append("</p>");
					
					return buffer.toString();
				}
				
				return content.getTransferData(flavor);
			}
			
			return content.getTransferData(flavor);
		}
	}

}
