package com.ibm.OS4690;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Runs an external program, feeding it stdin from a byte buffer and collecting its stdout and
 * stderr on worker threads. One instance keeps one set of stdin and output buffers, so runs on the
 * same instance are serialized by synchronized methods.
 */
public class ProgramRunnerEx 
{
   /**
    * Sink for one pump thread (stdout or stderr). Each write may be echoed to the console and may
    * be cached, and it is always passed to programOutputReceived.
    */
   class PrOutputStream extends OutputStream 
   {
      private ByteArrayOutputStream cache = new ByteArrayOutputStream();
      private boolean isStdOut = false;
      private byte[] tmpByte = new byte[1];
      
      public PrOutputStream(boolean stdOut)
      {
         isStdOut = stdOut;
      }
      
      public byte[] getBytes() { return cache.toByteArray(); }
      
      public int size() { return cache.size(); }
      
      public void reset() { cache.reset(); }
      
      /**
       * Single bytes go through the three-argument write so printing, caching and the callback
       * stay in one place. tmpByte is shared, so only one thread may write to an instance at a
       * time; each instance is fed by its own pump thread.
       */
      public void write(int b) throws IOException
      {
         tmpByte[0] = (byte)b;
         write(tmpByte, 0, 1);
      }

      public void write(byte[] b) throws IOException
      {
         write(b, 0, b.length);
      }
      
      public void write(byte[] buf, int offset, int count) throws IOException
      {
         // Display as the stdout/stderr data arrives?
         if (fPrintOutput)
            (isStdOut ? System.out : System.err).write(buf, offset, count);
         // Save the stdout/stderr data?
         if (fCacheOutput)
            cache.write(buf, offset, count);            

         // Called even when both printing and caching are off. It runs on the pump thread, and buf
         // is reused by the next read, so an override must copy any bytes it keeps.
         programOutputReceived(isStdOut, buf, offset, count);
      }
   }

   
   //--------------------------------------------------------------------------
   // Member data 
   //--------------------------------------------------------------------------
   private boolean endThread = false;
   private ByteArrayInputStream procStdin = new ByteArrayInputStream(new byte[0]);
   private PrOutputStream procStdout = new PrOutputStream(true);
   private PrOutputStream procStderr = new PrOutputStream(false);
   
   protected boolean fCacheOutput = true;
   public void setCacheOutput(boolean b) { fCacheOutput=b; }
   public boolean getCacheOutput() { return fCacheOutput; }
   protected boolean fPrintOutput = false;
   public void setPrintOutput(boolean b) { fPrintOutput=b; }
   public boolean getPrintOutput() { return fPrintOutput; }
   
   // The use of Runtime4690 (true) versus Runtime (false)
   private boolean useRuntime4690 = (null != System.getProperty("com.ibm.OS4690.os.version"));
   /**
    * Defaults to true only when the system property com.ibm.OS4690.os.version is set.
    */
   public void setUseRuntime4690(boolean tf) { useRuntime4690=tf; }
   public boolean getUseRuntime4690() { return useRuntime4690; }
   
   //--------------------------------------------------------------------------
   // SetStdin
   //--------------------------------------------------------------------------
   public synchronized void setStdin(byte[] data, boolean cloneData)
   {
      // The copy keeps later changes to the caller's array out of the stdin data. With cloneData
      // false the caller's array is read directly when the process runs.
      if (cloneData && data.length > 0)
      {
         byte[] tmp = new byte[data.length];
         System.arraycopy(data, 0, tmp, 0, data.length);
         data = tmp;
      }
      procStdin = new ByteArrayInputStream(data);
   }
   
   //--------------------------------------------------------------------------
   // SetStdin
   //--------------------------------------------------------------------------
   public synchronized void setStdin(String data)
   {
      // A null string becomes empty stdin. getBytes uses the platform default charset.
      if (data == null) setStdin(new byte[0], false);
      else setStdin(data.getBytes(), false);
   }
   
