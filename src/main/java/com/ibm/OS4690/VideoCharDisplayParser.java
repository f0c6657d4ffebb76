package com.ibm.OS4690;

/**
 * Parser of the video display in character mode (device 21). A VideoCharDisplayHandler has no long
 * value to get or set, so those functions answer with the unimplemented-function code.
 */
class VideoCharDisplayParser extends DisplayParser {

    static final VideoCharDisplayParser DEFAULT = new VideoCharDisplayParser();

    public int getDeviceDefaultRetCode() {
        // Same value as VideoCharDisplayHandlerException.setDefaultRC.
        return -2136901769;
    }

    public int get(DMHandler instance) throws HandlerException {
        throw unimplemented();
    }

    public void set(DMHandler instance, int value) throws HandlerException {
        throw unimplemented();
    }

    private static VideoCharDisplayHandlerException unimplemented() {
        VideoCharDisplayHandlerException e =
            new VideoCharDisplayHandlerException("No long value on a video display");
        e.setUnimplementedFunctionRC();
        return e;
    }
}
