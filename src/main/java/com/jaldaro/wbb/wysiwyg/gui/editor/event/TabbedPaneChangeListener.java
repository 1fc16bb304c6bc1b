/*
 * Keeps the source and WYSIWYG tabs in step whenever the selected tab changes. Showing the source
 * view converts the WYSIWYG HTML to BBCode. Any other tab converts the source BBCode back to HTML,
 * using the applet's smilies. The area just shown then takes focus.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.window.MainFrame;
import com.jaldaro.wbb.wysiwyg.gui.editor.window.views.SourceView;
import com.jaldaro.wbb.wysiwyg.util.text.BBCodeParser;

import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedPaneChangeListener implements ChangeListener {
	private MainFrame frame;
	
	public TabbedPaneChangeListener(MainFrame frame) {
		this.frame = frame;
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent e) {
		JTabbedPane tabbedPane = (JTabbedPane) e.getSource();
		Component component = tabbedPane.getSelectedComponent();
		// Every component that is not a SourceView, including null when no tab is selected, takes
		// the BBCode-to-HTML branch.
		if(component instanceof SourceView) {
			frame.getSourceArea().setText(BBCodeParser.getBBCode(frame.getWysiwygArea().getText()));
			frame.getSourceArea().grabFocus();
		} else {
			frame.getWysiwygArea().setText(BBCodeParser.getHTML(frame.getSourceArea().getText(), frame.getApplet().getSmilies()));
			frame.getWysiwygArea().grabFocus();
		}
	}

}
