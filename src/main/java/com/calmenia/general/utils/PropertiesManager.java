package com.calmenia.general.utils;

import com.ibm.OS4690.File4690;
import com.ibm.OS4690.FileInputStream4690;
import com.ibm.OS4690.FileOutputStream4690;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Objeto para administrar un archivo Properties, también
 * se puede usar como un desplegable que agrupará las propiedades
 * para mostrarlas de manera más amigable - usar los métodos
 * {@link #addGroup(String)} {@link #addElementToGroup(String, int)}
 * 
 */
public class PropertiesManager {
  
  private String fileName;
  private Properties props;
  private Vector groups;
  private int elementsCount; 
  private Hashtable propTable;
  
  /**
   * Cuando se instancia el estándar de las propiedades
   * es que éstas son de lectura y escritura, que es
   * el primer valor de la propertie
   */
  public static final int INDEX_PROPERTY_READONLY = 0;
  
  /**
   * With validation on, a path that does not exist is replaced by its getName() part (see
   * setFileName).
   */
  public PropertiesManager(String pFile) {
    this(pFile, true);
  }
  
  public PropertiesManager(String pFile, boolean pValideExist){
    setFileName(pFile, pValideExist);
    loadConf();
  }
  
  /**
   * Built this way, fileName stays null and getProps never reloads, since props is already
   * non-null.
   */
  public PropertiesManager(Properties pProperties) {
    props = pProperties;
  }
  
  /**
   * Existing entries are cleared first, so a reload replaces rather than merges. On a read error
   * it returns false and leaves props empty.
   */
  public boolean loadConf() {
    boolean answer_ = false;
    FileInputStream4690 input_ = null;
    if (props == null) {
      props = new Properties();
    } else {
      props.clear();
    }
    try {
      System.out.println("** Loading " + fileName);
      input_ = new FileInputStream4690(fileName);
      props.load(input_);
      answer_ = true;
    } catch (IOException e) {
    } finally {
      if (input_ != null) {
        try {
          input_.close();
        } catch (IOException e) {
        }
      }
    }
    return answer_;
  }

  /**
   * Returns "" both for a missing key and when no properties are loaded.
   */
  public String getParameter(String pName) {
    String answer_ = null;
    Properties props_ = getProps();
    if (props_ != null) answer_ = props_.getProperty(pName);
    if (answer_ == null) return "";
    return answer_;
  }
  
  public void setParameter(String pName, String pValue) {
    getProps().put(pName, pValue);
  }
  
  public Properties getProps() {
    if (props == null) {
      loadConf();
    }
    return props;
  }
  
  public void store(String pHeader) throws IOException {
    FileOutputStream4690 os_ = null;
    try {
      os_ = new FileOutputStream4690(fileName);
      getProps().store(os_, pHeader);
    } finally {
      if (os_ != null) {
        try {
          os_.close();
        } catch (IOException e) {}
      }
    }
  }

  public void setFileName(String pFileName) {
    setFileName(pFileName, true);
  }

  /**
   * With validation on and no file at the path, only the name from getName() is kept instead of
   * the full path.
   */
  public void setFileName(String pFileName, boolean pValideExist) {
    File4690 file_ = new File4690(pFileName);
    if (pValideExist && !file_.exists()) {
      pFileName = file_.getName();
    }
    fileName = pFileName;
  }
  
  public Hashtable getPropTable() {
    if (propTable == null) {
      propTable = new Hashtable();
    }
    return propTable;
  }

  /**
   * Element 0 holds the group headers {name, count}. Group n, counted from 1, sits at index n, and
   * its header sits at index n-1 of element 0.
   */
  public Vector getGroups() {
    if (groups == null) {
      groups = new Vector();
      groups.addElement(new Vector());
    }
    return groups;
  }
  
  public void addGroup(String pGroupName) {
    Vector groupList_ = (Vector) getGroups().firstElement();
    groupList_.addElement(new Object[] {pGroupName, new Integer(0)});
    // groups is non-null here because getGroups() ran above.
    groups.addElement(new Vector());
  }
  
  public void addElementToGroup(String pElement, int pGroup) {
    addElementToGroup(pElement, pGroup, -1);
  }
  
  /**
   * Se agrega un elemento a un grupo. El parametro pProperty
   * define opcionalmente una propiedad para el elemento
   * de las definiciones que puedaHacerse
   * @param pElement texto del elemento
   * @param pGroup numero del grupo a donde se va a añadir el
   * elemento
   * @param pProperty propiedad a darle al elemento - si ==-1
   * no se dará ninguna propiedad
   */
  public void addElementToGroup(String pElement, int pGroup, int pProperty) {
    // pGroup counts from 1. A group not yet added returns silently, while 0 or below fails at
    // elementAt.
    if (getGroups().size() < pGroup+1) return;
    Vector groupList_ = (Vector) groups.firstElement();
    Object[] groupHeader_ = (Object[]) groupList_.elementAt(pGroup-1);
    groupHeader_[1] = new Integer(((Integer) groupHeader_[1]).intValue() +1);
    Vector group_ = (Vector) groups.elementAt(pGroup);
    group_.addElement(pElement);
    if (pProperty > -1) {
      // The stored value is read as a bit mask by isElementPropertyActive, so storing 1 means
      // property 0 is on.
      getPropTable().put(pElement, new Integer((int) Math.pow(2, pProperty)));
    }
    elementsCount++;
  }

  private void changeElementProperty(String pElement, int pProperty) {
    Integer value_ = (Integer) getPropTable().get(pElement);
    if (value_ == null) value_ = new Integer(0);
    // XOR toggles the bit; for example, property 2 flips mask 4. setElementProperty checks the
    // current state so it toggles only on a change.
    int check_ = (int) Math.pow(2, pProperty);
    int intValue_ = value_.intValue();
    intValue_ = intValue_ ^ check_;
    value_ = new Integer(intValue_);
    getPropTable().put(pElement, value_);
  }

  public void setElementProperty(String pElement, int pProperty,
          boolean pActive) {
    boolean actual_ = isElementPropertyActive(pElement, pProperty);
    if (actual_ != pActive) {
      changeElementProperty(pElement, pProperty);
    }
  }
  
  public boolean isElementPropertyActive(String pElement, int pProperty) {
    Integer value_ = (Integer) getPropTable().get(pElement);
    if (value_ == null) value_ = new Integer(0);
    int check_ = (int) Math.pow(2, pProperty);
    int intValue_ = value_.intValue();
    return ((intValue_ & check_) != 0);
  }
  
  public int getElementsCount() {
    return elementsCount;
  }
  
}
