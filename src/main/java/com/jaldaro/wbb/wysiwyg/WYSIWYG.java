/*
 * Applet that hosts the BBCode editor inside a web page. init reads the applet parameters
 * (language strings, background color, stylesheet, smilie list) and shows a loading panel. It then
 * builds the main editor, asks the page through JavaScript for the initial BBCode and converts it
 * to HTML, and swaps the loading panel for the editor. The HTML as it stood right after loading is
 * kept so that reset can restore it in either view. Other components reach the shared settings and
 * the editor's text through the getters, and getLanguage maps 1-based keys onto the pipe-separated
 * language strings.
 */
package com.jaldaro.wbb.wysiwyg;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;
import com.incors.plaf.kunststoff.KunststoffTheme;
import com.jaldaro.wbb.wysiwyg.gui.editor.window.LoadingFrame;
import com.jaldaro.wbb.wysiwyg.gui.editor.window.MainFrame;
import com.jaldaro.wbb.wysiwyg.util.text.BBCodeParser;
import com.jaldaro.wbb.wysiwyg.util.text.HTMLUtil;
import com.jaldaro.wbb.wysiwyg.util.text.Smilie;
import com.jaldaro.wbb.wysiwyg.util.text.StringUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JApplet;
import javax.swing.UIManager;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;

import netscape.javascript.JSObject;

/**
 * Main class for our WBB WYSIWYG-Editor.
 *
 */
public class WYSIWYG extends JApplet {
	/**
	 * Editor panel that replaces the loading panel at the end of init; getText, insertSmilie and
	 * reset all go through it, so they need init to have finished.
	 */
	private MainFrame mainFrame;
	/**
	 * Nearest enclosing Frame, found in init by walking up the parent chain.
	 */
	private Frame browserFrame;
	
	private Color bgColor;
	/**
	 * Black unless init finds a text color in the stylesheet.
	 */
	private Color caretColor = Color.BLACK;
	private String cssCode;
	/**
	 * Smilie objects keyed by their code, filled by parseSmilies and used both for BBCode parsing
	 * and by insertSmilie.
	 */
	private Hashtable smilies;
	private JSObject win;
	/**
	 * HTML as the editor held it right after init; reset restores this value.
	 */
	private String text;
	private String[] languages;
	
	public WYSIWYG() {
		// skip Swing's system event queue check for this applet
		getRootPane().putClientProperty("defeatSystemEventQueueCheck", Boolean.TRUE);
	}
	
	/**
	 * Falls back to def only when the parameter is absent; an empty value is returned as it is.
	 */
	private String getParameter(String key, String def) {
		String param = getParameter(key);
		if (param == null) param = def;
		return param;
	}
	
	public void init() {
		super.init();
        
		initializeLookAndFeel();
		
		smilies = new Hashtable();
		
		// The pipe is escaped because split takes a regex; an empty parameter still yields one
		// empty string.
		languages = getParameter("languages", "").split("\\|");
		
		bgColor = HTMLUtil.getColorFromHex(getParameter("bgcolor", "#ffffff"));
		if (bgColor == null) bgColor = Color.WHITE;
		
		cssCode = getParameter("css", "p { margin: 0; padding: 0; } body { background-color: #F2F3F5; color: #000000; font-family: Verdana,Tahoma,Helvetica; font-size: 12; } a { color: #475767; text-decoration: underline; }");
		
		parseSmilies(getParameter("smilies", ""));
		
		// get text color
		Pattern pattern = Pattern.compile("; color: (#[0-9a-fA-F]{6})");
		Matcher matcher = pattern.matcher(cssCode);
		if (matcher.find()) caretColor = HTMLUtil.getColorFromHex(matcher.group(1));
		
		setBackground(bgColor);
		// The loading panel is added and validated first, so it is laid out while the editor and
		// its text are being built.
		LoadingFrame loadingFrame = new LoadingFrame(this);
		loadingFrame.setBackground(bgColor);
		getContentPane().add(loadingFrame);
		
		setVisible(true);
		validate();
		
		mainFrame = new MainFrame(this);
		mainFrame.setBackground(bgColor);
		
		win = JSObject.getWindow(this);
		text = (String) win.call("getHiddenText", null);
		// Blank page text becomes an empty paragraph; anything else is parsed as BBCode with the
		// smilie table.
		if (text.trim().equals("")) text = "<p></p>";
		else text = BBCodeParser.getHTML(text, smilies);
		mainFrame.getWysiwygArea().setText(text);
		
		// Requires the applet to sit inside a Frame; the loop stops only when it reaches one.
		Component comp = this;
		while (!(comp instanceof Frame)) {
			comp = comp.getParent();
		}
		browserFrame = (Frame) comp;
		
		getContentPane().removeAll();
		getContentPane().add(mainFrame);
		
		validate();
		
		mainFrame.getWysiwygArea().grabFocus();
		// Re-read after setText so the saved value is the editor's own form of the HTML, which is
		// what reset puts back.
		text = mainFrame.getWysiwygArea().getText();
		mainFrame.getWysiwygArea().setCaretColor(caretColor);
	}
	
