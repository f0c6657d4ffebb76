/*
 * Dispatches console key presses to the text UI. A single static InputThread, started when the
 * class loads, reads raw keys through Console.getKeypress into a FIFO queue. run takes keys from
 * that queue one at a time and converts plain byte keys. It then handles the global debug keys and
 * offers each key to the root toolbar, then to function-key and page-key handling, and finally to
 * the focused component. Any exception in either thread ends the process.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FToolkit;

import java.util.Vector;

public class TextEventThread extends Thread implements KeyDefs {

    private static int eventID = 0;

    protected static int getEventID() {
        // Post-increment, so the first call returns 0 and each later call returns the next
        // integer.
        return eventID++;
    }

    /**
     * Producer-consumer queue. run blocks in the native read and appends keys, and getKeypress
     * waits on the same monitor and removes them in arrival order.
     */
    private static class InputThread extends Thread {

        private Vector keypresses;

        public InputThread() {
            super("TextEventThread.InputThread");
            keypresses = new Vector();
        }

        public int getKeypress() {
            synchronized (this) {
                while (keypresses.size() < 1) {
                    try {
                        this.wait();
                    } catch (Throwable t) {
                        t.printStackTrace();
                        System.exit(1);
                    }
                }

                int key = ((Integer) keypresses.firstElement()).intValue();
                keypresses.removeElementAt(0);

                return key;
            }
        }

        public void run() {
            try {
                while (true) {
                    int key = Console.getKeypress();
                    synchronized (this) {
                        keypresses.addElement(new Integer(key));
                        this.notifyAll();
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
                System.exit(1);
            }
        }
    }

    private static InputThread inputThread = new InputThread();
    static {
        inputThread.start();
    }

    private boolean stopFlag = false;

    protected TextEventThread() {
        super("TextEventThread");
    }

    public void setStopFlag() {
        synchronized (this) {
            this.stopFlag = true;
            this.notifyAll();
        }
    }

    /**
     * The loop checks this only between keys, and run blocks waiting on the input thread's monitor
     * rather than this one. A stop request therefore takes effect after the next key arrives.
     */
    private boolean stopFlag() {
        boolean ret = false;
        synchronized (this) {
            ret = this.stopFlag;
        }
        return ret;
    }

    public void run() {
        TextFToolkit toolkit = (TextFToolkit) FToolkit.getFToolkit();
        TextFocusManager fm = toolkit.getFocusManager();

        while (!stopFlag()) {

            // get key
            int key = inputThread.getKeypress();

            // process key
            if ((key & 0xf000) == 0) {
                // Only keys with no bits in 0xf000 are byte-converted: 13 is converted from its
                // low byte, while 20507 (0x501B) is left as it is.
                key = ByteConverter.keyByte2Char((byte) (key & 0xff));
            }

            // process global keys
            switch (key) {
            // These debug keys do not end processing; after the switch the same key still goes on
            // to the toolbar and focus handling.
            case 138:
                // Refresh screen layout
                ((TextFRootContainer) toolkit.getFRootContainer()).doLayout();
                break;

            case 139:
                // Dump Graphics Character Color Matrix
                TextGraphics.dumpCharBuffer();
                break;

            case 140:
                // Dump Window Structures
                TextWindow.dumpWindowTrees();
                break;
            }

            // Process via TextFToolBar
            TextFToolBar toolbar = (TextFToolBar) toolkit.getFRootContainer()
                    .getFToolBar();
            // A key the toolbar has registered is consumed there and never reaches focus or
            // function-key handling.
            if (toolbar.consumeKeyIfRegistered(key)) {
                continue;
            }

            try {
                switch (key) {
                // The focused component gets the key first and then focus advances; 11547 below
                // does the same but moves focus back.
                case 9:
                    if (fm.getFocus() != null)
                        fm.getFocus().handleKeypress(key);
                    fm.nextFocus();
                    break;

                case 11547:
                    if (fm.getFocus() != null)
                        fm.getFocus().handleKeypress(key);
                    fm.previousFocus();
                    break;

                case 20507:
                case 20763:
                case 21019:
                    // Function keys 6 to 8
                    toolbar = (TextFToolBar) toolkit.getFRootContainer()
                            .getFToolBar();
                    // 20507, 20763 and 21019 are 256 apart, so (20763 - 20507) >> 8 = 1 and the
                    // toolbar gets key 7.
                    if (toolbar != null)
                        toolbar.handleFunctionKey(((key - 20507) >> 8) + 6);
                    break;

                case 21275:
                case 21531:
                case 21787:
                case 22043:
                case 22299:
                    // Function keys 1 to 5
                    toolbar = (TextFToolBar) toolkit.getFRootContainer()
                            .getFToolBar();
                    // Same scheme: 22299 - 21275 = 1024, which shifted right by 8 gives 4, plus 1
                    // is key 5.
                    if (toolbar != null)
                        toolbar.handleFunctionKey(((key - 21275) >> 8) + 1);
                    break;

                default:
                    // These two keys page the active content panel only when its tree is visible
                    // and it needs paging. Otherwise they fall through to the focused component.
                    if ((key == 25115 || key == 18971)
                            && TextFContentPanel.getActiveContentPanel() != null
                            && TextFContentPanel.getActiveContentPanel()
                                    .isTreeVisible()
                            && TextFContentPanel.getActiveContentPanel()
                                    .needPageUpPageDown()) {
                        if (key == 25115) {
                            TextFContentPanel.getActiveContentPanel()
                                    .handlePageUp();
                        } else {
                            TextFContentPanel.getActiveContentPanel()
                                    .handlePageDown();
                        }
                        continue;
                    }

                    if (fm.getFocus() != null)
                        fm.getFocus().handleKeypress(key);
                }
            } catch (Throwable t) {
                t.printStackTrace();
                System.exit(1);
            }

        }

    }

}
