package com.lanretro.itools.frameworks.wizard;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The choices of one wizard page as a list of key and value items, in the order added.
 *
 * @see WizardSummaryPage
 * @see WizardSummaryPanel
 */
public class WizardSummary {

	protected Vector items = new Vector();

	public WizardSummary() {
	}

	public void addSummaryItem(String key, String value) {
		items.addElement(new Item(key, value));
	}

	/**
	 * @return an Enumeration of <code>WizardSummary.Item</code>.
	 */
	public Enumeration getSummaryItems() {
		return items.elements();
	}

	/**
	 * One choice: what was chosen (the key) and the choice (the value).
	 */
	public static class Item {
		protected String key;
		protected String value;

		public Item(String key, String value) {
			this.key = key;
			this.value = value;
		}

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
	}
}
