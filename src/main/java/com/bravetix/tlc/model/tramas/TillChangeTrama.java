package com.bravetix.tlc.model.tramas;

/**
 * A TLogRead TillChange trama object
 */
public class TillChangeTrama extends AbstractTrxTrama {

	/**
	 * Serial uid
	 */
	private static final long serialVersionUID = 4195675366591345996L;
	
	/**
	 * Positions 0-4 hold loans and pickups. Positions 5-20 and 22-37 alternate tender type and
	 * amount, with a single {1, 4} entry at 21 between the two runs. Position 38 is last.
	 */
	public static final int[][] PARSE_ARRAY = { { 1, 1 }, { 2, 4 }, { 4, 4 }, { 2, 4 }, { 4, 4 }, { 1, 4 }, { 4, 4 }, { 1, 4 }, { 4, 4 }, { 1, 4 }, { 4, 4 }, { 1, 4 }, { 4, 4 }, { 1, 4 }, { 4, 4 }, { 1, 4 }, { 4, 4 }, { 1, 4 }, { 4, 4 }, { 1, 4 }, { 4, 4 }, { 1, 4 }, { 1, 4 }, { 4, 4 }, { 1, 4 }, { 4, 4 }, { 1, 4 }, { 4, 4 }, { 1, 4 }, { 4, 4 }, { 1, 4 }, { 4, 4 }, { 1, 4 }, { 4, 4 }, { 1, 4 }, { 4, 4 }, { 1, 4 }, { 4, 4 }, { 100, 0 } };

	public final int TAG_TENDTYPE = 0;
	public final int TAG_AMTTEND = 1;

	public TillChangeTrama() {
		super(getDefaultArray(PARSE_ARRAY.length), PARSE_ARRAY);
		this.setInfo("13", 0);
	}

	public TillChangeTrama(byte[] pRecord) {
		super(pRecord, PARSE_ARRAY);
	}

	/**
	 * @return the numLoans
	 */
	public String getNumLoans() {
		return this.getInfo(1);
	}

	/**
	 * @param pNumLoans
	 *            the numLoans to set
	 */
	public void setNumLoans(String pNumLoans) {
		this.setInfo(pNumLoans, 1);
	}

	/**
	 * @return the amtLoans
	 */
	public String getAmtLoans() {
		return this.getInfo(2);
	}

	/**
	 * @param pAmtLoans
	 *            the amtLoans to set
	 */
	public void setAmtLoans(String pAmtLoans) {
		// Keeps the text before the first '.', so "150.75" becomes "150". A value without '.'
		// is kept whole.
		pAmtLoans = pAmtLoans.indexOf(".") < 0 ? pAmtLoans : pAmtLoans.substring(0, pAmtLoans.indexOf("."));
		this.setInfo(pAmtLoans, 2);
	}

	/**
	 * @return the numPkups
	 */
	public String getNumPkups() {
		return this.getInfo(3);
	}

	/**
	 * @param pNumPkups
	 *            the numPkups to set
	 */
	public void setNumPkups(String pNumPkups) {
		this.setInfo(pNumPkups, 3);
	}

	/**
	 * @return the amtPkups
	 */
	public String getAmtPkups() {
		return this.getInfo(4);
	}

	/**
	 * @param pAmtPkups
	 *            the AmtPkups to set
	 */
	public void setAmtPkups(String pAmtPkups) {
		// Same truncation as setAmtLoans.
		pAmtPkups = pAmtPkups.indexOf(".") < 0 ? pAmtPkups : pAmtPkups.substring(0, pAmtPkups.indexOf("."));
		this.setInfo(pAmtPkups, 4);
	}

	/**
	 * Get the tend type for the position 
	 * The next 8 pairs are the 8 tendtype and tendamt. If the fields has the
	 * code 99, skip it
	 * 
	 * @return the tendType for a tendTypeNumber from 0 to 7
	 */
	public String getTendType(int pTendTypeNumber) {
		
		// The index moves one further when it is at or after the last marker position.
		// getNegativeIndicator returns 0 when no marker exists, and then no shift applies:
		// n=1 gives 5.
		int arrayPosition = (pTendTypeNumber * 2) + 3;		
		if (this.getNegativeIndicator() > 0 && arrayPosition >= this.getNegativeIndicator()){
			arrayPosition +=1 ; 
		}
		
		return this.getInfo(arrayPosition);
	}

