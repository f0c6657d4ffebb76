/*
 * Forwards every IOPHandler call unchanged to the handler passed to the constructor, returning its
 * results and letting its exceptions propagate. The wrapper keeps no state besides that reference,
 * so the wrapped handler's behaviour, including open failures from a default handler, is exactly
 * what callers see.
 */
package com.ibm.OS4690;

// delegates all IOPHandler calls to the wrapped handler
class IOPHandlerWrapper implements IOPHandler 
{
    /**
     * Assigned only in the constructor and not checked for null, so a null handler makes each
     * forwarded call throw NullPointerException.
     */
    private IOPHandler iopHandler;

    public IOPHandlerWrapper(IOPHandler iopHandler) 
    {
        this.iopHandler = iopHandler;
    }

    public void open(DeviceManagerInterface dmi)
        throws IOPHandlerException
    {
        // An IOPHandlerException from the wrapped open, such as the open-error one from
        // DefaultIOPHandler, reaches the caller as-is.
        this.iopHandler.open(dmi);
    }

    public void configureBuffers(short bid, int len) 
    {
        this.iopHandler.configureBuffers(bid,len);
    }

    public boolean isDevicePurged()
    {
        return this.iopHandler.isDevicePurged();
    }

    public void close()
    {
        this.iopHandler.close();
    }

    public void loadInputStateTable(byte[] buf)
        throws IOPHandlerException
    {
        this.iopHandler.loadInputStateTable(buf);
    }

    public boolean isDeviceLocked()
    {
        return this.iopHandler.isDeviceLocked();
    }

    public boolean isDeviceInPriorityMode()
    {
        return this.iopHandler.isDeviceInPriorityMode();
    }

    public void loadModuloTable(byte[] buf)
        throws IOPHandlerException
    {
        this.iopHandler.loadModuloTable(buf);
    }

    public short getLastStateRead()
    {
        return this.iopHandler.getLastStateRead();
    }

    public int read(byte[] ba)
        throws IOPHandlerException
    {
        // Returns the wrapped handler's count without checking it against the buffer length.
        return this.iopHandler.read(ba);
    }

    public void loadFormatTable(byte[] buf)
        throws IOPHandlerException
    {
        this.iopHandler.loadFormatTable(buf);
    }

    public void unlock(short n)
        throws IOPHandlerException
    {
        this.iopHandler.unlock(n);
    }

    public void lockDevice(boolean lockonly) 
    {
        this.iopHandler.lockDevice(lockonly);
    }

    public void unlock()
        throws IOPHandlerException
    {
        this.iopHandler.unlock();
    }

    public void unlock(short n, boolean valdigit)
        throws IOPHandlerException
    {
        // The second argument is forwarded as the interface's unlock flag, whatever its local
        // name.
        this.iopHandler.unlock(n, valdigit);
    }

    public boolean isIOPDataAvailable()
    {
        return this.iopHandler.isIOPDataAvailable();
    }

    public void setKeyBoardData(String keyBoardData, short auxData)
    {
       // The keyboard data and auxiliary value are passed on without copying or validation.
       this.iopHandler.setKeyBoardData(keyBoardData, auxData);
    }

}
