package com.lanretro.itools.javax.swing;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 *  The currency engine is used in conjunction
 *  with CurrencyField to perform the actual processing of
 *  data as provided by the CurrencyField.
 */
public class CurrencyEngine
{
  boolean _commas = true;                                       // punctuate every 3 (or whatever) places?
  boolean _currencySymbolLeads = true;                          // currencySymbol before or after the number in formatted output?

  boolean _ATMmode = false;                                     // is entry direction right-to-left (i.e., like an ATM machine) ?
  String _currencySymbol = "$";                                 // what to display to the left or right of the number
  /**
   * Entry characters start from the default locale's symbols, read from the shared static
   * defDecimalFormat when each object is created.
   */
  char _decimalPoint =                                          // what to use for the decimal point (when entering)
    getDefaultDecimalSeparator();
  char _separator =                                             // what to use as a thousands separator (when entering)
    getDefaultGroupingSeparator();

  /**
   * Sets how many places scale rounds to, where normalize puts the decimal point, and how many
   * trailing zeros compress may trim.
   */
  int _digitsAfterDecimal = 2;                                  // how many digits after the decimal?

  // DecimalFormat is used to parse text values.
  private static DecimalFormat defDecimalFormat =
    (DecimalFormat) NumberFormat.getNumberInstance();

  static {
    defDecimalFormat.setParseBigDecimal( true);
  }

  //
  // Init values to current locale.
  //
  public CurrencyEngine()
  {
    // Both characters come from the default locale, so entry text already matches what
    // defDecimalFormat parses and scale swaps nothing.
    this( getDefaultDecimalSeparator(), getDefaultGroupingSeparator());
  }

  //
  // Initialize the object with a particular decimal point and separator to be
  // used for entry.
  //
  public CurrencyEngine( char decimalPoint, char separator)
  {
    setDecimalPoint( decimalPoint);
    setSeparator( separator);
  }

  /**
   * Removes the text between start and end from data, and stores it in text,
   * possibly normalizing afterwards if in ATM mode.
   *
   * @param start The starting index of the text.
   *
   * @param end The ending index of the text.
   *
   * @param data Input and output parameter which is the complete string to be edited.
   *
   * @param normalizeAfter whether or not to normalize (i.e. go back to the
   * standard decimal format) or if we should stay in intermediate format.  This
   * allows for us to batch up multiple edits before normalizing.
   */
  void clearSelectedText( int start, int end, StringBuffer data,
			  boolean normalizeAfter)
  {
    // An empty or reversed selection (end <= start) leaves data untouched.
    int selectedLen = end - start;
    if( selectedLen > 0) {
      String saveOldData = data.toString();
      int len = data.length();
      // The joined remainder is put in front and the old text cut off, so the caller's buffer is
      // edited in place; e.g. "12.34" with start 1 and end 3 becomes "134".
      data.insert( 0, saveOldData.substring( 0, start) +
		   saveOldData.substring( end));
      data.setLength( len - selectedLen);
      // Only ATM mode renormalizes, and only when the caller is not batching several edits.
      if( _ATMmode == true && normalizeAfter == true)
	normalize( data);
    }
  }

  /**
   * Return the text minus any trailing zeros, and minus the
   * characters/digits of the trailing zeros.
   *
   * @param data The string to strip the zeros from.
   *
   * @return A string with the trailing zeros and associated characters
   * stripped.
   */
  public String compress( String data)
  {
    // Scaling first rounds to _digitsAfterDecimal places and writes _decimalPoint, so the
    // trailing-digit checks below count from a fixed layout.
    StringBuffer datBuf = new StringBuffer( data);

    // first, make sure our string matches the format.
    scale( datBuf);

    // substitute out the current decimal point for the locale's default one.
    String scaledString =
      datBuf.toString().replace( getDecimalPoint(),
				 getDefaultDecimalSeparator());

    // for each digit from the # of digits after the decimal point...to 1
    for( int d = _digitsAfterDecimal; d >= 1; d--) {
      // The longest run of trailing digits is tried first: with 2 places "12.00" becomes "12" and
      // "12.50" becomes "12.5". With 0 places the loop never runs and the scaled string is
      // returned.
      int i, sEnd = scaledString.length();
      boolean allZeros = true;

      for( i = sEnd - d; i < sEnd; i++)
	if( scaledString.charAt(i) != '0') {
	  allZeros = false;
	  break;
	}
      // When every fraction digit is zero the decimal point is dropped too; otherwise only the
      // zero digits are cut.
      if( allZeros == true)
	return( scaledString.substring( 0, sEnd - d - 
		     // take the decimal point off too if all digits after it
		     // are zeros.
		     (( d == _digitsAfterDecimal) ? 1 : 0)));
    }
    return( scaledString);
  }

