package com.ibm.OS4690.security;

import com.ibm.OS4690.FlexosException;

/**
 * Represents an operator id and the key attributes (flags), user attributes
 * and other operator attributes associated with it in the security service.
 * Requests are issued through the owning {@link EnhancedSecuritySession}.
 */
public class AuthorizationRecord implements EnhancedSecurityConstants {
  /**
   * Every request of this record goes through this session, which is fixed for the record's
   * lifetime.
   */
  private final EnhancedSecuritySession theSession;
  private String theId;
  private boolean isLocked;
  private boolean isModelRecord;

  /**
   * Creates an AuthorizationRecord having an operator ID and an EnhancedSecuritySession
   * 
   * @param theSession an open EnhancedSecuritySession
   * @param theId the operator ID
   */
  AuthorizationRecord(EnhancedSecuritySession theSession, String theId, boolean isLocked, boolean isModelRecord) {
    // No request is made here; isLocked and isModelRecord hold whatever the package-private
    // creator passes in.
    this.theSession = theSession;
    this.theId = theId;
    this.isLocked = isLocked;
    this.isModelRecord = isModelRecord;
  }
  
  /**
   * @return EnhancedSecuritySession associated with this class
   */
  public EnhancedSecuritySession getSession() {
    return this.theSession;
  }
  
  /**
   * @return the current operator ID
   */
  public String getId() {
    return this.theId;
  }
  
  /**
   * @return whether a lock is held
   */
  public boolean isLocked() {
    return this.isLocked;
  }
  
  /**
   * Package accessible method to force the locked status
   * @param isLocked Whether to set the internal locked
   */
  void setIsLocked(boolean isLocked) {
    this.isLocked = isLocked;
  }
  
  /**
   * Package accessible method to set the model record flag
   * @param isModelRecord
   */
  void setIsModelRecord(boolean isModelRecord) {
    this.isModelRecord = isModelRecord;
  }
  
  /**
   * @return If this is currently a model ID
   */
  public boolean isModelRecord() {
    return this.isModelRecord;
  }
  
  /**
   * Locks an operator for updates.
   * @throws FlexosException if the lock request fails
   */
  public void lock() throws FlexosException {
    StringBuffer theParm = new StringBuffer();
    Util.addString(theParm, theId, Util.IDsize_c);
    theSession.issueRequest(Util.PW_Lock_c, theParm, null);
    // This is set only after issueRequest returns, so if the request throws, the locked flag keeps
    // its previous value.
    isLocked = true;
  }
  
  /**
   * Gets a specific leaf (or key attribute).
   * @param theAttribute the leaf to retrieve
   * @return {@code true} if the attribute is set, {@code false} if not
   * @throws FlexosException if an exception occurs and the attribute could not be retrieved
   * @see EnhancedSecurityConstants
   */
  public boolean getAttribute(int theAttribute) throws FlexosException {
    StringBuffer theParm = new StringBuffer();
    Util.addString(theParm, theId, Util.IDsize_c);
    // The attribute number follows the id with width 3. The 1-byte reply reads as true only for
    // 'Y'; anything else is false.
    Util.addNumber(theParm, theAttribute, 3);
    byte[] replyBuffer = new byte[1];
    theSession.issueRequest(Util.PW_Get_Attr_c, theParm, replyBuffer);
    return ((char) replyBuffer[0] == 'Y');
  }
  
  /**
   * Sets a specific leaf (or key attribute).
   * @param theAttribute the leaf to set
   * @param theValue whether or not it is to be set
   * @throws FlexosException if an exception occurs and the attribute could not be set
   * @see EnhancedSecurityConstants
   */
  public void setAttribute(int theAttribute, boolean theValue) throws FlexosException {
    StringBuffer theParm = new StringBuffer();
    Util.addString(theParm, theId, Util.IDsize_c);
    Util.addNumber(theParm, theAttribute, 3);
    // The value follows the id and attribute number as a single 'Y' or 'N' character.
    theParm.append(theValue ? "Y" : "N");
    theSession.issueRequest(Util.PW_Write_Attr_c, theParm, null);
  }
  
