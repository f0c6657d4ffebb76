package com.lanretro.itools.javax.swing;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;

public class DatePatternToMaskXLator implements Serializable
{
	/*
	 * Translates a SimpleDateFormat pattern into an input mask.
	 * 
	 * Numeric pattern fields (d, m, h, H, s, w, k, K, D, S, F, W, y and "M"
	 * when less than 3) are replaced with runs of the numeric mask character.
	 * 
	 * Text pattern fields (month names, weekdays, eras, AM/PM markers and time
	 * zones) are replaced with runs of the alpha mask character, as long as the
	 * longest matching DateFormatSymbols string.
	 * 
	 * Quoted literals are copied into the mask. When
	 * PRECEDE_MASKTOKENS_IN_LITERAL_WITH_ESC is chosen as the escapeSyntaxPolicy,
	 * only mask tokens found in quoted expressions are preceded with the escape
	 * character. When PRECEDE_ALLCHARS_IN_LITERAL_WITH_ESC is chosen, all the
	 * characters found in quoted expressions are preceded with the escape character.
	 * 
	 * An unterminated quote is replaced with the escape character.
	 */

	public static final int PRECEDE_MASKTOKENS_IN_LITERAL_WITH_ESC = 0;
	public static final int PRECEDE_ALLCHARS_IN_LITERAL_WITH_ESC = 1;
	static final String INVALID_POLICY = "invalid policy";

	protected char maskNumericCharacter = '9';
	protected char maskAlphaCharacter = 'C';
	protected char maskEscapeCharacter = '\\';
	/**
	 * Characters listed here get the escape character in front when they appear inside a quoted
	 * literal under PRECEDE_MASKTOKENS_IN_LITERAL_WITH_ESC. The list includes the default escape
	 * character, so a quoted backslash comes out as two backslashes.
	 */
	protected char[] maskTokens = {'0', '9', '#', 'L', '?', 'A', 'a', '&', 'C', '.', ',', ':', ';', '-', '/', '<', '>','\\'};
	protected int escapeSyntaxPolicy = PRECEDE_MASKTOKENS_IN_LITERAL_WITH_ESC;
	
