package com.lanretro.itools.swing.filechooser;

import javax.swing.filechooser.FileFilter;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

public class ExtensionFileFilter extends FileFilter
{
    /**
     * Maps each extension, without its dot, to the Boolean flag given to addExtension.
     */
    protected Hashtable extensions;
    protected String desc;
    protected boolean allowDirs;
    protected boolean allowAll;

    public ExtensionFileFilter (boolean allow_dirs)
    {
        extensions = new Hashtable ();
        allowDirs = allow_dirs; // whether to allow dirs or not
    }

    public boolean accept (File f)
    {
        // Directories are decided by allowDirs alone, before allowAll is checked.
        if (f.isDirectory ())
            return allowDirs;
        else if (allowAll)
            return true;

        // get the last dot
        String s = f.getName ();
        int i = s.lastIndexOf ('.');
        // Names with no dot are rejected unless allowAll is set.
        if (i == -1)
            return false;

        String extension = s.substring (i+1);
        // An exact, case-sensitive key match is tried first.
        if (extensions.containsKey (extension))
            return true;

        // Only entries stored with FALSE get a case-insensitive match; a ".*" key among them
        // accepts every file.
        Enumeration keys = extensions.keys ();
        while (keys.hasMoreElements ()) {
            String key = (String) keys.nextElement ();
            if (((Boolean)
                 extensions.get (key)).equals (Boolean.FALSE)) {
                // case-insensitive match
                if (key.equals (".*"))  // allow all
                    return true;
                else if (key.equalsIgnoreCase (extension))
                    return true;
            }
        }

        // didn't pass the test
        return false;
    }

    public void addExtension (String s, boolean upper_case_matters)
    {
        // When the flag is false the key is lowercased and stored with FALSE. A key stored
        // with TRUE matches only by exact lookup.
        if (!upper_case_matters)
            s = s.toLowerCase ();

        // The first registration of a key wins; later calls with the same key change nothing.
        if (!extensions.containsKey (s)) {
            extensions.put (s, new Boolean (upper_case_matters));
            if (s.equals ("*") || s.equals ("*.*"))
                allowAll = true;
        }
    }

    public String getDescription ()
    {
        return desc;
    }

    public void setDescription (String desc)
    {
        this.desc = desc;
    }
}
