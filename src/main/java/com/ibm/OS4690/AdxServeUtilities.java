package com.ibm.OS4690;

/**
 * Utility functions for using ADXSERVE:
 * <p>
 * This class is not intented for external use.
 */
class AdxServeUtilities implements Def4690 {

   /**
    * Opens ADXSERVE, issues the request and closes the handle. On FlexosException the handle is
    * closed before the exception is rethrown. The whole of inBuf is sent.
    */
   static int adxServe(short action,
                       short arg,
                       byte[] inBuf,
                       byte[] outBuf) throws FlexosException {

      int rc = 0;
      int hAdxServe = Native4690.open("ADXSERVE:", 16);
      try {
         rc = Native4690.adxservSpecial(hAdxServe, action, inBuf, inBuf.length,
                                        arg, outBuf, 0);
      }
      catch( FlexosException e )
      {
         Native4690.close( hAdxServe );
         throw e;
      }

      Native4690.close(hAdxServe);
      return rc;
   }

   /**
    * Sends an empty input buffer, for requests that only return data into outBuf.
    */
   static int adxServe(short action, short arg, byte[] outBuf) throws FlexosException {
      byte[] inBuf = new byte[0];
      return adxServe(action, arg, inBuf, outBuf);
   }

   /**
    * Sends only the first inBufLen bytes and supplies an empty output buffer, for requests that
    * return nothing but the code.
    */
   static int adxServe(short action, short arg, byte[] inBuf, int inBufLen) throws FlexosException {
      byte[] outBuf = new byte[0];

      int rc = 0;
      int hAdxServe = Native4690.open("ADXSERVE:", 16);
      try {
         rc = Native4690.adxservSpecial(hAdxServe, action, inBuf, inBufLen,
                                        arg, outBuf, 0);
      }
      catch( FlexosException e )
      {
         Native4690.close( hAdxServe );
         throw e;
      }

      Native4690.close(hAdxServe);
      return rc;
   }

   /**
    * Same as the overload above, with the argument fixed at 0.
    */
   static int adxServe(short action, byte[] inBuf, int inBufLen) throws FlexosException {
      byte[] outBuf = new byte[0];

      int rc = 0;
      int hAdxServe = Native4690.open("ADXSERVE:", 16);
      try {
         rc = Native4690.adxservSpecial(hAdxServe, action, inBuf, inBufLen,
                                        (short)0, outBuf, 0);
      }
      catch( FlexosException e )
      {
         Native4690.close( hAdxServe );
         throw e;
      }

      Native4690.close(hAdxServe);
      return rc;
   }

   /**
    * @param reserved       reserved
    * @param pathName       path & filename.ext
    * @param wksId          the workstation ID to which you want the program
    *                       to be running 'in the foreground'
    * @param textLength     length passed to the ADXSERVE program start request
    * @return the ADXSERVE return code
    *
    * @throws FlexosException
    */
   static int servePstart( byte[] reserved
                           , byte[] pathName
                           , byte[] wksId
                           , short textLength )
      throws FlexosException
   {
      int rc;
      // Same open, call and close pattern as adxServe; the handle is closed on success and before
      // a FlexosException propagates.
      int hAdxServe = Native4690.open( "ADXSERVE:", 16 );
      try
      {
         rc = Native4690.adxservPstart(hAdxServe, reserved, pathName, wksId, textLength);
      }
      catch( FlexosException e )
      {
         Native4690.close( hAdxServe );
         throw e;
      }

      Native4690.close( hAdxServe );
      return rc;
   }

   /**
    * Converts the two low-order bytes of an int value into a 2-element byte array,
    * with the lower-order byte of the int first followed by the higher-ordered
    * byte of the int. This conversion format is typically expected by most OS/4690
    * APIs.
    */
   static void shortToBytes(short nValue, byte[] data, int nOffset) {
      // Little-endian: 0x1234 at nOffset 5 stores 0x34 in data[5] and 0x12 in data[6]. The array
      // needs two bytes from nOffset or an ArrayIndexOutOfBoundsException is thrown.
      for (int i = 0; i < 2; i++) {
         data[nOffset + i] = (byte) (nValue & 0xFF);
         nValue >>= 8;
      }
   }

