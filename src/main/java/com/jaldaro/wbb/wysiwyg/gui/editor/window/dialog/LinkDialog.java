package com.jaldaro.wbb.wysiwyg.gui.editor.window.dialog;

import com.jaldaro.wbb.wysiwyg.WYSIWYG;
import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ContextMenuCreator;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.LinkActionListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This dialog allows the user to enter the adress for the
 * select text.
 */
public class LinkDialog extends JDialog implements PropertyChangeListener {
	// option-pane
	private JOptionPane optionPane;
	
	// action handler
	private LinkActionListener action;
	
	// dialog panel
	private LinkDialogPanel panel;
	
	// wysiwyg-applet
	private WYSIWYG applet;
	
	/**
	 * Creates a new instance of LinkDialog.
	 */
	public LinkDialog(WYSIWYG applet, Frame frame, LinkActionListener action) {
		super(frame);
		
		this.action = action;
		this.applet = applet;
		
		setModal(true);
		setTitle(applet.getLanguage(4));
		
		// The panel constructor reads dialog.action and dialog.applet, so both must be assigned
		// before this line.
		panel = new LinkDialogPanel(this);
		
		// create option-pane
		optionPane = new JOptionPane(panel, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
		optionPane.addPropertyChangeListener(this);
		setContentPane(optionPane);
		
		// show dialog
		pack();
		setResizable(true);
		// Modal dialog: this blocks until the dialog is hidden, so the constructor returns after
		// the user's choice.
		setVisible(true);
	}
	
	/**
	 * Returns the JOptionPane object.
	 * 
	 * @return	option-pane
	 */
	public JOptionPane getOptionPane() {
		return optionPane;
	}
	
	/**
	 * Called, if a option was selected.
	 * 
	 * @param	e	event-data
	 */
	public void propertyChange(PropertyChangeEvent e) {
		String prop = e.getPropertyName();
		
		// Ignores events while hidden, including the one fired by resetting the value after
		// hide().
		if (isVisible() && (e.getSource() == optionPane) && ("value".equals(prop) || "inputValue".equals(prop))) {
			Object value = optionPane.getValue();
			// The reset to UNINITIALIZED_VALUE lets a repeated press of the same button register
			// as a change.
			if (value == JOptionPane.UNINITIALIZED_VALUE)
				return;
			
			// ok/cancel?
			if (((Integer) value).intValue() == JOptionPane.OK_OPTION) {
				// Cancel just clears the field and closes.
				String url = panel.url.getText().trim();
				// Blank or whitespace-only input inserts no link.
				if (!(url.equals("")))
					action.insertLink(url);
			}
			
			// reset dialog
			panel.url.setText("");
			
			// now close dialog
			this.hide();
			
			// reset optionpane-value
			optionPane.setValue(JOptionPane.UNINITIALIZED_VALUE);
		}
	}
	
	/**
	 * Creates the content-pane of this dialog.
	 */
	private static class LinkDialogPanel extends JPanel {
		// textarea of dialog
		private JTextField url;
		
		/** alternative to enclosing instance **/
		final LinkDialog linkDialog;
		
		// constructor
		LinkDialogPanel(LinkDialog dialog) {
			linkDialog = dialog;
			
			url = new JTextField("");
			
			setLayout(new BorderLayout());
			
			String title;
			// Only an action named "email" gets title text 5; every other name gets text 6.
			if (dialog.action.getName().equals("email"))
				title = dialog.applet.getLanguage(5);
			else
				title = dialog.applet.getLanguage(6);
			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(title), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
			
			// add context-menu
			ContextMenuCreator.createContextMenu(url, dialog.applet);
			
			// add components
			url.setPreferredSize(new Dimension(300, 21));
			add(url, BorderLayout.CENTER);
		}
	}
}
