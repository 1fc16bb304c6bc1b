package com.jaldaro.wbb.wysiwyg.util.text;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * Converts a message between BBCode and the HTML of the WYSIWYG area. It covers what the editor can
 * make: b, i, u, color, size, font, align, list, url, email, img and smilies; every other code,
 * such as quote, code and php, stays as text. A line of BBCode is a paragraph of HTML.
 */
public class BBCodeParser {
	/**
	 * point sizes of the HTML font sizes 1 to 7, as the font size box lists them
	 */
	private static final int[] FONT_SIZES = { 8, 10, 12, 14, 18, 24, 36 };
	
	private static final Pattern TOKEN = Pattern.compile(
			"\\[(/?)(b|i|u|color|size|font|align|list|url|email|img)(?:=([^\\]]*))?\\]|\\[\\*\\]|\\n",
			Pattern.CASE_INSENSITIVE);
	
	/**
	 * Returns the message as HTML for the WYSIWYG area.
	 * @param bbcode message
	 * @param smilies smilie table, Smilie objects by their code
	 */
	public static String getHTML(String bbcode, Hashtable smilies) {
		return new HTMLBuilder(smilies).build(bbcode.replaceAll("\r\n?", "\n"));
	}
	
	/**
	 * Returns the HTML of the WYSIWYG area as BBCode.
	 */
	public static String getBBCode(String html) {
		BBCodeBuilder builder = new BBCodeBuilder();
		try {
			new ParserDelegator().parse(new StringReader(html), builder, true);
		} catch (IOException e) {
			// a string reader does not fail
		}
		return builder.finish();
	}
	
	/**
	 * Writes BBCode as HTML. Inline codes are closed at the end of each paragraph or list item and
	 * opened again in the next one.
	 */
	private static class HTMLBuilder {
		private Hashtable smilies;
		private StringBuffer html = new StringBuffer();
		/** open inline codes: name, opening and closing HTML */
		private ArrayList inline = new ArrayList();
		/** types of the open lists, "ul" or "ol" */
		private ArrayList lists = new ArrayList();
		/** alignment of the paragraphs, null for none */
		private String align;
		/** closing tag of the open paragraph or list item, null when none is open */
		private String container;
		/** a line break asked for a paragraph that has not been opened */
		private boolean lineDue;
		/** a list or alignment has just ended, so a line break right after it is only a separator */
		private boolean afterBlock;
		
		HTMLBuilder(Hashtable smilies) {
			this.smilies = smilies;
		}
		
		String build(String bbcode) {
			Matcher matcher = TOKEN.matcher(bbcode);
			int pos = 0;
			while (matcher.find(pos)) {
				text(bbcode.substring(pos, matcher.start()));
				pos = matcher.end();
				
				String token = matcher.group();
				String name = matcher.group(2) == null ? token : matcher.group(2).toLowerCase();
				boolean closing = "/".equals(matcher.group(1));
				String value = matcher.group(3);
				
				if (name.equals("\n")) lineBreak();
				else if (name.equals("[*]")) {
					if (lists.isEmpty()) text(token);
					else {
						closeContainer();
						openContainer("<li>", "</li>");
					}
				}
				else if (closing) close(name, token);
				else if (value == null && (name.equals("url") || name.equals("email") || name.equals("img"))) {
					// the address is the content: [url]http://...[/url]
					Matcher end = Pattern.compile("[/" + name + "]", Pattern.LITERAL | Pattern.CASE_INSENSITIVE).matcher(bbcode);
					if (!end.find(pos)) text(token);
					else {
						String address = bbcode.substring(pos, end.start());
						pos = end.end();
						if (name.equals("img")) insert("<img src=\"" + HTMLUtil.escape(address) + "\" alt=\"\">");
						else {
							String href = name.equals("email") ? "mailto:" + address : address;
							insert("<a href=\"" + HTMLUtil.escape(href) + "\">" + HTMLUtil.escape(address) + "</a>");
						}
					}
				}
				else open(name, value, token);
			}
			text(bbcode.substring(pos));
			
			closeContainer();
			while (!lists.isEmpty()) html.append("</").append(lists.remove(lists.size() - 1)).append(">");
			if (lineDue) {
				openParagraph();
				closeContainer();
			}
			return html.toString();
		}
		
