package com.bravetix.tlc.model.tramas;

import com.bravetix.tlc.exceptions.InvalidTransactionException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;

/**
 * A TLogRead based transaction object
 */
public class TLogTransaction implements Serializable {

	/**
	 * long serialVersionUID
	 */
	private static final long serialVersionUID = 443450997429163679L;
	/**
	 * Two-digit year patterns. FastDateFormat instances are thread-safe, so one static pair serves
	 * every transaction.
	 */
	private static final String DATE_FORMAT = "yyMMdd";
	private static final String DATE_TIME_FORMAT = "yyMMddHHmm";
	private static final FastDateFormat FAST_DATE_FORMAT = FastDateFormat.getInstance(DATE_FORMAT);
	private static final FastDateFormat FAST_DATE_TIME_FORMAT = FastDateFormat.getInstance(DATE_TIME_FORMAT);
	private AbstractTrxTrama[] tramas;
	private String validationMessage = "";
	HeaderTrama header;
	String store;
	Date transDate;
	String source;
	/**
	 * Stays false unless the five-argument constructor sets it.
	 */
	private boolean isContingencyTransaction;

	public TLogTransaction() {
	}

	/**
	 * A transaction on A TLog File
	 * 
	 * @param pTramas
	 *            Transaction trama list
	 * @param pStore
	 *            Transaction Store
	 * @param pDate
	 *            Transaction Date
	 * @param pSource
	 *            Transaction Source
	 * @param isContingencyTransaction
	 *            indicates whether this is a contingency transaction or not
	 * @throws InvalidTransactionException
	 *             If the pTramas array doesn't have a sub-trxTlog Header record
	 */
	public TLogTransaction(AbstractTrxTrama[] pTramas, String pStore, Date pDate, String pSource, boolean isContingencyTransaction) throws InvalidTransactionException, ParseException {
		this(pTramas, pStore, pDate, pSource);
        // Set after delegating because this(...) must be the first statement. The flag plays no
        // part in validation.
        this.isContingencyTransaction = isContingencyTransaction;	
	}

	/**
	 * A transaction on A TLog File
	 * 
	 * @param pTramas
	 *            Transaction trama list
	 * @param pStore
	 *            Transaction Store
	 * @param pDate
	 *            Transaction Date
	 * @param pSource
	 *            Transaction Source
	 * @throws InvalidTransactionException
	 *             If the pTramas array doesn't have a sub-trxTlog Header record
	 */
	public TLogTransaction(AbstractTrxTrama[] pTramas, String pStore, Date pDate, String pSource) throws InvalidTransactionException, ParseException {

		this.tramas = pTramas;
		this.store = pStore;
		this.source = pSource;
		this.transDate = pDate;
		
		// Problems are collected rather than thrown at once. When several occur, only the last one
		// assigned is thrown.
		InvalidTransactionException exception=null;

		//Buscar Entradas null en las tramas
		for (int i = 0; i < pTramas.length; i++) {
			if (pTramas[i] == null) {
				exception= new InvalidTransactionException("The frame contains null positions");				
			}
		}		
		//Evaluar el header de la transaccion
		try {
			// An empty array, a null first trama, or a type-0 trama that is not a HeaderTrama
			// throws inside this try and ends as the generic "Invalid transaction". Types 20, 21
			// and 98 are accepted without a header, so header stays null for them.
			if (tramas[0].getType() == 0) {
				this.header = (HeaderTrama) tramas[0];
			}
			else if (tramas[0].getType() == 20 || tramas[0].getType() == 21 || tramas[0].getType() == 98) {
				//  El tipo de Exception log genera errores 20 en linea
			}
			else {				
				exception= new InvalidTransactionException("Invalid transaction "+tramas[0]);				
			}
		}
		catch (Exception e) {			
			exception= new InvalidTransactionException("Invalid transaction");
		}							
		
		if (exception!=null){
			throw  exception;
		}
		// Runs only once the checks above passed, and copies this transaction's source into every
		// trama.
		setStringsSource();		
	}

	
	/**
	 * Same checks as the Date constructor, but it fails on the first problem. The date must match
	 * yyMMdd, otherwise ParseException propagates.
	 */
	public TLogTransaction(AbstractTrxTrama[] tramas, String store, String date, String source) throws InvalidTransactionException, ParseException 
	{

		this.tramas = tramas;
		this.store = store;
		this.source = source;
		this.transDate = FAST_DATE_FORMAT.parse(date);

		// Buscar Entradas null en las tramas
		for (int i = 0; i < tramas.length; i++)
		{
			if (tramas[i] == null)
			{
				throw new InvalidTransactionException("The frame contains null positions");				
			}
		}
		// Evaluar el header de la transaccion
		try
		{
			if (this.tramas[0].getType() == 0) 
			{
				this.header = (HeaderTrama) this.tramas[0];
			} 
			else if (this.tramas[0].getType() == 20	|| this.tramas[0].getType() == 21 || this.tramas[0].getType() == 98)
			{
				// El tipo de Exception log genera errores 20 en linea
			}
			else
			{
				throw new InvalidTransactionException("Invalid transaction" + this.tramas[0]);
			}
		} 
		catch (Exception e)
		{
			// Also catches the exception thrown just above and replaces it with one carrying the
			// same message.
			throw new InvalidTransactionException("Invalid transaction" + (this.tramas.length > 0 ? this.tramas[0] : ""));
		}
		setStringsSource();
	}

