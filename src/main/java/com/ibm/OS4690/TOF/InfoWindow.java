/*
 * Shows a message in a top-level AWT frame, with a centered label above a single OK button.
 * Clicking OK only hides the frame; it is not disposed. The constructor builds and packs the
 * window but does not show it, so the caller must call setVisible(true).
 */
package com.ibm.OS4690.TOF;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class InfoWindow extends Frame implements ActionListener
{
    Button okButton = new Button (TOFResourceUtil.getString("ok"));

    public InfoWindow (String title, String message)
    {
        super(title);
        okButton.addActionListener(this);
        setLayout (new BorderLayout(15,15));
        Label theMessage = new Label (message);
        add ("Center", theMessage);
        Panel buttons = new Panel ();
        buttons.setLayout (new FlowLayout (FlowLayout.CENTER, 15,15));
        buttons.add(okButton);
        add ("South", buttons);
        pack();
    }


    public void actionPerformed (ActionEvent e)
    {
        if ((e.getSource()) == okButton)
            setVisible (false);
    }
}
