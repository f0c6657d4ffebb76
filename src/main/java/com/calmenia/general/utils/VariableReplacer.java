/*
 * Fills a text template with values read from a data object through no-argument getters named in
 * configuration. Loading reads pSource as a ResourceBundle, or failing that as a properties file.
 * It resolves CLASS_NAME, reads the three alignment labels and maps each VARIABLE_VALUE_ suffix to
 * a public method of that class. replaceVariables then scans the template once, takes each field's
 * value from getVariableValue and fits it to the field's width in alignField, using the labels and
 * method table set at construction.
 */
package com.calmenia.general.utils;

import com.ibm.OS4690.FileInputStream4690;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class VariableReplacer {
	public final static int ALIGN_LEFT = 0;
	public final static int ALIGN_RIGHT = 1;
	public final static int ALIGN_MIDDLE = 2;
	private static final String PARAM_NAME_VARIABLE_LABEL_LALIGN = "VARIABLE_LABEL_LALIGN";
	private static final String PARAM_NAME_VARIABLE_LABEL_RALIGN = "VARIABLE_LABEL_RALIGN";
	private static final String PARAM_NAME_VARIABLE_LABEL_MALIGN = "VARIABLE_LABEL_MALIGN";
	private static final String DEFAULT_VARIABLE_LABEL_LALIGN = "[";
	private static final String DEFAULT_VARIABLE_LABEL_RALIGN = "]";
	private static final String DEFAULT_VARIABLE_LABEL_MALIGN = "|";
	/**
	 * Configuration key whose value is the fully qualified class searched for the VARIABLE_VALUE_
	 * methods.
	 */
	private static final String PARAM_NAME_CLASS_NAME = "CLASS_NAME";
	/**
	 * For a key VARIABLE_VALUE_A with value getAmount, variable id A maps to the method
	 * getAmount().
	 */
	private static final String PARAM_NAME_VARIABLE_VALUE_PREFIX = "VARIABLE_VALUE_";
	private static final int VARIABLE_VALUE_PREFIX_LEN = PARAM_NAME_VARIABLE_VALUE_PREFIX.length();
	// La tabla de métodos se llena con los datos de la propiedad y nada más,
	// recordar que los metodos no deberian tener parámetros
	private Hashtable methodTable;
	/**
	 * Labels that open left-, right- and middle-aligned fields; loading sets them from
	 * configuration and falls back to [, ] and | when a key is absent.
	 */
	private String variableLabelL;
	private String variableLabelR;
	private String variableLabelM;

	/**
	 * pSource is tried first as a bundle base name and then as a file path; only exceptions from
	 * the file attempt reach the caller.
	 */
	public VariableReplacer(String pSource) throws IOException, ClassNotFoundException {
		fillMethodTable(pSource);
	}

	private void fillMethodTable(ResourceBundle pBundle) throws MissingResourceException, ClassNotFoundException {
		String key_, value_;
		Class clazz = null;

		try {
			// Any failure, including a missing key, becomes ClassNotFoundException, and the caller
			// then retries pSource as a file path even though the bundle was found.
			clazz = Class.forName(pBundle.getString(PARAM_NAME_CLASS_NAME));
		} catch (Throwable e) {
			throw new ClassNotFoundException("no se encontró clase bajo propiedad: " + PARAM_NAME_CLASS_NAME);
		}

		try {
			variableLabelL = pBundle.getString(PARAM_NAME_VARIABLE_LABEL_LALIGN);
		} catch (Throwable e) {
		}
		// getString throws for a missing key, which leaves the field null so that the default
		// applies.
		if (variableLabelL == null) {
			variableLabelL = DEFAULT_VARIABLE_LABEL_LALIGN;
		}

		try {
			variableLabelR = pBundle.getString(PARAM_NAME_VARIABLE_LABEL_RALIGN);
		} catch (Throwable e) {
		}
		if (variableLabelR == null) {
			variableLabelR = DEFAULT_VARIABLE_LABEL_RALIGN;
		}

		try {
			variableLabelM = pBundle.getString(PARAM_NAME_VARIABLE_LABEL_MALIGN);
		} catch (Throwable e) {
		}
		if (variableLabelM == null) {
			variableLabelM = DEFAULT_VARIABLE_LABEL_MALIGN;
		}

		// Every key is passed on, but loadMethodRecord drops those without the VARIABLE_VALUE_
		// prefix, so CLASS_NAME and the label keys never become variables.
		Enumeration keys = pBundle.getKeys();

		while (keys.hasMoreElements()) {
			key_ = (String) keys.nextElement();
			value_ = pBundle.getString(key_);
			loadMethodRecord(key_, value_, clazz);
		}

	}

	private void fillMethodTable(Properties pProp) throws ClassNotFoundException {
		String key_, value_;
		Class clazz = null;

		try {
			clazz = Class.forName(pProp.getProperty(PARAM_NAME_CLASS_NAME));
		} catch (Throwable e) {
			throw new ClassNotFoundException("no se encontró clase bajo propiedad: " + PARAM_NAME_CLASS_NAME);
		}

		try {
			// getProperty returns null for a missing key, and the null check below turns that into
			// the default.
			variableLabelL = pProp.getProperty(PARAM_NAME_VARIABLE_LABEL_LALIGN);
		} catch (Throwable e) {
		}
		if (variableLabelL == null) {
			variableLabelL = DEFAULT_VARIABLE_LABEL_LALIGN;
		}

		try {
			variableLabelR = pProp.getProperty(PARAM_NAME_VARIABLE_LABEL_RALIGN);
		} catch (Throwable e) {
		}
		if (variableLabelR == null) {
			variableLabelR = DEFAULT_VARIABLE_LABEL_RALIGN;
		}

		try {
			variableLabelM = pProp.getProperty(PARAM_NAME_VARIABLE_LABEL_MALIGN);
		} catch (Throwable e) {
		}
		if (variableLabelM == null) {
			variableLabelM = DEFAULT_VARIABLE_LABEL_MALIGN;
		}

		Enumeration keys = pProp.keys();

		while (keys.hasMoreElements()) {
			key_ = (String) keys.nextElement();
			value_ = pProp.getProperty(key_);
			loadMethodRecord(key_, value_, clazz);
		}

	}

	/**
	 * Stores the text after the prefix as the id. getVariableValue looks up a single char, so only
	 * one-character suffixes are ever read back; a missing method is printed and skipped.
	 */
	private void loadMethodRecord(String pKey, String pValue, Class pClass) {
		if (pKey.startsWith(PARAM_NAME_VARIABLE_VALUE_PREFIX)) {
			String realKey_ = pKey.substring(VARIABLE_VALUE_PREFIX_LEN);
			Method method_;
			try {
				// A null parameter-type array asks for a public method, declared or inherited,
				// that takes no arguments.
				method_ = pClass.getMethod(pValue, null);
				methodTable.put(realKey_, method_);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The table is created first because both loaders write into it. The stream is closed in
	 * finally whether loading succeeds or not.
	 */
	private void fillMethodTable(String pSource) throws IOException, ClassNotFoundException {
		methodTable = new Hashtable();

		ResourceBundle bundle_ = null;
		try {
			bundle_ = ResourceBundle.getBundle(pSource);
			fillMethodTable(bundle_);
		} catch (Throwable e) {
			FileInputStream4690 fis_ = null;
			Properties prop_ = new Properties();
			try {
				fis_ = new FileInputStream4690(pSource);
				prop_.load(fis_);
				fillMethodTable(prop_);
			} finally {
				if (fis_ != null) {
					try {
						fis_.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Returns null when no method is mapped to pKey or the call fails, for example when pObjSource
	 * is not of the configured class, and the caller then keeps the template text. A getter that
	 * returns null yields the string null.
	 */
	private String getVariableValue(Object pObjSource, char pKey) {
		String answer_ = null;
		Method method_ = (Method) methodTable.get(String.valueOf(pKey));
		if (method_ != null) {
			try {
				answer_ = String.valueOf(method_.invoke(pObjSource, null));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		return answer_;
	}

	/**
	 * Reemplaza variables por sus respectivos valores en la plantilla y devuelve el resultado.
	 *
	 * @param pObjSource Objeto del cual se obtendrán los valores para las variables, esto es los datos.
	 * @param pText Plantilla del mensaje, a la cual se le reemplazaran las variables.
	 *
	 * @return Devolverá la plantilla original con las variables reemplazadas.
	 */
	public String replaceVariables(Object pObjSource, String pText) {
		// Procesar las tres etiquetas en una sola pasada
		return replaceVariables(pObjSource, pText, new String[] { variableLabelL, variableLabelR, variableLabelM },
				new int[] { ALIGN_LEFT, ALIGN_RIGHT, ALIGN_MIDDLE });
	}

	/**
	 * Pads with spaces to pLen, where any pAlign other than ALIGN_RIGHT or ALIGN_MIDDLE pads on
	 * the right, then keeps the leftmost pLen characters for every alignment. For pLen 4 and text
	 * 7: left gives "7   ", right "   7", middle "  7 "; the text 12345 becomes 1234.
	 */
	private String alignField(String pText, int pAlign, int pLen) {
		String answer_ = pText;
		int i;
		int actualLen_ = answer_.length();
		String fillChar_ = " ";
		switch (pAlign) {
		case ALIGN_RIGHT: {
			for (i = 0; i < pLen - actualLen_; i++) {
				answer_ = fillChar_ + answer_;
			}
		}
			break;
		case ALIGN_MIDDLE: {
			// Padding distribuido equitativamente (antes y después), si el padding es impar se le da más a la
			// izquierda
			int rightLen_ = (pLen - actualLen_) / 2;
			// When the text is longer than pLen, e.g. 5 against 4, rightLen_ rounds toward zero to
			// 0 and leftLen_ is -1, so neither loop runs.
			int leftLen_ = pLen - actualLen_ - rightLen_;
			for (i = 0; i < leftLen_; i++) {
				answer_ = fillChar_ + answer_;
			}
			for (i = 0; i < rightLen_; i++) {
				answer_ = answer_ + fillChar_;
			}
		}
			break;
		default: {
			for (i = 0; i < pLen - actualLen_; i++) {
				answer_ = answer_ + fillChar_;
			}
		}
			break;
		}
		answer_ = answer_.substring(0, pLen);
		return answer_;
	}

	/**
	 * Scans with pLabel alone, so pLabel need not be one of the configured labels.
	 */
	public String replaceVariables(Object pObjSource, String pText, String pLabel, int pAlign) {
		return replaceVariables(pObjSource, pText, new String[] { pLabel }, new int[] { pAlign });
	}

	// Returns the position in pLabels of the label found earliest from pFrom, or -1.
	private int nextLabel(String pText, String[] pLabels, int pFrom) {
		int answer_ = -1, best_ = -1;
		for (int i = 0; i < pLabels.length; i++) {
			int index_ = pText.indexOf(pLabels[i], pFrom);
			// The strict < keeps the earlier array entry when two labels start at the same index,
			// as when two configured labels are the same string.
			if (index_ > -1 && (best_ < 0 || index_ < best_)) {
				best_ = index_;
				answer_ = i;
			}
		}
		return answer_;
	}

	// Scans the template once for the earliest of the given labels, so inserted values are not rescanned.
	private String replaceVariables(Object pObjSource, String pText, String[] pLabels, int[] pAligns) {
		int j, k, lastIndex_ = 0;
		int actualIndex_ = 0;
		int textLen_ = pText.length();
		StringBuffer answer_ = new StringBuffer();
		// Stops when no label remains or when the earliest one is the template's last character,
		// which leaves no room for an id.
		while ((k = nextLabel(pText, pLabels, lastIndex_)) > -1
				&& (actualIndex_ = pText.indexOf(pLabels[k], lastIndex_)) < textLen_ - 1) {
			// The id is the character right after the label's first character, so labels are taken
			// as one character long.
			char variableId_ = pText.charAt(actualIndex_ + 1);
			j = 1;
			while (actualIndex_ + 1 + j < textLen_ && pText.charAt(actualIndex_ + 1 + j) == variableId_) {
				j++;
			}
			// j now counts the label plus the run of identical id characters: for [AAA the run
			// gives 3, and this step makes the width 4.
			j++;
			String value_ = getVariableValue(pObjSource, variableId_);
			if (value_ != null) {
				value_ = alignField(value_, pAligns[k], j);
			} else {
				// Unknown ids and failed calls copy the whole field unchanged, label included.
				value_ = pText.substring(actualIndex_, actualIndex_ + j);
			}
			answer_.append(pText.substring(lastIndex_, actualIndex_));
			answer_.append(value_);
			lastIndex_ = actualIndex_ + j;
		}
		// Copies what follows the last field, or the whole template when no field was found.
		answer_.append(pText.substring(lastIndex_));
		return answer_.toString();
	}
}
