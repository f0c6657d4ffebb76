package com.ibm.OS4690;

/**
 * Parser of the alphanumeric displays (devices 2, 4 and 7). An ANDisplayHandler has no long value
 * to get or set, so those functions answer with the unimplemented-function code.
 */
class ANDisplayParser extends DisplayParser {

    static final ANDisplayParser DEFAULT = new ANDisplayParser();

    public int getDeviceDefaultRetCode() {
        // Same value as ANDisplayHandlerException.setDefaultRC.
        return -2136967305;
    }

    public int get(DMHandler instance) throws HandlerException {
        throw unimplemented();
    }

    public void set(DMHandler instance, int value) throws HandlerException {
        throw unimplemented();
    }

    private static ANDisplayHandlerException unimplemented() {
        ANDisplayHandlerException e = new ANDisplayHandlerException("No long value on an AN display");
        e.setUnimplementedFunctionRC();
        return e;
    }
}
