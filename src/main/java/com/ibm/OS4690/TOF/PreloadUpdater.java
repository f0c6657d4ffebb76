package com.ibm.OS4690.TOF;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class provides functionality to add and remove files from an `adxtrm?f.dat'
 * file.  An `adxtrm?f.dat' file lists files to be preloaded into the X or Y drive of
 * the POS terminal.
 * @argument ramDrive Drive to which the file list refers to; must be one of {X_DRIVE, Y_DRIVE}
 * @argument file File class for the `adxtrm?f.dat' file.
 * @see #X_DRIVE
 * @see #Y_DRIVE
 */
public class PreloadUpdater
{
/** The specified the option applies to the X drive preload list. */
   public static final int X_DRIVE = 1;
/** The specified the option applies to the Y drive preload list. */
   public static final int Y_DRIVE = 2;

/** The list of preload entries. */
   private Vector preloadEntries;
/** The filename of the `adxtrm?f.dat' file. */
   private String filename;

/**
 * Constructs a PreloadUpdater using the given ram drive and a default file;
 * e.g. constructing a new PreloadUpdater( PreloadUpdater.X_DRIVE ) creates
 * a PreloadUpdater that refers to C:\adx_idt1\adxtrmxf.dat as its file
 */
   public PreloadUpdater (int ramDrive)
   {
// The file is constructed in the following format:
//      C:\adx_idt1\adxtrm?f.dat
//      ^ ^       ^ ^     ^
//      | |       | |     |
// drive| |subdir | |sub- |
//      | |       | |dir  |
//      | |       | |     |
//      |        separator
//     separator         |
//                       |
//                  Note: the directory separator is the platform's File.separatorChar and is
// used between every part of the path.
// adxtrm?f.dat is the name of the preload list file, where ? is either `x' or `y'
// indicating the respective preload list (see comment in javadoc)

      char dirSeparator = File.separatorChar;
      // Any value other than X_DRIVE or Y_DRIVE throws, so a constructed instance always has a
      // filename.
      switch (ramDrive)
      {
         case X_DRIVE:
            filename = "c:" + dirSeparator + "adx_idt1" + dirSeparator + "adxtrmxf.dat";
            break;

         case Y_DRIVE:
            filename = "c:" + dirSeparator + "adx_idt1" + dirSeparator + "adxtrmyf.dat";
            break;

         default:
            throw new IllegalArgumentException( "Invalid RAM drive specification: " + ramDrive );
      }
   }

/**
 * Constructs a PreloadUpdater using a user defined file
 */
   public PreloadUpdater (File file)
   {
      try
      {
         // Entries are compared by canonical path, so the list file's own name is kept canonical
         // too. If that fails, the absolute path is used instead.
         filename = file.getCanonicalPath();
      }
      catch (IOException ioe)
      {
         filename = file.getAbsolutePath();
      }
   }

/**
 * Checks the PreloadUpdater's file exists
 */
   public boolean exists ()
   {
      File file = new File( filename );
      return file.exists();
   }

/**
 * Loads in the file
 */
   public void load ()
          throws IOException
   {
      load( filename );
   }

/**
 * Saves the file
 */
   public void save ()
          throws IOException
   {
      save( filename );
   }

/**
 * Adds all the files in the files list to the preload list.
 * <code>null</code> can be specified for comments, which will create comments of `!'.
 * @exception IllegalStateException is thrown if the file hasn't been loaded.
 */
   public boolean addFiles ( File[] files, String options, String[] comments, String eol )
   {
      String comment;

      boolean added = false;
      // preloadEntries stays null until load() runs. That is how an unloaded updater is detected.
      if (preloadEntries == null)
         throw new IllegalStateException( "PreloadUpdater hasn't been loaded" );

      for (int i=0; i < files.length; i++)
      {
         boolean isPresent = false;

         // convert relative paths to absolute so that "C:\TOF\a" equals "C:\TOF\.\a"
         File file;
         try
         {
            // If canonicalization fails, the path is kept as given. It may then fail to match an
            // entry read from the file even when both name the same file.
            file = new File( files[i].getCanonicalPath() );
         }
         catch (IOException ioe)
         {
            file = files[i];
         }

         // see if the file is already in this preload list
         for (int j=0; j < preloadEntries.size(); j++)
         {
            // Comment-only lines hold a null file, and File.equals(null) is false, so they never
            // count as a match. A file listed twice in the files array is added once, because the
            // second copy matches the entry just added.
            if (file.equals( ((PreloadEntry)preloadEntries.elementAt( j )).getFile() ))
            {
               isPresent = true;
               break;
            }
         }

         if (!isPresent)
         {
            // When comments is non-null, it must have at least files.length elements. Each element
            // must be non-blank after trim, or charAt(0) throws StringIndexOutOfBoundsException.
            if (comments == null)
               comment = "! ";
            else
            {
               // make sure the comment starts with either `!' or `*'
               comment = comments[i].trim();
               if (comment.charAt( 0 ) != '!' && comment.charAt(0) != '*')
                  comment = "! " + comment;
            }
            // eol is stored inside the entry's line. save() then adds println's own line separator
            // after it.
            comment = comment + eol;

            // add the file
            preloadEntries.addElement( new PreloadEntry( files[i], options, comment ) );
            added = true;
         }
      }

      // True only when at least one new entry was appended. It is false for an empty files array.
      return( added );
   }

