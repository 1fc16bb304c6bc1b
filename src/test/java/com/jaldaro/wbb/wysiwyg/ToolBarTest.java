/*
 * Tests of the WYSIWYG tab's tool bar: style, font, colour, alignment, block, undo and layout
 * controls, each driven as a user would and checked through the BBCode the applet gives back. The
 * helpers select, click and type each run one step in Page.edt, so every step finishes on the
 * event thread before the next one starts. box reaches the font face and size boxes by their place
 * in the ToolBar, and toolBarFollowsTheCaret checks that the buttons mirror the formatting at the
 * caret or selection.
 */
package com.jaldaro.wbb.wysiwyg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ColorChooserPopup;
import com.jaldaro.wbb.wysiwyg.gui.editor.bars.FontColorButton;
import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ToolBar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.text.BadLocationException;

import org.junit.After;
import org.junit.Test;

/**
 * What a person does with the WYSIWYG tab's tool bar; the message "one two" holds "one" at 1 to 4
 * and "two" at 5 to 8.
 */
public class ToolBarTest {
	/**
	 * Each test gets a fresh "one two" page, because JUnit makes a new instance for each test
	 * method.
	 */
	private final Page page = new Page("one two");
	
	@After
	public void close() {
		page.close();
	}
	
	/**
	 * Runs the selection on the event thread, as every Swing step here is run.
	 */
	private void select(final int start, final int end) {
		Page.edt(new Runnable() {
			public void run() {
				page.wysiwyg.select(start, end);
			}
		});
	}
	
