/*
 * Fills a text template with values from a data object. Each field is one label character followed
 * by a run of one repeated id character. The constructor loads the label and a map from id to a
 * no-argument getter of the given class, from a ResourceBundle or, failing that, from a properties
 * file at the same path. replaceVariables then walks the template once, copying text and replacing
 * each known field.
 */
package com.calmenia.general.utils;

import com.ibm.OS4690.FileInputStream4690;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;

public class VariableReplacerOriginal {
	private static final String PARAM_NAME_VARIABLE_LABEL = "VARIABLE_LABEL";
	private static final String DEFAULT_VARIABLE_LABEL = "@";
	private static final String PARAM_NAME_VARIABLE_VALUE_PREFIX = "VARIABLE_VALUE_";
	private static final int VARIABLE_VALUE_PREFIX_LEN = PARAM_NAME_VARIABLE_VALUE_PREFIX.length();
	private String variableLabel;
	private Hashtable methodTable;

	/**
	 * pClass supplies the public getters named by the VARIABLE_VALUE_ entries; only exceptions
	 * from the file attempt reach the caller.
	 */
	public VariableReplacerOriginal(String pSource, Class pClass) throws IOException {
		super();
		fillMethodTable(pSource, pClass);
	}

	private void fillMethodTable(ResourceBundle pBundle, Class pClass) {
		String value_, key_;
		try {
			variableLabel = pBundle.getString(PARAM_NAME_VARIABLE_LABEL);
		} catch (Throwable e) {
		}
		if (variableLabel == null) {
			variableLabel = DEFAULT_VARIABLE_LABEL;
		}
		Enumeration keys = pBundle.getKeys();

		while (keys.hasMoreElements()) {
			key_ = (String) keys.nextElement();
			value_ = pBundle.getString(key_);
			loadMethodRecord(key_, value_, pClass);
		}

	}

	private void fillMethodTable(Properties pProp, Class pClass) {
		String value_, key_;
		try {
			variableLabel = pProp.getProperty(PARAM_NAME_VARIABLE_LABEL);
		} catch (Throwable e) {
		}
		if (variableLabel == null) {
			variableLabel = DEFAULT_VARIABLE_LABEL;
		}
		Enumeration keys = pProp.keys();

		while (keys.hasMoreElements()) {
			key_ = (String) keys.nextElement();
			value_ = pProp.getProperty(key_);
			loadMethodRecord(key_, value_, pClass);
		}

	}

	/**
	 * Maps the text after VARIABLE_VALUE_ to the named public no-argument method of pClass;
	 * lookups use a single char, so only one-character suffixes are ever used.
	 */
	private void loadMethodRecord(String pKey, String pValue, Class pClass) {
		if (pKey.startsWith(PARAM_NAME_VARIABLE_VALUE_PREFIX)) {
			String realKey_ = pKey.substring(VARIABLE_VALUE_PREFIX_LEN);
			Method method_;
			try {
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
	 * Any failure on the bundle path, even one raised while reading it, switches to loading
	 * pSource as a properties file.
	 */
	private void fillMethodTable(String pSource, Class pClass) throws IOException {
		methodTable = new Hashtable();

		ResourceBundle bundle_ = null;
		try {
			bundle_ = ResourceBundle.getBundle(pSource);
			fillMethodTable(bundle_, pClass);
		} catch (Throwable e) {
			FileInputStream4690 fis_ = null;
			Properties prop_ = new Properties();
			try {
				fis_ = new FileInputStream4690(pSource);
				prop_.load(fis_);
				fillMethodTable(prop_, pClass);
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
	 * The getter's result is cast to String; a null result or a failed call returns null, so the
	 * field stays as written in the template.
	 */
	private String getVariableValue(Object pObjSource, char pKey) {
		String answer_ = null;
		Method method_ = (Method) methodTable.get(String.valueOf(pKey));
		if (method_ != null) {
			try {
				answer_ = (String) method_.invoke(pObjSource, null);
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
		int j, lastIndex_ = 0;
		int actualIndex_ = 0;
		int textLen_ = pText.length();
		char variableId_;
		String value_;
		StringBuffer answer_ = new StringBuffer();
		// Stops when no label remains or when the label is the last character, leaving no id to
		// read.
		while ((actualIndex_ = pText.indexOf(variableLabel, lastIndex_)) > -1 && actualIndex_ < textLen_ - 1) {
			variableId_ = pText.charAt(actualIndex_ + 1);
			j = 1;
			// j ends as the number of id characters in the run; the label is not counted.
			while (actualIndex_ + 1 + j < textLen_ && pText.charAt(actualIndex_ + 1 + j) == variableId_) {
				j++;
			}
			value_ = getVariableValue(pObjSource, variableId_);
			if (value_ != null) {
				// Un campo de un solo carácter toma el largo completo del valor
				int realFieldLen_ = (j == 1) ? value_.length() : j;
				// For @NNN and the value 7, j is 3, so the result is 7 plus two spaces, while
				// 12345 is cut to 123; for @N the value goes in whole.
				int padLen_ = realFieldLen_ - value_.length();
				for (int i = 0; i < padLen_; i++) {
					value_ += " ";
				}
				value_ = value_.substring(0, realFieldLen_);
			} else {
				// Copies the label and the j id characters unchanged.
				value_ = pText.substring(actualIndex_, actualIndex_ + j + 1);
			}
			answer_.append(pText.substring(lastIndex_, actualIndex_));
			answer_.append(value_);
			// Skips past the label and the id run, so inserted values are never scanned again.
			lastIndex_ = actualIndex_ + j + 1;
		}
		answer_.append(pText.substring(lastIndex_));
		return answer_.toString();
	}
}
