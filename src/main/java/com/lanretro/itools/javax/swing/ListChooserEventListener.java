package com.lanretro.itools.javax.swing;

import java.util.EventListener;

/**
 * Receives the ListChooserEvent fired by a JListChooser after each user action.
 */
public interface ListChooserEventListener extends EventListener {

	public void handleEvent(ListChooserEvent event);
}
