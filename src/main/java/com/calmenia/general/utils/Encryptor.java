/*
 * Demonstration entry point that packs a fixed digit string with PackUtils, prints it as text in
 * the platform charset, then unpacks it and prints the result.
 */
package com.calmenia.general.utils;

import com.calmenia.general.utils.pos.PackUtils;

public class Encryptor {

  public static void main(String[] args) {
    String prueba_ = "111001111";
    System.out.println(prueba_);
    byte[] packed_ = PackUtils.pack(prueba_);
    String encrip_ = new String(packed_);
    System.out.println(encrip_);
    System.out.println(PackUtils.unPackByteArray(encrip_.getBytes()));
  }
}
