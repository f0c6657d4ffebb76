package com.ibm.retail.DevMgr;

import com.ibm.OS4690.DMConstants;
import com.ibm.OS4690.JAttachHeaderOnlyMsg;
import com.ibm.OS4690.JAttachMsgHdr;

/**
 * A header-only control message to the redir whose type is chosen by the caller rather than fixed
 * by the class.
 */
public class DMControlMsgToRedir extends JAttachHeaderOnlyMsg
  implements DMConstants{

  /**
   * The type of control message sent to the redir.
   */
  private int messageType;

/**
 * Creates a control message for the redir.
 * @param  msgType int
 * @param  terminalID int
 */
 public DMControlMsgToRedir(int msgType, int terminalID) {

      super(terminalID);
      messageType = msgType;
   }

  /**
   * The length is the header size for this message's type, so it follows whatever type the
   * constructor was given.
   */
  public int getDataLength(){
      return JAttachMsgHdr.sizeof(messageType);
  }

 /**
  * Return the type of message sent to the redir.
  * @return int
  */
 public  int  getMessageType(){
      return messageType;
 }

/**
 * Print this object in human-readable form.
 */
 public String toString(){

   StringBuffer s = new StringBuffer();
   s.append("DMControlMsgToRedir");
   s.append("(");
   // Only types 8, 9 and 10 have names here; any other type prints as UNKNOWN.
   if(messageType ==  8){
     s.append("messageType=CANCELLING_BASE_APP_SEND_CLOSES_INDIV");
     s.append(", ");
    }else if (messageType == 9){
     s.append("messageType=CANCELLING_BASE_APP_NO_CLOSES_INDIV");
     s.append(", ");
    }else if (messageType == 10){
     s.append("messageType=BASE_APP_CANCEL_COMPLETE_INDIV");
     s.append(", ");
    }else{
     s.append("messageType=UNKNOWN");
     s.append(", ");
    }
    s.append("termID=");
    s.append(getTerminalID());
    s.append(", ");
    s.append("retCode=");
    s.append(getRetCode());
    s.append(')');
   return s.toString();

 }
}
