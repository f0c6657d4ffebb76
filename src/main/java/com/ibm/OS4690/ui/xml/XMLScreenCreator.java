package com.ibm.OS4690.ui.xml;

import com.ibm.OS4690.ui.Category;
import com.ibm.OS4690.ui.ContentCreator;
import com.ibm.OS4690.ui.DataNode;
import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FContentPanel;
import com.ibm.OS4690.ui.FInputField;
import com.ibm.OS4690.ui.FLabel;
import com.ibm.OS4690.ui.FList;
import com.ibm.OS4690.ui.FSelection;
import com.ibm.OS4690.ui.FToolkit;
import com.ibm.OS4690.ui.LogicalGroupManager;
import com.ibm.OS4690.ui.screen.AbortScreenInitialization;
import com.ibm.OS4690.ui.screen.CategoryScreen;
import com.ibm.OS4690.ui.screen.DataActionScreen;
import com.ibm.OS4690.ui.screen.MenuScreen;
import com.ibm.OS4690.ui.screen.MenuScreenItem;
import com.ibm.OS4690.ui.screen.Screen;
import com.ibm.OS4690.ui.screen.ScreenInitializer;
import com.ibm.OS4690.ui.screen.ScreenManager;
import com.ibm.OS4690.ui.screen.ToolBarAction;
import com.ibm.OS4690.ui.screen.ToolBarActionImpl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class constructs a Screen object from an XML Screen hierarchy.
 * 
 * XMLScreens are contained in XML files and this class provides the
 * necessary methods to construct a screen object based on the
 * contents of the XML file.
 */
public class XMLScreenCreator implements XMLScreenTags
{
	/**
	 * Maps file name to the Screen built from it, filled only on the cached path. Entries are
	 * never removed, so each file is parsed at most once while cached.
	 */
	private static Hashtable filename2screen = new Hashtable();
	
	/**
	 * Keyed by the Screen object, not the file name. It holds the initializer so a cached screen
	 * can be re-initialized without parsing again, and is filled only when a screen is built with
	 * cache set.
	 */
	private static Hashtable screen2initializer = new Hashtable();
	
	/**
	 * Replaced for every document parsed. The synchronized createScreen methods keep two builds
	 * from interleaving, so it always holds the bundles of the document being built or last built.
	 */
	private static Hashtable id2resourceBundle;
	
	/**
     * Called to create a screen object from an XML file.
     * 
     * @param filename the name of the file that contains the screen doc.
	 * @param cache true if the screen should be placed in the screen
	 *        cache, otherwise false.
	 * @param initialize true if the initializer should run.
     * 
     * @return the screen object that has been created.
     */
    public static synchronized Screen createScreen( String filename, boolean cache, boolean initialize)
		throws 	ClassNotFoundException, NoSuchMethodException, 
           	NoSuchFieldException, InstantiationException, 
           	IllegalAccessException, InvocationTargetException, 
           	FileNotFoundException, IOException, 
           	ParserConfigurationException, SAXException
    {
		// Cached and uncached screens follow different initializer rules, described on each branch
		// below.
		if(cache) // check screen cache for screen.
		{
			Screen result = (Screen)filename2screen.get( filename);
			if( result != null)
			{
				// Every call with the same file name returns the same Screen instance, so the
				// initializer is the only way to refresh its state.
				ScreenInitializer initializer = (ScreenInitializer)screen2initializer.get( result);
				if( initializer != null)
				{
					try
					{
						// The initializer runs again only when asked; returning a cached screen
						// without initialize leaves it as it was last left.
						if( initialize)  initializer.performScreenInitialization( result);
					}
					catch( AbortScreenInitialization abort_ex)
					{
						// An abort must reach the caller so the screen is not shown. Any other
						// failure is reported and the cached screen is still returned.
						throw abort_ex;
					} 
					catch( Exception e)
					{
						e.printStackTrace();
						FToolkit.getFToolkit().getFRootContainer().showErrorMessage( e.getMessage());
					}
				}
				return result;
			}
			// Built with cache set so its initializer is stored in screen2initializer for later
			// reuse. Whether it runs now still follows the caller's initialize flag.
			Screen screen = createScreen( XMLUtilities.createDocument( filename), true, initialize);
			// Stored only after a successful build, so a parse or build failure caches nothing and
			// the next call tries again.
			filename2screen.put( filename, screen);
			
			return screen;
		}
		else
		{
			// An uncached screen is built fresh and its initializer always runs, whatever
			// initialize says.
			return createScreen( XMLUtilities.createDocument( filename), false, true);
		}
    }
	
