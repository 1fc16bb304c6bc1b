/*
 * Builds the editing toolbar for one text area and keeps its buttons in step with the caret and
 * the undo history. A new toolbar is empty until create() runs, which adds cut, copy, paste, undo
 * and redo for every area, plus font, colour, style, alignment, list, link, image and BBCode
 * controls only when the area is a WysiwygArea. The same Action objects back the buttons, the hot
 * keys from updateKeymap and the items from createPopupMenu, so enabling or disabling one action
 * affects all three places. updateUndo and showAttributes read state from undoManager and from
 * attribute sets and flip button states, catching NullPointerException for controls that do not
 * exist yet. create must run before updateKeymap or createPopupMenu, since those use the actions
 * and buttons it builds.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.bars;

import com.jaldaro.wbb.wysiwyg.WYSIWYG;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.CustomHTMLEditorKit;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.DefaultArea;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.AlignCenterActionListener;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.AlignLeftActionListener;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.AlignRightActionListener;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.BBCodeActionListener;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.BoldActionListener;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.FontColorActionListener;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.FontColorSelectListener;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.FontFaceSelectListener;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.FontSizeSelectListener;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.ImageActionListener;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.ItalicActionListener;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.LinkActionListener;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.ListActionListener;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.RedoAction;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.UnderlineActionListener;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.UndoAction;
import com.jaldaro.wbb.wysiwyg.util.text.FontUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.text.AttributeSet;
import javax.swing.text.Keymap;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.undo.UndoManager;

/**
 * Displays a toolbar for rich-text-manipulation.
 *
 */
public class ToolBar extends HighlightedToolBar {

	/**
	 * The combo boxes and every formatting control below are only built for a WysiwygArea; for any
	 * other area they stay null.
	 */
	private JComboBox					fontFaceSelect, fontSizeSelect;
	private ToolBarButton				copyButton, cutButton, pasteButton,
										undoButton, redoButton, fontColorDropDownButton,
										numListButton, bulletListButton,
										// BBCode
										quoteButton, codeButton, phpButton;
	private FontColorButton				fontColorButton;
	private ToolBarToogleButton			boldButton, italicButton, underlineButton,
										alignLeftButton, alignCenterButton, alignRightButton,
										hyperlinkButton, imageButton, emailButton;
	private Action						undoAction, redoAction,
										cutAction, copyAction, pasteAction;
	private ListActionListener			numListAction, bulletListAction;
	/**
	 * Package-private so SubmitAction can walk from the toolbar through this area to the applet.
	 */
	DefaultArea								textArea;
	private WYSIWYG						applet;
	/**
	 * Exists from construction, before create, so other code can register edits through
	 * getUndoManager at any time; updateUndo only reads its canUndo and canRedo state.
	 */
	private UndoManager					undoManager = new UndoManager();
	private JPopupMenu					popupMenu;
	/**
	 * Reassigned each time createPopupMenu runs; only the latest menu's items are kept.
	 */
	private JMenuItem					undoItem, redoItem, cutItem, copyItem, pasteItem;
	
	/**
	 * Constructs a new toolbar.
	 */
	public ToolBar() {
		// set up layout
		setLayout(new ToolBarLayout(FlowLayout.LEADING));
		setFloatable(false);
	}
	
