package com.ibm.jikes.bmtk;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Message string support.  A class of utility methods can be used to read in
 * externalized versions of text presented to engineers and users.  Use of this
 * class supports internationalization.  For now, English will be used as the
 * default text unless the user chooses to override the defaults.
 */
public abstract class Messages {
    
    private final static boolean noMessages = false;

    private final static String LTB = "%B";

    /**
     * One table is shared by all callers. It is filled once when the class loads, and msgLoad can
     * later add keys or override them.
     */
    private final static Properties m;

    static {
         m = new Properties();
         if (m != null) {
 	   boolean tryLocator = true; // Fall back to searching the class path
           try {
               // Resolved through Messages' own loader: the class of m, a java.util class of the
               // java.base module, sees no resource of the class path.
               InputStream resourceAsStream = Messages.class.getResourceAsStream("/com/ibm/jikes/bmtk/jax.properties");
               if (resourceAsStream != null) {
                   // found it the easy way
                   DataInputStream dis = new DataInputStream(resourceAsStream);
                   try {
                       m.load(dis);
                   } finally {
                       dis.close();
                   }
                   tryLocator = false;
               }
           }
           catch (IOException e) {
               // Whatever keys loaded before the error stay; the class-path search loads on top of
               // them.
               tryLocator = true;
           }

           // Didn't succeed with simple approach, try it again with
           // the knowledge of where to search
           if (tryLocator) {
 	        try {
 		  DataInputStream dataInputStream = FileLocator.locateFileInClassPath("jax.properties");
 		  if (dataInputStream != null) {
 			  m.load(dataInputStream);
 		  }
 	        }
 		catch (IOException e) {
 			System.err.println("m.load IO error");
 			e.printStackTrace();
 		}
 		catch (NullPointerException npe) {
 		}
 		catch (Exception e) {
 		        System.err.println("m.load error " + e);
 			e.printStackTrace();
 		}
            }
	    // If nothing loaded, the table stays empty and every msg call falls back to the key text
	    // itself.
	    fixMessages(m);
         }
    }

    // Replace %B strings with blanks
    // For example the string - data%B%Bmissing  - is transformed to
    //                         "data  missing"

    private final static void fixMessages(Properties mm) {
        // k and v are paired by position, which needs both enumerations to walk the table in the
        // same order. Putting a new value for an existing key keeps that order.
        Enumeration em = mm.keys();
        Enumeration es = mm.elements();
  
        while (em.hasMoreElements()) {
            String k = (String) em.nextElement();
            String v = (String) es.nextElement();
            boolean found = false;
            int i = v.indexOf(LTB);
            while (i != -1) {
                // For example, "a%Bb%B" becomes "a b " after two passes.
                if (i == 0) {
                    v = " " + v.substring(LTB.length());
                } else {
                    v = v.substring(0, i) + " " + v.substring(i + LTB.length());
                }
                found = true;
                i = v.indexOf(LTB);
            }
            if (found)
                mm.put(k, v);
        }
    }

    /**
     * Load in an externalized string file into the default properties object.
     */
    public final static void msgLoad(final String bundleName) 
	throws IOException
    {   
	// Keys in the new file override keys already present, and other keys stay. A null stream from
	// the locator makes load throw NullPointerException.
	m.load(FileLocator.locateFileInClassPath(bundleName));
	fixMessages(m);
    }
    
    
    /**
     * Convenience method to get a String resource.  There is no need to call
     * msgLoad() if you only want English text.
     * @param resourceName indicates the name of the resouce (e.g. "gen0000")
     * @return The text associated with the resource name, or the name itself
     *         if none is found.
     */
    public final static String msg(final String resourceName) {
	// A missing key returns the key itself, so an unloaded table still yields printable text.
	return m.getProperty(resourceName, resourceName);
    }
    
    /**
     * Get a translated String, replacing %1 and %2 with s1 and s2
     * @param resourceName String name of variable string
     * @param s1 String - first replacement, for %1
     * @param s2 String - second replacement, for %2
     * @return String - the result string with %1 and %2 replaced
     */
    public final static String msg(final String resourceName, final String s1, final String s2) {

        String name = m.getProperty(resourceName, resourceName); 

	String front = "";
	// s1 substitution
	int p1 = name.indexOf("%1");
	// Only the first "%1" is replaced. Without one, s1 is appended after a space, e.g. missing key
	// "k" with "5" gives "k 5".
	if (p1 >= 0) {  // simple %1-substituion
	    String rest = "";
	    if (p1+2 < name.length())
		rest = name.substring(p1+2);
	    front = name.substring(0,p1) + s1 + rest;
	}
	else  {
	    front = name + " " + s1; // Append
	}

	// s2 substitution
	int p2 = front.indexOf("%2");
	// "%2" is searched after the %1 step, so a "%2" carried in s1 is replaced too.
	if (p2 >= 0) {  // simple %2-substituion
	    String rest = "";
	    if (p2+2 < front.length())
		rest = front.substring(p2+2);
	    front = front.substring(0,p2) + s2 + rest;
	}
	else {
	    // For example, "Value %1" with "5" and "x" gives "Value 5 x".
	    front = front + " " + s2; // Append
	}

	return front;
    }

    /**
     * Get a translated String, replacing %1 with i1 and %2 with s2
     * @param resourceName String name of variable string
     * @param i1 integer - first replacement, for %1
     * @param s2 String - second replacement, for %2
     * @return String - the result string with %1 and %2 replaced
     */
    public final static String msg(final String resourceName, int i1, String s2) {
	return msg(resourceName, String.valueOf(i1), s2);
    }

    /**
     * Get a translated String, replacing %1 with s1 and %2 with i2
     * @param resourceName String name of variable string
     * @param s1 String - first replacement, for %1
     * @param i2 integer - second replacement, for %2
     * @return String - the result string with %1 and %2 replaced
     */
    public final static String msg(final String resourceName, String s1, int i2) {
	return msg(resourceName, s1, String.valueOf(i2));
    }

    /**
     * Get a translated String, replacing %1 and %2 with i1 and i2
     * @param resourceName String name of variable string
     * @param i1 integer - first replacement, for %1
     * @param i2 integer - second replacement, for %2
     * @return String - the result string with %1 and %2 replaced
     */
    public final static String msg(final String resourceName, int i1, int i2) {
	return msg(resourceName, String.valueOf(i1), String.valueOf(i2));
    }

    /**
     * Get a translated String, replacing %1 with s1
     * @param resourceName String name of variable string
     * @param s1 String - first replacement, for %1
     * @return String - the result string with %1 replaced
     */
    public final static String msg(final String resourceName, String s1) {
        String name = m.getProperty(resourceName, resourceName);
	
	String front = "";
	// s1 simple substitution
	int p = name.indexOf("%1");
	// Same rule as the two-argument form: the first "%1" only, otherwise append after a space.
	if (p >= 0) {  // simple %1-substituion
	    String rest = "";
	    if (p+2 < name.length())
		rest = name.substring(p+2);
	    front = name.substring(0,p) + s1 + rest;
	}
	else
	    front = name + " " + s1; // Append
	return front;
    }

    /**
     * Get a translated String, replacing %1 with i1
     * @param resourceName String name of variable string
     * @param i1 int - first replacement, for %1
     * @return String - the result string with %1 replaced
     */
    public final static String msg(final String resourceName, int i1) {
	return msg(resourceName, String.valueOf(i1));
    }
}
