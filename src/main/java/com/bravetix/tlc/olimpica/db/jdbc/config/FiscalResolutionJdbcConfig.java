/*
 * Serializable configuration contract whose only method returns a string value.
 */
package com.bravetix.tlc.olimpica.db.jdbc.config;

import java.io.Serializable;

public interface FiscalResolutionJdbcConfig extends Serializable {
	String getExpirationMonths();
}
