package com.bravetix.tlc.model.tramas;

import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * This class represents a Exceptionlog trama.
 * 
 * This trama is produced when some type of Exception is triggered in the Xpient software. Exceptions contains
 * information about posible violations of the business rules, as cashiers trying to make transactions reserved to
 * Supervisor.
 * <p>
 * Data source must be also informed. This is used for From CSMC (Software Maestro de Cadena)
 * 
 */
public class ExceptionLogTrama extends AbstractTrxTrama {

    private static final long serialVersionUID = -36136472069797482L;

    private static final String DATE_FORMAT = "yyMMddHHmm";

    /**
     * FastDateFormat is thread-safe, so one shared instance serves all records. The pattern is ten
     * digits: two-digit year, month, day, hour and minute, with no seconds.
     */
    private static final FastDateFormat FAST_DATE_FORMAT = FastDateFormat.getInstance(DATE_FORMAT);

    /** Array para realizar el parse */
    public static final int[][] PARSE_ARRAY = { { 1, 1 }, { 30, 1 },
            { 30, 1 }, { 30, 1 }, { 30, 1 }, { 30, 1 }, { 30, 1 },
            { 30, 1 }, { 100, 0 } };

    /** Creates a new instance of ExceptionLogTrama (for TRAMAS) */
    public ExceptionLogTrama() {
        super(getDefaultArray(PARSE_ARRAY.length), PARSE_ARRAY);
        setInfo("20", 0);
    }

    /** Constructor for InfoTrama */
    public ExceptionLogTrama(byte[] pRecord) {
        // Quotes are stripped before the superclass parses the bytes, so stored fields carry no
        // enclosing quotes.
        super(removeQuotesFromFields(pRecord), PARSE_ARRAY);
    }

    /** Gets the terminal where the Exception has taken place. */
    public String getTerminal() {
        return getInfo(1);
    }

    /** Gets the transnum when the exception has occurred */
    public String getTransNum() {
        return getInfo(2);
    }

    /** Gets the date when the Exception has taken place. */
    public Date getTransDate() throws ParseException {
        String date = getInfo(3);
        // Throws ParseException if field 3 does not fit the yyMMddHHmm pattern; the result has
        // minute precision.
        return FAST_DATE_FORMAT.parse(date);
    }

    /**
     * Gets Data1. Field definitions for data1/2/3/4 are associated with the transaction type.
     * <p>
     * <u>GAP1 transaction type</u>
     * 
     * <pre>
     * Data field 1 - Item Ref Number
     * Data field 2 - Unused
     * Data field 3 - Unused
     * Data field 4 - Unused
     * </pre>
     * 
     * <u>GAP6 transaction type</u>
     * 
     * <pre>
     * Data field 1 - Item Ref Number
     * Data field 2 - Original MGroup
     * Data field 3 - Override MGroup
     * Data field 4 - Unused
     * </pre>
     * 
     * <u>SUPPT transaction type</u>
     * 
     * <pre>
     * Data field 1 - Supervisor Employee Number
     * Data field 2 - EOD Type
     * Data field 3 - Unused
     * Data field 4 - Unused
     * </pre>
     * 
     */
    public String getData1() {
        return getInfo(4);
    }

    /** Gets Data2. Field definitions for data1/2/3/4 are associated with the transaction type */
    public String getData2() {
        return getInfo(5);
    }

    /** Gets Data3. Field definitions for data1/2/3/4 are associated with the transaction type */
    public String getData3() {
        return getInfo(6);
    }

    /** Gets Data4. Field definitions for data1/2/3/4 are associated with the transaction type */
    public String getData4() {
        return getInfo(7);
    }

    @Override
    public String toXML() {
        StringBuffer str_ = new StringBuffer();
        // Fields 1 to 7 are written; the trailing source field 8 is not.
        str_.append("    <EXCEPTIONLOG>\n");
        // Transdate is written as the raw field text, not through getTransDate.
        str_.append("        <Terminal>").append(getInfo(1)).append("</Terminal>\n");
        str_.append("        <Transnum>").append(getInfo(2)).append("</Transnum>\n");
        str_.append("        <Transdate>").append(getInfo(3)).append("</Transdate>\n");
        str_.append("        <Data1>").append(getInfo(4)).append("</Data1>\n");
        str_.append("        <Data2>").append(getInfo(5)).append("</Data2>\n");
        str_.append("        <Data3>").append(getInfo(6)).append("</Data3>\n");
        str_.append("        <Data4>").append(getInfo(7)).append("</Data4>\n");
        str_.append("    </EXCEPTIONLOG>\n");
        return str_.toString();
    }

    /**
     * In some cases this trama comes with quoted fields, as ":"3":, the quotes at the record ends or next to a
     * separator are removed, because the toXML is made without ""
     */
    private static byte[] removeQuotesFromFields(byte[] pRecord) {
        Vector<Byte> answer_ = new Vector<Byte>();
        for (int i = 0; i < pRecord.length; i++) {
            if (pRecord[i] != (byte) '\"'
                    || (i != 0 && i != (pRecord.length - 1) && pRecord[i - 1] != (byte) ':' && pRecord[i + 1] != (byte) ':')) {
                answer_.addElement(pRecord[i]);
            }
        }
        // An empty record yields an empty array.
        byte[] arrayAnswer_ = new byte[answer_.size()];
        int i = 0;
        for (Enumeration<Byte> e = answer_.elements(); e.hasMoreElements();) {
            arrayAnswer_[i] = e.nextElement().byteValue();
            i++;
        }
        return arrayAnswer_;
    }

}
