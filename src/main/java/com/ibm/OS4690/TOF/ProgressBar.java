/*
 * Draws a boxed text progress bar on standard output. show() prints the top border, the centred
 * title and a row of empty ticks once, then backs the cursor up to the start of that row. Each
 * later setProgress() call prints '=' characters over the row up to the scaled position. Progress
 * can only grow because printed ticks are never erased.
 */
package com.ibm.OS4690.TOF;

import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * A simple text progress bar to indicate the progress of a task.
 */
public class ProgressBar
{
   private static final int    WIDTH           = 60;
   private static final int    WIDTH_BORDER    = 1;
   /**
    * Written between the rows of the box.
    */
   private static final String NEWLINE         = "\n\r";
   private static final char   BACKSPACE       = (char)0x08;

   private static final char   BORDER_NW       = '*',
                               BORDER_N        = '*',
                               BORDER_NE       = '*',
                               BORDER_W        = '*',
                               BORDER_E        = '*',
                               BORDER_SW       = '*',
                               BORDER_S        = '*',
                               BORDER_SE       = '*',
                               BORDER_JOINT_W  = '*',
                               BORDER_JOINT_E  = '*';
   private static final char   TICK_EMPTY      = '-';
   private static final char   TICK_FULL       = '=';
   
   private        String title;
   private        int    min;
   private        int    max;
   private        int    val;
   private        boolean showing;
   private        boolean rendered;
   /**
    * Count of ticks already printed, so the next '=' goes at this index of the row.
    */
   private        int    tickPos;

/**
* Constructor that defines the title and the range of the progress bar.
*/
   public ProgressBar( String title, int min, int max )
   {
      // The title is cut to the 58 columns between the two borders.
      this.title = title;
      if (title.length() > WIDTH - (WIDTH_BORDER * 2))
         this.title = title.substring( 0, WIDTH - (WIDTH_BORDER * 2) );

      if (max <= min)
         throw new IllegalArgumentException("min >= max (" + min + " >= " + max + ")");

      this.min   = min;
      this.max   = max;
   }

   public void setProgress( int val )
   {
      // val starts at 0 and each call is checked against the last accepted value, since ticks
      // already drawn cannot be taken back.
      if (val < this.val)
         throw new RuntimeException( "Decrease in val not supported" );
      if (val > max)
         throw new IllegalArgumentException( "val > max (" + val + " > " + max + ")" );
      this.val = val;
      render();
   }

   public void show()
   {
      showing = true;
      render();
   }

   private synchronized void render()
   {
      // Before show() only val is stored; show() later draws everything up to it.
      if (showing == false)
         return;
      
      if (rendered == false)
      {
         renderInitial();
         rendered = true;
      }
         
      // Scales val onto tick indices 0..57 of the 58-column row, e.g. min 0, max 10, val 5 gives
      // 0.5 * 57 = 28.5, truncated to 28.
      int tick = (int)((((double)(val - min)) / (double)(max - min)) * ( WIDTH - (WIDTH_BORDER * 2) - 1 ));
      if (tick > tickPos)
      {
         // Prints every index from tickPos through tick, so reaching max fills all 58 columns,
         // while val == min prints nothing.
         while(tickPos <= tick)
         {
            System.out.print( TICK_FULL );
            tickPos++;
         }
      }
      
   }

   private void renderInitial()
   {
      StringBuffer buffer = new StringBuffer();
            
      buffer.append( BORDER_NW );
      charFill( buffer, WIDTH - (WIDTH_BORDER * 2), BORDER_N );
      buffer.append( BORDER_NE );

      buffer.append( NEWLINE );

      buffer.append( BORDER_W );
      // E.g. a title of length 14 gives prepad (58 - 14) / 2 = 22 and postpad 0; when the gap is
      // odd, postpad holds the extra space.
      int titleprepad = (( WIDTH - (WIDTH_BORDER * 2) ) - title.length()) / 2; 
      charFill( buffer, titleprepad, ' ' );
      buffer.append( title );
      int titlepostpad = (WIDTH - (WIDTH_BORDER * 2)) - title.length() - titleprepad * 2;
      // The right pad is prepad plus the remainder, so the row is exactly 58 columns wide.
      charFill( buffer, titleprepad + titlepostpad, ' ' );
      buffer.append( BORDER_E );

      buffer.append( NEWLINE );

      buffer.append( BORDER_W );
      charFill( buffer, WIDTH - (WIDTH_BORDER * 2), BORDER_N );
      buffer.append( BORDER_E );

      buffer.append( NEWLINE );

      buffer.append( BORDER_W );
      charFill( buffer, WIDTH - (WIDTH_BORDER * 2), TICK_EMPTY );
      buffer.append( BORDER_E );
      
      System.out.print( buffer.toString() );
      System.out.flush();
      buffer.setLength(0);

      // move the cursor back to the start of the tick area
      charFill( buffer, WIDTH - WIDTH_BORDER, BACKSPACE );
      // The 59 backspaces step back over the right border and the 58 dashes, leaving the cursor on
      // the first tick column.
      System.out.print( buffer );
      System.out.flush();
   }

   private void charFill( StringBuffer buffer, int length, char character )
   {
      for (int i = 0; i < length; i++)
      {
         buffer.append( character );
      }
   }

   /**
    * Demo that sends stderr to err.txt, then advances a 0..10 bar by one step every half second.
    */
   private static void main( String[] args ) throws Exception
   {
      System.setErr( new PrintStream( new FileOutputStream( "err.txt" ) ) );

      int min  = 0;
      int max  = 10;
      int step = 1;
      ProgressBar bar = new ProgressBar( "This is a Test", min, max );
      bar.show();
      
      for (int i = min; i <= max; i+=step)
      {
         Thread.currentThread();
         Thread.sleep( 500 );
         bar.setProgress( i );
      }
   }
}
