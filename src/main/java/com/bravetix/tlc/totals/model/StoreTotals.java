/*
 * Holds one store's control totals as int counts and amounts, with plain getters and setters and a
 * toXml method that renders them as a ControlData XML block. Every field starts at 0 because there
 * is no constructor, so unset totals appear as 0 in the XML. toXml reads only through the getters,
 * which is why getDiscounts folding in grossAdjustment changes the Discounts element. The class is
 * Serializable with a fixed serialVersionUID, so renaming or retyping fields affects instances
 * that are already serialized.
 */
package com.bravetix.tlc.totals.model;

import java.io.Serializable;

public class StoreTotals implements Serializable {

	/**
	 * Keep this value unchanged unless the serialized form is meant to become incompatible; Java
	 * serialization rejects streams whose UID differs.
	 */
	private static final long serialVersionUID = 839954530414605807L;
	/**
	 * Count of transactions; toXml writes it under the Numtrans element rather than a name
	 * matching the field.
	 */
	private int transNum;
    /**
     * The gross, cancel, deposit, refund and discount fields below are ints, so values are whole
     * numbers and negatives are stored as given.
     */
    private int grossPos;
    private int grossNeg;
    private int grossSales;
    private int cancels;
    private int deposits;
    private int depositCancels;
    private int depositReturns;
    private int refunds;
    private int discounts;
    private int standaloneSales;
    /**
     * amtmirsa and amtmirpy are written to XML as Amtmirsa and Amtmirpy, with only the first
     * letter capitalised.
     */
    private int amtmirsa;
    private int amtmirpy;
    /**
     * The loan, pickup, counted and net groups each hold the same eight tenders in the same order:
     * Cash, Check, Foods, Misc1, Misc2, Misc3, Manuf, Store. toXml emits every group in that
     * order, so adding a tender means adding a field, its accessors and one XML line per group.
     */
    private int amtCashLoan;
    private int amtCheckLoan;
    private int amtFoodsLoan;
    private int amtMisc1Loan;
    private int amtMisc2Loan;
    private int amtMisc3Loan;
    private int amtManufLoan;
    private int amtStoreLoan;
    /**
     * Pickup amounts, one per tender, emitted after all loan elements.
     */
    private int amtCashPickup;
    private int amtCheckPickup;
    private int amtFoodsPickup;
    private int amtMisc1Pickup;
    private int amtMisc2Pickup;
    private int amtMisc3Pickup;
    private int amtManufPickup;
    private int amtStorePickup;
    /**
     * Counted amounts, one per tender, emitted after all pickup elements.
     */
    private int amtCashCounted;
    private int amtCheckCounted;
    private int amtFoodsCounted;
    private int amtMisc1Counted;
    private int amtMisc2Counted;
    private int amtMisc3Counted;
    private int amtManufCounted;
    private int amtStoreCounted;
    /**
     * Net amounts, one per tender, emitted last inside ControlData.
     */
    private int amtCashNet;
    private int amtCheckNet;
    private int amtFoodsNet;
    private int amtMisc1Net;
    private int amtMisc2Net;
    private int amtMisc3Net;
    private int amtManufNet;
    private int amtStoreNet;
    /**
     * Has no XML element of its own; it reaches the output only through getDiscounts, which adds
     * it to discounts.
     */
    private int grossAdjustment;

	/**
	 * The accessors below store and return fields as given with no range checks; they are not
	 * declared in XML order, so check toXml for the output order.
	 */
	public int getAmtCashCounted() {
		return amtCashCounted;
	}

	public void setAmtCashCounted(int amtCashCounted) {
		this.amtCashCounted = amtCashCounted;
	}

	public int getAmtCashLoan() {
		return amtCashLoan;
	}

	public void setAmtCashLoan(int amtCashLoan) {
		this.amtCashLoan = amtCashLoan;
	}

	public int getAmtCashNet() {
		return amtCashNet;
	}

