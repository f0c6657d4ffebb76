package com.calmenia.general.utils;

import com.calmenia.general.utils.pos.PackUtils;

public class PolynomialHasher extends AbstractHasher {

  /**
   * Calcula el FCS (chequeo de redundancia cíclica de 16 bits) de los
   * datos dados, procesándolos byte a byte.
   * 
   * @param pData datos sobre los que se calcula el FCS
   * @return FCS de 16 bits
   */
  public short calculateFcs(byte[] pData) {
    // Both register bytes start at 0xFF. A null array fails at pData.length, and an empty one
    // skips the loop.
    int byte01_ = 255;
    int byte02_ = 255;
    
    int chTmp = 0;
    for (int i = 0; i < pData.length; i++) {
      chTmp = byte02_ ^ pData[i];
      // A negative data byte sign-extends in the XOR above, so the value is reduced to one byte
      // before shifting.
      chTmp = convertToUnsignedChar(chTmp);
      chTmp = convertToUnsignedChar(chTmp ^ (chTmp << 4));
      byte02_ = convertToUnsignedChar(
                ((chTmp << 4) | (chTmp >> 4)) 
      );

      byte02_ = convertToUnsignedChar((byte02_ & 0x0F) ^ byte01_);
      byte01_ = chTmp;
      chTmp = convertToUnsignedChar((chTmp << 3) | (chTmp >> 5));

      byte02_ = convertToUnsignedChar(byte02_ ^ (chTmp & 0xF8));

      byte01_ = convertToUnsignedChar(byte01_ ^ (chTmp & 0x07));
    }
   
    // invert the results
    byte01_ = 0xffffffff ^ byte01_;
    byte02_ = 0xffffffff ^ byte02_;

    // return the complete 16-bit result
    byte b01_ = (byte) byte01_;
    // Only the low 8 bits survive the casts, so after inversion an empty array gives two zero
    // bytes.
    byte b02_ = (byte) byte02_;
    return parseShort(b01_, b02_);
  }


  /**
   * The result lies in 1..pRandomizingDivisor. A divisor of 0 throws ArithmeticException at the
   * remainder.
   */
  @Override
  public long calculateHash(byte[] pKey, long pRandomizingDivisor) {
    short fcs1_ = calculateFcs(pKey);
    byte[] reverseKey_ = invertByteArray(pKey);
    short fcs2_ = calculateFcs(reverseKey_);
    
    // concatenación del FCS de la llave invertida con el de la llave original
    int concatenation_ = parseInt(fcs2_, fcs1_);
    
    // No se usa el primer bit pues no es int sino un unsigned int 
    long index_ = (long) Math.pow(2, 31);
    // Clearing bit 31 (2^31 = 2147483648) keeps the concatenation non-negative, so the remainder
    // is never negative.
    if ((concatenation_ & index_) != 0) {
      concatenation_ = (int) (concatenation_ ^ index_);
    }
    
    long answer_ = concatenation_ % pRandomizingDivisor;
    //si la respuesta dio == 0 se escoge el mismo número dado como divisor
    if ( answer_ == 0) answer_ = pRandomizingDivisor;
    return answer_;
  }


  public static void main(String[] args) {
    PolynomialHasher polyHasher_ = new PolynomialHasher();
    byte[] key_ = PackUtils.pack("00008998");
    System.out.println(polyHasher_.calculateHash(key_, 49997));
    
    byte[][] b = {
      new byte[]{48,48,48,48,56,52,48,49,49,48,48,55,57,54,48,54,55,56,54,53,48,48,48},
      "00008001100224377461000".getBytes(),
      "00008001100365633693000".getBytes()
    };

    for (int i = 0; i < b.length; i++) {
      long hash_ = polyHasher_.calculateHash(b[i], 4591);
      System.out.println(hash_);      
    }
  }

}
