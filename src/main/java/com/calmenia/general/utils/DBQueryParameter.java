package com.calmenia.general.utils;

/**
 * A SQL sentence with the values of its placeholders, in order, for the execute, executeQuery and
 * executeUpdate methods of DBConnection.
 */
public class DBQueryParameter {

  private String sentence;

  private Object[] paramArray;

  public DBQueryParameter(String pSentence, Object... pParams) {
    sentence = pSentence;
    paramArray = pParams;
  }

  public String getSentence() {
    return sentence;
  }

  public Object[] getParamArray() {
    return paramArray;
  }
}