   /**
    * Packs the first two bytes of the string's default-charset encoding, low byte first: bytes
    * 0x41, 0x42 give 0x4241. A string encoding to fewer than two bytes throws
    * ArrayIndexOutOfBoundsException, and extra bytes are ignored.
    */
   static short twoByteStringToShort( String hexStringToConvert )
   {
      short nRet = 0;
      byte[] b = hexStringToConvert.getBytes();

      short b0 = (short)b[0];
      short b1 = (short)b[1];

      b1 <<= 8;
      // Masking removes the sign extension of negative bytes, so 0xFF contributes 0x00FF rather
      // than 0xFFFF.
      b0 &= 0x00FF;
      b1 &= 0xFF00;

      nRet = b0;
      nRet |= b1;

      return nRet;
   }

   /**
    * Converts an <code>int</code> value into a 4-element byte
    * array, with the lower-order byte of the int first followed by the other
    * higher-ordered bytes. This conversion format is typically expected by
    * most OS/4690 APIs.
    */
   static void intToBytes(int nValue, byte[] data, int nOffset) {
      // Same order with four bytes: 0x12345678 is stored as 78 56 34 12.
      for (int i = 0; i < 4; i++) {
         data[nOffset + i] = (byte) (nValue & 0xFF);
         nValue >>= 8;
      }
   }

   /**
    * Returns the third-lowest byte of the int (bits 16 to 23).
    */
   static int byteOfInt(int nValue) {
      // 0x12345678 gives 0x34. The mask is applied before the shift, so the result is never
      // negative.
      return ( nValue & 0x00FF0000 ) >> 16;
   }
   
   static Class utilitiesClass;
   
   /**
    * Indicates if this is a terminal with ADXTSTMP, in which case it should be
    * used to log a message; otherwise ADXLOGX is used.
    * <p>
    * We determine whether or not this terminal has ADXTSTMP by attempting a DEFINE on
    * ADXPRIM.
    * <P>
    * This value is cached after the first check.
    */
   private static int cachedIsTerminal = -1;
   
   /**
    * cachedIsTerminal is -1 until checked, then 1 if DEFINE of ADXPRIM succeeded and 0 if it
    * threw. The value is tested again inside the lock, so only the first thread to enter runs
    * DEFINE.
    */
   static boolean isTerminal() {
      Class clazz;
      if( cachedIsTerminal < 0 ){
         if (utilitiesClass == null) {
            clazz = loadClass("com.ibm.OS4690.AdxServeUtilities");
            utilitiesClass = clazz;
         }
         else
            clazz = utilitiesClass;
         
         // Locks on the Class object for this class, which loadClass returns.
         synchronized (clazz){
            if( cachedIsTerminal < 0 ){
               byte buf[] = new byte[4];
               try {
                  Native4690.define("ADXPRIM", buf, 2, buf.length);
                  // this implies that the ADXTSTMP is present and functioning
                  cachedIsTerminal = 1;
               } catch (FlexosException e) {
                  cachedIsTerminal = 0;
               } 
            }
         }
      }
      return cachedIsTerminal > 0;
   }
   
