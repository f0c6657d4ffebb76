package com.ibm.retail.oscommon.util;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Pool of daemon threads that runs ThreadPoolTask objects registered against a (context, signal)
 * pair when that pair is signalled.
 */
public class ThreadPool
{
  private static final int POOL_THREAD_TIMEOUT = 10000;    //  Timeout after 10 seconds of idle time
  private static final int DEFAULT_MAX_THREADS = 20;       //  Default number of max threads in a pool

  private static ThreadPool singleton;                     //  Static singleton

  /**
   * Make sure the singleton pool is in place, and return a reference to the singleton.
   */
  public static synchronized ThreadPool singleton()
  {
    if (singleton == null)
    {
      // Read only on first creation; a missing or non-numeric property falls back to 20.
      int maxThreads = Integer.getInteger("ThreadPool.singleton.maxThreads", DEFAULT_MAX_THREADS).intValue();
      singleton = new ThreadPool(maxThreads);
    }
    return singleton;
  }

  private static int idCount = 0;

  /**
   * signal-registered context Object(s); mapped to sub-hash of Integer(signal) -> vector of ThreadPoolTask(s).
   * Defines what action to take when an external signal is fired.
   */
  private Hashtable context2signals = new Hashtable();

  private int allocatedThreads;      //  Total number of allocated threads in this pool
  private int idleThreads;           //  Number of allocated threads that are idle
  private int idPoolCount;           //  Counter used to number the pool threads

  private Object queueLock;          //  Synchronize on this lock
  private SignalInfo queueHead;      //  Queue head (first in queue)
  private SignalInfo queueTail;      //  Queue tail (last in queue)
  private int queueLength;           //  Number of pending signals waiting for a thread

  private int maxQueueLength;        //  Longest signal queue length
  private long lastWaitForThreadTime;//  Last (or current) time a pending signal waited for a thread before being run
  private long maxWaitForThreadTime; //  Longest time a pending signal waited for a thread before being run

  private int maxThreads;            //  Maximum number of threads allowed in this pool
  private int threadTimeout;         //  Timeout interval for idle threads
  private int id;                    //  The ThreadPool instance

  public ThreadPool(int maxThreads)
  {
    this.queueLock = new Object();
    this.maxThreads = maxThreads;
    this.threadTimeout = POOL_THREAD_TIMEOUT;
    this.id = idCount++;
  }

  public synchronized void registerTask(Object c, int s, ThreadPoolTask task)
  {
    Hashtable signal2task = (Hashtable)context2signals.get(c);
    if (signal2task == null)
    {
      signal2task = new Hashtable();
      context2signals.put(c, signal2task);
    }
    Integer signal2 = new Integer(s);
    Vector signalToTaskMapping = (Vector)signal2task.get(signal2);
    if (signalToTaskMapping == null)
    {
      signalToTaskMapping = new Vector();
      signal2task.put(signal2, signalToTaskMapping);
    }
    // Duplicates are kept, so the same task registered twice runs twice per signal.
    signalToTaskMapping.addElement(task);
  }

  public synchronized void removeTask(Object c, int s, ThreadPoolTask task)
  {
    Hashtable signal2task = (Hashtable)context2signals.get(c);
    if (signal2task == null) return;
    Integer signal2 = new Integer(s);
    Vector signalToTaskMapping = (Vector)signal2task.get(signal2);
    if (signalToTaskMapping == null) return;
    // Removes only the first matching registration, then prunes the empty maps so unused contexts
    // are not retained.
    signalToTaskMapping.removeElement(task);
    if (signalToTaskMapping.size() == 0)
    {
      signal2task.remove(signal2);
    }
    if (signal2task.size() == 0)
    {
      context2signals.remove(c);
    }
  }

  public void signal(Object c, int s)
  {
    this.signal(c, s, null);
  }

  public void signal(Object c, int s, Object signalData)
  {
    Vector signalToTaskMapping = null;
    synchronized(this)
    {
      Hashtable signal2task = (Hashtable)context2signals.get(c);
      if (signal2task != null)
      {
        // Removing the mapping makes registrations one-shot: each task fires at most once and must
        // be registered again for the next signal.
        signalToTaskMapping = (Vector)signal2task.remove(new Integer(s));
        if (signal2task.size() == 0)
        {
          context2signals.remove(c);
        }
      }
    }
    if (signalToTaskMapping != null)
    {
      // Dispatch runs outside the lock on this, so tasks can register or remove tasks without
      // contending with the queue lock.
      dispatchSignal(c, s, signalData, signalToTaskMapping);
    }
  }

  public void setMaxThreadsAllowed(int maxThreads)  {this.maxThreads = maxThreads;}
  public int  getMaxThreadsAllowed()                {return maxThreads;          }
  public int  getThreadCount()                      {return allocatedThreads;    }
  public int  getIdleThreadCount()                  {return idleThreads;         }

  public void setThreadTimeout(int ms)              {threadTimeout = ms;         }
  public int  getThreadTimeout()                    {return threadTimeout;       }

