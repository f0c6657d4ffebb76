/*
 * Converts a SimpleDateFormat-style date pattern into an input-mask string. Numeric fields become
 * runs of the numeric mask character, text fields become runs of the alpha mask character as long
 * as the longest locale name, and quoted literals are copied with escape characters.
 * getMaskForDatePattern splits the pattern at quotes. It sends unquoted stretches to
 * getMaskForDateSubPattern, which groups runs of equal characters and asks
 * getMaskStringForPatternChars for each run's mask, and it sends quoted text to
 * getMaskLiteralString. Mask characters, policy and token list are fields read on every call, so
 * the setters affect later conversions. With the defaults, "yyyy-MM-dd" gives "9999-99-99".
 */
package com.lanretro.itools.swing;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;

public class DatePatternToMaskXLator implements Serializable {

    // Static defines
    public final static int PRECEDE_MASKTOKENS_IN_LITERAL_WITH_ESC = 0;
    public final static int PRECEDE_ALLCHARS_IN_LITERAL_WITH_ESC = 1;
    static final String INVALID_POLICY = "invalid policy";

    // Controllers
    protected char maskNumericCharacter = '9';
    /**
     * Repeated for text fields: era, month names, AM/PM marker, time zone and weekday.
     */
    protected char maskAlphaCharacter = 'C';
    /**
     * Written before escaped literal characters, and written alone for an opening quote that has
     * no closing quote.
     */
    protected char maskEscapeCharacter = '\\';

    /**
     * Literal characters that policy 0 escapes; membership is tested by isCharacterMaskToken and
     * does not depend on the three mask characters above.
     */
    protected char[] maskTokens = {
        '0',
        '9',
        '#',
        'L',
        '?',
        'A',
        'a',
        '&',
        'C',
        '.',
        ',',
        ':',
        ';',
        '-',
        '/',
        '<',
        '>',
        '\\'
    };

    /**
     * setEscapeSyntaxPolicy accepts only the two defined values, so this field is always 0 or 1.
     */
    protected int escapeSyntaxPolicy = PRECEDE_MASKTOKENS_IN_LITERAL_WITH_ESC;

    // Private controls
    private boolean debug = false;


    /**
     *  Constructors
     */
    public DatePatternToMaskXLator(){
        // Same values as the field initialisers, so both constructors start from the same state.
        this('9',
             'C',
             '\\');
    }

    public DatePatternToMaskXLator(char maskedNumericCharacter,
                                   char maskedAlphaCharacter,
                                   char maskedEscapeCharacter){

        // configure xlator
        setMaskNumericCharacter(maskedNumericCharacter);
        setMaskAlphaCharacter(maskedAlphaCharacter);
        setMaskEscapeCharacter(maskedEscapeCharacter);
    }



    /**
     *  Get Methods
     */
    protected int getAmPmStringLength() {
        // Width of the 'a' field is the longest AM/PM string, or 2 when no symbols are available.
        int maxStringLen = 0;

        DateFormatSymbols syms = getDateFormatSymbols();
        if (syms == null) {
            maxStringLen = 2;
        }
        else {
            maxStringLen = getMaximumLength(syms.getAmPmStrings());
        }
        return maxStringLen;
    }


    /**
     * A new SimpleDateFormat is built on each call, so every length getter reads the default
     * locale's symbols as they are at that moment.
     */
    protected DateFormatSymbols getDateFormatSymbols() {
        return new SimpleDateFormat().getDateFormatSymbols();
    }


    /**
     * Width of the 'G' field is the longest era name, with 2 as the fallback.
     */
    protected int getEraStringLength() {
        int maxStringLen = 0;

        DateFormatSymbols syms = getDateFormatSymbols();
        if (syms == null) {
            maxStringLen = 2;
        }
        else {
            maxStringLen = getMaximumLength(syms.getEras());
        }
        return maxStringLen;
    }


    public int getEscapeSyntaxPolicy() {
        return this.escapeSyntaxPolicy;
    }


    public char getMaskAlphaCharacter() {
        return this.maskAlphaCharacter;
    }


    public char getMaskEscapeCharacter() {
        return this.maskEscapeCharacter;
    }


