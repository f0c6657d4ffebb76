/*
 * Dumps a comma- and colon-delimited text file to the console for inspection. Each line read
 * through the OS4690 file reader is split into records on commas, and each record into fields on
 * colons. It prints line and record lengths, record and field counts, and each field numbered from
 * 1. Open and read errors are printed, not thrown.
 */
package com.calmenia.general.utils.pos;

import com.ibm.OS4690.File4690;
import com.ibm.OS4690.FileReader4690;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.StringTokenizer;

public class ReadTLog {

	public final static String TLOG_FILE = "C:\\empresa\\proyectos\\cliente\\trx_en_linea\\dev\\doc\\EAMTRANA.DAT";
	public final static String FIRST_SEPARATOR = ",";
	public final static String SECOND_SEPARATOR = ":";
	
	public static void main(String[] args) {
		readTLog(TLOG_FILE);
	}
	
	public static void readTLog(String pFile) {
		File4690 file_ = new File4690(pFile);
	    FileReader4690 fr_ = null;
	    BufferedReader br_ = null;
	    try {
			fr_ = new FileReader4690(file_.getAbsolutePath());
		    br_ = new BufferedReader(fr_);
		    String line_ = null;
		    while((line_ = br_.readLine()) != null) {
		    	System.out.println("==================================");
		    	System.out.println("Linea de longitud "+line_.length()+" ch");
		    	// StringTokenizer skips empty tokens, so adjacent separators add no empty record
		    	// or field to the counts.
		    	StringTokenizer recordTokens_ = new StringTokenizer(line_,FIRST_SEPARATOR);
		    	System.out.println("Numero de registros: "+recordTokens_.countTokens());
		    	while(recordTokens_.hasMoreTokens()) {
		    		String record_ = recordTokens_.nextToken();
		    		StringTokenizer fieldTokens_ = new StringTokenizer(record_,SECOND_SEPARATOR);
		    		System.out.println("----------------------------------");
		    		System.out.println("Registro de longitud "+record_.length()+" ch");
		    		System.out.println("Numero de campos: "+fieldTokens_.countTokens());
		    		int i = 1;
		    		while(fieldTokens_.hasMoreTokens()) {
		    			String field_ = fieldTokens_.nextToken();
		    			System.out.println("Campo "+i+": "+field_);
		    			i++;
		    		}
		    	}
		    }
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing the BufferedReader also closes the reader it wraps, so fr_ is closed
				// directly only when the buffered reader was never built.
				if (br_ != null) {
					br_.close();
				} else if (fr_ != null) {
					fr_.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
