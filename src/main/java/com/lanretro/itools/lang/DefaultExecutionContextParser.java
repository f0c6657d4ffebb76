package com.lanretro.itools.lang;

import java.util.StringTokenizer;
import java.util.Vector;

/**Parses stack traces printed in the form of current JVMs: one frame per line, reading
 * "at [module/]package.Class.method(File.java:line)", "(Native Method)" or "(Unknown Source)".
 * 
 * @see ExecutionContext
 */
class DefaultExecutionContextParser extends ExecutionContextParser {
	/**Level 0 is the frame that called <code>Debug.getExecutionContext</code>; the frames above it
	 * belong to <code>Debug</code>.  Without such a frame, level 0 is the first frame.  A level past
	 * the end of the trace leaves the "unknown" defaults.
	 */
	public void parse(String stackStr, int numLevels) {
		Vector frames = new Vector();
		StringTokenizer lines = new StringTokenizer(stackStr, "\r\n");
		while (lines.hasMoreTokens()) {
			String line = lines.nextToken().trim();
			if (line.startsWith("at ")) {
				frames.addElement(line.substring(3));
			}
		}
		int level = numLevels;
		for (int i = 0; i < frames.size(); i++) {
			if (((String) frames.elementAt(i)).indexOf("com.lanretro.itools.lang.Debug.getExecutionContext(") >= 0) {
				level = i + 1 + numLevels;
			}
		}
		if (level < 0 || level >= frames.size()) {
			return;
		}
		String frame = (String) frames.elementAt(level);
		int open = frame.indexOf('(');
		// A module or class loader name ends at the last '/' before the method.
		String name = frame.substring(frame.lastIndexOf('/', open) + 1, open);
		clazz = name.substring(0, name.lastIndexOf('.'));
		method = name.substring(name.lastIndexOf('.') + 1);
		String source = frame.substring(open + 1, frame.lastIndexOf(')'));
		int colon = source.lastIndexOf(':');
		if (colon >= 0) {
			file = source.substring(0, colon);
			line = Integer.parseInt(source.substring(colon + 1));
		} else if (source.indexOf(' ') < 0) {
			file = source;
		}
	}
}
