package testutil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Runs a program's main in this JVM and returns what it printed on stdout and stderr. */
public final class Console {

	public interface Main {
		void run() throws Exception;
	}

	public final String out;
	public final String err;

	private Console(String out, String err) {
		this.out = out;
		this.err = err;
	}

	public static Console run(Main main) throws Exception {
		PrintStream oldOut = System.out, oldErr = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		System.setErr(new PrintStream(err, true));
		try {
			main.run();
		} finally {
			System.setOut(oldOut);
			System.setErr(oldErr);
		}
		return new Console(out.toString().replace("\r", ""), err.toString().replace("\r", ""));
	}
}
