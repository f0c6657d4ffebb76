package tofdemo;

/** Application packaged by TOFCreateTest. */
public class App {
	/** Plugin is only loaded by name: this marker makes TOFCreate take it too. */
	public static final String TOF_INCLUDE = "tofdemo.Plugin";
	/** A resource of the application, kept when TOFCreate's resource creation runs. */
	public static final String TOF_INCLUDE_RESOURCE = "tofdemo/prices.txt";

	public static void main(String[] args) throws Exception {
		System.out.println(new Helper() + " " + Class.forName(args[0]).getName());
		if (args.length > 1)
			new Gone();
	}
}
