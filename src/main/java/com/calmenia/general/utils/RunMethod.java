/*
 * Runs a public method found by reflection on a separate thread and waits for it, up to a timeout
 * in seconds or without limit. The `execute` overloads fill in defaults and pass everything to the
 * six-argument version. That version builds the parameter types with `getPrimitiveType`, starts
 * the worker thread and waits on the `Method` object's monitor. The worker records its outcome in
 * a shared `RunResult` and notifies that monitor, and the caller then returns the result, rethrows
 * the failure or throws `TimeoutException`.
 */
package com.calmenia.general.utils;

import com.calmenia.general.exceptions.TimeoutException;

import java.lang.reflect.Method;

/**
 * <p>Descripción:Ejecución de un método con un tiempo de timeOut</p>
 */
public class RunMethod
{
    /**
     * Passes a timeout of -1, so the caller waits with `join` until the method ends, and a null
     * target, so only static methods can succeed.
     */
    public static Object execute(Class pClass,
                                 String pMethod,
                                 Object[] pArg)
            throws Throwable
    {
        return execute(pClass, pMethod, pArg, -1,null,0f);
    }

    public static Object execute(Class pClass,
                             String pMethod,
                             Object[] pArg,
                             int pTimeOut,
                             Object pObj) throws
            Throwable
{
	return execute(pClass, pMethod, pArg, pTimeOut,pObj,0f);
}

    /**
     * The lookup uses the runtime class of `pObj`, so `pObj` must be non-null and the method must
     * be public on that class or a superclass.
     */
    public static Object execute(Object pObj,
		String pMethod,
		Object[] pArg,
		int pTimeOut) throws Throwable
	{
      return execute(pObj.getClass(),pMethod,pArg,pTimeOut,pObj,0f);

   }
		public static Object execute(Object pObj,
			String pMethod,
			Object[] pArg,
			int pTimeOut,
			float pStep)
		 throws Throwable
		{
		return  execute(pObj.getClass(),pMethod,pArg,pTimeOut,pObj,0f);

	   }


