package com.ibm.OS4690.ui.xml;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Creates the objects a screen document names: an Object element is an instance of the class in
 * its class attribute, made by the public constructor that takes its child elements, each
 * created in turn, as arguments; a String element is its text (translated, see
 * XMLUtilities.getElementText).
 * 
 * <pre>
 * &lt;Object class="com.ibm.OS4690.ui.screen.XMLScreenActivator"&gt;&lt;String&gt;menu.xml&lt;/String&gt;&lt;/Object&gt;
 * </pre>
 */
public class XMLObjectCreator
{
	public static Object createObjectFromElement( Element element)
		throws ClassNotFoundException, NoSuchMethodException, InstantiationException,
			   IllegalAccessException, InvocationTargetException
	{
		String tag = element.getTagName();

		if( tag.equals( "String"))
			return XMLUtilities.getElementText( element, true);

		if( !tag.equals( "Object"))
			throw new RuntimeException( "Invalid object tag: " + tag);

		Class type = Class.forName( element.getAttribute( "class"));

		// the child elements are the constructor's arguments, in order
		java.util.Vector args = new java.util.Vector();
		for( Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if( node.getNodeType() == Node.ELEMENT_NODE)
				args.addElement( createObjectFromElement( (Element)node));
		}

		Constructor[] constructors = type.getConstructors();
		for( int i = 0; i < constructors.length; i++)
		{
			Class[] params = constructors[ i].getParameterTypes();
			if( params.length != args.size())
				continue;
			boolean fits = true;
			for( int j = 0; j < params.length && fits; j++)
				fits = params[ j].isInstance( args.elementAt( j));
			if( fits)
				return constructors[ i].newInstance( args.toArray());
		}

		throw new NoSuchMethodException( type.getName() + " has no public constructor for " + args.size() + " argument(s) of the given types");
	}
}
