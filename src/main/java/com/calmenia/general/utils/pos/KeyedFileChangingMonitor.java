/*
 * Polls a keyed file's control record at a fixed interval and notifies registered listeners when
 * its add, update or delete counters differ from the last record that triggered an event.
 * startMonitor runs the polling loop on the calling thread until stopMonitor or an interrupt ends
 * it. Both methods share the monitor object, whose wait and notify let a stop cut the sleep short.
 * Listeners are called on the polling thread in registration order.
 */
package com.calmenia.general.utils.pos;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class KeyedFileChangingMonitor {
	
	/**
	 * Powers of two (1, 2 and 4) so that the kinds combine in one byte mask.
	 */
	public static final int CHANGE_TYPE_ADD = (int) Math.pow(2, 0);
	public static final int CHANGE_TYPE_UPDATE = (int) Math.pow(2, 1);
	public static final int CHANGE_TYPE_DELETE = (int) Math.pow(2, 2);
	
	private String file;
	
	private long monitorInterval;
	
	private Vector listeners;
	
	/**
	 * baseRecord is read once at construction and takes no part in change detection; lastRecord is
	 * the comparison baseline.
	 */
	private KeyedFileControlRecord baseRecord;
	private KeyedFileControlRecord lastRecord; 
	
	private boolean running;
	
	private Object monitor;
	
	public KeyedFileChangingMonitor(String pFile, long pMonitorInterval) throws IOException {
		this.file = pFile;
		this.setBaseRecord(KeyedFileControlData.getData(this.file));
		this.monitor = new Object();
		this.monitorInterval = pMonitorInterval;
	}
	
	public void startMonitor() {
		if (!running) {
			 running = true;
			 // Blocks the caller, and a second call while running returns at once. An IOException
			 // is printed and polling goes on.
			 while (running) {
				 try {
					KeyedFileControlRecord newRecord_ = KeyedFileControlData.getData(this.file);
					byte changeIndicat_ = getChangeIndicat(newRecord_);
					if (changeIndicat_ != 0) {
						fireChangedEvent(changeIndicat_);
						// The baseline moves only when a change fires, so quiet polls keep
						// comparing with the last reported record.
						lastRecord = newRecord_;
					}
				} catch (IOException e) {
					e.printStackTrace();
				} 
				
				synchronized (monitor) {
					try {
						monitor.wait(monitorInterval);
					} catch (InterruptedException e) {
						e.printStackTrace();
						// Restores the interrupt flag and ends the loop.
						Thread.currentThread().interrupt();
						running = false;
					}
				}
			 }
		}
	}
	
	/**
	 * Has no effect if called before startMonitor, because startMonitor sets running back to true.
	 */
	public void stopMonitor() {
		running = false;
		synchronized (monitor) {
			monitor.notify();
		}
	}
	
	private void fireChangedEvent(byte pIndicat) {
		KeyedFileChangedEvent event_ = new KeyedFileChangedEvent(file, pIndicat);
		for (Enumeration i = getListeners().elements(); i.hasMoreElements();) {
			IKeyedFileChangedListener listener = (IKeyedFileChangedListener)i.nextElement();
			listener.keyedFileChanged(event_);
		}
	}
	
	private synchronized Vector getListeners() {
		if (this.listeners == null) {
			this.listeners = new Vector();
		}
		return this.listeners; 
	}
	
	public void addKeyedFileChangedListener(IKeyedFileChangedListener pListener) {
		getListeners().addElement(pListener);
	}
	
	public void removeKeyedFileChangedListener(IKeyedFileChangedListener pListener) {
		getListeners().removeElement(pListener);
	}

	private byte getChangeIndicat(KeyedFileControlRecord pNewRecord) {
		byte answer_ = 0;
		// The first poll always reports ADD alone, because there is no baseline yet.
		if (this.lastRecord == null) {
			answer_ ^= CHANGE_TYPE_ADD;
		} else {
			if (pNewRecord.getTotalWritesToAdd() !=
				this.lastRecord.getTotalWritesToAdd()) {
				// Starting from zero, each bit is toggled at most once, so ^= acts as OR; if all
				// three counters moved, the mask is 1|2|4 = 7.
				answer_ ^= CHANGE_TYPE_ADD;
			}
			if (pNewRecord.getTotalWritesToUpdate() !=
				this.lastRecord.getTotalWritesToUpdate()) {
				answer_ ^= CHANGE_TYPE_UPDATE;
			}
			if (pNewRecord.getTotalDeleteRequests() !=
				this.lastRecord.getTotalDeleteRequests()) {
				answer_ ^= CHANGE_TYPE_DELETE;
			}
		}
		return answer_;
	}
	
	/**
	 * @return Returns the baseRecord.
	 */
	public KeyedFileControlRecord getBaseRecord() {
		return baseRecord;
	}
	/**
	 * @param baseRecord The baseRecord to set.
	 */
	public void setBaseRecord(KeyedFileControlRecord baseRecord) {
		this.baseRecord = baseRecord;
	}
}
