package com.ibm.OS4690.multiapp;

/**
 * This class acts as an entry point for all API calls which apply to an application (JVM)
 * in a multi-application configuration.
 */
public class ApplicationManager {
  /**
   * Determines whether multi-app is enabled.
   * @return a boolean to indicate whether multi-app is enabled.
   */
  public static boolean isMultiAppEnabled() {
    // Always false here, so every multi-app entry point, such as
    // MultiAppRequest.getMultiAppRequest, throws MultiAppNotEnabledException.
    return false;
  }
  
  /**
   * Determines whether the calling application is the parent of all POS applications.
   * @return a boolean to indicate whether it is the parent of all POS applications
   */
  public static boolean isParent() {
    // With multi-app off, the only JVM is the parent, which matches the fixed id 1.
    return true;
  }

  /**
   * Returns the internal identifier which represents the calling application. This is always
   * id 1, the parent application.
   * @return an integer representing the currently running application
   */
  public static int getJvmID() {
    return 1;
  }
}