   //--------------------------------------------------------------------------
   // getStdoutBytes
   //--------------------------------------------------------------------------
   public synchronized byte[] getStdoutBytes()
   {
      // Holds only the output of the most recent run, because each run resets the cache first.
      // Empty when caching is off.
      return procStdout.getBytes();
   }

   //--------------------------------------------------------------------------
   // getStderrBytes
   //--------------------------------------------------------------------------
   public synchronized byte[] getStderrBytes()
   {
      return procStderr.getBytes();
   }
   
   //--------------------------------------------------------------------------
   // Run - This will actually execute the command
   //--------------------------------------------------------------------------
   public synchronized Object run(String[] command)
   {
      return run(command, null, null, useRuntime4690);
   }
   
   public synchronized int runExec(String[] command) throws IOException
   {
      return runExec(command, null, null, useRuntime4690);
   }
   public synchronized Object run(String[] command, String[] env)
   {
      return run(command, env, null, useRuntime4690);
   }
   public synchronized int runExec(String[] command, String[] env) throws IOException
   {
      return runExec(command, env, null, useRuntime4690);
   }
   public synchronized Object run(String[] command, String[] env, String workingDir)
   {
      return run(command, env, workingDir, useRuntime4690);
   }
   public synchronized int runExec(String[] command, String[] env, String workingDir) throws IOException
   {
      return runExec(command, env, workingDir, useRuntime4690);
   }
   public synchronized int runExec(String[] command, String[] env, String workingDir, boolean fIs4690) throws IOException
   {
      Object rc = run(command, env, workingDir, fIs4690);
      // run returns an Integer exit code or the Throwable that stopped it. An IOException is
      // rethrown unchanged. Anything else, such as an InterruptedException or a Throwable from the
      // Runtime4690 path, is wrapped as the cause.
      if (rc instanceof Integer)
         return ((Integer)rc).intValue();
      else if (rc instanceof IOException)
         throw (IOException)rc;
      else {
         IOException e = new IOException("Unable to run program");
         e.initCause((Throwable)rc);
         throw e;
      }
   }
   
