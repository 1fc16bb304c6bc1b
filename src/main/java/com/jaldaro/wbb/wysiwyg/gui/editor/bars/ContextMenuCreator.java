/*
 * Attaches a mouse listener to a text component. On the platform's popup trigger it builds a fresh
 * cut, copy and paste menu and shows it at the pointer. The entries are labeled with the applet's
 * language strings 11, 12 and 13 and act directly on that component.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.bars;

import com.jaldaro.wbb.wysiwyg.WYSIWYG;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

public class ContextMenuCreator {
	
	public static void createContextMenu(final JTextComponent component, final WYSIWYG applet) {
		component.addMouseListener(new MouseAdapter() {
	    	public void mouseReleased(MouseEvent e) {
	    		// The menu is built anew on every trigger, so the enabled states match the current
	    		// selection. The trigger comes with the press on some systems and with the release
	    		// on others, so both are checked.
	    		if (e.isPopupTrigger()) {
	    			JPopupMenu menu = new JPopupMenu();
	    			JMenuItem item;
	    			
	    			// The icon is loaded relative to the package of WYSIWYG. The action name is
	    			// only an initial label, and setText replaces it with the localized string.
	    			item = new JMenuItem(new AbstractAction("cut", new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/Cut16.png"))) {
	    				public void actionPerformed(ActionEvent e) {
	    					component.cut();
	    				}
	    			});
	    			item.setText(applet.getLanguage(11));
	    			// Cut and copy are disabled while nothing is selected, but paste is always
	    			// enabled.
	    			if (component.getSelectedText() == null) item.setEnabled(false);
	    			menu.add(item);
	    			
	    			item = new JMenuItem(new AbstractAction("copy", new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/Copy16.png"))) {
	    				public void actionPerformed(ActionEvent e) {
	    					component.copy();
	    				}
	    			});
	    			item.setText(applet.getLanguage(12));
	    			if (component.getSelectedText() == null) item.setEnabled(false);
	    			menu.add(item);
	    			
	    			item = new JMenuItem(new AbstractAction("paste", new ImageIcon(WYSIWYG.class.getResource("gui/graphics/icons/Paste16.png"))) {
	    				public void actionPerformed(ActionEvent e) {
	    					component.paste();
	    				}
	    			});
	    			item.setText(applet.getLanguage(13));
	    			menu.add(item);
	    			
	    			menu.show(component, e.getX(), e.getY());
	    		}
	    		
	    	}
	    	public void mousePressed(MouseEvent e) {
	    		// A press is handled by the same code as a release, so the trigger is caught on
	    		// either event.
	    		mouseReleased(e);
	    	}
	    });
	}
}
