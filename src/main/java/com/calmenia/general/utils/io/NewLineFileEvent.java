package com.calmenia.general.utils.io;

import java.util.EventObject;

/**
 * Tells a NewLineFileEventListener that a line was added to a file.
 */
public class NewLineFileEvent extends EventObject {
    public NewLineFileEvent(Object pSource) {
        super(pSource);
    }
}
