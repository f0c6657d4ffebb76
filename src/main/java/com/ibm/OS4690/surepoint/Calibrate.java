/*
 * Starts the touchscreen calibration flow and owns the reload-and-exit path used when it ends or
 * fails. main may turn on debug logging, then shows the countdown window, whose constructor
 * returns only after a touch. It then reads the chosen calibration type and opens the matching
 * screen. reloadAll first tries a request on the PI:ADXUPLQ queue and falls back to two ADXSERVE
 * requests, then exits unless an IPL was forced. The debug flag, the log writers and the resource
 * bundle are static, and every class that calls debugOut, debugErr or reloadAll shares them.
 */
package com.ibm.OS4690.surepoint;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ResourceBundle;

/**
 * Entry point of the SurePoint touchscreen calibration application.
 * <br>
 * After the countdown screen, the user picks the calibration type. One type shows the cursor
 * screen; the other opens the calibration frame. When done, the system is reloaded, either
 * through a request written to the PI:ADXUPLQ queue or, if that fails or an IPL is forced,
 * through requests to ADXSERVE.
 */
public class Calibrate {
    /**
     * With autoflush on, each println is written through at once, so log lines are not lost when
     * reloadAll ends the process with System.exit.
     */
    private static final boolean AUTOFLUSH = true;
    private static final String DEBUG_OUT = "c:\\java\\calib.out";
    private static final String DEBUG_ERR = "c:\\java\\calib.err";
    /**
     * Set only by initDebug; while it is false, out and err stay null and debugOut and debugErr
     * print nothing.
     */
    private static boolean debug;
    private static PrintWriter out;
    private static PrintWriter err;
    private static ResourceBundle bundle =
        ResourceBundle.getBundle("com.ibm.OS4690.surepoint.CalibrateResourceBundle");
    private static CalibrateFrame calibrateFrame;

    /**
     * Only the first argument is checked. Log files are tried in three steps: first the c:\java
     * paths, then the same paths behind an "r::" prefix, and last the process's own standard
     * output and error, with a warning.
     */
    private static void initDebug(String[] args) {
        if ((args.length > 0) && args[0].equals("-d")) {
            debug = true;
            try {
                out = new PrintWriter(new BufferedWriter(new FileWriter(DEBUG_OUT)), AUTOFLUSH);
                err = new PrintWriter(new BufferedWriter(new FileWriter(DEBUG_ERR)), AUTOFLUSH);
            }
            catch (Exception e) {
                // Reached if either file fails, so both writers are reopened under the prefixed
                // paths even when the first one had opened.
                try {
                    out = new PrintWriter(new BufferedWriter(new FileWriter( "r::" + DEBUG_OUT)), AUTOFLUSH);
                    err = new PrintWriter(new BufferedWriter(new FileWriter( "r::" + DEBUG_ERR)), AUTOFLUSH);
                }
                catch (Exception e1) {
                    out = new PrintWriter(new OutputStreamWriter(System.out), AUTOFLUSH);
                    err = new PrintWriter(new OutputStreamWriter(System.err), AUTOFLUSH);
                    System.err.println("REDIRECTION FAILED!!! CANNOT WRITE TO "
                                   + DEBUG_OUT + " OR r::" + DEBUG_OUT);
                }
            }
        } else {
            debug = false;
        }
    }

    protected static void debugOut(String s) {
        if (debug) {
            out.println(s);
        }
    }

    protected static void debugErr(String s) {
        if (debug) {
            err.println(s);
        }
    }

    public static void main(String[] args) {
        try {
            initDebug(args);
            // The countdown constructor blocks, and if no touch comes in time it calls
            // reloadAll(false), which exits, so the lines below run only after a touch.
            new CountDownScreen(bundle);
            CalibrationTypeScreen scrnCalibType = new CalibrationTypeScreen(bundle);
            int type = scrnCalibType.getType_2();
            // Type 1 shows the cursor screen and type 2 builds the calibration frame; any other
            // value reloads and exits.
            switch (type) {
                case 1:
                    new CursorScreen(bundle).show();
                    break;
                case 2:
                    calibrateFrame = new CalibrateFrame(bundle);
                    break;
                default:
                    System.err.println("Invalid type from CalibrationTypeScreen: " + type);
                    reloadAll(false);
                    break;
            }
        }
        catch (Exception e) {
            // Failures in this flow try the queue path first rather than forcing an IPL.
            exceptionThrown(e, false);
        }
    }

    /**
     * Sends one ADXSERVE request with empty buffers and returns 0 on success or the driver's
     * return code; the callers here ignore it.
     */
    private static int adxserveRequest(int handle, int code) {
        int returnCode = 0;
        try {
            byte[] a = new byte[0];
            Native4690.adxservSpecial(handle, (short) code,
                                a, 0, (short)0, a, 0);
        }
        catch (FlexosException fe) {
            returnCode = fe.getReturnCode();
        }
        return returnCode;
    }

    public static void reloadAll(boolean forceIPL) {
        String message = bundle.getString((forceIPL) ? "REIPLING" : "RELOADING");

        if (null == message) {
            message = "reloadAll(forceIPL=" + forceIPL + ")";
        }
        // For example, a reload that is not forced prints a blank line, then the class name, a
        // colon and the RELOADING text from the bundle.
        message = "\n" + Calibrate.class.getName() + ": " + message;

        System.out.println(message); // always display message on standard output
        System.err.println(message); // always display message on standard error

        // A FlexosException from the ADXSERVE path is swallowed here, and the finally block still
        // decides whether to exit.
        try {

            byte[] a = new byte[0];
            boolean error = false;
            if (! forceIPL) {

                // Write the reload request to the PI:ADXUPLQ queue:
                //   05 0b 00 09 00
                int queueHandle = 0;

                try {
                    queueHandle = Native4690.open("PI:ADXUPLQ", 28);
                    byte[] msg = new byte[5];
                    // The first byte holds the message length, 5.
                    msg[0] = (byte)msg.length;
                    msg[1] = (byte)0x0b;
                    msg[2] = (byte)0x00;
                    msg[3] = (byte)0x09;
                    msg[4] = (byte)0x00;
                    Native4690.write(0, queueHandle, msg, msg.length, 0, (short) 128);
                    Native4690.close(queueHandle);
                } catch (FlexosException fe) {
                   // Any failure on the queue path sets error so that the ADXSERVE path runs
                   // below. A nonzero handle means the open worked, so the handle is closed, and a
                   // second failure is ignored.
                   error = true;
                   if (queueHandle != 0) {
                       try {
                           Native4690.close(queueHandle);
                       } catch (FlexosException fe2) {
                       }
                   }
                }
            }
            if (forceIPL || error) {
               // Use the ADXSERVE pseudo device:
               // adxservSpecial and send 0x35 and 0x33
               int queueHandle = Native4690.open("ADXSERVE:", 16);
               // Both requests go out in this order on the same handle, and their return codes are
               // not checked.
               adxserveRequest(queueHandle, 0x35);
               adxserveRequest(queueHandle, 0x33);
               Native4690.close(queueHandle);
            }
        }
        catch (FlexosException fe) {
        }
        finally {
          // Exit unless an IPL was forced
          if (! forceIPL) {
              System.exit(0);
          }
        }
    }

    /**
     * The one-argument form forces an IPL, so reloadAll returns to the caller without exiting.
     */
    static void exceptionThrown(Exception e) {
        exceptionThrown(e, true);
    }

    static void exceptionThrown(Exception e, boolean forceIPL) {
        debugOut("Calibrate.exceptionThrown: " + e);
        reloadAll(forceIPL);
    }
}
