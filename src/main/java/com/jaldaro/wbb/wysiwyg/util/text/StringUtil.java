package com.jaldaro.wbb.wysiwyg.util.text;

import java.util.ArrayList;

/**
 * String helpers that work on literal text, not on regular expressions.
 */
public class StringUtil {
	/**
	 * Splits text at every literal occurrence of delimiter; empty pieces are kept, so "a||b" split
	 * at "|" gives "a", "" and "b".
	 */
	public static String[] explode(String delimiter, String text) {
		ArrayList pieces = new ArrayList();
		int start = 0;
		int end;
		while ((end = text.indexOf(delimiter, start)) >= 0) {
			pieces.add(text.substring(start, end));
			start = end + delimiter.length();
		}
		pieces.add(text.substring(start));
		
		return (String[]) pieces.toArray(new String[pieces.size()]);
	}
	
	/**
	 * Replaces every literal occurrence of search in text.
	 */
	public static String replace(String search, String replace, String text) {
		return text.replace(search, replace);
	}
	
	/**
	 * Takes white space off both ends of the buffer, in place.
	 */
	public static void trim(StringBuffer buffer) {
		int end = buffer.length();
		while (end > 0 && Character.isWhitespace(buffer.charAt(end - 1))) end--;
		buffer.setLength(end);
		
		int start = 0;
		while (start < end && Character.isWhitespace(buffer.charAt(start))) start++;
		buffer.delete(0, start);
	}
}
