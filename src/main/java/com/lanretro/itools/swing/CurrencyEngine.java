/*
 * Edits and formats currency text held in caller-supplied StringBuffers. processKey, paste and cut
 * apply an edit to the buffer and return the caret position to use, initDisplay prepares a value
 * for editing, postFormat renders it with the currency symbol and grouping separators, and
 * compress drops trailing zero decimals. Every numeric conversion goes through scale, which parses
 * with one shared static DecimalFormat and rounds half-up to _digitsAfterDecimal. In ATM mode
 * normalize keeps the decimal point a fixed number of digits from the end, so typed digits push in
 * from the right.
 */
package com.lanretro.itools.swing;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/** <p>Formats and edits currency values, building on DecimalFormat.</p>
 *
 */

public class CurrencyEngine {
	boolean		_commas			     = true;
	boolean		_currencySymbolLeads = true;
	/**
	 * When true, the decimal point stays fixed and digits shift in from the right, and the left
	 * and right keys skip over the point.
	 */
	boolean		_ATMmode		     = false;
	String		_currencySymbol	     = "$";
	char		_decimalPoint	     = getDefaultDecimalSeparator();
	char		_separator		     = getDefaultGroupingSeparator();
	/**
	 * Scale that scale rounds to, and the number of places from the end at which normalize puts
	 * the decimal point.
	 */
	int			_digitsAfterDecimal  = 2;
	// we need this to get the default decimal point
	private static DecimalFormat defDecimalFormat = (DecimalFormat)NumberFormat.getNumberInstance();
	static { defDecimalFormat.setParseBigDecimal(true); }

	private static boolean debug;

	public CurrencyEngine() {
		this (getDefaultDecimalSeparator(), getDefaultGroupingSeparator());
	}
	
	public CurrencyEngine(char decimal, char separator) {
		setDecimalPoint(decimal);
		setSeparator(separator);
	}

	/**
	 * Removes the range from selectionStart up to selectionEnd by writing the shortened text in
	 * front of the old contents and cutting the buffer to the new length; an empty or reversed
	 * range leaves the buffer untouched.
	 */
	void clearSelectedText (int selectionStart, int selectionEnd, StringBuffer sb, boolean normalize) {
		// adjust length if appropriate and positional cursor if necessary
		int diff = selectionEnd - selectionStart;
		if (diff > 0) {
			String temp = sb.toString(), temp1;
			temp1 = temp.substring(0, selectionStart);
			temp = temp1 + temp.substring(selectionEnd);
			int length = sb.length();
			sb.insert(0, temp);
			sb.setLength(length - diff);
			// normalize for new render
			if (_ATMmode && normalize) { normalize (sb); }
		}
	}
	
	/**
	 * After scaling, crops the longest run of trailing zero decimals, and the decimal point too
	 * when every decimal is zero: with two digits "12.50" becomes "12.5" and "12.00" becomes "12".
	 */
	public String compress (String targetS) {
		StringBuffer sb = new StringBuffer(targetS);
		scale (sb);
		String cents = sb.toString();
		for (int i = _digitsAfterDecimal; i >= 1; i--) {
			boolean cropIt = true;
			for (int j = (cents.length() - i); j < cents.length(); j++){
				if (cents.charAt(j) != '0') { 
					cropIt = false;
					break;
				}
			}
			if (cropIt) {
				return cents.substring(0, cents.length() - i - ((i == _digitsAfterDecimal) ? 1 : 0));
			}
		}
		// if no trailing zeros could be cropped then use scaled value
		return cents;
	}

	public void cut (StringBuffer blob, int selectionStart, int selectionEnd) {
		clearSelectedText(selectionStart, selectionEnd, blob, true);
	}

	/**
	 * Positions outside the text are ignored rather than throwing.
	 */
	void deleteChar (StringBuffer sb, int posToDel) {
		int length = sb.length();
		if (posToDel < 0 || posToDel >= length) { return; }
		String temp = sb.toString(), temp1;
		temp1 = temp.substring(0, posToDel);
		temp = temp1 + ((posToDel < length - 1) ? temp.substring(posToDel + 1) : "");
		sb.insert(0, temp);
		sb.setLength(length - 1);
	}
	
