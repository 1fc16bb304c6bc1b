package com.jaldaro.wbb.wysiwyg.gui.editor.document;

import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ToolBar;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.Undoer;
import com.jaldaro.wbb.wysiwyg.gui.editor.window.views.DefaultView;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * Base text component of the editor views.
 */
public abstract class DefaultArea extends JTextPane {
	/**
	 * Interface to communicate with the implementation of the Editor.
	 */
	protected ToolBar toolBar;
	
	/**
	 * Container view which contains this document window as a child.
	 */
	protected DefaultView panel;
	
	/**
	 * PopUp menu
	 */
	protected JPopupMenu popupMenu;
	
	/**
	 * keymap
	 */
	protected Keymap keymap;
	
	/**
	 * Constructs an document component.
	 * @param panel container view
	 * @param toolBar interface to call application
	 */
	public DefaultArea(DefaultView panel, ToolBar toolBar) {
		super();
		
		this.panel = panel;
		this.toolBar = toolBar;
		setDragEnabled(true);
	}
	/**
	 * @return Returns the container panel.
	 */
	public DefaultView getPanel() {
		return panel;
	}
	/**
	 * Registers undo handling, popup menu and hotkeys.
	 */
	public void create() {
		// The undo listener attaches to the document set at this moment. A later setDocument would
		// leave it on the old one.
		getDocument().addUndoableEditListener(new Undoer(toolBar));
		// popupMenu exists only from here on, so the popup listener must not fire before create()
		// has run.
		popupMenu = toolBar.createPopupMenu();
		
		addMouseListener(new MouseListener(this));
		
		// hotkey mapping
		keymap = JTextComponent.addKeymap("HotkeyStylesMap", getKeymap());
		setKeymap(keymap);
		toolBar.updateKeymap(keymap);
	}
	/**
	 * Popup event listener
	 */
	protected static class MouseListener extends MouseAdapter {
		final DefaultArea area;
		
		protected MouseListener(DefaultArea area) {
			this.area = area;
		}
		
		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				area.popupMenu.show(e.getComponent(), e.getX(), e.getY());
			}
		}
		public void mousePressed(MouseEvent e) {
			mouseReleased(e);
		}
	}
}
