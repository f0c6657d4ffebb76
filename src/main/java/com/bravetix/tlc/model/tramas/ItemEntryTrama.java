/*
 * Wraps one item-entry record as positional fields. A new instance starts from a default array
 * sized to PARSE_ARRAY, with field 0 set to "01" and field 4 set to "0". The byte-array
 * constructors instead hand a received record to AbstractTrxTrama for parsing. Typed setters write
 * values by position and the getters read them back as text, while the indicator getters turn
 * fields 5 to 7 into bits or digits. toXML renders fields 1 to 7 as an ITEMENTRY element.
 */
package com.bravetix.tlc.model.tramas;

import java.math.BigDecimal;

public class ItemEntryTrama extends AbstractTrxTrama {
	
	private static final long serialVersionUID = 1351531377168340171L;
	
	/**
	 * The array has nine rows, and the accessors below use positions 0 to 8; getDefaultArray is
	 * sized from its length.
	 */
	public static final int[][] PARSE_ARRAY={{1,1},{6,4},{4,4},{2,4},{3,1},{3,4},{3,4},{3,1},{100,0}};		
	
	public ItemEntryTrama(){
		super(getDefaultArray(PARSE_ARRAY.length),PARSE_ARRAY);
		setInfo("01",0);
		setInfo("0",4);
	}

	/**
	 * The default array is still sized from PARSE_ARRAY's nine rows, not from pParseArray.
	 */
	public ItemEntryTrama(final int[][] pParseArray){
		super(getDefaultArray(PARSE_ARRAY.length),pParseArray);
		setInfo("01",0);
		setInfo("0",4);
	}
	
	/**
	 * Unlike the no-argument constructors, fields 0 and 4 keep whatever the parsed record holds.
	 */
	public ItemEntryTrama(byte[] pRecord){
		super(pRecord,PARSE_ARRAY);
	}
	
	public ItemEntryTrama(byte[] pRecord,int[][] pParseArray){
		super(pRecord,pParseArray);
	}
	
	public String getItemCode(){
		return getInfo(1);
	}
	
	public void setItemCode(final BigDecimal pItemCode){
		setInfo(String.valueOf(pItemCode),1,true);
	}
	
	public String getXprice(){
		final String xprice = getInfo(2);
		// An empty price field reads as "0"; toXML goes through this getter, so an empty field
		// renders as 0 in XPRICE.
		if (xprice.length()==0) return "0";
		return xprice;
	}
	
	public void setXprice(final int pXprice){
		setInfo(String.valueOf(pXprice),2,true);
	}
	
	public String getDepartment(){
		return getInfo(3);
	}
	
	public void setDepartment(final int pDepartment){
		setInfo(String.valueOf(pDepartment),3,true);
	}
	
	public String getFamilyNumber(){
		return getInfo(4);
	}
	
	public void setFamilyNumber(final int pFamilyNumber){
		setInfo(String.valueOf(pFamilyNumber),4);
	}
	
	public boolean getIndicat1(final int pBitNumber){
		// Integer.parseInt throws NumberFormatException if field 5 is empty or holds non-digits;
		// otherwise the number and bit position go to indicatEvaluator.
		return indicatEvaluator(Integer.parseInt(getInfo(5)), pBitNumber);
	}
	
	public void setIndicat1(final int pIndicat1){
		setInfo(String.valueOf(pIndicat1),5,true);
	}

	public boolean getIndicat2(final int pBitNumber){
		return indicatEvaluator(Integer.parseInt(getInfo(6)), pBitNumber);
	}
	
	public void setIndicat2(final int pIndicat2){
		setInfo(String.valueOf(pIndicat2),6,true);
	}
	
	public int getIndicat3(final int pDigitNumber){
		final String indicat3 = getInfo(7);
		final int digit;
		// pDigitNumber is 1-based: with "05", digit 2 gives 5, while digit 3 is past the end and
		// gives 0.
		if (indicat3.length()>=pDigitNumber){
			digit = Integer.parseInt(indicat3.substring(pDigitNumber-1,pDigitNumber));
		}else{
			digit = 0;
		}		
		return digit;		
	}
	
	public void setIndicat3(final int pIndicat3){		
		String indicat = String.valueOf(pIndicat3);
		// Pads one-digit values to two characters, so 5 is stored as "05" and getIndicat3(1) then
		// reads 0.
		if (indicat.length()==1) indicat="0"+indicat;
		setInfo(indicat,7,true);
	}	
	
	public String getSource(){
		// Leading and trailing spaces are removed before the source is returned.
		return getInfo(8).trim();
	}

	@Override
	public void setSource(final String pSource){
		setInfo(pSource,8);
	}

    @Override
    public String toXML(){
        return "    <ITEMENTRY>\n"
               + "        <ItemCode>" + getInfo(1) + "</ItemCode>\n"
               + "        <XPRICE>" + getXprice() + "</XPRICE>\n"
               + "        <DEPARTME>" + getInfo(3) + "</DEPARTME>\n"
               + "        <FAMILYNUMBER>" + getInfo(4) + "</FAMILYNUMBER>\n"
               + "        <Indicat1>" + getInfo(5) + "</Indicat1>\n"
               + "        <Indicat2>" + getInfo(6) + "</Indicat2>\n"
               + "        <Indicat3>" + getInfo(7) + "</Indicat3>\n"
               +"    </ITEMENTRY>\n";
    }
}
