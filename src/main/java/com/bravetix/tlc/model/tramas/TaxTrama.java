/*
 * Models one tax record as ten text fields addressed by index: position 0 holds the record type, 1
 * to 4 and 5 to 8 hold the amttax and saletax values, and 9 holds the source. Both constructors
 * hand PARSE_ARRAY to the superclass, which fills the fields from defaults or from a raw record.
 * The typed accessors then read and write by fixed index.
 */
package com.bravetix.tlc.model.tramas;

/**
 * A TLogRead Tax trama object
 * 
 * The tax tramas has the items: 
 * 	Position					Default
 * 0 	String eventType			
 * 1	String amttaxa				4 	
 * 2	String amttaxb				4
 * 3	String amttaxc				4
 * 4	String amttaxd				4
 * 5	String saletaxa				4
 * 6	String saletaxb				4
 * 7	String saletaxc				4
 * 8	String saletaxd				4
 * 9	String source				100
 */
public class TaxTrama extends AbstractTrxTrama {

	/**
	 * Serial uid
	 */
	private static final long serialVersionUID = 6919645455825067336L;

	/**
	 * One row per field index, 0 through 9, in the same order the accessors use; its row count
	 * also sizes the default array built by the no-argument constructor.
	 */
	public static final int[][] PARSE_ARRAY = { { 1, 1 }, { 4, 4 }, { 4, 4 }, { 4, 4 }, { 4, 4 }, { 4, 4 }, { 4, 4 }, { 4, 4 }, { 4, 4 }, { 100, 0 } };

	public TaxTrama() {
		// Starts from default content and then stamps the type field with "07"; a record parsed
		// through the byte[] constructor keeps whatever type it carries.
		super(getDefaultArray(PARSE_ARRAY.length), PARSE_ARRAY);
		this.setInfo("07", 0);
	}

	public TaxTrama(byte[] pRecord) {
		super(pRecord, PARSE_ARRAY);
	}

	public void setType(String pType) {
		this.setInfo(pType, 0);
	}

	public String getAmttaxa() {		
		return this.getInfo(1);		
	}

	/**
	 * Amounts are stored as the decimal text of the int, so setAmttaxa(-125) leaves "-125" in
	 * field 1; the getters return that text unparsed.
	 */
	public void setAmttaxa(int pAmttaxa) {
		this.setInfo(String.valueOf(pAmttaxa), 1);
	}

	public String getAmttaxb() {
		return this.getInfo(2);		
	}

	public void setAmttaxb(int pAmttaxb) {
		this.setInfo(String.valueOf(pAmttaxb), 2);
	}
	
	public String getAmttaxc() {
		return this.getInfo(3);		
	}

	public void setAmttaxc(int pAmttaxc) {
		this.setInfo(String.valueOf(pAmttaxc), 3);
	}

	public String getAmttaxd() {
		return this.getInfo(4);		
	}

	public void setAmttaxd(int pAmttaxd) {
		this.setInfo(String.valueOf(pAmttaxd), 4);
	}
	
	public String getSaletaxa() {
		return this.getInfo(5);		
	}

	public void setSaletaxa(int pSaletaxa) {
		this.setInfo(String.valueOf(pSaletaxa), 5);
	}

	public String getSaletaxb() {
		return this.getInfo(6);		
	}

	public void setSaletaxb(int pSaletaxb) {
		this.setInfo(String.valueOf(pSaletaxb), 6);
	}

	public String getSaletaxc() {
		return this.getInfo(7);		
	}

	public void setSaletaxc(int pSaletaxc) {
		this.setInfo(String.valueOf(pSaletaxc), 7);
	}
	

	public String getSaletaxd() {
		return this.getInfo(8);		
	}

	public void setSaletaxd(int pSaletaxd) {
		this.setInfo(String.valueOf(pSaletaxd), 8);
	}	

	public String getSource() {		
		return this.getInfo(9);		
	}

	/**
	 * TLogTransaction pushes its own source into every trama through this override, which writes
	 * field 9.
	 */
	@Override
	public void setSource(String pSource) {
		this.setInfo(pSource, 9);
	}

	@Override
	public String toXML() {
		// Emits fields 0 through 8 as an indented TAX block, which TLogTransaction.toXML nests
		// inside TransactionRecord; the source in field 9 is left out.
		StringBuffer str_ = new StringBuffer();
		str_.append("    <TAX>\n");
		str_.append("        <Type>").append(this.getInfo(0)).append("</Type>\n");
		str_.append("        <Amttaxa>").append(this.getInfo(1)).append("</Amttaxa>\n");
		str_.append("        <Amttaxb>").append(this.getInfo(2)).append("</Amttaxb>\n");
		str_.append("        <Amttaxc>").append(this.getInfo(3)).append("</Amttaxc>\n");
		str_.append("        <Amttaxd>").append(this.getInfo(4)).append("</Amttaxd>\n");
		str_.append("        <Saletaxa>").append(this.getInfo(5)).append("</Saletaxa>\n");
		str_.append("        <Saletaxb>").append(this.getInfo(6)).append("</Saletaxb>\n");
		str_.append("        <Saletaxc>").append(this.getInfo(7)).append("</Saletaxc>\n");
		str_.append("        <Saletaxd>").append(this.getInfo(8)).append("</Saletaxd>\n");		
		str_.append("    </TAX>\n");
		return str_.toString();
	}

}
