package com.ibm.OS4690.security;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;

/** 
 * Helper utility
*/
class Util implements EnhancedSecurityConstants
{

	/**
	 * Read once at class load from the system properties "com.ibm.OS4690.security.Util.debug" and
	 * "...pcs". Only the value "1" enables them.
	 */
	static final boolean debug          =
		 System.getProperty(Util.class.getName() +".debug","0").equals("1");
	static final boolean printCallStacks=
		 System.getProperty(Util.class.getName() +".pcs","0").equals("1");

	//Functions defs for password services
	// package scope
	static final byte
		PW_Validate_c           =0x01,
		PW_Validate_ID_c        =0x02,
		PW_Initiate_c           =0x03,
		PW_Get_c                =0x04,
		PW_Get_Attr_c           =0x05,
		PW_Get_User_c           =0x06,
		PW_GetG_c               =0x07,
		PW_Copy_c               =0x08,
		PW_Create_c             =0x09,
		PW_Delete_c             =0x0A,
		PW_Write_c              =0x0B,
		PW_Write_Attr_c         =0x0C,
		PW_Write_User_c         =0x0D,
		PW_SetG_c               =0x0E,
		PW_Commit_c             =0x0F,
		PW_Cancel_c             =0x10,
		PW_ChangePW_c           =0x11,
		PW_Write_PW_c           =0x12,
		PW_Lock_c               =0x13,
		PW_ID_List_c            =0x14,
		PW_Get_All_c            =0x15,
		PW_ID_Count_c           =0x16,
		PW_Rename_c             =0x1B,
		PW_Get_ID_c             =0x1C,
		PW_Get_AllCU_c          =0x1D,
		PW_InitiateCU_c         =0x1E,
		PW_Changedate_c         =0x20,
		PW_Get_Level_c          =0x22,
		PW_Set_Level_c          =0x23,
		PW_GetBioTypes_c	=0x24,
		PW_ValidBio_c		=0x25,
		PW_GetBioState_c	=0x26,
		PW_RegBioData_c		=0x27,
		PW_ClrBioData_c		=0x28;

        // LDAP request codes.
        static final byte PW_LDAP_Validate_c = 0x01;
        /**
         * LDAP codes are a separate numbering sent through issueRequestLDAP on the adxpwl: device,
         * and several equal PW_ codes.
         */
        static final byte PW_LDAP_Validate_ID_c = 0x02;
        static final byte PW_LDAP_Get_All_c = 0x04;
	static final byte PW_LDAP_Get_ID_c = 0x03;

	static final byte PW_LDAP_Get_AllCU_c = 0x05;
	static final byte PW_LDAP_InitiateCU_c = 0x03; // Same as PW_LDAP_Get_ID_c

	//additional LDAP op support
	static final byte PW_LDAP_OP_isMemberOf = 0x08;
	static final byte PW_LDAP_OP_GetGroups = 0x09;

	/**
	* Access masks for open options
	**/
	static int
		A_READ      = 0x08,
		A_SHARE     = 0x10;

	/**
	 * Width of the id and password fields in the local requests.
	 */
	static final int
		IDsize_c	= 16,
		PWcsize_c	= 16;

        // Minimum size of these fields when using LDAP.
        static final int
                LDAP_IDsize_c   =  9,
                LDAP_PWcsize_c  =  8,
                PW_LDAP_MaxGroupSize_c = 256; // Buffer size for group info

	/**
	* Valid value for type argument on cpw_initiate
	**/
	static final char
		CPW_ID_TYPE_LEGACY = 0,
		CPW_ID_TYPE_LDAP = 1;

	/**
	 * Evaluates to 20.
	 */
	static final int
		ADX_CPW_PADDED_ID_LENGTH = Math.max(20, 10);

	/** Returns the id type: LDAP if the id contains '@', legacy otherwise.
	**/
	public static char cpw_getIdType(String cpwid) throws FlexosException {

		int type = CPW_ID_TYPE_LEGACY;

		if(null == cpwid){
			throw new FlexosException(ADX_CPW_ERR_INVALID_BUFFER);
		}

		// Any '@' makes the id LDAP: "a@b" is LDAP, "CLERK1" is legacy. A null id throws instead
		// of defaulting.
		if(cpwid.indexOf('@') >= 0){
			type = CPW_ID_TYPE_LDAP;
		}

		return (char) type;
	}

