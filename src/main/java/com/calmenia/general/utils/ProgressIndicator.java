/*
 * Prints a text progress line to a stream and redraws it in place from a background thread.
 * startDisplay starts a loop that, every step milliseconds, erases the previous text with
 * backspaces and prints a spinner character, a bar and the percentage. setProgress stores the
 * value that loop reads, and at 100 or more it calls stopDisplay, which clears the flag so the
 * loop ends and erases the last text.
 */
package com.calmenia.general.utils;

import java.io.PrintStream;

/**
 * Esta clase es una especie de barra de progreso sin gráficas
 */
public class ProgressIndicator {

  private int progress;
  private PrintStream ps;
  private long step;
  private String indicator;
  private String previousPercent; 
  private int clockPosition =-1;
  /**
   * Volatile so the display thread sees the change made by stopDisplay from another thread and
   * leaves its loop.
   */
  private volatile boolean active;
  
  
  public ProgressIndicator(PrintStream pPs, long pStep, 
                           String pIndicator) {
    ps = pPs;
    step = pStep;
    indicator = pIndicator;
  }

  public static final char[] CLOCK_ARRAY = new char[]{'|', '/', '-','\\', 
                                                      '|', '/', '-','\\'};
  public static final int SCREEN_WIDTH = 80;
  
  private void displayProgressPercent() {
    // Cycles 0 to 7 and wraps; the first call gives 0 because the field starts at -1.
    clockPosition = (clockPosition >= (CLOCK_ARRAY.length-1)) ? 0 : clockPosition+1;

    if (previousPercent != null){
      for (int i=0; i<previousPercent.length(); i++)
        ps.print('\b');
    }
    // The bar is scaled to 64 characters at 100%; for example, progress 50 gives round(32.0) = 32
    // copies of the indicator.
    int progressBarLen_ = (int) Math.round(64.0 * (float) progress / 100.0);    
    String progressBarStr_ = ((indicator != null) && (progressBarLen_>0)) ? 
                              StringFormatter.replicate(indicator, progressBarLen_) : "" ;
    String actualPercent_ = CLOCK_ARRAY[clockPosition] + " " + 
                            progressBarStr_ + String.valueOf(progress) + "%";
    ps.print(actualPercent_);
    previousPercent = actualPercent_;
  }
  
  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    this.progress = progress;
    if (progress >= 100) {
      stopDisplay();
    }
  }

  public void startDisplay() {
    active = true;
    Thread displayThread_ = new Thread(new Runnable(){
      @Override
      public void run() {
        while (active){
          displayProgressPercent();
          try {
            Thread.sleep(step);
          } catch (InterruptedException e) {}
        }
      }
      
    });
    displayThread_.start();
  }

  
  
  public void stopDisplay() {
    if (active) {
      active = false;
      if (previousPercent != null) {
        for (int i=0; i<previousPercent.length(); i++)
          ps.print('\b');
      }
    }
    
  }
}
