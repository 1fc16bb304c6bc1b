/*
 * Stand-in for the browser's JavaScript bridge (the Java plug-in's netscape.javascript.JSObject),
 * which no browser here provides. It holds only what the applet calls: the window of the page
 * that holds an applet, and calling one of that page's functions. The page stand-in registers its
 * window object for the applet it holds.
 */
package netscape.javascript;

import java.applet.Applet;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class JSObject {
	private static final Map windows = new WeakHashMap();
	
	/**
	 * Registers this object as the window of the page that holds the applet.
	 */
	protected JSObject(Applet applet) {
		synchronized (windows) {
			windows.put(applet, this);
		}
	}
	
	/**
	 * Runs one of the page's functions with the given arguments.
	 */
	public abstract Object call(String methodName, Object[] args);
	
	/**
	 * Returns the window of the page that holds the applet.
	 */
	public static JSObject getWindow(Applet applet) {
		synchronized (windows) {
			JSObject window = (JSObject) windows.get(applet);
			if (window == null) throw new IllegalStateException("no page holds this applet");
			return window;
		}
	}
}
