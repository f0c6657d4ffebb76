/*
 * Shows a small AWT window whose three buttons turn red or green to mirror the Wait, Offline and
 * message-pending keyboard lights, as read from TerminalSystemMessages. main builds and centres
 * the frame, sets the colours once, shows it, then polls the lights every 4096 ms on the main
 * thread for as long as the process runs. Clicking a button reads that light's message text into
 * the read-only text area, and any FlexosException message is shown there instead. Each component
 * is built lazily by a getter that caches it in a field, so repeated calls return the same
 * instance. Closing the window disposes the frame, and the windowClosed listener added in main
 * then exits the process.
 */
package com.ibm.OS4690;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sample application that shows the use of the keyboard lights calls
 * to read and display onscreen the Offline, Wait, and Messagepending
 * messages for a terminal.
 */
public class VirtualKeyboardLights extends Frame implements ActionListener
{
	private Panel ivjContentsPane;
	/**
	 * Reacts only to windowClosing; the other window callbacks are left empty on purpose.
	 */
	class IvjEventHandler implements java.awt.event.WindowListener
	{
		public void windowActivated( java.awt.event.WindowEvent e )
		{
		}

		public void windowClosed( java.awt.event.WindowEvent e )
		{
		}

		public void windowClosing( java.awt.event.WindowEvent e )
		{
			// Only closing this frame disposes it, not closing some other window that might share
			// the handler.
			if( e.getSource() == VirtualKeyboardLights.this )
				connEtoC1( e );
		}

		public void windowDeactivated( java.awt.event.WindowEvent e )
		{
		}

		public void windowDeiconified( java.awt.event.WindowEvent e )
		{
		}

		public void windowIconified( java.awt.event.WindowEvent e )
		{
		}

		public void windowOpened( java.awt.event.WindowEvent e )
		{
		}
	}

	/**
	 * Attached to the frame by initConnections during initialize.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Panel ivjVirtualKeyboardLightsPane;
	private Button ivjmsgPendButton;
	private Button ivjofflineButton;
	private Button ivjwaitButton;
	private TextArea ivjtextArea;
	/**
	 * RED marks a light that is on and GREEN one that is off, as applied by setButtonActive.
	 */
	private final Color RED = new Color( 190, 0, 0 );
	private final Color GREEN = new Color( 0, 175, 0 );

	public VirtualKeyboardLights()
	{
		super();
		initialize();
	}

	/**
	 * Exceptions from dispose are printed by handleException, so they do not reach the AWT event
	 * thread.
	 */
	private void connEtoC1( java.awt.event.WindowEvent event )
	{
		try
		{
			this.dispose();
		}
		catch( java.lang.Throwable ivjExc )
		{
			handleException( ivjExc );
		}
	}

	/**
	 * Return the ContentsPane property value.
	 * @return Panel
	 */
	private Panel getContentsPane()
	{
		if( ivjContentsPane == null )
		{
			try
			{
				ivjContentsPane = new Panel();
				ivjContentsPane.setName( "ContentsPane" );
				ivjContentsPane.setLayout( new BorderLayout() );
				// This nested call to getContentsPane does not recurse further because the field
				// was assigned just above, so it returns the new panel.
				getContentsPane().add( getVirtualKeyboardLightsPane(), "Center" );
			}
			catch( java.lang.Throwable ivjExc )
			{
				handleException( ivjExc );
			}
		}
		return ivjContentsPane;
	}

	/**
	 * Return the msgPendButton property value.
	 * @return Button
	 */
	private Button getmsgPendButton()
	{
		if( ivjmsgPendButton == null )
		{
			try
			{
				ivjmsgPendButton = new Button();
				ivjmsgPendButton.setName( "msgPendButton" );
				ivjmsgPendButton.setLabel( "MsgPend" );
				ivjmsgPendButton.addActionListener( this );
				ivjmsgPendButton.setEnabled( true );
			}
			catch( java.lang.Throwable ivjExc )
			{
				handleException( ivjExc );
			}
		}
		return ivjmsgPendButton;
	}