	/**
	 * Never cached and always initialized. Document-level parse errors are the caller's concern
	 * here.
	 */
	public static synchronized Screen createScreen(Document document)
		throws 	ClassNotFoundException, NoSuchMethodException, 
			NoSuchFieldException, InstantiationException, 
			IllegalAccessException, InvocationTargetException
	{
		return createScreen( document, false ,true);
	}
    
	private static synchronized Screen createScreen( Document document, boolean cache, boolean initialize)
		throws 	ClassNotFoundException, NoSuchMethodException, 
				NoSuchFieldException, InstantiationException, 
				IllegalAccessException, InvocationTargetException
	{
		// Construction order matters. Bundles come first, then the screen object, then the common
		// parts and type-specific parts, and the initializer runs last, once the screen is
		// complete.
		Element root = document.getDocumentElement();
		
		// map the IDs in the resource bundle to the objects.
		id2resourceBundle = createResourceBundles( root);
		
		// create the screen object
		Screen result = createScreenObject( root);
		
		// set up common parts of the screen
		setScreenTitle( result, root);
		setToolBar( result, root);
		setHelpString( result, root);
    
		// set up screen specific parts of the screen
		if( result instanceof MenuScreen)
			initializeMenuScreen( (MenuScreen)result, root);
		else if( result instanceof CategoryScreen)
			initializeCategoryScreen( (CategoryScreen)result, root);
		else if( result instanceof DataActionScreen)
			initializeDataActionScreen( (DataActionScreen)result, root);
	
		// Same error rule as the cached path. An abort propagates, while other initializer
		// failures are shown to the user and the partly initialized screen is still returned.
		try
		{
			activateScreenInitializer( result, root, cache, initialize);
		}
		catch( AbortScreenInitialization abort_ex)
		{
			throw abort_ex;
		} 
		catch( Exception e)
		{
			e.printStackTrace();
			FToolkit.getFToolkit().getFRootContainer().showErrorMessage( e.getMessage());
		}
	 	   
		return result;
	}
    
	/**
	 * Extracts the resource bundles from the screen an creates
	 * a hashtable that maps the ids to the objects.
	 * 
	 * @param root the root screen element
	 * @return a Hashtable that maps the ids to the objects.
	 */
	private static Hashtable createResourceBundles( Element root)
		throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException
	{
		// Only direct children of the root are read. Each element's text is a bundle base name and
		// its id attribute is the key; a later duplicate id replaces an earlier one.
		NodeList resource_bundles = XMLUtilities.getChildElementsByTagName( root, "ResourceBundle");
		int count = resource_bundles.getLength();
		Hashtable result = new Hashtable();
	    
		for( int i=0; i < count; i++)
		{
			Element element = (Element)resource_bundles.item( i);
			String value = XMLUtilities.getElementText( element);
			// ResourceBundle.getBundle throws MissingResourceException when no bundle matches the
			// name, which aborts the whole screen build.
			result.put( element.getAttribute( "id"), ResourceBundle.getBundle( value));
		}
	    
		return result;
	}
   
	/**
	 * Returns null until the first screen has been built, and afterwards the bundles of the most
	 * recent document.
	 */
	protected static Hashtable getResourceBundles()
	{
		return id2resourceBundle;
	}

	/**
	 * Constructs and returns a Screen object based on the
	 * tag type found within the screen doc element passed into
	 * this method.
	 * 
	 * @param root The root screen doc element.
	 */
	private static Screen createScreenObject(Element root)
		throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException
	{
		// Exactly one screen type is used. A missing ScreenType or an unknown value fails the
		// build with a RuntimeException.
		Element element = XMLUtilities.getChildElementByTagName(root, "ScreenType"); // get the screen type tag
	   
		if(element == null)
		{
			throw new RuntimeException( "Screen must have 1 ScreenType");
		}
	   
		String screenType = XMLUtilities.getElementText(element);
	   
		if( screenType.equals( "Menu"))
		{
			return ScreenManager.createMenuScreen();
		}
		else if( screenType.equals( "Category"))
		{
			return ScreenManager.createCategoryScreen();
		}
		else if( screenType.equals( "DataAction"))
		{
			return ScreenManager.createDataActionScreen();
		}
	
		throw new RuntimeException( "\"" + screenType + "\" is not a valid ScreenType");
	}
    
