/*
 * Shows a full-screen black window with a blinking countdown, and its constructor blocks until the
 * user presses anywhere on the window or the count runs out. A CountDownThread updates the count
 * label while the constructor waits on actionSync. A press sets the thread's stop flag and records
 * START_CALIBRATION; a thread that runs out records QUIT_CALIBRATION. On start the window is
 * disposed and the constructor returns; on quit Calibrate.reloadAll(false) is called, which exits.
 */
package com.ibm.OS4690.surepoint;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * Countdown screen displays a message for when a user can begin calibration.
 * <br>
 * A touch before the countdown ends starts calibration; otherwise the system is reloaded.
 */
public class CountDownScreen extends JWindow {
    private ResourceBundle bundle;
    private JLabel lblTouchMsg;
    private JLabel lblNoTouch;
    private JLabel lblCountDown;
    private CountDownThread countDownThread;
    private Object actionSync;
    /**
     * Guarded by actionSync and set either by a press or by the countdown ending.
     */
    private int action;

    private static final int AWAITING_ACTION    = 0;
    private static final int QUIT_CALIBRATION   = 1;
    private static final int START_CALIBRATION  = 2;

    /**
     * Starting count. The label counts from 20 down to 0, which is 21 ticks of about one second
     * each.
     */
    public static final int COUNTDOWN_TIME = 20;

    public CountDownScreen(ResourceBundle b) {
        bundle = b;
        action = AWAITING_ACTION;
        actionSync = new Object();

        JPanel p = new JPanel();
        p.setBackground(Color.black);
        // A null layout keeps the sizes and locations set in layoutLabels.
        p.setLayout(null);
        this.setLocation(0,0);
        this.setSize(Toolkit.getDefaultToolkit().getScreenSize());

        this.setContentPane(p);
        initLabels(p);
        // Created after initLabels, because its constructor registers on the label fields, which
        // are still null before that call.
        new TouchListener(p);
        this.setVisible(true);

        countDownThread = new CountDownThread(lblCountDown, COUNTDOWN_TIME);
        countDownThread.start();

        synchronized(actionSync) {
            // The condition is rechecked after each wake-up, so only a recorded action ends the
            // wait.
            while (action == AWAITING_ACTION) {
                try {
                    actionSync.wait();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            switch (action) {

                case START_CALIBRATION:
                    dispose();
                    break;

                case QUIT_CALIBRATION:
                default:
                    Calibrate.reloadAll(false);
            }
        }
    }

    private void initLabels(Container c) {
        lblTouchMsg = new JLabel(bundle.getString("TOUCH_TO_START"));
        lblTouchMsg.setForeground(Color.white);
        lblTouchMsg.setFont(new Font("monospaced", Font.BOLD, 18));
        lblTouchMsg.setSize(lblTouchMsg.getPreferredSize());

        lblNoTouch = new JLabel(bundle.getString("END_IF_NO_TOUCH"));
        lblNoTouch.setFont(new Font("dialog", Font.PLAIN, 14));
        lblNoTouch.setForeground(Color.white);
        lblNoTouch.setSize(lblNoTouch.getPreferredSize());

        lblCountDown = new JLabel(Integer.toString(COUNTDOWN_TIME));
        lblCountDown.setFont(new Font("monospaced", Font.BOLD, 25));
        lblCountDown.setSize(lblCountDown.getPreferredSize());
        lblCountDown.setForeground(Color.red);

        layoutLabels(c);
    }

    private void layoutLabels(Container c) {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        Dimension lblSize = lblTouchMsg.getSize();
        // Centers the label horizontally one label height from the top; for a screen 800 wide and
        // a label 300 wide, x is (800 - 300) / 2 = 250.
        lblTouchMsg.setLocation((screenSize.width - lblSize.width) /2, lblSize.height);
        c.add(lblTouchMsg);

        lblSize = lblNoTouch.getSize();
        lblNoTouch.setLocation((screenSize.width - lblSize.width) /2, 3*(lblTouchMsg.getSize().height));
        c.add(lblNoTouch);

        lblSize = lblCountDown.getSize();
        // Placed below lblNoTouch, with a gap equal to the countdown label's own height.
        lblCountDown.setLocation((screenSize.width - lblSize.width) /2, lblNoTouch.getSize().height + lblNoTouch.getLocation().y + lblSize.height);
        c.add(lblCountDown);
    }

    private class TouchListener extends MouseAdapter {
        public TouchListener(Container c) {
            c.addMouseListener(this);
            lblTouchMsg.addMouseListener(this);
            lblNoTouch.addMouseListener(this);
            lblCountDown.addMouseListener(this);
        }

        public void mousePressed(MouseEvent e) {
            synchronized(actionSync) {
                // The flag is set while actionSync is held, so the thread's final check, also made
                // under actionSync, sees it and leaves START_CALIBRATION in place.
                countDownThread.setStopFlag();
                action = START_CALIBRATION;
                actionSync.notifyAll();
            }
        }
    }

    private class CountDownThread extends Thread {
        JLabel lblTarget;
        boolean stopFlag;
        int timeLeft;

        public CountDownThread(JLabel label, int start) {
            lblTarget = label;
            timeLeft = start;
            stopFlag = false;
        }

        public void setStopFlag() {
            // notifyAll ends the timed wait early, so the loop stops without finishing the current
            // second.
            synchronized(this) {
                stopFlag = true;
                this.notifyAll();
            }
        }

        public void run() {
            synchronized(this) {
                while (!stopFlag && timeLeft >= 0) {
                    lblTarget.setText(Integer.toString(timeLeft));

                    try {
                        lblTarget.setVisible(true);
                        // A timed wait rather than sleep lets setStopFlag cut it short. The 800 ms
                        // shown plus 200 ms hidden make each tick one second.
                        this.wait(800);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    try {
                        lblTarget.setVisible(false);
                        this.wait(200);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    --timeLeft;
                }
            }

            // The thread's own monitor is released before actionSync is taken, so a press that
            // holds actionSync while calling setStopFlag cannot deadlock with it.
            synchronized(actionSync) {
                if (!stopFlag) {
                    action = QUIT_CALIBRATION;
                    actionSync.notifyAll();
                }
            }
        }
    }
}