  /**
   * Cut text from string
   *
   * @param data Input and output parameter which is the complete string to be edited.
   *
   * @param start The starting index of the text.
   *
   * @param end The ending index of the text.
   */
  public void cut( StringBuffer data, int start, int end)
  {
    clearSelectedText( start, end, data, true);
  }

  //
  // Delete the char at position idx from the string.
  //
  // (used by input processing to remove characters from the middle of a string)
  //
  void deleteChar( StringBuffer buf, int idx)
  {
    int len = buf.length();

    // An index outside the buffer is ignored rather than thrown.
    if( idx >= 0 && idx < len) {
      String stringData = buf.toString();
      // The same insert-then-truncate edit as clearSelectedText, so the caller's buffer changes in
      // place.
      buf.insert( 0, stringData.substring( 0, idx) +
		  (( idx < len - 1) ? stringData.substring( idx + 1) : ""));

      // drop the old contents left behind the inserted text.
      buf.setLength( len - 1);
    }
    return;
  }

  //
  // Get whether or not to allow ATM style editing mode.
  //
  public boolean getATMmode()
  {
    return( _ATMmode);
  }

  //
  // Get whether or not to print thousands separators.
  //
  public boolean getCommas()
  {
    return( _commas);
  }

  //
  // Get whether currency symbol should be leading or trailing
  //
  public boolean getCurrencyLeading()
  {
    return( _currencySymbolLeads);
  }

  //
  // Get the currency symbol used for display and remove during processing
  //
  public String getCurrencySymbol()
  {
    return( _currencySymbol);
  }

  //
  // Get the value to be used as a decimal point for entry/display.
  //
  public char getDecimalPoint()
  {
    return( _decimalPoint);
  }

  //
  // Get the character that this runtime environment's locale uses to separate
  // decimals.
  //
  public static char getDefaultDecimalSeparator()
  {
    return( defDecimalFormat.getDecimalFormatSymbols().
	    getDecimalSeparator());
  }

  //
  // Get the character that this runtime environment's locale uses to separate
  // groups of digits (e.g. 1,000.00 in English vs. 1.000,00 in German).
  //
  public static char getDefaultGroupingSeparator()
  {
    return( defDecimalFormat.getDecimalFormatSymbols().
	    getGroupingSeparator());
  }

  //
  // Get the number of digits after the decimal point.
  //
  public int getDigitsAfterDecimal()
  {
    return( _digitsAfterDecimal);
  }

  //
  // Get the character to be used for separating groups of numbers (e.g. 1,000
  // 1.000 or 1 000)
  //
  public char getSeparator()
  {
    return( _separator);
  }

  //
  // Initialize the display from the input value.
  //
  // (This method adjusts the data appropriately for display and updates the
  // fields to be used for entry of data.)
  //
  // Returns: initial cursor position.
  //
  public int initDisplay( String input, StringBuffer data)
  {
    // Empty input normalizes an empty buffer, which pads it to a zero amount such as "0.00" with 2
    // places. data is appended to, so it should arrive empty.
    if( input.length() == 0) {
      normalize( data);
    } else {
      data.append(input);
      scale( data);
    }

    // An ATM field starts with the cursor at the end, where new digits enter.
    if( _ATMmode)
      return( data.length());
    else
      return( 0);
  }

  //
  // Return true if the component is interested in processing this key,
  // otherwise return false.
  //
  public boolean isHandledKey( KeyEvent e)
  {
    // Printable characters are always accepted here and filtered later in processKey; among
    // control keys only Backspace and Delete are always taken.
    if( Character.isISOControl( e.getKeyChar())) {
      switch( e.getKeyCode()) {
      case KeyEvent.VK_BACK_SPACE:
      case KeyEvent.VK_DELETE:
	return( true);

      case KeyEvent.VK_LEFT:
      case KeyEvent.VK_RIGHT:
	// Unshifted arrows are taken only in ATM mode; otherwise this falls through to the default and
	// returns false.
	if( _ATMmode && (! e.isShiftDown()))
	  return true;
      default:
	return( false);
      }
    }
  return( true);
  }