  /**
   * Gets all key attributes at once as an encoded string.
   * @return the key attributes as an encoded string
   * @throws FlexosException if an exception occurs and the key attributes could not be retrieved
   */
  public String getAttributes() throws FlexosException {
    StringBuffer theParm = new StringBuffer();
    Util.addString(theParm, theId, Util.IDsize_c);
    // The 110-byte reply holds the key attributes in 0-103, the group number in 104-106 and the
    // user number in 107-109.
    byte[] replyBuffer = new byte[110];
    theSession.issueRequest(Util.PW_Get_c, theParm, replyBuffer);
    return new String(replyBuffer);
  }
  
  /**
   * Sets all key attributes at once from an encoded string.
   * @param theAttributes the key attributes as an encoded string
   * @throws FlexosException if an exception occurs and the key attributes could not be set
   */
  public void setAttributes(String theAttributes) throws FlexosException {
    StringBuffer theParm = new StringBuffer();
    Util.addString(theParm, theId, Util.IDsize_c);
    // The string is appended as is, with no length check; setGroupNumber sends 107 characters and
    // setUserNumber sends 110.
    theParm.append(theAttributes);
    theSession.issueRequest(Util.PW_Write_c, theParm, null);
  }
  
  /**
   * Gets a specific user leaf (or user attribute).
   * @param theAttribute the leaf to retrieve
   * @return whether or not it is set
   * @throws FlexosException if an exception occurs and the attribute could not be retrieved
   * @see EnhancedSecurityConstants
   */
  public boolean getUserAttribute(int theAttribute) throws FlexosException {
    String attribs = getUserAttributes();
    // The index is checked against the reply length, which is 8 for a full reply. A bad index
    // gives a FlexosException rather than a StringIndexOutOfBoundsException.
    if ((theAttribute < 0) || (theAttribute >= attribs.length())) {
      throw new FlexosException(ADX_CPW_ERR_INVALID_DATA, "Index out of range");
    }

    return (attribs.charAt(theAttribute) == 'Y');
  }

  /**
   * Sets a specific user leaf (or user attribute). All other positions are sent as blanks.
   * @param theAttribute the leaf to set
   * @param theValue whether or not it is to be set
   * @throws FlexosException if an exception occurs and the attribute could not be set
   * @see EnhancedSecurityConstants
   */
  public void setUserAttribute(int theAttribute, boolean theValue) throws FlexosException {
    // Eight positions, matching the 8-byte reply of getUserAttributes.
    char[] userAttributesChar = new char[8];

    if ((theAttribute < 0) || (theAttribute >= userAttributesChar.length)) {
      throw new FlexosException(ADX_CPW_ERR_INVALID_DATA, "Index out of range");
    }
    
    // Every other position is a blank, so only the chosen index carries 'Y' or 'N'. For example,
    // index 2 set to true gives two blanks, 'Y', then five blanks.
    for (int i = 0; i < userAttributesChar.length; i++) {
      userAttributesChar[i] = ' ';
    }
    
    userAttributesChar[theAttribute] = theValue ? 'Y' : 'N';
    
    this.setUserAttributes(new String(userAttributesChar));
  }

  /**
   * Gets all user attributes at once as an encoded string.
   * @return the user attributes
   * @throws FlexosException if an exception occurs and the user attributes could not be retrieved
   */
  public String getUserAttributes() throws FlexosException {
    StringBuffer theParm = new StringBuffer();
    Util.addString(theParm, theId, Util.IDsize_c);
    byte[] replyBuffer = new byte[8];
    theSession.issueRequest(Util.PW_Get_User_c, theParm, replyBuffer);
    return new String(replyBuffer);
  }
  
  /**
   * Sets all user attributes at once from an encoded string.
   * @param userAttributes as an encoded string
   * @throws FlexosException if an exception occurs and the key attributes could not be set
   */
  public void setUserAttributes(String userAttributes) throws FlexosException {
    StringBuffer theParm = new StringBuffer();
    Util.addString(theParm, theId, Util.IDsize_c);
    theParm.append(userAttributes);
    theSession.issueRequest(Util.PW_Write_User_c, theParm, null);
  }
  
