package com.ibm.OS4690;

/**
 * Default CashReceiptMonitor, in use until one is registered: it ignores the receipt data.
 */
public class DefaultCashReceiptMonitor implements CashReceiptMonitor
{
    public void printData(byte[] data) { }
}