  //
  // Normalize a CurrencyField after processing a keystroke(s).
  //
  // (This method adjusts the data appropriately so that there is the correct
  // number of digits after the decimal point as specified by
  // _digitsAfterDecimal etc.)
  //
  // @param String data string to adjust to the usual format for the field
  //
  private void normalize( StringBuffer data)
  {
    // Target layout: the decimal point sits exactly _digitsAfterDecimal characters from the end
    // with at least one digit before it. E.g. typing 5 at the end of "0.00" gives "0.005", which
    // becomes "00.05" here.
    int decimalIdx = data.toString().indexOf( _decimalPoint);
    int comparisonIdx = ( data.toString().length() - 1 -
			  _digitsAfterDecimal);

    if( decimalIdx != comparisonIdx || decimalIdx < 1) {
      if( decimalIdx != -1) {
	deleteChar( data, decimalIdx);
	// The string is one character shorter once the point is removed.
	comparisonIdx--;
      }

      // Pads with leading zeros until there are _digitsAfterDecimal + 1 digits, so one digit stays
      // before the point.
      while( comparisonIdx++ < 0)
	data.insert( 0, '0');

      data.insert( data.length() - _digitsAfterDecimal, _decimalPoint);
    }

    // the string may get longer, so we need to make sure no leading zeros
    // are there!
    while( data.charAt(0) == '0' && data.charAt( 1) != _decimalPoint) {
      // Strips leading zeros but keeps the single zero directly before the point, so "00.05"
      // becomes "0.05".
      deleteChar( data, 0);
    }
    return;
  }

  //
  // Paste copied text into a CurrencyField
  //
  // Only digits are taken from the text, plus the decimal point if the data
  // doesn't have one yet; they are inserted at the cursor position.
  //
  public void paste( StringBuffer data, String text, int cursorPos,
		     int selStart, int selEnd)
  {
    // The selection is cleared without normalizing, so cursorPos and the decimal point check refer
    // to the cleared text; a point inside the selection may come back from the pasted text.
    clearSelectedText( selStart, selEnd, data, false);

    String saveOldData = data.toString();
    int decimalPos = saveOldData.indexOf( _decimalPoint);

    data.setLength( 0);

    StringBuffer sb = new StringBuffer();

    int i, textLen = text.length();
    for( i = 0; i < textLen; i++) {
      char ch = text.charAt(i);
      if( Character.isDigit( ch) ||
	  (decimalPos == -1 && _decimalPoint == ch))
	sb.append( ch);
    }

    // cursorPos must lie within the cleared text, or substring throws
    // StringIndexOutOfBoundsException.
    data.append( saveOldData.substring( 0, cursorPos) + sb.toString() +
		 saveOldData.substring( cursorPos,
					saveOldData.length()));

    // Outside ATM mode the pasted result is not normalized.
    if( _ATMmode)
      normalize( data);

    return;
  }

  //
  // Format text for display/output.
  //
  // (basically, add the currency symbol and any separators)
  //
  public void postFormat( String inTxt, StringBuffer data)
  {
    // data is appended to, so it should arrive empty; scale rounds the amount before any
    // punctuation is added.
    data.append( inTxt);

    scale( data);

    String theAmount = data.toString();

    data.setLength( 0);
    if( _currencySymbolLeads == true)
      data.append( _currencySymbol);

    // length marks where the amount starts in data, past any leading symbol; it advances over each
    // digit and each inserted separator.
    int length = data.length();
    data.append( theAmount);

    if( _currencySymbolLeads == false)
      data.append( _currencySymbol);

    // Without a decimal point the whole amount is the integer part.
    int decimalIdx = theAmount.indexOf( _decimalPoint);
    if( decimalIdx == -1)
      decimalIdx = theAmount.length();
    int sign = ( theAmount.charAt( 0) == '-') ? 1 : 0;

    for( int i = 0; i < decimalIdx; i++) {
      // A separator goes before digit i when i and the integer length agree modulo the default
      // locale's grouping size, so groups count back from the point: with size 3, "1234567.89"
      // becomes "1,234,567.89".
      if( _commas == true && i > sign &&
	  i % defDecimalFormat.
	  getGroupingSize() == decimalIdx % defDecimalFormat.getGroupingSize())
	data.insert( length++, _separator);
      length++;
    }
    if( debug)System.out.println( "postformat : " + data);
  }

