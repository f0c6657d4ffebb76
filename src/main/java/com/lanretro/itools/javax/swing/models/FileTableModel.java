package com.lanretro.itools.javax.swing.models;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
* A class to handle data (cells & column headers) from a tab/comma/space-delimited text file.
*
*/
public class FileTableModel extends AbstractTableModel implements Serializable {
    //-------------------------------------------------------------------------
    // Statics
    //-------------------------------------------------------------------------

    /**
    * Constant delimiters.
    */
    public static final int TAB_DELIMITED = 1;
    public static final int COMMA_DELIMITED = 2;
    public static final int SPACE_DELIMITED = 3;
    /**
     * Delimiter values run from 1 through POSSIBLE_DELIMITERS, and setDelimiter rejects anything
     * outside that range.
     */
    protected static final int POSSIBLE_DELIMITERS = 3;

    //-------------------------------------------------------------------------
    // State variables
    //-------------------------------------------------------------------------

    protected int rowCount;
    protected int colCount;
    protected int numHeaders;
    /**
     * Field initializers run while rowCount and colCount are still 0, so both vectors start with
     * capacity 0.
     */
    protected Vector dataVector = new Vector(rowCount);  // data from file (vector of row vectors)
    protected Vector headerVector = new Vector(colCount); // column headers
	protected URL dataURL;               // URL from which to download data
    protected int delimiter = TAB_DELIMITED; // from file
    protected String delimiterString = "\t"; //$NON-NLS-1$

    //-------------------------------------------------------------------------
    // Static Objects
    //-------------------------------------------------------------------------

    static Class stringClass;

    //-------------------------------------------------------------------------
    // Read-Only Properties
    //-------------------------------------------------------------------------

	/**
	* Get the class of the items
	* @return String.class
	*/
    public Class getColumnClass(int col) {
        // Every column reports String, whatever col is. The class is loaded once and cached.
        if (stringClass != null) {
            return stringClass;
        }
        else {
            return stringClass = loadClass("java.lang.String"); //$NON-NLS-1$
        }
    }

	/**
	* Number of columns in the model
	* @return number of columns in the table
	*/
    public int getColumnCount() {
        return colCount;
    }

	/**
	* Get all column headings.
	* @return a comma-delimited string of all column headers
	*/
    public String getColumnHeaders() {
        StringBuffer headers = new StringBuffer();
        // Joins with commas, placeholders included: [Name, Age, " "] gives "Name,Age, ".
        for (int i = 0; i < headerVector.size(); i++)  {
            if (headers.length() > 0) {
                headers.append(","); //$NON-NLS-1$
            }
            headers.append(headerVector.elementAt(i));
        }
        return headers.toString();
    }

	/**
	* Get column heading for a particular column
	* @return column header
	*/
    public String getColumnName(int column) {
        // Throws ArrayIndexOutOfBoundsException when column is not below headerVector.size().
        return (String) headerVector.elementAt(column);
    }

	/**
	* Tab, space or comma delimited
	* @return the delimiter int
	*/
    public int getDelimiter() {
        return delimiter;
    }

	/**
	* URL from which data is downloaded
	* @return URL from which data is downloaded
	*/
    public URL getItems() {
        return dataURL;
    }

	/**
	* Number of rows in the model
	* @return number of rows in the table
	*/
    public int getRowCount() {
        return rowCount;
    }

	/**
	* Cell value at the given coordinates
	* @param row table row
    * @param col table column
	* @return the value
	*/
    public Object getValueAt(int row, int col) {
        // Rows read from a file are padded to colCount, so any col below colCount is present in
        // them.
        return ((Vector) dataVector.elementAt(row)).elementAt(col);
    }

	/**
	* True if the cell at the given coordinates is editable
    * <br>
    * <strong>AbstractTableModel Override</strong>
	* @param row table row
    * @param col table column
	* @return false always
	*/
    public boolean isCellEditable(int row, int col) {
        // No cell is editable from a table view, but setValueAt still changes cells when called
        // directly.
        return false;
    }


    //-------------------------------------------------------------------------
    // Read-write property setters
    //-------------------------------------------------------------------------

	/**
	* Set the comma-delimited list of column headers
	* @param columnHeaders a comma-delimited string
	*/
    public void setColumnHeaders(String columnHeaders) {
        // Null is treated as no headers.
        if (columnHeaders == null) {
            columnHeaders = ""; //$NON-NLS-1$
        }
        // StringTokenizer skips empty tokens, so "A,,B" yields two headers, not three.
        StringTokenizer columnTokenizer = new StringTokenizer(columnHeaders, ","); //$NON-NLS-1$
        headerVector = new Vector();
        numHeaders = columnTokenizer.countTokens();

        // Pads with single spaces up to the column count. With colCount 3, "Name,Age" gives [Name,
        // Age, " "] and numHeaders 2.
        for (int i = 0; i < Math.max(colCount, numHeaders); i++){
            if (columnTokenizer.hasMoreTokens()) {
                headerVector.addElement(columnTokenizer.nextToken());
            }
            else {
                headerVector.addElement(" "); //$NON-NLS-1$
            }
        }
        // The structure event comes first so views rebuild their columns, then the data event
        // refreshes the rows.
        fireTableStructureChanged();
        fireTableDataChanged();
    }

