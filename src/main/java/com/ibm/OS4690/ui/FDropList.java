/*
 * A list shown as a drop list; it adds nothing to FList.
 */
package com.ibm.OS4690.ui;

public interface FDropList extends FList
{
}
