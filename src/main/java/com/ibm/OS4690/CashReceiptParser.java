/*
 * Copies a length-prefixed byte payload out of a request and passes it to a receipt monitor's
 * printData. No response data is written. The proxy error path builds a response from the request
 * with a fixed return code.
 */
package com.ibm.OS4690;

class CashReceiptParser implements DMConstants, DMParser{
    static final CashReceiptParser DEFAULT = new CashReceiptParser();
    
    /* subClassHandler is the device specific monitor
     */
    public void parse(DMRequest request, DMResponse response, Object subClassHandler, int device, int funcCode, DeviceManagerInterface dmi) {
        // The device, funcCode and dmi arguments are ignored, and a handler that is not a
        // CashReceiptMonitor throws ClassCastException here.
        this.parse(request, response, (CashReceiptMonitor)subClassHandler);
    }
    
    void parse(DMRequest request, DMResponse response, CashReceiptMonitor monitor) {
        short reqMsgLenOffset = 0;
        short msgOffset = 2;
        
        // The 16-bit length sits at offset 0 and the payload starts at offset 2; for example, a
        // length of 3 copies the bytes at offsets 2, 3 and 4.
        short dataLen = request.getShortValueAt(reqMsgLenOffset);
        byte[] data = new byte[dataLen];
        for (int i = 0; i < dataLen; i++) {
            data[i] = request.getByteAt(msgOffset + i);
        }
        monitor.printData(data);
    }
    
    public int getMessageLength(DMRequest request) {
        // Reports the stored payload length as the message length.
        return request.getShortValueAt(0) + 0;
    }
    
    public int overrideDestination(DMRequest request, int deviceClassId) {
        return deviceClassId;
    }
    
    public JAttachMessage createProxyErrorMessage(int deviceClassId, DMRequest request) {
        DMResponse response = new DMResponse();
        response.init(request);
        response.setRetCode(-2138015881);
        return response;
    }
}
