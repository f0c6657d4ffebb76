/*
 * Immutable Serializable holder of a single LocalDate, encoded with FST by FiscalResolutionSerDe;
 * the constructor accepts null without checking.
 */
package com.bravetix.tlc.olimpica.model;

import java.io.Serializable;
import java.time.LocalDate;

public class FiscalResolution implements Serializable {

	private static final long serialVersionUID = -3301394834467572883L;
	
	private final LocalDate expirationDate;

	public FiscalResolution(final LocalDate expirationDate) {
		this.expirationDate = expirationDate;
	}

	public LocalDate getExpirationDate() {
		return expirationDate;
	}

}
