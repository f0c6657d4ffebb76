/*
 * Holds one wizard step's summary as an optional Swing component, optional text, or both, and
 * reports which form it prefers. SummaryPanel reads these to build its list.
 */
package com.lanretro.itools.frameworks.wizard;

import java.awt.Component;

public class Summary {
    public static final int SUMMARY_PANEL_WIDTH = 200;
    /**
     * PANEL_SUMMARY, TEXT_SUMMARY and NO_PREFERENCE are the values getPreferredSummary may report
     * to a reader choosing between the two forms.
     */
    public static final int PANEL_SUMMARY = 0;
    public static final int TEXT_SUMMARY = 1;
    public static final int NO_PREFERENCE = 2;
    private String stringSummary = null;
    private Component panelSummary = null;

    public Summary() {
    }

    public Summary(Component summaryComponent) {
        this.panelSummary = summaryComponent;
    }

    public Summary(Component summaryComponent, String summaryString) {
        this.stringSummary = summaryString;
        this.panelSummary = summaryComponent;
    }

    public Summary(String summaryString) {
        this.stringSummary = summaryString;
    }

    public Component getPanelSummary() {
        return this.panelSummary;
    }

    public int getPreferredSummary() {
        // This class always returns NO_PREFERENCE, so SummaryPanel shows the component whenever
        // one is set and falls back to the text otherwise.
        return NO_PREFERENCE;
    }

    public String getStringSummary() {
        return this.stringSummary;
    }

    public boolean hasPanelSummary() {
        // Only null counts as absent; an empty string still counts as a text summary.
        return this.panelSummary == null ? false : true;
    }

    public boolean hasStringSummary() {
        return this.stringSummary == null ? false : true;
    }

    public void setPanelSummary(Component summaryComponent) {
        this.panelSummary = summaryComponent;
    }

    public void setStringSummary(String summaryString) {
        this.stringSummary = summaryString;
    }
}
