package com.ibm.OS4690.ui.text;

/**
 * Marks the classes that handle console key codes. The codes themselves are written out where they
 * are used (13 Enter, 27 Escape, 16667 up, 16923 down, ...), so no constant is declared here.
 */
public interface KeyDefs {
}
