/*
 * Holds one chart value with its label and color. Constructors that take no color pick one from
 * the shared palette of 33 colors built by the static block, indexed by seed modulo the palette
 * size. seed starts at 0 and is only read in this class, so unless it is changed elsewhere those
 * constructors all get the first palette entry.
 */
package com.lanretro.itools.swing;

import java.awt.Color;
import java.util.Vector;

/**
 * @beaninfo
 *	description: Data structure for data item.
 */
public class DataElem
{
	protected double data;
	protected String label;
	protected Color color;

	/**
	 * Shared by every instance, so adding or removing entries changes both the colors later
	 * constructors pick and the range of the modulo.
	 */
	public static Vector graphColors = new Vector(33);
	/**
	 * Index into graphColors, wrapped by the palette size when read.
	 */
	protected static int seed = 0;


	//default graph colors
	static
	{
		// Order matters, since colors are chosen by their position in this list.
		graphColors.addElement( new Color(255,128,128) );
		graphColors.addElement( new Color(255,255,128) );
		graphColors.addElement( new Color(248,174,22) );
		graphColors.addElement( new Color(128,255,128) );
		graphColors.addElement( new Color(128,255,255) );
		graphColors.addElement( new Color(193,66,75) );
		graphColors.addElement( new Color(0,128,255) );
		graphColors.addElement( new Color(255,200,228) );
		graphColors.addElement( new Color(171,105,216) );
		graphColors.addElement( new Color(234,231,159) );
		graphColors.addElement( new Color(251,201,106) );
		graphColors.addElement( new Color(234,234,0) );
		graphColors.addElement( new Color(33,133,131) );
		graphColors.addElement( new Color(128,0,128) );
		graphColors.addElement( new Color(184,3,252) );
		graphColors.addElement( new Color(109,147,108) );
		graphColors.addElement( new Color(6,200,249) );
		graphColors.addElement( new Color(254,122,227) );
		graphColors.addElement( new Color(69,180,200) );
		graphColors.addElement( new Color(214,216,120) );
		graphColors.addElement( new Color(135,158,165) );
		graphColors.addElement( new Color(177,228,204) );
		graphColors.addElement( new Color(209,202,197) );
		graphColors.addElement( new Color(55,157,57) );
		graphColors.addElement( new Color(70,47,166) );
		graphColors.addElement( new Color(197,188,33) );
		graphColors.addElement( new Color(44,29,103) );
		graphColors.addElement( new Color(35,100,100) );
		graphColors.addElement( new Color(104,90,43) );
		graphColors.addElement( new Color(117,146,1) );
		graphColors.addElement( new Color(134,104,34) );
		graphColors.addElement( new Color(201,183,129) );
		graphColors.addElement( new Color(159,167,120) );

	}


/**
 * The default constructor
 */

	public DataElem()
	{
		setData( 0.0 );
		setLabel( "" );
		// With the 33 colors listed, a seed of 34 would select the second entry.
		setColor( (Color) graphColors.elementAt( seed % graphColors.size()) );
	}

/**
 * Constructor taking initialization data as parameter.
 */

	public DataElem( double newData )
	{
		setData( newData );
		setLabel( "" );
		setColor( (Color) graphColors.elementAt( seed % graphColors.size()) );
	}

/**
 * Constructor taking initialization data as parameter.
 */

	public DataElem( double newData, String newLabel)
	{
		setData( newData );
		setLabel( newLabel );
		setColor( (Color) graphColors.elementAt( seed % graphColors.size()) );
	}


/**
 * Constructor taking initialization data as parameter.
 */

	public DataElem( double newData, String newLabel, Color newColor)
	{
		setData( newData );
		setLabel( newLabel );
		// This is the only constructor that sets the color directly, storing whatever it is given,
		// null included.
		setColor( newColor );
	}


/**
 * gets the color
 */

	public Color getColor()
	{
		return color;
	}

/**
 * gets the data
 */

	public double getData()
	{
		return data;
	}

/**
 * gets the label
 */

	public String getLabel()
	{
		return label;
	}

/**
 * sets the color
 * @param newColor Color
 */

	public void setColor(Color newColor)
	{
		color = newColor;
	}

/**
 * sets the data
 * @param newData double
 */

	public void setData(double newData)
	{
		data = newData;
	}


/**
 * sets the label
 * @param newLabel String
 */

	public void setLabel(String newLabel)
	{
		label = newLabel;
	}

}
