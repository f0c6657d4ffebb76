/*
 * Detects the Java vendor, Java version, OS name, OS version, OS type and architecture once, at
 * class load, by matching trimmed system properties against lists in a bundled properties
 * resource, and exposes them through static is tests. Vendor is looked up first because the
 * version, OS name and architecture keys end in the vendor label; the OS name label then keys the
 * OS version and type lookups. Any value left unmatched stays null and is reported on standard
 * output.
 */
package com.lanretro.itools.lang;

import com.lanretro.itools.util.Properties;

public class Platform {

/**
 * Set to true in the static initializer before any lookup runs; it gates the report of unknown
 * values.
 */
protected static boolean reportErrors;

/**
 * Each detected value is a label read from the properties resource, not the raw system property,
 * or null when nothing matched or an earlier lookup failed.
 */
protected static String javaVendor;
protected static String javaVersion;
protected static String osName;
protected static String osVersion;
protected static String osType;
protected static String architecture;

/**
 * If loading fails this stays null, and the first lookup then throws inside the caught block,
 * leaving every detected value null.
 */
protected static Properties properties;

public static final String VENDOR_APPLE = "Apple";
public static final String VENDOR_IBM = "IBM";
public static final String VENDOR_MICROSOFT = "Microsoft";
public static final String VENDOR_NETSCAPE = "Netscape";
public static final String VENDOR_SGI = "SGI";
public static final String VENDOR_SUN = "Sun";
public static final String VENDOR_SYMANTEC = "Symantec";
public static final String VENDOR_DEC = "DEC";
public static final String VENDOR_HP = "HP";
public static final String VENDOR_LINUX_PORT = "LinuxPort";

public static final String JDK_1_1 = "1-1";
public static final String JDK_1_2 = "1-2";

public static final String OS_WINDOWS_NT = "WindowsNT";
public static final String OS_WINDOWS_95 = "Windows95";
public static final String OS_WINDOWS_98 = "Windows98";
public static final String OS_MACINTOSH = "Macintosh";
public static final String OS_SOLARIS = "Solaris";
public static final String OS_IRIX = "Irix";
public static final String OS_DIGITAL_UNIX = "DigitalUnix";
public static final String OS_AIX = "AIX";
public static final String OS_HPUX = "HPUX";
public static final String OS_LINUX = "Linux";

public static final String OS_TYPE_MAC_OS = "MacOS";
public static final String OS_TYPE_WINDOWS = "Windows";
public static final String OS_TYPE_UNIX = "Unix";

public static final String ARCHITECTURE_MIPS = "MIPS";
public static final String ARCHITECTURE_X86 = "x86";
public static final String ARCHITECTURE_ALPHA = "ALPHA";
public static final String ARCHITECTURE_SPARC = "SPARC";
public static final String ARCHITECTURE_PA_RISC = "PA-RISC";
/**
 * Class constructor.
 */                            

 
  
protected Platform() {
	super();
	// Always throws, so no instance exists; the Class object is loaded on first use and cached in
	// platformClass.
	throw new IllegalInstantiationError(platformClass != null ? platformClass : (platformClass = loadClass("com.lanretro.itools.lang.Platform")));

	}

static {
	try 
		{ 
		Platform.properties = new Properties("/com/lanretro/itools/lang/Platform.properties"); 
		}
	catch (Throwable problem) 
		{ 
		problem.printStackTrace(); 
		} 
 		
	reportErrors = true;
	
	// A lookup that throws ends the rest of this block; values already set are kept.
	try {
		Properties vmInfo  = properties.getProperties("vm");
		if (vmInfo != null) {
			// With no vendor label nothing else is looked up, since the other keys are built from
			// it.
			javaVendor = lookupJavaVendor(vmInfo);
			if (javaVendor != null) {
				javaVersion = lookupJavaVersion(vmInfo);
				Properties osInfo = properties.getProperties("os");
				if (osInfo != null) {
					// OS version and type are matched through the OS name label, so both are
					// skipped when no name matched.
					osName = lookupOSName(osInfo);
					if (osName != null) {
						osVersion = lookupOSVersion(osInfo);
						osType = lookupOSType(osInfo);
						}
					}
				Properties machineInfo = properties.getProperties("machine");
				if (machineInfo != null) 
					architecture = lookupArchitecture(machineInfo);
					
				}
			}
		}
	catch (Throwable problem) { problem.printStackTrace(); }
	
	fixupOSName();
	
	if (reportErrors) {
	 	
		// For each null value one line is printed; keys that are system property names also get
		// the raw property value appended.
		reportErrorFor("java.vendor", javaVendor, true);
		reportErrorFor("java.version", javaVersion, true);
			
		reportErrorFor("os.name", osName, true);
		reportErrorFor("os.version", osVersion, true);
		// False because this is not a system property key, so there is no raw value to print.
		reportErrorFor("the OS type", osType, false);

		reportErrorFor("os.arch", architecture, true);
		
		}	
	}


private static void fixupOSName() {
	if (! (osName != null) | ! (osVersion != null)) {
		return;
		}
	// osVersion is the label from lookupOSVersion, so a Windows95 label with version label 4.10 is
	// relabelled Windows98.
	if (osName.equals(OS_WINDOWS_95) && osVersion.equals("4.10"))
		osName = OS_WINDOWS_98;
	}

/**
 * A null detected value gives false; a null argument throws NullPointerException.
 */
public static boolean isArchitecture(String theArchitecture) {
	return theArchitecture.equals(architecture);
	}

public static boolean isJavaVendor(String theVendor) {
	return theVendor.equals(javaVendor);
	}

public static boolean isJavaVersion(String theVersion) {
	return theVersion.equals(javaVersion);
	}

public static boolean isOSName(String theOSName) {
	return theOSName.equals(osName);
	}

public static boolean isOSType(String theOSType) { 
	return theOSType.equals(osType);
	}

/**
 * Each label in the machines list, in order, has candidates under label.vendor; the first label
 * with a candidate equal to the trimmed os.arch wins, or null if none does.
 */
private static String lookupArchitecture(Properties machineInfo) {
	String osArch = System.getProperty("os.arch").trim();

	String machines[] = machineInfo.getStringList("machines");
	for (int i = 0, imax = machines.length; i < imax; i++) {
		String candidates[] = machineInfo.getStringList(machines[i] + "." + javaVendor);
		for (int j = 0, jmax = candidates.length; j < jmax; j++) {
			if (osArch.equals(candidates[j])) 
				return machines[i];
			}
		}


	return null;
	}

/**
 * Vendor candidates are keyed by the vendor label alone, unlike the other lookups; a missing
 * vendors section throws, which the static initializer catches.
 */
private static String lookupJavaVendor(Properties vmInfo) {
	String javaVendor = System.getProperty("java.vendor").trim();
	Properties vendorInfo = vmInfo.getProperties("vendors");
	if (vendorInfo == null)
		throw new RuntimeException("Need a better error - vendorInfo is null");
	String vendors[] = vendorInfo.getStringList("vendors");
	for (int i = 0, imax = vendors.length; i < imax; i++) {	
		String candidates[] = vendorInfo.getStringList(vendors[i]);
		for (int j = 0, jmax = candidates.length; j < jmax; j++) {
			if (javaVendor.equals(candidates[j])) return vendors[i];
			}
		}
	return null;	
	}
	
/**
 * For vendor label Sun the candidates of version label 1-2 are read from key 1-2.Sun.
 */
private static String lookupJavaVersion(Properties vmInfo) {
	String javaVersion = System.getProperty("java.version").trim();
	Properties versionInfo = vmInfo.getProperties("versions");
	if (versionInfo == null)
		throw new RuntimeException("Need a better error - versionInfo is null");
	String versions[] = versionInfo.getStringList("versions");
	for (int i = 0, imax = versions.length; i < imax; i++) {	
		String candidates[] = versionInfo.getStringList(versions[i] + "." + javaVendor);
		for (int j = 0, jmax = candidates.length; j < jmax; j++) {
			if (javaVersion.equals(candidates[j])) return versions[i];
			}
		}
	return null;	
	}

private static String lookupOSName(Properties osInfo) {
	String osNameValue = System.getProperty("os.name").trim();
	Properties nameInfo = osInfo.getProperties("names");
	if (nameInfo == null)
		throw new RuntimeException("Need a better error - nameInfo is null");
	String names[] = nameInfo.getStringList("names");
	for (int i = 0, imax = names.length; i < imax; i++) {	
		String candidates[] = nameInfo.getStringList(names[i] + "." + javaVendor);
		for (int j = 0, jmax = candidates.length; j < jmax; j++) {
			if (osNameValue.equals(candidates[j])) return names[i];
			}
		}
	return null;	
	}
	
/**
 * Reads no system property: the matched osName label is compared with each type label's
 * candidates, so osName must be set first.
 */
private static String lookupOSType(Properties osInfo) {
	Properties typeInfo = osInfo.getProperties("types");
	if (typeInfo == null) throw new RuntimeException("Need a better error - typesInfo is null");
	String types[] = typeInfo.getStringList("types");
	for (int i = 0, imax = types.length; i < imax; i++) {	
		String candidates[] = typeInfo.getStringList(types[i]);
		for (int j = 0, jmax = candidates.length; j < jmax; j++) {
			if (osName.equals(candidates[j])) return types[i];
			}
		}
		return null;	
	}
	
/**
 * The version labels are listed under the OS name label, and each label's candidates sit under
 * osName.version.vendor.
 */
private static String lookupOSVersion(Properties osInfo) {
	String osVersion = System.getProperty("os.version").trim();
	Properties versionInfo = osInfo.getProperties("versions");
	if (versionInfo == null)
		throw new RuntimeException("Need a better error - versionInfo is null");
	String versions[] = versionInfo.getStringList(osName);
	for (int i = 0, imax = versions.length; i < imax; i++) {	
		String candidates[] = versionInfo.getStringList(osName + "." + versions[i] + "." + javaVendor);
		for (int j = 0, jmax = candidates.length; j < jmax; j++) {
			if (osVersion.equals(candidates[j])) return versions[i];
			}
		}
	return null;	
	}

public static void main(String args[]) {
	}

private static void reportErrorFor(String name, String value, boolean includeValue) {
	if (value == null) {
		System.out.print("Platform doesn't know about " + name);
		if (includeValue)
			 System.out.print(": " + System.getProperty(name));
		System.out.println();
		}
	}

/**
 * Filled by the first constructor call and reused afterwards.
 */
static Class platformClass;

/**
 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError.
 */
static Class loadClass(String externalizedName) {
	try {
		return Class.forName(externalizedName);
		}
	catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
		}
	}	
}
