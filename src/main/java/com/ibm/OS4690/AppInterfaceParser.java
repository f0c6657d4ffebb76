/*
 * Serves AppInterface requests by calling a named Java method on a named instance and encoding the
 * outcome. The request carries type-tagged fields that one ArgCursor reads in order from offset 7:
 * target instance name, method name, then the arguments. The entry count at offset 4 includes the
 * two names. Byte 6 selects the return type. A thrown exception comes back as a -2 return code
 * with "class;message" text, and proxy error messages reuse that same encoding.
 * overrideDestination reads the same target field to take a numeric prefix before ':' as the
 * destination.
 */
package com.ibm.OS4690;

class AppInterfaceParser implements DMConstants, DMParser
{
   static final AppInterfaceParser DEFAULT = new AppInterfaceParser();

   //! DMParser interface implementation
   public void parse( DMRequest dmReq, DMResponse dmResp, Object obj,
                      int unused1, int unused2, DeviceManagerInterface dmInf )
   {
      // The three trailing parameters are ignored; a non-JavaInvocationHandler object fails the
      // cast.
      parse( dmReq, dmResp, (JavaInvocationHandler)obj );
   }

   void parse( DMRequest dmReq, DMResponse dmResp, JavaInvocationHandler ijihHandler )
   {
      // Number of entries following the message header
      short sMsgLength = dmReq.getShortValueAt( 4 );
      
      // Offset of the first argument (target instance name)
      final int funcNameOffset = 7;

      // The cursor is shared across readArg calls, so each read starts where the previous field
      // ended; the reads must follow the request's field order.
      final ArgCursor argcur = new ArgCursor( funcNameOffset );
      
      // Both names are cast to String, so they must carry type tag 9 or the cast throws.
      final String strTarget_InstanceName = (String)readArg( dmReq, argcur );
      final String strClass_Method        = (String)readArg( dmReq, argcur );

      // For "12:Foo" the prefix is dropped, giving "Foo". Only the first colon splits, so "12:a:b"
      // gives "a:b".
      String strInstance = strTarget_InstanceName;

      //handle case when strTarget_InstanceName is actually <DestId>:<InstanceName>

      if( strInstance.indexOf(':') > -1 )
         strInstance = strTarget_InstanceName.substring(strTarget_InstanceName.indexOf(':') + 1);

      // Instance name and method name are not passed as method arguments
      final short numArgs = (short)( sMsgLength - 2 );
      // An entry count of 2 means no arguments. A count of 1 or less gives a negative count and is
      // rejected here.
      if( numArgs < 0 )
      {
         throw new RuntimeException( "Illegal argument count: " + numArgs );
      }

      final Object[] valArgs = new Object[ numArgs ];
      for( int c = 0; c < numArgs; c++ )
      {
         valArgs[ c ] = readArg( dmReq, argcur );
      }

      JavaInvocationResult result =
         ijihHandler.invokeMethod( strInstance, strClass_Method, valArgs );

      // result type 2: the invocation threw an exception
      if( null != result && 2 == result.getType() )
      {
         // Type 2 means the result object is the Throwable raised by the invoked method.
         doErrorResponse( dmReq, dmResp, (Throwable)result.getResult() );
      }
      else
      {
         // A missing result is passed as null. That suits a void return, but numeric return types
         // then throw in the check below.
         doNormalResponse( dmReq, dmResp, null == result ? null : result.getResult() );
      }
   }

   // Type codes: 1 = byte, 2 = short, 4 = int, 9 = string
   private Object readArg( DMRequest dmReq, ArgCursor argcur )
   {
      Object ret = null;
      // Reads and consumes the tag byte, leaving the cursor on the value.
      byte b = dmReq.getByteAt( argcur.val++ );
      
      switch( b )
      {
         case 1:
            ret = new Byte( dmReq.getByteAt( argcur.val ) );
            argcur.val++;
            break;

         case 2:
            ret = new Short( (short)dmReq.getShortValueAt( argcur.val ) );
            argcur.val += 2;
            break;

         case 4:
            ret = new Integer( dmReq.getIntValueAt( argcur.val ) );
            argcur.val += 4;
            break;

         case 9:
         {
            // A string field is tag, 2-byte length, then bytes; "abc" takes 1 + 2 + 3 = 6 bytes.
            int strLen = (int)dmReq.getUnsignedShortValueAt( argcur.val );
            argcur.val += 2;
            ret = dmReq.getStringValue( argcur.val, strLen );
            argcur.val += strLen;
            break;
         }

         default:
            throw new RuntimeException( "Illegal argument type: 0x" + Integer.toHexString( b ) );
      }

      return ret;
   }