  /**
   * Gets the group number an operator id is assigned to.
   * @return the group number
   * @throws FlexosException if an exception occurs and the group number could not be retrieved
   */
  public short getGroupNumber() throws FlexosException {
    String attribs = getAttributes();
    // Characters 104-106 hold the zero-padded group number. Blanks or other non-digits make
    // parseShort fail, which becomes a FlexosException.
    String strval = attribs.substring(104, 107);
    try {
      return Short.parseShort(strval);
    } catch (NumberFormatException cause) {
      throw new FlexosException(ADX_CPW_ERR_UNEXPECTED_IO_ERROR, "Invalid number: " + strval);
    }
  }
  
  /**
   * Sets the group number an operator id is assigned to.
   * @param theNumber the group number
   * @throws FlexosException if an exception occurs and the group number could not be added
   */
  public void setGroupNumber(short theNumber) throws FlexosException {
    final char[] c = Integer.toString(theNumber).toCharArray();
    int digits = c.length;
    
    // Only 0-999 fits the 3-digit field, so a negative value or one with more than 3 digits is
    // rejected.
    if ((theNumber < 0) || (digits > 3)) {
      throw new FlexosException(ADX_CPW_ERR_INVALID_DATA, "Invalid value: " + theNumber);
    }
    
    // Blank attributes followed by the zero-padded 3-digit group number
    char[] attribs = new char[107];
    for (int i = 0; i < 104; i++) {
      attribs[i] = ' ';
    }
    
    // Pads on the left: 7 becomes "007" and 42 becomes "042" in positions 104-106. arraycopy fills
    // the trailing digits.
    for (int i = 0; i < 3 - digits; i++) {
      attribs[104 + i] = '0';
    }
    System.arraycopy(c, 0, attribs, attribs.length - digits, digits);
    // The string is 107 characters long, so the user number positions 107-109 are not sent.
    setAttributes(new String(attribs));
  }
  
  /**
   * Gets the user number for an operator id.
   * @return the user number
   * @throws FlexosException if an exception occurs and the user number could not be retrieved
   */
  public short getUserNumber() throws FlexosException {
    String attribs = getAttributes();
    // Characters 107-109 hold the zero-padded user number.
    String strval = attribs.substring(107, 110);
    try {
      return Short.parseShort(strval);
    } catch (NumberFormatException cause) {
      throw new FlexosException(ADX_CPW_ERR_UNEXPECTED_IO_ERROR, "Invalid number: " + strval);
    }
  }
  
  /**
   * Sets the user number for an operator id.
   * @param theNumber the user number
   * @throws FlexosException if an exception occurs and the user number could not be set
   */
  public void setUserNumber(short theNumber) throws FlexosException {
    final char[] c = Integer.toString(theNumber).toCharArray();
    int digits = c.length;
    
    if ((theNumber < 0) || (digits > 3)) {
      throw new FlexosException(ADX_CPW_ERR_INVALID_DATA, "Invalid value: " + theNumber);
    }
    
    // Blank attributes and group number followed by the zero-padded 3-digit user number
    char[] attribs = new char[110];
    for (int i = 0; i < 107; i++) {
      attribs[i] = ' ';
    }
    
    // The number is left-padded to 3 digits in 107-109, so 15 becomes "015". Positions 0-106,
    // including the group number, are sent as blanks.
    for (int i = 0; i < 3 - digits; i++) {
      attribs[107 + i] = '0';
    }
    System.arraycopy(c, 0, attribs, attribs.length - digits, digits);
    setAttributes(new String(attribs));
  }
  
  /**
   * Gets the authorization level for an operator id.
   * @return the authorization level
   * @throws FlexosException if an exception occurs and the authorization level could not be retrieved
   */
  public short getAuthorizationLevel() throws FlexosException {
    StringBuffer theParm = new StringBuffer();
    Util.addString(theParm, theId, Util.IDsize_c);
    byte[] b = new byte[2];
    theSession.issueRequest(Util.PW_Get_Level_c, theParm, b);
    // The reply is little-endian with both bytes masked, so {0x2C, 0x01} gives 300. The short cast
    // makes values above 0x7FFF negative.
    return (short) ((b[1] & 0xFF) << 8 | (b[0] & 0xFF));
  }
  
