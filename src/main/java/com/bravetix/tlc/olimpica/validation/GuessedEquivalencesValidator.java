/*
 * Reports items whose equivalence was guessed rather than found in the store catalogue. It gathers
 * those items as "(itemcode->plu)" pairs and raises a single WARNING with the INFERRED_EQUIVALENCE
 * subtype that lists them all. A transaction with no such items passes.
 */
package com.bravetix.tlc.olimpica.validation;

import com.bravetix.tlc.exceptions.TransactionIssueException;
import com.bravetix.tlc.model.IssueSubtype;
import com.bravetix.tlc.model.IssueType;
import com.bravetix.tlc.model.avro.ItemEntry;
import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.validation.TransactionValidator;

import java.util.Set;
import java.util.stream.Collectors;

public class GuessedEquivalencesValidator implements TransactionValidator {

    private static final long serialVersionUID = 5995302751760062795L;

    @Override
    public void validate(final Transaction transaction) throws TransactionIssueException {
        // Collecting into a Set merges repeated items: two entries that both map 123 to 456 appear
        // once as "(123->456)". The Set also leaves the order of pairs in the message unspecified.
        final Set<String> notListed = transaction.getItems().stream().filter(ItemEntry::getGuessedEquivalence)
                .map(this::formatInferredEquivalence).collect(Collectors.toSet());
        if (!notListed.isEmpty()) {
            throw new TransactionIssueException(
                    String.format(
                            "Los siguientes códigos no estaban catalogados para la tienda: %s. Se agregan las equivalencias sin considerar el negocio",
                            String.join(",", notListed)),
                    IssueType.WARNING.getSeverity(), IssueSubtype.INFERRED_EQUIVALENCE.getSubtypeKey());
        }
    }

    /**
     * For example, itemcode 7701 with plu 55 gives "(7701->55)".
     */
    private String formatInferredEquivalence(final ItemEntry item) {
        return String.format("(%d->%d)", item.getItemcode(), item.getPlu());
    }

}