/**
 * Removes from the preload list all entries containing the string `comment'
 * whose file is not in the files list
 */
   public boolean removeFilesNotInList (File[] files, String comment)
   {
      return( removeFiles( files, comment, false ) );
   }

/**
 * Removes from the preload list all entries containing the string `comment'
 * whose file is in the files list
 */
   public boolean removeFiles (File[] files, String comment)
   {
      return( removeFiles( files, comment, true ) );
   }

/**
 * Removes entries containing the given comment from the preload list. If shouldDelete is true,
 * entries whose file is in the files list are removed; otherwise entries whose file is not in
 * the files list are removed.
 * @exception IllegalStateException is thrown if the file hasn't been loaded.
*/
   private boolean removeFiles ( File[] files, String comment, boolean shouldDelete )
   {
      boolean removed = false;
      if (preloadEntries == null)
         throw new IllegalStateException( "PreloadUpdater hasn't been loaded" );

      for (int i=0; i < preloadEntries.size(); i++)
      {
         PreloadEntry entry = (PreloadEntry)preloadEntries.elementAt( i );

         // This is a substring match, so an empty comment string matches every entry. An entry
         // with a null file never matches a file. So removeFilesNotInList drops any pure comment
         // line that contains the string, and removeFiles never does.
         if (entry.getComment().indexOf( comment ) > -1)
         {
            // look for this preload file in the list of files
            boolean found = false;
            for (int j=0; j < files.length; j++)
            {
               // make sure we compare using canonical paths
               File file;
               try
               {
                  file = new File( files[j].getCanonicalPath() );
               }
               catch (IOException ioe)
               {
                  file = files[j];
               }
               if (file.equals( entry.getFile() ))
               {
                  found = true;
                  break;
               }
            }

            // remove the entry when its presence in the list matches shouldDelete
            if (found == shouldDelete)
            {
               preloadEntries.removeElementAt( i );
               removed = true;
               // Removal shifts later entries down by one. Stepping back keeps the next entry from
               // being skipped.
               i--;
            }
         }
      }

      return( removed );
   }

/**
 * Loads the file
 * @exception java.io.IOException thrown when the file can not be opened
 */
   private void load (String filename)
           throws java.io.IOException
   {
      File file = new File( filename );
      preloadEntries = new Vector();

      // A missing list is not written here. Only the directory is created, and the file itself
      // first appears on save().
      if (!file.exists())
      {
         System.err.println( "Warning! Cannot find preload list file: " + file.getAbsolutePath() + ", creating file." );
         File directory = new File( (new File( file.getAbsolutePath() )).getParent() );
         if (!( directory.exists() || directory.mkdirs() ))
         {
            throw new IOException( "Failed to create " + directory.getAbsolutePath() );
         }
         // Every header line starts with '!', so each parses as a comment-only entry with a null
         // file.
         preloadEntries.addElement( new PreloadEntry( "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" ) );
         preloadEntries.addElement( new PreloadEntry( "! This file was created by TOFCreate. It is used to specify files    !" ) );
         preloadEntries.addElement( new PreloadEntry( "!       that are to be preloaded into the terminal RAM disk.         !" ) );
         preloadEntries.addElement( new PreloadEntry( "!                                                                    !" ) );
         preloadEntries.addElement( new PreloadEntry( "! Note: For information on RAM disk preload see the chapter entitled !" ) );
         preloadEntries.addElement( new PreloadEntry( "!       'Using Terminal RAM Disk Preload Utilities' in the           !" ) );
         preloadEntries.addElement( new PreloadEntry( "!       4690 Programmer's Guide.                                     !" ) );
         preloadEntries.addElement( new PreloadEntry( "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" ) );
      }
      else
      {
         // open the file and read in the entries
         BufferedReader reader = new BufferedReader ( new FileReader (file) );

         // read the lines into the list
         String line;
         // Each line is kept verbatim. Unchanged entries are written back exactly as read, apart
         // from the line terminator.
         while((line = reader.readLine()) != null)
         {
            preloadEntries.addElement( new PreloadEntry( line ) );
         }

         reader.close();
      }
   }

