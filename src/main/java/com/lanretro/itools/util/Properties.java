package com.lanretro.itools.util;

import com.lanretro.itools.io.FileSystem;
import com.lanretro.itools.lang.DynamicClassException;
import com.lanretro.itools.lang.NotImplementedError;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.PushbackReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 *  API compatible replacement for java.util.Properties that can deal with
 *  nested properties & properties lists.
 *
 *  <P>Extended Properties look like this:<PRE>
 *  {
 *  MyKey = "Here is a value";
 *  MyList = ( "value1", "value2" );
 *  MyColors = { Red = 1;
 *               Green = 2;
 *               Blue = 3;
 *             };
 *  }
 *  </PRE><P>
 *  C style, C++ style and "#" comments are skipped between tokens.<P>
 *
 *  Keys containing '$' (such as those ending in "$Comment") are reserved for
 *  comments.  They are kept on load and written out raw when saved.
 */
public class Properties extends java.util.Properties {
    /**
     * One indentation level of saved text; list items get a tab beyond it.
     */
    protected static final String INDENT = "    ";

    protected String fileName;

    protected boolean	saveChanges;

    protected boolean	saved;

    protected boolean extendedPropertiesFileFormat = true;

    private static final char DBLQUOTE_CHAR = '"';
    private static final char BACKSLASH_CHAR = '\\';
    private static final String BACKSLASH = BACKSLASH_CHAR + "";
    private static final String DBLQUOTE = DBLQUOTE_CHAR + "";
    /**
     * Line ending written by toString.
     */
    private static final String EOL = "\r\n";

/**
 * Creates an empty Properties object.
 */
public Properties() {
	super();
}

/**
 * Creates a Properties object with the specified values.
 * @param properties com.lanretro.itools.util.Properties
 */
public Properties(Properties properties) {
    this();
    // Values are copied key by key with super.put, so they skip put's type check. fileName is
    // taken as is, without canonicalizing.
    load(properties);
    fileName = properties.fileName;
}

/**
 * Creates a Properties object with the specified values from the specified InputStream.
 * @param inputStream
 * @exception IOException
 */
public Properties(InputStream inputStream)
    throws java.io.IOException {
    this();
    load(inputStream);
}

/**
 * Creates a Properties object with the specified values from the specified resource.
 * The class loader is used to get the resource, so the path is resolved as a
 * resource path rather than as a file path.
 * @param path
 * @exception IOException
 */
public Properties(String path)
    throws java.io.IOException {
    this();

    // The leading '/' makes getResourceAsStream resolve the path from the classpath root rather
    // than from this class's package. path must be non-empty.
    if (path.charAt(0) != '/') {
	path = '/' + path;
    }

    InputStream is = null;

    try {
        is = Properties.class.getResourceAsStream(path);
        // A missing resource gives a null stream, which load rejects with IOException.
        load(is);
    } finally {
        if (is != null)
            is.close();
    }
}

/**
 * Creates a Properties object with the specified values from the specified URL.
 * @param url
 * @exception IOException
 */
public Properties(URL url)
    throws java.io.IOException {
    this();
    InputStream is = null;
    // URL.getFile answers the path part, including any query string.
    fileName = url.getFile();

    try {
        is = url.openStream();
        load(is);
    } finally {
        if (is != null)
            is.close();
    }
}

/**
 * Creates a Properties object with the strings from the specified two dimensional array.
 * Each element of the array is expected to be a sequence of (key, value) string pairs.
 * @param pairs String[][]
 */
public Properties(String[][] pairs) {
    this();
    load(pairs);
}

/**
 * Saves to the file if changes should be saved and have not been saved yet.
 *
 * @exception Throwable
 */
public void finalize()
    throws Throwable {
    super.finalize();

    // Writes back only when saving was requested, a file name is known and nothing has been saved
    // since the last change.
    if (saveChanges && (fileName != null) && !saved) {
	save(fileName);
    }
}

/**
 * Fixup a string for saving.
 * Escapes backslashes and double quotes so the string can be parsed properly.
 * @return string
 * @param str string
 */
protected static String fixup(String str) {
    // Backslashes must be doubled before quotes are escaped, or the backslash added for each quote
    // would be doubled as well. Example: a"b\c becomes a\"b\\c.
    return replace(replace(str, BACKSLASH, BACKSLASH + BACKSLASH), DBLQUOTE,
		   BACKSLASH + DBLQUOTE);
}

/**
 * Answer a boolean value of the specified key.
 * @return boolean
 * @param key String
 */
public boolean getBoolean(String key) {

	return getBoolean(key, false);
}

/**
 * Answer a boolean value of the specified key.
 * Return the specified default boolean value if the key does not exist.
 * @return boolean
 * @param key String
 * @param defaultBoolean boolean
 */
public boolean getBoolean(String key, boolean defaultBoolean) {

    String result = getProperty(key);

    if (result != null) {
	// Only "true", in any case, is true. Any other present value gives false, not defaultBoolean.
	return (new Boolean(result)).booleanValue();
    }

    return defaultBoolean;
}

/**
 * Answer the class corresponding to the class name indicated by the specified key.
 * @return Class
 * @param key String
 * @exception ClassNotFoundException
 * @exception KeyNotFoundException
 */
public Class getClass(String key)
    throws java.lang.ClassNotFoundException, KeyNotFoundException {
    if (getProperty(key) == null)
	throw new KeyNotFoundException(key);
    // Class.forName loads the class through this class's loader, so the name must be fully
    // qualified.
    return Class.forName(getProperty(key));
}

/**
 * Answer a double value of the specified key.
 * Return 0.0 if the key does not exist or cannot be cast to a double.
 * @return double
 * @param key String
 */
public double getDouble(String key) {

	return getDouble(key, 0.0);
}

/**
 * Answer a double value of the specified key.
 * Return the specified default double value if the key does not exist or
 * cannot be cast to a double.
 * @return double
 * @param key String
 * @param defaultDouble double
 */
public double getDouble(String key, double defaultDouble) {
    double answer = defaultDouble;
    String s = getProperty(key);

    try {
	if (s != null) {
	    // A malformed value also falls back to the default.
	    answer = (Double.valueOf(s)).doubleValue();
	}
    } catch (NumberFormatException e) {
    }

    return answer;
}

public boolean getExtendedPropertiesFileFormat() {
	return extendedPropertiesFileFormat;
}

/**
 * Answer the file name of the file that is used to load/store this Properties object.
 * @return fileName string file name can be null if no file maps to this Properties
 */
public String getFileName() {
    return(fileName);
}

/**
 * Answer a float value of the specified key.
 * Return 0.0 if the key does not exist or cannot be cast to a float.
 * @return float
 * @param key String
 */
public float getFloat(String key) {

	return getFloat(key, 0.0f);
}

/**
 * Answer a float value of the specified key.
 * Return the specified default float value if the key does not exist or cannot
 * be cast to a float.
 * @return float
 * @param key String
 * @param defaultFloat float
 */
public float getFloat(String key, float defaultFloat) {
    float answer = defaultFloat;
    String s = getProperty(key);

    try {
	if (s != null) {
	    answer = Float.valueOf(s).floatValue();
	}
    } catch (NumberFormatException e) {
    }

    return answer;
}

/**
 * Answer an integer value of the specified key.
 * Return 0 if the key does not exist or cannot be cast to an integer.
 * @return int
 * @param key String
 */
public int getInteger(String key) {

	return getInteger(key, 0);
}

/**
 * Answer an integer value of the specified key.
 * Return the specified default integer value if the key does not exist or
 * cannot be cast to an integer.
 * @return int
 * @param key String
 * @param defaultInteger int
 */
public int getInteger(String key, int defaultInteger) {
    int answer = defaultInteger;
    String s = getProperty(key);

    try {
	if (s != null) {
	    // Integer.parseInt rejects decimals and out-of-range values such as "1.5" or "3000000000",
	    // which fall back to the default.
	    answer = Integer.parseInt(s);
	}
    } catch (NumberFormatException e) {
    }

    return answer;
}

/**
 * Answer a long value of the specified key.
 * Return 0 if the key does not exist or cannot be cast to a long.
 * @return long
 * @param key String
 */
public long getLong(String key) {

	return getLong(key, 0L);
}

/**
 * Answer a long value of the specified key.
 * Return the specified default long value if the key does not exist or cannot
 * be cast to a long.
 * @return long
 * @param key String
 * @param defaultLong long
 */
public long getLong(String key, long defaultLong) {
    long answer = defaultLong;
    String s = getProperty(key);

    try {
	if (s != null) {
	    answer = Long.parseLong(s);
	}
    } catch (NumberFormatException e) {
    }

    return answer;
}

/**
 * Answer a new instance of an object, the class name for which is indicated
 * by the specified key.  Will return null if the key does not exist.
 * @return Object
 * @param key String
 * @exception DynamicClassException
 */
public Object getNewInstanceOfClass(String key)
    throws com.lanretro.itools.lang.DynamicClassException {
    String classname = getString(key);

    if (classname == null)
	return null;
    try {
	// Needs an accessible no-argument constructor. An exception thrown by that constructor is not
	// wrapped here.
	return (Class.forName(classname)).newInstance();
    } catch (java.lang.ClassNotFoundException e) {
	throw new DynamicClassException(classname, "class cannot be found");
    } catch (java.lang.InstantiationException e) {
	throw new DynamicClassException(classname, "class is either abstract or an interface)");
    } catch (java.lang.IllegalAccessException ie) {
	throw new DynamicClassException(classname, "class is not public");
    }
}

/**
 * Answer a new instance of an object, the class name for which is indicated
 * by the specified key.  Will return null if the key does not exist.
 * @return Object
 * @param key String
 * @param pType Class[]
 * @param aValues Object[]
 * @exception DynamicClassException
 */
public Object getNewInstanceOfClass(String key, Class[] pType, Object[] aValues)
    throws com.lanretro.itools.lang.DynamicClassException {
    String classname = getString(key);

    if (classname == null)
	return null;
    try {
	java.lang.reflect.Constructor cns= (Class.forName(classname)).getConstructor(pType);
	return cns.newInstance(aValues);
    } catch (java.lang.NoSuchMethodException e){
	throw new DynamicClassException(classname, "specified constructor does not exist");
    } catch (InvocationTargetException e){
	// The target's message may be null.
	throw new DynamicClassException(classname, e.getTargetException().getMessage());
    } catch (java.lang.ClassNotFoundException e) {
	throw new DynamicClassException(classname, "class cannot be found");
    } catch (java.lang.InstantiationException e) {
	throw new DynamicClassException(classname, "class is either abstract or an interface)");
    } catch (java.lang.IllegalAccessException ie) {
	throw new DynamicClassException(classname, "class is not public");
    }

}

/**
 * Answer the Properties value for a key String.
 * @return com.lanretro.itools.util.Properties
 * @param key String
 */
public com.lanretro.itools.util.Properties getProperties(String key) {
    try {
        // A missing key casts null and answers null; a value of another type also answers null.
        return (com.lanretro.itools.util.Properties) get(key);
    } catch (ClassCastException e) {
    }
    return null;
}

/**
 * Answer a list of Properties object whose key is the specified key.
 * @return com.lanretro.itools.util.Properties[]  the Properties value for a key String.
 * @param key String
 */
public com.lanretro.itools.util.Properties[] getPropertiesList(String key) {
    return getPropertiesList(key, new Properties[0]);
}

/**
 * Answer a list of Properties object whose key is the specified key.  If the key
 * does not exist, or refers to an empty list, answer the specified default
 * Properties list.
 * @return com.lanretro.itools.util.Properties[]  the Properties value for a key String.
 * @param key String
 * @param propertiesList com.lanretro.itools.util.Properties[]
 */
public Properties[] getPropertiesList(String key, Properties[] propertiesList) {
    // The value must be an array or absent. A String or Properties value makes this cast throw
    // ClassCastException, as does a non-empty String[] at the cast below.
    Object[] list = (Object[]) get(key);

    if ((list != null) && (list.length > 0)) {
	return (Properties[]) list;
    }

    return propertiesList;
}

/**
 * Answer a String value of the specified key.
 * @return String
 * @param key String
 */
public String getString(String key) {

	return getString(key, null);
}

/**
 * Answer a String value of the specified key.  If the key does not exist, or does not refer
 * to a string, answer the specified default String value.
 * @return string
 * @param key string
 * @param defaultString string
 */
public String getString(String key, String defaultString) {

    // getProperty answers the default when the value is not a String, such as a list or nested
    // Properties.
    return getProperty(key, defaultString);
}

/**
 * Answer a list of String values of the specified key.
 * @return String[]  the String value for a key String.
 * @param key String
 */
public String[] getStringList(String key) {
    return getStringList(key, new String[0]);
}

/**
 * Answer a list of String values of the specified key.  If the key
 * does not exist, or refers to an empty list, answer the specified default
 * String list.
 * @return String[]  the list of String values for a key String.
 * @param key String
 * @param listItems String[]
 */
public String[] getStringList(String key, String[] listItems) {
    // The value must be an array or absent. A String or Properties value makes this cast throw
    // ClassCastException, as does a non-empty Properties[] at the cast below.
    Object[] list = (Object[]) get(key);

    if ((list != null) && (list.length > 0)) {
	return (String[]) list;
    }

    return listItems;
}

/**
 * Answer whether properties changes should be saved to disk when this object is released.
 * @return boolean
 */
public boolean isSaveChanges() {
    return saveChanges;
}

/**
 * Loads the values from the specified InputStream into a Properties object.  Be aware that
 * existing values will be overwritten with any values which have the same key.
 * @param inputStream
 * @exception IOException
 */
public synchronized void load(InputStream inputStream)
    throws java.io.IOException {

    	if (inputStream == null) {
    		throw new IOException("Input Stream is null");
    	}

        BufferedReader b = new BufferedReader(new InputStreamReader(inputStream));

        LineNumberReader lineReader = new LineNumberReader(b);
        PushbackReader in = new PushbackReader(lineReader);
        // Only a '{' as the very first character selects the extended format. Leading whitespace
        // or a comment sends the stream to the standard parser.
        int c = in.read();

        if (c == '{') { // It's an extended properties source.
	    for ( c = in.read();  c >= 0 && c != '}';  c = in.read() ){
        	String key = null;
        	Object value = null;

            	// The character read by the loop test belongs to the key, so it is pushed back.
            	in.unread(c);
		key = readKey(in, lineReader);

		// A key containing '$' is a comment. Its value is the raw whitespace and comment text that
		// follows the separator.
		if (key.indexOf('$') == -1) {
		    value = readValue(in, lineReader, ';'/* terminator*/);
		    skipWhitespace(in, lineReader);
		} else {

		    // comment - keep it.
		    value = skipWhitespace(in, lineReader);
		}

		// super.put skips the type check in put and leaves saved untouched.
		super.put(key,value);
  	    }
            if (c < 0) {
            	throw new IOException("Unexpected termination of input reader - no closing '}' character found on line"
            		+ lineReader.getLineNumber());

            }
            // This flag decides both the type check in put and which format save writes.
            extendedPropertiesFileFormat = true;
        } else {
            // It's not an extended properties source - simply call the parent method, on the reader
            // that has already buffered the stream, with its first character pushed back.
            try {
                if (c >= 0) in.unread(c);
                super.load (in);
            } catch (IOException e) {
                throw e;
            }
            // In standard format, put accepts any value type and save writes the standard layout.
            extendedPropertiesFileFormat = false;
        }
}

/**
 * Loads the values from the specified Properties object, replacing any existing values
 * which have the same key.
 * @param properties java.util.Properties
 */
public void load(java.util.Properties properties) {
    Enumeration	keys = properties.keys();

    while (keys.hasMoreElements()) {
	Object key = keys.nextElement();

	super.put(key, properties.get(key));
    }

    // super.put bypasses put, so the unsaved mark is set here.
    saved = false;
}

/**
 * Loads the string entries from the specified two-dimensional array into a Properties
 * object, replacing any existing values which have the same key.  Each element of
 * the array is expected to be a sequence (key, value) string pairs.
 * @param pairs String[][]
 */
public void load(String[][] pairs) {
    for (int i = 0; i < pairs.length; i++) {
	// Only the first two entries of each row are used. A shorter row throws
	// ArrayIndexOutOfBoundsException.
	super.put(pairs[i][0], pairs[i][1]);
    }

    saved = false;
}

/**
 * Adds the value to the receiver.
 * @return Object	the old value
 * @param key Object
 * @param value Object	the new value
 */
public Object put(Object key, Object value) {
    // In extended format, only values that toString can write are accepted: String, String[],
    // Properties, Properties[] or an empty array. A null value ends in NullPointerException while
    // the message is built.
    if (extendedPropertiesFileFormat) {
        if (value instanceof String ||
            value instanceof String[] ||
            value instanceof Properties ||
            value instanceof Properties[]) {
            // Do nothing - these are supported actually
        } else {
	    boolean notAllowed = true;
	    if (value instanceof Object[] &&
	    	((Object[])value).length == 0) {
	    	notAllowed = false;
	    }

	    if (notAllowed)
	            throw new NotImplementedError("put(Object, Object) is not allowed for Extended Properties trying to store a " + value.getClass() + " for key " + key);
        }
    }

    // Any accepted change marks the object unsaved, so finalize will write it when saveChanges is
    // set.
    saved = false;

    return super.put(key, value);
}

/**
 * Reads one key from the input stream and skips past the '=' or ':' that follows it.
 * @return java.lang.String	the key read from an extended properties source stream.
 * @param in PushbackReader input stream to read from.
 * @param lineReader LineNumberReader line number tracking stream.
 * @exception IOException java.io.IOException	thrown when there is an I/O problem.
 **/

protected String readKey(PushbackReader in, LineNumberReader lineReader)
    throws IOException {
        int c;
        skipWhitespace(in, lineReader);

        c = in.read();

        StringBuffer propertyName = new StringBuffer();
        // The key runs up to '=', ':', tab or a line break. Any other characters before the
        // separator are discarded, and surrounding spaces are trimmed. Example: "  MyKey = " gives
        // "MyKey".
        while (c >= 0 && c != '=' && c != ':' && c != '\t' && c != '\n' && c != '\r') {
            propertyName.append((char)c);
            c = in.read();
        }

        // Now scan for the '=' that the property name may end in front of.
        while (!(c < 0 || c == '=' || c == ':')) {
            c = in.read();
        }
        return propertyName.toString().trim();
}

/**
 * Reads a parenthesized list after its '(' has been consumed, then requires the given terminator
 * after ')'. Items are separated by ',' and may end with a trailing ','.
 */
protected Object[] readListValue(PushbackReader in, LineNumberReader lineReader, int terminator)
    throws IOException {
        int c = 0;
	skipWhitespace(in, lineReader);
	c = in.read();

	Vector propertyVector = new Vector(10); // Initial capacity is arbitrary.
	while (!(c < 0 || c == ')')) {
	    switch (c) {
	        case '{':
        	    // Nested entries may end with ',' or with ')'. A ')' is pushed back so the loop
        	    // test below sees it.
        	    Properties newInnerProperties = readPropertiesValue(in, lineReader, ',', ')');
        	    propertyVector.addElement(newInnerProperties);
        	break;
        	default:
	       	   in.unread(c);
	       	   String item = readStringValue(in, lineReader, ',', ')');
		   	propertyVector.addElement(item);
		   break;
	    }

	    skipWhitespace(in, lineReader);
	    c = in.read();
	}
	skipWhitespace(in, lineReader);
	c = in.read();
	if (c != terminator) {
    	    throw new IOException("List value must be terminated with ')' and '" + ((char)terminator) + "' characters on line " + lineReader.getLineNumber());
	}
        Object listValue[] = null;

        // Guess the right value to give when trying to create the array.
        if (propertyVector.size() > 0) {
	    // The array type comes from the first element. A later element of the other kind makes
	    // copyInto throw ArrayStoreException; for example ( "a", { x = "1"; } ) fails here.
	    if (propertyVector.elementAt(0) instanceof String) {
	        listValue = new String [propertyVector.size()];
	    } else if (propertyVector.elementAt(0) instanceof Properties) {
	       listValue = new Properties [propertyVector.size()];
	    } else {
	       throw new IOException("Internal error - unknown list element type");
	    }
	} else { // An empty list has no element type.
	    // An empty list yields String[0]. toString writes it as an empty list, and getStringList and
	    // getPropertiesList answer their defaults for it.
	    listValue = new String[0];
	}

	try {
	    propertyVector.copyInto(listValue);
	} catch (ArrayStoreException ae) {
	    throw new IOException("Inconsistent list element types on line " + lineReader.getLineNumber());
	}

        return listValue;
}

/**
 * Read a Properties object from an input stream.
 * @param in PushbackReader input stream to read from.
 * @param lineReader LineNumberReader line number tracking stream.
 * @param terminator int character that we're looking for at the end of the value.
 * @param altTerminator int alternative character allowed at the end of the value; it is pushed back.
 */
protected Properties readPropertiesValue(
    PushbackReader in,
    LineNumberReader lineReader,
    int terminator, int altTerminator)
    throws IOException {
    // Called after '{' has been consumed; reads entries up to '}' and then expects a terminator.
    // Passing -2 as altTerminator disables it, since read never returns a value below -1.
    int c = 0;
    skipWhitespace(in, lineReader);
    c = in.read();
    Properties newProperties = new Properties();
    while (!(c < 0 || c == '}')) {
        in.unread(c);
        String key = readKey(in, lineReader);
        Object value = readValue(in, lineReader, ';');
        skipWhitespace(in, lineReader);

        // newProperties starts in extended format, so put rejects value types other than strings,
        // lists and nested Properties.
        newProperties.put(key, value);
        c = in.read();
    }
    skipWhitespace(in, lineReader);
    c = in.read();
    if (c == altTerminator) {
       in.unread(c); // ')' is not necessarily a terminator - being
                     // allowed instead of a ';' is a courtesy.
                     // Give the caller a chance to look for that possibility.
    }
    if (c != terminator && c != altTerminator) {
        throw new IOException("Properties value must be terminated with '}' and '" +
    		((char)terminator) + " or " + ((char)altTerminator) + "' characters on line " + lineReader.getLineNumber() + " got a " + (char)c);
    }
    return newProperties;
}

/**
 * Read a quoted String sequence of characters from an input stream and return the string.
 * @param in PushbackReader input stream to read from.
 * @param lineReader LineNumberReader line number tracking stream.
 * @param terminator int character that we're looking for at the end of the value.
 * @param altTerminator int alternative character allowed at the end of the value; it is pushed back.
 */
protected String readStringValue(
    PushbackReader in,
    LineNumberReader lineReader,
    int terminator, int altTerminator)
    throws IOException {
    boolean sawOpeningQuote = false;
    StringBuffer stringBuffer = new StringBuffer();
    skipWhitespace(in, lineReader);

    int c = in.read();
    if (c == DBLQUOTE_CHAR) {
        sawOpeningQuote = true;
        c = in.read();
    }
    if (sawOpeningQuote) {
        while (c >= 0) {
            // Inside quotes only \" and \\ are unescaped, matching fixup. Any other backslash is
            // kept along with the character after it, so \n stays as those two characters.
            if (c == BACKSLASH_CHAR) {
                int lastChar = c;
                c = in.read();
                if (!(c == DBLQUOTE_CHAR || c == BACKSLASH_CHAR)) { // Don't ignore \ sequences that don't
                                                          // represent an escaped double quote.
                    stringBuffer.append((char)lastChar);
                }
            } else if (c == DBLQUOTE_CHAR) {
                // After the closing quote, the next non-whitespace character must be a terminator.
                // End of input is also accepted.
                skipWhitespace(in, lineReader);
                c = in.read();

                if (c >= 0) {
                   if ( !(c == terminator ||
                       c == altTerminator) ) {
                       throw new IOException ("Bad string value.  Expected " + ((char)terminator) +
                                              " or " + ((char)altTerminator) + ", but got a " + ((char)c) + " on line " + lineReader.getLineNumber());
                   }
                }
                break;
            }
            stringBuffer.append((char)c);
            c = in.read();
        }
    } else { // As a courtesy, allow an unquoted string for now.
        // An unquoted value runs to the end of the line or to a terminator and is not trimmed. A
        // consumed terminator is dropped.
        while (!((c < 0 || c == '\r' || c == '\n') || c == terminator || c == altTerminator)) {
            stringBuffer.append((char)c);
            c = in.read();
        }
    }
    if (c == altTerminator) {
           in.unread(c); // ')' is not necessarily a terminator - being
                         // allowed instead of a ';' is a courtesy.
                         // Give the caller a chance to look for that possibility.
    }
    return stringBuffer.toString();
}

/**
 * Dispatches on the first non-whitespace character: '{' gives nested Properties, '(' a list, and
 * anything else a string, which is pushed back for readStringValue.
 */
protected Object readValue(PushbackReader in, LineNumberReader lineReader, int terminator)
    throws IOException {
        int c = 0;

        skipWhitespace(in, lineReader);
        c = in.read();
        Object value;
        switch (c) {
	        case '{':
	                value = readPropertiesValue(in, lineReader, terminator, -2/* no alternative terminator */);
	        break;
	        case '(':
		        value = readListValue(in, lineReader, terminator);
	            break;
	        default:
		        in.unread(c);
		        value = readStringValue(in, lineReader, terminator, -2/* no alternative terminator */);
            break;
        }
        return value;
}

/**
 * Replaces one substring with a new one.
 * @return String replacement string
 * @param source String original string
 * @param lookFor string that is looked for
 * @param newString string to replace it with
 */
protected static String replace(String source, String lookFor, String newString) {
    // lookFor must be non-empty: with length 0 the search index never advances. Example: replacing
    // \ with \\ in a\b gives a\\b.
    StringBuffer answer = new StringBuffer();
    int lookForLength = lookFor.length();
    int newIndex;
    int oldIdx = -1;

    for (newIndex = 0;  (oldIdx = source.indexOf(lookFor, newIndex)) != -1; newIndex = oldIdx + lookForLength) {
        answer.append(source.substring(newIndex, oldIdx));
        answer.append(newString);
    }
    answer.append(source.substring(newIndex));

    return answer.toString();
}

/**
 * Saves the Properties value to the specified OutputStream.
 * @param outputStream
 */
public synchronized void save(OutputStream outputStream) {

    if (extendedPropertiesFileFormat) {
	    try {
	        // The text is encoded with the platform default charset. An IOException is swallowed
	        // here, leaving saved false.
	        outputStream.write((toString()).getBytes());
	        saved = true;
	    } catch (IOException ex) {
	    }
    } else {
		// java.util.Properties.save writes the standard format with an empty header comment.
		super.save(outputStream, "");
		saved = true;
    }
}

/**
 * Saves the Properties value to the specified OutputStream.
 * @param outputStream
 * @param headerComment java.lang.String
 */
public void save(OutputStream outputStream, String headerComment) {
    if (extendedPropertiesFileFormat) {
        save(outputStream);
    } else {
        super.save(outputStream, headerComment);
    }

    saved = true;
}

/**
 * Saves the Properties value in the file with the specified name.
 * @param pathName
 * @exception IOException
 */
public synchronized void save(String pathName)
    throws java.io.IOException {

    if (pathName != null) {
	    // The existing file is first renamed to a backup, e.g. "app.props" to "app.props~~save".
	    // If that rename fails, nothing is written.
	    String backupName = pathName + "~~save";
	    File probe = new File(pathName);
	    File backup = new File(backupName);
	    boolean goodBackup = false;

        if(probe.exists()) {
            goodBackup = probe.renameTo(backup);

            if(!goodBackup) {
                throw new IOException("Couldn't rename "+pathName+" to backup file "+backupName);
            }
        }
        try {
            OutputStream os = null;
            try {
                os = new FileOutputStream(pathName);
                if (extendedPropertiesFileFormat) {
                    os.write((toString()).getBytes());
                } else {
                    super.store(os, "");
                }
                saved = true;
            } finally {
                if (os != null) os.close();
            }
        }catch(IOException e) {
            // On a write failure the backup is restored and the original exception is rethrown.
            try{
                if(goodBackup) {
                    backup.renameTo(probe); // No point in trying to recover from failing this.
                }
            }catch(SecurityException se) {
                // Do nothing.
            }
            throw e;
        }
        // After a successful write the backup is removed. Failing to remove it is reported even
        // though the new file is in place.
        if(goodBackup) {
            if(!backup.delete()) {
                throw new IOException("Couldn't delete backup file: "+backupName);
            }
        }
    }
}

/**
 * Set the value of the specified key.
 * @param key String
 * @param aDouble double
 */
public void set(String key, double aDouble) {
    // The set methods use super.put, so they skip the type check in put; each clears saved itself.
    super.put(key, Double.toString(aDouble));
    saved = false;
}

/**
 * Set the value of the specified key.
 * @param key String
 * @param aFloat float
 */
public void set(String key, float aFloat) {
    super.put(key, Float.toString(aFloat));
    saved = false;
}

/**
 * Set the value of the specified key.
 * @param key String
 * @param anInt int
 */
public void set(String key, int anInt) {
    super.put(key, Integer.toString(anInt));
    saved = false;
}

/**
 * Set the value of the specified key.
 * @param key String
 * @param aLong long
 */
public void set(String key, long aLong) {
    super.put(key, Long.toString(aLong));
    saved = false;
}

/**
 * Set the value of the specified key.
 * @param key String
 * @param properties com.lanretro.itools.util.Properties
 */
public void set(String key, Properties properties) {
    super.put(key, properties);
    saved = false;
}

/**
 * Set the value of the specified key.
 * @param key String
 * @param clazz java.lang.Class
 */
public void set(String key, Class clazz) {
    // Stored as the class name, so getClass and getNewInstanceOfClass can load it back.
    super.put(key, clazz.getName());
    saved = false;
}

/**
 * Set the value of the specified key.
 * @param key String
 * @param aString String
 */
public void set(String key, String aString) {
    super.put(key, aString);
    saved = false;
}

/**
 * Set the value of the specified key.
 * @param key String
 * @param aBoolean Boolean
 */
public void set(String key, boolean aBoolean) {
    super.put(key, (new Boolean(aBoolean)).toString());
    saved = false;
}

/**
 * Set the value of the specified key.
 * @param key String
 * @param propertiesList com.lanretro.itools.util.Properties[]
 */
public void set(String key, Properties[] propertiesList) {
    if (propertiesList == null) {
	// A null list is stored as an empty array, which the list getters treat as missing.
	propertiesList = new Properties[0];
    }
    super.put(key, propertiesList);
    saved = false;
}

/**
 * Set the value of the specified key.
 * @param key String
 * @param valueList java.lang.String[]
 */
public void set(String key, String[] valueList) {
    if (valueList == null) {
	valueList = new String[0];
    }
    super.put(key, valueList);
    saved = false;
}

public void setExtendedPropertiesFileFormat(boolean extendedFileFormat) {
	extendedPropertiesFileFormat = extendedFileFormat;
}

/**
 * Set the file name of the file that is used to load/store this Properties object.
 * @param aPathName string file name can be null if no file maps to this Properties
 */
public void setFileName(String aPathName) {
    // The name is stored as returned by FileSystem.getCanonicalPath.
    fileName = FileSystem.getCanonicalPath(aPathName, true);
}

/**
 * Set whether Properties objects should be saved to disk when released.
 * @param aBoolean boolean
 */
public void setSaveChanges(boolean aBoolean) {
    saveChanges = aBoolean;
}

/**
 * Remove whitespace characters from the front of an input stream.  Also remove
 * comments that are specified in C style, with "//" or with "#".
 * Return the contiguous whitespace region that was skipped.
 *
 * @exception IOException	thrown when there is an I/O problem.
 * @return String	the contiguous whitespace region that was skipped.
 * @param in PushbackReader
 * @param lineReader LineNumberReader
 */
protected String skipWhitespace(PushbackReader in, LineNumberReader lineReader)
    throws IOException {
    StringBuffer whiteSpace = new StringBuffer();

    int c;
    // Whitespace, '/' and '#' all start a skippable run. Everything consumed, comments included,
    // is collected so that a '$' key can keep it as its value.
    for (c = in.read();
    	(c >= 0) &&
            (Character.isSpaceChar((char)c) ||
             c == '\t' || c == '\n' || c == '\r' || c == '/' || c == '#');)
    {
    	whiteSpace.append((char)c);

        // Remove any comments that are strewn about.
        if (c == '/') {
       	   // A '/' is always consumed together with the character after it, even when that pair
       	   // does not open a comment.
       	   int c2 = in.read();
       	   whiteSpace.append((char)c2);
           if (c2 == '*') {
        	   int lastCompleteRead = 0;
        	   for (; (c2 >= 0) && !((c2 == '/') && (lastCompleteRead == '*'));) {
        		   lastCompleteRead = c2 == '*' ? '*' : 0;
        		   c2 = in.read();
        		   whiteSpace.append((char)c2);
        	   }
           } else if (c2 == '/') {
        	   while ((c2 >= 0) && !(c2 == '\r' || c2 == '\n')) {
        		   c2 = in.read();
                   whiteSpace.append((char)c2);
             }
      	   }
        } else if (c == '#') { // Remove the rest of the line.
        	while ((c >= 0) && !(c == '\r' || c == '\n')) {
          		c = in.read();
          		whiteSpace.append((char)c);
           }
        }
    	// Each pass reads one character past the run and appends it. That overshoot is pushed back
    	// below and trimmed off the returned text.
    	c = in.read();
        whiteSpace.append((char)c);
     }
         // But push back the terminating non-whitespace character.
     if (c >= 0) in.unread(c);

     if (whiteSpace.length() > 0) { // Get rid of the last character - it's not whitespace.
         whiteSpace.setLength(whiteSpace.length() - 1);
     }

     return whiteSpace.toString();
}

/**
 * Answer the extended properties text of this object.
 *
 * @return String
 */
public String toString() {
	// The extra newline ends the text after the closing brace.
	return toString("").append('\n').toString();
}

/**
 * Answer the extended properties text of this object, indented by the specified string.
 *
 * @return StringBuffer
 * @param indentation String
 */
protected StringBuffer toString(String indentation) {
    StringBuffer results =
    	new StringBuffer(indentation + '{' + EOL);
    // Keys come out in hash table order, not insertion order, and must all be Strings.
    Enumeration oldkeys = keys();

    while (oldkeys.hasMoreElements()) {
		String newKey = (String)oldkeys.nextElement();
		// '$' keys are skipped here because each "$Comment" key is written just before the key it
		// belongs to. Other '$' keys are never written.
		if (newKey.indexOf('$') == -1) {
		    results.append(toString(newKey, indentation));
		}
    }

    return results.append(indentation+'}');
}

/**
 * Answer the text of one key and its value, preceded by its comment if present.
 *
 * @return StringBuffer
 * @param key String
 * @param indentation String
 */
protected StringBuffer toString(String key, String indentation) {
    StringBuffer results = new StringBuffer();

    // Look for a comment as well.  If present, add it first.
    if (get(key + "$Comment") != null) {
	   // The comment key is written through this same method, so its raw value follows " = "
	   // directly. It reads back only if that value consists of whitespace and comments.
	   results.append(toString(key + "$Comment", indentation));
    }

    String localIndentation = indentation + INDENT;
    Object value = get(key);

    results.append(localIndentation).append(key).append(" = ");
    if (value instanceof String) {
		if (key.indexOf('$') == -1) {
			// Keys are written as is; only values are escaped.
			results.append('"').append(fixup((String)value)).append('"').
		    append(';').append(EOL);
		} else { // keep it raw - it's a comment.
	    	results.append((String)value).append(EOL);
		}
    } else if (value instanceof String[]) {
		    String[] list = (String[])value;

		    results.append(EOL).append(localIndentation).append("(").append(EOL);

		    for (int i = 0; i < list.length; i++) {
				// Every item is followed by ',', including the last, which readListValue accepts
				// before ')'.
				results.append(localIndentation).append('\t').append('"').append(fixup(list[i])).append
				('"').append(',').append(EOL);
		    }
	    results.append(localIndentation).append(");").append(EOL);
    } else if (value instanceof Properties) {
           Properties p = (Properties)value;
				results.append(EOL).append(p.toString(localIndentation)).append(";").append(EOL);
    } else if (value instanceof Properties[]) {
		results.append(EOL).append(localIndentation).append("(").append(EOL);

		Properties[] propertiesList = (Properties [])value;

		for (int i = 0; i < propertiesList.length; i++) {
		    results.append(indentation).
		    		append(propertiesList[i].toString(localIndentation+INDENT))
		    		.append(",").append(EOL);
		}

		results.append(localIndentation).append(");").append(EOL);
    } else {
    	// Values stored through load(java.util.Properties) or while in standard format skip put's
    	// check and can reach here.
    	throw new IllegalArgumentException
    		("Can't store a " + value.getClass() + " in a Properties");
    }

    return results;
}
}
