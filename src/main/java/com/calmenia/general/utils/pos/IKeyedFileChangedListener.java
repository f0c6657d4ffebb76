/*
 * Callback contract: implementers receive a KeyedFileChangedEvent through keyedFileChanged.
 */
package com.calmenia.general.utils.pos;

public interface IKeyedFileChangedListener {
	public void keyedFileChanged(KeyedFileChangedEvent pEvent);
}
