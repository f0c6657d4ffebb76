/*
 * Identifies a transaction by date, store, terminal and number, plus a sequence the caller can
 * raise with increment to number several records of one transaction. Equality and hash code cover
 * all five values, including the sequence.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import java.sql.Date;
import java.time.LocalDate;
import java.util.Objects;

public class TramaKey {

    private final Date transdate;
    private final String store;
    private final String terminal;
    private final String transnum;
    /**
     * The only field that can change after construction; it starts at 0 when the four-argument
     * constructor is used.
     */
    private int sequence;

    public TramaKey(LocalDate transdate, String store, String terminal, String transnum) {
        // Date.valueOf throws NullPointerException for a null LocalDate, so a date is required
        // here.
        this(Date.valueOf(transdate), store, terminal, transnum, 0);
    }

    public TramaKey(LocalDate transdate, String store, String terminal, String transnum, int sequence) {
        this(Date.valueOf(transdate), store, terminal, transnum, sequence);
    }

    public TramaKey(Date transdate, String store, String terminal, String transnum, int sequence) {
        this.transdate = transdate;
        this.store = store;
        this.terminal = terminal;
        this.transnum = transnum;
        this.sequence = sequence;
    }

    /**
     * Because hashCode includes the sequence, a key stored in a hash-based collection must not be
     * incremented while it is stored there.
     */
    public void increment() {
        this.sequence++;
    }

    public Date getTransdate() {
        return transdate;
    }

    public String getStore() {
        return store;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getTransnum() {
        return transnum;
    }

    public int getSequence() {
        return sequence;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TramaKey tramaKey = (TramaKey) o;
        if (sequence != tramaKey.sequence) return false;
        if (!Objects.equals(transdate, tramaKey.transdate)) return false;
        if (!Objects.equals(store, tramaKey.store)) return false;
        if (!Objects.equals(terminal, tramaKey.terminal)) return false;
        return Objects.equals(transnum, tramaKey.transnum);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination, with a null field contributing 0; since sequence is
        // added last, sequence 1 versus 0 changes the result by exactly 1.
        int result = transdate != null ? transdate.hashCode() : 0;
        result = 31 * result + (store != null ? store.hashCode() : 0);
        result = 31 * result + (terminal != null ? terminal.hashCode() : 0);
        result = 31 * result + (transnum != null ? transnum.hashCode() : 0);
        result = 31 * result + sequence;
        return result;
    }

    @Override
    public String toString() {
        return "TramaKey{" +
                "transdate=" + transdate +
                ", store='" + store + '\'' +
                ", terminal='" + terminal + '\'' +
                ", transnum='" + transnum + '\'' +
                ", sequence=" + sequence +
                '}';
    }
}
