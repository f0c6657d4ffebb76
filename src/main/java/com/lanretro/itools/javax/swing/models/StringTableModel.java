/*
 * Keeps a Swing table of strings built from delimited text lines, one line per row. Each row is an
 * inner Vector of cell values held in dataVector, with a parallel inner Vector of Boolean edit
 * flags in editableVector at the same index, and headerVector holds the column names. setItemAt is
 * the one place rows are created: it tokenizes a line, widens colCount when needed and pads the
 * headers. setItems and insertRowAt then pad short rows with empty strings. Every mutator fires
 * the matching AbstractTableModel event so an attached JTable repaints.
 */
package com.lanretro.itools.javax.swing.models;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class StringTableModel extends AbstractTableModel implements Serializable {
    /**
     * Largest token count seen in any row since the last setItems; the header joins, row joins and
     * padding all use it as the row width.
     */
    protected int colCount;
    protected Vector dataVector = new Vector();
    /**
     * Row-parallel to dataVector: any insert or remove on one must be done on the other, or edit
     * flags drift to the wrong rows.
     */
    protected Vector editableVector = new Vector();
    protected Vector headerVector = new Vector();

    /**
     * Master switch checked before the per-cell flags in isCellEditable; while it is false, no
     * cell is editable.
     */
    protected boolean editable = false;

/**
 * Argument order differs between methods: addElement takes (value, row), elementAt takes (row,
 * column), insertElementAt takes (value, row, column), and ensureCapacity takes (capacity, row).
 */
public void addElement(java.lang.Object obj, int row)
{
  ((Vector)dataVector.elementAt(row)).addElement(obj);
  fireTableRowsUpdated(row,row);
}


public void addRow(String item)
{
  insertRowAt(item,dataVector.size());
}


public int capacity(int row)
{
  return ((Vector)dataVector.elementAt(row)).capacity();
}


/**
 * Compares with equals on each cell, so every cell in the column must be non-null; cells created
 * by setSize with a larger size are null.
 */
public boolean columnContains(Object elem, int colIndex)
{
  int i,rows;
 
  rows = size();
  for (i = 0; i < rows; i++)
  {
   if (((Vector)dataVector.elementAt(i)).elementAt(colIndex).equals(elem))
     return true;
  }
      
  return false;
}


/**
 * The loop bounds come from the array, not the model, so anArray must have no more rows or columns
 * than the table.
 */
public void copyInto(java.lang.Object[][] anArray)
{
    int j;
    for (int i = 0; i < anArray.length; i++)
     {
      j = 0;
      for (j = 0; j < anArray[i].length; j++)
       anArray[i][j] = elementAt(i,j);
      }
}


public java.lang.Object elementAt(int row, int col)
{
  return ((Vector)dataVector.elementAt(row)).elementAt(col);
}


public java.util.Enumeration elements(int row)
{
  return ((Vector)dataVector.elementAt(row)).elements();
}


public void ensureCapacity(int minCapacity, int row)
{
  ((Vector)dataVector.elementAt(row)).ensureCapacity(minCapacity);
}


public Object firstElement(int row)
{
  return ((Vector)dataVector.elementAt(row)).firstElement();
}


public Class getColumnClass(int columnIndex)
{
    // Lazily caches the String class in a static field, so the lookup runs at most once per class
    // load.
    if (class$java$lang$String != null)
      return class$java$lang$String;

    return class$java$lang$String = classForName("java.lang.String");
}


public int getColumnCount()
{
    return colCount;
}


public String getColumnHeaders()
{
  return getColumnHeaders(',');
}


/**
 * Joins only the first colCount headers, then drops the trailing delimiter; with headers Name and
 * Age it returns "Name,Age", and with no columns it returns "".
 */
public java.lang.String getColumnHeaders(char delim)
{
  StringBuffer sb = new StringBuffer();

  for (int i = 0; i < colCount; ++i)
    {
      sb.append((String)headerVector.elementAt(i));
      sb.append(delim);
    }

  if (sb.length() > 0)
    sb.setLength(sb.length() - 1);

  return sb.toString();
}


public java.lang.String getColumnName(int columnIndex)
{
  return (String)headerVector.elementAt(columnIndex);
}


public java.lang.Object getElementAt(int row, int col)
{
  return ((Vector)dataVector.elementAt(row)).elementAt(col);
}


public String[] getItems()
{
  return getItems(',');
}


public java.lang.String[] getItems(char delim)
{
  int i = dataVector.size();
  String[] retval = new String[i];

  for (int j = 0; j < i; j++)
   {
    StringBuffer colBuf = new StringBuffer();

    // Reads exactly colCount cells, so every row must already be padded to colCount.
    for (int k = 0; k < colCount; k++)
    {
      colBuf.append(((Vector)dataVector.elementAt(j)).elementAt(k));
      colBuf.append(delim);
    }

    if (colBuf.length() > 0)
      colBuf.setLength(colBuf.length() - 1);
    retval[j] = colBuf.toString();

    }

  return retval;
}


public int getNumRows()
{
  return dataVector.size();
}


public String getRow(int row)
{
  return getRow(row,',');
}


public java.lang.String getRow(int row, char delim)
{
  StringBuffer buffer = new StringBuffer();

  // Each element is cast to String, so a row holding any other type set through setElementAt or
  // setValueAt fails here.
  for (Enumeration elems = elements(row); elems.hasMoreElements(); buffer.append(delim))
    buffer.append((String)elems.nextElement());

  // Be lazy: if the row had any fields there is a trailing delimiter... just lop it off rather than
  // checking the length of each field, etc, etc.
  if (buffer.length() > 0)
    buffer.setLength(buffer.length() - 1);

  return buffer.toString();

}


public int getRowCount()
{
    return dataVector.size();
}


public Object getValueAt(int rowIndex, int columnIndex)
{
    return (String)((Vector)dataVector.elementAt(rowIndex)).elementAt(columnIndex);
}


public int indexOf(java.lang.Object item, int row)
{
  return ((Vector)dataVector.elementAt(row)).indexOf(item);
}


public int indexOf(java.lang.Object item, int row, int index)
{
  return ((Vector)dataVector.elementAt(row)).indexOf(item,index);
}


public void insertElementAt(java.lang.Object obj, int row, int index)
{
  ((Vector)dataVector.elementAt(row)).insertElementAt(obj, index);
  fireTableRowsUpdated(row,row);
}


public void insertRowAt(java.lang.String item, int row)
{
  setItemAt(item,row,false);
  // Pads only this row with empty, editable cells up to colCount; other rows keep their width.
  for (int i = size(row); i < colCount; i++)
  {
    ((Vector)dataVector.elementAt(row)).addElement("");
    ((Vector)editableVector.elementAt(row)).addElement(Boolean.TRUE);
  }
  fireTableRowsInserted(row,row);
}


public boolean isCellEditable(int rowIndex, int columnIndex)
{
    if (!editable)
    return false;

  // Checked only when editable is true, and then it reads the per-cell flag set by
  // setCellEditable.
  return ((Boolean)((Vector)editableVector.elementAt(rowIndex)).elementAt(columnIndex)).booleanValue();    
}


public boolean isEditable()
{
  return editable;
}


public boolean isEmpty(int row)
{
  return ((Vector)dataVector.elementAt(row)).isEmpty();
}


public Object lastElement(int row)
{
  return ((Vector)dataVector.elementAt(row)).lastElement();
}


public int lastIndexOf(java.lang.Object elem, int row)
{
  return ((Vector)dataVector.elementAt(row)).lastIndexOf(elem);
}


public int lastIndexOf(java.lang.Object elem, int row, int index)
{
  return ((Vector)dataVector.elementAt(row)).lastIndexOf(elem,index);
}


public void removeAllElements(int row)
{
  ((Vector)dataVector.elementAt(row)).removeAllElements();
  fireTableRowsUpdated(row,row);
}


public boolean removeElement(java.lang.Object obj, int row)
{
  boolean retval = ((Vector)dataVector.elementAt(row)).removeElement(obj);
  if (retval)
    fireTableRowsUpdated(row,row);
  return retval;

}


public void removeElementAt(int row, int index)
{
  ((Vector)dataVector.elementAt(row)).removeElementAt(index);
  fireTableRowsUpdated(row,row);
}


public void removeRow(int row)
{
  // The edit-flag row is removed too, keeping both vectors aligned before listeners are told.
  dataVector.removeElementAt(row);
  editableVector.removeElementAt(row);
  fireTableRowsDeleted(row,row);
}


public boolean rowContains(java.lang.Object elem, int row)
{
  return ((Vector)dataVector.elementAt(row)).contains(elem);
}


/**
 * Changes no data, so no event is fired; a JTable reads the flag again on its next edit attempt.
 */
public void setCellEditable(int rowIndex, int columnIndex, boolean b)
{
  ((Vector)editableVector.elementAt(rowIndex)).setElementAt(new Boolean(b), columnIndex);
}


public void setColumnHeaders(String list)
{
    setColumnHeaders(list,",");
}


public void setColumnHeaders(String list, String delim)
{
  headerVector = new Vector();
  StringTokenizer st = new StringTokenizer(list,delim);
  int headerCount = st.countTokens();
  // Builds max(headerCount, colCount) names, filling gaps with a blank: with colCount 3 and list
  // "A,B" the headers are A, B and " ". Extra names beyond colCount are kept but not shown.
  for (int i = 0; i < Math.max(headerCount,colCount); i++)
  {
    if (st.hasMoreTokens())
     headerVector.addElement(st.nextToken());
    else headerVector.addElement(" ");
  }
  // The structure event makes a JTable rebuild its columns and pick up the new names.
  fireTableStructureChanged();
  fireTableDataChanged();
}


public void setEditable(boolean b)
{
  editable = b;
}


public void setElementAt(java.lang.Object obj, int row, int col)
{
  ((Vector)dataVector.elementAt(row)).setElementAt(obj,col);
  fireTableRowsUpdated(row,row);
}


public void setItemAt(String item, int row, boolean fireChange)
{
    setItemAt(item,row,fireChange,",");
}


public void setItemAt(String item, int row, boolean fireChange, String delim)
{
    // This inserts a new row at index row and shifts later rows down; it does not replace the row
    // already there. Both vectors get the insert so the edit flags stay aligned with their rows.
    dataVector.insertElementAt(new Vector(),row);
    editableVector.insertElementAt(new Vector(),row);
    // StringTokenizer treats runs of delimiters as one and drops empty tokens, so "a,,b" yields
    // two cells, not three.
    StringTokenizer st = new StringTokenizer(item,delim);
    colCount = Math.max(colCount,st.countTokens());
    while (st.hasMoreTokens())
    {
      String nextToken = st.nextToken();
      ((Vector)dataVector.elementAt(row)).addElement(nextToken);
      ((Vector)editableVector.elementAt(row)).addElement(Boolean.TRUE);
      // Grows the headers one blank name at a time as this row passes their count, so
      // getColumnName never indexes past the end.
      if ((((Vector)dataVector.elementAt(row)).size() > headerVector.size()))
        headerVector.addElement(" ");
    }
    
    // setItems passes false here and fires one structure event once all rows are loaded.
    if (fireChange) fireTableDataChanged();
    
}


public void setItems(String[] items)
{
    setItems(items,",");
}


public void setItems(String[] items, String delim)
{
        // Resetting colCount lets the width shrink to the widest new line instead of keeping the
        // old maximum.
        colCount = 0;
        dataVector.setSize(0);
        editableVector.setSize(0);
        for (int i = 0; i < items.length; i++)
        {
           // Row i is inserted at index i into the emptied vectors, so the lines are kept in their
           // given order.
           setItemAt(items[i],i,false,delim);
        }
        int rowCount = dataVector.size();

        // Step through all the rows and make sure all the columns have the same numbers of columns.
        for (int i = 0; i < rowCount; i++)
          {
           // Rows added before a wider one came in are short; with lines "a" and "b,c" colCount
           // ends at 2 and row 0 gets one "" cell with a TRUE flag.
           int colCountForThisRow = ((Vector)dataVector.elementAt(i)).size();
           if (colCountForThisRow < colCount)
             {
              int additionalCols = colCount - colCountForThisRow;
              for (int c = 0; c < additionalCols; c++)
              {
                ((Vector)dataVector.elementAt(i)).addElement("");
                ((Vector)editableVector.elementAt(i)).addElement(Boolean.TRUE);
              }
             }
          }
    
   
    fireTableStructureChanged();
}


public void setSize(int newSize, int row)
{
  Vector v = (Vector)dataVector.elementAt(row);
  int oldSize = v.size();
  // Resizes only the data row; its edit-flag row keeps its old length.
  v.setSize(newSize);
  if (oldSize != newSize)
    fireTableRowsUpdated(row,row);
}


public void setValueAt(Object aValue, int rowIndex, int columnIndex)
{
    ((Vector)dataVector.elementAt(rowIndex)).setElementAt(aValue, columnIndex);
    ((Vector)editableVector.elementAt(rowIndex)).setElementAt(Boolean.TRUE,columnIndex);
    fireTableCellUpdated(rowIndex, columnIndex);
}


public int size()
{
  return dataVector.size();
}


public int size(int row)
{
    return ((Vector)dataVector.elementAt(row)).size();
}


public void trimToSize(int row)
{
  ((Vector)dataVector.elementAt(row)).trimToSize();
}


/**
 * Holds the String class once getColumnClass has looked it up.
 */
static Class class$java$lang$String;

   /**
    * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
    * need no throws clause.
    */
   static Class classForName(String className) 
   {
      try
      {
      return Class.forName(className);
      }
      catch( ClassNotFoundException e)
      {
      throw new NoClassDefFoundError(e.getMessage());
      }
   }   
}
