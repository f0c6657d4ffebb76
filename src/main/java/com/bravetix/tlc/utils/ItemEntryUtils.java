package com.bravetix.tlc.utils;

import com.bravetix.tlc.model.tramas.ItemEntryTrama;

public class ItemEntryUtils {

    /**
     * Gets the {@link ItemEntryTrama#getXprice()} amount and calculates
     * the sign of this amount based in the {@link #signFactor} method
     * @param trama The item entry trama
     * @return the extendedPrice with correct sign
     */
    public static int calculateXPriceWithSign(ItemEntryTrama trama) {
        // getXprice must be a plain integer string or parseInt throws NumberFormatException.
        int extendedPrice = Integer.parseInt(trama.getXprice());
        int signFactor = signFactor(trama);

        return signFactor * extendedPrice;
    }

    /**
     *  Define the correct sign factor
     * @param ie the item entry trama
     * @return sign factor
     */
    public static int signFactor(ItemEntryTrama ie){
        int signFactor;
        // Digits 1 and 4 are positive unless flag 7 is set. Digit 0 is positive unless flag 2 is
        // set. Digits 2, 5, 6 and 7 are positive only when flag 7 is set. Everything else is
        // negative.
        int indicat3digit1 = ie.getIndicat3(1);

        if ((indicat3digit1 == 1 || indicat3digit1 == 4) && !ie.getIndicat2(7)){
            signFactor = 1;
        } else if (indicat3digit1 == 0 && !ie.getIndicat2(2)){
            signFactor = 1;
        } else if ((indicat3digit1 == 2
                || indicat3digit1 ==5
                || indicat3digit1 == 6
                || indicat3digit1 ==7) && ie.getIndicat2(7)){
            signFactor = 1;
        } else{
            signFactor = -1;
        }
        return signFactor;
    }

}
