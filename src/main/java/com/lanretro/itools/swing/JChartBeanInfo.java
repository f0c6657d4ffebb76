/*
 * Describes the JChart bean to a design tool. The constructor registers palette folders, the help
 * key and the icon through inherited setters. getPropertyDescriptors exposes nine properties with
 * help ids and a custom editor for style. getMethodDescriptors publishes thirteen getter and
 * setter methods, each tagged with a "CONNECTIONS" vector that carries a code template. Classes
 * are resolved by name through loadClass and cached in static fields, and the static beanClass is
 * loaded when this class initializes, so a missing JChart fails class initialization rather than a
 * later call.
 */
package com.lanretro.itools.swing;

import com.lanretro.itools.beans.HelperBeanInfo;
import com.lanretro.itools.vcafe.beans.ActionDescriptor;

import java.beans.FeatureDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.Vector;

/*
 * JChartBeanInfo.java
 */
 
 
//
//  This is the implementation of the BeanInfo for JChart and
//  it provides bean documentation information for the
//  IDE's properties and events windows.
//

public final class JChartBeanInfo extends HelperBeanInfo
{
	
	/**
	 * The same bundle string names both the component library folder and the toolbar folder; if
	 * the bundle or the "SwingAdditions" key is absent, ResourceBundle throws
	 * MissingResourceException out of this constructor.
	 */
	public JChartBeanInfo ()
	{
		setInheritSuperBeanInfo(true);

		String componentLibName = ResourceBundle.getBundle( "com.lanretro.itools.swing.DesignTimeResourceBundle" ).getString( "SwingAdditions" );
		
		this.setComponentLibraryFolder( componentLibName );
		this.setToolbarFolder( componentLibName );
		
		this.setWinHelpKey( m_WinHelpID );
		this.setIsContainer( false );
		this.set16x16ColorIconName( "JChart.gif" );
	}

	/**
	 *  How to find the class for this bean
	 */
	protected Class getBeanClass()
	{
		// Loads JChart by name on first use and caches it in jChartClass; the static beanClass
		// initializer has already filled that field, so this normally returns the cached class at
		// once.
		return ( jChartClass != null	) ? jChartClass :	( jChartClass = loadClass( "com.lanretro.itools.swing.JChart" ) );
	}