    /**
     * Has no target object, so only static methods can succeed, but the timeout in seconds still
     * applies.
     */
    public static Object execute(final Class pClass,
                                 String pMethod,
                                 Object[] pArg,
                                 int pTimeOut) throws
            Throwable
    {
        return execute(pClass, pMethod, pArg, pTimeOut,null,0f);
    }

/**
 *
 * @param pClass Class
 * @param pMethod String
 * @param pArg Object[]
 * @param pTimeOut int
 * @param pObj Object
 * @param pFloatStep float
 * @throws Throwable
 * @return Object
 */
    public static Object execute(final Class pClass,
                             String pMethod,
                             Object[] pArg,
                             int pTimeOut, Object pObj,final float pFloatStep) throws
             Throwable
    {
        // The result holder is shared between this caller thread and the worker thread that
        // invokes the method.
        final RunResult result_ = new RunResult();
        // A null `pArg` gives null parameter types, which `getMethod` treats as no parameters, so
        // it selects a no-argument method.
        final Class[] arg_ = pArg == null ? null : new Class[pArg.length];
        if (pArg != null)
	{
        for (int i = 0; i < arg_.length; i++)
        {
            // Each argument must be non-null because its runtime class is read. Wrappers become
            // primitives, so `{new Integer(1), "prueba"}` looks up `(int, String)`, and a
            // parameter declared as `Integer` is never matched.
            arg_[i] = getPrimitiveType(pArg[i].getClass());
        }
        }
        // `getMethod` needs exact parameter types, so an argument whose class is a subclass of the
        // declared type fails. `NoSuchMethodException` reaches the caller before any thread
        // starts.
        final Method method_ =
                pClass.getMethod(pMethod, arg_);
         Thread runThread_ = new Thread()
	  {

           public void run()
           {
               try {
				    // For a static method the target is ignored, so passing the `Class` is
				    // harmless. An instance method with a null `pObj` gets the `Class` as its
				    // target and fails.
				    Object answer_=method_.invoke((pObj==null?pClass:pObj), pArg);
                   result_.setResult(answer_);
               }
               catch (Throwable e)
               {
                   // Exceptions thrown by the invoked method arrive here wrapped in
                   // `InvocationTargetException`, and that wrapper is what the caller receives.
                   result_.setException(e);
               } finally
               {
                   // `finish` is set before notifying under the same lock the caller waits on. A
                   // notify that comes before the caller starts waiting is therefore not lost,
                   // because the loop checks `finish` first.
                   result_.setFinish(true);
                   synchronized (method_)
                   {
                       method_.notify();
                   }
               }
           }

       };

        runThread_.start();
        if (!result_.isFinish())
        {
	   if(pTimeOut>0)
	   {
		  synchronized (method_)
           	  {
          		  try
           		 {
               			// `pTimeOut` is in seconds: a value of 2 gives a 2000 ms deadline.
               			long deadline_ = System.currentTimeMillis() + pTimeOut * 1000L;
               			long left_ = pTimeOut * 1000L;
               			while (!result_.isFinish() && left_ > 0)
               			{
               			    method_.wait(left_);
               			    // The remaining time is recomputed after each wakeup. For example,
               			    // waking at 500 ms of 2000 leaves 1500 ms more to wait.
               			    left_ = deadline_ - System.currentTimeMillis();
               			}
	
           	  	} catch (InterruptedException e)
           	 	{
               		// An interrupted caller stops waiting, and the check below then decides
               		// between returning and throwing `TimeoutException`.
               		e.printStackTrace();
           	  	}
		    }
	    }
   	   else
	   {
    		 try {
			   // A timeout of zero or less waits for the worker without limit.
			   runThread_.join();
		   } catch (InterruptedException e) {
			e.printStackTrace();
		  }

	   }

        }

        if (!result_.isFinish()) {
            // Interrupting only signals the worker. The invoked method stops early only if it
            // reacts to interruption, as `Thread.sleep` does by throwing.
            runThread_.interrupt();
            throw new TimeoutException();
        }

	if(result_.getException()!=null)
        {
            throw result_.getException();
        }
        return result_.getResult();
    }

    /**
     * Maps the eight wrapper classes to their primitive types and returns any other class
     * unchanged.
     */
    private static Class getPrimitiveType(Class pWrapType)
    {
        if (pWrapType.equals(Integer.class))
        {
            return Integer.TYPE;
        }
        else if (pWrapType.equals(Long.class))
        {
            return Long.TYPE;
        }
        else if (pWrapType.equals(Float.class))
        {
            return Float.TYPE;
        }
        else if (pWrapType.equals(Double.class))
        {
            return Double.TYPE;
        }
        else if (pWrapType.equals(Boolean.class))
        {
            return Boolean.TYPE;
        }
        else if (pWrapType.equals(Byte.class))
        {
            return Byte.TYPE;
        }
        else if (pWrapType.equals(Short.class))
        {
            return Short.TYPE;
        }
        else if (pWrapType.equals(Character.class))
        {
            return Character.TYPE;
        }
        return pWrapType;
}

    /**
     * The fields are volatile and the worker writes the result or exception before `finish`, so
     * once the caller reads `finish` as true it also sees those values.
     */
    private static class RunResult
    {
        private volatile boolean finish;
        private volatile Throwable exception;
        private volatile Object result;

        public boolean isFinish()
        {
            return finish;
        }

        public void setFinish(boolean finish)
        {
            this.finish = finish;
        }

        public Throwable getException()
        {
            return exception;
        }

        public void setException(Throwable exception)
        {
            this.exception = exception;
        }

        public Object getResult()
        {
            return result;
        }

        public void setResult(Object result)
        {
            this.result = result;
        }
    }
}
