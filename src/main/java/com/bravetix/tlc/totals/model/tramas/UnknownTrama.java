package com.bravetix.tlc.totals.model.tramas;

public class UnknownTrama extends AbstractStoreTotalsTrama {

	public UnknownTrama(byte[] line) {
		super(line, PARSE_ARRAY);
	}

	/**
	 * Fallback layout: the type, then the remaining 507 as one field, so a line of any type still
	 * parses.
	 */
	public static final int[][] PARSE_ARRAY = {		
			/* num	byte	Tipo de registro */
			{			1, 		0},
			/* num	byte	resto del registro */
			{			507, 		0} 
			};
	
}