	private static void setScreenTitle(Screen screen, Element root)
		throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException
	{
		// get the title of the screen
		Element element = XMLUtilities.getChildElementByTagName(root, "Title");
	   
		if( element != null)
		{
			screen.setTitle( XMLUtilities.getElementText( element, true));
		}
	}
   
	/**
	 * Creates and activates the ScreenInitializer.
	 */
	private static void activateScreenInitializer( Screen screen, Element root, boolean cache, boolean initialize)
		throws ClassNotFoundException, NoSuchMethodException, NoSuchFieldException, InstantiationException, IllegalAccessException, InvocationTargetException, Exception
	{
		// Only the first Object under ScreenInitializer is used. Without it the screen has no
		// initializer and nothing is stored.
		Element element = XMLUtilities.getChildElementByTagName( root, "ScreenInitializer");
		if( element == null)
			return; // no element means no initializer.
	   
		// found an initializer in the screen, create it.
		Element instance = XMLUtilities.getChildElementByTagName( element, "Object");
	   
		if( instance != null)
		{
			ScreenInitializer initializer = (ScreenInitializer)XMLObjectCreator.createObjectFromElement( instance);
			
			if( cache)
				screen2initializer.put( screen, initializer);
			
			if( initialize)
				initializer.performScreenInitialization( screen); // activate it.
		}
	}

	private static void setToolBar( Screen screen, Element root)
		throws ClassNotFoundException, NoSuchMethodException,
			   NoSuchFieldException, InstantiationException, 
			   IllegalAccessException, InvocationTargetException
	{
		Element toolBar = XMLUtilities.getChildElementByTagName( root, "ToolBar");
	   
		if( toolBar != null)
		{
			screen.setToolBarActions( createToolBarActions( toolBar));
		}
	}
    
	private static void setHelpString( Screen screen, Element root)
		throws ClassNotFoundException, NoSuchMethodException,
			   NoSuchFieldException, InstantiationException, 
			   IllegalAccessException, InvocationTargetException
	{
		Element helpString = XMLUtilities.getChildElementByTagName( root, "Help");
	   
		if( helpString != null)
		{
			screen.setHelpString( XMLUtilities.getElementText( helpString));
		}
	}
    
	/**
	 * Extracts and sets the actions for a DataActionScreen.
	 */
	private static void setActions( DataActionScreen screen, Element root)
		throws ClassNotFoundException, NoSuchMethodException,
			   NoSuchFieldException, InstantiationException, 
			   IllegalAccessException, InvocationTargetException
	{
		Element element = XMLUtilities.getChildElementByTagName( root, "DataActionScreenActions");
	   
		if( element != null)
		{
			// DataActionScreenActions uses the same Action element format as the tool bar.
			screen.setActions( createToolBarActions( element));
		}
	}
	 
	/**
	 * Creates the toolBarActions from the DOM representation.
	 * 
	 * @param root the element that contains the actions
	 * @return an array of ToolBarAction objects
	 */
	private static ToolBarAction[] createToolBarActions(Element root)
		throws ClassNotFoundException, NoSuchMethodException, 
			   NoSuchFieldException, InstantiationException, 
			   IllegalAccessException, InvocationTargetException
	{
		NodeList actions = XMLUtilities.getChildElementsByTagName(root, "Action");
		int actionCount = actions.getLength();
		// One slot per Action element, kept in document order. The index value is passed on
		// separately and does not decide the array position.
		ToolBarAction[] result = new ToolBarAction[actionCount];
	   
		for(int i=0;i<actionCount;i++)
		{
			String action_label = null;
			FAction action = null;
			// Render modes work as bits: 1 is text, 2 is GUI, and 3 (1 | 2) is both. With no
			// RenderMode element the action shows in both.
			int render_mode = 3; // both modes
			int index = 1; // by default, index = 1
	       
			NodeList nl = ((Element)actions.item(i)).getChildNodes();
			// Child tags may appear in any order, and a repeated tag keeps its last value. Unknown
			// tags fail the build, unlike MenuElement, which ignores them.
			for( int j = 0; j < nl.getLength(); j++)
			{
				Node node = nl.item( j);
				if( node.getNodeType() == Node.ELEMENT_NODE)
				{
					Element element = (Element)node;
					String elt_name = element.getTagName();
		 
					if(elt_name.equals( "Label"))
					{
						action_label = XMLUtilities.getElementText(element, true);
					}
					else if(elt_name.equals( "Index"))
					{
						// Integer.parseInt throws NumberFormatException on non-numeric text, which
						// ends the build.
						index = Integer.parseInt( XMLUtilities.getElementText( element));
					}
					else if( elt_name.equals( "RenderMode"))
					{
						String renderModeStr = XMLUtilities.getElementText( element);
						if(renderModeStr.equals( "GUI"))
						{
							render_mode = 2; // GUI mode
						}
						else if(renderModeStr.equals( "Text"))
						{
							render_mode = 1; // text mode
						}
						else if(renderModeStr.equals( "Both"))
						{
							render_mode = 3; // both modes
						}
						else
						{
							throw new RuntimeException( "Invalid render mode: " + renderModeStr);
						}
					}
					else if(elt_name.equals( "FAction"))
					{
						action = (FAction)XMLObjectCreator.createObjectFromElement( XMLUtilities.getFirstChildElement( element));
					}
					else
					{
						throw new RuntimeException( "Invalid Action tag: " + elt_name);
					}
				}
			}
	       
	       
			// Checked after the loop so the tag order inside an Action does not matter. Label and
			// FAction are required; Index and RenderMode are optional.
			if(action == null)
			{
				throw new RuntimeException( "No FAction specified for action " + action_label);
			}
	       
			if(action_label == null)
			{
				throw new RuntimeException( "No label specified for FAction");
			}
	       
			result[i] = new ToolBarActionImpl( index, action_label, action, render_mode);    
		}
	    
		return result;
	}

