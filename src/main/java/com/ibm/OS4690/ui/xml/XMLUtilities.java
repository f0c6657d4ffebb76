package com.ibm.OS4690.ui.xml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads screen documents: parsing a file, finding direct child elements and reading an element's
 * text.
 */
public class XMLUtilities
{
	/**
	 * Parses the file into a DOM document.
	 * 
	 * @param filename the name of the XML file, relative to the current folder.
	 */
	public static Document createDocument( String filename)
		throws FileNotFoundException, IOException, ParserConfigurationException, SAXException
	{
		InputStream in = new FileInputStream( filename);
		try
		{
			InputSource source = new InputSource( in);
			source.setSystemId( new java.io.File( filename).toURI().toString());
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( source);
		}
		finally
		{
			in.close();
		}
	}

	/**
	 * Returns the first direct child element of parent with the tag name, or null.
	 */
	public static Element getChildElementByTagName( Element parent, String tagName)
	{
		NodeList children = getChildElementsByTagName( parent, tagName);
		return children.getLength() == 0 ? null : (Element)children.item( 0);
	}

	/**
	 * Returns the direct child elements of parent with the tag name, in document order. Unlike
	 * Element.getElementsByTagName, deeper descendants are not included.
	 */
	public static NodeList getChildElementsByTagName( Element parent, String tagName)
	{
		ElementList result = new ElementList();
		for( Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if( node.getNodeType() == Node.ELEMENT_NODE && ((Element)node).getTagName().equals( tagName))
				result.addElement( node);
		}
		return result;
	}

	/**
	 * Returns the first direct child element of parent, whatever its tag, or null.
	 */
	public static Element getFirstChildElement( Element parent)
	{
		for( Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if( node.getNodeType() == Node.ELEMENT_NODE)
				return (Element)node;
		}
		return null;
	}

	/**
	 * Returns the element's own text (its text and CDATA children, not those of child elements)
	 * without leading and trailing white space.
	 */
	public static String getElementText( Element element)
	{
		StringBuffer text = new StringBuffer();
		for( Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if( node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE)
				text.append( node.getNodeValue());
		}
		return text.toString().trim();
	}

	/**
	 * As getElementText(element), but with translate set the text of an element that has a
	 * bundle attribute is a key: the string for it is read from the resource bundle of the
	 * screen document whose ResourceBundle element has that id.
	 */
	public static String getElementText( Element element, boolean translate)
	{
		String text = getElementText( element);
		String bundleId = element.getAttribute( "bundle");
		if( !translate || bundleId.length() == 0)
			return text;

		ResourceBundle bundle = null;
		if( XMLScreenCreator.getResourceBundles() != null)
			bundle = (ResourceBundle)XMLScreenCreator.getResourceBundles().get( bundleId);
		if( bundle == null)
			throw new RuntimeException( "No ResourceBundle with id \"" + bundleId + "\"");
		return bundle.getString( text);
	}

	/**
	 * A NodeList of the elements found.
	 */
	private static class ElementList extends Vector implements NodeList
	{
		public Node item( int index)
		{
			return index < size() ? (Node)elementAt( index) : null;
		}

		public int getLength()
		{
			return size();
		}
	}
}