		private void open(String name, String value, String token) {
			String tag = null;
			if (name.equals("b") || name.equals("i") || name.equals("u")) {
				if (value == null) tag = "<" + name + ">";
			}
			else if (name.equals("color")) {
				if (value != null && value.matches("#[0-9a-fA-F]{6}|[a-zA-Z]+")) tag = "<font color=\"" + value + "\">";
			}
			else if (name.equals("size")) {
				if (value != null && value.matches("[0-9]{1,3}")) {
					int size = 1;
					while (size < FONT_SIZES.length && FONT_SIZES[size - 1] < Integer.parseInt(value)) size++;
					tag = "<font size=\"" + size + "\">";
				}
			}
			else if (name.equals("font")) {
				if (value != null && value.trim().length() > 0) tag = "<font face=\"" + HTMLUtil.escape(value.trim()) + "\">";
			}
			else if (name.equals("url") || name.equals("email")) {
				if (name.equals("email")) value = "mailto:" + value;
				tag = "<a href=\"" + HTMLUtil.escape(value) + "\">";
			}
			else if (name.equals("align")) {
				if (value != null && value.matches("(?i)left|center|right")) {
					closeContainer();
					afterBlock = false;
					align = value.toLowerCase();
					return;
				}
			}
			else if (name.equals("list")) {
				if (value == null || value.equals("1")) {
					closeContainer();
					lineDue = false;
					afterBlock = false;
					String type = value == null ? "ul" : "ol";
					lists.add(type);
					html.append("<").append(type).append(">");
					return;
				}
			}
			
			if (tag == null) {
				text(token);
				return;
			}
			inline.add(new String[] { name, tag, tag.replaceAll("<(\\w+).*", "</$1>") });
			if (container != null) html.append(tag);
		}
		
		private void close(String name, String token) {
			if (name.equals("align")) {
				if (align == null) text(token);
				else {
					afterBlock = closeContainer();
					align = null;
				}
				return;
			}
			if (name.equals("list")) {
				if (lists.isEmpty()) text(token);
				else {
					closeContainer();
					html.append("</").append(lists.remove(lists.size() - 1)).append(">");
					afterBlock = true;
				}
				return;
			}
			
			int index = inline.size() - 1;
			while (index >= 0 && !((String[]) inline.get(index))[0].equals(name)) index--;
			if (index < 0) {
				text(token);
				return;
			}
			// codes opened inside this one are closed with it and opened again
			if (container != null) {
				for (int i = inline.size() - 1; i >= index; i--) html.append(((String[]) inline.get(i))[2]);
				for (int i = index + 1; i < inline.size(); i++) html.append(((String[]) inline.get(i))[1]);
			}
			inline.remove(index);
		}
		
		private void lineBreak() {
			// inside a list, line breaks only separate the items
			if (!lists.isEmpty()) return;
			if (afterBlock) {
				afterBlock = false;
				return;
			}
			if (container == null) openParagraph();
			closeContainer();
			lineDue = true;
		}
		
		private void text(String text) {
			if (text.length() == 0 || container == null && !lists.isEmpty() && text.trim().length() == 0) return;
			openContainer();
			
			// smilie codes become their pictures, the longest code first
			int start = 0;
			for (int i = 0; i < text.length(); i++) {
				String code = null;
				for (Enumeration codes = smilies.keys(); codes.hasMoreElements();) {
					String candidate = (String) codes.nextElement();
					if (candidate.length() > 0 && text.startsWith(candidate, i) && (code == null || candidate.length() > code.length())) code = candidate;
				}
				if (code != null) {
					html.append(HTMLUtil.escape(text.substring(start, i)));
					html.append("<img src=\"").append(HTMLUtil.escape(((Smilie) smilies.get(code)).getIcon())).append("\" alt=\"").append(HTMLUtil.escape(code)).append("\">");
					i += code.length() - 1;
					start = i + 1;
				}
			}
			html.append(HTMLUtil.escape(text.substring(start)));
		}
		
		private void insert(String element) {
			openContainer();
			html.append(element);
		}
		
