/*
 * Contract for supplying the JDBC driver class, URL, user and password; the constants are the key
 * names that DBParameters looks up.
 */
package com.calmenia.general.utils;

public interface DBParametersInterface {
  public static final String NOM_PARAM_DRIVERNAME = "driverName";
  public static final String NOM_PARAM_SERVERURL = "serverUrl";
  public static final String NOM_PARAM_USERNAME = "userName";
  public static final String NOM_PARAM_USERPASS = "userPass";

  public String getDriverName();
  public String getServerUrl() ;
  public String getUserName() ;
  public String getUserPass();
}
