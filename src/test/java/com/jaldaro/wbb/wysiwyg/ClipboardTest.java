/*
 * Tests of cut, copy and paste in the editor, run on a page opened with "one two". Each test uses
 * tool bar buttons, Ctrl keys, a hand-made HTML clipboard entry or right-click menus, and then
 * checks the system clipboard or the message the applet reads back. The Swing steps run inside
 * Page.edt, and the checks run after it returns.
 */
package com.jaldaro.wbb.wysiwyg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.After;
import org.junit.Test;

/**
 * Cut, copy and paste through buttons, keys and right-click menus.
 */
public class ClipboardTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets its own page; "one" sits at
	 * offsets 1 to 4 and "two" at 5 to 8.
	 */
	private final Page page = new Page("one two");
	
	@After
	public void close() {
		// The default MenuSelectionManager is shared by the whole JVM, so a popup that a test left
		// open is closed here before the page goes.
		MenuSelectionManager.defaultManager().clearSelectedPath();
		page.close();
	}
	
	private static String clipboard() throws Exception {
		// The cast holds because data of stringFlavor is a String; the call throws if the
		// clipboard holds no text.
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}
	
	/**
	 * @return the items of the menu that a right click on the component shows; the press is the
	 * popup trigger, as on X
	 */
	private static MenuElement[] rightClick(Component component) {
		// Only the press carries popupTrigger=true, so the menu opens on the press, as on X; the
		// release then passes with false.
		component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
		component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON3));
		MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
		// Once a popup is open, the selected path starts with the popup menu, so path[0] is the
		// menu that the click showed.
		return ((JPopupMenu) path[0]).getSubElements();
	}
	
	@Test
	public void cutCopyPasteNeedASelectionToCutOrCopy() throws Exception {
		Page.edt(new Runnable() {
			public void run() {
				// With a bare caret and no selection, Cut and Copy are off while Paste stays on.
				page.wysiwyg.setCaretPosition(2);
				assertFalse(page.button("Cut").isEnabled());
				assertFalse(page.button("Copy").isEnabled());
				assertTrue(page.button("Paste").isEnabled());
				page.wysiwyg.select(1, 4);
				page.button("Copy").doClick();
				page.wysiwyg.select(5, 8);
				// CHAR_UNDEFINED makes Page.key send no KEY_TYPED, so only the Ctrl+X shortcut
				// acts; this cut replaces the "one" that Copy put on the clipboard.
				Page.key(page.wysiwyg, KeyEvent.VK_X, KeyEvent.CHAR_UNDEFINED, InputEvent.CTRL_DOWN_MASK);
			}
		});
		assertEquals("two", clipboard());
		assertEquals("one", page.applet.getText());
		Page.edt(new Runnable() {
			public void run() {
				page.wysiwyg.setCaretPosition(1);
				// Pastes "two" twice at the message's start, once by button and once by Ctrl+V;
				// the expected text has each copy on its own line before "one".
				page.button("Paste").doClick();
				Page.key(page.wysiwyg, KeyEvent.VK_V, KeyEvent.CHAR_UNDEFINED, InputEvent.CTRL_DOWN_MASK);
			}
		});
		assertEquals("two\ntwo\none", page.applet.getText());
	}
	
	@Test
	public void pastedHtmlKeepsOnlyTheAllowedTags() {
		// what a browser puts on the clipboard: the copied fragment between markers
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new Transferable() {
			// Only the text between the markers is expected to arrive; b and the link become
			// BBCode, br becomes a line break, and span, address and font keep only their text.
			private final String html = "<html><body>before<!--StartFragment--><b>bold</b> <span class=\"x\">plain</span> <address>at</address> "
				+ "<a href=\"http://x.org/\">link</a><br>next <font color=\"#ff0000\">line</font><!--EndFragment-->after</body></html>";
			
			public DataFlavor[] getTransferDataFlavors() {
				try {
					// HTML is listed before plain text, so a paste that takes the first flavour it
					// supports gets the markup.
					return new DataFlavor[] { new DataFlavor("text/html;class=java.lang.String"), DataFlavor.stringFlavor };
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
			
			public boolean isDataFlavorSupported(DataFlavor flavor) {
				// Each flavour is reported as supported.
				return true;
			}
			
			public Object getTransferData(DataFlavor flavor) {
				// Each flavour, plain text included, is given the same HTML string.
				return html;
			}
		}, null);
		Page.edt(new Runnable() {
			public void run() {
				// Offset 4 is just after "one", so the pasted lines fall between "one" and "two".
				page.wysiwyg.setCaretPosition(4);
				page.button("Paste").doClick();
			}
		});
		assertEquals("one\n[b]bold[/b] plain at [url=http://x.org/]link[/url]\nnext line\ntwo", page.applet.getText());
	}
	
	@Test
	public void rightClickMenusInTheAreasAndTheDialogFields() throws Exception {
		Page.edt(new Runnable() {
			public void run() {
				page.wysiwyg.select(1, 4);
				MenuElement[] items = rightClick(page.wysiwyg);
				assertEquals(5, items.length);
				// The WYSIWYG menu has five items, and the fourth is Copy; it copies the selected
				// "one".
				assertEquals("Copy", ((JMenuItem) items[3]).getText());
				((JMenuItem) items[3]).doClick();
				
				page.tabs.setSelectedIndex(1);
				page.source.setCaretPosition(0);
				items = rightClick(page.source);
				// The source area's menu is checked by its fifth item, Paste, which puts "one" at
				// the source text's start.
				assertEquals("Paste", ((JMenuItem) items[4]).getText());
				((JMenuItem) items[4]).doClick();
				// The applet reads back from the shown tab, so switching back means the check
				// below reads the WYSIWYG area after the edit in the source tab.
				page.tabs.setSelectedIndex(0);
			}
		});
		assertEquals("oneone two", page.applet.getText());
		
		// clickLater leaves the event thread free, so the modal link dialog can open while this
		// thread waits for it.
		page.clickLater("Hyperlink");
		final JTextField field = Page.find(Page.dialog(), JTextField.class);
		Page.edt(new Runnable() {
			public void run() {
				MenuElement[] items = rightClick(field);
				assertEquals(3, items.length);
				// The field's menu has three items; the first is off because nothing in the field
				// is selected, and the third pastes the "one" still on the clipboard.
				assertFalse(((JMenuItem) items[0]).isEnabled());
				((JMenuItem) items[2]).doClick();
				assertEquals("one", field.getText());
			}
		});
		// Closes the dialog by pressing OK with an empty field.
		Page.answerDialog("");
	}
}
