package com.ibm.OS4690;

/**
 * Handler of a video display driven in character mode.
 *
 * @see DefaultVideoCharDisplayHandler
 */
public interface VideoCharDisplayHandler extends DisplayHandler
{
}
