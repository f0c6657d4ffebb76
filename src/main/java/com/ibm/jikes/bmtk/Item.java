package com.ibm.jikes.bmtk;

import java.io.PrintStream;

/**
 * This is the common protoclass for all Classfile elements, which are the 
 * ClassInfo plus Method, Field, and Attributes.
 * Properties are held in a table that is created lazily to save space.
 *
 * @see JavaClass
 */

public class Item implements ClassConstants
{
    // The list of universal attributes.
    public java.util.Hashtable properties;
    /**
     * Shared by every item and created on the first mapPropertyToType call. Hashtable takes no
     * null keys or values, so a null name or type throws NullPointerException.
     */
    protected static java.util.Hashtable typeMapper;
    
    // The name of this item.
    public String name;
    
    public int nameIndex;

    // A reference to the class that holds this element.
    public ClassInfo cls;

    /**
     * Register a mapping between a property name and the type expected for the
     * property value. For example, mark a property P as expecting a String:
     * Item.mapPropertyToType("P", java.lang.String.class);
     * The mapping can be read back with getPropertyType().
     * @param propName property name
     * @param type Class representing the expected value's type (or the type that
     *       it mimics)
     */
    public static void mapPropertyToType(String propName, Class type) {
        if (typeMapper == null)
            typeMapper = new java.util.Hashtable();
        // Registering the same name again replaces the earlier type.
        typeMapper.put(propName, type);
    }
    public static Class getPropertyType(String prop) {
        // Until a mapping is registered, every name maps to null, the same as an unknown name.
        if (typeMapper == null)
            return null;
        return (Class) typeMapper.get(prop);
    }
    
    /**
     * Remove the value of a property of this item
     * @param key java.lang.String 
     */
    public void removeProperty(String key) {
        if (properties != null)
            properties.remove(key);
    }

    /**
     * Store a value in the property table
     * @param key java.lang.String  - tag to distinguish who/what put the value
     * @param value java.lang.Object - an arbitrary object to store
     */
    public void putProperty(String key, Object value) {
        // Assume type checking is done by the caller of putProperty()
        if (properties == null)
            properties = new java.util.Hashtable();
        // Hashtable rejects null keys and values; use removeProperty to clear a property instead
        // of storing null.
        properties.put(key, value);
    }
    
    /**
     * Aquire the property (attribute) which is known by the given key.  Null
     * will be returned if the item does not contain such a property.
     * @return the stored value or null
     * @param key java.lang.String - the name of the property or attribute
     */
    public Object getProperty(String key)
    {
        // Reads never create the table, so an item that was never written to answers null for
        // every key.
        if (properties == null)
            return null;
        
        return properties.get(key);
    }

    /**
     * Returns the name of this item.
     */
    public String getName() {
        return name;
    }
    
    /**
     * Sets the string and integer representation of this object.
     * @param newName the name that will be found in the text file
     * @param i the index by which this name is stored in the constant pool.
     */
    public void setName(String newName, int i) {
        name = newName;
        nameIndex = i;
    }


    /**
     * Retrieve the class info that contains this object.  The containing
     * class information or null will be returned
     */
    public ClassInfo getClassInfo() {
    
        // This shortcut assumes that the cls field will always
        // contain a valid reference to the contained by class.
        return cls;
    }

    /**
     * Access the value of an attribute which is a child or descendent of this 
     * Item, using the name of the attribute as a key (assumes unique by 
     * context)
     *
     * @return the value as a String or null if the attribute is not found
     */
    public String getAttributeValue(String key) {
        // Call overridable lookup method
        Item t = resolveItemByName(key);
        if (t == null)
            return null;
        // An item that is found but is not an Attribute also gives null, so callers cannot tell it
        // from a missing one.
        if (t instanceof Attribute == false)
            return null;

        return ((Attribute) t).toString();
    } 

    /**
     * Default method to get an attribute of this item.
     * @return null because Item does not have any attributes
     */
    Item resolveItemByName(String key) {
        // Subclasses override this to search their children; here it always returns null, so
        // getAttributeValue on a plain Item is always null.
        return null;
    }

    /**
     * Take Javac's method flag and turn it into public (utility method).
     */
    public static int makePublic(int access_flags) {
	// All other bits are kept. With the class-file flag values, a private static method's 0x000A
	// becomes 0x0009.
	access_flags &= ~ACC_PRIVATE;
	access_flags &= ~ACC_PROTECTED;
	access_flags |= ACC_PUBLIC;
	return access_flags;
    }

    /**
     * Create a human-readable emission of the contents of the object.
     * @param out java.io.PrintStream - the location the output will be written
     * @param indent int - how many levels of indention to add to output
     */
    public void dump(PrintStream out, int indent) {
	
    }
}
