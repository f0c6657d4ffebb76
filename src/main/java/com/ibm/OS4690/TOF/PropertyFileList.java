package com.ibm.OS4690.TOF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;

/**
   <p>The PropertyFileList class is used to manage a list of all 
   property files located in a directory.

   <p>Properties are first identify by name. Those properties with
   description are considered valid properties. If no description but 
   with a property name, those property is considered invalid and 
   shall not be included in the list. All valid and invalid properties 
   are counted.
*/

public final class PropertyFileList implements TOFConfigConst, PropertyFileConst {

  /**
   * thePropFiles and thePropDesc are parallel lists: entry i of one always belongs with entry i of
   * the other, so every add, remove and set must change both at the same index.
   */
  private Vector   thePropFiles, thePropDesc;           // Property name/Desc list

  private String   theCurrentPath;                      // Path name
  
  /**
   * Both counts describe the last refresh() only. removeEntry and setNewName leave them unchanged.
   */
  private int      theValidFileCount, theTotalFileCount;// File list stats

  public PropertyFileList
  ( String s_NewDirPath )
  {
    theValidFileCount     = 0;
    theTotalFileCount     =0;
    // Each list starts with room for 8 entries and grows by 8 at a time.
    thePropFiles          = new Vector(8,8);
    thePropDesc           = new Vector(8,8);              // create new objects here
    theCurrentPath        = s_NewDirPath;
    // The directory is scanned right away, so the lists are filled as soon as the object exists.
    refresh();
  }

  public void refresh                                   // fresh the list on disk
  ()
  {
    // Clear both lists and the valid count first, so that calling refresh again does not add
    // duplicate entries.
    thePropFiles.removeAllElements();                       // clear our storage
    thePropDesc.removeAllElements();
    theValidFileCount = 0;
   
    File currentFileList = new File(theCurrentPath);        // get directory
    // File.list returns null when the path is not a readable directory.
    String files[] = currentFileList.list(new ExtensionFilter(".pro"));
    // A null result counts as zero files, so the loop below does not run.
    if ( files==null )                                      // any property files?
      theTotalFileCount = 0;
    else
      theTotalFileCount = files.length;

    int i;
    for ( i = 0; i < theTotalFileCount; i++ )              // loop through it
    {  
      // Only files with a description are kept. The rest count toward the total but are not added
      // to either list.
      String theDesc = getFileDesc(theCurrentPath + "/" +files[i]);
      if ( theDesc != null )                                // if valid property
      {
        // Drop the last four characters, the ".pro" extension, so "store1.pro" is stored as
        // "store1".
        thePropFiles.addElement(files[i].substring( 0, files[i].length()-4));
        thePropDesc.addElement( theDesc );                  // add property files/description
        theValidFileCount++;
      }
    }   
  }

  public int getTotalFiles                              // return total files
  ()
  {
    return theTotalFileCount;
  }

  public int getValidFiles                              // return valid files
  ()
  {
    return theValidFileCount;
  }

  /**
   * Reads only the first line of the file. Returns the text after PROPERTYFILE_DESC, or null if
   * the file cannot be opened or read, is empty, or its first line lacks the marker.
   */
  private String getFileDesc                            // retrieve Description field
  ( String fileinfo )
  {
    String      line = null;
    FileReader  in = null;
    BufferedReader reader = null;
    int         fieldlen = 0;

    try // open Property file
    {
      in       = new FileReader(fileinfo);
      reader   = new BufferedReader(in);
    }
    catch( Exception e ) // file does not exist, ignore it
    {
      return null;
    }

    try // read the first line
    {
      line       = reader.readLine();
      reader.close ();
      in.close  ();
    }
    catch( Exception e ) // bad file, ignore it
    {
      try { reader.close (); } catch( Exception e2 ) {}
      return null;
    }

    if ( line == null )                                     // empty file, ignore it
      return null;

    // fieldlen holds the position of the marker, not a length. The description starts just after
    // the marker.
    fieldlen = line.indexOf( PROPERTYFILE_DESC );
    if ( fieldlen < 0 )
    {
      return null ;
    }

    // If the marker ends the line, this returns an empty string, and that file still counts as
    // valid.
    return line.substring( fieldlen + PROPERTYFILE_DESC.length() );
  }

  /**
   * The comparison ignores case and uses the names without their extension. Only files listed as
   * valid are checked.
   */
  public boolean isDuplicateName                        // duplicate name?
  ( String name )
  {
    int i;
    for ( i=0; i < thePropFiles.size(); i++ )
      if (((String)thePropFiles.elementAt(i)).equalsIgnoreCase( name ) )
        return true;
    return false;
  }
  
