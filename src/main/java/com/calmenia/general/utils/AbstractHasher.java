/*
 * Byte-level helpers for hasher implementations: converting between shorts, ints and big-endian
 * byte arrays through Data streams, joining and reversing byte arrays, and rotating bits. The
 * methods keep no state. parseInt is built on unParseShort and concatenateByteArrays, and getLSB
 * and getMSB are built on getIntegerArray.
 */
package com.calmenia.general.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class AbstractHasher implements IHasher {

  /**
   * Copies pArray1 and then pArray2 into a new array of their combined length, so {1,2} and {3}
   * give {1,2,3}. Neither argument may be null.
   */
  protected byte[] concatenateByteArrays(byte[] pArray1, byte[] pArray2){
    int len1_ = pArray1.length;
    int len2_ = pArray2.length;
    byte [] answer_ = new byte[len1_ + len2_];
    for(int i=0;i<len1_;i++)
      answer_[i]=pArray1[i];
    for(int i=0;i<len2_;i++)
      answer_[i+len1_]=pArray2[i];
    return answer_;
  }

  /**
   * Returns a reversed copy, so {1,2,3} gives {3,2,1}; the input array is left unchanged.
   */
  protected byte[] invertByteArray(byte[] pByteArray){
    int len_ = pByteArray.length;
    byte[] answer_=new byte[len_];
    for(int i=0; i< len_; i++)
      answer_[i]= pByteArray[len_ - i - 1];
    return answer_;
  }

  /**
   * DataOutputStream writes the high byte first, so 0x0102 becomes {0x01,0x02}.
   */
  protected byte[] unParseShort(short pValue){
    ByteArrayOutputStream baos_ = new ByteArrayOutputStream();
    DataOutputStream dos_ = new DataOutputStream(baos_);
    try {
      dos_.writeShort(pValue);
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try{
        dos_.close();
        baos_.close();
      }catch (IOException ex){}
    }
    return baos_.toByteArray();
  }

  /**
   * Joins two shorts big-endian with pVal1 as the high half: pVal1=1 and pVal2=2 give the bytes
   * {0,1,0,2} and the int 65538.
   */
  protected int parseInt(short pVal1, short pVal2){
    byte[] array1_ = unParseShort(pVal1);
    byte[] array2_ = unParseShort(pVal2);
    byte[] array3_ = concatenateByteArrays(array1_, array2_);
    
    // Stays 0 if reading fails.
    int answer_ = 0;
    ByteArrayInputStream bais_ = new ByteArrayInputStream(array3_);
    DataInputStream dis_ = new DataInputStream(bais_);
    try {
      answer_ = dis_.readInt();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try{
        dis_.close();
        bais_.close();
      }catch (IOException ex){}
    }
    return answer_;
  }

  /**
   * pVal1 is the high byte, so 0x01 and 0x02 give 258.
   */
  protected short parseShort(byte pVal1, byte pVal2){
    short answer_ = 0;
    byte[] byteArray_ = new byte[]{pVal1, pVal2};
    ByteArrayInputStream bais_ = new ByteArrayInputStream(byteArray_);
    DataInputStream dis_ = new DataInputStream(bais_);
    try {
      answer_ = dis_.readShort();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try{
        dis_.close();
        bais_.close();
      }catch (IOException ex){}
    }
    return answer_;
  }

  /**
   * Keeps only the low 8 bits, so a sign-extended byte reads as 0..255; for example, -1 gives 255.
   */
  protected int convertToUnsignedChar(int pValue){
    return pValue & 0xFF;
  }

  /**
   * Returns the four big-endian bytes of pValue, so 0x12345678 gives {0x12,0x34,0x56,0x78}.
   */
  protected byte[] getIntegerArray(int pValue){
    byte[] answer_ = null;
    ByteArrayOutputStream baos_ = new ByteArrayOutputStream(4);
    DataOutputStream dos_ = new DataOutputStream(baos_);
    try{
      dos_.writeInt(pValue);
      answer_ = baos_.toByteArray();
    }catch(IOException iox_){
      //cannot happen
    }finally{
      try{
        dos_.close();
        baos_.close();
      }catch(IOException iox_){
        //cannot happen
      }
    }
    return answer_;
  }

  /**
   * The last big-endian byte is the least significant, so 0x12345678 gives 0x78.
   */
  protected byte getLSB(int pValue){
    byte[] data_ = getIntegerArray(pValue);
    return data_[data_.length - 1];
  }

  /**
   * Returns the first nonzero byte, scanning from the most significant end, rather than always
   * byte 0: 0x00001234 gives 0x12, and 0 gives 0.
   */
  protected byte getMSB(int pValue){
    byte[] data_ = getIntegerArray(pValue);
    int i=1;
    byte answer_ = data_[0]; 
    while (i<data_.length && answer_ == 0){
      answer_ = data_[i];
      i++;
    }
    return answer_;
  }
 
  /**
   * The 0xFFFF mask stops a negative short from sign-extending into the bits shifted right. For
   * example, 0x8001 rotated by 1 gives 0x0002 | 0x0001 = 0x0003.
   */
  protected short rotateLeft(short pValue, int pRotate){
    // Left shift
    return (short) (((short)(pValue << pRotate)) | ((pValue & 0xFFFF) >>> (16 - pRotate)));
  }

  /**
   * >>> fills with zeros, so the bits shifted out on the left come back on the right.
   */
  protected int rotateLeft(int pValue, int pRotate){
    // Left shift
    return pValue << pRotate | pValue >>> (32 - pRotate);
  }
}
