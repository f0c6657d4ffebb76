/*
 * SerialPortParser has a shared DEFAULT instance that decodes serial-port device requests by
 * function code and passes them to a SerialPortHandler. Codes 1 to 4 go to the base parser. The
 * data, resume and configuration functions read fields at the fixed request offsets below, call
 * the handler, and write results at the fixed response offsets. Any exception from the handler is
 * passed to handleExceptions, which records it in the response instead of propagating it. The wait
 * function calls nothing at once; it leaves an operation on the response that is run after
 * dispatch.
 */
package com.ibm.OS4690;

/**
 * Parse Serial Port Requests
 */
class SerialPortParser extends BaseDMParser {

    static final SerialPortParser DEFAULT = new SerialPortParser();

    /**
     * Byte offsets into the request data: a 16-bit option at 0, then the fields below.
     */
    public static final int SERIAL_REQUEST_OPTION_OFFSET = 0;
    public static final int SERIAL_REQUEST_PARMBUFSIZE_OFFSET = 2;
    public static final int SERIAL_REQUEST_MSG_LEN_OFFSET = 6;
    public static final int SERIAL_REQUEST_MSG_OFFSET = 8;
    /**
     * The 32-bit value written by the set function (code 7) is read at byte 12.
     */
    public static final int SERIAL_REQUEST_SETDATA_VALUE_OFFSET = 12;

    public static final int SERIAL_RESPONSE_MSG_LEN_OFFSET = 0;
    public static final int SERIAL_RESPONSE_MSG_OFFSET = 2;
    /**
     * The get function (code 6) writes its 32-bit value at byte 6, after the length fields at 0
     * and 2.
     */
    public static final int SERIAL_RESPONSE_GETDATA_VALUE_OFFSET = 6;
        
    /*
     * Implementation
     */

    public int getReqMsgLenOffset() {return SERIAL_REQUEST_MSG_LEN_OFFSET;}
    public int getReqMsgOffset() { return SERIAL_REQUEST_MSG_OFFSET; }
    public int getReqSETDATAValueOffset() {return SERIAL_REQUEST_SETDATA_VALUE_OFFSET;}
    public int getResponseMsgLenOffset() {return SERIAL_RESPONSE_MSG_LEN_OFFSET;}
    public int getResponseMsgOffset() {return SERIAL_RESPONSE_MSG_OFFSET;}
    public int getResponseGETDATAValueOffset() {return SERIAL_RESPONSE_GETDATA_VALUE_OFFSET;}
    
    /**
     * Default return code for the serial port: unknown exception.
     */
    public int getDeviceDefaultRetCode() {
        // Same code as SerialPortHandlerException.setDefaultRC.
        return -2137491593;
    }

    /**
     * Parse A serial port request and forward it to the Handler.
     */
    public void parse(DMRequest request, DMResponse response, DMHandler handler, int function) {
        // The cast throws ClassCastException if the handler is not a SerialPortHandler.
        parse(request, response, (SerialPortHandler)handler, function);
    }
    
