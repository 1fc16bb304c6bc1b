package com.jaldaro.wbb.wysiwyg.gui.editor.window.dialog;

import com.jaldaro.wbb.wysiwyg.WYSIWYG;
import com.jaldaro.wbb.wysiwyg.gui.editor.bars.ContextMenuCreator;
import com.jaldaro.wbb.wysiwyg.gui.editor.event.ImageActionListener;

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
 * This class shows the insert-image-dialog and its components. 
 */
public class ImageDialog extends JDialog implements PropertyChangeListener {
	// option-pane
	private JOptionPane optionPane;
	
	// action handler
	private ImageActionListener action;
	
	// dialog panel
	private ImageDialogPanel panel;
	
	// wysiwyg-applet
	private WYSIWYG applet;
	
	/**
	 * Creates a new instance of ImageDialog.
	 */
	public ImageDialog(WYSIWYG applet, Frame frame, ImageActionListener action, String defaultSrc) {
		super(frame);
		
		this.action = action;
		this.applet = applet;
		// The panel must exist before setSource, which writes into its text field.
		panel = new ImageDialogPanel(this);
		
		setModal(true);
		setSource(defaultSrc);
		setTitle(applet.getLanguage(7));
		
		// create option-pane
		optionPane = new JOptionPane(panel, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
		optionPane.addPropertyChangeListener(this);
		setContentPane(optionPane);
		
		// show dialog
		pack();
		setResizable(true);
		// The dialog is modal, so this call blocks and the constructor returns only after the
		// dialog is hidden.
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
	 * Sets the default source-adress.
	 * 
	 * @param	src	source-adress
	 */
	public void setSource(String src) {
		panel.imageURL.setText(src);
	}
	
	/**
	 * Called, if a option was selected.
	 * 
	 * @param	e	event-data
	 */
	public void propertyChange(PropertyChangeEvent e) {
		String prop = e.getPropertyName();
		
		// Only events from this option pane while it is visible count, so the reset to
		// UNINITIALIZED_VALUE after hide() is ignored.
		if (isVisible() && (e.getSource() == optionPane) && ("value".equals(prop) || "inputValue".equals(prop))) {
			Object value = optionPane.getValue();
			// The value is reset at the end because the pane reports only changes. Without the
			// reset, pressing the same button again would fire nothing.
			if (value == JOptionPane.UNINITIALIZED_VALUE)
				return;
			
			// ok/cancel?
			if (((Integer) value).intValue() == JOptionPane.OK_OPTION) {
				// Any other button just clears the field and closes.
				String url = panel.imageURL.getText().trim();
				// Blank or whitespace-only input inserts nothing.
				if (!(url.equals("")))
					action.insertImage(url);
			}
			
			// reset dialog
			panel.imageURL.setText("");
			
			// now close dialog
			this.hide();
			
			// reset optionpane-value
			optionPane.setValue(JOptionPane.UNINITIALIZED_VALUE);
		}
	}
	
	/**
	 * This class is the content-pane of this dialog.
	 */
	private static class ImageDialogPanel extends JPanel {
		// textarea of dialog
		private JTextField imageURL;
		
		/** alternative to enclosing instance **/
		final ImageDialog imageDialog;
		
		// constructor
		ImageDialogPanel(ImageDialog dialog) {
			// Being static, the panel keeps its dialog explicitly and reads dialog.applet through
			// it.
			imageDialog = dialog;
			
			imageURL = new JTextField("");
			
			setLayout(new BorderLayout());
			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(dialog.applet.getLanguage(8)), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
			
			// add context-menu
			ContextMenuCreator.createContextMenu(imageURL, dialog.applet);
			
			// add components
			imageURL.setPreferredSize(new Dimension(300, 21));
			add(imageURL, BorderLayout.CENTER);
		}
	}
}
