package com.ibm.OS4690.multiapp;

/**
 * Utility class used to start a new child application via the parent POS application.
 */
public class MultiAppStartup {
  /**
   * Starts up the child application. Always fails because multi-app is not enabled.
   * @param args main method arguments passed into the child from the parent
   */
   public static void main(String[] args) throws Exception {
     // Fails before args are read, so a child is never started.
     throw new MultiAppNotEnabledException();
   }
}
