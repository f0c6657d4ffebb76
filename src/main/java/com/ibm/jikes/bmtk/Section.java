/*
 * Base for class-file sections, holding a start offset, the owning class and an empty flag that
 * starts true. Subclasses override length, lookup and write; the defaults here print a warning or
 * return null.
 */
package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;

public class Section
{
    protected int startingOffset;
    protected boolean empty = true;
    protected ClassInfo cls;

    public int getCurrentLength()
    {
        System.err.println("ConstantPoolItem.getCurrentLength method not overwritten");
        return 0;
    }

    /**
     * Returns text only when the name resolves to an Attribute; otherwise it returns null.
     */
    public String getAttributeValue(String name)
    {
        Item item = resolveItemByName(name);
        if (item == null)
            return null;
        if (! ( item instanceof Attribute) )
            return null;
        return ( (Attribute) item).toString();
    }

    Item resolveItemByName(String name)
    {
        return null;
    }

    void write(DataOutputStream out)
        throws IOException
    {
        System.err.println(getClass().getName() +
                           " ConstantPoolItem.write method not overwritten" );
    }
}
