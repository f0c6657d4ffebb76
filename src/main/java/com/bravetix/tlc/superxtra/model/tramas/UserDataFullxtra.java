package com.bravetix.tlc.superxtra.model.tramas;

import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

public class UserDataFullxtra extends UserDataReservedTrama {

	private static final long serialVersionUID = -7936147574166659204L;
	public static final int[][] PARSE_ARRAY = {
			{1, 1},		//Error Type que devuelve el servidor Fullxtra
			{99, 1},	//Codigo de error
			{99, 0},	//Reservados para futuras versiones
			{99, 0},	
			{99, 0},
			{99, 0},
			{99, 0}};
	
	/**
	 * There is no default constructor, so a record parsed against this seven-row layout is always
	 * required.
	 */
	public UserDataFullxtra(byte[] record) {
		super(record, PARSE_ARRAY);
	
	}
	
}
