/*
 * Three static entry points, each runnable on its own, try out small pieces of the program. main2
 * reads the fields of a binary control file in order, main3 parses a timestamp and shifts it back
 * one hour, and main compares a Long with -1. Only main runs when the class is launched; main2 and
 * main3 run only when called by name.
 */
package com.bravetix.tlc;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;

public class Test {

	public static void main2(String[] args) throws IOException {
		
		FileInputStream fis_ = null;
		DataInputStream dis_ = null;
		
		fis_ = new FileInputStream("./data/TLOGSEND.CTR");
		dis_ = new DataInputStream(fis_);
		try {
		
		// The reads must follow the exact order the file was written in: a UTF string, three
		// longs, a second UTF string, then one byte.
		String filename = dis_.readUTF();

		long executionNumber = dis_.readLong();
		long dateTime = dis_.readLong();
		long salesPeriod = dis_.readLong();
		
		System.out.println(salesPeriod);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
		sdf.setCalendar(Calendar.getInstance());
		
		// dateTime is taken as epoch milliseconds and printed as two-digit year, month and day in
		// the default time zone.
		String fecha = sdf.format(new Date(dateTime));
		System.out.println(fecha);
		
		filename = dis_.readUTF();
		byte opCode = dis_.readByte();
		} finally {
			dis_.close();
		}
	}

	public static void main3(String[] args) throws IOException, ParseException {
		
		Date transactionDate = new SimpleDateFormat("yyMMdd HH:mm").parse("211001 11:30");
		System.out.println(transactionDate);
		Calendar transactionDateTime = Calendar.getInstance();
		transactionDateTime.setTime(transactionDate);
		// Adding minus 3600 seconds moves the parsed 11:30 back to 10:30 on the same day.
		transactionDateTime.add(Calendar.SECOND, 60 * 60 * -1);
		
		LocalDateTime res = LocalDateTime.ofInstant(transactionDateTime.getTime().toInstant(), ZoneId.systemDefault());
		System.out.println(res);
		
		System.out.println(transactionDateTime.getTime());
	}
	
	public static void main(String[] args) {
		
		Long l = null;
		
		// Comparing with -1 unboxes l, so with l null this line throws NullPointerException before
		// anything is printed.
		System.out.println(l != -1);
	}
}