   // Type codes: 0 = void, 1 = byte, 2 = short, 4 = int, 9 = string
   private void doNormalResponse( DMRequest dmReq, DMResponse dmResp, Object result )
   {
      // The requested return type is echoed as the first response short. For strings this is
      // overwritten below with the message length.
      byte b = dmReq.getByteAt( 6 );
      dmResp.shortToBytes( (short)b, 0 );

      switch( b )
      {
         case 1:
         case 2:
         case 4:
            // The type is checked before any value is written, so a wrong result type leaves only
            // the type code in the response.
            if( false == result instanceof Number )
            {
               String strDeviceOrInstance = "null";
               if( null != result )
               {
                  strDeviceOrInstance = result.getClass().getName();
               }

               throw new RuntimeException( "Expecting java.lang.Number return type from JavaInvocationHandler, actual=" + strDeviceOrInstance );
            }
            break;

         default:
            break;
      }

      switch( b )
      {
         case 0:
            break;

         case 1:
            dmResp.setByteAt( 2, ((Number)result).byteValue() );
            break;

         case 2:
            dmResp.shortToBytes( ((Number)result).shortValue(), 2 );
            break;

         case 4:
            dmResp.intToBytes( ((Number)result).intValue(), 2 );
            break;

         case 9:
         {
            // For "hi": msgLength is 4 at offset 0, length 2 at offset 2, and the bytes at offset
            // 4.
            byte[] strBytes = result.toString().getBytes();
            short strLength = (short)strBytes.length;
            short msgLength = (short)( 2 + strLength );
            dmResp.shortToBytes( msgLength, 0 );
            dmResp.shortToBytes( strLength, 2 );
            dmResp.setDataAt( strBytes, strLength, 4 );
            break;
         }

         default:
            throw new RuntimeException( "Invalid return type specified: " + b );
      }
   }

   private void doErrorResponse( DMRequest dmReq, DMResponse dmResp, Throwable cause )
   {
      // -2 marks the response as carrying an exception instead of a return value.
      dmResp.setRetCode( -2 );

      // For an IllegalStateException with message "bad", this is
      // "java.lang.IllegalStateException;bad": 35 bytes, so msgLength is 37. A null message
      // appears as "null".
      byte[] excHeader = (cause.getClass().getName() + ";" + cause.getMessage()).getBytes();
      int strlen = excHeader.length;
      int msgLength = 2 + strlen;

      dmResp.shortToBytes( (short)msgLength, 0 );
      dmResp.intToBytes( (short)strlen, 2 );
      dmResp.setDataAt( excHeader, strlen, 4 );
   }

   public int getMessageLength( DMRequest dmReq )
   {
      // Unlike parse, which reads offset 4, the message length comes from offset 2.
      return dmReq.getShortValueAt( 2 );
   }

   //! Allow AppInterface device name to serve as a "URL" to
   //! allow destination overriding on appinterface requests.
   public int overrideDestination( DMRequest dmReq, int nOriginalDest )
   {
      // Uses the same start offset as parse but reads only the target name.
      final ArgCursor argcur = new ArgCursor( 7 );
      String strTarget_InstanceName = (String)readArg( dmReq, argcur );

      // Check for first occurrence of ':'
      int nColonOffset = strTarget_InstanceName.indexOf( ':' );
      if( nColonOffset > -1 )
      {
         try
         {
            // Integer.decode accepts decimal, 0x hex or leading-zero octal, so "0x10:Foo" gives
            // 16. If decoding fails, the stack trace is printed and the original destination is
            // kept.
            nOriginalDest = Integer.decode( strTarget_InstanceName.substring( 0, nColonOffset ) ).intValue();
         }
         catch( NumberFormatException nfe )
         {
            nfe.printStackTrace();
         }
      }
      return nOriginalDest;
   }

   public JAttachMessage createProxyErrorMessage( int nExcIndex, DMRequest dmReq )
   {
      DMResponse dmResp = new DMResponse();
      dmResp.init( dmReq );

      Exception  excException = null;
      // Only indexes 1 and 3 are mapped; any other index throws.
      switch( nExcIndex )
      {
         case 1:
            excException = new JVMNeverSeenException( "DeviceManager has not connected or the JVM hasn't come up" );
            break;

         case 3:
            excException = new JVMAbendedException( "Target JVM has abended" );
            break;

         default:
            throw new RuntimeException();
      }

      doErrorResponse( dmReq, dmResp, excException );

      return dmResp;
   }

   //!
   //! Private inner classes to help parse the AppInterface messages

   private class ArgCursor
   {
      /**
       * Offset of the next unread request byte.
       */
      public int val;

      public ArgCursor( int i )
      {
         val = i;
      }
   }
}
