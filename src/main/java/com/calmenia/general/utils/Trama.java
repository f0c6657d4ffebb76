package com.calmenia.general.utils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Vector;

/**
 * Splits a text record into fields, either at a separator or by the fixed field lengths of the
 * parse array: the String counterpart of TramaBytes. Each parse array row is {length, type} or
 * {length, TYPE_NUMBER, decimals}; a number field holds its digits with the decimals implied.
 */
public class Trama implements Serializable {
	
	/* initializers */
	
	public static final int TYPE_NUMBER = 0;
	public static final int TYPE_STRING = 1;
	
	/* fields */
	
	private String[] data;
	
	protected int[][] parseArray;
	
	/**
	 * When set (not zero), setData(String) splits the record at this char.
	 */
	private char separator;
	
	/* constructors */
	
	public Trama(int[][] pParseArray) {
		this(pParseArray, "");
	}
	
	public Trama(int[][] pParseArray, char pSeparator) {
		this(pParseArray, "", pSeparator);
	}
	
	public Trama(int[][] pParseArray, String pData) {
		this(pParseArray, pData, (char) 0);
	}
	
	public Trama(int[][] pParseArray, String pData, char pSeparator) {
		this.parseArray = pParseArray;
		this.separator = pSeparator;
		setData(pData);
	}
	
	/* {Content Parser} */
	
	/**
	 * Cuts the record at the fixed lengths, or at the separator when there is one. Bytes left after
	 * the last length make one more field; missing fields are empty.
	 */
	public void setData(String pData) {
		if ( separator != 0 ) {
			setDelimitedData(pData, String.valueOf(separator));
			return;
		}
		Vector fields_ = new Vector();
		int firstPos_ = 0;
		for ( int i = 0; i < parseArray.length; i++ ) {
			int lastPos_ = Math.min(pData.length(), firstPos_ + parseArray[i][0]);
			fields_.addElement(pData.substring(Math.min(firstPos_, lastPos_), lastPos_));
			firstPos_ = lastPos_;
		}
		if ( firstPos_ < pData.length() ) {
			fields_.addElement(pData.substring(firstPos_));
		}
		setFields(fields_);
	}
	
	/**
	 * Cuts the record at each occurrence of pDelim. A trailing delimiter adds no empty field.
	 */
	public void setDelimitedData(String pData, String pDelim) {
		Vector fields_ = new Vector();
		int firstPos_ = 0;
		int pos_;
		while ( ( pos_ = pData.indexOf(pDelim, firstPos_) ) > -1 ) {
			fields_.addElement(pData.substring(firstPos_, pos_));
			firstPos_ = pos_ + pDelim.length();
		}
		if ( firstPos_ < pData.length() ) {
			fields_.addElement(pData.substring(firstPos_));
		}
		setFields(fields_);
	}
	
	private void setFields(Vector pFields) {
		/* completamos */
		while ( pFields.size() < parseArray.length ) {
			pFields.addElement("");
		}
		data = new String[pFields.size()];
		pFields.copyInto(data);
	}
	
	/* {getData} */
	
	/**
	 * The field as it stands in the record; out-of-range positions yield an empty string.
	 */
	public String getData(int pPosition) {
		if ( pPosition > -1 && pPosition < data.length ) {
			return data[pPosition];
		}
		return "";
	}
	
	/**
	 * A number field's value with its implied decimals: "001250" with 2 decimals gives 12.5. An
	 * empty field gives 0.
	 */
	public double getNumericalValue(int pPosition) {
		String str_ = getData(pPosition).trim();
		if ( str_.length() == 0 ) {
			return 0;
		}
		return Double.parseDouble(str_) / Math.pow(10, getDecimals(pPosition));
	}
	
	private int getDecimals(int pPosition) {
		if ( pPosition < 0 || pPosition >= parseArray.length || parseArray[pPosition].length < 3 ) {
			return 0;
		}
		return Math.max(0, parseArray[pPosition][2]);
	}
	
	/**
	 * The index a subclass holds for the field as its constant INDEX_<NAME>, or -1 when it holds
	 * none.
	 */
	public int getSequence(String pFieldName) {
		for ( Class class_ = getClass(); class_ != null; class_ = class_.getSuperclass() ) {
			try {
				Field field_ = class_.getDeclaredField("INDEX_" + pFieldName.toUpperCase());
				field_.setAccessible(true);
				return field_.getInt(null);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				return -1;
			}
		}
		return -1;
	}
	
	/* {set} */
	
	/**
	 * A string field is left-aligned and space-filled to its length, and cut to it.
	 */
	public void setData(String pValue, int pPosition) {
		if ( pPosition > -1 && pPosition < data.length ) {
			int len_ = pPosition < parseArray.length ? parseArray[pPosition][0] : 0;
			data[pPosition] = len_ > 0 ? StringFormatter.align(pValue, len_, ' ', 1, len_) : pValue;
		}
	}
	
	/**
	 * A number is written without its implied decimals, right-aligned and zero-filled to the
	 * field's length; a longer one keeps its rightmost digits.
	 */
	public void setData(long pValue, int pPosition) {
		if ( pPosition > -1 && pPosition < data.length ) {
			String digits_ = String.valueOf(Math.abs(pValue));
			int len_ = pPosition < parseArray.length ? parseArray[pPosition][0] : 0;
			if ( len_ > 0 ) {
				int room_ = pValue < 0 ? len_ - 1 : len_;
				digits_ = StringFormatter.align(digits_, room_, '0', 0, Integer.MAX_VALUE);
				digits_ = digits_.substring(digits_.length() - room_);
			}
			data[pPosition] = ( pValue < 0 ? "-" : "" ) + digits_;
		}
	}
	
	public void setData(int pValue, int pPosition) {
		setData((long) pValue, pPosition);
	}
	
	public void setData(double pValue, int pPosition) {
		setData(Math.round(pValue * Math.pow(10, getDecimals(pPosition))), pPosition);
	}
	
	public void setData(boolean pValue, int pPosition) {
		setData(pValue ? 1L : 0L, pPosition);
	}
}
