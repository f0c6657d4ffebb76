/*
 * Stand-in for the packed-decimal library's Packer (com.gmallard.pd), which no package registry
 * serves. Only pack(String), the member the transaction-key serializers call, is written.
 */
package com.gmallard.pd;

/**
 * Packs decimal numbers as packed decimal.
 */
public class Packer {

    /**
     * Two digits per byte with the sign in the last nibble (C positive, D for a leading '-'), and a
     * leading 0 nibble when the digits and sign leave half a byte: "12345" gives 12 34 5C and
     * "1234" gives 01 23 4C.
     */
    public static byte[] pack(String number) {
        boolean negative = number.startsWith("-");
        String digits = negative || number.startsWith("+") ? number.substring(1) : number;
        if (digits.length() % 2 == 0) {
            digits = "0" + digits;
        }
        byte[] packed = new byte[(digits.length() + 1) / 2];
        for (int i = 0; i < digits.length(); i++) {
            int digit = Character.digit(digits.charAt(i), 10);
            if (digit < 0) {
                throw new NumberFormatException("Not a decimal number: " + number);
            }
            packed[i / 2] |= (byte) (i % 2 == 0 ? digit << 4 : digit);
        }
        packed[packed.length - 1] |= (byte) (negative ? 0x0D : 0x0C);
        return packed;
    }
}
