package com.calmenia.general.utils;

public class PrimeNumbersUtils {

  /**
   * Dado un número pInput, se retorna el número primo 
   * siguiente. Si pInput ya es primo, se entrega el 
   * mismo pInput.
   */
  public static long getNextPrime(long pInput) {
    return getPrime(pInput, 1);
  }

  /**
   * Dado un número pInput, se retorna el número primo 
   * anterior. Si pInput ya es primo, se entrega el 
   * mismo pInput. Puede ser 1 como mínimo.
   */
  public static long getPrevPrime(long pInput) {
    return getPrime(pInput, -1);
  }
  
  /**
   * Dado un número pInput, se retorna el número primo 
   * encontrado a través del paso dado. Si el número ya es 
   * primo, se entrega el mismo número. Si la búsqueda baja
   * de 3 se retorna 1.
   * 
   * Por ejemplo, si el número de entrada es 10 y el paso es 1, el 
   * siguiente primo es el 11. Pero si el paso es -1, el anterior 
   * primo va a ser el 7. 
   */
  private static long getPrime(long pInput, int pStep) {
    // Starting one step back makes the first candidate pInput itself, so a prime input comes back
    // unchanged.
    long answer_ = pInput-pStep;
    do {
      answer_ += pStep;
      // Any candidate below 3 ends the search with 1, so inputs of 2 or less give 1 in both
      // directions.
      if (answer_ < 3) return 1;
    } while (!isPrime(answer_));
    return answer_;
  }
  
  public static boolean isPrime(long pInput) {
    boolean isPrime_ = true;

    // Quick check
    if (pInput<2 || pInput%2 == 0) isPrime_ = false;
    if (pInput==2) isPrime_ = true;

    if (isPrime_){
      // Only odd divisors up to half the input are tried; for example, 9 fails at i=3.
      for (int i=3; i<=pInput/2; i+=2)
        if (pInput%i == 0) { isPrime_ = false; break; }
    }
    return isPrime_;
  }

  
  
  public static void main(String[] args) {
    System.out.println(isPrime(1546799));
    System.out.println(getNextPrime(1546788));
  }
}
