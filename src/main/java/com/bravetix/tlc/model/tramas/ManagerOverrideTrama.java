/*
 * Models a manager override record with code "10", an override value in field 1 and a run of
 * two-digit reason codes packed into field 2. The reason accessors pad that field on the left to
 * an even length and slice it into pairs. toXML then emits one element per pair.
 */
package com.bravetix.tlc.model.tramas;

public class ManagerOverrideTrama extends AbstractTrxTrama {
	
	private static final long serialVersionUID = 3278341617887210290L;

	public static final int[][] PARSE_ARRAY={{1,1},{7,4},{10,4},{100,0}};
	
	public ManagerOverrideTrama(){
		super(getDefaultArray(PARSE_ARRAY.length),PARSE_ARRAY);
		setInfo("10",0);
	}
	
	public ManagerOverrideTrama(byte[] pRecord){
		super(pRecord,PARSE_ARRAY);
	}
	
	public int getReasonsNumber(){
		String reasons = createEvenLengthString(getInfo(2));
		
		// For example, "123" pads to "0123" and gives 2 reasons; an empty field gives 0.
		return reasons.length()/2;
	}
	
	/**
	 * Will be used for parsing. If, for example, only one digit is sent, it will be counted as the
	 * second digit of the first reason.
	 */
	private String createEvenLengthString(String reasons) {
		while (reasons.length()%2!=0) reasons = "0"+reasons; 
		return reasons;
	}

	public String getOverride(){
		return getInfo(1);
	}
	
	public void setOverride(final int pOverride){
		setInfo(String.valueOf(pOverride),1);
	}
	
	public String getReasonSimple(){
		return getInfo(2);
	}

	public String getReason(final int pReasonNumber){
		String reasons = createEvenLengthString(getInfo(2));		
		// pReasonNumber is 0-based: with "0123", reason 0 is "01" and reason 1 is "23".
		return reasons.substring(pReasonNumber*2,pReasonNumber*2+2);
	}
	
	public void setReason(final int pReason){
		// The whole reason run is stored as one number, so several codes must be passed already
		// packed into a single int.
		setInfo(String.valueOf(pReason),2);
	}

	public String getSource(){
		return getInfo(3);
	}

	@Override
	public void setSource(final String pSource){
		setInfo(pSource,3);
	}
	
    @Override
    public String toXML() {
        
        final StringBuffer sb= new StringBuffer();
        // With no reasons there is no output at all, so the result can be an empty string.
        for(int i=0; i< getReasonsNumber(); i++ ){
        sb.append("    <MANAGEROVERRIDE>\n");
        sb.append("        <Override>").append(getInfo(1)).append("</Override>\n");
        sb.append("        <Reason>").append(getReason(i)).append("</Reason>\n");
        sb.append("    </MANAGEROVERRIDE>\n");
        }
        return sb.toString();
    }
}
