/*
 * Swing front end that takes a command line, working directory and environment from text fields,
 * launches the command on a background thread through the inherited run method, and streams its
 * output into a read-only text area. One button toggles between starting and stopping, choosing by
 * whether ourProc is set. The overridden callbacks set and clear ourProc and switch the button
 * label. Callbacks that touch widgets from the worker thread post their updates to the event
 * dispatch thread with invokeLater.
 */
package com.ibm.OS4690;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class ProgramRunnerUi extends ProgramRunnerEx {
    protected JTextField cmdField;
    protected JTextField dirField;
    protected JTextField envField;
    protected JCheckBox rt4690CheckBox;

    protected JTextArea outputArea;

    protected JButton startButton;

    /**
     * Set by programExecutionStarted on the worker thread, cleared by programExecutionComplete,
     * and read on the event thread to decide between start and stop.
     */
    protected Process ourProc = null;

    public ProgramRunnerUi() {
        this.setCacheOutput(false); // Don't need to cache output since we're displaying it
        this.setPrintOutput(false); // Don't need to print output since we're displaying it
    }

    public void createUI(String[] pArgs) {
        JFrame frame = new JFrame("Program Runner");
        Container con = frame.getContentPane();
        con.setLayout(new BorderLayout());
        // Closing the window ends the whole JVM, whether or not a launched process is still
        // running.
        frame.addWindowListener(new WindowAdapter() { public void windowClosing(WindowEvent we) { System.exit(0); }} );

        Container topPanel = new Container();
        topPanel.setLayout(new GridBagLayout());
        con.add(topPanel, BorderLayout.NORTH);

        Insets labelInsets = new Insets(2,2,2,2);
        // Starts at -1 so the first increment puts the command row at gridy 0.
        int row = -1; // increment at beginning of rows

        row++;
        topPanel.add(new JLabel("Command: "), newGridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, labelInsets, 0, 0));
        this.cmdField = new JTextField();
        this.cmdField.setText(createArgString(pArgs));
        // Spans columns 1 to 9. The directory field below spans only 1 to 7, leaving columns 8 and
        // 9 for the checkbox.
        topPanel.add(this.cmdField, newGridBagConstraints(1, row, 9, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, labelInsets, 0, 0));

        row++;
        topPanel.add(new JLabel("Directory: "), newGridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, labelInsets, 0, 0));
        this.dirField = new JTextField();
        topPanel.add(this.dirField, newGridBagConstraints(1, row, 7, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, labelInsets, 0, 0));

        this.rt4690CheckBox = new JCheckBox("Use Runtime4690");
        this.rt4690CheckBox.setSelected(getUseRuntime4690());
        topPanel.add(this.rt4690CheckBox, newGridBagConstraints(8, row, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, labelInsets, 0, 0));

        row++;
        topPanel.add(new JLabel("Environment: "), newGridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, labelInsets, 0, 0));
        this.envField = new JTextField();
        topPanel.add(this.envField, newGridBagConstraints(1, row, 9, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, labelInsets, 0, 0));

        this.startButton = new JButton();
        this.startButton.setText("Start");
        // Placed at column 10, row 0, three rows high with fill BOTH, so one tall button sits
        // beside all three input rows.
        topPanel.add(this.startButton, newGridBagConstraints(10,0,3,3,0,0,GridBagConstraints.CENTER, GridBagConstraints.BOTH, labelInsets, 0, 0));

        this.outputArea = new JTextArea();
        this.outputArea.setEditable(false);
        this.outputArea.setFont(new Font("courier", Font.PLAIN, 12));
        JScrollPane scrollPane = new JScrollPane(this.outputArea);
        con.add(scrollPane, BorderLayout.CENTER);

        this.outputArea.setText("ProgramRunnerUi - Starts a program in a graphical shell\n\n" +
                                "When you press the Start button (or press enter in a text field), the given\n" +
                                "program is started. Once the program command is running, you can press\n" +
                                "the button to stop the process. Any command line arguments are pre-filled\n" +
                                "into this field.\n\n" +
                                "The \"Command\" field is used to indicate the name of the program to run and\n" +
                                "its arguments. The arguments are parsed using the same rules as other 32-bit\n" +
                                "programs on 4690. Use quotes to surround parameters with blanks in them, etc.\n\n" +
                                "The \"Directory\" field indicates the current directory of the program\n" +
                                "being run. If blank, it defaults to the current directory\n\n" +
                                "The \"Environment\" field is used to specify the (complete) environment for\n" +
                                "the program. By default it inherits the current program's environment.\n\n" +
                                "If the \"Use Runtime4690\" checkbox is checked, the Runtime4690 class will be\n" +
                                "used to start the program, otherwise the JVM's Runtime class will be used\n" );

        // One shared listener means pressing Enter in any field acts like the button, including
        // stopping a running process.
        ActionListener startButtonListener = new ActionListener() { public void actionPerformed(ActionEvent ae) { startOrStopProgram(); }};
        this.cmdField.addActionListener(startButtonListener);
        this.dirField.addActionListener(startButtonListener);
        this.envField.addActionListener(startButtonListener);
        this.startButton.addActionListener(startButtonListener);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Gives a window at 80% of the screen, offset 10% on each axis so it is centred. For
        // example, a 1920x1080 screen gives location 192,108 and size 1536x864.
        frame.setLocation(screenSize.width*10/100, screenSize.height*10/100);
        frame.setSize(screenSize.width*80/100, screenSize.height*80/100);

        frame.setVisible(true);
    }

    /**
     * May be called from worker threads, so the append is posted to the event thread. Calls made
     * from one thread are appended in the order they were made.
     */
    protected void appendOutput(final String pOut) {
        final ProgramRunnerUi self = this;
        SwingUtilities.invokeLater(new Runnable() { public void run() { self.outputArea.append(pOut); }});
    }

    protected void startOrStopProgram() {
        // If we already started a process, then stop it
        if (null != this.ourProc) {
            this.appendOutput("Killing process\n");
            // ourProc stays set until programExecutionComplete clears it, so pressing again before
            // then calls destroy again rather than starting a new run.
            this.ourProc.destroy();
        } else {
            // Runs on the event thread, so the old output is cleared at once, before the appends
            // queued below.
            this.outputArea.setText("");
            final String[] args = createArgList(this.cmdField.getText().trim());
            // With an empty command nothing is launched and the button keeps its Start label.
            if (0 == args.length) this.appendOutput("No program name given...");
            else {
                String dir = this.dirField.getText().trim();
                // A blank directory becomes null, which the help text describes as using the
                // current directory.
                final String execDir = (0 == dir.length()) ? null : dir;

                ArrayList tmpEnvList = new ArrayList();
                // Entries are split on semicolons and trimmed, and StringTokenizer skips empty
                // tokens. A value containing a semicolon therefore becomes separate entries.
                StringTokenizer stRead = new StringTokenizer(this.envField.getText().trim(), ";"); // Ok ... not safe, but whatcha gonna do...
                while (stRead.hasMoreTokens()) tmpEnvList.add(stRead.nextToken().trim());
                // No entries gives null, which the help text describes as inheriting this
                // program's environment.
                final String[] env = (0 == tmpEnvList.size()) ? null : new String[tmpEnvList.size()];
                if (null != env) tmpEnvList.toArray(env);

                this.setUseRuntime4690(this.rt4690CheckBox.isSelected());

                this.appendOutput("Arguments:\n");
                // Indices below 10 get an extra space so two-digit indices line up, for example "
                // 0: " and "  10: ".
                for (int i = 0; i < args.length; ++i) this.appendOutput("  " + (i < 10 ? " " : "") + i + ": " +  args[i] + "\n");

                if (null != env && env.length > 0) {
                    this.appendOutput("Environment:\n");
                    for (int i = 0; i < env.length; ++i) this.appendOutput("  " + (i < 10 ? " " : "") + i + ": " +  env[i] + "\n");
                }

                if (null != execDir) this.appendOutput("Directory: " + execDir + "\n");

                // The button stays disabled until programExecutionStarted relabels it STOP, or
                // until programExecutionComplete resets it after a failure.
                this.startButton.setText("Starting...");
                this.startButton.setEnabled(false);
                // Running on a new thread keeps the event thread free to paint output and to
                // handle the stop press.
                new Thread(new Runnable() { public void run() { runProgram(args, env, execDir); }}).start();
            }
        }
    }

    /**
     * Any Throwable from run is passed to programExecutionComplete, so ourProc is cleared and the
     * button returns to Start instead of staying disabled.
     */
    protected void runProgram(String[] pArgs, String[] pEnv, String pDir) {
        try {
            this.run(pArgs, pEnv, pDir);  // Will call back to programExecutionStarted() and programOutputReceived() when available
        } catch (Throwable t) {
            this.programExecutionComplete(t);  // Doing this to reset the buttons
        }
    }

    protected void programOutputReceived(boolean pStderr, byte[] pData, int pOffset, int pLength) {
        // The pStderr flag is ignored, so stdout and stderr are interleaved in one area. Bytes are
        // decoded with the platform default charset.
        this.appendOutput(new String(pData, pOffset, pLength));   // TODO get encoding?
    }

    protected void programExecutionStarted(Process pProc) {
        // Storing the process here is what turns the next button press into a stop.
        this.ourProc = pProc;
        final ProgramRunnerUi self = this;
        SwingUtilities.invokeLater(new Runnable() { public void run() { self.startButton.setText("STOP");self.startButton.setEnabled(true); }});
        this.appendOutput("Process started...\n----------------------------------------------------------------\n");
    }


    /**
     * Handles three kinds of result. An Integer is shown in decimal and hex, a Throwable as its
     * stack trace, and anything else with its class name.
     */
    protected void programExecutionComplete(Object pRetVal) {
        // Cleared before the UI updates so the next press starts a new run.
        this.ourProc = null;
        final ProgramRunnerUi self = this;
        SwingUtilities.invokeLater(new Runnable() { public void run() { self.startButton.setText("Start");self.startButton.setEnabled(true); }});
        this.appendOutput("----------------------------------------------------------------\nProcess ended...\n");
        if (pRetVal instanceof Integer) {
            int rc = ((Integer)pRetVal).intValue();
            // For example, 255 prints "rc=255/0xff" and -1 prints "rc=-1/0xffffffff", since
            // toHexString treats the int as unsigned.
            this.appendOutput("rc=" + rc + "/0x" + Integer.toHexString(rc));
        } else if (pRetVal instanceof Throwable) {
            StringWriter sWriter = new StringWriter();
            PrintWriter pWriter = new PrintWriter(sWriter);
            ((Throwable)pRetVal).printStackTrace(pWriter);
            this.appendOutput("Exception running program:\n" + sWriter);
        } else {
            // A null value prints "Unknown return value (): null".
            this.appendOutput("Unknown return value (" + ((null == pRetVal) ? "" : pRetVal.getClass().getName()) + "): " + pRetVal);
        }
    }

    
    /**
     * Convenience overload with zero insets and no internal padding.
     */
    public static GridBagConstraints newGridBagConstraints(
                                          int gridx, int gridy, int gridwidth, int gridheight, 
                                          double weightx, double weighty, int anchor, int fill)  {
        return newGridBagConstraints(gridx, gridy, gridwidth, gridheight, 
                                     weightx, weighty, anchor, fill,
                                     new Insets(0, 0, 0, 0), 0, 0);
    }
    

    /**
     * Builds a fresh constraints object per call. The Insets instance is stored as given, so
     * callers such as createUI can pass one shared labelInsets.
     */
    public static GridBagConstraints newGridBagConstraints(
                                          int gridx, int gridy, int gridwidth, int gridheight, 
                                          double weightx, double weighty, int anchor, int fill, 
                                          Insets insets, int ipadx, int ipady)  {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.gridwidth = gridwidth;
        gbc.gridheight = gridheight;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        gbc.anchor = anchor;
        gbc.fill = fill;
        gbc.insets = insets;
        gbc.ipadx = ipadx;
        gbc.ipady = ipady;
        return gbc;
    }
    

    // ------- MAIN -------

    public static void main(String[] pArgs) {
        // The constructor turns off output caching and printing before the window is built from
        // the command-line arguments.
        new ProgramRunnerUi().createUI(pArgs);
    }


}
