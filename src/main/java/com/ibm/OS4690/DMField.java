package com.ibm.OS4690;

/**
 * A field at a fixed place of a {@link DMBuffer}, set and read as a number or as text.
 *
 * @see DMFieldImpl
 */
public interface DMField
{
    public void set(DMBuffer buf, int val);

    public void set(DMBuffer buf, String val, int base);

    public void set(DMBuffer buf, boolean val);

    public int getScalar(DMBuffer buf);

    public String getString(DMBuffer buf, int base);
}