	public boolean isContingencyTransaction() {
		return isContingencyTransaction;
	}

	private void setStringsSource() {
		for (int i = 0; i < tramas.length; i++) {
			AbstractTrxTrama trama = tramas[i];
			trama.setSource(this.source);
		}

	}
	
	/**
	 * Validate the transaction. A transaction starting with a header is checked
	 * by its header; exception log transactions (types 20, 21 and 98) are
	 * always valid.
	 * 
	 * @return true if is valid, false otherwise
	 */
	public boolean validate() {
		//Transaccios validas
		
		switch (tramas[0].getType()) {
		
		//Contenido tipico de trama
		case 0:
			// Only a type-0 first trama reaches the header checks. Exception-log types pass
			// unconditionally.
			return validateTransaction();
		case 20:
			return true;
		case 21:
			return true;
		case 98:
			return true;		

		default:			
			// The validating constructors admit only types 0, 20, 21 and 98, so objects built by
			// them never reach this branch.
			validationMessage="Terminal: "+header.getTerminal()+" Transaccion: "+header.getTransnum()+" La transaccion no tiene un Header\n";
			return false;
		}

	}

	private boolean validateTransaction() {
		HeaderTrama header = (HeaderTrama) tramas[0];
		
		int transactionType = -1;

		// parsear el tipo de transaccion
		try {
			transactionType = Integer.parseInt(header.getTransactionType());
		} catch (NumberFormatException e) {
			System.out.println("transactionType: "+header.getTransactionType());
		}

		// Compared as exact strings, so a header type of "7" does not match "07" here, unlike the
		// numeric check in validateAllTransaction.
		if (header.getTransactionType().equals("17")){
			return true;
		}
		else if (header.getTransactionType().equals("07")){
			return true;
		}

		int numStrings = header.getNumStrings();
		if (numStrings <= tramas.length - 1) {
			return true;
		}

		return false;
	}	
	
