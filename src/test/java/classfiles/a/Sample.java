/*
 * Its members put into the class file a string and an int constant, an array field type, an
 * implemented interface, a generic constructor call, library method calls and a catch handler.
 */
package classfiles.a;

/** A class whose class file the class-file toolkit tests read. */
public class Sample implements Runnable {
	public static final String TOF_INCLUDE = "a.B;c.D";
	public static final int LIMIT = 42;
	private java.util.Date[] dates;

	public void run() {
		new java.util.Hashtable<String, String>();
	}

	static String greet(String name) {
		return "Hello, ".concat(name);
	}

	static String twice(int i) {
		return Integer.toString(i).concat(Character.toString(i));
	}

	static int parse(String s) throws NumberFormatException {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
