/*
 * Sets up the inherited not-listed-items check with the fixed message "PRODUCTO NO CATALOGADO" and
 * WARNING issue type.
 */
package com.bravetix.tlc.superxtra.validation;

import com.bravetix.tlc.model.IssueType;
import com.bravetix.tlc.validation.NotListemItemsValidator;

public class SxtNotListedItemsValidator extends NotListemItemsValidator {

	private static final long serialVersionUID = -5521421990399334302L;

	public SxtNotListedItemsValidator() {
		super("PRODUCTO NO CATALOGADO", IssueType.WARNING);
	}
	
}