	/**
	 * Selects the first occurrence of the text.
	 */
	private void select(final String text) {
		Page.edt(new Runnable() {
			public void run() {
				try {
					// Offsets in the document's text are the same positions that select takes; the
					// text must be present, since indexOf gives -1 otherwise.
					int start = page.wysiwyg.getDocument().getText(0, page.wysiwyg.getDocument().getLength()).indexOf(text);
					page.wysiwyg.select(start, start + text.length());
				} catch (BadLocationException e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}
	
	private void click(final String toolTip) {
		Page.edt(new Runnable() {
			public void run() {
				page.button(toolTip).doClick();
			}
		});
	}
	
	private void type(final String text) {
		Page.edt(new Runnable() {
			public void run() {
				// replaceSelection inserts the text as one edit, and with an empty selection it
				// takes the style the buttons have set for the caret.
				page.wysiwyg.replaceSelection(text);
			}
		});
	}
	
	@Test
	public void boldItalicUnderlineOnASelectionOrOnWhatIsTypedNext() {
		// Bold goes on "one" and Italic on "two"; Underline on the empty selection at 8 only sets
		// the style for what is typed next.
		select(1, 4);
		click("Bold");
		select(5, 8);
		click("Italic");
		select(8, 8);
		click("Underline");
		type("x");
		// The "x" keeps the italic of the "two" before it and adds the pending underline, so
		// [u]x[/u] sits inside [i].
		assertEquals("[b]one[/b] [i]two[u]x[/u][/i]", page.applet.getText());
		
		// "one" selected backwards, with Shift+Left from its end
		Page.edt(new Runnable() {
			public void run() {
				page.wysiwyg.setCaretPosition(4);
				// Three Shift+Left steps from 4 select 1 to 4 with the caret at the start; the
				// Bold check below shows that a backward selection is read the same way.
				for (int i = 0; i < 3; i++) Page.key(page.wysiwyg, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED, InputEvent.SHIFT_DOWN_MASK);
			}
		});
		assertTrue(page.button("Bold").isSelected());
		click("Bold");
		assertEquals("one [i]two[u]x[/u][/i]", page.applet.getText());
	}
	
	@Test
	public void fontFaceAndSizeBoxesTakeChosenAndTypedValues() {
		select(1, 4);
		Page.edt(new Runnable() {
			public void run() {
				// Box 0 is the font face and box 1 the size; "Georgia" applies to "one".
				box(page, 0).setSelectedItem("Georgia");
				page.wysiwyg.select(5, 8);
				box(page, 1).setSelectedItem("24");
				// "big" is not a size, and the expected text keeps the 24 from the line before.
				box(page, 1).setSelectedItem("big");
				page.wysiwyg.select(1, 2);
				JTextField typed = (JTextField) box(page, 0).getEditor().getEditorComponent();
				typed.setText("Impact");
				// postActionEvent fires the editable box's action as Enter would, so the typed
				// "Impact" applies to the "o" at 1 to 2 and splits the Georgia run.
				typed.postActionEvent();
			}
		});
		assertEquals("[font=Impact]o[/font][font=Georgia]ne[/font] [size=24]two[/size]", page.applet.getText());
	}
	
	@Test
	public void colourButtonAndItsChooser() throws InterruptedException {
		final FontColorButton colour = Page.find(page.applet, FontColorButton.class);
		select(1, 4);
		// The button applies its current colour, which is black at the start, giving #000000.
		click("Font colour");
		assertEquals("[color=#000000]one[/color] two", page.applet.getText());
		
		select(5, 8);
		click("Choose a colour");
		Page.edt(new Runnable() {
			public void run() {
				// The chooser's popup is the first element of the menu path; each swatch is a
				// JButton coloured by its background.
				ColorChooserPopup chooser = Page.find((Container) MenuSelectionManager.defaultManager().getSelectedPath()[0], ColorChooserPopup.class);
				for (Component swatch : chooser.getComponents()) {
					if (swatch.getBackground().equals(new Color(0xff0000))) ((JButton) swatch).doClick();
				}
			}
		});
		// Choosing red applies it, makes it the button's colour and closes the popup, so the menu
		// path is empty.
		assertEquals("[color=#000000]one[/color] [color=#ff0000]two[/color]", page.applet.getText());
		assertEquals(new Color(0xff0000), colour.getColor());
		assertEquals(0, MenuSelectionManager.defaultManager().getSelectedPath().length);
		
		// a mouse click on the arrow opens the chooser again, and one more closes it
		final AbstractButton arrow = page.button("Choose a colour");
		// The loop counter is also the expected path length: 1 after the first click opens the
		// chooser, 0 after the second closes it.
		for (int open = 1; open >= 0; open--) {
			Page.edt(new Runnable() {
				public void run() {
					arrow.dispatchEvent(new MouseEvent(arrow, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
					arrow.dispatchEvent(new MouseEvent(arrow, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
				}
			});
			assertEquals(open, MenuSelectionManager.defaultManager().getSelectedPath().length);
		}
	}
	
	@Test
	public void alignmentKeepsOneButtonSelected() {
		select(2, 2);
		// With only a caret at 2, alignment still wraps the whole paragraph.
		click("Align centre");
		assertEquals("[align=center]one two[/align]", page.applet.getText());
		assertFalse(page.button("Align left").isSelected());
		click("Align right");
		assertEquals("[align=right]one two[/align]", page.applet.getText());
		assertFalse(page.button("Align centre").isSelected());
		// Clicking the selected Align right again falls back to left, so one alignment button
		// stays selected.
		click("Align right");
		assertEquals("[align=left]one two[/align]", page.applet.getText());
		assertTrue(page.button("Align left").isSelected());
		click("Align left");
		assertTrue(page.button("Align left").isSelected());
	}
	
	@Test
	public void quoteAndPhpWrapTheSelectionOnLinesOfTheirOwn() {
		select("one");
		click("Quote");
		select("two");
		click("PHP");
		// Each block gets lines of its own, and a blank line separates the two blocks.
		assertEquals("[quote]\none\n[/quote]\n\n[php]\ntwo\n[/php]", page.applet.getText());
	}
	
	@Test
	public void undoAndRedoNameTheEdit() {
		select(1, 4);
		click("Bold");
		// The Undo button's tool tip names the last edit, so it is found as "Undo style change".
		assertTrue(page.button("Undo style change") != null);
		click("Undo style change");
		assertEquals("one two", page.applet.getText());
		assertNotNull(page.button("Redo style change"));
		Page.edt(new Runnable() {
			public void run() {
				// Ctrl+Y redoes the bold, and Ctrl+Z below undoes it again.
				Page.key(page.wysiwyg, KeyEvent.VK_Y, KeyEvent.CHAR_UNDEFINED, InputEvent.CTRL_DOWN_MASK);
			}
		});
		assertEquals("[b]one[/b] two", page.applet.getText());
		Page.edt(new Runnable() {
			public void run() {
				Page.key(page.wysiwyg, KeyEvent.VK_Z, KeyEvent.CHAR_UNDEFINED, InputEvent.CTRL_DOWN_MASK);
			}
		});
		assertEquals("one two", page.applet.getText());
	}
	
	@Test
	public void toolBarFollowsTheCaret() {
		// The second page is closed in finally, because the After method disposes only the field's
		// page.
		final Page formatted = new Page("one [b][i]two[/i][/b] [font=Georgia][size=24][color=#ff0000]red[/color][/size][/font]\n[align=right][url=http://x.org/]link[/url][/align]");
		try {
			Page.edt(new Runnable() {
				public void run() {
					// Offset 6 is inside the bold-italic "two" at 5 to 8; with no align tag, Align
					// left is on, and Copy is off with no selection.
					formatted.wysiwyg.setCaretPosition(6);
					assertTrue(formatted.button("Bold").isSelected());
					assertTrue(formatted.button("Italic").isSelected());
					assertTrue(formatted.button("Align left").isSelected());
					assertFalse(formatted.button("Copy").isEnabled());
					// 10 to 12 is inside "red", which has no bold, Georgia as its face and the
					// Integer 24 as its size; a selection turns Copy on.
					formatted.wysiwyg.select(10, 12);
					assertFalse(formatted.button("Bold").isSelected());
					assertEquals("Georgia", box(formatted, 0).getSelectedItem());
					assertEquals(Integer.valueOf(24), box(formatted, 1).getSelectedItem());
					assertFalse(Page.find(formatted.applet, FontColorButton.class).isSelected());
					assertTrue(formatted.button("Copy").isEnabled());
					// Offset 15 is inside "link" in the right-aligned second line; a run with no
					// face tag shows Verdana.
					formatted.wysiwyg.setCaretPosition(15);
					assertTrue(formatted.button("Align right").isSelected());
					assertTrue(formatted.button("Hyperlink").isSelected());
					assertEquals("Verdana", box(formatted, 0).getSelectedItem());
				}
			});
		} finally {
			formatted.close();
		}
	}
	
	private static JComboBox box(Page page, int index) {
		// Relies on the face box being the ToolBar's first component and the size box its second.
		return (JComboBox) ((Container) Page.find(page.applet, ToolBar.class)).getComponent(index);
	}
	
	@Test
	public void buttonsAreFlatAndLightUpUnderTheMouse() {
		Page.edt(new Runnable() {
			public void run() {
				AbstractButton italic = page.button("Italic");
				Color background = italic.getBackground();
				assertFalse(italic.isBorderPainted());
				// Entering paints the border and brightens the background; leaving restores both.
				italic.dispatchEvent(new MouseEvent(italic, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
				assertTrue(italic.isBorderPainted());
				assertEquals(background.brighter(), italic.getBackground());
				italic.dispatchEvent(new MouseEvent(italic, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
				assertFalse(italic.isBorderPainted());
				assertEquals(background, italic.getBackground());
			}
		});
	}
	
	@Test
	public void groupsWrapIntoRowsAndTheSourceTabHasOnlyEditButtons() {
		Page.edt(new Runnable() {
			public void run() {
				JToolBar toolBar = Page.find(page.applet, ToolBar.class);
				int wide = toolBar.getHeight();
				// Narrowing the frame to 330 pixels and validating it forces the groups to wrap,
				// so the tool bar grows taller.
				page.applet.getFrame().setSize(new Dimension(330, 400));
				page.applet.getFrame().validate();
				assertTrue(toolBar.getHeight() > wide);
				Component last = toolBar.getComponent(toolBar.getComponentCount() - 1);
				// The last row's bottom plus the bottom inset equals the height, so the bar is
				// exactly as tall as its rows.
				assertEquals(toolBar.getHeight(), last.getY() + last.getHeight() + toolBar.getInsets().bottom);
				// a row starts right after a separator, so the groups stay whole
				for (int i = 1; i < toolBar.getComponentCount(); i++) {
					Component component = toolBar.getComponent(i);
					// A component more than 5 pixels below the one before it starts a new row.
					if (!(component instanceof JToolBar.Separator) && component.getY() > toolBar.getComponent(i - 1).getY() + 5) {
						assertTrue(toolBar.getComponent(i - 1) instanceof JToolBar.Separator);
					}
				}
				
				page.tabs.setSelectedIndex(1);
				int buttons = 0;
				for (Component component : ((Container) Page.find((Container) page.tabs.getSelectedComponent(), ToolBar.class)).getComponents()) {
					if (component instanceof AbstractButton) buttons++;
				}
				// The source tab's tool bar has five buttons.
				assertEquals(5, buttons);
			}
		});
	}
}
