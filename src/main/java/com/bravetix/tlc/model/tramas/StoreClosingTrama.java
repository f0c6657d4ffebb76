/*
 * Reads a store-closing record. After the superclass parses the bytes, field 0 is set to "21" and
 * field 1 holds the closing time as ten digits, two each for year, month, day, hour and minute.
 * Fields 2 and 3 hold indicators. The class can only be built from a record and offers getters but
 * no setters.
 */
package com.bravetix.tlc.model.tramas;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;

public class StoreClosingTrama extends AbstractTrxTrama {
	
	private static final long serialVersionUID = 5729480180308533376L;

	private static final String DATE_FORMAT = "yyMMddHHmm";

	/**
	 * FastDateFormat instances are thread-safe, so one shared static formatter serves every
	 * record.
	 */
	private static final FastDateFormat FAST_DATE_FORMAT = FastDateFormat.getInstance(DATE_FORMAT);

	public static final int[][] PARSE_ARRAY = { { 1, 1 },
                                                { 5, 1 },
                                                { 1, 1 },
                                                { 1, 1 },
                                                { 100, 0 } };
	
	public StoreClosingTrama(final byte[] pRecord){
		super(pRecord, PARSE_ARRAY);
		setInfo("21", 0);
	}
	
	public Date getClosingDateTime() throws ParseException {		
		final String date = getInfo(1);		
		// Throws ParseException if field 1 does not match yyMMddHHmm, for example when it is
		// empty.
		return FAST_DATE_FORMAT.parse(date);		
	}
	
    public String getIndicat1() {
        return getInfo(2);
    }

    /**
     * Integer.parseInt throws NumberFormatException when field 3 is not an integer.
     */
    public boolean getIndicat2(final int pBitNumber) {
        return indicatEvaluator(Integer.parseInt(getInfo(3)), pBitNumber);
    }

	@Override
	public String toXML() {
		
		final StringBuffer sb = new StringBuffer();
		sb.append("    <STORECLOSING>\n");
		// Writes the raw closing-time text, not a parsed Date.
		sb.append("        <Transdate>" + getInfo(1) + "</Transdate>\n");
        sb.append("        <Indicat1>" + getInfo(2) + "</Indicat1>\n");
        sb.append("        <Indicat2>" + getInfo(3) + "</Indicat2>\n");
		sb.append("    </STORECLOSING>\n");
		
		return sb.toString();
	}

}