	/**
	 *  Specify the method descriptors with their connections
	 */
	public MethodDescriptor[] getMethodDescriptors()
	{
		// Descriptors are collected in insertion order, so the tool receives getModel, setModel,
		// setStyle, getStyle, setTitle, getTitle, setNumYTicks, getNumYTicks, getNumSeries,
		// setYAxisMin, getYAxisMin, setYAxisMax and getYAxisMax in that order.
		Vector methodDescriptors = new Vector();

		// Connections resource bundle
		ResourceBundle resources = ResourceBundle.getBundle( "com.lanretro.itools.swing.JChartResourceBundle" );

		/* Operations */
		
		//
		// model property
		//
		try
		{
			// Reflects against the static beanClass rather than calling getBeanClass(); a null
			// parameter array makes getMethod look for the no-argument form, and a
			// NoSuchMethodException lands in the catch below.
			MethodDescriptor mdkModelOutput = new MethodDescriptor( beanClass.getMethod( "getModel", null ) );
			
			Vector modelOutputConnections = new Vector();
			// Each ActionDescriptor takes a direction, the value type, an empty string, a code
			// template and a text from JChartResourceBundle. Output templates are bare expressions
			// with no semicolon, and input templates are statements ending in one, with %name% and
			// %arg% as placeholders.
			modelOutputConnections.addElement( new ActionDescriptor( "output", "com.sun.java.swing.table.TableModel", "", "%name%.getModel()", resources.getString( "JCHART_GET_MODEL_CONNNECTION" ) ) );

			// The vector is stored under the "CONNECTIONS" key through FeatureDescriptor.setValue,
			// so code reading these descriptors must use exactly that key.
			mdkModelOutput.setValue( "CONNECTIONS", modelOutputConnections );
			methodDescriptors.addElement( mdkModelOutput );
		}
		catch ( Exception ex )
		{
			// Any failure, whether a missing method or a missing resource key, is rethrown as an
			// Error whose message starts with the method name, and no descriptor array is
			// returned.
			throw new Error( "getModel:: " + ex.toString() );
		}		

		try
		{
			@SuppressWarnings("rawtypes")
			Class[] idkInputTypes = new Class[1];
				
			// getMethod matches parameter types exactly, so this class must be setModel's declared
			// parameter type; it is loaded by name once and cached in tableModelClass.
			idkInputTypes[0] = ( tableModelClass != null ) ? tableModelClass : ( tableModelClass = loadClass( "com.sun.java.swing.table.TableModel" ) );

			MethodDescriptor mdkModelInput = new MethodDescriptor( beanClass.getMethod( "setModel", idkInputTypes ) );
	
			Vector modelInputConnections = new Vector();
			modelInputConnections.addElement( new ActionDescriptor( "input", "com.sun.java.swing.table.TableModel", "", "%name%.setModel(%arg%);", resources.getString( "JCHART_SET_MODEL_CONNNECTION" ) ) );

			mdkModelInput.setValue( "CONNECTIONS", modelInputConnections );
			methodDescriptors.addElement( mdkModelInput );

		}
		catch ( Exception ex )
		{
			throw new Error( "setModel:: " + ex.toString() );
		}

			
		//
		// style property
		//
		try {
			@SuppressWarnings("rawtypes")
			Class[] idkInputTypes = new Class[1];
				
			// Integer.TYPE is the primitive int class, so this finds setStyle(int) and not
			// setStyle(Integer).
			idkInputTypes[0] = Integer.TYPE;

	
			MethodDescriptor mdkInput = new MethodDescriptor( beanClass.getMethod( "setStyle", idkInputTypes ) );
	
			Vector inputConnections = new Vector();
			inputConnections.addElement( new ActionDescriptor( "input", "int", "", "%name%.setStyle(%arg%);", resources.getString( "JCHART_SET_STYLE_CONNNECTION" ) ) );

			mdkInput.setValue( "CONNECTIONS", inputConnections );
			methodDescriptors.addElement( mdkInput );
		}
		catch ( Exception ex )
		{
			throw new Error( "setStyle:: " + ex.toString() );
		}		

		try
		{
			MethodDescriptor mdkOutput = new MethodDescriptor( beanClass.getMethod( "getStyle", null ) );

			Vector outputConnections = new Vector();
			outputConnections.addElement( new ActionDescriptor( "output", "int", "", "%name%.getStyle()", resources.getString( "JCHART_GET_STYLE_CONNNECTION" ) ) );

			mdkOutput.setValue( "CONNECTIONS", outputConnections );
			methodDescriptors.addElement( mdkOutput );
		}
		catch ( Exception ex )
		{
			throw new Error( "getStyle:: " + ex.toString() );
		}		
		
		

		//
		// title property
		//	

		try
		{
			@SuppressWarnings("rawtypes")
			Class[] sdkInputTypes = new Class[1];
				
			// String is loaded by name and cached in stringClass; getMethod then needs exactly
			// setTitle(String).
			sdkInputTypes[0] = ( stringClass != null ) ? stringClass : ( stringClass = loadClass( "java.lang.String" ) );

			MethodDescriptor mdkSetTitle = new MethodDescriptor( beanClass.getMethod( "setTitle", sdkInputTypes ) );
			
			Vector setTitleConnections = new Vector();
			setTitleConnections.addElement( new ActionDescriptor( "input", "String", "", "%name%.setTitle(%arg%);", resources.getString( "JCHART_SET_TITLE_CONNNECTION" ) ));

			mdkSetTitle.setValue( "CONNECTIONS", setTitleConnections );
			methodDescriptors.addElement( mdkSetTitle );
		}
		catch ( Exception ex )
		{
			throw new Error( "setTitle:: " + ex.toString() );
		}
		
		try
		{	
			MethodDescriptor mdkGetTitle = new MethodDescriptor( beanClass.getMethod( "getTitle", null ) );

			Vector getTitleConnections = new Vector();
			getTitleConnections.addElement( new ActionDescriptor( "output", "String", "", "%name%.getTitle()", resources.getString( "JCHART_GET_TITLE_CONNNECTION" ) ));

			mdkGetTitle.setValue( "CONNECTIONS", getTitleConnections );
			methodDescriptors.addElement( mdkGetTitle );
		}
		
		catch ( Exception ex )
		{
			throw new Error( "getTitle:: " + ex.toString() );
		}
		
		//
		// numYTicks property
		//		
			
		try
		{
			@SuppressWarnings("rawtypes")
			Class[] sdkInputTypes = new Class[1];
				
			sdkInputTypes[0] = Integer.TYPE;

			MethodDescriptor mdkSetNumYTicks = new MethodDescriptor( beanClass.getMethod( "setNumYTicks", sdkInputTypes ) );
			
			Vector setNumYTicksConnections = new Vector();
			setNumYTicksConnections.addElement( new ActionDescriptor( "input", "int", "", "%name%.setNumYTicks(%arg%);", resources.getString( "JCHART_SET_NUMYTICKS_CONNNECTION" ) ));

			mdkSetNumYTicks.setValue( "CONNECTIONS", setNumYTicksConnections );
			methodDescriptors.addElement( mdkSetNumYTicks );
		}
		
		catch ( Exception ex )
		{
			throw new Error( "setNumYTicks:: " + ex.toString() );
		}
		
		try
		{	
			MethodDescriptor mdkGetNumYTicks = new MethodDescriptor( beanClass.getMethod( "getNumYTicks", null ) );

			Vector getNumYTicksConnections = new Vector();
			getNumYTicksConnections.addElement( new ActionDescriptor( "output", "int", "", "%name%.getNumYTicks()", resources.getString( "JCHART_GET_NUMYTICKS_CONNNECTION" ) ));

			mdkGetNumYTicks.setValue( "CONNECTIONS", getNumYTicksConnections );
			methodDescriptors.addElement( mdkGetNumYTicks );
		}
		
		catch ( Exception ex )
		{
			throw new Error( "getNumYTicks:: " + ex.toString() );
		}
		
		try
		{	
			// numSeries is published only as an output; no setter descriptor is built for it, so
			// the tool gets no input connection for it.
			MethodDescriptor mdkGetNumSeries = new MethodDescriptor( beanClass.getMethod( "getNumSeries", null ) );

			Vector getNumSeriesConnections = new Vector();
			getNumSeriesConnections.addElement( new ActionDescriptor( "output", "int", "", "%name%.getNumSeries()", resources.getString( "JCHART_GET_NUMSERIES_CONNNECTION" ) ));

			mdkGetNumSeries.setValue( "CONNECTIONS", getNumSeriesConnections );
			methodDescriptors.addElement( mdkGetNumSeries );
		}
		
		catch ( Exception ex )
		{
			throw new Error( "getNumSeries:: " + ex.toString() );
		}

		//
		// yAxisMin property
		//	

		try
		{
			@SuppressWarnings("rawtypes")
			Class[] sdkInputTypes = new Class[1];
				
			// Double.TYPE selects the primitive double form of setYAxisMin.
			sdkInputTypes[0] = Double.TYPE;

			MethodDescriptor mdkSetYAxisMin = new MethodDescriptor( beanClass.getMethod( "setYAxisMin", sdkInputTypes ) );
			
			Vector setYAxisMinConnections = new Vector();
			setYAxisMinConnections.addElement( new ActionDescriptor( "input", "double", "", "%name%.setYAxisMin(%arg%);", resources.getString( "JCHART_SET_YAXISMIN_CONNNECTION" ) ));

			mdkSetYAxisMin.setValue( "CONNECTIONS", setYAxisMinConnections );
			methodDescriptors.addElement( mdkSetYAxisMin );
		}
		catch ( Exception ex )
		{
			throw new Error( "setYAxisMin:: " + ex.toString() );
		}
		
		try
		{	
			MethodDescriptor mdkGetYAxisMin = new MethodDescriptor( beanClass.getMethod( "getYAxisMin", null ) );

			Vector getYAxisMinConnections = new Vector();
			getYAxisMinConnections.addElement( new ActionDescriptor( "output", "double", "", "%name%.getYAxisMin()", resources.getString( "JCHART_GET_YAXISMIN_CONNNECTION" ) ));

			mdkGetYAxisMin.setValue( "CONNECTIONS", getYAxisMinConnections );
			methodDescriptors.addElement( mdkGetYAxisMin );
		}
		
		catch ( Exception ex )
		{
			throw new Error( "getYAxisMin:: " + ex.toString() );
		}

		//
		// yAxisMax property
		//	

		try
		{
			@SuppressWarnings("rawtypes")
			Class[] sdkInputTypes = new Class[1];
				
			sdkInputTypes[0] = Double.TYPE;

			MethodDescriptor mdkSetYAxisMax = new MethodDescriptor( beanClass.getMethod( "setYAxisMax", sdkInputTypes ) );
			
			Vector setYAxisMaxConnections = new Vector();
			setYAxisMaxConnections.addElement( new ActionDescriptor( "input", "double", "", "%name%.setYAxisMax(%arg%);", resources.getString( "JCHART_SET_YAXISMAX_CONNNECTION" ) ));

			mdkSetYAxisMax.setValue( "CONNECTIONS", setYAxisMaxConnections );
			methodDescriptors.addElement( mdkSetYAxisMax );
		}
		catch ( Exception ex )
		{
			throw new Error( "setYAxisMax:: " + ex.toString() );
		}
		
		try
		{	
			MethodDescriptor mdkGetYAxisMax = new MethodDescriptor( beanClass.getMethod( "getYAxisMax", null ) );

			Vector getYAxisMaxConnections = new Vector();
			getYAxisMaxConnections.addElement( new ActionDescriptor( "output", "double", "", "%name%.getYAxisMax()", resources.getString( "JCHART_GET_YAXISMAX_CONNNECTION" ) ));

			mdkGetYAxisMax.setValue( "CONNECTIONS", getYAxisMaxConnections );
			methodDescriptors.addElement( mdkGetYAxisMax );
		}
		
		catch ( Exception ex )
		{
			throw new Error( "getYAxisMax:: " + ex.toString() );
		}				
		

		// The array is sized from the vector, and copyInto fills it in vector order.
		MethodDescriptor result[] = new MethodDescriptor[methodDescriptors.size()];
		methodDescriptors.copyInto( result );
		return result;
	}