	public void setAmtCashNet(int amtCashNet) {
		this.amtCashNet = amtCashNet;
	}

	public int getAmtCashPickup() {
		return amtCashPickup;
	}

	public void setAmtCashPickup(int amtCashPickup) {
		this.amtCashPickup = amtCashPickup;
	}

	public int getAmtCheckCounted() {
		return amtCheckCounted;
	}

	public void setAmtCheckCounted(int amtCheckCounted) {
		this.amtCheckCounted = amtCheckCounted;
	}

	public int getAmtCheckLoan() {
		return amtCheckLoan;
	}

	public void setAmtCheckLoan(int amtCheckLoan) {
		this.amtCheckLoan = amtCheckLoan;
	}

	public int getAmtCheckNet() {
		return amtCheckNet;
	}

	public void setAmtCheckNet(int amtCheckNet) {
		this.amtCheckNet = amtCheckNet;
	}

	public int getAmtCheckPickup() {
		return amtCheckPickup;
	}

	public void setAmtCheckPickup(int amtCheckPickup) {
		this.amtCheckPickup = amtCheckPickup;
	}

	public int getAmtFoodsCounted() {
		return amtFoodsCounted;
	}

	public void setAmtFoodsCounted(int amtFoodsCounted) {
		this.amtFoodsCounted = amtFoodsCounted;
	}

	public int getAmtFoodsLoan() {
		return amtFoodsLoan;
	}

	public void setAmtFoodsLoan(int amtFoodsLoan) {
		this.amtFoodsLoan = amtFoodsLoan;
	}

	public int getAmtFoodsNet() {
		return amtFoodsNet;
	}

	public void setAmtFoodsNet(int amtFoodsNet) {
		this.amtFoodsNet = amtFoodsNet;
	}

	public int getAmtFoodsPickup() {
		return amtFoodsPickup;
	}

	public void setAmtFoodsPickup(int amtFoodsPickup) {
		this.amtFoodsPickup = amtFoodsPickup;
	}

	public int getAmtManufCounted() {
		return amtManufCounted;
	}

	public void setAmtManufCounted(int amtManufCounted) {
		this.amtManufCounted = amtManufCounted;
	}

	public int getAmtManufLoan() {
		return amtManufLoan;
	}

	public void setAmtManufLoan(int amtManufLoan) {
		this.amtManufLoan = amtManufLoan;
	}

	public int getAmtManufNet() {
		return amtManufNet;
	}

	public void setAmtManufNet(int amtManufNet) {
		this.amtManufNet = amtManufNet;
	}

	public int getAmtManufPickup() {
		return amtManufPickup;
	}

	public void setAmtManufPickup(int amtManufPickup) {
		this.amtManufPickup = amtManufPickup;
	}

	/**
	 * Keeps the field's lowercase spelling in the name, getAmtmirpy, unlike the tender getters
	 * that capitalise each part.
	 */
	public int getAmtmirpy() {
		return amtmirpy;
	}

	public void setAmtmirpy(int amtmirpy) {
		this.amtmirpy = amtmirpy;
	}

	public int getAmtmirsa() {
		return amtmirsa;
	}

	public void setAmtmirsa(int amtmirsa) {
		this.amtmirsa = amtmirsa;
	}

	public int getAmtMisc1Counted() {
		return amtMisc1Counted;
	}

	public void setAmtMisc1Counted(int amtMisc1Counted) {
		this.amtMisc1Counted = amtMisc1Counted;
	}

	public int getAmtMisc1Loan() {
		return amtMisc1Loan;
	}

	public void setAmtMisc1Loan(int amtMisc1Loan) {
		this.amtMisc1Loan = amtMisc1Loan;
	}

	public int getAmtMisc1Net() {
		return amtMisc1Net;
	}

	public void setAmtMisc1Net(int amtMisc1Net) {
		this.amtMisc1Net = amtMisc1Net;
	}

