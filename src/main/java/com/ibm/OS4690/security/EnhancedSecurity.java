package com.ibm.OS4690.security;

import com.ibm.OS4690.FlexosException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Static entry points to the security service for local and LDAP (global) operator ids.
 */
public class EnhancedSecurity implements EnhancedSecurityConstants {
  /**
   * Determines if the local security driver can be opened.
   * @return {@code true} if the driver is available, {@code false} if not
   */
  public static boolean isAvailableEpw() {
    boolean isAvailable = false;
    try {
      // The driver is opened and closed at once just to probe it. A FlexosException means not
      // available; other exceptions propagate.
      int driverId = Util.openDriver();
      Util.closeDriver(driverId);
      isAvailable = true;
    } catch (FlexosException theException) {
      // Ignore
    }
    return isAvailable;
  }
  
  /**
   * Determines if the LDAP security driver can be opened.
   * @return {@code true} if the driver is available, {@code false} if not
   */
  public static boolean isAvailableLdap() {
    boolean isAvailable = false;
    try {
      // Same probe for the LDAP driver.
      int driverId = Util.openDriverLDAP();
      Util.closeDriverLDAP(driverId);
      isAvailable = true;
    } catch (FlexosException theException) {
      // Ignore
    }
    return isAvailable;
  }

  /**
   * Determines if any of the EnhancedSecurity functionality is available.
   * @return {@code true} if support is available, {@code false} if not
   */
  public static boolean isAvailable() {
    // Short-circuits: the LDAP driver is probed only when the local one cannot be opened.
    return isAvailableEpw() || isAvailableLdap();
  }

  /**
   * Authenticates an operator id without setting state.
   * @param theId the operator id. 0-16 characters for local IDs, 0-9 for LDAP global IDs
   * @param thePassword the operator password. 0-16 characters for local IDs, 0-8 for LDAP global IDs
   * @return the result code of the authentication request
   * @throws FlexosException if an exception occurs and the id could not be authenticated
   */
  public static int authenticateUser(String theId, String thePassword) throws FlexosException {
    int result = -1;
    StringBuffer theParms = new StringBuffer();
    // cpw_getIdType gives '\0' for a local id. Any other value goes to the LDAP driver through
    // addStringNT, with id width 9 and password width 8.
    if (Util.cpw_getIdType(theId) == Util.CPW_ID_TYPE_LEGACY) {
      // Local ID
      Util.addString(theParms, theId, Util.IDsize_c);
      Util.addString(theParms, thePassword, Util.PWcsize_c);
      // No session driver is passed here (-1); startSession passes the driver id it opened
      // instead.
      result = Util.issueRequest(Util.PW_Validate_c, -1, theParms, null);
    } else {
      // Global LDAP ID
      Util.addStringNT(theParms, theId, Util.LDAP_IDsize_c);
      Util.addStringNT(theParms, thePassword, Util.LDAP_PWcsize_c);
      result = Util.issueRequestLDAP(Util.PW_LDAP_Validate_c, -1, theParms, null);
    }
    
    return result;
  }
  
  /**
   * Gets the currently logged in ID.
   * @return the current operator id
   * @throws FlexosException if an exception occurs
   */
  public static String getCurrentUserID() throws FlexosException {
    byte[] theId = new byte[Util.ADX_CPW_PADDED_ID_LENGTH];
    int result = -1;
    
    try {
    	// The LDAP query comes first. A thrown FlexosException becomes its return code, so the
    	// local query below still runs.
    	result = Util.issueRequestLDAP(Util.PW_LDAP_Get_ID_c, -1, (byte[])null, theId);
    } catch (FlexosException e) { 
    	result = e.getReturnCode();
    }
    
    // If unsuccessful, assume that a local ID is logged in
    if (result != 1) {
    	// Any result other than 1 falls back to the local request, which overwrites the same
    	// buffer; an exception from it propagates.
    	Util.issueRequest(Util.PW_Get_ID_c, -1, (byte[])null, theId);
    }
    
    int i = 0;
    for (; i < theId.length; i++) {
      if (0 == theId[i]) {
        break;
      }
    }
    
    // The id ends at the first NUL byte; if there is none, all ADX_CPW_PADDED_ID_LENGTH bytes are
    // used.
    return new String(theId, 0, i);
  }