		/**
		 * Opens a paragraph, or in a list an item, unless one is open.
		 */
		private void openContainer() {
			if (container != null) return;
			if (lists.isEmpty()) openParagraph();
			else openContainer("<li>", "</li>");
		}
		
		private void openParagraph() {
			openContainer(align == null ? "<p>" : "<p align=\"" + align + "\">", "</p>");
		}
		
		private void openContainer(String tag, String closeTag) {
			html.append(tag);
			for (int i = 0; i < inline.size(); i++) html.append(((String[]) inline.get(i))[1]);
			container = closeTag;
			lineDue = false;
			afterBlock = false;
		}
		
		/**
		 * @return true, if a paragraph or list item was open
		 */
		private boolean closeContainer() {
			if (container == null) return false;
			for (int i = inline.size() - 1; i >= 0; i--) html.append(((String[]) inline.get(i))[2]);
			html.append(container);
			container = null;
			return true;
		}
	}
	
	/**
	 * Writes the HTML of the editor kit as BBCode. Paragraphs become lines; following paragraphs of
	 * the same alignment share one align code. A code that the HTML closes and opens again right
	 * away, as at the end of a line, stays open.
	 */
	private static class BBCodeBuilder extends HTMLEditorKit.ParserCallback {
		private StringBuffer bbcode = new StringBuffer();
		/** opening and closing codes that are closed but not yet written */
		private ArrayList pending = new ArrayList();
		/** line breaks not yet written, after the pending closing codes */
		private String separator = "";
		/** codes of the open font tags */
		private ArrayList fonts = new ArrayList();
		/** start of the text and address of the open links */
		private ArrayList links = new ArrayList();
		/** alignment of the open align code, null for none */
		private String align;
		/** a line or list has been written at the top level */
		private boolean blockWritten;
		/** inside a line at the top level */
		private boolean inLine;
		private int listDepth;
		/** no paragraph has been written in the open list item yet */
		private boolean itemStart;
		/** inside the head, whose content is no text */
		private boolean inHead;
		
		public void handleStartTag(HTML.Tag tag, MutableAttributeSet attributes, int pos) {
			if (tag == HTML.Tag.HEAD) inHead = true;
			else if (tag == HTML.Tag.B || tag == HTML.Tag.STRONG) open("[b]");
			else if (tag == HTML.Tag.I || tag == HTML.Tag.EM) open("[i]");
			else if (tag == HTML.Tag.U) open("[u]");
			else if (tag == HTML.Tag.FONT) {
				ArrayList codes = new ArrayList();
				Object color = attributes.getAttribute(HTML.Attribute.COLOR);
				Object size = attributes.getAttribute(HTML.Attribute.SIZE);
				Object face = attributes.getAttribute(HTML.Attribute.FACE);
				if (color != null) codes.add("[color=" + color + "]");
				if (size != null) {
					try {
						int index = Math.max(1, Math.min(FONT_SIZES.length, Integer.parseInt(size.toString().trim())));
						codes.add("[size=" + FONT_SIZES[index - 1] + "]");
					} catch (NumberFormatException e) {}
				}
				if (face != null) codes.add("[font=" + face + "]");
				for (int i = 0; i < codes.size(); i++) open((String) codes.get(i));
				fonts.add(codes);
			}
			else if (tag == HTML.Tag.A) {
				writePending();
				Object href = attributes.getAttribute(HTML.Attribute.HREF);
				links.add(new Object[] { new Integer(bbcode.length()), href == null ? "" : href.toString() });
			}
			else if (tag == HTML.Tag.P || tag == HTML.Tag.IMPLIED) {
				if (listDepth > 0) {
					if (!itemStart) separator += "\n";
					itemStart = false;
				}
				else {
					Object value = attributes.getAttribute(HTML.Attribute.ALIGN);
					startLine(value == null ? null : value.toString().toLowerCase());
				}
			}
			else if (tag == HTML.Tag.UL || tag == HTML.Tag.OL) {
				if (listDepth == 0) {
					inLine = false;
					closeAlign();
					if (blockWritten) separator += "\n";
					blockWritten = true;
				}
				writePending();
				listDepth++;
				bbcode.append(tag == HTML.Tag.OL ? "[list=1]" : "[list]");
			}
			else if (tag == HTML.Tag.LI) {
				writePending();
				bbcode.append("\n[*]");
				itemStart = true;
			}
		}
		
