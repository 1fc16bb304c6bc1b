/*
 * Toolbar toggle button whose icon shows the chosen font color. Setting a color redraws the icon:
 * the current icon is drawn into a new 16x16 image, and five rows of short line segments are
 * painted over it in that color.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.bars;

import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class FontColorButton extends ToolBarToogleButton {
	private Color color = Color.black;
	private WysiwygArea textArea;
	
	public FontColorButton(WysiwygArea textArea, ImageIcon icon, String toolTip) {
		super(icon, toolTip);
		this.textArea = textArea;
		
		// Fixed size of 26 by 28 pixels.
		setPreferredSize(new Dimension(26, 28));
		updateIcon();
	}
	
	public void setColor(Color color) {
		this.color = color;
		updateIcon();
	}
	
	public Color getColor() {
		return color;
	}
	
	private void updateIcon() {
		// After the first call, getIcon returns the image built last time, so the lines are drawn
		// again over the old ones. Since they cover the same pixels, the new color replaces the
		// old one. The icon must be an ImageIcon for the cast to work.
		Image image = ((ImageIcon) getIcon()).getImage();
		BufferedImage bufferedImage = new BufferedImage(16, 16, BufferedImage.TYPE_4BYTE_ABGR);		
		Graphics g = bufferedImage.getGraphics();
		
		// The text area serves only as the image observer.
		g.drawImage(image, 0, 0, textArea);
		
		g.setColor(color);
		g.drawLine(2, 3, 5, 3);
		g.drawLine(7, 3, 11, 3);
		
		g.drawLine(2, 5, 4, 5);
		g.drawLine(6, 5, 11, 5);
		
		g.drawLine(2, 7, 8, 7);
		g.drawLine(10, 7, 11, 7);
		
		g.drawLine(2, 9, 11, 9);
		
		g.drawLine(2, 11, 6, 11);
		g.drawLine(8, 11, 11, 11);
		
		setIcon(new ImageIcon(bufferedImage));
	}
}
