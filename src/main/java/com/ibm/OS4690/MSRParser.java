package com.ibm.OS4690;

/**
 * It is responsible for all the stages of message translation that occurred before the message gets dispatched or after it is complete. 
 * Examples include translating data between byte arrays and java types and vice versa.
 */
class MSRParser implements DMConstants, DMParser {

    static final MSRParser DEFAULT = new MSRParser();
    
	/**
	 * MSRHandlerException supplies its own code; anything else maps to the generic 0x80A57777. The
	 * code is stored on the response even if the lookup throws.
	 */
	int handleExceptions(DMResponse res, Exception x) {
		int retCode = 0;
		try {
            if(x instanceof MSRHandlerException)
                retCode = ((MSRHandlerException) x).getReturnCode();
            else {
                x.printStackTrace();
                retCode = -2136639625;       // generic device manager error
            }
        } finally {
            res.setRetCode(retCode);
        }
        return retCode;
	}

    public void parse(DMRequest request, DMResponse response, Object handler, int devId, int reqFunction, DeviceManagerInterface dm) {
        // A handler that is not an MSRHandler throws ClassCastException.
        parse(request, response, (MSRHandler)handler, reqFunction);
	}

	/**
	 * Parses an MSR request and calls the handler accordingly.
	 * @param request The request.
	 * @param response The response.
	 * @param handler The handler.
	 * @param reqFunction The function code of the request.
	 */ 
	void parse(DMRequest request, DMResponse response, MSRHandler handler, int reqFunction) {
		switch (reqFunction) {
			case 1:			// open
				try {
					handler.open();
				} catch (Exception x) { handleExceptions(response, x); }
				break;
			case 2:			// close
				try {
					handler.close();
				} catch (Exception x) { handleExceptions(response, x); }
				break;
			case 3:			// read
                int retCode = 0;
                // The first request short is the caller's buffer size; a negative value throws
                // NegativeArraySizeException.
                byte [] buf = new byte[request.getShortValueAt(0)];
                try {		                
		            int cSize = handler.read(buf); 
					// Response layout: byte count at offset 2, card data from offset 4. cSize must
					// not exceed buf.length.
					response.intToBytes(cSize , 2);
	                response.setDataAt(buf, cSize, 4);
				} catch (Exception x) { handleExceptions(response, x); }
				break;
			case MSR_WAIT:		// data available
                // The availability check runs after the response is dispatched, and dm is notified
                // only if data is still available then.
                response.setPostDispatchOperation(
                    new SendDataAvailable(handler));
                retCode = 0;
				response.setRetCode(retCode);
				break;
			case 6:			// status
				// Response layout: length short at 0 (1 if locked, else 0), echoed byte offset at
				// 2, constant 7 at 4, status int at 8.
				short nByteOffset = request.getShortValueAt(0);
				short nDataLength;
				if (handler.isDeviceLocked())			// If the device is locked, return 1.
					nDataLength = 1;
				else 
					nDataLength = 0;
				
		        response.shortToBytes(nDataLength, 0);
		        response.shortToBytes(nByteOffset, 2);
		        response.intToBytes(7, 4);
                retCode = 0;
				try {
		            response.intToBytes(handler.getStatus(), 8);
				} catch (Exception x) { handleExceptions(response, x); }
	            break;	
	        case 7:			// lock
				// byte offset
				request.getShortValueAt(0);

		        // lock code
		        byte nLockCode = request.getByteAt(8);
				// Keeps the low four bits; only bit 0 selects locking. E.g. 0x13 → 0x03 → lock,
				// 0x02 → unlock.
				nLockCode = (byte)( nLockCode & 0x0000000F);
		        
		        // get lock value..
				boolean use_lock = ((nLockCode & 1) == 1);
		        
		        try {
			        handler.lock(use_lock);
				} catch (Exception x) { handleExceptions(response, x); }
	        	break;
	        
            // Unknown functions leave the response untouched here; getMessageLength throws for
            // them instead.
            default:
            	break;
		}
    }	
	
	public int getMessageLength(DMRequest request) {
		int messageLength = 0;
        switch (request.getFunction())   {
            case 1:
            case 2:
            case MSR_WAIT: messageLength=0; break;
            case 3: messageLength = 2; break;
            case 6: messageLength = 2; break;
            case 7:
                // Evaluates to 9, so the lock code byte at offset 8 is inside the payload.
                messageLength = Math.max(2, 9);
                break;
			default:
			    throw new IllegalArgumentException("Unknown function code: 0x"+Integer.toHexString(request.getFunction()));
        }
		return messageLength;
	}

    /**
     * MSR requests always keep their original destination.
     */
    public int overrideDestination(DMRequest request, int oldDestination) {
        return oldDestination;
    }

    /**
     * Creates an error response for a request that could not be handled.
     */
    public JAttachMessage createProxyErrorMessage(int requestCode, DMRequest orgRequest) {
        // The error response copies the original request and carries the generic 0x80A57777 code.
        DMResponse errorResponse = new DMResponse();
        errorResponse.init(orgRequest);
        errorResponse.setRetCode(-2136639625);
        return errorResponse; 
    }
    
    private class SendDataAvailable implements DMResponse.PostDispatchOperation {
        private MSRHandler msr;
        public SendDataAvailable(MSRHandler msr) {
            this.msr = msr;
        }
        public void postDispatchOperation(DeviceManagerInterface dm) {
            if (msr.isMSRDataAvailable())
                dm.MSRDataAvailable();
        }
    }
    
    
}
