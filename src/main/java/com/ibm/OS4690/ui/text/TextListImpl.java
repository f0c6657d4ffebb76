/*
 * A scrolling text-mode list: items in data are drawn with an optional number prefix, and Up/Down
 * move a cursor (positionIndex) that is separate from the selection (selectionIndex). Enter, or
 * setSelectedIndex, turns the cursor into the selection and runs that item's action and then the
 * general action. calculateViewPosition keeps the cursor inside the visible rows, allowing for the
 * "..." markers that paint draws on the first or last row when items are hidden. Sizes depend on
 * the item texts, so setData asks the parent to lay out again.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FSelection;

import java.awt.Color;
import java.awt.Dimension;

public class TextListImpl extends TextFComponent implements KeyDefs, TextList, FSelection {
//===============================================================================
//Attributes and constants
//===============================================================================
	private final static byte FG_SELECTED  = FG_DEFAULT;
	/**
	 * Selected items appear in the default foreground on blue. FG_POSITION and BG_POSITION swap
	 * the default colours to invert the cursor row.
	 */
	private final static byte BG_SELECTED  = Console.getColorValue(Color.blue);
	private final static byte FG_POSITION  = BG_DEFAULT;
	private final static byte BG_POSITION  = FG_DEFAULT;
	private final static byte BG_MORE  = FG_DEFAULT;
	/**
	 * The "..." markers are drawn light grey on the default foreground colour.
	 */
	private final static byte FG_MORE  = Console.getColorValue(Color.lightGray);
	
	/**
	 * When positive, the preferred height uses this row count instead of the number of items.
	 */
	private int rows = -1; //-1 means no fixed number of rows.
	/**
	 * Index of the item shown on the first inner row; that row may show the "..." marker instead.
	 */
	private int viewStart = 0;
	private int positionIndex = 0;
	private int selectionIndex = -1; //-1 means no selection.
	/**
	 * 1 gives "n. " prefixes, 2 gives "n = " prefixes, and any other value gives none.
	 */
	private int prefixMode;
	/**
	 * 1 makes getFValue/setFValue work with the selected index; any other value makes them use the
	 * selected object.
	 */
	private int fvalMode;
	private Object[] data;
	private FAction[] actions;
	private FAction generalSelectionAction;
	private boolean drawBorder;
	private int borderSize;
	
	//Constructors
	public TextListImpl() {
		this(0);
	} //constructor

	public TextListImpl(int prefixMode) {
		fvalMode = 1; //value is the selected index
		this.prefixMode = prefixMode;
		drawBorder(false);
	} //constructor

	protected void drawBorder(boolean drawBorder) {
		this.drawBorder = drawBorder;
		if(drawBorder) {
			borderSize = 2;
		} else {
			borderSize = 0;
		}
	}

	/**
	 * Returns 1 to 4; zero and negatives give 1, and any value above 999 gives 4.
	 */
	private int calculateNumDigits(int ofInt) {
		if(ofInt > 999) {
			return 4;
		} else if(ofInt > 99) {
			return 3;
		} else if(ofInt > 9) {
			return 2;
		} else {
			return 1;
		}
	}
	
	/**
	 * Digit count of data.length, set by setData and used by getPrefix to pad prefixes.
	 */
	private int numDigits = 1;
	private final static String SPACES = "                                   ";

	protected String getPrefix(int byIndex) {
		String prefix; //Prefix is "" signals no prefix.
		boolean padPrefix;
		
		switch(prefixMode) {
			case 1: { // "n. "
				prefix = Integer.toString(byIndex + 1) + ". ";
				padPrefix = true;
			} break;
			case 2: { // "n = "
				prefix = Integer.toString(byIndex + 1) + " = ";
				padPrefix = true;
			} break;
			default: {
				prefix = "";
				padPrefix = false;
			} break;
		}
		
		if(padPrefix) {
			// Pads after the separator so all item texts start in the same column. Example: with
			// 12 items numDigits is 2, so index 0 gives "1.  " and index 11 gives "12. ".
			prefix = new StringBuffer(prefix).append(SPACES.substring(0,numDigits-calculateNumDigits(byIndex+1))).toString();
		}
		
		return prefix;
	}

	protected void setGeneralSelectionAction(FAction action) {
		generalSelectionAction = action;
	}
	
	public void setFValueMode(int mode) {
		fvalMode = mode;
	}

	public Object getFValue() {
		if (fvalMode == 1) {
			// Gives -1 when nothing is selected.
			return new Integer(getSelectedIndex());
		} else {
			return getSelectedObject();
		}
	}

	public void setFValue(Object fvalItem) {
		if (fvalMode == 1) {
			// Any object whose toString parses as an int is accepted; a non-numeric value throws
			// NumberFormatException.
			setSelectedIndex(Integer.parseInt(fvalItem.toString())); //It should be an 'int'.
		} else {
			setSelectedObject(fvalItem);
		}
	}
	
	public Object getSelectedObject() {
		if(data != null && selectionIndex >= 0 && selectionIndex < data.length) {
			return data[selectionIndex];
		} else {
			return null;
		}
	}

	public void setSelectedObject(Object obj) {
		if(data != null && obj != null) {
			for(int i = 0; i < data.length; ++i) {
				// Every match is selected in turn, running its actions, so with equal duplicates
				// the last match ends up selected.
				if(data[i].equals(obj)) {
					setSelectedIndex(i);
				}
			}
		}
	}

	public int getSelectedIndex() {
		return selectionIndex;
	}

	public void setSelectedIndex(int ind) {
		// Out-of-range indexes, including -1, are ignored, so this cannot clear a selection. A
		// valid index moves the cursor and fires the actions just like Enter.
		if(ind >= 0 && ind < data.length) {
			positionIndex=ind;
			selectionMade();
		}
	}

	public void setData(Object[] data) {
		FAction[] actions;
		
		if(data == null) {
			actions = null;		
		} else {
			// An all-null action array the size of data, so selectionMade can always index
			// actions.
			actions = new FAction[data.length];
		}
		
		setData(data,actions);
	}

	public void setData(Object[] data, FAction[] actions) {
		this.data = data;
		this.actions = actions;
		// The selection and cursor survive new data only while still in range.
		if(data == null || selectionIndex >= data.length) {
			selectionIndex = -1;
			viewStart = 0;
		}
		if(data == null || positionIndex >= data.length) {
			positionIndex = 0;
			viewStart = 0;
		}
		
		numDigits = calculateNumDigits(data == null?1:data.length);
		
		// The preferred size depends on the item texts and count, so the parent has to lay out
		// again.
		if (parent!=null) 
			parent.doLayout();
	}

	private void showData() {
		System.out.println("List data: ");
		for(int i = 0; i < data.length; ++i) {
			System.out.println("  "+data[i]);
		}
	}

	public void setSelectionAction(int ofIndex, FAction action) {
		if(actions != null) {
			actions[ofIndex] = action;
		}
	}
	
	public void setSelectionAction(Object ofObj, FAction action) {
		if(data != null) {
			for(int i = 0; i < data.length; ++i) {
				if(data[i].equals(ofObj)) {
					setSelectionAction(i,action);
				}
			}
		}
	}

	public void setRows(int rowCount) {
		// Zero and negative counts are rejected with an exception rather than restoring the
		// unlimited -1.
		if(rowCount > 0) {
			rows = rowCount;
		} else {
			throw new IllegalArgumentException("rows must be > 0");
		}
	}

	public Dimension getMinimumSize() {
		//Determine max length
		int width = 3;
		
		for(int i = 0; data != null && i < data.length; ++i) {
			width = Math.max(width,getPrefix(i).length()+data[i].toString().length());
		}
		return new Dimension(width+borderSize*2,1+borderSize*2);
	}

	public Dimension getPreferredSize() {
		//Determine max length
		int width = 3;
		
		if(data != null) {
			for(int i = 0; i < data.length; ++i) {
				width = Math.max(width,getPrefix(i).length()+data[i].toString().length());
			}
			// The height is rows or the item count, never below 2, plus the border. Example: 5
			// items with a border give a height of 5+4 = 9.
			return new Dimension(width+borderSize*2,Math.max(rows>0?rows:data.length,2)+borderSize*2);
		} else {
			return new Dimension(1+borderSize*2,1+borderSize*2);
		}
	}

	public Dimension getPreferredSizeGivenWidth(int width) {
		Dimension size = getPreferredSize();

		if(size.width > width) {
			// Only the width is narrowed; the height stays at the preferred value, since items are
			// truncated, not wrapped.
			return new Dimension(width,size.height);
		} else {
			return size;
		}
	}
	
	protected void handleKeypress(int fKeyCode) {
		switch(fKeyCode) {
			case 13: //Enter
				selectionMade();
				break;
			case 16667: //Up
				positionUp();
				break;
			case 16923: //Down
				positionDown();
				break;
			default:
				super.handleKeypress(fKeyCode);
				break;
		}
	}
	
	protected void handleFocusIn() {
		super.handleFocusIn();
		repaint();
	}

	protected void handleFocusOut() {
		super.handleFocusOut();
		repaint();
	}
	
	/**
	 * First scrolls so the cursor lies within the height-2*borderSize inner rows. It then scrolls
	 * one more row if the cursor would sit under a "..." marker. Example: height 5, no border, 10
	 * items, viewStart 0, cursor 4: the bottom marker is showing and the cursor is on the last
	 * row, so viewStart becomes 1. paint then draws items 2..4 on rows 1..3 between the markers.
	 */
	private void calculateViewPosition() {
		boolean notchShowing = false;
		boolean pointShowing = false;
		if (height>1) {
			if(positionIndex-viewStart >= height-borderSize*2) {
				viewStart=(positionIndex-(height-borderSize*2))+1;
				viewStart=Math.max(0,viewStart);
			}
			if(positionIndex < viewStart) {
				viewStart = positionIndex;
			}
			if(viewStart > 0) {
				pointShowing=true;
			}
	    	if(data.length>viewStart+(height-borderSize*2)) {
				notchShowing=true;
			}
	
			if(positionIndex-viewStart+1==height-borderSize*2&&notchShowing) {
				viewStart++;
			} else if(positionIndex-viewStart==0&&pointShowing) {
				viewStart--;
			}
		} else {
			// A one-row list has no room for markers, so it never scrolls.
			viewStart=0;
		}
	}

	private void positionUp() {
		if(positionIndex > 0) {
			positionIndex--;
			calculateViewPosition();
			repaint();
		}
	}
	
	private void positionDown() {
		if(positionIndex+1 < data.length) {
			positionIndex++;
			calculateViewPosition();
			repaint();
		}
	}
	
	private void selectionMade() {
		selectionIndex=positionIndex;
		calculateViewPosition();
		repaint();
		// Per-item action first, then the general action; both receive this list as the source.
		if(actions[selectionIndex] != null) {
			actions[selectionIndex].performFAction(this);
		}
		if(generalSelectionAction != null) {
			generalSelectionAction.performFAction(this);
		}
	} //selectionMade()

	public void paint(TextGraphics g) {
		boolean pointShowing = false;
		boolean notchShowing = false;
		if(width < 1 || height < 1) {
			return;
		}

		// Clears the whole area in the TextGraphics' current colours before markers and items
		// overwrite it.
		g.fillRect(0,0,width,height);
		
		if(drawBorder) {
			g.drawRect(0,0,width,height);
		}

		if(viewStart != 0) {
			pointShowing = true;
			g.setBackground(BG_MORE);
			g.setForeground(FG_MORE);
			g.drawString("...",borderSize,borderSize);
		}
		if(data == null) {
			return;
		}
	    if(data.length>viewStart+(height-borderSize*2)) {
			g.setBackground(BG_MORE);
			g.setForeground(FG_MORE);
			g.drawString("...",borderSize,height-borderSize-1);
			notchShowing = true;
		}
		String prefVal;
		// Starts one item later when the top marker is showing, and stops one row early when the
		// bottom marker is showing.
		for(int i = viewStart+(pointShowing?1:0);i < data.length && i-viewStart < (height-2*borderSize)-(notchShowing?1:0); ++i) {
			prefVal = new StringBuffer(getPrefix(i)).append(data[i]).toString();

			// When focused, a selected item under the cursor gets the swapped position colours,
			// which are the default colours. A selected item elsewhere is shown on blue, and an
			// unselected cursor row is inverted. A disabled list shows every item in default
			// colours.
			if(i == selectionIndex && isEnabled()) {
				if(hasFocus() && i == positionIndex) {
					g.setForeground(BG_POSITION);
					g.setBackground(FG_POSITION);
				} else {
					g.setForeground(FG_SELECTED);
					g.setBackground(BG_SELECTED);
				}
			} else if (hasFocus() && i == positionIndex && isEnabled()) {
					g.setForeground(FG_POSITION);
					g.setBackground(BG_POSITION);
			} else {
					g.setForeground(FG_DEFAULT);
					g.setBackground(BG_DEFAULT);
			}
			
			// Cuts text at the inner width so it does not reach the right border.
			if(prefVal.length() > width-borderSize*2) {
				prefVal = prefVal.substring(0,width-borderSize*2);
			}
			
			g.drawString(prefVal,borderSize,i-viewStart+borderSize);
			if(hasFocus())
				updateCursorPosition();
		}	
	} //paint(TextGraphics g)
	
	/**
	 * Puts the text cursor at the first inner column of the cursor's row, relative to the scrolled
	 * view.
	 */
	protected void updateCursorPosition() {
		TextInputCursorManager.setCursorPosition(
	    	this,
	    	borderSize,
	    	positionIndex-viewStart+borderSize
		);
	}
}