	/**
	 * Return the offlineButton property value.
	 * @return Button
	 */
	private Button getofflineButton()
	{
		if( ivjofflineButton == null )
		{
			try
			{
				ivjofflineButton = new Button();
				ivjofflineButton.setName( "offlineButton" );
				ivjofflineButton.setLabel( "Offline" );
				ivjofflineButton.addActionListener( this );
				ivjofflineButton.setEnabled( true );
			}
			catch( java.lang.Throwable ivjExc )
			{
				handleException( ivjExc );
			}
		}
		return ivjofflineButton;
	}

	/**
	 * Return the waitButton property value.
	 * @return Button
	 */
	private Button getwaitButton()
	{
		if( ivjwaitButton == null )
		{
			try
			{
				ivjwaitButton = new Button();
				ivjwaitButton.setName( "waitButton" );
				ivjwaitButton.setLabel( "Wait" );
				ivjwaitButton.addActionListener( this );
				ivjwaitButton.setEnabled( true );
			}
			catch( java.lang.Throwable ivjExc )
			{
				handleException( ivjExc );
			}
		}
		return ivjwaitButton;
	}

	/**
	 * Return the VirtualKeyboardLightsPane property value.
	 * @return Panel
	 */
	private Panel getVirtualKeyboardLightsPane()
	{
		if( ivjVirtualKeyboardLightsPane == null )
		{
			try
			{
				ivjVirtualKeyboardLightsPane = new Panel();
				ivjVirtualKeyboardLightsPane.setName( "VirtualKeyboardLightsPane" );
				ivjVirtualKeyboardLightsPane.setLayout( new FlowLayout() );
				// Add order sets the left-to-right FlowLayout order: Wait, Offline, MsgPend, then
				// the text area.
				getVirtualKeyboardLightsPane().add( getwaitButton(), getwaitButton().getName() );
				getVirtualKeyboardLightsPane().add( getofflineButton(), getofflineButton().getName() );
				getVirtualKeyboardLightsPane().add( getmsgPendButton(), getmsgPendButton().getName() );
				getVirtualKeyboardLightsPane().add( getTextArea() );
			}
			catch( java.lang.Throwable ivjExc )
			{
				handleException( ivjExc );
			}
		}
		return ivjVirtualKeyboardLightsPane;
	}

	/**
	 * Called whenever the part throws an exception.
	 * @param exception Throwable
	 */
	private void handleException( Throwable exception )
	{
		// Failures are only printed to standard output, and the caller carries on with whatever
		// was built.
		System.out.println( "--------- UNCAUGHT EXCEPTION ---------" );
		exception.printStackTrace( System.out );
	}

	/**
	 * Registers the window event handler.
	 */
	private void initConnections() throws java.lang.Exception
	{
		this.addWindowListener( ivjEventHandler );
	}

	/**
	 * Initialize the class.
	 */
	private void initialize()
	{
		try
		{
			setName( "VirtualKeyboardLights" );
			setLayout( new BorderLayout() );
			// main calls pack afterwards, which replaces this 283 by 35 size with the packed size.
			setSize( 283, 35 );
			setTitle( "VirtualKeyboardLights" );
			add( getContentsPane(), "Center" );
			// Listeners are registered only after the components are in place.
			initConnections();
		}
		catch( Throwable e )
		{
			handleException( e );
		}
	}