    /**
     * Handles the pattern one quoted section at a time. lastIndexStart holds the last consumed
     * quote (-1 before any), and the text between it and the next quote is date fields. An empty
     * pattern returns an empty string. Trace "HH'h'mm": "HH" gives "99", the literal "h" gives
     * "h", and the trailing "mm" gives "99", for "99h99".
     */
    public String getMaskForDatePattern(String datePattern) {
        StringBuffer buf = new StringBuffer();

        int lastIndexStart = -1;
        int newIndex = 0;
        while (newIndex < datePattern.length()) {

            int startQuoteIndex = datePattern.indexOf("'", lastIndexStart + 1);
            if (startQuoteIndex != -1) {

                // Append date pattern
                if ((lastIndexStart + 1) == startQuoteIndex) {
                    // handle quote (a quote that opens the pattern adds nothing)
                    if (lastIndexStart != -1) {
                        // A quote directly after a closing quote is the doubled quote inside a
                        // literal and yields one quote; "'o''clock'" gives "o'clock".
                        buf.append('\'');
                    }
                }
                else {
                    // This range is never empty here, which getMaskForDateSubPattern needs because
                    // it reads charAt(0).
                    buf.append(getMaskForDateSubPattern(datePattern.substring(lastIndexStart + 1, startQuoteIndex)));
                }

                // Append literal
                boolean haveEndQuote = false;
                int endQuoteIndex = startQuoteIndex + 1;  // bump past quote char
                endQuoteIndex = datePattern.indexOf("'", endQuoteIndex);
                if (endQuoteIndex != -1) {
                    // Two adjacent quotes with nothing between them, as in "HH''", stand for a
                    // single literal quote.
                    if ((startQuoteIndex + 1) == endQuoteIndex) {
                        // handle quote
                        buf.append('\'');
                    }
                    else {
                        // The quoted text is escaped according to escapeSyntaxPolicy.
                        buf.append(getMaskLiteralString(datePattern.substring(startQuoteIndex + 1, endQuoteIndex)));
                    }
                    haveEndQuote = true;
                }
                else {
                    // No end quote so mask and carry on
                    buf.append(getMaskEscapeCharacter());
                }

                if (haveEndQuote) {
                    lastIndexStart = endQuoteIndex;
                    newIndex = lastIndexStart + 1;
                }
                else {
                    // Without a closing quote, only the opening quote is consumed and the rest is
                    // masked as date fields on the next pass; "HH'mm" gives "99\99" with the
                    // default escape.
                    lastIndexStart = startQuoteIndex;
                    newIndex = lastIndexStart + 1;
                }
            }
            else {
                // Append trailing date field(s)
                buf.append(getMaskForDateSubPattern(datePattern.substring(lastIndexStart + 1, datePattern.length())));
                // Setting newIndex to the length ends the loop once the trailing fields are
                // appended.
                newIndex = datePattern.length();
            }
        }

        return buf.toString();
    }


    /**
     * Splits the text into runs of equal characters and masks each run; "yyyy-MM" gives the runs
     * yyyy, - and MM and so "9999-99". The argument must be non-empty.
     */
    protected String getMaskForDateSubPattern(String subPattern) {

        StringBuffer buf = new StringBuffer();
        char curChar = subPattern.charAt(0);
        int curCount = 1;

        for (int n=1; n < subPattern.length(); n++) {
            char newChar = subPattern.charAt(n);
            if (newChar == curChar) {
                curCount++;
            }
            else {
                // Got start of new char sequence
                buf.append(getMaskStringForPatternChars(curChar, curCount));
                curChar = newChar;
                curCount = 1;
            }
        }

        // Append last char sequence
        buf.append(getMaskStringForPatternChars(curChar, curCount));

        return buf.toString();
    }


    /**
     * With defaults and policy 0, "T:" gives "T\:" because ':' is a token and 'T' is not; under
     * policy 1 it gives "\T\:".
     */
    protected String getMaskLiteralString(String literalStr) {
        StringBuffer buf = new StringBuffer();

        for (int n = 0; n < literalStr.length(); n++) {
            char maskToken = literalStr.charAt(n);

            // Check escape syntax policy before masking token
            if (getEscapeSyntaxPolicy() == PRECEDE_MASKTOKENS_IN_LITERAL_WITH_ESC) {
                if (isCharacterMaskToken(maskToken)) {
                    buf.append(getMaskEscapeCharacter()).append(maskToken);
                }
                else {
                    buf.append(maskToken);
                }
            }
            else {
                // Assume PRECEDE_ALLCHARS_IN_LITERAL_WITH_ESC
                buf.append(getMaskEscapeCharacter()).append(maskToken);
            }
        }
        return buf.toString();
    }


