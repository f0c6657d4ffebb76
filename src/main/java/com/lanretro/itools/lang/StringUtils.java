/*
 * Static string helpers, mostly case-insensitive forms of String methods that lower-case both
 * operands and then call the plain method, plus character counting and repeated substring
 * replacement. The constructor always throws, so no instance can be created.
 */
package com.lanretro.itools.lang;

/**
 * A set of operations to manipulate strings.
 */

public class StringUtils {
/**
 * Instances cannot be created.
 */
protected StringUtils() {
	super();
	
	throw new IllegalInstantiationError(stringUtilsClass != null ? stringUtilsClass : (stringUtilsClass = loadClass("com.lanretro.itools.lang.StringUtils")));
	
	}
	
public static int compareToIgnoreCase(String s1, String s2) {
	return (s1.toLowerCase()).compareTo(s2.toLowerCase());
	}

public static boolean endsWithIgnoreCase(String s1, String s2) {
	return (s1.toLowerCase()).endsWith(s2.toLowerCase());
	}

/**
 * The int is cast to char before lower-casing, so only its low 16 bits count.
 */
public static int indexOfIgnoreCase(String s1, int c1) {
	return (s1.toLowerCase()).indexOf(Character.toLowerCase((char) c1));
	}

public static int indexOfIgnoreCase(String s1, int c1, int fromIndex) {
	return (s1.toLowerCase()).indexOf(Character.toLowerCase((char) c1), fromIndex);
	}

public static int indexOfIgnoreCase(String s1, String s2) {
	return (s1.toLowerCase()).indexOf(s2.toLowerCase());
	}

public static int indexOfIgnoreCase(String s1, String s2, int fromIndex) {
	return (s1.toLowerCase()).indexOf(s2.toLowerCase(), fromIndex);
	}

public static int lastIndexOfIgnoreCase(String s1, int c1) {
	return (s1.toLowerCase()).lastIndexOf(Character.toLowerCase((char) c1));
	}

public static int lastIndexOfIgnoreCase(String s1, int c1, int fromIndex) {
	// fromIndex is the highest index searched.
	return (s1.toLowerCase()).lastIndexOf(Character.toLowerCase((char) c1), fromIndex);
	}

public static int lastIndexOfIgnoreCase(String s1, String s2) {
	return (s1.toLowerCase()).lastIndexOf(s2.toLowerCase());
	}

public static int lastIndexOfIgnoreCase(String s1, String s2, int fromIndex) {
	return (s1.toLowerCase()).lastIndexOf(s2.toLowerCase(), fromIndex);
	}
	
/**
 * Counts exact matches in a copied char array; an empty string gives 0.
 */
public static int occurencesOf(String s1, char c1) {
	char data[] = new char[s1.length()];
	s1.getChars(0, data.length, data, 0);
	int count = 0;
	for (int i = 0, imax = data.length; i < imax; i++) {
		if (data[i] == c1) count++;
		}
	return count;
	}

/**
 * Both sides are lower-cased first: occurencesOfIgnoreCase("Aa", 'A') gives 2.
 */
public static int occurencesOfIgnoreCase(String s1, char c1) {
	return occurencesOf(s1.toLowerCase(), Character.toLowerCase(c1));
	}

static Class stringUtilsClass;

public static String replace(String s, String target, String replacement) {
    // Without this check an empty target would match at every index.
    if (target.length() == 0) return s;
    int i = s.indexOf(target);
    // When nested, the search resumes after the inserted text, so replace("a", "a", "aa") stops at
    // "aa" after one pass instead of growing.
    boolean nested = replacement.indexOf(target) > -1;
    // Unless the replacement contains the target, each pass searches again from the start of the
    // new string, so text made by a replacement is examined too. replace("aab", "ab", "b") gives
    // "ab", then "b".
    while (i > -1) {
	String before = s.substring(0,i);
	String after = s.substring(i+target.length(),s.length());
	s = before+replacement+after;
	i = nested ? s.indexOf(target, i + replacement.length()) : s.indexOf(target);
    	}
    return s;
    	
}

public static String replaceIgnoreCase(String s, String target, String replacement) {
    String copy = s.toLowerCase();
    if (target.length() == 0) return s;
    // Matches are found in a lower-cased copy and their indexes are applied to s, so the
    // unreplaced text keeps its case: replaceIgnoreCase("xAy", "a", "b") gives "xby".
    int i = copy.indexOf(target.toLowerCase());
    boolean nested = replacement.toLowerCase().indexOf(target.toLowerCase()) > -1;
    while (i > -1) {
	String before = s.substring(0,i);
	String after = s.substring(i+target.length(),s.length());
	s = before+replacement+after;
	// Rebuilt after each replacement so its indexes line up with the new s.
	copy = s.toLowerCase();
	i = nested ? copy.indexOf(target.toLowerCase(), i + replacement.length()) : copy.indexOf(target.toLowerCase());
    	}
    return s;
    	
}
		
public static boolean startsWithIgnoreCase(String s1, String s2) {
	return (s1.toLowerCase()).startsWith(s2.toLowerCase());
	}

public static boolean startsWithIgnoreCase(String s1, String s2, int offset) {
	return (s1.toLowerCase()).startsWith(s2.toLowerCase(), offset);
	}

static Class loadClass(String externalizedName) {
	try {
		return Class.forName(externalizedName);
		}
	catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
		}
	}	
}
