package com.ibm.OS4690;

import java.util.Vector;

/**
 * Tells its listeners when a device manager has registered all its devices, as
 * {@link DMDeathRegistry} tells them when one dies.
 */
public class DMBirthRegistry
{
    public interface Listener
    {
	public void handleDMBirth(DMProxy proxy);
    }

    private static DMBirthRegistry singleton;

    public static synchronized DMBirthRegistry singleton()
    {
	if (singleton == null)
	    singleton = new DMBirthRegistry();
	return singleton;
    }

    private Vector listeners = new Vector();

    public synchronized void addListener(Listener l)
    {
	listeners.addElement(l);
    }

    /**
     * Calls the listeners in the order they were added, on the caller's thread.
     */
    public synchronized void dmBirth(DMProxy proxy)
    {
	for (int i=0; i < listeners.size(); i++) {
	    ((Listener)listeners.elementAt(i)).handleDMBirth(proxy);
	}
    }
}
