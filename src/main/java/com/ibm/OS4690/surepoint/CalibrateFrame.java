package com.ibm.OS4690.surepoint;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Full-screen frame of the touch calibration. It starts Calibrater, which opens the touch driver
 * in calibration mode, then shows the lower-left target and the upper-right target in turn: a
 * touch of the target shown hands the driver its step. While the driver resets the screen asks not
 * to be touched; when the calibration is complete the driver is closed and the system re-IPLed
 * (Calibrate.reloadAll).
 */
public class CalibrateFrame extends JFrame implements CalibrationListener {
    /** Distance of each target's centre from the two edges of its corner. */
    static final int TARGET_INSET = 50;
    private static final int TARGET_RADIUS = 20;

    private static final int NO_TARGET = 0;
    private static final int LEFT_TARGET = 1;
    private static final int RIGHT_TARGET = 2;

    private ResourceBundle bundle;
    private Calibrater calibrater;
    private TargetPanel panel;
    private String message;
    private int target;

    public CalibrateFrame(ResourceBundle bundle) {
        super(bundle.getString("TITLE"));
        this.bundle = bundle;
        message = bundle.getString("DONT_TOUCH");
        target = NO_TARGET;

        setUndecorated(true);
        setLocation(0, 0);
        setSize(Toolkit.getDefaultToolkit().getScreenSize());
        panel = new TargetPanel();
        setContentPane(panel);
        panel.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                touched();
            }
        });
        setVisible(true);

        calibrater = new Calibrater();
        calibrater.addCalibrationListener(this);
        calibrater.startCalibration();
    }

    /** A touch while a target is shown is that target's touch; at other times it is ignored. */
    private void touched() {
        switch (target) {
            case LEFT_TARGET:
                prompt(NO_TARGET, "DONT_TOUCH");
                calibrater.notifyOnLeftTouch();
                break;
            case RIGHT_TARGET:
                prompt(NO_TARGET, "DONT_TOUCH");
                calibrater.notifyOnRightTouch();
                break;
        }
    }

    private void prompt(int newTarget, String key) {
        target = newTarget;
        message = bundle.getString(key);
        Calibrate.debugOut("CalibrateFrame: " + message);
        panel.repaint();
    }

    public void expectingLeftTouch() {
        prompt(LEFT_TARGET, "CLICK_LEFT");
    }

    public void expectingRightTouch() {
        prompt(RIGHT_TARGET, "CLICK_RIGHT");
    }

    public void expectingReset() {
        prompt(NO_TARGET, "DONT_TOUCH");
        calibrater.notifyOnReset();
    }

    public void calibrationCompleted() {
        prompt(NO_TARGET, "CALIBRATION_COMP");
        // Painted now: the reload below may take the system down before a later repaint.
        panel.paintImmediately(0, 0, panel.getWidth(), panel.getHeight());
        calibrater.stop();
        Calibrate.reloadAll(true);
    }

    private class TargetPanel extends JPanel {
        protected void paintComponent(Graphics g) {
            int w = getWidth();
            int h = getHeight();
            g.setColor(Color.white);
            g.fillRect(0, 0, w, h);

            g.setColor(Color.black);
            g.setFont(new Font("dialog", Font.BOLD, 20));
            FontMetrics fm = g.getFontMetrics();
            g.drawString(message, (w - fm.stringWidth(message)) / 2, (h + fm.getAscent()) / 2);

            if (target == LEFT_TARGET) {
                drawTarget(g, TARGET_INSET, h - 1 - TARGET_INSET);
            } else if (target == RIGHT_TARGET) {
                drawTarget(g, w - 1 - TARGET_INSET, TARGET_INSET);
            }
        }

        private void drawTarget(Graphics g, int x, int y) {
            int r = TARGET_RADIUS;
            g.setColor(Color.red);
            g.drawOval(x - r, y - r, 2 * r, 2 * r);
            g.fillOval(x - r / 4, y - r / 4, r / 2, r / 2);
            g.drawLine(x - r - 10, y, x + r + 10, y);
            g.drawLine(x, y - r - 10, x, y + r + 10);
        }
    }
}
