package com.ibm.OS4690.multiapp;

/**
 * Represents a request to the parent POS application in a multi-application configuration.
 * @see MultiAppStartup
 */
public class MultiAppRequest {
  /**
   * Returns a MultiAppRequest object.
   * 
   * @return the MultiAppRequest object
   * @throws MultiAppNotEnabledException if multi-app is not enabled
   */
  public static MultiAppRequest getMultiAppRequest() {
    // isMultiAppEnabled always returns false, so this always throws and no instance is ever handed
    // out.
    if (!ApplicationManager.isMultiAppEnabled()) {
      throw new MultiAppNotEnabledException();
    }
    return new MultiAppRequest();
  }
  
  /** Use to set Java Keys to use JavaPOS keyboard; not supported without multi-app */
  public void setTermJavaKeysToJavaPOS() {
    // Throws unconditionally, so no request is sent without multi-app.
    throw new MultiAppNotEnabledException();
  }
  
  /** Use to set Java Keys to use an AWT Keyboard; not supported without multi-app */
  public void setTermJavaKeysToAwt() {
    throw new MultiAppNotEnabledException();
  }
}