	private boolean debug = false;

public DatePatternToMaskXLator() {
	// Same defaults as the field initializers.
	this('9', 'C','\\');
}

public DatePatternToMaskXLator(char numericCharacter, char alphaCharacter, char escapeCharacter) {
	this.setMaskNumericCharacter(numericCharacter);
	this.setMaskAlphaCharacter(alphaCharacter);
	this.setMaskEscapeCharacter(escapeCharacter);
}


protected int getAmPmStringLength() {
   int maxSize = 0;

   DateFormatSymbols dfs = this.getDateFormatSymbols();

   if(dfs == null) {
     maxSize = 2; //" AM", for example.
   } else {
     maxSize = getMaximumLength( dfs.getAmPmStrings());
   }

	return maxSize;
}

protected java.text.DateFormatSymbols getDateFormatSymbols() {
	// Each call builds a new SimpleDateFormat, so every length lookup reads the symbols of the
	// default locale at that moment. A subclass may override this. Returning null makes each
	// length method use its fixed fallback width.
	return new SimpleDateFormat().getDateFormatSymbols();
}


protected int getEraStringLength() {
    int maxSize = 0;

    DateFormatSymbols dfs = this.getDateFormatSymbols();

    if (dfs == null) {
      maxSize = 2; //" AD", for example.
    } else {
      maxSize = getMaximumLength(dfs.getEras());
    }

    return maxSize;
}

/**
 * @return int
 */
public int getEscapeSyntaxPolicy() {
	return escapeSyntaxPolicy;
}

/**
 * @return char
 */
public char getMaskAlphaCharacter() {
	return maskAlphaCharacter;
}

/**
 * @return char
 */
public char getMaskEscapeCharacter() {
	return maskEscapeCharacter;
}

/**
 * @return java.lang.String
 * @param pattern java.lang.String
 */
public String getMaskForDatePattern(String pattern) {
	// Splits the pattern at single quotes. Text outside quotes is read as date fields and text
	// inside as literals. Example with the defaults: "dd 'at' HH" gives "99 \at 99", since 'a' is
	// a mask token and 't' is not. An empty pattern gives an empty mask, and a null pattern throws
	// NullPointerException.
	StringBuffer maskBuf = new StringBuffer();

	int lastSingleQuoteOffset = -1;
	int currentSingleQuoteOffset = -1;

	int i=0;
	while(i<pattern.length()) {
		currentSingleQuoteOffset = pattern.indexOf("'",lastSingleQuoteOffset + 1);

		if(currentSingleQuoteOffset != -1) {
			int ending;

            /* If dates are encountered outside of quotes, append a mask string */
			if((lastSingleQuoteOffset + 1) == currentSingleQuoteOffset) {
				if(lastSingleQuoteOffset != -1) {
					maskBuf.append('\'');	
				}
			} else {
				maskBuf.append(getMaskForDateSubPattern(pattern.substring(lastSingleQuoteOffset + 1,currentSingleQuoteOffset)));
			}

            ending = currentSingleQuoteOffset + 1 ;
			currentSingleQuoteOffset = pattern.indexOf("'", currentSingleQuoteOffset + 1);

            /*
             * If an ending quote is encountered and there's actually anything
             * to append, append it, and then just skip to the next quote
             */
			if(currentSingleQuoteOffset != -1) {
				// Two adjacent quotes stand for one literal quote, as in SimpleDateFormat
				// patterns.
				if((ending) == currentSingleQuoteOffset) {
					maskBuf.append('\'');	
				} else {
					maskBuf.append(getMaskLiteralString(pattern.substring(ending, currentSingleQuoteOffset)));
				}

				lastSingleQuoteOffset = currentSingleQuoteOffset;
				// Scanning resumes just after the closing quote.
				i = currentSingleQuoteOffset + 1;
			} else {

                /* 
                 * If an ending single quote was not encountered, replace
                 * it with an escape char
                 */
 				maskBuf.append(this.getMaskEscapeCharacter());
				// With no closing quote, only the lone quote is replaced and everything after it
				// is read as date fields again. Example: "HH'mm" gives "99\99".
				lastSingleQuoteOffset = ending - 1;
				i = ending;
			}

		} else {
            /* If the single quote was not found, append the remainder of the string */
			maskBuf.append(getMaskForDateSubPattern(pattern.substring(lastSingleQuoteOffset + 1,pattern.length())));
			i = pattern.length();
		}

	}

	return maskBuf.toString();

}

/**
 * @param patternSubString java.lang.String
 */
protected String getMaskForDateSubPattern(String patternSubString) {

	StringBuffer maskBuf = new StringBuffer();
	int currentPos = 0;
	int patternCharCount = 1;

	char lastPatternChar = patternSubString.charAt(currentPos);

	for(int i=1;i<patternSubString.length();i++) {
		char currentPatternChar = patternSubString.charAt(i);

		if(currentPatternChar == lastPatternChar) {
			patternCharCount++;
		} else {
			maskBuf.append(getMaskStringForPatternChars(lastPatternChar,patternCharCount));	
			lastPatternChar = currentPatternChar;
			patternCharCount = 1;
		}
	}

	// The final run has no following character to trigger the flush inside the loop.
	maskBuf.append(getMaskStringForPatternChars(lastPatternChar,patternCharCount));
	return maskBuf.toString();
}


/**
 * Example for "at": the default policy gives "\at", and the all-characters policy gives "\a\t".
 */
protected String getMaskLiteralString(String patternString) {

	StringBuffer maskBuf = new StringBuffer();
	
	for(int i=0;i<patternString.length();i++) {
		char currentPatternChar = patternString.charAt(i);
	
		if(this.getEscapeSyntaxPolicy() == PRECEDE_MASKTOKENS_IN_LITERAL_WITH_ESC) {
			
			if(this.isCharacterMaskToken(currentPatternChar)) {
				maskBuf.append(this.getMaskEscapeCharacter()).append(currentPatternChar);
			} else {
				maskBuf.append(currentPatternChar);
			}
		} else {
			// Any policy value other than PRECEDE_MASKTOKENS_IN_LITERAL_WITH_ESC lands here and
			// escapes every character.
			maskBuf.append(this.getMaskEscapeCharacter());
			maskBuf.append(currentPatternChar);
		}
	}
	
	return maskBuf.toString();
}

/**
 * @return char
 */
public char getMaskNumericCharacter() {
	return maskNumericCharacter;
}

/**
 * @param patternChar char
 * @param patternCharCount int
 */
protected String getMaskStringForPatternChars(char patternChar, int patternCharCount) {

	   StringBuffer maskString = new StringBuffer();

	   char maskCharacter = this.getMaskNumericCharacter();
	   int loopCount = 0;

	   switch(patternChar) {

			// QUOTE LITERALS
	       case '\'':
	          loopCount = 1;
	          maskCharacter = this.getMaskEscapeCharacter();
	          break;

			// DOUBLE DIGIT META-CHARACTERS
			case 'd':
			case 'm':
			case 'h':
			case 'H':
		    case 'K':
			case 's':
			case 'w':
			case 'k':
			    loopCount = 2;
			    break;

			// TRIPLE DIGIT META-CHARACTERS
			case 'D':
			case 'S':
				loopCount = 3;
				break;

			// TWO OR FOUR DIGIT YEAR
			case 'y':
			   // "yy" and "yyy" give two digits. Four or more give four.
			   if(patternCharCount<4) {
			     loopCount = 2;
			   } else {
			     loopCount = 4;
			   }
			   break;

			// NUMERIC MONTH OR MONTH NAME
			case 'M':
			   // "M" and "MM" are numeric. "MMM" takes the longest short month name, and "MMMM" or
			   // more takes the longest full name.
			   if(patternCharCount<3) {
			     loopCount = 2;
			   } else if(patternCharCount == 3) {
			     loopCount = getShortMonthStringLength();
			     maskCharacter = this.getMaskAlphaCharacter();
			   } else {
			     loopCount = getMonthStringLength();
			     maskCharacter = this.getMaskAlphaCharacter();
			   }
			   break;
            
			// SYMBOL META-CHARACTERS
			case 'a':	
               loopCount = getAmPmStringLength();
			   maskCharacter = this.getMaskAlphaCharacter();
			   break;
			case 'E':
			   if(patternCharCount<4) {
			     loopCount = getShortWeekDaysStringLength();
			   } else {
			     loopCount = getWeekDaysStringLength();
			   }
			   maskCharacter = this.getMaskAlphaCharacter();
			   break;
			case 'G':
			   loopCount = this.getEraStringLength();
			   maskCharacter = this.getMaskAlphaCharacter();
			   break;
			case 'z':
			   if(patternCharCount<4) {
			     loopCount = getShortZoneStringLength();
			   } else {
			     loopCount = getZoneStringLength();
			   }
			   maskCharacter = this.getMaskAlphaCharacter();
			   break;

			// SINGLE DIGIT META-CHARACTERS
			case 'F':
			case 'W':
			   loopCount = 1;
			   break;

			// GENERAL TYPE META-CHARACTERS
			default:
				// Characters that are not date fields, such as spaces or separators, are copied
				// unchanged, one per occurrence.
				loopCount = patternCharCount;
				maskCharacter = patternChar;
	   }

       for(int i = 0;i<loopCount;i++)
	       maskString.append(maskCharacter);

	   return maskString.toString();
}

/**
 * @return char[]
 */
public char[] getMaskTokens() {
	return maskTokens;
}

/**
 * Returns 0 for an empty array. A null element throws NullPointerException.
 */
private int getMaximumLength(String [] toBeChecked) {
    int maximum = 0;
	for(int i=0;i<toBeChecked.length;i++) {
	   maximum = java.lang.Math.max(maximum,toBeChecked[i].length());
	}

	return maximum;
}

protected int getMonthStringLength() {
    int maxSize = 0;

    DateFormatSymbols dfs = this.getDateFormatSymbols();

    if (dfs == null) {
      maxSize = 12;
    } else {
      maxSize = this.getMaximumLength(dfs.getMonths());
    }

    return maxSize;
}

protected int getShortMonthStringLength() {
   int maxSize = 0;

   DateFormatSymbols dfs = this.getDateFormatSymbols();

   if(dfs == null) {
     maxSize = 4; //" Feb, for example.
   } else {
     maxSize = getMaximumLength(dfs.getShortMonths());
   }

	return maxSize;
}


protected int getShortWeekDaysStringLength() {
	int maxSize = 0;

	DateFormatSymbols dfs = this.getDateFormatSymbols();

	if(dfs == null) {
	  maxSize = 3;
	} else {
	  maxSize = getMaximumLength(dfs.getShortWeekdays());
	}

	return maxSize;
}

protected int getShortZoneStringLength() {
	int maxSize = 0;

	DateFormatSymbols dfs = this.getDateFormatSymbols();

	if(dfs != null) {
	  String [][] timeZoneStrings = dfs.getZoneStrings();

	  // short zone names sit at the even indexes from 2 on
	  for(int i=0;i<timeZoneStrings.length;i++) {
		  for(int j=2;j<timeZoneStrings[i].length;j=j+2) {
			  maxSize = Math.max(maxSize,timeZoneStrings[i][j].length());
		  }
	  }
	} else {
	  maxSize = 4; //" EST, for example.
	}


	return maxSize;
}

protected int getWeekDaysStringLength() {
	int maxSize = 0;

	DateFormatSymbols dfs = this.getDateFormatSymbols();

	if(dfs == null) {
	  maxSize = 10;
	} else {
	  maxSize = getMaximumLength(dfs.getWeekdays());
	}

	return maxSize;
}



protected int getZoneStringLength() {
    int maxSize = 0;

    DateFormatSymbols dfs = this.getDateFormatSymbols();

    if (dfs != null) {
      String[][] timeZoneStrings = dfs.getZoneStrings();

      // long zone names sit at the odd indexes
      for (int i = 0; i < timeZoneStrings.length; i++) {
        for (int j = 1; j < timeZoneStrings[i].length; j = j + 2) {
          maxSize = Math.max(maxSize, timeZoneStrings[i][j].length());
        }
      }
    } else {
      maxSize = 4;
    }
    return maxSize;
}



/**
 * @param testChar char
 */
protected boolean isCharacterMaskToken(char testChar) {

	boolean value = false;

	// A null maskTokens array throws NullPointerException here.
	for(int i=0;i<this.maskTokens.length;i++) {

		if(testChar == this.maskTokens[i]) {
			value = true;
			break;
		}
	}

	return value;
}

/**
 * @param policy int
 */
public void setEscapeSyntaxPolicy(int policy) {
	if(policy != PRECEDE_MASKTOKENS_IN_LITERAL_WITH_ESC && policy != PRECEDE_ALLCHARS_IN_LITERAL_WITH_ESC) {
		throw new IllegalArgumentException(INVALID_POLICY);
	}

	escapeSyntaxPolicy = policy;
}

/**
 * @param maskAlphaCharacter char
 */
public void setMaskAlphaCharacter(char maskAlphaCharacter) {
	this.maskAlphaCharacter = maskAlphaCharacter;
}

/**
 * @param maskEscapeCharacter char
 */
public void setMaskEscapeCharacter(char maskEscapeCharacter) {
	this.maskEscapeCharacter = maskEscapeCharacter;
}

/**
 * @param newMaskNumericCharacter char
 */
public void setMaskNumericCharacter(char newMaskNumericCharacter) {
	maskNumericCharacter = newMaskNumericCharacter;
}

/**
 * @param newMaskTokens char[]
 */
public void setMaskTokens(char[] newMaskTokens) {
	// The array is kept by reference, not copied. Later changes the caller makes to it change
	// which characters are escaped.
	maskTokens = newMaskTokens;
}
}
