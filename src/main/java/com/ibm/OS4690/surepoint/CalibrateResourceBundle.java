/*
 * Supplies the English strings for the calibration screens as key/value pairs, which
 * ResourceBundle.getString looks up by key. The END_IF_NO_TOUCH text has the
 * CountDownScreen.COUNTDOWN_TIME countdown length joined into it.
 */
package com.ibm.OS4690.surepoint;

import java.util.ListResourceBundle;

/**
 * Resources for strings used by the GUI.  See the java.util.ResourceBundle
 *  documentation for details.
 */
public final class CalibrateResourceBundle extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this to build its key lookup, so the returned array supplies every
   * key this bundle can answer.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is a key followed by its text, and the keys must match the getString calls exactly.
   */
  private Object[][] contents =
  {
    {"TITLE",            "Calibration"},
    {"CLICK_LEFT",       "Please touch the target in the lower left corner"},
    {"CLICK_RIGHT",      "Please touch the target in the upper right corner"},
    {"DONT_TOUCH",       "Calibrating, please don't touch display"},
    {"CALIBRATION_COMP", "Re-IPL required to use touch display"},
    {"TOUCH_TO_START",   "Touch screen to choose calibration functions."},
    {"END_IF_NO_TOUCH",  "This utility will end if no touch is sensed within "
        + CountDownScreen.COUNTDOWN_TIME + " seconds."},
    {"IPL",              "(Warning: Calibration Utility will re-IPL your system)"},
    {"TYPE_CURSOR",      "Touch to start Cursor Movement Test"},
    {"TYPE_TOUCH",      "Touch to start Calibration Utility"},
    {"RELOADING",       "Reloading default applications."},
    {"REIPLING",        "Preparing to re-IPL the system."},
    {"MOVE_POINTER",    "Move the pointer around to determine if it's accurate."},
    {"PRESS_DONE",      "Press the 'Done' button when complete."},
  };
}
