package com.ibm.OS4690;

/**
 * This class is responsible for building a DM request from the information
 * retrieved from the JAttach driver, and for handing the request to the
 * request router.
 */
public class JAttachReqFetcher implements DMConstants {

    /**
     * Name of the class that implements the Source interface for this DM to work.
     */
    private static final String PFM_CLASSNAME =
        "com.ibm.retail.DevMgr.platform.RequestSource";

    /**
     * Name of the Object file (class file) that implements the functionality
     * chosen for this particular DM instance at the time of DM compilation.
     */
    private static final String TOF_INCLUDE =
        "com.ibm.retail.DevMgr.platform.RequestSource";

    /**
     * Interface for a class that knows how to fetch requests from
     * the Java Attach driver. 
     */
    public interface Source {
        /**
         * Called once from the JAttachReqFetcher constructor, before any fetching starts.
         */
        void open (JAttachReqFetcher inReqFetch, String deviceName)
            throws Exception;

        /**
         * Retrieves a request from the JAttach driver interface into the
         * given request container.
         */
        void get(DMRequest request)
            throws Exception;
    }

    /**
     * Runnable that fetches and dispatches DM requests.
     */
    private class ReqFetcherTask implements Runnable {

        /**
         * This flag, if true, means that the task should retrieve requests
         * from the source, wrap those requests in a DMRequest object, and
         * hand that DMRequest over to the router.
         */
        private boolean fetchDMReqs = false;

        /**
         * The task waits on this monitor while fetching is disabled;
         * startFetching notifies it.
         */
        private Object fetchControlMonitor = new Object();

        /**
         * Sets the flag before notifying so the waiting loop in run sees it true when it wakes.
         */
        private synchronized void startFetching() {
            fetchDMReqs = true;
            synchronized(fetchControlMonitor) {
                fetchControlMonitor.notify();
            }
        }

        /**
         * Checked only at the top of the outer loop. A request already being fetched is still
         * routed before the thread waits.
         */
        private synchronized void stopFetching() {
            fetchDMReqs = false;
        }

        public void run() {
            while (true) {

                // make sure no fetching occurs when disabled:
                synchronized (fetchControlMonitor) {
                    // The loop re-checks the flag, so a notify sent before wait, or a spurious
                    // wakeup, cannot start fetching while disabled.
                    while (!fetchDMReqs) try {
                        fetchControlMonitor.wait();
                    } catch (InterruptedException x) {x.printStackTrace(); /* eat it and drive on */}
                }

                // Creates a new request container for the raw data.
                DMRequest request = reqFactory.getDMRequest();

                // The same request object is reused across retries until its buffer is big enough.
                while (true) {
                    try {
                        source.get(request);
                    }
                    catch (Exception x) {
                        // Any source failure ends the fetcher thread. fetcherTask stays set, so
                        // later startFetching calls never start a new thread.
                        x.printStackTrace();
                        // Can't really recover from this error.
                        return;
                    }

                    // Dispatch the request unless its buffer was too small.
                    if (!request.bufferTooSmall()) {
                        // request received - now dispatch it.
                        reqRouter.routeRequest(request);
                        // Returns to the outer loop, which re-checks the enable flag before the
                        // next request.
                        break;
                    } else {
                        // Grow the buffer and retry.
                        request.realloc();
                    }
                }
            }
        }
    }

    private DMRequestRouter reqRouter;
    private DMRequestFactory reqFactory;
    private ReqFetcherTask fetcherTask;

    /**
     * Handle for the request source (Java Attach).
     */
    private Source source;

    /**
     * In this case, the Source for DM requests is the Java Attach driver.
     */
    public JAttachReqFetcher(String deviceName, DMRequestRouter reqRouter,
                             DMRequestFactory reqFactory) {
        this.reqRouter = reqRouter;
        this.reqFactory = reqFactory;

        // Instantiates the configured request source.
        try {
            // Loaded by reflection, so the class needs an accessible no-argument constructor. Any
            // failure becomes a RuntimeException.
            this.source = (Source) Class.forName(PFM_CLASSNAME).newInstance();
        }
        catch(Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Failed instantiating " + PFM_CLASSNAME);
        }

        try {
            // Failing to open the source ends the whole JVM with status 1.
            source.open(this, deviceName);
        }
        catch(Exception e) {
            e.printStackTrace();
            System.err.println("Failed attaching to JAttach driver!!!");
            System.exit(1);
        }
    }

    /**
     * The thread is created once, on the first call. Later calls only re-enable fetching.
     */
    public synchronized void startFetching() {
        if(fetcherTask == null) {
            fetcherTask = new ReqFetcherTask();
            new Thread(fetcherTask, "JAttachFetcher").start();
        }
        fetcherTask.startFetching();
    }

    /**
     * Precondition: startFetching has run; before that fetcherTask is null.
     */
    public synchronized void stopFetching() {
        fetcherTask.stopFetching();
    }
}
