/*
 * Flags checkout transactions that have no usable fiscal numbering. It throws a
 * TransactionIssueException with WARNING severity and the NO_FISCAL_NUMBER subtype, and all other
 * transaction types pass without any check.
 */
package com.bravetix.tlc.olimpica.validation;

import com.bravetix.tlc.exceptions.TransactionIssueException;
import com.bravetix.tlc.model.IssueSubtype;
import com.bravetix.tlc.model.IssueType;
import com.bravetix.tlc.model.avro.FiscalNumber;
import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.validation.TransactionValidator;

public class FiscalNumberValidator implements TransactionValidator {

    private static final long serialVersionUID = 2847685138321749537L;

    /**
     * A header transaction type of 0 is the only value treated as checkout.
     */
    private static final int CHECKOUT_TRANSACTION = 0;

    @Override
    public void validate(final Transaction transaction) throws TransactionIssueException {
        final FiscalNumber fiscalNumber = transaction.getFiscalNumber();
        // A missing fiscal number and a sequence of 0 or below are handled alike. The null test
        // runs first so that getSequence is never called on null.
        if (isCheckoutTransaction(transaction) && (fiscalNumber == null || fiscalNumber.getSequence() <= 0)) {
            throw new TransactionIssueException("La transacción de venta no tiene numeración fiscal", IssueType.WARNING.getSeverity(),
                    IssueSubtype.NO_FISCAL_NUMBER.getSubtypeKey());
        }
    }

    private boolean isCheckoutTransaction(final Transaction transaction) {
        return CHECKOUT_TRANSACTION == transaction.getHeader().getTransactionType();
    }
}
