package com.ibm.OS4690.ui;

/**
 * A list whose items are commands: selecting one runs its action.
 */
public interface FMenu extends FList
{
}
