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

	static int parse(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
