/*
 * Holds one named configuration as fields and string vectors, and saves and loads it as a
 * line-oriented .pro property file with up to four list files (.rci, .dui, .dux, .duj) next to it
 * in HDPath. The first constructor either sets defaults or parses an existing file through
 * readPropertyFile, and the second clones another instance under a new name. write emits the
 * header line arrays from the implemented interfaces and then key=value lines in a fixed order to
 * a .new file, writes each non-empty list, and then swaps the .new file in for the .pro file.
 * readPropertyFile consumes lines in exactly that order, so a key added, removed or moved in write
 * must be changed there too. An empty list is written as a '#'-commented key with no list file,
 * and reading a commented key skips loading that list.
 */
package com.ibm.OS4690.TOF;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

public final class PropertyFile implements TOFConfigConst, PropertyFileConst
{
private String HDName;
private String HDDescription; 
/**
 * Directory used for every file this class opens. File names are made by plain concatenation
 * (HDPath + HDName + extension), so it must end with a separator.
 */
private String HDPath;
/**
 * Text placed before the part of HDPath after its last ':' when write builds the paths recorded
 * inside the .pro file. It is set to "C:" for defaults and recovered from the output-file line on
 * read.
 */
private String HDFilePrefix = null;
private boolean RCRun;
private boolean RCDebug;
private String RCFileList;
/**
 * Lines of the .rci list. Every vector field holds Strings, because write and equals cast each
 * element to String.
 */
private Vector RCFileListData;
private String RCOutputFile;
private boolean DCRun;
private boolean DCDebug;
private boolean DCUseLastRun;
private String DCApplName;
private String DCIncludeFile;
private Vector DCIncludeFileData;
private String DCExcludeFile;
private Vector DCExcludeFileData;
private String DCOutputFile;
private String DCJarFile;
private Vector DCJarFileData;
private String DCSwingVer;
private String APClassname;
private String APArguements;

