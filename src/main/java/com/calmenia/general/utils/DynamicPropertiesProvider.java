/*
 * Supplies configuration values from the properties file named by a subclass's getSource(). The
 * file is reloaded whenever its last-modified time differs from the time recorded at the previous
 * load. Every typed getter goes through getParameter into getProp, which is synchronized so that
 * concurrent callers never load the file at the same time.
 */
package com.calmenia.general.utils;

import com.ibm.OS4690.File4690;
import com.ibm.OS4690.FileInputStream4690;

import java.io.IOException;
import java.util.Properties;

public abstract class DynamicPropertiesProvider {

  /**
   * When this key is true in the loaded file, modification checks stop and the current properties
   * are kept.
   */
  private static final String PARAMNAME_DEACTIVATE_DYNAMIC = "DEACTIVATE_DYNAMIC";
  
  private Properties prop;
  private File4690 propFile;
  /**
   * Last-modified time of the file at the previous load attempt.
   */
  private long lastPropTime;
  
  protected abstract String getSource();
  
  private synchronized File4690 getPropFile(){
    if (propFile == null){
      propFile = new File4690(FileUtils.getValidFileName(getSource()));
    }
    return propFile;
  }

  /**
   * Returns the trimmed value, or null when the key is missing or loading failed, because the
   * resulting exception is caught.
   */
  public String getParameter(String pKey) {
    try{
      return getProp().getProperty(pKey).trim();
    }catch(Throwable t){
      return null;
    }
  }
  
  /**
   * Falls back to the key itself when the value is missing or blank, so an absent "host" yields
   * "host".
   */
  public String getRequiredParameter(String pKey) {
    String answer_ = getParameter(pKey);
    return ((answer_ != null) && (!answer_.trim().equals("")))?answer_:pKey;
  }
  
  public int getIntParameter(String pKey, int pDefault) {
    try{
      return Integer.parseInt(getParameter(pKey));
    }catch(Throwable t){
      return pDefault;
    }
  }
  
  public long getLongParameter(String pKey, long pDefault) {
    try{
      return Long.valueOf(getParameter(pKey)).longValue();
    }catch(Throwable t){
      return pDefault;
    }
  }
  
  public double getDoubleParameter(String pKey, double pDefault) {
    try{
      return Double.valueOf(getParameter(pKey)).doubleValue();
    }catch(Throwable t){
      return pDefault;
    }
  }
  
  /**
   * Boolean.valueOf yields false for a missing key and for any text other than "true" in any case.
   */
  public boolean getBooleanParameter(String pKey, boolean pDefault) {
    try{
      return Boolean.valueOf(getParameter(pKey)).booleanValue();
    }catch(Throwable t){
      return pDefault;
    }
  }
  
  
  private boolean hasPropFileChanged(){
    return !isDeactivateDynamic() && (getPropFile().lastModified() != lastPropTime); 
  }
  
  protected void refreshParameters(){
    // hook for subclasses, called before the properties are reloaded
  }

  private boolean isDeactivateDynamic(){
    // Reads the properties already loaded, so once this is set, later edits to the file are not
    // picked up, including one that removes this key.
    return prop != null && new Boolean(prop.getProperty(PARAMNAME_DEACTIVATE_DYNAMIC)).booleanValue();
  }
  
  private synchronized Properties getProp(){
    // Reloads on first use or after the file changed; refreshParameters runs before the new values
    // are read.
    if (prop == null || hasPropFileChanged()){
      refreshParameters();
      FileInputStream4690 fis_=null;
      try {
        // A fresh Properties object replaces the old one, so a failed load leaves it empty instead
        // of keeping the earlier values.
        prop = new Properties();
        fis_ = new FileInputStream4690(getPropFile().getAbsolutePath());
        prop.load(fis_);
      } catch (IOException e) {
        e.printStackTrace();
      }finally{
        if(fis_ != null){
          try {
            fis_.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        // Recorded in finally, so after a failed load the file is not read again until its
        // modification time changes.
        lastPropTime = getPropFile().lastModified(); 
      }
    }
    return prop;
  }

}