	private static void initializeMenuScreen( MenuScreen screen, Element root)
		throws ClassNotFoundException, NoSuchMethodException,
			   NoSuchFieldException, InstantiationException, 
			   IllegalAccessException, InvocationTargetException
	{
		FAction[] actions;
		MenuScreenItem[] elements;
      
		// get list of elements
		Element elementElem = XMLUtilities.getChildElementByTagName( root, "MenuElements");
		// Without MenuElements, setData is never called and the menu keeps whatever data it was
		// created with.
		if( elementElem != null)
		{
			NodeList menuElements = XMLUtilities.getChildElementsByTagName( elementElem, "MenuElement");
	      
			int elementCount = menuElements.getLength();
	      
			actions = new FAction[ elementCount];
			elements = new MenuScreenItem[ elementCount];
	      
			for( int i=0; i < elementCount; i++)
			{
				Element node = (Element)menuElements.item( i);
	         
				MenuScreenItem screenItem = null;
				FAction action = null;

				NodeList nl = node.getChildNodes();
				int size = nl.getLength();
				// Tags other than MenuScreenItem and FAction are ignored here. For a repeated tag,
				// the last one wins.
				for( int j=0; j < size; j++)
				{
					if( nl.item( j).getNodeType() == Node.ELEMENT_NODE)
					{
						Element current = (Element)nl.item( j);
						String elementName = current.getTagName();

						if( elementName.equals( "MenuScreenItem"))
						{
							screenItem = (MenuScreenItem)XMLObjectCreator.createObjectFromElement( XMLUtilities.getFirstChildElement( current));
						}
						else if( elementName.equals( "FAction"))
						{
							action = (FAction)XMLObjectCreator.createObjectFromElement( XMLUtilities.getFirstChildElement( current));
						}
					}
				}
	         
				if( screenItem == null)
					throw new RuntimeException( "MenuScreenItem must be specified for MenuElement");
	         
				if( action == null)
				{
					throw new RuntimeException( "FAction must be specified for MenuElement");
				}
	         
				elements[ i] = screenItem;
				actions[ i] = action;
			}
	      
			// elements and actions are parallel arrays: actions[i] belongs to elements[i].
			screen.setData( elements, actions);    
		}
	}
	
	private static void initializeCategoryScreen( CategoryScreen screen, Element root)
		throws ClassNotFoundException, NoSuchMethodException,
			   NoSuchFieldException, InstantiationException, 
			   IllegalAccessException, InvocationTargetException
	{
		screen.setRootCategory( createCategory( XMLUtilities.getChildElementByTagName( root, "Data")));
	    
		Element selectionActionElem = XMLUtilities.getChildElementByTagName( root, "SelectionAction");
	    
		if( selectionActionElem != null)
		{
			// Expects SelectionAction, then FAction, then Object, and uses the first of each.
			screen.setSelectionAction( (FAction)XMLObjectCreator.createObjectFromElement( XMLUtilities.getChildElementByTagName( XMLUtilities.getChildElementByTagName( selectionActionElem, "FAction"), "Object")));
		}
	}
	
