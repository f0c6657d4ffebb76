package com.ibm.OS4690;

/**
 * It is responsible for all the stages of message translation that occurred before the message gets dispatched or after it is complete. Examples include translating data between byte arrays and java types and vice versa.
 */
class NVRAMParser extends BaseDMParser {
static final NVRAMParser DEFAULT = new NVRAMParser();

	/**
     * Offsets into the request message.
	 */
    public static final int
    	NVRAM_REQUEST_FLAGS_OFFSET			= 0,
    	NVRAM_REQUEST_DIROFFSET_OFFSET		= 2,
    	NVRAM_REQUEST_MSG_LEN_OFFSET		= 6,
    	NVRAM_REQUEST_MSG_OFFSET			= 8,
    	NVRAM_REQUEST_SETDATA_VALUE_OFFSET	= 12;
    
    /**
     * Request layout: flags short at 0, direct offset int at 2–5, length short at 6, message from
     * 8, SETDATA value int at 12.
     */
    public int getReqMsgLenOffset() { return NVRAM_REQUEST_MSG_LEN_OFFSET; }
    public int getReqMsgOffset() { return NVRAM_REQUEST_MSG_OFFSET; }
    public int getReqSETDATAValueOffset() { return NVRAM_REQUEST_SETDATA_VALUE_OFFSET; }
        
	public int callHandlerRead(DMRequest request, DMResponse response, DMHandler handler, byte [] buffer)
        throws HandlerException {
            // 0x100 selects buffered access, 0 selects direct access
            int flagsValue = request.getShortValueAt(NVRAM_REQUEST_FLAGS_OFFSET) & 0x300;
            int retval = 0;
            // The mask keeps bits 8–9, e.g. flags 0x0105 → 0x100 → buffered. 0x200 and 0x300 set
            // the unimplemented-function code and return 0 without calling the handler.
            if (flagsValue == 256) {
                retval = ((NVRAMHandler)handler).read(buffer);
            } else if (flagsValue == 0) 
                retval = ((NVRAMHandler)handler).readDirect(buffer, request.getIntValueAt(NVRAM_REQUEST_DIROFFSET_OFFSET));
                else 
                    response.setRetCode(-2138882039);
            return retval;
        }
        
	/**
	 * @param request
	 * @param response
	 * @param handler
     * @return number of bytes written.  
	 */
    public int callHandlerWrite(DMRequest request, DMResponse response,
                DMHandler handler, byte [] buffer) throws HandlerException {
        // Same flag decoding as callHandlerRead.
        int flagsValue = request.getShortValueAt(NVRAM_REQUEST_FLAGS_OFFSET) & 0x300;
        int retval = 0;
        if (flagsValue == 256) {
            retval = ((NVRAMHandler)handler).write(buffer);
        } else if (flagsValue == 0) 
            retval = ((NVRAMHandler)handler).writeDirect(buffer, request.getIntValueAt(NVRAM_REQUEST_DIROFFSET_OFFSET));
         else 
            response.setRetCode(-2138882039);
        return retval;
    }
    
	/**
	 * Equals NVRAMHandlerException.setDefaultRC's code.
	 */
	public int getDeviceDefaultRetCode() { return -2138867849; };

	public void parse(DMRequest request, DMResponse response, DMHandler handler, int reqFunction) {
		// A handler that is not an NVRAMHandler throws ClassCastException.
		parse(request, response, (NVRAMHandler)handler, reqFunction);
	}

     /* Parse a request for an NVRAM device.
     */
	void parse(DMRequest request, DMResponse response, NVRAMHandler handler, int reqFunction) {
		int dataOffset;
		switch (reqFunction) {
			case 1:			
			case 2:
			case 3:
			case 4:
				// Functions 1–4 are handled by BaseDMParser.
				super.parse(request, response, handler, reqFunction);
				break;
			case 6:
				// create our message by copying from the request and offsetting the DATA
				dataOffset= getReqMsgLenOffset();

				// Echoes the request's length short into the response.
				response.shortToBytes(request.getShortValueAt(dataOffset), getResponseMsgLenOffset());

				// copy the size of the put long data as our GET data size
				response.intToBytes(getResponseGETLONGSizeValueToStore(), getResponseMsgOffset());				

				int retCode = 0;
				try {
		            // If get() throws, no value is written and the inherited handleExceptions
		            // handles the response.
		            response.intToBytes(handler.get(), getResponseGETDATAValueOffset());
				} catch (Exception x) { handleExceptions(response, x); }

                break;					
	        case 7:

				// get offset of putlong
			    dataOffset=getReqSETDATAValueOffset();
			    // The new value is the int at offset 12.
			    int setValue = request.getIntValueAt(dataOffset);

    	      retCode = 0;
				try {
		            handler.set(setValue);
				} catch (Exception x) { handleExceptions(response, x); }			

				break;
        	default:			    
			    // Unlike MSRParser, unknown function codes throw here rather than being ignored.
			    throw new IllegalArgumentException("Unknown function code: 0x"+Integer.toHexString(request.getFunction()));            			
		}
	}
}
