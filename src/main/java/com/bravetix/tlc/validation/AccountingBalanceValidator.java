package com.bravetix.tlc.validation;

import com.google.common.base.Joiner;
import com.bravetix.tlc.exceptions.TransactionIssueException;
import com.bravetix.tlc.model.IssueSubtype;
import com.bravetix.tlc.model.IssueType;
import com.bravetix.tlc.model.avro.ItemEntry;
import com.bravetix.tlc.model.avro.Tax;
import com.bravetix.tlc.model.avro.TenderChange;
import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.model.avro.TransactionDiscount;
import com.bravetix.tlc.model.converters.amount.helpers.DiscountAmountCalculator;
import com.bravetix.tlc.model.converters.amount.helpers.ItemEntryAmountCalculator;
import com.bravetix.tlc.model.converters.amount.helpers.TaxAmountHelper;
import com.bravetix.tlc.model.converters.amount.helpers.TenderAmountCalculator;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Validates that the financial balance of a transaction is correct.
 * In essence, validates a critical transaction level condition defined by business logic, that is:
 * Bruto - Valor Descuentos = Medios de Pago - Cambio + Descuentos Transacción
 *
 * Bruto is the sum of all code sales and discounted prices prior to negative promotions.
 * This sale total includes tax amount as well.
 * Valor Descuentos is the sum of item entry commercial discounts.
 * Medios de Pago is the sum of received payments via all tenders.
 * Cambio is the change amount (when the amount paid by customer was greater than the sale) if applicable.
 * Descuentos Transacción is the sum of all transaction level discounts.
 */
public class AccountingBalanceValidator implements TransactionValidator {

    /**
     * Fixed so that serialized validator instances stay readable after the class changes.
     */
    private static final long serialVersionUID = 2847685138321749537L;
    private static final Logger LOG = LoggerFactory.getLogger(AccountingBalanceValidator.class);

    /**
     * The left side here also adds tax: extendedPrice + tax - commercialDiscounts must equal
     * tenders - change + trxDiscounts. For example, 10000 + 0 - 500 = 9500 balances 9000 - 0 + 500
     * = 9500.
     */
    @Override
    public void validate(Transaction transaction) throws TransactionIssueException {
        // Bruto - Valor Descuentos = Medios de Pago - Cambio + Descuentos Transacción
        BigDecimal extendedPriceAmount;
        BigDecimal commercialDiscountsAmount;
        BigDecimal tendersAmount;
        // Starts at zero so that a transaction without a Tax record contributes nothing.
        BigDecimal taxAmount = BigDecimal.ZERO;
        BigDecimal changeAmount;
        BigDecimal transactionDiscountsAmount;

        List<ItemEntry> itemEntries = transaction.getItems();
        TenderChange change = transaction.getTenderChange();

        extendedPriceAmount = ItemEntryAmountCalculator.calculateExtendedSalesAmount(itemEntries);
        commercialDiscountsAmount = ItemEntryAmountCalculator.calculateExtendedCommercialDiscountsAmount(itemEntries);
        tendersAmount = TenderAmountCalculator.calculateTenderGrossAmount(transaction.getTenders());
        // A missing tender change counts as zero.
        changeAmount = change != null ? new BigDecimal(change.getAmount()) : BigDecimal.ZERO;
        List<TransactionDiscount> trxDiscounts = transaction.getTransactionDiscounts();
        transactionDiscountsAmount = DiscountAmountCalculator.calculateExtendedDiscountAmount(trxDiscounts);
        Tax tax = transaction.getTax();
        if (tax != null) {
            taxAmount = TaxAmountHelper.calculateTaxAmount(tax);
        }

        BigDecimal accountingBalance1 = extendedPriceAmount
                .add(taxAmount)
                .subtract(commercialDiscountsAmount);

        BigDecimal accountingBalance2 = tendersAmount
                .subtract(changeAmount)
                .add(transactionDiscountsAmount);

        // BigDecimal.equals also compares scale, so 9500.0 and 9500.00 do not match. Both sides
        // must come out at the same scale.
        if (!accountingBalance1.equals(accountingBalance2)) {
            // The per-promotion breakdowns are built only for unbalanced transactions, to show
            // which promotions make up each discount side.
            Map<Integer, BigDecimal> commercialDiscountsMap = ItemEntryAmountCalculator.groupSumByPromotionId(itemEntries);
            Map<Integer, BigDecimal> trxDiscountsMap = DiscountAmountCalculator.groupSumByPromotionId(trxDiscounts);
            Joiner.MapJoiner joiner = Joiner.on(",").withKeyValueSeparator("=");
            LOG.error("Unbalanced transaction detected:\n{}\nextendedPrice:{}, tax: {}, commercialDiscounts:{}, "
                            + "tenders: {}, change: {}, trxDiscounts: {}\n"
                            + "commercial discounts map: [{}]\n"
                            + "trx discounts: [{}]",
                    transaction, extendedPriceAmount, taxAmount, commercialDiscountsAmount, tendersAmount, changeAmount,
                    transactionDiscountsAmount, joiner.join(commercialDiscountsMap), joiner.join(trxDiscountsMap));
            // Always reported with ERROR severity under UNBALANCED_TRANSACTION, whatever the size
            // of the difference.
            throw new TransactionIssueException(String.format("Bruto - Valor Descuentos (%s) no cuadra con Medios de "
                            + "Pago - Cambio + Descuentos Transacción (%s)", accountingBalance1, accountingBalance2),
                    IssueType.ERROR.getSeverity(), IssueSubtype.UNBALANCED_TRANSACTION.getSubtypeKey());
        }
    }

}
