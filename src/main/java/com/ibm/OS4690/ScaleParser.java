package com.ibm.OS4690;

/**
 * Parse Scale Requests
 */
class ScaleParser extends BaseDMParser {

    /**
     * Shared instance; the class holds no per-request state.
     */
    static final ScaleParser DEFAULT = new ScaleParser();

    /*
     * Implementation
     */

    /**
     * Default return code for the scale: unknown exception.
     */
    public int getDeviceDefaultRetCode() {
        // Must equal the value set by ScaleHandlerException.setDefaultRC.
        return -2136770697;
    }

    /**
     * Parse A scale request and forward it to the Handler.
     */
    public void parse(DMRequest request, DMResponse response, DMHandler handler, int function) {
        // Throws ClassCastException if the handler is not a ScaleHandler.
        parse(request, response, (ScaleHandler)handler, function);
    }
    
    /**
     * Parse A scale request and forward it to the Handler.
     */
    void parse(DMRequest request, DMResponse response, ScaleHandler handler, int function) {
        switch(function) {
        // open, close, lock and unlock are handled by the base parser
        case 1:
        case 2:
        case 3:
        case 4:
            super.parse(request, response, handler, function);
            break;
        default:
            // The message reports request.getFunction() rather than the function argument.
            throw new IllegalArgumentException("Unknown function code: 0x" + Integer.toHexString(request.getFunction()));
        }
    }    
}
