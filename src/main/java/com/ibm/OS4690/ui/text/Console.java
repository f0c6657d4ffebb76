/*
 * Drives the text console by writing VT52-style escape sequences to System.out and by reading raw
 * keys through Native4690. Class initialization switches the terminal to VT52 mode, turns off key
 * echo and fills the Color-to-attribute-byte map; any failure there aborts loading the class.
 * Positioning and colors share static byte buffers that are patched in place and then written, and
 * cls and setCursorPosition hold LOCK while doing so. getColorValue, setBackground and
 * setForeground work together so that an unmapped color falls back to a default attribute.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;
import com.ibm.OS4690.ui.jstructgen._vircon;
import com.ibm.javastruct.populator.PopulatorAddress;
import com.ibm.javastruct.populator.impl.ArrayPopulator;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.util.Hashtable;

public class Console {

	private static final byte					ESC					= (byte)27;

	private static final byte[]					SEQ_SET_VT52		= new byte[] { ESC, '[', '?', '2', 'l' };

	private static final byte[]					SEQ_CURSOR_UP		= new byte[] { ESC, 'A' };
	private static final byte[]					SEQ_CURSOR_DOWN		= new byte[] { ESC, 'B' };
	private static final byte[]					SEQ_CURSOR_RIGHT	= new byte[] { ESC, 'C' };
	private static final byte[]					SEQ_CURSOR_LEFT		= new byte[] { ESC, 'D' };
	private static final byte[]					SEQ_CURSOR_CLS		= new byte[] { ESC, 'E' };
	private static final byte[]					SEQ_CURSOR_HOME		= new byte[] { ESC, 'H' };
	private static final byte[]					SEQ_CURSOR_SAVE		= new byte[] { ESC, 'j' };
	private static final byte[]					SEQ_CURSOR_RESTORE	= new byte[] { ESC, 'k' };

	// 4690 Specific Constants
	private static final short					T_VIRCON			= 56;
	private static final int					VCKM_NECHO			= 0x0020;
	private static final int					VCKM_NCR			= 0x2000;
	// State
	private static final PrintStream			out					= System.out;
	private static Writer						outw;
	private static final Hashtable				colormap			= new Hashtable();
	private static final Object					LOCK				= new Object();
	/**
	 * Both are (byte)0xff, which is -1 as a signed byte; setBackground and setForeground treat any
	 * negative value as a request for their default color.
	 */
	private static final byte					bg					= (byte)0xff;
	private static final byte					fg					= (byte)0xff;

	static {
		try {
			outw = new OutputStreamWriter( out );
			setToVT52Mode();
			setNoEcho();

			// initialize the Color map
			initColormap();
		}
		catch (Throwable t) {
			t.printStackTrace();
			// Throwing here makes the class fail to initialize, so no Console method can run after
			// a failed setup.
			throw new RuntimeException( "Error Inializing com.ibm.OS4690.display.text.Console" );
		}
	}

	private static byte[]						readBuffer			= new byte[4];

	private static byte[]						setPosBuffer		= new byte[] { ESC, 'Y', 0, 0 };

	private static byte[]						fgBuffer			= new byte[] { ESC, 'b', 0 };
	private static byte[]						bgBuffer			= new byte[] { ESC, 'c', 0 };

	public static void cls() {
		synchronized (LOCK) {
			try {
				// Clears with black background (0x40) and white foreground (0x4F), the same
				// attribute bytes initColormap assigns to Color.black and Color.white.
				setBackground( (byte)0x40 );
				setForeground( (byte)0x4F );
				out.write( SEQ_CURSOR_CLS );
			}
			catch (IOException ie) {
				throw new RuntimeException( "IOException" );
			}
		}
	}

	public static void setCursorPosition( int column, int row ) {
		synchronized (LOCK) {
			cursorSetPosition( column, row );
		}
	}

	public static byte getColorValue( Color color ) {
		Byte value = (Byte)colormap.get( color );
		if (value == null) {
			// Colors not in the map, including custom colors equal to no listed constant, return
			// bg (-1), which the color setters turn into their defaults.
			return bg;
		}
		return value.byteValue();
	}

	public static int getKeypress() throws FlexosException {
		// The buffer is zeroed first so that any byte the read does not fill contributes 0 to the
		// result.
		readBuffer[0] = 0;
		readBuffer[1] = 0;
		readBuffer[2] = 0;
		readBuffer[3] = 0;
		Native4690.read( 0, 0,
				readBuffer,
				readBuffer.length, 0 );
		// Bytes are assembled little-endian with readBuffer[0] as the low byte, so {0x1B, 0x50, 0,
		// 0} gives 0x501B = 20507.
		return (((int)readBuffer[0]) & 0xff) | ((((int)readBuffer[1]) & 0xff) << 8) |
				((((int)readBuffer[2]) & 0xff) << 16) | ((((int)readBuffer[3]) & 0xff) << 24);
	}

	public static void write( int column_pos, int row_pos, byte[] buffer, int len, byte bgColor, byte fgColor ) {
		// assume buffer[] is 2d array
		// A len of zero or less writes nothing, not even colors or position.
		if (len > 0) {
			// Colors and position are sent before the text so that it appears at the requested
			// cell in the requested colors. A failing write is only printed, not rethrown.
			setBackground( bgColor );
			setForeground( fgColor );
			cursorSetPosition( column_pos, row_pos );
			try {
				out.write( buffer, column_pos, len );
			}
			catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	protected static Object getLOCK() {
		return LOCK;
	}

	private static void initColormap() {
		colormap.put( Color.black		, new Byte( (byte)0x40 ) );
		colormap.put( Color.blue		, new Byte( (byte)0x41 ) );
		colormap.put( Color.green		, new Byte( (byte)0x42 ) );
		colormap.put( Color.cyan		, new Byte( (byte)0x43 ) );
		colormap.put( Color.red			, new Byte( (byte)0x44 ) );
		colormap.put( Color.magenta		, new Byte( (byte)0x45 ) );
		colormap.put( Color.lightGray	, new Byte( (byte)0x47 ) );
		colormap.put( Color.darkGray	, new Byte( (byte)0x48 ) );
		colormap.put( Color.pink		, new Byte( (byte)0x4C ) );
		colormap.put( Color.yellow		, new Byte( (byte)0x4E ) );
		colormap.put( Color.white		, new Byte( (byte)0x4F ) );
	}

	/**
	 * Reads the virtual console descriptor, ORs in the no-echo and no-CR keyboard mode bits while
	 * keeping the existing ones, and writes the whole structure back.
	 */
	private static void setNoEcho() throws Exception {
		_vircon conDesc = new _vircon();
		byte[] tempBuffer = new byte[conDesc.sizeof()];
		Native4690.get( T_VIRCON, 0,
				tempBuffer,
				tempBuffer.length );
		ArrayPopulator pop = new ArrayPopulator( tempBuffer );
		pop.setAddress( new PopulatorAddress( 0L ) );
		pop.readInto( conDesc );
		int new_kbmode = conDesc.vc_kbmode.getValue() | VCKM_NECHO | VCKM_NCR;
		conDesc.vc_kbmode.setValue( new_kbmode );
		// The address is reset so that writeFrom overwrites the same offset 0 that readInto used.
		pop.setAddress( new PopulatorAddress( 0L ) );
		pop.writeFrom( conDesc );
		Native4690.set( T_VIRCON, 0,
				tempBuffer,
				tempBuffer.length );
	}

	private static void setToVT52Mode() throws IOException {
		out.write( SEQ_SET_VT52 );
	}

	private static void cursorHome() {
		try {
			out.write( SEQ_CURSOR_HOME );
		}
		catch (IOException ie) {
			throw new RuntimeException( "IOException" );
		}
	}

	private static void cursorSave() {
		try {
			out.write( SEQ_CURSOR_SAVE );
		}
		catch (IOException ie) {
			throw new RuntimeException( "IOException" );
		}
	}

	private static void cursorRestore() {
		try {
			out.write( SEQ_CURSOR_RESTORE );
		}
		catch (IOException ie) {
			throw new RuntimeException( "IOException" );
		}
	}

	private static void cursorSetPosition( int column, int row ) {
		// Row and column are 0-based and sent as 0x20 plus the value, so row 0, column 4 gives the
		// bytes 0x20 and 0x24.
		setPosBuffer[2] = (byte)(0x1f + (row + 1));
		setPosBuffer[3] = (byte)(0x1f + (column + 1));
		try {
			out.write( setPosBuffer );
		}
		catch (IOException ie) {
			throw new RuntimeException( "IOException" );
		}
	}

	private static void cursorUp( int r ) {
		try {
			for (int i = 0; i < r; ++i) {
				out.write( SEQ_CURSOR_UP );
			}
		}
		catch (IOException ie) {
			throw new RuntimeException( "IOException" );
		}
	}

	private static void cursorDown( int r ) {
		try {
			for (int i = 0; i < r; ++i) {
				out.write( SEQ_CURSOR_DOWN );
			}
		}
		catch (IOException ie) {
			throw new RuntimeException( "IOException" );
		}
	}

	private static void cursorLeft( int r ) {
		try {
			for (int i = 0; i < r; ++i) {
				out.write( SEQ_CURSOR_LEFT );
			}
		}
		catch (IOException ie) {
			throw new RuntimeException( "IOException" );
		}
	}

	private static void cursorRight( int r ) {
		try {
			for (int i = 0; i < r; ++i) {
				out.write( SEQ_CURSOR_RIGHT );
			}
		}
		catch (IOException ie) {
			throw new RuntimeException( "IOException" );
		}
	}

	protected static void setForeground( byte fgColor ) {
		// Negative values, such as the -1 that getColorValue returns for an unmapped color, fall
		// back to white (0x4F).
		if (fgColor < 0) {
			fgColor = (byte)0x4F;
		}
		fgBuffer[2] = fgColor;
		try {
			out.write( fgBuffer );
		}
		catch (IOException ie) {
			throw new RuntimeException( "IOException" );
		}
	}

	protected static void setBackground( byte bgColor ) {
		// Negative values fall back to black (0x40).
		if (bgColor < 0) {
			bgColor = (byte)0x40;
		}
		bgBuffer[2] = bgColor;
		try {
			out.write( bgBuffer );
		}
		catch (IOException ie) {
			throw new RuntimeException( "IOException" );
		}
	}
}
