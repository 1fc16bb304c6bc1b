package com.jaldaro.wbb.wysiwyg.gui.editor.bars;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Palette of color swatches shown under the arrow of the font color button.
 */
public class ColorChooserPopup extends JPanel implements ActionListener {
	/**
	 * the sixteen colors of HTML
	 */
	private static final int[] COLORS = {
		0x000000, 0x808080, 0xc0c0c0, 0xffffff, 0x800000, 0xff0000, 0x800080, 0xff00ff,
		0x008000, 0x00ff00, 0x808000, 0xffff00, 0x000080, 0x0000ff, 0x008080, 0x00ffff
	};
	
	private FontColorButton fontColorButton;
	
	public ColorChooserPopup(FontColorButton fontColorButton, Color background) {
		this.fontColorButton = fontColorButton;
		
		setLayout(new GridLayout(2, COLORS.length / 2, 2, 2));
		setBackground(background);
		setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		
		for (int i = 0; i < COLORS.length; i++) {
			JButton swatch = new JButton();
			swatch.setBackground(new Color(COLORS[i]));
			swatch.setPreferredSize(new Dimension(14, 14));
			swatch.setBorder(BorderFactory.createLineBorder(Color.GRAY));
			swatch.setFocusable(false);
			swatch.addActionListener(this);
			add(swatch);
		}
	}
	
	/**
	 * Sets the chosen color on the font color button, applies it as a click on that button does,
	 * and closes the popup.
	 */
	public void actionPerformed(ActionEvent e) {
		fontColorButton.setColor(((JButton) e.getSource()).getBackground());
		fontColorButton.doClick();
		
		JPopupMenu popup = (JPopupMenu) SwingUtilities.getAncestorOfClass(JPopupMenu.class, this);
		if (popup != null) popup.setVisible(false);
	}
}
