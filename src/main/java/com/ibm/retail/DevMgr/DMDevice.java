package com.ibm.retail.DevMgr;

import com.ibm.OS4690.DMParser;
import com.ibm.OS4690.DMRequest;
import com.ibm.OS4690.DMResponse;
import com.ibm.OS4690.DeviceManagerInterface;
import com.ibm.OS4690.JAttachHeaderOnlyMsg;
import com.ibm.OS4690.JAttachMsgSender;
import com.ibm.retail.DevMgr.logging.DMLogManager;
import com.ibm.retail.DevMgr.logging.DMLogger;

import java.rmi.RemoteException;

/**
 * Device Manager Device.  Represents a single device supported by the
 * DM.  This class is not accessed through a package friendly method
 * but rather through the getDevice() method.  This can be used (along with
 * deviceID) to obtain any device that is supported by the DM.
 *
 */
public class DMDevice
{
    private static final String MBEAN_CLASSNAME = "com.ibm.retail.DevMgr.mgmt.Device";

    private static final String TOF_INCLUDE = "com.ibm.retail.DevMgr.mgmt.Device";
    
    
    // Devices, indexed by device ID - 1
    private static DMDevice [] devices = new DMDevice[24];    
    
    // Array of device names
    private static final String[] NAMES = {"IOP", "ANDisplay1", "CashReceiptMonitor",
        "ANDisplay2", "MethodInvocation", "MSR", "ANDisplay3", null, "CashDrawer", "CashReceipt",
        "DocumentInsert", "SummaryJournal", "Tone", "NVRAM", null, "Serial1",
        "Serial2", "Serial3", "Serial4", "Scale", "Video", null, null, "ADXSERVE"};

    // Static initializer that creates each individual DMDevice
    static
    {
        // Only IDs with a name get a device, so IDs 8, 15, 22 and 23 stay null. Each constructor
        // reads the log config and tries the MBean when the class loads.
        for (int i = 0; i < 24; i++)
            if (NAMES[i] != null)
                devices[i] = new DMDevice(i + 1);
    }
    
    // deviceID that corresponds to the given object
    private int deviceID;

    
    // Determines if all requests for this device should be traced or not
    private boolean traceEnabled;
    
    // The request parser for the DMDevice
    private DMParser parser;
    
    // The MBean
    private Object mbean;    
    
    /**
     * Gets a device with the given device id
     * 
     * @param deviceID the deviceID of the desired class
     * @return the Device corresponding to the deviceID
     */    
    
    public static DMDevice getDevice(int deviceID)
    {
        // deviceID is 1-based. 0 or anything above 24 throws ArrayIndexOutOfBoundsException, and
        // the unnamed IDs return null.
        return devices[deviceID - 1];
    }
    
    /**
     * Constructor for the Device.
     *
     * @param deviceID the deviceID corresponding to the name of the deviceID
     */

    private DMDevice(int deviceID)
    {
        this.deviceID = deviceID;
        // This sets the initial trace state from the log config; enableTrace and disableTrace
        // override it later.
        traceEnabled = DMLogManager.getConfig().logDevice(deviceID);
        // Parsers use the same ID - 1 indexing as the device table.
        parser = DMParser.PARSERS[deviceID-1];
        createMBean();
    }


    /**
     * Create the MBean
     */

    private void createMBean()
    {
        try
        {
            // The MBean class is loaded by name, so the Device Manager still runs without the
            // management classes. That class needs a public constructor taking this device.
            mbean = Class.forName(MBEAN_CLASSNAME).getConstructor(getClass()).newInstance(this);
        }
        catch (Throwable e)
        {
            // Only log the failure if the management agent is on the
            //  classpath; otherwise the failure is expected.
            try
            {
                // This probes for the agent. If it is absent, ClassNotFoundException goes to the
                // inner catch and the MBean failure stays silent.
                Class.forName("com.ibm.retail.si.mgmt.MgmtAgent");
                DMLogManager.getBaseLogger().log(5, "Failed registering bean", e);
            }
            catch (Exception e2)
            {
                // ignore, this just indicates whether the management agent
                //  is on the classpath or not.
            }
        }
    }


    /**
     * Returns the name of the Device.
     *
     * @return the name of the device
     */

    public String getName()
    {
        return NAMES[deviceID - 1];
    }


    /**
     * Returns true if trace is enabled or not.
     *
     * @return true is requests for the Device should be traced
     */

    public boolean traceEnabled()
    {
        return traceEnabled;
    }


    /**
     * Enables trace for the Device.
     */

    public void enableTrace()
    {
        traceEnabled = true;
    }


    /**
     * Disables trace for the Device.
     */

    public void disableTrace()
    {
        traceEnabled = false;
    }


    /**
     * Handles the specified request.
     * 
     * @param dmi       The Device Manager to pass on the request to.
     * @param sender    The sender on which to send the response.
     * @param request   The request to process.
     * @param response  The response to return.  This is an empty response.
     * @param data      Additional data for the request.
     * @param logger    The logger to use for logging messages.
     */
    
    public void handleRequest(DeviceManagerInterface dmi, JAttachMsgSender sender, DMRequest request, DMResponse response, Object data, DMLogger logger)
    {
        // Computed once so that the request and its response are either both traced or both left
        // out, even if trace is toggled meanwhile.
        boolean trace = traceEnabled && logger.isLoggable(2);

        // If the request is to be traced, log it.
        if (trace)
            logger.log(2, request.toString());
            
        // Parse the request, build the appropriate response.
        try
        {
            parser.parse(request, response, data, deviceID, request.getFunction(), dmi);
        }
        catch (Throwable t)
        {
            // A parse failure is logged, and the response is still sent with whatever the parser
            // filled in.
            logger.log(6, "", t);
        }

        // If the response is to be traced, log it.
        if (trace)
            logger.log(2, response.toString());

        // Send the response
        try
        {
            sender.sendMessage(response);
        }
        catch (RemoteException e)
        {
            logger.log(6, "", e);
        }

        // Perform any post-dispatch operations
        DMResponse.PostDispatchOperation postDispatchOperation = response.getPostDispatchOperation();
        // This runs only after the send attempt, even if sending failed.
        if (postDispatchOperation != null)
            postDispatchOperation.postDispatchOperation(dmi);
    }


    /**
     * Sends an unsolicited message under the same trace flag as requests. Send failures are logged
     * at level 6, not thrown.
     */
    public void sendAsyncMessage(JAttachMsgSender sender, JAttachHeaderOnlyMsg msg, DMLogger logger)
    {
        try
        {
            if (traceEnabled && logger.isLoggable(2))
                logger.log(2, msg.toString());

            sender.sendMessage(msg);
        }
        catch (RemoteException e)
        {
            logger.log(6, "", e);
        }
    }
}