	public int getAmtMisc1Pickup() {
		return amtMisc1Pickup;
	}

	public void setAmtMisc1Pickup(int amtMisc1Pickup) {
		this.amtMisc1Pickup = amtMisc1Pickup;
	}

	public int getAmtMisc2Counted() {
		return amtMisc2Counted;
	}

	public void setAmtMisc2Counted(int amtMisc2Counted) {
		this.amtMisc2Counted = amtMisc2Counted;
	}

	public int getAmtMisc2Loan() {
		return amtMisc2Loan;
	}

	public void setAmtMisc2Loan(int amtMisc2Loan) {
		this.amtMisc2Loan = amtMisc2Loan;
	}

	public int getAmtMisc2Net() {
		return amtMisc2Net;
	}

	public void setAmtMisc2Net(int amtMisc2Net) {
		this.amtMisc2Net = amtMisc2Net;
	}

	public int getAmtMisc2Pickup() {
		return amtMisc2Pickup;
	}

	public void setAmtMisc2Pickup(int amtMisc2Pickup) {
		this.amtMisc2Pickup = amtMisc2Pickup;
	}

	public int getAmtMisc3Counted() {
		return amtMisc3Counted;
	}

	public void setAmtMisc3Counted(int amtMisc3Counted) {
		this.amtMisc3Counted = amtMisc3Counted;
	}

	public int getAmtMisc3Loan() {
		return amtMisc3Loan;
	}

	public void setAmtMisc3Loan(int amtMisc3Loan) {
		this.amtMisc3Loan = amtMisc3Loan;
	}

	public int getAmtMisc3Net() {
		return amtMisc3Net;
	}

	public void setAmtMisc3Net(int amtMisc3Net) {
		this.amtMisc3Net = amtMisc3Net;
	}

	public int getAmtMisc3Pickup() {
		return amtMisc3Pickup;
	}

	public void setAmtMisc3Pickup(int amtMisc3Pickup) {
		this.amtMisc3Pickup = amtMisc3Pickup;
	}

	public int getAmtStoreCounted() {
		return amtStoreCounted;
	}

	public void setAmtStoreCounted(int amtStoreCounted) {
		this.amtStoreCounted = amtStoreCounted;
	}

	public int getAmtStoreLoan() {
		return amtStoreLoan;
	}

	public void setAmtStoreLoan(int amtStoreLoan) {
		this.amtStoreLoan = amtStoreLoan;
	}

	public int getAmtStoreNet() {
		return amtStoreNet;
	}

	public void setAmtStoreNet(int amtStoreNet) {
		this.amtStoreNet = amtStoreNet;
	}

	public int getAmtStorePickup() {
		return amtStorePickup;
	}

	public void setAmtStorePickup(int amtStorePickup) {
		this.amtStorePickup = amtStorePickup;
	}

	public int getCancels() {
		return cancels;
	}

	public void setCancels(int cancels) {
		this.cancels = cancels;
	}

	public int getDepositCancels() {
		return depositCancels;
	}

	public void setDepositCancels(int depositCancels) {
		this.depositCancels = depositCancels;
	}

	public int getDepositReturns() {
		return depositReturns;
	}

	public void setDepositReturns(int depositReturns) {
		this.depositReturns = depositReturns;
	}

	public int getDeposits() {
		return deposits;
	}

	public void setDeposits(int deposits) {
		this.deposits = deposits;
	}

	/**
	 * Returns the stored discount plus grossAdjustment, not the raw field: with discounts 150 and
	 * grossAdjustment -20 it returns 130, and toXml prints 130 as Discounts. The int sum wraps on
	 * overflow, so Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
	 */
	public int getDiscounts() {
		return discounts + grossAdjustment;
	}

