/*
 * A Swing container that frames wizard pages with an optional side image, a separator and a row of
 * Back, Next, Finish, Cancel and Help buttons. A WizardController drives navigation; the
 * constructor creates one bound to this wizard if none is given. One SymAction listener routes
 * every button click to the matching controller method. showPanel keeps exactly one page in
 * pagesPanel and announces a new title. Once construction finishes, isInitialized changes two
 * behaviours: JPanels passed to add are handed to the controller instead of being laid out, and
 * setLayout calls are ignored. Registered WizardListeners receive WizardEvents for finish
 * requests, successful finishes, cancels and title changes.
 */
package com.lanretro.itools.frameworks.wizard;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import com.lanretro.itools.awt.GridBagConstraintsD;
import com.lanretro.itools.javax.swing.icons.ImageIcon;
import com.lanretro.itools.util.ResourceBundleAdapter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Default wizard container. The layout used on
 * this container is a borderlayout with the display panel being Center
 * and the button container being South
 */

public class Wizard extends JPanel {

    /**
     * Loaded once in the static block below. It stays null if getBundle throws, because the
     * exception is only printed.
     */
    protected static ResourceBundle defaultResourceBundle;

    protected JPanel displayPanel;
    protected JPanel pagesPanel;

    protected JPanel actionPanel;
    protected JPanel separatorPanel;
    protected JPanel buttonsPanel;

    protected JLabel imageLbl;
    protected JLabel separatorLbl;

    protected JButton backBtn;
    protected JButton nextBtn;
    protected JButton finishBtn;
    protected JButton cancelBtn;
    protected JButton helpBtn;

    protected ImageIcon imageIcon;
    protected ImageIcon separatorIcon;

    protected ResourceBundleAdapter resourceBundle;
    /**
     * When non-null, removeNotify unregisters the Escape and Enter keystrokes and resets this to
     * null.
     */
    protected KeyAction keyAction = null;
    /**
     * When true, setDefaultButton makes Next or Finish the root pane's default button, so Enter
     * activates it.
     */
    protected boolean addEnterKeyAction = false;

    protected WizardController controller;

    /**
     * Duplicates are kept out by addWizardListener. fireWizardEvent iterates over a copy of this
     * list.
     */
    protected Vector listeners = new Vector();

    /**
     * addNotify calls controller.init only while this is true.
     */
    protected boolean showOnAddNotify = true;
    /**
     * This stays false during construction so that the constructor's own add and setLayout calls
     * reach the superclass normally.
     */
    protected boolean isInitialized;

    // cached class object used to load the separator image
    static Class wizardClass;

    static {
        try {
            defaultResourceBundle = ResourceBundle.getBundle(
            "com.lanretro.itools.frameworks.wizard.WizardBundle");
        }
        catch(Throwable t) {
            t.printStackTrace();
        }
    }

    public Wizard() {
        this(defaultResourceBundle);
    }

    public Wizard(WizardController controller) {
        this(defaultResourceBundle, controller);
    }

    public Wizard(ResourceBundle resourceBundle) {
        this(resourceBundle, null);
    }

