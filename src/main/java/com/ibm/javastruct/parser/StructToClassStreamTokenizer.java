/*
 * Tokenizes input like StreamTokenizer but silently drops any word found in a fixed list of C
 * qualifier keywords.
 */
package com.ibm.javastruct.parser;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

public class StructToClassStreamTokenizer extends StreamTokenizer {
	private static final String[] KEYWORDS_IGNORED = {
		"_packed", "_Packed", "const", "__stdcall", "volatile", "extern"
	};

	public StructToClassStreamTokenizer(Reader r) {
		super(r);
	}

	public int nextToken() throws IOException {
		int c = super.nextToken();
		if (c==TT_WORD) {
			for (int i = 0; i < KEYWORDS_IGNORED.length; i++) {
				if (KEYWORDS_IGNORED[i].equals(sval)) {
					// Recursing skips a run of ignored words in a row, so the caller sees only the
					// first other token.
					return nextToken();
				}
			}
		}
		return c;
	}
}
