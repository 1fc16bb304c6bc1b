package com.jaldaro.wbb.wysiwyg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/**
 * Lists, links and images, as a person makes them in the WYSIWYG area.
 */
public class DocumentTest {
	private Page page;
	
	@After
	public void close() {
		page.close();
	}
	
	/**
	 * Runs the steps on the event thread: a number sets the caret, "num" and "bullet" press the list
	 * buttons, "enter" and "back" press those keys, anything else is typed.
	 */
	private void edit(final String... steps) {
		Page.edt(new Runnable() {
			public void run() {
				for (String step : steps) {
					if (step.matches("[0-9]+")) page.wysiwyg.setCaretPosition(Integer.parseInt(step));
					else if (step.equals("num")) page.button("Numbered list").doClick();
					else if (step.equals("bullet")) page.button("Bulleted list").doClick();
					else if (step.equals("enter")) Page.key(page.wysiwyg, KeyEvent.VK_ENTER, '\n', 0);
					else if (step.equals("back")) Page.key(page.wysiwyg, KeyEvent.VK_BACK_SPACE, '\b', 0);
					else for (char c : step.toCharArray()) Page.key(page.wysiwyg, KeyEvent.VK_UNDEFINED, c, 0);
				}
			}
		});
	}
	
	@Test
	public void selectedLinesBecomeItems() {
		page = new Page("<one>\ntwo\nthree");
		Page.edt(new Runnable() {
			public void run() {
				page.wysiwyg.select(1, 10);
			}
		});
		edit("num");
		assertEquals("[list=1]\n[*]<one>\n[*]two\n[/list]\n \n\nthree", page.applet.getText());
	}
	
	@Test
	public void enterAddsSplitsAndEndsItems() {
		// A list at the message's end; the white space that HTML does not keep goes when an item is
		// added, in the item at the caret (ab  cd) and in one before it (the split's "ab ").
		page = new Page("text\n[list][*]x[/list]");
		edit("7", "enter", "ab  cd", "enter", "y");
		assertEquals("text\n[list]\n[*]x\n[*]ab cd\n[*]y\n[/list]", page.applet.getText());
		edit("11", "enter", "z");
		assertEquals("text\n[list]\n[*]x\n[*]ab\n[*]cdz\n[*]y\n[/list]", page.applet.getText());
		edit("17", "enter", "enter", "after");
		assertEquals("text\n[list]\n[*]x\n[*]ab\n[*]cdz\n[*]y\n[/list]\nafter", page.applet.getText());
	}
	
	@Test
	public void enterOrBackspaceOnAnEmptyOnlyItemRemovesTheList() {
		page = new Page("text\n[list][*]a[/list]");
		edit("7", "back", "after");
		assertEquals("text\nafter", page.applet.getText());
		edit("5", "num", "enter", "more");
		assertEquals("text\nmore\n \nafter", page.applet.getText());
		edit("5", "bullet", "back", "new");
		assertEquals("text\nnew\n \nmore\n \nafter", page.applet.getText());
		page.close();
		
		// a list at the message's start
		page = new Page("");
		edit("1", "num", "back", "first");
		assertEquals("first\n ", page.applet.getText());
	}
	
	@Test
	public void linkButtonsLinkTheSelectionOrRemoveTheLink() throws InterruptedException {
		page = new Page("mail me or visit");
		Page.edt(new Runnable() {
			public void run() {
				page.wysiwyg.select(1, 8);
			}
		});
		page.clickLater("E-mail link");
		Page.answerDialog("me@example.org");
		Page.edt(new Runnable() {
			public void run() {
				page.wysiwyg.select(12, 17);
			}
		});
		page.clickLater("Hyperlink");
		Page.answerDialog("http://example.org/");
		assertEquals("[email=me@example.org]mail me[/email] or [url=http://example.org/]visit[/url]", page.applet.getText());
		
		page.clickLater("Hyperlink");
		Page.answerDialog(" ");
		assertEquals("[email=me@example.org]mail me[/email] or [url=http://example.org/]visit[/url]", page.applet.getText());
		
		Page.edt(new Runnable() {
			public void run() {
				// at the link's end
				page.wysiwyg.setCaretPosition(8);
				assertTrue(page.button("E-mail link").isSelected());
				page.button("E-mail link").doClick();
			}
		});
		assertEquals("mail me or [url=http://example.org/]visit[/url]", page.applet.getText());
	}
	
	@Test
	public void imageButtonInsertsOrEditsAnImage() throws InterruptedException {
		page = new Page("text");
		edit("1");
		page.clickLater("Image");
		Page.answerDialog("http://example.org/a.png");
		assertEquals("[img]http://example.org/a.png[/img]text", page.applet.getText());
		
		edit("2");
		page.clickLater("Image");
		assertEquals("http://example.org/a.png", Page.find(Page.dialog(), JTextField.class).getText());
		Page.answerDialog("http://example.org/b.png");
		assertEquals("[img]http://example.org/b.png[/img]text", page.applet.getText());
		
		edit("5");
		page.clickLater("Image");
		Page.answerDialog("");
		assertEquals("[img]http://example.org/b.png[/img]text", page.applet.getText());
	}
}