    /**
     * Parse A serial port request and forward it to the Handler.
     */
    void parse(DMRequest request, DMResponse response, SerialPortHandler handler, int function) {
        switch(function) {
        // open, close, lock and unlock are handled by the base parser
        case 1:
        case 2:
        case 3:
        case 4:
            super.parse(request, response, handler, function);
            break;
        case 6:
            {
                int reqMsgLenOffset = getReqMsgLenOffset();
                int respMsgLenOffset = getResponseMsgLenOffset();
                int respMsgOffset = getResponseMsgOffset();
                int respMsgLength = getResponseGETLONGSizeValueToStore();
                int respGetDataValueOffset = getResponseGETDATAValueOffset();

                // Echoes the request's 16-bit message length into response offset 0, then writes
                // the base class's stored size value at offset 2.
                response.shortToBytes(request.getShortValueAt(reqMsgLenOffset), respMsgLenOffset);//length of msg
                response.intToBytes(respMsgLength, respMsgOffset);//length of serial message
                
                try {
                    // If get() throws, the value slot at offset 6 is left unwritten, but both
                    // length fields are already set.
                    int data = handler.get();
                    response.intToBytes(data, respGetDataValueOffset);
                }
                catch (Exception ex) {
                    handleExceptions(response, ex);
                }
                
            }
            break;
        case 7:
            {
                int reqSetDataValueOffset = getReqSETDATAValueOffset();
                int data = request.getIntValueAt(reqSetDataValueOffset);
                
                try {
                    handler.set(data);
                }
                catch (Exception ex) {
                    handleExceptions(response, ex);
                }
            }
            break;
        case FUNCTION_RESUME_RETRY:
        case FUNCTION_RESUME:
            {
                // The retry variant passes true; plain resume passes false.
                boolean enable = (FUNCTION_RESUME_RETRY == function);
                int data = 0;
                int respMsgLenOffset = getResponseMsgLenOffset();
                try {
                    data = handler.resume(enable);
                }
                catch (Exception ex) {
                    handleExceptions(response, ex);
                }
                
                // Runs even after an exception; data is then still 0, and it is written at
                // response offset 0.
                response.intToBytes(data, respMsgLenOffset);
            }
            break;
        case FUNCTION_SERIAL_CONFIG:
            {
                // The flags are a 32-bit int starting at byte 2, straight after the 16-bit option.
                int flags = request.getIntValueAt(SERIAL_REQUEST_OPTION_OFFSET+2);
                int msgLenOffset = getReqMsgLenOffset();
                int msgOffset = getReqMsgOffset();
                int respMsgLenOffset = getResponseMsgLenOffset();
                // The option is masked to an unsigned 16-bit value before comparison, so verify is
                // true only for OPTION_SERIAL_CONFIG2_c.
                boolean verify = (OPTION_SERIAL_CONFIG2_c == (request.getShortValueAt(SERIAL_REQUEST_OPTION_OFFSET)&0xFFFF));
                // Masking makes the length unsigned: 0xFFFF gives a 65535-byte buffer instead of a
                // negative size. The bytes are copied starting at byte 8.
                int msgLen = request.getShortValueAt(msgLenOffset)&0xFFFF;
                byte[] buf = new byte[msgLen];
                request.getDataAt(buf, msgLen, msgOffset);
                SerialPortSpecialBuffer configuration = new SerialPortSpecialBuffer(buf);
                try {
                    handler.config(flags, verify, configuration);
                }
                catch (Exception ex) {
                    handleExceptions(response, ex);
                }
            }
            break;
        case FUNCTION_SERIAL_WAIT:
            // The handler is not called here; whether data is available is checked only after the
            // response has been dispatched.
            response.setPostDispatchOperation(new SendDataAvailable(handler, response.getDevice()));
            break;
        default:
            throw new IllegalArgumentException("Unknown function code: 0x" + Integer.toHexString(request.getFunction()));
        }
    }
    
    public int getMessageLength(DMRequest request) {
        int messageLength = -1;
        switch(request.getFunction()) {
        case 5:
            int reqMsgLenOffset = getReqMsgLenOffset();
            int reqMsgOffset = getReqMsgOffset();
            int reqMsgLen = request.getShortValueAt(reqMsgLenOffset);
            // For function 5, the length is the header plus the message: a message length of 20
            // gives 8 + 20 = 28.
            messageLength = reqMsgOffset + reqMsgLen;
            break;
        default:
            messageLength = super.getMessageLength(request);
        }
        return messageLength;
    }
    
    /**
     * Holds the handler and device number until the response has been sent.
     */
    private class SendDataAvailable implements DMResponse.PostDispatchOperation {

        private SerialPortHandler handler;
        private int device;

        public SendDataAvailable(SerialPortHandler handler, int device) {
            this.handler = handler;
            this.device = device;
        }
    
        public void postDispatchOperation(DeviceManagerInterface deviceManagerInterface) {
            // Signals the device manager only if data is available at the moment this runs;
            // otherwise nothing is sent.
            if (handler.isDataAvailable()) {
                deviceManagerInterface.dataAvailable(device);
            }
        }
    }
}
