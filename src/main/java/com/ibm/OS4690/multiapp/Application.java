package com.ibm.OS4690.multiapp;

/**
 * A representation of a single application.
 */
public class Application {
  /**
   * Indicates that an application is using the Java AWT keyboard.
   */
  public static final int KEYBOARD_AWT = 0;

  /**
   * Indicates that an application is using the POS keyboard through JavaPOS.
   */
  public static final int KEYBOARD_POS = 1;
}