	/**
	 * Set the tend type for the position 
	 */
	public void setTendType(int pTendTypeNumber, int pTendType) {
		// No marker shift here, and the base differs from getTendType: n=0 writes position 5.
		int arrayPosition = (pTendTypeNumber * 2) + 5;		
		
		this.setInfo(String.valueOf(pTendType), arrayPosition);
	}

	/**
	 * Get the tend amount for the position 
	 * The next 8 pairs are the 8 tendtype and tendamt. If the fields has the
	 * code 99, skip it
	 * 
	 * @return the AmtTender for a tendTypeNumber from 0 to 7
	 */
	public String getAmtTender(int pAmtTenderNumber) {
		// n=0 gives 4, or 5 after the marker shift.
		int arrayPosition = (pAmtTenderNumber * 2) + 4;
		
		if (this.getNegativeIndicator() > 0 && arrayPosition >= this.getNegativeIndicator()){
			arrayPosition +=1 ; 
		}

		return this.getInfo(arrayPosition);		
	}	
	
	/**
	 * Set the tend amount for the position 
	 */
	public void setAmtTender(int pAmtTenderNumber, int pAmtTender) {
		int arrayPosition = (pAmtTenderNumber * 2) + 6;
		this.setInfo(String.valueOf(pAmtTender), arrayPosition);
	}

	/**
	 * @return the number of loans plus the number of pickups
	 */
	public int getNulOperations() {
		// Both counts must be numeric, or an empty field throws NumberFormatException.
		return Integer.parseInt(this.getNumLoans()) + Integer.parseInt(this.getNumPkups());
	}

	/**
	 * Obtener la ubicacion en el array del indicador de negativo
	 * 
	 * @return the last negative indicator position, or zero if there is none
	 */
	private int getNegativeIndicator() {
		// Scans from position 5 and keeps the last position holding 99, 95, 96, 97 or 98. 0 means
		// none.
		int indicatorPosition = 0;
		for (int i = 5; i < this.getContent().length; i++) {
			if (this.getInfo(i).equals("99") || this.getInfo(i).equals("95")  || this.getInfo(i).equals("98")|| this.getInfo(i).equals("97")|| this.getInfo(i).equals("96")){
				indicatorPosition = i;
			}			
		}		
		return indicatorPosition;
	}

	@Override
	public String toXML() {
		StringBuffer str_ = new StringBuffer();
		str_.append("    <TILLCHANGE>\n");
		str_.append("        <Numloans>").append(this.getInfo(1)).append("</Numloans>\n");
		str_.append("        <Amtloans>").append(this.getInfo(2)).append("</Amtloans>\n");
		str_.append("        <Numpkups>").append(this.getInfo(3)).append("</Numpkups>\n");
		str_.append("        <Amtpkups>").append(this.getInfo(4)).append("</Amtpkups>\n");
		
		boolean isNegative = false;
		String nextOpenTag = "        <Tendtype>";
		String nextCloseTag = "</Tendtype>\n";
		int currentTag = TAG_TENDTYPE;
		
		// Empty positions and "99" emit nothing and don't advance the type/amount alternation.
		// After a "99", every later amount gets a leading "-". Values 1, 5000, 99, 2, 300 emit
		// Tendtype 1, Amttend 5000, Tendtype 2, Amttend -300. Codes 95-98 are emitted as ordinary
		// values.
		for(int i = 5; i < this.getContent().length; i++){
			if(this.getInfo(i).equals("99")){
				isNegative = true;
			}
			
			if(!(this.getInfo(i).equals("")) && !(this.getInfo(i).equals("99"))){
				try{
					String valor = this.getInfo(i);
					
					if(isNegative && (currentTag == TAG_AMTTEND)){
						valor = "-" + this.getInfo(i);
					}
					
					str_.append(nextOpenTag).append(valor).append(nextCloseTag);
					
					if(currentTag == TAG_TENDTYPE){
						nextOpenTag = "        <Amttend>";
						nextCloseTag = "</Amttend>\n";
						currentTag = TAG_AMTTEND;
					}else{
						nextOpenTag = "        <Tendtype>";
						nextCloseTag = "</Tendtype>\n";
						currentTag = TAG_TENDTYPE;
					}
				}catch(ArrayIndexOutOfBoundsException ex){
				}
			}
		}
		
		str_.append("    </TILLCHANGE>\n");
		return str_.toString();
	}

}