	private static void initializeDataActionScreen( DataActionScreen screen, Element root)
		throws ClassNotFoundException, NoSuchMethodException,
			   NoSuchFieldException, InstantiationException, 
			   IllegalAccessException, InvocationTargetException
	{
		screen.setData( createCategory( XMLUtilities.getChildElementByTagName( root, "Data")));
		setActions( screen, root);
	}

	/**
	 * Based on the given DOM tree, a Category object is
	 * created and returned. This is accomplished by calling
	 * createCategory( Element, LogicalGroupManager) and passing
	 * a new LogicalGroupManager as the second parameter.
	 * 
	 * @param root the <Data> element that contains the data for the category
	 * @return a category object that represents the DOM tree below root.
	 */
	private static Category createCategory( Element root)
		throws ClassNotFoundException, NoSuchMethodException,
			   NoSuchFieldException, InstantiationException, 
			   IllegalAccessException, InvocationTargetException
	{
		// One manager is shared by the whole category tree, so logical groups from any depth end
		// up in the same place. It gets the root category only after the tree is finished.
		LogicalGroupManager manager = new LogicalGroupManager();
		Category result = createCategory( root, manager);
		manager.setCategory( result);
		return result;	
	}

	/**
	 * Helper method for the above so that it can maintain a proper data node hierarchy
	 * 
	 * @param root the <Data> element that contains the data for the category
	 * @param manager the manager that collects the logical groups
	 * @return a category object that represents the DOM tree below root.
	 */
	private static Category createCategory( Element root, LogicalGroupManager manager)
		throws ClassNotFoundException, NoSuchMethodException,
			   NoSuchFieldException, InstantiationException, 
			   IllegalAccessException, InvocationTargetException
	{
		// The element's own id, label, help and logical groups. A null creator is passed because a
		// category is not itself a component in a content panel.
		DataFields fields = createDataFields( null, root);

		Category result;
	
		NodeList childNodes = XMLUtilities.getChildElementsByTagName( root, "Data");
	
		// create the node that stores data fields below me
		DataNode dataNode = new DataNode( fields.id);
	
		// Only the first child Data element decides. If it is Composite, every sibling becomes a
		// subcategory; otherwise every sibling becomes a content field.
		if( isSubcategories( childNodes))
		{
			// create subcategories
			int childCount = childNodes.getLength();
			Category[] categories = new Category[ childCount];
		
			// create child categories
			for( int i=0; i < childCount; i++)
			{
				categories[ i] = createCategory( (Element)childNodes.item( i), manager);
				// The DataNode tree mirrors the category tree, one child node per subcategory, in
				// document order.
				dataNode.addChild( categories[ i].getDataNode());
			}
		
			// create the category
			result = new Category( fields.label, null, null, null, null, categories, manager);
		
		}
		else // not a data node, it must be content
		{
			// create components for fields
			int childCount = childNodes.getLength();
			FContentPanel content = FToolkit.getFToolkit().createFContentPanel();
			ContentCreator creator = new ContentCreator( content);
		
			// create child fields controls
			for( int i=0; i < childCount; i++)
			{
				DataFields childFields = createDataFields(creator, (Element)childNodes.item( i));
			
				// Fields are added to the panel in document order, and each gets a leaf DataNode
				// holding its component.
				content.add( childFields.representation);
				dataNode.addChild( new DataNode( childFields.id, childFields.representation));
				
				// move the logical groups of the child representation to this category
				for(int j = 0; j < childFields.logicalGroups.size(); j++)
				{
					// A field's logical groups register the field's component, while the
					// category's own groups, below, register the Category itself.
					manager.addMember( (String)childFields.logicalGroups.elementAt( j), childFields.representation);
				}
			}
		
			// create the category
			result = new Category( fields.label, null, null, content, null, null, manager);
		}
		
		// move the logical groups of this category to this category
		for(int i = 0; i < fields.logicalGroups.size(); i++)
		{
			manager.addMember( (String)fields.logicalGroups.elementAt( i), result);
		}
		
		// set the dataNode and helpString in the category
		result.setDataNode( dataNode);
		result.setHelpString( fields.help);
	
		return result;
	}

