package com.bravetix.tlc.utils;

import com.bravetix.tlc.model.tramas.DiscountTrama;

public class DiscountUtils {

    /**
     * Only this type counts as positive. Any other value, including unknown codes, is negative.
     */
    public static final int POSITIVE_TYPE = 3;

    /**
     * Returns the sign factor for a discount trama.
     * The sign will be positive if the discount's type equals to {@code 3}, otherwise
     * it will be negative.
     *
     * @param trama The discount trama
     * @return 1 if it's positive, -1 if it's negative
     */
    public static int signFactor(DiscountTrama trama) {
        int signFactor;

        if (POSITIVE_TYPE == trama.getType()){
            signFactor = 1;
        } else {
            signFactor = -1;
        }

        return signFactor;
    }

    /**
     * Returns the amount of a discount trama considering the correct sign
     * The sign will be positive if the discount's type equals to {@code 3}, otherwise
     * it will be negative. The criteria to decide the sign is defined in
     * {@link DiscountUtils#signFactor}.
     *
     * @param trama The discount trama
     * @return value of the discount trama with the corresponding sign
     */
    public static int calculateAmountWithSign(DiscountTrama trama){
        // getAmtDisco must be a plain integer string or parseInt throws. With amount "150", type 3
        // gives 150 and any other type gives -150.
        return signFactor(trama) * Integer.parseInt(trama.getAmtDisco());
    }

}
