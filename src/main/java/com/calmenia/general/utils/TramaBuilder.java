/*
 * Generates the Java source of a class extending Trama from the parse table, class name, field
 * names and separator that a subclass supplies. buildClass works out the target file under "src/"
 * and the package. It then writes, in order, a header, one INDEX constant per field, an optional
 * SEPARATOR, the PARSE_ARRAY table, two constructors, typed getters and setters. Each table row's
 * type code and third value pick the Java type of its accessors.
 */
package com.calmenia.general.utils;

import com.ibm.OS4690.File4690;
import com.ibm.OS4690.FileOutputStream4690;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/***************************************************
 *	Class TramaBuilder
 *	{public} buildClass()
 **************************************************/

public abstract class TramaBuilder {
	
	/* getters and setters */
	
	public abstract int[][] getParseArray();
	
	public abstract String getClassName();
	
	public abstract String[] getFieldNames();
	
	public abstract char getSeparator();
	
	/* public methods */
	
	public void buildClass() throws IOException {
		String className_ = getClassName();
		String packageName_ = null;
		File4690 actualPathInstance_ = null;
		// A dotted name counts as fully qualified: "a.b.Foo" gives the file src/a/b/Foo.java, the
		// line "package a.b" and the class name "Foo", cut from the file name before its first
		// dot.
		if ( className_.indexOf(".") > -1 ) {
			String fsClassName_ = "src/" + className_.replace('.', '/') + ".java";
			actualPathInstance_ = new File4690(fsClassName_);
			packageName_  = "package " + className_.substring(0, className_.lastIndexOf("."));
			className_ = actualPathInstance_.getName();
			int dotIndex_ = className_.indexOf(".");
			className_ = className_.substring(0,dotIndex_);
		} else {
			// An undotted name goes into the package of the concrete subclass, so the generated
			// class sits beside its builder.
			Package actualPackage_ = getClass().getPackage();
			packageName_ = "package " + actualPackage_.getName();
			String actualPath_ = actualPackage_.getName().replace('.', '/');
			actualPathInstance_ = new File4690( new File4690("src",actualPath_),  className_ + ".java");
		}
		// Missing directories are created first, so the output stream can be opened.
		actualPathInstance_.getParentFile().mkdirs();
		FileOutputStream4690 fos_ = null;
		PrintWriter pw_ = null;
		int[][] parseArray_ = getParseArray();
		String[] fieldNames_ = getFieldNames();
		// Only the first min(rows, names) fields are generated, and extra entries in the longer
		// array are ignored.
		int fieldCount_ = Math.min(parseArray_.length,fieldNames_.length);
		try {
			fos_ = new FileOutputStream4690(actualPathInstance_.getAbsolutePath());
			pw_ = new PrintWriter(fos_);
			/* header */
			pw_.println("\t/* ****************************************");
			pw_.println("\t * Class automatically generated");
			pw_.println("\t * Author: Lucia Ferrer Gomez");
			// The generation timestamp is written, so every run changes the file even when the
			// inputs are the same.
			pw_.println("\t * Date  : " + new Date());
			pw_.println("\t ****************************************");
			pw_.println("\t */");
			pw_.println();
			/* package */
			pw_.println(packageName_ + ";");
			pw_.println();
			/* imports */
			pw_.println("import " + Trama.class.getName() + ";");
			
			pw_.println();
			pw_.println();
			/* class definition */
			pw_.println("public class " + className_ + " extends " + Trama.class.getName() + "{");
			pw_.println();
			/* indexes for data */
			pw_.println("\t// indexes");
			for ( int i = 0; i < fieldCount_; i++ ) {
				pw_.println("\tprivate static final int INDEX_" + fieldNames_[i].toUpperCase() + " = " + i + ";");
			}
			pw_.println();
			/* separator */
			char separator_ = getSeparator();
			// A separator of char 0 means none: no SEPARATOR constant is emitted, and both
			// constructors leave it out.
			if ( separator_ > 0 ) {
				pw_.println("\tprivate static final char SEPARATOR = '" + String.valueOf(separator_) + "';");
				pw_.println();
			}
			/* parse array */
			pw_.println("\t// parse array");
			pw_.println("\tprivate static final int[][] PARSE_ARRAY = new int[][]{");
			for ( int i = 0; i < fieldCount_; i++ ) {
				// Row {5,0,-2} for field "flag" is emitted as "{5,TYPE_NUMBER,0}," because the
				// third value is clamped to at least 0. A type code of 0 means number, and any
				// other code means string.
				pw_.println(
						"\t\t{"
						+ parseArray_[i][0] + "," 
						+ ( parseArray_[i][1] == 0 ? "TYPE_NUMBER" : "TYPE_STRING" ) 
						+ ( ( parseArray_[i].length > 2 ) ? "," + Math.max(0, parseArray_[i][2]) : "" )
						+ "},"
						+ "\t// " + fieldNames_[i]
				);
			}
			pw_.println("\t};");
			pw_.println();
			/* constructors */
			pw_.println("\t// constructors");
			pw_.println("\tpublic " + className_ + "() {");
			pw_.println("\t\tsuper(PARSE_ARRAY" + ( separator_ == 0 ? "" : ",SEPARATOR" ) +");");
			pw_.println("\t}");
			pw_.println();
			pw_.println("\tpublic " + className_ + "(String pData) {");
			pw_.println("\t\tsuper(PARSE_ARRAY, pData" + ( separator_ == 0 ? "" : ",SEPARATOR" ) +");");
			pw_.println("\t}");
			pw_.println();
			/* getters */
			pw_.println("\t// getters");
			for ( int i = 0; i < fieldCount_; i++ ) {
				// For numeric rows the third element must exist, because it is read here and in
				// the type choice below.
				boolean isBoolean_ = parseArray_[i][1] == 0 && parseArray_[i][2] == -2;
				// The field name must not be empty, since its first letter is upper-cased: "total"
				// becomes getTotal, or isTotal for a boolean.
				String methodName_ = ( isBoolean_ ? "is" : "get" ) + fieldNames_[i].substring(0,1).toUpperCase() + fieldNames_[i].substring(1);
				String returnType_ = null;
				String casting_ = null;
				String function_ = null; 
				// Numeric fields with third value -2 become boolean, other negatives int, 0 long,
				// and positives double, all read through getNumericalValue. String fields use
				// getData.
				if ( parseArray_[i][1] == 0 ) {
					if ( parseArray_[i][2] < 0 ) {
						if ( isBoolean_ ) {
							returnType_ = "boolean";
							casting_ = "";
						} else {
							returnType_ = "int";
							casting_ = "(int)";
						}
					} else if ( parseArray_[i][2] == 0 ) {
						returnType_ = "long";
						casting_ = "(long)";
					} else {
						returnType_ = "double";
						casting_ = "";
					}
					function_ = "getNumericalValue";
				} else {
					returnType_ = "String";
					casting_ = "";
					function_ = "getData";
				}
				pw_.println("\tpublic " + returnType_ + " " + methodName_ + "(){");
				// Row {3,0,-1} for field "qty" produces "return
				// (int)getNumericalValue(INDEX_QTY);". A boolean field instead gets the "!= 0"
				// comparison.
				pw_.println("\t\treturn " + casting_ + function_ + "(INDEX_" + fieldNames_[i].toUpperCase() + ")" + ( isBoolean_ ? " != 0" : "" ) + ";" );
				pw_.println("\t}");
				pw_.println();
			}
			/* setters */
			pw_.println("\t// setters");
			for ( int i = 0; i < fieldCount_; i++ ) {
				boolean isBoolean_ = parseArray_[i][1] == 0 && parseArray_[i][2] == -2;
				String methodName_ = "set" + fieldNames_[i].substring(0,1).toUpperCase() + fieldNames_[i].substring(1);
				// Uses the same type mapping as the getters. Every setter calls setData(pValue,
				// index), so Trama must accept each of these parameter types.
				String inputType_ = isBoolean_ ? "boolean" : 
										parseArray_[i][1] == 0 ? ( 
											parseArray_[i][2] < 0 ? "int" : ( parseArray_[i][2] == 0 ? "long" : "double" )
										) : "String"; 
				pw_.println("\tpublic void " + methodName_ + "(" + inputType_ + " pValue){");
				pw_.println("\t\tsetData(pValue,INDEX_" + fieldNames_[i].toUpperCase() + ");" );
				pw_.println("\t}");
				pw_.println();
			}
			/* final */
			pw_.println();
			pw_.println("}");
		} finally {
			// The writer is closed before the stream. A failure when closing the stream is printed
			// and not rethrown.
			if ( pw_ != null )
				pw_.close();
			if ( fos_ != null )
				try {
					fos_.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}

}
