/*
 * Client-side proxy that forwards each DMRegistry call to a remote object through its RemoteRef.
 * Class initialization checks whether RemoteRef offers the invoke variant that takes a Method, an
 * argument array and a method hash. If it does and all six registry methods resolve, each call
 * uses that single invoke. Otherwise each call opens a numbered call, writes any DMProxy argument,
 * invokes, reads any result and calls done. The op numbers and hashes used here match those the
 * skeleton dispatches on, and every method reports failures only as RuntimeException or
 * RemoteException.
 */
package com.ibm.OS4690;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class DMRegistryJVM$_RemoteInterface_Stub extends RemoteStub implements DMRegistry, Remote {
    /**
     * Position in this table is the op number that newCall sends on the fallback path, so it must
     * stay in the same order as the skeleton's table and switch.
     */
    private static final Operation operations[] = new Operation[] {
	new Operation("void deregister(com.ibm.OS4690.DMProxy)"), 
	new Operation("void deviceRegistrationComplete(com.ibm.OS4690.DMProxy)"), 
	new Operation("com.ibm.OS4690.DMProxyRegistry getProxyRegistry(com.ibm.OS4690.DMProxy)"), 
	new Operation("void register(com.ibm.OS4690.DMProxy)"), 
	new Operation("void startFetcher()"), 
	new Operation("void stopFetcher()"),
    };

    /**
     * Sent with every numbered call; the skeleton rejects the call when its own interface hash
     * differs.
     */
    private static final long interfaceHash = -719549871100959684L;
    private static final long serialVersionUID = 2L;
    
    /**
     * Set once during class initialization, and the Method fields declared with it are read only
     * when it is true.
     */
    private static boolean useNewInvoke; private static Method deregisterMethod; 
    private static Method deviceRegistrationCompleteMethod; 
    private static Method getProxyRegistryMethod; 
    private static Method registerMethod; 
    private static Method startFetcherMethod; 
    private static Method stopFetcherMethod; 

    // constructors
    public DMRegistryJVM$_RemoteInterface_Stub() {
	super();
    }

    public DMRegistryJVM$_RemoteInterface_Stub(RemoteRef ref) {
	super(ref);
    }
    static Class remoteRefClass;
    /**
     * Each of these getters caches its Class in a static field on first use, so later calls skip
     * the lookup.
     */
    static Class getRemoteRefClass() {
	return (remoteRefClass != null) ? remoteRefClass 
	    : (remoteRefClass = classForName("java.rmi.server.RemoteRef"));
    }
    static Class remoteClass;
    static Class getRemoteClass() {
	return (remoteClass != null) ? remoteClass 
	    : (remoteClass = classForName("java.rmi.Remote"));
    }
    static Class methodClass;
    static Class getMethodClass() {
	return (methodClass != null) ? methodClass 
	    : (methodClass = classForName("java.lang.reflect.Method"));
    }
    static Class objectArrayClass;
    static Class getObjectArrayClass() {
	return (objectArrayClass != null) ? objectArrayClass
	    : (objectArrayClass = classForName("[Ljava.lang.Object;"));
    }
    static Class registryClass;
    static Class getRegistryClass() {
	return (registryClass != null) ? registryClass 
	    : (registryClass = classForName("com.ibm.OS4690.DMRegistry"));
    }
    static Class proxyClass;
    static Class getProxyClass() {
	return (proxyClass != null) ? proxyClass 
	    : (proxyClass = classForName("com.ibm.OS4690.DMProxy"));
    }
    static {
	// Probing for the four-argument invoke decides which path is used. useNewInvoke is set true
	// before the registry methods are looked up, so if any of them is missing the catch below
	// resets it to false.
	try {
	    Class refClass = getRemoteRefClass();
	    Class remoteClass = getRemoteClass();
	    Class methodClass = getMethodClass();
	    Class objectArrayClass = getObjectArrayClass();
	    Class registryClass = getRegistryClass();
	    Class proxyClass = getProxyClass();
	    Class paramTypes[] = new Class[] { remoteClass, methodClass, objectArrayClass, long.class };
	    refClass.getMethod("invoke", paramTypes);
	    useNewInvoke = true; 
	    paramTypes = new Class[] { proxyClass };
	    deregisterMethod = registryClass.getMethod("deregister", paramTypes);
            
	    paramTypes = new Class[] { proxyClass };
	    deviceRegistrationCompleteMethod = registryClass.getMethod("deviceRegistrationComplete", paramTypes);
            
	    paramTypes = new Class[] { proxyClass };
	    getProxyRegistryMethod = registryClass.getMethod("getProxyRegistry", paramTypes);
            
	    paramTypes = new Class[] { proxyClass };
	    registerMethod = registryClass.getMethod("register", paramTypes);
            
	    // Empty parameter arrays select the no-argument startFetcher and stopFetcher.
	    paramTypes = new Class[] { };
	    startFetcherMethod = registryClass.getMethod("startFetcher", paramTypes);
            
	    paramTypes = new Class[] { };
	    stopFetcherMethod = registryClass.getMethod("stopFetcher", paramTypes);
            
	} catch (NoSuchMethodException e) {
	    useNewInvoke = false;
	}
    }
    /**
     * A missing class becomes NoClassDefFoundError, an Error that the static block's
     * NoSuchMethodException handler does not catch, so class initialization fails instead of
     * falling back.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }
    
    public void deregister(com.ibm.OS4690.DMProxy $param_DMProxy_1) throws RemoteException {
	try {
	    if (useNewInvoke) {
		// The per-method hash lets the skeleton map the call to its op number, here 0, without
		// checking the interface hash.
		ref.invoke(this, deregisterMethod, new Object[] {$param_DMProxy_1}, -5963071382215838620L);
	} else {
		// On the fallback path, op number 0 plus interfaceHash identify the method, and the
		// argument is serialized before invoke sends the call.
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_DMProxy_1);
		} catch (java.io.IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		// done is reached only after invoke returns normally.
		ref.done(call);
	    } } catch (RuntimeException e) {
	throw e;
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		// This method can declare only RemoteException, so any other checked exception is wrapped
		// in UnexpectedException.
		throw new UnexpectedException("undeclared checked exception", ex);
	    }
    } 
    
    public void deviceRegistrationComplete(com.ibm.OS4690.DMProxy $param_DMProxy_1) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, deviceRegistrationCompleteMethod, new Object[] {$param_DMProxy_1}, -8038570246305985957L);
	} else {
		RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_DMProxy_1);
		} catch (java.io.IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    } } catch (RuntimeException e) {
	throw e;
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("undeclared checked exception", ex);
	    }
    } 
    
    public com.ibm.OS4690.DMProxyRegistry getProxyRegistry(com.ibm.OS4690.DMProxy $param_DMProxy_1) throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, getProxyRegistryMethod, new Object[] {$param_DMProxy_1}, -6383987049224528404L);
		// The untyped invoke result is cast to DMProxyRegistry; a wrong type surfaces as
		// ClassCastException, which the RuntimeException handler rethrows.
		return (com.ibm.OS4690.DMProxyRegistry) $result;
	    } else {
		RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_DMProxy_1);
		} catch (java.io.IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		com.ibm.OS4690.DMProxyRegistry $result;		
		try {
		    // The return value is read from the same call after invoke, and the finally runs done
		    // whether or not deserialization succeeds.
		    ObjectInput in = call.getInputStream();
		    $result = (com.ibm.OS4690.DMProxyRegistry)in.readObject();
		} catch (java.io.IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} catch (java.lang.ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
		return $result;
	    } } catch (RuntimeException e) {
	throw e;
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("undeclared checked exception", ex);
	    }
    } 
    
    public void register(com.ibm.OS4690.DMProxy $param_DMProxy_1) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, registerMethod, new Object[] {$param_DMProxy_1}, 2653989707387958439L);
	} else {
		RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_DMProxy_1);
		} catch (java.io.IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    } } catch (RuntimeException e) {
	throw e;
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("undeclared checked exception", ex);
	    }
    } 
    
    public void startFetcher() throws RemoteException {
	try {
	    if (useNewInvoke) {
		// No-argument methods pass null instead of an empty argument array.
		ref.invoke(this, startFetcherMethod, null, -2885730044642881856L);
	} else {
		// With no arguments, nothing is written between newCall and invoke.
		RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    } } catch (RuntimeException e) {
	throw e;
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("undeclared checked exception", ex);
	    }
    } 
    
    public void stopFetcher() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, stopFetcherMethod, null, -4232663054972642075L);
	} else {
		RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    } } catch (RuntimeException e) {
	throw e;
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("undeclared checked exception", ex);
	    }
    } 
}
