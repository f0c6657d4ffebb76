/*
 * Editable character-cell text area: the buffer text is split into the lines vector by layoutText,
 * and a caret (column, row of lines) plus a view origin scroll over it. Key presses go first to
 * actions registered per key code, then to built-in editing and caret moves. Each edit goes
 * through getTextIndex, which maps the caret to a text offset and pads the buffer with spaces or
 * newlines so that offset exists, then re-runs layoutText. Layout has to follow every change to
 * text, width or height, because caret logic and painting read only lines. paint draws the visible
 * slice of lines and places the input cursor while focused.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;

import java.awt.Dimension;
import java.awt.Point;
import java.text.BreakIterator;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class TextTextArea extends TextFComponent implements KeyDefs {

	/**
	 * Filter for setValidChars covering codes 0 to 255 in which only the digits '0' to '9' are
	 * allowed.
	 */
	protected static final boolean[] VALID_CHARS_INTEGER;
	static {

		VALID_CHARS_INTEGER = new boolean[256];
		for (char c = '0'; c <= '9'; c++) {
			VALID_CHARS_INTEGER[c] = true;
		}

	}



	/**
	 * Several methods (layoutText, getTextIndex, removeChar, setText) replace this buffer with a
	 * new one, so a reference to the old buffer goes stale after an edit.
	 */
	protected StringBuffer text = new StringBuffer("");
	private int textIndex = 0;
	/**
	 * Column and row within lines; the column may lie past the end of its line until an edit pads
	 * the text out to reach it.
	 */
	private Point caretPosition = new Point(0, 0);
	/**
	 * Top-left cell of the laid-out lines shown in the area; calculateViewPosition moves it to
	 * keep the caret visible.
	 */
	private Point viewPosition = new Point(0, 0);
	/**
	 * Values below 1 mean no fixed size, so the size comes from setSize or from the layout.
	 */
	protected int rows = -1;
	protected int columns = -1;
	private boolean wrap;
	private boolean wrapAtWord;
	protected boolean growVertical;
	private boolean insert;
	private boolean editable = true;
	private boolean trimPaint = false;
	/**
	 * Without wrap each line keeps its trailing newline; in both modes the lines concatenate back
	 * to text, which getTextIndex relies on when summing their lengths.
	 */
	protected Vector lines = new Vector();
	protected int maxWidth = 1;
	/**
	 * Maps a boxed key code to the FAction that handleKeypress runs instead of any built-in
	 * handling for that key.
	 */
	private Hashtable key2action = new Hashtable();
	private FAction textChangeAction;
	private boolean[] validChars;


	private boolean debugOn() {
		return false;
	}
	private void debugMsg(String msg) {
		if (debugOn()) {
			System.out.println(msg);
		}
	}


	/**
	 * The default area wraps at words, keeps a fixed height and types in overwrite mode.
	 */
	public TextTextArea() {
		this(true, true, false, false);
	}
	/**
	 * wrap breaks lines at width, wrapAtWord picks line-break segments over single characters,
	 * growVertical lets the height follow the line count, and insert picks inserting over
	 * overwriting.
	 */
	protected TextTextArea(boolean wrap, boolean wrapAtWord, boolean growVertical, boolean insert) {
		super();
		this.wrap = wrap;
		this.wrapAtWord = wrapAtWord;
		this.growVertical = growVertical;
		this.insert = insert;
		setForeground(BG_DEFAULT_COLOR);
		setBackground(FG_DEFAULT_COLOR);
	}

	protected void setInsert(boolean b) {
		insert = b;
	}
	protected void setWrap(boolean b) {
		wrap = b;
	}
	protected void setGrowVertical(boolean b) {
		growVertical = b;
	}
	protected void setEditable(boolean b) {
		editable = b;
	}
	protected void setTrimPaint(boolean b) {
		trimPaint = b;
	}
	protected void setValidChars(boolean[] newValues) {
		validChars = newValues;
	}


	public void setFValue(Object value) {
		setText(value.toString());
	}
	public Object getFValue() {
		return getText();
	}


	/**
	 * With no fixed rows, the resulting line count becomes the height; because layoutText returns
	 * early while height is not positive, lines may then still hold the previous layout.
	 */
	protected void layoutTextGivenWidth(int newWidth) {
		width = newWidth;
		layoutText();
		if (rows < 1) {
			height = lines.size();
		}
	}

	/**
	 * Rebuilds lines for the current width, records the longest line in maxWidth, grows or
	 * truncates to fit the height, then re-checks the caret; it does nothing while width or height
	 * is not positive.
	 */
	protected void layoutText() {
		if (width <= 0 || height <= 0) {
			return;
		}
		// Tokens, delimiters included, are joined until a newline is seen, so "ab\ncd" gives the
		// lines "ab\n" and "cd"; empty text gives no lines.
		if (this.wrap == false) {
			Vector linesV = new Vector();
			StringTokenizer st = new StringTokenizer(getText(), "\n", true);
			String temp = "";
			while (st.hasMoreTokens()) {
				temp = temp + st.nextToken();
				if (temp.indexOf('\n') > -1 || ! st.hasMoreTokens()) {
					linesV.addElement(temp);
					temp = "";
				}
			}
			lines = linesV;
		} else {
			lines.removeAllElements();



			// Line-break segments (single characters when not wrapping at words) are packed
			// into lines of up to width characters; a segment
			// longer than width stays whole on its line.
			java.text.BreakIterator boundary = wrapAtWord ? java.text.BreakIterator.getLineInstance() : java.text.BreakIterator.getCharacterInstance();
			String source = getText();
			boundary.setText(source);
			StringBuffer lineBuffer = new StringBuffer();


			int start = boundary.first();
         for (int end = boundary.next();
                  end != java.text.BreakIterator.DONE;
                  start = end, end = boundary.next()) {
				String word = source.substring(start,end);
				// With width 5 the segments "ab ", "cd " and "ef" give "ab " and then "cd ef",
				// since a segment starts a new line only when the buffer is non-empty and would
				// overflow.
				if(lineBuffer.length() > 0 && lineBuffer.length() + word.length() > width) {
					String line = lineBuffer.toString();
					lineBuffer.setLength(0);
					lines.addElement(line);
					lineBuffer.append(word);
         	} else {
					lineBuffer.append(word);
				}
			}

			if (lineBuffer.length() > 0) {
				String line = lineBuffer.toString();
				lines.addElement(line);
			}
		}
		maxWidth = 0;
		for (int i = 0; i < lines.size(); i++) {
			maxWidth = Math.max(((String) lines.elementAt(i)).length(), maxWidth);
		}

		// A growable area with no fixed rows takes the line count as its height; a non-growing one
		// drops the surplus lines and cuts as many characters off the end of text; a growable area
		// with fixed rows keeps both.
		if (lines.size() > height) {


			if (rows < 1 && growVertical) {
				height = lines.size();

			} else if (! growVertical) {

				int numCarsToRemove = 0;
				int ix = height;
				while (ix < lines.size()) {
					numCarsToRemove += ((String) lines.elementAt(ix)).length();
					lines.removeElementAt(ix);
				}
				// For height 2 and lines "ab\n", "cd\n", "ef", the two characters of "ef" are
				// removed, leaving "ab\ncd\n".
				text = new StringBuffer(text.toString().substring(0, text.length() - numCarsToRemove));
			}
		}

		// Has to run after lines are final, because its bounds checks read lines.size() and
		// height.
		calculateCaretPosition();

	}


	/**
	 * Alternative layout that splits at newlines first and wraps each piece on its own, in fixed
	 * chunks of width characters or by packing space-separated tokens; truncation and caret
	 * handling match layoutText.
	 */
	protected void oldlayoutText() {
		if (width <= 0 || height <= 0) {
			return;
		}
		Vector linesV = new Vector();
		StringTokenizer st = new StringTokenizer(getText(), "\n", true);
		String temp = "";
		while (st.hasMoreTokens()) {
			temp = temp + st.nextToken();
			if (temp.indexOf('\n') > -1 || ! st.hasMoreTokens()) {
				linesV.addElement(temp);
				temp = "";
			}
		}
		if (! wrap) {
			lines = linesV;
		} else {
			lines.removeAllElements();


			if (! wrapAtWord) {

				for (int i = 0; i < linesV.size(); i++) {
					String line = (String) linesV.elementAt(i);
					String tempString = "";

					while (line.length() > 0) {
						tempString = line;
						int len = Math.min(width, line.length());
						line = line.substring(len, line.length());
						tempString = tempString.substring(0, len);
						lines.addElement(tempString);
						tempString = "";
					}
				}
			} else {
				String line;
				for (int i = 0; i < linesV.size(); i++) {
					line = (String) linesV.elementAt(i);
					StringTokenizer st1 = new StringTokenizer(line, " ", true);
					String nextToken = null;
					String tempString = "";
					while (st1.hasMoreTokens() || nextToken != null) {
						if (nextToken == null) {
							nextToken = st1.nextToken();
						}
						// An over-long token on an empty line is split, emitting its first width
						// characters and retrying the rest; otherwise the current line is flushed
						// and the token retried on a fresh line.
						if ((tempString.length() + nextToken.length())> width) {
							if (tempString.length() == 0) {
								lines.addElement(nextToken.substring(0, width));
								nextToken = nextToken.substring(width, nextToken.length());
							} else {
								lines.addElement(tempString);
							}
							tempString = "";
						} else {
							tempString = tempString + nextToken;
							nextToken = null;
						}
					}
					if (tempString.length() > 0) {
						lines.addElement(tempString);
					}
				}
			}
		}
		maxWidth = 0;
		for (int i = 0; i < lines.size(); i++) {
			maxWidth = Math.max(((String) lines.elementAt(i)).length(), maxWidth);
		}

		if (lines.size() > height) {


			if (rows < 1 && growVertical) {
				height = lines.size();

			} else if (! growVertical) {

				int numCarsToRemove = 0;
				int ix = height;
				while (ix < lines.size()) {
					numCarsToRemove += ((String) lines.elementAt(ix)).length();
					lines.removeElementAt(ix);
				}
				text = new StringBuffer(text.toString().substring(0, text.length() - numCarsToRemove));
			}
		}

		calculateCaretPosition();

	}


	/**
	 * A column before the start moves to the end of the previous row, or to 0 on row 0, and under
	 * wrap a column at or past width moves to the next row when one is allowed.
	 */
	protected void calculateCaretPosition() {

		caretPosition.y = Math.max(caretPosition.y, 0);

		if (caretPosition.x < 0) {
			if (caretPosition.y > 0) {

				caretPosition.y--;
				// caretEnd takes the column from that line's length, so the later checks are
				// skipped.
				caretEnd();
				return;
			} else {
				caretPosition.x = 0;
			}
		}
		// Example: width 10, caret (10, 0) and a non-growing height of 3 give (0, 1); on the last
		// allowed row the column stays at 9.
		if (wrap && caretPosition.x >= width) {
			if ((! growVertical && caretPosition.y + 1 < height) || growVertical) {

				caretPosition.x = 0;
				caretPosition.y++;
			} else {
				caretPosition.x = width - 1;
			}
		}

		// Steps the row back by one when it is past the last row of a non-growing area, or past
		// the last line of a read-only area.
		if ((caretPosition.y > height - 1 && ! growVertical) || (caretPosition.y > lines.size() - 1 && ! editable)) {

			caretPosition.y = Math.max(caretPosition.y - 1, 0);
		}
	}

	/**
	 * Scrolls by the least amount that brings the caret into a width by viewHeight window; width
	 * 10, caret column 12 and view column 0 give view column 3.
	 */
	protected void calculateViewPosition(int viewHeight) {

		if (caretPosition.x >= viewPosition.x + width) {
			viewPosition.x = caretPosition.x - width + 1;
		} else if (caretPosition.x < viewPosition.x) {
			viewPosition.x = caretPosition.x;
		}

		if (caretPosition.y >= viewPosition.y + viewHeight) {
			viewPosition.y = caretPosition.y - viewHeight + 1;
		} else if (caretPosition.y < viewPosition.y) {
			viewPosition.y = caretPosition.y;
		}

	}

	// Maps the caret to an offset in the text, padding the text so the offset exists.
	private int getTextIndex() {
		textIndex = 0;
		if (lines.size() > 0) {
			if (lines.size() - 1 < caretPosition.y) {

				String lastLine = (String) lines.lastElement();
				// Newlines are appended until the caret row exists, counting a newline that
				// already ends the last line, then one space per caret column; lines "ab" with
				// caret column 1, row 2 make "ab\n\n " and offset 5.
				if (wrap == false) {
					int index = lines.size() - 1;
					if (lastLine.indexOf('\n') > -1) {
						index++;
					}
					for (int i = index; i < caretPosition.y; i++) {
						text.append("\n");
					}
					for (int i = 0; i < caretPosition.x; i++) {
						text.append(" ");
					}
				} else {
					// Spaces fill the rest of the last line and every whole row in between, then
					// the caret column; width 10, last line "abc" and caret (2, 1) give 7 + 0 + 2
					// = 9 spaces.
					int len = width - lastLine.length() + width * (caretPosition.y - (lines.size())) + caretPosition.x;
					for (int i = 0; i < len; i++) {
						text.append(" ");
					}
				}
				textIndex = text.length();
			} else {
				// The offset is the length of every line above the caret row plus the caret
				// column.
				for (int i = 0; i < lines.size() && i < caretPosition.y; i++) {
					textIndex += ((String) lines.elementAt(i)).length();
				}
				String line = (String) lines.elementAt(caretPosition.y);
				// Padding happens when the caret is past the line end; the spaces go before a
				// trailing newline.
				if (caretPosition.x > line.length() - (line.endsWith("\n") ? 1 : 0)) {
					// Example: line "ab\n" with caret column 5 gives numChars 2, raised to 3, so
					// "ab   \n" results and the caret sits just before the newline.
					int index = textIndex + line.length();
					int numChars = caretPosition.x - line.length();
					if (line.endsWith("\n")) {
						String tempStr1 = text.toString();
						text = new StringBuffer(
								tempStr1.substring(0, index) +
								(index < text.length() ? tempStr1.substring(index, text.length()) : "")
						);
						numChars++;
						index--;
					}
					for (int i = 0; i < numChars; i++) {
						text.insert(index, ' ');
					}
				}
				textIndex += caretPosition.x;
			}
		} else {
			// With no lines the rows are made of newlines, or of width spaces each under wrap,
			// then the column's spaces, and the caret lands at the new end.
			if (wrap == false) {
				for (int i = 0; i < caretPosition.y; i++) {
					text.append("\n");
				}
			} else {
				for (int i = 0; i < caretPosition.y; i++) {
					for (int j = 0; j < width; j++) {
						text.append(' ');
					}
				}

			}
			for (int i = 0; i < caretPosition.x; i++) {
				text.append(" ");
			}
			textIndex = text.length();
		}
		return textIndex;
	}

	/**
	 * getTextIndex pads first so the offset exists; layoutText afterwards moves the caret to the
	 * next row when the column reaches width.
	 */
	private void addChar(char c) {
		int index = getTextIndex();
		if (insert) {
			text.insert(index, c);
		} else {
			// Overwrite mode appends when the caret is at or past the end of text, and inserts at
			// a line's newline so the line break stays.
			if (index < text.length() && text.charAt(index) != '\n') {
				text.setCharAt(index, c);
			} else {
				text.insert(index, c);
			}
		}
		caretPosition.x++;
		layoutText();
	}

	/**
	 * offset is -1 for backspace and 0 for delete; a move before column 0 wraps to the previous
	 * line end before the character at the caret is removed, if there is one.
	 */
	private void removeChar(int offset) {

		caretPosition.x = caretPosition.x + offset;
		calculateCaretPosition();
		int index = getTextIndex();
		if (text.length() > index) {
			String tempStr1 = text.toString();
			if (index == tempStr1.length() - 1) {
				text = new StringBuffer(tempStr1.substring(0, tempStr1.length() - 1));
			} else {
				text = new StringBuffer(tempStr1.substring(0, index) + tempStr1.substring(index + 1, tempStr1.length()));
			}
		}
		layoutText();
	}

	/**
	 * Puts the caret and the view back at the top-left; setText calls it only when resetPosition
	 * is true.
	 */
	private void resetView() {
		textIndex = 0;
		caretPosition.x = 0;
		caretPosition.y = 0;
		viewPosition.x = 0;
		viewPosition.y =0;
	}



	public void setText(String newText) {
		setText(newText, true);
	}
	/**
	 * Null becomes empty text, and the text-change action fires on every call, even when the text
	 * is unchanged.
	 */
	private void setText(String newText, boolean resetPosition) {
		text = new StringBuffer(newText==null?"":newText);
		if (resetPosition) {
			resetView();
		}

		layoutText();
		repaint();
		fireTextChange();
	}

	public String getText() {
		return text.toString();
	}

	public void setTextChangeAction(FAction newTextChangeAction) {
		textChangeAction = newTextChangeAction;
	}
	protected void fireTextChange() {
		if (textChangeAction != null) {
			textChangeAction.performFAction(this);
		}
	}

	/**
	 * A null action removes the key's mapping.
	 */
	public void setKeyAction(int key, FAction newAction) {
		if (newAction != null) {
			key2action.put(new Integer(key), newAction);
		} else {
			key2action.remove(new Integer(key));
		}
	}


	public int getRows() {
		return this.rows;
	}
	public void setRows(int r) {
		rows = r;
	}
	public int getColumns() {
		return this.columns;
	}
	public void setColumns(int c) {
		columns = c;
	}



	/**
	 * Without fixed columns the width is the text length, so empty text asks for width 0.
	 */
	public Dimension getPreferredSize() {
		Dimension result = new Dimension();
		if (columns > 0) {
			result.width = columns;
		} else {
			result.width = text.length();
		}
		if (rows > 0) {
			result.height = rows;
		} else {
			result.height = 1;
		}
		return result;
	}
	/**
	 * With no fixed rows and non-empty text, the height is found by laying the text out at the
	 * full availableWidth, which sets this component's width and may set its height.
	 */
	public Dimension getPreferredSizeGivenWidth(int availableWidth) {
		Dimension result = new Dimension();
		result.width = availableWidth;
		if (columns > 0 && columns < availableWidth) {
			result.width = columns;
		} else if (text.length() < availableWidth) {
			result.width = text.length();
		}
		if (rows > 0) {
			result.height = rows;
		} else if (text.length() > 0) {
			layoutTextGivenWidth(availableWidth);
			result.height = height;
		} else {
			result.height = 1;
		}
		return result;
	}


	/**
	 * Fixed columns and rows override the requested size, and the text is laid out again at the
	 * new size before repainting.
	 */
	public void setSize(int newWidth, int newHeight) {
		if (columns > 0) {
			newWidth = columns;
		}
		if (rows > 0) {
			newHeight = rows;
		}




		// Widths above 80 print a stack trace and are cut to the 80 columns of the screen.
		if (newWidth > 80) {
			try {
				throw new Exception("width > 80");
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
			newWidth = 80;
		}



		super.setSize(newWidth, newHeight);
		layoutText();
		repaint();
	}


	/**
	 * The stored height is restored after painting unless the area grows vertically.
	 */
	public void paint(TextGraphics g) {
		if (width <= 0 || height <= 0) {
			return;
		}
		int bakHeight = height;


		// Example: parent height 20 and y 5 cap the painted height at 13, and never below 1.
		if (height > parent.height) {
			height = Math.min(height, parent.height - y - 2);
			height = Math.max(1, height);
		}

		calculateViewPosition(height);

		super.paint(g);




		// Disabled components other than labels show rows of X characters instead of their text.
		if (! isEnabled() && ! (this instanceof TextFLabel)) {
			for (int row = 0; row < height; row++) {
				g.drawString("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX".substring(0, width), 0, row);
			}
		} else {
			if (text.toString() != null) {
				for (int ix = 0; ix < height  && viewPosition.y + ix < lines.size(); ix++) {

					String str = (String) lines.elementAt(viewPosition.y + ix);
					// trimPaint also drops leading whitespace, which shifts the drawn text left;
					// otherwise only trailing whitespace, the newline included, is cut.
					if (trimPaint) {

						str = str.trim();
					} else {


						int ixChar = str.length() - 1;
						while (ixChar > -1 && Character.isWhitespace(str.charAt(ixChar))) {
							--ixChar;
						}
						if (ixChar < str.length() - 1) {
							str = str.substring(0, ixChar + 1);
						}
					}

					// A line shorter than the view column is left blank.
					if (viewPosition.x < str.length()) {
						str = str.substring(viewPosition.x, Math.min(viewPosition.x + width, str.length()));
						g.drawString(str, 0, ix);
					}
				}
			}



			// The screen cursor follows the caret only while this component has focus.
			if (hasFocus()) {
				updateCursorPosition();
			}
		}

		if (! growVertical) {
			height = bakHeight;
		}
	}

	/**
	 * A registered action takes precedence; otherwise editing keys act only when editable, caret
	 * keys always act, and printable codes 32 to 255 pass through the character filter.
	 */
	protected void handleKeypress(int e) {


		Integer intKey = new Integer(e);
		if (key2action.containsKey(intKey)) {
			FAction action = (FAction) key2action.get(intKey);
			if (action != null) {
				action.performFAction(this);
				return;
			}
		}




		switch (e) {

			case 8: // backspace
				if (editable) {
					backspace();
					fireTextChange();
				}
				break;
			case 127: // delete
				if (editable) {
					delete();
					fireTextChange();
				}
				break;
			case 13: // enter
				if (editable) {
					lineBreak();
					fireTextChange();
				}
				break;
			case 17435: // left
				caretLeft();
				break;
			case 17179: // right
				caretRight();
				break;
			case 27419: // end
				caretEnd();
				break;
			case 18459: // home
				caretHome();
				break;
			case 7814939: // insert
				// The flag is read by addChar and lineBreak.
				insert = ! insert;
				break;
			case 16667: // up
				caretUp();
				break;
			case 16923: // down
				caretDown();
				break;
			case 25115: // page up
				caretPageUp();
				break;
			case 18971: // page down
				caretPageDown();
				break;
			default:
				if (editable) {
					if (e >= 32 && e <= 255) {
						character(e);
						fireTextChange();
					} else {


						// Read-only areas ignore these codes entirely.
						super.handleKeypress(e);
					}
				}
				break;
		}
	}

	/**
	 * Codes beyond the filter's length, or marked false in it, are dropped; with no filter every
	 * code from handleKeypress is typed.
	 */
	private void character(int e) {
		if (validChars != null) {
			if (e >= validChars.length) {
				return;
			} else if (validChars[e] == false) {
				return;
			}
		}
		addChar((char) e);
		repaint();
	}

	private void backspace() {
		removeChar(-1);
		repaint();
	}

	private void delete() {
		removeChar(0);
		repaint();
	}

	/**
	 * In insert mode a newline goes in at the caret, or under wrap the rest of the row is filled
	 * with spaces; in overwrite mode only the caret moves to the start of the next row.
	 */
	private void lineBreak() {
		if (insert) {
			if (wrap == false) {
				int index = getTextIndex();
				text.insert(index, "\n");
			} else {
				int numBlankLines = 0;
				// Example: width 10 and caret column 4 insert 6 spaces at the caret.
				int numSpaces = width - caretPosition.x;
				for (int i = 0; i < numSpaces; i++) {
					text.insert(getTextIndex(), " ");
				}

			}
			layoutText();
		}
		caretDown();
		caretHome();
		repaint();
	}

	private void caretLeft() {
		caretPosition.x--;
		calculateCaretPosition();
		repaint();
	}

	private void caretHome() {
		caretPosition.x = 0;
		repaint();
	}
	private void caretRight() {
		caretPosition.x++;
		calculateCaretPosition();
		repaint();
	}

	/**
	 * Under wrap a full row ends at column width - 1; beyond the last line the column is 0.
	 */
	private void caretEnd() {
		if (lines.size() > caretPosition.y) {
			caretPosition.x = ((String) lines.elementAt(caretPosition.y)).length();
			if (wrap && caretPosition.x >= width) {
				caretPosition.x = width - 1;
			}
		} else {
			caretPosition.x = 0;
		}
		repaint();
	}

	private void caretUp() {
		caretPosition.y--;
		calculateCaretPosition();
		repaint();
	}

	/**
	 * The row can reach at most one past the last line, and calculateCaretPosition then applies
	 * the height and read-only limits.
	 */
	private void caretDown() {
		if (caretPosition.y <= lines.size()) {
			caretPosition.y++;
		}
		calculateCaretPosition();
		repaint();
	}

	/**
	 * Reports true once the top row is reached.
	 */
	protected boolean caretPageUp() {
		caretPosition.y -= height;
		caretPosition.y = Math.max(caretPosition.y, 0);
		repaint();
		return (caretPosition.y == 0);
	}
	/**
	 * Clamps to the last line; with no lines the row becomes 0 and true is returned.
	 */
	protected boolean caretPageDown() {
		caretPosition.y += height;
		caretPosition.y = Math.min(lines.size() - 1, caretPosition.y);
		caretPosition.y = Math.max(caretPosition.y, 0);
		repaint();
		return (caretPosition.y >= lines.size() - 1);
	}

	/**
	 * Cursor coordinates are relative to the view, so paint updates the view position first.
	 */
	protected void updateCursorPosition() {
		TextInputCursorManager.setCursorPosition(
			this,
			caretPosition.x - viewPosition.x,
			caretPosition.y - viewPosition.y
		);
	}

	protected String toStringDetails() {
		return new StringBuffer()
			.append(",text=")
			.append((Object) text)
			.toString();
	}

}
