package com.lanretro.itools.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

/**
* An interleaved reader is an object that monitors one or more buffered reader objects and makes the lines they contain available 
* in the order in which they are written.
*/
public class InterleavedReader {
  protected IOException readException;
  protected ReaderThread lastThreadRead;
  protected String lastLineRead;
  /**
   * One record per observed stream. A record is removed when its thread ends or when the stream is
   * removed.
   */
  protected Vector inputRecords = new Vector(4);
  private static int threadCount;
  
  /** 
  * Adds an InputStream for this reader to observe. 
  */
  public void addInputStream(InputStream stream) {
    BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
    ReaderThread readerThread = new ReaderThread(this,reader,this);
    inputRecords.addElement(new InputRecord(stream, readerThread));
    // The thread starts only after its record is stored, so inputDone and lastStreamRead can find
    // it.
    readerThread.start();
  }

  /**
  * Called by a ReaderThread when an IOException occurs during reading. 
  */
  protected synchronized void exceptionDuringRead(IOException exception) {
    // Only the latest exception is kept. A second one arriving before readLine sees the first
    // replaces it.
    readException = exception;
    notify();
  }

  /**
  * Called by a ReaderThread when the underlying input stream contains no more data. 
  */
  protected synchronized void inputDone(ReaderThread thread) {
    Enumeration streams = inputRecords.elements();

    while (streams.hasMoreElements()) {
      InputRecord is = (InputRecord)streams.nextElement();
      if (is.thread == thread) {
        inputRecords.removeElement(is);
      }
    }
    // Wakes readLine so it can return null once no streams remain.
    notify();
  }

  /**
  * Returns the InputStream associated with the last line read from readLine. 
  */
  public synchronized InputStream lastStreamRead() {
    Enumeration streams = inputRecords.elements();

    while (streams.hasMoreElements()) {
      InputRecord is = (InputRecord)streams.nextElement();
      // Returns null once the stream's thread has finished, because its record is removed by then.
      if (is.thread == lastThreadRead) return is.stream;
    }
    return null;
  }

  /**
  * Called by a ReaderThread when a line is read from an underlying input stream. 
  */
  protected synchronized void lineWasRead(String line, ReaderThread thread) {
    // Wait until the previous line has been taken by readLine.
    while (lastLineRead != null) {
      // This forms a one-line handoff: the reader thread waits until readLine has taken the
      // previous line. wait releases the monitor so readLine can run.
      try {
        wait(100);
      }
      catch (InterruptedException ie) {
        // Do nothing.
      }
    }
    lastThreadRead = thread;
    lastLineRead = line;
    notify();
  }

  /**
  * Read the next line from the contained InputStreams in the order they are received.
  * If no data is available on an input stream, this method waits at least 10ms for data 
  * to become available 
  */
  public synchronized String readLine() throws IOException {
    String line = null;
    
    // With no streams registered and no line pending, this returns null at once instead of waiting.
    if (inputRecords.size()==0 && lastLineRead == null) return null;
    
    while (true) {
      if (readException != null) {
        IOException exception = readException;
        readException = null;
        throw exception;
      }
      
      // A pending line is taken before the empty check. A last line delivered just before
      // inputDone is therefore still returned.
      if (lastLineRead != null) {
        line = lastLineRead;
        lastLineRead = null;
        break;
      }

      // All streams are done and no line is pending, so null marks the end of input.
      if (inputRecords.size()==0) break;
      
      try {
        // The wait releases the monitor so reader threads can deliver lines or report completion.
        wait(10);
      }
      catch (InterruptedException ie) {
        // Do nothing.
      }
    }
    // Wakes one waiting reader thread. Any others recheck within their 100 ms wait.
    notify();
    return line;
  }

  /**
  * Removes an InputStream from the observation list. 
  */
  public synchronized void removeInputStream(InputStream stream) {
    Enumeration streams = inputRecords.elements();

    while (streams.hasMoreElements()) {
      InputRecord is = (InputRecord)streams.nextElement();
      if (is.stream == stream) {
        try {
          is.stream.close();
        }
        catch (IOException exception) {
          System.out.println("Unexpected IOException when removing input stream: "+exception);
        }
        inputRecords.removeElement(is);
        return;
      }
    }
  }

  /**
  * A protected class used to store InputStream information. 
  */
  protected class InputRecord {
    public InputStream stream;
    public ReaderThread thread;
    
    public InputRecord(InputStream stream, ReaderThread thread) {
      this.stream = stream;
      this.thread = thread;
    }
  }

  /**
  * A protected class used to implement the readerthreads observing individual InputStreams. 
  */
  protected static class ReaderThread extends Thread {
    private BufferedReader reader;
    private InterleavedReader master;
    private InterleavedReader outer;

    /**
     * In addInputStream, outer and master are the same InterleavedReader.
     */
    public ReaderThread(InterleavedReader outer, BufferedReader reader, InterleavedReader master) {
      super(nextThreadName());
      this.outer = outer;
      this.outer = outer;
      this.reader = reader;
      this.master = master;
    }

    private static String nextThreadName() {
      return new StringBuffer("ReaderThread-").append(new Integer(InterleavedReader.threadCount++).toString()).toString();
    }
    
    public void run() {
      String line;
      
      try {
        line = reader.readLine();
        while (line != null) {
          master.lineWasRead(line, this);
          line = reader.readLine();
        }
      }
      catch (IOException exception) {
        master.exceptionDuringRead(exception);
      }
      // Runs after both normal end of input and an exception, so the record is always removed.
      master.inputDone(this);
      return;
    }
  }
}
