/*
 * Carries the changed keyed file and a bit mask of change kinds; KeyedFileChangingMonitor builds
 * it and passes it to its listeners. The isChange methods test the mask against the monitor's ADD,
 * UPDATE and DELETE bits.
 */
package com.calmenia.general.utils.pos;

import java.io.Serializable;

public class KeyedFileChangedEvent implements Serializable {

	private static final long serialVersionUID = -6160006133156273546L;

	private String file;
	
	/**
	 * Bit mask in which several bits can be set at once; for example, 3 means add and update.
	 */
	private byte changeIndicat;
	
	public KeyedFileChangedEvent(String pFile, byte pIndicat) {
		file = pFile;
		changeIndicat = pIndicat;
	}
	
	
	/**
	 * @return Returns the file.
	 */
	public String getFile() {
		return file;
	}
	
	/**
	 * @return Returns the changeIndicat.
	 */
	public byte getChangeIndicat() {
		return changeIndicat;
	}

	public boolean isChangeAdd() {
		return (changeIndicat & KeyedFileChangingMonitor.CHANGE_TYPE_ADD) != 0;
	}
	
	public boolean isChangeUpdate() {
		return (changeIndicat & KeyedFileChangingMonitor.CHANGE_TYPE_UPDATE) != 0;
	}
	
	public boolean isChangeDelete() {
		return (changeIndicat & KeyedFileChangingMonitor.CHANGE_TYPE_DELETE) != 0;
	}
	

	@Override
	public String toString() {
		return "KeyedFileChangedEvent [file=" + file + ", changeIndicat="
				+ changeIndicat + ", isChangeAdd()=" + isChangeAdd()
				+ ", isChangeUpdate()=" + isChangeUpdate()
				+ ", isChangeDelete()=" + isChangeDelete() + "]";
	}
	
	
}
