/*
 * Finds a font properties file through FontPropertiesLocator, loads it into this table and
 * remembers the file read. fontFileKeys enumerates only keys beginning with "filename.", looking
 * one matching key ahead so that hasMoreElements is just a null test.
 */
package com.ibm.OS4690.TOF;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
* Understands an IBM JVM font.properties file
*/
public class FontProperties extends Properties
{
  private File file;
  private boolean debug= false;

  public FontProperties(String filename) throws IOException
  {
    debug= false;

    // A null name starts the locale-based search instead of naming a file.
    this.file= (new FontPropertiesLocator(filename)).findFile();

    BufferedInputStream in= new BufferedInputStream(new FileInputStream(this.file));
    try
    {
      load(in);
    }
    finally
    {
      in.close();
    }
  }

  public File getFile()
  {
    return this.file;
  }

  public Enumeration fontFileKeys()
  {
    return new FontFileKeysEnumeration();
  }

  private class FontFileKeysEnumeration implements Enumeration
  {
    private Enumeration elements;
    private Object nextElement;

    public FontFileKeysEnumeration()
    {
      this.elements= FontProperties.this.keys();
      // Looking ahead at construction makes hasMoreElements false at once when no key matches.
      nextElement_lookAhead();
    }

    public boolean hasMoreElements()
    {
      return (this.nextElement != null);
    }

    public Object nextElement()
    {
      Object o= nextElement;
      // After the last key, further calls return null instead of throwing.
      if (hasMoreElements()) nextElement_lookAhead();
      return o;
    }

    private void nextElement_lookAhead()
    {
      String key;
      String theKey= null;
      while (this.elements.hasMoreElements())
      {
        key= (String) this.elements.nextElement();
        if (key.startsWith("filename."))
        {
          theKey= key;
          break;
        }
      }
      this.nextElement= theKey;
    }
  }
}
