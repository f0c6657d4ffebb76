/*
 * Configures the shared not-listed-items check with this chain's marker text and ERROR severity.
 */
package com.bravetix.tlc.olimpica.validation;

import com.bravetix.tlc.model.IssueType;
import com.bravetix.tlc.validation.NotListemItemsValidator;

public class OliNotListedItemsValidator extends NotListemItemsValidator {

    private static final long serialVersionUID = 5995302751760062795L;

    public OliNotListedItemsValidator() {
        super("NO ENCONTRADO", IssueType.ERROR);
    }

}
