/*
 * Picks and builds the parser class for one raw accounting record from its first byte. A static
 * table, filled once when the class loads, maps the type characters 1 to 9, A and B to constructor
 * references. create looks that character up, falls back to UnknownTrama for anything else, and
 * wraps any constructor failure in an IllegalArgumentException.
 */
package com.bravetix.tlc.totals.model.tramas.factories;

import com.bravetix.tlc.model.tramas.factories.tramas.StoreTotalsFactoryFn;
import com.bravetix.tlc.totals.model.tramas.AbstractStoreTotalsTrama;
import com.bravetix.tlc.totals.model.tramas.ExtendedTenderByVarietyTrama;
import com.bravetix.tlc.totals.model.tramas.OperatorTerminalTrama;
import com.bravetix.tlc.totals.model.tramas.StoreTrama;
import com.bravetix.tlc.totals.model.tramas.UnknownTrama;

import java.util.Hashtable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class AccountTotalsFactory {

	private static final Logger LOG = LoggerFactory.getLogger(AccountTotalsFactory.class);

	private static final Hashtable<String, StoreTotalsFactoryFn> classTable;

	static {
		classTable = new Hashtable<String, StoreTotalsFactoryFn>();
		
		classTable.put("1", StoreTrama::new);
		
		{
			// Types 2 and 3 share one constructor reference, and types 4 through B below share
			// another.
			StoreTotalsFactoryFn operatorOrTerminalFactory = OperatorTerminalTrama::new;
			classTable.put("2", operatorOrTerminalFactory);
			classTable.put("3", operatorOrTerminalFactory);
		}

		{
			StoreTotalsFactoryFn extendedFactory = ExtendedTenderByVarietyTrama::new;
			classTable.put("4", extendedFactory);
			classTable.put("5", extendedFactory);
			classTable.put("6", extendedFactory);
			classTable.put("7", extendedFactory);
			classTable.put("8", extendedFactory);
			classTable.put("9", extendedFactory);
			classTable.put("A", extendedFactory);
			classTable.put("B", extendedFactory);	
		}
		
	}

	static AbstractStoreTotalsTrama create(byte[] record) {
		AbstractStoreTotalsTrama answer = null;

		// Only the first byte is decoded, with the platform default charset, and the lookup is
		// case-sensitive, so a lowercase "a" falls to UnknownTrama. A zero-length record throws
		// here, outside the try.
		String recordType = new String(record, 0, 1);

		StoreTotalsFactoryFn factory = classTable.get(recordType);

		if (factory == null) {
			factory = UnknownTrama::new;
		}

		try {
			answer = factory.apply(record);
		} catch (Exception e) {
			LOG.error("Exception creating instance of {}", factory.getClass().getName(), e);
			throw new IllegalArgumentException("Cannot create record of type " + recordType, e);
		}

		return answer;
	}

}
