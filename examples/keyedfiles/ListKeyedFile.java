package keyedfiles;

import com.calmenia.general.utils.ReadRandomKeyedFile;

/**
 * Example of the random-access keyed-file reader: prints each record of a keyed file as
 * "key|rest", in the order of the file's blocks, then the count.
 */
public class ListKeyedFile {

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: keyedfiles.ListKeyedFile <keyed file>");
			System.exit(2);
		}
		ReadRandomKeyedFile file = new ReadRandomKeyedFile(args[0]);
		try {
			int count = 0;
			byte[] record;
			while ((record = file.nextRecordArray()) != null) {
				String s = new String(record);
				System.out.println(s.substring(0, file.getKeyLen()) + "|" + s.substring(file.getKeyLen()));
				count++;
			}
			System.out.println(count + " records");
		} finally {
			file.close();
		}
	}
}
