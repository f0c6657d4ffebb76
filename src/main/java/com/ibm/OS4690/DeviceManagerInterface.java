package com.ibm.OS4690;

/**
 * Interface to allow device manager implementations access to information and objects needed to interact with remote device object.
 */
public interface DeviceManagerInterface
{
    /*
     * Handler Interface
     * @see com.ibm.OS4690.IOPHandler
     */
    public void setIOPHandler(IOPHandler handler);
    /**
     * Extended IOP counterpart of setIOPHandler(). DefaultExtendedIOPHandler is the placeholder
     * whose open always fails.
     */
    public void setExtendedIOPHandler(ExtendedIOPHandler handler);

    /*
     * Handler Interface
     * @see com.ibm.OS4690.ANDisplayHandler
     */
    public void setANDisplay1Handler(ANDisplayHandler handler);
    /**
     * Displays 2 and 3 take the same handler type as display 1. Each position is set separately.
     */
    public void setANDisplay2Handler(ANDisplayHandler handler);
    public void setANDisplay3Handler(ANDisplayHandler handler);

    /*
     * Handler Interface
     * @see com.ibm.OS4690.CashReceiptMonitor
     */
    public void setCashReceiptMonitor(CashReceiptMonitor handler);
    
    /*
     * Handler Interface
     * @see com.ibm.OS4690.MSRHandler
     */
    public void setMSRHandler(MSRHandler handler);
    
    /*
     * Handler Interface
     * @see com.ibm.OS4690.POSPrinterHandler
     */
    public void setPOSPrinterHandler(POSPrinterHandler handler);
    
    /*
     * Handler Interface
     * @see com.ibm.OS4690.JavaInvocationHandler
     */
    public void setJavaInvocationHandler(JavaInvocationHandler handler);
    
    /*
     * Device Manager Interface State change
     * @see  com.ibm.OS4690.DMRegistry
     */
    public void setDeviceRegistrationComplete();
    
    /** 
     * The IOP handler (or DOD object) uses this method to notify the device manager interface that
     * data is available from the IOP.
     */
    public void IOPDataAvailable();

    /** 
     * The MSR handler (or DOD object) uses this method to notify the device manager interface that data is available
     * from the MSR.
     */
    public void MSRDataAvailable();

    /** 
     * The POS Printer handler (or DOD object) uses this method to notify the device manager interface that data is available
     * from the POS printer.
     */
    public void POSPrinterDataAvailable(int deviceID);

    /* 
     * Data available
     */
    public void dataAvailable(int deviceID);

    /* 
     * Data unavailable
     */
    public void dataUnavailable(int deviceID);

    /* 
     * Device unlocked
     */
    public void deviceUnlocked(int deviceID);

    /* 
     * Device locked
     */
    public void deviceLocked(int deviceID);
    
    /**
     * graceful selects how the POS application is cancelled. The result is returned as an int
     * code.
     */
    public int cancellingPOSApp(boolean graceful);
    
    /**
     * Pairs with cancellingPOSApp() and also returns an int code.
     */
    public int POSAppCancelComplete();

    /**
     * Processes an asynchronous operation that has successfully completed.
     * @param dopid         Device ID.
     * @param tag           The tag associated with the request.
     */
    public void asyncOperationComplete(int dopid, AsyncOperationTag tag);

    /**
     * Processes an asynchronous operation that has failed.
     * @param dopid         Device ID.
     * @param tag           The tag associated with the request.
     * @param exception     The exception associated with the result status of the operation.
     */
    public void asyncOperationError(int dopid, AsyncOperationTag tag, HandlerException exception);

    /**
     * Processes an asynchronous operation that has been cancelled.
     * @param dopid         Device ID.
     * @param tag           The tag associated with the request.
     */
    public void asyncOperationCancelled(int dopid, AsyncOperationTag tag);

    /**
     * Listeners are added, not replaced.
     */
    public void addDMDeviceRegistrationCompleteListener(DMDeviceRegistrationCompleteListener listener);

    /**
     * Each set method below takes one handler for one device type.
     */
    public void setNVRAMHandler(NVRAMHandler handler);

    public void setCashDrawerHandler(CashDrawerHandler handler);

    public void setToneHandler(ToneHandler handler);

    public void setScaleHandler(ScaleHandler handler);

    /**
     * The four serial ports share the SerialPortHandler type, and each takes its own handler.
     */
    public void setSerialPort1Handler(SerialPortHandler handler);
    public void setSerialPort2Handler(SerialPortHandler handler);
    public void setSerialPort3Handler(SerialPortHandler handler);
    public void setSerialPort4Handler(SerialPortHandler handler);
    
    public void   setVideoCharDisplayHandler(VideoCharDisplayHandler handler);

    public void   setAdxServeHandler(AdxServeHandler handler);


    /**
     * The only getter here. Other handlers are set through this interface but not read back.
     */
    public IOPHandler getIOPHandler();
}
