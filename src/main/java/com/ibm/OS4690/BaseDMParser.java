package com.ibm.OS4690;

/**
 * Base parser for device manager requests. Function codes 1 to 4 (open, close, read, write) are
 * handled here, and getMessageLength also accepts 6 and 7. Subclasses change the message layout
 * only by overriding the offset getters below.
 */
public abstract class BaseDMParser implements DMConstants, DMParser {

    /**
     * Default request layout: a short length at byte 0, message bytes from byte 2, and the
     * set-data value at byte 6.
     */
    public static final int NOPARM_REQUEST_MSG_LEN_OFFSET = 0;
    public static final int NOPARM_REQUEST_MSG_OFFSET = 2;
    public static final int NOPARM_REQUEST_SETDATA_VALUE_OFFSET = 6;

    /**
     * Default response layout mirrors the request: a length at byte 0, data from byte 2, and the
     * get-data value at byte 6.
     */
    public static final int NOPARM_RESPONSE_MSG_LEN_OFFSET = 0;
    public static final int NOPARM_RESPONSE_MSG_OFFSET = 2;
    public static final int NOPARM_RESPONSE_GETDATA_VALUE_OFFSET = 6;

    public abstract int getDeviceDefaultRetCode();

    /* Override these to return device specific offsets */
    public int getReqMsgLenOffset() {
        return NOPARM_REQUEST_MSG_LEN_OFFSET;
    }

    public int getReqMsgOffset() {
        return NOPARM_REQUEST_MSG_OFFSET;
    }

    public int getReqSETDATAValueOffset() {
        return NOPARM_REQUEST_SETDATA_VALUE_OFFSET;
    }

    public int getResponseMsgLenOffset() {
        return NOPARM_RESPONSE_MSG_LEN_OFFSET;
    }

    public int getResponseMsgOffset() {
        return NOPARM_RESPONSE_MSG_OFFSET;
    }

    public int getResponseGETDATAValueOffset() {
        return NOPARM_RESPONSE_GETDATA_VALUE_OFFSET;
    }

    /* Override this for read/write, to avoid separate parse methods */
    public int callHandlerRead(DMRequest request, DMResponse response,
            DMHandler handler, byte[] bytes) throws HandlerException {
        return handler.read(bytes);
    }

    /* Override this for read/write, to avoid separate parse methods */
    public int callHandlerWrite(DMRequest request, DMResponse response,
            DMHandler handler, byte[] bytes) throws HandlerException {
        return handler.write(bytes);
    }

    /*
     * Override to specify number of bytes to store in the response for
     * the get data function
     */
    public int getResponseGETLONGSizeValueToStore() {
        // Four bytes, the size of the int that intToBytes stores.
        return 4;
    }

    /*
     * Call in your device specific catch block to set the correct error code
     */
    int handleExceptions(DMResponse response, Exception ex) {
        // retCode starts at 0 and is written in finally, so the response return code is set even
        // if fetching the code throws. In that case the response gets 0.
        int retCode = 0;
        try {
            if (ex instanceof HandlerException) {
                retCode = ((HandlerException) ex).getReturnCode();
            } else {
                // Only HandlerException carries its own code. Any other exception is printed and
                // mapped to the device default.
                ex.printStackTrace();
                retCode = getDeviceDefaultRetCode();
            }
        } finally {
            response.setRetCode(retCode);
        }
        return retCode;
    }

    /*
     * subClassHandler will be customized for a device!
     */
    public void parse(DMRequest request, DMResponse response,
            Object subClassHandler, int device, int funcCode, DeviceManagerInterface dmi) {
        // device and dmi are ignored. A handler that is not a DMHandler throws
        // ClassCastException here.
        this.parse(request, response, (DMHandler) subClassHandler, funcCode);
    }

    public void parse(DMRequest request, DMResponse response,
            DMHandler handler, int funcCode) {
        this.parse(request, response, handler, funcCode, false);
    }

