package com.ibm.OS4690;

/**
 * Handler of the tone device: the tones are written through {@link DMHandler#write(byte[])}.
 */
public interface ToneHandler extends DMHandler
{
}
