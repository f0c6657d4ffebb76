/*
 * Builds a GridBagConstraints with every field set in one constructor call.
 */
package com.lanretro.itools.awt;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * GridBagConstraints set in one call with all eleven values.
 */
public class GridBagConstraintsD extends GridBagConstraints {

	public GridBagConstraintsD(int gridx, int gridy, int gridwidth, int gridheight,
			double weightx, double weighty, int anchor, int fill,
			Insets insets, int ipadx, int ipady) {
		// Each value passes to the full superclass constructor in the same order, unchecked and
		// unchanged here.
		super(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill,
				insets, ipadx, ipady);
	}
}
