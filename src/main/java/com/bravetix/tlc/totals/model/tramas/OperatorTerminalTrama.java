/*
 * Describes an operator or terminal accounting record as a table of field widths, which
 * AbstractStoreTotalsTrama uses to cut the line. Each getter reads one field as a number by its
 * row index in that table. Row 0 is the 1-byte type, rows 1 to 44 are 10 bytes each, and the last
 * row holds the remaining 67 bytes, for 508 bytes in all. Field n therefore starts at byte 1 + 10
 * × (n − 1).
 */
package com.bravetix.tlc.totals.model.tramas;

/**
 * Accounting record of an operator (type 2) or a terminal (type 3). No layout of these records is
 * in the tree: this is this project's layout, the plainest the getters and the 508-byte record
 * allow: the type, then the 44 amounts and counts in the order of the getters, each 10 digits,
 * then the rest of the record.
 */
public class OperatorTerminalTrama extends AbstractStoreTotalsTrama {

	/**
	 * The line and this class's layout go to the base class, which does the field splitting.
	 */
	public OperatorTerminalTrama(byte[] line) {
		super(line, PARSE_ARRAY);
	}

	/**
	 * Rows are in byte order, and a row's index is the number the getters pass to getInfoNumeric.
	 */
	public static final int[][] PARSE_ARRAY = {
			/* type */ { 1, 0 },
			/*  1 */ { 10, 0 },
			/*  2 */ { 10, 0 },
			/*  3 */ { 10, 0 },
			/*  4 */ { 10, 0 },
			/*  5 */ { 10, 0 },
			/*  6 */ { 10, 0 },
			/*  7 */ { 10, 0 },
			/*  8 */ { 10, 0 },
			/*  9 */ { 10, 0 },
			/* 10 */ { 10, 0 },
			/* 11 */ { 10, 0 },
			/* 12 */ { 10, 0 },
			/* 13 */ { 10, 0 },
			/* 14 */ { 10, 0 },
			/* 15 */ { 10, 0 },
			/* 16 */ { 10, 0 },
			/* 17 */ { 10, 0 },
			/* 18 */ { 10, 0 },
			/* 19 */ { 10, 0 },
			/* 20 */ { 10, 0 },
			/* 21 */ { 10, 0 },
			/* 22 */ { 10, 0 },
			/* 23 */ { 10, 0 },
			/* 24 */ { 10, 0 },
			/* 25 */ { 10, 0 },
			/* 26 */ { 10, 0 },
			/* 27 */ { 10, 0 },
			/* 28 */ { 10, 0 },
			/* 29 */ { 10, 0 },
			/* 30 */ { 10, 0 },
			/* 31 */ { 10, 0 },
			/* 32 */ { 10, 0 },
			/* 33 */ { 10, 0 },
			/* 34 */ { 10, 0 },
			/* 35 */ { 10, 0 },
			/* 36 */ { 10, 0 },
			/* 37 */ { 10, 0 },
			/* 38 */ { 10, 0 },
			/* 39 */ { 10, 0 },
			/* 40 */ { 10, 0 },
			/* 41 */ { 10, 0 },
			/* 42 */ { 10, 0 },
			/* 43 */ { 10, 0 },
			/* 44 */ { 10, 0 },
			/* rest */ { 67, 0 }
			};

	/**
	 * Field 1 covers bytes 1 to 10, right after the type byte.
	 */
	public int getGrossPos() {
		return getInfoNumeric(1);
	}

	public int getGrossNeg() {
		return getInfoNumeric(2);
	}

	/**
	 * Field 3 covers bytes 21 to 30: 1 + 10 × 2 = 21.
	 */
	public int getNumTrans() {
		return getInfoNumeric(3);
	}

	public int getAmtSale() {
		return getInfoNumeric(4);
	}

	public int getAmtCancel() {
		return getInfoNumeric(5);
	}

	public int getAmtDeposits() {
		return getInfoNumeric(6);
	}

	public int getAmtDepositCancel() {
		return getInfoNumeric(7);
	}

	public int getAmtDepositReturn() {
		return getInfoNumeric(8);
	}

	public int getRefounds() {
		return getInfoNumeric(9);
	}

	public int getDiscounts() {
		return getInfoNumeric(10);
	}

	public int getAmtMirsa() {
		return getInfoNumeric(11);
	}

	public int getAmtMirpy() {
		return getInfoNumeric(12);
	}

	/**
	 * The loans are fields 13 to 20, bytes 121 to 200.
	 */
	public int getAmtCashLoan() {
		return getInfoNumeric(13);
	}

	public int getAmtCheckLoan() {
		return getInfoNumeric(14);
	}

	public int getAmtFoodsLoan() {
		return getInfoNumeric(15);
	}

	public int getAmtMisc1Loan() {
		return getInfoNumeric(16);
	}

	public int getAmtMisc2Loan() {
		return getInfoNumeric(17);
	}

	public int getAmtMisc3Loan() {
		return getInfoNumeric(18);
	}

	public int getAmtManufLoan() {
		return getInfoNumeric(19);
	}

	public int getAmtStoreLoan() {
		return getInfoNumeric(20);
	}

	/**
	 * The pickups are fields 21 to 28, bytes 201 to 280.
	 */
	public int getAmtCashPickup() {
		return getInfoNumeric(21);
	}

	public int getAmtCheckPickup() {
		return getInfoNumeric(22);
	}

	public int getAmtFoodsPickup() {
		return getInfoNumeric(23);
	}

	public int getAmtMisc1Pickup() {
		return getInfoNumeric(24);
	}

	public int getAmtMisc2Pickup() {
		return getInfoNumeric(25);
	}

	public int getAmtMisc3Pickup() {
		return getInfoNumeric(26);
	}

	public int getAmtManufPickup() {
		return getInfoNumeric(27);
	}

	public int getAmtStorePickup() {
		return getInfoNumeric(28);
	}

	/**
	 * The counted amounts are fields 29 to 36, bytes 281 to 360.
	 */
	public int getAmtCashCounted() {
		return getInfoNumeric(29);
	}

	public int getAmtCheckCounted() {
		return getInfoNumeric(30);
	}

	public int getAmtFoodsCounted() {
		return getInfoNumeric(31);
	}

	public int getAmtMisc1Counted() {
		return getInfoNumeric(32);
	}

	public int getAmtMisc2Counted() {
		return getInfoNumeric(33);
	}

	public int getAmtMisc3Counted() {
		return getInfoNumeric(34);
	}

	public int getAmtManufCounted() {
		return getInfoNumeric(35);
	}

	public int getAmtStoreCounted() {
		return getInfoNumeric(36);
	}

	/**
	 * The net amounts are fields 37 to 44, bytes 361 to 440.
	 */
	public int getAmtCashNet() {
		return getInfoNumeric(37);
	}

	public int getAmtCheckNet() {
		return getInfoNumeric(38);
	}

	public int getAmtFoodsNet() {
		return getInfoNumeric(39);
	}

	public int getAmtMisc1Net() {
		return getInfoNumeric(40);
	}

	public int getAmtMisc2Net() {
		return getInfoNumeric(41);
	}

	public int getAmtMisc3Net() {
		return getInfoNumeric(42);
	}

	public int getAmtManufNet() {
		return getInfoNumeric(43);
	}

	/**
	 * Field 44 ends at byte 440. The remaining 67 bytes, row 45, are read by no getter.
	 */
	public int getAmtStoreNet() {
		return getInfoNumeric(44);
	}
}
