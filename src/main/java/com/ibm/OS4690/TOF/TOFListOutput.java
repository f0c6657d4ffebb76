/*
 * Collects archive and directory entries in memory and writes them to a text listing file when the
 * output is closed. The constructor resolves the preload entry classes by reflection, opens the
 * output and writes a header line. Each addEntry call records an entry under its container,
 * keeping only the first entry seen for any given name. Close then walks the groups, builds a
 * preload entry object for each record through the reflected constructors, and prints its toString
 * form between two timing lines; all addEntry calls must come before close, because close ends the
 * stream.
 */
package com.ibm.OS4690.TOF;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

public class TOFListOutput 
    implements TOFOutput
{
    private File file;

    private PrintStream out;

    /**
     * Maps each container File to a Hashtable of that container's ListEntry records, keyed by
     * entry name; close walks this map to write the listing.
     */
    private Hashtable container2entries = new Hashtable(20);

    /**
     * Holds every accepted entry name, whatever its container, so a name is rejected as a
     * duplicate across all containers and contains can answer by name alone.
     */
    private Hashtable allEntries = new Hashtable(1000);

    /**
     * Set when the output opens; close resets it so that the second timing line measures only the
     * writing phase.
     */
    private long startTime;

    /**
     * Keeps only what addEntry receives about one entry until close turns it into a preload
     * object; the entry data itself is never stored.
     */
    static class ListEntry {
        public String name;

        public long timestamp;

        public long length;

        public ListEntry( String name, long timestamp, long length ) {
            this.name = name;
            this.timestamp = timestamp;
            this.length = length;
        }
    }

    private final String name_PldArchiveEntry =
        "com.ibm.OS4690.cfg4690.preload.PldArchiveEntry";

    private final String name_PldArchiveEntry_Archive =
        "com.ibm.OS4690.cfg4690.preload.PldArchiveEntry$Archive";

    private Class c_PldArchiveEntry;

    private Class c_PldArchiveEntry_Archive;

    /**
     * Takes (archive, String, String, long, long); close passes null as the archive for directory
     * files and null as the third argument for archive members.
     */
    private Constructor ct_PldArchiveEntry;

    private Constructor ct_PldArchiveEntry_Archive;

    public TOFListOutput( File file )
        throws IOException
    {
        this.file = file;

        // Resolving the classes and constructors before the FileOutputStream is opened means a
        // missing class fails construction before any output file is created.
        try {
            c_PldArchiveEntry = Class.forName( name_PldArchiveEntry );
            c_PldArchiveEntry_Archive =
                Class.forName( name_PldArchiveEntry_Archive );

            ct_PldArchiveEntry =
                c_PldArchiveEntry.getConstructor( new Class[] {
                    c_PldArchiveEntry_Archive, String.class, String.class,
                    long.class, long.class } );

            ct_PldArchiveEntry_Archive =
                c_PldArchiveEntry_Archive.getConstructor( new Class[] {
                    String.class, long.class, long.class } );
        }
        catch( ClassNotFoundException t ) {
            throw new IOException(
                "Unable to locate preload related classes. Is cfg4690.zip in your classpath?" );
        }
        catch( NoSuchMethodException t ) {
            throw new IOException(
                "Internal error locating preload constructors: " + t );
        }

        // Output is buffered in 4096-byte blocks, so the listing is only reliably on disk once
        // close has run.
        out = new PrintStream( new BufferedOutputStream(
            new FileOutputStream( file ), 4096 ) );

        startTime = System.currentTimeMillis();
        out.println( "# Created by TOFCreate at " + new Date( startTime ) );
    }

    /**
     * Returns true when the entry is recorded and false when its name was already seen; the stream
     * is closed in both cases, and only the given timestamp and length are kept.
     */
    public boolean addEntry( File container, String entryName,
        InputStream data, long timestamp, long length )
        throws IOException
    {
        // Because each InputStream needs to be closed after it is used, 
        // we do that here.
        data.close();

        // ZipFile entries can be duplicates, we push on... So
        // silently drop the duplicates on entry.
        if( allEntries.containsKey( entryName ) ) {
            // For example, if "a/b.properties" appears in two zips, the second call returns false
            // and only the first zip's copy is listed.
            return false;
        }

        Hashtable files = (Hashtable) container2entries.get( container );

        // The first entry from a container creates that container's group, sized for 200 entries
        // before it grows.
        if( files == null ) {
            files = new Hashtable( 200 );
            container2entries.put( container, files );
        }

        ListEntry entry = new ListEntry( entryName, timestamp, length );
        files.put( entryName, entry );
        allEntries.put( entryName, entry );

        return true;
    }

    /**
     * A single iclose call throws at most one of the three reflection exceptions, and close
     * rethrows it as an IOException whose message names it.
     */
    public void close()
        throws IOException
    {
        InstantiationException t0 = null;
        IllegalAccessException t1 = null;
        InvocationTargetException t2 = null;

        try {
            iclose();
        }
        catch( InstantiationException t ) {
            t0 = t;
        }
        catch( IllegalAccessException t ) {
            t1 = t;
        }
        catch( InvocationTargetException t ) {
            t2 = t;
        }

        if( t0 != null || t1 != null || t2 != null ) {
            throw new IOException(
                "Internal error creating preload objects: "
                + ( t0 != null ? t0 : ( t1 != null ? t1 : t2 ) ) );
        }
    }

    /**
     * Both containers and entries come out in Hashtable enumeration order, so the listing order
     * need not match the order of the addEntry calls.
     */
    private void iclose()
        throws IOException, InstantiationException, InvocationTargetException, IllegalAccessException
    {
        Enumeration keys = container2entries.keys();
        Object obj;
        Object entryObj;
        Enumeration entries;
        ListEntry entry;
        File file;
        long endTime = System.currentTimeMillis();

        out.println( "# Scan complete, " + ( endTime - startTime ) + " ms. elapsed" );
        // Moves the start time forward so the final timing line counts only the time spent
        // building and printing objects.
        startTime = endTime;
        
        while( keys.hasMoreElements() ) {
            file = (File) keys.nextElement();
            entries = ( (Hashtable) container2entries.get( file ) ).elements();

            // A container that is a regular file is treated as an archive: one archive object
            // carries its canonical path, last-modified time and size, and each member is printed
            // against it by entry name.
            if( file.isFile() ) {
                obj = ct_PldArchiveEntry_Archive.newInstance( new Object[] {
                    file.getCanonicalPath(), new Long( file.lastModified() ),
                    new Long( file.length() ) } );

                while( entries.hasMoreElements() ) {
                    entry = (ListEntry) entries.nextElement();

                    entryObj =
                        ct_PldArchiveEntry.newInstance( new Object[] {
                            obj, entry.name, null,
                            new Long( entry.timestamp ),
                            new Long( entry.length ) } );

                    out.println( entryObj.toString() );
                }
            }
            else {
                // Any other container is treated as a directory: each entry becomes a standalone
                // object with no archive, whose path is the canonical form of the directory joined
                // with the entry name, and the entry name goes in as the third argument.
                while( entries.hasMoreElements() ) {
                    entry = (ListEntry) entries.nextElement();

                    obj =
                        ct_PldArchiveEntry.newInstance( new Object[] {
                            null, new File( file, entry.name ).getCanonicalPath(), 
                            entry.name, new Long( entry.timestamp ),
                            new Long( entry.length ) } );

                    out.println( obj.toString() );
                }
            }
        }
        endTime = System.currentTimeMillis();
        out.println( "# Output complete, " + ( endTime - startTime ) + " ms. elapsed" );

        out.close();
    }

    public File getFile()
    {
        return file;
    }

    /**
     * Matches by entry name across all containers, the same key that addEntry uses to detect
     * duplicates.
     */
    public boolean contains( String itemName )
    {
        return allEntries.containsKey( itemName );
    }

}
