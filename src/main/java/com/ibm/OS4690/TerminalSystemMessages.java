package com.ibm.OS4690;

import java.util.Vector;

/**
 * This class provides access to terminal system messages.
 *
 * @see SystemMessages
 */

public class TerminalSystemMessages {

  /*
   * The LIGHT_ values define which message light is being referred to.  When passed to the
   * readMessages(int) function, they tell which light's message(s) are to
   * be read.  Values returned by getLightsStatus() can be ANDed with
   * one or more of these values to determine which lights are on.
   */

  // NOTE:  If these values are changed, verify that the loop in pollLights() still covers them.

  /**
   * Message pending.
   *
   * @see #readMessageImpl(short)
   * @see #isMsgPendLightOn()
   * @see #getLightsStatus()
   */
  public static final int LIGHT_MESSAGE_PENDING = 0x01;

  /**
   * Device offline.
   *
   * @see #readMessageImpl(short)
   * @see #isOfflineLightOn()
   * @see #getLightsStatus()
   */
  public static final int LIGHT_OFFLINE = 0x02;

  /**
   * Wait light on.
   *
   * @see #readMessageImpl(short)
   * @see #isWaitLightOn()
   * @see #getLightsStatus()
   */
  public static final int LIGHT_WAIT = 0x04;

  /**
   * Flags the event of one or more message lights going from off to on.
   * This and {@link #EVENT_LIGHTS_OFF} are the only valid values for
   * {@link Event#getID()}.
   */

  public static final int EVENT_LIGHTS_ON = 1;

  /**
   * Flags the event of one or more message lights going from on to off.
   * This and {@link #EVENT_LIGHTS_ON} are the only valid values for
   * {@link Event#getID()}.
   */

  public static final int EVENT_LIGHTS_OFF = 2;

  /** Get the lights' current status. */
  private static final short FUNC_getKeylights = (short) 0xf1;

  /** Reads the message for the message pending light. */

  private static final short FUNC_getMsgPending = (short) 0xf3;

  /** Reads the message for the wait light. */

  private static final short FUNC_getMsgWait = (short) 0xf4;

  /** Reads the message for the offline light. */

  private static final short FUNC_getMsgOffline = (short) 0xf5;

  /**
   * Bits of the native status byte. They do not match the public LIGHT_ values: message pending is
   * 0x04 here but 0x01 there, and wait is the reverse. getLightsStatus translates between them, so
   * never mix the two sets.
   */
  private static final byte STAT_MSGPEND = (byte) 0x04;
  private static final byte STAT_OFFLINE = (byte) 0x02;
  private static final byte STAT_WAIT = (byte) 0x01;


    /**
     * Interface which message light event listeners must implement.
     */

    public interface Listener {
        /**
         * Message light event listener callback.
         */
        void handleEvent(Event event);
    }

    /**
     * Encapsulates a message light event.
     */

    public static class Event {
        private int id;
        private int lightsStatus;
        private int lightsChange;

        /**
         * Private, so events are built only by this class.
         */
        private Event(int id, int lightsStatus, int lightsChange) {
            this.id = id;
            this.lightsStatus = lightsStatus;
            this.lightsChange = lightsChange;
        }

        /**
         * Typically one of {@link TerminalSystemMessages#EVENT_LIGHTS_ON} or
         * {@link TerminalSystemMessages#EVENT_LIGHTS_OFF}.
         */

        public int getID() { return id; }

        public int getLightsStatus() { return lightsStatus; }

        /**
         * Returns an ORed combination of these flags:
         * <ul>
         * <li>{@link TerminalSystemMessages#LIGHT_WAIT}
         * <li>{@link TerminalSystemMessages#LIGHT_MESSAGE_PENDING}
         * <li>{@link TerminalSystemMessages#LIGHT_OFFLINE}
         * </ul>
         * <p>
         * Indicating which message light(s) changed state.
         */
        public int getLightsChange() { return lightsChange; }

