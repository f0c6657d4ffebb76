/*
 * Reads database connection settings from a properties file. Each key is the prefix given to the
 * constructor, a dot and a fixed setting name, and missing keys come back as empty strings through
 * the inherited getParameter.
 */
package com.calmenia.general.utils;

import java.io.FileNotFoundException;

public class PosDBParameters extends PropertiesManager 
                             implements DBParametersInterface {

  private String prefix;
  
  public PosDBParameters(String pFileName, String pPrefix) 
         throws FileNotFoundException {
    super(pFileName);
    prefix = pPrefix;
  }

  
  /**
   * For example, with prefix "rs" (the prefix main uses) this looks up the key "rs.driverName".
   */
  @Override
  public String getDriverName() {
    return getParameter(prefix + "." + "driverName");
  }

  @Override
  public String getServerUrl() {
    return getParameter(prefix + "." + "serverUrl");
  }
  
  @Override
  public String getUserName() {  
    return getParameter(prefix + "." + "userName");  
  }

  @Override
  public String getUserPass() {  
    return getParameter(prefix + "." + "userPass");
  }
  
  public static void main(String[] args) {
    try {
      PosDBParameters db_ = new PosDBParameters("c:/temp/db.properties", "rs");
      System.out.println(db_.getDriverName());
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
  }

}
