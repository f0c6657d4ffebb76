/*
 * Builds a full-screen AWT window with two instruction lines across the top and a 200 by 200 Done
 * button near the center. Pressing Done calls Calibrate.reloadAll(false), which reloads and exits.
 * The constructor only builds the window, and the caller shows it.
 */
package com.ibm.OS4690.surepoint;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
 * Full screen window that asks the user to move the pointer and press Done.
 */
public class CursorScreen extends Window {
    
    /**
     * Constructor.
     */
    public CursorScreen(ResourceBundle bundle) {
        // A Window needs an owner frame, so a new Frame that is never shown is passed.
        super(new Frame());

        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(dim);
        Label labelA = new Label(bundle.getString("MOVE_POINTER"));
        Label labelB = new Label(bundle.getString("PRESS_DONE"));
        Font font = new Font("dialog", Font.BOLD, 14);
        Panel northPnl = new Panel();
        labelA.setFont(font);
        labelB.setFont(font);
        northPnl.setLayout(new GridLayout(2,1));

        Panel panel1 = new Panel();
        panel1.add(labelA);

        Panel panel2 = new Panel();
        panel2.add(labelB);

        northPnl.add(panel1);
        northPnl.add(panel2);
        add(northPnl, BorderLayout.NORTH);

        Button b = new Button("Done");
        b.setFont(font);
        b.addActionListener(new ActionListener() {
                // let them take the cursor Screen down
                public void actionPerformed(ActionEvent e) {
                    Calibrate.reloadAll(false);
                }
            });
        Panel centerPnl = new Panel();
        // A null layout keeps the button's fixed size and location.
        centerPnl.setLayout(null);
        centerPnl.add(b);
        b.setSize(200,200);
        // The button is centered, then raised by the top panel's height; on an 800 by 600 screen
        // with a 60-pixel panel, it sits at (300, 140).
        b.setLocation((dim.width - b.getSize().width)/2,
                      (dim.height - b.getSize().height)/2 - northPnl.getPreferredSize().height);
        add(centerPnl, BorderLayout.CENTER);
    }

}
