/*
 * Error signalling an unimplemented method; the context constructor builds its message from the
 * context's class and method.
 */
package com.lanretro.itools.lang;

public class NotImplementedError extends Error {

public NotImplementedError() {
	super();
	}
	
public NotImplementedError(ExecutionContext context) {
	super("Method not implemented " + context.getClazz() + "." + context.getMethod());
	}
	
public NotImplementedError(String classAndMethod) {
	super(classAndMethod);
	}
	
}
