package com.ibm.OS4690;

/**
 * A header-only message that reports the end of an asynchronous operation to the redir: the
 * message ID is the ID of the request that started it, the return code its result.
 */
public class DMAsyncResult extends JAttachHeaderOnlyMsg
  implements DMConstants {

  public DMAsyncResult(int operationID, int terminalID, int devID, int retCode)
  {
    super(operationID, terminalID, devID, 0, retCode);
  }

  public int getDataLength()
  {
    return JAttachMsgHdr.sizeof(SEND_ASYNC_RESULT_TO_JATTACH);
  }

  public int getMessageType()
  {
    return SEND_ASYNC_RESULT_TO_JATTACH;
  }

  public String toString()
  {
    return "DMAsyncResult" + super.toString();
  }
}
