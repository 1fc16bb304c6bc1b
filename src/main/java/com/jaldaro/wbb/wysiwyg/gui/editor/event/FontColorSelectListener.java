package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ColorChooserPopup;
import com.jaldaro.wbb.wysiwyg.gui.editor.bars.FontColorButton;
import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ToolBarButton;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;

import java.awt.AWTEvent;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Toggles the color chooser popup from popupButton. Press and popup state are tracked so that a
 * click which closes the popup does not reopen it.
 */
public class FontColorSelectListener implements ActionListener, MouseListener, PopupMenuListener {
	private ToolBarButton popupButton;
	
	private FontColorButton fontColorButton;
	
	/**
	 * Indicates if the popup has just been closed.
	 */
	private boolean bClosing = false;
	/**
	 * The event during which the popup was last closed.
	 */
	private AWTEvent closingEvent;
	/**
	 * Indicates if the font color button is pressed.
	 */
	private boolean bPressed = false;
	/**
	 * Indicates if the popup is visible and during clicking on the button it
	 * should be closed.
	 */
	private boolean bPopupVisible = false;
	/**
	 * Contains the popup.
	 */
	private JPopupMenu popup;
	/**
	 * Stores color select instance.
	 */
	private ColorChooserPopup colorChooserPopup;
	/**
	 * Used to close the popup.
	 */
	private JMenuItem menuItem;
	
	private WysiwygArea textArea;
	
	private CardLayout cardLayout;
	
	/**
	 * Creates a listener to the color cue.
	 */
	public FontColorSelectListener(WysiwygArea textArea, ToolBarButton popupButton, FontColorButton fontColorButton) {
		this.textArea = textArea;
		this.popupButton = popupButton;
		this.fontColorButton = fontColorButton;
		
		// The chooser is built once with the applet background color and reused for every popup.
		colorChooserPopup = new ColorChooserPopup(fontColorButton, textArea.getPanel().getFrame().getApplet().getBgColor());
	}
	/**
	 * Shows the popup to choose a color.
	 */
	protected void showPopup() {
		if (popup == null) {
			createPopup();
		}
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension menuSize = popup.getPreferredSize();
		Dimension buttonSize = popupButton.getSize();
		Point location = popupButton.getLocationOnScreen();
		
		int diffx = buttonSize.width - menuSize.width;
		
		if ((location.x + diffx) < 0) {
			diffx = -location.x;
		}
		
		// The popup goes below the button, and moves up when it would pass the screen bottom. E.g.
		// screen 768, button at y=700 and 20 high, popup 150: 870 > 768, so diffy = 768-150-700 =
		// -82.
		int diffy = buttonSize.height;
		
		if ((location.y + diffy + menuSize.height) > screenSize.height) {
			diffy = screenSize.height - menuSize.height - location.y;
		}
		
		buttonSize = fontColorButton.getSize();
		// x is minus the width of fontColorButton, e.g. 22 px wide gives x = -22 relative to
		// popupButton.
		popup.show(popupButton, buttonSize.width * -1, diffy);
		popup.requestFocus();
	}
	/**
	 * Closes the popup.
	 */
	protected void closePopup() {
		if (popup != null && popup.isVisible()) {
			// Deferred to the event queue. The empty menu item card is shown and released so the
			// popup closes like after a menu choice. The chooser card is then restored for the
			// next show.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					cardLayout.last(popup);
					menuItem.menuSelectionChanged(true);
					
					menuItem.dispatchEvent(new MouseEvent(popup, MouseEvent.MOUSE_RELEASED,
							System.currentTimeMillis(), 0, 0, 0, 1, false));
					cardLayout.first(popup);
					popupButton.requestFocus();
				}
			});
		}
		
		// Cleared at once, although the actual close runs later.
		bPopupVisible = false;
	}
	/**
	 * Creates the popup menu.
	 */
	private void createPopup() {
		popup = new JPopupMenu();
		popup.setBorder(null);
		cardLayout = new CardLayout();
		popup.setLayout(cardLayout);
		
		popup.setInvoker(textArea);
		
		// Card order matters: first() shows the chooser, last() shows the closing menu item.
		popup.add(colorChooserPopup, "0");
		
		menuItem = new JMenuItem("");
		popup.add(menuItem, "1");
		
		popup.setBorderPainted(true);
		popup.addPopupMenuListener(this);
	}
	/**
	 * Action to show or close the popup.
	 */
	public void actionPerformed(ActionEvent e) {
		// The popup was closed by this press (bClosing kept by mousePressed). The click only
		// resets the flag, so it does not reopen the popup.
		if (bPressed && bClosing) {
			bClosing = false;
			return;
		}
		
		if (!bPopupVisible) {
			showPopup();
		} else {
			bPopupVisible = false;
			closePopup();
		}
	}
	
	/**
	 * The popup closes on the press before this runs. bClosing is kept only when that close came
	 * with this press, so a stale flag from an earlier close does not swallow the next click.
	 */
	public void mousePressed(java.awt.event.MouseEvent evt) {
		bPressed = true;
		bClosing = EventQueue.getCurrentEvent() == closingEvent;
	}
	
	public void mouseClicked(java.awt.event.MouseEvent evt) {}
	
	public void mouseReleased(java.awt.event.MouseEvent evt) {
		bPressed = false;
	}
	
	public void mouseEntered(java.awt.event.MouseEvent me) {}
	
	public void mouseExited(java.awt.event.MouseEvent me) {}
	
	public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
		bPopupVisible = true;
	}
	
	public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
		bPopupVisible = false;
		// Lets the next action on the still-pressed button be skipped. popupMenuCanceled does not
		// set this flag.
		bClosing = true;
		closingEvent = EventQueue.getCurrentEvent();
		popupButton.requestFocus();
	}
	
	public void popupMenuCanceled(final PopupMenuEvent e) {
		bPopupVisible = false;
		popupButton.requestFocus();
	}
}
