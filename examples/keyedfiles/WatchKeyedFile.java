package keyedfiles;

import com.calmenia.general.utils.pos.KeyedFileChangingMonitor;

/**
 * Example of the keyed-file change monitor: polls a keyed file's control record for the given
 * number of seconds and prints each change event (records added, updated or deleted since the
 * last one; the first poll reports an addition).
 */
public class WatchKeyedFile {

	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("usage: keyedfiles.WatchKeyedFile <keyed file> <seconds>");
			System.exit(2);
		}
		KeyedFileChangingMonitor monitor = new KeyedFileChangingMonitor(args[0], 500);
		monitor.addKeyedFileChangedListener(e -> System.out.println(e));
		Thread poller = new Thread(monitor::startMonitor);
		poller.start();
		Thread.sleep(Long.parseLong(args[1]) * 1000);
		monitor.stopMonitor();
		poller.join();
		System.out.println("done");
	}
}