	/**
	 * Value text for the boolean keys. write emits it and readPropertyFile searches for it
	 * anywhere on the line.
	 */
	static String PF_YES = "yes";
	static String PF_NO = "no";	
	
/**
 * read_flag true loads HDPath/HDName.pro and its list files. False sets default values without
 * touching the disk. Either way HDPath gets a trailing "/", so "F:/tof" becomes "F:/tof/".
 */
public PropertyFile(String HDName, String DCDesc, String HDPath,boolean read_flag)  throws TOFConfigException, IOException
	{

		this.HDName = new String(HDName);
		this.HDDescription = new String (DCDesc);
		this.HDPath = new String(HDPath) + "/";
		this.RCFileListData = new Vector( 8, 8);
		this.DCIncludeFileData = new Vector( 8, 8);
		this.DCExcludeFileData = new Vector( 8, 8);
		this.DCJarFileData = new Vector( 8, 8);

		// Must run after the vectors exist, because readPropertyFile fills them in place through
		// fillVector.
		initialize(read_flag);

	}


/**
 * Default branch: both run and debug flags off, file names derived from HDPath and HDName, and
 * empty Swing version and arguments. Those two empty values make write emit their keys commented
 * out. The read branch only passes on an IOException; format problems arrive as
 * TOFConfigException.
 */
private void initialize(boolean read_flag) throws TOFConfigException, IOException 
	{
		if(read_flag == false)
		{
			this.HDFilePrefix = new String("C:");
		
			this.RCRun = false;
			this.RCDebug = false;
			this.RCFileList = new String(this.HDPath + this.HDName + ".rci"); 
			this.RCOutputFile = new String(this.HDPath + this.HDName + ".rco");

			this.DCRun= false;
			this.DCDebug= false;
			this.DCUseLastRun= false;
			this.DCApplName= new String("IBMDefault");
			this.DCIncludeFile= new String(this.HDPath + this.HDName + ".dui");
			this.DCExcludeFile= new String(this.HDPath + this.HDName + ".dux");
			this.DCOutputFile= new String(this.HDPath + this.HDName + ".duo");
			this.DCJarFile= new String(this.HDPath + this.HDName + ".duj");
			this.DCSwingVer= new String("");
			// Starts the application class name with the same default value as the DC application
			// name.
			this.APClassname = new String(this.DCApplName);
			this.APArguements = new String("");
		}
		else
		{
			try
			{
				this.readPropertyFile();
			}
			catch(IOException io_err)
			{
				throw io_err;
			}
		}

	}

/**
 * Takes HDPath as stored in CopyPF, which already ends in "/", so no separator is added here.
 * Flags, names and list entries come from CopyPF, but every file name is rebuilt from the new
 * HDName. The vectors are new, but the entries are the same String references, so later changes to
 * one instance's list do not affect the other.
 */
public PropertyFile(String HDName, String DCDesc, PropertyFile CopyPF)
	{
		this.HDName = new String(HDName);
		this.HDDescription = new String (DCDesc);
		this.HDPath = new String(CopyPF.getHDPath());
		this.HDFilePrefix = new String(CopyPF.getHDFilePrefix());
		this.RCFileListData = new Vector( 8, 8);
		this.DCIncludeFileData = new Vector( 8, 8);
		this.DCExcludeFileData = new Vector( 8, 8);
		this.DCJarFileData = new Vector( 8, 8);

		this.RCRun = CopyPF.getRCRun();
		this.RCDebug = CopyPF.getRCDebug();
		this.RCFileList = new String(this.HDPath + this.HDName + ".rci"); 
		Vector RCFL_Data = CopyPF.getRCFileListData();
		for(int i =0; i < RCFL_Data.size(); i++)
			this.RCFileListData.addElement(RCFL_Data.elementAt(i));

		this.RCOutputFile = new String(this.HDPath + this.HDName + ".rco");

		this.DCRun= CopyPF.getDCRun();
		this.DCDebug= CopyPF.getDCDebug();
		this.DCUseLastRun= CopyPF.getDCUseLastRun();
		this.DCApplName= new String(CopyPF.getDCApplName());

		this.DCIncludeFile= new String(this.HDPath + this.HDName + ".dui");
		Vector DCIF_Data = CopyPF.getDCIncludeFileData();
		for(int i =0; i < DCIF_Data.size(); i++)
			this.DCIncludeFileData.addElement(DCIF_Data.elementAt(i));

		this.DCExcludeFile= new String(this.HDPath + this.HDName + ".dux");
		Vector DCEF_Data = CopyPF.getDCExcludeFileData();
		for(int i =0; i < DCEF_Data.size(); i++)
			this.DCExcludeFileData.addElement(DCEF_Data.elementAt(i));

		this.DCOutputFile= new String(this.HDPath + this.HDName + ".duo");
		this.DCJarFile= new String(this.HDPath + this.HDName + ".duj");
		Vector DCJF_Data = CopyPF.getDCJarFileData();
		for(int i =0; i < DCJF_Data.size(); i++)
			this.DCJarFileData.addElement(DCJF_Data.elementAt(i));

		this.DCSwingVer= new String(CopyPF.getDCSwingVer());
		this.APClassname = new String(CopyPF.getAPClassname());
		this.APArguements = new String(CopyPF.getAPArguements());

	}
public String getHDName( )
{
	return this.HDName;
}

/**
 * Changes only the name. File-name fields set earlier keep the old name until they are set again,
 * but write and readPropertyFile always rebuild paths from the current HDName.
 */
public void setHDName(String HDName)
{
	this.HDName = new String(HDName);
}
public String getHDDescription()
{
	return this.HDDescription;
}
	
public void setHDDescription(String DCDesc)
{
	this.HDDescription = new String(DCDesc);
}
public String getHDPath()
{
	return this.HDPath;
}

/**
 * Stores the path exactly as given, with no "/" added, unlike the first constructor.
 */
public void setHDPath( String HDPath)
{
	this.HDPath = new String(HDPath);
}

public String getHDFilePrefix()
{
	return this.HDFilePrefix;
}
public void setHDFilePrefix( String HDFilePrefix)
{
	this.HDFilePrefix = new String(HDFilePrefix);
}

public boolean getRCRun()
{
	return this.RCRun;
}

public void setRCRun( boolean RCRun)
{
	this.RCRun = RCRun;
}

public boolean getRCDebug()
{
	return this.RCDebug;
}

public void setRCDebug(boolean RCDebug)
{
	this.RCDebug = RCDebug;
}
public String getRCFileList( )
{
	return this.RCFileList;
}

public void setRCFileList( String RCFileList)
{
	this.RCFileList = new String(RCFileList);
}
/**
 * Returns the internal vector itself. Elements the caller adds or removes are what write saves,
 * and a non-empty vector turns its key on.
 */
public Vector getRCFileListData( )
{
	return this.RCFileListData;
}

public String getRCOutputFile( )
{
	return this.RCOutputFile;
}

public void setRCOutputFile( String RCOutputFile)
{
	this.RCOutputFile = new String(RCOutputFile);
}


public boolean getDCRun()
{
	return this.DCRun;
}

public void setDCRun(boolean DCRun)
{
	this.DCRun = DCRun;
}
public boolean getDCDebug()
{
	return this.DCDebug;
}

public void setDCDebug(boolean DCDebug)
{
	this.DCDebug = DCDebug;
}

public boolean getDCUseLastRun()
{
	return this.DCUseLastRun;
}

public void setDCUseLastRun(boolean DCUseLastRun)
{
	this.DCUseLastRun = DCUseLastRun;
}

public String getDCApplName()
{
	return this.DCApplName;
}

public void setDCApplName(String DCApplName)
{
	this.DCApplName = new String( DCApplName);
}
public String getDCIncludeFile()
{
	return this.DCIncludeFile;
}
public void setDCIncludeFile(String DCIncludeFile)
{
	this.DCIncludeFile = new String(DCIncludeFile );
}
public Vector getDCIncludeFileData()
{
	return this.DCIncludeFileData;
}
public String getDCExcludeFile()
{
	return this.DCExcludeFile;
}
public void setDCExcludeFile(String DCExcludeFile)
{
	this.DCExcludeFile = new String(DCExcludeFile );
}
public Vector getDCExcludeFileData()
{
	return this.DCExcludeFileData;
}
public String getDCOutputFile()
{
	return this.DCOutputFile;
}
public void setDCOutputFile(String DCOutputFile)
{
	this.DCOutputFile = new String(DCOutputFile );
}
public String getDCJarFile()
{
	return this.DCJarFile;
}
public void setDCJarFile(String DCJarFile)
{
	this.DCJarFile = new String(DCJarFile );
}
public Vector getDCJarFileData()
{
	return this.DCJarFileData;
}
public String getDCSwingVer()
{
	return this.DCSwingVer;
}

public void setDCSwingVer(String DCSwingVer)
{
	this.DCSwingVer = new String(DCSwingVer );
}

public String getAPClassname()
{
	return this.APClassname;
}

public void setAPClassname(String APClassname)
{
	this.APClassname = new String(APClassname );
}

public String getAPArguements()
{
	return this.APArguements;
}

public void setAPArguements(String APArguements)
{
	this.APArguements = new String(APArguements );
}

/**
 * Compares HDPath, all flags, the four lists in order and element by element, the application
 * name, the Swing version and the application fields. HDName, HDDescription, HDFilePrefix and the
 * file-name fields are ignored, so a copy made under a new name can compare equal to its source.
 * Because the parameter type is PropertyFile, Java selects this method only when the argument's
 * static type is PropertyFile; an argument typed as Object resolves to Object.equals.
 */
public boolean equals(PropertyFile PFCompare)
{
	if(this.HDPath.equals(PFCompare.HDPath) == false)
		return false;
	if(this.RCRun != PFCompare.RCRun)
		return false;
	if(this.RCDebug != PFCompare.RCDebug)
		return false;

	Vector RCFList = PFCompare.getRCFileListData();
	String RCFString1 = " ";
	String RCFString2 = " ";
	// Sizes are checked first so the loop below can index both vectors with the same i.
	if(RCFList.size() != this.RCFileListData.size())
		return false;

	for(int i=0; i < RCFList.size(); i++)
		{
			RCFString1 = (String)RCFList.elementAt(i);
			RCFString2 = (String)this.RCFileListData.elementAt(i);
			if(RCFString1.equals(RCFString2) == false)
				return false;
		}
	
	if(this.DCRun != PFCompare.DCRun)
		return false;
	if(this.DCDebug != PFCompare.DCDebug)
		return false;
	if(this.DCUseLastRun != PFCompare.DCUseLastRun)
		return false;
	if(this.DCApplName.equals(PFCompare.DCApplName) == false)
		return false;

	Vector DCIF_List = PFCompare.getDCIncludeFileData();
	String DCIF_String1 = " ";
	String DCIF_String2 = " ";
	if(DCIF_List.size() != this.DCIncludeFileData.size())
		return false;

	for(int i=0; i < DCIF_List.size(); i++)
		{
			DCIF_String1 = (String)DCIF_List.elementAt(i);
			DCIF_String2 = (String)this.DCIncludeFileData.elementAt(i);
			if(DCIF_String1.equals(DCIF_String2) == false)
				return false;
		}

	Vector DCEF_List = PFCompare.getDCExcludeFileData();
	String DCEF_String1 = " ";
	String DCEF_String2 = " ";
	if(DCEF_List.size() != this.DCExcludeFileData.size())
		return false;

	for(int i=0; i < DCEF_List.size(); i++)
		{
			DCEF_String1 = (String)DCEF_List.elementAt(i);
			DCEF_String2 = (String)this.DCExcludeFileData.elementAt(i);
			if(DCEF_String1.equals(DCEF_String2) == false)
				return false;
		}
	Vector DCJF_List = PFCompare.getDCJarFileData();
	String DCJF_String1 = " ";
	String DCJF_String2 = " ";
	if(DCJF_List.size() != this.DCJarFileData.size())
		return false;

	for(int i=0; i < DCJF_List.size(); i++)
		{
			DCJF_String1 = (String)DCJF_List.elementAt(i);
			DCJF_String2 = (String)this.DCJarFileData.elementAt(i);
			if(DCJF_String1.equals(DCJF_String2) == false)
				return false;
		}

	if(this.DCSwingVer.equals(PFCompare.DCSwingVer) == false)
		return false;
	if(this.APClassname.equals(PFCompare.APClassname) == false)
		return false;
	if(this.APArguements.equals(PFCompare.APArguements) == false)
		return false;

	return true;
}


/**
 * public void write() throws <code>TOFConfigException</code>
 *
 * write out the Property File to disk
 */
public void write() throws TOFConfigException
{
	int i = 0;
	String Throwaway = "";
	FileWriter fileWriter = null;
	BufferedWriter bufferedWriter = null;
	int lastSep = 0;
	String pathPrefix = null;
	String lineOut = "";

	// If HDPath has no ':', lastIndexOf gives -1, so the whole path is kept. Example: HDFilePrefix
	// "M:" and HDPath "C:/tof/" give pathPrefix "M:/tof/", and with HDName "app" the output line
	// reads "resource.creation.outputfile=M:/tof/app.rco".
	lastSep = this.HDPath.lastIndexOf(':');
	pathPrefix = this.HDFilePrefix + this.HDPath.substring(lastSep + 1);

/***  Create the "NEW" property file ***/

   try  {
		// Output goes to a .new file first, so the existing .pro file stays intact until every
		// write below has succeeded.
		String filePath = new String(this.HDPath + this.HDName + ".new");
		fileWriter = new FileWriter(filePath);
        bufferedWriter = new BufferedWriter(fileWriter);
   } catch(Exception  e) {
		throw new TOFConfigException(ERR_BUFFWRITER);
   }
	
/***  Write main Header. ***/
	try 
	{
		// The first line carries the description, and readPropertyFile rejects a file whose first
		// line does not contain HDDescription.
		lineOut = new String(PROPERTYFILE_DESC + this.HDDescription + "\r\n");
		bufferedWriter.write(lineOut, 0,lineOut.length());

		// Header elements are written with no line break added. readPropertyFile skips exactly one
		// line per element, so each element must hold exactly one line including its own line
		// ending.
		for( i = 0; i < MAIN_HEADER.length; i++)
			bufferedWriter.write(MAIN_HEADER[i], 0,MAIN_HEADER[i].length());
	}
	catch(Exception  e) 
	{
		// Each section closes both writers before raising its own error code, so the failing stage
		// can be told from the exception.
		this.closeWriters(bufferedWriter, fileWriter);
		throw new TOFConfigException(ERR_WRITEHEADER);
	}


/*** Write Resource Creation data ***/
	try 
	{
		for( i = 0; i < RESOURCE_CREATION_HEADER.length; i++)
			bufferedWriter.write(RESOURCE_CREATION_HEADER[i], 0,RESOURCE_CREATION_HEADER[i].length());

		if(this.RCRun == true)
			lineOut = new String("resource.creation.run=" + PF_YES + "\r\n");
		else
			lineOut = new String("resource.creation.run=" + PF_NO + "\r\n");

		bufferedWriter.write(lineOut, 0,lineOut.length());

		if(this.RCDebug == true)
			lineOut = new String("resource.creation.debugon=" + PF_YES + "\r\n");
		else
			lineOut = new String("resource.creation.debugon=" + PF_NO + "\r\n");

		bufferedWriter.write(lineOut, 0,lineOut.length());

		// An empty list is written as a '#'-commented key. readPropertyFile sees that key at index
		// 1, sets the file name to "" and skips loading the list. This keeps the round trip
		// consistent even though no .rci file is written.
		if(this.RCFileListData.size() == 0)
       		lineOut = new String("#resource.creation.use.resourcefilelist=" + pathPrefix + this.HDName + ".rci" + "\r\n");
		else
       		lineOut = new String("resource.creation.use.resourcefilelist=" + pathPrefix + this.HDName + ".rci" + "\r\n");

		bufferedWriter.write(lineOut, 0,lineOut.length());

       	lineOut = new String("resource.creation.outputfile=" + pathPrefix + this.HDName + ".rco" + "\r\n");
		bufferedWriter.write(lineOut, 0,lineOut.length());
	}
	catch(Exception  e) 
	{
		this.closeWriters(bufferedWriter, fileWriter);
		throw new TOFConfigException(ERR_WRITERC);
	}
/*** Write Depencancy Checking data ***/
	try 
	{
		for( i = 0; i < DEPENDENCY_CHECKING_HEADER.length; i++)
			bufferedWriter.write(DEPENDENCY_CHECKING_HEADER[i], 0,DEPENDENCY_CHECKING_HEADER[i].length());

		if(this.DCRun == true)
			lineOut = new String("depchecking.run=" + PF_YES + "\r\n");
		else
			lineOut = new String("depchecking.run=" + PF_NO + "\r\n");

		bufferedWriter.write(lineOut, 0,lineOut.length());

		if(this.DCDebug == true)
			lineOut = new String("depchecking.debugon=" + PF_YES + "\r\n");
		else
			lineOut = new String("depchecking.debugon=" + PF_NO + "\r\n");

		bufferedWriter.write(lineOut, 0,lineOut.length());

		// An empty application name is also written commented out, and reading it back gives ""
		// again.
		if(this.DCApplName.equals(""))
       		lineOut = new String("#depchecking.application.classname=" + this.DCApplName + "\r\n");
		else
       		lineOut = new String("depchecking.application.classname=" + this.DCApplName + "\r\n");

		bufferedWriter.write(lineOut, 0,lineOut.length());

		if(this.DCIncludeFileData.size() == 0)
       		lineOut = new String("#depchecking.use.includefile=" + pathPrefix + this.HDName + ".dui" + "\r\n");
		else
       		lineOut = new String("depchecking.use.includefile=" + pathPrefix + this.HDName + ".dui" + "\r\n");

		bufferedWriter.write(lineOut, 0,lineOut.length());

		if(this.DCExcludeFileData.size() == 0)
       		lineOut = new String("#depchecking.use.excludefile=" + pathPrefix + this.HDName + ".dux" + "\r\n");
		else
       		lineOut = new String("depchecking.use.excludefile=" + pathPrefix + this.HDName + ".dux" + "\r\n");

		bufferedWriter.write(lineOut, 0,lineOut.length());

		if(this.DCJarFileData.size() == 0)
       		lineOut = new String("#depchecking.use.jarfilelist=" + pathPrefix + this.HDName + ".duj" + "\r\n");
		else
       		lineOut = new String("depchecking.use.jarfilelist=" + pathPrefix + this.HDName + ".duj" + "\r\n");

		bufferedWriter.write(lineOut, 0,lineOut.length());
		
		if(this.DCUseLastRun == true)
			lineOut = new String("depchecking.use.lastrun=" + PF_YES + "\r\n");
		else
			lineOut = new String("depchecking.use.lastrun=" + PF_NO + "\r\n");

		bufferedWriter.write(lineOut, 0,lineOut.length());

		// The commented form leaves the value out entirely; reading it back gives "".
		if(this.DCSwingVer.equals(""))
       		lineOut = new String("#depchecking.SWING.version=" + "\r\n");
		else
       		lineOut = new String("depchecking.SWING.version=" + this.DCSwingVer + "\r\n");

		bufferedWriter.write(lineOut, 0,lineOut.length());


       	lineOut = new String("depchecking.outputfile=" + pathPrefix + this.HDName + ".duo" + "\r\n");
		bufferedWriter.write(lineOut, 0,lineOut.length());
	}
	catch(Exception  e) 
	{
		this.closeWriters(bufferedWriter, fileWriter);
		throw new TOFConfigException(ERR_WRITEDC);
	}

/*** Write APPLICATION data ***/
	try 
	{
		for( i = 0; i < APPLICATION_HEADER.length; i++)
			bufferedWriter.write(APPLICATION_HEADER[i], 0,APPLICATION_HEADER[i].length());

		if(this.APClassname.equals(""))
			lineOut = new String("#application.classname=" + this.APClassname + "\r\n");
		else
			lineOut = new String("application.classname=" + this.APClassname + "\r\n");
		bufferedWriter.write(lineOut, 0,lineOut.length());

		if(this.APArguements.equals(""))
			lineOut = new String("#application.args=" + "\r\n");
		else
			lineOut = new String("application.args=" + this.APArguements + "\r\n");
		bufferedWriter.write(lineOut, 0,lineOut.length());
	}
	catch(Exception  e) 
	{
		this.closeWriters(bufferedWriter, fileWriter);
		throw new TOFConfigException(ERR_WRITEAP);
	}


/*** Close PRO/NEW file  ***/
	
	try
	{
		// The .pro content must be flushed and closed before the list files are written and the
		// rename below happens.
		bufferedWriter.close();
		fileWriter.close();
	}
	catch (Exception  evt)
    {
		this.closeWriters(bufferedWriter, fileWriter);

		throw new TOFConfigException(ERR_WRITECLOSE); 

   }



/*** Write the Resource Creation File Names ***/

	if(this.RCFileListData.size() > 0)
	{
		String WC_FilePath = null;
		try
		{
			WC_FilePath = null;
			WC_FilePath = new String(this.HDPath + this.HDName + ".rci");
			this.writeVector(this.RCFileListData, WC_FilePath);
		}
		catch(IOException io_err)
		{
			throw new TOFConfigException(ERR_WVRCL); 
		}
	}		
	

/*** Write the Dependency Checking Include, Exclude and Jar Files ***/
	
	if(this.DCIncludeFileData.size() > 0)
	{
		String WC_FilePath = null;
		try
		{
			WC_FilePath = null;
			WC_FilePath = new String(this.HDPath + this.HDName + ".dui");
			this.writeVector(this.DCIncludeFileData, WC_FilePath);
		}
		catch(IOException io_err)
		{
			throw new TOFConfigException(ERR_WVDCINCL); 
		}
	}		
	
	if(this.DCExcludeFileData.size() > 0)
	{
		String WC_FilePath = null;
		try
		{
			WC_FilePath = null;
			WC_FilePath = new String(this.HDPath + this.HDName + ".dux");
			this.writeVector(this.DCExcludeFileData, WC_FilePath);
		}
		catch(IOException io_err)
		{
			throw new TOFConfigException(ERR_WVDCEXCL); 
		}
	}		

	
	if(this.DCJarFileData.size() > 0)
	{
		String WC_FilePath = null;
		try
		{
			WC_FilePath = null;
			WC_FilePath = new String(this.HDPath + this.HDName + ".duj");
			this.writeVector(this.DCJarFileData, WC_FilePath);
		}
		catch(IOException io_err)
		{
			throw new TOFConfigException(ERR_WVDCJAR); 
		}
	}		


/*** Delete Old PRO and rename PRO.NEW to PRO ***/


	File pro = new File(this.HDPath + this.HDName + ".pro");
	File pro_new = new File(this.HDPath + this.HDName + ".new");

	// The old .pro file is deleted first so the rename has a free target. If the delete succeeds
	// and the rename then fails, the new content exists only in the .new file.
	if(pro.exists())
	{
		if(!pro.delete())
		{
			throw new TOFConfigException(ERR_DELETE); 
		}
	}

	if(pro_new.exists())
	{
		if(!pro_new.renameTo(pro))
		{
			throw new TOFConfigException(ERR_RENAME); 
		}
	}
	else
	{
		// Reaching this point means the .new file written above has vanished before the swap.
		throw new TOFConfigException(ERR_NONEWFILE); 
	}

}

/**
 * private void readPropertyFile() throws <code>TOFConfigException</code>
 * 
 * This method will open and read from the current Property File.
 *                                             
 */
private void readPropertyFile() throws TOFConfigException, IOException
{
	// Parses the .pro file line by line in the order write produces. Each expected key must be the
	// next non-header line, so a missing, reordered or extra line ends the parse with a specific
	// TOFConfigException code.
	FileReader fileReader = null;
	BufferedReader bufferedReader = null;
	String lineIn = null;
	int i = 0;
	int index = 0;

	try 
	{
		String  Im_PropertyFileName = new String(this.HDPath + this.HDName + ".pro");
		fileReader = new FileReader( Im_PropertyFileName );
    		bufferedReader = new BufferedReader( fileReader );
	}
	catch(IOException io_err) 
	{
		// A missing file arrives here as FileNotFoundException, which is an IOException, and
		// passes to the caller unchanged. Any other failure is reported as ERR_PROPFILEOPEN.
		throw io_err;
	}
	catch(Exception  e) 
	{
		System.out.println(e.toString());
		throw new TOFConfigException( ERR_PROPFILEOPEN);
	}


	try
	{
/*** Read Main Header  ***/

	lineIn = this.readNextLine(bufferedReader);
	// Accepts the first line if HDDescription appears anywhere in it, so any text before or after
	// it is allowed.
	if(lineIn.indexOf(this.HDDescription) == -1)
		throw new TOFConfigException( ERR_NODESC);

	
	// Header lines are counted, not checked. Only the number of elements in each header array
	// matters here.
	for(i = 0; i < MAIN_HEADER.length; i++)
	{
		lineIn = this.readNextLine(bufferedReader);
		if(lineIn == null)
			throw new TOFConfigException( ERR_NOMAINHEADER);
	}


/*** Read Resource Creation Header  ***/

	for(i = 0; i < RESOURCE_CREATION_HEADER.length; i++)
	{
		lineIn = this.readNextLine(bufferedReader);
		if(lineIn == null)
			throw new TOFConfigException( ERR_NOCREATIONHEADER);
	}


/*** Read Resource Creation Run Bit  ***/

	lineIn = this.readNextLine(bufferedReader);
	// The key must start the trimmed line, so a '#'-commented boolean key is rejected as missing.
	// PF_YES is searched before PF_NO, so "resource.creation.run=yes" sets true and "=no" sets
	// false.
	index = lineIn.indexOf("resource.creation.run=");
	if(index == 0)
	{
		if(lineIn.indexOf(this.PF_YES) != -1)
			this.RCRun = true;
		else if(lineIn.indexOf(this.PF_NO) != -1)
			this.RCRun = false;
		else
			throw new TOFConfigException( ERR_BADRCRUN);
	}
	else
		throw new TOFConfigException( ERR_NORCRUN);

/*** Read Resource Creation Debug Bit  ***/

	lineIn = this.readNextLine(bufferedReader);
	index = lineIn.indexOf("resource.creation.debugon=");
	if(index == 0)
	{
		if(lineIn.indexOf(this.PF_YES) != -1)
			this.RCDebug = true;
		else if(lineIn.indexOf(this.PF_NO) != -1)
			this.RCDebug = false;
		else
			throw new TOFConfigException( ERR_BADRCDEBUG);
	}
	else
		throw new TOFConfigException( ERR_NORCDEBUG);

/*** Read  Resource Creation File List File Name  ***/

	lineIn = this.readNextLine(bufferedReader);
	// Index 0 means the key is active. Index 1 means exactly one character, such as '#', comes
	// before it, and the list is treated as unused. Any other position throws, including "#
	// resource..." with a space, because only surrounding whitespace is trimmed.
	switch(lineIn.indexOf("resource.creation.use.resourcefilelist="))
	{
		case 0:	  /* Non-commented out line */
		{
			// Splits at the first '=', so for
			// "resource.creation.use.resourcefilelist=C:/tof/app.rci" the value is
			// "C:/tof/app.rci".
			index = lineIn.indexOf("=");
			if(index < lineIn.length())
				this.RCFileList = new String(lineIn.substring(index + 1));
			else
				throw new TOFConfigException( ERR_BADRCFILELIST);
			break;
		}
		case 1:	/* Commented out line */
		{
			this.RCFileList = new String("");
			break;
		}
		default:  /* Phrase not found in string */
		{
			throw new TOFConfigException( ERR_NORCFILELIST);
		}
	}

/*** Get Resource Creation Output File location ***/

	lineIn = this.readNextLine(bufferedReader);
	if(lineIn.indexOf("resource.creation.outputfile=") == 0)
	{
		index = lineIn.indexOf("=");
		if(index < lineIn.length())
			this.RCOutputFile = new String(lineIn.substring(index + 1));
		else
			throw new TOFConfigException( ERR_BADRCOUTPUTFILE);
	}
	else
		throw new TOFConfigException( ERR_NORCOUTPUTFILE);
	

/*** Extract the File Prefix from the Resource Creation Output File location ***/

	this.extractPrefix( this.RCOutputFile);

/*** Read Dependency Checking Header  ***/

	for(i = 0; i < DEPENDENCY_CHECKING_HEADER.length; i++)
	{
		lineIn = this.readNextLine(bufferedReader);
		if(lineIn == null)
			throw new TOFConfigException( ERR_NODEPCHECKHEADER);
	}

/*** Read Dependency Checking Run Bit  ***/

	lineIn = this.readNextLine(bufferedReader);
	index = lineIn.indexOf("depchecking.run=");
	if(index == 0)
	{
		if(lineIn.indexOf(this.PF_YES) != -1)
			this.DCRun = true;
		else if(lineIn.indexOf(this.PF_NO) != -1)
			this.DCRun = false;
		else
			throw new TOFConfigException( ERR_BADDCRUN);
	}
	else
		throw new TOFConfigException( ERR_NODCRUN);

/*** Read Dependency Checking Debug Bit  ***/

	lineIn = this.readNextLine(bufferedReader);
	index = lineIn.indexOf("depchecking.debugon=");
	if(index == 0)
	{
		if(lineIn.indexOf(this.PF_YES) != -1)
			this.DCDebug = true;
		else if(lineIn.indexOf(this.PF_NO) != -1)
			this.DCDebug = false;
		else
			throw new TOFConfigException( ERR_BADDCDEBUG);
	}
	else
		throw new TOFConfigException( ERR_NODCDEBUG);

/*** Read  Application Classname  ***/

	lineIn = this.readNextLine(bufferedReader);
	switch(lineIn.indexOf("depchecking.application.classname="))
	{
		case 0:	  /* Non-commented out line */
		{
			index = lineIn.indexOf("=");
			if(index < lineIn.length())
				this.DCApplName = new String(lineIn.substring(index + 1));
			else
				throw new TOFConfigException( ERR_BADDCAPPLNAME);
			break;
		}
		case 1:	/* Commented out line */
		{
			this.DCApplName = new String("");
			break;
		}
		default:  /* Phrase not found in string */
		{
			throw new TOFConfigException( ERR_NODCAPPLNAME);
		}
	}

/*** Read  Dependency Checking File Name  ***/

	lineIn = this.readNextLine(bufferedReader);
	switch(lineIn.indexOf("depchecking.use.includefile="))
	{
		case 0:	  /* Non-commented out line */
		{
			index = lineIn.indexOf("=");
			if(index < lineIn.length())
				this.DCIncludeFile = new String(lineIn.substring(index + 1));
			else
				throw new TOFConfigException( ERR_BADDCINCLUDEFILE);
			break;
		}
		case 1:	/* Commented out line */
		{
			this.DCIncludeFile = new String("");
			break;
		}
		default:  /* Phrase not found in string */
		{
			throw new TOFConfigException( ERR_NODCINCLUDEFILE);
		}
	}

/*** Read  Dependency Checking Exclude File Name  ***/

	lineIn = this.readNextLine(bufferedReader);
	switch(lineIn.indexOf("depchecking.use.excludefile="))
	{
		case 0:	  /* Non-commented out line */
		{
			index = lineIn.indexOf("=");
			if(index < lineIn.length())
				this.DCExcludeFile = new String(lineIn.substring(index + 1));
			else
				throw new TOFConfigException( ERR_BADDCEXCLUDEFILE);
			break;
		}
		case 1:	/* Commented out line */
		{
			this.DCExcludeFile = new String("");
			break;
		}
		default:  /* Phrase not found in string */
		{
			throw new TOFConfigException( ERR_NODCEXCLUDEFILE);
		}
	}

/*** Read  Dependency Checking Jar File Name  ***/

	lineIn = this.readNextLine(bufferedReader);
	switch(lineIn.indexOf("depchecking.use.jarfilelist="))
	{
		case 0:	  /* Non-commented out line */
		{
			index = lineIn.indexOf("=");
			if(index < lineIn.length())
				this.DCJarFile = new String(lineIn.substring(index + 1));
			else
				throw new TOFConfigException( ERR_BADDCJARFILE);
			break;
		}
		case 1:	/* Commented out line */
		{
			this.DCJarFile = new String("");
			break;
		}
		default:  /* Phrase not found in string */
		{
			throw new TOFConfigException( ERR_NODCJARFILE);
		}
	}

/*** Read Dependency Checking Use Last Run Bit  ***/

	lineIn = this.readNextLine(bufferedReader);
	index = lineIn.indexOf("depchecking.use.lastrun=");
	if(index == 0)
	{
		if(lineIn.indexOf(this.PF_YES) != -1)
			this.DCUseLastRun = true;
		else if(lineIn.indexOf(this.PF_NO) != -1)
			this.DCUseLastRun = false;
		else
			throw new TOFConfigException( ERR_BADDCUSELASTRUN);
	}
	else
		throw new TOFConfigException( ERR_NODCUSELASTRUN);

/*** Read  Dependency Checking Swing Version ***/

	lineIn = this.readNextLine(bufferedReader);
	switch(lineIn.indexOf("depchecking.SWING.version="))
	{
		case 0:	  /* Non-commented out line */
		{
			index = lineIn.indexOf("=");
			if(index < lineIn.length())
				this.DCSwingVer = new String(lineIn.substring(index + 1));
			else
				throw new TOFConfigException( ERR_BADDCSWINGVER);
			break;
		}
		case 1:	/* Commented out line */
		{
			this.DCSwingVer = new String("");
			break;
		}
		default:  /* Phrase not found in string */
		{
			throw new TOFConfigException( ERR_NODCSWINGVER);
		}
	}

/*** Get Dependency Checking Output File location ***/

	lineIn = this.readNextLine(bufferedReader);
	if(lineIn.indexOf("depchecking.outputfile=") == 0)
	{
		index = lineIn.indexOf("=");
		if(index < lineIn.length())
			this.DCOutputFile = new String(lineIn.substring(index + 1));
		else
			throw new TOFConfigException( ERR_BADDCOUTPUTFILE);
	}
	else
		throw new TOFConfigException( ERR_NODCOUTPUTFILE);


/*** Read Application Header  ***/

	for(i = 0; i < APPLICATION_HEADER.length; i++)
	{
		lineIn = this.readNextLine(bufferedReader);
		if(lineIn == null)
			throw new TOFConfigException( ERR_NOAPPLHEADER);
	}

/*** Read  Application Run ***/
	lineIn = this.readNextLine(bufferedReader);
	// write never emits application.run, but a file may contain it. If that line starts with the
	// key, it is consumed and the next line is read for the classname. Otherwise the current line
	// is kept and parsed as the classname line below.
	switch(lineIn.indexOf("application.run="))
	{
		case 0:	  /* Non-commented out line */
		{
			lineIn = this.readNextLine(bufferedReader);
			break;
		}
		case 1:	/* Commented out line */
		{
			break;
		}
		default:  /* Phrase not found in string */
		{
			break;
		}
	}

/*** Read  Application Classname ***/
	switch(lineIn.indexOf("application.classname="))
	{
		case 0:	  /* Non-commented out line */
		{
			index = lineIn.indexOf("=");
			if(index < lineIn.length())
				this.APClassname = new String(lineIn.substring(index + 1));
			else
				throw new TOFConfigException( ERR_BADAPCLASSNAME);
			break;
		}
		case 1:	/* Commented out line */
		{
			this.APClassname = new String("");
			break;
		}
		default:  /* Phrase not found in string */
		{
			throw new TOFConfigException( ERR_NOAPCLASSNAME);
		}
	}

/*** Read  Application Arguements ***/

	lineIn = this.readNextLine(bufferedReader);
	// Because only the first '=' splits the line, arguments such as "-Dx=1" keep their own '='
	// characters.
	switch(lineIn.indexOf("application.args="))
	{
		case 0:	  /* Non-commented out line */
		{
			index = lineIn.indexOf("=");
			if(index < lineIn.length())
				this.APArguements= new String(lineIn.substring(index + 1));
			else
				throw new TOFConfigException( ERR_BADAPARGS);
			break;
		}
		case 1:	/* Commented out line */
		{
			this.APArguements= new String("");
			break;
		}
		default:  /* Phrase not found in string */
		{
			throw new TOFConfigException( ERR_NOAPARGS);
		}
	}




/*** Close PRO file  ***/ 

	}
	finally
	{
// Runs whether parsing succeeded or threw, so the .pro file is closed before any exception
// propagates.
try {
          // Close errors are ignored.
          bufferedReader.close();
          fileReader.close();
   } catch(Exception  e) {
   }
	}



/*** Read the Resource Creation File Names ***/

	if(this.RCFileList.equals("") == false)
	{
		try
		{
			String filePath = new String(this.HDPath + this.HDName + ".rci");
			this.fillVector(this.RCFileListData, filePath);
		}
		catch(IOException io_err)
		{
			throw new TOFConfigException(ERR_BADRCL); 
		}
	}		
	

/*** Read the Dependency Checking Include, Exclude and Jar Files ***/
	
	if(this.DCIncludeFile.equals("") == false)
	{
		try
		{
			String filePath = new String(this.HDPath + this.HDName + ".dui");
			this.fillVector(this.DCIncludeFileData, filePath);
		}
		catch(IOException io_err)
		{
			throw new TOFConfigException(ERR_BADDCINCL); 
		}
	}		
	
	if(this.DCExcludeFile.equals("") == false)
	{
		try
		{
			String filePath = new String(this.HDPath + this.HDName + ".dux");
			this.fillVector(this.DCExcludeFileData, filePath);
		}
		catch(IOException io_err)
		{
			throw new TOFConfigException(ERR_BADDCEXCL); 
		}
	}		

	if(this.DCJarFile.equals("") == false)
	{
		try
		{
			String filePath = new String(this.HDPath + this.HDName + ".duj");
			this.fillVector(this.DCJarFileData, filePath);
		}
		catch(IOException io_err)
		{
			throw new TOFConfigException(ERR_BADDCJAR); 
		}
	}


return;
}

/**
 * Turns end of stream, a read error, or a line equal to the EOF constant into "", and otherwise
 * returns the line trimmed. Callers therefore cannot tell a blank line from the end of input.
 */
private String readNextLine(BufferedReader reader)
{
	String line;

	
	/*** Get line from Property File  ***/

	try {
			line = reader.readLine(); 
		} catch (Exception  evt) {
					return("");
		}

    if(line == null)
		return("");

	/*** An end-of-file marker counts as an empty line ***/
	if(line.equals(EOF))
		return("");

	return(line.trim());

}

