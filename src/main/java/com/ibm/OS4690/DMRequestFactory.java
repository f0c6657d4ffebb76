package com.ibm.OS4690;

import com.ibm.retail.oscommon.util.StackLite;

/**
 * Pool of request containers: the fetcher takes one for each request it reads, and the request
 * comes back through {@link DMRequest#markServiced()} once it has been answered.
 */
public class DMRequestFactory
{
    private StackLite free = new StackLite();

    public DMRequest getDMRequest()
    {
        DMRequest request = (DMRequest) free.pop();
        if (request == null)
            request = new DMRequest(this);
        return request;
    }

    public void releaseFromUse(DMRequest request)
    {
        free.push(request);
    }
}
