package com.ibm.OS4690.security;

import com.ibm.OS4690.FlexosException;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/** Session between a task and the Operating System. The Security Manager
 * operates within the context of a session, which establishes an atomic
 * group of transactions between the Security Manager and the Operating
 * System kernel.
 * <p>
 * The other Enhanced Security objects are fully valid only while associated with a
 * session, but will exist beyond session completion.
 * <p>
 * Once instantiated, and externally referenced, a session is not removed
 * from the control of the Security Manager until the
 * <code>EnhancedSecuritySession.commit()</code> or
 * <code>EnhancedSecuritySession.cancel()</code> method is processed
 * or the session's time-out period has elapsed.
 * <p>
 * <b>CAUTION: Components using the <code>EnhancedSecuritySession</code> class will indirectly cause native operations to be performed.</b>
 *
**/

public class EnhancedSecuritySession implements EnhancedSecurityConstants
{
	/**
	 * -1 marks a closed session: issueRequest and getGlobalSettings reject every call once it is
	 * set, and commit, cancel or an invalid-session error set it back to -1.
	 */
	private int sessionId = -1;
	/**
	 * One AuthorizationRecord per upper-cased id, so repeated lookups of the same id in this
	 * session return the same object. Entries are added only after the Security Manager request
	 * succeeds.
	 */
	private Hashtable authRecTable = new Hashtable();

	/**
	 * Constructor for EnhancedSecuritySession.
	 */
	EnhancedSecuritySession(int sessionId) {
		super();
		this.sessionId = sessionId;
	}

	public boolean isValid() {
		// Only positive ids count as valid here, while the request guards reject only negative
		// ids.
		return sessionId > 0;
	}

	/** Request that the Security Manager instantiate and return an
	 * <code>AuthorizationRecord</code> object with the specified ID, which
	 * is associated with this session.
	* <p>
	* <code>AuthorizationRecord</code> objects instantiated through this method
	* are pre-associated with the session. Already instantiated
	* <code>AuthorizationRecord</code> objects will be returned if requested.
	* @param id Id of record
	* @return AuthorizationRecord object
	 * @throws FlexosException if failure within Security Manager
	*/
	public synchronized AuthorizationRecord getRecord(String id) throws FlexosException {
		Util.checkString(id,Util.IDsize_c);
		// Upper-cased with a fixed locale so table keys and request data do not depend on the
		// default locale (a Turkish locale would map "i" differently).
		id = id.toUpperCase(Locale.ENGLISH);

		AuthorizationRecord authRecord = (AuthorizationRecord) authRecTable.get(id);
		if (null == authRecord) {
			// need to get a new object
			// The FlexosException tells us if it doesn't exist
			authRecord = new AuthorizationRecord(this, id, false, false);
			authRecord.getAuthorizationLevel();
			// The probe object is replaced by one flagged as a model record when the id is among
			// the model ids. This costs two extra requests, a count and a list.
			String[] modelIDs = getModelIds();
			for (int i = 0; i < modelIDs.length; i++) {
				if (id.equals(modelIDs[i])) {
					authRecord = new AuthorizationRecord(this, id, false, true);
					break;
				}
			}
			authRecTable.put(id,authRecord);
		}
		return authRecord;
	}

	/** Create a new Authorization Record by copying an existing Authorization Record.
	* @param sourceId Id of existing record
	* @param targetId New Id
	* @param password Password
	* @param lockFlag
	* @param isModelRecord
	 * @return authorization record
	* @throws FlexosException if failure within Security Manager
	**/
public synchronized AuthorizationRecord copyRecord(String sourceId, String targetId,
				String password, boolean lockFlag, boolean isModelRecord) throws FlexosException {
		StringBuffer outB = new StringBuffer();
		Util.checkString(sourceId,Util.IDsize_c);
		Util.checkString(targetId,Util.IDsize_c);
		sourceId = sourceId.toUpperCase(Locale.ENGLISH);
		targetId = targetId.toUpperCase(Locale.ENGLISH);

		// First request character: '2' for a model record, otherwise '1' locked or '0' unlocked. A
		// model record ignores lockFlag.
		if (isModelRecord)
			outB.append('2');
		else
			outB.append(lockFlag ? '1' : '0');

		// Request body is 1 flag character plus three 16-character fields, left-padded with
		// spaces: 49 characters. The password is not upper-cased, and addString throws on a null
		// or over-long password.
		Util.addString(outB,sourceId,Util.IDsize_c);
		Util.addString(outB,targetId,Util.IDsize_c);
		Util.addString(outB,password,Util.PWcsize_c);

		// The cache is touched only after the request returns, so a failed copy leaves
		// authRecTable unchanged.
		issueRequest(Util.PW_Copy_c,outB,null);
		AuthorizationRecord authRecord = (AuthorizationRecord) authRecTable.get(targetId);
		if (null == authRecord) {
			authRecord = new AuthorizationRecord(this,targetId, true, isModelRecord);
			authRecTable.put(targetId,authRecord);
		} else {
			// a new record created in our current (but empty) session!!
			authRecord.setIsLocked(true);
			authRecord.setIsModelRecord(isModelRecord);
		}
		return authRecord;
	}

