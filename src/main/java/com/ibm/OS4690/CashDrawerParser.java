package com.ibm.OS4690;

class CashDrawerParser extends BaseDMParser {
    /**
     * Shared instance. The parser keeps no per-request state.
     */
    static final CashDrawerParser DEFAULT = new CashDrawerParser();
    
    public int getDeviceDefaultRetCode() {
        return -2138671241;
    }
    
    /* The handler will be customized for a device!
     */
    public void parse(DMRequest request, DMResponse response, DMHandler handler, int funcCode) {
        // The cast throws ClassCastException for other handler types. The static type then selects
        // the overload below.
        this.parse(request, response, (CashDrawerHandler)handler, funcCode);
    }
    
    /* Override parse to do any device specific processing.
     * Override parse for read/write to avoid code duplication
     */
    void parse(DMRequest request, DMResponse response, CashDrawerHandler handler, int funcCode) {
        int reqMsgLenOffset;
        int respMsgLenOffset;
        int msgOffset;
        int sizeOfBytesToStore;
        int valArrayIdx;
        int value;
        
        switch (funcCode) {
            // These functions don't need special functionality.
            // Just call BaseDMParser#parse to do the defaults
            case 1: // open
            // Read (3) is not listed, so it falls to default and throws.
            case 2: // close
            case 4: // write
                // Goes through the base five-argument parse, not back into this class, so there is
                // no recursion.
                super.parse(request, response, handler, funcCode);
                break;
                
            case 6: // get data
                reqMsgLenOffset = getReqMsgLenOffset();
                respMsgLenOffset = getResponseMsgLenOffset();
                msgOffset = getResponseMsgOffset();
                sizeOfBytesToStore = getResponseGETLONGSizeValueToStore();
                valArrayIdx = getResponseGETDATAValueOffset();
                // Echoes the request length field into the response.
                short numBytesInMessage = request.getShortValueAt(reqMsgLenOffset);
                response.shortToBytes(numBytesInMessage, respMsgLenOffset);
                
                // Store the size of the value, then the value itself
                response.intToBytes(sizeOfBytesToStore, msgOffset);
                value = 0;
                try {
                    // If get throws, no value is stored, and only the return code is set.
                    value = handler.get();
                    response.intToBytes(value, valArrayIdx);
                } catch(Exception ex) {
                    handleExceptions(response, ex);
                }
                break;
                
            default:
                throw new IllegalArgumentException("Unknown function code: 0x" + Integer.toHexString(request.getFunction()));
        }
    }
}
