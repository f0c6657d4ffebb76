import com.ibm.OS4690.TOF.InputStreamUtil;
import com.ibm.jikes.bmtk.ClassInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class ClassFileLocator 
{
    /**
     * Scratch buffer shared by every class read. It only ever grows, and it is touched only inside
     * the synchronized getClassInfo.
     */
    private static byte[] buf;

    /**
     * Specifies a class file on a system.  
     */
    public static class Hit
    {
        // The location on the java class path, either a directory
        // or a .jar/.zip file
        public File cpLocation;
        
        // The filename of the class in the java classpath
        //   -If it is a jar, it is the entry name in the jar ("java/lang/Object.class")
        //   -If it is a directory, 
        //       the class was found in the correct class structure ("java/lang/Object.class")
        //       the class was found in an incorrect class structure ("objects/Object.class")
        public String filename;
        
        // The package is from the class itself, not dependent on
        // its location or filename
        public String packageName;
        
        // A class is in the correct package structure if
        //   -in a zip/jar and the class's package is the same as the 
        //        class's location within the jar
        //   -in a directory and the class's package is the same as the 
        //        class's location relative to the java classpath.  For
        //        example, if the classpath is /java and the class is found
        //        within "/java/a/b", the className is a.b
        public boolean correctPackageStructure;
        
        // The class location is a zip if true, otherwise it's a directory
        public boolean zip;
        
        // A class has the correct package if the package determined from
        // where it has been found is the same as its package declaration 
        public boolean correctPackage;
        
        private File file;
        
        /**
         * For zip hits, file stays null and identity rests on cpLocation plus filename. For
         * directory hits, file is the canonical path of cpLocation joined with filename. If
         * canonicalisation fails, file stays null.
         */
        private Hit (File cpLocation, String filename, String packageName, boolean zip, 
                     boolean correctPackage, boolean correctPackageStructure)
        {
            this.cpLocation = cpLocation;
            this.filename = filename;
            this.packageName = packageName;
            this.zip = zip;
            this.correctPackage = correctPackage;
            this.correctPackageStructure = correctPackageStructure;
            if (!zip)
            {
                try
                {
                    // The notion of identity is important in the hit.  By saving the
                    // canonical class file we determine (more accurately) if two directories
                    // are the same.  This is moreso an issue with file name case and / vs \.
                    file = new File(new File(cpLocation, filename).getCanonicalPath());
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        /**
         * Used through Vector.contains when adding zip hits. Two zip hits are equal when they name
         * the same archive and entry. Two directory hits are equal when their canonical files
         * match. A zip hit never equals a directory hit.
         */
        public boolean equals (Object obj)
        {
            if (obj instanceof Hit)
            {
                Hit hit = (Hit)obj;
                if (zip && hit.zip)
                    return cpLocation.equals(hit.cpLocation) && filename.equals(hit.filename);
                else
                if (!zip && !hit.zip)
                    return file.equals(hit.file);
                else
                    return false;
            }
            else
                return false;
        }
        public String toString ()
        {
            return "Hit(" +
                    "cpLocation=" + cpLocation + ", " +
                    "filename=" + filename + ", " +
                    "correctPackageStructure=" + correctPackageStructure + ", " +
                    "isZip=" + zip +
                   ")";
        }
    }
    
    /**
     * Factory method for creating a new instance that searches within loose class
     * directories, not jar/zip files.
     * 
     * @return a new instance of ClassFileLocator
     */
    public static ClassFileLocator createLooseClassFileLocator ()
    {
        return new LooseClassFileLocator();
    }

    /**
     * Factory method for creating a new instance that searches within jar/zip files.
     * 
     * @param zipExt the zip/jar extensions to check for.
     * @return a new instance of ClassLocator
     */
    public static ClassFileLocator createZipClassFileLocator (String[] zipExt)
    {
        return new ZipClassFileLocator(zipExt);
    }
    
    /**
     * Factory method for creating a new instance whose search encompasses both
     * loose directories and jar/zip files.
     * 
     * @param zipExt  the zip/jar extensions to check for.
     * @return a new instance of ClassLocator
     */
    public static ClassFileLocator createCompositeClassFileLocator (String[] zipExt)
    {
        return new CompositeClassFileLocator(new ClassFileLocator[] { 
                  createLooseClassFileLocator(),
                  createZipClassFileLocator(zipExt) 
               });
    }

    /**
     * Finds class file(s) with the given fully qualified class name within the 
     * specified java classpath
     *
     * @param dir the java classpath directory to look in
     * @param resourceName  a class's filename based on java classpath (ex. java/lang/Object.class)
     * @param hits  matching class files are added to this vector
     */
    public abstract void find (File dir, String resourceName, Vector hits);
    
    /**
     * Disposes this object.  This is necessary since at times object state needs to be
     * maintained (ex. zip file handles).
     */
    public void dispose ()
    {
    }
    

    /**
     * Checks only dir plus the simple file name, so "java/lang/Object.class" looks for
     * dir/Object.class. The caller walks every directory, so misplaced copies are found too.
     */
    private static class LooseClassFileLocator
        extends ClassFileLocator
    {
        public void find (File dir, String resourceName, Vector hits)
        {
            File classFile = new File(dir, new File(resourceName).getName());
            if (classFile.exists())
            {
                try
                {
                    // When on case-insensitive file systems, this comparison will fail 
                    // when the cases differ even if the names are both correct.
                    if (new File(classFile.getCanonicalPath()).getName().equals(classFile.getName()))
                    {
                        // The declared package comes from the class bytes, not the path.
                        // getClassInfo closes this stream. A null result from a parse failure
                        // throws here and is caught below.
                        String actualPackageName = getPackageFromClassBytes(new FileInputStream(classFile), (int)classFile.length());
                        String expectedPackageName = getPackageFromFileName(resourceName);
                        // For "/java/java/lang/Object.class" this yields ".java.java.lang", the
                        // whole path turned into a dotted name.
                        String packageLocationName = getPackageFromFileName(classFile.getPath());
                        
                        boolean correctPackageName = actualPackageName.equals(expectedPackageName); 
                        // A class counts as correctly placed when its path ends with its declared
                        // package, e.g. ".java.java.lang" ends with ".java.lang". A class with no
                        // package always qualifies.
                        boolean correctPackageStructure = packageLocationName.equals(actualPackageName) ||
                                                          packageLocationName.endsWith("." + actualPackageName) ||
                                                          actualPackageName.equals("");
                        
                        // Do a getCanonicalPath in order to normalize the Path with respect
                        // to case sensitivity and / vs \ separators.
                        File file = new File(classFile.getCanonicalPath().replace('\\','/'));
                        File location = dir;
                        String classFileName = file.getName();
                        // The classpath root is split off only when the layout matches and there
                        // is a package. Otherwise the searched directory is the root and the bare
                        // file name is the filename.
                        if (correctPackageStructure && actualPackageName.length() > 0)
                        {
                            // The root of the class path is everything up to (but not
                            // including) that start of the class's declared package, cut from
                            // the path the layout was checked on and then made canonical.
                            int packageStart = packageLocationName.lastIndexOf(actualPackageName);
                            location = new File(new File(classFile.getPath().substring(0, packageStart)).getCanonicalPath());
                            
                            // The class's filename is starts at the package's beginning
                            classFileName = classFile.getPath().substring(packageStart).replace('\\','/');
                        }
                        hits.addElement(new Hit(location, classFileName, actualPackageName, false, correctPackageName, correctPackageStructure));
                    }
                }
                catch (Exception ex)
                {
                    // Any failure reading or parsing this file drops the hit, and the search goes
                    // on.
                    ex.printStackTrace();
                }
            }
        }
    }
    
    
    /**
     * Keeps the archives of the last searched directory open. They are reopened only when the
     * directory changes, and dispose must be called to release the handles.
     */
    private static class ZipClassFileLocator extends ClassFileLocator
    {
        private String[] extensions;
        private ZipFile[] zips;
        private String[] zipNames;
        private File dir;
        private ZipClassFileLocator (String[] extensions)
        {
            this.extensions = extensions;
        }
        /**
         * Synchronized because dir, zips and zipNames are replaced together by findZips.
         */
        public synchronized void find (File dir, String resourceName, Vector hits)
        {
            // On the first call this.dir is null, so the archives are always opened then.
            if (!dir.equals(this.dir))
            {
                this.dir = dir;
                findZips();
            }        
            for (int i = 0; i < zips.length; i++)
            {
                ZipEntry entry = zips[i].getEntry(resourceName);
                if (entry != null)
                    addHit(resourceName, zips[i], zipNames[i], entry, hits);

                // make sure to also catch classes that are located in an inappropriate file path 
                // within the zip file, which will never be found by just getting the name of the
                // entry. 
                String className = new File(resourceName).getName();
                // Scans every entry on every call to catch copies stored under another path. This
                // costs a full pass over each archive per class name.
                Enumeration e = zips[i].entries();
                while (e.hasMoreElements())
                {
                    ZipEntry otherEntry = (ZipEntry)e.nextElement();
                    String otherClassName = new File(otherEntry.getName()).getName();
                    // Compares the last path segment only, so "objects/Object.class" matches
                    // "java/lang/Object.class". The exact entry is skipped because it was handled
                    // above.
                    if (!otherEntry.getName().equals(resourceName) && otherClassName.equals(className))
                        addHit(resourceName, zips[i], zipNames[i], otherEntry, hits);
                }                
            }        
        }
        
        private void addHit (String resourceName, ZipFile zip, String zipName, ZipEntry entry, Vector hits)
        {
            try
            {
                ClassInfo info = getClassInfo(zip.getInputStream(entry), (int)entry.getSize());
                String actualClassName = info.getSimpleName();
                String actualPackageName = info.getPackageName();
                String expectedPackageName = getPackageFromFileName(resourceName);
                    
                String zipPackageName = getPackageFromZipEntry(entry);
                
                boolean correctPackageName = actualPackageName.equals(expectedPackageName);
                // Besides the package matching the entry's directory, the entry name must end with
                // the declared simple name, so a renamed class file fails.
                boolean correctPackageStructure = actualPackageName.equals(zipPackageName) &&
                                                  entry.getName().endsWith(actualClassName + ".class");
                                                  
                // Since more than one hit may be found, don't store duplicate hits.
                Hit hit = new Hit(new File(zipName), entry.getName(), actualPackageName, true, correctPackageName, correctPackageStructure);
                if (!hits.contains(hit))
                    hits.addElement(hit);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        
        private String getPackageFromZipEntry (ZipEntry entry)
        {
            return getPackageFromFileName(entry.getName());
        }
        /**
         * Close failures are ignored. Nulling zips makes a second call do nothing.
         */
        public synchronized void dispose ()
        {
            if (zips != null)
            {
                for (int i = 0; i < zips.length; i++)        
                    try { zips[i].close(); } catch (Exception ex) {}
                zips = null;
            }
        }
    
        /**
         * Opens every file in dir whose name ends with one of the extensions. Subdirectories are
         * not examined here.
         */
        private synchronized void findZips ()
        {
            String[] filelist = dir.list();
            if (filelist == null)
                filelist = new String[0];
                
            Vector tmpzips = new Vector();
            
            // Canonical names of the opened zip files, in the same order
            Vector tmpZipNames = new Vector();
    
            // Closes the previous directory's archives before replacing them.
            dispose();
            
            for (int i = 0; i < filelist.length; i++)
            {
                for (int j = 0; j < extensions.length; j++)
                {
                    int length = extensions[j].length();
                    // Case-insensitive suffix test, so ".jar" matches "LIB.JAR". A name shorter
                    // than the extension gives a negative offset, and regionMatches then returns
                    // false.
                    if (filelist[i].regionMatches(true, filelist[i].length() - length, extensions[j], 0, length))
                    {
                        File file = new File(dir, filelist[i]);
                        String absName = file.getAbsolutePath();
                        try
                        {
                            try
                            {
                                // Falls back to the absolute path if canonicalisation fails.
                                absName = file.getCanonicalPath();
                            }
                            catch (IOException ex)
                            {
                            }
                            tmpzips.addElement(new ZipFile(file));
                            // The name is added only after the archive opened, so zips and
                            // zipNames stay index-aligned.
                            tmpZipNames.addElement(absName.replace('\\', '/'));
                        }
                        catch (Exception ex)
                        {
                            // Should be a zip, report if this is not so
                            System.err.println("Failed opening zip file " + absName + ", exception call stack follows:");
                            // An archive that will not open is reported and skipped. The rest of
                            // the directory is still searched.
                            ex.printStackTrace();
                        }
                    }
                }
            }                    
            
            zips = new ZipFile[tmpzips.size()];
            tmpzips.copyInto(zips);
    
            zipNames = new String[tmpZipNames.size()];
            tmpZipNames.copyInto(zipNames);
        }
    }
    /**
     * Delegates in array order and lets every locator append to the same hits vector.
     */
    private static class CompositeClassFileLocator extends ClassFileLocator
    {
        private ClassFileLocator[] locators;
        private CompositeClassFileLocator (ClassFileLocator[] locators)
        {
            this.locators = locators;
        }
        public void find (File dir, String resourceName, Vector hits)
        {
            for (int i = 0; i < locators.length; i++)
                locators[i].find(dir, resourceName, hits);        
        }
        
        public void dispose ()
        {
            for (int i = 0; i < locators.length; i++)
                locators[i].dispose();                    
        }
    }
    
    /**
     * Synchronized because of the shared static buffer. ClassInfo receives the whole buffer, which
     * may be longer than size when an earlier class was bigger. Returns null if reading or parsing
     * fails, and always closes the stream.
     */
    private static synchronized ClassInfo getClassInfo (InputStream inStream, int size)
    {
        ClassInfo classInfo = null;
        if (buf == null || buf.length < size) 
            buf = new byte[size];
            
        try
        {
            InputStreamUtil.read(inStream, buf, size);
            classInfo = new ClassInfo(buf);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally 
        {
            try { inStream.close(); } catch (Exception ex) { }
        }
        
        return classInfo;  
    }    

    /**
     * Extracts the package name from the given class data.  The array length
     * will be the same size as the stream.
     */     
    private static String getPackageFromClassBytes (InputStream inStream, int size)
    {
        return getClassInfo(inStream, size).getPackageName();
    }
    
    /**
     * "java/lang/Object.class" gives "java.lang" and "Object.class" gives "". Both separators are
     * accepted. The name must contain a '.'.
     */
    private static String getPackageFromFileName (String filename)
    {
        // Get package name, assuming the package name corresponds to the directory structure
        String result = filename.substring(0, filename.lastIndexOf('.')).replace('/', '.').replace('\\', '.');
                    if (result.indexOf('.') >= 0)
                        result = result.substring(0, result.lastIndexOf('.'));
        else
            result = "";
        
        return result;
    }
    
}