	/** Request that the Security Manager create a new
	 *  <code>AuthorizationRecord</code> with the associated characteristics.
	* The created <code>AuthorizationRecord</code> object will be
	* pre-associated with the session, and returned as the method value.
	* @param id New Id
	* @param password Password
	* @param lockFlag
	* @param isModelRecord
	 * @return authorization record
	* @throws FlexosException if failure within Security Manager
	**/
public synchronized AuthorizationRecord createRecord(String id ,
						String password, boolean lockFlag, boolean isModelRecord)
	throws FlexosException {
		StringBuffer outB = new StringBuffer();
		Util.checkString(id,Util.IDsize_c);
		id = id.toUpperCase(Locale.ENGLISH);

		if (isModelRecord)
			outB.append('2');
		else
			outB.append(lockFlag ? '1' : '0');

		Util.addString(outB,id,Util.IDsize_c);
		Util.addString(outB,password,Util.PWcsize_c);

		// As in copyRecord, the request comes first, so a failure leaves the cache unchanged. Here
		// the body is 1 + 16 + 16 = 33 characters.
		issueRequest(Util.PW_Create_c,outB,null);
		AuthorizationRecord authRecord = (AuthorizationRecord) authRecTable.get(id);
		if (null == authRecord) {
			authRecord = new AuthorizationRecord(this,id, true, isModelRecord);
			authRecTable.put(id,authRecord);
		} else {
			// a new record created in our current (but empty) session!!
			authRecord.setIsLocked(true);
			authRecord.setIsModelRecord(isModelRecord);
		}
		return authRecord;

	}

	/** Delete the specified <code>AuthorizationRecord</code>.
	* Deletion will require a <code>EnhancedSecuritySession.commit()</code>.
	* @param id Id of record.
	* @throws FlexosException if failure within Security Manager
	**/
public synchronized void delete(String id) throws FlexosException {
		StringBuffer outB = new StringBuffer();
		Util.checkString(id,Util.IDsize_c);
		id = id.toUpperCase(Locale.ENGLISH);

		Util.addString(outB,id,Util.IDsize_c);
		issueRequest(Util.PW_Delete_c,outB,null);

		// Reached only if the delete request did not throw.
		authRecTable.remove(id);
	}

	/** Get count of recorded number of <code>AuthorizationRecord</code>s.
	* Note that this represents the current count (immediately prior to issuance).
	*
	* @return count
	* @throws FlexosException if failure within Security Manager
	**/
public int getRecordCount() throws FlexosException {

		byte[] bytes = new byte[2];
		// Selector "1" asks about regular records and "2" about model records. Example: bytes
		// {0x2C, 0x01} give 0x012C = 300.
		issueRequest(Util.PW_ID_Count_c, "1", bytes);
		// little-endian 16-bit count
		return (bytes[1] & 0xff) << 8 | bytes[0] & 0xff;
	}

	/** Get array of IDs for Access.
	* Note that this represents the current count (immediately prior
	* to issuance).
	* @return Ids
	* @throws FlexosException if failure within Security Manager
	**/
public String[] getIds() throws FlexosException {

		// Count and list are two separate requests, so the list may not match the count. The
		// buffer holds 16 bytes per id (3 records give 48 bytes), and extractIds stops at the
		// first empty field.
		byte[] bytes = new byte[getRecordCount() * Util.IDsize_c];
		issueRequest(Util.PW_ID_List_c, "1", bytes);

		return extractIds(bytes);
	}

	/** Get count of recorded number of model <code>AuthorizationRecord</code>s.
	* Note that this represents the current count (immediately prior to issuance).
	*
	* @return count
	* @throws FlexosException if failure within Security Manager
	**/
public int getModelRecordCount() throws FlexosException {

		byte[] bytes = new byte[2];
		issueRequest(Util.PW_ID_Count_c, "2", bytes);
		// little-endian 16-bit count
		return (bytes[1] & 0xff) << 8 | bytes[0] & 0xff;
	}

	/** Get array of model IDs for Access.
	* Note that this represents the current count (immediately prior
	* to issuance).
	* @return Ids
	* @throws FlexosException if failure within Security Manager
	**/
public String[] getModelIds() throws FlexosException {

		byte[] bytes = new byte[getModelRecordCount() * Util.IDsize_c];
		issueRequest(Util.PW_ID_List_c, "2", bytes);

		return extractIds(bytes);
	}

	/** Commit all updates made within this session; the session is
	 * closed afterwards.
	* @throws FlexosException if failure within Security Manager
	**/
public void commit() throws FlexosException {

		// Commit and cancel close the handle inside issueRequest, so the session cannot be used
		// after either one.
		issueRequest(Util.PW_Commit_c,(byte[]) null, null);

	}

