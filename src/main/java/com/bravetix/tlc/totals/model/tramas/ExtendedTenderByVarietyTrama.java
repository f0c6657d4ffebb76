package com.bravetix.tlc.totals.model.tramas;

/**
 * Accounting record of the extended tenders by variety (types 4 to B). No layout of these records is in the tree and no caller reads its fields: this is this
 * project's layout, the type, then the other 507 bytes as one field.
 */
public class ExtendedTenderByVarietyTrama extends AbstractStoreTotalsTrama {

	public ExtendedTenderByVarietyTrama(byte[] line) {
		super(line, PARSE_ARRAY);
	}

	public static final int[][] PARSE_ARRAY = {
			{ 1, 0 },
			{ 507, 0 }
			};
}