  /**
   * Checks if an operator id is valid.
   * @return {@code true} if the operator id is valid, {@code false} if not
   * @param theId the operator id to check. 0-16 characters for local IDs, 0-9 for LDAP global IDs
   * @throws FlexosException if an exception occurs and the id could not be authenticated
   */
  public static boolean isValidId(String theId) throws FlexosException {
    StringBuffer theParms = new StringBuffer();
    boolean isValidId = true;
    
    if (Util.cpw_getIdType(theId) == Util.CPW_ID_TYPE_LEGACY) {
      // Local ID
      Util.addString(theParms, theId, Util.IDsize_c);
      try {
        Util.issueRequest(Util.PW_Validate_ID_c, -1, theParms, null);
      } catch (FlexosException cause) {
        // Only this return code yields false; every other failure is rethrown.
        if (cause.getReturnCode() == ADX_CPW_ERR_ID_NOT_FOUND) {
          isValidId = false;
        } else {
          throw cause;
        }
      }
    } else {
      // Global LDAP ID
      Util.addStringNT(theParms, theId, Util.LDAP_IDsize_c);
      try {
        Util.issueRequestLDAP(Util.PW_LDAP_Validate_ID_c, -1, theParms, null);
      } catch (FlexosException cause) {
        // Same mapping for LDAP ids.
        if (cause.getReturnCode() == ADX_CPW_ERR_ID_NOT_FOUND) {
          isValidId = false;
        } else {
          throw cause;
        }
      }
    }
    
    return isValidId;
  }

  /**
   * Gets all attributes for an operator id at once without filling in any information.
   * @param theId the operator id. 0-16 characters for local IDs, 0-9 for LDAP global IDs
   * @param thePassword the operator password. 0-16 characters for local IDs, 0-8 for LDAP global IDs
   * @return the various attributes as an encoded string
   * @throws FlexosException if an exception occurs and attributes could not be retrieved
   */
  public static String getAllAttributes(String theId, String thePassword)
      throws FlexosException {
    StringBuffer theParms = new StringBuffer();
    // Both id types use a 118-byte reply. The string is built from the whole buffer, including any
    // bytes the reply leaves zero.
    byte[] b = new byte[118];
    
    if (Util.cpw_getIdType(theId) == Util.CPW_ID_TYPE_LEGACY) {
      // Local ID
      Util.addString(theParms, theId, Util.IDsize_c);
      Util.addString(theParms, thePassword, Util.PWcsize_c);
      // Local and LDAP use different request codes for this query, 21 and 4.
      Util.issueRequest(Util.PW_Get_All_c, -1, theParms, b);
    } else {
      // Global LDAP ID
      Util.addStringNT(theParms, theId, Util.LDAP_IDsize_c);
      Util.addStringNT(theParms, thePassword, Util.LDAP_PWcsize_c);
      Util.issueRequestLDAP(Util.PW_LDAP_Get_All_c, -1, theParms, b);
    }

    return new String(b);
  }
  
  /**
   * Gets all attributes of the current operator id at once without filling in any information.
   * No password required because an operator is already authorized.
   * @return the various attributes for the current operator as an encoded string
   * @throws FlexosException if an exception occurs and attributes could not be retrieved,
   *         for example, because an operator is not authorized
   */
  public static String getAllAttributesCurrentUser() throws FlexosException {
    byte[] b = new byte[118];
    long result = -1;
    
    try {
      // LDAP is queried first, with the same fallback to the local request as getCurrentUserID.
      result = Util.issueRequestLDAP(Util.PW_LDAP_Get_AllCU_c, -1, (byte[])null, b);
    } catch (FlexosException e) {
      result = e.getReturnCode();
    }
        
    // If unsuccessful, assume that a local ID is logged in
    if (result != 1) {
        Util.issueRequest(Util.PW_Get_AllCU_c, -1, (byte[])null, b);
    }

    return new String(b);
  }
  
  /**
   * Changes the password of an operator. Only supported for local IDs.
   * @param theId the operator id. 0-16 characters
   * @param oldPassword the operator's <b>current</b> password. 0-16 characters
   * @param newPassword the operator's <b>new</b> password. 0-16 characters
   * @throws FlexosException if an exception occurs and the password could not be changed
   */
  public static void changePassword(String theId, String oldPassword, String newPassword)
      throws FlexosException {
    StringBuffer theParms = new StringBuffer();
    
    // LDAP ids are rejected before any request is sent.
    if (Util.cpw_getIdType(theId) == Util.CPW_ID_TYPE_LEGACY) {
      // Local ID
      Util.addString(theParms, theId, Util.IDsize_c);
      Util.addString(theParms, oldPassword, Util.PWcsize_c);
      Util.addString(theParms, newPassword, Util.PWcsize_c);
      Util.issueRequest(Util.PW_ChangePW_c, -1, theParms, null);
    } else {
      // Global LDAP ID
      throw new FlexosException(-2132344795, "OPERATION NOT SUPPORTED");
    }
  }
  
