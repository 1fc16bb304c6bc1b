package com.jaldaro.wbb.wysiwyg.gui.editor.event;

import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Base for toolbar actions. It keeps the action name, the target area and the control whose state
 * the subclass reads.
 */
public abstract class AbstractActionListener extends HTMLEditorKit.HTMLTextAction {
	protected WysiwygArea textArea;
	protected JComponent component;
	
	protected String name;
	
	public AbstractActionListener(String name, WysiwygArea textArea, JComponent component) {
		super(name);
		this.name = name;
		this.textArea = textArea;
		this.component = component;
	}
	public abstract void actionPerformed(ActionEvent e);
	
	/**
	 * Applies the attribute set as character attributes.
	 * @param attributeSet attributes to apply
	 */
	protected void updateAttributeSet(MutableAttributeSet attributeSet) {
		updateAttributeSet(attributeSet, false);
	}
	/**
	 * Applies the attribute set and gives the focus back to the text area.
	 * @param attributeSet attributes to apply
	 * @param setParagraphAttributes true, if paragraph attributes are set
	 */
	protected void updateAttributeSet(MutableAttributeSet attributeSet, boolean setParagraphAttributes) {
		// Applies the attributes to the current selection or caret. Focus then returns so typing
		// continues after clicking the control.
		textArea.setAttributeSet(attributeSet, setParagraphAttributes);
		textArea.requestFocus();
	}
	
	/**
	 * @return name of the action
	 */
	public String getName() {
		return name;
	}
}
