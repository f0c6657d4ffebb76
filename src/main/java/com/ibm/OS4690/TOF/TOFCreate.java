/*
 * Builds deployment archives from a properties file: main parses the arguments, builds a
 * TOFEnvironment and calls runTasks, which runs up to three tasks, each only when enabled. The
 * dependency check comes first: it feeds built-in lists, user lists, jar files and the application
 * class to a DependencyChecker, whose callback routes each class to a boot or user output and
 * counts it. Resource creation then exports resources from the boot class path, list files, jar
 * lists and queued explicit resources. It must run after the checker because it reads
 * explictResources and runtimeJarFileList, which the checker fills. Font preload runs last and is
 * independent.
 */
package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class TOFCreate {
	/**
	 * Names of classes the last dependency check could not find. The array is reset to empty at
	 * the start of every check and is still empty if the check never ran.
	 */
	private String[] missingClasses = new String[0];
	private TOFEnvironment env;
	/**
	 * ExplictResource entries queued by DependencyCheckerCallBack.addResource, and only while
	 * resource creation is enabled. runResourceCreation, which runTasks calls after the checker,
	 * adds them to the output.
	 */
	private Vector explictResources = new Vector();
	
	/**
	 * Pairs a container, which is either a directory or a zip/jar file, with an entry name
	 * relative to it. runResourceCreation tells the two kinds apart with isDirectory.
	 */
	public static class ExplictResource {
		public File container;
		public String name;
		public ExplictResource(File container, String name) {
			this.container = container;
			this.name = name;
		}
	}
	
	public TOFCreate(TOFEnvironment env) {
		this.env = env;
	}
	
	private void showProp(String msg, boolean status) {
		showProp(msg, String.valueOf(status));
	}
	
	private void showProp(String msg, int status) {
		showProp(msg, String.valueOf(status));
	}
	
	/**
	 * A null status prints "Not Specified". The boolean and int overloads go through
	 * String.valueOf, so they never reach that case.
	 */
	private void showProp(String msg, String status) {
		if (status == null)
			status = "Not Specified";

		env.debugOut.println(msg + status);
	}

	private void showTOFCreateHeader() {
		env.debugOut.println("====================================");		
		env.debugOut.println("         Running TOFCreate");
		env.debugOut.println("====================================");		
		env.debugOut.println("Parameters:");
		showProp("  * Target Java Version:  ", env.jvmVersion);
		showProp("  * Target File Encoding: ", env.fileEncoding);
		showProp("  * Boot Class Path:      ", env.bootClassPath.toString());
		showProp("  * Ext  Class Path:      ", env.extClassPath.toString());
		showProp("  * User Class Path:      ", env.userClassPath.toString());
		showProp("  * Full Search Path:     ", env.classPath.toString());
		env.debugOut.println();		
	}
	
	private void showTOFCreateEpilogue() {
		env.debugOut.println("------------------------------------");		
		env.debugOut.println("  TOFCreate Successfully Completed");
		env.debugOut.println("------------------------------------");		
	}

	private void showResourceCreationHeader() {
		TOFEnvironment.ResourceCreationTaskInfo resTaskInfo = env.resTaskInfo;
		
		env.debugOut.println("====================================");		
		env.debugOut.println("     Running Resource Creation");
		env.debugOut.println("====================================");		
		env.debugOut.println("Parameters:");
		showProp("  * Resource File List:    ", resTaskInfo.resourceFileList);
		showProp("  * Output Archive:        ", resTaskInfo.outputFile);
		showProp("  * Boot Output Archive:   ", resTaskInfo.bootOutputFile);
		showProp("  * Exporting Boot Images: ", resTaskInfo.exportBootImages);
		showProp("  * Exporting Boot Rsrc:   ", resTaskInfo.exportBootResources);
		showProp("  * Writing Archives:      ", String.valueOf(resTaskInfo.writeOutput));
		env.debugOut.println();		
		env.debugOut.println("Exporting resources...");
	}
	
	/**
	 * The counts come from the callback and only include entries the outputs actually accepted.
	 * The total is boot plus user.
	 */
	private void showResourceCreationEpilogue(ResourceCreationCallBack back) {
		env.debugOut.println();		
		env.debugOut.println("Boot  Resources Exported: " + back.getBootEntryCount());
		env.debugOut.println("User  Resources Exported: " + back.getUserEntryCount());
		env.debugOut.println("Total Resources Exported: " + (back.getBootEntryCount() + back.getUserEntryCount()));
		env.debugOut.println("------------------------------------");		
		env.debugOut.println("     Resource Creation Complete");
		env.debugOut.println("------------------------------------");		
	}
   
	private void showDependencyCheckerHeader() {
		TOFEnvironment.DependencyCheckerTaskInfo depTaskInfo = env.depTaskInfo;
		
		env.debugOut.println("====================================");		
		env.debugOut.println("  Running Class Dependency Checker");
		env.debugOut.println("====================================");		
		env.debugOut.println("Parameters:");
		showProp("  * Application Class:   ", depTaskInfo.appName);
		showProp("  * Class Include File:  ", depTaskInfo.includeFile);
		showProp("  * Class Exclude File:  ", depTaskInfo.excludeFile);
		showProp("  * Jar Include File:    ", depTaskInfo.jarFileList);
		showProp("  * Swing Version:       ", depTaskInfo.swingVersion);
		showProp("  * JavaPOS Version:     ", depTaskInfo.jposVersion);
		showProp("  * Output Archive:      ", depTaskInfo.outputFile);
		showProp("  * Boot Output Archive: ", depTaskInfo.bootOutputFile);
		showProp("  * Writing Archives:    ", String.valueOf(depTaskInfo.writeOutput));
		env.debugOut.println();		
		env.debugOut.println("Checking classes...");
	}
	
	/**
	 * The warning block is printed at most once, even when several auto-loads are triggered but
	 * not configured, because showNonConfiguredAutoLoads already lists all of them.
	 */
	private void showDependencyCheckerEpilogue(DependencyCheckerCallBack back, DependencyAutoLoad[] load) {
		for (int i=0; i<load.length; i++) {
			if (load[i].isTriggered() && ! load[i].configuredForAutoLoad()) {
				showNonConfiguredAutoLoads(load);
				break;
			}
		}
		
		env.debugOut.println();
		
		env.debugOut.println("Boot  Classes Checked: " + back.getBootEntryCount());
		env.debugOut.println("User  Classes Checked: " + back.getUserEntryCount());
		env.debugOut.println("Total Classes Checked: " + (back.getBootEntryCount() + back.getUserEntryCount()));
		
		if (back.getMissingClasses().size() > 0) {
			env.debugOut.println("** Missing Classes **: " + back.getMissingClasses().size());
			String missingClassesFile = back.getMissingClassesFile();
			// An empty missingClassesFile means no list file is written, so only the count is
			// reported.
			if (missingClassesFile.length() == 0) {
				env.debugOut.println("  (Missing class list output to file suppressed)");
			} else {
				env.debugOut.println("  (See " + missingClassesFile + " for list of missing classes)");
				// The property hint only appears when a missing class will make
				// runDependencyChecker throw.
				if (back.info.tolerateMissingClasses == false) {
					env.debugOut.println("  If you would like TOFCreate to tolerate missing classes then add the following");
					env.debugOut.println("  to your TOF properties file:");
					env.debugOut.println("    depchecking.tolerateMissingClasses=yes");
					env.debugOut.println("and optionally use the following to set the filename to use:");
					env.debugOut.println("    depchecking.missingClassesFile=filename");
				}
			}
			// The full list of missing names is printed only in debug mode; otherwise only the
			// count and the file name appear.
			if (env.debugEnabled) {
				env.debugOut.println();
				env.debugOut.println("Missing classes:");
				Vector v = back.getMissingClasses();
				for (int i=0; i<v.size(); i++)
					env.debugOut.println("   " + v.elementAt(i));
			}
		}
		
		env.debugOut.println("------------------------------------");		
		env.debugOut.println("    Dependency Checking Complete");
		env.debugOut.println("------------------------------------");		
	}
	
	/**
	 * Writes to System.err rather than debugOut. doneList keys on the logical name because one
	 * name can belong to two auto-loads (SWING has a class list and a resource bundle list with
	 * the same property), so each package is printed once.
	 */
	private void showNonConfiguredAutoLoads(DependencyAutoLoad[] load) {
		Vector doneList = new Vector();
		System.err.println();
		System.err.println(  "Warning! The application references some packages that make extensive use of  \n\r"+ 
		                     "runtime decision-making in loading classes. The Dependency Checker is not     \n\r" +
		                     "capable of finding these classes without hints. TOFCreate provides hints for  \n\r" +
		                     "these packages, but the properties file must specify that they are to be used.\n\r" +
		                       "The following lines show how the properties should be configured:             ");
		System.err.println();
		for (int i=0; i<load.length; i++) {
			DependencyAutoLoad autoLoad = load[i];
			if (doneList.contains(autoLoad.getLogicalName()))
				continue;
			if (autoLoad.isTriggered() && ! autoLoad.configuredForAutoLoad()) {
				System.err.println(autoLoad.getNotConfiguredMessage());
				doneList.addElement(autoLoad.getLogicalName());
			}
		}
	}

	private void showFontPreloadHeader() {
		TOFEnvironment.FontPreloadTaskInfo fntTaskInfo = env.fntTaskInfo;
		
		env.debugOut.println("====================================");
		env.debugOut.println("       Running Font Preload");
		env.debugOut.println("====================================");
		env.debugOut.println("Parameters:");
		// The distribution command comes from propsCommands rather than from the task info, which
		// is also how runFontPreload gets it.
		showProp("  * File Distribute Command:  ", env.propsCommands.getProperty("command.distribution"));
		showProp("  * Font Path Override:       ", fntTaskInfo.path);
		showProp("  * Font Properties Override: ", fntTaskInfo.properties);
		showProp("  * Target RAM Drive:         ", fntTaskInfo.ramDrive);
		env.debugOut.println();
		env.debugOut.println("Performing Font Preload...");
	}
	
	private void showFontPreloadEpilogue() {
		env.debugOut.println("------------------------------------");
		env.debugOut.println("       Font Preload Complete");
		env.debugOut.println("------------------------------------");
	}
	
	/**
	 * Returns the field itself. It is filled by runDependencyChecker before it may throw, so
	 * callers can read it even after a failed check.
	 */
	public String[] getMissingClasses() {
		return missingClasses;
	}

	/**
	 * One argument is the properties file name. With two, the first must be "-st", which turns on
	 * stack traces. Any other count, or a different flag, prints the usage text and returns
	 * without running.
	 */
	public static void main(String[] args) {
		boolean debugMode = false;
		
		if (args.length < 1 || args.length > 2) {
			System.err.println(TOFResourceUtil.getString("usage format"));
			return;
		}

		try {
			String propertiesFileName = null;
			
			if (args.length == 1) {
				propertiesFileName = args[0];
			} else if (args.length == 2) {
				if (! args[0].equals("-st")) {
					System.err.println(TOFResourceUtil.getString("usage format"));
					return;
				}
				debugMode = true;
				propertiesFileName = args[1];
			}
			
			// Load our properties to drive the conversion
			TOFEnvironment env = new TOFEnvironment(propertiesFileName, true);
			
			// Run the utility
			TOFCreate tofCreate = new TOFCreate(env);
			tofCreate.runTasks();
		} catch (Throwable th) {
			System.err.println();
			System.err.println("*** AN ERROR OCCURED IN RUNNING TOFCreate. ***");
			System.err.println();
			
			if (debugMode == false) {
				System.err.println(" Type of error: " + th.getClass().getName());
				System.err.println();
				System.err.println(" Message:       " + th.getMessage());
				System.err.println();
				System.err.println(" Note: Use the -st flag to see call stacks for errors.");
			} else {
				th.printStackTrace();
			}
			System.exit(1);
		}
	}
	
	/**
	 * The order matters. The checker queues explicit resources and may append jar names to
	 * resTaskInfo.runtimeJarFileList, and runResourceCreation reads both. Output streams are
	 * closed only after both tasks have run. An exception from a task skips closeStreams, but the
	 * finally block still flushes debugOut.
	 */
	public void runTasks() throws IOException, ClassNotFoundException {
		try {
			showTOFCreateHeader();
			if (env.resTaskInfo.run || env.depTaskInfo.run) {
				if (env.depTaskInfo.run)
					runDependencyChecker();
				if (env.resTaskInfo.run)
					runResourceCreation();
				if (env.resTaskInfo.output != null)
					env.resTaskInfo.output.closeStreams();
				if (env.depTaskInfo.output != null)
					env.depTaskInfo.output.closeStreams();
			}
			if (env.fntTaskInfo.run)
				runFontPreload();
			showTOFCreateEpilogue();
		} finally {
			env.debugOut.flush();
			// debugOut is closed only when debug output is enabled; otherwise it is only flushed.
			if (env.debugEnabled) {
				env.debugOut.close();
			}
		}
	}

	/**
	 * Routes each entry to the TOFOutput the selector picks for its name, and counts it as boot
	 * when that output is the very object registered under the logical name "boot", otherwise as
	 * user.
	 */
	private abstract class AbstractCallBack {
		private TOFOutputSelector outputSelector;
		private TOFOutput bootOutput;
		private int bootCount, userCount;
	
		public AbstractCallBack(TOFOutputSelector os) {
			outputSelector = os;
			bootOutput = outputSelector.getOutputByLogicalName("boot");
		}

		/**
		 * Returns whatever the chosen output reports. The counters change only on true, so
		 * rejected entries are not counted.
		 */
		public boolean addEntry(File container, String entryName, InputStream data, long time, long size) throws IOException {
			TOFOutput o;
			boolean rv;
			
			// Ask the selector for location of this resource.
			o = outputSelector.getOutput(entryName);
			// Add it.
			rv = o.addEntry(container, entryName, data, time, size);
			if (rv) {
				// Entry was actually added:
				// Entry belongs to which category
				if (o == bootOutput)
					bootCount++;
				else
					userCount++;
			}
			return rv;
		}
		
		public int getUserEntryCount() {
			return userCount;
		}
		
		public int getBootEntryCount() {
			return bootCount;
		}
		
		public int getTotalEntryCount() {
			return userCount + bootCount;
		}
	}
	
	/**
	 * Receives each zip entry that passes the export filter of TOFResourceUtil.exportResources.
	 */
	private class ResourceCreationCallBack extends AbstractCallBack implements TOFResourceUtil.CallBack {
		private TOFEnvironment.ResourceCreationTaskInfo info;
		
		public ResourceCreationCallBack(TOFEnvironment.ResourceCreationTaskInfo info) {
			super(info.output);
			this.info = info;
		}
		
		// Callback from TOFResourceUtil.exportResources (TOFResourceUtil.CallBack)
		public void exportEntry(File container, ZipFile zip, ZipEntry entry) throws IOException {
			if (info.debug)
				env.debugOut.println("  exporting resource: " + entry.getName());
				
			// A false return is logged as a duplicate, and the export continues.
			if (!addEntry(container, entry.getName(), zip.getInputStream(entry), entry.getTime(), entry.getSize())) {
				env.debugOut.println("    DUPLICATE ENTRY: " + entry.getName());
			}
		}
	}
	
	/**
	 * Receives the DependencyChecker's events: it logs them in debug mode, writes found classes to
	 * the outputs, sets auto-load triggers, queues explicit resources and collects missing class
	 * names.
	 */
	private class DependencyCheckerCallBack extends AbstractCallBack implements DependencyChecker.CallBack {
		private TOFEnvironment.DependencyCheckerTaskInfo info;
		private DependencyAutoLoad[] autoload;
		private Vector missingClasses = new Vector();
		
		public DependencyCheckerCallBack(TOFEnvironment.DependencyCheckerTaskInfo info, DependencyAutoLoad[] autoload) {
			super(info.output);
			this.info = info;
			this.autoload = autoload;
		}
		
		public Vector getMissingClasses() {
			return missingClasses;
		}

		public String getMissingClassesFile() {
			return info.missingClassesFile;
		}

		// Callbacks from DependencyChecker (DependencyChecker.CallBack)
		public void infoDependency(String className) {
			if (info.debug)
				env.debugOut.println(TOFResourceUtil.getString("dependent on") + filename2classname(className));
		}
		
		public void infoExplicitInclude(String className) {
			if (info.debug)
				env.debugOut.println(TOFResourceUtil.getString("explictly including") + filename2classname(className));
		}
		
		public void infoIgnoring(String className) {
			if (info.debug)
				env.debugOut.println(TOFResourceUtil.getString("ignoring") + filename2classname(className));
		}
		
		/**
		 * Asks the same output that addEntry would pick for this name, so the check and the write
		 * always look at one archive.
		 */
		public boolean containsDependency(String name) {
			return info.output.getOutput(name).contains(name);
		}
	
		/**
		 * Every name added is offered to each auto-load. For example, "javax/swing/JButton.class"
		 * triggers both SWING entries when the JVM version is supported.
		 */
		public void addDependency(File container, String name, InputStream data, long time, long size) throws IOException {
			if (info.debug)
				env.debugOut.println(TOFResourceUtil.getString("include class") + filename2classname(name));
	
			addEntry(container, name, data, time, size);

			// Prints progress whenever the total reaches a multiple of 500, such as 500 or 1000
			// entries.
			if (getTotalEntryCount() % 500 == 0)
				env.debugOut.println(getTotalEntryCount() + TOFResourceUtil.getString("classes checked"));

			for (int i=0; i< autoload.length; i++) {
				autoload[i].checkTriggersAutoLoad(name);
			}
		}
		
		/**
		 * Resources are only queued when resource creation will run to consume them; otherwise the
		 * call does nothing.
		 */
		public void addResource(File container, String name) throws IOException {
			if (env.resTaskInfo.run) {
				env.debugOut.println(TOFResourceUtil.getString("explictly including") + container.getPath() + "..." + name);
				explictResources.addElement(new ExplictResource(container, name));
			}
		}
		
		/**
		 * Names are stored in dotted form and each one only once, however often the checker
		 * reports it.
		 */
		public void handleMissingDependency(String className) {
			String name = filename2classname(className);
			if (!missingClasses.contains(name))
				missingClasses.addElement(name);
		}
		
		/**
		 * For example, "java/lang/String.class" becomes "java.lang.String". A name without the
		 * ".class" suffix is returned unchanged, slashes included.
		 */
		private String filename2classname(String fname) {
			if (fname.endsWith(".class"))
				fname = fname.substring(0, fname.length() - ".class".length()).replace('/','.').replace('\\','.');
			return fname;
		}
	}
	
	/**
	 * Exports run in a fixed order: boot path entries, then the resource file list, then
	 * runtimeJarFileList, then explicit resources. An entry the output refuses is logged as a
	 * duplicate.
	 */
	private void runResourceCreation() throws IOException {
		TOFEnvironment.ResourceCreationTaskInfo resTaskInfo = env.resTaskInfo;
		ResourceCreationCallBack back = new ResourceCreationCallBack(resTaskInfo);

		showResourceCreationHeader();

		// If they want the boot images or resources, then we need to go get them.
		if (resTaskInfo.exportBootImages || resTaskInfo.exportBootResources) {
			TOFResourceUtil.EntryFilter filter;
			StringTokenizer t = new StringTokenizer(env.bootClassPath.toString(), File.pathSeparator);
			// When both boot flags are set, the locale resource filter is used rather than the
			// images filter.
			if (resTaskInfo.exportBootResources)
				filter = TOFResourceUtil.ENTRY_FILTER_LOCALE_RESOURCES;
			else
				filter = TOFResourceUtil.ENTRY_FILTER_IMAGES;
			
			while (t.hasMoreTokens()) {
				String bootEntry = t.nextToken();
				// The run-time image of Java 9+ (lib/modules) is no zip: only jar entries export.
				if (!new File(bootEntry).getName().equals("modules"))
					exportResource(resTaskInfo, bootEntry, back, filter);
			}
		}
		if (resTaskInfo.resourceFileList != null) {
			Vector v;
			// An embedded list is read through the environment; any other value is treated as a
			// file path.
			if (env.isImbeddedFile(resTaskInfo.resourceFileList))
				v = ListReader.readList(env, resTaskInfo.resourceFileList);
			else
				v = ListReader.readList(new File(resTaskInfo.resourceFileList));
			for (int i=0; i<v.size(); i++) {
				exportResource(resTaskInfo, (String)v.elementAt(i), back, TOFResourceUtil.ENTRY_FILTER_ALL_RESOURCES);
			}
		}
		// runtimeJarFileList is split on ';' whatever the platform's path separator.
		// StringTokenizer skips empty tokens, so a list built as "" plus ";a.jar" yields just
		// "a.jar".
		StringTokenizer t = new StringTokenizer(resTaskInfo.runtimeJarFileList, ";");
		while (t.hasMoreTokens())
			exportResource(resTaskInfo, t.nextToken(), back, TOFResourceUtil.ENTRY_FILTER_ALL_RESOURCES);
		
		// Handle the explicit resources (backdoor)
		for (int i=0; i<explictResources.size(); i++) {
			ExplictResource res = (ExplictResource)explictResources.elementAt(i);
			ZipFile backdoor = null;
			InputStream data;
			long time, size;
			
			// A directory container is read as a plain file under it. Anything else is opened
			// through ZipFileCache.
			if (res.container.isDirectory()) {
				File f = new File(res.container, res.name);
				data = new FileInputStream(f);
				time = f.lastModified();
				size = f.length();
			} else {
				// ZIP or JAR container was allegedly explicitly included
				backdoor = ZipFileCache.openZipFile(res.container);
				ZipEntry explictEntry = backdoor.getEntry(res.name);
				// A missing zip entry aborts resource creation with FileNotFoundException.
				if (explictEntry == null)
					throw new FileNotFoundException("Explicit resource " + res.name + " not found in " + res.container);
				data = backdoor.getInputStream(explictEntry);
				time = explictEntry.getTime();
				size = explictEntry.getSize();
			}
			
			// A duplicate here is ignored on purpose and not logged.
			if (!back.addEntry(res.container, res.name, data, time, size)) {
				// We don't really care enough to be told we have a duplicate here.
			}
			// The stream is closed before the zip is released to the cache. The directory case has
			// no zip to release.
			data.close();
			if (backdoor != null)
				ZipFileCache.closeZipFile(res.container);
		}
		showResourceCreationEpilogue(back);
	}
	
	/**
	 * Logs the source and the filter description in debug mode, then lets TOFResourceUtil call
	 * back.exportEntry for each matching entry.
	 */
	private void exportResource(TOFEnvironment.ResourceCreationTaskInfo resTaskInfo, String fname, ResourceCreationCallBack back, TOFResourceUtil.EntryFilter filter) throws IOException {
		if (resTaskInfo.debug) {
			env.debugOut.println("Exporting resources from " + fname);
			env.debugOut.println("  Resource type: " + filter.getDescription());
		}
		TOFResourceUtil.exportResources(fname, back, filter);
	}
	
	/**
	 * Go find dependencies. Copy into cache or individual files if needed.
	 * Collect list of copied files and/or cache files. Output the images.
	 */
	private void runDependencyChecker()
	   throws IOException, ClassNotFoundException {
		TOFEnvironment.DependencyCheckerTaskInfo depTaskInfo = env.depTaskInfo;
		DependencyCheckerCallBack back;
		DependencyChecker dc;
		DependencyAutoLoad[] autoLoad;
		// Dots are stripped from the JVM version, so "1.1.8" gives the prefix "jvm118" and the
		// resource names "jvm118_include.txt", "jvm118_resourcebundle.txt" and
		// "jvm118_exclude.txt".
		String prefix = "jvm" + getVersionFilePrefix(env.jvmVersion);
		
		missingClasses = new String[0];
		showDependencyCheckerHeader();
		autoLoad = createDependencyAutoLoad();

		back = new DependencyCheckerCallBack(depTaskInfo, autoLoad);
		// The auto-loads are created before the callback, because addDependency checks every class
		// against them from the first class found.
		dc = new DependencyChecker(env.classPath, back, buildExcludeList(prefix, depTaskInfo.excludeFile), depTaskInfo.debug);
		
		checkByteCharConverters(dc);

		// Hard-coded entries into the dependency checker. (from include.txt)
		checkClasses(dc, TOFResourceUtil.getResourceAsStream(prefix + "_include.txt"));

		// Hard-coded entries into the dependency checker. (from resoucebundle.txt)
		checkResourceBundles(dc, (TOFResourceUtil.getResourceAsStream(prefix + "_resourcebundle.txt")));

		// TOF's own resource bundle
		dc.checkResourceBundle("com.ibm.OS4690.TOF.TOFResources");
		
		// If user gave us a list of jarfiles to go find, then find 'em and dependencies
		if (depTaskInfo.jarFileList != null) {
			if (env.isImbeddedFile(depTaskInfo.jarFileList))
				checkJarFileList(dc, ListReader.readList(env, depTaskInfo.jarFileList));
			else
				checkJarFileList(dc, new FileInputStream(depTaskInfo.jarFileList));
		}
		
		// Items we definately want to include.
		if (depTaskInfo.includeFile != null) {
			if (env.isImbeddedFile(depTaskInfo.includeFile))
				checkClasses(dc, ListReader.readList(env, depTaskInfo.includeFile));
			else
				checkClasses(dc, new FileInputStream(depTaskInfo.includeFile));
		}
		
		// The application class is checked after the lists, so classes the lists already added can
		// be recognised through containsDependency.
		dc.checkClass(depTaskInfo.appName);

		// When the start task is enabled, the launcher classes are included as well.
		if (env.staTaskInfo.run) {
			dc.checkClass("MultiStart");
			dc.checkClass("com.ibm.OS4690.TOF.TOFStartApp");
			dc.checkClass("TOFStartApp");
		}
		
		// Load resources that may be loaded at runtime
		for (int i=0; i<autoLoad.length; i++) {
			if (autoLoad[i].isTriggered() && autoLoad[i].configuredForAutoLoad())
				autoLoad[i].doAutoLoad(dc);
		}

		// Add the property file to output
		File propFile = new File(env.propertiesName);
		// The properties file goes straight to the "user" output. Its container is the canonical
		// parent directory and its entry name is the bare file name. It bypasses the callback, so
		// it is not counted.
		depTaskInfo.output.getOutputByLogicalName("user").addEntry(new File(new File(propFile.getCanonicalPath()).getParent()), propFile.getName(), new FileInputStream(propFile), propFile.lastModified(), propFile.length());
		
		// The epilogue runs before the missing-class file is written and before the possible
		// exception, so the summary is always shown.
		showDependencyCheckerEpilogue(back, autoLoad);

		Vector missing;
		if ((missing = back.getMissingClasses()).size() > 0) {
		    // The names are copied to the field before the file is written and the exception is
		    // thrown, so getMissingClasses still reports them after a failure.
		    this.missingClasses = new String[missing.size()];
		    missing.copyInto(this.missingClasses);
			if (back.getMissingClassesFile().length() > 0) {
				createMissingClassesFile(missing, back.getMissingClassesFile());
			}
			if (back.info.tolerateMissingClasses == false) {
				// This RuntimeException leaves runTasks before resource creation and before the
				// output streams are closed.
				throw new RuntimeException("Could not find all dependencies");
			}
		}
	}
	
	/**
	 * Writes one class name per line, replacing any existing file. The writer is closed even if a
	 * write fails.
	 */
	private void createMissingClassesFile(Vector missingClasses, String missingClassesFile) throws IOException {
		PrintWriter w = new PrintWriter(new FileWriter(missingClassesFile));
		int count = missingClasses.size();
		try {
			for (int i=0; i<count; i++)
				w.println(missingClasses.elementAt(i));
		} finally {
			w.close();
		}
	}
	
	/**
	 * The user's exclude file, embedded or on disk, is loaded first, and then the built-in
	 * version-specific list is added to the same ExcludeList.
	 */
	private ExcludeList buildExcludeList(String prefix, String userExclude) throws IOException {
		ExcludeList list = new ExcludeList();
		
		if (userExclude != null) {
			if (env.isImbeddedFile(userExclude))
				list.load(env, userExclude);
			else
				list.load(new File(userExclude));
		}
		
		list.load(TOFResourceUtil.getResource(prefix + "_exclude.txt"));
		return list;
	}
	
	/**
	 * Joins the dot-separated parts without dots: "1.4" gives "14" and "1.1.1" gives "111". An
	 * empty version gives "".
	 */
	private String getVersionFilePrefix(String version) {
		StringTokenizer t = new StringTokenizer(version, ".");
		String prefix = "";
		while (t.hasMoreTokens()) {
			prefix += t.nextToken();
		}
		return prefix;
	}
	
	/**
	 * Replaces every occurrence, rescanning from the start after each replacement. For example,
	 * "jpos%version%_include.txt" with "14" becomes "jpos14_include.txt".
	 */
	private String substitute(String in, String look, String replace) {
		int len = look.length();
		int pos;
		while ((pos = in.indexOf(look)) > -1) {
			String rv = in.substring(0, pos);
			rv += replace;
			rv += in.substring(pos + len, in.length());
			in = rv;
		}
			
		return in;
	}
	
	/**
	 * RMI has no property, so it counts as configured whenever it is triggered, but only on JVM
	 * "1.1.8". The two SWING entries share one logical name and property. JavaPOS accepts any JVM
	 * version ("*").
	 */
	private DependencyAutoLoad[] createDependencyAutoLoad() {
		DependencyAutoLoad rv[] = {
				new DependencyAutoLoadClassList("RMI",  env, "1.1.8", null, null, null, "java/rmi/", "rmi.txt"),
				new DependencyAutoLoadClassList("SWING",  env, "1.1.8", "depchecking.SWING.version", "1.1.1", env.depTaskInfo.swingVersion, "javax/swing/", "swing%version%_metal_include.txt"),
				new DependencyAutoLoadResourceBundleList("SWING",  env, "1.1.8", "depchecking.SWING.version", "1.1.1", env.depTaskInfo.swingVersion, "javax/swing/", "swing%version%_metal_resourcebundle.txt"),
				new DependencyAutoLoadJarFileList("JavaPOS",  env, "*", "depchecking.javapos.version", "1.4", env.depTaskInfo.jposVersion, "jpos/", "jpos%version%_include.txt")
		};
		return rv;
	}

	/**
	 * The FontPreloadManager constructor does the work; the instance is not kept.
	 */
	private void runFontPreload() throws IOException {
		TOFEnvironment.FontPreloadTaskInfo fntTaskInfo = env.fntTaskInfo;
		
		showFontPreloadHeader();

		new FontPreloadManager(env.propsCommands.getProperty("command.distribution"), fntTaskInfo.path, fntTaskInfo.properties, fntTaskInfo.ramDrive, fntTaskInfo.debug);

		showFontPreloadEpilogue();
	}
	
	/**
	 * Watches the classes added by the checker for a package prefix and, once triggered and
	 * configured, loads the extra classes or bundles that the package loads at runtime.
	 */
	private abstract class DependencyAutoLoad {
		protected String logicalName;
		private String pkg;
		private boolean supportedJavaVersion;
		private String property, validPropertyValues, propertyVal;
		private boolean triggered;

		public DependencyAutoLoad(String logicalName, TOFEnvironment env, String supportedVersions, String property, String validPropertyValues, String propertyVal, String pkg) {
			this.logicalName = logicalName;
			this.pkg = pkg;
			this.property = property;
			this.validPropertyValues = validPropertyValues;
			this.propertyVal = propertyVal;
			// supportedVersions is a whitespace-separated list compared exactly with
			// env.jvmVersion. Any match, or "*", marks the JVM as supported; otherwise the
			// auto-load can never trigger.
			if (!supportedVersions.equals("*")) {
				StringTokenizer t = new StringTokenizer(supportedVersions);
				while (t.hasMoreElements()) {
					if (t.nextToken().equals(env.jvmVersion)) {
						supportedJavaVersion = true;
						break;
					}
				}
			} else
				supportedJavaVersion = true;
		}
		
		public String getLogicalName() {
			return logicalName;
		}
		
		/**
		 * The prefix is compared against slash-separated entry names such as
		 * "java/rmi/Remote.class". Once set, triggered is never cleared.
		 */
		public void checkTriggersAutoLoad(String resource) {
			if (supportedJavaVersion) {
				if (resource.startsWith(this.pkg)) {
					triggered = true;
				}
			}
		}
		
		public boolean isTriggered() {
			return triggered;
		}
		
		/**
		 * With no property the auto-load is always configured. Otherwise propertyVal must equal
		 * one of the whitespace-separated valid values, so a null propertyVal never matches. For
		 * example, SWING is configured only when its version is "1.1.1".
		 */
		public boolean configuredForAutoLoad() {
			if (property == null)
				return true;
			StringTokenizer t = new StringTokenizer(validPropertyValues);
			while (t.hasMoreTokens()) {
				if (t.nextToken().equals(this.propertyVal))
					return true;
			}
			return false;
		}
		
		public String getNotConfiguredMessage() {
			return "package=" + logicalName + ", property=" + property + ", valid values=" + validPropertyValues;
		}
		
		public abstract void doAutoLoad(DependencyChecker dc) throws IOException, ClassNotFoundException;
	}

	/**
	 * Fills in the list resource name and announces the load before delegating to the subclass.
	 */
	private abstract class DependencyAutoLoadList extends DependencyAutoLoad {
		private String resourceName;

		public DependencyAutoLoadList(String logicalName, TOFEnvironment env, String supportedVersions, String property, String validPropertyValues, String propertyVal, String pkg, String resourceName) {
			super(logicalName, env, supportedVersions, property, validPropertyValues, propertyVal, pkg);

			// For example, "swing%version%_metal_include.txt" with version "1.1.1" becomes
			// "swing111_metal_include.txt". With no property value the placeholder stays in the
			// name.
			if (propertyVal != null && resourceName.indexOf("%version%") > -1)
				resourceName = substitute(resourceName, "%version%", getVersionFilePrefix(propertyVal));

			this.resourceName = resourceName;
		}

		public String getResourceType() {
			return "classes";
		}

		public void doAutoLoad(DependencyChecker dc) throws IOException, ClassNotFoundException {
			env.debugOut.println("Loading " + getResourceType() + " for " + logicalName + "...");
			doAutoLoad(dc, resourceName);
		}
		
		public abstract void doAutoLoad(DependencyChecker dc, String resourceName) throws IOException, ClassNotFoundException;
	}

	private class DependencyAutoLoadClassList extends DependencyAutoLoadList {
		public DependencyAutoLoadClassList(String logicalName, TOFEnvironment env, String supportedVersions, String property, String validPropertyValues, String propertyVal, String pkg, String resourceName) {
			super(logicalName, env, supportedVersions, property, validPropertyValues, propertyVal, pkg, resourceName);
		}

		public void doAutoLoad(DependencyChecker dc, String resourceName) throws IOException, ClassNotFoundException {
			checkClasses(dc, TOFResourceUtil.getResourceAsStream(resourceName));
		}
	}

	private class DependencyAutoLoadJarFileList extends DependencyAutoLoadList {
		public DependencyAutoLoadJarFileList(String logicalName, TOFEnvironment env, String supportedVersions, String property, String validPropertyValues, String propertyVal, String pkg, String resourceName) {
			super(logicalName, env, supportedVersions, property, validPropertyValues, propertyVal, pkg, resourceName);
		}

		/**
		 * Every jar the list names is scanned and then appended to runtimeJarFileList, so resource
		 * creation later exports its resources as well.
		 */
		public void doAutoLoad(DependencyChecker dc, String resourceName) throws IOException, ClassNotFoundException {
			Vector jarNames = checkJarFileList(dc, TOFResourceUtil.getResourceAsStream(resourceName));
			for (int i=0; i<jarNames.size(); i++) {
				env.resTaskInfo.runtimeJarFileList += ';' + (String)jarNames.elementAt(i);
			}
		}
	}

	private class DependencyAutoLoadResourceBundleList extends DependencyAutoLoadList {
		public DependencyAutoLoadResourceBundleList(String logicalName, TOFEnvironment env, String supportedVersions, String property, String validPropertyValues, String propertyVal, String pkg, String resourceName) {
			super(logicalName, env, supportedVersions, property, validPropertyValues, propertyVal, pkg, resourceName);
		}

		public String getResourceType() {
			return "resource bundles";
		}

		public void doAutoLoad(DependencyChecker dc, String resourceName) throws IOException, ClassNotFoundException {
			checkResourceBundles(dc, TOFResourceUtil.getResourceAsStream(resourceName));
		}
	}

	// ----------------------------------------------
	//    Helpers that feed lists to the dependency checker
	private void checkObject(DependencyChecker dc, Object name) throws IOException, ClassNotFoundException {
		if (name != null)
			dc.checkClass(name.getClass().getName());
	}
	
	private void checkResourceBundles(DependencyChecker dc, InputStream in) throws IOException, ClassNotFoundException {
		Vector v = ListReader.readList(in);
		for (int i=0; i<v.size(); i++) {
			dc.checkResourceBundle((String)v.elementAt(i));
		}
	}
	
	/**
	 * Reads a name list from the stream and passes each entry to checkClass in order.
	 */
	private void checkClasses(DependencyChecker dc, InputStream in) throws IOException, ClassNotFoundException {
		checkClasses(dc, ListReader.readList(in));
	}

	private void checkClasses(DependencyChecker dc, Vector v) throws IOException, ClassNotFoundException {
		for (int i=0; i<v.size(); i++)
			dc.checkClass((String)v.elementAt(i));
	}
	
	private Vector checkJarFileList(DependencyChecker dc, InputStream in) throws IOException, ClassNotFoundException {
		return checkJarFileList(dc, ListReader.readList(in));	
	}

	/**
	 * Each path must exist or FileNotFoundException stops the check. System.gc runs before every
	 * 200th jar, at i equal to 199, 399 and so on. Every ".class" entry in the jar is checked, and
	 * the Vector is returned unchanged.
	 */
	private Vector checkJarFileList(DependencyChecker dc, Vector v) throws IOException, ClassNotFoundException {
		for (int i=0; i<v.size(); i++) {
			if ((i+1) % 200 == 0) {
				// Run the GC every 200 jar files.
				System.gc();
			}

			// Check each class entry in this jar file
			File file = new File((String)v.elementAt(i));
			if (!file.exists()) {
				throw new FileNotFoundException("Cannot find jar file " + v.elementAt(i));
			}

			ZipFile zip = ZipFileCache.openZipFile(file);
			Enumeration e = zip.entries();
			
			// Add this jar to the user's classpath if not already
			if (!env.classPath.contains(file)) {
				env.classPath.addEntry(file);
				env.userClassPath.addEntry(file);
			}
			
			while (e.hasMoreElements()) {
				ZipEntry entry = (ZipEntry)e.nextElement();

				if (entry.getName().endsWith(".class")) {
					dc.checkClassFile(entry.getName());
				}
			}
			ZipFileCache.closeZipFile(file);
		}
		return v;
	}
	
	private void checkByteCharConverters(DependencyChecker dc) throws IOException, ClassNotFoundException {
		// Covers the platform default charset, ISO8859_1 and the target file encoding.
		String[] encodings = { Charset.defaultCharset().name(), "ISO8859_1", env.fileEncoding };
		for (int i=0; i<encodings.length; i++) {
			Charset cs = null;
			try {
				// An unknown name, or a null file encoding, makes Charset.forName throw an
				// unchecked exception. cs then stays null and no decoder or encoder class is
				// checked.
				cs = Charset.forName(encodings[i]);
			} catch (RuntimeException e) {
				// unknown or missing encoding name: no converter
			}
			checkObject(dc, cs == null ? null : cs.newDecoder());
			checkObject(dc, cs == null ? null : cs.newEncoder());
		}
	}
	
	public static String getVersionString() {
		return "20050105";
	}
}
