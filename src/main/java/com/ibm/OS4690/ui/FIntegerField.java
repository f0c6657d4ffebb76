package com.ibm.OS4690.ui;

/**
 * A labelled input field that takes digits only. Its value is an Integer; an empty field has none
 * and throws NoTextNumberFormatException.
 */
public interface FIntegerField extends FInputField
{
}
