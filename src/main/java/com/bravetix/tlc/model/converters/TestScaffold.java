package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.exceptions.InvalidTransactionException;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.model.tramas.factories.TramasFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Manual harness: reads a TLog file, splits it into transactions, parses each one and prints how
 * many were read.
 */
public class TestScaffold {

    /**
     * CR LF, the separator between TLog transactions.
     */
    private static final String LINE_BREAK = new String(new byte[] { (byte) 0x0D, (byte) 0x0A });
    /**
     * The last two bytes of LINE_BREAK in the default charset, {0x0D, 0x0A} here. This is the
     * pattern that isLineBreak matches.
     */
    private static final byte[] CARRIAGE_RETURN = toBytes();

    /**
     * Static and never reset. Once set, every later read returns null.
     */
    private static boolean reachedEnd = false;

    public static void main(String[] args) throws IOException, InvalidTransactionException, InterruptedException,
            ParseException {
        Thread.sleep(30000);
        int n = 0;
        try (FileInputStream fis = new FileInputStream("./tlogs/EAMT0617.DAT")) {
            byte[] line = readNextTransaction(fis);
            while (null != line) {
                AbstractTrxTrama[] trxTramaArray = readTrama(line);
                toTlogTransaction(trxTramaArray);
                n++;
                line = readNextTransaction(fis);
            }
        }
        System.out.println(String.format("Read %d transactions", n));
        Thread.sleep(30000);
    }

    private static void toTlogTransaction(AbstractTrxTrama[] trxTramaArray) {
        try {
            // Failures are printed and skipped, so one bad transaction does not stop the count.
            new TLogTransaction(trxTramaArray, "001", "210701", "test");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static AbstractTrxTrama[] readTrama(byte[] line) throws InvalidTransactionException {
        return TramasFactory.getTrxTramaArray(line);
    }

    private static byte[] readNextTransaction(FileInputStream tlogInputStream) throws IOException {
        if (reachedEnd) {
            return null;
        }
        if (tlogInputStream != null) {
            int reading;
            int previousReading = -1;
            Vector<Byte> answer = new Vector<>();
            boolean lineBreak = false;
            // Stops right after the byte that completes the separator, so the separator is
            // included here and stripped below.
            while (!lineBreak && (reading = tlogInputStream.read()) != -1) {
                lineBreak = isLineBreak(reading, previousReading, CARRIAGE_RETURN);
                answer.addElement((byte) reading);
                previousReading = reading;
            }
            // Nothing was read: end of file
            if (previousReading == -1) {
                reachedEnd = true;
                return null;
            }

            // Remove line break from the end of transaction
            // Two scenarios:
            // - line break is inside the TLog Transaction, in this case no need to remove it
            // - line break marks the end of TLog Transaction. As both line break and TLog
            // transaction are mandatory, there will be at least two more bytes than line
            // break's, so we know the end of TLog Transaction is not wrong.
            int elementsNumber = answer.size();
            if (elementsNumber >= 2 && isLineBreak(answer.elementAt(elementsNumber - 1),
                    answer.elementAt(elementsNumber - 2), CARRIAGE_RETURN)) {
                elementsNumber -= 2;
            }
            byte[] transactionLine = new byte[elementsNumber];
            Enumeration<Byte> enumeration = answer.elements();
            // Copies only the first elementsNumber bytes, which drops a trailing separator.
            for (int i = 0; enumeration.hasMoreElements() && i < elementsNumber; i++) {
                transactionLine[i] = enumeration.nextElement();
            }
            return transactionLine;
        }
        return null;
    }

    /**
     * @param currentByte      Integer with current read byte value.
     * @param previousByte     Integer with previous read byte value.
     * @param carriageReturnArray Array of two bytes representing the carriage return (line break).
     * @return True if previous byte + current byte together match the definition
     *         of carriage return (line break). False otherwise.
     */
    public static boolean isLineBreak(int currentByte, int previousByte, byte[] carriageReturnArray) {
        // 0xFF in the first slot marks a one-byte separator, where only the current byte is
        // compared. At the start of a read, previousByte is -1 and never equals a real first byte.
        return (carriageReturnArray[0] == (byte) 0xFF || previousByte == carriageReturnArray[0])
                && currentByte == carriageReturnArray[1];
    }

    private static byte[] toBytes() {
        byte[] fullArray = LINE_BREAK.getBytes();

        byte[] carriageReturnArray = new byte[2];
        carriageReturnArray[1] = fullArray[fullArray.length - 1];

        // length() counts chars, not bytes. Two or more chars take the last two encoded bytes;
        // fewer fall back to the 0xFF marker.
        if (LINE_BREAK.length() >= 2) {
            carriageReturnArray[0] = fullArray[fullArray.length - 2];
        } else {
            carriageReturnArray[0] = (byte) 0xFF;
        }

        return carriageReturnArray;
    }

}
