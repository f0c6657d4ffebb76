/*
 * Line-oriented file reader with positioning, line counting and modification-time access.
 */
package com.calmenia.general.utils.io;

public interface GeneralFileInt {
    public void goTop();

    public String readCurrentLine();

    public long getCurrentLine();


    public long getCurrentPointer();

    public void close();

    public long lastModified();
}