	/**
	 * Balances item value against tenders. Returns an empty Vector when the totals match or the
	 * type is 17 or 7. Example: an item of 1000, a type-3 discount of 100, a type-5 tender of 1000
	 * and a type-9 change of 100 give 900 on both sides, so no error.
	 */
	public Vector validateAllTransaction(){
		Vector errores = new Vector<>();
		// The first trama must be a HeaderTrama; any other type throws ClassCastException here.
		HeaderTrama header = (HeaderTrama) tramas[0];
		AbstractTrxTrama trama;
		ItemEntryTrama itemEntry;
		TenderTrama tender;
		FoodStampChangeTrama foodStamp;
		DiscountTrama discount;
		
		BigDecimal valorVenta = new BigDecimal(0);   //Valor bruto de la venta =  (items + items embebidos   -  descuentos)
		BigDecimal valorMediosPago = new BigDecimal(0);  //Valor Medios de pago  = (medios - vueltas)
		BigDecimal valorVueltas  = new BigDecimal(0);
		BigDecimal valorDescuentos = new BigDecimal(0);
		boolean negativo = false;
		int transactionType = -1;

		// parsear el tipo de transaccion
		try {
			// 07 is an octal literal equal to 7, so headers "7" and "07" both skip the balance
			// check. A non-numeric type leaves -1, so the check runs.
			transactionType = Integer.parseInt(header.getTransactionType());
		} catch (NumberFormatException e) {
			System.out.println("transactionType: "+header.getTransactionType());
		}

		// Se limpian lss transacciones de contaro de cajeros
		if (transactionType == 17 || transactionType == 07) {
		
		}
		else{
			// Starts at 1 to skip the header.
			for (int i = 1; i < tramas.length; i++)	{		
				trama = tramas[i];
				
				int tramaType = -1;

				// parsear el tipo de trama
				try {
					// Unparsable trama types stay -1 and add nothing to any total.
					tramaType = Integer.parseInt(trama.getInfo(0));
				} catch (NumberFormatException e) {
					System.out.println("tramaType: "+trama.getInfo(0));
				}

				if (tramaType == 1){
					itemEntry = (ItemEntryTrama)trama;
				
					// Cases 2, 5, 6 and 7 are negative unless getIndicat2(7) is true; case 4 is
					// the reverse. Codes without a case keep the sign of the previous item entry,
					// false for the first.
					switch (itemEntry.getIndicat3(1)){
						case 0:
							negativo =false;
							break;
						case 1:  //Void
							negativo =false;
							break;
						case 2:  //Item Return
							if (itemEntry.getIndicat2(7))
								negativo =false;
							else
								negativo =true;
							break;
						case 4:  //Nomerchandise item. 
							if (itemEntry.getIndicat2(7))
								negativo =true;
							else
								negativo =false;
							break;
						case 5:  //Store Item
							if (itemEntry.getIndicat2(7))
								negativo =false;
							else
								negativo =true;
							break;
						case 6:
							if (itemEntry.getIndicat2(7))
								negativo =false;
							else
								negativo =true;
							break;
						case 7:
							if (itemEntry.getIndicat2(7))
								negativo =false;
							else
								negativo =true;
							break;
						case 8:  //Negative Item. 
							negativo =true;
							break;
						case 9:  //pay Out Item							
							negativo =true;
							break;
						default:  
							break;
					}
					// new BigDecimal(String) throws NumberFormatException for an empty or
					// non-numeric price.
					if (negativo)
						valorVenta = valorVenta.add(new BigDecimal(itemEntry.getXprice()).negate());
					else
						valorVenta = valorVenta.add(new BigDecimal(itemEntry.getXprice()));				
				}

				if (tramaType == 5){
					// Type 5 adds and type 6 subtracts the tender amount. Both must be TenderTrama
					// instances or the cast throws.
					tender = (TenderTrama)tramas[i];
					valorMediosPago = valorMediosPago.add(new BigDecimal(tender.getAmtTender()));	
					
				}
				if (tramaType == 6){
					tender = (TenderTrama)tramas[i];
					valorMediosPago = valorMediosPago.subtract(new BigDecimal(tender.getAmtTender()));	
					
				}
				
				
				
				if (tramaType == 9){
					foodStamp = (FoodStampChangeTrama) tramas[i];
					valorVueltas = valorVueltas.add(new BigDecimal(foodStamp.getAmtChange()));									
				}
				// Type 3 discounts lower the sale value and type 4 discounts raise it, once
				// valorDescuentos is subtracted below.
				if (tramaType == 3){
					discount = (DiscountTrama) tramas[i];
					valorDescuentos = valorDescuentos.add(new BigDecimal(discount.getAmtDisco()));									
				}
				if (tramaType == 4){
					discount = (DiscountTrama) tramas[i];
					valorDescuentos = valorDescuentos.add(new BigDecimal(discount.getAmtDisco()).negate());									
				}				
				
			}				

			valorVenta = valorVenta.subtract(valorDescuentos);
			valorMediosPago = valorMediosPago.subtract(valorVueltas);
			
			
			// compareTo ignores scale, so 900 and 900.00 balance.
			if (valorVenta.compareTo(valorMediosPago) != 0){
				// Terminal and transaction number must be numeric, or parseInt throws
				// NumberFormatException.
				errores.add(new TlogTransactionError(this.getStore(), this.getTransDate(), Integer.parseInt(this.getTerminal()), Integer.parseInt(this.getTransnum()), "Valor Items <> Medios de pago. Valor items = "+valorVenta+ " Valor Medios de pago = "+valorMediosPago));
			}
		}		
		return errores;
	}