	/**
	 * Stores only the raw discount, so a later getDiscounts call returns this value plus whatever
	 * grossAdjustment holds; setting 100 with an adjustment of 5 reads back as 105.
	 */
	public void setDiscounts(int discounts) {
		this.discounts = discounts;
	}

	public int getGrossNeg() {
		return grossNeg;
	}

	public void setGrossNeg(int grossNeg) {
		this.grossNeg = grossNeg;
	}

	public int getGrossPos() {
		return grossPos;
	}

	public void setGrossPos(int grossPos) {
		this.grossPos = grossPos;
	}

	/**
	 * Emitted as GrossSales, after GrossPos, GrossNeg and Numtrans.
	 */
	public int getGrossSales() {
		return grossSales;
	}

	public void setGrossSales(int grossSales) {
		this.grossSales = grossSales;
	}

	public int getTransNum() {
		return transNum;
	}

	public void setTransNum(int transNum) {
		this.transNum = transNum;
	}

	public int getRefunds() {
		return refunds;
	}

	public void setRefunds(int refunds) {
		this.refunds = refunds;
	}

	public int getStandaloneSales() {
		return standaloneSales;
	}
	
	/**
	 * Returns the raw adjustment without the discount, so callers needing the combined value must
	 * use getDiscounts.
	 */
	public int getGrossAdjustment() {
		return grossAdjustment;
	}

	/**
	 * Changing the adjustment also changes what getDiscounts and toXml report for discounts.
	 */
	public void setGrossAdjustment(int grossAdjustment) {
		this.grossAdjustment = grossAdjustment;
	}

