/*
 * JButton that takes its tooltip, and optionally an icon, from the constructor.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.bars;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ToolBarButton extends JButton {
	
	public ToolBarButton(ImageIcon icon, String toolTip) {
		super(icon);
		setToolTipText(toolTip);
	}
	
	public ToolBarButton(String toolTip) {
		setToolTipText(toolTip);
	}
	
	public ToolBarButton() { }
}
