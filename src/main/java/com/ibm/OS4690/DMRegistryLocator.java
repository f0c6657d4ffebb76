package com.ibm.OS4690;

import java.rmi.RemoteException;

/**
 * Finds the registry a device manager registers with: the TSS registry for a TSS session, the
 * registry of its terminal in real multi-session mode, else the registry of the JVMs (in the
 * primary JVM, or through RMI from the others).
 */
class DMRegistryLocator
{
    static DMRegistry getRegistry(DMProxy proxy) throws RemoteException
    {
	if (proxy.isTSS())
	    return DMRegistryTSS.singleton();
	else if (DMProxyLocal.isRealMultiSession(proxy))
	    return DMRegistryJVM.createDMRegistryJVM(proxy);
	else
	    return DMRegistryJVM.singleton(proxy);
    }
}