  /**
   * Starts an authorized session with the security service. Only supported for local IDs.
   * @return an {@link EnhancedSecuritySession} object
   * @param theId the operator id. 0-16 characters
   * @param thePassword the operator password. 0-16 characters
   * @throws FlexosException if an exception occurs, for example, if the password/op id combination was incorrect
   */
    public static EnhancedSecuritySession startSession(String theId, String thePassword)
	 throws FlexosException { 
    StringBuffer theParms = new StringBuffer();
    
    if (Util.cpw_getIdType(theId) == Util.CPW_ID_TYPE_LEGACY) {
      // Local ID
      Util.addString(theParms, theId, Util.IDsize_c);
      Util.addString(theParms, thePassword, Util.PWcsize_c);
      // Each session gets its own driver handle, which passes to the returned
      // EnhancedSecuritySession on success.
      int driverId = Util.openDriver();
      // If the sign-on request throws, the handle is closed before rethrowing, so a failed start
      // leaves no driver open.
      try {
    	  Util.issueRequest(Util.PW_Initiate_c, driverId, theParms, null);
    	  return new EnhancedSecuritySession(driverId);
      } catch (FlexosException ex) {
      	  // If this thread was unable to open a session, close the fd for it.
    	  Util.closeDriver(driverId);
    	  throw ex;
      }
    } else {
      // Global LDAP ID
      throw new FlexosException(-2132344795, "OPERATION NOT SUPPORTED");
    }
  }
  
  /**
   * Starts an EnhancedSecuritySession for the currently signed-on operator, without a password.
   * @return an {@link EnhancedSecuritySession} object
   */
  public static EnhancedSecuritySession startSessionCurrentUser() throws FlexosException {
    int driverId = -1;
    // The driver is opened before the try, so if openDriver throws there is nothing to close.
    driverId = Util.openDriver();
    try {
    	// The 16-byte reply is discarded; only whether the request succeeds matters.
    	Util.issueRequest(Util.PW_InitiateCU_c, driverId, (byte[])null, new byte[16]); 
    } catch (FlexosException ex) {
    	// If this thread was unable to open a session, close the fd for it.
    	Util.closeDriver(driverId);
    	throw ex;
    }
    
    return new EnhancedSecuritySession(driverId);
  }
  
  /**
   * Gets the type of biometric devices supported.
   * @return the 4-digit device type value if the request succeeded, otherwise the negative request result
   * @throws FlexosException if an exception occurs
   */
  public static int getBiometricDeviceTypes() throws FlexosException {
    byte[] biometricDeviceTypes = new byte[4];
    int result = Util.issueRequest(Util.PW_GetBioTypes_c, -1, (byte[]) null, biometricDeviceTypes);
    
    // A non-negative result decodes 4 ASCII digits, so "0003" gives 3. A negative result is
    // returned unchanged.
    return (result >= 0 ?
      ((biometricDeviceTypes[0] - '0') * 1000) + ((biometricDeviceTypes[1] - '0') * 100) +
      ((biometricDeviceTypes[2] - '0') * 10) + ((biometricDeviceTypes[3] - '0') * 1) :
      result);
  }  

  /**
   * Validate biometric data for the specified operator id and biometric device.
   * This method is not supported if the specified operator id is an LDAP (or global) id.
   * @param theId the operator id to check. 0-16 characters
   * @param biometricDeviceType the biometric device type.
   *                            To determine valid device types, use {@link EnhancedSecurity#getBiometricDeviceTypes()}.
   * @param sampleNumber the sample number
   * @return the result code of the validation request
   * @throws FlexosException if an exception occurs
   */
  public static int validateBiometric(String theId, int biometricDeviceType, int sampleNumber) throws FlexosException {
    // Only a type value of 1 is rejected; any other value goes to the local request.
    if (Util.cpw_getIdType(theId) == Util.CPW_ID_TYPE_LDAP) {
      throw new FlexosException(-2132344795, "OPERATION NOT SUPPORTED");
    }
    
    StringBuffer theParms = new StringBuffer();
    Util.addString(theParms, theId, Util.IDsize_c);
    // The device type is sent with width 3 and the sample number with width 2.
    Util.addNumber(theParms, biometricDeviceType, 3);
    Util.addNumber(theParms, sampleNumber, 2);
    
    return Util.issueRequest(Util.PW_ValidBio_c, -1, theParms, null);
  }
  
  /**
   * Gets state of biometric devices for the provided operator id.
   * This method is not supported if the specified operator id is an LDAP (or global) id.
   * @param theId the operator id. 0-16 characters
   * @return a 100-byte string, one character per device type; 'Y' marks a device type
   *         for which biometric data is available
   *
   * @throws FlexosException if an exception occurs 
   */
  public static String getBiometricState(String theId)
	throws FlexosException {
    if (Util.cpw_getIdType(theId) == Util.CPW_ID_TYPE_LDAP) {
      // Global LDAP ID
      throw new FlexosException(-2132344795, "OPERATION NOT SUPPORTED");
    }

    StringBuffer theParms = new StringBuffer();
    Util.addString(theParms, theId, Util.IDsize_c);

    // The reply is a fixed 100 bytes with one character per device type, so the returned string is
    // always 100 characters.
    byte[] results = new byte[100];
    Util.issueRequest(Util.PW_GetBioState_c, -1, theParms, results);
    return new String(results);
  }

