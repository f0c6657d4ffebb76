/*
 * Finds the font properties file: a given name must exist or FileNotFoundException is thrown,
 * while a null name starts a search of the ibm.jvm.fontproperties.dir directories and then the JRE
 * lib directory. The search tries the language and region name, then the language name, then plain
 * "font.properties", taking the first found.
 */
package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.FileNotFoundException;

public class FontPropertiesLocator
{
   private String userSpecifiedFilename;

   public FontPropertiesLocator(String userSpecifiedFilename)
   {
      this.userSpecifiedFilename = userSpecifiedFilename;
   }

   public File findFile() throws FileNotFoundException
   {
      if (userSpecifiedFilename != null)
      {
         // The trimmed name is kept in the field, so "  my.props " becomes "my.props".
         userSpecifiedFilename = userSpecifiedFilename.trim();
         File f = new File(userSpecifiedFilename);
         if (f.exists())
         {
            return f;
         }
         else {
            throw new FileNotFoundException(userSpecifiedFilename);
         }
      }
      //we need to check for the font.properties.ll_rr file
      //first region, then user locale, and then 'font.properties'


      String language = System.getProperty("user.language", "en");   //defaults to en (english)
      String region = System.getProperty("user.region");
      String fontFilePath = System.getProperty("ibm.jvm.fontproperties.dir", "");
      // Directories from the property come before the JRE lib directory, so they take priority.
      fontFilePath = fontFilePath + File.pathSeparator + FontPreloadManager.DIR_JRE_LIB;
      Path fontPath = new Path(fontFilePath);
      File properties = null;
      try
      {
         //check region first
         properties = fontPath.findFile("font.properties." + language + "_" + region);
      }
      catch(FileNotFoundException _e)
      {
         try
         {
            //check for locale second
            properties = fontPath.findFile("font.properties." + language);
         }
         catch(FileNotFoundException _e2)
         {
            //default to font.properties. 
            properties = fontPath.findFile("font.properties");
         }
      }

      // If none of the three names is found, the last FileNotFoundException propagates to the
      // caller.
      return properties;
   }
}