    public char getMaskNumericCharacter() {
        return this.maskNumericCharacter;
    }


    /**
     * Chooses a length and a character for one run, then repeats the character that many times;
     * the run length matters only for y, M, z and E and for characters that are copied as-is.
     */
    protected String getMaskStringForPatternChars(char patternChar, int len) {
        StringBuffer buf = new StringBuffer();
        int altMaskLength = 0;
        char altMaskChar = getMaskNumericCharacter();

        switch (patternChar) {
            case 'G':  // Era designator - Text - prefilter
                altMaskLength = getEraStringLength();
                altMaskChar = getMaskAlphaCharacter();
                break;
            case 'y':  // Year - Number - prefilter
                // One to three y give a two-digit year; four or more give four digits.
                if (len < 4) {
                    altMaskLength = 2;
                }
                else {
                    altMaskLength = 4;
                }
                break;
            case 'M':  // Month in year - Number, Str - prefilter
                // One or two M give a two-digit month; "MMM" uses the longest short month name and
                // four or more use the longest full name, both in alpha characters.
                if (len < 3) {
                    altMaskLength = 2;
                }
                else if (len == 3) {
                    altMaskLength = getShortMonthStringLength();
                    altMaskChar = getMaskAlphaCharacter();
                }
                else {
                    altMaskLength = getMonthStringLength();
                    altMaskChar = getMaskAlphaCharacter();
                }
                break;
            case 'k':  // Hour in day - Number - prefilter
            case 'h':  // Hour in day - Number - prefilter
            case 'K':  // Hour in day - Number - prefilter
            case 'H':  // Hour in day - Number - prefilter
            case 'd':  // Day in month - Number - prefilter
            case 'w':  // Week in year - Number - prefilter
            case 's':  // Second in minute - Number - prefilter
            case 'm':  // Minute in hour - Number - prefilter
                altMaskLength = 2;
                break;
            case 'S':  // Millisecond - Number - prefilter
            case 'D':  // Day in year - Number - prefilter
                altMaskLength = 3;
                break;
            case 'a':  // AM/PM Marker - Text - prefilter
                altMaskLength = getAmPmStringLength();
                altMaskChar = getMaskAlphaCharacter();
                break;
            case 'z':  // General Time Zone - Text - prefilter
                // For z, and for E below, fewer than four letters select the shorter names.
                if (len < 4) {
                    altMaskLength = getShortZoneStringLength();
                }
                else {
                    altMaskLength = getZoneStringLength();
                }
                altMaskChar = getMaskAlphaCharacter();
                break;
            case 'E':  // Day in week - Text - prefilter
                if (len < 4) {
                    altMaskLength = getShortWeekDaysStringLength();
                }
                else {
                    altMaskLength = getWeekDaysStringLength();
                }
                altMaskChar = getMaskAlphaCharacter();
                break;
            case 'F':  // Day of week in month - Number - prefilter
            case 'W':  // Week in month - Number - prefilter
                altMaskLength = 1;
                break;
            case '\'': // prefilter
                altMaskLength = 1;
                // A quote character maps to one escape character.
                altMaskChar = getMaskEscapeCharacter();
                break;
            default:
                // Characters without a case, such as separators and unlisted letters, are copied
                // unchanged at their run length; "--" stays "--".
                altMaskLength = len;
                altMaskChar = patternChar;
                break;
        }

        // Build alternate string
        for (int i=0; i< altMaskLength; i++) {
            buf.append(altMaskChar);
        }
        return buf.toString();
    }


    /**
     * Returns the stored array itself, so changes to it affect isCharacterMaskToken.
     */
    public char[] getMaskTokens() {
        return this.maskTokens;
    }


    /**
     * An empty array gives 0.
     */
    private int getMaximumLength(String[] strings) {
        int maxLen = 0;
        for (int n = 0; n < strings.length; n++) {
            maxLen = Math.max(maxLen, strings[n].length());
        }
        return maxLen;
    }


