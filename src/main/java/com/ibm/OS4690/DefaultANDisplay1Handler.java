package com.ibm.OS4690;

/**
 * The default handler of the first (and third) AN display: like the second display's, opening it
 * fails and it keeps only the cursor location.
 */
public class DefaultANDisplay1Handler extends DefaultANDisplay2Handler
{
}
