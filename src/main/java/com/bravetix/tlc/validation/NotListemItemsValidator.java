/*
 * Rejects a transaction when any of its items has a description equal to the configured not-listed
 * marker. validate gathers the matching item codes into a set, so a repeated code is reported
 * once. It then throws one issue listing them, with the severity from the configured issue type.
 */
package com.bravetix.tlc.validation;

import com.bravetix.tlc.exceptions.TransactionIssueException;
import com.bravetix.tlc.model.IssueSubtype;
import com.bravetix.tlc.model.IssueType;
import com.bravetix.tlc.model.avro.ItemEntry;
import com.bravetix.tlc.model.avro.Transaction;

import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class NotListemItemsValidator implements TransactionValidator {

    private static final long serialVersionUID = 7830870996612773834L;

    protected final String notListedDescription;
    protected final IssueType issueType;

    public NotListemItemsValidator(String notListedDescription, IssueType issueType) {
        this.notListedDescription = notListedDescription;
        this.issueType = issueType;
    }

    @Override
    public void validate(Transaction transaction) throws TransactionIssueException {
        Set<String> notListed = transaction.getItems().stream()
                .filter(this::isNotListed)
                .map(i -> i.getItemcode() + "")
                .collect(Collectors.toSet());
        if (!notListed.isEmpty()) {
            // The codes come from a set, so their order in the message is not fixed.
            throw new TransactionIssueException(String.format("Los siguientes códigos no estaban "
                            + "catalogados para la tienda: %s", String.join(",", notListed)),
                    issueType.getSeverity(),
                    IssueSubtype.EQUIVALENCE_NOT_FOUND.getSubtypeKey()
            );
        }
    }

    private boolean isNotListed(ItemEntry itemEntry) {
        // A null description becomes null and never matches; the configured marker itself must not
        // be null, or equals throws.
        return notListedDescription.equals(Objects.toString(itemEntry.getDescription(), null));
    }
}
