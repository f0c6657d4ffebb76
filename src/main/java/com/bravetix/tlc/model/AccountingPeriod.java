package com.bravetix.tlc.model;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The accounting date and the store of a transaction.
 */
@NoArgsConstructor
@AllArgsConstructor
@Data
public class AccountingPeriod implements Serializable {
    private static final long serialVersionUID = 5378412694150273356L;
    Date date;
    String store;
}
