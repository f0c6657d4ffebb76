package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.IOException;

/**
* Spawns an external program to manage file distribution
*/
public class FileDistributor
{
  private static final String SUB_FILENAME = "%filename%";
  private String commandPre;
  private String commandSuf;

  public FileDistributor(String commandTemplate)
  {
    // The placeholder is matched case-insensitively, and the index found is applied to the
    // original template, so the rest of the command keeps its case.
    int i= commandTemplate.toLowerCase().indexOf(SUB_FILENAME);
    if (i > -1)
    {
      // For example, "dist %FILENAME% -q" gives the prefix "dist " and the suffix " -q". Without a
      // placeholder, the path goes at the end.
      this.commandPre= commandTemplate.substring(0, i);
      this.commandSuf= commandTemplate.substring(i + SUB_FILENAME.length());
    }
    else
    {
      this.commandPre= commandTemplate;
      this.commandSuf="";
    }

    // separate the file name from the rest of the command
    this.commandPre= this.commandPre + " ";
    this.commandSuf= " " + this.commandSuf;
  }

  /**
  * Call the external program to manage the distribution of file f
  */
  public int distribute(File f) throws IOException
  {
    String command= commandPre + f.getCanonicalPath() + commandSuf;

    Process process= Runtime.getRuntime().exec(command);
    new Input2Output(process.getInputStream(), System.out);
    new Input2Output(process.getErrorStream(), System.err);

    try
    {
      process.waitFor();
    }
    catch (InterruptedException ie)
    {
      ie.printStackTrace();
    }

    // exitValue throws IllegalThreadStateException if the process is still running, which can
    // happen after waitFor was interrupted.
    return process.exitValue();
  }
}
