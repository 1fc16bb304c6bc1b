package com.jaldaro.wbb.wysiwyg.gui.editor.window.views;

import com.jaldaro.wbb.wysiwyg.gui.editor.window.MainFrame;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Contains the defaults of every tabbed-view.
 */
public class DefaultView extends JPanel {
	// scroll-pane
	protected JScrollPane scrollPane = new JScrollPane();
	
	// main-frame
	protected MainFrame frame;
	
	/**
	 * Creates a new instance of DefaultView.
	 */
	public DefaultView(MainFrame frame) {
		this.frame = frame;
		
		setLayout(new BorderLayout());
		// Subclasses put their text component into this scroll pane's viewport and add their tool
		// bar at NORTH.
		add(scrollPane, BorderLayout.CENTER);
	}
	
	/**
	 * Returns the MainFrame object.
	 * 
	 * @return	main-frame
	 */
	public MainFrame getFrame() {
		return frame;
	}
}
