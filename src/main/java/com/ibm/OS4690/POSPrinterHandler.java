package com.ibm.OS4690;

/**
 * Handler of the POS printer. One handler serves its stations; each call names the station's
 * device number.
 */
public interface POSPrinterHandler
{
    public void open(int station) throws POSPrinterHandlerException;

    /**
     * Closes the station; tclose is true for the TCLOSE function, false for a plain close.
     */
    public void close(int station, boolean tclose) throws POSPrinterHandlerException;

    public int read(int station, byte[] buf) throws POSPrinterHandlerException;

    /**
     * Starts printing data and returns; the handler reports the end of the operation to the
     * device manager with tag.
     *
     * @see DeviceManagerInterface#asyncOperationComplete(int, AsyncOperationTag)
     */
    public void asyncWrite(int station, byte[] data, AsyncOperationTag tag) throws POSPrinterHandlerException;

    public int getStatus(int station) throws POSPrinterHandlerException;

    public void setStatus(int station, int status) throws POSPrinterHandlerException;

    /**
     * Resumes the printer after an error, with retry when retry is true.
     */
    public void resume(boolean retry, byte[] data) throws POSPrinterHandlerException;

    /** Returns true when data waits to be read. */
    public boolean isPOSPrinterDataAvailable();
}
