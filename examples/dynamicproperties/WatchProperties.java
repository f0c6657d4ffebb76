package dynamicproperties;

import com.calmenia.general.utils.DynamicPropertiesProvider;

/**
 * Example of the dynamic properties provider: prints a property of a file every second for the
 * given number of seconds; the provider reads the file again whenever it changes (unless it
 * sets DEACTIVATE_DYNAMIC=true), and a file that isn't at the path is looked for in the current
 * folder.
 */
public class WatchProperties extends DynamicPropertiesProvider {

	private final String source;

	public WatchProperties(String source) {
		this.source = source;
	}

	@Override
	protected String getSource() {
		return source;
	}

	@Override
	protected void refreshParameters() {
		System.out.println("(reading " + source + ")");
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 3) {
			System.err.println("usage: dynamicproperties.WatchProperties <properties file> <key> <seconds>");
			System.exit(2);
		}
		WatchProperties props = new WatchProperties(args[0]);
		for (int i = Integer.parseInt(args[2]); i > 0; i--) {
			System.out.println(args[1] + "=" + props.getParameter(args[1]));
			Thread.sleep(1000);
		}
	}
}
