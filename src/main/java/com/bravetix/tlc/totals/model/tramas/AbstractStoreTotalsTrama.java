/*
 * Base for the parsed record types: each subclass passes its parse table to InfoBytesParser, and
 * this class adds a bracketed dump of every field and reads the numeric record type from field 0.
 */
package com.bravetix.tlc.totals.model.tramas;

import com.calmenia.general.utils.pos.InfoBytesParser;

public abstract class AbstractStoreTotalsTrama extends InfoBytesParser {

	AbstractStoreTotalsTrama(byte[] line, int[][] parseArray) {
		super(line, parseArray);
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < getContent().length; i++) {
			sb.append("[" + getInfo(i) + "]");
		}
		return sb.toString();
	}

	public int getRecordType() {
		return getInfoNumeric(0);
	}
}
