/*
 * Carries a numeric return code and a message for display handler failures. Each set…RC method
 * stores one fixed code and appends a newline plus a description to the message. If more than one
 * setter runs, only the last code is kept, but every description stays in the message. getMessage
 * returns this built-up text, not the superclass message.
 */
package com.ibm.OS4690;

/**
 * An <code>ANDisplayHandlerException</code> contains the return code specific to the
 * exception being thrown.
 */
public class ANDisplayHandlerException extends HandlerException
{
   private int    m_nErrRetCode = 0;
   /**
    * Starts empty so that, after the no-argument constructor, the setters append to "" and not to
    * null.
    */
   private String m_strExcMsg   = "";

   public ANDisplayHandlerException()
   {
      super();
   }

   public ANDisplayHandlerException( String strMsg )
   {
      super( strMsg );
      m_strExcMsg = strMsg;
   }

   public void setDefaultRC()
   {
      m_nErrRetCode = -2136967305;
      m_strExcMsg += "\nAn unknown exception occurred.";
   }

   public void setUnimplementedFunctionRC()
   {
      m_nErrRetCode = -2136981495;
      m_strExcMsg += "\nAn unimplemented function was invoked.";
   }

   public void setDeviceOfflineRC()
   {
      m_nErrRetCode = -2136997883;
      m_strExcMsg += "\nDisplay is not online.";
   }

   public void setInvalidCursorPositionRC()
   {
      m_nErrRetCode = -2136997882;
      m_strExcMsg += "\nAn invalid cursor position was specified.";
   }

   public void setHardwareFailureRC()
   {
      m_nErrRetCode = -2136997881;
      m_strExcMsg += "\nA hardware failure occurred.";
   }

   public void setNoSuchDeviceRC()
   {
      // Same value as the ADXSERVE no-such-device code in AdxServeHandlerException; only the
      // appended text tells the two devices apart.
      m_nErrRetCode = -2147467259;
      m_strExcMsg += "\nNo such device: ANDisplay";
   }

   public int getReturnCode()
   {
      return m_nErrRetCode;
   }

   public String getMessage()
   {
      return m_strExcMsg;
   }
}
