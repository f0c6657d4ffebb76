package com.ibm.OS4690;

/**
 * Singleton created in the static initializer once Native4690 has been loaded, so getInstance
 * returns it after class initialization.
 */
public class CRuntimes {
    private static CRuntimes singleton;

    public static CRuntimes getInstance() {
        return singleton;
    }
    
    private CRuntimes() {
    }

    public native String getenv(String key);

    /* Sets or removes (value == null) an environment variable and returns the previous value */
    public String putenv(String key, String value) {
        String original = getenv(key);
        // A null value passes the bare key, which removes the variable. Key "A" with value "1"
        // passes "A=1".
        String arg = (value == null ? key : key+'='+value);
        
        putenv(arg);
        
        return original;
    }

    public native void raise(int signum);
    
    private native void putenv(String envstring);

    static Class<?> nativeClass;
    static {
        // Make sure the native support class is loaded and initialized first
        Class<?> cls0 = nativeClass;
        
        if (cls0 == null) {
            // classForName turns a missing class into NoClassDefFoundError, so initialization of
            // this class fails and singleton is never set.
            nativeClass = cls0 = classForName("com.ibm.OS4690.Native4690");
        }
        
        singleton = new CRuntimes();
    }

    static Class<?> classForName(String name) {
        Class<?> cls = null;
        
        try {
            cls = Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(ex));
        }
       
        return cls;
    }
}
