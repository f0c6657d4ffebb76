package com.lanretro.itools.lang;

/**Provides static access to the contents of the Platform class.  This class is <b>not</b> meant to be extended but rather serves as a way to guarantee that Platform stays flexible while allowing access to various functions that should be static.
 * 
 * @see Platform
 */
public class AccessiblePlatform extends Platform {
	/**<b>Disallows instatiation.</b>
	 */
	protected AccessiblePlatform() {
		super();
		// Always throws, so this class is only a holder for the static getters below. The Class
		// handed to the error is looked up once and kept in accessiblePlatformClass.
		throw new IllegalInstantiationError(accessiblePlatformClass != null ? accessiblePlatformClass : (accessiblePlatformClass = AccessiblePlatform.class));
	}
	public static String getArchitecture() {
		// Each getter returns a field inherited from Platform.
		return architecture;
	}
	public static String getJavaVendor() {
		return javaVendor;
	}
	public static String getJavaVersion() {
		return javaVersion;
	}
	public static String getOSName() {
		return osName;
	}
	public static String getOSType() {
		return osType;
	}
	public static String getOSVersion() {
		return osVersion;
	}
	static Class accessiblePlatformClass;
}
