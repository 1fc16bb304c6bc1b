package com.jaldaro.wbb.wysiwyg.gui.editor.document;

import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ToolBar;
import com.jaldaro.wbb.wysiwyg.gui.editor.window.views.SourceView;

/**
 * Source view that sets no editor kit or document of its own.
 */
public class SourceArea extends DefaultArea {
	/**
	 * Constructs an source code component.
	 * @param panel container view
	 * @param toolBar interface to call application
	 */
	public SourceArea(SourceView panel, ToolBar toolBar) {
		super(panel, toolBar);
	}
}