	/** opens the required object/driver
	 * @return a handle
	* @throws FlexosException if failure within Security Manager
	**/
	static int openDriver() throws FlexosException {
		try {
			// Any open failure is replaced by one general error code, and the driver's own return
			// code is lost.
			return Native4690.open("adxpw:",A_READ|A_SHARE);
		} catch( FlexosException fe ) {
			// any open failure is reported as a general error
			throw new FlexosException(ADX_CPW_ERR_SERVICE_NOT_AVAILABLE);	//->
		}
	}
	static int openDriverLDAP() throws FlexosException {
		try {
			return Native4690.open("adxpwl:",A_READ|A_SHARE);
		} catch( FlexosException fe ) {
			// any open failure is reported as a general error
			throw new FlexosException(ADX_CPW_ERR_SERVICE_NOT_AVAILABLE);	//->
		}
	}

	/** Closes the driver handle.
	* @param sessionId Handle to close
	**/
	static void closeDriver(int sessionId) {
		try {
			// Close errors are swallowed so a finally block calling this cannot hide the request's
			// own exception.
			Native4690.close(sessionId);
		} catch(FlexosException fe) {
			// ignore any errors... nothing to be done...
		}
	}
	static void closeDriverLDAP(int sessionId) {
		try {
			Native4690.close(sessionId);
		} catch(FlexosException fe) {
			// ignore any errors... nothing to be done...
		}
	}

	/** Helper for all access to the security monitor.
	* @param cmd Type of operation
	 * @return result code
	* @throws FlexosException if failure within Security Manager
	**/
	static int issueRequest( byte cmd, int sessionId, StringBuffer sb, byte[] bytes)
		throws FlexosException {
			return Util.issueRequest(cmd, sessionId, null==sb ? null : sb.toString().getBytes(), bytes);
	}
	static int issueRequestLDAP( byte cmd, int sessionId, StringBuffer sb, byte[] bytes)
		throws FlexosException {
			return Util.issueRequestLDAP(cmd, sessionId, null==sb ? null : sb.toString().getBytes(), bytes);
	}

	/** Helper for all access to the security monitor.
	* Opens (and afterwards closes) the driver if no session handle is given.
	* @param cmd Type of operation
	 * @return result code
	* @throws FlexosException if failure within Security Manager
	**/
	static synchronized int issueRequest(byte cmd, int sessionId, byte[] data, byte[] bytes)
		throws FlexosException {

		int rc;
		// A negative sessionId means no session: a temporary handle is opened and always closed in
		// the finally block. Both request methods are static synchronized, so all native requests
		// share one class lock.
		boolean opensession = sessionId < 0;
		if (opensession) {
			sessionId = openDriver();
	        }

		try {

			if( printCallStacks ) new Throwable("debug").printStackTrace(System.err);

			if( debug) {
				System.err.println("Request (id="+cmd+" len="+(null==data ? 0 : data.length)+"):");
				if (null != data)  {
					System.err.print(" >>> \"");
					for (int i=0; i < data.length; i++) {
						byte b = data[i];
						System.err.print(b > 20 ? (char) b : '?');
					}
					System.err.print('"');
				} else {
					System.err.print("(NULL)");
				}
				System.err.println();
			}

			FlexosException exception = null;
			try {
				// The native call is always given arrays, never null. bytes is the output buffer
				// and data the input.
				if(null == data) data=new byte[0];
				if(null == bytes) bytes=new byte[0];
				rc = Native4690.special((short)cmd,0,sessionId,bytes,bytes.length,data,data.length);
			} catch (FlexosException fe) {
				exception = fe;
				// rc is kept so the debug output shows the failing return code before the
				// exception is rethrown.
				rc = fe.getReturnCode();
			}

			if ( debug ) {
				System.err.println("Response (bufLen="+ (null==bytes ? 0 : bytes.length)+ " rc=0x"+ Integer.toHexString(rc)+"):");
				if (null != bytes)  {
					System.err.print(" <<< \"");
					for (int i=0; i < bytes.length; i++) {
						byte b = bytes[i];
						System.err.print(b > 20 ? (char) b : '?');
					}
					System.err.print('"');
				} else {
					System.err.print("(NULL)");
				}
				System.err.println();
			}

			// After we debug, re-throw the exception if there is one.
			if (exception != null) {
				throw exception;
			}
			return rc;

		} finally {
			if (opensession) {
				// close the object to free up resource
				Util.closeDriver(sessionId);
			}
		}
	}