	/**
	* tab, space or comma delimited.  Will recalculate data, too, if the
	* delimiter is changed.
	* @param delimiter type -> int
	* @exception IllegalArgumentException if delimiter is out of bounds
	*/
    public void setDelimiter(int delimiter) throws IllegalArgumentException {
        // The range check comes before any state change, so a rejected value leaves the model as
        // it was.
        if (delimiter < 1 || delimiter > POSSIBLE_DELIMITERS) {
            throw new IllegalArgumentException("delimiter must be between 1 and " + POSSIBLE_DELIMITERS + " inclusive"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else {
            this.delimiter = delimiter;

            switch (this.delimiter) {
                case TAB_DELIMITED:
                    delimiterString = "\t"; //$NON-NLS-1$
                    break;
                case COMMA_DELIMITED:
                    delimiterString = ","; //$NON-NLS-1$
                    break;
                case SPACE_DELIMITED:
                    delimiterString = " "; //$NON-NLS-1$
                    break;
                default:
                    // Not reached after the range check.
                    delimiterString = "\t"; //$NON-NLS-1$
            }
            // Headers are re-applied from their joined form. Then the data is fetched from the URL
            // again and split with the new delimiter.
            setColumnHeaders(getColumnHeaders());
            setItems( getItems() );
            fireTableStructureChanged();
            fireTableDataChanged();
        }
    }

    /**
	* URL from which data is downloaded
	* @param link to file containing table data
	*/
    public void setItems(URL link) {
        // Existing rows are always discarded, even when loading fails.
        dataVector = new Vector();
        dataURL = link;
        if (dataURL == null) {
            // With no URL the model holds one row of empty strings, as wide as the larger of the
            // column count and the header count.
            Vector newRow = new Vector(colCount);
            for (int j = 0; j < Math.max(colCount, numHeaders); j++){
                newRow.addElement(""); //$NON-NLS-1$
            }
            dataVector.addElement(newRow);
        }
        else {
            try {
                String inputLine;
                // colCount is recomputed from the widest line read.
                colCount = 0;

                InputStream dataStream = null;
                InputStreamReader dataStreamReader = null;
                BufferedReader dataReader = null;

                try {
                    // getContent must yield an InputStream. Any other content type ends in the
                    // ClassCastException branch below.
                    dataStream = (InputStream) dataURL.getContent();
                    dataStreamReader = new InputStreamReader(dataStream);
                    dataReader = new BufferedReader(dataStreamReader);

                    while ((inputLine = dataReader.readLine()) != null) {
                        // Split the line by the current delimiter
                        StringTokenizer lineTokenizer = new StringTokenizer(inputLine, delimiterString);
                        Vector newRow = new Vector();

                        // Consecutive delimiters collapse, so an empty field is dropped and later
                        // values shift left: "a,,b" gives [a, b].
                        while (lineTokenizer.hasMoreTokens()) {
                            newRow.addElement(lineTokenizer.nextToken());
                            // Each column beyond the known headers gets a blank header, so
                            // getColumnName has an entry for it.
                            if (newRow.size() > numHeaders){
                                headerVector.addElement(" "); //$NON-NLS-1$
                                numHeaders++;
                            }
                        }

                        colCount = Math.max(newRow.size(), colCount);
                        dataVector.addElement(newRow);
                    }
                }
                finally {
                    // Closing the outermost reader also closes what it wraps, so only one close is
                    // made.
                    if (dataReader != null) {
                        dataReader.close();
                    }
                    else if (dataStreamReader != null) {
                        dataStreamReader.close();
                    }
                    else if (dataStream != null) {
                        dataStream.close();
                    }
                }
            }
            catch (IOException e) {
                // The error is only printed, and rows read before the failure stay in dataVector,
                // padded below.
                e.printStackTrace(System.err);
            }
            catch (ClassCastException ce) {
                // Non-stream content gives one blank row, as with a null URL.
                Vector newRow = new Vector(colCount);
                for (int j = 0; j < Math.max(colCount, numHeaders); j++){
                    newRow.addElement(""); //$NON-NLS-1$
                }
                dataVector.addElement(newRow);
            }
        }

        // rowCount is set once the rows are in, whichever way they came, so it matches dataVector.
        rowCount = dataVector.size();

        // Now that we know exactly how many columns there are, we can fill out each row
        for (int i = 0; i < dataVector.size(); i++){
            Vector currentVector = (Vector) dataVector.elementAt(i);
            // Short rows are padded with empty strings. With colCount 3, [x] becomes
            // [x, "", ""].
            int numElements = colCount - currentVector.size();
            if (numElements > 0){
                for (int j = 0; j < numElements; j++){
                    currentVector.addElement(""); //$NON-NLS-1$
                }
            }
        }

        fireTableStructureChanged();
        fireTableDataChanged();
    }

	/**
	* Set value for a given cell
	* @param value the value
    * @param row the row
    * @param col the col
	*/
    public void setValueAt(Object value, int row, int col) {
        ((Vector)dataVector.elementAt(row)).setElementAt(value, col);
        // Only this cell is reported, and the row vector must already hold index col.
        fireTableCellUpdated(row, col);
    }

    //-------------------------------------------------------------------------
    // Implementation (helper methods)
    //-------------------------------------------------------------------------

    /**
     * Loads a class by name, turning a missing class into a
     * NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