	public boolean getATMmode() { return _ATMmode; }
	public boolean getCommas() { return _commas; }
	public boolean getCurrencyLeading() { return _currencySymbolLeads; }
	public String getCurrencySymbol() { return _currencySymbol; }
	public char getDecimalPoint() { return _decimalPoint; }
	public static char getDefaultDecimalSeparator() { return defDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator(); }
	public static char getDefaultGroupingSeparator() { return defDecimalFormat.getDecimalFormatSymbols().getGroupingSeparator(); }
	public int getDigitsAfterDecimal() { return _digitsAfterDecimal; }
	public char getSeparator() { return _separator; }

	/**
	 * With an empty targetS and an empty buffer, normalize produces "0.00" (with two digits);
	 * otherwise the value is appended and rescaled to the current settings. The caret goes to the
	 * end in ATM mode, else to the start.
	 */
	public int initDisplay (String targetS, StringBuffer sb) {
		// zero it
		if (targetS.length() == 0) { normalize(sb); }
		else {
			// import the prior value
			sb.append(targetS);
			// this process reformats the inserted string to new parms, plugs in
			// missing ".00's
			scale(sb);
		}
		// return caret position 
		return (_ATMmode ? sb.length() : 0);
	}
	
	/**
	 * Every non-control character counts as handled; of the control keys only backspace and delete
	 * are claimed, plus unshifted left and right in ATM mode.
	 */
	public boolean isHandledKey (KeyEvent e) {
		char ch = e.getKeyChar();
		if (!Character.isISOControl(ch)) { return true; }
		switch(e.getKeyCode()) {
			case KeyEvent.VK_BACK_SPACE:
			case KeyEvent.VK_DELETE:
				return true;
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_RIGHT:
				if (_ATMmode && !e.isShiftDown()) { return true; }
		}
		return false;
	}
	
	/**
	 * Puts the decimal point exactly _digitsAfterDecimal places from the end: "123" becomes
	 * "1.23", and "1.234" (a digit typed after "1.23") loses its point and becomes "12.34". Short
	 * values are left-padded with zeros, so an empty buffer becomes "0.00".
	 */
	private void normalize (StringBuffer b) {
		// Normalize to .00 decimal position, render decimal and supress leading
		// zeros.
		int decimalPlace = b.toString().indexOf(_decimalPoint);
		int position = b.toString().length() - 1 - _digitsAfterDecimal;
		// decimalPlace < 1 also catches a point with no integer digit in front, such as ".23",
		// which is rebuilt as "0.23".
		if (decimalPlace != position || decimalPlace < 1) {
			if (decimalPlace != -1) { deleteChar(b, decimalPlace); position--; }
			while (position++ < 0) { b.insert(0, '0'); }
			b.insert(b.length() - _digitsAfterDecimal, _decimalPoint);
		}
		// Leading zeros are stripped, but the one directly before the point is kept, as in "0.23".
		while (b.charAt(0) == '0' && b.charAt(1) != _decimalPoint) { deleteChar(b, 0); }
	}
	
	/**
	 * The selection is cleared first without normalizing, so position must refer to the text after
	 * that removal. Only digits survive from the pasted text, and decimal point characters only
	 * when the text has no point yet.
	 */
	public void paste (StringBuffer sb, String blob, int position, int selectionStart, int selectionEnd) {
		clearSelectedText(selectionStart, selectionEnd, sb, false);
		String oldS = sb.toString(); 
		int decPointAt = oldS.indexOf(_decimalPoint);
		sb.setLength(0);
		// cull out the digits. (all other chars are ignored)
		int ipoint, epoint = blob.length(); 
		StringBuffer digits = new StringBuffer();
		for (ipoint = 0; ipoint < epoint; ipoint++) {
			char ch = blob.charAt(ipoint);
			if (!Character.isDigit(ch)) {
				if (decPointAt == -1 && _decimalPoint == ch) {
				} else { continue; }
			} 
			digits.append(ch);
		}
		// insert into proper place
		sb.append(oldS.substring(0, position) + digits.toString() + oldS.substring(position, oldS.length()));
		if (_ATMmode) { normalize(sb); } 
	}
	
