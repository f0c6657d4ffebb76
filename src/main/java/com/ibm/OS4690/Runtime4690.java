/*
 * Runtime4690 is the single per-VM runtime object for this operating system layer, handed out by
 * getRuntime(). Every exec overload funnels into Process4690.create together with the shared
 * chainPgm flag, which can be changed later through setChainPgm. getLogicalName and getEnv each do
 * a one-name lookup on top of getLogicalNames and searchEnv. Those two methods call a native
 * lookup repeatedly, each call resuming from a position that the previous record carried in its
 * first four bytes, and gather the results into a sorted map. A static block chooses the
 * null-device filename once, when the class loads.
 */
package com.ibm.OS4690;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

// This class is the FLEX/OS runtime object
public class Runtime4690 {
    /**
     * Read once per instance from a system property that defaults to "true"; any value other than
     * "true" (case-insensitive) gives false. The flag is passed to every process started through
     * exec.
     */
    private boolean chainPgm = Boolean.valueOf(System.getProperty("com.ibm.OS4690.Runtime4690.chainPgm","true")).booleanValue();
    // The single runtime instance handed out by getRuntime().
    private static Runtime4690 theRuntime = new Runtime4690();

    /**
     * Chosen once at class load from os.name; any OS name containing neither "windows" nor "linux"
     * falls to the last branch.
     */
    static String nullFilename;
    static {
        // Lower-casing lets mixed-case names such as "Windows 10" or "Linux" match the substring
        // tests below.
        String os = System.getProperty("os.name").toLowerCase();
        if (os.indexOf("windows") >= 0) {
            nullFilename = "nul";
        } else if (os.indexOf("linux") >= 0) {
            nullFilename = "/dev/null";
        } else {
            // Something we don't recognize.  Punt.
            nullFilename = "null:";
        }
    }

    // These methods ensures only one Runtime object per Virtual Machine
    public static Runtime4690 getRuntime() { return theRuntime; }

