/*
 * Supplies the JDBC driver, URL, user and password from the "db" source of GeneralParameters,
 * looking up each key together with the prefix given to the constructor.
 */
package com.calmenia.general.utils;

import java.io.FileNotFoundException;

public class DBParameters extends GeneralParameters implements DBParametersInterface{

  public static final String DB_PROPERTIES_NAME = "db";

  /**
   * Passed with every lookup to qualify the key names.
   */
  private String prefix;

  public DBParameters(final String pPrefix) throws FileNotFoundException{
    super(DB_PROPERTIES_NAME);
    prefix = pPrefix;
  }
  
  @Override
  public String getDriverName() {
    return getParameter(NOM_PARAM_DRIVERNAME, prefix);
  }
  
  @Override
  public String getServerUrl() {
    return getParameter(NOM_PARAM_SERVERURL, prefix);
  }

  @Override
  public String getUserName() {
    return getParameter(NOM_PARAM_USERNAME, prefix);
  }

  @Override
  public String getUserPass() {
    return getParameter(NOM_PARAM_USERPASS, prefix);
  }
}
