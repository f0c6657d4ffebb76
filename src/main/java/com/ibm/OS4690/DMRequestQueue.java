package com.ibm.OS4690;

import java.rmi.RemoteException;

// A queue of pending requests
// Can operate in 2 modes
// 1. By-ID.  Requests are matched to a proxy by its proxy ID.
// 2. By reference.  Requests are matched to a proxy by its reference.
//
public class DMRequestQueue {
    public static final int PROXY_BY_ID = 1;
    public static final int PROXY_BY_REFERENCE = 2;

    private static DMRequestQueue singletonPending = null;
    /**
     * Shared pending queue, always in by-reference mode.
     */
    public static synchronized DMRequestQueue getPending() {
        if( singletonPending == null ) {
            singletonPending = new DMRequestQueue(DMRequestQueue.PROXY_BY_REFERENCE);
        }
        return singletonPending;
    }

    private int proxyMode;

    // list of pending devicerequests waiting to get a proxy
    public static class RequestListNode {
        public RequestListNode(DMProxy pProxy, int pProxyID, DMRequest pReq) {
            proxy = pProxy;
            proxyID = pProxyID;
            req = pReq;
        }
        public RequestListNode link;
        public DMProxy proxy;
        public int proxyID;
        public DMRequest req;
    }
    /**
     * Sentinel head node with no request. The list is never empty, so insert and removal need no
     * head special case. The tail starts at the head.
     */
    private RequestListNode reqListHead = new RequestListNode(null, -1, null);
    private RequestListNode reqListTail = reqListHead;

    public DMRequestQueue(int pProxyMode) {
        proxyMode = pProxyMode;
    }

    ///////////////////////////////////////////////////////////////////////////
    // add request to queue
    ///////////////////////////////////////////////////////////////////////////
    public void addRequest(DMProxy proxy, DMRequest req) throws RemoteException {
        // The ID is fetched remotely before enqueueing. A RemoteException leaves the queue
        // unchanged.
        addRequest(proxy, proxy.getID(), req);
    }

    public void addRequest(int proxyID, DMRequest req) {
        // No proxy reference is stored, so matching by reference would be impossible.
        if( proxyMode != PROXY_BY_ID )
            throw new IllegalStateException("not in ID mode");

        addRequest(null, proxyID, req);
    }

    /**
     * Appends at the tail, so requests keep arrival order.
     */
    private synchronized void addRequest(DMProxy proxy, int proxyID, DMRequest req) {

        reqListTail.link = new RequestListNode(proxy, proxyID, req);
        reqListTail = reqListTail.link;
    }


    ///////////////////////////////////////////////////////////////////////////
    // remove request from queue by searching for request with given message ID
    ///////////////////////////////////////////////////////////////////////////
    public static final int REMOVE_RESULT_REQUEST_FOUND = 1;
    public static final int REMOVE_RESULT_REQUEST_NOT_FOUND = 2;
    public static class RemoveResult {
        public int resultType;
        public DMRequest req;
    }

    public synchronized void
    removeRequestByMessageID(int msgID, RemoveResult resultOut)
    {
        // search for a request mesage with the given ID, remove it from queue, and return it
        RequestListNode cur = reqListHead;
        // Removes only the first match. Every queued request must be a DEVICE_REQUEST, or
        // getMessageID throws.
        while(cur != null && cur.link != null) {
            if(cur.link.req.getMessageID() == msgID) {
                resultOut.resultType = REMOVE_RESULT_REQUEST_FOUND;
                resultOut.req = cur.link.req;
                // Keeps the tail valid when the last node is removed.
                if( reqListTail == cur.link )
                    reqListTail = cur;
                cur.link = cur.link.link;
                return;
            }
            cur = cur.link;
        }
        resultOut.resultType = REMOVE_RESULT_REQUEST_NOT_FOUND;
        resultOut.req = null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // remove all requests that are destined for given proxy from queue
    ///////////////////////////////////////////////////////////////////////////

    public synchronized RequestListNode removeRequests(DMProxy proxy)
        throws RemoteException
    {
        // iterate over pending off-line requests.
        // Remove any that are waiting for given proxy and add to list

        RequestListNode rl = reqListHead;
        // Removed nodes are prepended, so the returned list is in reverse queue order. It is null
        // when nothing matched.
        RequestListNode retList = null;

        // The remote ID call happens only in by-ID mode, before anything is removed.
        int proxyID = (proxyMode==PROXY_BY_ID) ? proxy.getID() : -1;

        while( rl != null && rl.link != null ) {
            if( proxyMode == PROXY_BY_ID ?
                rl.link.proxyID == proxyID :
                DMProxyLocal.equals(rl.link.proxy, proxy) )
                {

                    // remove from queue
                    RequestListNode newNode = rl.link;
                    if( rl.link  == reqListTail )
                        reqListTail = rl;
                    rl.link = rl.link.link;

                    // add to list being returned.
                    newNode.link = retList;
                    retList = newNode;

                } else {
                    // The cursor advances only when nothing was removed. That way consecutive
                    // matches are all checked.
                    rl = rl.link;
                }
        }

        return retList;
    }
}