   /**
    * Keeps everything up to and including the last ':'. A path without a colon, or with the colon
    * as its first character, falls back to "C:".
    */
   private void extractPrefix(String Path) 
	{
		int index = Path.lastIndexOf(':');

		if( index < 1)
			this.HDFilePrefix = new String("C:");
		else
			this.HDFilePrefix = new String(Path.substring(0, index + 1));
		}

   /**
    * Clears the vector first, so reloading replaces the entries rather than adding to them.
    * Reading stops at the first blank line: a file with lines "a.jar", "", "b.jar" loads only
    * "a.jar".
    */
   private void fillVector(Vector V_ptr, String filePath) throws IOException 
	{
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		String line = "";

/*** Open File from disc ***/

		fileReader = new FileReader( filePath );
		bufferedReader = new BufferedReader( fileReader );

/*** Read in each line and add to Vector ***/

		V_ptr.removeAllElements();
        	line = readNextLine(bufferedReader);

		while((line.equals("")) == false)
		{
			V_ptr.addElement(line);
        		line = readNextLine(bufferedReader);
		}

		bufferedReader.close(); 
		fileReader.close(); 

	}

   /**
    * Writes one element per line, followed by the platform line separator from newLine rather than
    * the "\r\n" used in the .pro file. The finally block closes the BufferedWriter, which also
    * closes the wrapped FileWriter, even when a write fails.
    */
   private void writeVector(Vector V_ptr, String filePath) throws IOException 
	{
		int i;
		BufferedWriter bufferedWriter = null;
		String line = "";


/*** Create file on disc ***/

		bufferedWriter = new BufferedWriter(
		                        new java.io.FileWriter(filePath)); 

/*** Read each line out of Vector and write it to disc ***/

		try
		{
		for(i = 0; i < V_ptr.size(); i++)
		{
			line = (String)V_ptr.elementAt(i);
			bufferedWriter.write(line, 0,line.length());
			bufferedWriter.newLine(); 
		}
		}
		finally
		{
		bufferedWriter.close(); 
		}

	}

/**
 * Each close has its own try block, so a failure closing the buffered writer does not stop the
 * file writer from being closed.
 */
private void closeWriters(BufferedWriter bw, FileWriter fw)
{
	try { if(bw != null) bw.close(); } catch(Exception e) { }
	try { if(fw != null) fw.close(); } catch(Exception e) { }
}

/**
 * Loaded when the class is initialised. If the bundle cannot be found, ResourceBundle.getBundle
 * throws MissingResourceException at that point, and the class fails to initialise.
 */
static ResourceBundle propertyFileBundle = ResourceBundle.getBundle( "com.ibm.OS4690.TOF.PropertyFileBundle") ;

}
