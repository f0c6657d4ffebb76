/*
 * Models a path on the 4690 file system much like java.io.File, with its own backslash separator
 * and drive or named-root prefixes. The constructors normalize the path and compute a prefix
 * length for the root part, and that prefix drives getName, getParent, isAbsolute and
 * getAbsolutePath. Queries such as exists, isDirectory, length and lastModified read a
 * DISKFILE_SIZE file-table record through Native4690.lookup on the canonical path, which
 * getCanonicalPath builds by resolving the absolute path with Util4690.resolvePath. Updates such
 * as setLastModified, setWritable and setDistributionType open the file, get that record, patch
 * fields at fixed offsets, set it back and close the handle. Off the 4690 system, getJvmPath maps
 * a drive-style path to a host directory named by a system property.
 */
package com.ibm.OS4690;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class File4690 {
    private static final int SYS_MAX_PATH = 256;
    /**
     * Byte offsets into the file-table record filled by fileTableLookup or Native4690.get;
     * multi-byte fields are little-endian and are read with getShort and getInt.
     */
    private static final int KEY_OFFSET = 0;
    private static final int FNAME_OFFSET = 4;
    private static final int ATTRIB_OFFSET = 22;
    private static final int ATTR1_OFFSET = 22;
    private static final int ATTR2_OFFSET = 23;
    private static final int USER_OFFSET = 26;
    private static final int PROT_OFFSET = 28;
    private static final int SIZE_OFFSET = 36;
    private static final int YEAR_OFFSET = 40;
    private static final int MONTH_OFFSET = 42;
    private static final int DAY_OFFSET = 43;
    private static final int HOUR_OFFSET = 44;
    private static final int MINUTE_OFFSET = 45;
    private static final int SECOND_OFFSET = 46;
    /**
     * Length of the record buffer passed to lookup, get and set.
     */
    private static final int DISKFILE_SIZE = 48;
    private static final int LONG_NAMELEN_OFFSET = 52;
    private static final int LONG_NAME_OFFSET = 54;
    private static final int MAXVFNCOMP = 256;
    private static final int TABSIZE = 32;
    private static final int DISKFILE_L_SIZE = 310;
    private static final int DISKFILEEXTSIG = -1520805211;
    private static final int DSK_BUF_LEN = 78;
    private static final int LAMODE_OFFSET = 61;
    private static final byte DLM_CSE = 2;
    private static final int SDEFSIZE = 174;

    /**
     * True when the os.name property contains 4690; getJvmPath returns the canonical path
     * unchanged only in that case.
     */
    final static boolean isOn4690 = System.getProperty("os.name", "").indexOf("4690") >= 0;

    private static String tmpFileDir = System.getProperty("java.io.tmpdir");
    /**
     * Shared counter for temp-file names, seeded from a time-seeded Random and reduced modulo
     * 100000.
     */
    private static int tmpFileInt = Math.abs(new Random(new Date().getTime()).nextInt()) % 100000;

    private final String filePath;
    /**
     * Number of leading characters forming the root: 0 for a relative path, 1 for a leading
     * separator, otherwise up to and including the last colon plus a separator that directly
     * follows it.
     */
    public final int prefixLength;

    private static File4690 convert(File file) {
        return null == file ? null : new File4690(file.getPath());
    }

    /**
     * Maps each element through convert, so null entries stay null; a null array yields null.
     */
    private static File4690[] convert(File[] files) {
        File4690[] rc = null;

        if (files != null) {
            rc = new File4690[files.length];

            for (int i = 0; i < files.length; i++) {
                rc[i] = convert(files[i]);
            }
        }

        return rc;
    }

    /**
     * Separators are fixed to backslash and semicolon regardless of the host JVM.
     */
    public static final String pathSeparator = ";";
    public static final char pathSeparatorChar = pathSeparator.charAt(0);
    public static final String separator = "\\";
    public static final char separatorChar = separator.charAt(0);

    /**
     * Valid distribution types run from 1 to 5; each selects the distAttrs entry at type minus 1.
     */
    public static final int DISTRIBUTION_TYPE_LOCAL               = 1;
    public static final int DISTRIBUTION_TYPE_MIRRORED_ON_UPDATE  = 2;
    public static final int DISTRIBUTION_TYPE_MIRRORED_ON_CLOSE   = 3;
    public static final int DISTRIBUTION_TYPE_COMPOUND_ON_UPDATE  = 4;
    public static final int DISTRIBUTION_TYPE_COMPOUND_ON_CLOSE   = 5;

    public File4690(File4690 parent, String child){
        this(null == parent ? null : parent.getPath(), child);
    }

    /**
     * Parent and child are each normalized and then joined; an empty parent stands for the root
     * separator, so parent '' with child 'a' gives '\a'.
     */
    public File4690(String parent, String child){
        boolean emptyParent = parent != null && parent.equals("");
        if (child == null) {
            throw new NullPointerException("File4690 child argument is null");
        }
        if (parent == null) filePath = normalize(child);
        else if (emptyParent) filePath = normalize(separator, child);
        else filePath = normalize(parent, child);

        // gather prefix length
        int idxColon = filePath.lastIndexOf(':');
        int lenFilePath = filePath.length();
        if (lenFilePath == 0) prefixLength = 0;
        else if (idxColon >= 0) {
            // For 'c:' the prefix is the whole path (2); for 'c:foo' it is 2; for 'c:\foo' it is
            // 3, because a separator right after the colon belongs to the root.
            if (lenFilePath == idxColon + 1) prefixLength = lenFilePath;
            else if (filePath.charAt(idxColon + 1) != separatorChar) prefixLength = idxColon + 1;
            else prefixLength = idxColon + 2;
        }
        else if (filePath.startsWith(separator)) prefixLength = 1;
        else prefixLength = 0;
    }

    public File4690(String pathname){
        this((String)null, pathname);
    }

    /**
     * Directories always count as readable; a file counts as readable when it can be opened with
     * mode 24 and closed, and any failure, including a missing file, yields false.
     */
    public boolean canRead() {
        boolean rc = false;

        try {
            if ((getAttributes() & Constants.FA_DIR) != 0) {
                rc = true;
            } else {
                try {
                    int rh = Native4690.open(getCanonicalPath(), 24);
                    Native4690.close(rh);
                    rc = true;
                }
                catch (FlexosException e) {}
            }
        }
        catch (IOException e) {}

        return rc;
    }

    /**
     * Same scheme as canRead but with open mode 20.
     */
    public boolean canWrite() {
        boolean rc = false;

        try {
            if ((getAttributes() & Constants.FA_DIR) != 0) {
                rc = true;
            } else {
                try {
                    int rh = Native4690.open(getCanonicalPath(), 20);
                    Native4690.close(rh);
                    rc = true;
                }
                catch (FlexosException e) {}
            }
        }
        catch (IOException e) {}

        return rc;
    }

    /**
     * Compares the stored paths case-insensitively, not their resolved forms, so 'C:\A' equals
     * 'c:\a' but a relative and an absolute path to the same file differ.
     */
    public int compareTo(File4690 f) {
        return getPath().compareToIgnoreCase(f.getPath());
    }

    public boolean createNewFile() throws IOException {
        return createNewFileOrDir((short) 0);
    }

    public static File4690 createTempFile(String prefix, String suffix) throws IOException {
        return createTempFile(prefix, suffix, null);
    }

    /**
     * Tries up to 100000 candidate names built from prefix, the shared counter and suffix, and
     * returns the first that does not exist and is created. A prefix shorter than three characters
     * is rejected and a null suffix becomes '.tmp'.
     */
    public static File4690 createTempFile(String prefix, String suffix, File4690 dfile) throws IOException{
        if (prefix == null) {
            throw new NullPointerException("Attempt to create a temp file with a null prefix");
        }
        if (prefix.length() < 3) {
            throw new NullPointerException("Prefix string too short");
        }
        if (suffix == null) {
            suffix = ".tmp";
        }
        // Without a directory argument, java.io.tmpdir is used, then the current directory.
        File4690 tmpdir = dfile;
        if (tmpdir == null) {
            if (tmpFileDir != null) {
                tmpdir = new File4690(tmpFileDir);
            }
            else {
                tmpdir = new File4690(".");
            }
        }
        if (tmpdir.isDirectory()) {
            File4690 f;
            int cnt = 0;
            while (cnt++ < 100000) {
                String path = normalize(tmpdir.getPath(), prefix + (++tmpFileInt) + suffix);
                // The counter advances twice per attempt and wraps at 100000: with the counter at
                // 41 the name uses 42 and the counter ends at 43.
                tmpFileInt = (tmpFileInt + 1) % 100000;
                // The candidate is resolved with flag 23 when resolution succeeds; otherwise the
                // unresolved path is used.
                String resolved = Util4690.resolvePath(path, 23);
                f = new File4690(null != resolved ? resolved : path);
                // A false result from createNewFileOrDir means the name already existed at create
                // time, so the loop moves on; other create errors propagate as IOException.
                if (!f.exists() && f.createNewFileOrDir((short) 0)) {
                    return f;
                }
            }
            throw new IOException("All attempted creates failed");
        }
        else {
            throw new IOException("tmpdir " + tmpdir + " not a directory");
        }
    }

    /**
     * Success is judged by whether the file is still present afterwards, not by the native call
     * alone; native or resolution errors yield false.
     */
    public boolean delete() {
        boolean rc = false;

        try {
            Native4690.delete(getCanonicalPath(), 8192);
            if (!exists()) {
                rc = true;
            }
        } catch (FlexosException e) {
        } catch (IOException e) {
        }

        return rc;
    }

    /**
     * Shared by all instances; created, together with its shutdown hook, on the first deleteOnExit
     * call.
     */
    private static List deleteOnExitList;

    private class DeleteOnExitThread extends Thread {
        /**
         * Deletes queued files in insertion order and removes each entry after its delete attempt,
         * whether or not the delete succeeded.
         */
        public void run() {
            while (!deleteOnExitList.isEmpty()) {
                File4690 f = (File4690)deleteOnExitList.get(0);
                f.delete();
                deleteOnExitList.remove(f);
            }
        }
    }

    public void deleteOnExit() {
        // The class lock guards lazy creation so one list and one hook are registered.
        synchronized (getClass()) {
            if (deleteOnExitList == null) {
                deleteOnExitList = new Vector();
                Runtime.getRuntime().addShutdownHook(new DeleteOnExitThread());
            }
            deleteOnExitList.add(this);
        }
    }

    public boolean equals(Object obj) {
        boolean rc = false;

        if (obj != null && (obj instanceof File4690)) {
            File4690 other = (File4690)obj;
            rc = compareTo(other) == 0;
        }

        return rc;
    }

    /**
     * A file exists when its attributes can be read; any IOException, including one from the
     * wildcard check, counts as absent.
     */
    public boolean exists() {
        boolean rc = false;
        try {
            getAttributes();
            rc = true;
        }
        catch (IOException e) {}
        return rc;
    }

    public File4690 getAbsoluteFile() {
        return new File4690(getAbsolutePath());
    }

    /**
     * Turns forward slashes into backslashes, collapses doubled backslashes and drops a trailing
     * separator unless it is the whole path or follows a colon, so 'c:/a//b/' becomes 'c:\a\b'
     * while 'c:/' stays 'c:\'.
     */
    private static String normalize(String path) {
        if (separatorChar != '\\') path = path.replace('\\', separatorChar);
        String normalizedPath = path.replace('/', File4690.separatorChar);
        // Each pass collapses the first doubled separator into a single one, and the loop repeats
        // until none remains.
        for (String dbl = "\\\\"; normalizedPath.indexOf(dbl) >= 0;) {
            int n = normalizedPath.indexOf(dbl);
            normalizedPath = normalizedPath.substring(0, n) + normalizedPath.substring(n + 1);
        }
        int lenPath = normalizedPath.length();
        if (normalizedPath.endsWith(separator) &&
                !(1 == lenPath ||
                        lenPath > 1 && ':' == normalizedPath.charAt(lenPath - 2))) {
            return normalizedPath.substring(0, lenPath - 1);
        }
        else return normalizedPath;
    }

    /**
     * Joins two parts so one separator sits between them; a separator is inserted only when
     * neither side supplies one, the child is non-empty and the parent is not a multi-character
     * name ending in a colon.
     */
    private static String normalize(String parent, String child) {
        String normalizedParent = normalize(parent);
        String normalizedChild = normalize(child);

        // 'c:' with 'a' gives 'c:\a', but 'default:' with 'a' gives 'default:a' because its colon
        // lies past index 1.
        if (!normalizedParent.endsWith(separator) &&
                !normalizedChild.startsWith(separator) &&
                !(normalizedParent.endsWith(":") &&
                        normalizedParent.indexOf(":") > 1) &&
                        0 != normalizedChild.length()) {
            normalizedParent += separator;
            normalizedParent += normalizedChild;
        } else {
            // A separator supplied by both sides is kept once.
            if (normalizedParent.endsWith(separator) && normalizedChild.startsWith(separator)) {
                normalizedParent += normalizedChild.substring(1);
            } else if (normalizedParent.endsWith(":" + separator) && normalizedParent.indexOf(":") > 1) {
                normalizedParent = normalizedParent.substring(0, normalizedParent.length() - 1);
                normalizedParent += normalizedChild;
            } else normalizedParent += normalizedChild;
        }
        return normalizedParent;
    }

    /**
     * Falls back to the unchanged path when Util4690.resolvePath returns null.
     */
    private static String resolve(String path) {
        String resolved = Util4690.resolvePath(path);
        return null != resolved ? resolved : path;
    }

    /**
     * Chooses by prefix length: relative paths are joined to the resolved 'default:' name, rooted
     * paths to the resolved '/', and two-character prefixes such as 'c:' are split so the drive
     * part is resolved and the rest appended. Longer prefixes are returned as stored.
     */
    public String getAbsolutePath() {
        String absolutePath;
        switch (prefixLength) {
        case 0:
            absolutePath = normalize(resolve("default:"), filePath);
            break;
        case 1:
            String absolutened = ( normalize(resolve("/"), filePath));
            absolutePath = keepDriveCase(filePath, absolutened);
            break;
        case 2:
            absolutened = (normalize((resolve(filePath.substring(0, 2))), (filePath.substring(2))));
            // keepDriveCase restores the caller's drive-letter case if resolution changed it: for
            // 'c:x', a result 'C:\x' comes back as 'c:\x'.
            absolutePath = keepDriveCase(filePath, absolutened);
            break;
        default:
            absolutePath = filePath;
        }
        return absolutePath;
    }

    /**
     * Only replaces the first character, and only when both paths have a colon at index 1 and the
     * letters match ignoring case; otherwise newPath is returned untouched.
     */
    private static String keepDriveCase(String oldPath, String newPath) {
        if (oldPath.length() > 1 &&
                newPath.length() > 1 &&
                oldPath.charAt(1) == ':' &&
                newPath.charAt(1) == ':' &&
                oldPath.substring(0,1).equalsIgnoreCase(newPath.substring(0,1))) {
            newPath = oldPath.substring(0,1) + newPath.substring(1);
        }
        return newPath;
    }

    public File4690 getCanonicalFile() throws IOException {
        return new File4690(getCanonicalPath());
    }

    /**
     * Resolves the absolute path with flag 15, falls back to the absolute path if that yields
     * null, and normalizes the result; the native calls in this class operate on this value.
     */
    public String getCanonicalPath() throws IOException {
        String absPath = getAbsolutePath();
        String canonicalPath = Util4690.resolvePath(absPath, 15);
        return normalize(null != canonicalPath ? canonicalPath : absPath);
    }

    /**
     * Returns the text after the last separator, or after the prefix when there is none, so
     * 'c:\a\b' gives 'b', 'c:b' gives 'b' and a bare root such as 'c:\' gives ''.
     */
    public String getName() {
        if (filePath.length() == prefixLength) return "";
        int index = filePath.lastIndexOf(separatorChar);
        if (index < 0) {
            if (0 == prefixLength) return filePath;
            else return filePath.substring(prefixLength);
        }
        else {
            return filePath.substring(index + 1);
        }
    }
    /**
     * Strips the name and normalizes what remains, so 'c:\a\b' gives 'c:\a' and 'c:\a' gives
     * 'c:\'; a bare root or a lone relative name yields null.
     */
    public String getParent() {
        if (filePath.length() == prefixLength) return null;
        int lenName = getName().length();
        if (lenName == filePath.length()) return null;
        String p = filePath.substring(0, filePath.length() - lenName);
        return normalize(p);
    }

    public File4690 getParentFile() {
        String parentPath = getParent();
        return parentPath == null ? null : new File4690(parentPath);
    }

    public String getPath() {
        return filePath;
    }

    /**
     * Hashes the upper-cased path to go with the case-insensitive equals.
     */
    public int hashCode() {
        return getPath().toUpperCase().hashCode();
    }

    /**
     * Absolute means a drive letter, colon and separator, or a prefix longer than three characters
     * such as 'default:\'; a rooted path like '\x' or 'c:x' is not absolute.
     */
    public boolean isAbsolute() {
        return (prefixLength == 3 && filePath.charAt(2) == separatorChar && filePath.charAt(1) == ':') || prefixLength > 3;
    }

    public boolean isDirectory() {
        boolean rc = false;

        try {
            rc = 0 != (getAttributes() & Constants.FA_DIR);
        }
        catch (IOException e) {}

        return rc;
    }

    public boolean isFile() {
        boolean rc = false;

        try {
            rc = 0 == (getAttributes() & Constants.FA_DIR);
        }
        catch (IOException e) {}

        return rc;
    }

    /**
     * Tests the attribute word against mask 2.
     */
    public boolean isHidden() {
        boolean rc = false;

        try {
            rc = 0 != (getAttributes() & 2);
        }
        catch (IOException e) {}

        return rc;
    }

    /**
     * Builds the time from the year, month, day and time fields of the file-table record in the
     * local time zone; the stored month is 1-based, hence the minus one. Any lookup failure
     * returns 0.
     */
    public long lastModified() {
        long rc = 0;

        try {
            byte[] data = fileTableLookup();
            final int year = getShort(data, YEAR_OFFSET);
            final int month = data[MONTH_OFFSET];
            final int day = data[DAY_OFFSET];
            final int hour = data[HOUR_OFFSET];
            final int minute = data[MINUTE_OFFSET];
            final int second = data[SECOND_OFFSET];
            final Date date = new Date(year - 1900, month - 1, day, hour, minute, second);
            rc = date.getTime();
        }
        catch (IOException e) {}

        return rc;
    }

    /**
     * Reads four bytes little-endian, masking each so a negative byte does not sign-extend into
     * higher bits.
     */
    static int getInt(byte[] data, int offset) {
        int i = data[offset+3] << 24 & 0xff000000;
        i |= data[offset+2] << 16 & 0x00ff0000;
        i |= data[offset+1] << 8 & 0x0000ff00;
        i |= data[offset] & 0x000000ff;
        return i;
    }

    /**
     * Little-endian: bytes 0x34 then 0x12 give 0x1234.
     */
    static short getShort(byte[] data, int offset) {
        return (short)(data[offset+1] << 8 & 0x0000ff00 | data[offset] & 0x000000ff);
    }

    /**
     * Size comes from the 32-bit field at SIZE_OFFSET; a failed lookup gives 0.
     */
    public long length() {
        long rc = 0;

        try {
            rc = getInt(fileTableLookup(), SIZE_OFFSET);
        }
        catch (IOException e) {}

        return rc;
    }

    /**
     * Lists through a '*.*' pattern appended to the stored path, adding a separator unless the
     * path already ends with a colon or separator.
     */
    public String[] list() {
        return Util4690.getFileList(filePath
                + (filePath.endsWith(":") || filePath.endsWith(separator) ? "" : separator)
                + "*.*");
    }

    /**
     * Keeps, in list order, only the names the filter accepts for this directory; a null filter
     * returns the full list.
     */
    public String[] list(FilenameFilter4690 filter) {
        String[] files = list();
        String[] rc = null;

        if (null == filter) {
            rc = files;
        }
        else {
            ArrayList list = new ArrayList();
            for (int i = 0; i < files.length; i++) {
                if (filter.accept(this, files[i])) {
                    list.add(files[i]);
                }
            }
            rc = new String[list.size()];
            list.toArray(rc);
        }

        return rc;
    }

    public File4690[] listFiles() {
        return listFiles((FilenameFilter4690)null);
    }

    /**
     * Adapts a FileFilter4690 by building the child File4690 for each name before asking the
     * filter.
     */
    public File4690[] listFiles(final FileFilter4690 filter) {
        return null == filter ?
                listFiles((FilenameFilter4690)null) :
                    listFiles(new FilenameFilter4690() {
                        public boolean accept(File4690 dir, String name) {
                            return filter.accept(new File4690(dir, name));
                        }
                    });
    }

    /**
     * Each result is built from this object and the name, so it is relative whenever this path is
     * relative.
     */
    public File4690[] listFiles(FilenameFilter4690 filter) {
        String[] files = list(filter);
        File4690[] rc = new File4690[files.length];

        for (int i = 0; i < files.length; i++) {
            rc[i] = new File4690(this, files[i]);
        }

        return rc;
    }

    /**
     * Probes drives a: to z: once with lookup call 66 and keeps those for which the call reports a
     * count of 1, each as 'x:\'; later calls return the same cached array.
     */
    public static synchronized File4690[] listRoots() {
        if (roots == null) {
            ArrayList drives = new ArrayList();
            byte[] info = new byte[SDEFSIZE];
            for (byte b = 'a'; b <= 'z'; b++) {
                String drive = new StringBuffer().append("").append((char)b).append(":").toString();
                try {
                    int cnt = Native4690.lookup((short) 66, 0, drive, info, info.length, info.length, 0);
                    if (1 == cnt) {
                        drives.add(new File4690(drive + separator));
                    }
                } catch (FlexosException e) {}
            }
            roots = new File4690[drives.size()];
            drives.toArray(roots);
        }
        return roots;
    }
    /**
     * Cache filled by the first listRoots call.
     */
    static File4690[] roots;

    /**
     * IOExceptions from the create collapse to false.
     */
    public boolean mkdir() {
        boolean rc;

        try {
            rc = createNewFileOrDir((short) 1);
        }
        catch (IOException e) {
            rc = false;
        }

        return rc;
    }

    /**
     * Objtype 1 creates a directory with protection 0, any other value a file with protection 28;
     * the handle is closed at once. An existing object returns false and other native errors
     * become IOException.
     */
    private boolean createNewFileOrDir(short objtype) throws IOException {
        boolean rc;

        try {
            int protection = 28;
            if (1 == objtype) protection = 0;
            int rh = Native4690.create(getCanonicalPath(), objtype, protection, 0, 0, 0);
            Native4690.close(rh);
            rc = true;
        }
        catch (FlexosException e1) {
            // Only the low 16 bits of the return code are compared with E_EXISTS.
            if ((e1.getReturnCode() & 0x0000ffff) == Constants.E_EXISTS) {
                rc = false;
            } else {
                throw createIOException(e1);
            }
        }

        return rc;
    }

    /**
     * Works on the canonical path, creating each missing ancestor first through recursion and then
     * this directory; an existing target returns false, as does any failed step.
     */
    public boolean mkdirs() {
        if (exists()) return false;
        File4690 can;
        try {
            can = getCanonicalFile();
        } catch (IOException e) { return false; }
        String parent = can.getParent();
        if (parent != null) {
            File4690 par = new File4690(parent);
            if (!par.exists()) {
                if (!par.mkdirs()) return false;
            }
        }
        return can.mkdir();
    }

    /**
     * Both paths are canonicalized first; any native or resolution error yields false.
     */
    public boolean renameTo(File4690 dest) {
        boolean rc = false;

        try {
            Native4690.rename(getCanonicalPath(), dest.getCanonicalPath(), 0);
            rc = true;
        }
        catch (FlexosException e) {}
        catch (IOException e) {}

        return rc;
    }

    /**
     * Read-modify-write: the record is fetched first so other fields keep their values, then the
     * date and time fields are overwritten from the local-time view of time and the record is set
     * back. The finally block closes the handle even when get or set fail.
     */
    public boolean setLastModified(long time) {
        if (time < 0) throw new IllegalArgumentException("Negative time");
        try {
            byte[] data = new byte[DISKFILE_SIZE];
            int rh = Native4690.open(getCanonicalPath(), 17);
            try {
                Native4690.get(Constants.T_FILE, rh, data, data.length);
                Date d = new Date(time);
                // The year is stored as a full little-endian short and the month as 1-based.
                short year = (short)(d.getYear() + 1900);
                byte month = (byte)(d.getMonth() + 1);
                byte day =   (byte)d.getDate();
                byte hour =  (byte)d.getHours();
                byte min =   (byte)d.getMinutes();
                byte sec =   (byte)d.getSeconds();
                putShort(year, data, YEAR_OFFSET);
                data[MONTH_OFFSET] = month;
                data[DAY_OFFSET] = day;
                data[HOUR_OFFSET] = hour;
                data[MINUTE_OFFSET] = min;
                data[SECOND_OFFSET] = sec;
                Native4690.set(Constants.T_FILE, rh, data, data.length);
            } finally {
                Native4690.close(rh);
            }
            return true;
        }
        catch (FlexosException e) {}
        catch (IOException e) {}
        return false;
    }

    /**
     * Inverse of getShort: low byte first, so 0x1234 is written as 0x34 then 0x12.
     */
    static void putShort(short s, byte[] data, int offset) {
        data[offset] = (byte)(s & 0x00ff);
        data[offset+1] = (byte)(s >> 8 & 0x00ff);
    }

    public boolean setReadOnly() {
        return setWritable(false);
    }

    public String toString() {
        return getPath();
    }

    /**
     * Readable non-directories whose path ends in '.286' or '.386' count as executable; the suffix
     * match is case-sensitive.
     */
    boolean canExecute() {
        boolean rc = canRead() && !isDirectory();
        if (rc) {
            String p = getPath();
            rc = p.endsWith(".286") || p.endsWith(".386");
        }
        return rc;
    }

    private boolean setWritable(boolean w) {
        return setWritable(w, false);
    }

    /**
     * Returns false without change when forceDeleteOfReadOnly is set or the file is missing.
     * Otherwise the low four protection bits are all set, and bit 0 of the attribute word is
     * cleared for writable or set for read-only before the record is written back.
     */
    private boolean setWritable(boolean w, boolean forceDeleteOfReadOnly) {
        if (forceDeleteOfReadOnly || !exists()) return false;
        try {
            byte[] data = new byte[DISKFILE_SIZE];
            int rh = Native4690.open(getCanonicalPath(), 17);
            try {
                Native4690.get(Constants.T_FILE, rh, data, data.length);
                short prot = getShort(data, PROT_OFFSET);
                short attr = getShort(data, ATTR1_OFFSET);
                prot = (short)(prot | 0xf);
                if (w) {
                    attr = (short)(attr & ~1);
                }
                else {
                    attr = (short)(attr | 1);
                }
                putShort(prot, data, PROT_OFFSET);
                putShort(attr, data, ATTR1_OFFSET);
                Native4690.set(Constants.T_FILE, rh, data, data.length);
            } finally {
                Native4690.close(rh);
            }
            return true;
        }
        catch (FlexosException e) {}
        catch (IOException e) {}
        return false;
    }

    private static boolean anyWild(String path) {
        return path.indexOf("*") >= 0 || path.indexOf("?") >= 0;
    }

    /**
     * Reads the attribute word from the file table. If that fails and the canonical name is empty
     * or '.', as for a root such as 'c:\', the path counts as a directory when it can be opened
     * with mode 0 and closed.
     */
    private short getAttributes() throws IOException {
        short rc = 0;

        // Wildcard paths are refused so a pattern is never taken as one file.
        if (anyWild(filePath)) throw new IOException("File " + this + " contains wildcards");

        try {
            byte[] fileinfo;
            try {
                fileinfo = fileTableLookup();
                rc = getShort(fileinfo, ATTRIB_OFFSET);
            }
            catch (IOException e) {
                // A lookup IOException is rethrown as a FlexosException so the fallback below
                // treats it like a native error.
                throw new FlexosException(-2145370096);
            }
        } catch (FlexosException e1) {
            File4690 can = getCanonicalFile();
            if (can.getName().length() == 0 || can.getName().equals(".")) {
                try {
                    Native4690.close(Native4690.open(can.getCanonicalPath(), 0));
                    rc = Constants.FA_DIR;
                } catch (FlexosException e2) {
                    throw createIOException(e2);
                }
            } else {
                // Names other than a root or '.' report the original error.
                throw createIOException(e1);
            }
        }

        return rc;
    }

    /**
     * The message gives the code in hex and decimal and keeps the FlexosException as the cause.
     */
    private static IOException createIOException(FlexosException e1) {
        int rc = e1.getReturnCode();
        IOException e2 = new IOException("OsErr(0x" + Integer.toHexString(rc) + ")"+ " Operating system returned error code " + rc);
        e2.initCause(e1);
        return e2;
    }

    /**
     * Fills a DISKFILE_SIZE buffer through lookup on the canonical path; a count of 0 becomes
     * FileNotFoundException and native errors become IOException.
     */
    private byte[] fileTableLookup() throws IOException {
        byte[] fileinfo = new byte[DISKFILE_SIZE];
        if (anyWild(filePath)) throw new IOException("File " + this + " contains wildcards");
        try {
            int rc = Native4690.lookup(
                    Constants.T_FILE,
                    11,
                    getCanonicalPath(),
                    fileinfo,
                    fileinfo.length,
                    fileinfo.length,
                    0);
            if (0 == rc) throw new FileNotFoundException("File " + this + " not found");
        }
        catch (FlexosException e) {
            throw createIOException(e);
        }
        return fileinfo;
    }

    public File getJvmFile() throws IOException {
        return new File(getJvmPath());
    }

    /**
     * Elsewhere than 4690, a path with exactly one colon and no '::' is mapped by the name before
     * the colon: a single letter becomes letter plus '_drive', or 'cdrom' for 'p', and the
     * property com.ibm.OS4690.path plus that name gives the host root. For 'c:\x\y' with
     * com.ibm.OS4690.path.c_drive set to /srv/c, the result is /srv/c/x/y.
     */
    public String getJvmPath() throws IOException {
        String absolutePath = getCanonicalPath();
        if (!isOn4690) {
            int pos = absolutePath.indexOf(":");
            boolean resolved = false;
            if (absolutePath.indexOf("::") < 0 && pos > 0 && pos == absolutePath.lastIndexOf(":")) {
                String fsName = absolutePath.substring(0, pos).toLowerCase();
                if (fsName.length() == 1) {
                    fsName = fsName.equals("p") ? "cdrom" : (fsName + "_drive");
                }
                String propName = "com.ibm.OS4690.path." + fsName;
                String rootPath = System.getProperty(propName);
                if (null != rootPath) {
                    try {
                        rootPath = new File(rootPath).getCanonicalPath();
                    } catch (IOException e) {
                        IOException e2 = new IOException("Failed resolving filesystem root " + propName + "=" + rootPath + ", for path " + this + " (resolved to " + absolutePath + ")");
                        e2.initCause(e);
                        throw e2;
                    }
                    int offset = pos + 1;
                    while (offset < absolutePath.length() && absolutePath.charAt(offset) == File.separatorChar) offset++;
                    // Separators are converted to the host form and leading ones stripped so root
                    // and remainder join with one separator.
                    String filename = absolutePath.substring(pos + 1).replace('\\', File.separatorChar).replace('/', File.separatorChar);
                    while (filename.startsWith(File.separator)) {
                        filename = filename.substring(File.separator.length());
                    }
                    String nativePath = rootPath + File.separator + filename;
                    try {
                        nativePath = new File(nativePath).getCanonicalPath();
                    } catch (IOException e) {
                        IOException e2 = new IOException("Failed resolving native path " + nativePath + ", for path " + this + " (resolved to " + absolutePath + ")");
                        e2.initCause(e);
                        throw e2;
                    }
                    // The canonical result must equal the root or lie under it, so '..' parts
                    // cannot lead outside; otherwise an IOException is thrown.
                    if (nativePath.startsWith(rootPath + File.separator) || nativePath.equals(rootPath) ) {
                        absolutePath = nativePath;
                        resolved  = true;
                    } else {
                        throw new IOException("Path for " + this + " (resolved to " + absolutePath + ") not in user accessible file system. Native path = " + nativePath) ;
                    }
                }
            }
            // Paths without a mapping, or whose property is unset, are rejected.
            if (!resolved) {
                throw new IOException("Resolved path not in user accessible file system: " + absolutePath);
            }
        }
        return absolutePath;
    }

    /**
     * Top-three-bit patterns of the second attribute byte, in type order; getDistributionType
     * searches the same table to map a byte back to a type.
     */
    final static byte[] distAttrs = {
        /* DISTRIBUTION_TYPE_LOCAL              */ 0, // 00000000
        /* DISTRIBUTION_TYPE_MIRRORED_ON_UPDATE */ 64, // 01000000
        /* DISTRIBUTION_TYPE_MIRRORED_ON_CLOSE  */ -64, // 11000000
        /* DISTRIBUTION_TYPE_COMPOUND_ON_UPDATE */ 96, // 01100000
        /* DISTRIBUTION_TYPE_COMPOUND_ON_CLOSE  */ -32, // 11100000
    };

    /**
     * Replaces the top three bits of the second attribute byte with the type's pattern while
     * keeping the low five, and writes the record back; type 4 on byte 0x05 gives 0x65. When
     * mirror is set, the file is reopened and special call 46 is issued on it.
     */
    public void setDistributionType(final int type, final boolean mirror)
    throws java.io.IOException {
        int rh = -1;
        // Types outside 1 to 5 are rejected before any file access.
        if (type < DISTRIBUTION_TYPE_LOCAL || type > distAttrs.length) {
            throw new IllegalArgumentException("Invalid distribution type: " + type);
        }
        try {
            final String canon = getCanonicalPath();
            rh = Native4690.open(canon, 157);
            final byte[] data = new byte[DISKFILE_SIZE];
            Native4690.get(Constants.T_FILE, rh, data, data.length);
            data[ATTR2_OFFSET] &= 0x1F; // Low 5 bits not distribution related
            data[ATTR2_OFFSET] |= distAttrs[type - DISTRIBUTION_TYPE_LOCAL];
            Native4690.set(Constants.T_FILE, rh, data, data.length);
            Native4690.close(rh);
            // rh is reset to -1 after each close so the finally block closes only a handle left
            // open by a failure.
            rh = -1;

            if (mirror) {
                rh = Native4690.open(canon, 157);
                Native4690.special((short) 46, 0, rh, 256, 0, 0, 0);
                Native4690.close(rh);
                rh = -1;
            }
        }
        catch (FlexosException e) {
            throw createIOException(e);
        }
        finally {
            if (rh > 0) {
                try {
                    Native4690.close(rh);
                } catch (FlexosException e) { }
            }
        }
    }

    /**
     * Masks off the low five bits and looks the rest up in distAttrs: a byte of 0xE3 gives 0xE0,
     * which matches index 4, so type 5. A pattern not in the table raises IOException.
     */
    public int getDistributionType() throws java.io.IOException {
        int rh = -1;
        int dt = -1;
        try {
            rh = Native4690.open(getCanonicalPath(), 144);
            final byte[] data = new byte[DISKFILE_SIZE];
            Native4690.get(Constants.T_FILE, rh, data, data.length);
            Native4690.close(rh);
            rh = -1;
            byte dattr = (byte)(data[ATTR2_OFFSET] & ~0x1F);
            int i = 0;
            while (i < distAttrs.length) {
                if (distAttrs[i] == dattr) {
                    dt = i + DISTRIBUTION_TYPE_LOCAL;
                    break;
                }
                else i++;
            }
            if (dt < 0) {
                throw new IOException("Unknown distribution attributes 0x" + Integer.toHexString((int) (dattr & 0xFF)));
            }
        }
        catch (FlexosException e) {
            throw createIOException(e);
        }
        finally {
            if (rh > 0) {
                try {
                    Native4690.close(rh);
                } catch (FlexosException e) { }
            }
        }

        return dt;
    }
}