  public int    getSignalQueueLength()              {return queueLength;         }
  public long   getLastSignalQueueWaitTime()        {return lastWaitForThreadTime;}
  public long   getLongestSignalQueueWaitTime()     {return maxWaitForThreadTime;}
  public int    getMaximumSignalQueueLength()       {return maxQueueLength;      }

  public int createPoolThreads(int num)
  {
    int created = 0;
    synchronized(queueLock)
    {
      // Stops adding at maxThreads and returns the real count: with max 20, 18 allocated and num
      // 5, it returns 2.
      for (int i = 0; i < num; i++)
      {
        if (allocatedThreads < maxThreads)
        {
          createPoolThread();
          created++;
        }
      }
    }
    return created;
  }

  private void dispatchSignal(Object c, int s, Object signalData, Vector signalToTaskMapping)
  {
    // One queue entry per registered task, all sharing the same context, signal and data.
    for (int i = 0; i < signalToTaskMapping.size(); i++)
    {
      synchronized(queueLock)
      {
        SignalInfo info = new SignalInfo(c, s, signalData, (ThreadPoolTask)signalToTaskMapping.elementAt(i));
        if (queueHead == null)
        {
          queueHead = queueTail = info;
        }
        else
        {
          queueTail.link = info;
          queueTail = info;
        }

        queueLength++;
        if (queueLength > maxQueueLength)
        {
          maxQueueLength = queueLength;
        }

        //  If there are no threads available and we're allowed to allocate a new one, go for it
        //
        if (idleThreads == 0 && allocatedThreads < maxThreads)
        {
          // The new thread finds the queue non-empty and takes the entry without waiting.
          try {createPoolThread();} catch (OutOfMemoryError e) { e.printStackTrace(); }
        }

        //  Otherwise, notify any available threads that there's a new signal waiting for them
        //
        else
        {
          // Wakes at most one idle thread; with none idle and the pool full, the entry waits until
          // a busy thread loops back.
          queueLock.notify();
        }
      }
    }
  }

  /**
   * Callers must hold queueLock, since allocatedThreads is read and changed under it.
   */
  private void createPoolThread()
  {
    new PoolThread().start();
    allocatedThreads++;
  }

  //=======================================================================================
  private class SignalInfo
  {
    public Object context;
    public int    signal;
    public Object signalData;
    public ThreadPoolTask task;
    public long   signalCreateTime;
    public SignalInfo link;

    public SignalInfo(Object context, int signal, Object signalData, ThreadPoolTask task)
    {
      this.signalCreateTime = System.currentTimeMillis();
      this.context    = context;
      this.signal     = signal;
      this.signalData = signalData;
      this.task       = task;
    }
  }

  //=======================================================================================
  private class PoolThread extends Thread
  {
    public PoolThread()
    {
      setName("PoolThread[" + id + "]-" + idPoolCount++);
      // Daemon threads do not keep the JVM alive.
      setDaemon(true);
    }

    public void run()
    {
      while (true)
      {
        SignalInfo info;
        synchronized(queueLock)
        {
          if (queueHead == null)
          {
            int timeout = threadTimeout;
            long startTime = System.currentTimeMillis();
            idleThreads++;
            while (queueHead == null)
            {
              try { queueLock.wait(timeout); } catch (InterruptedException ie) { }

              //  If there's something to do, do it
              //
              if (queueHead != null) break;

              //  Otherwise...
              //
              else
              {
                //  Make sure that we're not actually having to do a spurious wakeup; if we are,
                //  adjust timeout and start waiting again
                //
                long now = System.currentTimeMillis();
                // Spurious or early wakeups only use up part of the idle budget: with 10000 ms and
                // a wakeup after 4000 ms, 6000 ms remain.
                timeout -= (int)(now - startTime);

                //  We've timed out; go home and die
                //
                if (timeout <= 100)
                {
                  idleThreads--;
                  allocatedThreads--;
                  return;
                }
                else startTime = now;
              }
            }
            idleThreads--;
          }
          info = queueHead;
          // The queue had one entry, so both ends are cleared.
          if (queueHead == queueTail)
          {
            queueHead = queueTail = null;
          }
          else
          {
            queueHead = queueHead.link;
          }
          queueLength--;
        }

        long now = System.currentTimeMillis();
        // Statistics are written outside the lock, so concurrent threads may overwrite each
        // other's values.
        lastWaitForThreadTime = now - info.signalCreateTime;
        if (lastWaitForThreadTime > maxWaitForThreadTime)
        {
            maxWaitForThreadTime = lastWaitForThreadTime;
        }

        try
        {
          // Any Throwable from a task is printed and swallowed so the pool thread keeps serving
          // the queue.
          info.task.run(ThreadPool.this, info.context, info.signal, info.signalData);
        }
        catch (Throwable t) { t.printStackTrace(); }
        finally { info = null; }
      }
    }
  }
}
