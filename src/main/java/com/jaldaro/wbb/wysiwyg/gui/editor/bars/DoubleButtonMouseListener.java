/*
 * Gives a button a flat hover effect. On entering, the listener stores the current background,
 * brightens it and paints the border. On leaving, it restores the stored color and hides the
 * border again, unless the button is a toggle button that is selected.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.bars;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.AbstractButton;

/**
 * This MouseListener enhances buttons with a flat rollover-effect.
 *
 */
public class DoubleButtonMouseListener extends MouseAdapter {
	protected AbstractButton button;
	
	public DoubleButtonMouseListener(AbstractButton button) {
		this.button = button;
	}
	
	public void mouseEntered(MouseEvent event) {
		// Disabled buttons get no effect, and on exit nothing is stored, so their background stays
		// unchanged.
		if (!button.isEnabled()) return;
		
		Color color = button.getBackground();
		colorTracker.put(button, color);
		button.setBackground(color.brighter());
		button.setBorderPainted(true);
	}
	
	public void mouseExited(MouseEvent event) {
		Color color = (Color) colorTracker.remove(button);
		if (color != null) button.setBackground(color);
		
		if (!(button instanceof ToolBarToogleButton) || !((ToolBarToogleButton) button).isSelected()) button.setBorderPainted(false);
	}
	
	/**
	 * Keyed by the button; this listener only ever stores its own button, so the table holds at
	 * most one entry.
	 */
	private Hashtable colorTracker = new Hashtable(5);
}
