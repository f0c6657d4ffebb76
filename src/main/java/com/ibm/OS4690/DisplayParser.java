/*
 * Parses display requests: functions 1 to 4 go to the base parser, 6 and 7 read and write a long
 * value through the subclass's get and set, and clear and locate call the DisplayHandler. Handler
 * failures are recorded in the response by handleExceptions. getMessageLength tells DMRequest how
 * many payload bytes to serialize.
 */
package com.ibm.OS4690;

abstract class DisplayParser extends BaseDMParser {

    // These represent the offset from the buffer returned to the client
    public int getReqMsgLenOffset() {
        return 6;
    }

    public int getReqMsgOffset() {
        return 8;
    }

    /**
     * Request offsets are passed to DMRequest accessors, which add the 14-byte header, so 12 here
     * reads buffer bytes 26 to 29.
     */
    public int getReqSETDATAValueOffset() {
        return 12;
    }

    public int getResponseMsgLenOffset() {
        return 6;
    }

    public int getResponseMsgOffset() {
        return 8;
    }

    public int getResponseGETDATAValueOffset() {
        return 12;
    }

    // specific implementation for Display device
    public void parse(DMRequest req, DMResponse resp, DMHandler handler,
        int func) {

        switch (func) {

            case 1:
            case 2:
            case 3:
            case 4:

                super.parse(req, resp, handler, func, true);
                break;

            case 6: { // get long value

                // Response layout: the request's length short is copied to offset 6, the value
                // size goes at 8, then the value at 12; a failing get leaves the value unwritten
                // and lets handleExceptions fill in the error.
                int reqMsgLenOffset = getReqMsgLenOffset();
                int resMessageLenOffset = getResponseMsgLenOffset();
                int resMessageOffset = getResponseMsgOffset();
                int resDataPosition = getResponseGETDATAValueOffset();

                // 2 bytes
                resp.shortToBytes(req.getShortValueAt(reqMsgLenOffset),
                    resMessageLenOffset);

                // 4 bytes
                resp.intToBytes(getResponseGETLONGSizeValueToStore(),
                    resMessageOffset);

                int ret = 0;

                try {
                    int value = this.get(handler);
                    resp.intToBytes(value, resDataPosition);
                }
                catch (Exception e) {
                    handleExceptions(resp, e);
                }

                break;
            }

            case 7: // set long value

                int value =
                    req.getIntValueAt(getReqSETDATAValueOffset());
                try {
                    this.set(handler, value);
                }
                catch (Exception e) {
                    handleExceptions(resp, e);
                }
                break;

            case DISPLAY_CLEAR: // clear display

                // A handler that is not a DisplayHandler fails the cast inside the try, so it is
                // reported through handleExceptions too.
                try{
                  ((DisplayHandler)handler).clear();
                }
                catch (Exception e){
                  handleExceptions(resp, e);
                }
                break;

            case DISPLAY_LOCATE: { // locate cursor

                // Row and column are the first two payload shorts, at offsets 0 and 2.
                final short row = req.getShortValueAt(0);
                final short column = req.getShortValueAt(2);

                try {
                 ((DisplayHandler)handler).locate(row, column);
                }
                catch (Exception e) {
                  handleExceptions(resp, e);
                }
                break;
            }

            default:
                throw new IllegalArgumentException("Unknown function code: 0x"
                    + Integer.toHexString(req.getFunction()));
        }
    }

    // clear and locate have display-specific message lengths
    public int getMessageLength(DMRequest req) {
        switch (req.getFunction()) {
            case DISPLAY_CLEAR:
                return 0;
            case DISPLAY_LOCATE:
                // Example: locate returns max(4, 2) = 4, so DMRequest serializes 14 + 4 = 18
                // bytes, covering both shorts; clear serializes only the 14-byte header.
                int msgLen = 4;
                int paramLen = 2;
                return Math.max(msgLen, paramLen);
            default:
                return super.getMessageLength(req);
        }
    }

    /**
     * Supplied by each display subclass to read or write its long value.
     */
    public abstract int get(DMHandler instance) throws HandlerException;

    public abstract void set(DMHandler instance, int value)
        throws HandlerException;

    public abstract int getDeviceDefaultRetCode();
}
