/*
 * Keeps one screen-sized off-screen copy of characters, background colours and foreground colours,
 * shared by every TextGraphics instance. Drawing calls clip a rectangle against the target
 * component and each of its ancestors, turning component-local coordinates into absolute screen
 * coordinates. They then write into the three arrays and widen a shared dirty box. flush() sends
 * only the dirty rows and columns to Console, one write per run of equal colours, and then resets
 * the box. Each instance only holds a target component and the current colours.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FToolkit;

public class TextGraphics {
	
	/**
	 * All three maps are indexed [row][column] in absolute screen coordinates and have the same
	 * dimensions, so code sizes loops on charBuffer and applies them to all three.
	 */
	private final static byte[][] fgMap = new byte[ 
		FToolkit.getFToolkit().getScreenSize().height][FToolkit.getFToolkit().getScreenSize().width];
	private final static byte[][] bgMap = new byte[ 
	    FToolkit.getFToolkit().getScreenSize().height][FToolkit.getFToolkit().getScreenSize().width];
	private final static byte[][] charBuffer = new byte[
	    FToolkit.getFToolkit().getScreenSize().height][FToolkit.getFToolkit().getScreenSize().width];
	/**
	 * A single shared instance: each draw call runs clip() and then reads x, y, width, height and
	 * show straight away, before any other clip() call replaces them.
	 */
	private static Clipper clipper = new Clipper();
	/**
	 * The dirty box bounds are inclusive. Draw calls only widen them with min/max, and flushBuffer
	 * sets them back to an inverted box so that the next draw's values win.
	 */
	private static int xDirty0;	//start of x changes.
	private static int yDirty0;
	private static int xDirty1;	//end of x changes.
	private static int yDirty1;

	/**
	 * Colours for the next draw call; setTarget resets them to the target's own colours.
	 */
	private byte bg;
	private byte fg;
	private TextFComponent target;
	
	private static TextFComponent SCREEN_TARGET;
	static {
		// Clears the whole screen copy to spaces in default colours. With a null target the clip
		// loop never runs, so the coordinates are used as screen coordinates. Because the dirty
		// fields start at 0, the whole screen becomes dirty.
		fillBuffer(null,0,0,FToolkit.getFToolkit().getScreenSize().width,FToolkit.getFToolkit().getScreenSize().height,' ',TextFComponent.BG_DEFAULT,TextFComponent.FG_DEFAULT);
	}
	
	protected static void dumpCharBuffer() {
		// Holds the Console lock so the dump does not interleave with other Console output.
		synchronized(Console.getLOCK()) {
			System.err.println("charBuffer:");
			System.err.println("----------------------------------------");
			for(int row = 0; row < TextGraphics.charBuffer.length; ++row) {
				System.err.println(new String(charBuffer[row]));
			}
			System.err.println("bgMap:");
			System.err.println("----------------------------------------");
			for(int row = 0; row < TextGraphics.charBuffer.length; ++row) {
				for(int col = 0; col < TextGraphics.charBuffer[0].length; ++col) {
					System.err.print(Integer.toHexString(bgMap[row][col])+" ");
				}
				System.err.println();
			}
			System.err.println("fgMap:");
			System.err.println("----------------------------------------");
			for(int row = 0; row < TextGraphics.charBuffer.length; ++row) {
				for(int col = 0; col < TextGraphics.charBuffer[0].length; ++col) {
					System.err.print(Integer.toHexString(fgMap[row][col])+" ");
				}
				System.err.println();
			}
			System.err.flush();
		}
	}
		
	/**
	 * Fills the inclusive-exclusive block [x, x+width) by [y, y+height); callers pass coordinates
	 * that have already been clipped.
	 */
	private static void fillArray(byte[][] array, int x, int y, int width, int height, byte value) {
		final int x2 = x+width;
		final int y2 = y+height;
		
		for(int Y = y; Y < y2; ++Y) {
			byte[] theLine = array[Y];
			for(int X = x; X < x2; X++) {
				theLine[X] = value;
			}
		}
	}
	
	private static void fillArray(byte[] array, int offset, int length, byte value) {
		final int end = offset+length;
		
		for(int i = offset; i < end; ++i) {
			array[i]=value;
		}
	}
	
	private static void copySegment(byte[] destination, int destPos, byte[] src, int srcPos, int length) {
		for(int i = destPos, end = destPos+length; i < end;) {
			destination[i++] = src[srcPos++];
		}
	}

	private static void fillBuffer(TextFComponent target, int x, int y, int width, int height, char value, byte bg, byte fg) {
		fillBuffer(target,x,y,width,height,(byte)value,bg,fg);
	}
	
	/**
	 * Clips first, so only the visible part is written and marked dirty; when nothing is visible,
	 * no array or dirty bound changes.
	 */
	private static void fillBuffer(TextFComponent target, int x, int y, int width, int height, byte value, byte bg, byte fg) {
		clipper.clip(target,x,y,width,height);
		if(clipper.show) {
			x = clipper.x; 
			y = clipper.y;
			width = clipper.width; 
			height = clipper.height;

			xDirty0 = Math.min(x,xDirty0);
			yDirty0 = Math.min(y,yDirty0);
			// Minus one because the dirty end bounds are inclusive: a fill at x=4, width=3 covers
			// columns 4..6.
			xDirty1 = Math.max((x+width)-1,xDirty1);
			yDirty1 = Math.max((y+height)-1,yDirty1);

			fillArray(bgMap,x,y,width,height,bg);
			fillArray(fgMap,x,y,width,height,fg);
			fillArray(charBuffer,x,y,width,height,value);
		}
	}
	
	private static void copySegmentToBuffer(TextFComponent target, byte[] source, int offset, int x, int y, int length, byte bg, byte fg) {
		clipper.clip(target,x,y,length,1);
		if(clipper.show) {
			// Skips source bytes that were cut off on the left. Example: target at absolute x=10,
			// drawing at x=-3 with length 8 clips to absolute x=10, width 5, so offset becomes
			// 0+(10-(10-3)) = 3.
			offset = offset+(clipper.x-(target.getAbsolutePosition().x+x)); //Clipped x minus absolute x + x
			x = clipper.x;
			y = clipper.y;
			length = clipper.width;

			xDirty0 = Math.min(x,xDirty0);
			yDirty0 = Math.min(y,yDirty0);
			xDirty1 = Math.max((x+length)-1,xDirty1);
			yDirty1 = Math.max(y,yDirty1);
			
			fillArray(bgMap[y],x,length,bg);
			fillArray(fgMap[y],x,length,fg);
			copySegment(charBuffer[y], x, source, offset, length);
		}
	}

	private static void setBufferChar(TextFComponent target, int x, int y, char value, byte bg, byte fg) {
		setBufferChar(target,x,y,(byte)value,bg,fg);
	}
	
	private static void setBufferChar(TextFComponent target, int x, int y, byte value, byte bg, byte fg) {
		clipper.clip(target,x,y,1,1);
		if(clipper.show) {
			x = clipper.x; 
			y = clipper.y;

			xDirty0 = Math.min(x,xDirty0);
			yDirty0 = Math.min(y,yDirty0);
			xDirty1 = Math.max(x,xDirty1);
			yDirty1 = Math.max(y,yDirty1);

			bgMap[y][x] = bg;
			fgMap[y][x] = fg;
			charBuffer[y][x] = value;
		}
	}

	/**
	 * Splits one dirty row into runs of equal bg/fg and writes each run with one Console.write.
	 * Example: bg A,A,B,B,B over columns 0..4 writes columns 0..1 when column 2 differs, and the
	 * final run 2..4 after the loop.
	 */
	private static void flushLine(int row, int startXIndex, int endXIndex) {
		final byte[] bgRowArray = bgMap[row];
		final byte[] fgRowArray = fgMap[row];
		final byte[] rowArray = charBuffer[row];
		byte bg = bgRowArray[startXIndex];
		byte fg = fgRowArray[startXIndex];
		int runStart = startXIndex;
		
		for(int col = startXIndex; col <= endXIndex; ++col) {
			if(bg != bgRowArray[col]||fg != fgRowArray[col]) {
				Console.write(runStart,row,rowArray,col-runStart,bg,fg);
				runStart = col;
				bg = bgRowArray[runStart];
				fg = fgRowArray[runStart];
			}
		}

		// The last run is still pending when the loop ends, because writes happen only when the
		// colour changes.
		if(runStart <= endXIndex) {
			Console.write(runStart,row,rowArray,(endXIndex-runStart)+1,bg,fg);
		}
	}

	private static void flushBuffer() {
		// With no drawing since the last reset, yDirty0 starts above yDirty1 (on screens taller
		// than one row), so no row is written.
		for(int row = yDirty0; row <= yDirty1; ++row) {	
			flushLine(row,xDirty0,xDirty1);
		}
		xDirty0 = TextGraphics.charBuffer[0].length-1;
		yDirty0 = TextGraphics.charBuffer.length-1;
		xDirty1 = 0;
		yDirty1 = 0;
	}

	protected TextGraphics(TextFComponent target) {
		setTarget(target);
	}
	
	/**
	 * Switching targets also drops any colours set earlier and takes the new target's bg and fg.
	 */
	public void setTarget(TextFComponent target) {
		this.target = target;
		bg = target.bg;
		fg = target.fg;
	}
	
	public void setForeground(byte fg) {
		this.fg = fg;
	}

	public void setBackground(byte bg) {
		this.bg = bg;
	}

	public void drawString(String str, int x, int y) {
		// The string is copied in one row segment, so text running past the target's width is cut
		// off, not wrapped.
		copySegmentToBuffer(target, str.getBytes(), 0, x, y, str.length(), bg, fg);
	}

	public void drawByte(byte chr, int x, int y) {
		byte[] backing = new byte[1];
		backing[0] = chr;
		copySegmentToBuffer(target, backing, 0, x, y, 1, bg, fg);
	}

	public void drawRect(int x, int y, int width, int height) {
		// Only rectangles wider than 3 get '@' corners; narrower ones get a plain row of '-' at
		// the top and bottom edges.
		if(width > 3) {
			setBufferChar(target,x,y,'@', bg, fg); //topleft
			fillBuffer(target,x+1,y,width-2,1,'-', bg, fg); //top
			setBufferChar(target,x+width-1,y,'@', bg, fg); //topright
		} else {
			fillBuffer(target, x, y, width, 1, '-', bg, fg); //top
		}
		// Side bars cover only the inner rows; with height 1 the top and bottom edges land on the
		// same row.
		for(int row = 1; row < height-1; ++row) {
			setBufferChar(target,x,y+row,'|', bg, fg); //left
			setBufferChar(target,x+width-1,y+row,'|', bg, fg); //right
		}
		if(width > 3) {
			setBufferChar(target,x,y+height-1,'@', bg, fg); //bottomleft
			fillBuffer(target,x+1,y+height-1,width-2,1,'-', bg, fg); //bottom
			setBufferChar(target,x+width-1,y+height-1,'@', bg, fg); //bottomright
		} else {
			fillBuffer(target, x, y+height-1, width, 1, '-', bg, fg); //bottom
		}
	}

	public void fillRect(int x, int y, int width, int height) {
		try {
		fillBuffer(target,x,y,width,height,' ', bg, fg);
		}catch(RuntimeException rX) {
			System.err.println("fillRect("+x+","+y+","+width+","+height+")");
			System.err.println("absPos="+target.getAbsolutePosition());
			System.err.println("clipper="+clipper);
			throw rX;
		}
	}
	
	public void flush() {
		flushBuffer();
	}

	private static class Clipper {
		int x;
		int y;
		int width;
		int height;
		boolean show;
		
		public String toString() {
			return this.getClass().getName()+"("+
			  "x="			 +x+
			  ",y="			 +y+
			  ",width="		 +width+
			  ",height="	 +height+
			  ",show="		 +show+
			  ")";
		}
		
		/**
		* Uses target's parent chain and absolute position to produce
		* a clipped set of rectangle dimensions for facilitating drawing.
		*/
		public void clip(TextFComponent target, int x, int y, int width, int height) {
			// Each pass clips against the current component's own size in its local coordinates,
			// then adds its x/y to move into the parent's coordinates. After the root, the
			// rectangle is absolute. If any side drops below one cell, show is false and the other
			// fields keep their previous values.
			TextFComponent parent = target;
			show = true;
		
			while(parent != null) {
				if(x < 0) {
					width+=x;
					x = 0;
					if(width < 1) {
						show = false;
						return;
					}
				}
				if((x+width)>parent.width) {
					width = parent.width - x;
					if(width < 1) {
						show = false;
						return;
					}
				}
				if(y < 0) {
					height+=y;
					y=0;
					if(height < 1) {
						show = false;
						return;
					}
				}
				if((y+height)>parent.height) {
					height = parent.height - y;
					if(height < 1) {
						show = false;
						return;
					}
				}
				// The translation must come after the size checks, because those checks compare
				// against this component's size in its own coordinates.
				y+=parent.y;
				x+=parent.x;
				parent = parent.parent;
			}
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}
	}
}
