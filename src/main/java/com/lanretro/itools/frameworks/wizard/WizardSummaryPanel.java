package com.lanretro.itools.frameworks.wizard;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import com.lanretro.itools.javax.swing.JWrappingLabel;
import com.lanretro.itools.javax.swing.models.StringTableModel;
import com.lanretro.itools.util.ResourceBundleAdapter;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A pre-built panel that can be used to present a Summary table.
 * <p>
 * The WizardController contains all of the panels that are
 * WizardSummaryPages.
 * This panel turns around and gathers all of their WizardSummary beans
 * and displays their contents (key and value).
 *
 * WizardSummaryPage provides the necessary interface for panels
 * to pass on or cause to be passed their Summary Information.
 *
 * This panel is normally created separately and placed at the end of the
 * collection of panels (as the last page) in the wizard.
 * 
 * @see WizardSummaryPage
 * @see Summary
 * @see WizardController
 */
public class WizardSummaryPanel extends WizardPanel {
	protected ResourceBundleAdapter resourceBundle;
	/**
	 * Scroll pane holding the summary table.
	 */
	protected JScrollPane scrollPane = new JScrollPane();
	/**
	 * <code>JTable</code> of the table items - aka the cells.
	 */
	protected JTable summaryTbl = new JTable();
	/**
	 * <code>StringTableModel</code> container of all of the table items - aka the cells.
	 */
	protected StringTableModel summaryTblModel = new StringTableModel();
	/**
	 * Label that appears at the top of the screen and describes the layout.
	 */
	protected JWrappingLabel label;
	/**
	 * Holds the default resources.
	 */
	protected static ResourceBundle defaultResourceBundle;
    static
    {
        /*
         * Gets the default resources; failures are printed.
         */
        try {
            // Throwable is caught so a missing bundle does not fail class loading.
            // defaultResourceBundle then stays null and is passed on by the no-argument
            // constructor.
            defaultResourceBundle =  ResourceBundle.getBundle("com.lanretro.itools.frameworks.wizard.WizardResource");
        } catch (Throwable e) {
			e.printStackTrace();
		}
    }

	/**
	 * Minimum count of rows in the table.
	 */
	protected static final int MIN_ROWS = 14;
	
	/**
	 * Constructor for the create-by-bean.
	 */
	public WizardSummaryPanel() {
		this(defaultResourceBundle);
	}
	/**
	 * Creates a new WizardSummaryPanel.
	 */
	public WizardSummaryPanel(ResourceBundle resources) {
		super();
		resourceBundle = new ResourceBundleAdapter(resources);
		label = new JWrappingLabel(resourceBundle.getString("SP_Description"));
		// With a null layout, positions come only from setBounds. The BorderLayout.SOUTH
		// constraint below has no effect.
		setLayout(null);
		setSize(444,349);
		label.setBounds(20,15,250,22);
		add(label);
		add(scrollPane, BorderLayout.SOUTH);
		scrollPane.setBounds(20,40,430,260);
		summaryTbl.setModel(summaryTblModel);
		summaryTblModel.setEditable(false);
		// Both headers go in one comma-separated string, giving two columns: option, then choice.
		summaryTblModel.setColumnHeaders(resourceBundle.getString("SP_Option") + "," + resourceBundle.getString("SP_Choice"));
		scrollPane.getViewport().add(summaryTbl);
		summaryTbl.setBounds(20,40,430,260);
		summaryTbl.setColumnSelectionAllowed(false);
		summaryTbl.setRowSelectionAllowed(false);
		summaryTbl.setCellSelectionEnabled(false);
		// The table is display-only: no selection, editing or column reordering.
		summaryTbl.setEnabled(false);
		summaryTbl.getTableHeader().setReorderingAllowed(false);
	}
	
	/**
	 * Extends the number of rows to display in the table to be at least <MIN_ROWS> rows.
	 */
	protected void addPadRows(Vector summary) {
	    int count;
	    // Each "," row is an empty key and value. Example: 5 rows gain 9 pad rows to reach 14,
	    // while 14 or more gain none.
	    for (count = summary.size(); count <MIN_ROWS ; count++) {
	        summary.addElement(",");
	    } // end of for ()
	}
	
	/**
	 * Add all summary items from one <WizardSummary> to the table of values,
	 * followed by a blank line if there were any.
	 */
	
	protected void addWizardSummary(WizardSummary wizsummary, Vector summary) {
		boolean add_blank_line = false;

		Enumeration itemEnum = wizsummary.getSummaryItems();
		while (itemEnum.hasMoreElements()) {
			addWizardSummaryItem( (WizardSummary.Item)itemEnum.nextElement(), summary);
			add_blank_line = true;
		}

		// A separator row follows only a summary that had items, so empty summaries add no rows.
		if (add_blank_line) {
			summary.addElement(",");
		}
	}

	/**
	 * Parses a single Summary item
	 */
	protected void addWizardSummaryItem(WizardSummary.Item item, Vector summary) {
		String summKey;
		String summValue;
		if ((item == null) || (summary == null)) {
			return;
		}

		// Each row is one "key,value" string, so embedded commas become spaces. Example: "a,b"
		// becomes "a b".
		if (( summKey = item.getKey()) != null) {
			summKey = summKey.replace(',',' ');
		}
		else {
			// A null key or value shows as an empty cell.
			summKey = "";
		}
		
		if ((summValue = item.getValue()) != null) {
			summValue = summValue.replace(',',' ');
		}
		else {
			summValue = "";
		}

		summary.addElement(summKey+","+summValue);
	}

	/**
	 * When the Wizard is entering the summary panel, the table is filled
	 * with the summaries of all panels and the Next button is disabled.
	 * 
	 * @see #getPanelTitle
	 */
	public void entering()
	{
		//
		//	Get the Summary information assembled in one step
		//	from all of our controller's Supported Panels.
		//
		Vector wizsummary = super.controller.getWizardSummary();
		Vector summary = new Vector();

        /*
         *  Convert to string array
         */

		int elementCount = wizsummary.size();
		// The controller must be set before entering; its summaries are listed in panel order.
		for (int nthElement = 0; nthElement < elementCount; nthElement++) {
			addWizardSummary((WizardSummary)wizsummary.elementAt(nthElement), summary);
		}

        /*
         * Add pad rows to table
         */

		addPadRows(summary);

		// Requires the controller to have a wizard. The summary page leaves only Back, Finish,
		// Cancel and Help usable.
		super.controller.getWizard().setNextEnabled( false );

        /*
         * Set rows of table model
         */

        String items[] = new String[summary.size()];
		// The model is filled from a String array holding one "key,value" string per row.
		summary.copyInto(items);

        /*
         * Fill table
         */

        summaryTblModel.setItems(items);

        /*
         * Set column widths for more aesthetic appeal
         */

		TableColumnModel colModel = summaryTbl.getColumnModel();
		TableColumn		 optionColumn = colModel.getColumn( 0 ),
							 choiceColumn = colModel.getColumn( 1 );

        // Column 1, the choice column, gets 400, and column 0, the option column, gets 200.
        choiceColumn.setWidth(400);
		optionColumn.setWidth(200);
	}
	/**
	 * Return the title presented on the wizard when the panel is entered.
	 * @return the current panel title.
	 */
	public String getPanelTitle()
	{
		// Read from the bundle on each call, so the title follows the bundle given at
		// construction.
		return resourceBundle.getString("SP_Title");
	}
}
