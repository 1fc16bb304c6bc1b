/*
 * Stand-in for the forum's post page and the browser that shows it, which no browser here can do
 * for a Java applet. It does the host's part and no more: a window that holds the applet at a fixed
 * size, the applet's parameters, init() and start() as a browser calls them, and the page's
 * functions that the applet calls (getHiddenText, submitForm). Under the applet stand the page's
 * own controls: a button per smilie, Reset and Submit.
 *
 * Start: java --limit-modules java.desktop -cp <classpath> page.PostPage [message file]
 */
package page;

import com.jaldaro.wbb.wysiwyg.WYSIWYG;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import netscape.javascript.JSObject;

public class PostPage extends JSObject implements AppletStub {
	/** The applet's labels, getLanguage(1) to getLanguage(29). */
	static final String LANGUAGES = "Loading the editor...|WYSIWYG|Source|Insert link|E-mail address"
		+ "|Web address (URL)|Insert image|Image address (URL)|Font colour|Choose a colour|Cut|Copy"
		+ "|Paste|Undo|Redo|Bold|Italic|Underline|Align left|Align centre|Align right|Numbered list"
		+ "|Bulleted list|E-mail link|Hyperlink|Image|Quote|Code|PHP";
	/** Smilie codes and the names of their pictures in smilies/. */
	static final String[][] SMILIES = { { ":)", "smile" }, { ";)", "wink" }, { ":D", "biggrin" } };
	
	private final WYSIWYG applet;
	private final String message;
	private final Hashtable parameters = new Hashtable();
	
	private PostPage(WYSIWYG applet, String message) {
		super(applet);
		this.applet = applet;
		this.message = message;
		
		parameters.put("languages", LANGUAGES);
		parameters.put("bgcolor", "#f2f3f5");
		StringBuffer smilies = new StringBuffer();
		for (int i = 0; i < SMILIES.length; i++) {
			URL icon = PostPage.class.getResource("smilies/" + SMILIES[i][1] + ".gif");
			if (i > 0) smilies.append("^@~|");
			smilies.append(SMILIES[i][0]).append("^@~|").append(icon).append("^@~|").append(SMILIES[i][1]);
		}
		parameters.put("smilies", smilies.toString());
	}
	
	/**
	 * Shows the page with the message in its hidden field and starts the applet on it, as the
	 * browser does; returns the started applet.
	 */
	public static WYSIWYG open(String message) {
		final WYSIWYG applet = new WYSIWYG();
		final PostPage page = new PostPage(applet, message);
		applet.setStub(page);
		applet.setPreferredSize(new Dimension(760, 420));
		
		JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (int i = 0; i < SMILIES.length; i++) {
			final String code = SMILIES[i][0];
			controls.add(button(code, new Runnable() {
				public void run() {
					applet.insertSmilie(code);
				}
			}));
		}
		controls.add(button("Reset", new Runnable() {
			public void run() {
				applet.reset();
			}
		}));
		controls.add(button("Submit", new Runnable() {
			public void run() {
				page.call("submitForm", null);
			}
		}));
		
		JFrame frame = new JFrame("New post");
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.getContentPane().add(applet, BorderLayout.CENTER);
		frame.getContentPane().add(controls, BorderLayout.SOUTH);
		frame.pack();
		frame.setVisible(true);
		
		applet.init();
		applet.start();
		return applet;
	}
	
	/**
	 * A page control; the browser runs the page's script, and with it the calls into the applet, on
	 * a thread of its own, not on the event thread.
	 */
	private static JButton button(String label, final Runnable script) {
		JButton button = new JButton(label);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new Thread(script, "page script").start();
			}
		});
		return button;
	}
	
	/**
	 * The page's functions: getHiddenText gives the message to edit; submitForm posts the form,
	 * which reads the message back from the applet and prints it.
	 */
	public Object call(String methodName, Object[] args) {
		if ("getHiddenText".equals(methodName)) return message;
		if ("submitForm".equals(methodName)) {
			System.out.println("posted message (" + applet.getTextLength() + " characters):");
			System.out.println(applet.getText());
			return null;
		}
		throw new IllegalArgumentException("the page has no function " + methodName);
	}
	
	public String getParameter(String name) {
		return (String) parameters.get(name);
	}
	
	public boolean isActive() {
		return true;
	}
	
	public URL getDocumentBase() {
		try {
			return new File(".").toURI().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}
	
	public URL getCodeBase() {
		return getDocumentBase();
	}
	
	public AppletContext getAppletContext() {
		return null;
	}
	
	public void appletResize(int width, int height) {
	}
	
	/**
	 * Opens the page; the message to edit is read from the file named first, empty when none.
	 */
	public static void main(String[] args) throws IOException {
		String message = "";
		if (args.length > 0 && args[0].length() > 0) {
			message = new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8");
		}
		open(message);
	}
}
