package com.ibm.OS4690;

import com.ibm.retail.oscommon.POSPlatform;

import java.lang.reflect.Field;

/**
 * The second JVM of DeviceManagerJobTest. On this machine the platform layer reports every JVM as
 * the primary one (not a terminal, so a virtual session; multi-app off), so this JVM is given the
 * platform of child JVM 2 of a multi-app terminal before it creates its device manager. It then
 * registers an AN display 2 handler with the primary JVM over RMI and prints what it is asked to
 * write.
 */
public class SecondJvm {

	public static void main(String[] args) throws Exception {
		Field instance = POSPlatform.class.getDeclaredField("instance");
		instance.setAccessible(true);
		POSPlatform.Instance real = (POSPlatform.Instance) instance.get(null);
		instance.set(null, java.lang.reflect.Proxy.newProxyInstance(SecondJvm.class.getClassLoader(),
				new Class[] { POSPlatform.Instance.class }, (p, m, a) -> switch (m.getName()) {
					case "isPrimaryJvm" -> false;
					case "getJvmID" -> 2;
					default -> m.invoke(real, a);
				}));
		DeviceManagerInterfaceMultiJVM dm = DeviceManager.singleton();
		dm.setANDisplay2Handler(new DefaultANDisplay2Handler() {
			public void open() {
			}

			public int write(byte[] buf) {
				System.out.println("display 2 in JVM 2: " + new String(buf));
				return buf.length;
			}
		});
		dm.setDeviceRegistrationComplete();
		System.out.println("registered");
	}
}