	/**
	 * Based on the given DOM node this method
	 * creates the graphical representation of the
	 * node. 
	 * 
	 * @param creator the ContentCreator.
	 * @param root DOM node that is used to create the appropriate field.
	 */
	private static DataFields createDataFields( ContentCreator creator, Element root)
		throws ClassNotFoundException, NoSuchMethodException,
			   NoSuchFieldException, InstantiationException, 
			   IllegalAccessException, InvocationTargetException
	{
		NodeList nl = root.getChildNodes();
		int count = nl.getLength();
	    
		DataFields result = new DataFields();
	    
		// save the ID of the element.
		result.id = root.getAttribute( "id");
	    
		for(int i = 0; i < count; i++)
		{
			if(nl.item( i).getNodeType() == Node.ELEMENT_NODE)
			{
				Element elem = (Element)nl.item( i);
				String tagName = elem.getTagName();
				// Text is read for every child, including Data and Representation, even though
				// those two are handled elsewhere.
				String text = XMLUtilities.getElementText( elem, true);
				if(tagName.equals( "Label"))
					result.label = text;
				else if(tagName.equals( "Type"))
					result.type = text;
				else if(tagName.equals( "LogicalGroup"))
					result.logicalGroups.addElement( text);
				else if(tagName.equals( "Value"))
					result.value = text;
				else if(tagName.equals( "ToolTip"))
					result.tooltip = text;
				else if( tagName.equals( "Help"))
					result.help = text;
				else if(tagName.equals( "Data") || tagName.equals( "Representation"))
				{}
				else
					throw new RuntimeException( "Unexpected Data tag: " + tagName);
			}
		}
	
		// Type must be present on every Data element. "Text" needs no Representation element and
		// shows the label as plain text.
		if(result.type.equals( "Text"))
			createText(creator, null, result, false);
		else
		{
			Element representation = XMLUtilities.getChildElementByTagName(root, "Representation");
			if( representation != null)
				createRepresentation( creator, representation, result);
		}
	        
		return result;
	}
	
	/**
	 * Creates the representation for a data node
	 * 
	 * @param creator the content creator to use to make GUI elements
	 * @param root the element in the DOM tree for the Representation
	 * @param field the collector for the extracted data
	 */
	private static void createRepresentation( ContentCreator creator, Element root, DataFields field)
		throws ClassNotFoundException, NoSuchMethodException,
			   NoSuchFieldException, InstantiationException, 
			   IllegalAccessException, InvocationTargetException
	{
		// element type
		String type = XMLUtilities.getElementText( XMLUtilities.getChildElementByTagName( root, "Type"));
	
		// selection modes: 1 = single selection, 0 = no selection
		if( type.equals( "List"))
			createList( creator, root, field, 1, false);
		else if( type.equals( "ButtonList"))
			createList( creator, root, field, 0, false);
		else if( type.equals( "DropList"))
			createList( creator, root, field, 0, true);
		else if( type.equals( "Toggle"))
			createToggle( creator, root, field);
		else if( type.equals( "InputField"))
			createInputField( creator, root, field);
		else if( type.equals("InputArea"))
			createInputArea(creator, root, field);
		else if( type.equals( "IntegerInput"))
			createIntegerInput( creator, root, field);
		else if( type.equals( "IPAddress"))
			createIPAddress( creator, root, field);
		else if( type.equals( "ScrollLabel"))
			createText(creator, root, field, true);
		else
			throw new RuntimeException( "Invalid Representation type \"" + type + "\"");
		
		// tooltip starts as an empty string rather than null, so this call always receives a
		// String even without a ToolTip tag.
		field.representation.setToolTipText( field.tooltip);
	}
	
	
	/**
	 * Creates an FLabel to display the given content.
	 * 
	 * @param scroll true if the label should scroll
	 */
	private static void createText(ContentCreator creator, Element root, DataFields field, boolean scroll)
		throws ClassNotFoundException, NoSuchMethodException, 
			   NoSuchFieldException, InstantiationException, 
			   IllegalAccessException, InvocationTargetException
	{
		field.representation = creator.addText( field.label, scroll);
	
		if( root != null)
		{
			Element columnsElem = XMLUtilities.getChildElementByTagName( root, "Columns");
		
			if( columnsElem != null)
			{
				((FLabel)field.representation).setColumns( Integer.parseInt( XMLUtilities.getElementText( columnsElem)));
			}
		}
	}
	
