package com.lanretro.itools.javax.swing;

import java.awt.Color;
import java.util.Vector;

/**
 * A numeric value paired with a label and a color.
 */
public class DataElem
{
  //Default colors assigned to data elements
  public static Vector graphColors = new Vector(33);
  
  //Fill up graphColors
  static {
    // 33 default colors, matching the Vector's initial capacity; constructors given no color pick
    // from this list.
    graphColors.addElement(new Color(255, 128, 128));
    graphColors.addElement(new Color(255, 255, 128));
    graphColors.addElement(new Color(248, 174, 22));
    graphColors.addElement(new Color(128, 255, 128));
    graphColors.addElement(new Color(128, 255, 255));
    graphColors.addElement(new Color(193, 66, 75));
    graphColors.addElement(new Color(0, 128, 255));
    graphColors.addElement(new Color(255, 200, 228));
    graphColors.addElement(new Color(171, 105, 216));
    graphColors.addElement(new Color(234, 231, 159));
    graphColors.addElement(new Color(251, 201, 106));
    graphColors.addElement(new Color(234, 234, 0));
    graphColors.addElement(new Color(33, 133, 131));
    graphColors.addElement(new Color(128, 0, 128));
    graphColors.addElement(new Color(184, 3, 252));
    graphColors.addElement(new Color(109, 147, 108));
    graphColors.addElement(new Color(6, 200, 249));
    graphColors.addElement(new Color(254, 122, 227));
    graphColors.addElement(new Color(69, 180, 200));
    graphColors.addElement(new Color(214, 216, 120));
    graphColors.addElement(new Color(135, 158, 165));
    graphColors.addElement(new Color(177, 228, 204));
    graphColors.addElement(new Color(209, 202, 197));
    graphColors.addElement(new Color(55, 157, 57));
    graphColors.addElement(new Color(70, 47, 166));
    graphColors.addElement(new Color(197, 188, 33));
    graphColors.addElement(new Color(44, 29, 103));
    graphColors.addElement(new Color(35, 100, 100));
    graphColors.addElement(new Color(104, 90, 43));
    graphColors.addElement(new Color(117, 146, 1));
    graphColors.addElement(new Color(134, 104, 34));
    graphColors.addElement(new Color(201, 183, 129));
    graphColors.addElement(new Color(159, 167, 120));
  }

  /**
   * Constructors given no color take graphColors.elementAt(seed % graphColors.size()). Nothing in
   * this class changes seed, so they all pick the same entry; seed must not be negative and the
   * shared public list must not be emptied, or the lookup throws.
   */
  protected static int seed;

  // field containing the color representation data for this class
  protected Color color;

  // field containing the floating point number for this class
  protected double data;

  // field containing the descriptive text for this class
  protected String label;

  // default constructor for this class
  public DataElem()
  {
    // call accessor method to assign the value into this property
    setData ( 0.0 );
    // call accessor method to assign the value into this property
    setLabel ( "" );
    // call accessor method to assign the value into this property
    setColor ( (Color)graphColors.elementAt(seed % graphColors.size()));
  }

  // single-arg constructor for this class
  public DataElem ( double _data )
  {
    // call accessor method for this property, and pass in the value provided as the argument to this method
    setData ( _data );
    // call accessor method to assign the value into this property
    setLabel ( "" );
    // call accessor method to assign the value into this property
    setColor ( (Color)graphColors.elementAt(seed % graphColors.size()));
  }

  // two-arg constructor for this class
  public DataElem ( double _data , String _label )
  {
    // call accessor method for this property, and pass in the value provided as the argument to this method
    setData ( _data );
    // call accessor method for this property, and pass in the value provided as the argument to this method
    setLabel ( _label );
    // call accessor method to assign the value into this property
    setColor ( (Color)graphColors.elementAt(seed % graphColors.size()));
  }
  
  /**
   * constructor for this class.
   * @param _data the data element
   * @param _label the tag associated with the data element
   * @param _color the color of this particular data element
   */
  public DataElem(double _data, String _label, Color _color)
  {
    // call accessor method for this property, and pass in the value provided as the argument to this method
    setData ( _data );
    // This constructor stores the given label and color as they are, null included, and uses
    // neither seed nor the palette.
    setLabel ( _label );
    setColor ( _color );
  }

  // accessor method for the color field
  public Color getColor()
  {
    return color;
  }

  // accessor method for the data field
  public double getData()
  {
    return data;
  }

  // accessor method for the label field
  public String getLabel()
  {
    return label;
  }

  // setter method for the color field
  public void setColor(Color _color)
  {
    // No check is made, so a null color is stored and later returned by getColor.
    this.color = _color;
  }

  // setter method for the data field
  public void setData(double _data)
  {
    this.data = _data;
  }

  // setter method for the label field
  public void setLabel(String _label)
  {
    this.label = _label;
  }
}