  /**
   * Gets the state of a particular biometric device for the given operator id.
   * This routine calls getBiometricState() and returns the state at the provided index.
   * @param theId the operator id
   * @param index index into the biometric state string
   * @return {@code true} if the state at the index is 'Y', {@code false} otherwise
   *
   * @throws FlexosException if an exception occurs 
   */
  public static boolean getBiometricState(String theId, int index)
	throws FlexosException {
    String results = getBiometricState(theId);
    // The index must lie within the returned state string, otherwise throw exception.

    if (index < 0 || index >= results.length()) {
	throw new FlexosException(ADX_CPW_ERR_INVALID_DATA, "Index out of range");
    }

    return (results.charAt(index) == 'Y'); 
  }

  /**
   * Query LDAP to determine whether the specified id is a member of the specified LDAP group.
   * This method is supported only for LDAP (global) operator ids, or an empty id.
   * @param theId the operator id to check. 0-9 characters for global IDs.
   * @param thePassword the operator password; ignored for an empty id.
   * @param groupId the LDAP group id to check. 0-256 characters.
   * @return {@code true} if the operator ID is a member of the specified LDAP group, {@code false} if not
   * @throws FlexosException if an error occurred
   */
  public static boolean isMemberOf(String theId, String thePassword, String groupId) throws FlexosException {
    long result = -1;
    // An empty id is accepted whatever its type, and its password is replaced by an empty string
    // before sending.
    if ((Util.cpw_getIdType(theId) == Util.CPW_ID_TYPE_LDAP) || (0 == theId.length())) {
      StringBuffer theParms = new StringBuffer();
      if (0 == theId.length()) thePassword = "";
      Util.addStringNT(theParms, theId, Util.LDAP_IDsize_c);
      Util.addStringNT(theParms, thePassword, Util.LDAP_PWcsize_c);
      Util.addStringNT(theParms, groupId, Util.PW_LDAP_MaxGroupSize_c);
      result = Util.issueRequestLDAP(Util.PW_LDAP_OP_isMemberOf, -1, theParms, null);
    } else {
      // Local ID
      throw new FlexosException(-2132344795, "OPERATION NOT SUPPORTED");
    }
    // Any result other than 1 means not a member.
    return (result == 1);
  }

  /**
   * Get an ArrayList of group Strings containing the groups that the specified id is a member of.
   * This method is supported only for LDAP (global) operator ids, or an empty id.
   * @param theId the operator id to check. 0-9 characters for global IDs.
   * @param thePassword the operator password; ignored for an empty id.
   * @param nestedGroups true if nested groups are to be returned in the group list.  false for only specified id's highest level groups.
   * @return an ArrayList of Strings containing group ids, possibly empty.
   * @throws FlexosException if an error occurred
   */
  public static ArrayList getGroups(String theId, String thePassword, boolean nestedGroups)
    throws FlexosException {

    if ((Util.cpw_getIdType(theId) == Util.CPW_ID_TYPE_LDAP) || (0 == theId.length())) {
      StringBuffer theParms = new StringBuffer();
      if (0 == theId.length()) thePassword = "";
      Util.addStringNT(theParms, theId, Util.LDAP_IDsize_c);
      Util.addStringNT(theParms, thePassword, Util.LDAP_PWcsize_c);
      String fRefer = "0";
      // Nested groups are requested with "1"; top-level groups only with "0".
      if (nestedGroups) fRefer = "1";
      Util.addStringNT(theParms, fRefer, 2);
      byte[] reply = new byte[65535];
      Util.issueRequestLDAP(Util.PW_LDAP_OP_GetGroups, -1, theParms, reply);
      ArrayList groups = new ArrayList();
      // The reply is a sequence of NUL-terminated group names, ended by an empty one
      int pos = 0;
      // For example, "a\0bc\0\0" gives ["a", "bc"]. The inner scan stops at the buffer end, so an
      // unterminated last name is still read.
      while (pos < reply.length) {
        int length = 0;
        while (pos + length < reply.length && 0 != reply[pos + length]) length++;
        // An empty name ends the list, so a reply starting with NUL gives an empty list.
        if (0 == length) break;
        try {
          // The Java platform always supports UTF-8, so the catch is not expected to run.
          groups.add(new String(reply, pos, length, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
          // Ignore
        }
        // Skip the name and its terminating NUL.
        pos += length + 1;
      }
      return groups;
    } else {
      // Local ID
      throw new FlexosException(-2132344795, "OPERATION NOT SUPPORTED");
    }
  }

}
