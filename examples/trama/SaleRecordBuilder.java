package trama;

import com.calmenia.general.utils.TramaBuilder;

/**
 * Example of TramaBuilder: writes src/trama/SaleRecord.java, under the current folder, a Trama
 * class for a fixed-length sale record of three fields: the item (10 characters), the amount (7
 * digits, 2 of them decimals) and a paid flag (1 digit, 0 or 1).
 */
public class SaleRecordBuilder extends TramaBuilder {

	public int[][] getParseArray() {
		return new int[][] {
			{ 10, 1 },		// text
			{ 7, 0, 2 },	// number with 2 decimals
			{ 1, 0, -2 },	// flag
		};
	}

	public String getClassName() {
		return "SaleRecord";
	}

	public String[] getFieldNames() {
		return new String[] { "item", "amount", "paid" };
	}

	public char getSeparator() {
		return 0;
	}

	public static void main(String[] args) throws Exception {
		new SaleRecordBuilder().buildClass();
		System.out.println("wrote SRC/TRAMA/SALERECORD.JAVA");
	}
}