/**
 * Saves the file
 * @exception IllegalStateException is thrown if the file hasn't been loaded.
 * @exception java.io.IOException is thrown when the file can not be written to.
 */
   private void save (String filename)
           throws java.io.IOException
   {
      if (preloadEntries == null)
         throw new IllegalStateException( "PreloadUpdater hasn't been loaded" );

      // FileWriter truncates the file, and the whole list is rewritten in order.
      PrintWriter writer = new PrintWriter( new BufferedWriter( new FileWriter( filename ) ) );

      // write out each entry (handles new lines automatically)
      for (int i=0; i < preloadEntries.size(); i++)
         writer.println( ((PreloadEntry)preloadEntries.elementAt( i )).getLine() );

      writer.close();
      if (writer.checkError())
         throw new IOException( "Failed to write " + filename );
   }

/**
 * Class that stores the information on a particular preload entry in the file.
 */
   private class PreloadEntry
   {
/** The entire line of the preload file. */
      private String  line;
/** The file that this entry refers to. */
      private File    file;
/** Any options, such as JVMPRELOAD or ASYNC, that apply to this entry. */
      private String  options;
/** Any comments that accompany this line. */
      private String  comment;

/**
 * Constuctor that takes a line from the preload file and parses it so that file, comment
 * and options are set.
 */
      public PreloadEntry (String line)
      {
         // line is stored untouched. file, options and comment are derived from it and are used
         // only for matching.
         this.line = line;
         file = null;
         options = "";
         comment = "";

         int commentPos;

         String parseString = line.trim();

         // move the comment out of the parse string and into `comment'
         commentPos = parseString.indexOf('!');
         if (commentPos < 0)
            commentPos = parseString.length();
         if (parseString.indexOf('*') > -1)
         {
            commentPos = Math.min( parseString.indexOf('*'), commentPos );
         }
         if (commentPos < parseString.length())
         {
            comment = parseString.substring( commentPos );
            parseString = parseString.substring( 0, commentPos );
         }

         // take out the file
         StringTokenizer st = new StringTokenizer( parseString );

         if (st.hasMoreTokens())
         {
            String temp = st.nextToken();
            try
            {
               // Canonical here so it equals the canonical paths built in addFiles and
               // removeFiles.
               file = new File( (new File( temp )).getCanonicalPath() );
            }
            catch (IOException ioe)
            {
               file = new File( temp );
            }
         }

         // take out any options
         while (st.hasMoreTokens())
            options += st.nextToken() + ' ';
      }

/**
 * Constuctor that creates a line from the preload items
 */
      public PreloadEntry (File file, String options, String comment)
      {
         StringBuffer line = new StringBuffer();

         this.options = options;
         this.comment = comment;

         try
         {
            this.file = new File( file.getCanonicalPath() );
         }
         catch (IOException ioe)
         {
            this.file = file;
         }

         // The line is rebuilt from the canonical path, not the path as passed in.
         line.append( this.file.getAbsolutePath() );
         line.append( ' ' );
         line.append( options );
         line.append( ' ' );

         // line up the comments at column 45
         for (int i=line.length(); i < 45; i++)
            line.append( ' ' );

         line.append( comment );

         this.line = line.toString();
      }

/**
 * Returns the file of this preload entry
 */
      public File getFile ()
      {
         return( file );
      }

/**
 * Returns the options of this preload entry
 */
      public String getOptions ()
      {
         return( options );
      }

/**
 * Returns the comment of this preload entry
 */
      public String getComment ()
      {
         return( comment );
      }

/**
 * Returns the full line that this preload entry references
 */
      public String getLine ()
      {
         return( line );
      }
   }
}
