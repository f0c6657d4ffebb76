/*
 * Hashes bytes by folding them into a 16-bit key, taking a rotation count from the bytes read as
 * reversed decimal digits, and mixing the rotated and folded keys through the inherited helpers.
 * The remainder by pRandomizingDivisor keeps the sign of the rotated value.
 */
package com.calmenia.general.utils;

public class XORRotatingHasher extends AbstractHasher {

    public short calculateFoldedKey(byte[] pData) {
        int fcs1_ = 0;
        int fcs2_ = 0;

        // Going back from the last byte in steps of two, the last, third-last and further bytes
        // feed fcs1_, and the byte before each feeds fcs2_; with an odd length, the first byte
        // reaches only fcs1_. Bytes are sign-extended before the XOR.
        for(int i = pData.length - 1; i >= 0; i = i - 2) {

            fcs1_ = pData[i] ^ fcs1_;
            fcs1_ = getLSB(fcs1_);

            if(i > 0) {
                fcs2_ =pData[i - 1] ^ fcs2_;
                fcs2_ = getMSB(fcs2_);
            }

        }

        return (short)((fcs2_ * 256) + fcs1_);
    }

    /**
     * Reads each byte's low nibble and then its high nibble, from the last byte back, as decimal
     * digits, so {0x10,0x53,0x02,0x37} gives 73203501. Stops before a digit would push the value
     * past Integer.MAX_VALUE.
     */
    private int reverseKey(byte[] pKey) {
        int answer_ = 0;
        boolean continue_ = true;
        for(int i = pKey.length - 1; continue_ && i >= 0; i--) {
            short cumm1_ = (short)(pKey[i] & 0x0F);
            if(10L * answer_ + cumm1_ > Integer.MAX_VALUE) {
                continue_ = false;
            }
            else {
                answer_ = 10 * answer_ + cumm1_;
                cumm1_ = (short)((pKey[i] >> 4) & 0x0F);
                if(10L * answer_ + cumm1_ > Integer.MAX_VALUE) {
                    continue_ = false;
                }
                else {
                    answer_ = 10 * answer_ + cumm1_;
                }
            }

        }
        return answer_;
    }

    private int getBitRotationCount(byte[] pKey) {
        int reverse_ = reverseKey(pKey);
        // The result is 0 to 15; for 73203501, the remainder by 31 is 8, giving 4.
        return (reverse_ % 31) / 2;
    }

    @Override
    public long calculateHash(byte[] pData, long pRandomizingDivisor) {
        XORRotatingHasher hasher = new XORRotatingHasher();
        short foldedKey= hasher.calculateFoldedKey(pData);
        int brc_ = getBitRotationCount(pData);
        short rotatedKey = rotateLeft(foldedKey, brc_);
        int mixedKey_ = parseInt(rotatedKey, foldedKey);
        int rotatedHash_ = rotateLeft(mixedKey_, brc_);
        return rotatedHash_ % pRandomizingDivisor;
    }

    public static void main(String[] args) {
        byte[] b = {0x10, 0x53, 0x02, 0x37};

        System.out.println(new XORRotatingHasher().calculateHash(b, 49997));

    }
}
