/*
 * Runs each dispatched request on the shared thread pool: dispatchRequest signals the pool with a
 * proxy/request pair, and the registered Task calls that proxy's processRequest on a pool thread.
 */
package com.ibm.OS4690;

import com.ibm.retail.oscommon.util.ThreadPool;
import com.ibm.retail.oscommon.util.ThreadPoolTask;

public class DMThreadPool {

    private static final int SIGNAL_REQUEST = 1;
    
    private static DMThreadPool singleton;

    public synchronized static DMThreadPool singleton() {
	if(singleton == null)
	    singleton = new DMThreadPool();
	
        return singleton;
    }

    private ThreadPool pool;
    public DMThreadPool() {
	pool = ThreadPool.singleton();
	pool.registerTask(this, SIGNAL_REQUEST, task);
    }

    public void dispatchRequest(DMProxyLocal proxy, DMRequest req) {
	synchronized(this) {
	    pool.signal(this, SIGNAL_REQUEST, new Request(proxy, req));
	    pool.registerTask(this, SIGNAL_REQUEST, task);
	}
    }
    
    private class Request {
	public DMProxyLocal proxy; 
	public DMRequest req;
	
	public Request(DMProxyLocal proxy, DMRequest req) {
	    this.proxy = proxy;
	    this.req = req;
	}
    }
    
    private class Task implements ThreadPoolTask {
	public Task() {
	}

        public void run(ThreadPool pool, Object client, int id, Object data) {
	    Request request = (Request) data;

	    try {
		request.proxy.processRequest(request.req);
	    } catch (Exception e) {
		e.printStackTrace();
	    }
        }
    }
    
    /**
     * Field initializers run before the constructor body, so task is already set when the
     * constructor registers it.
     */
    private Task task = new Task();
}
