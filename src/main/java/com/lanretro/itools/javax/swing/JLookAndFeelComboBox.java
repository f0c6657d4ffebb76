/*
 * Combo box that lists the installed look-and-feels by name and switches the application's
 * look-and-feel when the user picks one. Items are added in the order of
 * UIManager.getInstalledLookAndFeels, so a selected index maps straight back into that array.
 * After a switch the component queues itself, and run refreshes the tree under the outermost root
 * pane.
 */
package com.lanretro.itools.javax.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class JLookAndFeelComboBox extends JComboBox implements ActionListener, Runnable {
  public JLookAndFeelComboBox() {
		super();

		setupInitialValues();
		refelectCurrentUI();
		// The listener is added last so that the setSelectedIndex call in refelectCurrentUI does
		// not trigger a look-and-feel change during construction.
		addActionListener(this);
  }
  public void actionPerformed(ActionEvent e) {
		// At design time, selecting an entry changes nothing.
		if ( Beans.isDesignTime() )
			return;

		int selectedIndex = getSelectedIndex();
		UIManager.LookAndFeelInfo[] uiInfos = UIManager.getInstalledLookAndFeels();
		try {
	  	UIManager.setLookAndFeel(uiInfos[selectedIndex].getClassName());
		} catch (Exception ex) {
			ex.printStackTrace();
			//reset to current look and feel
			refelectCurrentUI();
		}
		//update UI for the current containment
		SwingUtilities.invokeLater(this);
  }
	
	protected void refelectCurrentUI() {
		String uiName = UIManager.getLookAndFeel().getName();

		UIManager.LookAndFeelInfo[] uiInfos = UIManager.getInstalledLookAndFeels();
		for (int i = 0; i < uiInfos.length; i++) {
			if (uiInfos[i].getName().equals(uiName)) {
				setSelectedIndex(i);
				break;
			}
		}
	}

  public void run() {
		//Find the outermost rootPane and update its UI
		Component root = SwingUtilities.getRootPane(this);
		if (root != null)
		{
			Component temp = null;
			// Climbs through nested root panes, for example one inside another window's content,
			// and stops when no further root pane is found or the same one comes back.
			while (true && root.getParent() != null) {
				temp = SwingUtilities.getRootPane(root.getParent());
				if (temp == null || temp == root)
					break;
				root = temp;
			}
			//Update all the components UI under this root pane
			SwingUtilities.updateComponentTreeUI(root);
		}
  }
	protected void setupInitialValues() {
		UIManager.LookAndFeelInfo[] uiInfos = UIManager.getInstalledLookAndFeels();

		int numInfos = uiInfos.length;
		for (int i = 0; i < numInfos; ++i)
		{
			addItem(uiInfos[i].getName());
		}
	}

}