	/**
	 * Builds the XML by string concatenation in a fixed element order: GrossPos, GrossNeg,
	 * Numtrans, GrossSales, then the cancel, deposit, refund and discount elements, Amtmirsa and
	 * Amtmirpy, and then the loan, pickup, counted and net groups. Each element sits on its own
	 * line, indented four spaces, and every line ends with a newline, including the closing tag.
	 * Values are printed as decimal ints, so no escaping is needed; grossPos 5 gives "
	 * <GrossPos>5</GrossPos>" followed by a newline. No XML declaration is added.
	 */
	public String toXml() {
		// A freshly created instance yields a block with every element set to 0.
		return "<ControlData>\n" +
			    "    <GrossPos>" + 	getGrossPos() 			+ 	"</GrossPos>\n" +
			    "    <GrossNeg>" + 	getGrossNeg() 			+ 	"</GrossNeg>\n" +
			    "    <Numtrans>" + 	getTransNum() 			+ 	"</Numtrans>\n" +
			    "    <GrossSales>" + 	getGrossSales() 		+ 	"</GrossSales>\n" +
			    "    <Cancels>" + 		getCancels() 			+ 	"</Cancels>\n" +
			    "    <Deposits>" + 	getDeposits() 			+ 	"</Deposits>\n" +
			    "    <DepositCancels>" + getDepositCancels() 	+ 	"</DepositCancels>\n" +
			    "    <DepositReturns>" + getDepositReturns() 	+ 	"</DepositReturns>\n" +
			    "    <Refunds>" + 		getRefunds() 			+ 	"</Refunds>\n" +
			    "    <Discounts>" + 	getDiscounts() 			+ 	"</Discounts>\n" +
			    "    <Amtmirsa>" + 	getAmtmirsa() 			+ 	"</Amtmirsa>\n" +
			    "    <Amtmirpy>" + 	getAmtmirpy() 			+ 	"</Amtmirpy>\n" +
			    "    <AmtCashLoan>" + 	getAmtCashLoan() 			+ 	"</AmtCashLoan>\n" +
			    "    <AmtCheckLoan>" + 	getAmtCheckLoan() 			+ 	"</AmtCheckLoan>\n" +
			    "    <AmtFoodsLoan>" + 	getAmtFoodsLoan() 			+ 	"</AmtFoodsLoan>\n" +
			    "    <AmtMisc1Loan>" + 	getAmtMisc1Loan() 			+ 	"</AmtMisc1Loan>\n" +
			    "    <AmtMisc2Loan>" + 	getAmtMisc2Loan() 			+ 	"</AmtMisc2Loan>\n" +
			    "    <AmtMisc3Loan>" + 	getAmtMisc3Loan() 			+ 	"</AmtMisc3Loan>\n" +
			    "    <AmtManufLoan>" + 	getAmtManufLoan() 			+ 	"</AmtManufLoan>\n" +
			    "    <AmtStoreLoan>" + 	getAmtStoreLoan() 			+ 	"</AmtStoreLoan>\n" +
			    "    <AmtCashPickup>" + 	getAmtCashPickup() 			+ 	"</AmtCashPickup>\n" +
			    "    <AmtCheckPickup>" + 	getAmtCheckPickup() 			+ 	"</AmtCheckPickup>\n" +
			    "    <AmtFoodsPickup>" + 	getAmtFoodsPickup() 			+ 	"</AmtFoodsPickup>\n" +
			    "    <AmtMisc1Pickup>" + 	getAmtMisc1Pickup() 			+ 	"</AmtMisc1Pickup>\n" +
			    "    <AmtMisc2Pickup>" + 	getAmtMisc2Pickup() 			+ 	"</AmtMisc2Pickup>\n" +
			    "    <AmtMisc3Pickup>" + 	getAmtMisc3Pickup() 			+ 	"</AmtMisc3Pickup>\n" +
			    "    <AmtManufPickup>" + 	getAmtManufPickup() 			+ 	"</AmtManufPickup>\n" +
			    "    <AmtStorePickup>" + 	getAmtStorePickup() 			+ 	"</AmtStorePickup>\n" +
			    "    <AmtCashCounted>" + 	getAmtCashCounted() 			+ 	"</AmtCashCounted>\n" +
			    "    <AmtCheckCounted>" + 	getAmtCheckCounted() 		+ 	"</AmtCheckCounted>\n" +
			    "    <AmtFoodsCounted>" + 	getAmtFoodsCounted() 		+ 	"</AmtFoodsCounted>\n" +
			    "    <AmtMisc1Counted>" + 	getAmtMisc1Counted() 		+ 	"</AmtMisc1Counted>\n" +
			    "    <AmtMisc2Counted>" + 	getAmtMisc2Counted() 		+ 	"</AmtMisc2Counted>\n" +
			    "    <AmtMisc3Counted>" + 	getAmtMisc3Counted() 		+ 	"</AmtMisc3Counted>\n" +
			    "    <AmtManufCounted>" + 	getAmtManufCounted() 		+ 	"</AmtManufCounted>\n" +
			    "    <AmtStoreCounted>" + 	getAmtStoreCounted() 		+ 	"</AmtStoreCounted>\n" +
			    "    <AmtCashNet>" + 	getAmtCashNet() 				+ 	"</AmtCashNet>\n" +
			    "    <AmtCheckNet>" + 	getAmtCheckNet() 			+ 	"</AmtCheckNet>\n" +
			    "    <AmtFoodsNet>" + 	getAmtFoodsNet() 			+ 	"</AmtFoodsNet>\n" +
			    "    <AmtMisc1Net>" + 	getAmtMisc1Net() 			+ 	"</AmtMisc1Net>\n" +
			    "    <AmtMisc2Net>" + 	getAmtMisc2Net() 			+ 	"</AmtMisc2Net>\n" +
			    "    <AmtMisc3Net>" + 	getAmtMisc3Net() 			+ 	"</AmtMisc3Net>\n" +
			    "    <AmtManufNet>" + 	getAmtManufNet() 			+ 	"</AmtManufNet>\n" +
			    "    <AmtStoreNet>" + 	getAmtStoreNet() 			+ 	"</AmtStoreNet>\n" +
			 
			    "</ControlData>\n";
	}
}
