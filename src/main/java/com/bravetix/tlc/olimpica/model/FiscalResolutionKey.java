/*
 * Composite key of store id, fiscal resolution and terminal; Lombok supplies both constructors,
 * accessors, equals, hashCode and the toString that the Redis serializer uses.
 */
package com.bravetix.tlc.olimpica.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class FiscalResolutionKey implements Serializable {

	private static final long serialVersionUID = 2875378301725504077L;
	
	int storeId;
	long fiscalResolution;
	int terminal;
	
}
