/*
 * Holds an item-record change as a type code, the old and new data strings and a source string. A
 * new instance is marked "14" in field 0, while a parsed record keeps its own field 0.
 */
package com.bravetix.tlc.model.tramas;

public class ItemRecordChangeTrama extends AbstractTrxTrama {
	
	private static final long serialVersionUID = 3171441448048525224L;

	public static final int[][] PARSE_ARRAY={{1,1},{20,0},{20,0},{100,0}};
	
	public ItemRecordChangeTrama(){
		super(getDefaultArray(PARSE_ARRAY.length),PARSE_ARRAY);
		setInfo("14",0);
	}
	
	public ItemRecordChangeTrama(byte[] pRecord){
		super(pRecord,PARSE_ARRAY);
	}
		
	public String getOldData(){		
		return getInfo(1);		
	}
	
	public void setOldData(final String pOldData){
		setInfo(pOldData,1);
	}
	
	public String getNewData(){
		return getInfo(2);
	}
	
	public void setNewData(final String pNewData){
		setInfo(pNewData,2);
	}

	/**
	 * The source sits in the last of the four layout rows and is read back as stored, without
	 * trimming.
	 */
	public String getSource(){
		return getInfo(3);
	}

	@Override
	public void setSource(final String pSource){
		setInfo(pSource,3);
	}
	
	/**
	 * Only the old and new data are written; the source field is left out.
	 */
	@Override
	public String toXML(){
		final StringBuffer sb = new StringBuffer();
		sb.append("    <ITEMRECORDCHANGE>\n");
		sb.append("        <olddata>").append(getInfo(1)).append("</olddata>\n");
		sb.append("        <newdata>").append(getInfo(2)).append("</newdata>\n");
		sb.append("    </ITEMRECORDCHANGE>\n");
		return sb.toString();
	}
}