	/**
	 * Creates the toolbar with different button depending on the component
	 * which this toolbar belongs to. For example (HTML-area, Text-area).
	 */
	public void create(DefaultArea textArea) {
		this.textArea = textArea;
		// The applet is reached through the panel and frame chain and supplies every localized
		// label and tooltip via getLanguage.
		applet = textArea.getPanel().getFrame().getApplet();
		
		// possibly add features, if textArea is WysiwygArea 
		if (textArea instanceof WysiwygArea) {
			// cast textArea
			final WysiwygArea wArea = (WysiwygArea) textArea;
			
			// populate selector for font faces
			fontFaceSelect = new JComboBox(FontUtil.FONT_FACES);
			fontFaceSelect.setRenderer(new FontFaceSelectRenderer());
			// Editable so a face not in FontUtil.FONT_FACES can still be typed and shown, as
			// showAttributes may select a face by name.
			fontFaceSelect.setEditable(true);
			fontFaceSelect.setPreferredSize(new Dimension(200, 21));
			// The listener is handed the combo box itself so it can read the chosen entry when an
			// action fires.
			fontFaceSelect.addActionListener(new FontFaceSelectListener("font face", wArea, fontFaceSelect));
			add(fontFaceSelect);
			// populate selector for font sizes
			String[] fontSizes = {"8", "10", "12", "14", "18", "24", "36"};
			// Sizes are offered as strings; the combo is editable, so other values can be typed
			// in.
			fontSizeSelect = new JComboBox(fontSizes);
			fontSizeSelect.setRenderer(new FontSizeSelectRenderer());
			fontSizeSelect.setEditable(true);
			fontSizeSelect.setPreferredSize(new Dimension(50, 21));
			fontSizeSelect.addActionListener(new FontSizeSelectListener("font size", wArea, fontSizeSelect));
			add(fontSizeSelect);
			
			addSeparator();
			
			//
			// holds fontcolor-menu with arrow-button
			//
			
			// font color button + selction list
			fontColorButton = new FontColorButton(wArea, new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/FontColor16.png")), applet.getLanguage(9));
			fontColorDropDownButton = new ToolBarButton(new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/Arrow16.gif")), applet.getLanguage(10));
			// Only 12 pixels wide, so it sits as a narrow arrow next to the colour button.
			fontColorDropDownButton.setPreferredSize(new Dimension(12, 28));
			// adds listener to drop down button
			FontColorSelectListener listener = new FontColorSelectListener(wArea, fontColorDropDownButton, fontColorButton);
			// One listener object serves both the click and the mouse events of the arrow button,
			// and it also receives the colour button so it can work on the pair.
			fontColorDropDownButton.addActionListener(listener);
			fontColorDropDownButton.addMouseListener(listener);
			
			// registers mouse-listeners to dynamic buttons
			fontColorButton.addMouseListener(new DoubleButtonMouseListener(fontColorDropDownButton));
			// Each button gets a listener holding its partner, so the colour button and its arrow
			// are linked in both directions.
			fontColorDropDownButton.addMouseListener(new DoubleButtonMouseListener(fontColorButton));
			
			// add action listener to font color button
			fontColorButton.addActionListener(new FontColorActionListener("font-color", wArea, fontColorButton));
			
			// add toolbar-buttons to toolbar
			add(fontColorButton);
			add(fontColorDropDownButton);
			
			addSeparator();
		}
		// construct buttons
		cutButton = new ToolBarButton();
		// Each clipboard action holds this toolbar and the area; its actionPerformed calls the
		// area's cut, copy or paste.
		cutAction = new CutAction(this, textArea);
		// The icon is put on the action before setAction, so the button takes its icon from the
		// action.
		cutAction.putValue(Action.SMALL_ICON, new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/Cut16.png")));
		cutButton.setAction(cutAction);
		// The tooltip is set after setAction because setAction reconfigures the button from the
		// action's properties; createPopupMenu later reuses this tooltip as the menu item text.
		cutButton.setToolTipText(applet.getLanguage(11));
		add(cutButton);
		copyButton = new ToolBarButton();
		copyAction = new CopyAction(this, textArea);
		copyAction.putValue(Action.SMALL_ICON, new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/Copy16.png")));
		copyButton.setAction(copyAction);
		copyButton.setToolTipText(applet.getLanguage(12));
		add(copyButton);
		pasteButton = new ToolBarButton();
		pasteAction = new PasteAction(this, textArea);
		pasteAction.putValue(Action.SMALL_ICON, new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/Paste16.png")));
		pasteButton.setAction(pasteAction);
		pasteButton.setToolTipText(applet.getLanguage(13));
		add(pasteButton);
		
		addSeparator();
		
		// Unlike the clipboard buttons, undo and redo get no tooltip call here; updateUndo sets
		// their tooltips from the undo history.
		undoButton = new ToolBarButton(applet.getLanguage(14));
		undoAction = new UndoAction(this);
		undoAction.putValue(Action.SMALL_ICON, new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/Undo16.png")));
		undoButton.setAction(undoAction);
		add(undoButton);
		redoButton = new ToolBarButton(applet.getLanguage(15));
		redoAction = new RedoAction(this);
		redoAction.putValue(Action.SMALL_ICON, new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/Redo16.png")));
		redoButton.setAction(redoAction);
		add(redoButton);
		
		// This second Wysiwyg-only block runs after the shared buttons, so the styling controls
		// appear to the right of clipboard and undo.
		if (textArea instanceof WysiwygArea) {
			// cast text area
			final WysiwygArea wArea = (WysiwygArea) textArea;
			
			addSeparator();
			
			// insert buttons
			boldButton = new ToolBarToogleButton(new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/Bold16.png")), applet.getLanguage(16));
			// Each toggle button is handed to its listener together with the area and a name
			// string, the same pattern used for all style, align, link and image buttons.
			boldButton.addActionListener(new BoldActionListener("bold", wArea, boldButton));
			add(boldButton);
			italicButton = new ToolBarToogleButton(new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/Italic16.png")), applet.getLanguage(17));
			italicButton.addActionListener(new ItalicActionListener("italic", wArea, italicButton));
			add(italicButton);
			underlineButton = new ToolBarToogleButton(new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/Underline16.png")), applet.getLanguage(18));
			underlineButton.addActionListener(new UnderlineActionListener("underline", wArea, underlineButton));
			add(underlineButton);
			
			addSeparator();
			
			// insert align buttons (left, center, right)
			alignLeftButton = new ToolBarToogleButton(new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/AlignLeft16.png")), applet.getLanguage(19));
			alignLeftButton.addActionListener(new AlignLeftActionListener("align left", wArea, alignLeftButton));
			add(alignLeftButton);
			alignCenterButton = new ToolBarToogleButton(new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/AlignCenter16.png")), applet.getLanguage(20));
			alignCenterButton.addActionListener(new AlignCenterActionListener("align center", wArea, alignCenterButton));
			add(alignCenterButton);
			alignRightButton = new ToolBarToogleButton(new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/AlignRight16.png")), applet.getLanguage(21));
			alignRightButton.addActionListener(new AlignRightActionListener("align right", wArea, alignRightButton));
			add(alignRightButton);
			
			addSeparator();
			
			// insert button for numbered list
			numListButton = new ToolBarButton(new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/NumList16.png")), applet.getLanguage(22));
			// The same ListActionListener class makes both list kinds, told apart only by the tag,
			// OL here and UL below; both are kept in fields so the getters can return them.
			numListAction = new ListActionListener(HTML.Tag.OL, "num list", wArea, numListButton);
			numListButton.addActionListener(numListAction);
			add(numListButton);
			// insert button for bullet list
			bulletListButton = new ToolBarButton(new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/BulletList16.png")), applet.getLanguage(23));
			bulletListAction = new ListActionListener(HTML.Tag.UL, "bullet list", wArea, bulletListButton);
			bulletListButton.addActionListener(bulletListAction);
			add(bulletListButton);
			
			addSeparator();
			
			// insert email button
			emailButton = new ToolBarToogleButton(new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/EMail16.png")), applet.getLanguage(24));
			// Email and hyperlink share LinkActionListener and differ only by the name string;
			// showAttributes decides which of the two to highlight by the mailto: prefix.
			emailButton.addActionListener(new LinkActionListener("email", wArea, emailButton));
			add(emailButton);
			// insert hyperlink button
			hyperlinkButton = new ToolBarToogleButton(new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/Hyperlink16.png")), applet.getLanguage(25));
			hyperlinkButton.addActionListener(new LinkActionListener("link", wArea, hyperlinkButton));
			add(hyperlinkButton);
			// insert image select button
			imageButton = new ToolBarToogleButton(new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/Image16.png")), applet.getLanguage(26));
			imageButton.addActionListener(new ImageActionListener("image", wArea, imageButton));
			add(imageButton);
			
			addSeparator();
			
			// BB-Code
			// quote
			quoteButton = new ToolBarButton(new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/Quote16.png")), applet.getLanguage(27));
			// The tag name is passed twice, as the listener's name and as its BBCode tag.
			quoteButton.addActionListener(new BBCodeActionListener("quote", "quote", wArea, quoteButton));
			add(quoteButton);
			// code
			codeButton = new ToolBarButton(new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/Code16.png")), applet.getLanguage(28));
			codeButton.addActionListener(new BBCodeActionListener("code", "code", wArea, codeButton));
			add(codeButton);
			// php
			phpButton = new ToolBarButton(new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/PHP16.png")), applet.getLanguage(29));
			phpButton.addActionListener(new BBCodeActionListener("php", "php", wArea, phpButton));
			add(phpButton);
		}
	}
	
	/**
	 * Updates the undo-push-buttons.
	 */
	public void updateUndo() {
		// The catch below swallows the NullPointerException when this runs before create, while
		// the actions and buttons are still null.
		try {
			if (undoManager.canUndo()) {
				undoAction.setEnabled(true);
				// With something to undo, the tooltip shows the manager's presentation name for
				// the next undo instead of the fixed label.
				undoButton.setToolTipText(undoManager.getUndoPresentationName());
			}
			else {
				undoAction.setEnabled(false);
				// With nothing to undo, the action is disabled and the tooltip falls back to the
				// localized label the button was created with.
				undoButton.setToolTipText(applet.getLanguage(14));
			}
			if (undoManager.canRedo()) {
				redoAction.setEnabled(true);
				redoButton.setToolTipText(undoManager.getRedoPresentationName());
			}
			else {
				redoAction.setEnabled(false);
				redoButton.setToolTipText(applet.getLanguage(15));
			}
		}
		catch (NullPointerException e) {
			// ignored while the toolbar is not created
		}
	}
	
	/**
	 * Returns the undo-manager of this toolbar.
	 * 
	 * @return					the undo manager
	 */
	public UndoManager getUndoManager() {
		return undoManager;
	}
	
	/**
	 * Updates the keymap for use with hot keys.
	 * 
	 * @param	keymap	the updated keymap
	 */
	public void updateKeymap(Keymap keymap) {
		// adds hot keys to keymap
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK), undoAction);
		// The bound actions are the very objects behind the buttons, so an action disabled by
		// updateUndo or showAttributes is disabled for its key as well.
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK), redoAction);
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK), cutAction);
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), copyAction);
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK), pasteAction);
		
		// submit with Alt+S
		AbstractAction submitAction = new SubmitAction(this);
		// A new SubmitAction is made on every call; unlike the other keys it has no button or menu
		// item.
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.ALT_MASK), submitAction);
	}
	
	/**
	 * Shows the attributes of a piece of text and changes buttons.
	 * 
	 * @param	basicAttr	basic attributes
	 * @param	attr		attributes at caret
	 * @param	hasSelection	true, if user has selected text
	 */
	public void showAttributes(AttributeSet basicAttr, AttributeSet attr, boolean hasSelection) {
		// basicAttr drives the character controls (font, size, colour, bold, italic, underline,
		// link), attr the element-level ones (alignment, image). A NullPointerException from any
		// missing control ends the whole update at that point and is swallowed.
		try {
			// basic-attributes
			
			// font
			String fontFace = StyleConstants.getFontFamily(basicAttr);
			if (FontUtil.isSupportedFontFace(fontFace)) {
				fontFaceSelect.setSelectedItem(fontFace);
			}
			else {
				// A face FontUtil does not support is shown as the editor kit's default font name;
				// the cast requires the area's kit to be a CustomHTMLEditorKit.
				fontFaceSelect.setSelectedItem(((CustomHTMLEditorKit) textArea.getEditorKit()).getDefaultFontName());
			}
			// size
			int fontSize = StyleConstants.getFontSize(basicAttr);
			// The size is boxed into an Integer before selection.
			fontSizeSelect.setSelectedItem(new Integer(fontSize));
			// color
			Color color = StyleConstants.getForeground(basicAttr);
			// The colour button is marked selected only when its current colour equals the text
			// colour, e.g. the button set to red and red text at the caret.
			if (fontColorButton.getColor().equals(color)) {
				fontColorButton.setSelected(true);
			}
			else {
				fontColorButton.setSelected(false);
			}
			// bold
			boolean bold = StyleConstants.isBold(basicAttr);
			// The toggle is only touched when its state differs from the attribute.
			if (boldButton.isSelected() != bold) {
				boldButton.setSelected(bold);
			}
			// italic
			boolean italic = StyleConstants.isItalic(basicAttr);
			if (italicButton.isSelected() != italic) {
				italicButton.setSelected(italic);
			}
			// underline
			boolean underline = StyleConstants.isUnderline(basicAttr);
			if (underlineButton.isSelected() != underline) {
				underlineButton.setSelected(underline);
			}
			
			// other-attributes
			
			// align
			int align = StyleConstants.getAlignment(attr);
			// An alignment other than left, center or right, such as justified, matches no case
			// and leaves all three buttons unchanged.
			switch (align) {
				case StyleConstants.ALIGN_LEFT:
					alignLeftButton.setSelected(true);
					alignCenterButton.setSelected(false);
					alignRightButton.setSelected(false);
				break;
				case StyleConstants.ALIGN_CENTER:
					alignLeftButton.setSelected(false);
					alignCenterButton.setSelected(true);
					alignRightButton.setSelected(false);
				break;
				case StyleConstants.ALIGN_RIGHT:
					alignLeftButton.setSelected(false);
					alignCenterButton.setSelected(false);
					alignRightButton.setSelected(true);
				break;
			}
			// image
			if (attr.getAttribute(StyleConstants.NameAttribute) == HTML.Tag.IMG
			&&  attr.getAttribute(HTML.Attribute.SRC) != null
			&& (attr.getAttribute(HTML.Attribute.ALT) == null
			||  ((String) attr.getAttribute(HTML.Attribute.ALT)).equals("")))
				imageButton.setSelected(true);
			else imageButton.setSelected(false);
			// link
			Object obj = basicAttr.getAttribute(HTML.Tag.A);
			String href = null;
			if (obj != null) href = (String) ((AttributeSet) obj).getAttribute(HTML.Attribute.HREF);
			if (href != null) {
				if (href.length() > 6 && href.substring(0, 7).equals("mailto:")) {
					emailButton.setSelected(true);
					hyperlinkButton.setSelected(false);
				}
				else {
					emailButton.setSelected(false);
					hyperlinkButton.setSelected(true);
				}
			}
			else {
				emailButton.setSelected(false);
				hyperlinkButton.setSelected(false);
			}
			
			// check if text is selected
			if (hasSelection) {
				copyAction.setEnabled(true);
				cutAction.setEnabled(true);
			}
			else {
				copyAction.setEnabled(false);
				cutAction.setEnabled(false);
			}
		}
		catch (NullPointerException e) {
			// ignored while the toolbar is not created
		}
	}
	
	/**
	 * Creates a simple popup-menu.
	 * 
	 * @return	the popup menu
	 */
	public JPopupMenu createPopupMenu() {
		// A new menu is built on every call, with items bound to the same actions as the buttons
		// so their enabled state matches.
		popupMenu = new JPopupMenu();
		
		// create menu-item for undo
		undoItem = new JMenuItem(undoAction);
		// Item text is copied once from the button tooltip, so an undo item shows the undo name
		// current when the menu was built and does not follow later updateUndo calls.
		undoItem.setText(undoButton.getToolTipText());
		// The accelerator shown matches the Ctrl+Z binding that updateKeymap adds.
		undoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK));
		popupMenu.add(undoItem);
		// create menu-item for redo
		redoItem = new JMenuItem(redoAction);
		redoItem.setText(redoButton.getToolTipText());
		redoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK));
		popupMenu.add(redoItem);
		
		popupMenu.addSeparator();
		
		// create cut menu-item
		cutItem = new JMenuItem(cutAction);
		cutItem.setText(cutButton.getToolTipText());
		cutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK));
		popupMenu.add(cutItem);
		// create copy menu-item
		copyItem = new JMenuItem(copyAction);
		copyItem.setText(copyButton.getToolTipText());
		copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));
		popupMenu.add(copyItem);
		// create paste menu-item
		pasteItem = new JMenuItem(pasteAction);
		pasteItem.setText(pasteButton.getToolTipText());
		pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK));
		popupMenu.add(pasteItem);
		
		return popupMenu;
	}
	
	//
	// getters + setters
	//
	
	/**
	 * Returns the align-left=button.
	 * 
	 * @return	align left button
	 */
	public ToolBarToogleButton getAlignLeftButton() {
		// This and the other button and listener getters return null before create or when the
		// area is not a WysiwygArea.
		return alignLeftButton;
	}
	
	/**
	 * Returns the align-center=button.
	 * 
	 * @return	align center button
	 */
	public ToolBarToogleButton getAlignCenterButton() {
		return alignCenterButton;
	}
	
	/**
	 * Returns the align-right=button.
	 * 
	 * @return	align right button
	 */
	public ToolBarToogleButton getAlignRightButton() {
		return alignRightButton;
	}
	
	/**
	 * Returns the action-listener of the num-list-button.
	 * 
	 * @return	the num list action listener
	 */
	public ListActionListener getNumListAction() {
		// Exposes the listener so other code can reach the numbered-list handling built in create.
		return numListAction;
	}
	
	/**
	 * Returns the action-listener of the bullet-list-button.
	 * 
	 * @return	the bullet list action listener
	 */
	public ListActionListener getBulletListAction() {
		return bulletListAction;
	}
}