        public String toString() {
            StringBuffer b = new StringBuffer();
            b.append("TerminalSystemMessages.Event");
            b.append("{id=");
            // Any id other than EVENT_LIGHTS_OFF prints as LIGHTS_ON.
            b.append(id == EVENT_LIGHTS_OFF ? "LIGHTS_OFF" : "LIGHTS_ON");
            b.append(", lightsStatus=");
            b.append(bitmaskToString(lightsStatus));
            b.append(", lightsChange=");
            b.append(bitmaskToString(lightsChange));
            b.append('}');
            return b.toString();
        }
    }


  /**
   * 0 means not yet opened. getFnum opens the handle while this is 0 and reuses it afterwards; it
   * is called only under LOCK.
   */
  private static int adxserveFnum = 0;
  private static byte[] status = null;
  /**
   * Shared by readStatus and readMessageImpl. Whichever runs first fixes its length at 1 or 0, and
   * the other reuses it.
   */
  private static byte[] notUsed = null;
  private static byte[] msgBuffer = null;
  private static boolean checkedLightsComm = false;

  private static Vector listeners = new Vector();
  /**
   * Index of fireEvent's loop. It is static so removeListener can step it back when a listener is
   * removed during a callback.
   */
  private static int listenerFireIndex;

  /**
   * Guards the native buffers, the listener list and lightsStatus. Listener callbacks run while it
   * is held, and the same thread may re-enter it.
   */
  private static Object LOCK = new Object();
  /**
   * Last polled state in LIGHT_ bits; 0 until a poll sees a light on.
   */
  private static int lightsStatus = 0;

  private static int getFnum() throws FlexosException {
    if (adxserveFnum == 0) {
      adxserveFnum = Native4690.open("adxtst1:", 16);
    }
    return (adxserveFnum);
  }

  /**
   * Reads the message for the wait light.
   * @return Message.
   * @throws FlexosException  Processing error(s) occurred.
   */

  public static String readWaitMessage() throws FlexosException {
    return readMessageImpl(FUNC_getMsgWait);
  }

  /**
   * Reads the message for the offline light.
   * @return Message.
   * @throws FlexosException  Processing error(s) occurred.
   */

  public static String readOfflineMessage() throws FlexosException {
    return readMessageImpl(FUNC_getMsgOffline);
  }

  /**
   * Reads the message for the message pending light.
   * @return Message.
   * @throws FlexosException  Processing error(s) occurred.
   */

  public static String readMsgPendMessage() throws FlexosException {
    return readMessageImpl(FUNC_getMsgPending);
  }

  /**
   * Reads message(s) from the given message light.
   *
   * @param  light  one of:
   * <ul>
   * <li> {@link #LIGHT_MESSAGE_PENDING}
   * <li> {@link #LIGHT_OFFLINE}
   * <li> {@link #LIGHT_WAIT}
   * </ul>
   *
   * @return  zero or more Strings.
   *
   * @see #addListener(Listener)
   * @see #LIGHT_OFFLINE
   * @see #LIGHT_MESSAGE_PENDING
   * @see #LIGHT_WAIT
   *
   * @throws FlexosException  Processing error occurred.
   */

  public static String[] readMessages(int light) throws FlexosException {
    switch (light) {
      case LIGHT_MESSAGE_PENDING: {
        // remove duplicates
        // attempts 5 reads (kind of a hack)
        // assumes message(s) will show up within 5 reads
        // otherwise message count will be inaccurate!
        Vector v = new Vector();
        String msg;
        // At most five reads. Repeated messages are kept once, in first-seen order.
        for (int i = 0; i < 5 && (msg = readMessage(light)) != null; i++) {
          if (msg.length() > 0 && !v.contains(msg)) {
            v.addElement(msg);
          }
        }
        String[] result = new String[v.size()];
        v.copyInto(result);
        return result;
      }
      case LIGHT_OFFLINE:
      case LIGHT_WAIT: {
        String msg = readMessage(light);
        return (msg != null && msg.length() > 0 ? new String[]{ msg } : new String[0]);
      }
      default: {
        // Only a single light is accepted; a combined mask such as 0x03 is rejected.
        throw new IllegalArgumentException("Not a valid light value: 0x" + Integer.toHexString(light));
      }
    }
  }

