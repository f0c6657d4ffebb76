package com.ibm.retail.DevMgr;

import com.ibm.OS4690.DMResponse;
import com.ibm.retail.oscommon.util.StackLite;

/**
 * Pool of responses shared by the Device Managers of a JVM: a response is taken for each request
 * and comes back through {@link DMResponse#releaseFromUse()} once it has been sent.
 */
public class DMResponseFactory
{
    private static DMResponseFactory instance;

    public static synchronized DMResponseFactory getInstanceOf()
    {
        if (instance == null)
            instance = new DMResponseFactory();
        return instance;
    }

    private StackLite free = new StackLite();

    public DMResponse getDMResponse()
    {
        DMResponse response = (DMResponse) free.pop();
        if (response == null)
            response = new DMResponse(this);
        return response;
    }

    public void releaseFromUse(DMResponse response)
    {
        free.push(response);
    }
}
