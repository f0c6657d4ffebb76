/*
 * Server-side dispatcher that turns an incoming remote call into a call on the registry
 * implementation. dispatch first works out which of the six operations was requested. When the op
 * number is negative it uses a per-method hash, and otherwise it checks the op number against the
 * interface hash. It then reads any DMProxy argument from the call's input stream and invokes the
 * matching method on the object cast to DMRegistryJVM._RemoteInterface. Finally it opens the
 * result stream, writing a value only for getProxyRegistry. The order of the operations table
 * fixes the op numbers that the switch depends on.
 */
package com.ibm.OS4690;

import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class DMRegistryJVM$_RemoteInterface_Skel implements Skeleton {
    /**
     * The index in this array is the op number used by dispatch's switch and by the stub's
     * newCall, so reordering entries changes which method a numbered call reaches.
     */
    private static final Operation operations[] = new Operation[] {
	new Operation("void deregister(com.ibm.OS4690.DMProxy)"), 
	new Operation("void deviceRegistrationComplete(com.ibm.OS4690.DMProxy)"), 
	new Operation("com.ibm.OS4690.DMProxyRegistry getProxyRegistry(com.ibm.OS4690.DMProxy)"), 
	new Operation("void register(com.ibm.OS4690.DMProxy)"), 
	new Operation("void startFetcher()"), 
	new Operation("void stopFetcher()"), 
    };

    private static final long interfaceHash = -719549871100959684L;

    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash) throws Exception {
	// verify the method to be invoked. 
	if (opnum < 0) {
	    if (hash == -5963071382215838620L) {
		opnum = 0;
	    } else if (hash == -8038570246305985957L) {
		opnum = 1;
	    } else if (hash == -6383987049224528404L) {
		opnum = 2;
	    } else if (hash == 2653989707387958439L) {
		opnum = 3;
	    } else if (hash == -2885730044642881856L) {
		opnum = 4;
	    } else if (hash == -4232663054972642075L) {
		opnum = 5;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else { 
	    // An indexed call is accepted only when the caller's interface hash equals this one, so a
	    // caller using a different operation list is rejected rather than misrouted.
	    if (hash != interfaceHash) {
		throw new SkeletonMismatchException("interface hash mismatch");
	    }
	}

	// dispatch to the invoked method. 
	DMRegistryJVM._RemoteInterface impl = (DMRegistryJVM._RemoteInterface) obj;
	switch (opnum) {
	    case 0: {
		com.ibm.OS4690.DMProxy proxy;
		
		// The finally releases the input stream before the implementation runs, whether or not
		// reading succeeds. A stream error or an unknown class becomes an UnmarshalException.
		try {
		    proxy = (com.ibm.OS4690.DMProxy)call.getInputStream().readObject(); 
		} catch (java.io.IOException exception) {
		    throw new UnmarshalException("error unmarshalling arguments", exception);
		} catch (java.lang.ClassNotFoundException exception) {
		    throw new UnmarshalException("error unmarshalling arguments", exception);
		} finally { 
		    call.releaseInputStream(); 
		}
		
		// If the implementation throws, the exception leaves dispatch here and no result stream is
		// requested.
		impl.deregister(proxy);
		try {
                    // Passing true marks a normal return, and a void method writes nothing further
                    // to the stream.
                    call.getResultStream(true);
                } catch (java.io.IOException exception) {
                    throw new MarshalException("error marshalling return", exception);
                }
		break;
	    }
	    
	    case 1: {
		com.ibm.OS4690.DMProxy proxy;
		
		try {
		    proxy = (com.ibm.OS4690.DMProxy)call.getInputStream().readObject(); 
		} catch (java.io.IOException exception) {
		    throw new UnmarshalException("error unmarshalling arguments", exception);
		} catch (java.lang.ClassNotFoundException exception) {
		    throw new UnmarshalException("error unmarshalling arguments", exception);
		} finally { 
		    call.releaseInputStream(); 
		}
		
		impl.deviceRegistrationComplete(proxy);
		try {
                    call.getResultStream(true);
                } catch (java.io.IOException exception) {
                    throw new MarshalException("error marshalling return", exception);
                }
		break;
	    }
	    
	    case 2: {
		com.ibm.OS4690.DMProxy proxy;
		
		try {
		    proxy = (com.ibm.OS4690.DMProxy)call.getInputStream().readObject(); 
		} catch (java.io.IOException exception) {
		    throw new UnmarshalException("error unmarshalling arguments", exception);
		} catch (java.lang.ClassNotFoundException exception) {
		    throw new UnmarshalException("error unmarshalling arguments", exception);
		} finally { 
		    call.releaseInputStream(); 
		}
		
		com.ibm.OS4690.DMProxyRegistry $result = impl.getProxyRegistry(proxy);
		try {
                    // Unlike the void cases, the returned registry is serialized into the result
                    // stream for the caller to read back.
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException exception) {
                    throw new MarshalException("error marshalling return", exception);
                }
		break;
	    }
	    
	    case 3: {
		com.ibm.OS4690.DMProxy proxy;
		
		try {
		    proxy = (com.ibm.OS4690.DMProxy)call.getInputStream().readObject(); 
		} catch (java.io.IOException exception) {
		    throw new UnmarshalException("error unmarshalling arguments", exception);
		} catch (java.lang.ClassNotFoundException exception) {
		    throw new UnmarshalException("error unmarshalling arguments", exception);
		} finally { 
		    call.releaseInputStream(); 
		}
		
		impl.register(proxy);
		try {
                    call.getResultStream(true);
                } catch (java.io.IOException exception) {
                    throw new MarshalException("error marshalling return", exception);
                }
		break;
	    }
	    
	    case 4: {
		// There are no arguments to read, so the input stream is released straight away.
		call.releaseInputStream(); 
		
		impl.startFetcher();
		try {
                    call.getResultStream(true);
                } catch (java.io.IOException exception) {
                    throw new MarshalException("error marshalling return", exception);
                }
		break;
	    }
	    
	    case 5: {
		call.releaseInputStream(); 
		
		impl.stopFetcher();
		try {
                    call.getResultStream(true);
                } catch (java.io.IOException exception) {
                    throw new MarshalException("error marshalling return", exception);
                }
		break;
	    }
	    
	    default: {
		// Reached only for an indexed call whose op number is outside 0 to 5, because negative
		// numbers were already mapped to a method or rejected above.
		throw new UnmarshalException("invalid method number");
            }
	}
    }

    public Operation[] getOperations() {
        // A copy is returned so callers cannot alter the shared static table that fixes the op
        // numbering.
        return operations.clone();
    }
    
}
