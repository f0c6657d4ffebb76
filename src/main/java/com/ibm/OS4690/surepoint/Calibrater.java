/*
 * Drives the touch driver's calibration sequence on its own thread, which the constructor starts,
 * and reports each step to listeners on the Swing event thread. A caller posts a request through
 * one of the synchronized start or notify methods, which sets nextRequest and wakes run. run calls
 * the matching Impl method, which passes that request code to the driver, blocks until the
 * driver's event, then sets nextCall and queues an AWTTrigger. The trigger fires the callback for
 * nextCall, telling listeners which touch to expect next, in the order start, left, right, reset;
 * stop ends the loop and closes the driver.
 */
package com.ibm.OS4690.surepoint;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingUtilities;

class Calibrater implements Runnable {
    /**
     * Driver handle opened in run and used by waitForDriver and stop.
     */
    private int fnum;
    /**
     * 0 means no request is pending. It is cleared at the start of waitForDriver, before the
     * blocking driver call, so a request posted while the driver waits stays pending for the next
     * pass.
     */
    private int nextRequest;
    /**
     * Selects the callback AWTTrigger fires. It is reset to 0 after each trigger, so a second
     * trigger for the same step fires nothing.
     */
    private int nextCall;
    private boolean dispatch;
    private Vector calibrationListeners;

    static final short PIZ_CAL_OPEN = (short) 0x0005;
    static final short START_CALIBRATION = (short) 0x0001;
    static final short LEFT_TOUCHED = (short) 0x0002;
    static final short RIGHT_TOUCHED = (short) 0x0003;

    /**
     * Request codes, which are also sent unchanged as the driver option; for example,
     * startCalibration makes waitForDriver pass 0x4a.
     */
    static final int INIT_TOUCH = 0x49;
    static final int START = 0x4a;
    static final int WAIT_FOR_LEFT = 0x4b;
    static final int WAIT_FOR_RIGHT = 0x4c;
    static final int WAIT_FOR_RESET= 0x4d;

    /**
     * Listener events chosen by nextCall: CALL_LEFT fires expectingLeftTouch, CALL_RIGHT fires
     * expectingRightTouch, RESET fires expectingReset and COMPLETE fires calibrationCompleted.
     */
    static final int CALL_TOUCH = 1;
    static final int CALL_LEFT = 2;
    static final int CALL_RIGHT = 3;
    static final int RESET = 4;
    static final int COMPLETE = 5;

    Calibrater() {
        calibrationListeners = new Vector();
        dispatch = true;
        nextRequest = 0;
        nextCall = 0;
        new Thread(this).start();
    }

    public void run() {
        try {
            Calibrate.debugOut("Calibrator.run(): OPENING ADXPIZ0:...");
            /* Open the touch driver in calibration mode */
            fnum = Native4690.open("ADXPIZ0:", 0,
                    PIZ_CAL_OPEN);
        }
        catch (FlexosException fe) {
            // The one-argument exceptionThrown forces an IPL, and reloadAll then returns instead
            // of exiting, so run goes on into the loop.
            Calibrate.exceptionThrown(fe);
        }
        while (dispatch) {
            synchronized(this) {
                // The condition is rechecked after each wake-up and interruptions are ignored, so
                // only a posted request lets the thread proceed.
                while (nextRequest == 0) {
                    try {
                        Calibrate.debugOut("Calibrator.run(): WAITING FOR NEXT REQUEST...");
                        wait();
                    }
                    catch (InterruptedException ie) { }
                }
            }
            Calibrate.debugOut("Calibrator.run(): SWITCHING ON REQUEST");
            switch (nextRequest) {
                case START:
                    Calibrate.debugOut("Calibrator.run(): REQUEST = START");
                    try {
                        startCalibrationImpl();
                    }
                    catch (FlexosException fe) {
                        Calibrate.exceptionThrown(fe);
                    }
                    break;
                case WAIT_FOR_LEFT:
                    Calibrate.debugOut("Calibrator.run(): REQUEST = WAIT_FOR_LEFT");
                    try {
                        waitForLeftImpl();
                    }
                    catch (FlexosException fe) {
                        Calibrate.exceptionThrown(fe);
                    }
                    break;
                case WAIT_FOR_RIGHT:
                    Calibrate.debugOut("Calibrator.run(): REQUEST = WAIT_FOR_RIGHT");
                    try {
                        waitForRightImpl();
                    }
                    catch (FlexosException fe) {
                        Calibrate.exceptionThrown(fe);
                    }
                    break;
                case WAIT_FOR_RESET:
                    Calibrate.debugOut("Calibrator.run(): REQUEST = WAIT_FOR_RESET");
                    try {
                        waitForResetImpl();
                    }
                    catch (FlexosException fe) {
                        Calibrate.exceptionThrown(fe);
                    }
                    break;
            }
        }
    }

