/*
 * Builds a two-list chooser panel: rows move between an available list and a selected list through
 * Add, Remove, Add All, Clear and double clicks, and up and down buttons reorder the selected
 * list. Each list shows an internal DefaultListModel; a caller's DefaultListModel is used as is,
 * while a StringListModel is copied in and copied back out by the getters. The panel listens to
 * the model last passed to each setter and re-imports it when its contents change or rows are
 * added. Button and mouse handlers run the matching move method, then fire a ListChooserEvent
 * carrying both current models to every registered listener. Most moves build a new model and
 * install it through a setter, which also refreshes button enablement.
 */
package com.lanretro.itools.swing;

import com.sun.java.swing.DefaultListModel;
import com.sun.java.swing.ImageIcon;
import com.sun.java.swing.JButton;
import com.sun.java.swing.JList;
import com.sun.java.swing.JPanel;
import com.sun.java.swing.JScrollPane;
import com.sun.java.swing.ListModel;
import com.sun.java.swing.SwingUtilities;
import com.sun.java.swing.UIManager;
import com.sun.java.swing.border.Border;
import com.sun.java.swing.event.ListDataEvent;
import com.sun.java.swing.event.ListDataListener;
import com.sun.java.swing.event.ListSelectionEvent;
import com.sun.java.swing.event.ListSelectionListener;
import com.lanretro.itools.awt.GridBagConstraintsD;
import com.lanretro.itools.swing.borders.TitledBorder;
import com.lanretro.itools.swing.models.StringListModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Implements ListDataListener so it can follow edits to the models handed to setAvailableListModel
 * and setSelectedListModel.
 */
public class JListChooser extends JPanel implements ListDataListener
{

    /**
     * Forwards double clicks: one in the selected list runs Remove and fires an event of kind 2,
     * one in the available list runs Add and fires kind 1, with this listener as the event source.
     * The event is fired whether or not a row moved, because the move methods return silently when
     * nothing is selected.
     */
    static class SymMouseClicked extends MouseAdapter
    {

        public void mouseClicked(MouseEvent event)
        {
            int clickCount = event.getClickCount();
            Object object = event.getSource();
            if(object == chooser.jLstSelected && clickCount == 2)
            {
                chooser.jBtnRemove_actionPerformed(null);
                chooser.fireListChooserEvent(new ListChooserEvent(this, chooser.getAvailableListModel(), chooser.getSelectedListModel(), 2));
            } else
            if(object == chooser.jLstAvailable && clickCount == 2)
            {
                chooser.jBtnAdd_actionPerformed(null);
                chooser.fireListChooserEvent(new ListChooserEvent(this, chooser.getAvailableListModel(), chooser.getSelectedListModel(), 1));
            }
        }

        private JListChooser chooser;

        SymMouseClicked(JListChooser listchooser)
        {
            chooser = null;
            chooser = listchooser;
        }
    }


