/*
 * Models one tender record as seven indexed text fields: type, tender type, amount, fee, customer,
 * status and source, laid out by PARSE_ARRAY for the superclass to parse or default.
 * TLogTransaction.validateAllTransaction reads field 0 as an integer, adding getAmtTender to the
 * payment total for type 5 and subtracting it for type 6, so the amount must be numeric text.
 */
package com.bravetix.tlc.model.tramas;

/**
 * A TLog based Tender trama object
 */
public class TenderTrama extends AbstractTrxTrama {

	/**
	 * Serial uid
	 */
	private static final long serialVersionUID = -172394805273531779L;

	private static final int[][] PARSE_ARRAY = { { 1, 1 }, { 1, 1 }, { 4, 4 }, { 2, 4 }, { 12, 4 }, { 1, 1 }, { 100, 0 } };

	public TenderTrama() {
		super(getDefaultArray(PARSE_ARRAY.length), PARSE_ARRAY);
		// Fresh tramas default to type "05", which validateAllTransaction parses as 5 and adds to
		// the payment total.
		this.setInfo("05", 0);
	}

	public TenderTrama(byte[] pRecord) {
		super(pRecord, PARSE_ARRAY);
	}

	public void setType(int pType) {
		this.setInfo(String.valueOf(pType), 0);
	}

	public String getTendType() {
		return this.getInfo(1);
	}

	public void setTendType(int pTendType) {
		this.setInfo(String.valueOf(pTendType), 1);
	}

	public String getAmtTender() {
		return this.getInfo(2);
	}

	public void setAmtTender(int pAmtTender) {
		this.setInfo(String.valueOf(pAmtTender), 2, true);
	}	

	public String getAmtFee() {
		return this.getInfo(3);
	}

	public void setAmtFee(int pAmtFee) {
		this.setInfo(String.valueOf(pAmtFee), 3);
	}	

	public String getCustomer() {
		return this.getInfo(4);
	}

	public void setCustomer(String pCustomer) {
		// A null customer is stored as an empty string, so field 4 gets text rather than null.
		if (pCustomer == null) {
			this.setInfo("", 4);
		} else {
			this.setInfo(pCustomer, 4);
		}
	}

	public String getStatus() {
		return this.getInfo(5);
	}

	public void setStatus(int pStatus) {
		this.setInfo(String.valueOf(pStatus), 5);
	}
	
	public String getSource() {
		return this.getInfo(6);
	}

	@Override
	public void setSource(String pSource) {
		this.setInfo(pSource, 6);
	}	

	@Override
	public String toXML() {
		// Field 6, the source, is not rendered.
		return "    <TENDER>\n" + "        <Type>" + this.getInfo(0) + "</Type>\n" + "        <Tendtype>" + this.getInfo(1) + "</Tendtype>\n" + "        <Amttender>" + this.getInfo(2) + "</Amttender>\n" + "        <Amtfee>" + this.getInfo(3) + "</Amtfee>\n" + "        <Customer>" + this.getInfo(4) + "</Customer>\n" + "        <Status>" + this.getInfo(5) + "</Status>\n" + "    </TENDER>\n";
	}

}