    /*
     * Override parse to do any device specific processing. Override parse for
     * read/write to avoid code duplication
     */
    void parse(DMRequest request, DMResponse response, DMHandler handler,
            int funcCode, boolean calledFromSubclass) {
        int reqMsgLenOffset;
        int respMsgLenOffset;
        int msgOffset;
        int numBytesToRead;
        int numBytesReadOrWritten = 0;

        // Codes other than 1 to 4 throw, and the message shows request.getFunction(), not
        // funcCode.
        switch (funcCode) {
            case 1: // open
                try {
                    // A null handler throws NullPointerException here, which the catch turns into
                    // the device default return code.
                    handler.open();
                } catch (Exception ex) {
                    handleExceptions(response, ex);
                }
                break;

            case 2: // close
                // Close is the only case that accepts a null handler without going through
                // handleExceptions.
                if (handler != null) {
                    handler.close();
                }
                break;

            case 3: // read
                reqMsgLenOffset = getReqMsgLenOffset();
                respMsgLenOffset = getResponseMsgLenOffset();
                msgOffset = getResponseMsgOffset();

                // A negative length throws NegativeArraySizeException when the array is allocated,
                // outside the try.
                numBytesToRead = request.getShortValueAt(reqMsgLenOffset);
                byte[] bytesRead = new byte[numBytesToRead];
                try {
                    numBytesReadOrWritten = callHandlerRead(request, response, handler, bytesRead);
                } catch (Exception ex) {
                    handleExceptions(response, ex);
                }
                // If the handler threw, the count stays 0, so the response reports zero bytes and
                // no data is copied.
                response.intToBytes(numBytesReadOrWritten, respMsgLenOffset);
                response.setDataAt(bytesRead, numBytesReadOrWritten, msgOffset);
                break;

            case 4: // write
                reqMsgLenOffset = getReqMsgLenOffset();
                msgOffset = getReqMsgOffset();
                respMsgLenOffset = getResponseMsgLenOffset();

                short numBytesToWrite = request.getShortValueAt(reqMsgLenOffset);
                byte[] bytesToWrite = new byte[numBytesToWrite];
                // Copies exactly the requested count from the request, starting after the length
                // field.
                request.getDataAt(bytesToWrite, numBytesToWrite, msgOffset);
                try {
                    numBytesReadOrWritten = callHandlerWrite(request, response, handler, bytesToWrite);
                } catch (Exception ex) {
                    handleExceptions(response, ex);
                }
                response.intToBytes(numBytesReadOrWritten, respMsgLenOffset);
                break;

            default:
                throw new IllegalArgumentException("Unknown function code: 0x"
                        + Integer.toHexString(request.getFunction()));
        }
    }

    /**
     * With the default offsets: a write of 10 bytes gives 2 + 10 = 12, read and get data give 0 +
     * 2 = 2, and set data gives 6 + 4 = 10. Unknown codes throw.
     */
    public int getMessageLength(DMRequest request) {
        int msgLen;
        switch (request.getFunction()) {

            case 1: // open
            case 2: // close
                // These functions have no parms.
                msgLen = 0;
                break;

            case 4: // write
                // Increment the parm data size to be the offset into the message +
                // the value stored at that offset
                msgLen = getReqMsgOffset() + request.getShortValueAt(getReqMsgLenOffset());
                break;

            case 3: // read
                // Return the offset into the physical message where the number of
                // bytes to read is stored + the size of the short that contains the
                // data
                msgLen = getReqMsgLenOffset() + 2;
                break;

            case 6: // get data
                // Offset of the length field + the size of a short
                msgLen = getReqMsgLenOffset() + 2;
                break;

            case 7: // set data
                // Return the offset in the message of the value stored there + the
                // sizeof an int
                msgLen = getReqSETDATAValueOffset() + 4;
                break;

            default:
                throw new IllegalArgumentException("Unknown function code: 0x"
                        + Integer.toHexString(request.getFunction()));
        }

        return msgLen;
    }

    /**
     * By default the request goes to the device class it was addressed to.
     */
    public int overrideDestination(DMRequest request, int deviceClassId) {
        return deviceClassId;
    }

    /**
     * The error reply copies the request through init and carries only the device default return
     * code.
     */
    public JAttachMessage createProxyErrorMessage(int deviceClassId, DMRequest request) {
        DMResponse response = new DMResponse();
        response.init(request);
        response.setRetCode(getDeviceDefaultRetCode());
        return response;
    }
}