	/**
	 * Creates a list object based on given info.
	 * 
	 * @param selectionMode the selection mode of the list
	 * @param dropList true for a drop-down list
	 */
	private static void createList(ContentCreator creator, Element root, DataFields field, int selectionMode, boolean dropList)
		throws ClassNotFoundException, NoSuchMethodException, 
			   NoSuchFieldException, InstantiationException, 
			   IllegalAccessException, InvocationTargetException
	{
		// get value/mode: 2 = value, 1 = index
		int valueMode;
	   
		// "Value" selects value mode 2. Any other text, or no ValueMode element, falls back to
		// index mode 1.
		Element valueModeElem = XMLUtilities.getChildElementByTagName( root, "ValueMode");
	   
		if( valueModeElem != null)
		{
			String valueModeString = XMLUtilities.getElementText( valueModeElem);
	      
			if( valueModeString.equals( "Value"))
			{
				valueMode = 2;
			}
			else
			{
				valueMode = 1;
			}
		}
		else
		{
			valueMode = 1;
		}
	   
	    
		FAction[] actions;
		Object[] elements;
	
		Element elementElem = XMLUtilities.getChildElementByTagName( root, "ListElements");
	    
		if( elementElem != null)
		{
			NodeList listElements = XMLUtilities.getChildElementsByTagName( elementElem, "ListElement");
			int elementCount = listElements.getLength();
			actions = new FAction[ elementCount];
			elements = new Object[ elementCount];
			
			for( int i = 0; i < elementCount; i++)
			{
				// An Item holds either an Object or a String element, and Object is preferred when
				// both are present.
				Element item = XMLUtilities.getChildElementByTagName((Element)listElements.item( i), "Item");
				
				Element objectElem = XMLUtilities.getChildElementByTagName(item, "Object");
				if( objectElem == null)
					objectElem = XMLUtilities.getChildElementByTagName(item, "String");
				elements[ i] = XMLObjectCreator.createObjectFromElement( objectElem);
			
				Element actionElem = XMLUtilities.getChildElementByTagName((Element)listElements.item( i), "FAction");
			
				// A list element without FAction leaves a null entry, so actions[i] may be null
				// while elements[i] is set.
				if( actionElem != null)
				{
					actions[ i] = (FAction)XMLObjectCreator.createObjectFromElement( XMLUtilities.getChildElementByTagName( actionElem, "Object"));
				}
			}
		}
		else
		{
			// Without ListElements the list is created empty rather than failing.
			elements = new Object[ 0];
			actions = new FAction[0];
		}
	
		field.representation = creator.addList( field.label, elements, actions, selectionMode, dropList);
		((FSelection)field.representation).setFValueMode( valueMode);
	    
	    // set the number of rows in the list
	    Element rowsElem = XMLUtilities.getChildElementByTagName( root, "Rows");
	    
	    if( rowsElem != null)
	    {
	    	((FList)field.representation).setRows( Integer.parseInt( XMLUtilities.getElementText( rowsElem)));
	    }
	}
	   
	/**
	 * Creates a toggle object based on the given field values.
	 */
	private static void createToggle(ContentCreator creator, Element root, DataFields field)
		throws ClassNotFoundException, NoSuchMethodException, 
			   NoSuchFieldException, InstantiationException, 
			   IllegalAccessException, InvocationTargetException
	{
		FAction true_action = null;
		FAction false_action = null;
	
		Element trueAction = XMLUtilities.getChildElementByTagName( root, "TrueAction");
		if( trueAction != null)
		{
			true_action = (FAction)XMLObjectCreator.createObjectFromElement( XMLUtilities.getChildElementByTagName( XMLUtilities.getChildElementByTagName( trueAction, "FAction"), "Object"));
		}
	   
		Element falseAction = XMLUtilities.getChildElementByTagName( root, "FalseAction");
		if( falseAction != null)
		{
			false_action = (FAction)XMLObjectCreator.createObjectFromElement( XMLUtilities.getChildElementByTagName( XMLUtilities.getChildElementByTagName( falseAction, "FAction"), "Object"));
		}
	   
		field.representation = creator.addToggle( field.label, true_action, false_action);
	}
	