    /**
     * Lays out the panel: the available list in grid column 0, the Add/Remove/Add All/Clear column
     * in column 1, the selected list in column 2, and the up/down pair below the selected list.
     * Every button starts disabled; the setters and selection handlers enable them once models and
     * selections exist. Until a setter is called, the JLists show their own empty default models,
     * and no model is being listened to.
     */
    public JListChooser()
    {
        m_BeanBorder = new TitledBorder();
        m_AvailableBorder = new TitledBorder();
        m_SelectedBorder = new TitledBorder();
        imageIconUp = new ImageIcon();
        imageIconDown = new ImageIcon();
        m_AvailableListModel = new DefaultListModel();
        m_SelectedListModel = new DefaultListModel();
        jPanel1 = new JPanel();
        jPnlCommandBtns = new JPanel();
        jPnlUpDownBtns = new JPanel();
        jBtnClear = new JButton();
        jBtnAddAll = new JButton();
        jBtnAdd = new JButton();
        jBtnRemove = new JButton();
        jBtnUp = new JButton();
        jBtnDown = new JButton();
        jScrollPane1 = new JScrollPane();
        jLstAvailable = new JList();
        jScrollPane2 = new JScrollPane();
        jLstSelected = new JList();
        listenersListChooserEvent = new Vector();
        buttonDimension = null;
        try
        {
            // All button and border texts come from this bundle; a missing bundle or key throws,
            // is caught below, and leaves the rest of the construction undone.
            ResourceBundle resourcebundle = ResourceBundle.getBundle("com.lanretro.itools.swing.JListChooserResourceBundle");
            setLayout(new BorderLayout());
            jPanel1.setLayout(new GridBagLayout());
            add(jPanel1, "Center");
            // This is also the size getPreferredSize returns.
            setSize(new Dimension(WIZARDPANEL_WIDTH, WIZARDPANEL_HEIGHT));
            setBorderTitle(m_BeanBorder, resourcebundle.getString("Bean"));
            setBorderTitle(m_AvailableBorder, resourcebundle.getString("Available"));
            setBorderTitle(m_SelectedBorder, resourcebundle.getString("Selected"));
            jPanel1.setBorder(m_BeanBorder);
            jPnlCommandBtns.setLayout(new GridLayout(4, 1, 0, 2));
            jPnlUpDownBtns.setLayout(new GridLayout(1, 2, 0, 2));
            jPnlCommandBtns.add(jBtnAdd);
            jPnlCommandBtns.add(jBtnRemove);
            jPnlCommandBtns.add(jBtnAddAll);
            jPnlCommandBtns.add(jBtnClear);
            jBtnAdd.setText(resourcebundle.getString("Add"));
            jBtnRemove.setText(resourcebundle.getString("Remove"));
            jBtnAddAll.setText(resourcebundle.getString("AddAll"));
            jBtnClear.setText(resourcebundle.getString("Clear"));
            jBtnAdd.setEnabled(false);
            jBtnRemove.setEnabled(false);
            jBtnAddAll.setEnabled(false);
            jBtnClear.setEnabled(false);
            jBtnUp.setEnabled(false);
            // The icon bytes are read from a file next to this class; see getImageResource for
            // what happens when the file is missing.
            imageIconUp = new ImageIcon(getImageResource("Up.gif"));
            jBtnUp.setMargin(new Insets(1, 1, 1, 1));
            jBtnUp.setIcon(imageIconUp);
            jPnlUpDownBtns.add(jBtnUp);
            jBtnDown.setEnabled(false);
            jBtnDown.setMargin(new Insets(1, 1, 1, 1));
            imageIconDown = new ImageIcon(getImageResource("Down.gif"));
            jBtnDown.setIcon(imageIconDown);
            jPnlUpDownBtns.add(jBtnDown);
            jScrollPane1.setBorder(m_AvailableBorder);
            jPanel1.add(jScrollPane1, new GridBagConstraintsD(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0, 0));
            jScrollPane1.getViewport().add(jLstAvailable);
            // A tiny preferred size on both scroll panes, with equal weights of 1.0, lets
            // GridBagLayout divide the width by the weights rather than by the lists' contents.
            jScrollPane1.setPreferredSize(new Dimension(10, 0));
            // The button column has a small weight and no fill, so it keeps the buttons' natural
            // size, anchored to the south of its cell.
            jPanel1.add(jPnlCommandBtns, new GridBagConstraintsD(1, 0, 1, 1, 0.10000000000000001D, 0.5D, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
            jScrollPane2.setBorder(m_SelectedBorder);
            jScrollPane2.setPreferredSize(new Dimension(10, 0));
            jPanel1.add(jScrollPane2, new GridBagConstraintsD(2, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 0, 0, 5), 0, 0));
            jScrollPane2.getViewport().add(jLstSelected);
            jPanel1.add(jPnlUpDownBtns, new GridBagConstraintsD(2, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
            // One selection listener and one action listener each serve several components and
            // branch on the event source.
            SymListSelection symlistselection = new SymListSelection();
            jLstSelected.addListSelectionListener(symlistselection);
            jLstAvailable.addListSelectionListener(symlistselection);
            SymMouse symmouse = new SymMouse();
            jBtnUp.addActionListener(symmouse);
            jBtnDown.addActionListener(symmouse);
            jBtnClear.addActionListener(symmouse);
            jBtnRemove.addActionListener(symmouse);
            jBtnAdd.addActionListener(symmouse);
            jBtnAddAll.addActionListener(symmouse);
            SymMouseClicked symmouseclicked = new SymMouseClicked(this);
            jLstSelected.addMouseListener(symmouseclicked);
            jLstAvailable.addMouseListener(symmouseclicked);
            String lookAndFeelID = UIManager.getLookAndFeel().getID();
            if(lookAndFeelID.equals("Windows") || lookAndFeelID.equals("Metal") || lookAndFeelID.equals("Motif"))
            {
                setButtonsUI("Windows");
                setButtonsUI(lookAndFeelID);
            }
        }
        catch(Exception exception)
        {
            // Any failure above is only printed, so the panel can end up partly built.
            System.out.println(String.valueOf(String.valueOf((new StringBuffer(String.valueOf(exception.getMessage()))).append("in JListChooser constructor"))));
        }
    }

    /**
     * Listeners are kept in a Vector in registration order; the same listener added twice is
     * notified twice.
     */
    public void addListChooserEventListener(ListChooserEventListener listchooserlistener)
    {
        listenersListChooserEvent.addElement(listchooserlistener);
    }

    /**
     * Copies a StringListModel element by element into a new DefaultListModel, so the chooser
     * edits its own copy and the caller's model stays as it was.
     */
    private DefaultListModel castToDefaultModel(StringListModel stringlistmodel)
    {
        DefaultListModel defaultlistmodel = new DefaultListModel();
        // The copying happens in the loop's update clause; the loop body is empty.
        for(Enumeration enumeration = stringlistmodel.elements(); enumeration.hasMoreElements(); defaultlistmodel.addElement(enumeration.nextElement()));
        return defaultlistmodel;
    }

    /**
     * Returns a new StringListModel copy when that side was fed one, and otherwise the live
     * internal DefaultListModel, so a getter's caller may receive the very model the list displays
     * and the move methods edit.
     */
    private ListModel castToStringListModel(DefaultListModel defaultlistmodel, boolean isStringListModel)
    {
        Object listModel;
        if(isStringListModel)
        {
            listModel = new StringListModel();
            for(Enumeration enumeration = defaultlistmodel.elements(); enumeration.hasMoreElements(); ((StringListModel)listModel).addElement(enumeration.nextElement()));
        } else
        {
            listModel = defaultlistmodel;
        }
        return ((ListModel) (listModel));
    }

    /**
     * Re-imports the tracked external model after its contents change; events from any other model
     * are ignored. For a DefaultListModel this reinstalls the same object, and for a
     * StringListModel it takes a fresh copy.
     */
    public void contentsChanged(ListDataEvent listdataevent)
    {
        ListModel listmodel = (ListModel)listdataevent.getSource();
        if(listmodel == origAvailableListModel)
            setAvailableListModel(listmodel);
        else
        if(listmodel == origSelectedListModel)
            setSelectedListModel(listmodel);
    }

    // Drops the selected rows already packed at the bottom of the list; those cannot move down.
    private int[] cutSelectionDown(int listSelections[])
    {
        int newSelections[] = null;
        int selectionLength = listSelections.length;
        int maxSum = 0;
        int index = m_SelectedListModel.getSize() - 1;
        int sum = 0;
        int i = 0;
        // Precondition: listSelections is non-empty and ascending, as getSelectedIndices returns
        // it. If the last selected row is not the last list row, nothing is pinned and the same
        // array is returned.
        if(listSelections[selectionLength - 1] != m_SelectedListModel.getSize() - 1)
            return listSelections;
        // Walks from the end, adding the expected pinned indices (size-1, size-2, ...) into maxSum
        // and the selected ones into sum; the first mismatch marks the first row that can still
        // move. For size 5 and {1,3,4}: the sums match at 4 and 7, then give 9 versus 8 at i=0, so
        // {1} is kept.
        for(i = selectionLength - 1; i >= 0; i--)
        {
            maxSum += index;
            index--;
            sum += listSelections[i];
            if(maxSum != sum)
                break;
        }

        // i reaches -1 only when every selected row is pinned, which gives an empty array;
        // jLstSelected_valueChanged reads that as a reason to disable Down.
        if(i == -1)
        {
            newSelections = new int[0];
        } else
        {
            newSelections = new int[i + 1];
            System.arraycopy(listSelections, 0, newSelections, 0, i + 1);
        }
        return newSelections;
    }

    // Drops the selected rows already packed at the top of the list; those cannot move up.
    private int[] cutSelectionUp(int listSelections[])
    {
        int newSelections[] = null;
        int selectionLength = listSelections.length;
        int maxSum = 0;
        int sum = 0;
        int i = 0;
        // Needs at least one selected index. Without row 0 selected, nothing is pinned and the
        // array is returned as it is.
        if(listSelections[0] != 0)
            return listSelections;
        // maxSum accumulates 0, 1, 2, ... and sum the selected indices; they agree while the
        // selection starts with a contiguous run from 0. For {0,1,3}: 0=0, 1=1, then 3 versus 4 at
        // i=2, so {3} is returned.
        for(i = 0; i < selectionLength; i++)
        {
            maxSum += i;
            sum += listSelections[i];
            if(maxSum != sum)
                break;
        }

        // When every index is pinned, as in {0,1}, the result is empty, which disables Up.
        if(i == selectionLength)
        {
            newSelections = new int[0];
        } else
        {
            newSelections = new int[selectionLength - i];
            System.arraycopy(listSelections, i, newSelections, 0, selectionLength - i);
        }
        return newSelections;
    }

    /**
     * Returns the rows left after removing the selected ones, in their original order;
     * listSelections must be shorter than listRows. Removal is by value, so with duplicate strings
     * the first equal row is dropped even if a later one was selected. Any exception is printed,
     * and the array is returned with whatever it holds.
     */
    private String[] extractRows(String listRows[], int listSelections[])
    {
        Vector vector = new Vector();
        String arraySelected[] = new String[listRows.length - listSelections.length];
        try
        {
            for(int i = 0; i < listRows.length; i++)
                vector.insertElementAt(listRows[i], i);

            for(int j = 0; j < listSelections.length; j++)
                vector.removeElement(listRows[listSelections[j]]);

            vector.copyInto(arraySelected);
        }
        catch(Exception exception)
        {
            System.out.println(exception.getMessage());
        }
        return arraySelected;
    }

    /**
     * Dispatches to a snapshot of the listener list, so listeners added or removed inside
     * handleEvent take effect only from the next event. Calls run on the calling thread in
     * registration order, and an exception from one listener stops the rest.
     */
    public synchronized void fireListChooserEvent(ListChooserEvent listchooserevent)
    {
        Vector vector = null;
        synchronized(this)
        {
            vector = (Vector)listenersListChooserEvent.clone();
        }
        int count = vector.size();
        for(int j = 0; j < count; j++)
        {
            ListChooserEventListener listchooserlistener = (ListChooserEventListener)vector.elementAt(j);
            listchooserlistener.handleEvent(listchooserevent);
        }

    }

    public JButton getAddAllButton()
    {
        return jBtnAddAll;
    }

    public String getAddAllLabel()
    {
        return jBtnAddAll.getText();
    }

    public JButton getAddButton()
    {
        return jBtnAdd;
    }

    public String getAddLabel()
    {
        return jBtnAdd.getText();
    }

    public Border getAvailableBorder()
    {
        return m_AvailableBorder;
    }

    public JList getAvailableList()
    {
        return jLstAvailable;
    }

    /**
     * A StringListModel copy or the displayed model itself, as decided by castToStringListModel.
     */
    public ListModel getAvailableListModel()
    {
        return castToStringListModel(m_AvailableListModel, isAvailableStringListModel);
    }

    public Border getBeanBorder()
    {
        return m_BeanBorder;
    }

    public JButton getClearButton()
    {
        return jBtnClear;
    }

    public String getClearLabel()
    {
        return jBtnClear.getText();
    }

    /**
     * Reads a resource named relative to this class's package into a byte array, 4096 bytes at a
     * time, until read returns -1. If the resource is missing, getResourceAsStream yields null and
     * the first read fails; the message is printed and an empty array is returned, because the
     * buffer was created before the read.
     */
    public byte[] getImageResource(String filename)
    {
        ByteArrayOutputStream bytearrayoutputstream = null;
        InputStream inputstream = null;
        try
        {
            inputstream = m_JListChooserClass.getResourceAsStream(filename);
            bytearrayoutputstream = new ByteArrayOutputStream();
            byte chunk[] = new byte[4096];
            do
            {
                int numBytes = inputstream.read(chunk);
                if(numBytes == -1)
                    break;
                bytearrayoutputstream.write(chunk, 0, numBytes);
            } while(true);
        }
        catch(Exception exception)
        {
            System.out.println("Couldnt read button's icon");
        }
        finally
        {
            if(inputstream != null)
            {
                try
                {
                    inputstream.close();
                }
                catch(Exception exception1)
                {
                }
            }
        }
        return bytearrayoutputstream.toByteArray();
    }

    /**
     * Always reports the fixed wizard size, whatever the lists hold.
     */
    public Dimension getPreferredSize()
    {
        return new Dimension(WIZARDPANEL_WIDTH, WIZARDPANEL_HEIGHT);
    }

    public JButton getRemoveButton()
    {
        return jBtnRemove;
    }

    public String getRemoveLabel()
    {
        return jBtnRemove.getText();
    }

    public Border getSelectedBorder()
    {
        return m_SelectedBorder;
    }

    public JList getSelectedList()
    {
        return jLstSelected;
    }

    public ListModel getSelectedListModel()
    {
        return castToStringListModel(m_SelectedListModel, isSelectedStringListModel);
    }

    /**
     * Same re-import as contentsChanged, for rows added to the tracked model.
     */
    public void intervalAdded(ListDataEvent listdataevent)
    {
        ListModel listmodel = (ListModel)listdataevent.getSource();
        if(listmodel == origAvailableListModel)
            setAvailableListModel(listmodel);
        else
        if(listmodel == origSelectedListModel)
            setSelectedListModel(listmodel);
    }

    /**
     * Removals are not re-imported. When an internal model is also the tracked model, the
     * chooser's own removeElementAt and clear calls land here, so with this empty handler they
     * cause no reinstall in the middle of a move.
     */
    public void intervalRemoved(ListDataEvent listdataevent)
    {
    }

    /**
     * Appends every available row after the current selected rows in a new model and installs it,
     * then empties the available model in place. If that model is a DefaultListModel from the
     * caller, the caller's model is emptied too.
     */
    void jBtnAddAll_actionPerformed(ActionEvent actionevent)
    {
        if(m_AvailableListModel.getSize() == 0)
            return;
        Enumeration enumeration = m_AvailableListModel.elements();
        DefaultListModel defaultlistmodel = new DefaultListModel();
        for(Enumeration enumeration1 = m_SelectedListModel.elements(); enumeration1.hasMoreElements(); defaultlistmodel.addElement(enumeration1.nextElement()));
        for(; enumeration.hasMoreElements(); defaultlistmodel.addElement(enumeration.nextElement()));
        setSelectedListModel(defaultlistmodel);
        m_AvailableListModel.clear();
        jBtnAddAll.setEnabled(false);
        jBtnClear.setEnabled(true);
    }

    void jBtnAdd_actionPerformed(ActionEvent actionevent)
    {
        if(m_AvailableListModel.getSize() == 0 || jLstAvailable.getSelectedValues().length == 0)
            return;
        // size is the number of selected rows before the move and is used to locate the appended
        // rows.
        int size = m_SelectedListModel.getSize();
        Object array[] = jLstAvailable.getSelectedValues();
        int listSelections[] = jLstAvailable.getSelectedIndices();
        DefaultListModel defaultlistmodel = new DefaultListModel();
        for(Enumeration enumeration = m_SelectedListModel.elements(); enumeration.hasMoreElements(); defaultlistmodel.addElement(enumeration.nextElement()));
        for(int j = 0; j < array.length; j++)
            defaultlistmodel.addElement(array[j]);

        setSelectedListModel(defaultlistmodel);
        int newSelections[] = new int[listSelections.length];
        for(int k = 0; k < newSelections.length; k++)
        {
            // Indices are ascending, so each earlier removal shifts the later rows up by one, and
            // subtracting k compensates. For {1,3,4} the removals hit 1, 2, then 2.
            m_AvailableListModel.removeElementAt(listSelections[k] - k);
            // The moved rows were appended after the size rows already present, so they occupy
            // size, size+1, and so on.
            newSelections[k] = size + k;
        }

        // setSelectedValue with true scrolls the list to the last moved row; the following
        // setSelectedIndices then replaces its selection with all the moved rows.
        jLstSelected.setSelectedValue(m_SelectedListModel.getElementAt(newSelections[newSelections.length - 1]), true);
        jLstSelected.setSelectedIndices(newSelections);
        jBtnAddAll.setEnabled(m_AvailableListModel.getSize() != 0);
        jBtnClear.setEnabled(true);
    }

    /**
     * The reverse of Add All: selected rows are appended after the available ones in a new model,
     * then the selected model is emptied in place.
     */
    void jBtnClear_actionPerformed(ActionEvent actionevent)
    {
        if(m_SelectedListModel.getSize() == 0)
            return;
        Enumeration enumeration = m_SelectedListModel.elements();
        DefaultListModel defaultlistmodel = new DefaultListModel();
        for(Enumeration enumeration1 = m_AvailableListModel.elements(); enumeration1.hasMoreElements(); defaultlistmodel.addElement(enumeration1.nextElement()));
        for(; enumeration.hasMoreElements(); defaultlistmodel.addElement(enumeration.nextElement()));
        setAvailableListModel(defaultlistmodel);
        m_SelectedListModel.clear();
        jBtnRemove.setEnabled(false);
        jBtnClear.setEnabled(false);
        jBtnAddAll.setEnabled(true);
    }

    /**
     * Runs only with a non-empty selection, which SymMouse ensures by checking that Down is
     * enabled; cutSelectionDown indexes the last element. Pinned bottom rows are left out of the
     * swaps, but the full original selection goes to upperSelectedIndices, so those rows stay
     * selected.
     */
    void jBtnDown_actionPerformed(ActionEvent actionevent)
    {
        int indCopy[] = jLstSelected.getSelectedIndices();
        int indAux[] = jLstSelected.getSelectedIndices();
        moveDown(m_SelectedListModel, cutSelectionDown(indAux));
        jLstSelected.setModel(m_SelectedListModel);
        jLstSelected.setSelectedIndices(upperSelectedIndices(indCopy));
    }

    void jBtnRemove_actionPerformed(ActionEvent actionevent)
    {
        if(m_SelectedListModel.getSize() == 0 || jLstSelected.getSelectedValues().length == 0)
            return;
        int size = m_AvailableListModel.getSize();
        Object array[] = jLstSelected.getSelectedValues();
        int listSelections[] = jLstSelected.getSelectedIndices();
        int newSelections[] = new int[listSelections.length];
        DefaultListModel defaultlistmodel = new DefaultListModel();
        for(Enumeration enumeration = m_AvailableListModel.elements(); enumeration.hasMoreElements(); defaultlistmodel.addElement(enumeration.nextElement()));
        for(int j = 0; j < array.length; j++)
        {
            // Same index shift as in Add: the j-th removal compensates for the j rows already
            // taken out above it.
            Object selectedElement = m_SelectedListModel.getElementAt(listSelections[j] - j);
            m_SelectedListModel.removeElementAt(listSelections[j] - j);
            defaultlistmodel.addElement(selectedElement);
            // lastIndexOf finds the row just appended even when an equal value already sits in the
            // available list, because the appended row is the last one.
            newSelections[j] = defaultlistmodel.lastIndexOf(selectedElement);
        }

        setAvailableListModel(defaultlistmodel);
        // Scrolls to the last returned row, then selects all the returned rows.
        jLstAvailable.setSelectedValue(m_AvailableListModel.getElementAt(newSelections[newSelections.length - 1]), true);
        jLstAvailable.setSelectedIndices(newSelections);
        jBtnAddAll.setEnabled(true);
        jBtnClear.setEnabled(m_SelectedListModel.getSize() != 0);
    }

    /**
     * The mirror of Down: it needs a non-empty selection, leaves the rows pinned at the top
     * unmoved, and reselects through lowerSelectedIndices using the full original selection.
     */
    void jBtnUp_actionPerformed(ActionEvent actionevent)
    {
        int indCopy[] = jLstSelected.getSelectedIndices();
        int indAux[] = jLstSelected.getSelectedIndices();
        moveUp(m_SelectedListModel, cutSelectionUp(indAux));
        jLstSelected.setModel(m_SelectedListModel);
        jLstSelected.setSelectedIndices(lowerSelectedIndices(indCopy));
    }

    void jLstAvailable_valueChanged(ListSelectionEvent listselectionevent)
    {
        // Add is enabled exactly while some available row is selected.
        jBtnAdd.setEnabled(jLstAvailable.getSelectedIndex() != -1);
    }

    void jLstSelected_valueChanged(ListSelectionEvent listselectionevent)
    {
        int ind[] = jLstSelected.getSelectedIndices();
        // getSelectedIndex is tested first, so the cut methods, which index the first or last
        // element, never receive an empty array. Up and Down are enabled only if at least one
        // selected row can still move that way.
        jBtnUp.setEnabled(jLstSelected.getSelectedIndex() != -1 && cutSelectionUp(ind).length != 0);
        jBtnDown.setEnabled(jLstSelected.getSelectedIndex() != -1 && cutSelectionDown(ind).length != 0);
        jBtnRemove.setEnabled(jLstSelected.getSelectedIndex() != -1);
        jBtnAdd.setEnabled(jLstAvailable.getSelectedIndex() != -1);
    }

    // Selection indices after a move up; rows pinned at the top keep their index.
    private int[] lowerSelectedIndices(int fixedIndex[])
    {
        int length = fixedIndex.length;
        int index = 0;
        int newSelectedIndices[] = new int[length];
        // index counts the rows pinned at the top. A selected index equal to it stays put and every
        // other index drops by one. For example, {0,1,3} becomes {0,1,2}.
        for(int i = 0; i < length; i++)
            if(fixedIndex[i] != index)
            {
                newSelectedIndices[i] = fixedIndex[i] - 1;
            } else
            {
                newSelectedIndices[i] = fixedIndex[i];
                index++;
            }

        // Scrolls to the first moved row; the caller's setSelectedIndices then sets the real
        // selection. The array must be non-empty.
        jLstSelected.setSelectedValue(m_SelectedListModel.getElementAt(newSelectedIndices[0]), true);
        return newSelectedIndices;
    }

    /**
     * Works on a copy of model, swapping each given row with the one below it, and installs the
     * copy through setSelectedListModel, which makes the copy the tracked model. Indices must be
     * ascending and below the last row, which cutSelectionDown guarantees.
     */
    private void moveDown(DefaultListModel model, int fixedIndex[])
    {
        DefaultListModel tempModel = new DefaultListModel();
        Enumeration enumeration = model.elements();
        for(; enumeration.hasMoreElements(); tempModel.addElement(enumeration.nextElement()));
        int length = fixedIndex.length;
        Object obj = null;
        // Going from the last index upward keeps a contiguous block in order: rows A B C D with
        // {1,2} become A B D C, then A D B C.
        for(int i = length - 1; i >= 0; i--)
        {
            Object aux = tempModel.elementAt(fixedIndex[i] + 1);
            tempModel.setElementAt(tempModel.getElementAt(fixedIndex[i]), fixedIndex[i] + 1);
            tempModel.setElementAt(aux, fixedIndex[i]);
        }

        setSelectedListModel(tempModel);
    }

    /**
     * Works on a copy, swapping each given row with the one above it; indices must be ascending
     * and at least 1, as cutSelectionUp leaves them, and the copy is installed as the tracked
     * selected model.
     */
    private void moveUp(DefaultListModel model, int fixedIndex[])
    {
        DefaultListModel tempModel = new DefaultListModel();
        Enumeration enumeration = model.elements();
        for(; enumeration.hasMoreElements(); tempModel.addElement(enumeration.nextElement()));
        int length = fixedIndex.length;
        Object obj = null;
        // Going from the first index downward keeps a block in order: A B C D with {2,3} become A
        // C B D, then A C D B.
        for(int i = 0; i < length; i++)
        {
            Object aux = tempModel.elementAt(fixedIndex[i] - 1);
            tempModel.setElementAt(tempModel.getElementAt(fixedIndex[i]), fixedIndex[i] - 1);
            tempModel.setElementAt(aux, fixedIndex[i]);
        }

        setSelectedListModel(tempModel);
    }

    public void removeListChooserEventListener(ListChooserEventListener listchooserlistener)
    {
        // Removes only the first matching registration.
        listenersListChooserEvent.removeElement(listchooserlistener);
    }

    public void setAddAllLabel(String s)
    {
        jBtnAddAll.setText(s);
    }

    public void setAddLabel(String s)
    {
        jBtnAdd.setText(s);
    }

    public void setAvailableBorder(Border border)
    {
        // Replaces the border of the available list's scroll pane.
        m_AvailableBorder = border;
        jScrollPane1.setBorder(m_AvailableBorder);
    }

    public void setAvailableListModel(ListModel listmodel)
    {
        if(listmodel == null)
            throw new IllegalArgumentException("Cannot set a null ListModel");
        // A DefaultListModel is shown and edited directly, so the chooser's moves change the
        // caller's object. A StringListModel is copied, and the flag makes getAvailableListModel
        // hand back a StringListModel. Any other type only prints a message, and the previous
        // internal model stays displayed.
        if(listmodel instanceof DefaultListModel)
            m_AvailableListModel = (DefaultListModel)listmodel;
        else
        if(listmodel instanceof StringListModel)
        {
            m_AvailableListModel = castToDefaultModel((StringListModel)listmodel);
            isAvailableStringListModel = true;
        } else
        {
            System.out.println("This model is not supported");
        }
        // The listener moves to the new model only when it differs from the tracked one, so
        // re-imports from contentsChanged, which pass the tracked model back in, do not register
        // twice.
        if(origAvailableListModel != listmodel)
        {
            if(origAvailableListModel != null)
                origAvailableListModel.removeListDataListener(this);
            listmodel.addListDataListener(this);
            origAvailableListModel = listmodel;
        }
        jLstAvailable.setModel(m_AvailableListModel);
        SwingUtilities.updateComponentTreeUI(jScrollPane1);
        // Add All follows the new row count; Add and Clear are left as they were.
        jBtnAddAll.setEnabled(m_AvailableListModel.getSize() != 0);
    }

    /**
     * The null guard covers calls that reach this override before the constructor's field
     * assignments have run, such as calls from the superclass constructor. Only the inner panel
     * and the scroll panes are recolored; this method does not call super.setBackground, so this
     * panel keeps its own background.
     */
    public void setBackground(Color color)
    {
        if(jPanel1 == null || jScrollPane1 == null || jScrollPane2 == null)
            return;
        jPanel1.setBackground(color);
        jScrollPane1.setBackground(color);
        jScrollPane2.setBackground(color);
    }

    /**
     * Puts the border on the inner panel and records it as the bean border; this panel's own
     * border is not set.
     */
    public void setBorder(Border border)
    {
        m_BeanBorder = border;
        jPanel1.setBorder(m_BeanBorder);
    }

    /**
     * Sets the title only on this package's TitledBorder; any other border is left unchanged.
     */
    private void setBorderTitle(Border border, String s)
    {
        if(border instanceof TitledBorder)
        {
            TitledBorder titledborder = (TitledBorder)border;
            titledborder.setTitle(s);
        }
    }

    private void setButtonsUI(String s)
    {
    }

    public void setClearLabel(String s)
    {
        jBtnClear.setText(s);
    }

    /**
     * Applies only to the two lists, so the buttons and border titles keep their fonts; the null
     * guard serves the same purpose as in setBackground.
     */
    public void setFont(Font font)
    {
        if(jLstAvailable == null || jLstSelected == null)
        {
            return;
        } else
        {
            jLstAvailable.setFont(font);
            jLstSelected.setFont(font);
            return;
        }
    }

    public void setForeground(Color color)
    {
        if(jLstAvailable == null || jLstSelected == null)
        {
            return;
        } else
        {
            jLstAvailable.setForeground(color);
            jLstSelected.setForeground(color);
            return;
        }
    }

    public void setRemoveLabel(String s)
    {
        jBtnRemove.setText(s);
    }

    public void setSelectedBorder(Border border)
    {
        m_SelectedBorder = border;
        jScrollPane2.setBorder(m_SelectedBorder);
    }

    /**
     * Mirror of setAvailableListModel for the selected side, and it also makes Clear follow the
     * new row count. Every move on the selected list goes through here, so each move replaces the
     * tracked model with the chooser's own copy and stops listening to the previous one.
     */
    public void setSelectedListModel(ListModel listmodel)
    {
        if(listmodel == null)
            throw new IllegalArgumentException("Cannot set a null ListModel");
        if(listmodel instanceof DefaultListModel)
            m_SelectedListModel = (DefaultListModel)listmodel;
        else
        if(listmodel instanceof StringListModel)
        {
            m_SelectedListModel = castToDefaultModel((StringListModel)listmodel);
            isSelectedStringListModel = true;
        } else
        {
            System.out.println("This model is not supported");
        }
        if(origSelectedListModel != listmodel)
        {
            if(origSelectedListModel != null)
                origSelectedListModel.removeListDataListener(this);
            listmodel.addListDataListener(this);
            origSelectedListModel = listmodel;
        }
        jLstSelected.setModel(m_SelectedListModel);
        SwingUtilities.updateComponentTreeUI(jScrollPane2);
        jBtnClear.setEnabled(m_SelectedListModel.getSize() != 0);
    }

    // Selection indices after a move down; rows pinned at the bottom keep their index.
    private int[] upperSelectedIndices(int fixedIndex[])
    {
        int length = fixedIndex.length;
        int counter = m_SelectedListModel.getSize();
        int newSelectedIndices[] = new int[length];
        // counter tracks the next pinned slot at the bottom. For size 5, {1,3,4} becomes {2,3,4}.
        for(int i = length - 1; i >= 0; i--)
            if(fixedIndex[i] != counter - 1)
            {
                newSelectedIndices[i] = fixedIndex[i] + 1;
            } else
            {
                newSelectedIndices[i] = fixedIndex[i];
                counter--;
            }

        // Scrolls to the last moved row before the caller sets the full selection.
        jLstSelected.setSelectedValue(m_SelectedListModel.getElementAt(newSelectedIndices[length - 1]), true);
        return newSelectedIndices;
    }

    /**
     * Static initializers cannot throw checked exceptions, so a ClassNotFoundException is rethrown
     * as the unchecked NoClassDefFoundError.
     */
    static Class loadClass(String className)
    {
        Class class1;
        try
        {
            class1 = Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
        return class1;
    }

    Border m_BeanBorder;
    Border m_AvailableBorder;
    Border m_SelectedBorder;
    ImageIcon imageIconUp;
    ImageIcon imageIconDown;
    /**
     * The models the two JLists display and the move methods edit: either a caller's
     * DefaultListModel or the chooser's own copy.
     */
    DefaultListModel m_AvailableListModel;
    DefaultListModel m_SelectedListModel;
    /**
     * Set when the matching setter receives a StringListModel; while true, the getter returns a
     * StringListModel copy.
     */
    boolean isAvailableStringListModel;
    boolean isSelectedStringListModel;
    JPanel jPanel1;
    JPanel jPnlCommandBtns;
    JPanel jPnlUpDownBtns;
    JButton jBtnClear;
    JButton jBtnAddAll;
    JButton jBtnAdd;
    JButton jBtnRemove;
    JButton jBtnUp;
    JButton jBtnDown;
    JScrollPane jScrollPane1;
    JList jLstAvailable;
    JScrollPane jScrollPane2;
    JList jLstSelected;
    Vector listenersListChooserEvent;
    /**
     * The models last passed to the setters, which this panel listens to; after any move on that
     * side, this is the chooser's own replacement model.
     */
    ListModel origAvailableListModel;
    ListModel origSelectedListModel;
    /**
     * Used by getImageResource to find icon files next to this class.
     */
    protected static final Class m_JListChooserClass;
    static final Dimension WINDOWS_DIMENSION = new Dimension(20, 20);
    static final Dimension MOTIF_DIMENSION = new Dimension(35, 35);
    /**
     * The size given to setSize in the constructor and returned by getPreferredSize.
     */
    public static final int WIZARDPANEL_WIDTH = 440;
    public static final int WIZARDPANEL_HEIGHT = 240;
    Dimension buttonDimension;
    static Class cachedJListChooserClass;

    static 
    {
        // Resolves the class once through loadClass and keeps it in cachedJListChooserClass.
        m_JListChooserClass = cachedJListChooserClass == null ? (cachedJListChooserClass = loadClass("com.lanretro.itools.swing.JListChooser")) : cachedJListChooserClass;
    }
    /**
     * Routes each list selection change to the handler for whichever list fired it.
     */
    class SymListSelection
        implements ListSelectionListener
    {

        public void valueChanged(ListSelectionEvent listselectionevent)
        {
            Object object = listselectionevent.getSource();
            if(object == jLstSelected)
                jLstSelected_valueChanged(listselectionevent);
            else
            if(object == jLstAvailable)
                jLstAvailable_valueChanged(listselectionevent);
        }

        SymListSelection()
        {
        }
    }


    /**
     * Routes button clicks by source. Each branch runs only while its button is enabled, then
     * fires an event with this listener as source and the current models: Add All fires kind 0,
     * Add kind 1, and Up, Down, Clear and Remove kind 2.
     */
    class SymMouse
        implements ActionListener
    {

        public void actionPerformed(ActionEvent actionevent)
        {
            Object object = actionevent.getSource();
            // The isEnabled checks also uphold the move methods' preconditions, such as the
            // non-empty selection that Up and Down need.
            if(object == jBtnUp && jBtnUp.isEnabled())
            {
                jBtnUp_actionPerformed(actionevent);
                fireListChooserEvent(new ListChooserEvent(this, getAvailableListModel(), getSelectedListModel(), 2));
                return;
            }
            if(object == jBtnDown && jBtnDown.isEnabled())
            {
                jBtnDown_actionPerformed(actionevent);
                fireListChooserEvent(new ListChooserEvent(this, getAvailableListModel(), getSelectedListModel(), 2));
                return;
            }
            if(object == jBtnClear && jBtnClear.isEnabled())
            {
                jBtnClear_actionPerformed(actionevent);
                fireListChooserEvent(new ListChooserEvent(this, getAvailableListModel(), getSelectedListModel(), 2));
                return;
            }
            if(object == jBtnRemove && jBtnRemove.isEnabled())
            {
                jBtnRemove_actionPerformed(actionevent);
                fireListChooserEvent(new ListChooserEvent(this, getAvailableListModel(), getSelectedListModel(), 2));
                return;
            }
            if(object == jBtnAdd && jBtnAdd.isEnabled())
            {
                jBtnAdd_actionPerformed(actionevent);
                fireListChooserEvent(new ListChooserEvent(this, getAvailableListModel(), getSelectedListModel(), 1));
                return;
            }
            if(object == jBtnAddAll && jBtnAddAll.isEnabled())
            {
                jBtnAddAll_actionPerformed(actionevent);
                fireListChooserEvent(new ListChooserEvent(this, getAvailableListModel(), getSelectedListModel(), 0));
                return;
            } else
            {
                return;
            }
        }

        SymMouse()
        {
        }
    }

}
