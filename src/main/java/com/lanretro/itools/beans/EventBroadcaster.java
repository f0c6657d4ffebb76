/*
 * Keeps a list of listeners and delivers an event to each one by reflectively calling a public
 * method with the given name whose single parameter type is the event's runtime class.
 */
package com.lanretro.itools.beans;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.EventObject;
import java.util.Vector;

public class EventBroadcaster {

	protected Vector listeners = new Vector();

	public EventBroadcaster() {
		super();
	}

	public synchronized void addListener(EventListener listener, boolean checkDups) {
		if (checkDups == true && listeners.contains(listener)) {
			return;
		}
		listeners.addElement(listener);
	}

	public void fireEvent(EventObject ev, String methodName) {

		Vector v;

		synchronized (listeners) {
			// Delivery works on a copy, so listeners added or removed during delivery don't change
			// the current pass.
			v = (Vector) listeners.clone();
		}

		Class events[] = { ev.getClass() };
		Object params[] = { ev };
		EventListener el;

		for (Enumeration e = v.elements(); e.hasMoreElements();) {
			try {
				el = (EventListener) e.nextElement();
				Method m = el.getClass().getMethod(methodName, events);
				m.setAccessible(true);
				m.invoke(el, params);
			}
			catch (Exception exc) {
				exc.printStackTrace();
			}
		}
	}

	public synchronized void removeListener(EventListener listener, boolean removeAllDups) {
		listeners.removeElement(listener);
		if (removeAllDups == true) {
			// removeElement drops only the first match, so this repeats until none are left.
			while (listeners.removeElement(listener)) {
			}

		}
	}

}
