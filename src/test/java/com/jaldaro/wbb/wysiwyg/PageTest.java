/*
 * Tests of how the page and the applet work together: loading a message, reading it back from the
 * shown tab, inserting smilies, submitting with Alt+S and resetting. Each test opens its own Page,
 * and the After method disposes the one left in the field; a test that opens a second page closes
 * the first itself.
 */
package com.jaldaro.wbb.wysiwyg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.UIManager;
import javax.swing.text.Element;

import org.junit.After;
import org.junit.Test;

/**
 * What the page does with the applet: open, read back, smilies, submit, reset.
 */
public class PageTest {
	private Page page;
	
	@After
	public void close() {
		page.close();
	}
	
	@Test
	public void opensTheMessageFormattedInTheKunststoffLook() {
		page = new Page("Hello [b]world[/b]");
		// The look and feel is checked once the applet has opened.
		assertEquals("Kunststoff", UIManager.getLookAndFeel().getName());
		// The WYSIWYG area holds HTML, while the applet gives back BBCode.
		assertTrue(page.wysiwyg.getText().contains("<b>world</b>"));
		assertEquals("Hello [b]world[/b]", page.applet.getText());
		page.close();
		
		page = new Page(" \n ");
		// In a Swing HTML document the root's element 0 is head and element 1 is body; a message
		// of blanks and a line break loads as one empty paragraph and reads back as "".
		Element body = page.wysiwyg.getDocument().getDefaultRootElement().getElement(1);
		assertEquals(1, body.getElementCount());
		assertEquals("p", body.getElement(0).getName());
		assertEquals("", page.applet.getText());
	}
	
	@Test
	public void readsBackFromTheShownTab() {
		page = new Page("[i]one[/i]");
		Page.edt(new Runnable() {
			public void run() {
				page.tabs.setSelectedIndex(1);
				page.source.setText("[i]one[/i] and [u]two");
			}
		});
		assertEquals("[i]one[/i] and [u]two", page.applet.getText());
		// The unclosed [u] is read back as typed; 21 counts [i]=3, one=3, [/i]=4, " and "=5, [u]=3
		// and two=3.
		assertEquals(21, page.applet.getTextLength());
	}
	
	@Test
	public void insertsSmiliesAsPicturesOrCodes() {
		page = new Page("ab");
		page.wysiwyg.setCaretPosition(page.wysiwyg.getDocument().getLength());
		// Called off the event thread, as the page's own script does; "8-(" is not among the
		// page's smilies, and the expected text shows that it adds nothing.
		page.applet.insertSmilie(":)");
		page.applet.insertSmilie("8-(");
		assertTrue(page.wysiwyg.getText().matches("(?s).*<img src=\"file:[^\"]*smile.gif\" alt=\":\\)\">.*"));
		assertEquals("ab:)", page.applet.getText());
		
		Page.edt(new Runnable() {
			public void run() {
				page.tabs.setSelectedIndex(1);
				// In the source tab the smilie goes in as its code at the caret, so ";)" lands
				// between "ab" and ":)".
				page.source.setCaretPosition(2);
			}
		});
		page.applet.insertSmilie(";)");
		assertEquals("ab;):)", page.applet.getText());
	}
	
	@Test
	public void altSSubmitsFromEitherArea() {
		page = new Page("[b]sent[/b]");
		PrintStream out = System.out;
		ByteArrayOutputStream posted = new ByteArrayOutputStream();
		// submitForm prints with println, so System.out is swapped for a buffer to catch it; the
		// finally block puts the old stream back even when a key throws.
		System.setOut(new PrintStream(posted, true));
		try {
			Page.edt(new Runnable() {
				public void run() {
					Page.key(page.wysiwyg, KeyEvent.VK_S, KeyEvent.CHAR_UNDEFINED, InputEvent.ALT_DOWN_MASK);
					page.tabs.setSelectedIndex(1);
					Page.key(page.source, KeyEvent.VK_S, KeyEvent.CHAR_UNDEFINED, InputEvent.ALT_DOWN_MASK);
				}
			});
		} finally {
			System.setOut(out);
		}
		String line = System.getProperty("line.separator");
		// Alt+S posts once from each area, so the same block is expected twice; 11 is the length
		// of "[b]sent[/b]", and println ends each line with line.separator.
		String message = "posted message (11 characters):" + line + "[b]sent[/b]" + line;
		assertEquals(message + message, posted.toString());
	}
	
	@Test
	public void resetRestoresTheMessageOnEitherTab() {
		page = new Page("[u]first[/u]");
		Page.edt(new Runnable() {
			public void run() {
				page.wysiwyg.selectAll();
				page.wysiwyg.replaceSelection("changed");
			}
		});
		// reset() brings back the message the page first gave, whichever tab is shown.
		page.applet.reset();
		assertEquals("[u]first[/u]", page.applet.getText());
		
		Page.edt(new Runnable() {
			public void run() {
				page.tabs.setSelectedIndex(1);
				page.source.setText("changed");
			}
		});
		page.applet.reset();
		assertEquals("[u]first[/u]", page.applet.getText());
	}
}
