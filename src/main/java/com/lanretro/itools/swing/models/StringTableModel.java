/*
 * Table model of strings. Each row is a Vector of cells inside dataVector, and editableVector is a
 * parallel Vector of Boolean flags, one per cell. headerVector holds the column names. setItemAt
 * splits a delimited string (comma by default) into a new row. setItems rebuilds every row and
 * pads short rows with "" so each has colCount cells. Most per-row helpers wrap the matching
 * Vector method, take a row index and fire a row-updated event. Editing needs both the model-wide
 * editable switch and the cell's own flag.
 */
package com.lanretro.itools.swing.models;

import com.sun.java.swing.table.AbstractTableModel;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class StringTableModel
    extends AbstractTableModel
    implements Serializable
{
	/**
	 * Width of the widest row parsed so far; setItemAt only raises it, setItems resets it to 0,
	 * and removeRow leaves it unchanged.
	 */
	protected int colCount;
	protected Vector dataVector = new Vector();
	/**
	 * Must stay index-aligned with dataVector, because isCellEditable looks up a flag by the same
	 * row and column.
	 */
	protected Vector editableVector = new Vector();
	protected Vector headerVector = new Vector();
  /**
   * False by default, so no cell is editable until setEditable(true) is called.
   */
  protected boolean editable = false ;

	public StringTableModel() {
  }

  public void addElement(Object obj, int row) {
  	((Vector) dataVector.elementAt(row)).addElement(obj);
		fireTableRowsUpdated(row, row);
  }

  /**
   * The new row is padded with "" up to colCount.
   */
  public void addRow(String item) {
  	insertRowAt(item, dataVector.size());
  }

  public int capacity(int row) {
  	return ((Vector) dataVector.elementAt(row)).capacity();
  }

  /**
   * Throws if any row has fewer than colIndex + 1 cells, or if the cell at colIndex is null.
   */
  public boolean columnContains(Object elem, int colIndex) {
    int rows = size();
    for ( int k = 0; k < rows; k++ ) {
      Vector v = ( Vector ) dataVector.elementAt( k ) ;
      if ( v.elementAt( colIndex ).equals( elem ) )
        return true ;
    }
    return false ;
  }

  /**
   * Reads as many rows and columns as the array has, so neither dimension may exceed the model's.
   */
  public void copyInto(Object[][] anArray) {
    for(int i = 0; i < anArray.length; i++)
			for(int j = 0; j < anArray[i].length; j++)
			   anArray[i][j] = elementAt(i, j);
  }

	public Object elementAt(int row, int col) {
		return ((Vector) dataVector.elementAt(row)).elementAt(col);
	}

  public Enumeration elements(int row) {
  	return ((Vector) dataVector.elementAt(row)).elements();
  }

	public void ensureCapacity(int minCapacity, int row) {
		((Vector) dataVector.elementAt(row)).ensureCapacity(minCapacity);
  }

	public Object firstElement(int row) {
		return ((Vector) dataVector.elementAt(row)).firstElement();
	}

	static Class stringCache;

	/**
	 * Every column reports String; the Class object is looked up once and cached in stringCache.
	 */
	public Class getColumnClass(int c) {
    if(stringCache != null)
      return stringCache;
    else
      return (stringCache = classForName("java.lang.String"));
	}

  public int getColumnCount() {
  	return colCount;
  }

  public String getColumnHeaders() {
    return getColumnHeaders(',');
  }

  /**
   * Joins the first colCount headers and then drops the trailing delimiter, e.g. headers A and B
   * with ',' give "A,B,", which becomes "A,B". With colCount 0 the result is "".
   */
  public String getColumnHeaders(char delim) {
  	StringBuffer sb = new StringBuffer();
		for(int i = 0; i < colCount; i++) {
			sb.append((String) headerVector.elementAt(i)).append(delim);
		}
    if(sb.length() > 0)
		  sb.setLength(sb.length() - 1);
		return sb.toString();
  }

  public String getColumnName(int column) {
    return (String) headerVector.elementAt(column);
  }

 	public Object getElementAt(int row, int col) {
		return ((Vector) dataVector.elementAt(row)).elementAt(col);
 	}

	public String[] getItems() {
		return getItems(',');
  }

	/**
	 * Each row is joined from its first colCount cells, e.g. cells x and y give "x,y". A row
	 * shorter than colCount throws ArrayIndexOutOfBoundsException.
	 */
	public String[] getItems(char delim) {
  	StringBuffer sb;
  	int len = dataVector.size();
  	String []items = new String[len];

  	for(int i = 0; i < len; i++) {
  		sb = new StringBuffer();
  		for(int j = 0; j < colCount; j++)
	  		sb.append(((Vector) dataVector.elementAt(i)).elementAt(j)).append(delim);

  		if(sb.length() > 0)
  		  sb.setLength(sb.length()-1);
			items[i] = sb.toString();
  	}

		return items;
	}

  public int getNumRows() {
  	return dataVector.size();
  }

  public String getRow(int i) {
		return getRow(i, ',');
  }

  /**
   * Unlike getItems, this joins every cell in the row, even past colCount. Each cell is cast to
   * String.
   */
  public String getRow(int row, char delim) {
  	StringBuffer sb = new StringBuffer();

	for(Enumeration e = elements(row); e.hasMoreElements(); ) {
		sb.append((String) e.nextElement()).append(delim);
	}
  	if(sb.length() > 0)
  	  sb.setLength(sb.length() - 1);
  	return sb.toString();
  }

	public int getRowCount() {
		return dataVector.size();
	}

	/**
	 * A non-String value stored through setValueAt or setElementAt makes this cast throw
	 * ClassCastException.
	 */
	public Object getValueAt(int row, int col) {
		return (String) ((Vector) dataVector.elementAt(row)).elementAt(col);
	}

	public int indexOf(Object item, int row) {
		return ((Vector) dataVector.elementAt(row)).indexOf(item);
	}

	public int indexOf(Object item, int row, int index) {
		return ((Vector) dataVector.elementAt(row)).indexOf(item, index);
	}

	public void insertElementAt(Object obj, int row, int index) {
  	((Vector) dataVector.elementAt(row)).insertElementAt(obj, index);
		fireTableRowsUpdated(row, row);
	}

	/**
	 * setItemAt inserts the parsed row without an event. The loop then pads it to colCount, so
	 * with colCount 3, "a,b" becomes a, b, "". A single rows-inserted event is fired at the end.
	 */
	public void insertRowAt(String item, int row) {
		setItemAt(item, row, false);
		for(int i = size(row); i < colCount; i++) {
			((Vector) dataVector.elementAt(row)).addElement("");
			((Vector) editableVector.elementAt(row)).addElement(Boolean.TRUE);
		}
		fireTableRowsInserted(row, row);
	}

  /**
   * The model-wide switch is checked first, so per-cell flags only matter once setEditable(true)
   * has been called.
   */
  public boolean isCellEditable(int row, int col) {
    if ( !editable )
      return false ;
    
    return ((Boolean)((Vector) editableVector.elementAt(row)).elementAt(col)).booleanValue();
  }

  public boolean isEditable() {
    return editable ;
  }

  public boolean isEmpty(int row) {
  	return ((Vector) dataVector.elementAt(row)).isEmpty();
  }

	public Object lastElement(int row) {
		return ((Vector) dataVector.elementAt(row)).lastElement();
	}

	public int lastIndexOf(Object elem, int row) {
		return ((Vector) dataVector.elementAt(row)).lastIndexOf(elem);
  }

  public int lastIndexOf(Object elem, int row, int index) {
		return ((Vector) dataVector.elementAt(row)).lastIndexOf(elem, index);
  }

	public void removeAllElements(int row) {
  	((Vector) dataVector.elementAt(row)).removeAllElements();
		fireTableRowsUpdated(row, row);
	}

	public boolean removeElement(Object obj, int row) {
		boolean found = ((Vector) dataVector.elementAt(row)).removeElement(obj);
		if(found)
	  	fireTableRowsUpdated(row, row);

		return found;
	}

	public void removeElementAt(int row, int index) {
  	((Vector) dataVector.elementAt(row)).removeElementAt(index);
		fireTableRowsUpdated(row, row);
	}

	/**
	 * Removes the row from both vectors so they stay aligned; colCount and the headers are left as
	 * they were.
	 */
	public void removeRow(int row) {
		dataVector.removeElementAt(row);
		editableVector.removeElementAt(row);
		fireTableRowsDeleted(row, row);
	}

	public boolean rowContains(Object elem, int row) {
		return ((Vector) dataVector.elementAt(row)).contains(elem);
	}

  /**
   * Fires no event, so views pick up the change only on their next isCellEditable call.
   */
  public void setCellEditable(int row, int col, boolean value) {
    ((Vector)editableVector.elementAt(row)).setElementAt( new Boolean(value), col);
  }

  public void setColumnHeaders(String list) {
    setColumnHeaders(list, ",");
  }

  /**
   * Replaces the header list with max(tokens, colCount) entries and fills the missing ones with "
   * ". For example, colCount 3 and "Name,Size" give Name, Size, " ". Extra tokens are kept, but
   * getColumnCount still reports colCount.
   */
  public void setColumnHeaders(String list, String delim) {
  	headerVector = new Vector();

		StringTokenizer st = new StringTokenizer(list, delim);
		int newCol = st.countTokens();
		int max = Math.max(newCol, colCount);
		for(int i = 0; i < max; i++) {
			if(st.hasMoreTokens())
  		  headerVector.addElement(st.nextToken());
		  else
		    headerVector.addElement(" ");
		}

		// The structure event comes first so views rebuild their columns before reloading the
		// data.
		fireTableStructureChanged();
		fireTableDataChanged();
  }

  public void setEditable( boolean edit ) {
    editable = edit ;
  }

  public void setElementAt(Object obj, int row, int col) {
  	((Vector) dataVector.elementAt(row)).setElementAt(obj,col);
		fireTableRowsUpdated(row, row);
  }

  public void setItemAt(String item, int row, boolean fireChange) {
  	setItemAt(item, row, fireChange, ",");
  }

  /**
   * Inserts a new row at the given index rather than replacing one, which moves later rows down.
   * Empty tokens are dropped by StringTokenizer, so "a,,b" gives two cells.
   */
  public void setItemAt(String item, int row, boolean fireChange, String delim) {
        dataVector.insertElementAt(new Vector(), row);
        editableVector.insertElementAt( new Vector(), row);

	StringTokenizer st = new StringTokenizer(item, delim);

	// Widens the table when this row has more tokens than any earlier row.
	colCount = Math.max(colCount, st.countTokens());

	while(st.hasMoreTokens()) {
            ((Vector) dataVector.elementAt(row)).addElement(st.nextToken());
            ((Vector) editableVector.elementAt( row )).addElement( Boolean.TRUE ) ;

	    // Adds " " placeholder headers so the header count keeps up with the widest row.
	    if(((Vector) dataVector.elementAt(row)).size() > headerVector.size()) {
                headerVector.addElement(" ");
            }
        }

        // Bulk callers pass false and fire their own single event.
        if ( fireChange ) {
            fireTableDataChanged();
        }
    }

  public void setItems(String items[]) {
  	setItems(items, ",");
  }

  /**
   * The header list is not cleared, so headers from earlier calls stay in place.
   */
  public void setItems(String []items, String delim) {
  	colCount = 0;

    // setSize(0) empties both vectors, so row i is appended at index i in the loop below.
    dataVector.setSize(0);
    editableVector.setSize(0);

  	for(int i = 0; i < items.length; i++)
	    setItemAt(items[i], i, false, delim);

    // Pad short rows so every row has colCount cells
    for(int row = 0, rowSize = dataVector.size();
 		    row < rowSize; row++) {
        int actualSize = ((Vector) dataVector.elementAt(row)).size();

        // Rows parsed before a wider row are padded here, e.g. colCount 3 and row "a" give a, "",
        // "".
        if (actualSize < colCount) {
          int diff = colCount - actualSize;
          for(int i = 0; i < diff; i++) {
            ((Vector) dataVector.elementAt(row)).addElement("");
            ((Vector) editableVector.elementAt(row)).addElement(Boolean.TRUE);
          }
        }
     }

     fireTableStructureChanged();
  }

  /**
   * Growing adds null cells and shrinking drops cells; editableVector is left as it is. An event
   * fires only when the size changes.
   */
  public void setSize(int newSize, int row) {
	Vector v;

	int oldSize = (v = (Vector)dataVector.elementAt(row)).size();

	v.setSize(newSize);

	if(oldSize != newSize)
	    fireTableRowsUpdated(row, row);
  }

  /**
   * Writing a value also marks that cell editable again.
   */
  public void setValueAt(Object aValue, int row, int column) {
    ( (Vector) dataVector.elementAt( row ) ).setElementAt( aValue, column );
    ( ( Vector ) editableVector.elementAt( row ) ).setElementAt( Boolean.TRUE, column ) ;
    fireTableCellUpdated( row, column ) ;
  }

  public int size() {
  	return dataVector.size();
  }

  public int size(int row) {
    return ((Vector) dataVector.elementAt(row)).size();
  }

  public void trimToSize(int row) {
    ((Vector) dataVector.elementAt(row)).trimToSize();
  }

  /**
   * Turns a missing class into NoClassDefFoundError, so callers need no checked-exception
   * handling.
   */
  static Class classForName(String c) {
    try {
      return Class.forName(c);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
