package com.ibm.OS4690.TOF;

import java.util.ResourceBundle;

/**
   Exception used to report warnings and errors for the configurator.
*/

public
class   TOFConfigException
    extends Exception
    implements TOFConfigConst
{
   /**
    * Stays 0 unless a code is passed to the constructor.
    */
   private int TOFErrorCode;

   /**
   TOFConfigException constructor without parameters.
   */
   public
   TOFConfigException()
   {
      TOFErrorCode = 0;
   }

   /**
   TOFConfigException constructor with a String parameter.
   @param s    String containing exception information 
   */
   public
   TOFConfigException(String s)
   {
      super(s);
      TOFErrorCode = 0;
   }

   /**
   TOFConfigException constructor with an int parameter.
   @param i    int with exception code
   */
   public
   TOFConfigException(int i)
   {
      TOFErrorCode = i;
   }

   /**
   TOFConfigException constructor with both a String and an int.
   @param s   String containing exception information
   @param i   int with exception code
   */
   public
   TOFConfigException(String s, int i)
   {
      super(s);
      TOFErrorCode = i;
   }

   /**
   Gets the error code associated with this exception.
   @return    int with the error code
   */
   public
   int
   getErrorCode()
   {
      return TOFErrorCode;
   }

   /**
   String representation of the exception.
   @return    String with the printable data.
   */
   public String
   toString()
   {
      // The message string is not used here. Only TOF_EXMSG and the code appear, so code 77 prints
      // as TOF_EXMSG followed by "77".
      return new String(TOF_EXMSG+String.valueOf(TOFErrorCode));
   }

  /**
   * Loaded when the class is initialised. If the bundle is missing, getBundle throws, and the
   * class fails to initialise.
   */
  static ResourceBundle tOFConfigExceptionBundle = ResourceBundle.getBundle("com.ibm.OS4690.TOF.TOFConfigExceptionBundle");
}
