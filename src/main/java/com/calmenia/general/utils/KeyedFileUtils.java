/*
 * Reads, writes and deletes records in 4690 KeyedFile files addressed by a key string, and
 * converts between digit strings and packed bytes. A key is first turned into bytes by packString
 * using a PACK_METHOD constant, then placed at the start of a record-sized buffer for reads and
 * deletes, or put in front of the value bytes for writes. Overloads that take a path open the file
 * with a mode and 16, close it with closeFull in a finally block, and mostly print failures
 * instead of throwing. Overloads that take a KeyedFile leave opening, closing and exceptions to
 * the caller. The unPack family rebuilds decimal numbers from packed bytes, two digits per byte,
 * through unPackLong.
 */
package com.calmenia.general.utils;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.InvalidParameterException;
import com.ibm.OS4690.KeyedFile;
import com.calmenia.general.utils.pos.PackUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class KeyedFileUtils {

  /**
   * Selects how packString turns a key into bytes: OS4690 uses pack, CUSTOM uses myPack, and NONE
   * or any other value gives the string's default-charset bytes. Overloads without a pack method
   * use CUSTOM.
   */
  public static final int PACK_METHOD_NONE = 0;
  public static final int PACK_METHOD_OS4690 = 1;
  public static final int PACK_METHOD_CUSTOM = 2;

	/**
	 * Example: "123" gives bytes 0x01,0x23 with PACK_METHOD_OS4690 and 1,23 with
	 * PACK_METHOD_CUSTOM. A null pStr throws NullPointerException whichever method is chosen.
	 */
	public static byte[] packString(String pStr, int pPackMethod) {
		byte[] answer_ = null;
		switch(pPackMethod) {
		case PACK_METHOD_OS4690:
			answer_ = pack(pStr);
			break;
		case PACK_METHOD_CUSTOM:
			answer_ = myPack(pStr);
			break;
		default:
			//No packType defined. By default, we assume that the key to be read is in clear
			answer_ = pStr.getBytes();
		}

		return answer_;
	}

	/**
	 * Because this uses PACK_METHOD_CUSTOM, a key with a non-digit pair such as "A1" makes myPack
	 * throw NumberFormatException.
	 */
	public static String readOnKeyedFile(String pKey, KeyedFile pFile) throws FlexosException {
		return readOnKeyedFile(pKey, pFile, PACK_METHOD_CUSTOM);
	}

	public static String readOnKeyedFile(String pKey, KeyedFile pFile, int pPackMethod) throws FlexosException {
	    return readOnKeyedFile( pKey, pFile, pPackMethod, null );
	}

	/**
	 * Decodes the whole record, key bytes included. A null pCharSet or an unsupported name falls
	 * back to the platform default charset, and a failed read gives null.
	 */
	public static String readOnKeyedFile(String pKey, KeyedFile pFile, int pPackMethod, String pCharSet) throws FlexosException {
		String answer_ = null;
		byte[] record_ = readBytesOnKeyedFile(pKey, pFile, pPackMethod);

		if(record_!=null) {
          if( pCharSet == null )
			answer_ = new String(record_);
          else
            try {
              answer_ = new String(record_, pCharSet);
            } catch( UnsupportedEncodingException e ) {
            	answer_ = new String(record_);
            }
		}

		return answer_;
	}

	public static byte[] readBytesOnKeyedFile(String pKey, KeyedFile pFile) throws FlexosException {
		return readBytesOnKeyedFile(pKey, pFile, PACK_METHOD_CUSTOM);
	}

	/**
	 * Builds a zeroed buffer of the file's record size, copies the packed key into its start, and
	 * passes it to read. The same array is returned afterwards, so whatever read stored there is
	 * the result. A packed key longer than the record size throws ArrayIndexOutOfBoundsException
	 * before any read.
	 */
	public static byte[] readBytesOnKeyedFile(String pKey, KeyedFile pFile, int pPackMethod) throws FlexosException {
		byte[] answer_ = null;


		byte[] record_ = new byte[pFile.getRecordSize()];


      	byte[] packedKey_ = packString( pKey, pPackMethod );

      	//We fill the record_ as many as we can with the packedKey_
    	for(int i=0; i<packedKey_.length; i++)
    		record_[i] = packedKey_[i];

		// Read failures are printed, either as a message and return code or as a stack trace, and
		// become a null result instead of being rethrown.
		try {
			pFile.read(record_, 0);
			answer_ = record_;
		} catch(FlexosException  e) {
			System.out.println(e.getMessage());
			System.out.println("Error code: " + e.getReturnCode());
			answer_ = null;
		} catch (InvalidParameterException e) {
			e.printStackTrace();
			answer_ = null;
		}
		return answer_;
	}

	public static String readOnKeyedFile(String pKey, String pFile) {
		return readOnKeyedFile(pKey, pFile, PACK_METHOD_CUSTOM);
	}

	public static String readOnKeyedFile(String pKey, String pFile, int pPackMethod) {
		return readOnKeyedFile(pKey, pFile, pPackMethod, null );
	}

	/**
	 * Decodes like the KeyedFile overload, but an unsupported charset also prints a stack trace
	 * before falling back.
	 */
	public static String readOnKeyedFile(String pKey, String pFile, int pPackMethod, String pCharSet) {
		String answer_ = null;
		byte[] record_ = readBytesOnKeyedFile(pKey, pFile, pPackMethod);

		if(record_!=null) {
          if( pCharSet == null )
			answer_ = new String(record_);
          else
            try {
              answer_ = new String(record_, pCharSet);
            } catch( UnsupportedEncodingException e ) {
            	e.printStackTrace();
            	answer_ = new String(record_);
            }
		}

		return answer_;
	}

	/**
	 * Opens pFile read-only for this one read and closes it with closeFull in finally, even when
	 * the read fails. Any exception, including a failure to open, gives null, and errors while
	 * closing are ignored.
	 */
	public static byte[] readBytesOnKeyedFile(String pKey, String pFile, int pPackMethod) {
		KeyedFile keyedFile_ = null;
		byte[] answer_ = null;

		try {
		    keyedFile_ = new  KeyedFile(pFile,  "r", 16);
		    answer_ = readBytesOnKeyedFile(pKey, keyedFile_, pPackMethod);

		} catch(Exception e) {
			System.out.println("Error en abrir keyed " + pFile + " Mensaje de la excepcion " + e.getMessage());
			e.printStackTrace();
			answer_ = null;
		} finally {
        try {
            if(keyedFile_!=null)
              keyedFile_.closeFull();
          } catch(Exception e) {
        }
		}

		return answer_;
	}

	public static void writeOnKeyedFile(Object[] pObjArray, int[][] pLongArray, String pFile) {
	    writeOnKeyedFile( pObjArray, pLongArray, pFile, null, PACK_METHOD_CUSTOM );
	}

	public static void writeOnKeyedFile(Object[] pObjArray, int[][] pLongArray, String pFile, String pKeyPlainFile) {
	  writeOnKeyedFile( pObjArray, pLongArray, pFile, pKeyPlainFile, PACK_METHOD_CUSTOM );
	}

	/**
	 * pObjArray[1] is the key, and pObjArray[i+1] is the field described by pLongArray[i];
	 * pObjArray[0] is not read here. In each pLongArray row, [0] is the width and [1] goes to
	 * align, which gets a '0' fill when [1] is 0 and a space otherwise.
	 */
	public static void writeOnKeyedFile(Object[] pObjArray, int[][] pLongArray, String pFile, String pKeyPlainFile, int pPackMethod) {
	    String value_ = ((String)pObjArray[1]).trim();
		// The key width is doubled. myPack makes one byte per two characters, so a key row width
		// of 4 gives an 8-character key and 4 packed bytes.
		String str_ = StringFormatter.align(value_, pLongArray[0][0] * 2, (pLongArray[0][1] == 0 ? '0' : ' '), pLongArray[0][1], pLongArray[0][0] * 2);
		// The key reaches the plain file before the keyed write, and that write catches its own
		// errors, so the plain file can list a key whose record was never stored.
		writeKeyOnPlainFile(pKeyPlainFile, str_);
		String key_ = str_;
		StringBuffer strBuff_ = new StringBuffer();

		// Runs for i from 1 to length - 2; with 4 objects, fields 2 and 3 use rows 1 and 2. A null
		// or non-String field becomes "" and is then aligned to its width.
		for(int i = 1; i < pObjArray.length - 1; i++) {
			try {
				value_ = ((String)pObjArray[i+1]).trim();
			} catch (Exception e) {
				value_ = "";
			}
			str_ = StringFormatter.align(value_, pLongArray[i][0], (pLongArray[i][1] == 0 ? '0' : ' '), pLongArray[i][1], pLongArray[i][0]);
			strBuff_.append(str_);
		}



		// The record is the key followed by all the fields joined together, with no separators.
		writeOnKeyedFile(key_, strBuff_.toString(), pFile, pPackMethod);
	}

	public static void writeOnKeyedFile(String pKey, String pValue, String pFile) {
		writeOnKeyedFile(pKey, pValue, pFile, PACK_METHOD_CUSTOM);
	}

	/**
	 * Value bytes use the platform default charset and follow the packed key directly, with no
	 * padding to the record size.
	 */
	public static void writeOnKeyedFile(String pKey, String pValue, String pFile, int pPackMethod) {
		byte[] packKey_ = packString(pKey, pPackMethod);
		byte[] value_ = pValue.getBytes();
		byte[] record_ = new byte[packKey_.length + value_.length];
		System.arraycopy(packKey_, 0, record_, 0, packKey_.length);
		System.arraycopy(value_, 0, record_, packKey_.length, value_.length);
		writeOnKeyedFile(record_, pFile);
	}

  /**
   * @param pKeyPlainFile - key plain file's path
   * @param pKey
   */
  private static void writeKeyOnPlainFile(
      String pKeyPlainFile,
      String pKey )
  {
        Vector keyVector_ = new Vector();
        keyVector_.addElement( pKey );

        writeKeyOnPlainFile( pKeyPlainFile, keyVector_ );
  }

  /**
   * @param pKeyPlainFile -  key plain file's path,
   * @param pVector - vector containing the keys to be saved on the key plain file. This method calls FileUtils.writeSequentialFile()
   */
  private static void writeKeyOnPlainFile(
      String pKeyPlainFile,
      Vector pVector )
  {
    // A null path skips the key list. An IOException is printed and not rethrown, so callers carry
    // on.
    if (pKeyPlainFile != null) {
      try {
        FileUtils.writeSequentialFile( pKeyPlainFile, pVector, true );
      } catch( IOException e ) {
        System.out.println( e );
        e.printStackTrace();
      }
    }
  }

	/**
	 * The caller owns pFile: nothing is opened or closed here, and errors propagate.
	 */
	public static void writeOnKeyedFile(byte[] pByteArray, KeyedFile pFile) throws FlexosException, InvalidParameterException {
		pFile.write(pByteArray, 0, 0);
	}

	/**
	 * Opens pFile read-write for a single write. Every exception is printed and swallowed, so
	 * nothing about the outcome reaches the caller, and closeFull runs in finally.
	 */
	public static void writeOnKeyedFile(byte[] pByteArray, String pFile) {
		KeyedFile keyFile_ = null;
		try {
	  		keyFile_ = new KeyedFile(pFile, "rw", 16);
	  		keyFile_.write(pByteArray, 0, 0);
	  		System.out.println("record added succesfully");
		} catch  (Exception e) {
			System.out.println("Error en la insercion keyed  " + e);
			e.printStackTrace();
		} finally {
			try {
				if(keyFile_!=null) {
					System.out.println("closing file...");
					keyFile_.closeFull();
				}
			} catch(Exception e){

			}
		}
	}
	public static void writeOnKeyedFile(Vector pArray, String pFile ) {
	    writeOnKeyedFile( pArray, pFile, null );
	}

  /**
   * Writes the Strings (without any prefix or suffix) on the Keyed file pFile. If the parameter pKeyPlainFile is not null then it is filled with the keys (with no length change) of the writed Strings.
   * @param pArray - Vector of Strings (without any prefix or suffix) to be saved
   * @param pFile - Keyed file path
   * @param pKeyPlainFile - null or plain file path
   */
	public static void writeOnKeyedFile( Vector pArray, String pFile,  String pKeyPlainFile) {
		KeyedFile keyFile_ = null;
		try {
	  	keyFile_ = new KeyedFile(pFile, "rw", 16);
	  	// Each record's first keyLength_ characters are collected as its key for the plain file.
	  	int keyLength_ = keyFile_.getKeyLength();
      Vector keyVector_ = new Vector();

	  	
	  	// Null elements are skipped, and records are written as default-charset bytes. A record
	  	// shorter than keyLength_ throws StringIndexOutOfBoundsException into the catch-all, so
	  	// later records and the plain-file keys are not written.
	  	for(int i = 0; i < pArray.size(); i++) {
	  		String record_ = (String)pArray.elementAt(i);
	  		if(record_!=null){
	  		    keyVector_.addElement( record_.substring( 0, keyLength_ ) );

	  			keyFile_.write(record_.getBytes(), 0, 0);
	  		}
	  	}

      writeKeyOnPlainFile( pKeyPlainFile, keyVector_ );
      System.out.println("multiple records added succesfully");
		} catch  (Exception e) {
			System.out.println("Error en la insercion multiple de keyed  " + e);
			e.printStackTrace();
		} finally {
			try {
				if(keyFile_!=null) {
					System.out.println("closing file...");
					keyFile_.closeFull();
				}
			} catch(Exception e){

			}
		}
	}

	public static boolean deleteRecordOnKeyedFile(String pKey, String pFile) {
		return deleteRecordOnKeyedFile(pKey, pFile, PACK_METHOD_CUSTOM);
	}

	/**
	 * Builds the lookup buffer as readBytesOnKeyedFile does: record-sized, packed key at the
	 * start, rest zero. Returns true only when delete returns normally. FlexosException or
	 * InvalidParameterException gives false, while other exceptions, such as NumberFormatException
	 * from myPack, propagate after finally closes the file.
	 */
	public static boolean deleteRecordOnKeyedFile(String pKey, String pFile, int pPackMethod) {
		boolean answer_ = false;
		KeyedFile keyFile_ = null;
		System.out.println("Trying to delete record " + pKey);
		try {
	  		keyFile_ = new KeyedFile(pFile, "rw", 16);
			byte[] record_ = new byte[keyFile_.getRecordSize()];
	  		byte[] packedKey_ = packString(pKey, pPackMethod);

	      	//We fill the record_ as many as we can with the packedKey_
	    	for(int i=0; i<packedKey_.length; i++)
	    		record_[i] = packedKey_[i];

	    	keyFile_.delete(record_);

	    	answer_ = true;
	  		System.out.println("record has been deleted");
		} catch (FlexosException  e) {
			answer_ = false;
		} catch(InvalidParameterException e) {
		}finally{
			try {
				if(keyFile_!=null) {
					System.out.println("closing file...");
					keyFile_.closeFull();
				}
			} catch(Exception e) {
			}
		}

		return answer_;
	}

	/**
	 * Same key buffer on a caller-owned file: nothing is opened or closed, and errors propagate.
	 */
	public static void deleteRecordOnKeyedFile(String pKey, int pPackMethod, KeyedFile pFile) throws FlexosException, InvalidParameterException {
  		byte[] packedKey_ = packString( pKey, pPackMethod );
      	int recordLength_ = pFile.getRecordSize();
      	byte[] record_ = new byte[recordLength_];

      	//We fill the record_ as many as we can with the packedKey_
    	for(int i=0; i<packedKey_.length; i++) {
    		record_[i] = packedKey_[i];
    	}

    	pFile.delete(record_);
	}

	/**
	 * Passes pKey to delete exactly as given, without the record-size padding used by the String
	 * overloads.
	 */
	public static boolean deleteRecordOnKeyedFile(byte[] pKey, String pFile) {
		boolean answer_ = false;
		KeyedFile keyFile_ = null;
		System.out.println("Trying to delete record " + pKey);
		try {
	  		keyFile_ = new KeyedFile(pFile, "rw", 16);
	    	keyFile_.delete(pKey);
	    	answer_ = true;
	  		System.out.println("record has been deleted");
		} catch (FlexosException  e) {
			answer_ = false;
		} catch(InvalidParameterException e) {
		}finally{
			try {
				if(keyFile_!=null) {
					System.out.println("closing file...");
					keyFile_.closeFull();
				}
			} catch(Exception e) {
			}
		}

		return answer_;
	}

  /**
   * Deletes all the records whose key is equal to one of the Strings in pKeyRecords
   * @param pKeyRecords - Vector de Strings a buscar como keys de los registros  a ser eliminados
   * @param pFile
   * @return boolean - false if some key could not be deleted, true in other case.
   */
	public static boolean deleteRecordOnKeyedFile(Vector pKeyRecords, String pFile) {
		boolean answer_ = false;
		KeyedFile keyFile_ = null;
		System.out.println("Trying to delete multiples records ");
		try {
	  		keyFile_ = new KeyedFile(pFile, "rw", 16);

	  		for (int i =0 ; i < pKeyRecords.size(); i++){
		  		String keyRecord_ = (String)pKeyRecords.elementAt(i);
		  		System.out.println("Trying to delete multiple record " + keyRecord_);
		  		if (keyRecord_ != null)
        {
              keyFile_.delete(keyRecord_.getBytes());
        }
	  		}

	    	answer_ = true;
	  		System.out.println("records has been deleted");
		} catch (FlexosException  e) {
			answer_ = false;
		} catch(InvalidParameterException e) {
		} finally {
			try {
				if(keyFile_!=null) {
					System.out.println("closing file...");
					keyFile_.closeFull();
				}
			} catch(Exception e) {

			}
		}

		return answer_;
	}
	
    /**
     * Example: "12345" gives 3 bytes, made from the chunks "45", "23" and "1" taken from the
     * right, so the array is 1,23,45. An empty string gives an empty array. Each chunk is printed
     * before it is parsed.
     */
    public static byte[] myPack(String pValue) {
    	int longitud_ = pValue.length();
    	byte[] byteArray_ = new byte[Math.round(longitud_ / 2f)];
    	for (int i = 0; i < byteArray_.length; i++) {
    		// Chunks are cut from the right end, so only the leftmost can be a single digit.
    		// Byte.valueOf parses them as decimal and throws NumberFormatException on non-digits.
    		String str_ = pValue.substring(Math.max(0, longitud_ - (i * 2) - 2), longitud_ - (i * 2));
    		System.out.println("Convirtiendo a byte *"+str_+"*");
    		byteArray_[byteArray_.length - i - 1]= Byte.valueOf(str_);
    	}

    	return byteArray_;
    }

    /**
     * Writes each byte as signed decimal text, passed through StringFormatter.align with width 2
     * and '0' fill, and joins the results. The String overload gets its bytes with the platform
     * default charset.
     */
    public static String myUnpack(byte[] pValue) {
    	StringBuffer answer_ = new StringBuffer();
    	for (int i = 0; i < pValue.length; i++) {
    		String str_ = StringFormatter.align(String.valueOf(pValue[i]), 2, '0', 0, 2);
    		answer_.append(str_);
    	}
    	return answer_.toString();
    }

    public static String myUnpack(String pValue) {
    	return myUnpack(pValue.getBytes());
    }

  	/**
  	 * Packs two characters into each byte using the low four bits of each, so '1','2' gives 0x12.
  	 * Odd-length input gets a leading char 0, whose low nibble is 0, so "123" becomes 0x01,0x23.
  	 * Empty input gives an empty array.
  	 */
  	public static byte[] pack(String pValue) {
  		//pValue non-zero;
  		byte[] array_ = new byte[Math.round(pValue.length() / 2f)];
  		if(pValue.length()%2==1)
  			pValue = (char)0 + pValue;

  		int h=0;
  		int g=0;
  		while(h<pValue.length()) {
  			array_[g] = (byte)((((((int)pValue.charAt(h))&0xf)<<4) + (((int)pValue.charAt(h+1))&0xf)));
  			h+=2;
  			g++;
  		}

  		return array_;
  	}

  	/**
  	 * Packs exactly as pack does, but each value is held in a char, so results run from 0 to 255
  	 * with no sign.
  	 */
  	public static char[] packToChar(String pValue) {
  		//pValue non-zero;
  		char[] array_ = new char[Math.round(pValue.length() / 2f)];
  		if(pValue.length()%2==1)
  			pValue = (char)0 + pValue;

  		int h=0;
  		int g=0;
  		while(h<pValue.length()) {
  			array_[g] = (char)((((((int)pValue.charAt(h))&0xf)<<4) + (((int)pValue.charAt(h+1))&0xf)));
  			h+=2;
  			g++;
  		}

  		return array_;
  	}

	/**
	 * unPackLong decodes only the low eight bits of the binaryToLong result.
	 */
	public static long packbinaryToLong(String pValue) {
		return unPackLong(NumberFormatter.binaryToLong(pValue));
	}

	public static long unPack(long pValue) {
		return unPackLong( pValue );
	}

  /**
   * Decodes each element with unPackLong and weights it by 100 raised to its distance from the
   * last element, so {0x01, 0x23} gives 1*100 + 23 = 123. The weight is computed in double by
   * Math.pow and then cast.
   */
  public static long unPack(long[] pValue) {
		long answer_ = 0;
		for(int i=0; i<pValue.length; i++) {
			long parcial_ = unPackLong(pValue[i]);
			answer_ += (long) Math.pow(10, (2*(pValue.length-i-1))) * parcial_;
 		}
		return answer_;
	}

	public static long unPack(int[] pValue) {
		long answer_ = 0;
		for(int i=0; i<pValue.length; i++) {
			long parcial_ = unPackLong(pValue[i]);
			answer_ += (long) Math.pow(10, (2*(pValue.length-i-1))) * parcial_;
 		}
		return answer_;
	}

	/**
	 * Byte elements are sign-extended, but unPackLong masks the low byte, so (byte)0x85 still
	 * decodes as 85.
	 */
	public static long unPack(byte[] pValue) {
		long answer_ = 0;
		for(int i=0; i<pValue.length; i++) {
			long parcial_ = unPackLong(pValue[i]);
			answer_ += (long) Math.pow(10, (2*(pValue.length-i-1))) * parcial_;
 		}
		return answer_;
	}

	public static long unPack(char[] pValue) {
		long answer_ = 0;
		for(int i=0; i<pValue.length; i++) {
			long parcial_ = unPackLong(pValue[i]);
			answer_ += (long) Math.pow(10, (2*(pValue.length-i-1))) * parcial_;
 		}
		return answer_;
	}

	/**
	 * Long.valueOf throws NumberFormatException when the text from unPackString is not a plain
	 * decimal number.
	 */
	public static long unPack(String pValue) {
		return Long.valueOf(unPackString(pValue)).longValue();
	}

	/**
	 * Remaps by fixed ranges: 16–25 drop by 6 and 26–41 by 12, and so on in steps of 6 up to 144
	 * and above, which drop by 54. Values -128 to -119 and -112 to -103 map to 80–99. So 20
	 * becomes 14 and -112 becomes 90, while values in no range, such as 5 or 42, are returned
	 * unchanged.
	 */
	public static long packLongToLong(long pValue) {
		if(pValue>=16&&pValue<=25)
			pValue-=6;
		else if(pValue>=26&&pValue<=41)
			pValue-=12;
		else if(pValue>=48&&pValue<=57)
			pValue-=18;
		else if(pValue>=64&&pValue<=73)
			pValue-=24;
		else if(pValue>=80&&pValue<=89)
			pValue-=30;
		else if(pValue>=96&&pValue<=105)
			pValue-=36;
		else if(pValue>=112&&pValue<=121)
			pValue-=42;
		else if(pValue>=122&&pValue<=143)
			pValue-=48;
		else if(pValue>=144)
			pValue-=54;
		else if(pValue==-128)
			pValue=80;
		else if(pValue==-127)
			pValue=81;
		else if(pValue==-126)
			pValue=82;
		else if(pValue==-125)
			pValue=83;
		else if(pValue==-124)
			pValue=84;
		else if(pValue==-123)
			pValue=85;
		else if(pValue==-122)
			pValue=86;
		else if(pValue==-121)
			pValue=87;
		else if(pValue==-120)
			pValue=88;
		else if(pValue==-119)
			pValue=89;
		else if(pValue==-112)
			pValue=90;
		else if(pValue==-111)
			pValue=91;
		else if(pValue==-110)
			pValue=92;
		else if(pValue==-109)
			pValue=93;
		else if(pValue==-108)
			pValue=94;
		else if(pValue==-107)
			pValue=95;
		else if(pValue==-106)
			pValue=96;
		else if(pValue==-105)
			pValue=97;
		else if(pValue==-104)
			pValue=98;
		else if(pValue==-103)
			pValue=99;

		return pValue;
	}

  /**
   * Retorna el resultado de getPrevPrime(pRecordsNum*pRecordSize/508), que se sugiere como divisor para un KeyedFile.
   * @param pRecordsNum - Número de registros (cantidad de registros) y
   * @param pRecordSize - tamaño de los registros, en bytes.
   * @return un primo que se sugiere como divisor.
   */
  public static long getRandomizingDivisorSuggested( int pRecordsNum, int pRecordSize)
  {
    // The cast to double happens before the multiply, so large counts cannot overflow int. For the
    // sample in main, 200803 * 46 = 9236938, and 9236938 / 508 ≈ 18182.95, so 18182 is passed to
    // getPrevPrime.
    long blocksNum_ = (long) Math.floor( (double) pRecordsNum * pRecordSize / 508.0d );
    return PrimeNumbersUtils.getPrevPrime( blocksNum_ );
  }

  
  public static String unPackString(String pStr)
  {
    return PackUtils.unPackString(pStr);
  }
    
  
  public static String unPackByteArray(byte[] pStr)
  {
    return PackUtils.unPackByteArray(pStr);
  }
    
	/**
	 * Reads only the low byte: the low nibble is the units digit and the high nibble the tens
	 * digit, and a high nibble above 9 counts as 0. The two are joined as decimal text and parsed,
	 * so 0x23 gives 23 and 0xA5 gives 5. The hex value and both nibbles are printed on every call.
	 */
	public static long unPackLong(long x) {
		System.out.println(Integer.toHexString((int)x));
		long z;
		long i;
		z = (x&0x000FL);
		i = (x&0x00F0L);
		i >>= 4;
		System.out.println("i="+i+"   z="+z);
		if(i>9)
			i=0;
		return Long.valueOf(String.valueOf(i)+String.valueOf(z)).longValue();
	}

	public static void main(String[] args) {
	  System.out.println( getRandomizingDivisorSuggested( 200803, 46 ) );
	}
}
