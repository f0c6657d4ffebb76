package com.ibm.OS4690.security;

import com.ibm.OS4690.FlexosException;

/**
 * The <code>EnhancedSecurityPasswordSettings</code> object provides access to
 * the global password settings of the Enhanced Security service.
 * 
 * <p>Given an <code>EnhancedSecuritySession</code>, this object can query and
 * change the password settings.  These settings include a global expiration
 * period, a minimum password length, an expire warning, the minimum character
 * change restriction and the multiple character restriction.</p>
 * 
 * <p>Use the constants defined in the {@link EnhancedSecurityConstants} to
 * interpret the error codes.</p>
 * 
 * See the {@link EnhancedSecuritySession} documentation for information about
 * obtaining an enhanced security session.
 */
public class EnhancedSecurityPasswordSettings implements EnhancedSecurityConstants
{
    private EnhancedSecuritySession theSession;

    /**
     * Fixed 16-byte record of ASCII fields. Bytes 0-2 hold expire days, byte 3 the minimum length,
     * bytes 4-5 the warning days, byte 6 and byte 7 the Y/N flags, bytes 8-11 the auth record
     * count and bytes 12-15 the model record count.
     */
    static class GlobalData
    {
        /**
         * The length of this blank pattern (16) sets the size of every record buffer, both for
         * reads and for writes.
         */
        private static byte[] blanks = "                ".getBytes();
        /**
         * Numeric fields are left-padded with these zeros before their digits are written
         * right-aligned.
         */
        private static byte[] zeros = "000".getBytes();
        private byte[] theData = new byte[blanks.length];

        /**
         * Starts all blank, so every field stays blank until its setter runs. A getter called on a
         * blank field throws, because a space is neither a digit nor Y/N.
         */
        public GlobalData()
        {
            theData = new byte[blanks.length];
            System.arraycopy(blanks, 0, theData, 0, blanks.length);
        }

        /**
         * Fills the record with the current settings read through the session.
         */
        public GlobalData(EnhancedSecuritySession s)
        throws FlexosException
        {
            theData = new byte[blanks.length];
            readFrom(s);
        }

        void readFrom(EnhancedSecuritySession s)
        throws FlexosException
        {
            // No input is sent, and theData is passed as the reply buffer to be filled.
            s.issueRequest(Util.PW_GetG_c, (byte[])null, theData);
        }

        void writeTo(EnhancedSecuritySession s)
        throws FlexosException
        {
            // Sends the whole record, including any fields still blank, and asks for no reply.
            s.issueRequest(Util.PW_SetG_c, theData, null);
        }

        public short getExpires()
        throws FlexosException
        {
            // Three digits, with leading zeros accepted by parseInt; for example "090" gives 90. A
            // blank or non-digit field throws.
            String value = new String(theData, 0, 3);
            try {
                return (short)Integer.parseInt(value);
            } catch (NumberFormatException nfe) {
                throw new FlexosException(ADX_CPW_ERR_UNEXPECTED_IO_ERROR, "Invalid global data: '"+value+"'");
            }
        }

        public void setExpires(int expires)
        throws FlexosException
        {
            // Accepts 0 to 999 only. Anything with more than three digits, or below zero, is
            // rejected before any byte changes.
            byte[] nb = Integer.toString(expires).getBytes();
            int l = nb.length;
            if (expires < 0 || l > 3) {
                throw new FlexosException(ADX_CPW_ERR_INVALID_DATA, "Invalid setting: '"+expires+"'");
            }
            // Zero-filling first keeps a short number from leaving blanks behind it. For example,
            // 45 becomes "045" and 7 becomes "007".
            System.arraycopy(zeros, 0, theData, 0, 3);
            System.arraycopy(nb, 0, theData, 3-l, l);
        }

