package com.lanretro.itools.frameworks.wizard;

/**
 * A <code>WizardPage</code> that can give a summary of its choices: a <code>Summary</code>,
 * shown by <code>SummaryPanel</code>, and a <code>WizardSummary</code> of key and value items,
 * shown by <code>WizardSummaryPanel</code>. Either may be null when the page has none.
 *
 * @see WizardController#getSummary
 * @see WizardController#getWizardSummary
 */
public interface WizardSummaryPage extends WizardPage {

	public Summary getSummary();

	public WizardSummary getWizardSummary();
}