		public void handleEndTag(HTML.Tag tag, int pos) {
			if (tag == HTML.Tag.HEAD) inHead = false;
			else if (tag == HTML.Tag.P) inLine = false;
			else if (tag == HTML.Tag.B || tag == HTML.Tag.STRONG) close("[b]");
			else if (tag == HTML.Tag.I || tag == HTML.Tag.EM) close("[i]");
			else if (tag == HTML.Tag.U) close("[u]");
			else if (tag == HTML.Tag.FONT && !fonts.isEmpty()) {
				ArrayList codes = (ArrayList) fonts.remove(fonts.size() - 1);
				for (int i = codes.size() - 1; i >= 0; i--) close((String) codes.get(i));
			}
			else if (tag == HTML.Tag.A && !links.isEmpty()) {
				writePending();
				Object[] link = (Object[]) links.remove(links.size() - 1);
				int start = ((Integer) link[0]).intValue();
				String href = (String) link[1];
				String name = "url";
				if (href.toLowerCase().startsWith("mailto:")) {
					name = "email";
					href = href.substring(7);
				}
				if (bbcode.substring(start).equals(href)) bbcode.insert(start, "[" + name + "]");
				else bbcode.insert(start, "[" + name + "=" + href + "]");
				bbcode.append("[/").append(name).append("]");
			}
			else if (tag == HTML.Tag.UL || tag == HTML.Tag.OL) {
				writePending();
				listDepth--;
				bbcode.append("\n[/list]");
			}
		}
		
		public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet attributes, int pos) {
			if (tag == HTML.Tag.BR) {
				writePending();
				bbcode.append("\n");
			}
			else if (tag == HTML.Tag.IMG) {
				writePending();
				Object alt = attributes.getAttribute(HTML.Attribute.ALT);
				Object src = attributes.getAttribute(HTML.Attribute.SRC);
				// an image with a text is a smilie, written as its code
				if (alt != null && alt.toString().length() > 0) bbcode.append(alt);
				else if (src != null) bbcode.append("[img]").append(src).append("[/img]");
			}
		}
		
		public void handleText(char[] data, int pos) {
			if (inHead) return;
			// text that stands in the body outside a paragraph is a line of its own
			if (listDepth == 0 && !inLine) startLine(null);
			writePending();
			bbcode.append(new String(data).replace('\u00a0', ' '));
		}
		
		/**
		 * Starts a line at the top level.
		 * @param newAlign alignment of its paragraph, or null
		 */
		private void startLine(String newAlign) {
			if (newAlign != null && !newAlign.matches("left|center|right")) newAlign = null;
			if (align != null && !align.equals(newAlign)) closeAlign();
			if (blockWritten) separator += "\n";
			blockWritten = true;
			inLine = true;
			if (newAlign != null && align == null) {
				writePending();
				bbcode.append("[align=").append(newAlign).append("]");
				align = newAlign;
			}
		}
		
		/**
		 * Writes an opening code, unless the same code has just been closed: then it stays open.
		 */
		private void open(String code) {
			if (!pending.isEmpty() && pending.get(pending.size() - 1).equals(code)) pending.remove(pending.size() - 1);
			else {
				writePending();
				bbcode.append(code);
			}
		}
		
		private void close(String code) {
			pending.add(code);
		}
		
		/**
		 * Writes the pending closing codes and line breaks.
		 */
		private void writePending() {
			for (int i = 0; i < pending.size(); i++) {
				String code = (String) pending.get(i);
				int end = code.indexOf('=');
				bbcode.append("[/").append(code.substring(1, end < 0 ? code.length() - 1 : end)).append("]");
			}
			pending.clear();
			bbcode.append(separator);
			separator = "";
		}
		
		private void closeAlign() {
			writePending();
			if (align != null) bbcode.append("[/align]");
			align = null;
		}
		
		String finish() {
			closeAlign();
			return bbcode.toString();
		}
	}
}
