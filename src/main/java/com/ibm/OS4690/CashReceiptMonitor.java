package com.ibm.OS4690;

/**
 * Receives a copy of the data the POS application prints on the customer receipt.
 */
public interface CashReceiptMonitor
{
    public void printData(byte[] data);
}
