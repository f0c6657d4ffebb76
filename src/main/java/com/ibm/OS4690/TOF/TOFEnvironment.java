/*
 * Reads a TOF properties file and turns it into settings for four tasks: resource creation,
 * dependency checking, font preload and application start. The constructor loads the properties,
 * checks java.version, then builds one inner TaskInfo object per task; each reads the shared
 * tofProps and jvmVersion through the outer helper methods, so both must be set first. It then
 * makes sure at most one running task claims "only" and switches debug output to a file when any
 * running task asks for debugging. When the properties come from a named file, it also builds the
 * boot, extension and user class paths, attaches output selectors to the running output tasks
 * (which needs the class paths first) and collects the command.* properties.
 */
package com.ibm.OS4690.TOF;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class TOFEnvironment {

    /**
     * Indexes into tasks; this is also the order in which tasks are built, scanned for "only" and
     * given outputs.
     */
    public static final int TASK_RESOURCE_CREATION = 0;
    public static final int TASK_DEPENDENCY_CHECKER = 1;
    public static final int TASK_FONT_PRELOAD = 2;
    public static final int TASK_START_APP = 3;


    /**
     * Values of outputMode, chosen by getOutputMode from the words "jar" and "list".
     */
    public static final int OUTPUT_MODE_JAR = 0;
    public static final int OUTPUT_MODE_LIST = 1;

    public String propertiesName;
    public ClassPath bootClassPath;
    public ClassPath extClassPath;
    public ClassPath userClassPath;

    /**
     * Combined search path; its order depends on ignoreExtJars, as set in initClassPath.
     */
    public ClassPath classPath;
    /**
     * Slots indexed by the TASK_* constants; the four typed fields below point to the same
     * objects.
     */
    public TaskInfo[] tasks = new TaskInfo[4];
    public ResourceCreationTaskInfo resTaskInfo;
    public DependencyCheckerTaskInfo depTaskInfo;
    public FontPreloadTaskInfo fntTaskInfo;
    public StartAppTaskInfo staTaskInfo;

    public String jvmVersion;
    public String fileEncoding;

    /**
     * Replaced by a buffered file stream only when debug.output is set and some running task has
     * debugging on.
     */
    public PrintStream debugOut = System.out;
    public boolean debugEnabled = false;
    /**
     * Read from java.ignore.ext.jars in file mode only; it decides which extension files enter
     * extClassPath and the order of classPath.
     */
    private boolean ignoreExtJars = false;

    /**
     * Built only in file mode; it stays null otherwise.
     */
    public Properties propsCommands;

    /**
     * Raw properties; values read through getProperty are trimmed, those read straight from here
     * are not.
     */
    private Properties tofProps;
    /**
     * With fromFile true the name is opened as a file path; otherwise it is searched for in
     * several places. Throws FileNotFoundException when nothing is found and
     * IllegalArgumentException for invalid or missing required properties.
     */
    public TOFEnvironment( String propertiesName, boolean fromFile ) throws IOException {
        this.propertiesName = propertiesName;

        tofProps = new Properties();

        InputStream inStream;
        if( fromFile ) {
            inStream = new BufferedInputStream(new FileInputStream( propertiesName ), 1024);
        }
        else {
            // The classpath lookups use only the base name; the full name is tried afterwards as a
            // loose file and then as a URL.
            File f = new File( propertiesName );
            String fName = f.getName();

            // The system class loader is tried first, then this class's own getResourceAsStream,
            // which resolves a name without a leading slash relative to this class's package.
            inStream = ClassLoader.getSystemResourceAsStream( fName );

            if( inStream != null ) {
                System.out.println("[Loaded TOF properties file from classpath.]");
            }

            if( inStream == null ) {
                inStream = TOFEnvironment.class.getResourceAsStream( fName );

                if( inStream != null ) {
                    System.out.println("[Loaded TOF properties file from classpath.]");
                }
            }

            if( inStream == null && f.exists() && f.canRead() ) {
                inStream = new FileInputStream( f );

                if( inStream != null ) {
                    System.out.println("[Loaded TOF properties file as loose file.]");
                }
            }

            if( inStream == null ) {
                // A malformed URL or a failed open is an IOException and is swallowed, so the
                // lookup falls through to the not-found error below.
                try {
                    inStream = (new URL( propertiesName )).openStream();

                    if( inStream != null ) {
                        System.out.println("[Loaded TOF properties file as URL.]");
                    }
                }
                catch( IOException ioX ) {
                    // Nothing to do here.
                }
            }

            if( inStream == null ) {
                throw new FileNotFoundException("Cannot find TOF Properties file \"" + fName +
                                                "\", please make sure the TOF dependencies output file is on the classpath.");
            }
        }

        // The stream is closed even when load fails.
        try {
            tofProps.load( inStream );
        }
        finally {
            inStream.close();
        }

// If the java.version property is not defined, the version of the running JVM
// is used, falling back to 1.1.8.

        jvmVersion = tofProps.getProperty("java.version",
                                           System.getProperties().getProperty( "java.version", "1.1.8"));

        // The target version must equal one of these exactly; "latest" maps to the last entry,
        // 1.4.2.
        String[] supportedJVMs = { "1.1.8", "1.3.0", "1.4.0", "1.4.1", "1.4.2" } ;

        if ( jvmVersion.equals( "latest" ))
        {
            jvmVersion = supportedJVMs[ supportedJVMs.length-1 ] ;
        }
        else
        {

            // Builds a comma-separated list of the supported versions and clears it on a match, so
            // a non-empty list means no match; for example "1.4" leaves "1.1.8, 1.3.0, 1.4.0,
            // 1.4.1, 1.4.2" and throws.
            StringBuffer supportedList = new StringBuffer() ;
            for ( int i = 0; i < supportedJVMs.length; i++ ) {
                if ( jvmVersion.equals( supportedJVMs[ i ]) )
                {
                    supportedList.setLength( 0 );
                    break;
                }
                else
                {
                    if (i > 0) {
                        supportedList.append(", ") ;
                    }
                    supportedList.append(supportedJVMs[i]) ;
                }
            }

            if ( supportedList.length() > 0 )
            {
                 unsupportedVersion("java.version", jvmVersion, "{" + supportedList.toString() + "}") ;
            }
        }

	fileEncoding =
	    getProperty ("file.encoding", System.getProperties().getProperty("file.encoding"));

        // The task objects are inner instances that read tofProps and jvmVersion, so they must be
        // created after both are set.
        tasks[TASK_RESOURCE_CREATION] = resTaskInfo = new ResourceCreationTaskInfo( fromFile );
        tasks[TASK_DEPENDENCY_CHECKER] = depTaskInfo = new DependencyCheckerTaskInfo( fromFile );
        tasks[TASK_FONT_PRELOAD] = fntTaskInfo = new FontPreloadTaskInfo( fromFile );
        tasks[TASK_START_APP] = staTaskInfo = new StartAppTaskInfo( fromFile );

        // Only a running task can claim "only", and a second claimant throws; for example
        // depchecking.run and depchecking.only both "yes" give onlyIdx 1, and every other task's
        // run is cleared. StartAppTaskInfo never sets only, so it can be switched off this way but
        // never claim the slot.
        int onlyIdx = -1;
        for( int taskNo = 0; taskNo < tasks.length; taskNo++ ) {
            TaskInfo ti = tasks[ taskNo ];

            if( ti.run && ti.only ) {
                if( onlyIdx > -1 ) {
                    throw new IllegalArgumentException("Only one task can have its \"ONLY\" property set to yes.");
                }
                else {
                    if( fromFile ) {
                        System.err.println("Warning! The property " + ti.onlyProperty + " is set, no other tasks will be run.");
                    }
                    onlyIdx = taskNo;
                }
            }
        }

        if( onlyIdx > -1 ) {
            for( int taskNo = 0; taskNo < tasks.length; taskNo++ ) {
                if( taskNo != onlyIdx )
                    tasks[ taskNo ].run = false;
            }
        }


        // Debug output moves to a file only if some running task has debugging on;
        // FileOutputStream opened this way overwrites an existing file.
        if(( resTaskInfo.debug && resTaskInfo.run ) ||
           ( fntTaskInfo.debug && fntTaskInfo.run ) ||
           ( staTaskInfo.debug && staTaskInfo.run ) ||
           ( depTaskInfo.debug && depTaskInfo.run ) )
        {
            debugEnabled = true;

            String debugName = getProperty("debug.output");

            if( debugName != null ) {
                debugOut = new PrintStream( new BufferedOutputStream( new FileOutputStream( debugName ), 4096 ) );
            }
        }

        // These steps run only in file mode, so the class paths, outputs and propsCommands stay
        // null when loaded by lookup; initOutput must follow initClassPath because it reads
        // bootClassPath and extClassPath.
        if( fromFile ) {
            ignoreExtJars = getYesNoProperty("java.ignore.ext.jars", ignoreExtJars);
            initClassPath();
            initOutput();
            initCommandProps();
        }
    }

    /**
     * Throws IllegalArgumentException only when the key is absent; a blank value passes, trimmed.
     */
    private String getRequiredProperty( String key ) {
        String propValue = getProperty( key );

        if( propValue == null )
            throw new IllegalArgumentException( "Required property: " + key );

        return propValue;
    }

    /**
     * Returns the trimmed value, or null when the key is absent.
     */
    private String getProperty( String key ) {
        String propValue = tofProps.getProperty( key );

        if( propValue != null ) {
            propValue = propValue.trim();
        }

        return propValue;
    }

    private String getProperty( String key, String defaultValue ) {
        String propValue = getProperty( key );

        if( propValue == null ) {
            propValue = defaultValue;
        }

        return propValue;
    }

    /**
     * Only "yes" in any letter case gives true; any other present value, such as "true", gives
     * false, and an absent key gives the default.
     */
    private boolean getYesNoProperty( String key, boolean defaultValue ) {
        boolean value;
        String propValue = getProperty( key );

        if( propValue != null ) {
            if( propValue.equalsIgnoreCase( "yes" ) ) {
                value = true;
            }
            else {
                value = false;
            }
        }
        else {
            value = defaultValue;
        }

        return value;
    }

    private boolean getYesNoProperty( String key ) {
        return getYesNoProperty( key, false );
    }

    /**
     * An absent key means "jar"; the comparison is case-sensitive, so "JAR" throws.
     */
    private int getOutputMode( String key ) {
        int mode;
        String propValue = getProperty( key , "jar");

        if( propValue.equals( "jar" ) ) {
            mode = OUTPUT_MODE_JAR;
        }
        else if( propValue.equals( "list" ) ) {
            mode = OUTPUT_MODE_LIST;
        }
        else {
            throw new IllegalArgumentException("Valid values for " + key + " are 'jar'and 'list'" );
        }

        return mode;
    }

    /**
     * A null name passes; only existence is checked, not readability.
     */
    private void checkFileExists( String fName ) throws FileNotFoundException {
        if( fName != null && !(new File( fName )).exists() ) {
            throw new FileNotFoundException( fName );
        }
    }

    /**
     * Such names refer to lists stored as properties in this same file, which readImbeddedList
     * gathers.
     */
    public boolean isImbeddedFile( String fName ) {
        return (fName != null && fName.startsWith( "*imbed." ));
    }

    /**
     * Collects untrimmed values whose keys start with the name minus its leading character, plus a
     * dot; "*imbed.jars" gives the prefix "imbed.jars.", so "imbed.jars.3" fills slot 3. Values
     * are returned by numeric suffix, then the backup values in hashtable order.
     */
    public Vector readImbeddedList( String fName ) {
        String prefix = fName.substring( 1 ) + ".";
        Vector backup = new Vector();
        Vector list;
        // Starts with 50 slots and grows on demand, never past 10000.
        String[] tempList = new String[ 50 ];
        int numObj = 0;

        for( Enumeration e = tofProps.keys(); e.hasMoreElements(); ) {
            String key = (String)e.nextElement();

            if( key.startsWith( prefix ) ) {
                String value = tofProps.getProperty( key );
                int idx;

                try{
                    idx = Integer.parseInt( key.substring( key.lastIndexOf('.')+1 ) );

                    // An index from 50 to 9999 grows the array to min(idx*3/2+1, 10000) slots, for
                    // example 60 gives 91, so it always fits afterwards.
                    if( idx >= tempList.length && idx <= 9999 ) {
                        String[] tmp = new String[ Math.min((idx*3/2)+1, 10000) ];
                        System.arraycopy( tempList, 0, tmp, 0, tempList.length );
                        tempList = tmp;
                    }
                }
                catch( NumberFormatException nfX ) {
                    idx = -1;
                }

                // A non-numeric suffix, an index above 9999 or a slot already taken sends the
                // value to backup with a warning.
                if( idx >= 0 && idx < tempList.length && tempList[ idx ] == null ) {
                    tempList[ idx ] = value;
                }
                else {
                    System.err.println("Warning, property " + key + " may not be in the expected order\n");
                    backup.addElement( value );
                }

                numObj++;
            }
        }

        // numObj counts every matching key and serves only as the initial capacity.
        list = new Vector( numObj );

        for( int n = 0; n < tempList.length; n++ ) {
            if( tempList[ n ] != null )
                list.addElement( tempList[ n ] );
        }

        for( int n = 0; n < backup.size(); n++ ) {
            list.addElement( backup.elementAt( n ) );
        }

        return list;
    }

    /**
     * Only warns; the caller still ignores the property.
     */
    private void deprecated( String key ) {
        System.err.println("Warning! Property " + key + " has been deprecated. It will be ignored.");
    }

    /**
     * Always throws, so the caller does not continue after it.
     */
    private void unsupportedVersion( String key, String value, String expected ) {
        throw new IllegalArgumentException("Unsupported value for " + key + ": " + value + ", (should be " + expected + ")");
    }

    /**
     * Extension directories come from java.ext.dirs in the file or in the running JVM; when
     * neither is set, the extension path stays empty.
     */
    private void initClassPath() {
        String extDirs = tofProps.getProperty( "java.ext.dirs",
                                                           System.getProperties().getProperty("java.ext.dirs"));

        // The user path falls back to the running JVM's java.class.path, then to ".".
        String usrClassPath = getProperty( "depchecking.classpath" );
        if( usrClassPath == null ) {
            usrClassPath = System.getProperties().getProperty( "java.class.path", "." );
        }

        String bootClassPath;
        // A 1.1.8 target uses depchecking.java1bootclasspath or nothing. Other targets fall back
        // to the running JVM's boot class path.
        if( jvmVersion.equals( "1.1.8" ) ) {
            String java1_cp = getProperty( "depchecking.java1bootclasspath" );

            if( java1_cp == null )
                bootClassPath = "";
            else
                bootClassPath = java1_cp.trim();
        }
        else {
            bootClassPath = getProperty( "depchecking.bootclasspath" );

            // Java 9 and later have no sun.boot.class.path: their boot classes are in lib/modules.
            if( bootClassPath == null )
                bootClassPath = System.getProperty( "sun.boot.class.path",
                    System.getProperty( "java.home" ) + File.separator + "lib" + File.separator + "modules" );
        }

        // Adds the canonical path of each regular file in each existing extension directory; with
        // ignoreExtJars only names ending in .jar in any case, otherwise every file.
        String extClassPath = "";

        if( extDirs != null ) {
            for( StringTokenizer tkza = new StringTokenizer( extDirs, File.pathSeparator );
                 tkza.hasMoreTokens(); ) {
                File dir = new File( tkza.nextToken() );

                if( dir.exists() && dir.isDirectory() ) {
                    String[] list = dir.list();

                    for( int n = 0; n < list.length; n++ ) {
                        File f = new File( dir, list[n] );

                        if( f.exists() && !f.isDirectory() ) {
                            try {
                                String canonPath = f.getCanonicalPath();

                                if( !ignoreExtJars || canonPath.toLowerCase().endsWith(".jar") ) {
                                    if( extClassPath.length() > 0 )
                                        extClassPath += File.pathSeparator;

                                    extClassPath += canonPath;
                                }
                            }
                            catch( IOException ioX ) {
                                // A file whose canonical path cannot be found is left out after
                                // the stack trace is printed.
                                ioX.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        this.bootClassPath = new ClassPath( bootClassPath );
        this.extClassPath = new ClassPath( extClassPath );
        this.userClassPath = new ClassPath( usrClassPath );

        // With ignoreExtJars the order is boot, extension, user, with separators only after
        // non-empty parts; otherwise it is boot, user, extension with separators always inserted.
        if( ignoreExtJars ) {
            String extPathSep = (bootClassPath.length() > 0)? File.pathSeparator: "";
            String userPathSep = (extClassPath.length() > 0)? File.pathSeparator: "";
            this.classPath = new ClassPath( bootClassPath + extPathSep + extClassPath + userPathSep + usrClassPath );
        }
        else {
            this.classPath = new ClassPath( bootClassPath + File.pathSeparator + usrClassPath + File.pathSeparator + extClassPath );
        }
    }

    /**
     * Only the resource creation and dependency checker tasks are output tasks, and only running
     * ones get a selector.
     */
    public void initOutput() throws IOException {
        for( int taskNo = 0; taskNo < tasks.length; taskNo++ ) {
            TaskInfo ti = tasks[ taskNo ];

            if( ti instanceof OutputTaskInfo ) {
                OutputTaskInfo oti = (OutputTaskInfo)ti;

                if( ti.run ) {
                    initOutput( oti );
                }
            }
        }
    }

    /**
     * Builds a selector whose entries are added in the order boot, ext, user, with user using
     * AnyFileFilter and added last.
     */
    private void initOutput( OutputTaskInfo oti ) throws IOException {
        TOFOutputSelector os = new TOFOutputSelector();

        // A boot entry exists only when the boot path is non-empty; its file name is derived from
        // the output file when bootoutputfile is not set.
        if( bootClassPath.toString().length() > 0 ) {
            if( oti.bootOutputFile == null ) {
                oti.bootOutputFile = generateBootOutputName( oti.outputFile, oti.bootSuffix );
            }

            TOFOutput op;

            if( !oti.writeOutput ) {
                op = new TOFNullOutput();
            }
            else {
                op = getTOFOutput( oti, new File( oti.bootOutputFile ) );
            }

            os.addOutput( "boot", new TOFOutputSelector.ClassPathFileFilter( bootClassPath ), op );
        }

        TOFOutput op;

        // With writeoutput off, both the boot and user entries discard output and no ext entry is
        // added.
        if( !oti.writeOutput ) {
            op = new TOFNullOutput();
        }
        else{
            op = getTOFOutput( oti, new File( oti.outputFile ) );
            // Files on the extension path are given a discarding output, so they are written to
            // neither file.
            if ( ignoreExtJars ) {
                os.addOutput( "ext", new TOFOutputSelector.ClassPathFileFilter( extClassPath ), new TOFNullOutput() );
            }
        }

        // oti.output is set only after all entries are added, so a task never finds its own
        // outputs in getTOFOutput.
        os.addOutput( "user", new TOFOutputSelector.AnyFileFilter(), op );

        oti.output = os;
    }

    /**
     * Only keys starting with "command." are copied, untrimmed; the default is put first, so a
     * command.distribution property replaces it.
     */
    private void initCommandProps() {
        Enumeration keys = tofProps.keys();

        propsCommands = new Properties();

/* put default values here */
	propsCommands.put("command.distribution", "ADXCSU0L 3 5 %filename%");

        while( keys.hasMoreElements() ) {
            String s = (String)keys.nextElement();

            if( s.startsWith( "command." ) ) {
                propsCommands.put( s, tofProps.getProperty( s ) );
            }
        }
    }

    /**
     * Reuses an output another output task already made for the same file and throws if the two
     * tasks' modes differ; otherwise makes a zip output for jar mode or a list output for list
     * mode. Tasks are set up in array order, so resource creation always gets fresh outputs and
     * the dependency checker may share them.
     */
    private TOFOutput getTOFOutput( OutputTaskInfo oti, File oFile ) throws IOException {
        TOFOutput op = null;

        for( int taskNo = 0; op == null && taskNo < tasks.length; taskNo++ ) {
            TaskInfo ti = tasks[ taskNo ];

            if( ti instanceof OutputTaskInfo ) {
                OutputTaskInfo ti2 = (OutputTaskInfo)ti;

                if( ti2 != oti && ti2.output != null ) {
                    op = ti2.output.getOutput( oFile );
                    if( op != null ) {
                        if( ti2.outputMode != oti.outputMode )
                            throw new RuntimeException( "outputModes must match if using same file!!!" );

                        break;
                    }
                }
            }
        }

        if( op == null ) {
            if( oti.outputMode == OUTPUT_MODE_JAR ) {
                op = new TOFZipOutput( oFile );
            }
            else {
                op = new TOFListOutput( oFile );
            }
        }

        return op;
    }

// The boot output file name keeps the path and extension of the output file;
// its base name is cut so that, with the suffix appended, it has at most 8 characters.

    private String generateBootOutputName( String output, String bootSuffix ) {
        // All three separators are checked, so paths using either slash work on any platform.
        int plIndex = Math.max( Math.max( output.lastIndexOf(File.separatorChar),
                                          output.lastIndexOf('/')),
                                output.lastIndexOf('\\'));

        // A dot before the last separator is not an extension, so "./out/tof" gets none.
        int pnIndex = output.lastIndexOf('.');

        if( pnIndex == -1 || pnIndex < plIndex ) {
            pnIndex = output.length();
        }

        String path = output.substring( 0, plIndex + 1 );
        String name = output.substring( plIndex + 1, pnIndex );
        String extension;

        // An output ending in a dot loses the dot: "abc." with suffix "BRES" becomes "abcBRES".
        if( pnIndex == (output.length()-1) ) {
            extension = "";
        }
        else {
            extension = output.substring( pnIndex );
        }

        // The base name keeps at most 8 minus the suffix length characters; "C:\tof\TOFRES.JAR"
        // with "BRES" gives "C:\tof\TOFRBRES.JAR".
        if( name.length() <= (8 - bootSuffix.length()) ) {
            name += bootSuffix;
        }
        else {
            name = name.substring( 0, (8 - bootSuffix.length()) ) + bootSuffix;
        }

        return path + name + extension;
    }

    /**
     * Non-static inner classes, so each needs an enclosing TOFEnvironment and reads its
     * properties; only and onlyProperty are set only when run is true.
     */
    public abstract class TaskInfo {
        public boolean debug;
        protected boolean run;
        protected boolean only;
        protected String onlyProperty = "???";
    }

    /**
     * output stays null until initOutput runs, which happens only in file mode and for running
     * tasks.
     */
    public abstract class OutputTaskInfo extends TaskInfo {
        public TOFOutputSelector output;
        public int outputMode;
        protected String outputFile;
        protected String bootOutputFile;
        protected boolean writeOutput;
        protected String bootSuffix;
    }

    /**
     * Runs only when resource.creation.run is "yes"; when it does not, every other field keeps its
     * default.
     */
    public class ResourceCreationTaskInfo extends OutputTaskInfo {
        public String resourceFileList;
        public String runtimeJarFileList = "";
        public boolean exportBootImages;
        public boolean exportBootResources;

        public ResourceCreationTaskInfo( boolean fromFile ) throws IOException {
            run = getYesNoProperty("resource.creation.run");

            if( run ) {
                onlyProperty = "resource.creation.only";
                only = getYesNoProperty( onlyProperty );

                debug = getYesNoProperty("resource.creation.debugon");
                resourceFileList = getProperty("resource.creation.use.resourcefilelist");

                // Existence is checked only in file mode and only for names that are not embedded
                // lists.
                if( fromFile && resourceFileList != null && !isImbeddedFile( resourceFileList ) )
                    checkFileExists( resourceFileList );

                outputFile = getRequiredProperty( "resource.creation.outputfile" );
                bootOutputFile = getProperty("resource.creation.bootoutputfile");
                outputMode = getOutputMode("resource.creation.outputMode");
                writeOutput = getYesNoProperty("resource.creation.writeoutput", true);
                bootSuffix = "BRES";

                // When the key is absent, boot images are exported for every target except 1.1.8;
                // when present, only "yes" enables it.
                if (getProperty("resource.creation.exportBootImages") == null)
                   exportBootImages = !jvmVersion.equals("1.1.8");
                else
                   exportBootImages = getYesNoProperty("resource.creation.exportBootImages");

                exportBootResources = getYesNoProperty("resource.creation.exportBootResources", true);
            }
        }
    }

    /**
     * When running, it needs depchecking.application.classname and depchecking.outputfile, and the
     * missing-classes list defaults to ./TofMsCls.lst.
     */
    public class DependencyCheckerTaskInfo extends OutputTaskInfo {
        public String swingVersion;
        public String jarFileList;
        public String includeFile;
        public String excludeFile;
        public String appName;
        public String jposVersion;
        public boolean tolerateMissingClasses;
        public String missingClassesFile;

        public DependencyCheckerTaskInfo( boolean fromFile ) throws IOException {
            run = getYesNoProperty("depchecking.run");

            if( run ) {
                onlyProperty = "depchecking.only";
                only = getYesNoProperty( onlyProperty );

                // A "yes" here only produces a warning and changes nothing else.
                if( getYesNoProperty("depchecking.use.lastrun") ) {
                    deprecated("depchecking.use.lastrun");
                }

                debug = getYesNoProperty("depchecking.debugon");
                swingVersion = getProperty("depchecking.SWING.version");
                jposVersion = getProperty("depchecking.javapos.version");
                jarFileList = getProperty("depchecking.use.jarfilelist");

                // The include and exclude files below get the same file-mode existence check.
                if( fromFile && jarFileList != null && !isImbeddedFile( jarFileList ) )
                    checkFileExists( jarFileList );

    		/* Included, Excluded file */
                includeFile = getProperty("depchecking.use.includefile");
                if( fromFile && includeFile != null && !isImbeddedFile( includeFile ) )
                    checkFileExists( includeFile );
                excludeFile = getProperty("depchecking.use.excludefile");
                if( fromFile && excludeFile != null && !isImbeddedFile( excludeFile ) )
                    checkFileExists( excludeFile );

                appName = getRequiredProperty( "depchecking.application.classname" );
                outputFile = getRequiredProperty( "depchecking.outputfile" );
                bootOutputFile = getProperty("depchecking.bootoutputfile");
                outputMode = getOutputMode("depchecking.outputMode");
                writeOutput = getYesNoProperty("depchecking.writeoutput", true);
                tolerateMissingClasses = getYesNoProperty("depchecking.tolerateMissingClasses", false);
                missingClassesFile = getProperty("depchecking.missingClassesFile", "./TofMsCls.lst");
                bootSuffix = "BDEP";

            }

        }
    }

    public class FontPreloadTaskInfo extends TaskInfo {
        public String path;
        public String properties;
        public String ramDrive;

        public FontPreloadTaskInfo( boolean fromFile ) {
            // Runs by default, but never for a 1.1.8 target.
            run = getYesNoProperty("fontPreload.run", true) && (!jvmVersion.equals("1.1.8"));
            if( run ) {
                onlyProperty = "fontPreload.only";
                only = getYesNoProperty( onlyProperty );
                debug = getYesNoProperty("fontPreload.debugon");
                path = getProperty("fontPreload.path");
                properties = getProperty("fontPreload.properties");
                ramDrive = getProperty("fontPreload.RAMdrive", "X:");
            // Only the first character counts, upper-cased, and it must be X or Y; "y:\fonts"
            // becomes "Y:", and an empty value becomes "X:".
            if ( ramDrive.length() >= 1 ) {
                    char c = Character.toUpperCase( ramDrive.charAt( 0 ) );

                    if ( c != 'X' && c != 'Y' ) {
                        throw new IllegalArgumentException( "fontPreload.RAMdrive must equal X: or Y:" );
                    }

                    ramDrive = c + ":";
                }
                else {
                    ramDrive = "X:";
                }
            }
        }
    }

    /**
     * Runs by default, so application.classname must be present unless application.run is set to
     * something other than "yes".
     */
    public class StartAppTaskInfo extends TaskInfo {
        public String appName;
        public String appArgs;

        public StartAppTaskInfo( boolean fromFile ) {
            run = getYesNoProperty("application.run", true);
            if( run ) {
                appName = getRequiredProperty("application.classname");
                appArgs = getProperty("application.args");
            }
        }
    }
}
