/*
 * A two-list chooser panel: rows move between an available list and a selected list through Add,
 * Remove, Add All and Clear buttons or double-clicks, and the Up and Down buttons reorder the
 * selected list. Callers hand in models through setAvailableListModel and setSelectedListModel,
 * which keep one DefaultListModel per side for display, copying any other model type, and register
 * the panel as a ListDataListener on the exact object passed in. Every move builds a fresh
 * DefaultListModel and sends it back through those same setters, so the displayed model, the
 * listened-to model and the Add All or Clear state are refreshed together. Selection listeners
 * enable and disable the buttons, and each completed action is reported to registered
 * ListChooserEventListeners with the models read back through the getters.
 */
package com.lanretro.itools.javax.swing;

import com.lanretro.itools.awt.GridBagConstraintsD;
import com.lanretro.itools.javax.swing.borders.TitledBorder;
import com.lanretro.itools.javax.swing.models.StringListModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JListChooser extends JPanel implements ListDataListener
{
    // default panel size
    public static final int WIZARDPANEL_WIDTH = 440;
    /**
     * Together with the width, used both for the constructor's initial setSize and as the fixed
     * value getPreferredSize reports.
     */
    public static final int WIZARDPANEL_HEIGHT = 240;

    /**
     * The constructor titles these from the resource bundle; setBorderTitle only touches
     * TitledBorder instances, so a border of another type is used as it is.
     */
    Border m_BeanBorder = new TitledBorder();
    Border m_AvailableBorder = new TitledBorder();
    Border m_SelectedBorder = new TitledBorder();
    ImageIcon imageIconUp = new ImageIcon();
    ImageIcon imageIconDown = new ImageIcon();
    /**
     * The models the two lists show once a setter has run; button actions read and edit these, and
     * the getters return them or StringListModel copies of them. Until a setter is called, the
     * JLists still show their own empty models.
     */
    DefaultListModel m_AvailableListModel = new DefaultListModel();
    DefaultListModel m_SelectedListModel = new DefaultListModel();
    //determinates if the StringListModel is the original availableListModel.
    boolean isAvailableStringListModel;
    /**
     * Set when a StringListModel reaches setSelectedListModel and cleared by no setter here, so
     * from then on each getSelectedListModel call returns a new StringListModel copy.
     */
    boolean isSelectedStringListModel;
    JPanel jPanel1 = new JPanel();
    JPanel jPnlCommandBtns = new JPanel();
    JPanel jPnlUpDownBtns = new JPanel();
    JButton jBtnClear = new JButton();
    JButton jBtnAddAll = new JButton();
    JButton jBtnAdd = new JButton();
    JButton jBtnRemove = new JButton();
    JButton jBtnUp = new JButton();
    JButton jBtnDown = new JButton();
    JScrollPane jScrollPane1 = new JScrollPane();
    JList jLstAvailable = new JList();
    JScrollPane jScrollPane2 = new JScrollPane();
    JList jLstSelected = new JList();
    /**
     * A listener added twice is kept twice and notified twice per event.
     */
    java.util.Vector listenersListChooserEvent = new java.util.Vector();
    /**
     * The exact objects last passed to the setters, compared by identity in the ListDataListener
     * callbacks; the panel is registered on these and unregistered from the previous one when they
     * change.
     */
    ListModel origAvailableListModel;
    ListModel origSelectedListModel;
    Dimension buttonDimension;

    static final Dimension WINDOWS_DIMENSION =
        new Dimension(20, 20);
    static final Dimension MOTIF_DIMENSION =
        new Dimension(35, 35);

    /**
     * Still null when m_JListChooserClass is initialized, because it is declared with no
     * initializer, so that initializer always goes through loadClass.
     */
    static Class listChooserClassCache;

    /**
     * Class used to load the button icon resources.
     */
    protected static final Class m_JListChooserClass =
            (listChooserClassCache != null) ? listChooserClassCache
        : (listChooserClassCache = loadClass("com.lanretro.itools.javax.swing.JListChooser"));

    /**
     * Builds the component tree and wires the listeners but sets no models, so every button starts
     * disabled until a setter or a selection enables it. A missing bundle or key makes
     * ResourceBundle throw MissingResourceException here.
     */
    public JListChooser()
    {
        final ResourceBundle resourceBundle =
            ResourceBundle.getBundle("com.lanretro.itools.javax.swing.JListChooserResourceBundle");
        //Listeners for list selection events (listboxes).
        SymListSelection lSymListSelection = new SymListSelection();
        //Listeners for button actions
        SymMouse aSymMouse = new SymMouse();
        // A single mouse listener serves both lists and tells them apart by event source.
        SymMouseClicked mouseListener = new SymMouseClicked(this);

        setLayout(new BorderLayout());
        jPanel1.setLayout(new GridBagLayout());
        add(jPanel1, BorderLayout.CENTER);
        // Only the initial size; layouts that ask for a preferred size get the same fixed
        // dimensions from getPreferredSize.
        this.setSize(new Dimension(WIZARDPANEL_WIDTH,
                                   WIZARDPANEL_HEIGHT));

        //Setting the borderTitles with the message bundle
        setBorderTitle(m_BeanBorder, resourceBundle.getString("Bean"));
        setBorderTitle(m_AvailableBorder,
                       resourceBundle.getString("Available"));
        setBorderTitle(m_SelectedBorder,
                       resourceBundle.getString("Selected"));
        jPanel1.setBorder(m_BeanBorder);

        //PANEL JPANEL COMMAND BUTTONS
        //Setting JbtnAdd, jBtnRemove,jAddAll and JbtnClear panel's layout.
        jPnlCommandBtns.setLayout(new GridLayout(4, 1, 0, 2));
        jPnlUpDownBtns.setLayout(new GridLayout(1, 2, 0, 2));

        jPnlCommandBtns.add(jBtnAdd);
        jPnlCommandBtns.add(jBtnRemove);
        jPnlCommandBtns.add(jBtnAddAll);
        jPnlCommandBtns.add(jBtnClear);
        jBtnAdd.setText(resourceBundle.getString("Add"));
        jBtnRemove.setText(resourceBundle.getString("Remove"));
        jBtnAddAll.setText(resourceBundle.getString("AddAll"));
        jBtnClear.setText(resourceBundle.getString("Clear"));

        // Nothing is listed yet; setAvailableListModel enables Add All once its model has rows,
        // and selection changes enable the others.
        jBtnAdd.setEnabled(false);
        jBtnRemove.setEnabled(false);
        jBtnAddAll.setEnabled(false);
        jBtnClear.setEnabled(false);

        //PANEL JPANEL UP AND DOWN BUTTONS
        //Setting Up and Down  buttons
        jBtnUp.setEnabled(false);
        // getImageResource returns an empty array instead of throwing when the icon resource
        // cannot be read.
        imageIconUp = new ImageIcon(getImageResource("Up.gif"));
        jBtnUp.setMargin(new Insets(1, 1, 1, 1));
        jBtnUp.setIcon(imageIconUp);
        jPnlUpDownBtns.add(jBtnUp);
        //Down Button
        jBtnDown.setEnabled(false);
        jBtnDown.setMargin(new Insets(1, 1, 1, 1));
        imageIconDown = new ImageIcon(getImageResource("Down.gif"));
        jBtnDown.setIcon(imageIconDown);
        jPnlUpDownBtns.add(jBtnDown);

        jScrollPane1.setBorder(m_AvailableBorder);

        //setting main panel's layout
        jPanel1.add(jScrollPane1,
                    new GridBagConstraintsD(0, 0, 1, 1, 1.0, 1.0,
                                            GridBagConstraints.CENTER,
                                            GridBagConstraints.BOTH,
                                            new Insets(5, 5, 0, 0), 0, 0));

        jScrollPane1.getViewport().add(jLstAvailable);
        // The tiny preferred width keeps list contents from setting the pane widths, leaving the
        // layout's weights to share the space.
        jScrollPane1.setPreferredSize(new Dimension(10, 0));
        jPanel1.add(jPnlCommandBtns,
                    new GridBagConstraintsD(1, 0, 1, 1, 0.1, 0.5,
                                            GridBagConstraints.SOUTH,
                                            GridBagConstraints.NONE,
                                            new Insets(0, 10, 0, 10), 0, 0));

        jScrollPane2.setBorder(m_SelectedBorder);

        jScrollPane2.setPreferredSize(new Dimension(10, 0));
        jPanel1.add(jScrollPane2,
                    new GridBagConstraintsD(2, 0, 1, 1, 1.0, 1.0,
                                            GridBagConstraints.CENTER,
                                            GridBagConstraints.BOTH,
                                            new Insets(5, 0, 0, 5), 0, 0));
        jScrollPane2.getViewport().add(jLstSelected);

        jPanel1.add(jPnlUpDownBtns,
                    new GridBagConstraintsD(2, 1, 1, 1, 0.0, 0.0,
                                            GridBagConstraints.NORTH,
                                            GridBagConstraints.NONE,
                                            new Insets(5, 0, 5, 0), 0, 0));
        //add the listeners
        jLstSelected.addListSelectionListener(lSymListSelection);
        jLstAvailable.addListSelectionListener(lSymListSelection);
        // One action listener handles all six buttons and fires a ListChooserEvent after each
        // action it runs.
        jBtnUp.addActionListener(aSymMouse);
        jBtnDown.addActionListener(aSymMouse);
        jBtnClear.addActionListener(aSymMouse);
        jBtnRemove.addActionListener(aSymMouse);
        jBtnAdd.addActionListener(aSymMouse);
        jBtnAddAll.addActionListener(aSymMouse);
        jLstSelected.addMouseListener(mouseListener);
        jLstAvailable.addMouseListener(mouseListener);
    } //constructor

    /**
     * Add a new listener from the ListChooserEvent.
     * @param newListener listener added
     *
     */
    public void addListChooserEventListener(ListChooserEventListener
                                            newListener)
    {
        listenersListChooserEvent.addElement(newListener);
    }

    /**
     * Cast a StringListModel, or any other ListModel, to a DefaultListModel by copying its elements.
     * @param model ListModel model
     * @returns DefaultListModel
     */
    private DefaultListModel castToDefaultModel(ListModel model)
    {
        // Copies element references in index order into a new DefaultListModel, so edits made
        // through the chooser do not reach the source model, and changes to the source only show
        // up through the ListDataListener callbacks.
        DefaultListModel listModel = new DefaultListModel();
        for (int i = 0; i < model.getSize(); i++)
        {
            listModel.addElement(model.getElementAt(i));
        }
        return listModel;
    }

    /**
     * Cast a DefaultListModel to a StringListModel if the flag isStringListModel=true, otherwise it doesn't cast it.
     * @param model DefaultListModel model
     * @param isStringListModel flag boolean
     * @returns StringListModel
     */
    private ListModel castToStringListModel(DefaultListModel model,
                                            boolean isStringListModel)
    {
        ListModel listModel;
        // With the flag clear, the live display model itself is returned, so a caller editing it
        // edits the shown list; with the flag set, a new StringListModel copy is built on every
        // call.
        if (isStringListModel)
        {
            listModel = new StringListModel();
            Enumeration elements = model.elements();
            while (elements.hasMoreElements())
            {
                ((StringListModel) listModel).addElement(elements.nextElement());
            }
        }
        else
        {
            listModel = model;
        }

        return listModel;
    }

    /**
     * This interface defines the method to implement from the ListDataListener interface.
     * @param evt ListDataEvent
     */
    public void contentsChanged(ListDataEvent evt)
    {
        // Events from any model other than the two last given to the setters are ignored.
        // Re-running the setter re-copies a copied source so the display follows it, and because
        // the object is unchanged the listener is not registered a second time. The list's
        // selection is cleared by the model swap.
        ListModel model = ( (ListModel) evt.getSource());

        if (model == origAvailableListModel)
        {
            setAvailableListModel(model);
        }
        else if (model == origSelectedListModel)
        {
            setSelectedListModel(model);
        }
    }

    /**
     * Cut a list of elements selected from the model. It is used for jbtnDown.
     * @param listSelections list of elements selected
     * @returns list of elements saved without consecutive indexes.
     */
    private int[] cutSelectionDown(int[] listSelections)
    {
        // Expects ascending indices, as JList.getSelectedIndices gives them, and at least one of
        // them; callers check for an empty selection first. Selected rows already forming an
        // unbroken block at the bottom cannot move down, so they are dropped and the rest
        // returned.
        int[] newSelections = null;
        int selectionLength = listSelections.length;
        int maxSum = 0;
        int index = m_SelectedListModel.getSize() - 1;
        int sum = 0;
        int i = 0;

        // When the last selected row is not the list's last row, nothing is pinned and the whole
        // selection can move.
        if (listSelections[selectionLength - 1] !=
            m_SelectedListModel.getSize() - 1)
        {
            return listSelections;
        }

        // Walking back from the end, maxSum adds size-1, size-2 and so on while sum adds the
        // selected indices; the totals stay equal only while each index sits on its bottom-pinned
        // position. With 5 rows and [1,3,4]: 4=4, 7=7, then 9 against 8 breaks at i=0, so [1] is
        // returned.
        for (i = selectionLength - 1; i >= 0; i--)
        {
            maxSum += index--;
            sum += listSelections[i];

            if (maxSum != sum)
            {
                break;
            }
        }

        // Every selected row is pinned, e.g. [3,4] in 5 rows, so an empty array is returned, which
        // keeps Down disabled.
        if (i == -1)
        {
            return new int[0];
        }

        //saving the new indexes.
        newSelections = new int[i + 1];
        System.arraycopy(listSelections, 0, newSelections, 0,
                         i + 1);

        return newSelections;
    }

    /**
     * Cut a list of elements selected from the model. It is used to jbtnUp.
     * @param listSelections list of elements selected
     * @returns list of elements saved without consecutive indexes.
     */
    private int[] cutSelectionUp(int[] listSelections)
    {
        int[] newSelections = null;
        int selectionLength = listSelections.length;
        int maxSum = 0;
        int index = 0;
        int sum = 0;
        int i = 0;

        // If row 0 is not selected, nothing is pinned at the top and every selected row can move
        // up.
        if (listSelections[0] != 0)
        {
            return listSelections;
        }

        // Mirror of cutSelectionDown from the top: maxSum adds 0, 1, 2 and so on, matching sum
        // only while the selection is a block starting at row 0. For [0,1,3]: 0=0, 1=1, then 3
        // against 4 breaks at i=2, returning [3]; [0,1] returns an empty array.
        for (i = 0; i < selectionLength; i++)
        {
            maxSum += index++;
            sum += listSelections[i];

            if (maxSum != sum)
            {
                break;
            }
        }

        if (i == selectionLength)
        {
            return new int[0];
        }

        //saving the new indexes.
        newSelections = new int[selectionLength - i];
        System.arraycopy(listSelections, i, newSelections, 0,
                         selectionLength - i);

        return newSelections;
    }

    /**
     * Extracts the list of values from the rows stored in the selection list.
     * @param listRows list of values to be returned
     * @param listSelections list with the indexes of the listRows to be extracted.
     * @returns list of values not contained in listSelections
     */
    private String[] extractRows(String[] listRows, int[] listSelections)
    {
        // The length assumes each selected index names a different row. Rows [a,b,c] with
        // selections [1] give [a,c].
        String[] arraySelected = new String[listRows.length -
                                 listSelections.length];

        Vector listModel = new Vector();

        try
        {
            //put all rows in list
            for (int i = 0; i < listRows.length; i++)
            {
                listModel.insertElementAt(listRows[i], i);
            }

            //remove the rows to be removed
            for (int i = 0; i < listSelections.length; i++)
            {
                // Removal is by value and drops the first equal string, so with duplicate rows an
                // earlier copy can go instead of the selected one.
                listModel.removeElement(listRows[listSelections[i]]);
            }

            //return the new list
            listModel.copyInto(arraySelected);
        }
        catch (Exception e)
        {
            // Errors are only printed; the array is still returned, with its slots left null when
            // copyInto did not complete.
            System.out.println(e.getMessage());
        }

        return arraySelected;
    }

    /**
     * Fire a ListChooserEvent when an action was fired in the JListChooser component.
     * @param listChooserEvent ListChooserEvent
     */
    public synchronized void fireListChooserEvent(ListChooserEvent
                                                  listChooserEvent)
    {
        // The list is cloned first so a listener that adds or removes listeners while handling the
        // event does not disturb this loop; the change applies from the next event. Listeners run
        // in registration order on the calling thread, and an exception from one stops the rest.
        Vector targets;
        synchronized (this)
        {
            targets = (Vector) listenersListChooserEvent.clone();
        }

        //Walk through the list and sent the event.
        int i = 0;
        int cnt = targets.size();

        for (; i < cnt; i++)
        {
            ( (ListChooserEventListener) targets.elementAt(i)).handleEvent(
                listChooserEvent);
        }
    }

    /**
     * Returns the AddAll button.
     * @returns addAll JButton
     */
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

    /**
     * Gets the availableBorder property.
     * @returns Border to the available list
     */
    public Border getAvailableBorder()
    {
        return m_AvailableBorder;
    }

    public JList getAvailableList()
    {
        return jLstAvailable;
    }

    public ListModel getAvailableListModel()
    {
        // Called after every action to build the ListChooserEvent, so with the StringListModel
        // flag set each event carries fresh copies.
        return castToStringListModel(m_AvailableListModel,
                                     isAvailableStringListModel);
    }

    /**
     * Gets the JListChooser's BeanBorder.
     * @returns Bean Border
     */
    public Border getBeanBorder()
    {
        return m_BeanBorder;
    }

    /**
     * Returns the Clear button.
     * @returns Clear JButton
     */
    public JButton getClearButton()
    {
        return jBtnClear;
    }

    public String getClearLabel()
    {
        return jBtnClear.getText();
    }

    /**
     * Returns the following images: Up.gif, Down.gif (up and down buttons)
     * @param filename the name of the image file
     * @returns an array of bytes to create the ImageIcon.
     */
    public byte[] getImageResource(String filename)
    {
        ByteArrayOutputStream output = null;
        InputStream inStream = null;

        try
        {
            // The name is resolved relative to this class's package. When the resource is missing,
            // getResourceAsStream returns null, the read below throws, and the catch leaves output
            // empty, so an empty array is returned.
            inStream =
                m_JListChooserClass.getResourceAsStream(filename);
            output = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks until read reports end of stream with -1.
            byte[] chunk = new byte[4096];
            for (;;)
            {
                int numBytes = inStream.read(chunk);
                if (numBytes == -1)
                {
                    break;
                }

                output.write(chunk, 0, numBytes);
            }
        }
        catch (Exception e)
        {
            System.out.println("Couldnt read button's icon");
        }
        finally
        {
            if (inStream != null)
            {
                try
                {
                    inStream.close();
                }
                catch (Exception e)
                {
                }
            }
        }

        return output.toByteArray();
    }

    /**
     * Returns the fixed preferred size of the component.
     * @returns Dimension
     */
    public Dimension getPreferredSize()
    {
        // Fixed regardless of contents or font, so any layout asking for the preferred size gets
        // 440 by 240.
        return new Dimension(WIZARDPANEL_WIDTH,
                             WIZARDPANEL_HEIGHT);
    }

    public JButton getRemoveButton()
    {
        return jBtnRemove;
    }

    public String getRemoveLabel()
    {
        return jBtnRemove.getText();
    }

    /**
     * Gets the SelectedBorder property.
     * @returns Border to the Selected List
     */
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
        return castToStringListModel(m_SelectedListModel,
                                     isSelectedStringListModel);
    }

    /**
     * This interface defines the method to implement from the ListDataListener interface.
     * @param evt ListDataEvent
     */
    public void intervalAdded(ListDataEvent evt)
    {

        // Same identity routing as contentsChanged; an addition to a copied source makes the whole
        // source be copied again.
        ListModel model = ( (ListModel) evt.getSource());

        if (model == origAvailableListModel)
        {
            setAvailableListModel(model);
        }
        else if (model == origSelectedListModel)
        {
            setSelectedListModel(model);
        }
   }

    /**
     * This interface defines the method to implement from the ListDataListener interface.
     * @param evt ListDataEvent
     */
    public void intervalRemoved(ListDataEvent evt)
    {}

    /**
     * This method defines the functionality of the AddAll Button.
     * @param event ActionEvent
     */
    void jBtnAddAll_actionPerformed(ActionEvent event)
    {
        if (m_AvailableListModel.getSize() == 0)
        {
            return;
        }

        // Both enumerations are taken before either model changes.
        Enumeration elements = m_AvailableListModel.elements();
        DefaultListModel tempModel = new DefaultListModel();
        Enumeration elements2 = m_SelectedListModel.elements();

        // The new selected model keeps its existing rows first and then every available row in
        // order; setSelectedListModel installs it and enables Clear.
        while (elements2.hasMoreElements())
        {
            tempModel.addElement(elements2.nextElement());
        }
        while (elements.hasMoreElements())
        {
            tempModel.addElement(elements.nextElement());
        }

        setSelectedListModel(tempModel);
        // Emptied in place, so when this is the caller's own DefaultListModel that object is
        // cleared too; intervalRemoved does nothing with the resulting event.
        m_AvailableListModel.clear();
        jBtnAddAll.setEnabled(false);
        jBtnClear.setEnabled(true);
    }

    /**
     * This method defines the functionality of the Add Button.
     * @param event ActionEvent
     */
    void jBtnAdd_actionPerformed(ActionEvent event)
    {
        // Returns without change when nothing is selected, which matters because double-click
        // handling calls this without checking whether Add is enabled.
        if ((m_AvailableListModel.getSize() == 0) ||
            (jLstAvailable.getSelectedValues().length == 0))
        {
            return;
        }

        // The old selected count, so the appended rows land at size, size+1 and so on.
        int size = m_SelectedListModel.getSize();

        Object[] array = jLstAvailable.getSelectedValues();

        int[] listSelections = jLstAvailable.getSelectedIndices();
        DefaultListModel tempModel = new DefaultListModel();
        Enumeration elements = m_SelectedListModel.elements();
        int countElementsRemoved = 0;
        int i;

        while (elements.hasMoreElements())
        {
            tempModel.addElement(elements.nextElement());
        }

        for (i = 0; i < array.length; i++)
        {
            tempModel.addElement(array[i]);
        }
        setSelectedListModel(tempModel);
        int[] newSelections = new int[listSelections.length];

        // Selected indices ascend and each removal shifts later rows up by one, which
        // countElementsRemoved corrects. Selecting rows 1 and 3 of [a,b,c,d] removes row 1,
        // leaving [a,c,d], then row 3-1=2, leaving [a,c].
        for (i = 0; i < newSelections.length; i++)
        {
            m_AvailableListModel.removeElementAt(listSelections[i] -
                countElementsRemoved);
            countElementsRemoved++;
            newSelections[i] = size + i; //new index in the Selected list
        }

        // Selecting the last new value scrolls the list to it; setSelectedIndices then replaces
        // that single selection with all moved rows.
        jLstSelected.setSelectedValue(m_SelectedListModel.getElementAt(
            newSelections[newSelections.length - 1]), true);
        jLstSelected.setSelectedIndices(newSelections);
        // Add All stays on only while rows remain on the available side.
        jBtnAddAll.setEnabled( (m_AvailableListModel.getSize() == 0) ? false :
                              true);
        jBtnClear.setEnabled(true);
    }

    /**
     * This method defines the functionality of the Clear Button.
     * @param event ActionEvent
     */
    void jBtnClear_actionPerformed(ActionEvent event)
    {
        if (m_SelectedListModel.getSize() == 0)
        {
            return;
        }

        Enumeration elements = m_SelectedListModel.elements();

        // The available side becomes its old rows followed by every selected row, after which the
        // selected model is emptied in place.
        DefaultListModel tempModel = new DefaultListModel();
        Enumeration elements2 = m_AvailableListModel.elements();
        while (elements2.hasMoreElements())
        {
            tempModel.addElement(elements2.nextElement());
        }
        while (elements.hasMoreElements())
        {
            tempModel.addElement(elements.nextElement());
        }
        setAvailableListModel(tempModel);

        m_SelectedListModel.clear();
        // Set directly because clearing in place does not pass through setSelectedListModel, which
        // would otherwise update Clear.
        jBtnRemove.setEnabled(false);
        jBtnClear.setEnabled(false);
        jBtnAddAll.setEnabled(true);
    }

    /**
     * This method defines the functionality of the Down Button.
     * @param event ActionEvent
     */
    void jBtnDown_actionPerformed(ActionEvent event)
    {
        // Read before moveDown because moveDown installs a new model and JList.setModel clears the
        // selection. Two separate arrays are fetched: one is trimmed by cutSelectionDown, the
        // other keeps the full selection for upperSelectedIndices.
        int[] indCopy = jLstSelected.getSelectedIndices();
        int[] indAux = jLstSelected.getSelectedIndices();
        moveDown(m_SelectedListModel, cutSelectionDown(indAux));
        jLstSelected.setModel(m_SelectedListModel);
        // Reselects the rows at their new positions, which fires valueChanged again and recomputes
        // the button states.
        jLstSelected.setSelectedIndices(upperSelectedIndices(indCopy));
    }

    /**
     * This method defines the functionality of the Remove Button.
     * @param event ActionEvent
     */
    void jBtnRemove_actionPerformed(ActionEvent event)
    {
        if ((m_SelectedListModel.getSize() == 0) ||
            (jLstSelected.getSelectedValues().length == 0))
        {
            return;
        }

        int size = m_AvailableListModel.getSize();
        Object[] array = jLstSelected.getSelectedValues();
        int[] listSelections = jLstSelected.getSelectedIndices();
        int[] newSelections = new int[listSelections.length];
        Object selectedElement;
        DefaultListModel tempModel = new DefaultListModel();
        Enumeration elements = m_AvailableListModel.elements();
        int i, countElementsRemoved = 0;

        while (elements.hasMoreElements())
        {
            tempModel.addElement(elements.nextElement());
        }
        // Rows return to the end of the available side in selection order, with indices corrected
        // by countElementsRemoved as in the Add handler; lastIndexOf finds the copy just appended
        // even when an equal value was already present.
        for (i = 0; i < array.length; i++)
        {
            selectedElement = m_SelectedListModel.getElementAt(listSelections[i] -
                countElementsRemoved);
            m_SelectedListModel.removeElementAt(listSelections[i] -
                                                countElementsRemoved
                                               );
            tempModel.addElement(selectedElement);
            newSelections[i] = tempModel.lastIndexOf(selectedElement);

            countElementsRemoved++;
        }
        setAvailableListModel(tempModel);

        // Scrolls the available list to the last returned row before selecting all returned rows.
        jLstAvailable.setSelectedValue(m_AvailableListModel.getElementAt(
            newSelections[newSelections.length - 1]), true);
        jLstAvailable.setSelectedIndices(newSelections);
        jBtnAddAll.setEnabled(true);
        // Clear stays on only while rows remain on the selected side.
        jBtnClear.setEnabled( (m_SelectedListModel.getSize() == 0) ? false :
                             true);
    }

    /**
     * This method defines the functionality of the Up Button.
     * @param event ActionEvent
     */
    void jBtnUp_actionPerformed(ActionEvent event)
    {
        // Same pattern as the Down handler: capture the selection before the model swap clears it,
        // move only rows not pinned at the top, then reselect through lowerSelectedIndices.
        int[] indCopy = jLstSelected.getSelectedIndices();
        int[] indAux = jLstSelected.getSelectedIndices();
        moveUp(m_SelectedListModel, cutSelectionUp(indAux));
        jLstSelected.setModel(m_SelectedListModel);
        jLstSelected.setSelectedIndices(lowerSelectedIndices(indCopy));
    }

    /**
     * This method defines the functionality of the Available List.
     * @param event ListSelectionEvent
     */
    void jLstAvailable_valueChanged(ListSelectionEvent event)
    {
        // Add follows whether any available row is selected.
        jBtnAdd.setEnabled(jLstAvailable.getSelectedIndex() == -1 ? false : true);
    }

    /**
     * This method defines the functionality of the Selected List.
     * @param event ListSelectionEvent
     */
    void jLstSelected_valueChanged(ListSelectionEvent event)
    {
        // Up and Down are enabled only if some selected row is free to move that way; a selection
        // of [0,1] disables Up but leaves Down on when rows remain below. Each ternary tests for
        // no selection first, so the cut methods never get an empty array.
        int[] ind = jLstSelected.getSelectedIndices();

        jBtnUp.setEnabled( (jLstSelected.getSelectedIndex() == -1) ? false :
                          (cutSelectionUp(ind).length == 0) ? false : true);
        jBtnDown.setEnabled( (jLstSelected.getSelectedIndex() == -1) ? false :
                            (cutSelectionDown(ind).length == 0) ? false : true);
        jBtnRemove.setEnabled( (jLstSelected.getSelectedIndex() == -1) ? false : true);
        jBtnAdd.setEnabled(jLstAvailable.getSelectedIndex() == -1 ? false : true);
    }

    /**
     * Decrements the selected indexes that were moved up in the list.
     * @param fixedIndex indexes to lower.
     * @returns indexes lowered.
     */
    private int[] lowerSelectedIndices(int[] fixedIndex)
    {
        // index tracks the next position a top-pinned block would occupy; rows on it keep their
        // index, every other row moves up one. [0,1,3] gives [0,1,2], and [0,2,3] gives [0,1,2],
        // matching where moveUp put them.
        int length = fixedIndex.length;
        int index = 0;
        int[] newSelectedIndices = new int[length];

        for (int i = 0; i < length; i++)
        {
            if (fixedIndex[i] != index)
            {
                newSelectedIndices[i] = fixedIndex[i] - 1;
            }
            else
            {
                newSelectedIndices[i] = fixedIndex[i];
                index++;
            }
        }
        // Selecting the first row scrolls it into view; the caller then replaces this single
        // selection with the full array.
        jLstSelected.setSelectedValue(m_SelectedListModel.getElementAt(
            newSelectedIndices[0]), true);
        return newSelectedIndices;
    }

    /**
     * Lower the indexes fixedIndex in the list.
     * @param model list
     * @param fixedIndex indexes to lower
     */
    private void moveDown(DefaultListModel model, int[] fixedIndex)
    {
        // Works on a copy, so the display changes once, when setSelectedListModel installs it.
        DefaultListModel tempModel = new DefaultListModel();
        Enumeration elements = model.elements();
        while (elements.hasMoreElements())
        {
            tempModel.addElement(elements.nextElement());
        }
        int length = fixedIndex.length;
        Object aux = null;

        // Swaps run from the bottom selected row upwards so a contiguous block shifts as a whole:
        // [1,2] in [a,b,c,d] swaps rows 2 and 3, giving [a,b,d,c], then rows 1 and 2, giving
        // [a,d,b,c]. Each index+1 must exist, which cutSelectionDown provides.
        for (int i = length - 1; i >= 0; i--)
        {
            aux = tempModel.elementAt(fixedIndex[i] + 1);
            tempModel.setElementAt(tempModel.getElementAt(fixedIndex[i]),
                                   fixedIndex[i] + 1);
            tempModel.setElementAt(aux, fixedIndex[i]);
        }
        setSelectedListModel(tempModel);
    }

    /**
     * Raise the indexes fixedIndex in the list.
     * @param model list
     * @param fixedIndex indexes to raise
     */
    private void moveUp(DefaultListModel model, int[] fixedIndex)
    {
        DefaultListModel tempModel = new DefaultListModel();
        Enumeration elements = model.elements();
        while (elements.hasMoreElements())
        {
            tempModel.addElement(elements.nextElement());
        }
        int length = fixedIndex.length;
        Object aux = null;

        // Top-down order mirrors moveDown: [2,3] in [a,b,c,d] swaps rows 1 and 2, then 2 and 3,
        // giving [a,c,d,b]. Each index-1 must be at least 0, which cutSelectionUp provides.
        for (int i = 0; i < length; i++)
        {
            aux = tempModel.elementAt(fixedIndex[i] - 1);
            tempModel.setElementAt(tempModel.getElementAt(fixedIndex[i]),
                                   fixedIndex[i] - 1);
            tempModel.setElementAt(aux, fixedIndex[i]);
        }
        setSelectedListModel(tempModel);
    }

    // This method removes the listener from the ListChooserEvent.
    public void removeListChooserEventListener(ListChooserEventListener
                                               newListener)
    {
        // Drops only the first occurrence of a listener registered more than once.
        listenersListChooserEvent.removeElement(newListener);
    }

    /**
     * Sets the jAddAllLabel property.
     * @param newStr AddAllButton's label.
     */
    public void setAddAllLabel(String newStr)
    {
        jBtnAddAll.setText(newStr);
    }

    public void setAddLabel(String newStr)
    {

        jBtnAdd.setText(newStr);
    }

    /**
     * Sets the JListChooser's availableBorder.
     * @param newBorder Border to the available list
     */
    public void setAvailableBorder(Border newBorder)
    {
        m_AvailableBorder = newBorder;
        if (jScrollPane1 != null)
        {
            jScrollPane1.setBorder(m_AvailableBorder);
        }
    }

    public void setAvailableListModel(ListModel model)
    {
        // Null is refused before the listener registration below, which would dereference it.
        if (model == null)
        {
            throw new IllegalArgumentException("Cannot set a null ListModel");
        }
        // A DefaultListModel is used as it is, so the list shows the caller's object and button
        // actions edit it; any other model is copied, and only a StringListModel also sets the
        // flag that makes getAvailableListModel return StringListModel copies.
        if (model instanceof DefaultListModel)
        {
            m_AvailableListModel = (DefaultListModel) model;
        }
        else if (model instanceof StringListModel)
        {
            m_AvailableListModel = castToDefaultModel(model);
            isAvailableStringListModel = true;
        }
        else //other model types are copied into a DefaultListModel
        {
            m_AvailableListModel = castToDefaultModel(model);
        }
        // Registration follows object identity, and button actions pass freshly built models, so
        // after one of them the panel listens to that new model and no longer to the one the
        // caller passed.
        if (origAvailableListModel != model)
        {
            if (origAvailableListModel != null)
            {
                origAvailableListModel.removeListDataListener(this);
            }
            model.addListDataListener(this);
            origAvailableListModel = model;
        }
        // setModel also clears the list's selection, firing valueChanged when something was
        // selected, which updates the button states.
        jLstAvailable.setModel(m_AvailableListModel);

        SwingUtilities.updateComponentTreeUI(jScrollPane1);
        // Recomputed on every call, whether it came from a caller or from a button action.
        jBtnAddAll.setEnabled( (m_AvailableListModel.getSize() == 0) ? false :
                              true);
    }

    /**
     * To set the background to the JListChooser component.
     * @param newColor the color that you want to attach to the component.
     */
    public void setBackground(Color newColor)
    {
        // The null checks cover calls reached from the JPanel superclass constructor while it
        // installs look-and-feel colors, before this class's fields are initialized. Only the
        // inner panel and the scroll panes are recolored; super.setBackground is not called.
        if ( (jPanel1 == null) || (jScrollPane1 == null) ||
            (jScrollPane2 == null))
        {
            return;
        }
        jPanel1.setBackground(newColor);
        jScrollPane1.setBackground(newColor);
        jScrollPane2.setBackground(newColor);
    }

    /**
     * Sets the JListChooser's beanBorder.
     * @param newBorder Border to the bean (default is TitledBorder)
     */
    public void setBorder(Border newBorder)
    {
        // The border goes to the inner panel rather than to this component; the null check covers
        // the same construction-time calls as setBackground.
        m_BeanBorder = newBorder;
	if (jPanel1!=null)
	{
	    jPanel1.setBorder(m_BeanBorder);
	}
    }

    private void setBorderTitle(Border border, String titleText)
    {
        // Other border types carry no title and are left unchanged.
        if (border instanceof TitledBorder)
        {
            ((TitledBorder)border).setTitle(titleText);
        }
    }

    private void setButtonsUI(String classname)
    {
    }

    public void setClearLabel(String newStr)
    {
        jBtnClear.setText(newStr);
    }

    public void setFont(Font newFont)
    {
        // Same construction-time guard as setBackground; the font goes to both lists only.
        if ( (jLstAvailable == null) || (jLstSelected == null))
        {
            return;
        }
        jLstAvailable.setFont(newFont);
        jLstSelected.setFont(newFont);
    }

    public void setForeground(Color newColor)
    {
        if ( (jLstAvailable == null) || (jLstSelected == null))
        {
            return;
        }
        jLstAvailable.setForeground(newColor);
        jLstSelected.setForeground(newColor);
    }

    public void setRemoveLabel(String newStr)
    {
        jBtnRemove.setText(newStr);
    }

    /**
     * Sets the JListChooser's selectedBorder.
     * @param newBorder Border to the Selected list
     */
    public void setSelectedBorder(Border newBorder)
    {
        m_SelectedBorder = newBorder;
        if (jScrollPane2 != null)
        {
            jScrollPane2.setBorder(m_SelectedBorder);
        }
    }

    public void setSelectedListModel(ListModel model)
    {
        if (model == null)
        {
            throw new IllegalArgumentException("Cannot set a null ListModel");
        }
        // Mirrors setAvailableListModel, with the selected list, its flag and the Clear button in
        // place of Add All.
        if (model instanceof DefaultListModel)
        {
            m_SelectedListModel = (DefaultListModel) model;
        }
        else if (model instanceof StringListModel)
        {
            m_SelectedListModel = castToDefaultModel(model);
            isSelectedStringListModel = true;
        }
        else //other model types are copied into a DefaultListModel
        {
            m_SelectedListModel = castToDefaultModel(model);
        }
        if (origSelectedListModel != model)
        {
            if (origSelectedListModel != null)
            {
                origSelectedListModel.removeListDataListener(this);
            }
            model.addListDataListener(this);
            origSelectedListModel = model;
        }
        // Most moves and transfers end here, so this is where Clear is kept in step with the
        // selected rows.
        jLstSelected.setModel(m_SelectedListModel);
        SwingUtilities.updateComponentTreeUI(jScrollPane2);
        jBtnClear.setEnabled( (m_SelectedListModel.getSize() == 0) ? false :
                             true);
    }

    /**
     * Raise all the indexes in the list.
     * @param fixedIndex indexes to raise.
     * @returns indexes raised.
     */
    private int[] upperSelectedIndices(int[] fixedIndex)
    {
        // counter marks the bottom-pinned position; walking upwards, rows on it keep their index
        // and lower it, every other row moves down one. With 5 rows, [1,3,4] gives [2,3,4],
        // matching where moveDown put them.
        int length = fixedIndex.length;
        int counter = m_SelectedListModel.getSize();
        int[] newSelectedIndices = new int[length];

        for (int i = fixedIndex.length - 1; i >= 0; i--)
        {
            if (fixedIndex[i] != counter - 1)
            {
                newSelectedIndices[i] = fixedIndex[i] + 1;
            }
            else
            {
                newSelectedIndices[i] = fixedIndex[i];
                counter--;
            }
        }
        // Selecting the last moved row scrolls the list to it before the caller sets the full
        // selection.
        jLstSelected.setSelectedValue(m_SelectedListModel.getElementAt(
            newSelectedIndices[length - 1]), true);
        return newSelectedIndices;
    }

    class SymListSelection implements ListSelectionListener
    {
        SymListSelection()
        {}

        public void valueChanged(ListSelectionEvent event)
        {
            Object object = event.getSource();
            if (object == jLstSelected)
            {
                jLstSelected_valueChanged(event);
            }
            else if (object == jLstAvailable)
            {
                jLstAvailable_valueChanged(event);
            }
        }
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked error, so this can run
     * inside a static field initializer.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    class SymMouse implements java.awt.event.ActionListener
    {
        SymMouse()
        {}

        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Object object = event.getSource();
            // Each branch also checks isEnabled, so an action event arriving while that button is
            // disabled changes nothing and fires no event.
            if ( (object == jBtnUp) && (jBtnUp.isEnabled()))
            {
                jBtnUp_actionPerformed(event);
                // The source is this SymMouse instance, not the chooser. Each action passes its
                // own ListChooserEvent type.
                fireListChooserEvent(new ListChooserEvent(this,
                    getAvailableListModel(), getSelectedListModel(), ListChooserEvent.UP));
            }
            else if ( (object == jBtnDown) && (jBtnDown.isEnabled()))
            {
                jBtnDown_actionPerformed(event);
                fireListChooserEvent(new ListChooserEvent(this,
                    getAvailableListModel(), getSelectedListModel(), ListChooserEvent.DOWN));
            }
            else if ( (object == jBtnClear) && (jBtnClear.isEnabled()))
            {
                jBtnClear_actionPerformed(event);
                fireListChooserEvent(new ListChooserEvent(this,
                    getAvailableListModel(), getSelectedListModel(), ListChooserEvent.CLEAR));
            }
            else if ( (object == jBtnRemove) && (jBtnRemove.isEnabled()))
            {
                jBtnRemove_actionPerformed(event);
                fireListChooserEvent(new ListChooserEvent(this,
                    getAvailableListModel(), getSelectedListModel(), ListChooserEvent.REMOVE));
            }
            else if ( (object == jBtnAdd) && (jBtnAdd.isEnabled()))
            {
                jBtnAdd_actionPerformed(event);
                fireListChooserEvent(new ListChooserEvent(this,
                    getAvailableListModel(), getSelectedListModel(), ListChooserEvent.ADD));
            }
            else if ( (object == jBtnAddAll) && (jBtnAddAll.isEnabled()))
            {
                jBtnAddAll_actionPerformed(event);
                fireListChooserEvent(new ListChooserEvent(this,
                    getAvailableListModel(), getSelectedListModel(), ListChooserEvent.ADD_ALL));
            }
        }
    }

    /**
     * Static, so it reaches the chooser through the reference given to its constructor rather than
     * through an enclosing instance.
     */
    static class SymMouseClicked extends java.awt.event.MouseAdapter
    {
        private JListChooser listChooser = null;

        SymMouseClicked(JListChooser adaptee)
        {
            listChooser = adaptee;
        }

        public void mouseClicked(java.awt.event.MouseEvent event)
        {
            int clickCount = event.getClickCount();
            Object object = event.getSource();
            // Exactly two clicks call the Remove or Add handler directly, without the enabled
            // check; those handlers return early when nothing is selected, but the
            // ListChooserEvent is fired either way, with this listener as its source.
            if ( (object == listChooser.jLstSelected) && (clickCount == 2))
            {
                listChooser.jBtnRemove_actionPerformed(null);
                listChooser.fireListChooserEvent(new ListChooserEvent(this,
                    listChooser.getAvailableListModel(),
                    listChooser.getSelectedListModel(), ListChooserEvent.REMOVE));
            }
            else if ( (object == listChooser.jLstAvailable) &&
                     (clickCount == 2))
            {
                listChooser.jBtnAdd_actionPerformed(null);
                listChooser.fireListChooserEvent(new ListChooserEvent(this,
                    listChooser.getAvailableListModel(),
                    listChooser.getSelectedListModel(), ListChooserEvent.ADD));
            }
        }
    }
}
