/*
 * Toggle button that takes its tooltip from the constructor. Calls to setSelected also show or
 * hide the border, which the hover listener relies on to keep selected buttons outlined.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.bars;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

public class ToolBarToogleButton extends JToggleButton {
	
	public ToolBarToogleButton(ImageIcon icon, String toolTip) {
		super(icon);
		setToolTipText(toolTip);
	}
	
	public ToolBarToogleButton(String toolTip) {
		setToolTipText(toolTip);
	}
	
	public void setSelected(boolean b) {
		super.setSelected(b);
		setBorderPainted(b);
	}
}