   /**
    * Writes a message into the SUR log file.
    * <p>
    * Note:
    * The SUR log file is created automatically when SUR is started.  The size
    * of the SUR log file is maintained automatically and can vary over time.
    * The number of entries in the SUR log file is limited to a value specified
    * in the network definition file or in the XTRIAD object.  When the number
    * of entries in the SUR log file reaches the specified limit, the oldest
    * half of the entries are discarded.
    * 
    * <p>
    * @param bucket  - An integer specifying the "bucket" into which entries are
    *                  collected.
    *                  Range: 1 - 6;
    *                  Use 2 to avoid clobbering OS/4690 log entries.
    * @param source  - An integer specifying the ID of the routine writing to
    *                  the SUR logfile.
    *                  Range: 2 - 126.
    * @param msggrp  - Entries in the file are characterized as belonging to one
    *                  of many components.  This value specifies that part. The
    *                  component's 'handle' MUST be an alpha value. If you pass
    *                  in a non-alpha, non-white-space-char, an exception should
    *                  be thrown.
    * @param msgnum  - The component message number.
    *                  Range: 0 - 999.
    * @param severity- The severity of this particular message can have values
    *                  between 1 and 5, with 5 being the most severe.
    * @param event   - Similar to msggrp and msgnum, this component has a predefined
    *                  'event number' associated with this message.
    * @param message - An array of bytes for log message.  Only the low 8 bits of
    *                  each array element are used.
    *                  When MESSAGE parameter is a text string, it can consist of
    *                  up to 18 characters.
    *                  When MESSAGE parameter is a binary string, it can consist
    *                  of up to 10 bytes.
    * 
    * @throws FlexosException
    */
   static void logSystemMessage( int bucket
                                 , int source
                                 , char msggrp
                                 , int msgnum
                                 , int severity
                                 , int event
                                 , byte[] message )
      throws FlexosException, InvalidParameterException
   {
      // Some static data expected by the SUR log
      final short xxxxxid  = 10;    
      final int   logmode  = 0;
      final int   code     = 18;      // 12H = Message text

      POSPipeOutputStream logPipe;
     
      // Every range check runs before the record is built, so an invalid call sends nothing.
      if(  bucket < 1   ||  bucket > 6      ) throw new InvalidParameterException( "logSystemMessage: 'bucket' parameter invalid" );
      if(  source < 2   ||  source > 126    ) throw new InvalidParameterException( "logSystemMessage: 'source' parameter invalid" );
      if( !Character.isLetter( msggrp )     ) throw new InvalidParameterException( "logSystemMessage: 'msggrp' parameter invalid" );
      if(  msgnum < 0   ||  msgnum > 999    ) throw new InvalidParameterException( "logSystemMessage: 'msgnum' parameter invalid" );
      if(  severity < 1 ||  severity > 5    ) throw new InvalidParameterException( "logSystemMessage: 'severity' parameter invalid" );
      if(  event < 0    ||  event > 999     ) throw new InvalidParameterException( "logSystemMessage: 'event' parameter invalid" );

      // Stored uppercased in byte 5; the byte cast keeps only the low 8 bits of the character.
      char ucMsgGrp = Character.toUpperCase( msggrp );
      
      //! Range-check the copying, so we don't go boom
      int nMessageLength;
      // Bytes 10 to 27 hold the message, so at most 18 bytes are copied. A null message throws
      // NullPointerException here.
      if( message.length > 18 ) nMessageLength = 18;
      else                      nMessageLength = message.length;

      // Ensure that the 28-byte log record is properly initialized
      byte[] logRec = new byte[ 28 ];
      // Layout: id, log mode, code, bucket, source, group, msgnum as a little-endian short in
      // bytes 6 and 7, severity, event, then message bytes from 10.
      logRec[ 0 ] = (byte) xxxxxid;
      logRec[ 1 ] = (byte) logmode;
      logRec[ 2 ] = (byte) code;
      logRec[ 3 ] = (byte) bucket;
      logRec[ 4 ] = (byte) source;
      logRec[ 5 ] = (byte) ucMsgGrp;
      shortToBytes( (short) msgnum, logRec, 6 );
      logRec[ 8 ] = (byte) severity;
      logRec[ 9 ] = (byte) event;
      // A message shorter than 18 bytes is padded with zero bytes.
      for( int i = 10; i < 28; i++ )
         logRec[ i ] = 0;
      
      int c = 0;
      int r = 10;
      while( c < nMessageLength )
      {
         logRec[ r++ ] = message[ c++ ];
      }

      // On a terminal with ADXTSTMP the record goes through its pipe; otherwise ADXLOGX receives
      // it.
      if( isTerminal() ){
         logPipe = new POSPipeOutputStream( "pi:ADXTSTMP" );
      }
      else
         logPipe = new POSPipeOutputStream( "ADXLOGX" );

      try {
         logPipe.write( logRec );
      } finally {
         logPipe.close();
      }

    }