	/** Cancel all updates made within this session; the session is
	 * closed afterwards.
	* @throws FlexosException if failure within Security Manager
	**/
public void cancel() throws FlexosException {

		issueRequest(Util.PW_Cancel_c,(byte[]) null, null);

	}

	/** Request that the <code>EnhancedSecurityPasswordSettings</code> object
	 * of this session be returned.
	 * @return Password settings.
	 * @throws FlexosException if failure within Security Manager 
	**/
	public EnhancedSecurityPasswordSettings getGlobalSettings() throws FlexosException {
		// Same closed-session guard as issueRequest, applied before a settings object is handed
		// out.
		if ( sessionId < 0 ) {
			throw new FlexosException(ADX_CPW_ERR_INVALID_SESSION_ID,"Session was previously committed, canceled, or timed out");	//->
		}
		return new EnhancedSecurityPasswordSettings(this);
	}

	/** Helper for all access to the security monitor.
	* @param cmd Type of operation
	 * @return result code
	* @throws FlexosException if failure within Security Manager
	**/
	int issueRequest(byte cmd, StringBuffer buffer, byte[] bytes)	throws FlexosException {
		// getBytes uses the default charset. checkString keeps byte count equal to character
		// count, so each 16-character field stays 16 bytes.
		return issueRequest(cmd,null==buffer ? null : buffer.toString().getBytes(),bytes);
}
	/** Helper for all access to the security monitor.
	* @param cmd Type of operation
	 * @return result code
	* @throws FlexosException if failure within Security Manager
	**/
	int issueRequest(byte cmd, String data, byte[] bytes)	throws FlexosException {
		return issueRequest(cmd,null==data ? null : data.getBytes(),bytes);
	}

	/** Helper for all access to the security monitor.
	* Closes the session after commit, cancel, or an invalid session error.
	* @param cmd Type of operation
	 * @return result code
	* @throws FlexosException if failure within Security Manager
	**/
	synchronized int issueRequest(byte cmd, byte[] data, byte[] bytes)
			throws FlexosException {
		// Required: with a negative id, Util.issueRequest would quietly open and close a temporary
		// driver handle instead of failing.
		if ( sessionId < 0 ) {
			throw new FlexosException(ADX_CPW_ERR_INVALID_SESSION_ID,"Session was previously committed, canceled, or timed out");	//->
		}
		FlexosException exception = null;
		int		rc=-1;
		boolean close = (Util.PW_Commit_c == cmd || Util.PW_Cancel_c == cmd);

		try {
			rc = Util.issueRequest(cmd, sessionId, data, bytes);	//errors sent as exceptions
		} catch (FlexosException fe) {
			// On failure, close is replaced. A failed commit or cancel closes the handle only when
			// the error is the invalid-session code; any other failure leaves the session open.
			close = (fe.getReturnCode() == ADX_CPW_ERR_INVALID_SESSION_ID);
			exception = fe;
		}
		if (close) {
			Util.closeDriver(sessionId);
			sessionId = -1;
		}
		// Rethrown only after the handle is closed and sessionId reset.
		if (exception != null) throw exception;

		return rc;
	}

	/** Helper for id list; ids are 16-byte fields.
	 * @param bytes 
	 * @return ids
	**/
	private String[] extractIds(byte[] bytes) {

		Vector vec = new Vector();
		// The loop ends at a field whose first byte is zero. new String needs a full 16 bytes from
		// pos, so callers must pass a length that is a multiple of 16.
		for (int pos = 0; pos < bytes.length && 0 != bytes[pos]; pos += Util.IDsize_c) {
			// trim drops the left padding that addString puts on ids.
			String t = (new String(bytes, pos, Util.IDsize_c)).trim();
			if (0 == t.length()) {
				break;
			}
			vec.addElement(t);
		}

		String[] ret = new String[vec.size()];
		vec.copyInto(ret);

		return ret;
	}

	/** renameRecord
	 * @param oldName
	 * @param newName
	* @throws FlexosException if failure within Security Manager
	**/
	synchronized void renameRecord(String oldName, String newName)  throws FlexosException {
		StringBuffer outB = new StringBuffer();
		Util.checkString(oldName,Util.IDsize_c);
		Util.checkString(newName,Util.IDsize_c);
		oldName = oldName.toUpperCase(Locale.ENGLISH);
		newName = newName.toUpperCase(Locale.ENGLISH);

		Util.addString(outB,oldName,Util.IDsize_c);
		Util.addString(outB,newName,Util.IDsize_c);
		issueRequest(Util.PW_Rename_c,outB, null);

		// if rename, tell AuthRecs too...
		AuthorizationRecord authRecord = (AuthorizationRecord) authRecTable.get(oldName);
		if (null != authRecord) {
			authRecTable.remove(oldName);
			authRecTable.put(newName,authRecord);
			authRecord.setIdDirect(newName);
		}
	}

}
