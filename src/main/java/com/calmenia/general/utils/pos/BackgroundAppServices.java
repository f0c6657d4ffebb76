/*
 * Starts a named background application through ControllerApplicationServices, from the command
 * line or from code. main reads the task name, message and priority and calls the three-argument
 * overload, which passes no parameters. The four-argument form turns the parameter string into
 * bytes and makes the call, printing progress before and after.
 */
package com.calmenia.general.utils.pos;

import com.ibm.OS4690.ControllerApplicationServices;
import com.ibm.OS4690.FlexosException;

public class BackgroundAppServices {

    public static void main(String[] args) {
        final String taskName_ = args[0];
        final String taskMsg_ = args[1];
        // The priority is narrowed to short, so values beyond short range wrap; missing arguments
        // throw before the try block.
        final short priority_ = (short) Integer.parseInt(args[2]);

        System.out.println("Tratando de arrancar " + taskName_);
        try {
            startBackgroundApplication(taskName_, taskMsg_, priority_);
            System.out.println("Tarea arrancada OK");
        } catch (FlexosException e) {
            e.printStackTrace();
        }

    }
    public static void startBackgroundApplication(String taskName, String parameters, String taskMsg, short priority) throws FlexosException {
        byte[] bParam_ = null;
        System.out.println("trying to start " + taskName + "...");
        // Null or blank parameters become an empty array; otherwise the platform default charset
        // encodes them.
        if (parameters == null || parameters.trim().equals("")) {
            bParam_ = new byte[0];
        } else {
            bParam_ = parameters.getBytes();
        }
        ControllerApplicationServices.startBackgroundApplication(taskName, bParam_, taskMsg, priority);
        System.out.println("task started ok");
    }

    public static void startBackgroundApplication(String taskName, String taskMsg, short priority) throws FlexosException {
        startBackgroundApplication(taskName, null, taskMsg, priority);
    }
}