	/**
	 *  Specify the properties for the bean
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// Each PropertyDescriptor(name, class) constructor finds the read and write methods by
		// bean naming rules and throws IntrospectionException if either is missing.
		try
		{
			Class beanClass = this.getBeanClass();

			PropertyDescriptor model = new PropertyDescriptor ( "model", beanClass );
			// Each property carries its own Integer help id under the "winHelp" key, separate from
			// the bean-wide key set in the constructor.
			model.setValue( "winHelp", new Integer( 3023 ) );
			
			PropertyDescriptor style = new PropertyDescriptor ( "style", beanClass );
			// style is the only property here with its own editor; the editor class is loaded by
			// name and cached in graphStylePropertyEditorClass.
			style.setPropertyEditorClass( (graphStylePropertyEditorClass != null) ? graphStylePropertyEditorClass : ( graphStylePropertyEditorClass = loadClass( "com.lanretro.itools.swing.GraphStylePropertyEditor" )) );
			style.setValue( "winHelp", new Integer( 3024 ) );
			
			PropertyDescriptor showLegend = new PropertyDescriptor ( "showLegend", beanClass );
			showLegend.setValue( "winHelp", new Integer( 3025 ) );
			
			PropertyDescriptor showGrid = new PropertyDescriptor ( "showGrid", beanClass );
			showGrid.setValue( "winHelp", new Integer( 3026 ) );
			
			PropertyDescriptor title = new PropertyDescriptor ( "title", beanClass );
			title.setValue( "winHelp", new Integer( 3027 ) );
			
			PropertyDescriptor precision = new PropertyDescriptor ( "precision", beanClass );
			precision.setValue( "winHelp", new Integer( 3028 ) );
			
			PropertyDescriptor numYTicks = new PropertyDescriptor ( "numYTicks", beanClass );
			numYTicks.setValue( "winHelp", new Integer( 3029 ) );
						
			PropertyDescriptor yAxisMin = new PropertyDescriptor ( "yAxisMin", beanClass );
			yAxisMin.setValue( "winHelp", new Integer( 3030 ) );
			
			PropertyDescriptor yAxisMax = new PropertyDescriptor ( "yAxisMax", beanClass );
			yAxisMax.setValue( "winHelp", new Integer( 3031 ) );			
			
			// The tool receives the properties in this array order.
			return new PropertyDescriptor[]{
								model, style, showLegend, showGrid,  title, precision, 
								numYTicks, yAxisMin, yAxisMax
								};
		}
		catch ( IntrospectionException ex )
		{
			// A failure on any one property discards all nine: the stack trace is printed and
			// control falls through to the empty array, so the caller gets no properties rather
			// than an exception.
			ex.printStackTrace();
		}
		return new PropertyDescriptor[0];
	}
	
	/**
	 *  Load the specified class
	 */
	static Class loadClass( String name )
	{
		try {
			return Class.forName( name );
		}
		catch( ClassNotFoundException ex ) {
			// Turning the checked ClassNotFoundException into the unchecked NoClassDefFoundError
			// lets the static initializer and the caching expressions call loadClass without a
			// throws clause or try block.
			throw new NoClassDefFoundError( ex.getMessage() );
		}
	}

	
	/**
	 * Cache for the JChart class, declared before beanClass so that beanClass's initializer can
	 * assign it.
	 */
	static Class jChartClass;
	
	/**
	 * Evaluated during class initialization; getMethodDescriptors looks up all its methods on this
	 * field.
	 */
	protected final static Class beanClass = ( jChartClass != null	) ? jChartClass :	( jChartClass = loadClass( "com.lanretro.itools.swing.JChart" ) );
	protected final static String	m_WinHelpID = "0x6013D";

	/**
	 * Caches for classes loaded by name, each set on first use by a conditional expression in the
	 * methods above.
	 */
	static Class tableModelClass;
	static Class stringClass;
	static Class graphStylePropertyEditorClass;	
}
