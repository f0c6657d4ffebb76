package com.ibm.OS4690;

/**
 * Marks the classes that work with 4690 definitions. It declares nothing, since the classes that
 * implement it use none of its values.
 */
interface Def4690 {
}