  public void displayFileList                           // display formatted list of properties
  ( DefaultListModel listBox )
  {
    listBox.removeAllElements();                            // insert into list box
    for (int i = 0; i < thePropFiles.size(); i++ )
      listBox.addElement(thePropFiles.elementAt(i)+ " - "+thePropDesc.elementAt(i));
  }

  /**
   * The custom label takes list box index 0, so list box index n matches entry n-1 of these lists.
   */
  public void displayCustomFileList
  ( DefaultListModel listBox,
    String customLabel )
  {
    listBox.removeAllElements();                            // insert into list box
    listBox.addElement(customLabel);                        // selected by user

    for (int i = 0; i < thePropFiles.size(); i++ )
      listBox.addElement(thePropFiles.elementAt(i)+ " - "+thePropDesc.elementAt(i));
  }


  /**
   * Shows accepted/rejected counts, where rejected is total minus valid: 5 files with 3 valid give
   * "3/2".
   */
  public void displayFileListStats                      // load statistics
  (JLabel labelinfo )
  {
    if ( theTotalFileCount > 0 )
      labelinfo.setText( TOF_PROFMSG + String.valueOf(theValidFileCount) + "/" +
                         String.valueOf(theTotalFileCount - theValidFileCount));
    else
      labelinfo.setText( TOF_NOPROFMSG );
  }

  /**
   * An index outside the list gives null instead of an exception.
   */
  public String getPropertyName                         // return property name
  ( int index )
  {
    if ( index < 0 )
      return null;
    if (index >= thePropFiles.size() )
      return null;
    return (String) thePropFiles.elementAt( index );
  }

  /**
   * Removes the entry from memory only, not the file on disk. The list box is redrawn without a
   * custom label.
   */
  public void removeEntry
  ( int index,  DefaultListModel listbox )
  {
    if ( index < 0 )
      return;
    if (index >= thePropFiles.size() )
      return;
    thePropFiles.removeElementAt( index );
    thePropDesc.removeElementAt( index );
    displayFileList (listbox);
  }

  public String getPropertyDesc                         // return property desc
  ( int index )
  {
    if ( index < 0 )
      return null;
    if (index >= thePropDesc.size() )
      return null;
    return (String) thePropDesc.elementAt( index);
  }


  /**
   * Replaces the entry in memory only. Nothing on disk is renamed, and the name is not checked for
   * duplicates.
   */
  public void setNewName
  ( int index, 
    String name,
    String desc )
  {
    if ( index < 0 )
      return;
    if (index >= thePropFiles.size() )
      return;
    thePropFiles.setElementAt( name, index );
    thePropDesc.setElementAt( desc, index );
  }

  public String getPath                                 // return the directory path
  ()
  {
    return theCurrentPath;
  }


  /**
    Deletes a property file of the given name and associated files.
    @param commandName   the name of the property file to delete
    @exception TOFConfigException
  */
  public void delete
  (String commandName)
    throws TOFConfigException
  {
      // commandName is the property name without its extension. Each file in the set shares this
      // base path.
      String pathName = theCurrentPath + "/" + commandName;         // directory here
      File toDelete;
   
      // The .pro file must exist and be deleted. If it cannot be, code 77 is thrown and no other
      // file is touched.
      toDelete = new File ( pathName + ".pro" );
      if ( !toDelete.delete() )
          throw new TOFConfigException(ERR_DEL_MAIN);

      // The other files are optional and are skipped when absent. A failed delete throws codes 78
      // to 83 in this order and stops, leaving the later files in place.
      toDelete = new File ( pathName + ".rci" );
      if (( toDelete.exists() ) && (!toDelete.delete()) )
          throw new TOFConfigException(ERR_DEL_RCL);

      toDelete = new File ( pathName + ".rco" );
      if (( toDelete.exists() ) && (!toDelete.delete()) )
          throw new TOFConfigException(ERR_DEL_RCO);
   
      toDelete = new File ( pathName + ".dui" );
      if (( toDelete.exists() ) && (!toDelete.delete()) )
          throw new TOFConfigException(ERR_DEL_DEPINCL);

      toDelete = new File ( pathName + ".dux" );
      if (( toDelete.exists() ) && (!toDelete.delete()) )
          throw new TOFConfigException(ERR_DEL_DEPEXCL);

      toDelete = new File ( pathName + ".duj" );
      if (( toDelete.exists() ) && (!toDelete.delete()) )
          throw new TOFConfigException(ERR_DEL_DEPJAR);

      toDelete = new File ( pathName + ".duo" );
      if (( toDelete.exists() ) && (!toDelete.delete()) )
          throw new TOFConfigException(ERR_DEL_DEPOUT);
  }

  /**
   * Loaded when the class is initialised. If the bundle is missing, getBundle throws, and the
   * class fails to initialise.
   */
  static ResourceBundle propertyFileListBundle = ResourceBundle.getBundle("com.ibm.OS4690.TOF.PropertyFileListBundle");
}
