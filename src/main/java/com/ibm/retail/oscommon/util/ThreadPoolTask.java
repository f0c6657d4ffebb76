package com.ibm.retail.oscommon.util;

/**
 * A task registered with a ThreadPool against a (context, signal) pair. A pool thread runs it when
 * that pair is signalled.
 */
public interface ThreadPoolTask
{
  /**
   * Perform the task.
   * @param pool the pool whose thread runs the task.
   * @param context the context the task was registered against.
   * @param signal the signal that fired.
   * @param signalData the data passed with the signal, or null.
   */
  public void run(ThreadPool pool, Object context, int signal, Object signalData);
}
