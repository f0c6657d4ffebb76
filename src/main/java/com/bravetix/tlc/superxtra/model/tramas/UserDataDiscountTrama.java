/*
 * Declares a nine-field layout for a discount record held in user data and hands the PARSE_ARRAY
 * table to UserDataReservedTrama to parse a given record or a default one.
 */
package com.bravetix.tlc.superxtra.model.tramas;

import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

public class UserDataDiscountTrama extends UserDataReservedTrama {

	private static final long serialVersionUID = 7325025115709628798L;
	public static final int[][] PARSE_ARRAY = {
			{1, 1},		//Primer byte del descuento
			{99, 1},	//Codigo del descuento
			{99, 0},	//Reservados para futuras versiones
			{99, 0},	
			{99, 0},
			{99, 0},
			{99, 0},
			{99, 0},
			{99, 0},
			};
	
	public UserDataDiscountTrama(byte[] record) {
		super(record, PARSE_ARRAY);
	
	}

	// Default trama
		public UserDataDiscountTrama() {
			super(getDefaultArray(PARSE_ARRAY.length), PARSE_ARRAY);
			
			// After the default array is parsed, field index 0 is overwritten with "99".
			setInfo("99", 0);
		}
	

}
