package com.ibm.OS4690;

/**
 * Handler of a scale: the weight is read through {@link DMHandler#read(byte[])}.
 */
public interface ScaleHandler extends DMHandler
{
}
