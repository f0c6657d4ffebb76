package com.calmenia.general.utils;

/**
 * <p>Descripción: Test de la ejecución de un método</p>
 */

public class RunMethodInvokeTest
{
  public static void main(String[] args)
  {
      // Prueba con un método estatico
      try {
          // getTest sleeps 5 seconds, past the 2-second timeout, so this ends in TimeoutException.
          Object obj1_ =
                  RunMethod.execute(RunMethodTest.class,"getTest",new Object[] {new Integer(1),"prueba"},2,null, 0.0f);

          System.out.println(obj1_);
      }
      catch (Throwable e1) {
          e1.printStackTrace();
      }
      // Prueba con el método no estático
    RunMethodTest t = new RunMethodTest();
    try {
       // The 15-second timeout outlasts the 5-second sleep, so the result prints.
       Object obj2_ =
	   RunMethod.execute(RunMethodTest.class, "getTest1", new Object[] {new Integer(1), "prueba"}, 15, t,0.0f);

       System.out.println(obj2_);

    }
    catch (Throwable e) {
      e.printStackTrace();
    }
  }
}