	public String getUnknownStrings() 
	{
		String unknownStrings = "";
		// One line per UnknownTrama. Returns an empty string when there is none.
		for (int i = 0; i < tramas.length; i++) {
			if (tramas[i] instanceof UnknownTrama) {
				if (this.header != null){
					unknownStrings += "String Desconocido. Terminal=" + this.header.getTerminal() + " Transaccion=" + this.header.getTransnum() + " " + tramas[i] + "\n";				
				}
				else {
					unknownStrings += "String Desconocido. No hay datos de heder \n";
				}
					
			}
		}		
		return unknownStrings;
	}
	
	public int getUknownStringNumber() {
		int unknownStrings = 0;
		for (int i = 0; i < tramas.length; i++) {
			if (tramas[i] instanceof UnknownTrama) {
				unknownStrings ++;			
			}
		}
		return unknownStrings;
	}

	public String getValidationMessage() {
		return validationMessage;
	}

	public String toXML() {
		StringBuffer xml_ = new StringBuffer();

		int numStrings = 0;

		xml_.append("<TransactionRecord>\n");

		// Unknown and operator-training tramas are left out and not counted.
		for (int i = 0; i < tramas.length; i++) {
			if (tramas[i] instanceof UnknownTrama) {
				continue;
			}

			if (tramas[i] instanceof OperatorTrainingTrama) {
				continue;
			}			

			xml_.append(tramas[i].toXML());
			numStrings++;
		}

		xml_.append("</TransactionRecord>\n");

		// With nothing counted, returns an empty string instead of an empty TransactionRecord
		// element.
		if (numStrings > 0) {
			return xml_.toString();
		} else {
			return "";
		}
	}

	/**
	 * Null unless the first trama is type 0. The three parts are joined without padding or
	 * separator.
	 */
	public String getKey() {
		String key_ = null;

		if (this.tramas[0].getType() == 0) {
			HeaderTrama header = (HeaderTrama) this.tramas[0];
			key_ = header.getTerminal() + header.getTransnum() + header.getDateTime();
		}

		return key_;
	}

	public String getSimpleKey() {
		String Simplekey_ = null;

		if (this.tramas[0].getType() == 0) {
			HeaderTrama header = (HeaderTrama) this.tramas[0];
			// Each part is zero-padded to four: terminal "12" and transnum "345" give "00120345".
			// leftPad never cuts longer values, so the key can exceed eight characters.
			Simplekey_ = StringUtils.leftPad(header.getTerminal(), 4, '0') + StringUtils.leftPad(header.getTransnum(), 4, '0');

		}

		return Simplekey_;
	}

	/**
	 * @return the store
	 */
	public String getStore() {
		return store;
	}

	/**
	 * @return the transaction date
	 */
	public Date getTransDate() {
		return transDate;
	}

	/**
	 * @return the source
	 */
	public String getSource() {
		return source;
	}

	/**
	 * @param source
	 *            the source to set
	 */
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * @return the terminal
	 */
	public String getTerminal() {
		String terminal_ = null;

		// Type 20 reads from ExceptionLogTrama. Types 21 and 98 return null.
		if (tramas[0].getType() == 0) {
			HeaderTrama header = (HeaderTrama) tramas[0];
			terminal_ = header.getTerminal();
		} else if (tramas[0].getType() == 20) {
			ExceptionLogTrama exceptionlog = (ExceptionLogTrama) tramas[0];
			terminal_ = exceptionlog.getTerminal();
		}

		return terminal_;
	}

