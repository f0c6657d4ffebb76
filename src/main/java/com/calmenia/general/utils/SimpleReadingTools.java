/*
 * Reads a source one line at a time, as raw bytes split on the platform line separator, returning
 * each line without its separator. The static block converts the separator into two bytes once.
 * Both `readLineArray` versions, for an `InputStream` and for a `RandomAccessFile4690`, use
 * `isSaltoLinea` to stop after the separator's last byte. Each call therefore consumes exactly one
 * line, and repeated calls walk through the source.
 */
package com.calmenia.general.utils;

import com.ibm.OS4690.RandomAccessFile4690;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>Descripción: Herramientas para la lectura de ficheros/ordenes en una clase</p>
 */

public class SimpleReadingTools
{
  private final static String CARRIAGE_RETURN=System.getProperty("line.separator");
  private final static byte[] CARRIAGE_RETURN_ARRAY;
  /**
   * A separator of `"\r\n"` gives `{13, 10}`, and `"\n"` gives `{-1, 10}`, where -1 means a single
   * byte ends the line.
   */
  static
  {
    CARRIAGE_RETURN_ARRAY=new byte[2];
    byte[] carriagebytes_=CARRIAGE_RETURN.getBytes();
    if(CARRIAGE_RETURN.length()==2)
    {
        CARRIAGE_RETURN_ARRAY[0]= carriagebytes_[0];
        CARRIAGE_RETURN_ARRAY[1]= carriagebytes_[1];
    }
    else
    {
        // Separador de un solo byte: -1 marca que no hay primer byte
        CARRIAGE_RETURN_ARRAY[0]=-1;
        CARRIAGE_RETURN_ARRAY[1]= carriagebytes_[0];
    }
  }
  /**
   * Methodo que lee un array de bytes desde una entrada
   * @param pIo Entrada desde la que se lee
   * @throws IOException
   * @return byte[]
   */
  public static byte[] readLineArray(InputStream pIo) throws IOException
  {
      int lecturaAnt_=-1;
      int lectura_=-1;
      Vector answer_=new Vector();
      boolean saltoLinea_=false;
      // Reading stops right after the separator. With `"\r\n"`, the input `"AB\r\nCD"` yields A,
      // B, 13, 10 and leaves `"CD"` for the next call.
      while(!saltoLinea_&&(lectura_=pIo.read())!=-1)
      {
      	saltoLinea_=isSaltoLinea(lectura_,lecturaAnt_);
        answer_.addElement(new Byte((byte)lectura_));
        lecturaAnt_=lectura_;
      }
      // Null is returned only when the end is reached before any byte is read.
      if(lecturaAnt_!=-1&&answer_.size()!=0)
      {
        int numElements_=answer_.size();
      	if(numElements_>=(CARRIAGE_RETURN_ARRAY[0]==-1?1:2))
      	{
      	    // The separator bytes are dropped only when they end the buffer. A final line without
      	    // one keeps all its bytes, and a line holding only the separator gives an empty array.
      	    if(isSaltoLinea(((Byte)answer_.elementAt(numElements_-1)).byteValue()
                            ,numElements_>=2?((Byte)answer_.elementAt(numElements_-2)).byteValue():-1))
            {
            	numElements_-=CARRIAGE_RETURN_ARRAY[0]==-1?1:2;
            }
      	}
      	byte[] array_=new byte[numElements_];
      	Enumeration enumeration=answer_.elements();
      	for(int i=0;enumeration.hasMoreElements()&&i<numElements_;i++)
      	{
          array_[i]=((Byte)enumeration.nextElement()).byteValue();
      	}
      	return array_;
      }
      return null;

  }
   /**
    * Applies the same line splitting to a `RandomAccessFile4690`, reading byte by byte until the
    * separator or a -1 read.
    */
   public static byte[] readLineArray(RandomAccessFile4690 pIo) throws IOException
  {
      int lecturaAnt_=-1;
      int lectura_=-1;
      Vector answer_=new Vector();
      boolean saltoLinea_=false;
      while(!saltoLinea_&&(lectura_=pIo.read())!=-1)
      {
        saltoLinea_=isSaltoLinea(lectura_,lecturaAnt_);
        answer_.addElement(new Byte((byte)lectura_));
        lecturaAnt_=lectura_;
      }
      if(lecturaAnt_!=-1&&answer_.size()!=0)
      {
        int numElements_=answer_.size();
        if(numElements_>=(CARRIAGE_RETURN_ARRAY[0]==-1?1:2))
        {
            if(isSaltoLinea(((Byte)answer_.elementAt(numElements_-1)).byteValue()
                            ,numElements_>=2?((Byte)answer_.elementAt(numElements_-2)).byteValue():-1))
            {
                numElements_-=CARRIAGE_RETURN_ARRAY[0]==-1?1:2;
            }
        }
        byte[] array_=new byte[numElements_];
        Enumeration enumeration=answer_.elements();
        for(int i=0;enumeration.hasMoreElements()&&i<numElements_;i++)
        {
          array_[i]=((Byte)enumeration.nextElement()).byteValue();
        }
        return array_;
      }
      return null;

  }
  /**
   * In single-byte mode any byte equal to the separator ends the line. In two-byte mode the
   * previous byte must also match, and a previous value of -1 at the start never matches.
   */
  private static boolean isSaltoLinea(int actualByte,int lastByte)
  {
	return
	(CARRIAGE_RETURN_ARRAY[0]==-1||lastByte==CARRIAGE_RETURN_ARRAY[0])
		&&actualByte==CARRIAGE_RETURN_ARRAY[1];
  }
}
