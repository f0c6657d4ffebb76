/*
 * Builds a header-only attach message that names a terminal and a device and carries the fixed
 * type code 7. getDataLength and getMessageType both use that code, and toString prints the two
 * IDs.
 */
package com.ibm.retail.DevMgr;

import com.ibm.OS4690.DMConstants;
import com.ibm.OS4690.JAttachHeaderOnlyMsg;
import com.ibm.OS4690.JAttachMsgHdr;

public class DMDataUnavailable extends JAttachHeaderOnlyMsg
  implements DMConstants {

  public DMDataUnavailable(int terminalID, int devID)
  {
    super(terminalID, devID);
  }

  public int getDataLength()
  {
    // Uses the same code that getMessageType returns, so the two must change together.
    return JAttachMsgHdr.sizeof(7);
  }

  public int getMessageType()
  {
    return 7;
  }

  public String toString()
  {
    StringBuffer s = new StringBuffer();
    s.append("DMDataUnavailable");
    s.append("(");
    s.append("termID=");
    s.append(getTerminalID());
    s.append(", ");
    s.append("devID=");
    s.append(getDevice());
    s.append(')');
    return s.toString();
  }

}
