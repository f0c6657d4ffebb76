package com.lanretro.itools.javax.swing.models;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Each row is a Vector of String cells in dataVector, with a matching Vector of Boolean edit flags
 * at the same index in editableVector. colCount is the widest row seen, and headerVector is padded
 * so it is never shorter than any row added through setItemAt.
 */
public class StringTableModel extends AbstractTableModel implements Serializable {
    protected int colCount;
    protected Vector dataVector = new Vector();
    protected Vector editableVector = new Vector();
    protected Vector headerVector = new Vector();

    protected boolean editable = false;

/**
 * Argument order differs between methods. Here p1 is the value and p2 the row. elementAt takes
 * (row, column), insertElementAt takes (value, row, column), and ensureCapacity takes (capacity,
 * row).
 */
public void addElement(java.lang.Object p1, int p2)
{
  ((Vector)dataVector.elementAt(p2)).addElement(p1);
  // Row-level edits fire a row update, not a structure change, even when the row's length changes.
  fireTableRowsUpdated(p2,p2);
}


public void addRow(String p1)
{
  insertRowAt(p1,dataVector.size());
}


public int capacity(int p1)
{
  return ((Vector)dataVector.elementAt(p1)).capacity();
}


public boolean columnContains(Object p1, int p2)
{
  int i,rows;
 
  rows = size();
  for (i = 0; i < rows; i++)
  {
   if (((Vector)dataVector.elementAt(i)).elementAt(p2).equals(p1))
     return true;
  }
      
  return false;
}


public void copyInto(java.lang.Object[][] p1)
{
    int j;
    for (int i = 0; i < p1.length; i++)
     {
      j = 0;
      for (j = 0; j < p1[i].length; j++)
       p1[i][j] = elementAt(i,j);
      }
}


public java.lang.Object elementAt(int p1, int p2)
{
  return ((Vector)dataVector.elementAt(p1)).elementAt(p2);
}


public java.util.Enumeration elements(int p1)
{
  return ((Vector)dataVector.elementAt(p1)).elements();
}


public void ensureCapacity(int p1, int p2)
{
  ((Vector)dataVector.elementAt(p2)).ensureCapacity(p1);
}


public Object firstElement(int p1)
{
  return ((Vector)dataVector.elementAt(p1)).firstElement();
}


public Class getColumnClass(int columnIndex)
{
    // The String class object is looked up once and cached in the static field. Every column
    // reports String.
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


public java.lang.String getColumnHeaders(char delim)
{
  StringBuffer sb = new StringBuffer();

  for (int i = 0; i < colCount; ++i)
    {
      sb.append((String)headerVector.elementAt(i));
      sb.append(delim);
    }

  // This drops the trailing delimiter. With colCount 0 nothing was appended, so the result is "".
  if (sb.length() > 0)
    sb.setLength(sb.length() - 1);

  return sb.toString();
}


public java.lang.String getColumnName(int columnIndex)
{
  return (String)headerVector.elementAt(columnIndex);
}


public java.lang.Object getElementAt(int p1, int p2)
{
  return ((Vector)dataVector.elementAt(p1)).elementAt(p2);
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

    for (int k = 0; k < colCount; k++)
    {
      colBuf.append(((Vector)dataVector.elementAt(j)).elementAt(k));
      colBuf.append(delim);
    }

    // This removes the delimiter after the last cell. For example, cells a and b give "a,b".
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


public String getRow(int p1)
{
  return getRow(p1,',');
}


public java.lang.String getRow(int p1, char delim)
{
  StringBuffer buffer = new StringBuffer();

  for (Enumeration elems = elements(p1); elems.hasMoreElements(); buffer.append(delim))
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


public int indexOf(java.lang.Object p1, int p2)
{
  return ((Vector)dataVector.elementAt(p2)).indexOf(p1);
}


public int indexOf(java.lang.Object p1, int p2, int p3)
{
  return ((Vector)dataVector.elementAt(p2)).indexOf(p1,p3);
}


public void insertElementAt(java.lang.Object p1, int p2, int p3)
{
  ((Vector)dataVector.elementAt(p2)).insertElementAt(p1, p3);
  fireTableRowsUpdated(p2,p2);
}


public void insertRowAt(java.lang.String p1, int p2)
{
  setItemAt(p1,p2,false);
  for (int i = size(p2); i < colCount; i++)
  {
    ((Vector)dataVector.elementAt(p2)).addElement("");
    ((Vector)editableVector.elementAt(p2)).addElement(Boolean.TRUE);
  }
  fireTableRowsInserted(p2,p2);
}


public boolean isCellEditable(int rowIndex, int columnIndex)
{
    // The model-wide flag overrides the per-cell flags. It starts false, so no cell is editable
    // until setEditable(true) is called.
    if (!editable)
    return false;

  return ((Boolean)((Vector)editableVector.elementAt(rowIndex)).elementAt(columnIndex)).booleanValue();    
}


public boolean isEditable()
{
  return editable;
}


public boolean isEmpty(int p1)
{
  return ((Vector)dataVector.elementAt(p1)).isEmpty();
}


public Object lastElement(int p1)
{
  return ((Vector)dataVector.elementAt(p1)).lastElement();
}


public int lastIndexOf(java.lang.Object p1, int p2)
{
  return ((Vector)dataVector.elementAt(p2)).lastIndexOf(p1);
}


public int lastIndexOf(java.lang.Object p1, int p2, int p3)
{
  return ((Vector)dataVector.elementAt(p2)).lastIndexOf(p1,p3);
}


public void removeAllElements(int p1)
{
  ((Vector)dataVector.elementAt(p1)).removeAllElements();
  fireTableRowsUpdated(p1,p1);
}


public boolean removeElement(java.lang.Object p1, int p2)
{
  boolean retval = ((Vector)dataVector.elementAt(p2)).removeElement(p1);
  if (retval)
    fireTableRowsUpdated(p2,p2);
  return retval;

}


public void removeElementAt(int p1, int p2)
{
  ((Vector)dataVector.elementAt(p1)).removeElementAt(p2);
  fireTableRowsUpdated(p1,p1);
}


public void removeRow(int p1)
{
  dataVector.removeElementAt(p1);
  editableVector.removeElementAt(p1);
  fireTableRowsDeleted(p1,p1);
}


public boolean rowContains(java.lang.Object p1, int p2)
{
  return ((Vector)dataVector.elementAt(p2)).contains(p1);
}


public void setCellEditable(int rowIndex, int columnIndex, boolean b)
{
  ((Vector)editableVector.elementAt(rowIndex)).setElementAt(new Boolean(b), columnIndex);
}


public void setColumnHeaders(String p1)
{
    setColumnHeaders(p1,",");
}


public void setColumnHeaders(String p1, String p2)
{
  headerVector = new Vector();
  StringTokenizer st = new StringTokenizer(p1,p2);
  int headerCount = st.countTokens();
  // The header count never falls below colCount; missing headers become " ". For example, "Name"
  // with colCount 3 gives ["Name", " ", " "].
  for (int i = 0; i < Math.max(headerCount,colCount); i++)
  {
    if (st.hasMoreTokens())
     headerVector.addElement(st.nextToken());
    else headerVector.addElement(" ");
  }
  // The structure event comes first so the table rebuilds its columns before it reloads data.
  fireTableStructureChanged();
  fireTableDataChanged();
}


public void setEditable(boolean b)
{
  editable = b;
}


public void setElementAt(java.lang.Object p1, int p2, int p3)
{
  ((Vector)dataVector.elementAt(p2)).setElementAt(p1,p3);
  fireTableRowsUpdated(p2,p2);
}


public void setItemAt(String p1, int p2, boolean p3)
{
    setItemAt(p1,p2,p3,",");
}


public void setItemAt(String p1, int p2, boolean p3, String p4)
{
    // This inserts a new row at p2 and shifts later rows down; it does not replace row p2. Both
    // vectors get the insert so the edit flags stay aligned with their rows.
    dataVector.insertElementAt(new Vector(),p2);
    editableVector.insertElementAt(new Vector(),p2);
    StringTokenizer st = new StringTokenizer(p1,p4);
    // colCount only grows here; setItems resets it. StringTokenizer skips empty fields, so "a,,b"
    // counts as 2 columns.
    colCount = Math.max(colCount,st.countTokens());
    while (st.hasMoreTokens())
    {
      String nextToken = st.nextToken();
      ((Vector)dataVector.elementAt(p2)).addElement(nextToken);
      ((Vector)editableVector.elementAt(p2)).addElement(Boolean.TRUE);
      if ((((Vector)dataVector.elementAt(p2)).size() > headerVector.size()))
        headerVector.addElement(" ");
    }
    
    // Callers pass false when they fire their own, narrower event.
    if (p3) fireTableDataChanged();
    
}


public void setItems(String[] pa1)
{
    setItems(pa1,",");
}


public void setItems(String[] pa1, String ls)
{
        colCount = 0;
        dataVector.setSize(0);
        editableVector.setSize(0);
        for (int i = 0; i < pa1.length; i++)
        {
           setItemAt(pa1[i],i,false,ls);
        }
        int rowCount = dataVector.size();

        // Step through all the rows and make sure all the columns have the same numbers of columns.
        for (int i = 0; i < rowCount; i++)
          {
           int colCountForThisRow = ((Vector)dataVector.elementAt(i)).size();
           if (colCountForThisRow < colCount)
             {
              // For example, with colCount 3, row "a,b" gets one "" appended.
              int additionalCols = colCount - colCountForThisRow;
              for (int c = 0; c < additionalCols; c++)
              {
                ((Vector)dataVector.elementAt(i)).addElement("");
                ((Vector)editableVector.elementAt(i)).addElement(Boolean.TRUE);
              }
             }
          }
    
   
    // The column count may have changed, so the table must re-query its columns.
    fireTableStructureChanged();
}


public void setSize(int p1, int p2)
{
  Vector v = (Vector)dataVector.elementAt(p2);
  int oldSize = v.size();
  v.setSize(p1);
  // Growing pads the row with nulls and shrinking drops the tail. An event fires only when the
  // length changes.
  if (oldSize != p1)
    fireTableRowsUpdated(p2,p2);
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


public int size(int p1)
{
    return ((Vector)dataVector.elementAt(p1)).size();
}


public void trimToSize(int p1)
{
  ((Vector)dataVector.elementAt(p1)).trimToSize();
}


static Class class$java$lang$String;

   static Class classForName(String p1) 
   {
      try
      {
      return Class.forName(p1);
      }
      catch( ClassNotFoundException e)
      {
      // The checked exception becomes an Error so callers need not catch it.
      throw new NoClassDefFoundError(e.getMessage());
      }
   }   
}
