/*
 * Carries the file found by NewFileMonitor to each NewFileListener.
 */
package com.calmenia.general.utils.io;

import com.ibm.OS4690.File4690;

public class NewFileEvent {
    private File4690 newFile;

    public NewFileEvent(File4690 pFile) {
        newFile = pFile;
    }

    public File4690 getNewFile() {
        return newFile;
    }
}