    /**
     * Clearing dispatch ends the loop the next time run checks it.
     */
    void stop() {
        dispatch = false;
        try {
            Calibrate.debugOut("Calibrator.stop(): CLOSING ADXPIZ0:");
            Native4690.close(fnum);
        }
        catch (FlexosException fe) {
            Calibrate.exceptionThrown(fe);
        }
    }

    /**
     * Each posting method overwrites nextRequest, so if two are posted before run picks one up,
     * only the later one is served.
     */
    synchronized void startCalibration() {
        nextRequest = START;
        notifyAll();
    }

    synchronized void notifyOnLeftTouch() {
        nextRequest = WAIT_FOR_LEFT;
        notifyAll();
    }

    synchronized void notifyOnRightTouch() {
        nextRequest = WAIT_FOR_RIGHT;
        notifyAll();
    }

    synchronized void notifyOnReset() {
        nextRequest = WAIT_FOR_RESET;
        notifyAll();
    }

    void startCalibrationImpl() throws FlexosException {
        waitForDriver(START);

        // nextCall is set before the trigger is queued so that the event thread reads this step's
        // value.
        nextCall = CALL_LEFT;
        SwingUtilities.invokeLater(new AWTTrigger());
    }

    void waitForLeftImpl() throws FlexosException {
        waitForDriver(WAIT_FOR_LEFT);

        nextCall = CALL_RIGHT;
        SwingUtilities.invokeLater(new AWTTrigger());
    }

    void waitForRightImpl() throws FlexosException {
        waitForDriver(WAIT_FOR_RIGHT);

        nextCall = RESET;
        SwingUtilities.invokeLater(new AWTTrigger());
    }

    void waitForResetImpl() throws FlexosException {
        waitForDriver(WAIT_FOR_RESET);

        // Pause one second before calling the listeners.
        try {
            Thread.currentThread().sleep(1000);
        }
        catch (InterruptedException ie) { }


        nextCall = COMPLETE;
        SwingUtilities.invokeLater(new AWTTrigger());
    }

    /**
     * Sends option to the driver through special with two empty buffers and gets back an event,
     * then blocks in Native4690.wait until that event occurs.
     */
    void waitForDriver(int option) throws FlexosException {
        nextRequest = 0;
        byte[] a = new byte[0];
        byte[] b = new byte[0];
        Calibrate.debugOut("Calibrator.waitForDriver(): CALLING SPECIAL, OPTION = 0x" +
                  Integer.toHexString(option));
        int event = Native4690.special((short) option, 0, fnum,
                a, a.length, b, b.length, true);
        Calibrate.debugOut("Calibrator.waitForDriver(): WAITING ON EVENT MASK...");
		Native4690.wait(event);
        Calibrate.debugOut("Calibrator.waitForDriver(): BACK FROM WAITING ON EVENT MASK");
    }

    synchronized void addCalibrationListener(CalibrationListener listener) {
        calibrationListeners.addElement(listener);
    }

    void fireLeftTouch() {
        Enumeration e = null;
        synchronized (this) {
            // A copy of the list is taken under the lock, so listeners can be added while
            // callbacks run without changing this pass.
            e = ((Vector) calibrationListeners.clone()).elements();
        }
        while (e.hasMoreElements()) {
            ((CalibrationListener) e.nextElement()).expectingLeftTouch();
        }
    }

    void fireRightTouch() {
        Enumeration e = null;
        synchronized (this) {
            e = ((Vector) calibrationListeners.clone()).elements();
        }
        while (e.hasMoreElements()) {
            ((CalibrationListener) e.nextElement()).expectingRightTouch();
        }
    }

    void fireReset() {
        Enumeration e = null;
        synchronized (this) {
            e = ((Vector) calibrationListeners.clone()).elements();
        }
        while (e.hasMoreElements()) {
            ((CalibrationListener) e.nextElement()).expectingReset();
        }
    }

    void fireComplete() {
        Enumeration e = null;
        synchronized (this) {
            e = ((Vector) calibrationListeners.clone()).elements();
        }
        while (e.hasMoreElements()) {
            ((CalibrationListener) e.nextElement()).calibrationCompleted();
        }
    }

    /**
     * Runs on the Swing event thread through invokeLater, so listener callbacks can update Swing
     * components.
     */
    class AWTTrigger implements Runnable {
        public void run() {
            switch (nextCall) {
                case CALL_LEFT:
                    fireLeftTouch();
                    break;
                case CALL_RIGHT:
                    fireRightTouch();
                    break;
                case RESET:
                    fireReset();
                    break;
                case COMPLETE:
                    fireComplete();
                    break;
            }
            nextCall = 0;
        }
    }

}
