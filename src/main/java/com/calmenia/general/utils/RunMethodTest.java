package com.calmenia.general.utils;

/**
 * <p>Descripción: Test de llamada de un método con tiempo de espera</p>
 */


public class RunMethodTest
{
  /**
   * Metodo Stático de prueba
   */
  public static int getTest(int pParam1, String pParam2) 
  {
   try {
     // Sleeps 5 seconds for timeout tests; an interrupt ends the sleep early.
     Thread.sleep(5000);
   }
   catch (InterruptedException ex) {
   }
   return 2;
  }

  /***
   * Metodo normal de prueba
   */
  public String getTest1(int pParam1, String pParam2)
  {
    try {
      Thread.sleep(5000);
    }
    catch (InterruptedException ex) {
    }
    return "Test";
  }
  
  
}
