package com.ibm.OS4690;

/**
 * A header-only message that tells the redir a device has data for the POS application.
 */
public class DMDataAvailable extends JAttachHeaderOnlyMsg
  implements DMConstants {

  public DMDataAvailable(int terminalID, int devID)
  {
    super(terminalID, devID);
  }

  public int getDataLength()
  {
    return JAttachMsgHdr.sizeof(SIGNAL_DATA_AVAIL_TO_JATTACH);
  }

  public int getMessageType()
  {
    return SIGNAL_DATA_AVAIL_TO_JATTACH;
  }

  public String toString()
  {
    return "DMDataAvailable(termID=" + getTerminalID() + ", devID=" + getDevice() + ')';
  }
}