   /**
    * Returns the exit code as an Integer, or the caught exception. programExecutionComplete is
    * called once on each of these returns.
    */
   public synchronized Object run(String[] command, String[] env, String workingDir, boolean fIs4690)
   {
      // Run the process and send it any stdin data
      final Process myProc;
      Object rc = null;
      try
      {
         if (fIs4690)
         {
            try 
            { 
               // Every Throwable from the 4690 start is caught and returned, so it must report
               // completion here. Otherwise that return would skip the call at the end.
               myProc = Runtime4690.getRuntime().exec(command, env, null == workingDir ? null : new File4690(workingDir)); 
            } catch (Throwable e) { 
               rc = e;
               programExecutionComplete(rc);
               return rc; 
            }
         }
         else
            myProc = Runtime.getRuntime().exec(command, env, null == workingDir ? null : new File(workingDir));
         programExecutionStarted(myProc);
         
         // The reset must happen before the threads start. The stdin thread's wait loop relies on
         // both sizes starting at zero for this run.
         procStdout.reset();
         procStderr.reset();
         endThread = false;  // A previous run may have left this set
         
         // Create a thread to write any stdin data (which could take time), then close stdin.
         Thread stdin=null;
         // available() is the count of unread bytes. A finished run leaves the stream drained, so
         // a second run sends no stdin unless setStdin is called again.
         if (procStdin.available() > 0)
         {
            stdin = new Thread(new Runnable()
            {
               public void run()
               {
                  // Non-blocking, so this pump stops after a chunk once endThread is set rather
                  // than waiting for the stream to end.
                  pumpData(procStdin, myProc.getOutputStream(), false);
                  // After writing, it waits up to 5 one-second sleeps for the first byte on stdout
                  // or stderr before closing stdin. Closing therefore happens at most about 5 s
                  // after the data is written.
                  int maxCount = 5;
                  try {
                     while (   procStdout.size() == 0 
                            && procStderr.size() == 0
                            && maxCount > 0)
                     {
                        maxCount--;
                        Thread.sleep(1000);
                     }
                     myProc.getOutputStream().close();
                  } catch (Exception e) {}  // This could fail, not much we can do
               }
            }, "stdin"); 
         }
         else
         {
            try
            {
               // With no stdin data, the run always spends at least 500 ms here before the program
               // sees end of input.
               Thread.sleep(500);
               // Send no data 
               myProc.getOutputStream().close();
            } 
            catch (Exception e) {}
         }

         // stdout and stderr are drained concurrently so the child cannot stall on a full output
         // pipe while the other stream is being read.
         Thread stdout = new Thread(new Runnable()
         {
            public void run()
            {
               InputStream in = myProc.getInputStream();
               // Blocking mode: read only returns 0 when asked for 0 bytes, so this loop runs
               // until end of stream.
               pumpData(in, procStdout, true);
               try { in.close(); } catch (Exception e) {}
            }
         }, "stdout");
         
         Thread stderr = new Thread(new Runnable()
         {
            public void run()
            {
               InputStream in = myProc.getErrorStream();
               pumpData(in, procStderr, true);
               try { in.close(); } catch (Exception e) {}
            }
         }, "stderr");

         // Start all of the threads
         if (stdin != null)
            stdin.start();
         // Both output pumps must be running before waitFor, or a program that writes a lot could
         // block forever.
         stdout.start();
         stderr.start();

         // Wait for the process to complete before we return
         int temp = myProc.waitFor();
         rc = new Integer(temp);
         
         endThread = true;  // Signal the worker threads that we are done.
         // The joins come after waitFor so that all output is in the caches before the result is
         // returned.
         if (stdin != null)
            stdin.join();
         stdout.join();
         stderr.join();

      } catch (IOException e) {
         rc = e;
      } catch (InterruptedException e) {
         rc = e;
      }
      // Reached on success and on a caught IOException or InterruptedException. Other runtime
      // exceptions from the Runtime path propagate without this call.
      programExecutionComplete(rc);
      return rc;
   }      

   //--------------------------------------------------------------------------
   // pumpData - Pulls data from the given input stream (ideally stdout or 
   //            stderr of the new process) and writes it to the given 
   //            output stream (system.out or equiv) until EOF, until endThread
   //            is set, or until there is an error.
   //--------------------------------------------------------------------------
   private void pumpData(InputStream in, OutputStream out, boolean blocking)
   {
      try {
         // Data is copied in 512-byte chunks. The output is flushed only when pumping ends.
         byte buff[] = new byte[512];

         boolean keepReading = true;
         while (keepReading)
         {
            int cb = in.read(buff, 0, buff.length);
            // A positive count is always written, even after endThread is set. Only non-blocking
            // pumps stop at that point.
            if (cb > 0)
            {
               out.write(buff, 0, cb);

               // If we are not to wait for EOF (all of the data), then return when we
               // are done pumping data.
               if (!blocking && endThread)
                  keepReading = false;
            }
            else if (cb < 0 || endThread)
            {
               out.flush();
               keepReading = false; // Done pumping, wait for the process
            }
         }  // end pumping
      } catch (Exception e) {
         // Errors end the pump and are only printed. The caller sees no exception and gets
         // whatever was copied so far.
         System.err.println(">>> ARGH ("+Thread.currentThread()+"): " + e);
         e.printStackTrace();
      }
   }     
   
   /**
    * Hooks for subclasses, all empty here. The output hook runs on the stdout or stderr pump
    * thread, not on the caller's thread.
    */
   protected void programOutputReceived(boolean isStdOut, byte[] buff, int offset, int len){}
   protected void programExecutionStarted(Process p) {}
   protected void programExecutionComplete(Object rc) {}
   