    /**
     * Width of full month names, with 12 as the fallback.
     */
    protected int getMonthStringLength() {
        int maxStringLen = 0;

        DateFormatSymbols syms = getDateFormatSymbols();
        if (syms == null) {
            maxStringLen = 12;
        }
        else {
            maxStringLen = getMaximumLength(syms.getMonths());
        }
        return maxStringLen;
    }


    /**
     * Width of abbreviated month names, with 4 as the fallback.
     */
    protected int getShortMonthStringLength() {
        int maxStringLen = 0;

        DateFormatSymbols syms = getDateFormatSymbols();
        if (syms == null) {
            maxStringLen = 4;
        }
        else {
            maxStringLen = getMaximumLength(syms.getShortMonths());
        }
        return maxStringLen;
    }


    /**
     * Width of abbreviated weekday names, with 3 as the fallback.
     */
    protected int getShortWeekDaysStringLength() {
        int maxStringLen = 0;

        DateFormatSymbols syms = getDateFormatSymbols();
        if (syms == null) {
            maxStringLen = 3;
        }
        else {
            maxStringLen = getMaximumLength(syms.getShortWeekdays());
        }
        return maxStringLen;
    }


    protected int getShortZoneStringLength() {
        int maxStringLen = 0;

        DateFormatSymbols syms = getDateFormatSymbols();
        if (syms == null) {
            maxStringLen = 4;
        }
        else {
            // Each zone row holds an ID followed by long and short name pairs, so starting at 2 in
            // steps of two reads only the short names.
            String[][] zones = syms.getZoneStrings();
            for (int n=0; n < zones.length; n++) {
                for (int i=2; i < zones[n].length; i=i+2) {
                    maxStringLen = Math.max(maxStringLen,zones[n][i].length());
                }
            }
        }
        return maxStringLen;
    }


    /**
     * Width of full weekday names, with 10 as the fallback.
     */
    protected int getWeekDaysStringLength() {
        int maxStringLen = 0;

        DateFormatSymbols syms = getDateFormatSymbols();
        if (syms == null) {
            maxStringLen = 10;
        }
        else {
            maxStringLen = getMaximumLength(syms.getWeekdays());
        }
        return maxStringLen;
    }


    protected int getZoneStringLength() {
        int maxStringLen = 0;

        DateFormatSymbols syms = getDateFormatSymbols();
        if (syms == null) {
            maxStringLen = 4;
        }
        else {
            String[][] zones = syms.getZoneStrings();
            for (int n=0; n < zones.length; n++) {
                // Starting at 1 in steps of two reads only the long zone names.
                for (int i=1; i < zones[n].length; i=i+2) {
                    maxStringLen = Math.max(maxStringLen,zones[n][i].length());
                }
            }
        }
        return maxStringLen;
    }


    protected boolean isCharacterMaskToken(char maskChar) {
        boolean found = false;
        for (int n=0; n < maskTokens.length; n++) {
            if (maskChar == maskTokens[n]) {
                found = true;
                break;
            }
        }
        return found;
    }


    /**
     *  Set Methods
     */
    public void setEscapeSyntaxPolicy(int policy) {

        // Any other value throws IllegalArgumentException and leaves the current policy unchanged.
        switch (policy) {
            case PRECEDE_MASKTOKENS_IN_LITERAL_WITH_ESC:
                this.escapeSyntaxPolicy = PRECEDE_MASKTOKENS_IN_LITERAL_WITH_ESC;
                break;
            case PRECEDE_ALLCHARS_IN_LITERAL_WITH_ESC:
                this.escapeSyntaxPolicy = PRECEDE_ALLCHARS_IN_LITERAL_WITH_ESC;
                break;
            default:
                throw new IllegalArgumentException("invalid policy");
        }
    }


    public void setMaskAlphaCharacter(char maskChar) {
        this.maskAlphaCharacter = maskChar;
    }


    public void setMaskEscapeCharacter(char maskChar) {
        this.maskEscapeCharacter = maskChar;
    }


    public void setMaskNumericCharacter(char maskChar) {
        this.maskNumericCharacter = maskChar;
    }


    public void setMaskTokens(char[] tokens) {
        // Keeps the caller's array reference, so later changes the caller makes to that array
        // change which characters are escaped.
        this.maskTokens = tokens;
    }

}