	/** Helper for all access to the LDAP security monitor.
	* Opens (and afterwards closes) the driver if no session handle is given.
	* @param cmd Type of operation
	 * @return result code
	* @throws FlexosException if failure within Security Manager
	**/
	static synchronized int issueRequestLDAP(byte cmd, int sessionId, byte[] data, byte[] bytes)
		throws FlexosException {

		int rc;
		boolean opensession = sessionId < 0;
		if (opensession) {
			// Same flow as issueRequest, but temporary handles come from the adxpwl: device.
			sessionId = openDriverLDAP();
	        }

		try {

			if( printCallStacks ) new Throwable("debug").printStackTrace(System.err);

			if( debug) {
				System.err.println("LDAP Request (id="+cmd+" len="+(null==data ? 0 : data.length)+"):");
				if (null != data)  {
					System.err.print(" >>> \"");
					for (int i=0; i < data.length; i++) {
						byte b = data[i];
						System.err.print(b > 20 ? (char) b : '?');
					}
					System.err.print('"');
				} else {
					System.err.print("(NULL)");
				}
				System.err.println();
			}

			FlexosException exception = null;
			try {
				if(null == data) data=new byte[0];
				if(null == bytes) bytes=new byte[0];
				rc = Native4690.special((short)cmd,0,sessionId,bytes,bytes.length,data,data.length);
			} catch (FlexosException fe) {
				exception = fe;
				rc = fe.getReturnCode();
			}

			if ( debug ) {
				System.err.println("LDAP Response (bufLen="+ (null==bytes ? 0 : bytes.length)+ " rc=0x"+ Integer.toHexString(rc)+"):");
				if (null != bytes)  {
					System.err.print(" <<< \"");
					for (int i=0; i < bytes.length; i++) {
						byte b = bytes[i];
						System.err.print(b > 20 ? (char) b : '?');
					}
					System.err.print('"');
				} else {
					System.err.print("(NULL)");
				}
				System.err.println();
			}

			// After we debug, re-throw the exception if there is one.
			if (exception != null) {
				throw exception;
			}
			return rc;

		} finally {
			if (opensession) {
				// close the object to free up resource
				Util.closeDriverLDAP(sessionId);
			}
		}
	}


	/** Helper to check max and null. Throws the max size error if necessary.
	* @param data To check
	* @param max Max size
	* @throws FlexosException if failure within Security Manager
	**/
	static void checkString(String data,int max) throws FlexosException {
		if (null == data) {
			throw new FlexosException(ADX_CPW_ERR_INVALID_BUFFER);
		}
		byte[] bytes = data.getBytes();
		// Rejects text longer than max bytes and any character that does not encode to exactly one
		// byte in the default charset. Fixed-width fields depend on this.
		if (bytes.length > max || bytes.length != data.length()) {
			throw new FlexosException(ADX_CPW_ERR_INVALID_DATA);
		}
	}

	/** Helper add a string of max size, left-padded with spaces.
	* @param sb Buffer
	* @param data To add
	* @param max Max size
	* @throws FlexosException if failure within Security Manager
	**/
	static void addString(StringBuffer sb,String data,int max) throws FlexosException {
		Util.checkString(data,max);
		// Example: "BOB" with max 16 becomes 13 spaces followed by "BOB".
		for (int i=max-data.length(); i > 0; i--) sb.append(" ");
		sb.append(data);
	}
	/** Helper add a null terminated string of max size.
	* @param sb Buffer
	* @param data To add
	* @param max Max size
	* @throws FlexosException if failure within Security Manager
	**/
  	static void addStringNT(StringBuffer sb,String data,int max) throws FlexosException {
		Util.checkString(data,max);
		// No padding here: the field takes data length plus one terminator byte.
		sb.append(data);
		sb.append('\0');
	}

	/** Helper add a buffer
	* @param sb Buffer
	* @param data Buffer to add
	* @param size Max size
	* @throws FlexosException if failure within Security Manager
	**/
	static void addBuffer(StringBuffer sb,String data, long size) throws FlexosException {
		if( null == data ) throw new FlexosException(ADX_CPW_ERR_INVALID_BUFFER);
		// Only the character count is checked; unlike checkString, there is no byte-length check.
		if( data.length() > size) throw new FlexosException(ADX_CPW_ERR_INVALID_DATA);
		sb.append(data);
	}

	/** Helper add a number to buffer, left-padded with zeros
	* @param sb Buffer
	* @param num To add
	* @param max Max size
	* @throws FlexosException if failure within Security Manager
	**/
	static void addNumber(StringBuffer sb,short num,int max) throws FlexosException {
		String snum = Short.toString(num);
		// Negative numbers are rejected. With max 4, 42 becomes "0042" and 12345 throws.
		if(num<0 || snum.length() > max  ) throw new FlexosException(ADX_CPW_ERR_INVALID_DATA);
		for (int i=max-snum.length(); i > 0; i--) sb.append("0");
		sb.append(snum);
	}
	/** Helper add a number to buffer, left-padded with zeros
	* @param sb Buffer
	* @param num To add
	* @param max Max size
	* @throws FlexosException if failure within Security Manager
	**/
	static void addNumber(StringBuffer sb,int num,int max) throws FlexosException {
		String snum = Integer.toString(num);
		if(num<0|| snum.length() > max  ) throw new FlexosException(ADX_CPW_ERR_INVALID_DATA);
		for (int i=max-snum.length(); i > 0; i--) sb.append("0");
		sb.append(snum);
	}
}
