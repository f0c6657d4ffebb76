/*
 * Binds a value to a PreparedStatement parameter, or binds SQL NULL of the matching JDBC type when
 * the value counts as absent. For boxed numbers and dates, absent means null. Strings also treat
 * the empty string as absent, and the primitive variants treat zero and negative numbers as
 * absent.
 */
package com.bravetix.tlc.totals.db.helpers;

import com.bravetix.tlc.utils.DateFormatter;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDate;

public class ParamsVerifier {

	public static void setNullableString(PreparedStatement ps, int index, String field) throws SQLException {
		if (field == null || field.isEmpty()) {
			ps.setNull(index, Types.VARCHAR);
		} else {
			ps.setString(index, field);
		}
	}

	public static void setNullableLong(PreparedStatement ps, int index, Long field) throws SQLException {
		if (field == null) {
			ps.setNull(index, Types.BIGINT);
		} else {
			ps.setLong(index, field);
		}
	}

	public static void setNullableInt(PreparedStatement ps, int index, Integer field) throws SQLException {
		if (field == null) {
			ps.setNull(index, Types.INTEGER);
		} else {
			ps.setInt(index, field);
		}
	}

	/**
	 * For example, 0 and -5 both bind NULL while 7 binds 7, so a real zero cannot be stored
	 * through this method.
	 */
	public static void setNullableLongPrimitive(PreparedStatement ps, int index, long field) throws SQLException {
		if (field <= 0) {
			ps.setNull(index, Types.BIGINT);
		} else {
			ps.setLong(index, field);
		}
	}

	public static void setNullableIntPrimitive(PreparedStatement ps, int index, int field) throws SQLException {
		if (field <= 0) {
			ps.setNull(index, Types.INTEGER);
		} else {
			ps.setInt(index, field);
		}
	}
	
	public static void setNullableLocalDate(PreparedStatement ps, int index, LocalDate field) throws SQLException {
		if (field == null) {
			ps.setNull(index, Types.DATE);
		} else {
			ps.setDate(index, toSqlDate(field));
		}
	}
	
	/**
	 * Converts through DateFormatter.localDateToDate and copies that date's millisecond timestamp
	 * into a java.sql.Date.
	 */
	private static Date toSqlDate(LocalDate localDate) {
		return new Date(DateFormatter.localDateToDate(localDate).getTime());
	}

}
