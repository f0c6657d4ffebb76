/*
 * Shows a full-screen window with two stacked buttons, one for the cursor test and one for
 * calibration, and returns which one the user pressed. getType_2 shows the window and blocks on
 * lock until a button's action listener stores its choice in type and calls notifyAll. It then
 * hides the window and resets type, so the same screen can be asked again.
 */
package com.ibm.OS4690.surepoint;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;

public class CalibrationTypeScreen extends Window
{
  public static final int TYPE_UNKNOWN = -1;
  public static final int TYPE_CURSOR = 1;
  public static final int TYPE_CALIBRATE = 2;
  /**
   * Holds the pending choice, with TYPE_UNKNOWN meaning none yet. The listeners write it and the
   * getType_2 caller reads it, both while holding lock.
   */
  private int type = TYPE_UNKNOWN;
  private Object lock = new Object();
  private JLabel lblCalibrate;
  private JLabel lblIPL;

  public CalibrationTypeScreen(ResourceBundle bundle)
  {
    // A Window needs an owner, so a new Frame is created to act as one.
    super(new Frame());
    setSize(Toolkit.getDefaultToolkit().getScreenSize());
    // Two rows and one column stack the buttons, so each button fills half the screen height.
    setLayout(new GridLayout(2,1));
    JButton btnCursor = new JButton(bundle.getString("TYPE_CURSOR"));
    JButton btnCalibrate = new JButton();
    lblCalibrate = new JLabel(bundle.getString("TYPE_TOUCH"));
    lblIPL = new JLabel(bundle.getString("IPL"));
    Font font = new Font("dialog", Font.BOLD, 20);
    btnCursor.setFont(font);
    lblCalibrate.setFont(font);
    lblCalibrate.setForeground(Color.black);
    lblIPL.setFont(new Font("dialog", Font.PLAIN, 14));
    lblIPL.setForeground(Color.black);
    // The two labels are placed by BtnCalibrateLayout, which ignores the BorderLayout constraints
    // because its addLayoutComponent does nothing.
    btnCalibrate.setLayout(new BtnCalibrateLayout());
    btnCalibrate.add(lblCalibrate, BorderLayout.CENTER);
    btnCalibrate.add(lblIPL, BorderLayout.SOUTH);
    add(btnCursor);
    add(btnCalibrate);

    btnCursor.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        synchronized(lock)
        {
          type = TYPE_CURSOR;
          // Wakes the thread waiting in getType_2.
          lock.notifyAll();
        }
      }
    });

    btnCalibrate.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        synchronized(lock)
        {
          type = TYPE_CALIBRATE;
          lock.notifyAll();
        }
      }
    });
  }

  /**
   * Shows the screen and blocks until the user has chosen a type.
   */
  public int getType_2()
  {
    // The wait below ends only when a button's listener runs, so calling this from the AWT event
    // thread would block those same listeners.
    show();
    synchronized(lock)
    {
      // The loop checks type again after every wake-up. An interrupt is only printed, and waiting
      // then continues.
      while(type == TYPE_UNKNOWN)
      {
        try
        {
          lock.wait();
        }
        catch(InterruptedException e)
        {
          e.printStackTrace();
        }
      }
    }
    hide();
    int t = type;
    // Resetting type makes the next call wait for a new press.
    type = TYPE_UNKNOWN;
    return t;
  }

  private class BtnCalibrateLayout implements LayoutManager
  {
    /**
     * Returns a 1x1 size because the button's real size comes from the GridLayout cell.
     */
    public Dimension minimumLayoutSize(Container container)
    {
      return new Dimension(1,1);
    }

    public void addLayoutComponent(String s, Component c){}

    public void removeLayoutComponent(Component c){}

    public Dimension preferredLayoutSize(Container container)
    {
      return minimumLayoutSize(container);
    }

    /**
     * Centers lblCalibrate at its preferred size and puts lblIPL directly below it, also centered
     * across. For example, in an 800x300 button with a 300x24 label, lblCalibrate goes to
     * (250,138). A 340x18 lblIPL then goes to (230,162).
     */
    public void layoutContainer(Container container)
    {
      Dimension ds = container.getSize();
      Dimension dCalibrate = lblCalibrate.getPreferredSize();
      Dimension dIPL = lblIPL.getPreferredSize();
      lblCalibrate.setSize(dCalibrate);
      lblIPL.setSize(dIPL);
      lblCalibrate.setLocation((ds.width - dCalibrate.width) / 2,
        (ds.height - dCalibrate.height) / 2);
      lblIPL.setLocation((ds.width - dIPL.width) / 2,
        lblCalibrate.getY() + dCalibrate.height);
    }
  }
}
