package com.ibm.OS4690;

import java.util.Vector;

/**
 * The TickDispatcher class dispatches "tasks" at intervals.
 * Task intervals are expressed in terms of number of ticks before executing
 * the task.  The tick rate can be configured using the setTickTimeMs method.
 */
public class TickDispatcher {

  /**
   * Default tick time in milliseconds.
   */
  private static final int DEFAULT_TICK_TIME = 1000;
  /**
   * Created when the class is initialized, so every caller shares one task list, one lock and at
   * most one work thread.
   */
  private static TickDispatcher singleton = new TickDispatcher();
  

  /**
   * @return The singleton TickDispatcher instance.
   */
  public static TickDispatcher getInstance() {
    return singleton;
  }

  /**
   * A simple Task interface for use with the TickDispatcher.
   */
  public static interface Task {
    
    /**
     * Perform the task.
     */
    public void performTask(TickDispatcher dispatcher);
    
    /**
     * Returns the number of ticks to wait before executing the task again.
     */
    public int getTicks(TickDispatcher dispatcher);
  }

  /**
   * Sets the time per tick.
   * @param ms Number of milliseconds per tick.  This method
   * ensures 100 is the minimum valid value.
   */
  public void setTickTimeMs(int ms) {
    // Values below 100 are raised to 100, so 50 gives 100 and 250 stays 250. The loop reads
    // tickTime at each wait, so a change applies from the next tick.
    tickTime = Math.max(100, ms);
  }
  
  /**
   * Gets the size of a tick.
   * @return tick size in ms.
   */
  public int getTickTimeMs() {
    return tickTime;
  }

  private static int nextWorkThreadID = 0;

  /**
   * Synchronized so that two work threads created at the same time never get the same number in
   * their names.
   */
  private static synchronized int nextWorkThreadID() {
    return nextWorkThreadID++;
  }

  /*
   * Thread for dispatching the events.
   */
  private class WorkThread extends Thread {

    private boolean stopFlag;

    public WorkThread() {
      super("WorkThread-" + nextWorkThreadID());
      // A daemon thread, so a dispatcher with tasks left does not keep the JVM from exiting.
      setDaemon(true);
    }
    
    /**
     * Set the stop flag and notify waiting threads.
     */
    public void setStopFlag() {
      synchronized(LOCK) {
        stopFlag = true;
        LOCK.notifyAll();
      } 
    }

    /**
     * Thread routine for dispatching tasks.
     */
    public void run() {
      // Counting starts at 1, so a task returning 1 runs every tick and a task returning 3 runs on
      // ticks 3, 6, 9. getTicks must not return 0, because the modulo would throw outside the try
      // and end the thread.
      int ticks = 1;
      Vector dispatchList = new Vector(2);
      
      // Keep on dispatching until the stop flag gets set.
      while (!stopFlag) {
        
        // Add task to the dispatch list if it's time to fire it.
        synchronized(LOCK) {
          // Due tasks are only collected under LOCK and then run after it is released. This way
          // addTask and removeTask from other threads are not held up while tasks run.
          for (int i = 0; i < allTasks.size(); i++) {
            Task task = (Task)allTasks.elementAt(i);
            if (ticks % task.getTicks(TickDispatcher.this) == 0) {
              dispatchList.addElement(task);
            }
          }
        }
        
        // Dispatch all tasks that need to be dispatched.
        if (dispatchList.size() > 0) {
          for (int i = 0; i < dispatchList.size(); i++) {
            // An exception from one task is printed and the other due tasks still run this tick.
            // An Error is not caught and ends the thread.
            try {
              ((Task)dispatchList.elementAt(i)).performTask(TickDispatcher.this);
            }
            catch (Exception e) {
              e.printStackTrace();
            }
          }
          dispatchList.removeAllElements();  // clear the dispatch list for the next loop
        }
        
        // Wait until the next timer tick.
        synchronized(LOCK) {
          // The wait is skipped when a stop came while tasks were running. Its notifyAll has
          // already happened and would not wake this wait.
          if (!stopFlag) {
            try {
              // Wakes early on setStopFlag. Ticks count loop passes, not exact elapsed time, since
              // task run time adds to each pass.
              LOCK.wait(tickTime);
            }
            catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
          ticks++;
        }
      }
    }
  }

  private Vector allTasks = new Vector();
  private WorkThread workThread;
  private Object LOCK = new Object();
  private int tickTime = DEFAULT_TICK_TIME;

  /**
   * Adds a task to the dispatcher.
   */
  public void addTask(Task task) {
    synchronized(LOCK) {
      allTasks.addElement(task);
      // The first task added starts the thread, and removing the last one stops it. A later add
      // then starts a new thread with a new number.
      if (allTasks.size() == 1) {
        startWorkThread();
      }
    }
  }

  /**
   * Removes a task from the dispatcher.
   */
  public void removeTask(Task task) {
    synchronized(LOCK) {
      allTasks.removeElement(task);
      if (allTasks.size() == 0) {
        stopWorkThread();
      }
    }
  }


  /**
   * Starts the dispatch loop.
   */
  private void startWorkThread() {
    synchronized(LOCK) {
      if (workThread == null) {
        workThread = new WorkThread();
        workThread.start();
      } 
    }
  }

  /**
   * Stops the dispatch loop.
   */
  private void stopWorkThread() {
    synchronized(LOCK) {
      if (workThread != null) {
        workThread.setStopFlag();
        // The field is cleared at once so that a following addTask can start a fresh thread while
        // the old one finishes its current pass.
        workThread = null;
      } 
    }
  }
}