  private static String readMessage(int light) throws FlexosException {
    switch (light) {
      case LIGHT_MESSAGE_PENDING: {
        return readMsgPendMessage();
      }
      case LIGHT_OFFLINE: {
        return readOfflineMessage();
      }
      case LIGHT_WAIT: {
        return readWaitMessage();
      }
      default: {
        throw new IllegalArgumentException("Not a valid light value: 0x" + Integer.toHexString(light));
      }
    }
  }

  /**
   * Returns the status byte (current status of all message lights).
   */

  private static byte readStatus() throws FlexosException {
    synchronized (LOCK) {
      if (status == null) status = new byte[1];
      if (notUsed == null) notUsed = new byte[1];
      Native4690.special(FUNC_getKeylights, 0, getFnum(), status, status.length, notUsed, notUsed.length);
      return status[0];
    }
  }

  private static String readMessageImpl(short exFunc) throws FlexosException {
    synchronized (LOCK) {
      // Messages are read into 42 bytes; trim drops the padding, including zero bytes.
      if (msgBuffer == null) msgBuffer = new byte[42];
      if (notUsed == null) notUsed = new byte[0];
      Native4690.special(exFunc, 0, getFnum(), msgBuffer, msgBuffer.length, notUsed, notUsed.length);
      return new String(msgBuffer).trim();
    }
  }

  /**
   * Checks if the "Message Pending" status light is turned on.
   * @return boolean
   * @throws FlexosException  Processing error(s) occurred.
   */

  public static boolean isMsgPendLightOn() throws FlexosException {
    return ((readStatus() & STAT_MSGPEND) == STAT_MSGPEND);
  }

  /**
   * Checks if the "Offline" status light is turned on.
   * @return boolean
   * @throws FlexosException  Processing error(s) occurred.
   */

  public static boolean isOfflineLightOn() throws FlexosException {
    return ((readStatus() & STAT_OFFLINE) == STAT_OFFLINE);
  }

  /**
   * Checks if the "Wait" status light is turned on.
   * @return boolean
   * @throws FlexosException  Processing error(s) occurred.
   */

  public static boolean isWaitLightOn() throws FlexosException {
    return ((readStatus() & STAT_WAIT) == STAT_WAIT);
  }

  /**
   * Gets the current status of all three message lights.
   *
   * @return bitmask which can be ANDed with one or more of these:
   *
   * <ul>
   *   <li>{@link #LIGHT_OFFLINE}
   *   <li>{@link #LIGHT_MESSAGE_PENDING}
   *   <li>{@link #LIGHT_WAIT}
   * </ul>
   *
   * @throws FlexosException Processing error(s) occurred.
   */

  public static int getLightsStatus() throws FlexosException {
    int result = 0;
    // Masked so the status byte is treated as unsigned.
    int b = readStatus() & 0xff;
    if ((b & STAT_WAIT) == STAT_WAIT) {
      result |= LIGHT_WAIT;
    }
    if ((b & STAT_MSGPEND) == STAT_MSGPEND) {
      result |= LIGHT_MESSAGE_PENDING;
    }
    if ((b & STAT_OFFLINE) == STAT_OFFLINE) {
      result |= LIGHT_OFFLINE;
    }
    return result;
  }

  /** Returns the given integer as a space-separated String indicating which lights are set, e.g. "MessagePending Wait". */

  public static String bitmaskToString(int b) {
    StringBuffer buf = new StringBuffer();
    if ((b & LIGHT_MESSAGE_PENDING) != 0) buf.append("MessagePending ");
    if ((b & LIGHT_OFFLINE) != 0) buf.append("Offline ");
    if ((b & LIGHT_WAIT) != 0) buf.append("Wait ");
    // Drops the trailing space; a zero mask gives an empty string.
    if (buf.length() > 0) buf.setLength(buf.length() - 1);
    return buf.toString();
  }

