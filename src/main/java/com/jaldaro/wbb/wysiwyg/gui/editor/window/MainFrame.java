package com.jaldaro.wbb.wysiwyg.gui.editor.window;

import com.jaldaro.wbb.wysiwyg.WYSIWYG;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.SourceArea;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.TabbedPaneChangeListener;
import com.jaldaro.wbb.wysiwyg.gui.editor.window.views.SourceView;
import com.jaldaro.wbb.wysiwyg.gui.editor.window.views.WysiwygView;
import com.jaldaro.wbb.wysiwyg.util.text.BBCodeParser;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Creates the two area tabs (wysiwyg and source) and encapsulates
 * some tab methods.
 */
public class MainFrame extends JPanel {
	// tabbed pane
	private JTabbedPane tabbedPane = new JTabbedPane();
	
	// sub-views
	private WysiwygView wysiwygView;
	private SourceView sourceView;
	
	// WYSIWYG Applet
	private WYSIWYG applet;
	
	/**
	 * Creates a new instance of MainFrame.
	 */
	public MainFrame(WYSIWYG applet) {
		this.applet = applet;
		
		// Both views receive this frame, so construction finishes before the tabs exist.
		wysiwygView = new WysiwygView(this);
		sourceView = new SourceView(this);
		
		// Tab order is fixed: index 0 is the wysiwyg view, index 1 the source view.
		tabbedPane.addTab(applet.getLanguage(2), wysiwygView);
		tabbedPane.addTab(applet.getLanguage(3), sourceView);
		// Registered after both tabs are added, so selecting the first tab during addTab does not
		// reach the listener.
		tabbedPane.addChangeListener(new TabbedPaneChangeListener(this));
		
		setLayout(new BorderLayout());
		add(tabbedPane, BorderLayout.CENTER);
	}
	
	/**
	 * Returns the applet object.
	 * 
	 * @return	wysiwyg-applet
	 */
	public WYSIWYG getApplet() {
		return applet;
	}
	
	/**
	 * Returns the WysiwygArea object.
	 * 
	 * @return	wysiwyg-area
	 */
	public WysiwygArea getWysiwygArea() {
		return wysiwygView.getWysiwygArea();
	}
	
	/**
	 * Returns the SourceArea object.
	 * 
	 * @return	source-area
	 */
	public SourceArea getSourceArea() {
		return sourceView.getSourceArea();
	}
	
	/**
	 * Returns the bbCode of the selected area.
	 * 
	 * @return	bbCode
	 */
	public String getText() {
		// first, check if source-view is active
		if (isSourceViewSelected())
			return getSourceArea().getText();
		
		// The wysiwyg area's text is converted to BBCode, while the source area's text is returned
		// unchanged.
		return BBCodeParser.getBBCode(getWysiwygArea().getText());
	}
	
	/**
	 * Returns true, if source-view is active.
	 * 
	 * @return	show source-view?
	 */
	public boolean isSourceViewSelected() {
		// The check is by component type, not tab index; if no tab is selected, the result is null
		// and the method returns false.
		Component component = tabbedPane.getSelectedComponent();
		if (component instanceof SourceView)
			return true;
		
		return false;
	}
}
