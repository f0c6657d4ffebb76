package com.ibm.javastruct.parser;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

/**
 * This class differs from java.io.StreamTokenizer in the following ways:
 *  1. It skips C and C++ style comments itself.
 *  2. It may return end-of-line markers as tokens or ignore them.
 *  3. It can skip a configured list of ignored keywords.
 */
public class ModifiedStreamTokenizer extends StreamTokenizer {

	private boolean eolIsSignificant = false;
	private boolean comments = false;
	private boolean slashSlashComments = false;
	private boolean slashStarComments = false;
	private String[] ignoredKeywords = null;
	private boolean structToClass = false;
	private boolean fixBackslashBug = false;
	private int tempTTypeHolder;

	private int row = 1;  // current row

	public ModifiedStreamTokenizer(Reader r) {
		super(r);
		ModifiedStreamTokenizer_helper();
	}

	/**
	 * '/' is made ordinary so the base class never swallows comments itself, and nextToken can
	 * handle them here. Quote characters are ordinary too, so no string tokens are produced.
	 */
	private void ModifiedStreamTokenizer_helper() {
		slashSlashComments( true );
		slashStarComments( true );
		ordinaryChar('/');
		ordinaryChar('\'');
		ordinaryChar('"');
		// The base always reports ends of line, which ends "//" comments. Whether they reach the
		// caller is decided by this class's own flag.
		super.eolIsSignificant(true);
	}

	public void setStructToClass(boolean structToClass) {
		this.structToClass = structToClass;
	}

	public void setIgnoredKeywords(String[] ignoredKeywords) {
		this.ignoredKeywords = ignoredKeywords;
	}

	public void eolIsSignificant(boolean flag) {
		this.eolIsSignificant = flag;
	}

	public int nextToken() throws IOException {

		if (fixBackslashBug) {
			fixBackslashBug = false;
			ttype = tempTTypeHolder;
		}

		int c = super.nextToken();  // We must do this to check whether comment chars should be altered.
		if ((c=='/') && comments) {
			ordinaryChar('*');
			c = super.nextToken();
			if ((c=='/') && slashSlashComments) {
				super.eolIsSignificant(true);
				while (true) {
					if ((c==TT_EOL) || (c==TT_EOF)) {
						break;
					}
					c = super.nextToken();
				}
				eolIsSignificant(eolIsSignificant);  // return state to normal
				if (eolIsSignificant) {
					return c;
				}
				c = nextToken();
			} else {
				if ((c=='*') && slashStarComments) {
					char prevc = ' ';  // remember previous character read
					c = super.nextToken();
					while (true) {
						if (c==TT_EOF) {
							break;
						}
						if ((prevc=='*') && (c=='/')) {
							c = nextToken();
							break;
						}
						prevc = (char) c;
						c = super.nextToken();
					}
				} else {
					// Not a comment: push the token back and report the single '/'.
					pushBack();
					// pushBack makes the next call return the token just read. Its type is saved
					// and restored at the start of that call, while the caller sees '/' now.
					tempTTypeHolder = ttype;
					ttype = '/';
					fixBackslashBug = true;
					c = '/';
				}
			}
		}
		// A word token with no text is dropped and the next token read.
		if ((c==TT_WORD) && (sval==null)) {
			c = nextToken();
		}
		// When structToClass is set, each word is mapped through StructToClass before it is
		// compared with the ignored list.
		if (c==TT_WORD && ignoredKeywords!=null) {
			String str = sval;
			if (structToClass) {
				str = StructToClass.resolveStringInWordDefines(str);
			}
			for (int i = 0; i < ignoredKeywords.length; i++) {
				if (str.equals(ignoredKeywords[i])) {
					return nextToken();
				}
			}
		}
		if (c==TT_EOL) {
			row++;
			if (!eolIsSignificant) {
				return nextToken();
			}
		}
		return c;
	}

	public void slashSlashComments(boolean flag) {
		// comments stays true while either comment style is enabled.
		comments = false;
		if (flag || slashStarComments) {
			comments = true;
		}
		this.slashSlashComments = flag;
	}

	public void slashStarComments(boolean flag) {
		comments = false;
		if (flag || slashSlashComments) {
			comments = true;
		}
		this.slashStarComments = flag;
	}

	public void comments(boolean flag) {
		comments = flag;
		slashSlashComments = flag;
		slashStarComments = flag;
	}

	public boolean eolisSig() {
		return eolIsSignificant;
	}

	public int getRow() {
		return lineno();
	}

	/**
	 * main method is for debugging purposes only
	 */
	public static void main(String args[]) {
		System.out.println("TT_WORD: "+StreamTokenizer.TT_WORD);
		System.out.println("TT_NUMBER: "+StreamTokenizer.TT_NUMBER);
		System.out.println("TT_EOF: "+StreamTokenizer.TT_EOF);
	}
}
