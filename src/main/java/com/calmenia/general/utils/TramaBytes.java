/*
 * Splits a byte frame into fields and keeps them as one byte array per field. Fields end either at
 * a separator byte or, without one, at fixed widths taken from parseArray. The parse table also
 * pads the field count and fixes widths when a single field is later replaced. Fields can be read
 * back one at a time, or rejoined whole, with or without ':' between them.
 */
package com.calmenia.general.utils;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class TramaBytes implements Serializable {
	
	/* initializers */
	
	public static final String TRAMA_STRING_SEPARATOR = ":";
	
	/* fields */
	
	private byte[][] content;
	
	/**
	 * Widths per field, which may be null. A width also limits a field stored through
	 * setContent(byte[], int).
	 */
	protected int[] parseArray;
	
	/**
	 * Null selects fixed-width parsing; when set, it takes precedence over parseArray in
	 * isSeparator.
	 */
	private Byte separator;
	
	/* constructors and builders */
	
	public TramaBytes(byte[] pContent, int[] pParseArray) {
		// parseArray and separator must be assigned before setContent, because parsing reads both.
		this.parseArray = pParseArray;
		setContent(pContent);
	}
	
	public TramaBytes(byte[] pContent, byte pSeparator) {
		this.separator = new Byte(pSeparator);
		setContent(pContent);
	}
	
	public TramaBytes(byte[] pContent, byte pSeparator , int[] pParseArray) {
		this.parseArray = pParseArray;
		this.separator = new Byte(pSeparator);
		setContent(pContent);
	}
	
	public void setContent(String pStr) {
		// Uses the platform default charset.
		this.setContent(pStr.getBytes());
	}
	
	/* getters and setters */
	
	public byte[][] getContent() {
		return content;
	}
	
	/* {public} */
	public byte[] getFullContent() {
		Vector content_ = new Vector();
		for ( int i = 0; i < content.length; i++ ) {
			for (int j = 0; j < content[i].length; j++) {
				content_.addElement(new Byte(content[i][j]));
			}
		}
		return getBytes(content_);
	}
	
	public byte[] getFullContentWithSeparators() {
		// Example: fields "AB" and "C" become "AB:C:", then the trailing byte is dropped to give
		// "AB:C". Dropping one byte works because the separator string is one byte long.
		byte[] separatorBytes = TRAMA_STRING_SEPARATOR.getBytes(); 
		Vector content = new Vector();
		for ( int i = 0; i < this.content.length; i++ ) {
			int length = this.content[i].length;
			for (int j = 0; j < length; j++) {
				content.addElement(new Byte(this.content[i][j]));
			}
			for ( int k = 0; k < separatorBytes.length; k++ ) {
				content.addElement(new Byte(separatorBytes[k]));
			}
		}
		content.remove(content.size() - 1);
		return getBytes(content);
	}
	
	private byte[] getBytes(Vector content) {
		int j = 0;
		byte[] answer_ = new byte[content.size()];
		Enumeration i = content.elements();
		while ( i.hasMoreElements() ) {
			answer_[j] = ( ( Byte ) i.nextElement() ).byteValue();
			j++;
		}
		return answer_;
	}
	
	public byte[] getPartialContent(int pIndex1, int pIndex2) {
		byte[] answer_ = null;
		// Returns null unless 0 <= pIndex1 < pIndex2. The end is clamped: with 10 bytes, (8,20)
		// returns 2 bytes, and a start past the end returns an empty array.
		if ( pIndex2 > pIndex1 && pIndex1 >= 0 ) {
			byte[] full_ = getFullContent(); 
			pIndex2 = Math.min(pIndex2, full_.length);
			answer_ = new byte[Math.max(0, pIndex2 - pIndex1)];
			for ( int i = 0; i < answer_.length; i++ ) {
				answer_[i] = full_[i + pIndex1];
			}
		}
		return answer_;
	}
	
	/* {set} */
	
	public void setContent(byte[] pArray, int pIndex) {
		setContent(pArray, pIndex, false);
	}
	/**
	 * @param pArray
	 * @param pIndex
	 * @param pDontfill 
	 * if true the field is stored as given instead of being adjusted
	 * to its parseArray length, if the parseArray was set
	 */
	public void setContent(byte[] pArray, int pIndex, boolean pDontfill) {
		// An index beyond the current field count is silently ignored.
		if ( pIndex < content.length ) {
			// A width of 0 (no table, or index past it) stores the array as given.
			int len_ = parseArray == null || pIndex >= parseArray.length ? 0 : parseArray[pIndex];
			if ( len_ == 0 || len_ == pArray.length || pDontfill ) {
				content[pIndex] = pArray;
			} else {
				/* ajustamos la longitud */
				byte[] newArray_ = new byte[len_];
				for ( int i = 0; i < len_ && i < pArray.length; i++ ) {
					newArray_[i] = pArray[i];
				}
				content[pIndex] = newArray_;
			}
		}
	}
	
	/* {Content Parser} */
	public void setContent(byte[] pArray) {
		Vector contentVector_ = new Vector();
		int fieldPosition_ = 0;
		int firstPos_ = 0;
		/* hay que leer toda la trama */
		for ( int i = 0; i < pArray.length; i++ ) {
			int step_;
			// Step 1 means a separator byte: the field ends before it and the byte is skipped.
			// Step 0 means a full fixed-width field: it ends before this byte, which starts the
			// next field. Step -1 means continue.
			if ( ( step_ = isSeparator( pArray[i], fieldPosition_, i - firstPos_ ) )  == -1 ) {
				/* no es separador */
				if ( i == pArray.length - 1 ) {
					/* es el final de la trama */
					step_ = 2;
				}
			}
			if ( step_ > -1 ) {
				/* hay que cortar de esta posición */
				int lastPosition_ = step_ == 2 ? i + 1 : i;
				byte[] field_ = new byte[lastPosition_ - firstPos_];
				/* cortamos el array */
				for ( int j = firstPos_; j < lastPosition_; j++ )
					field_[j - firstPos_] = pArray[j];
				contentVector_.addElement( field_ );
				fieldPosition_++;
				firstPos_ = i + step_;
			}
		}
		// Catches a final byte that started a new fixed-width field: widths {2,1} on "ABC" cut
		// "AB" at i=2, and "C" is added here. A trailing separator adds no empty field.
		if ( firstPos_ < pArray.length ) {
			/* hay algo más por añadir */
			byte[] field_ = new byte[pArray.length - firstPos_];
			/* cortamos el array */
			for ( int j = firstPos_; j < pArray.length; j++ )
				field_[j - firstPos_] = pArray[j];
			contentVector_.addElement( field_ );
			fieldPosition_++;
		}
		// Empty fields are appended until there are at least as many fields as table entries.
		if ( parseArray != null ) {
			/* completamos */
			for ( ; fieldPosition_ < parseArray.length; fieldPosition_++ )
				contentVector_.addElement( new byte[0] );
		}
		/* asignamos el array */
		content = new byte[fieldPosition_][];
		fieldPosition_=0;
		Enumeration e = contentVector_.elements();
		while ( e.hasMoreElements() ) {
			byte[] field_ = ( byte[] ) e.nextElement();
			content[fieldPosition_] = field_;
			fieldPosition_++;
		}
	}

	private int isSeparator(byte pByte, int pNumField, int pPosition) {
		if ( separator != null ) {
			if ( pByte == separator.byteValue() ) {
				return 1;
			} else {
				return -1;
			}
		} else if ( parseArray != null ) {
			// Once every width is used, this returns -1, so the remaining bytes form one last
			// field.
			if ( parseArray.length > pNumField && pPosition >= parseArray[pNumField] ) {
				return 0;
			} else {
				return -1;
			}
		}
		return -1;
	}

	/* {getData} */
	public byte[] getArrayData(int pPosition) {
		// An out-of-range position gives null, which getStrData turns into "".
		if ( content != null && content.length > pPosition &&  pPosition > -1 )
			return content[ pPosition ];
		else 
			return null;
	}
	
	public String getStrData(int pPosition) {
		byte[] array_ = getArrayData(pPosition);
		if ( array_ == null ) {
			return "";
		} else {
			return new String(array_);
		}
	}
	
	/* main method */
    public static void main (String[] args) {
    	// Three fields result, with field 2 being "PRUEBA3". Since there is no parse table, the
    	// replacement below is stored without adjustment.
    	String prueba = "PRUEBA1,2,PRUEBA3,";
    	TramaBytes trama_ = new TramaBytes(prueba.getBytes(), (byte)',');
    	System.out.println(trama_.getStrData(2));
    	String prueba1 = "LUCIA FERRER GOMEZ";
    	trama_.setContent(prueba1.getBytes(),2);
    	System.out.println(trama_.getStrData(2));
    }
}