        public short getMinPasswordLength()
        throws FlexosException
        {
            // Single digit, so the stored length is always 0 to 9.
            String value = new String(theData, 3, 1);
            try {
                return (short)Integer.parseInt(value);
            } catch (NumberFormatException nfe) {
                throw new FlexosException(ADX_CPW_ERR_UNEXPECTED_IO_ERROR, "Invalid global data: '"+value+"'");
            }
        }

        /**
         * Only one digit fits, so 10 and above are rejected, and so is anything below zero.
         */
        public void setMinPasswordLength(int minLength)
        throws FlexosException
        {
            byte[] nb = Integer.toString(minLength).getBytes();
            int l = nb.length;
            if (minLength < 0 || l > 1) {
                throw new FlexosException(ADX_CPW_ERR_INVALID_DATA, "Invalid setting: '"+minLength+"'");
            }
            // After the length check, nb holds exactly one digit.
            theData[3] = nb[0];
        }

        public short getExpireWarning()
        throws FlexosException
        {
            // Two digits at bytes 4-5; for example "05" gives 5.
            String value = new String(theData, 4, 2);
            try {
                return (short)Integer.parseInt(value);
            } catch (NumberFormatException nfe) {
                throw new FlexosException(ADX_CPW_ERR_UNEXPECTED_IO_ERROR, "Invalid global data: '"+value+"'");
            }
        }

        /**
         * Accepts 0 to 99. The digits are right-aligned so they end at byte 5; for example, 5 is
         * written as "05".
         */
        public void setExpireWarning(int expireWarning)
        throws FlexosException
        {
            byte[] nb = Integer.toString(expireWarning).getBytes();
            int l = nb.length;
            if (expireWarning < 0 || l > 2) {
                throw new FlexosException(ADX_CPW_ERR_INVALID_DATA, "Invalid setting: '"+expireWarning+"'");
            }
            System.arraycopy(zeros, 0, theData, 4, 2);
            System.arraycopy(nb, 0, theData, 6-l, l);
        }

        public boolean getMinChange()
        throws FlexosException
        {
            // Only 'Y' or 'N' are accepted. A blank or any other byte throws instead of defaulting
            // to false.
            char value = (char)theData[6];
            if (value == 'Y') {
                return true;
            } else if (value == 'N') {
                return false;
            } else {
                throw new FlexosException(ADX_CPW_ERR_UNEXPECTED_IO_ERROR, "Invalid global data: '"+value+"'");
            }
        }

        public void setMinChange(boolean minChange)
        throws FlexosException
        {
            theData[6] = (byte)(minChange?'Y':'N');
        }

        public boolean getMultipleCharacter()
        throws FlexosException
        {
            // Byte 7 follows the same Y/N rule as byte 6.
            char value = (char)theData[7];
            if (value == 'Y') {
                return true;
            } else if (value == 'N') {
                return false;
            } else {
                throw new FlexosException(ADX_CPW_ERR_UNEXPECTED_IO_ERROR, "Invalid global data: '"+value+"'");
            }
        }

        public void setMultipleCharacter(boolean multipleCharacter)
        throws FlexosException
        {
            theData[7] = (byte)(multipleCharacter?'Y':'N');
        }

        /**
         * Read-only field with no setter, so a record built blank and written back leaves it
         * blank.
         */
        public int getNumAuthRecords()
        throws FlexosException
        {
            String value = new String(theData, 8, 4);
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException nfe) {
                throw new FlexosException(ADX_CPW_ERR_UNEXPECTED_IO_ERROR, "Invalid global data: '"+value+"'");
            }
        }

