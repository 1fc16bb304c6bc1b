package com.jaldaro.wbb.wysiwyg.gui.editor.window.views;

import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ToolBar;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.SourceArea;
import com.jaldaro.wbb.wysiwyg.gui.editor.window.MainFrame;

import java.awt.BorderLayout;

/**
 * Creates the textcomponent for showing the source-code of the 
 * wysiwyg-area.
 */
public class SourceView extends DefaultView {
	// text-area
	private SourceArea textArea;
	
	/**
	 * Creates a new instance of SourceView.
	 */
	public SourceView(MainFrame frame) {
		super(frame);
		
		ToolBar toolBar = new ToolBar();
		// The area is given the tool bar before either is created; the tool bar is created first,
		// then the area.
		textArea = new SourceArea(this, toolBar);
		
		// The area goes into the inherited scroll pane's viewport, which fills the centre.
		scrollPane.getViewport().add(textArea, null);
		
		// create tool-bar and text-area
		toolBar.create(textArea);
		textArea.create();
		
		add(toolBar, BorderLayout.NORTH);
	}
	
	/**
	 * Returns the SourceArea object.
	 * 
	 * @return	source-area
	 */
	public SourceArea getSourceArea() {
		return textArea;
	}
}