	public Frame getFrame() {
		return browserFrame;
	}
	
	public Color getBgColor() {
		return bgColor;
	}
	
	public String getCSSCode() {
		return cssCode;
	}
	
	public Hashtable getSmilies() {
		return smilies;
	}
	
	public String getText() {
		return mainFrame.getText();
	}
	
	public int getTextLength() {
		return mainFrame.getText().length();
	}
	
	public void insertSmilie(String smilieCode) {
		// Codes that are not in the table are ignored.
		Smilie smilie = (Smilie) smilies.get(smilieCode);
		if (smilie == null) return;
		
		if (mainFrame.isSourceViewSelected()) {
			// In the source view the code is inserted as plain text, and the caret goes back to
			// where it was before the insertion.
			int pos = mainFrame.getSourceArea().getCaretPosition();
			mainFrame.getSourceArea().replaceSelection(smilieCode);
			mainFrame.getSourceArea().setCaretPosition(pos);
		}
		else {
			SimpleAttributeSet attributeSet = new SimpleAttributeSet();
			attributeSet.addAttribute(StyleConstants.NameAttribute, HTML.Tag.IMG);
			attributeSet.addAttribute(HTML.Attribute.SRC, smilie.getIcon());
			attributeSet.addAttribute(HTML.Attribute.ALT, smilieCode);
			
			// In the rich-text view the image attributes are applied between two inserted spaces,
			// and the caret is then moved forward by two.
			mainFrame.getWysiwygArea().replaceSelection(" ");
			mainFrame.getWysiwygArea().setAttributeSet(attributeSet);
			mainFrame.getWysiwygArea().replaceSelection(" ");
			mainFrame.getWysiwygArea().setCaretPosition(mainFrame.getWysiwygArea().getCaretPosition() + 2);
		}
	}
	
	public void submit() {
		win.call("submitForm", null);
	}
	
	public void reset() {
		if (mainFrame.isSourceViewSelected()) {
			// The saved HTML is converted back to BBCode for the source view.
			String bbcodeText = BBCodeParser.getBBCode(text);
			mainFrame.getSourceArea().setText(bbcodeText);
		}
		else {
			mainFrame.getWysiwygArea().setText(text);
		}
	}
	
	/**
	 * The parameter is split on the "^@~|" delimiter. Each run of three fields becomes one Smilie
	 * keyed by its first field, and a later duplicate code overwrites an earlier one. An
	 * incomplete final group ends the loop through the caught exception, so 7 fields give two
	 * smilies and the seventh is dropped.
	 */
	private void parseSmilies(String smilies) {
		String[] lines = StringUtil.explode("^@~|", smilies);
		
		try {
			for (int i = 0; i < lines.length; i += 3) {
				this.smilies.put(lines[i], new Smilie(lines[i], lines[i + 1], lines[i + 2]));
			}
		} catch (ArrayIndexOutOfBoundsException e) {}
	}
	
	public void start() {
		// The look and feel is applied again each time the applet starts.
		initializeLookAndFeel();
	}
	
	private final void initializeLookAndFeel() {
		try {
			// Any failure is swallowed, and the look and feel that was current before stays in
			// place.
			KunststoffLookAndFeel.setCurrentTheme(new KunststoffTheme());
			UIManager.setLookAndFeel(new KunststoffLookAndFeel());
			// register the applet's class loader with the look and feel defaults
			UIManager.getLookAndFeelDefaults().put("ClassLoader", this.getClass().getClassLoader());
		} catch (Exception e) {}
	}
	
	public String getLanguage(int key) {
		// Keys are 1-based. An out-of-range key returns the shifted index as text, so
		// getLanguage(50) with 20 strings gives "49".
		key -= 1;
		if (key >= 0 && key < languages.length) return languages[key];
		else return String.valueOf(key);
	}
}
