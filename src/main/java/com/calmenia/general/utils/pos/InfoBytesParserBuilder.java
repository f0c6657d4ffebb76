/*
 * Generates Java source for a record class extending InfoBytesParser from the layout that a
 * subclass supplies through the four abstract methods. buildClass resolves the target file under a
 * relative src directory and the package, then writes a header, one INDEX constant per field, an
 * optional SEPARATOR, the PARSE_ARRAY literal, three constructors and typed getters and setters.
 * Numeric field types get int accessors plus bit accessors; the rest get String accessors.
 * getFieldTypeDescriptor turns type codes into the constant names written into PARSE_ARRAY.
 */
package com.calmenia.general.utils.pos;

import com.ibm.OS4690.File4690;
import com.ibm.OS4690.FileOutputStream4690;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public abstract class InfoBytesParserBuilder {
	
	public abstract int[][] getParseArray();
	
	public abstract String getClassName();
	
	public abstract String[] getFieldNames();
	
	public abstract String getSeparator(); 
	
	public void buildClass() throws IOException {
		String className_;
		String packageName_ = null;
		File4690 actualPathInstance_ = null;
		String fsClassName_ = null;
		String actualPath_ = null;
		className_ = getClassName();
		// A dotted name is fully qualified: "a.b.Rec" becomes src/a/b/Rec.java in package a.b, and
		// the simple name is the file name up to its first dot.
		if (className_.indexOf(".") > -1) {
			fsClassName_ = "src/"+className_.replace('.', '/')+".java";
			actualPathInstance_ = new File4690(fsClassName_);
			packageName_ = "package " + className_.substring(0,className_.lastIndexOf("."));
			className_ = actualPathInstance_.getName();
			final int dotIndex_ = className_.indexOf(".");
			className_ = className_.substring(0,dotIndex_);
		} else {
			// An undotted name goes into the package of the concrete builder subclass, since
			// getClass() returns the runtime class.
			final Package actualPackage_ = getClass().getPackage();
			packageName_ = "package " + actualPackage_.getName(); 
			actualPath_ = actualPackage_.getName().replace('.', '/');
			actualPathInstance_ = new File4690(new File4690("src", actualPath_), className_ + ".java");
		}
		// Creates any missing directories of the relative src path before the file is opened.
		actualPathInstance_.getParentFile().mkdirs();
		FileOutputStream4690 fos_ = null;
		PrintWriter pw_ = null;
		final int[][] parseArray_ = getParseArray();
		final String[] fieldNames_ = getFieldNames();
		// Extra entries in the longer of the two arrays are ignored.
		final int fieldCount_ = Math.min(parseArray_.length, fieldNames_.length);
		try {
			fos_ = new FileOutputStream4690(actualPathInstance_.getAbsolutePath());
			pw_ = new PrintWriter(fos_);
			
			// inicio la clase...
			pw_.println("\t/* ****************************************");
			pw_.println("\t * Class automatically generated");
			pw_.println("\t * Author: Pedro Ruiz Montes");
			pw_.println("\t * Date  : "+new Date());
			pw_.println("\t ****************************************");
			pw_.println("\t */");
			pw_.println();
			pw_.println(packageName_+";");
			pw_.println();
			pw_.println("import "+InfoBytesParser.class.getName()+";");
			pw_.println();
			pw_.println();
			pw_.println("public class "+className_+" extends "+InfoBytesParser.class.getName()+"{");
			pw_.println();
			
			pw_.println("\t// indexes");
			for (int i=0;i<fieldCount_;i++) {
				pw_.println("\tprivate static final int INDEX_"+fieldNames_[i].toUpperCase()+" = "+i+";");
			}
			pw_.println();
			
			String separator_ = getSeparator();
			// A null or blank separator omits the SEPARATOR constant and the delimiter argument
			// from every generated constructor, choosing the fixed-length InfoBytesParser
			// constructors.
			if (separator_ == null || separator_.trim().equals("")) {
				separator_ = null;
			} else {
				pw_.println("\tprivate static final String SEPARATOR = \""+separator_+"\";");
				pw_.println();
			}
			
			pw_.println("\t// parse array");
			pw_.println("\tprivate static final int[][] PARSE_ARRAY = new int[][]{");
			for (int i=0;i<fieldCount_;i++) {
				// Type codes are written as inherited constant names, which resolve inside the
				// generated subclass.
				pw_.println("\t\t{"+parseArray_[i][0]+","+getFieldTypeDescriptor(parseArray_[i][1])+"},\t// "+fieldNames_[i]);
			}
			pw_.println("\t};");
			pw_.println();
			
			pw_.println("\t// constructors");
			pw_.println("\tpublic "+className_+"() {");
			// The no-argument constructor starts from a zero-filled record sized to the sum of the
			// field lengths.
			pw_.println("\t\tsuper(new byte[getTotalLength(PARSE_ARRAY)]"+(separator_ == null?"":",SEPARATOR")+",PARSE_ARRAY);");
			pw_.println("\t}");
			pw_.println();
			pw_.println("\tpublic "+className_+"(byte[] pData) {");
			pw_.println("\t\tsuper(pData"+(separator_ == null?"":",SEPARATOR")+",PARSE_ARRAY);");
			pw_.println("\t}");
			pw_.println();
			pw_.println("\tpublic "+className_+"(String pData) {");
			pw_.println("\t\tsuper(pData"+(separator_ == null?"":",SEPARATOR")+",PARSE_ARRAY);");
			pw_.println("\t}");
			pw_.println();
			
			pw_.println("\t// getters");
			for (int i=0;i<fieldCount_;i++) {
				boolean isNumeric_ = false;
				// Accessor names capitalise only the first letter while INDEX constants upper-case
				// the whole name; an empty field name makes substring throw.
				final String methodName_ = "get"+fieldNames_[i].substring(0,1).toUpperCase()+fieldNames_[i].substring(1);
				String returnType_ = null;
				String function_ = null;
				// Numeric types return int through getInfoNumeric, so their values must fit an
				// int.
				if (InfoBytesParser.isFieldTypeNumeric(parseArray_[i][1])) {
					returnType_ = "int";
					function_ = "getInfoNumeric";
					isNumeric_ = true;
				} else {
					returnType_ = "String";
					function_ = "getInfo";
				}
				pw_.println("\tpublic "+returnType_+" "+methodName_+"(){");
				pw_.println("\t\treturn "+function_+"(INDEX_"+fieldNames_[i].toUpperCase()+");");
				pw_.println("\t}");
				pw_.println();
				if (isNumeric_) {
					pw_.println("\tpublic boolean "+methodName_+"Bit(int pBitIndex){");
					pw_.println("\t\treturn getBitInfo(INDEX_"+fieldNames_[i].toUpperCase()+",pBitIndex);");
					pw_.println("\t}");
					pw_.println();
				}
			}
			
			pw_.println("\t// setters");
			for (int i=0;i<fieldCount_;i++) {
				boolean isNumeric_ = false;
				final String methodName_ = "set"+fieldNames_[i].substring(0,1).toUpperCase()+fieldNames_[i].substring(1);
				String inputType_ = null;
				// An int argument in the generated setter selects setInfo(long, int); String
				// setters use setInfo(String, int).
				if ((isNumeric_ = InfoBytesParser.isFieldTypeNumeric(parseArray_[i][1]))) {
					inputType_ = "int";
				} else {
					inputType_ = "String";
				}
				pw_.println("\tpublic void "+methodName_+"("+inputType_+" pValue){");
				pw_.println("\t\tsetInfo(pValue,INDEX_"+fieldNames_[i].toUpperCase()+");");
				pw_.println("\t}");
				pw_.println();
				if (isNumeric_) {
					pw_.println("\tpublic void "+methodName_+"Bit(boolean pBitValue,int pBitIndex){");
					pw_.println("\t\tsetBitInfo(pBitValue,INDEX_"+fieldNames_[i].toUpperCase()+",pBitIndex);");
					pw_.println("\t}");
					pw_.println();
				}
			}
			
			pw_.println();
			pw_.println("}");
		} finally {
			// fos_ is closed on its own as well, covering the case where the writer was never
			// created.
			if (pw_ != null) {
				pw_.close();
			}
			if (fos_ != null) {
				try {
					fos_.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Codes outside the six types give null.
	 */
	protected static String getFieldTypeDescriptor(int pType) {
		String answer_ = null;
		switch (pType) {
			case InfoBytesParser.TYPE_CHARACTER:
				answer_ = "TYPE_CHARACTER";
				break;
				
			case InfoBytesParser.TYPE_PACKED:
				answer_ = "TYPE_PACKED";
				break;
				
			case InfoBytesParser.TYPE_INT:
				answer_ = "TYPE_INT";
				break;
				
			case InfoBytesParser.TYPE_INTBIN:
				answer_ = "TYPE_INTBIN";
				break;
				
			case InfoBytesParser.TYPE_PACKED_INT:
				answer_ = "TYPE_PACKED_INT";
				break;
				
			case InfoBytesParser.TYPE_CHAR_INT:
				answer_ = "TYPE_CHAR_INT";
				break;
		}
		return answer_;
	}
	
	/**
	 * Reverse mapping from a trimmed, case-insensitive name without the TYPE_ prefix, such as
	 * "packed_int"; null or unknown text gives -1.
	 */
	protected static int getFieldTypeFromDescriptor(String pDescriptor) {
		int answer_ = -1;
		if (pDescriptor != null) {
			pDescriptor = pDescriptor.trim().toUpperCase();
			if (pDescriptor.equals("CHARACTER")) {
				answer_ = InfoBytesParser.TYPE_CHARACTER;
			} else if (pDescriptor.equals("PACKED")) {
				answer_ = InfoBytesParser.TYPE_PACKED;
			} else if (pDescriptor.equals("INT")) {
				answer_ = InfoBytesParser.TYPE_INT;
			} else if (pDescriptor.equals("INTBIN")) {
				answer_ = InfoBytesParser.TYPE_INTBIN;
			} else if (pDescriptor.equals("PACKED_INT")) {
				answer_ = InfoBytesParser.TYPE_PACKED_INT;
			} else if (pDescriptor.equals("CHAR_INT")) {
				answer_ = InfoBytesParser.TYPE_CHAR_INT;
			}
		}
		return answer_;
	}
}
