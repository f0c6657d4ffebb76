package com.lanretro.itools.javax.swing;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * DateMaskResourceLoader loads the resource bundle required to support
 * this package.  DateMaskResourceLoader is a singleton; resources are loaded once.
 */
public final class DateMaskResourceLoader
{
  /**
   * Created lazily by getInstance and kept for the life of the class, so the bundle is looked up
   * at most once.
   */
  private static DateMaskResourceLoader instance = null;

  private ResourceBundle bundle; // immutable application resources

  /**
   * Creates an instance of DateMaskResourceLoader and loads the resource bundle.
   * This constructor is private to enforce that an instance of this class is
   * not created directly (ie, use getInstance() to create and retrieve the 
   * singleton).  If the bundle can't be loaded, an error is printed and the
   * bundle stays null.
   */
  private DateMaskResourceLoader() {
    // A missing bundle is only reported on System.err and never retried; getBundle then keeps
    // returning null, so callers must check.
    try {
      bundle = ResourceBundle.getBundle("com.lanretro.itools.javax.swing.DateMaskResourceBundle");
    } catch(MissingResourceException ex) {
      System.err.println("Could not load [com.lanretro.itools.javax.swing.DateMaskResourceBundle]\n" + ex);
    } /* end try */
  } /* end DateMaskResourceLoader() */

  /**
   * Get the bundle.
   * @return the resource bundle for this package.
   */
  public ResourceBundle getBundle() {
    return bundle;
  } /* end getBundle() */

  /**
   * Get the single instance of this class.  This method is part of the singleton
   * paradigm this bean implements.
   * @return the singleton instance of this class.
   */
  public static synchronized DateMaskResourceLoader getInstance() {
    // getInstance is synchronized, so concurrent first calls still create a single loader.
    if (instance == null) {
      instance = new DateMaskResourceLoader();
    } /* end if */
    return instance;
  } /* end getInstance() */

  /**
   * Used only for debugging this class.  Retrieves the
   * resource bundle from DateMaskResourceLoader.
   */
  public static void main(String[] args) {
    // Creating the loader is enough to print the load error when the bundle is missing; the
    // returned bundle is not used further.
    DateMaskResourceLoader loader = DateMaskResourceLoader.getInstance();

    ResourceBundle rb = loader.getBundle();

  } /* end main() */
  
} /* end DateMaskResourceLoader */

// eof
