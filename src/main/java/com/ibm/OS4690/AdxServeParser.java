/*
 * Decodes device-manager requests for ADXSERVE and routes them by function code. Special requests
 * (5) are handled here, 1 and 2 go to BaseDMParser, and anything else is rejected. For special,
 * the request's length field sizes a buffer that is wrapped and handed to the handler. The
 * response then gets the length the wrapper reports, plus that many bytes of the buffer.
 */
package com.ibm.OS4690;

class AdxServeParser extends BaseDMParser
{
   static final AdxServeParser DEFAULT = new AdxServeParser();

   public static final int ADXSERVE_REQUEST_OPTION_OFFSET         = 0;
   public static final int ADXSERVE_REQUEST_MSG_LEN_OFFSET        = 2;
   public static final int ADXSERVE_REQUEST_MSG_OFFSET            = 4;
   public static final int ADXSERVE_REQUEST_SETDATA_VALUE_OFFSET  = 8;

   public int getReqMsgLenOffset()
   {
      return ADXSERVE_REQUEST_MSG_LEN_OFFSET;
   }

   // Returns request/response offset where message begins
   public int getReqMsgOffset()
   {
      return ADXSERVE_REQUEST_MSG_OFFSET;
   }

   // Returns request offset where the SETDATA value begins
   public int getReqSETDATAValueOffset()
   {
      return ADXSERVE_REQUEST_SETDATA_VALUE_OFFSET;
   }

   // Default return code for ADXSERVE device-specific errors
   public int  getDeviceDefaultRetCode()
   {
      return -2134804617;
   }

   public void parse( DMRequest dmrReq, DMResponse dmrResp,
                      DMHandler oHandler, int nInstance )
   {
      // A handler that is not an AdxServeHandler fails this cast with ClassCastException.
      parse( dmrReq, dmrResp, (AdxServeHandler)oHandler, nInstance );
   }

   void parse( DMRequest dmrReq, DMResponse dmrResp,
                      AdxServeHandler oAdxServeHandler, int nInstance )
   {
      switch( nInstance )
      {
         case 5:   // special
         {
            int nSizeOfByteArray;
            byte[] abDataPassedIn;
            short nSpecialCode;
            int nReqMsgLenOffset  = getReqMsgLenOffset();
            int nRespMsgLenOffset = getResponseMsgLenOffset();
            int nRespMsgOffset    = getResponseMsgOffset();

            // Read unsigned, so a length field of 0xFFFF gives a 65535-byte buffer rather than a
            // negative size.
            nSizeOfByteArray = (int)dmrReq.getUnsignedShortValueAt( nReqMsgLenOffset );
            abDataPassedIn = new byte[ nSizeOfByteArray ];

            // Offset 0 is the same as ADXSERVE_REQUEST_OPTION_OFFSET.
            nSpecialCode = dmrReq.getShortValueAt( 0 );

            //! We'll allow them to overwrite the data they're given
            AdxServeSpecialBuffer adxservebuff = new AdxServeSpecialBuffer( abDataPassedIn );

            try
            {
               //! Send request to the handler & let them perform whatever operation they wish.
               //! Pass in the AdxServeSpecialBuffer, so that the resulting data is handled
               //! correctly.
               oAdxServeHandler.special( nSpecialCode, adxservebuff );
            }
            catch( Exception ex )
            {
               // No return follows, so even after an exception the response length and data are
               // still written from the buffer below.
               handleExceptions( dmrResp, ex );
            }

            //! copy result back to DMResponse
            int nReturnedDataLength = adxservebuff.getDataLength();
            // The returned length is narrowed to a short before being written at the response
            // length offset.
            dmrResp.shortToBytes( (short) nReturnedDataLength, nRespMsgLenOffset );
            dmrResp.setDataAt( abDataPassedIn, nReturnedDataLength, nRespMsgOffset );

            break;
         }

         case 1:
         case 2:
         {
            super.parse( dmrReq, dmrResp, oAdxServeHandler, nInstance );
            break;
         }

         default:
         {
            // The message shows the request's function code in hex, for example 0x7 for function
            // 7.
            throw new IllegalArgumentException( "Unknown function code: 0x"
               + Integer.toHexString( dmrReq.getFunction() ) );
         }
      }
   }

   public int getMessageLength( DMRequest dmReq )
   {
      int nMsgLength = 0;

      switch( dmReq.getFunction() )
      {
         case 5:   // special
            // For special the message ends where the payload begins: 2 + 2 = 4, which equals
            // ADXSERVE_REQUEST_MSG_OFFSET.
            nMsgLength = getReqMsgLenOffset() + 2;
            break;

         default:
            nMsgLength = super.getMessageLength( dmReq );
            break;
      }
      return nMsgLength;
   }
}