	/**
	 * Starts the application.
	 * @param args An array of command-line arguments
	 */
	public static void main( java.lang.String[] args )
	{
		try
		{
			/* Create the frame */
			final VirtualKeyboardLights aVirtualKeyboardLights = new VirtualKeyboardLights();
			/* Center the frame */

			java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
			// The frame is packed before its size is read, so the centring uses the final size.
			aVirtualKeyboardLights.pack();

			java.awt.Dimension size = aVirtualKeyboardLights.getSize();
			// Clamping keeps the offsets from going negative: on a 1024-wide screen a 300-wide
			// frame gets x = (1024 - 300) / 2 = 362, while a wider frame is clamped to 1024 and
			// gets x = 0.
			if( size.height > screenSize.height )
				size.height = screenSize.height;
			if( size.width > screenSize.width )
				size.width = screenSize.width;

			aVirtualKeyboardLights.setLocation( ( screenSize.width - size.width ) / 2, ( screenSize.height - size.height ) / 2 );
			// Without this listener the process would keep running after the window closes,
			// because the polling loop below never returns.
			aVirtualKeyboardLights.addWindowListener( new java.awt.event.WindowAdapter()
			{
				public void windowClosed( java.awt.event.WindowEvent e )
				{
					System.exit( 0 );
				}
			} );
			// Colours are set before the frame is shown so it never appears uncoloured.
			aVirtualKeyboardLights.updateLightStatus();
			aVirtualKeyboardLights.setVisible( true );

			// Polls forever; the loop ends only if sleep or an update throws, which falls into the
			// catch below, or if the process exits.
			for( ; ; )
			{

				Thread.sleep( 4096L );
				aVirtualKeyboardLights.updateLightStatus();

			}
		}
		catch( java.lang.Throwable ivjExc )
		{
			System.err.println( "Exception occurred in main() of VirtualKeyboardLights" );
			ivjExc.printStackTrace( System.out );
		}
	}

	/**
	 * A true value paints the button RED and false paints it GREEN; the label stays unchanged.
	 */
	public void setButtonActive( Button button, boolean on )
	{
		if( on )
			button.setBackground( RED );
		else
			button.setBackground( GREEN );
		return;
	}

	/**
	 * Update the keyboard LED status displayed
	 */
	private void updateLightStatus()
	{
		try
		{
			// If a read throws, the later reads are skipped, so those buttons keep their previous
			// colours while the error text appears in the text area.
			setButtonActive( getwaitButton(), TerminalSystemMessages.isWaitLightOn() );
			setButtonActive( getofflineButton(), TerminalSystemMessages.isOfflineLightOn() );
			setButtonActive( getmsgPendButton(), TerminalSystemMessages.isMsgPendLightOn() );
		}
		catch( FlexosException fe )
		{
			getTextArea().setText( fe.getMessage() );
			fe.printStackTrace();
		}
		return;
	}

	/**
	 * @param evt java.awt.event.ActionEvent
	 */
	public void actionPerformed( ActionEvent evt )
	{
		Object source = evt.getSource();
		// Identity comparison works because each getter returns its cached button, the same object
		// that registered this listener.
		if( source == getmsgPendButton() )
		{
			displayMsgPend();
		}
		else if( source == getwaitButton() )
		{
			displayWaitMsg();
		}
		else if( source == getofflineButton() )
		{
			displayOfflineMsg();
		}
		return;
	}

	/**
	 * Display the MsgPend message in the text area
	 */
	private void displayMsgPend()
	{
		try
		{
			// Either the light's message text or the exception's message replaces the text area
			// contents.
			displayPopup( TerminalSystemMessages.readMsgPendMessage() );
		}
		catch( FlexosException fe )
		{
			displayPopup( fe.getMessage() );
			fe.printStackTrace();
		}
		return;
	}

	/**
	 * Display the WAIT message in the text area
	 */
	private void displayWaitMsg()
	{
		try
		{
			displayPopup( TerminalSystemMessages.readWaitMessage() );
		}
		catch( FlexosException fe )
		{
			displayPopup( fe.getMessage() );
			fe.printStackTrace();
		}
		return;
	}

	/**
	 * Display the Offline message in the text area
	 */
	private void displayOfflineMsg()
	{
		try
		{
			displayPopup( TerminalSystemMessages.readOfflineMessage() );
		}
		catch( FlexosException fe )
		{
			displayPopup( fe.getMessage() );
			fe.printStackTrace();
		}
		return;
	}

	/**
	 * Show a message in the text area
	 */
	private void displayPopup( String msg )
	{
		getTextArea().setText( msg );
		return;
	}

	private TextArea getTextArea()
	{
		if( ivjtextArea == null )
		{
			// Starts with "No Messages " at 2 rows by 21 columns, and the value 3 is
			// TextArea.SCROLLBARS_NONE; it is made read-only just below so only the display
			// methods change its text.
			ivjtextArea = new TextArea( "No Messages ", 2, 21, 3 );
			ivjtextArea.setEditable( false );
		}
		return ivjtextArea;
	}
}