  /**
   * Adds a message light listener.  The current light status is fired to the listener when it is added.
   *
   * @see #removeListener(Listener)
   * @see #readMessages(int)
   * @see #getLightsStatus()
   *
   * @throws FlexosException  Processing error occurred.
   */

  public static void addListener(Listener listener) throws FlexosException {
    synchronized (LOCK) {
      // The first add does a status read, so a missing light device throws here before the
      // listener is registered. The flag is set only after the read succeeds.
      if (!checkedLightsComm) {  // run a test to be sure light status comms exist
        isWaitLightOn();
        checkedLightsComm = true;
      }
      if (lightsStatus != 0) {
        try {
          // Brings the new listener up to date with lights already on. An exception from it is
          // printed, and the listener is still added.
          listener.handleEvent(new Event(EVENT_LIGHTS_ON, lightsStatus, lightsStatus));
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
      listeners.addElement(listener);
      // Polling starts with the first listener and stops when the last one is removed.
      if (listeners.size() == 1) {
        TickDispatcher.getInstance().addTask(pollLightsTask);
      }
    }
  }

  /**
   * Removes a message light listener.
   *
   * @see #addListener
   */

  public static void removeListener(Listener listener) {
    synchronized (LOCK) {
      int idx = listeners.indexOf(listener);
      if (idx >= 0) {
        listeners.removeElementAt(idx);
        // Keeps fireEvent from skipping a listener. For example, while firing [A, B, C] at index
        // 1, B removes itself. C moves to index 1, the index drops to 0, and the loop's increment
        // lands on C.
        if (idx <= listenerFireIndex) listenerFireIndex--;
        if (listeners.size() == 0) {
          TickDispatcher.getInstance().removeTask(pollLightsTask);
          lightsStatus = 0; // forces a full fire to next listener added
        }
      }
    }
  }

  private static TickDispatcher.Task pollLightsTask = new TickDispatcher.Task() {
    public int getTicks(TickDispatcher dispatcher) {
      // About one poll per second; for example, a 50 ms tick gives 20 ticks.
      return 1000 / dispatcher.getTickTimeMs();
    }
    public void performTask(TickDispatcher dispatcher) {
      pollLights();
    }
  };

  private static void pollLights() {
    int turnOnLights = 0;
    int turnOffLights = 0;
    try {
      int b = getLightsStatus();
      // Visits 0x01, 0x02 and 0x04. Each light that differs from the last state goes into exactly
      // one of the two masks.
      for (int light = LIGHT_MESSAGE_PENDING; light <= LIGHT_WAIT; light <<= 1) {
        if ((b & light) != (lightsStatus & light)) {
          if ((b & light) != 0) {
            turnOnLights |= light;
          }
          else {
            turnOffLights |= light;
          }
        }
      }
    }
    catch (FlexosException ex) {
      // After a failed read both masks stay 0, so nothing fires and lightsStatus keeps its old
      // value until a later poll.
      ex.printStackTrace();
    }
    if (turnOnLights != 0 || turnOffLights != 0) {
      synchronized (LOCK) {
        // Example: lightsStatus 0x01 and a read of 0x06 give on 0x06 and off 0x01, leaving 0x06.
        // The ON event fires before the OFF event, and both carry 0x06.
        lightsStatus |= turnOnLights;
        lightsStatus &= ~turnOffLights;
        if (turnOnLights != 0) {
          fireEvent(new Event(EVENT_LIGHTS_ON, lightsStatus, turnOnLights));
        }
        if (turnOffLights != 0) {
          fireEvent(new Event(EVENT_LIGHTS_OFF, lightsStatus, turnOffLights));
        }
      }
    }
  }

  private static void fireEvent(Event ev) {
    synchronized (LOCK) {
      // Runs under LOCK, so a listener that blocks also blocks this poll and every other LOCK user
      // in this class.
      for (listenerFireIndex = 0; listenerFireIndex < listeners.size(); listenerFireIndex++) {
        try {
          ((Listener) listeners.elementAt(listenerFireIndex)).handleEvent(ev);
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }
  }
}