   //---------------------------------------------------------------------
   // createArgString - Generate an argument from the given array
   //       NOTE: This may return an incorrect string if trying to pass right-slash (\) characters
   //             to java in the middle of an argument (that is not an immediate quote)
   //---------------------------------------------------------------------
   public static String createArgString(String[] args)
   {
      StringBuffer tmp = new StringBuffer();
      for (int i=0; i < args.length; i++)
      {
         if (i > 0) tmp.append(" ");
         String arg = args[i];
         // Only spaces and tabs trigger quoting. An empty argument is also quoted, so it is
         // kept as "" in the result.
         boolean containSpaces = (arg.length() == 0 || -1 < arg.indexOf(" ") || -1 < arg.indexOf("\t"));
         if (containSpaces) tmp.append("\"");
         int countOfLeadSlashes = 0;
         for (int j=0; j < arg.length(); j++)
         {
            char c = arg.charAt(j);
            if ('\\' == c)
            {
               countOfLeadSlashes++;
            }
            else if ('"' == c)
            {
               // Escape the quote and every slash leading up to it
               countOfLeadSlashes++;
               // A quote preceded by n backslashes becomes 2n+1 backslashes and the quote. For
               // example, a\"b (one backslash) becomes a\\\"b (three).
               while (countOfLeadSlashes > 0) {tmp.append("\\"); countOfLeadSlashes--;}
            }
            else
            {
               // Backslashes not followed by a quote are copied unchanged, since count is reset
               // here.
               countOfLeadSlashes = 0; // back to normal, no more leading slashes
            }
            tmp.append(c);
         }
         if (containSpaces)
         {
            // Double any trailing slashes so the closing quote stays a boundary
            while (countOfLeadSlashes > 0) {tmp.append("\\"); countOfLeadSlashes--;}
            tmp.append("\"");
         }
      }
      return tmp.toString();
   }
   
   //---------------------------------------------------------------------
   // createArgList - Generates an array of Strings from the given command
   //                 String.  The commandLine is expected to be a single
   //                 string set up similiar to standard Windows commands
   //                 where quotes are used to put spaces inside arguments.
   //       NOTE: This may return an incorrect string if trying to pass right-slash (\) characters
   //             to java in the middle of an argument (that is not an immediate quote)
   //             Try "is a" versus " \" is a quote?\" " to see this behavior.
   //---------------------------------------------------------------------
   public static String[] createArgList(String commandLine)
   {
      // A null command line yields an empty array.
      ArrayList cmdList = new ArrayList();
      
      if (commandLine != null)
      {
         StringBuffer nextArg = new StringBuffer();
         boolean inArg = false;
         boolean inQuotes = false;
      
         int pos = 0;
         while (pos < commandLine.length())
         {
            char thisChar = commandLine.charAt(pos);
            if (' ' == thisChar || '\t' == thisChar)
            {
               // Spaces end the current argument, but ignore them unless we have a real arg
               if (inQuotes)
               {
                  // Spaces inside quotes are literal parts of the arg
                  nextArg.append(thisChar);
               }
               else if (inArg)
               {
                  inArg = false;
                  cmdList.add(nextArg.toString());
                  nextArg.delete(0, nextArg.length());
               }
               pos++;
               continue;
            }
   
            if ('\\' == thisChar)
            {
               // Special handling for \" combinations. There is no 
               // indication as to whether an immediate (double)quote is
               // supposed to be part of the argument (versus an argument
               // divider), so we must try to guess the right behavior.
               inArg = true;
               int nSlashes = 0;
               // Consumes the whole backslash run. '\0' marks the end of the string so the quote
               // test below fails there.
               while (thisChar == '\\' && pos < commandLine.length())
               {
                  nSlashes++;
                  pos++;
                  thisChar = pos < commandLine.length() ? commandLine.charAt(pos) : '\0';
               }
               if ('"' == thisChar)
               {
                  // Example: three backslashes then a quote gives one backslash and a literal
                  // quote. Two backslashes then a quote gives one backslash and toggles quoting.
                  if (0 != (nSlashes & 1))   // is nSlashes odd?
                  {
                     // Quote is inside the arg, output nSlashes/2 slashes and a quote
                     nSlashes = nSlashes/2;
                     while (nSlashes-- > 0) nextArg.append('\\');
                     nextArg.append(thisChar);
                  }
                  else
                  {
                     // Quote is arg boundary, toggle InQuotes and output nSlashes/2 slashes
                     inQuotes = !inQuotes;
                     nSlashes = nSlashes/2;
                     while (nSlashes-- > 0) nextArg.append('\\');
                  }
                  pos++;
               }
               else
               {
                  // A normal slash, plus some number of normal slashes
                  while (nSlashes-- > 0) nextArg.append('\\');
                  // We advanced pos before figuring all of this out, so don't increment pos here!
               }
            }
            else if ('"' == thisChar)
            {
               // Setting inArg here means "" produces an empty argument instead of being dropped.
               inArg = true;
               inQuotes = !inQuotes;
               pos++;
            }
            else
            {
               // In general, characters are just added to the current nextArg, 
               // but we need to denote that an arg is being built
               inArg = true;
               nextArg.append(thisChar);
               pos++;
            }
         }
         
         // After looking at all of the characters, if we are still "in" an argument, 
         // then nextArg contains its final token (single object since no spaces).
         if (inArg)
         {
            cmdList.add(nextArg.toString());
         }
      }

      // Return a String[] containing all of the tokens.
      String[] tokens = new String[cmdList.size()];
      cmdList.toArray(tokens);
      
      return tokens;
   }