  //
  // Process the key based on the information provided by the KeyEvent.
  //
  // @returns position to move the cursor to following processing of the key.
  // Returns -1 to indicate that the cursor should stay where it is.
  //
  public int processKey( KeyEvent e, int cursorPosi, String source,
			 StringBuffer data, int selStart, int selEnd)
  {
    char c = e.getKeyChar();
    // data starts as a copy of source; every path edits that copy, and a return of -1 leaves it
    // equal to source.
    data.append( source);

    int decimalIdx = source.indexOf( _decimalPoint);
    int srcLen = source.length();

    int key = e.getKeyCode();

    // In ATM mode edits renormalize and the arrows skip over the decimal point; keys not listed
    // fall through to character entry below.
    if( _ATMmode) {
      switch( key) {
      case KeyEvent.VK_BACK_SPACE:
      case KeyEvent.VK_DELETE:
	// if on the decimal point, do nothing
	if( cursorPosi == decimalIdx)
	  return( -1);

	// A selection is removed as a whole and the cursor goes to its start.
	if( selStart < selEnd) {
	  clearSelectedText( selStart, selEnd, data, true);
	  return( selStart);
	} else {
	  // With no selection, the character before the cursor is removed when the cursor is at the
	  // end, otherwise the one under it.
	  deleteChar( data, ( cursorPosi == srcLen) ? cursorPosi - 1 : cursorPosi);
	  normalize( data);

	  // account for the characters that normalize() inserted or removed.
	  int compLen = data.length() - srcLen;

	  // if we are one before the decimal, return to what we consider the
	  // decimal point.
	  if( cursorPosi == decimalIdx - 1) {
	    return( decimalIdx + (( compLen == 0) ? 1 : 0));
	  }
	  return( cursorPosi + compLen);
	}
      // Left stays at 0 and moves two places when just after the point, so it skips over the
      // point.
      case KeyEvent.VK_LEFT:
	// If we are at the first character, don't do anything.
	return( cursorPosi - ((cursorPosi == 0) ? cursorPosi :       // first char 
			      (( cursorPosi == decimalIdx + 1) ? 2 : // just after decimal
		       1)));                                         // anywhere else
      // Right stops at srcLen and moves two places from just before the point.
      case KeyEvent.VK_RIGHT:
	// If we are at the last character in the displayed text, don't do anything.
	return( cursorPosi + ((cursorPosi == srcLen) ? 0 :           // last character
			      (( cursorPosi == decimalIdx - 1) ? 2 : // just before the decimal
		       1)));                                         // anywhere else
      }
    } else {
      switch( key) {
      // With no selection and the cursor at 0, clearSelectedText gets an empty range and nothing
      // changes; with a selection, the cursor stays put.
      case KeyEvent.VK_BACK_SPACE:
	// if cursor not at position zero and nothing selected
	if( selEnd == selStart &&
	    cursorPosi > 0) {
	  clearSelectedText( cursorPosi - 1, cursorPosi, data, false);
	  return( cursorPosi - 1);
	} else {
	  clearSelectedText( selStart, selEnd, data, false);
	  return( cursorPosi);
	}
      // Delete at the end of the text with no selection clears an empty range and does nothing;
      // the cursor never moves.
      case KeyEvent.VK_DELETE:
	// if nothing selected and cursor not at end of text, delete the char under
	// the cursor.
	if( selEnd == selStart &&
	    cursorPosi < srcLen) {
	  clearSelectedText( cursorPosi, cursorPosi + 1, data, false);
	} else {
	  clearSelectedText( selStart, selEnd, data, false);
	}
	return( cursorPosi);
      }
    }
    // If we aren't a number, and it isn't the decimal point, return negative
    // (no modifications to the output buffer)
    if( Character.isDigit( c) == false) {
      // In ATM mode the decimal point is ignored.  Otherwise, if a decimal
      // point is already in the string, just move the cursor past it.
      if( c != _decimalPoint || _ATMmode)
	return( -1);
      else if( decimalIdx != -1) {
	// If the cursor position is before the decimal point, advance it beyond
	// the point.
	if( cursorPosi <= decimalIdx)
	  return( decimalIdx + 1);
	else
	  return( -1);
      }
    }

    // Reached only for a digit, or for the first decimal point outside ATM mode; the selection is
    // replaced by the typed character.
    clearSelectedText( selStart, selEnd, data, false);

    if( _ATMmode) {
      // If we have a selection, just insert at the point of the selection.
      if( selStart < selEnd)
	data.insert( selStart, c);
      else
	data.insert( cursorPosi, c);
      // The returned cursor shifts by the net growth, covering the typed character plus any
      // padding or zero-stripping by normalize.
      normalize( data);

      if( selStart < selEnd)
	return( selStart);
      else
	return( cursorPosi + data.length() - srcLen);
    } else {
      // If we have a selection, just insert at the point of the selection.
      if( selStart < selEnd) {
	// Here, we truncate to the left side of the selection.
	cursorPosi = selStart;
	data.insert( selStart, c);
      } else
	data.insert( cursorPosi, c);
      // Outside ATM mode the cursor goes just past the inserted character.
      return( cursorPosi + 1);
    }
  }

