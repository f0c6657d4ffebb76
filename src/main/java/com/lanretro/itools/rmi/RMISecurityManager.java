package com.lanretro.itools.rmi;

import com.lanretro.itools.util.Properties;

import java.lang.reflect.Method;
import java.rmi.RMISecurityException;

public class RMISecurityManager extends java.rmi.RMISecurityManager {

    /*
     * Fields
     */

    Class       cSystemIdentity; // = sun.security.provider.SystemIdentity
    Class       cSystemSign;     // = sun.security.provider.SystemSigner
    Class[]     formalParms = new Class[0];
    Object[]    actualParms = new Object[0];
    Properties  properties;

    /*
     * Constructor
     */

    /**
     * Creates a new RMISecurityManager.
     */
    public RMISecurityManager() {
        // Find the (Jar file) security classes
        try {
            cSystemIdentity = getClassAndResolve("sun.security.provider.SystemIdentity");
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        try {
            cSystemSign = getClassAndResolve("sun.security.provider.SystemSigner");
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        // Preload common java.lang classes
        try {getClassAndResolve("java.lang.reflect.Method"); } catch (Throwable ex) {}
        try {getClassAndResolve("java.lang.Boolean"); } catch (Throwable ex) {}

        // Initialize properties to check
        try {
            properties = new Properties("/com/lanretro/itools/rmi/RMISecurityManager.properties");
            properties.set("line.separator", true);
        } catch (Throwable ex) {
            properties = new Properties();
            properties.set("user.language",         true);
            properties.set("java.vendor.url.bug",   true);
            properties.set("awt.toolkit",           false);
            properties.set("file.encoding.pkg",     true);
            properties.set("java.version",          true);
            properties.set("file.separator",        true);
            properties.set("line.separator",        true);
            properties.set("user.region",           true);
            properties.set("user.timezone",         true);
            properties.set("java.vendor.url",       true);
            properties.set("user.dir",              false);
            properties.set("java.class.path",       false);
            properties.set("java.class.version",    false);
            properties.set("os.version",            true);
            properties.set("path.separator",        true);
            properties.set("user.home",             false);
            properties.set("java.home",             false);
            properties.set("file.encoding",         false);
            properties.set("java.compiler",         false);
            properties.set("java.vendor",           true);
            properties.set("user.name",             false);
            properties.set("os.arch",               true);
            properties.set("os.name",               true);
        }
    }

    /*
     * Internal services
     */

    /**
     * Loads the named class and resolves its interfaces ahead of time.
     */
    protected static Class getClassAndResolve(String cl) throws ClassNotFoundException {
        Class           c       = null;
        c = Class.forName(cl);
        Class[]         ca      = c.getInterfaces();
        return c;
    }

    protected boolean assessTrust(Object[] context){
        boolean     trust;

        // Check if the security classes are installed
        if ((cSystemIdentity != null) && (cSystemSign != null)) {
            // Walk the context to see if a trusted object exists.
            for (int i = 0; i < context.length; i++) {
                Class       c = context[i].getClass();

                // Trusted object?
                if (cSystemIdentity.isAssignableFrom(c) || cSystemSign.isAssignableFrom(c)) {
                    try {
                        Method mWhich = c.getMethod("isTrusted", formalParms);
                        trust = ((java.lang.Boolean)mWhich.invoke(context[i], actualParms)).booleanValue();
                        if (trust) {
                            return true;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace(System.err);
                    }
                }
            }
            trust = false;
        }
        else{ // security classes not available
            trust = false;
        }
        return trust;
    }

    /*
     * Overrides
     */

    /**
     * Allows all socket connections.
     */
    public synchronized void checkConnect(String host, int port) {
    }

    /**
     * Allows all socket connections, regardless of the given context.
     */
    public void checkConnect(String host, int port, Object context) {
    }

    /**
     * Allows all connections between the two hosts.
     */
    private synchronized void checkConnect(String thisHost, String receivingHost) {
    }

    /**
     * This method checks to see if the caller is allowed to obtain
     * the value of the requested property value. If the class loader
     * depth is 2, only property keys enabled in the properties table
     * or starting with "security." are allowed. By default these keys
     * are: <OL>
     * <LI>user.language</LI>
     * <LI>java.vendor.url.bug</LI>
     * <LI>file.encoding.pkg</LI>
     * <LI>java.version</LI>
     * <LI>file.separator</LI>
     * <LI>line.separator</LI>
     * <LI>user.region</LI>
     * <LI>user.timezone</LI>
     * <LI>java.vendor.url</LI>
     * <LI>os.version</LI>
     * <LI>path.separator</LI>
     * <LI>java.vendor</LI>
     * <LI>os.arch</LI>
     * <LI>os.name</LI>
     * </OL>
     *
     * @see java.lang.ClassLoader
     */
    public synchronized void checkPropertyAccess(String key) {
        if (classLoaderDepth() == 2) { if (!properties.getBoolean(key)) {
            if (!key.startsWith("security.")) {
                throw new RMISecurityException("properties");
            }
        }}
    }
}
