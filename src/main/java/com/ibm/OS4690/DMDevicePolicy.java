/*
 * Chooses how a device's requests are handled from the proxy serving it. getDevicePolicy asks the
 * proxy whether it is TSS or primary, and either remote call can throw RemoteException. It then
 * returns one of three lazily created shared policies. Each policy says whether a proxy state is
 * allowed and which recovery action, one of the constants below, applies.
 */
package com.ibm.OS4690;

import java.rmi.RemoteException;

/**
 * The policy for a device. A device can be a TSS, or a non TSS on the
 * primary DM JVM, or a non TSS on a secondary DM JVM.
 **/
abstract class DMDevicePolicy
{
    private static DMDevicePolicy tss;
    private static DMDevicePolicy primary;
    private static DMDevicePolicy secondary;

    public static DMDevicePolicy getDevicePolicy(DMProxy proxy) throws RemoteException
    {
	if (proxy.isTSS())
	    return getTSS();
	else if (proxy.isPrimary())
	    return getPrimaryNonTSS();
	else
	    return getSecondaryNonTSS();
    }

    public static synchronized DMDevicePolicy getTSS()
    {
	if (tss == null)
	    tss = new TSS();
	return tss;
    }

    public static synchronized DMDevicePolicy getPrimaryNonTSS()
    {
	if (primary == null)
	    primary = new PrimaryNonTSS();
	return primary;
    }

    public static synchronized DMDevicePolicy getSecondaryNonTSS()
    {
	if (secondary == null)
	    secondary = new SecondaryNonTSS();
	return secondary;
    }

    public abstract boolean isAllowed(int proxyState);
    public abstract int getRecoveryAction(int proxyState, int responseCode);

    ////////////////////////////////////////////////////////////////////////

    public final static int WAIT_FOR_PRESENCE = 0x100;
    public final static int RETURN_ERROR = 0x101;
    public final static int ROUTE_TO_DEFAULT = 0x102;

    private static class TSS extends DMDevicePolicy
    {
	public boolean isAllowed(int proxyState)
	{
	    return true;
	}

	public int getRecoveryAction(int proxyState, int responseCode)
	{
	    // Only states 1 and 3 are handled, and responseCode is not consulted; any other state
	    // throws IllegalArgumentException.
	    switch (proxyState) {
	    case 1:
		return WAIT_FOR_PRESENCE;
	    case 3:
		return RETURN_ERROR;
	    default:
		throw new IllegalArgumentException("Invalid proxyState: "+proxyState);
	    }
	}
    }

    private static class PrimaryNonTSS extends DMDevicePolicy
    {
	public boolean isAllowed(int proxyState)
	{
	    return true;
	}

	public int getRecoveryAction(int proxyState, int responseCode)
	{
	    // Always throws, so this policy cannot produce a recovery action.
	    throw new RuntimeException("IMPOSSIBLE!!!");
	}
    }

    private static class SecondaryNonTSS extends DMDevicePolicy implements DMConstants
    {
	public boolean isAllowed(int proxyState)
	{
	    // Accepts only proxy states 4 and 5 and refuses every other state.
	    switch (proxyState) {
	    case 4:
	    case 5:
		return true;
	    default:
		return false;
	    }
	}

	public int getRecoveryAction(int proxyState, int responseCode)
	{
	    // States 1 and 3 both give RETURN_ERROR, whereas TSS waits for presence in state 1.
	    switch (proxyState) {
	    case 1:
	    case 3:
		return RETURN_ERROR;
	    default:
		throw new IllegalArgumentException("Invalid proxyState: "+proxyState);
	    }
	}
    }
}