	/**
	 * @return the transnum
	 */
	public String getTransnum() {
		String transnum_ = null;

		if (tramas[0].getType() == 0) {
			HeaderTrama header = (HeaderTrama) tramas[0];
			transnum_ = header.getTransnum();
		} else if (tramas[0].getType() == 20) {
			ExceptionLogTrama exceptionlog = (ExceptionLogTrama) tramas[0];
			transnum_ = exceptionlog.getTransNum();
		}

		return transnum_;
	}

	/**
	 * @param pTransnum
	 *            the transnum to set
	 */
	public void setTransnum(String pTransnum) {
		// Does nothing unless the first trama is a header.
		if (tramas[0].getType() == 0) {
			HeaderTrama header = (HeaderTrama) tramas[0];
			header.setTransnum(pTransnum);
		}
	}

	/**
	 * @return the grossPos
	 */
	public int getGrossPos() {
		// 0 when there is no header.
		int grossPos = 0;
		if (tramas[0].getType() == 0) {
			HeaderTrama header = (HeaderTrama) tramas[0];
			grossPos = header.getGrossPos();
		}

		return grossPos;
	}

	/**
	 * @return the grossNeg
	 */
	public int getGrossNeg() {
		int grossNeg = 0;
		if (tramas[0].getType() == 0) {
			HeaderTrama header = (HeaderTrama) tramas[0];
			grossNeg = header.getGrossNeg();
		}

		return grossNeg;
	}

	/**
	 * @return the inactiveTime
	 */
	public String getInactiveTime() {
		// Needs a header. For transactions starting with type 20, 21 or 98, header is null and
		// this throws NullPointerException. The same holds for getNumStrings, getOperator,
		// getRingTime, getSpecialTime, getTenderTime and getDateTime.
		return header.getInactiveTime();
	}

	/**
	 * @return the numStrings
	 */
	public int getNumStrings() {
		return header.getNumStrings();
	}

	/**
	 * @return the operator
	 */
	public String getOperator() {
		String operator = header.getOperator();

		// A blank operator is reported as "0".
		if (operator.equals("")) {
			operator = "0";
		}

		return operator;
	}

	/**
	 * @return the ringTime
	 */
	public String getRingTime() {
		return header.getRingTime();
	}

	/**
	 * @return the specialTime
	 */
	public String getSpecialTime() {
		return header.getSpecialTime();
	}

	/**
	 * @return the tenderTime
	 */
	public String getTenderTime() {
		return header.getTenderTime();
	}

	/**
	 * @return the transType
	 */
	public String getTransType() {
		// Null-safe, unlike the header getters above.
		if (header != null) {
			return header.getTransType();
		} else {
			return null;
		}
	}

	/**
	 * @param pBitNumber
	 *            the bit number to evaluate in the indicator item (From 1 to
	 *            8)
	 * 
	 * @return the 1 indicator position
	 */
	public boolean getIndicat1(int pBitNumber) {
		if (header != null) {
			return header.getIndicat1(pBitNumber);
		} else {
			return false;
		}
	}

	/**
	 * @return the header date and time
	 */
	public Date getDateTime() throws ParseException {
		// Expects the header date-time as yyMMddHHmm; anything else throws ParseException.
		return FAST_DATE_TIME_FORMAT.parse(header.getDateTime());
	}

	/**
	 * The current sequence number of this TLogTransaction
	 * 
	 * @return the sequence number of the last trama
	 */
	public int getMaxSequence() {
		// Takes the last trama's sequence, so the array must be non-empty and its last entry
		// non-null.
		AbstractTrxTrama trama = tramas[tramas.length - 1];
		return trama.getTranssequence();
	}

	public AbstractTrxTrama[] getTramas() {
		// Returns the internal array itself, so changes to it affect this transaction.
		return tramas;
	}

}