    public Wizard(ResourceBundle resourceBundle, WizardController controller) {
        this.resourceBundle = new ResourceBundleAdapter(resourceBundle);

        if(controller == null) {
            // The default controller is given this wizard, so it can call back into the buttons
            // and pages.
            controller = new WizardController(this);
        }

        this.controller = controller;

        // This must be false before the setLayout and add calls below. Otherwise setLayout would
        // be ignored and add would hand panels to the controller.
        isInitialized = false;

        GridBagLayout gridBagLayout;

        setLayout(new BorderLayout(0, 0));
        // This is only an initial size; getPreferredSize and getMinimumSize both report 480x345.
        setSize(332, 248);

        gridBagLayout = new GridBagLayout();

        displayPanel = new JPanel();
        displayPanel.setLayout(new GridBagLayout());

        add("Center", displayPanel);

        //imageLbl
        imageIcon = new ImageIcon();
        imageLbl = new JLabel();
        imageLbl.setDisabledIcon(imageIcon);
        imageLbl.setIcon(imageIcon);

        displayPanel.add(imageLbl, new GridBagConstraintsD(0, 0, 1, 1, -1.0, 1.0, 18, 1,
        new Insets(6, 6, 0, 0), 0, 0));
        // The image label stays hidden until setImage receives a non-null image.
        imageLbl.setVisible(false);

        //pagesPanel
        pagesPanel = new JPanel();
        // A 1x1 grid makes the single current page fill the whole page area; showPanel keeps at
        // most one child here.
        pagesPanel.setLayout(new GridLayout(1, 1, 0, 0));
        displayPanel.add(pagesPanel, new GridBagConstraintsD(1, 0, 1, 1, 1.0, 1.0, 12, 1,
        new Insets(0, 0, 0, 0), 0, 0));

        //actionPanel
        actionPanel = new JPanel();

        actionPanel.setLayout(gridBagLayout);
        add("South", actionPanel);

        //separatorPanel
        separatorPanel = new JPanel();
        separatorPanel.setLayout(new GridLayout(1, 1, 0, 0));
        actionPanel.add(separatorPanel, new GridBagConstraintsD(0, 0, 0, 1, 1.0, 1.0, 10, 1,
        new Insets(0, 6, 0, 0), 0, 0));

        //separatorIcon
        try {
            // The Wizard class is resolved on first use and cached in wizardClass. Separator.gif
            // is then read from the same package.
            separatorIcon = new ImageIcon((wizardClass == null ? (wizardClass =
            loadClass("com.lanretro.itools.frameworks.wizard.Wizard")) : wizardClass).
            getResourceAsStream("Separator.gif"));
        }
        catch(IOException e) {
        }
        // If reading the image threw IOException, separatorIcon is still null here, and the label
        // gets no icon.
        separatorLbl = new JLabel();
        separatorLbl.setDisabledIcon(separatorIcon);
        separatorLbl.setIcon(separatorIcon);
        separatorPanel.add(separatorLbl);
        // The separator stays hidden until setSeparatorVisible(true) is called.
        separatorLbl.setVisible(false);

        //buttonsPanel
        buttonsPanel = new JPanel();

        buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));
        actionPanel.add(buttonsPanel, new GridBagConstraintsD(1, 1, 0, 1, 1.0, 1.0, 10, 1,
        new Insets(0, 0, 0, 0), 0, 0));

        backBtn = new JButton();
        buttonsPanel.add(backBtn);

        nextBtn = new JButton();
        buttonsPanel.add(nextBtn);

        finishBtn = new JButton();
        buttonsPanel.add(finishBtn);

        cancelBtn = new JButton();
        buttonsPanel.add(cancelBtn);

        helpBtn = new JButton();
        buttonsPanel.add(helpBtn);

        //resources
        setupButton(backBtn, "BACK");
        setupButton(nextBtn, "NEXT");
        setupButton(finishBtn, "FINISH");
        setupButton(cancelBtn, "CANCEL");
        setupButton(helpBtn, "HELP");

        // One shared listener handles all five buttons and tells them apart by event source.
        SymAction lSymAction = new SymAction();

        backBtn.addActionListener(lSymAction);
        nextBtn.addActionListener(lSymAction);
        finishBtn.addActionListener(lSymAction);
        cancelBtn.addActionListener(lSymAction);
        helpBtn.addActionListener(lSymAction);

        // During construction there is usually no root pane yet, and this call then does nothing.
        setDefaultButton();

        // From here on, addImpl routes panels to the controller and setLayout is ignored.
        isInitialized = true;
    }

    /**
     * After initialization, a JPanel passed to add becomes a controller page. Any other component
     * is dropped. The constraints and index are ignored in both cases.
     */
    public void addImpl(Component comp, Object constraints, int index) {

      if(!isInitialized) {
        super.addImpl(comp, constraints, index);
        return;
      }

      if((controller != null) && (comp instanceof JPanel)) {
        controller.addPanel((JPanel) comp);
      }
    }

    public void addNotify() {

        // The superclass must run first so the component has a peer and a root pane before the
        // controller initializes.
        super.addNotify();

        // This runs every time the wizard is added to a displayable parent, so controller.init can
        // be called more than once.
        if(showOnAddNotify && (controller != null)) {
            controller.init();
        }
    }

    public void addWizardListener(WizardListener listener) {
        if(!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    void backBtnActionPerformed(ActionEvent event) {
        // After navigation, the default button is refreshed to match the current enabled state of
        // Next and Finish.
        if(controller != null) {
            controller.backPanel();
            setDefaultButton();
        }
    }

    /**
     * The controller is cancelled before listeners hear of it. The cancel event fires even when
     * there is no controller.
     */
    public void cancel() {
        if(controller != null) {
            controller.cancel();
        }

        fireWizardEvent(new WizardEvent(this, WizardEvent.WIZARD_CANCEL));
    }

    void cancelBtnActionPerformed(ActionEvent event) {
        cancel();
    }

    private void enableButton(AbstractButton btn, boolean enabled) {
        // Focus painting follows the enabled state, so a disabled button shows no focus ring.
        btn.setEnabled(enabled);
        btn.setFocusPainted(enabled);
    }

    public void finish() {
        if(controller != null) {
            controller.finish();
        }

        // This only announces the request; finishSuccessful fires the separate success event.
        fireWizardEvent(new WizardEvent(this, WizardEvent.WIZARD_FINISH_REQUESTED));
    }

    void finishBtnActionPerformed(ActionEvent event) {
        finish();
    }

    public void finishSuccessful() {
        fireWizardEvent(new WizardEvent(this, WizardEvent.WIZARD_FINISHED_SUCCESSFULLY));
    }

    protected void fireWizardEvent(WizardEvent event) {
        Vector listenersClone;

        // Only the copy is made under the lock. Listeners may therefore add or remove themselves
        // during dispatch without disturbing this loop.
        synchronized(listeners) {
            listenersClone = (Vector) listeners.clone();
        }

        // Each loop calls the listener method in its update clause. An ID other than these four
        // notifies no one.
        switch(event.getID()) {
          case WizardEvent.WIZARD_FINISH_REQUESTED:
            for(Enumeration e = listenersClone.elements();
            e.hasMoreElements(); ((WizardListener)e.nextElement()).wizardFinishRequested(event)) {
            }

            break;
          case WizardEvent.WIZARD_FINISHED_SUCCESSFULLY:
            for(Enumeration e = listenersClone.elements();
            e.hasMoreElements(); ((WizardListener)e.nextElement()).wizardFinishedSuccessfully(event)) {
            }

            break;
          case WizardEvent.WIZARD_CANCEL:
            for(Enumeration e = listenersClone.elements();
            e.hasMoreElements(); ((WizardListener)e.nextElement()).wizardCanceled(event)) {
            }

            break;
          case WizardEvent.WIZARD_TITLE_CHANGED:
            for(Enumeration e = listenersClone.elements();
            e.hasMoreElements(); ((WizardListener)e.nextElement()).wizardTitleChanged(event)) {
            }

            break;
        }
    }

    public boolean getAddEnterKeyAction() {
        return addEnterKeyAction;
    }

    public Dimension getMinimumSize() {
        // The minimum size is tied to the preferred size, so the wizard never shrinks below
        // 480x345.
        return getPreferredSize();
    }

    /**
     * The walk continues to the top of the hierarchy, so the outermost Frame ancestor is returned.
     * It returns null when there is none.
     */
    public Frame getParentFrame() {
        Component parent;
        Frame parentFrame = null;

        parent = this.getParent();

        while(parent != null) {
            if(parent != null) {
                if(parent instanceof Frame) {
                    parentFrame = (Frame) parent;
                }
            }

            parent = parent.getParent();
        }

        return parentFrame;
    }

    public Dimension getPreferredSize() {
        return new Dimension(480, 345);
    }

    void helpBtnActionPerformed(ActionEvent event) {
        if(controller != null) {
            controller.help();
        }
    }

    public boolean isBackEnabled() {
        return backBtn.isEnabled();
    }

    public boolean isCancelEnabled() {
        return cancelBtn.isEnabled();
    }

    public boolean isFinishEnabled() {
        return finishBtn.isEnabled();
    }

    public boolean isHelpEnabled() {
        return helpBtn.isEnabled();
    }

    public boolean isNextEnabled() {
        return nextBtn.isEnabled();
    }

    public boolean isSeparatorVisible() {
        return separatorLbl.isVisible();
    }

    void nextBtnActionPerformed(ActionEvent event) {
        if(controller != null) {
            controller.nextPanel();
            setDefaultButton();
        }
    }

    public void removeNotify() {

        super.removeNotify();

        // The key bindings are removed only when a KeyAction was recorded.
        if(keyAction != null) {
            this.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
            this.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
            keyAction = null;
        }
    }

    public void removeWizardListener(WizardListener listener) {
        // addWizardListener never stores duplicates, so one removal removes the listener fully.
        if(listeners.contains(listener)) {
            listeners.removeElement(listener);
        }
    }

    public void setAddEnterKeyAction(boolean newValue) {
        addEnterKeyAction = newValue;
        setDefaultButton();
    }

    public void setBackEnabled(boolean newValue) {
        enableButton(backBtn, newValue);
    }

    public void setBackFocus() {
        backBtn.requestFocus();
    }

    public void setCancelEnabled(boolean newValue) {
        enableButton(cancelBtn, newValue);
    }

    public void setCancelFocus() {
        cancelBtn.requestFocus();
    }

    /**
     * The default button is chosen only when a root pane exists and addEnterKeyAction is true.
     * Example: with Next disabled and Finish enabled, Finish becomes the default. With both
     * disabled, or with the flag false, the default is cleared.
     */
    protected void setDefaultButton() {

        JRootPane rootPane = this.getRootPane();

        if(rootPane != null) {
            if(addEnterKeyAction) {
                if(nextBtn.isEnabled() == true) {
                    if(nextBtn != null) {
                        rootPane.setDefaultButton(nextBtn);
                    }
                }
                else if(finishBtn.isEnabled()) {
                    if(finishBtn != null) {
                        rootPane.setDefaultButton(finishBtn);
                    }
                }
                else {
                    rootPane.setDefaultButton(null);
                }
            }
            else {
                rootPane.setDefaultButton(null);
            }
        }
    }

    public void setFinishEnabled(boolean newValue) {
        // Only Next and Finish can be default buttons, so only their setters refresh the default.
        enableButton(finishBtn, newValue);
        setDefaultButton();
    }

    public void setFinishFocus() {
        finishBtn.requestFocus();
    }

    public void setHelpEnabled(boolean newValue) {
        enableButton(helpBtn, newValue);
    }

    public void setHelpFocus() {
        helpBtn.requestFocus();
    }

    /**
     * A null image hides the label and leaves imageIcon null. A non-null image is set as both the
     * normal and disabled icon, then the label is shown and the display panel re-laid out.
     */
    public void setImage(ImageIcon newImage) {

        imageIcon = newImage;

        if(newImage != null) {
            imageLbl.setDisabledIcon(imageIcon);
            imageLbl.setIcon(imageIcon);
            imageLbl.setVisible(true);
            displayPanel.validate();
        }
        else {
            imageLbl.setVisible(false);
        }

        repaint();
    }

    public void setImage(Image newImage) {
        setImage(new ImageIcon(newImage));
    }

    public void setImage(InputStream bytes) throws IOException {
        setImage(new ImageIcon(bytes));
    }

    public void setImage(URL newImage) {
        setImage(new ImageIcon(newImage));
    }

    public void setLayout(LayoutManager mgr) {
        // After initialization, layout changes are ignored so the BorderLayout built by the
        // constructor is kept.
        if(!isInitialized) {
            super.setLayout(mgr);
        }
    }

    public void setNextEnabled(boolean newValue) {
        enableButton(nextBtn, newValue);
        setDefaultButton();
    }

    public void setNextFocus() {
        nextBtn.requestFocus();
    }

    public void setSeparatorVisible(boolean visible) {
        separatorLbl.setVisible(visible);
    }

    public void setWizardController(WizardController controller) {
        this.controller = controller;
    }

    /**
     * Keys are the prefix plus a suffix, for example NEXT_BTN_TEXT. Missing text defaults to "<
     * Prev" for BACK, otherwise to the capitalized prefix, so NEXT gives "Next". The action
     * defaults to "prev" for BACK, otherwise to the lowercased prefix. A tooltip is set only when
     * it is non-empty.
     */
    private void setupButton(JButton btn, String prefix) {

        String text;
        char mnemonic;
        String action;
        String tooltip;

        boolean isBack = prefix.equals("BACK");

        text = resourceBundle.getString(new StringBuffer(prefix).
        append("_BTN_TEXT").toString(), isBack ? "< Prev" :
        prefix.charAt(0) + prefix.substring(1).toLowerCase());
        mnemonic = resourceBundle.getChar(new StringBuffer(prefix).
        append("_BTN_MNEMONIC").toString());
        action = resourceBundle.getString(new StringBuffer(prefix).
        append("_BTN_ACTION").toString(), isBack ? "prev" : prefix.toLowerCase());
        tooltip = resourceBundle.getString(new StringBuffer(prefix).
        append("_BTN_TOOLTIP").toString(), "");

        btn.setText(text);
        btn.setMnemonic(mnemonic);
        btn.setActionCommand(action);

        if(!tooltip.equals("")) {
            btn.setToolTipText(tooltip);
        }
    }

    /**
     * The current page is replaced only when the new panel is not equal to it; the first page is
     * simply added. The title is the controller's title, or "Wizard", followed by " - " and the
     * page title when that is non-empty. For example, "Setup" with page "Options" gives "Setup -
     * Options". A title event fires on every call, even when the title has not changed.
     */
    protected void showPanel(JPanel panel) {

        String pageTitle = null;
        String newTitle = null;
        WizardEvent titleEvent;

        if(pagesPanel.getComponentCount() > 0) {
            if(!panel.equals(pagesPanel.getComponent(0))) {
                pagesPanel.remove(pagesPanel.getComponent(0));
                pagesPanel.add(panel);
                pagesPanel.validate();
            }
        }
        else {
            pagesPanel.add(panel);
        }

        repaint();

        //determine the new wizard title
        if(panel instanceof WizardPage) {
            pageTitle = ((WizardPage)panel).getPanelTitle();
        }

        if(controller != null) {
            newTitle = controller.getWizardTitle();
        }

        if(newTitle == null) {
            newTitle = "Wizard";
        }

        if(pageTitle != null && pageTitle.length() > 0) {
            newTitle += " - " + pageTitle;
        }

        //fire the event
        titleEvent = new WizardEvent(this, WizardEvent.WIZARD_TITLE_CHANGED);
        titleEvent.setNewTitle(newTitle);
        fireWizardEvent(titleEvent);
    }

    /**
     * Dispatches by comparing the event source against each button. Events from any other source
     * are ignored.
     */
    class SymAction implements ActionListener {

        public void actionPerformed(ActionEvent event) {

            Object source = event.getSource();

            if(source == backBtn) {
                backBtnActionPerformed(event);
            }
            else if(source == nextBtn) {
                nextBtnActionPerformed(event);
            }
            else if(source == finishBtn) {
                finishBtnActionPerformed(event);
            }
            else if(source == cancelBtn) {
                cancelBtnActionPerformed(event);
            }
            else if(source == helpBtn) {
                helpBtnActionPerformed(event);
            }
        }
    }

    /**
     * ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError, so the
     * constructor's inline lookup needs no handler for it.
     */
    static Class loadClass(String pClassName) {
        try {
            return Class.forName(pClassName);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * On the "enter pressed" command, triggers Next if it is enabled, otherwise Finish if that is
     * enabled, and otherwise nothing. A null event is passed because those handlers ignore their
     * argument.
     */
    public class KeyAction implements ActionListener {

        public void actionPerformed(ActionEvent ev) {

            String actionCommand;

            actionCommand = ev.getActionCommand();

            if(actionCommand.equals("enter pressed")) {
                if(isNextEnabled()) {
                    nextBtnActionPerformed(null);
                }
                else if(isFinishEnabled()) {
                    finishBtnActionPerformed(null);
                }
            }
        }
    }
}