   /**
    * Writes a message into the SUR log file.
    * <p>
    * Note:
    * The SUR log file is created automatically when SUR is started.
    * The size of the SUR log file is maintained automatically and can vary over time. 
    * The number of entries in the SUR log file is limited to a value specified
    * in the network definition file or in the XTRIAD object.  When the number of
    * entries in the SUR log file reaches the specified limit, the oldest half of
    * the entries are discarded.
    * 
    * @param szTerm    - A string specifying the id for the device requesting
    *                    the message operation.
    *                    Range: 0 - 999
    * @param msggrp    - Entries in the file are characterized as belonging to one
    *                    of many components.  This value specifies that part. The
    *                    component's 'handle' MUST be an alpha value from 'J' thru
    *                    'S'; If you pass in a non-alpha, non-white-space-char,
    *                    an exception should be thrown.
    * @param msgnum    - The component message number.
    *                    Range: 0 - 999.
    * @param severity  - The severity of this particular message can have values
    *                    between 1 and 5, with 5 being the most severe.
    * @param event     - Similar to msggrp and msgnum,
    *                    this component has a predefined 'event number' associated
    *                    with this message
    * @param abMessage - An array of bytes for log message.  Only the low 8 bits of
    *                    each array element are used.
    *                    When MESSAGE parameter is a text string, it can consist of
    *                    up to 10 characters.
    *                    When MESSAGE parameter is a binary string, it can consist
    *                    of up to 10 bytes.
    * 
    * @throws FlexosException
    */
   static void logApplicationMessage( String szTerm
                                      , char msggrp
                                      , int msgnum
                                      , int severity
                                      , int event
                                      , byte[] abMessage  )
      throws FlexosException, InvalidParameterException
   {
      // Some static data expected by the SUR log
      final short xxxxxid     = 12;    
      final int   SURlogmode  = 18;

      POSPipeOutputStream logPipe;

      int     nTermID;
      boolean inWord          = false;
      boolean foundDot        = false;
      int     nProcNameLen    = 0;
      int     nProcNameOffset = 0;

      byte[] abInfoBuf = new byte[ 256 ];

      // Validate the incoming data
      nTermID = new Integer(szTerm).intValue();
      // A non-numeric szTerm throws NumberFormatException from the parse above, not
      // InvalidParameterException. Valid values are stored as a little-endian short in bytes 2 and
      // 3.
      if(  nTermID < 0  ||  nTermID > 999     )  throw new InvalidParameterException( "logApplicationMessage: 'term' parameter invalid" );
      
      if( !Character.isLetter( msggrp )       )  throw new InvalidParameterException( "logApplicationMessage: 'msggrp' parameter invalid" );
      char ucMsgGrp = Character.toUpperCase( msggrp );
      // Groups are limited to J through S here, narrower than logSystemMessage, which accepts any
      // letter.
      if( ucMsgGrp < 'J' ||  ucMsgGrp > 'S'   )  throw new InvalidParameterException( "logApplicationMessage: 'msggrp' parameter invalid" );

      if(  msgnum < 0   ||  msgnum > 999      )  throw new InvalidParameterException( "logApplicationMessage: 'msgnum' parameter invalid" );
      if(  severity < 1 ||  severity > 5      )  throw new InvalidParameterException( "logApplicationMessage: 'severity' parameter invalid" );
      if(  event < 0    ||  event > 999       )  throw new InvalidParameterException( "logApplicationMessage: 'event' parameter invalid" );

      // Ensure that the log record is properly initialized
      byte[] logRec = new byte[ 28 ];

      // Layout: id 12, mode 18, terminal in bytes 2-3, fixed 1 in byte 4, group, msgnum in bytes
      // 6-7, severity, event; bytes 10-17 take the process name and 18-27 the message.
      logRec[ 0 ] = (byte) xxxxxid;
      logRec[ 1 ] = (byte) SURlogmode;
      shortToBytes( (short) nTermID, logRec, 2 );
      logRec[ 4 ] = (byte) 01;         // Required value as 5th element in array.
      logRec[ 5 ] = (byte) ucMsgGrp;
      shortToBytes( (short) msgnum, logRec, 6 );
      logRec[ 8 ] = (byte) severity;
      logRec[ 9 ] = (byte) event;
      // Unused positions stay as spaces (0x20), unlike the zero padding in logSystemMessage.
      for( int i = 10; i < 28; i++ )
         logRec[ i ] = 0x20;   // BLANK out
      
      // Place this process's name into abInfoBuf
      Native4690.get( (short) 68, 0, abInfoBuf, abInfoBuf.length );
      // Picks the last path segment before the first NUL, '.' or space in the first 128 bytes;
      // ':', '/' and '\\' start a new segment. For "D:/APP/MYPROG.286" the name starts at offset 7
      // with length 6.
      while( foundDot == false )
      {
         for( int i = 0; i < 128; i++ )
         {
            if( ((char)abInfoBuf[ i ] == ':')
                  || ((char)abInfoBuf[ i ] == '/')
                  || ((char)abInfoBuf[ i ] == '\\') )
            {
               inWord = false;
            }
            else if( ((char)abInfoBuf[ i ] == 0x00) ||
                  ((char)abInfoBuf[ i ] == '.') ||
                  ((char)abInfoBuf[ i ] == 0x20) )
            {
               foundDot = true;
               break;
            }
            else // char
            {
               if( inWord == false )
               {
                  nProcNameOffset = i;
                  nProcNameLen = 0;
                  inWord = true;
               }
               nProcNameLen++;
            } // eofs
         }
      }

      // Bytes 10 to 17 hold eight characters, so longer names are cut to eight.
      if( nProcNameLen > 8 ) nProcNameLen = 8;

      {
         int i = nProcNameOffset;
         int pos = 10;
         while( i < ( nProcNameOffset + nProcNameLen ) )
         {
            logRec[ pos++ ] = abInfoBuf[ i++ ];
         }
      }

      //! Range-check the copying, so we don't go boom
      int nMessageLen = abMessage.length;
      // Bytes 18 to 27 leave room for ten message bytes. A null abMessage throws
      // NullPointerException here.
      if( nMessageLen > 10 ) nMessageLen = 10;

      {
         int i = 0;
         int pos = 18;
         while( i < nMessageLen )
         {
            logRec[ pos++ ] = abMessage[ i++ ];
         }
      }

      if( isTerminal() ){
         logPipe = new POSPipeOutputStream( "pi:ADXTSTMP" );
      }
      else
         logPipe = new POSPipeOutputStream( "ADXLOGX" );

      try {
         logPipe.write( logRec );
      } finally {
         logPipe.close();
      }
   }
         
   /**
    * Converts ClassNotFoundException into an unchecked NoClassDefFoundError with the original as
    * its cause, so isTerminal needs no checked handler.
    */
   static Class loadClass(String className){
      try{
         return Class.forName(className);
      }catch( ClassNotFoundException e ){
         NoClassDefFoundError ncdfe = new NoClassDefFoundError();
         ncdfe.initCause( e );
         throw ncdfe;
      }
   }
}
