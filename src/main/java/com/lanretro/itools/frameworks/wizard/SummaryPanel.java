/*
 * A wizard page that lists the summaries collected by the controller. The constructor builds a
 * description label above a scrollable one-column grid. On each entering() call, the page asks
 * controller.getSummary() for a Vector of Summary objects. It then clears the grid and the
 * summaryElements mirror and adds one component per summary in the vector's order. Finally it
 * disables Next and re-lays out the page. The description and the title come from one static
 * resource bundle shared by every instance.
 */
package com.lanretro.itools.frameworks.wizard;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 *  <p>
 *  This is the concrete implementation of a sample summary panel in a wizard.
 *  The user will see the summaries collected by the wizard controller.
 */

public class SummaryPanel extends WizardPanel {

    /**
     * Created once when the class loads, using the default locale, and shared by all SummaryPanel
     * instances.
     */
    private static WizardResourceBundle summaryPanelResource = new WizardResourceBundle(
            "com.lanretro.itools.frameworks.wizard.WizardResource",
            Locale.getDefault());

    private JPanel westPanel;
    private JPanel centerPanel;
    private BorderPanel insetSummaryPanel;
    private BorderPanel insetDescriptionPanel;
    private JPanel summaryContainerPanel;
    private JScrollPane scroller;

    private String summaryCaption;
    private String summaryDescription =
    new String(summaryPanelResource.getResourceString("SP_Description"));
    private JLabel summaryCaptionLabel;
    private JLabel summaryDescriptionLabel;

    /**
     * Mirrors the components currently placed in summaryContainerPanel. It is created lazily on
     * the first addSummary call, so it stays null until entering() has shown at least one summary.
     */
    private Vector summaryElements;

    private static final int SUMMARY_WIDTH = 550;

    /**
     * A summary with a component shows that component. A summary with only text gets a new
     * JTextArea. A summary with neither adds nothing. Example: a Summary built with both a
     * component and a string shows only the component, because getPreferredSummary returns
     * NO_PREFERENCE.
     */
    private void addSummary(Summary summary) {
        if (summaryElements == null) {
            summaryElements = new Vector();
        }

        if (summary.hasPanelSummary() &&
        (summary.getPreferredSummary() == Summary.PANEL_SUMMARY ||
        summary.getPreferredSummary() == Summary.NO_PREFERENCE)) {
            summaryContainerPanel.add(summary.getPanelSummary());
            summaryElements.addElement(summary.getPanelSummary());
        }
        else if (summary.hasStringSummary()) {
            // The text area is created fresh on every entering() call, so earlier text areas are
            // not reused.
            JTextArea textSummary = new JTextArea(summary.getStringSummary());

            textSummary.setForeground(SystemColor.controlText);
            textSummary.setBackground(SystemColor.window);
            summaryContainerPanel.add(textSummary);
            summaryElements.addElement(textSummary);
        }
    }


    public SummaryPanel() {

        // create the summary components for display
        setLayout(new BorderLayout());

        summaryDescriptionLabel = new JLabel();
        summaryDescriptionLabel.setText(summaryDescription);
        summaryDescriptionLabel.setForeground(SystemColor.controlText);
        summaryDescriptionLabel.setBackground(SystemColor.control);

        insetDescriptionPanel = new BorderPanel(summaryDescriptionLabel, 6, 0,
        6, 0, SystemColor.control);
        summaryContainerPanel = new JPanel();
        summaryContainerPanel.setBounds(10, 10, SUMMARY_WIDTH, 300);
        // Zero rows with one column lets the grid hold any number of summaries, stacked vertically
        // in rows of equal height.
        summaryContainerPanel.setLayout(new GridLayout(0, 1));
        // The grid sits inside a scroll pane so that long summary lists stay reachable.
        scroller = new JScrollPane(summaryContainerPanel);
        insetSummaryPanel = new BorderPanel(scroller, 6, 6, 6, 6,
        SystemColor.control);

        centerPanel = new JPanel();
        centerPanel.setLayout(new BorderLayout());
        centerPanel.add(insetDescriptionPanel, BorderLayout.NORTH);
        centerPanel.add(insetSummaryPanel, BorderLayout.CENTER);

        add(centerPanel, BorderLayout.CENTER);
    }

    /**
     *  We are entering the summary panel. Retrieve the summaries
     *  from the WizardController and display each of them on the
     *  summary panel.
     */
    public void entering() {

        Vector summaryElement = controller.getSummary();

        // Clearing both the grid and the mirror first keeps repeated visits to this page from
        // duplicating earlier summaries.
        summaryContainerPanel.removeAll();
        if (summaryElements != null) {
            summaryElements.removeAllElements();
        }
        // Each element is cast to Summary, so a non-Summary entry in the controller's vector
        // throws ClassCastException here.
        for (Enumeration e = summaryElement.elements();e.hasMoreElements(); ) {
            addSummary((Summary)e.nextElement());
        }

        // Next is disabled every time this page is entered.
        controller.getWizard().setNextEnabled(false);
        // Components were removed and added after layout, so the panel is invalidated, laid out
        // again and repainted to show the new rows.
        invalidate();
        validate();
        repaint();

    }

    public String getPanelTitle() {
        return summaryPanelResource.getResourceString("SP_Title");
    }
}
