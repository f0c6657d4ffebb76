package com.lanretro.itools.lang;

import java.io.File;
import java.io.Serializable;

/**
 * <p>This class represents a Java name. A Java name consists of three parts:
 * a package name, a class name and an optional file extension.</p>
 */
public class JavaName implements Serializable
{
  // Attributes
  // ----------

  /**
   * The file extension name.
   * @serial
   */
  protected String extension;

  /**
   * The class name part.
   * @serial
   */
  protected String name;

  /**
   * The package name part.
   * @serial
   */
  protected String packageName;
  
  // Building
  // --------

  /**
   * <p>Class constructor</p>
   * <p>Instanciates a new JavaName from a class path where each name
   * component is separated by slashes (/): <code>com/foo/ClassName.java</code>
   * </p>
   * @param aPath a path
   * @exception NotJavaNameException thrown if the path is not
   * a valid Java name
   */
  public JavaName(String aPath) throws NotJavaNameException
  {
    // Normalizing is on unless the caller asks otherwise.
    this(aPath, true);
  }

  /**
   * <p>Class constructor</p>
   * <p>Constructs a new JavaName from a class path where each name
   * component is separated by slashes (/).</p>
   * @param aPath a path
   * @param normalize if true, file separators in the class name part
   * are replaced by slashes
   * @exception NotJavaNameException thrown if the path is not
   * a valid Java name
   */
  public JavaName(String aPath, boolean normalize) throws NotJavaNameException
  {
    super();
    validateName(aPath, normalize);
  }

  /**
   * Returns true if the object passed is a JavaName or a String and has the
   * same full name as the receiver.
   * @param anObject an object to compare to
   * @return true if this JavaName is equal to anObject
   * @see JavaName#getFullName
   */
  public boolean equals(Object anObject)
  {
    String aPath;
    if (anObject instanceof JavaName)
    {
      aPath = ((JavaName)anObject).getFullName();
    }
    else if (anObject instanceof String)
    {
      aPath = (String)anObject;
    }
    else
    {
      return false;
    }
    // Equality and hashCode both rest on the full name, so a JavaName also equals the matching
    // path String.
    return aPath.equals(getFullName());
  }

  /**
   * <p>Returns the <i>extension</i> property value of the receiver or null.</p>
   * @return the file extension
   */
  public String getExtension()
  {
    return extension;
  }

  /**
   * <p>Returns the concatenation of the package and class names part.</p>
   * @return the full JavaName (package + class + extension)
   * @see JavaName#getPackage
   * @see JavaName#getName
   * @see JavaName#getExtension
   */
  public String getFullName()
  {
    // The root package yields the bare name, so "Foo.java" comes back exactly as it was given.
    if (packageName.equals("/"))
    {
      // Root package
      if (extension == null)
      {
        // No extension
        return name;
      }
      else
      {
        // Put extension
        return new StringBuffer(String.valueOf(name)).append('.').append(extension).toString();
      }
    }
    if (extension == null)
    {
      // No extension
      return new StringBuffer(packageName).append('/').append(name).toString();
    }
    else
    {
      // Put extension
      return new StringBuffer(packageName)
          .append('/').append(name)
          .append('.').append(extension).toString();
    }
  }

  /**
   * <p>Returns the <i>name</i> property value of the receiver.</p>
   * @return the class name part
   */
  public String getName()
  {
    return name;
  }

  /**
   * <p>Returns the part of the specified path between the given indexes,
   * with platform file separators replaced by slashes (/).</p>
   * @param aJavaCode a path
   * @param begin index of the beginning of the part
   * @param end index of the end of the part
   * @return the name part
   */
  protected String getNamePart(String aJavaCode, int begin, int end)
  {
    // end is exclusive, as in String.substring.
    return aJavaCode.substring(begin, end).replace(File.separatorChar, '/');
  }
	
  /**
   * <p>Returns the <i>package</i> property value of the receiver or null.</p>
   * @return the package name
   */
  public String getPackage()
  {
    return packageName;
  }

  /**
   * <p>Returns a hash code value for the receiver.</p>
   * @return a int indicating the receiver hash code
   * @see Object#hashCode
   */
  public int hashCode()
  {
    // The setters change this value, so a JavaName must not be changed while it sits in a hashed
    // collection.
    return getFullName().hashCode();
  }

  /**
   * <p>Defines the <i>extension</i> property value of the receiver.</p>
   * @param anExtension the file extension
   * @see JavaName#getExtension
   */
  public void setExtension(String anExtension)
  {
    extension = anExtension;
  }

  /**
   * <p>Defines the <i>name</i> property value of the receiver.</p>
   * @param aName the class name part
   * @see JavaName#getName
   */
  public void setName(String aName)
  {
    name = aName;
  }

  /**
   * <p>Defines the <i>package</i> property value of the receiver.</p>
   * @param aPackage the package name part
   * @see JavaName#getPackage
   */
  public void setPackage(String aPackage)
  {
    packageName = aPackage;
  }

  /**
   * Validates the specified path.
   * @param aPath a path
   * @param normalize indicates if the path should be made platform-independant
   * @exception NotJavaNameException thrown if the specified path is not a
   * valid Java name
   */
  protected void validateName(String aPath, boolean normalize) 
      throws NotJavaNameException
  {
    // The split is at the last slash, so the name part never holds a slash. A path whose last
    // slash is its first character, such as "/Foo", is rejected. For "com/foo/ClassName.java" the
    // parts are "com/foo", "ClassName" and "java".
    int packageStart = aPath.lastIndexOf('/');
    if (packageStart == 0)
    {
      throw new NotJavaNameException(aPath);
    }
    if (packageStart == -1)
    {
      // With no slash the package is the root marker "/", which getFullName leaves out again.
      packageName = "/";
    }
    else if (packageStart > 0)
    {
      // The package part is always converted to slashes, whatever normalize says.
      packageName = getNamePart(aPath, 0, packageStart);
    }
    int extensionBegin = (aPath.lastIndexOf('.') > packageStart) ? aPath.lastIndexOf('.') : -1;
    // The extension starts after the last dot. "Foo" has no extension and "Foo." has an empty one.
    // An empty path gives an empty name in the root package.
    int nameEnd = (extensionBegin < 0) ? aPath.length() : extensionBegin;
    // Only the name part obeys normalize. With it, a platform separator left in the name, such as
    // a backslash on Windows, becomes a slash.
    name = (normalize) ? getNamePart(aPath, packageStart + 1, nameEnd) 
                       : aPath.substring(packageStart + 1, nameEnd);
    if (extensionBegin >= 0)
    {
      extension = aPath.substring(extensionBegin + 1);
    }
  }
}
