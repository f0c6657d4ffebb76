/*
 * Interface for objects whose tag state can be cleared by calling resetTag.
 */
package com.calmenia.general.utils.tagparser;

public interface TagObject {

   public void resetTag() ;
}
