package com.lanretro.itools.frameworks.wizard;

import javax.swing.JPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.util.Vector;

/**
 * Instance of <code>WizardPage</code> that is also a <code>JPanel</code>.
 */
public class WizardPanel extends JPanel implements WizardPage, WizardSummaryPage {
	/**
	 * The <code>WizardController</code> currently servicing this page.
     */
	protected WizardController controller;

	/**
	 * Creates a new WizardPanel without a controller.
	 */
	protected WizardPanel() {
	}

	/**
	 * Creates a new WizardPanel.
	 * Saves the controller for the <code>WizardPage</code> aspects of this panel.
	 * @param controller Controller currently servicing this panel.
	 */
	protected WizardPanel(WizardController controller) {
		// Replaced whenever a controller's addPanel calls setWizardController.
		this.controller = controller;
	}

    /*
     * Default cancel does nothing.
     */
    public void cancel() {
    }
    
	/*
	 * Default entering does nothing.
	 */
	public void entering() {
	}


	/*
	 * Default finish does nothing.
	 */
	public void finish() {
	}

	/*
	 * Default exiting always allows the panel to be left.
	 */
	public boolean exiting() {
	    // The default never vetoes, so Next, Cancel and Finish always proceed past this page.
	    return true;
	}
	/**
	 * Get all contained components, including subcomponents.
	 * @param container panel within which we want all components including subcomponents.
	 * @return array of components, or null if there are none.
	 */
	private synchronized Component[] getAllComponents(Container container) {
		Vector components = new Vector();
		Component	container_components[] = null;
		Component	current_components[] = null;
		Component   component = null;
		Container	current_container = null;
		int			components_index = 0;

		// A null container gives null, not an empty array.
		if (container == null) {
			return container_components;
		}

		//
		// Walk the collected components in order, expanding each container
		// found past the current position.
		//
		components_index = -1;
		current_container = container;
		while (current_container != null) {
			current_components = current_container.getComponents();
			if (current_components != null) {
				for (int i=0; i < current_components.length; i++) {
					components.addElement(current_components[i]);
				}
			}
			// The index starts at -1, so after the first fill it lands on 0, the first child. The
			// top container itself is never in the result.
			components_index++;

			current_container = null;
			// The list doubles as a queue. The scan resumes after the last expanded entry, appends
			// the next Container's children, and visits every descendant once. Swing components
			// are Containers, so nearly every entry gets expanded.
			for (; components_index < components.size(); components_index++) {
				component = (Component)components.elementAt(components_index);
				if (component instanceof Container) {
					current_container = (Container)component;
					break;
				}
			}
		}

		// An empty result comes back as null, not as a zero-length array.
		if (components.size() > 0) {
			container_components = new Component[components.size()];
			components.copyInto(container_components);
		}

		return container_components;
	}
	
	/**
	 * Returns null.
	 */
	public Object getData(String data) {
		return null;
	}
	
	/**
	 * Default title for this page is null, i.e., has no title.
	 * Hence, the controller should not change the Wizard's title if given this result.
     * 
     * @return Description of this panel's contents (its title).
	 */
	public String getPanelTitle() {
		return null;
	}
	/**
	 * Returns null indicating that no summary is available.
	 *
	 * @return Summary for this page (null if no summary).
	 */
	public Summary getSummary() {
	    return null;
	}
	/**
	 * Returns the <code>WizardController</code> that is currently
	 * servicing this <code>WizardPage</code>.
	 *
	 * @return The <code>WizardController</code> assigned to this <code>WizardPage</code>.
	 */
	public WizardController getWizardController() {
		return controller;
	}

	public WizardSummary getWizardSummary() {
		return null;
	}

	/**
	 * Set all components in the container to the supplied cursor.
	 * @param container panel within which we want all components including subcomponents.
	 * @param cursor cursor to be assigned to each component.
	 */
	private void setAllContainedCursors(Container container, Cursor cursor) {
		// Reaches descendants only; the caller sets the container's own cursor.
		Component contained_components_map[] = getAllComponents(container);

		for (int i=0; i < contained_components_map.length; i++) {
			contained_components_map[i].setCursor(cursor);
		}
	}
	/**
	 * Set all known cursors (components and wizard) to the supplied cursor.
	 * @param cursor to be set onto each component and the wizard
	 */
	public synchronized void setAllCursors( Cursor cursor) {
		Wizard wizard = null;
		Component wizard_parent = null;

		// With no controller, or a controller without a wizard, no cursor changes.
		if (controller != null) {
			wizard = controller.getWizard();
		}
		if (wizard == null) {
			return;
		}

		wizard.setCursor(cursor);
		setAllContainedCursors(wizard, cursor);

		//
		// We also handle the case where the parent is not null and contains the panels
		//
		wizard_parent = wizard.getParentFrame();
		// The frame is set too, so the cursor shows over the frame itself and not only over the
		// wizard.
		if (wizard_parent != null) {
			wizard_parent.setCursor(cursor);
		}
	}
	
	/*
	 * Arranges for a controller to point to this wizard panel.
	 * 
	 * @param controller Controller currently servicing this panel.
	 */
	public void setWizardController(WizardController controller) {
		this.controller = controller;
	}

}
