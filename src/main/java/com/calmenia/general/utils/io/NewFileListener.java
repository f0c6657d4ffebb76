/*
 * Receives files found by NewFileMonitor; any thrown exception blocks the move.
 */
package com.calmenia.general.utils.io;

public interface NewFileListener {
    public void newFile(NewFileEvent pEvent) throws Exception;
}
