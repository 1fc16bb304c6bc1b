package com.jaldaro.wbb.wysiwyg;

import com.jaldaro.wbb.wysiwyg.gui.editor.document.SourceArea;
import com.jaldaro.wbb.wysiwyg.gui.editor.document.WysiwygArea;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import page.PostPage;

/**
 * The applet opened by the post page stand-in, and what a user does with it.
 */
class Page {
	final WYSIWYG applet;
	final WysiwygArea wysiwyg;
	final SourceArea source;
	final JTabbedPane tabs;
	
	Page(String message) {
		applet = PostPage.open(message);
		wysiwyg = find(applet, WysiwygArea.class);
		source = find(applet, SourceArea.class);
		tabs = find(applet, JTabbedPane.class);
	}
	
	void close() {
		applet.getFrame().dispose();
	}
	
	/**
	 * Runs on the event thread and waits for it; what it throws is thrown here.
	 */
	static void edt(Runnable runnable) {
		try {
			SwingUtilities.invokeAndWait(runnable);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
			throw (Error) e.getCause();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
	
	static <T> T find(Container container, Class<T> type) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) return type.cast(component);
			if (component instanceof Container) {
				T found = find((Container) component, type);
				if (found != null) return found;
			}
		}
		return null;
	}
	
	/**
	 * @return the button of the shown tab's tool bar that has the tool tip
	 */
	AbstractButton button(String toolTip) {
		return button((Container) tabs.getSelectedComponent(), toolTip);
	}
	
	private static AbstractButton button(Container container, String toolTip) {
		for (Component component : container.getComponents()) {
			if (component instanceof AbstractButton && toolTip.equals(((AbstractButton) component).getToolTipText())) return (AbstractButton) component;
			if (component instanceof Container) {
				AbstractButton found = button((Container) component, toolTip);
				if (found != null) return found;
			}
		}
		return null;
	}
	
	/**
	 * Clicks the button as a user does, leaving the event thread free for the modal dialog it opens.
	 */
	void clickLater(final String toolTip) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button(toolTip).doClick();
			}
		});
	}
	
	/**
	 * @return the dialog that the applet has opened
	 */
	static Window dialog() throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) return window;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("no dialog opened");
	}
	
	/**
	 * Types the text into the open dialog and presses OK.
	 */
	static void answerDialog(final String text) throws InterruptedException {
		final Window dialog = dialog();
		edt(new Runnable() {
			public void run() {
				find(dialog, JTextField.class).setText(text);
				find(dialog, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
			}
		});
	}
	
	/**
	 * A key pressed and released as the keyboard sends it, with its typed character.
	 */
	static void key(Component target, int code, char character, int modifiers) {
		long when = System.currentTimeMillis();
		target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_PRESSED, when, modifiers, code, character));
		if (character != KeyEvent.CHAR_UNDEFINED) target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_TYPED, when, modifiers, KeyEvent.VK_UNDEFINED, character));
		target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_RELEASED, when, modifiers, code, character));
	}
}