	/**
	 * Creates a text input object based on the
	 * given field information.
	 */
	private static void createInputField(ContentCreator creator, Element root, DataFields field)
		throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException
	{
		// set default values
		int columns = 4;
		// An InputField defaults to 4 columns, no expansion and editable.
		boolean expand = false;
		boolean editable = true;

		// get modified values
		Element columnsElem = XMLUtilities.getChildElementByTagName( root, "Columns");
		if( columnsElem != null)
		{
			columns = Integer.parseInt( XMLUtilities.getElementText( columnsElem));
		}
	
		Element expandElem = XMLUtilities.getChildElementByTagName( root, "Expand");
		if( expandElem != null)
		{
			// new Boolean(String) is true only for "true", ignoring case; any other text gives
			// false.
			expand = new Boolean( XMLUtilities.getElementText(expandElem)).booleanValue();
		}
	
		// The editable flag is applied after creation because addTextInput takes no such
		// parameter.
		field.representation = creator.addTextInput( field.label, columns, expand);
		
		// Is it editable
		Element editableElem = XMLUtilities.getChildElementByTagName( root, "Editable");
		if( editableElem != null)
		{
			editable = (new Boolean( XMLUtilities.getElementText( editableElem))).booleanValue();
		}
		
		// set the editable flag to the given value.
		((FInputField)field.representation).setEditable( editable);
	}
	
	private static void createInputArea( ContentCreator creator, Element root, DataFields field)
 		throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException
	{
		// set default values
		int rows = 2;
		// An InputArea defaults to 2 rows by 16 columns, no expansion and editable.
		int columns = 16;
		boolean expand = false;
		boolean editable = true;
		
	    Element rowsElement = XMLUtilities.getChildElementByTagName( root, "Rows");
	    if( rowsElement != null)
	    {
	    	rows = Integer.parseInt(XMLUtilities.getElementText(rowsElement));
	    }
	    
		Element columnsElem = XMLUtilities.getChildElementByTagName( root, "Columns");
		if( columnsElem != null)
		{
			columns = Integer.parseInt(XMLUtilities.getElementText(columnsElem));
		}
	
		Element expandElem = XMLUtilities.getChildElementByTagName( root, "Expand");
		if( expandElem != null)
		{
			expand = (new Boolean( XMLUtilities.getElementText(expandElem))).booleanValue();
		}
	
		field.representation = creator.addTextArea(field.label, rows, columns, expand);
		
		// Is it editable
		Element editableElem = XMLUtilities.getChildElementByTagName(root, "Editable");
		if( editableElem != null)
		{
			editable = (new Boolean( XMLUtilities.getElementText(editableElem))).booleanValue();
		}
		
		// set the editable flag to the given value.
		((FInputField)field.representation).setEditable(editable);	
	}
	
	/**
	 * Creates the number input content based on the
	 * given field information.
	 */
	private static void createIntegerInput( ContentCreator creator, Element root, DataFields field)
		throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException
	{
		// set default values
		int columns = 4;

		// get columns.
		Element columnsElem = XMLUtilities.getChildElementByTagName( root, "Columns");
		if( columnsElem != null)
		{
			columns = Integer.parseInt( XMLUtilities.getElementText( columnsElem));
		}

		field.representation = creator.addIntegerInput( field.label, columns);
	}
	
	private static void createIPAddress( ContentCreator creator, Element root, DataFields field)
	{
		field.representation = creator.addIPAddress( field.label);		
	}
	
	/**
	 * Determines if the DOM node at the zeroth position in the list 
	 * should indicate that the categories below this one should be treated
	 * as content or as subcategories.
	 * 
	 * @param elements a list of <Data> elements that should be used in determining whether or not
	 *             this node indicates that what is below is a composite.
	 * @return true if the DOM node indicates a composite, else false (content).
	 */
	private static boolean isSubcategories( NodeList elements)
		throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException
	{
		// Only the first element of the list is inspected.
		if(XMLUtilities.getElementText(XMLUtilities.getChildElementByTagName((Element)elements.item( 0), "Type")).equals( "Composite"))
			return true;
		return false;
	}
	    
//==========================================================================
// INNER CLASSES
//==========================================================================
	    
	/**
	 * Collects the fields extracted from a <Data> element.
	 */
	private static class DataFields
	{
	   /**
	    * Holds every logical group name listed on one Data element, in document order, since
	    * LogicalGroup may repeat.
	    */
	   public Vector logicalGroups = new Vector();
	   public String id = null;
	   public String label = null;
	   public String type = null;
	   public String value = null;
	   
	   public String tooltip = "";
      
	   public String help = null;
	   
	   /**
	    * Stays null unless the element has a Representation or its Type is Text.
	    */
	   public FComponent representation = null;
	}
}