	/**
	 * The grouping loop walks the integer digits, with offset tracking each digit's index in sb as
	 * the leading symbol and inserted separators shift it.
	 */
	public void postFormat (String oldnum, StringBuffer sb) {
		sb.append(oldnum);
		scale (sb);
		String temp = sb.toString();
		sb.setLength(0);
		if (_currencySymbolLeads) { sb.append(_currencySymbol); }
		int offset = sb.length();
		sb.append(temp);
		if (!_currencySymbolLeads) { sb.append(_currencySymbol); }
		int locField = temp.indexOf(_decimalPoint);
		if (locField == -1) { locField = temp.length(); }
		int sign = (temp.charAt(0) == '-') ? 1 : 0;
		for (int i = 0; i < locField; i++, offset++) {
			// a possible comma? (never right after the sign)
			if (_commas && i > sign) { 
				// A separator goes before digit i when i matches the integer length modulo the
				// default grouping size: for "1234567.00" (length 7, size 3) it lands before
				// digits 1 and 4, giving "$1,234,567.00". The i > sign test stops one from opening
				// the number or following a minus sign.
				if (i % defDecimalFormat.getGroupingSize() == (locField % defDecimalFormat.getGroupingSize())) {
					sb.insert(offset++, _separator); 
				}
			}
		}
		if (debug)
			System.out.println("postformat : " + sb);
	}

	/**
	 * Works on targetS appended to sb and returns the new caret position, or -1 for a key that is
	 * refused.
	 */
	public int processKey (KeyEvent e, int targetCaretLocation, String targetS, StringBuffer sb, int selectionStart, int selectionEnd) {
		char ch = e.getKeyChar();
		sb.append(targetS);
		int locField = targetS.indexOf(_decimalPoint);
		int oldLength = targetS.length();
		
		// first see if a special control char
		if (_ATMmode) {
			switch(e.getKeyCode()) {
				case KeyEvent.VK_BACK_SPACE:
				case KeyEvent.VK_DELETE:
					// With no selection both backspace and delete remove the character at the
					// caret, or the last one when the caret is at the end. With the caret on the
					// point's index the key is refused, even with a selection.
					if (targetCaretLocation != locField) {
						int posToDel = targetCaretLocation;
						int lenToFit;
						if (selectionStart < selectionEnd) {
							clearSelectedText(selectionStart, selectionEnd, sb, true);
							return selectionStart;
						} else {
							if (posToDel == oldLength) { posToDel--; }
							deleteChar(sb, posToDel);
							normalize(sb);
							lenToFit = sb.length() - oldLength;
							// Trace: "1.23" with caret 0 deletes the '1', normalize turns ".23"
							// into "0.23", the length is unchanged and the caret was just before
							// the point, so it moves to 2, just after the point.
							return (targetCaretLocation == locField - 1 ? locField + (lenToFit == 0 ? 1 : 0) : targetCaretLocation + lenToFit);
						}
					} else {
						// can't delete the dec point
						return -1;
					}
				case KeyEvent.VK_LEFT:
					// Caret moves jump over the point: left from just after it lands just before
					// it, and right does the reverse.
					if (targetCaretLocation == 0) { return targetCaretLocation; }
					else {
						if (targetCaretLocation != locField + 1) { return targetCaretLocation - 1; }
						else { return targetCaretLocation - 2;}
					}
				case KeyEvent.VK_RIGHT:
					if (targetCaretLocation == oldLength) { return targetCaretLocation; }
					else {
						if (targetCaretLocation != locField - 1) { return targetCaretLocation + 1; }
						else { return targetCaretLocation + 2;}
					}
				default:
					break;
			}
		} else {
			switch(e.getKeyCode()) {
				case KeyEvent.VK_BACK_SPACE:
					// A plain backspace removes the character before the caret; otherwise the
					// selection, if any, is removed and the caret stays where it was.
					if (selectionEnd == selectionStart && targetCaretLocation > 0) {
						clearSelectedText(targetCaretLocation - 1, targetCaretLocation, sb, false);
						return targetCaretLocation - 1;
					} else { 
						clearSelectedText(selectionStart, selectionEnd, sb, false);
						return targetCaretLocation;
					}
				case KeyEvent.VK_DELETE:
					if (selectionEnd == selectionStart && targetCaretLocation < oldLength) {
						clearSelectedText(targetCaretLocation, targetCaretLocation + 1, sb, false);
					} else {
						clearSelectedText(selectionStart, selectionEnd, sb, false);
					}
					return targetCaretLocation;
				default:
					break;
			}
		}

		// otherwise a character to insert
		if (!Character.isDigit(ch)) {
			// In ATM mode only digits can be typed. In the other mode a second point is never
			// inserted: typing one at or before the existing point moves the caret just past it,
			// and typing one after it is refused.
			if (ch != _decimalPoint || _ATMmode) { return -1;}
			else {
				if (locField != -1) { 
					if (targetCaretLocation <= locField) { return locField + 1; }
					else { return -1; }
				}
			}
		}
		// The typed character replaces any selection.
		clearSelectedText(selectionStart, selectionEnd, sb, false);
		if (_ATMmode) { 
			if (selectionStart < selectionEnd) {
				sb.insert(selectionStart, ch); 
			} else {
				sb.insert(targetCaretLocation, ch); 
			}
			normalize(sb);
			if (selectionStart < selectionEnd) {
				return selectionStart;
			} else {
				// Growth is measured against the original text, so the caret stays after the digit
				// just typed: typing '4' at the end of "1.23" gives "12.34" and caret 5.
				return targetCaretLocation + (sb.length() - oldLength);
			}
		} else { 
			if (selectionStart < selectionEnd) {
				targetCaretLocation = selectionStart;
				sb.insert(selectionStart, ch);
			} else {
				sb.insert(targetCaretLocation, ch);
			}
			return targetCaretLocation + 1;
		}
	}

