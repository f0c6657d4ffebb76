/*
 * English-language variant of TextModeBundle that adds nothing and overrides nothing.
 */
package com.ibm.OS4690.ui.text;

public class TextModeBundle_en extends TextModeBundle {}
