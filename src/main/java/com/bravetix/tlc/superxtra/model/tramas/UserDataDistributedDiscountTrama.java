package com.bravetix.tlc.superxtra.model.tramas;

import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

public class UserDataDistributedDiscountTrama extends UserDataReservedTrama {

	private static final long serialVersionUID = 2311218610975267482L;
	/**
	 * Three-row layout against which the incoming record is read.
	 */
	public static final int[][] PARSE_ARRAY = {
			{1, 1},		//Primer byte del descuento
			{99, 1},	//Codigo saldo distribuido
			{99, 0},	//Reservados para futuras versiones
			};
	
	/**
	 * There is no default constructor here, so a record is always required.
	 */
	public UserDataDistributedDiscountTrama(byte[] record) {
		super(record, PARSE_ARRAY);
	
	}
	

}
