/*
 * Holds a return code and a message for ADXSERVE handler failures. Each setter replaces the code
 * and appends a newline plus a description, so getMessage returns the constructor text followed by
 * every description added.
 */
package com.ibm.OS4690;

/**
 * An <code>AdxServeHandlerException</code> contains the return code specific to the
 * exception being thrown.
 */
public class AdxServeHandlerException extends HandlerException
{
   private int    m_nErrRetCode = 0;
   /**
    * Starts empty so the setters work after the no-argument constructor.
    */
   private String m_strExcMsg   = "";

   public AdxServeHandlerException()
   {
      super();
   }

   public AdxServeHandlerException( String strMsg )
   {
      super( strMsg );
      m_strExcMsg = strMsg;
   }

   public void setDefaultRC()
   {
      m_nErrRetCode = -2134804617;
      m_strExcMsg += "\nAn unknown exception occurred.";
   }

   public void setUnimplementedFunctionRC()
   {
      m_nErrRetCode = -2134818807;
      m_strExcMsg += "\nAn unimplemented function was invoked.";
   }

   public void setDeviceOfflineRC()
   {
      m_nErrRetCode = -2134835195;
      m_strExcMsg += "\nDevice is offline.";
   }

   public void setNoSuchDeviceRC()
   {
      m_nErrRetCode = -2147467259;
      m_strExcMsg += "\nNo such device: ADXSERVE";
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
