/*
 * Builds a panel that centres the applet's image above an indeterminate progress bar, placed using
 * the parent's size at construction time.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.window;

import com.jaldaro.wbb.wysiwyg.WYSIWYG;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EtchedBorder;

/**
 * Shows a progress bar during object creation.
 */
public class LoadingFrame extends JPanel {
	/**
	 * Creates a new instance of LoadingFrame.
	 */
	public LoadingFrame(WYSIWYG parent) {
		Dimension appletSize = parent.getSize();
		// A null layout keeps the explicit bounds set below; a layout manager would override them.
		setLayout(null);
		
		ImageIcon image = new ImageIcon(WYSIWYG.class.getResource("gui/graphics/images/wysiwyg.jpg"));
		JPanel innerPanel = new JPanel();
		innerPanel.setLayout(new BorderLayout());
		// The extra 23 pixels make room for the progress bar under the image; e.g. applet 400x300
		// and image 200x100 give x=100, y=(300-100-23)/2=88, size 200x123.
		innerPanel.setBounds((appletSize.width - image.getIconWidth()) / 2, (appletSize.height - image.getIconHeight() - 23) / 2, image.getIconWidth(), image.getIconHeight() + 23);
		add(innerPanel);
		
		JLabel label = new JLabel(image);
		innerPanel.add(label, BorderLayout.CENTER);
		innerPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		
		// display progress bar
		JProgressBar progressBar = new JProgressBar();
		progressBar.setIndeterminate(true);
		progressBar.setString(parent.getLanguage(1));
		progressBar.setStringPainted(true);
		progressBar.setBounds(0, 0, 100, 25);
		innerPanel.add(progressBar, BorderLayout.SOUTH);
	}
}
