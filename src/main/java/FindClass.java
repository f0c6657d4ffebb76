/*
 * Runs the command-line search: the arguments become class names, zip extensions and root
 * directories, then every directory tree is walked and a composite locator (loose class files plus
 * jar/zip entries) collects matching hits per class. Hits are kept in one Hashtable keyed by the
 * class's resource path (for example "java/lang/Object.class"), with a Vector of Hit per class
 * shared by all directories. After the walk the locator is disposed, and the same table feeds
 * three reports split by package correctness, then a class path suggestion. The static flags field
 * is filled by getFlags and read by getZipExt, so argument parsing must come first.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class FindClass
{
    /**
     * Parsed option values; set by getFlags and read by getZipExt, where a null zipExt means the
     * default extensions.
     */
    private static Flags flags;
    
    private static void usage ()
    {
        System.err.println("FindClass v0.1 - A utility for searching a file system for java classes.");
        System.err.println();
        System.err.println("Recurses through directories, searching for user specificied classes. The");
        System.err.println("utility will search for .class files in the file system and .class files");
        System.err.println("within zip files. The directory structure containing the classes will be");
        System.err.println("analyzed for inconsistencies with the classes' package.");
        System.err.println();
        System.err.println("usage: java FindClass {classname,@filename} [-zipExt:zipExts] [dirList...]");
        System.err.println();
        System.err.println("  example 1: java FindClass java.lang.Object");
        System.err.println("  example 2: java FindClass java.lang.Object c:/java");
        System.err.println("  example 3: java FindClass java.lang.Object -zipExt:.bak;.sav c:/java m:/java2");
        System.err.println("  example 4: java FindClass @classes.txt c:/java m:/java2");
        System.err.println();
        System.err.println("Note: Default zipExt (Zip File Extension) is .jar;zip");
        System.err.println("      Default directory for searching is ./");
    }
    public static void main (String args[])
    {
        try
        {
            if (args.length < 1)
            {
                usage();
                System.exit(1);
            }
            // Flags may appear anywhere in the arguments; the first remaining argument is the
            // class spec and any others are directories.
            String[] nonFlagArgs = getFlags(args);
            if (nonFlagArgs.length < 1)
            {
                usage();
                System.exit(1);
            }
            String[] classes = getClasses(nonFlagArgs[0]);
            String[] zipExt = getZipExt();
            File[] dirs = getDirs(nonFlagArgs);

            new FindClass().findClasses(classes, dirs, zipExt, true);
        }
        catch (Throwable ex)
        {
            // Invalid flags, class names or directories surface here as IllegalArgumentException
            // and are printed as a stack trace rather than the usage text.
            ex.printStackTrace();
        }
    }
    
    // return an array of the non-flag args
    private static String[] getFlags (String[] args)
    {
        Vector tmpNonFlagArgs = new Vector();
        flags = new Flags();
            for (int i = 0; i < args.length; i++)
        {
            String arg = args[i];
            // A later -zipExt replaces an earlier one. For example "-zipExt:.bak;.sav" gives
            // substring(8) = ".bak;.sav" and the array {".bak", ".sav"}; "-zipExt:" alone gives an
            // empty array, so no zip file matches at all.
            if (arg.charAt(0) == '-')
            {
                if (arg.startsWith("-zipExt:"))
                {
                    StringTokenizer tok = new StringTokenizer(arg.substring(8), ";");
                    flags.zipExt = new String[tok.countTokens()];
                    for (int j = 0; j < flags.zipExt.length; j++)
                        flags.zipExt[j] = tok.nextToken();
                }
                else
                    throw new IllegalArgumentException("Invalid flag: " + arg);
            }
            else
                tmpNonFlagArgs.addElement(args[i]);
        }
        String[] nonFlagArgs = new String[tmpNonFlagArgs.size()];
        tmpNonFlagArgs.copyInto(nonFlagArgs);
        return nonFlagArgs;       
    }
    
    private static String[] getClasses (String classFlag) throws IOException
    {
        String[] classes;
        // With a leading '@', the rest names a text file with one class per line; lines are
        // trimmed, and blank or repeated names are skipped while first-seen order is kept.
        if (classFlag.charAt(0) == '@')
        {
            Vector tmpClasses = new Vector();
            String classFilename = classFlag.substring(1);
            BufferedReader reader = new BufferedReader(new FileReader(classFilename));
            String line;
            while ((line = reader.readLine()) != null)
            {
                String className = line.trim();
                if (className.length() > 0 && !tmpClasses.contains(className))
                    tmpClasses.addElement(className);
            }
            classes = new String[tmpClasses.size()];
            tmpClasses.copyInto(classes);
            reader.close();
        }
        else
            classes = new String[] { classFlag };

        // Each name is checked, and one bad name aborts the whole run before any search starts.
        for (int i = 0; i < classes.length; i++)
            validateClassName(classes[i]);
            
        return classes;        
    }
    
    private static void validateClassName (String name)
    {
        int length = name.length();
        boolean valid = true;
        // The first character must start a Java identifier and every later one must be an
        // identifier part or '.'. So "java.lang.Object" passes and "1abc" fails; adjacent dots as
        // in "a..b" are not rejected.
        if (length == 0 || !Character.isJavaIdentifierStart(name.charAt(0)))
            valid = false;
        else
        {
            for (int i = 0; i < length; i++)
            {
                if (!(Character.isJavaIdentifierPart(name.charAt(i)) || name.charAt(i) == '.'))
                {
                    valid = false;
                    break;
                }
            }
        }
        if (!valid)
            throw new IllegalArgumentException("Invalid class name: " + name);
    }
    
    private static String[] getZipExt () 
    {
        // These suffixes are matched case-insensitively against the end of each file name when the
        // zip locator lists a directory, so "LIB.JAR" matches ".jar".
        return (flags.zipExt == null ? new String[] {".jar", ".zip"} : flags.zipExt);
    }
    
    /**
     * start and explicitDirs always hold the same value. explicitDirs only marks whether
     * directories were given explicitly. An invalid default "./" is dropped silently, while an
     * invalid explicit directory aborts.
     */
    private static File[] getDirs (String[] nonFlagArgs)
    {
        int start, explicitDirs = 0;
        String[] dirList;
        
        // Only the class argument is present, so the current directory is searched; being
        // implicit, it is dropped quietly if it cannot be used.
        if (nonFlagArgs.length == 1)
        {
            // As long as there is one argument (the class), we can use ./
            // as the directory list.
            explicitDirs = 0;
            start = 0;
            dirList = new String[] { "./" };
        }
        else
        {
            // otherwise, the dir args should come after the first argument and
            // the rest should be valid directories
            explicitDirs = 1;
            start = 1;
            dirList = nonFlagArgs;
        }
        
        Vector tmpDirs = new Vector();
        // When directories are given, start = 1 skips the class argument at index 0 of
        // nonFlagArgs.
        for (int i = start; i < dirList.length; i++)
        {
            try
            {
                tmpDirs.addElement(getDir(dirList[i]));
            }
            catch (IllegalArgumentException ex)
            {
                if (explicitDirs != 0)
                    // Explicitly given directories must be valid
                    throw ex;
            }
        }
        
        File[] dirs = new File[tmpDirs.size()];
        tmpDirs.copyInto(dirs);
        
        return dirs;
    }
    
    private static File getDir (String arg)
    {
        File file = new File(arg);
        // A canonical path lets the same directory reached through different spellings produce the
        // same File.
        if (file.isDirectory() && file.exists())        
        {
            try
            {
                file = new File(file.getCanonicalPath());
            }
            catch (IOException ex)
            {
                throw new IllegalArgumentException("Invalid directory: " + arg);
            }
        }
        else
            throw new IllegalArgumentException("Invalid directory: " + arg);

        return file;
    }
    
    public void findClasses (String[] classes, File[] dirs, String[] zipExt, boolean recursive)
    {
        Hashtable hits = new Hashtable();

        // The class names relative to the java classpath
        String[] fqcn = new String[classes.length];
        // One locator serves the whole run; its zip part keeps the archives of the last directory
        // open and reopens them only when find is called with a different directory.
        ClassFileLocator locator = ClassFileLocator.createCompositeClassFileLocator(zipExt);
        // Turns each class name into its resource path, e.g. "java.lang.Object" becomes
        // "java/lang/Object.class", the key used in hits.
        for (int i = 0; i < classes.length; i++)
            fqcn[i] = classes[i].replace('.', '/') + ".class";

        for (int i = 0; i < dirs.length; i++)
        {        
            File dir = dirs[i];
            try
            {
                // Try and get the canonical representation, better names in output report
                dir = new File(dir.getCanonicalPath());
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
            findClassesImpl(hits, fqcn, dir, locator, recursive);
        }        
        // Closes any zip files still open; the reports below need only the File and String fields
        // of each Hit, not open archives.
        locator.dispose();
        
        // Some classes may be incorrectly packaged even though they are in the
        // correct directory.  These classes will not be found at runtime since
        // their package does not match their hierarchy.
        reportHits(fqcn, classes, hits, false, false, "==================================================================\n" +
                                                      "=== Search results w/ same name, incorrect directory structure ===\n" +
                                                      "==================================================================\n");
        System.out.println();
        
        // Some classes may be incorrectly packaged and the wrong directory structure.
        // Usually, the API that this class belongs to will not deal with it since
        // it will be interpreted differently.  However, some classes may be correct
        // because they are in the right location and do not have a package.
        reportHits(fqcn, classes, hits, false, true, "=======================================================\n" +
                                                    "=== Search results w/ same name, different package  ===\n" +
                                                    "=======================================================\n");
                                                    
        System.out.println();

        // Some classes may be found in multiple locations.  These must be eliminated.
        reportHits(fqcn, classes, hits, true, true, "===============================================\n" +
                                                    "=== Search results w/ same name and package ===\n" +
                                                    "===============================================\n");
        
        // Now compile the suggested class path based on search results
        reportClassPath(fqcn, classes, hits);
    }    
    
    /**
     * Searches dir for every class before descending, so the walk is depth-first in the order
     * dir.list() returns names.
     */
    private void findClassesImpl (Hashtable hits, String[] fqcn, File dir, ClassFileLocator locator, boolean recursive)
    {
        String[] filelist = dir.list();
        // A null listing (unreadable path or not a directory) means nothing here or below is
        // searched.
        if (filelist == null)
            return;

        try
        {
            System.out.println("[Searching " + dir.getCanonicalPath() + "]");
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        for (int i = 0; i < fqcn.length; i++)
        {
            // The Vector is created on first use and then reused, so hits for a class accumulate
            // across all directories and nested levels.
            Vector v = (Vector)hits.get(fqcn[i]);
            if (v == null)
                hits.put(fqcn[i], v = new Vector());
            locator.find(dir, fqcn[i], v);
        }
        
        if (recursive)
        {
            for (int i = 0; i < filelist.length; i++)
            {
                File file = new File(dir, filelist[i]);
                // Skips subdirectories that resolve to the current directory or one of its
                // ancestors, which keeps links back up the tree from recursing forever.
                if (file.isDirectory() && !isSelfOrAncestor(file, dir))    
                    findClassesImpl(hits, fqcn, file, locator, recursive);
            }     
        }
    }

    private static boolean isSelfOrAncestor (File file, File dir)
    {
        try
        {
            // dir's path runs through every directory searched on the way down to it, so
            // comparing with each of its parents catches a link back to any of them, also one
            // reached through another link.
            String f = file.getCanonicalPath();
            for (File d = dir; d != null; d = d.getParentFile())
                if (d.getCanonicalPath().equals(f))
                    return true;
        }
        catch (IOException ex)
        {
        }
        // If a canonical path cannot be read, the subdirectory is treated as new and the walk goes
        // into it.
        return false;
    }

    /**
     * Prints, per class, the hits that match one report category; the three calls in findClasses
     * divide every hit into exactly one report.
     */
    private void reportHits (String[] fqcn, String[] classes, Hashtable hits, boolean correctPackageName, boolean correctPackageStructure, String headerText)
    {
        System.out.println(headerText);

        for (int i = 0; i < fqcn.length; i++)
        {
            Vector v = (Vector)hits.get(fqcn[i]);
            System.out.println("*** CLASS " + classes[i] + " ***");
            System.out.println("  Locations:");
            if (v != null)        
            {
                int found = 0;
                for (int j = 0; j < v.size(); j++)
                {
                    ClassFileLocator.Hit hit = (ClassFileLocator.Hit)v.elementAt(j);
                    // With correctPackageStructure false only the second clause can hold, so every
                    // hit with a wrong structure prints regardless of package. With it true, a hit
                    // must have the right structure and its correctPackage must equal
                    // correctPackageName: (false, true) lists wrong-package hits, (true, true)
                    // fully correct ones.
                    if ((hit.correctPackage == correctPackageName && hit.correctPackageStructure && correctPackageStructure) ||
                        (!hit.correctPackageStructure && !correctPackageStructure)) 
                    {
                        showHit(hit, fqcn[i]);
                        System.out.println();
                        found++;
                    }
                }
                // found counts printed hits; a class with an empty Vector shows <NONE>, while a
                // class with no Vector at all prints only its header.
                if (found == 0)
                {
                    System.out.println("    <NONE>");
                    System.out.println();
                }
            }
        }    
    }

    private void showHit (ClassFileLocator.Hit hit, String resourceName)
    {
        try
        {
            // Zip hits show the archive and the entry inside it; loose hits join the canonical
            // class path root with the path relative to it.
            if (hit.zip)
            {
                System.out.println("    - Zip File: " + hit.cpLocation.getCanonicalPath());
                System.out.println("          Entry Name: " + hit.filename);
            }
            else
                System.out.println("    + Class File: " + new File(hit.cpLocation.getCanonicalPath(), hit.filename));
            System.out.println("        Package: " + hit.packageName);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Groups fully correct hits by their class path location. For loose classes whose layout
     * matches a non-empty package, that location is the root above the package directories, so
     * "/java/a/b/C.class" in package a.b groups under "/java"; a class found twice at one location
     * is listed twice.
     */
    private void reportClassPath (String[] fqcn, String[] classes, Hashtable hits)
    {
        // Now take the zips + dirs where correct classes have been found and dedup          
        Hashtable map = new Hashtable();
        for (int i = 0; i < fqcn.length; i++)
        {
            Vector v = (Vector)hits.get(fqcn[i]);
            if (v != null)
            {
                for (int j = 0; j < v.size(); j++)
                {
                    ClassFileLocator.Hit hit = (ClassFileLocator.Hit)v.elementAt(j);
                    if (hit.correctPackageStructure && hit.correctPackage)
                    {
                        Vector c = (Vector)map.get(hit.cpLocation);
                        if (c == null)
                        map.put(hit.cpLocation, c = new Vector());
                        c.addElement(classes[i]);
                    }
                }
            }
        }
        
        System.out.println();
        System.out.println("==============================");
        System.out.println("=== Class Path Suggestions ===");
        System.out.println("==============================");
        System.out.println();
        
        // Hashtable enumeration order is unspecified, so locations may print in any order.
        Enumeration e = map.keys();
        if (!e.hasMoreElements())
            System.out.println("<NONE>");
        else
        do
        {
            File cp = (File)e.nextElement();
            Vector v = (Vector)map.get(cp);
            // The label is taken from the file system at print time: a directory root shows DIR
            // and an archive file shows ZIP.
            System.out.println("*** [" +  (cp.isDirectory() ? "DIR" : "ZIP") + "] " + cp + " ***");
            System.out.println("  Classes from search:");
            for (int j = 0; j < v.size(); j++)
                System.out.println("    " + v.elementAt(j));
            System.out.println();
        } while (e.hasMoreElements());        
    }
       
    /**
     * Holds values from command-line flags; only the zip extension list exists.
     */
    private static class Flags
    {
        String[] zipExt;
    }    
}