	/**
	 * Translates the configured separators into the default locale's before parsing. The grouping
	 * character passes through a tilde first so it cannot collide with a point mapped onto it:
	 * with decimal ',' and separator '.' against defaults '.' and ',', "1.234,5" becomes
	 * "1~234,5", then "1~234.5", then "1,234.5", which parses to 1234.5 and is stored as
	 * "1234,50".
	 */
	private void scale (StringBuffer sb) {
		BigDecimal cents;

		// initialize the string
		if (sb.length() == 0) { sb.append('0'); }
		String number = sb.toString();

		// map special chars to swap parms
		char interimS = 126; // tilde
		if (_separator != getDefaultGroupingSeparator()) {
			number = number.replace(_separator, interimS);
		}
		if (_decimalPoint != getDefaultDecimalSeparator()) {
			number = number.replace(_decimalPoint, getDefaultDecimalSeparator());
		}
		if (_separator != getDefaultGroupingSeparator()) {
			number = number.replace(interimS, getDefaultGroupingSeparator());
		}
		// using defaults (.,) obtain dollars and cents
		try { cents = (BigDecimal)defDecimalFormat.parse(number); }
		catch (Exception e) {
			// Parse failures reach the caller as NumberFormatException.
			throw new NumberFormatException(e.getMessage());
		}
		// now scale to current parms
		number = cents.setScale(_digitsAfterDecimal, BigDecimal.ROUND_HALF_UP).toString();
		if (_decimalPoint != '.') {
			number = number.replace('.', _decimalPoint);
		}
		if (debug)
			System.out.println("scale : " + number);
		sb.setLength(0);
		sb.append(number);
	}
		
	public void setATMmode (boolean b) { this._ATMmode = b; }
	public void setCommas (boolean b) { this._commas = b; }
	public void setCurrencyLeading (boolean b) { this._currencySymbolLeads = b; }
	public void setCurrencySymbol (String s) { this._currencySymbol = s; }
	public void setDecimalPoint(char c) { this._decimalPoint = c; }
	public void setDigitsAfterDecimal (int i)  { this._digitsAfterDecimal = i; }
	public void setSeparator (char c) { this._separator = c; }
}
