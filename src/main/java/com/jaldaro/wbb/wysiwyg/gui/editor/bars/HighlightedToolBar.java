package com.jaldaro.wbb.wysiwyg.gui.editor.bars;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;

/**
 * Tool bar whose buttons are flat and light up under the mouse.
 */
public class HighlightedToolBar extends JToolBar {
	/**
	 * Buttons lose their border, which DoubleButtonMouseListener paints while the mouse is over
	 * them; a selected toggle button keeps it.
	 */
	protected void addImpl(Component component, Object constraints, int index) {
		if (component instanceof AbstractButton) {
			AbstractButton button = (AbstractButton) component;
			button.setFocusable(false);
			button.setBorderPainted(button.isSelected());
			button.addMouseListener(new DoubleButtonMouseListener(button));
		}
		super.addImpl(component, constraints, index);
	}
}