  //
  // Scales up a data string such that an integer number as a String can be
  // turned into a real number for possible calculations or comparisons.
  //
  private void scale( StringBuffer data)
  {
    // Rewrites data as the amount rounded to _digitsAfterDecimal places, written with
    // _decimalPoint; an empty buffer counts as zero.
    String scaledString, text;

    if( data.length() == 0)
      data.append( '0');

    text = data.toString();

    BigDecimal tempVal = null;

    // Swap the separator out temporarily so it doesn't clash with the
    // default decimal separator while the decimal point is replaced.
    final char placeholder = '~';
    // The separator is parked on '~' first. With '.' for groups and ',' for decimals under a
    // locale using the reverse, "1.234,5" becomes "1~234,5", then "1~234.5", then "1,234.5",
    // parsed as 1234.5. Swapping the point first would merge it with the separators.
    if( _separator != getDefaultGroupingSeparator()) {
      text = text.replace( _separator, placeholder);
    }
    if( _decimalPoint != getDefaultDecimalSeparator()) {
      text = text.replace( _decimalPoint, getDefaultDecimalSeparator());
    }
    if( _separator != getDefaultGroupingSeparator()) {
      text = text.replace( placeholder, getDefaultGroupingSeparator());
    }

    try {
      // DecimalFormat.parse reads as much as it can from the start of the text and ignores the
      // rest; text not starting with a number becomes a NumberFormatException.
      tempVal = (BigDecimal) defDecimalFormat.parse( text);
    } catch( Exception pe) {
      throw new NumberFormatException( pe.getMessage());
    }

    // The parsed value is an exact decimal, so an amount such as 1.005 rounds to 1.01.
    BigDecimal decimalVal =
      tempVal.setScale( _digitsAfterDecimal,
			BigDecimal.ROUND_HALF_UP);

    // BigDecimal.toString always writes '.', hence the replacement below.
    scaledString = decimalVal.toString();

    if( _decimalPoint != '.') {
      scaledString = scaledString.replace( '.', _decimalPoint);
    }

    if( debug)System.out.println( "scale : " + scaledString);

    data.setLength( 0);
    data.append( scaledString);

    return;
  }

  //
  // Set whether or not to allow ATM style editing mode.
  //
  public void setATMmode( boolean yesNo)
  {
    _ATMmode = yesNo;
  }

  //
  // Set whether or not to print thousands separators.
  //
  public void setCommas( boolean yesNo)
  {
    _commas = yesNo;
  }

  //
  // Set whether the currency symbol should lead or trail the numerics.
  //
  public void setCurrencyLeading( boolean yesNo)
  {
    _currencySymbolLeads = yesNo;
  }

  //
  // Set the currency symbol used for display and removed during processing
  //
  public void setCurrencySymbol( String s)
  {
    _currencySymbol = s;
  }

  //
  // Set the value to be used as a decimal point for entry/display.
  //
  public void setDecimalPoint( char separator)
  {
    _decimalPoint = separator;
  }

  //
  // Set the number of digits after the decimal point.
  //
  public void setDigitsAfterDecimal( int n)
  {
    _digitsAfterDecimal = n;
  }

  //
  // Set the character to be used for separating groups of numbers (e.g. 1,000
  // 1.000 or 1 000)
  //
  public void setSeparator( char separator)
  {
    _separator = separator;
  }

  // Handy debugging thing.
  private static boolean debug = false;
}