   //--------------------------------------------------------------------------
   // main - Main entry point for command-line operation
   //--------------------------------------------------------------------------
   public static void main(String[] args)
   {
      ProgramRunnerEx pr = new ProgramRunnerEx();
      
      if (0 == args.length)
      {
         System.out.println("Syntax: ProgramRunner [-in:fn] [-out:fn] [-err:fn] [-nc] [-p] program_name args...");
         System.out.println("");
         System.out.println("Flags:");
         System.out.println("   -in:fn - Read in file (fn) and send to program via stdin");
         System.out.println("   -out:fn - Read program's stdout and write to file.");
         System.out.println("   -err:fn - Read program's stderr and write to file.");
         System.out.println("   -env:v  - Set environment. name=value pairs separated by semicolons");
         System.out.println("   -dir:d  - Set execution directory\n");
         System.out.println("   -[n]c   - Control stdout/stderr caching. Any data is printed at the end if ");
         System.out.println("             cached. Default="+pr.getCacheOutput());
         System.out.println("   -[n]p   - Control stdout/stderr printing. Any data is printed as it is read ");
         System.out.println("             if this is true. Default="+pr.getPrintOutput());
         System.out.println("   -[n]rt  - If true, use Runtime4690 to run program. If false use Runtime.");
         System.out.println("             Default="+pr.getUseRuntime4690());
      }
      else
      {
         PrintStream myOut = System.out;
         PrintStream myErr = System.err;
         boolean useExec = false;
         String[] environment = null;
         String workingDir = null;
         
         // Flags are taken only while the first remaining argument starts with '-'. Everything
         // after the first non-flag is the program and its arguments.
         while (args.length > 0 && '-' == args[0].charAt(0))
         {
            String arg = args[0];
            String[] newArgs = new String[args.length-1];
            System.arraycopy(args, 1, newArgs, 0, newArgs.length);
            args = newArgs;
            
            // Look for the command-line flags
            // -flag
            // -flag:value
            int i = arg.indexOf(':');   
            // -flag:value splits at the first colon. A flag without a colon has a null value, so
            // for example "-in" alone falls through to "Unknown flag".
            String flag = arg.substring(1, (i < 0) ? arg.length() : i);
            String value = (i < 0) ? null : arg.substring(i+1);
            
            if (flag.equals("in") && value != null)
            {
               try {
                  FileInputStream fis = new FileInputStream(value);
                  // Reads the whole file into memory through pumpData, with the buffer presized to
                  // the file length.
                  ByteArrayOutputStream baos = new ByteArrayOutputStream((int)new File(value).length());
                  pr.pumpData(fis, baos, true);
                  fis.close();
                  pr.setStdin(baos.toByteArray(), false);
               } catch (IOException e) {
                  System.out.println("Error opening file: "+value+", "+e);
                  System.exit(1);
               }
            }
            else if (flag.equals("out") && value != null)
            {
               try {
                  myOut = new PrintStream(new FileOutputStream(value));
               } catch (IOException e) {
                  System.out.println("Error creating file: "+value+", "+e);
                  System.exit(1);
               }
            }
            else if (flag.equals("err") && value != null)
            {
               try {
                  myErr = new PrintStream(new FileOutputStream(value));
               } catch (IOException e) {
                  System.out.println("Error creating file: "+value+", "+e);
                  System.exit(1);
               }
            }
            else if (flag.equals("c") && value == null)
            {
               pr.setCacheOutput(true);
            }
            else if (flag.equals("nc") && value == null)
            {
               pr.setCacheOutput(false);
            }
            else if (flag.equals("p") && value == null)
            {
               pr.setPrintOutput(true);
            }
            else if (flag.equals("np") && value == null)
            {
               pr.setPrintOutput(false);
            }
            else if (flag.equals("e") && value == null)
            {
               // -e runs through runExec, so failures arrive as thrown exceptions and are handled
               // by the catch below.
               useExec = true;
            }
            else if (flag.equals("rt") && value == null)
            {
               pr.useRuntime4690 = true;
            }
            else if (flag.equals("nrt") && value == null)
            {
               pr.useRuntime4690 = false;
            }
            else if ("env".equals(flag) && null != value) 
            {
               String[] tmp;
               // Entries are split on ';'. StringTokenizer skips empty entries, so "A=1;;B=2"
               // gives two entries.
               StringTokenizer st = new StringTokenizer(value, ";");
               ArrayList env = new ArrayList();
               while (st.hasMoreTokens()) env.add(st.nextToken());
               // Convert the ArrayList to an array of Strings
               tmp = new String[env.size()];
               env.toArray(tmp);
               environment = tmp;
            }
            else if ("dir".equals(flag) && null != value) 
            {
               workingDir = value;
            }
            else
            {
               System.out.println("Unknown flag: "+flag);
               System.exit(1);
            }
         }
      
         try 
         {
            Object rc;
            if (useExec)
               rc = new Integer(pr.runExec(args, environment, workingDir));
            else
               rc = pr.run(args, environment, workingDir);
            if (rc instanceof Integer)
            {
               int i = ((Integer)rc).intValue();
               System.out.println("Pgm rc="+i+"/0x"+Integer.toHexString(i));
            }
            else
               throw (Throwable)rc;
         } catch (Throwable e) {
            System.out.println("Exception running program...");
            e.printStackTrace(System.out);
         }
         
         // Captured output is written only after the program ends, and only when caching is on.
         if (pr.getCacheOutput())
         {
            byte[] temp = pr.getStdoutBytes();
            if (temp.length > 0)
            {
               // The header is printed only when writing to the console, so redirected files
               // receive the raw output alone.
               if (myOut == System.out) myOut.println(">>STDOUT<<\n");
               try { myOut.write(temp); } catch (IOException e) {}
            }
            
            temp = pr.getStderrBytes();
            if (temp.length > 0)
            {
               if (myErr == System.err) myErr.println(">>STDERR<<\n");
               try { myErr.write(temp); } catch (IOException e) {}
            }
         }
      }
   }      
   
}
