/*
 * Tests that a message keeps its BBCode through the trip into the WYSIWYG area and back out. Each
 * test builds a Page from a message, reads the text back through page.applet or page.wysiwyg, and
 * closes the page in a finally block, so a failing assertion still closes it. Tab switches run
 * through Page.edt.
 */
package com.jaldaro.wbb.wysiwyg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

/**
 * BBCode to the editor kit's HTML and back.
 */
public class BBCodeParserTest {
	/**
	 * Besides every code the parser handles, this mixes in quote and code, which stay text, and
	 * characters that HTMLUtil.escape must turn into entities.
	 */
	private static final String EVERY_CODE = "Plain [b]bold[/b] [i]italic[/i] [u]under[/u] [color=#ff0000]red[/color] "
		+ "[size=8]small[/size] [size=36]huge[/size] [font=Georgia]serif[/font] :) & <tag> \"quoted\" äöü€ [quote]q[/quote] [code]c[/code]\n"
		+ "[align=center]centred\ntwo lines[/align]\n"
		+ "[align=right]right[/align]\n"
		+ "[list]\n[*]dot\n[*]another\n[/list]\n"
		+ "[list=1]\n[*]first\n[/list]\n"
		+ "\n"
		+ "[url]http://example.org/[/url] [url=http://example.org/a?b=1&c=2]named[/url] [email]me@example.org[/email] "
		+ "[email=you@example.org]write[/email] [img]http://example.org/a.png[/img]";
	
	@Test
	public void everyCodeComesBackUnchanged() {
		Page page = new Page(EVERY_CODE);
		try {
			assertEquals(EVERY_CODE, page.applet.getText());
		} finally {
			page.close();
		}
	}
	
	private static String roundTrip(String message) {
		Page page = new Page(message);
		try {
			return page.applet.getText();
		} finally {
			page.close();
		}
	}
	
	@Test
	public void nestedCodesStayNestedAcrossLines() {
		assertEquals("[b]bold [i]both\nnext[/i] line[/b]", roundTrip("[b]bold [i]both\nnext[/i] line[/b]"));
		// [/b] inside an open [i] closes i and b, then opens i again, so the i run is split around
		// the closing b.
		assertEquals("[b]a[i]b[/i][/b][i]c[/i]", roundTrip("[b]a[i]b[/b]c[/i]"));
	}
	
	@Test
	public void oneFontCarriesSeveralAttributes() {
		Page page = new Page("[color=#0000ff][size=18][font=Arial]all[/font][/size] some[/color]");
		try {
			// The lookaheads accept the three attributes in any order; size 18 becomes 5 because
			// 8, 10, 12 and 14 lie below 18 in FONT_SIZES.
			assertTrue(page.wysiwyg.getText().matches("(?s).*<font (?=[^>]*color=\"#0000ff\")(?=[^>]*size=\"5\")(?=[^>]*face=\"Arial\")[^>]*>all</font>.*"));
			assertEquals("[color=#0000ff][size=18][font=Arial]all[/font][/size] some[/color]", page.applet.getText());
		} finally {
			page.close();
		}
	}
	
	@Test
	public void unknownAndUnmatchedCodesStayText() {
		assertEquals("[/b] [x]y[/x] [size=big]z[/size] [*] [/list] [align=top]a[/align]",
				roundTrip("[/b] [x]y[/x] [size=big]z[/size] [*] [/list] [align=top]a[/align]"));
		// 8 and 10 lie below 11, so the index stops at 3, whose point size is 12.
		assertEquals("[size=12]between[/size]", roundTrip("[size=11]between[/size]"));
	}
	
	@Test
	public void switchingTabsConvertsBothWays() {
		final Page page = new Page("[b]bold[/b] text");
		try {
			Page.edt(new Runnable() {
				public void run() {
					page.tabs.setSelectedIndex(1);
				}
			});
			assertEquals("[b]bold[/b] text", page.source.getText());
			Page.edt(new Runnable() {
				public void run() {
					page.source.setText("[i]new[/i]\n[color=#00ff00]green[/color]");
					page.tabs.setSelectedIndex(0);
				}
			});
			String html = page.wysiwyg.getText();
			assertTrue(html, html.matches("(?s).*<p>\\s*<i>new</i>\\s*</p>\\s*<p>\\s*<font color=\"#00ff00\">green</font>.*"));
			assertEquals("[i]new[/i]\n[color=#00ff00]green[/color]", page.applet.getText());
		} finally {
			page.close();
		}
	}
}
