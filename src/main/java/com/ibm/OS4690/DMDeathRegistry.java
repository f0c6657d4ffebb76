/*
 * Broadcasts DM proxy deaths: dmDied calls each registered Listener in vector order while holding
 * the registry lock. ORDER_ANY listeners are inserted at the front, so the single ORDER_LAST
 * listener, appended at the end, stays last and is notified after all others.
 */
package com.ibm.OS4690;

import java.util.Vector;

public class DMDeathRegistry
{
    public interface Listener
    {
	public void handleDMDeath(DMProxy proxy);
    }

    private static DMDeathRegistry singleton;

    public static synchronized DMDeathRegistry singleton()
    {
	if (singleton == null)
	    singleton = new DMDeathRegistry();
	return singleton;
    }

    public static final int ORDER_ANY = -1;
    public static final int ORDER_LAST = -2;

    private Vector listeners = new Vector();
    private Listener lastL = null;

    public void addListener(Listener l)
    {
	addListener(l, ORDER_ANY);
    }

    public synchronized void addListener(Listener l, int order)
    {
	switch (order) {
	case ORDER_LAST:
	    // Only one listener may claim last place; a second attempt throws until removeListener
	    // clears lastL.
	    if (lastL != null)
		throw new IllegalStateException("LAST already specified");
	    listeners.addElement(l);
	    lastL = l;
	    break;
	case ORDER_ANY:
	    listeners.insertElementAt(l, 0);
	    break;
	default:
	    throw new RuntimeException("Unsupported order value: "+order);
	}
    }

    public synchronized void removeListener(Listener l)
    {
	listeners.removeElement(l);
	if (lastL == l)
	    lastL = null;
    }

    public synchronized void dmDied(DMProxy proxy)
    {
	for (int i=0; i < listeners.size(); i++) {
	    ((Listener)listeners.elementAt(i)).handleDMDeath(proxy);
	}
    }
}
