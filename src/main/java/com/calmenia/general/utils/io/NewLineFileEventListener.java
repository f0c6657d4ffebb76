/*
 * Callback interface for events reporting lines added to a file.
 */
package com.calmenia.general.utils.io;

import java.util.EventListener;

public interface NewLineFileEventListener extends EventListener {
    public void lineAdded(NewLineFileEvent pEvent);
}