        /**
         * Read-only, like the auth record count; it occupies the last four bytes.
         */
        public int getNumModelRecords()
        throws FlexosException
        {
            String value = new String(theData, 12, 4);
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException nfe) {
                throw new FlexosException(ADX_CPW_ERR_UNEXPECTED_IO_ERROR, "Invalid global data: '"+value+"'");
            }
        }
    }

    /**
     * Construct an <code>EnhancedSecurityPasswordSettings</code> object.
     */
    EnhancedSecurityPasswordSettings(EnhancedSecuritySession s)
    {
        // Stored as given. Every getter and setter issues its request through this session.
        this.theSession = s;
    }

    /**
     * Return the session associated with this password settings object.
     */
    public EnhancedSecuritySession getSession()
    {
        return theSession;
    }

    /**
     * Return the number of days after which passwords will expire.
     *
     * <p>The value zero means that passwords will not expire.</p>
     */
    public short getExpires()
    throws FlexosException
    {
        // Each getter does a fresh read with no caching, so two getters cost two requests and may
        // see settings from different moments.
        return new GlobalData(theSession).getExpires();
    }

    /**
     * Set the number of days after which passwords will expire.
     *
     * <p>The value zero means that passwords will not expire.</p>
     */
    public void setExpires(short expires)
    throws FlexosException
    {
        // The record is built blank rather than read from the session, so only the expire field
        // carries a value. A negative short or one over 999 is rejected before anything is sent.
        GlobalData gd = new GlobalData();
        // the other fields are sent as blanks
        gd.setExpires(expires);
        // One write carries exactly one changed field.
        gd.writeTo(theSession);
    }

    /**
     * Return the minimum password length.
     *
     * <p>The value zero means that no minimum password length restriction is enforced.</p>
     */
    public short getMinimumPasswordLength()
    throws FlexosException
    {
        return new GlobalData(theSession).getMinPasswordLength();
    }

    /**
     * Set the minimum password length.
     *
     * <p>The value zero means that no minimum password length restriction is enforced.</p>
     */
    public void setMinimumPasswordLength(short minLength)
    throws FlexosException
    {
        // Only 0 to 9 pass validation, and nothing is sent when the value is rejected.
        GlobalData gd = new GlobalData();
        // the other fields are sent as blanks
        gd.setMinPasswordLength(minLength);
        gd.writeTo(theSession);
    }

    /**
     * Return the number of days in advance to warn of password expiration.
     *
     * <p>The value zero disables the password expiration warning functionality.</p>
     */
    public short getExpireWarning()
    throws FlexosException
    {
        return new GlobalData(theSession).getExpireWarning();
    }

    /**
     * Set the number of days in advance to warn of password expiration.
     *
     * <p>The value zero disables the password expiration warning functionality.</p>
     */
    public void setExpireWarning(short days)
    throws FlexosException
    {
        // Only 0 to 99 pass validation, and nothing is sent when the value is rejected.
        GlobalData gd = new GlobalData();
        // the other fields are sent as blanks
        gd.setExpireWarning(days);
        gd.writeTo(theSession);
    }

    /**
     * Check if the minimum character change restriction is enabled.
     */
    public boolean isMinimumCharacterChangeEnabled()
    throws FlexosException
    {
        return new GlobalData(theSession).getMinChange();
    }

    /**
     * Set whether or not the minimum character change restriction is enabled.
     */
    public void setMinimumCharacterChangeEnabled(boolean enabled)
    throws FlexosException
    {
        // A boolean always maps to 'Y' or 'N', so this setter has no validation failure. Only the
        // request itself can throw.
        GlobalData gd = new GlobalData();
        // the other fields are sent as blanks
        gd.setMinChange(enabled);
        gd.writeTo(theSession);
    }

    /**
     * Check if the multiple character restriction is enabled.
     */
    public boolean isMultipleCharacterEnabled()
    throws FlexosException
    {
        return new GlobalData(theSession).getMultipleCharacter();
    }

    /**
     * Set whether or not the multiple character restriction is enabled.
     */
    public void setMultipleCharacterEnabled(boolean enabled)
    throws FlexosException
    {
        GlobalData gd = new GlobalData();
        // the other fields are sent as blanks
        gd.setMultipleCharacter(enabled);
        gd.writeTo(theSession);
    }
}
