package filemonitor;

import com.calmenia.general.utils.ProgressIndicator;
import com.calmenia.general.utils.io.NewFileMonitor;

/**
 * Example of the new-file monitor and the progress indicator: watches a folder for the given
 * number of seconds, printing each new file (which the monitor then moves to the second folder,
 * under a numbered name if that folder holds one of the same name), while a progress indicator
 * shows the part of the time gone by.
 */
public class WatchFolder {

	public static void main(String[] args) throws Exception {
		if (args.length != 3) {
			System.err.println("usage: filemonitor.WatchFolder <folder> <move to folder> <seconds>");
			System.exit(2);
		}
		int seconds = Integer.parseInt(args[2]);
		NewFileMonitor monitor = new NewFileMonitor(args[0], args[1], NewFileMonitor.MINIMUN_PERIOD);
		monitor.addNewFileListener(e -> System.out.println(
				"\rnew file: " + e.getNewFile().getName() + " (" + e.getNewFile().length() + " bytes)"));
		ProgressIndicator progress = new ProgressIndicator(System.out, 250, "=");
		monitor.start();
		progress.startDisplay();
		for (int i = 1; i <= seconds; i++) {
			Thread.sleep(1000);
			progress.setProgress(100 * i / seconds);
		}
		monitor.stop();
		System.out.println("done");
	}
}
