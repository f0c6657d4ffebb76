package com.calmenia.general.utils;

/**
 * Clase para verificar un valor en un rango
 */
public class Rango {

  private String valorInicial;

  private String valorFinal;

  /**
   * No hace parte común. Se define posteriormente para poder comparar los rangos
   * dentro de una colección
   */
  private String valorActual;

  /**
   * Asigna el intervalo que va a definir el rango
   * 
   * @param pIni
   *                valor inferior del intervalo
   * @param pFin
   *                valor superior del intervalo
   */
  public Rango(String pIni, String pFin) {
    valorInicial = pIni;
    valorFinal = pFin;
  }

  /**
   * With null bounds this builds a probe whose valorActual is looked up among stored ranges.
   */
  protected Rango(String pIni, String pFin, String pActual) {
    this(pIni, pFin);
    valorActual = pActual;
  }

  @Override
  public String toString() {
    return "[" + valorInicial + "," + valorActual + "," + valorFinal + "]";
  }

  /**
   * Método para verificar si el valor actual del Rango pasado como parámetro
   * (o de esta instancia, si ésta no tiene valor inicial) está contenido
   * dentro del intervalo del otro Rango. Si el parámetro no es un Rango,
   * se retorna false.
   */
  @Override
  public boolean equals(Object pOther) {
    // Containment is tested on Strings, so the order is lexicographic and "9" lies outside
    // ["10","20"]. Any exception, such as a non-Rango argument or a null field, gives false.
    System.out.println("comparando " + this + " y " + pOther);
    boolean answer_ = false;
    Rango r0 = null;

    try {

      r0 = (Rango) pOther;

      Rango r1 = null;
      Rango r2 = null;

      // Whichever side has valorInicial supplies the interval, and the other supplies valorActual.
      if (valorInicial != null) {
        r1 = this;
        r2 = r0;
      } else {
        r1 = r0;
        r2 = this;
      }

      System.out.println("r1=" + r1);
      System.out.println("r2=" + r2);

      String r2Val = r2.getValorActual();

      int compar1_ = r1.getValorInicial().compareTo(r2Val);

      // si si es el mismo
      answer_ = (compar1_ == 0);
      // sino es menor, se verifica si es parte del rango
      answer_ = answer_
              || (compar1_ < 0 && (r1.getValorFinal().compareTo(r2Val) >= 0));
    } catch (Throwable e) {
    }
    System.out.println(answer_);

    return answer_;
  }

  /**
   * A constant hash sends every Rango to one bucket, so hash collections fall back to the
   * containment test in equals.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  public String getValorActual() {
    return valorActual;
  }

  public String getValorFinal() {
    return valorFinal;
  }

  public String getValorInicial() {
    return valorInicial;
  }

}
