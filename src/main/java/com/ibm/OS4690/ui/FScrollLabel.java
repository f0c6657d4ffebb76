package com.ibm.OS4690.ui;

/**
 * A label for long text, which scrolls.
 */
public interface FScrollLabel extends FLabel
{
}