  /**
   * Sets the authorization level for an operator id.
   * @param theLevel the authorization level
   * @throws FlexosException if an exception occurs and the authorization level could not be set
   */
  public void setAuthorizationLevel(short theLevel) throws FlexosException {
    StringBuffer theParm = new StringBuffer();
    Util.addString(theParm, theId, Util.IDsize_c);
    Util.addNumber(theParm, theLevel, 2);
    theSession.issueRequest(Util.PW_Set_Level_c, theParm, null);
  }
  
  /**
   * Sets the password for an operator id and optionally unlocks the ID.
   * @param thePassword the password
   * @param unlock whether or not to unlock the ID
   * @throws FlexosException if an exception occurs and the password could not be set
   */
  public void setPassword(String thePassword, boolean unlock) throws FlexosException {
    StringBuffer theParm = new StringBuffer();
    // Unlike the other requests, the unlock flag '1' or '0' comes before the id and the password.
    theParm.append(unlock ? '1' : '0');
    Util.addString(theParm, theId, Util.IDsize_c);
    Util.addString(theParm, thePassword, Util.PWcsize_c);
    theSession.issueRequest(Util.PW_Write_PW_c, theParm, null);
  }
  
  /**
   * Attempts to rename the current ID.
   * @param theNewId the new ID
   */
  public void setId(String theNewId) throws FlexosException {
    // Only the session's renameRecord is called. theId on this record is not changed here;
    // setIdDirect does that without a request.
    theSession.renameRecord(theId, theNewId);
  }
  
  /**
   * Gets the number of days since the password for an operator id was changed.
   * @return the number of days
   * @throws FlexosException if an exception occurs
   */
  public int getDaysSincePasswordChange() throws FlexosException {
    StringBuffer theParm = new StringBuffer();
    Util.addString(theParm, theId, Util.IDsize_c);
    byte[] b = new byte[2];
    theSession.issueRequest(Util.PW_Changedate_c, theParm, b);
    // The reply is low byte first. b[0] is masked but b[1] is not, so a high byte of 0x80 or above
    // gives a negative count; {0x2C, 0x01} gives 300.
    return ((short)b[0] & 0xFF) | ((short)b[1] << 8);
  }
  
  /**
   * Directly sets the ID on this object without issuing a request.
   * @param theId
   */
  void setIdDirect(String theId) {
    this.theId = theId;
  }

  /**
   * Register biometric data for this operator id and the specified biometric device.
   * @param biometricDeviceType the biometric device type.
   *                            To determine valid device types, use {@link EnhancedSecurity#getBiometricDeviceTypes()}.
   * @param sampleNumber the sample number
   * @return the 4-digit count returned by the security service if the request succeeded,
   *         otherwise the negative request result
   * @throws FlexosException if an error occurs during registration
   */
  public int registerBiometricData(int biometricDeviceType, int sampleNumber) throws FlexosException {
    byte[] numPendingRegs = new byte[4];
    
    StringBuffer theParms = new StringBuffer();
    Util.addString(theParms, theId, Util.IDsize_c);
    Util.addNumber(theParms, biometricDeviceType, 2);
    Util.addNumber(theParms, sampleNumber, 2);
    final int result = theSession.issueRequest(Util.PW_RegBioData_c, theParms, numPendingRegs);

    // A non-negative result decodes 4 ASCII digits, so "0012" gives 12. A negative result is
    // returned unchanged and the reply is not read.
    return (result >= 0 ?
        ((numPendingRegs[0] - '0') * 1000) + ((numPendingRegs[1] - '0') * 100) + ((numPendingRegs[2] - '0') * 10) + ((numPendingRegs[3] - '0') * 1) :
        result);
  }
  
  /**
   * Clear biometric data for this operator ID and the specified biometric device.
   * @param biometricDeviceType the biometric device type.
   *                            To determine valid device types, use {@link EnhancedSecurity#getBiometricDeviceTypes()}.
   * @throws FlexosException if an exception occurs
   */
  public void clearBiometricData(int biometricDeviceType) throws FlexosException {
    StringBuffer theParms = new StringBuffer();
    Util.addString(theParms, theId, Util.IDsize_c);
    Util.addNumber(theParms, biometricDeviceType, 2);
    theSession.issueRequest(Util.PW_ClrBioData_c, theParms, null);
  }

}
