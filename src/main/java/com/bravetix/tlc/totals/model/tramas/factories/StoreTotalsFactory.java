/*
 * Folds a list of raw accounting records into one StoreTotals by summing the money and count
 * fields of each record whose type is 2. Each byte array goes through AccountTotalsFactory, which
 * picks the record class from the first byte. Only type-2 results are read, as
 * OperatorTerminalTrama, and their values are added field by field into one accumulator built at
 * the start. Records of other types are still parsed, so a parse failure anywhere in the list
 * aborts the whole call, but they add nothing.
 */
package com.bravetix.tlc.totals.model.tramas.factories;

import com.bravetix.tlc.totals.model.StoreTotals;
import com.bravetix.tlc.totals.model.tramas.AbstractStoreTotalsTrama;
import com.bravetix.tlc.totals.model.tramas.OperatorTerminalTrama;

import java.util.List;

public class StoreTotalsFactory {

	/**
	 * Walks the lines in list order, and an empty list returns the StoreTotals exactly as its
	 * no-argument constructor left it. An IllegalArgumentException from AccountTotalsFactory
	 * propagates out, and no partial totals are returned.
	 */
	public static StoreTotals create(List<byte[]> accountingLines) {
		
		// One accumulator is shared by every iteration, and each setter below writes back the
		// running sum, so later records add on top of earlier ones.
		StoreTotals totals = new StoreTotals();
		
		for (byte[] accounting : accountingLines) {
			// creates one of the AbstractStoreTotalsTrama subclasses
			AbstractStoreTotalsTrama record = AccountTotalsFactory.create(accounting);

			// Only a parsed type of 2 passes. A record whose parsed type is 3 is skipped, even
			// though the factory also builds it as an OperatorTerminalTrama.
			if (record.getRecordType() == 2) {
				 // The cast depends on the "2" entry of AccountTotalsFactory's table producing an
				 // OperatorTerminalTrama.
				 OperatorTerminalTrama operatorRecord = (OperatorTerminalTrama)record;
				 
				 // Each line adds the record's value to the running total: starting from 0, two
				 // type-2 records with gross positive 100 and 250 leave grossPos at 350.
				 totals.setGrossPos(totals.getGrossPos() + operatorRecord.getGrossPos());
				 totals.setGrossNeg(totals.getGrossNeg() + operatorRecord.getGrossNeg());
				 totals.setTransNum(totals.getTransNum() + operatorRecord.getNumTrans());
				 totals.setGrossSales(totals.getGrossSales() + operatorRecord.getAmtSale());
				 totals.setCancels(operatorRecord.getAmtCancel() + totals.getCancels());
				 totals.setDeposits(operatorRecord.getAmtDeposits() + totals.getDeposits());
				 totals.setDepositCancels(operatorRecord.getAmtDepositCancel() + totals.getDepositCancels());
				 totals.setDepositReturns(operatorRecord.getAmtDepositReturn() + totals.getDepositReturns());
				 totals.setRefunds(operatorRecord.getRefounds() + totals.getRefunds());
				 totals.setDiscounts(operatorRecord.getDiscounts() + totals.getDiscounts());
				 totals.setAmtmirsa(operatorRecord.getAmtMirsa() + totals.getAmtmirsa());
				 totals.setAmtmirpy(operatorRecord.getAmtMirpy() + totals.getAmtmirpy());
				 totals.setAmtCashLoan(operatorRecord.getAmtCashLoan() + totals.getAmtCashLoan());
				 totals.setAmtCheckLoan(operatorRecord.getAmtCheckLoan() + totals.getAmtCheckLoan());
				 totals.setAmtFoodsLoan(operatorRecord.getAmtFoodsLoan() + totals.getAmtFoodsLoan());
				 totals.setAmtMisc1Loan(operatorRecord.getAmtMisc1Loan() + totals.getAmtMisc1Loan());
				 totals.setAmtMisc2Loan(operatorRecord.getAmtMisc2Loan() + totals.getAmtMisc2Loan());
				 totals.setAmtMisc3Loan(operatorRecord.getAmtMisc3Loan() + totals.getAmtMisc3Loan());
				 totals.setAmtManufLoan(operatorRecord.getAmtManufLoan() + totals.getAmtManufLoan());
				 totals.setAmtStoreLoan(operatorRecord.getAmtStoreLoan() + totals.getAmtStoreLoan());
				 totals.setAmtCashPickup(operatorRecord.getAmtCashPickup() + totals.getAmtCashPickup());
				 totals.setAmtCheckPickup(operatorRecord.getAmtCheckPickup() + totals.getAmtCheckPickup());
				 totals.setAmtFoodsPickup(operatorRecord.getAmtFoodsPickup() + totals.getAmtFoodsPickup());
				 totals.setAmtMisc1Pickup(operatorRecord.getAmtMisc1Pickup() + totals.getAmtMisc1Pickup());
				 totals.setAmtMisc2Pickup(operatorRecord.getAmtMisc2Pickup() + totals.getAmtMisc2Pickup());
				 totals.setAmtMisc3Pickup(operatorRecord.getAmtMisc3Pickup() + totals.getAmtMisc3Pickup());
				 totals.setAmtManufPickup(operatorRecord.getAmtManufPickup() + totals.getAmtManufPickup());
				 totals.setAmtStorePickup(operatorRecord.getAmtStorePickup() + totals.getAmtStorePickup());
				 totals.setAmtCashCounted(operatorRecord.getAmtCashCounted() + totals.getAmtCashCounted());
				 totals.setAmtCheckCounted(operatorRecord.getAmtCheckCounted() + totals.getAmtCheckCounted());
				 totals.setAmtFoodsCounted(operatorRecord.getAmtFoodsCounted() + totals.getAmtFoodsCounted());
				 totals.setAmtMisc1Counted(operatorRecord.getAmtMisc1Counted() + totals.getAmtMisc1Counted());
				 totals.setAmtMisc2Counted(operatorRecord.getAmtMisc2Counted() + totals.getAmtMisc2Counted());
				 totals.setAmtMisc3Counted(operatorRecord.getAmtMisc3Counted() + totals.getAmtMisc3Counted());
				 totals.setAmtManufCounted(operatorRecord.getAmtManufCounted() + totals.getAmtManufCounted());
				 totals.setAmtStoreCounted(operatorRecord.getAmtStoreCounted() + totals.getAmtStoreCounted());
				 totals.setAmtCashNet(operatorRecord.getAmtCashNet() + totals.getAmtCashNet());
				 totals.setAmtCheckNet(operatorRecord.getAmtCheckNet() + totals.getAmtCheckNet());
				 totals.setAmtFoodsNet(operatorRecord.getAmtFoodsNet() + totals.getAmtFoodsNet());
				 totals.setAmtMisc1Net(operatorRecord.getAmtMisc1Net() + totals.getAmtMisc1Net());
				 totals.setAmtMisc2Net(operatorRecord.getAmtMisc2Net() + totals.getAmtMisc2Net());
				 totals.setAmtMisc3Net(operatorRecord.getAmtMisc3Net() + totals.getAmtMisc3Net());
				 totals.setAmtManufNet(operatorRecord.getAmtManufNet() + totals.getAmtManufNet());
				 totals.setAmtStoreNet(operatorRecord.getAmtStoreNet() + totals.getAmtStoreNet());
			}
		}
		
		return totals;

	}
}