    /**
     * Private, so getRuntime() is the only way to obtain an instance.
     */
    private Runtime4690() {}
    /******************************************************************************************************/
    // overload exec()
    /******************************************************************************************************/
    public Process exec(String cmdStr) throws IOException {
        // Goes through the String-plus-environment overload, which splits the command into words;
        // null means no environment and no working directory.
        return exec( cmdStr, null, null);
    }
    /******************************************************************************************************/
    public Process exec(String[] cmdArr) throws IOException {
        return exec( cmdArr, (String [])null);
    }
    /******************************************************************************************************/
    public Process exec(String[] cmdArr, String[] envs) throws IOException {
        return exec( cmdArr, envs, null);
    }
    /******************************************************************************************************/
    public Process exec(String[] cmdArr, String[] envs, File4690 dir) throws IOException {
        // Every exec overload ends here, so the current chainPgm value applies to each process
        // created.
        return Process4690.create( cmdArr, envs, dir, chainPgm);
    }
    /******************************************************************************************************/
    public Process exec(String cmdStr, String[] envs) throws IOException {
        return exec( cmdStr, envs, null);
    }
    /******************************************************************************************************/
    public Process exec(String cmdStr, String[] envs, File4690 dir) throws IOException {
        // StringTokenizer splits only on whitespace and ignores quotes: "prog -x  file" becomes
        // {"prog","-x","file"}, and a quoted argument that contains spaces is split apart. An
        // empty string gives a zero-length array.
        StringTokenizer st = new StringTokenizer( cmdStr);
        String[] cmdArr = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()) {
            cmdArr[i++] = st.nextToken();
        }
        return exec( cmdArr, envs, dir);
    }

    /******************************************************************************************************/
    // Look up a console logical name, first in the process table and then in the system table.
    public String getLogicalName(String name) {
        // A null from the process table, whether from no match or from several matches, falls back
        // to the system table.
        String val = getLogicalName(name, false);
        if (null == val) val = getLogicalName(name, true);
        return val;
    }

    public String getLogicalName(String name, boolean system) {
        String value = null;

        // Names containing * or ?, or starting with ^, are never looked up, and the method returns
        // null for them.
        if (-1 == name.indexOf("*") && -1 == name.indexOf("?") && !name.startsWith("^")) {
            Map matches = getLogicalNames(name, system);
            Iterator it = matches.keySet().iterator();
            // Returns a value only when exactly one name matched; zero matches or two or more give
            // null.
            if (it.hasNext()) {
                value = (String)matches.get(it.next());
                if (it.hasNext()) {
                    // More than one match, return null instead of the value
                    value = null;
                }
            }
        }
        return value;
    }

    public Map getLogicalNames(String key, boolean system) {
        // If the property is missing, Cp437 is assumed; an unsupported encoding is handled per
        // record below.
        String encoding = System.getProperty("file.encoding", "Cp437");
        // 274 bytes holds a 4-byte continuation qualifier, a 10-byte name field and a 260-byte
        // value field (4 + 10 + 260).
        byte lookupData[] = new byte[274];
        key = key.toLowerCase();

        Map map = new TreeMap();
        int qual = 0;
        try {
            // The first argument is 66 for the system table and 67 otherwise. The loop runs while
            // the lookup returns 1, and qual starts at 0 for the first record.
            while (1 == Native4690.lookup( system ? (short) 66 : (short) 67,
                                           16384,
                                           key, lookupData, lookupData.length, lookupData.length, qual) ) {
                int nameOffset = 4;
                int nameSize = 0;
                // Stops at the first NUL or after 10 bytes, so a name filling the whole field has
                // no terminator.
                for (nameSize = 0; nameSize < 10 && lookupData[nameOffset + nameSize] != 0x00; nameSize++);
                int valOffset = nameOffset + 10;
                int valSize = 0;
                for (valSize = 0; valSize < 260 && lookupData[valOffset + valSize] != 0x00; valSize++);

                String theName = null;
                String theVal  = null;
                try {
                    // Once an encoding fails, it is set to null, so later records skip straight to
                    // the byte-wise conversion.
                    if (encoding != null) {
                        theName = new String(lookupData, nameOffset, nameSize, encoding);
                        theVal  = new String(lookupData, valOffset, valSize, encoding);
                    }
                } catch (UnsupportedEncodingException uee) {
                    // Fall through to the plain byte conversion
                    encoding = null;
                }
                if (null == theVal) {
                    // Either encoding wasn't specified, OR we got an exception trying to encode the string
                    theName = new String(lookupData, 0, nameOffset, nameSize);
                    theVal  = new String(lookupData, 0, valOffset,  valSize);
                }
                // The TreeMap keeps names sorted; a name returned twice keeps the later value.
                map.put( theName, theVal);

                // The first four bytes are read little-endian (bytes 05 00 00 00 give 5) and
                // passed back as the qualifier of the next lookup.
                qual = (lookupData[0] & 0xFF) << 0 |
                       (lookupData[1] & 0xFF) << 8 |
                       (lookupData[2] & 0xFF) << 16 |
                       (lookupData[3] & 0xFF) << 24;
            }
        } catch (FlexosException fe) {
            // A lookup failure ends the loop, and the entries collected so far are still returned.
            fe.printStackTrace();
        }
        return map;
    }
    /******************************************************************************************************/
    public String getEnv(String name, boolean system) {
        String value = null;
        
        // Unlike getLogicalName, a leading ^ is not rejected here; only * and ? cause a null
        // return without a search.
        if (-1 == name.indexOf("*") && -1 == name.indexOf("?")) {
            Map matches = searchEnv(name, system);
            Iterator it = matches.keySet().iterator();
            if (it.hasNext()) {
                value = (String)matches.get(it.next());
                if (it.hasNext()) {
                    // More than one match, return null instead of the value
                    value = null;
                }
            }
        }
        return value;
    }

    public Map searchEnv(String pattern, boolean system) {
        String encoding = System.getProperty("file.encoding", "Cp437");
        Map map = new TreeMap();
        byte[] bytePattern;
        int nestLevel = 0;

        try {
            // If file.encoding names an unsupported charset, the platform default is used for the
            // pattern.
            bytePattern = pattern.getBytes(encoding);
        } catch (UnsupportedEncodingException nee ) {
            bytePattern = pattern.getBytes();
        }

        byte record[];
        // The loop ends when the search returns null, and each call resumes from the nestLevel
        // taken from the previous record.
        while (null != (record = Util4690.searchEnv(bytePattern, true, system, nestLevel))) {

            // First 4 bytes are nestLevel

            int keyOffset = 4;
            int keySize = 0;
            // The key runs from byte 4 to the first '=' (0x3D). For a record of four level bytes
            // plus "PATH=C:", keySize is 4, valOffset is 9 and valSize is 2.
            for (keySize = 0; keyOffset + keySize < record.length && record[keyOffset + keySize] != 0x3D; keySize++);

            int valOffset = keyOffset + keySize + 1;
            int valSize = record.length - valOffset;
            // With no '=', keySize reaches record.length - 4 and valOffset becomes record.length +
            // 1, so valSize is -1. Resetting the offset to 0 keeps the empty value inside the
            // array's bounds.
            if (valSize < 0) {
                // There were no values for this entry, so keySize has the total size of the entry
                // and valSize is 0
                valSize = 0;
                valOffset = 0;
            }

            String theKey = null;
            String theVal = null;
            try {
                if (encoding != null) {
                    theKey = new String(record, keyOffset, keySize, encoding);
                    theVal = new String(record, valOffset, valSize, encoding);
                }
            } catch (UnsupportedEncodingException uee) {
                // Do not display and fall through
                encoding = null;
            }
            if (null == theVal) {
                // Either encoding wasn't specified, OR we got an exception trying to encode the string
                theKey = new String(record, 0, keyOffset, keySize);
                theVal = new String(record, 0, valOffset, valSize);
            }
            map.put(theKey, theVal);

            // Decoded little-endian like the qualifier in getLogicalNames, then used as the start
            // point of the next search.
            nestLevel = (record[0] & 0xFF) << 0 |
                        (record[1] & 0xFF) << 8 |
                        (record[2] & 0xFF) << 16 |
                        (record[3] & 0xFF) << 24;
        }
        return map;
    }
    /******************************************************************************************************/
    public void setChainPgm(boolean value) {
        // Affects only processes started after this call, and it is shared by every caller of
        // getRuntime().
        chainPgm = value;
    }
    public boolean getChainPgm() {
        return chainPgm;
    }
}
