/*
 * Provides static helpers for reading the TOF resource bundle, locating class-path resources, and
 * exporting selected entries from a zip file. exportResources opens the named file through
 * ZipFileCache, offers each entry name to an EntryFilter, hands each accepted entry to a CallBack,
 * and closes the zip through the cache when done. Three filters are supplied: one for non-class
 * resources, one that adds a locale check on properties files, and one that selects images by
 * extension.
 */
package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class TOFResourceUtil {

    /**
     * Loaded once, when the class initializes, for the default locale at that moment; a missing
     * bundle makes class initialization fail.
     */
    static ResourceBundle tofResources = 
    ResourceBundle.getBundle("com.ibm.OS4690.TOF.TOFResources", Locale.getDefault());

    public static String getString(String key) {
        // getObject throws MissingResourceException for an unknown key, and the cast fails if the
        // stored value is not a String.
        return (String)tofResources.getObject(key);
    }

    public static URL getResource( String name) {
        // Class.getResource resolves a name relative to this class's package unless the name
        // starts with "/".
        return classForName("com.ibm.OS4690.TOF.TOFResourceUtil").getResource(name);
    }

    public static InputStream getResourceAsStream( String name) {
        return classForName("com.ibm.OS4690.TOF.TOFResourceUtil").getResourceAsStream(name);
    }

    public static interface EntryFilter {

        boolean acceptZipEntry(String name);

        String getDescription();

    }

    /** Accepts all resources from the TOF file */
    public static final EntryFilter ENTRY_FILTER_ALL_RESOURCES = new EntryFilter() {

        // For example, "com/x/logo.gif" is accepted, while "com/x/A.class", "com/x/" and
        // "META-INF/MANIFEST.MF" are rejected.
        public boolean acceptZipEntry( String name ) {
            return !(name.endsWith(".class") || // Don't need all of those TOF classes
            name.endsWith("/")        || // Don't need directory entries        
            name.startsWith("META-INF"));
        }

        public String getDescription() {
            return "All (!*.class)";
        }

    };

    /** Accepts resources for the default locale from the TOF file */
    public static final EntryFilter ENTRY_FILTER_LOCALE_RESOURCES = new EntryFilter() {

        // Filled on first use with the default locale followed by its parents, most specific
        // first, and never refreshed after that.
        String[] localeSuffixes = null;

        public boolean acceptZipEntry( String name ) {

            boolean accept = ENTRY_FILTER_ALL_RESOURCES.acceptZipEntry( name );

            if ( accept && name.endsWith(".properties") ) {

                if ( null == localeSuffixes ) {

                    Vector triplets = new Vector();

                    String localeName = Locale.getDefault().toString();

                    // Each pass trims the last "_part". For example, "fr_CA_X" adds "fr_CA_X",
                    // then "fr_CA", then "fr", and after "fr" the index is -1, so the string
                    // becomes "" and the loop ends.
                    while ( localeName.length() > 0 ) {

                        triplets.addElement(localeName);

                        int x = localeName.lastIndexOf('_');

                        if ( x > 0 ) {
                            localeName = localeName.substring(0,x);
                        }
                        else {
                            localeName = "";
                        }
                    }

                    localeSuffixes = new String[triplets.size()];

                    triplets.copyInto(localeSuffixes);

                }

                // Drops the extension and the directory part; for example,
                // "com/ibm/Msgs_de_DE.properties" gives the matchOn value "Msgs_de_DE".
                String suffix  = name.substring(0,name.lastIndexOf('.'));
                String matchOn = suffix.substring(suffix.lastIndexOf('/')+1);

                // The first well-formed locale suffix decides: it is accepted
                // only if it is the default locale or one of its parents.
                // Files without such a suffix are accepted.

                int x          =  -1;

                // Tries each underscore from left to right, treating the rest of the name as a
                // candidate locale; an underscore at index 0 stops the search and leaves the entry
                // accepted.
                while (((x = matchOn.indexOf('_',x+1)) > 0) ) {

                    String setLoc     = matchOn.substring(x+1);
                    String setLocLang = null;
                    String setLocSub1 = null;
                    String setLocSub2 = null;

                    // Splits the candidate into up to three parts. More than three parts leave
                    // setLoc non-null, and an empty candidate or one ending in "_" leaves
                    // setLocLang null; either way the candidate fails and the next underscore is
                    // tried.
                    if (!setLoc.endsWith("_") && setLoc.length() > 0) {

                        int y = setLoc.indexOf('_');

                        if (y<0) {
                            setLocLang = setLoc;
                            setLoc     = null;
                        }
                        else {
                            setLocLang = setLoc.substring(0,y);
                            setLoc = setLoc.substring(y+1);
                            y = setLoc.indexOf('_');
                            if (y<0) {
                                setLocSub1 = setLoc;
                                setLoc     = null;
                            }
                            else {
                                setLocSub1 = setLoc.substring(0,y);
                                setLoc = setLoc.substring(y+1);
                                y = setLoc.indexOf('_');
                                if (y<0) {
                                    setLocSub2 = setLoc;
                                    setLoc     = null;
                                }
                                else {
                                    setLocSub2 = setLoc.substring(0,y);
                                    setLoc = setLoc.substring(y+1);
                                }
                            }
                        }
                    }

                    // For "MyBig_Messages_de", the first candidate "Messages_de" fails because its
                    // language part is not two characters, and the next candidate "de" qualifies
                    // as a language with setLoc null.
                    if (setLoc == null 
                    && setLocLang != null
                    && (setLocLang.length() == 0 || (setLocLang.length() == 2 && setLocLang.equals(setLocLang.toLowerCase())))
                    && ((setLocSub1 == null || setLocSub1.length() == 0) || (setLocSub1.length() == 2 && setLocSub1.equals(setLocSub1.toUpperCase())))
                    && !(setLocSub2 != null && setLocLang.length() <= 0 && setLocSub1.length() <= 0)) {

                        // The first qualifying candidate decides the result: the entry is accepted
                        // only if the candidate equals one of the locale suffixes. With default
                        // "fr_CA", "Msgs_fr" is accepted and "Msgs_de_DE" is rejected.
                        accept = false;

                        String lookForSetLoc = 
                            setLocLang
                            + (setLocSub1 == null ? "" : ("_"+setLocSub1))
                            + (setLocSub2 == null ? "" : ("_"+setLocSub2));

                        for (int zz=0; zz<localeSuffixes.length; zz++) {

                            if (lookForSetLoc.equals(localeSuffixes[zz])) return true;

                        }

                        return accept;

                    }

                }

            }

            // Names with no qualifying suffix, such as "Msgs.properties", and any non-properties
            // entries keep the all-resources result.
            return accept;
        }

        public String getDescription() {
            return ENTRY_FILTER_ALL_RESOURCES.getDescription()+"/locale";
        }

    };

    /** Accepts image resources from the TOF file */
    public static final EntryFilter ENTRY_FILTER_IMAGES = new EntryFilter() {

        public boolean acceptZipEntry( String name ) {
            // Lowercasing makes the extension test case-insensitive, so "LOGO.PNG" matches; this
            // filter checks only the extension and does not exclude META-INF.
            name = name.toLowerCase();
            if (   name.endsWith(".gif")
                || name.endsWith(".jpg")
                || name.endsWith(".png")) return true;
            else return false;
        }

        public String getDescription() {
            return "Images (*.gif;*.jpg;*.png)";
        }

    };

    /** Receives each zip entry selected for export */
    public interface CallBack {
        /**
         * Called once per accepted entry while the zip is open; the zip is closed right after the
         * loop, so the entry must be fully read during this call.
         */
        void exportEntry( File container, ZipFile zip, ZipEntry entry )
            throws IOException;
    }

    /** Exports the resources you want from the TOF; convenient for images,
     * sounds, properties files, etc.
     */
    public static void exportResources( String resourceFileName, CallBack cb, EntryFilter filter )
        throws IOException 
    {    
        // A name that is not an existing regular file is skipped without an error, and nothing is
        // exported.
        File container = new File(resourceFileName);

        ZipFile zip;

        if ( container.isFile() ) {
            Enumeration entries = (zip = ZipFileCache.openZipFile( container )).entries();
            ZipEntry  entry;
            try {
                while (entries.hasMoreElements()) {
                    entry = (ZipEntry) entries.nextElement();

                    if ( filter.acceptZipEntry(entry.getName()) ) {
                        cb.exportEntry( container, zip, entry );
                    }
                }
            } finally {
                // The zip is released through the cache even when the filter or the callback
                // throws.
                ZipFileCache.closeZipFile( container );
            }

        }

    }

    // Resolves a class by name; a missing class becomes a NoClassDefFoundError
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // initCause keeps the ClassNotFoundException as the cause, and the cast is needed
            // because initCause returns Throwable.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
