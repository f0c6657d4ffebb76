package com.ibm.OS4690;

import java.rmi.RemoteException;

/**
   Decides Peripheral Manager actions
   1. Routes message to a peripheral
   2. Handles Proxy dying
   3. Handles Proxy birth
*/
public class DMRequestRouter
    implements   DMDeathRegistry.Listener, DMBirthRegistry.Listener {

    private DMProxyRegistry registry;
    private DMRequestQueue qPending;
    private DMRequestQueue qWaitForPresence; // route request but hold until proxy arrives

    public DMRequestRouter(DMProxyRegistry pRegistry, DMRequestQueue pPending) {
        registry = pRegistry;
        qPending = pPending;
        // Requests waiting for an absent proxy are kept by terminal ID, since no proxy reference
        // exists yet.
        qWaitForPresence = new DMRequestQueue(DMRequestQueue.PROXY_BY_ID);
        // register the router so we will see dm death/birth events
        DMBirthRegistry.singleton().addListener(this);
        DMDeathRegistry.singleton().addListener(this, -2);
    }

    ///////////////////////////////////////////////////////////////////////////
    // route a request to a proxy
    ///////////////////////////////////////////////////////////////////////////
    public void routeRequest(DMRequest req) {
        // State machine. Each pass runs the current state's procedure, then acts on the action it
        // chose. The loop ends in UNRECOVERABLE or COMPLETE.
        int state = ROUTE_STATE_GET_PROXY;
        DMProxyRegistry.GetProxyResult getResult = null; // only valid if we asked for proxy
        DMProxy proxy = null; // set by a state procedure

        while(state != ROUTE_STATE_UNRECOVERABLE && state != ROUTE_STATE_COMPLETE) {

            // first, perform state procedure
            int action = ROUTE_ACTION_NOOP;
            switch(state) {
              case ROUTE_STATE_GET_PROXY:
                // see if we can get the proxy
                try{
                  getResult = registry.getProxy(req);
                } catch( RemoteException e ) {
                  DMObjectRegistry.handleRemoteException(e);
                }
                proxy = getResult.getProxy();
                if( proxy != null )
                  action = ROUTE_ACTION_SEND_REQUEST;
                else
                  state = ROUTE_STATE_ERROR; // compute action for state on next iteration
                break;
              case ROUTE_STATE_DEFAULT_PROXY:
                // see if we can get default proxy
                try{
                  proxy = registry.getDefaultProxy();
                }catch( RemoteException re ) {
                  DMObjectRegistry.handleRemoteException(re);
                }
                if( proxy != null )
                  action = ROUTE_ACTION_SEND_REQUEST;
                else
                  state = ROUTE_STATE_UNRECOVERABLE;    // no proxy available. Give up
                break;
              case ROUTE_STATE_ERROR:
                // the recovery action is chosen by the device policy
                {
                    int proxyState = -1;
                    try {
                        proxyState = registry.getProxyState(getResult);
                    } catch( RemoteException re ) {
                       DMObjectRegistry.handleRemoteException(re);
                    }
                    // The policy returns 256 (wait for presence), 257 (give up) or 258 (try the
                    // default proxy).
                    action = getResult.getDevicePolicy().getRecoveryAction(proxyState, req.getDevice());
                }
                break;
              case ROUTE_STATE_UNRECOVERABLE:
              case ROUTE_STATE_COMPLETE:
                break;
              default:
                throw new RuntimeException("bad state value: " + state);
            }

            // next, act on action
            switch(action) {
              case ROUTE_ACTION_SEND_REQUEST:
                  // queue the request as pending, then send it to the proxy
                  try{
                    // Queued as pending before sending. If the proxy later dies, handleDMDeath can
                    // find the request and route it again.
                    qPending.addRequest(proxy, req);

                      req.passSelfToProxy(proxy);
                      state = ROUTE_STATE_COMPLETE;
                  } catch(RemoteException remote) {
                      // the request is no longer pending on this proxy, so it is not routed twice
                      qPending.removeRequestByMessageID(req.getMessageID(), new DMRequestQueue.RemoveResult());
                      // default proxy failed: give up; otherwise look the proxy up again
                      if( state == ROUTE_STATE_DEFAULT_PROXY )
                          state = ROUTE_STATE_UNRECOVERABLE;
                      else
                          state = ROUTE_STATE_GET_PROXY;
                  }
                  break;
              case ROUTE_ACTION_NOOP:
                  break;
              case 256:
                  // wait indefinitely for proxy to register - then reroute. that's all
                  qWaitForPresence.addRequest(getResult.getProxyID(), req);
                  state = ROUTE_STATE_COMPLETE;
                  break;
              case 258:
                  // try the default proxy
                  state = ROUTE_STATE_DEFAULT_PROXY;
                  break;
              case 257:
                  // unrecoverable
                  state = ROUTE_STATE_UNRECOVERABLE;
                  break;
              default:
                  throw new RuntimeException("bad action value: " + action);
            }
        }

        switch(state) {
          case ROUTE_STATE_UNRECOVERABLE:
              int proxyState = -1; // undefined by default, but -1 is acceptable alternative
              // Device IDs are 1-based.
              DMParser parser = DMParser.PARSERS[req.getDevice()-1];
              if( getResult != null ) {
                  try{
                      proxyState = registry.getProxyState(getResult);
                  } catch( RemoteException re ) {
                       DMObjectRegistry.handleRemoteException(re);
                  }
              }
              JAttachMessage msg = parser.createProxyErrorMessage(proxyState, req);
              try{
                  JAttachMsgSenderImpl.singleton(this).sendMessage(msg);
              } catch( RemoteException remote ) {
                   DMObjectRegistry.handleRemoteException(remote);
              }

              // mark request close (factory can reuse it)
              req.markServiced();
              break;
          case ROUTE_STATE_COMPLETE:
              break;
          default:
              throw new RuntimeException("bad final state value: " + state);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // receive notification of proxy birth
    ///////////////////////////////////////////////////////////////////////////
    public void handleDMBirth(DMProxy proxy) {
        // A birth releases requests that were waiting for this proxy's ID.
        rerouteRequests(proxy, qWaitForPresence);
    }

    ///////////////////////////////////////////////////////////////////////////
    // receive notification of proxy death
    ///////////////////////////////////////////////////////////////////////////
    public void handleDMDeath(DMProxy proxy) {
        // A death re-routes requests already sent to this proxy.
        rerouteRequests(proxy, qPending);
    }

    private void rerouteRequests(DMProxy proxy, DMRequestQueue queue) {
        // find requests that have a reference to proxy, and reissue them
        DMRequestQueue.RequestListNode rl;

        try {
            rl = queue.removeRequests(proxy);
        } catch( RemoteException e ) {
            // treat it as a proxy death
            DMDeathRegistry.singleton().dmDied(proxy);
            return;
        }

        while( rl != null ) {
            // Each request goes through full routing again and may be queued again.
            routeRequest(rl.req);
            rl = rl.link;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Internal routing algorithm
    ///////////////////////////////////////////////////////////////////////////
    // state: what is the next thing to try
    private static final int
    ROUTE_STATE_GET_PROXY          = 1, // use proxy-registry to get the proxy
    ROUTE_STATE_DEFAULT_PROXY      = 2, // use proxy-registry to get the default proxy
    ROUTE_STATE_ERROR              = 3, // Get or Default stage encountered an error.
    ROUTE_STATE_UNRECOVERABLE      = 4, // we gave up
    ROUTE_STATE_COMPLETE           = 5;

    // action: available things to try
    private static final int
    ROUTE_ACTION_SEND_REQUEST          = 17, // we have proxy, so dispatch the request
    ROUTE_ACTION_NOOP                  = 18; // nothing to do
    // + recovery actions 256, 257 and 258 returned by the device policy
}
