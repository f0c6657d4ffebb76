package com.ibm.OS4690.surepoint;

/**
 * Told by Calibrater, on the Swing event thread, of each step of the touch driver's calibration:
 * the driver is ready for the lower-left touch, then the upper-right touch, then its reset, and
 * finally the calibration is complete.
 */
interface CalibrationListener {
    void expectingLeftTouch();

    void expectingRightTouch();

    void expectingReset();

    void calibrationCompleted();
}
