package com.bravetix.tlc.model.tramas;

import java.io.Serializable;
import java.util.Date;

/**
 * An error found while validating a TLogTransaction: which transaction (store, date, terminal and
 * transaction number) and what is wrong with it.
 */
public class TlogTransactionError implements Serializable {

	private static final long serialVersionUID = -3186015398253717032L;
	private final String store;
	private final Date transDate;
	private final int terminal;
	private final int transnum;
	private final String msg;

	public TlogTransactionError(String store, Date transDate, int terminal, int transnum, String msg) {
		this.store = store;
		this.transDate = transDate;
		this.terminal = terminal;
		this.transnum = transnum;
		this.msg = msg;
	}
}
