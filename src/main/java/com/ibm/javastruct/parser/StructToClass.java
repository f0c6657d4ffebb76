/*
 * Reads a list of preprocessed C header files, tokenizes each header and writes one Java source
 * file for each struct and union definition it parses, extending JavaStruct or JavaStructUnion.
 * parse reads the switches and builds the type map in init, then creates one StructToClass per
 * header line; handleKeywords sends typedef, struct and union declarations to typedef() and
 * parseStructure. parseStructure reads each member with Field and builds a StructRepresentation
 * tree, using PointerRepresentation and ArrayRepresentation to produce the text for pointer and
 * array members. writeToFile then names anonymous nested structs and writes the files. The static
 * maps and switch settings last for the whole run, so typedefs from one header apply to later
 * ones, and init must follow handleSwitches because is16bit decides what int maps to.
 */
package com.ibm.javastruct.parser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StreamTokenizer;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

//=====================================================================
public class StructToClass 
{
  /**
   * replaceDivisionChar rewrites every '/' in a header as this character before tokenizing, and
   * getArrayDimensions evaluates it as integer division inside array sizes.
   */
  public static final char DIVISION_CHAR = '@';
  
  //-------------------------------------------------------------------
  // static vars:
  
  private static Hashtable wordDefines;
  /**
   * Keyed by typedef name; parseStructure copies the stored field before adjusting it for a
   * member, so a typedef entry keeps its original pointer level and dimensions for later uses.
   */
  private static Hashtable pointerAndArrayDefinitions; // stores either PointerRepresentations or ArrayRepresentations
  /**
   * Stays null unless -w loads a properties file; resolve2wrapper returns the type unchanged when
   * there is no map or no entry.
   */
  private static Hashtable type2wrapper;               // <String> type -> <String> wrapper  (eg: int->Integer)
  private static boolean   oldJdumpTool   = false;     // set by the -oldjdump switch
  /**
   * parseStructure appends '_' to any member name found here, so a C member called "class" becomes
   * the Java field "class_".
   */
  private static Vector    javaKeywords   = new Vector(); // lists only the ones that amy clash with C
  static 
  {
    javaKeywords.addElement( "interface" );
    javaKeywords.addElement( "class" );
    javaKeywords.addElement( "implements" );
    javaKeywords.addElement( "public" );
    javaKeywords.addElement( "package" );
    javaKeywords.addElement( "import" );
    javaKeywords.addElement( "final" );
  } 

  /**
   * isJavaStructClass checks names against this list; pointer and array element types found here
   * are qualified with packageJavaStruct, and every other type is qualified with packageGenerated.
   */
  private final static String[] javastructClasses = new String[] { "JavaStructByte",
                                                                   "JavaStructUnsignedByte",
                                                                   "JavaStructShort",
                                                                   "JavaStructUnsignedShort",
                                                                   "JavaStructInt",
                                                                   "JavaStructUnsignedInt",
                                                                   "JavaStruct",
                                                                   "JavaStructArray",
                                                                   "JavaStructUnion" 
                                                                 };
  private final static String packageJavaStruct = "com.ibm.javastruct";

  //-------------------------------------------------------------------
  // user-set vars:

  private static String  version       = "classes"; // The directory in which classes are put (each subdir is a package)
  /**
   * Set by -pkg; besides the package line of each generated file, it qualifies pointer and array
   * element types and any placeholder written directly after a double quote.
   */
  private static String  packageGenerated = "";      // the package to which all generated classes should go
  /**
   * Cleared by -i32; init maps int to short when set and to long otherwise, and bitfield packing
   * uses 16-bit words when set and 32-bit words otherwise.
   */
  private static boolean is16bit       = true;      // 16bit platform
  private static boolean showStackTrace = false;    // show stack trace when exception caught
  private static boolean verbose        = false;     // show tracing

  /**
   * Opened by parse and closed in its finally block, whether parsing ends normally or with an
   * error.
   */
  private static BufferedReader headerListReader; // reads in list of header to parse
  /**
   * Per-instance state: parse creates a new StructToClass for each header, so reader, stream and
   * filename always describe the header currently being parsed.
   */
  private FileReader reader;                    // reads in headerfile
  private StructToClassStreamTokenizer stream;  // tokenizes headerfile
  private String filename;                      // current filename being read

  /**
   * padding and leftJustify cut their results from this string, so a requested width may not
   * exceed its length.
   */
  public static final String spaces = "                                                                                                                                 ";
  //-------------------------------------------------------------------
  private static class StructRepresentation
  {
    /**
     * Null while a definition is anonymous; setName (from typedef) or setNameIfNeeded (before
     * writing) fills it in.
     */
    String name;
    /**
     * Holds the field declarations, while constructorCode holds the matching initializations; both
     * may contain %...% placeholders for anonymous nested structs until written.
     */
    StringBuffer source;
    StringBuffer constructorCode;
    /**
     * The order of names here is the index order of the generated fieldList array.
     */
    Vector fieldNames = new Vector(); // vector of Strings
    /**
     * Nested definitions; writeToFile_private writes each of them to its own file before writing
     * this one.
     */
    Vector children;       // vector of StructRepresentations
    StructRepresentation parent;
    /**
     * The top-level definition creates this map and each child reuses its parent's, so a
     * placeholder created at any depth can be resolved while any class in the tree is written.
     */
    Hashtable toString2structRep;
    /**
     * Counters on a parent used to number its anonymous children: the first anonymous struct child
     * becomes <parent>_struct0, the next _struct1, and unions are counted separately as _union0,
     * _union1.
     */
    int structCount=0,unionCount=0; // count of structs in this
    boolean isUnion;
    /**
     * False for plain type references; such objects have no buffers or children, and writeToFile
     * returns without writing for them.
     */
    boolean isDefinition;
    
    //-----------------------------------------------------------------
    /** Constructor for use with basic data types that are not declared as struct or union.
     */
    public StructRepresentation( String name )
    {
      // A reference only: source, constructorCode and children stay null.
      isDefinition = false;
      this.name = name;
    }
    
    //-----------------------------------------------------------------
    /** Allows a StructRepresentation to be defined.
     * <p>Creates a new StructRepresentation, adds it to the parent's children and sets
     *    fields according to parameters.
     * @param parent If 'this' is a top level structure declaration then parent==null.
     * @param name if name==null or name.length()==0, then no name defined for this struct
     */
    public StructRepresentation( StructRepresentation parent,
                                 String name,
                                 boolean isUnion )
    {
      isDefinition    = true;
      source          = new StringBuffer();
      constructorCode = new StringBuffer();
      children        = new Vector();

      // parseStructure passes "" when a struct has no tag, and this turns it into null, so every
      // anonymity test is a single null check.
      if ( name==null || name.length()==0 )
        this.name = null;
      else
        this.name = name;

      // A top-level definition owns a new placeholder map; a nested one shares its parent's map
      // and registers itself as a child so that naming and writing reach it.
      if ( parent==null )
        toString2structRep = new Hashtable();
      else
      {
        this.parent = parent;
        this.toString2structRep = parent.toString2structRep;
        parent.children.addElement( this );
      }

      this.isUnion = isUnion;
    }
      
    /**
     * Gives an anonymous definition the name of its typedef; a definition that already has a name
     * throws instead of being renamed.
     */
    public void setName( String newName ) throws Exception
    {
      if ( this.name==null )
        this.name = newName;
      else
        throw new Exception( "Cannot redefine "+this.name+" to be "+newName+" (Parser Error)" );
    }
    
    //-----------------------------------------------------------------
    /** Gets the Java data type to use for this struct.
     * <p>Unnamed structs get a placeholder that is replaced by the struct name when written.
     */
    public String getDataType()
    {
      String dataType;
      if ( name!=null )
        dataType = name;
      else
      {
        // The placeholder is the default Object.toString() value (class name, '@', hash code)
        // between percent signs; it is registered in the shared map so
        // replaceToStringWithStructName can swap in the real name once setNameIfNeeded has run.
        dataType = "%"+super.toString()+"%";
        toString2structRep.put( dataType, this );
      }
      return dataType;
    }
    
    //-----------------------------------------------------------------
    /** Call this when entire tempate defined. Names any unnamed structs and calls
     * writeToFile_private(), where the real work is done.
     */ 
    public void writeToFile() throws Exception
    {
      // Type references have nothing to write.
      if ( !isDefinition )
        return;

      // Only the top level must be named; anonymous children derive their names from it.
      if ( name==null )
        throw new Exception( "writeToFile() cannot be called if no name is defined for struct." );

      // Naming must happen first: child names are built from the parent's name, and placeholders
      // in the buffers resolve to these names while writing.
      setNameIfNeeded();
      writeToFile_private();
    }
    
    //-----------------------------------------------------------------
    /** Do the real work of writing struct to file.
     */
    private void writeToFile_private() throws Exception
    {
      // Children are written before the parent, depth first, each to its own file.
      int i;
      StringBuffer buffer;

      // write all the children:
      for ( i=0; i<children.size(); i++ )
        ( (StructRepresentation) children.elementAt( i ) ).writeToFile_private();

      // Every definition, nested or not, becomes its own top-level public class in a file named
      // after it.
      PrintWriter writer = createHeaderAndGetPrintWriter(name);
      String tabs="";

      writer.println();
      writer.println( "import java.lang.reflect.*;" );
      // A union gets the base class JavaStructUnion by appending "Union" to "JavaStruct".
      writer.print( "public class "+name+" extends JavaStruct" );
      if ( isUnion )
        writer.print( "Union" );
      writer.println();
      // tabs grows by two spaces at each opening brace of the generated class and shrinks again
      // before each closing brace.
      writer.println( tabs+"{" );
      tabs += "  ";
  
      // write fields:
      writer.println( tabs+"private static Field[] fieldList = null;\n" );
  
      writer.println();
  
      // write source:
      indent( tabs, source );
      replaceToStringWithStructName( source );
      writer.println( source );
      writer.println();
  
      // write constructor:
      writer.println( tabs+"public "+name+"() throws Exception" );
      writer.println( tabs+"{" );
      tabs += "  ";
      writer.println( tabs+"super();" );
      writer.println();
      // Each generated constructor declares this local once, and every array initializer from
      // ArrayRepresentation assigns it again before use.
      writer.println( tabs+"int[] dimension;" ); // for arrays
      writer.println();
      indent( tabs, constructorCode );
      replaceToStringWithStructName( constructorCode );
      writer.println( constructorCode );

      // creating the fieldList if needed:
      writer.println();      
      // Builds code that resolves the public fields by reflection only when the static fieldList
      // is still null, which is the first construction of that class; with fields x and y it emits
      // fieldList[0] = clazz.getField("x") and fieldList[1] = clazz.getField("y").
      buffer = new StringBuffer();
      buffer.append( "fieldList = new Field["+fieldNames.size()+"];\n" );
      buffer.append( "Class clazz = this.getClass();\n" );
      for ( i=0; i<fieldNames.size(); i++ )
        buffer.append( "fieldList["+i+"] = clazz.getField(\""+fieldNames.get( i )+"\");\n" );
      // The inner lines are indented two spaces before the if block is wrapped around them, and
      // the whole block is then indented to constructor level.
      indent( "  ", buffer );
      buffer.insert( 0, "if (null == fieldList) {\n" );
      buffer.append( "}" );
      indent( tabs, buffer );
      writer.println( buffer );
      
      // store the fieldList:
      writer.println( tabs+"this.createFields(fieldList);" );
      // Removes one indent level per closing brace, matching the two increases above.
      tabs = tabs.substring( 0, tabs.length()-2 );
      
      writer.println( tabs+"}" );
      
      tabs = tabs.substring( 0, tabs.length()-2 );
      writer.println( tabs+"}" );
  
      writer.close();
    }

    //-----------------------------------------------------------------
    /** Assigns each struct & union a name - if it allready didn't have one.
     * The name becomes <parent.name>_struct<n> ... so on. Also handles children.
     */     
    private void setNameIfNeeded() 
    {
      int i;
      
      if ( name==null )
      {
        if ( isUnion )
          name = parent.name + "_union" + parent.unionCount++;
        else
          name = parent.name + "_struct" + parent.structCount++;
      }
      
      for ( i=0; i<children.size(); i++ )
        ( (StructRepresentation) children.elementAt( i ) ).setNameIfNeeded();                     
    }
    
    //-----------------------------------------------------------------
    /** Creates file needed - include creation of all necessary dirs.
     * <p>Then writes header.
     * @return PrintWriter for file.
     */
    private PrintWriter createHeaderAndGetPrintWriter( String structName ) throws Exception
    {
      // create file:
      File dir = new File( StructToClass.version + '/' + packageGenerated.replace( '.', '/' ) + '/' );
      // The target is the version directory plus the package path with dots as slashes, for
      // example -v out -pkg a.b gives out/a/b/.
      if ( !dir.exists() )
        dir.mkdirs();
      // FileWriter replaces any existing file of the same name.
      PrintWriter writer = new PrintWriter( new FileWriter( new File( dir, structName+".java" ) ) );
      
      // write header:
      writer.println( "/*************************************************************************" );
      writer.println( " *                                                                       *" );
      writer.println( " * THIS CLASS WAS GENERATED BY com.ibm.javastruct.parser.StructToClass   *" );
      writer.println( " *                                                                       *" );
      // The date is padded to 61 characters so the closing '*' of the box lines up.
      writer.println( " * Created: "+leftJustify( (new Date()).toString(), 61 )+"*" );
      writer.println( " *                                                                       *" );
      writer.println( " * Product Classification:                                               *" );
      writer.println( " *    Example Confidential                                               *" );
      writer.println( " *    OCO Source Materials                                               *" );
      writer.println( " *    5639-F53                                                           *" );
      writer.println( " *    (C) Copyright Example Ltd. 2000                                    *" );
      writer.println( " *                                                                       *" );
      writer.println( " *    The source code for this program is not published or otherwise     *" );
      writer.println( " *    divested of its trade secrets, irrespective of what has been       *" );
      writer.println( " *    deposited with the U.S. Copyright Office.                          *" );
      writer.println( " *                                                                       *" );
      writer.println( " *************************************************************************/" );
      // An empty package leaves the class in the default package, and the JavaStruct import is
      // left out when the output package is com.ibm.javastruct itself.
      writer.println();
      
      // write the package declaration:
      if ( packageGenerated.length()>0 )
        writer.println( "package "+packageGenerated+";" );

      // import all JavaStruct classes if not in package JavaStruct:
      if ( !packageJavaStruct.equals( packageGenerated ) )
        writer.println( "import com.ibm.javastruct.*;" );
      
      writer.println();

      
      return writer;  
    }

    //-----------------------------------------------------------------
    /** Indents all of the StringBuffer's Strings.
     * <p>Indents String indent. Also indents any String following a '\n', unless
     * the String is the last String in buffer.
     * Operates on its StringBuffer directly.
     */
    private void indent( String indent, StringBuffer buffer )
    {
      int i;
  
      // The first line has no preceding '\n', so it is indented here and the scan starts after
      // that indent.
      buffer.insert( 0, indent );
      // Stopping at i+1<length means a '\n' at the very end gets no indent after it, so "a\nb\n"
      // with "  " becomes "  a\n  b\n".
      for ( i=indent.length(); i+1<buffer.length(); i++ )
        if ( buffer.charAt( i )=='\n' )
        {
          buffer.insert( i+1, indent );
          // Skips over the inserted indent so its characters are not scanned again.
          i += indent.length();
        }
    }

    //-----------------------------------------------------------------
    /** Replaces all strings in buffer that match string in toString2structRep.
     * Operates buffer directly.
     */ 
    private void replaceToStringWithStructName( StringBuffer buffer )
    {
      int firstPercent;
      int nextPercent;
      String replaceWith;
      String searchString;
      
      firstPercent = -1;
      // Placeholders come in pairs of '%': firstPercent is the opening one, and the matching
      // closing one is searched for next.
      while ( ( firstPercent = indexOf( buffer, firstPercent+1, '%' ) )>=0 )
      {
        // get the name with which to replace the placeholder
        nextPercent = indexOf( buffer, firstPercent+1, '%' );
        searchString = buffer.substring( firstPercent, nextPercent+1 );
        // The looked-up definition was named by setNameIfNeeded before writing began, so its name
        // is set.
        replaceWith = ( (StructRepresentation) toString2structRep.get( searchString ) ).name;

        // use fully qualified classname for references (in constructor) in other packages
        if (firstPercent > 0 && 
            buffer.charAt(firstPercent - 1) == '\"')
        {
          // A placeholder directly after a double quote is replaced by packageGenerated, a dot and
          // the struct name.
          replaceWith = StructToClass.packageGenerated + "." + replaceWith;
        }

        // After the replacement the search resumes beyond the inserted name, so the name itself is
        // never rescanned.
        buffer.replace( firstPercent, nextPercent+1, replaceWith );
        
        // get ready for next search - start from after the inserted name:
        firstPercent = firstPercent + replaceWith.length();
      }
    }
  } // class StructRepresentation
  
  //-------------------------------------------------------------------
  private static class PointerRepresentation implements Serializable
  { 
    public Field field;
    public String constructorCode; // constructor code for this field

    public PointerRepresentation( Field field )
    {
      this.field=field;
    }
    
    //-----------------------------------------------------------------
    /** Returns the field declaration and sets constructorCode.
     * @param fieldName is used a the name of the pointer field.
     */
    public String toString( String fieldName )
    {
      String dataType = field.datatype;
      String dataTypeWithPackage;
      String wrappedDataType;
      String source;

      // add package to ensure reference in correct package
      if (isJavaStructClass(dataType))
        dataTypeWithPackage = packageJavaStruct + "." + dataType;
      else
        dataTypeWithPackage = packageGenerated + "." + dataType;

      // The element type passed to JavaStructPointer is qualified first, for example JavaStructInt
      // becomes com.ibm.javastruct.JavaStructInt, and the wrapper file is then looked up with that
      // qualified name.
      wrappedDataType = resolve2wrapper( dataTypeWithPackage );
      // The declared Java type is always JavaStructPointer; the real element type appears only in
      // the constructor string.
      source = "public JavaStructPointer"+padding( 20 )+fieldName+";\n";

      // constructorCode is set as a side effect, so callers must call toString before reading it;
      // the name is padded toward column 30, and Math.max keeps the padding from going negative
      // for names longer than 30.
      constructorCode = 
      fieldName+padding( Math.max( 30-fieldName.length(), 0 ) )+" = new JavaStructPointer( "+
      "\""+wrappedDataType+"\" , "+field.nearObject+" , "+field.nearPointer+" , "+field.pointerLevel+" );\n";
    
      return source;
    }
    
  } // class PointerRepresentation
  
  //-------------------------------------------------------------------
  private static class ArrayRepresentation implements Serializable
  { 
    public Field field;
    public String constructorCode; // constructor code for this field

    public ArrayRepresentation( Field field )
    {
      this.field = field;
    }
    
    //-----------------------------------------------------------------
    /** Returns the field declaration and sets constructorCode.
     * @param fieldName is used a the name of the array field.
     */
    public String toString( String fieldName )
    {
      String dataType = field.datatype;
      String dataTypeWithPackage;
      String wrappedDataType;
      String declaration;
      
      // The declared Java type is always JavaStructArray, whatever the element type is.
      declaration = "public JavaStructArray"+padding( 22 )+fieldName+";\n";

      // add package to ensure reference in correct package
      if (isJavaStructClass(dataType))
        dataTypeWithPackage = packageJavaStruct + "." + dataType;
      else
        dataTypeWithPackage = packageGenerated + "." + dataType;

      wrappedDataType = resolve2wrapper( dataTypeWithPackage );

      // Dimensions {3, 4} produce "dimension = new int[ 2 ];", "dimension[ 0 ] = 3;" and
      // "dimension[ 1 ] = 4;" before the array is constructed.
      constructorCode = 
      "\n"+
      "dimension = new int[ "+field.dimension.length+" ];\n";
      for ( int i=0; i<field.dimension.length; i++ )
        constructorCode += 
        "dimension[ "+( i )+" ] = "+( field.dimension[i] )+";\n";
      // Arrays of pointers also pass the near flags and pointer level; plain arrays pass only the
      // element type and the dimensions.
      if ( field.isPointer )
        constructorCode+=
        fieldName+padding( Math.max( 30-fieldName.length(), 0 ) )+
        " = new JavaStructArray( "+"\""+wrappedDataType+"\" , dimension , "+field.nearObject+" , "+field.nearPointer+" , "+field.pointerLevel+" );\n"+
        "\n";
      else
        constructorCode+=
        fieldName+padding( Math.max( 30-fieldName.length(), 0 ) )+
        " = new JavaStructArray( "+"\""+wrappedDataType+"\" , dimension );\n"+
        "\n";

      return declaration;
    }
    
    //-----------------------------------------------------------------
    /** Returns something like "[ 5 ]"
     */
    protected String bracketsWithSize()
    {
      // Dimensions {5, 2} give "[ 5 ][ 2 ]".
      StringBuffer buffer = new StringBuffer();

      for ( int i=0; i<field.dimension.length; i++ )
      {
        buffer.append( "[ "+( field.dimension[i] )+" ]" );
      }

      return new String( buffer );
    }
      
    //-----------------------------------------------------------------
    /** Returns something like "[]". Not actually used.
     */
    protected String bracketsWithoutSize()
    {
      StringBuffer buffer = new StringBuffer();

      for ( int i=0; i<field.dimension.length; i++ )
      {
        buffer.append( "[]" );
      }

      return new String( buffer );      
    }
    
  } // class ArrayRepresentation

  //-------------------------------------------------------------------
  private static class Field implements Serializable
  {
    public String datatype;
    public String fieldname;
    public boolean isPointer = false;
    public boolean nearObject = false;  // used when isPointer is true
    public boolean nearPointer = false; // used when isPointer is true    
    /**
     * Counts '*' tokens read before, inside and after any parentheses of the declarator, so "char
     * **p" gives 2.
     */
    public int     pointerLevel = 0;
    public boolean isArray = false;
    /**
     * One entry per bracket pair, outermost first.
     */
    public int[]   dimension = null; // used when isArray is true
    public boolean isStruct  = false; // is this typedef a struct/union?
    /**
     * Transient because the tokenizer is needed only while parsing and is not part of a stored
     * field.
     */
    private transient StructToClassStreamTokenizer stream;
    private StructRepresentation structRepContext; // struct in which field is declared?
    private StructRepresentation structRep; // original struct/union structure

    //-----------------------------------------------------------------
    public Field( String datatype, int dimension ) throws Exception
    {
      // Builds a one-dimensional array field without reading the stream; bitfields use it for
      // their word array, and copyField and parseStructure use it and then replace the dimensions.
      this.datatype = resolveStringInWordDefines( datatype );
      this.isArray   = true;
      this.dimension = new int[1];
      this.dimension[0] = dimension;
    }
    
    //-----------------------------------------------------------------
    /** Parses the first field of a declaration from the parser's stream.
     * @param structRepContext struct in which the field is declared
     */
    public Field( StructToClass parser, 
                  StructRepresentation structRepContext ) throws Exception
    {
      // The stream must be on the first word of the declaration, which is the type or a
      // near/far/signedness/struct keyword.
      this.structRepContext = structRepContext;
      Field_helper( parser, null );
    }
    
    //-----------------------------------------------------------------
    /** Parses a further field of a declaration, taking the data type from field.
     */
    public Field( StructToClass parser, 
                  StructRepresentation structRepContext, 
                  Field field ) throws Exception
    {
      // For the declarator after a ',': the type, isStruct and nearObject come from the previous
      // field, while pointer level, array dimensions and name are parsed again.
      this.structRepContext = structRepContext;
      Field_helper( parser, field );
    }
    
    //-----------------------------------------------------------------
    /** Sets all the fields for this Field object.
     * Called internally by the two public constructors.
     */ 
    private void Field_helper( StructToClass parser, Field field ) throws Exception
    {
      // The field keeps the parser's tokenizer and advances it as it parses.
      stream = parser.stream;
      
      if ( field==null )
      {
        // we're one the first field, so check for some of the tricky other keywords:
        
        this.datatype = stream.sval;
        // Resolving first turns spellings such as "__far" or "FAR" into "_far", which the tests
        // below expect.
        this.datatype = resolveStringInWordDefines( this.datatype );
        // A near or far keyword before the type marks the pointed-to object as near or far; the
        // type itself follows it.
        if ( this.datatype.equals( "_near" ) )
        {
          this.isPointer = true;
          this.nearObject = true;
          stream.nextToken();
          this.datatype = resolveStringInWordDefines( stream.sval );
        } else
        if ( this.datatype.equals( "_far" ) )
        {
          this.isPointer = true;
          this.nearObject = false;
          stream.nextToken();
          this.datatype = resolveStringInWordDefines( stream.sval );
        }

        // "unsigned" or "signed" combines with a following char, short, int or long, for example
        // "unsigned int" resolves to JavaStructUnsignedShort on 16-bit; on its own, either word
        // means a 32-bit int type regardless of is16bit.
        if ( this.datatype.equals( "unsigned" ) ||
             this.datatype.equals( "signed" ) )
        {
          stream.nextToken();
          String subtype = stream.sval;
          // A null sval means the next token is not a word (such as '*'), so the plain int type is
          // used and the token is pushed back for the declarator.
          if ( subtype==null )
          {
            if ( this.datatype.equals( "unsigned" ) )
              this.datatype = "JavaStructUnsignedInt";
            else
              this.datatype = "JavaStructInt";
            stream.pushBack();
          } else
          if ( subtype.equals( "char" ) ||
               subtype.equals( "short" ) ||
               subtype.equals( "int" ) ||
               subtype.equals( "long" ) )
          {
            // Signed forms drop the keyword, so "signed char" resolves like "char" to
            // JavaStructByte.
            this.datatype = 
            ( this.datatype.equals( "unsigned" ) )
            ? this.datatype+" "+subtype
            : subtype;
            this.datatype = resolveStringInWordDefines( this.datatype );
          } else
          {
            if ( this.datatype.equals( "unsigned" ) )
              this.datatype = "JavaStructUnsignedInt";
            else
              this.datatype = "JavaStructInt";
            stream.pushBack();
          }
        } else
        if ( this.datatype.equals( "enum" ) ) // at this point, we've just got another int variable
        {
          // The enum body is skipped and the member is typed as int.
          consumeBlock( stream );
          this.datatype = resolveStringInWordDefines( "int" );
        } else
        if ( this.datatype.equals( "struct" ) )
        {
          // parseStructure either defines a nested struct as a child of the enclosing one or
          // returns a reference; the data type becomes the name or a placeholder.
          this.isStruct = true;
          stream.nextToken();
          structRep = parser.parseStructure( structRepContext, false );
          this.datatype = structRep.getDataType();
        } else
        if ( this.datatype.equals( "union" ) )
        {
          this.isStruct = true;
          stream.nextToken();
          structRep = parser.parseStructure( structRepContext, true );
          this.datatype = structRep.getDataType();
        }
        // Moves to the first token after the type, usually '*', '(' or the member name.
        stream.nextToken();
        this.datatype = resolveStringInWordDefines( this.datatype );

      } else
      {
        this.datatype   = field.datatype;
        isStruct        = field.isStruct;          
        this.nearObject = field.nearObject;
      }

      // Pointer stars may come before an opening parenthesis, inside it and after a near/far word;
      // the level sums all of them.
      this.pointerLevel += getPointerLevel( stream );

      // Skips the parentheses of declarators such as "(*fp)".
      consume( stream, '(' );

      this.pointerLevel += getPointerLevel( stream );
      
      // This word may be a near/far keyword for the pointer itself rather than the name; in that
      // case the real name is read again below.
      this.fieldname = resolveStringInWordDefines( stream.sval );
      if ( this.fieldname.equals( "_near" ) )
      {
        this.isPointer = true;
        this.nearPointer = true;
        stream.nextToken();
      } else
      if ( this.fieldname.equals( "_far" ) )
      {
        this.isPointer = true;
        this.nearPointer = false;
        stream.nextToken();
      }

      this.pointerLevel += getPointerLevel( stream );
      
      // Reads the name after any near/far word and stars, then moves past it and any closing
      // parentheses.
      this.fieldname = resolveStringInWordDefines( stream.sval );
      stream.nextToken();
      consume( stream, ')' );
      
      // getArrayDimensions leaves the stream on the token after the last ']'.
      if ( stream.ttype == '[' ) 
      { 
        this.isArray = true;
        this.dimension = parser.getArrayDimensions();
        stream.pushBack();
        stream.nextToken();
      }

      // A '(' after the name starts the parameter list of a function pointer; the list is skipped
      // by counting parentheses until the matching ')', and the member becomes a level-1 pointer
      // to JavaStructInt.
      if ( stream.ttype == '(' ) // method / function pointer: treated as an int pointer
      {
        if ( verbose ) System.out.println( "[METHOD] at "+stream.lineno() );
        int openParen = 1;
        this.isPointer = true;
        this.pointerLevel = 1;
        this.datatype = "JavaStructInt";
        do
        {
          stream.nextToken();
          if ( stream.ttype == '(' )
          {
            openParen++;
            if ( verbose ) System.out.println( "  found (, openParen= "+openParen );
          } else
          if ( stream.ttype == ')' )
          {
            openParen--;
            if ( verbose ) System.out.println( "  found ), openParen= "+openParen );
          } else
          {
            if ( verbose ) System.out.println( "  ttype= "+(char)stream.ttype+" sval= "+stream.sval );            
          }
        } while ( openParen>0 );
        stream.nextToken();
      }

      // Any star makes the field a pointer even when no near or far keyword was given.
      if ( this.pointerLevel>0 )
        this.isPointer = true;

      
      if ( verbose ) System.out.println( "datatype: "+datatype+" fieldname: "+fieldname );
    } // Field_helper()

    //-----------------------------------------------------------------
    /** Counts the number of '*'s in a row.
     * <p>Consumes the '*'s; returns 0 if the stream is not on a '*'.
     */
    private static int getPointerLevel( StreamTokenizer stream ) throws Exception
    {
      // For "* * name" this returns 2 and leaves the stream on the name.
      int pointerLevel = 0;

      while ( stream.ttype == '*' )
      {
        pointerLevel++;
        stream.nextToken();
      }
      return pointerLevel;
    }
  } // class Field

  //-------------------------------------------------------------------
  /** At the point this function is called, stream is in the place where "[" would be,
   * it rips out all the dimensions and will have left the stram in the place where ';' or ',' would be.
   */
  private int[] getArrayDimensions() throws Exception
  {
    // Dimensions are collected here, with room for ten, then copied into an array of the exact
    // length.
    int dimensionLevel = 0;
    int[] dim = new int[10];
    int number;
    char op;
    boolean opPending;
    boolean haveOperand;
    boolean first;

    // Each size is evaluated left to right with no operator precedence: "[2+3*4]" gives (2+3)*4 =
    // 20.
    op          = ' ';
    opPending   = false;
    haveOperand = false;
    number      = 0;

    // ignore parens:
    stream.whitespaceChars( '(', ')' ); // ensure that whatever is in width calculation is matched

    // Dimensions are read until ';', ',' or a word, and the stream is left on that token.
    while ( stream.ttype != ';' )
    {
      if ( stream.ttype == StreamTokenizer.TT_WORD || stream.ttype == ',' )
        break;

      // the first token of a dimension sets its value
      first = true;

      while ( stream.ttype != ']' )
      {
        // move over past ']' to get this dimension
        stream.nextToken();

        // A word inside the brackets, such as an unexpanded macro name, is rejected.
        if ( stream.ttype == StreamTokenizer.TT_WORD )
          throw new Exception( "Expecting numeric value for array dimension" );

        if ( stream.ttype == StreamTokenizer.TT_NUMBER )
        {
          // A number that follows a pending operator is the right operand and is applied below.
          if ( opPending )
            haveOperand = true;

          // get the number:

          // allow a number in hex (0xFEED):
          if ( stream.nval==0 )
          {
            // The tokenizer splits "0x20" into the number 0 and the word "x20", so the word after
            // a 0 is parsed as hex, giving 32; any other token after a 0 is pushed back.
            stream.nextToken();
            if ( stream.ttype == StreamTokenizer.TT_WORD && stream.sval.toLowerCase().charAt(0)=='x' )
              number = Integer.parseInt( stream.sval.substring( 1, stream.sval.length() ), 16 );
            else
            {
              number = 0;
              stream.pushBack();
            }
          } else
            number = (int)stream.nval;
        } else
        if ( stream.ttype == '+' ||
             stream.ttype == '-' ||
             stream.ttype == '*' ||
             stream.ttype == '@' ) // '/'
        {
          // '@' is the rewritten '/', so "[10/3]" is read as 10@3 and gives 3 by integer division.
          op = (char)stream.ttype;
          opPending = true;
        } else
        if ( stream.ttype != ']' )
          throw new Exception( "Error in StructToClass$Field.getArrayInfo(), found "+
                               ((char)stream.ttype)+":"+stream.ttype );

        // The first token of a dimension sets its starting value; later numbers only change it
        // through an operator.
        if ( first )
        {
          dim[ dimensionLevel ] = number;
          first = false;
        }

        // do calculation if needed:
        if ( haveOperand )
        {
          haveOperand = false;
          opPending   = false;
          if ( op == '+' )
          {
            dim[ dimensionLevel ] += number;
          } else
          if ( op == '-' )
          {
            dim[ dimensionLevel ] -= number;
          } else
          if ( op == '*' )
          {
            dim[ dimensionLevel ] *= number;
          } else
          if ( op == '@' ) // '/'
          {
            dim[ dimensionLevel ] /= number;
          }
        }
      } // while


      if ( stream.ttype != ']' )
        throw new Exception( "Error in StructToClass$Field.getArrayInfo(), expecting ] in array " );

      // now stream has ']'

      dimensionLevel++;

      // Moves past ']' onto the next '[' or the terminator.
      stream.nextToken();

    } // while

    // copy to allocated array:
    number = dimensionLevel;
    // Copies only the dimensions that were filled, so "[3][4]" returns a two-element array.
    int[] tmp = new int[ number ];
    for ( dimensionLevel = 0; dimensionLevel<number; dimensionLevel++ )
      tmp[ dimensionLevel ] = dim[ dimensionLevel ];

    // put back parens:
    stream.ordinaryChar( '(' );
    stream.ordinaryChar( ')' );

    return tmp;
  }

  //-------------------------------------------------------------------
  private StructToClass( String filename ) throws Exception
  {
    File file = new File( filename );
    this.filename = filename;
    // The tokenizer reads the temporary copy in which every '/' has been rewritten, not the header
    // itself.
    reader = new FileReader( replaceDivisionChar( filename ) );
    stream = 
    new StructToClassStreamTokenizer( new BufferedReader( reader ) );
    // '_' and '#' become word characters, so names such as "_far" and directives such as "#define"
    // are read as single words; '$' is treated as whitespace.
    stream.wordChars( '_','_' );
    stream.wordChars( '#','#' );
    stream.whitespaceChars('$','$');
  }

  //-------------------------------------------------------------------
  private void defineStruct() throws Exception
  {
    // The stream is already past "struct"; a null parent makes this a top-level definition, and
    // writeToFile throws if it has no tag but does nothing for a plain reference.
    StructRepresentation structRep = parseStructure( null, false );
    structRep.writeToFile();
  }

  //-------------------------------------------------------------------
  private void defineUnion() throws Exception
  {
    // Same as defineStruct but parses and writes a union.
    StructRepresentation structRep = parseStructure( null, true );
    structRep.writeToFile();    
  }

  //-------------------------------------------------------------------
  private void handleKeywords() throws Exception
  {
    // Top-level loop over the header: only words start a declaration, and any other token between
    // declarations is passed over.
    while ( stream.nextToken() != StreamTokenizer.TT_EOF )
    {
      // filter out key words:
      if ( stream.ttype == StreamTokenizer.TT_WORD )
      {
        // The word is resolved through wordDefines before the keyword tests.
        String word = resolveStringInWordDefines( stream.sval );

        if ( word.equals( "typedef" ) )
        {
          if ( verbose ) System.out.println( "====>>>> typedef at "+stream.lineno() );
          typedef();
          if ( verbose ) System.out.println( "<<<<==== at "+stream.lineno() );
        } else
        if ( word.equals( "struct" ) )
        {
          // Moves past "struct" because parseStructure expects to start on the tag or '{'.
          stream.nextToken();
          defineStruct();
        } else
        if ( word.equals( "union" ) )
        {
          stream.nextToken();
          defineUnion();
        } else
        if ( stream.ttype == StreamTokenizer.TT_WORD && stream.sval.charAt(0)=='#' )
        {
          // skip preprocessor info

          stream.eolIsSignificant( true );
          // Preprocessor lines are skipped up to the end of the line; line ends are significant
          // only during this skip and are turned off again afterwards.
          if ( verbose ) System.out.println( "[[["+stream.sval+"]]] at "+stream.lineno() );
          while ( stream.ttype !=StreamTokenizer.TT_EOL && 
                  stream.ttype != StreamTokenizer.TT_EOF)
          {
            if ( verbose ) System.out.println( "  skipping "+(char)stream.ttype+" sval= "+stream.sval );
            stream.nextToken();
          }
          stream.eolIsSignificant( false );
          if ( verbose ) System.out.println( "[[[END OF PREPROCESSOR]]]" );
        } else
        {
          // Any other declaration, such as a variable or prototype, is skipped up to its ';'.
          if ( verbose ) System.out.println( "{{{ignoring at "+stream.lineno() );
          while ( stream.ttype != ';' && stream.ttype != StreamTokenizer.TT_EOF )
          {
            if ( verbose ) System.out.println( "  skipping "+(char)stream.ttype+" sval= "+stream.sval );
            stream.nextToken();
          }
        }
      }

    }
    // The reader is closed only after end of file is reached; an exception skips this close.
    reader.close();
  }

  //-------------------------------------------------------------------
  /** Handles command line options and removes then from args.
   * <p>-d       : Show debug info
   * <p>-v dir   : Destination directory for all the classes (defaults to "classes")
   * <p>-i32     : Specifies this is a 32 bit architecture
   */
  private static String[] handleSwitches( String[] args ) throws Exception
  {
    String sw;
    int i;
    Vector files = new Vector();
    String[] newArgs;

    // With no arguments, showUsage prints the usage text and exits.
    if ( args.length<1 )
    {
      showUsage();
    }

    for ( i=0; i<args.length; i++ )
    {
      sw = args[ i ];
      // Only the switch text is lowercased, so "-I32" works while file names keep their case.
      sw = sw.toLowerCase();

      // Any argument beginning with '-' is a switch; all others are collected as files.
      if ( sw.charAt(0)=='-' )
      {
        sw = sw.substring( 1, sw.length() );
        if ( sw.equals( "v" ) )
        {
          if ( i+1>=args.length )
            throw new Exception( "Must provide argument for switch 'v'" );
          // -v, -pkg and -w each use the argument after them, which the loop then skips.
          version = args[ ++i ];
        } else
        if ( sw.equals( "?" ) )
        {
          showUsage();
        } else
        if ( sw.equals( "i32" ) )
        {
          is16bit = false;
        } else
        if ( sw.equals( "st" ) )
        {
          showStackTrace = true;
        } else
        if ( sw.equals( "d" ) )
        {
          verbose = true;
        } else
        if ( sw.equals( "pkg" ) )
        {
          packageGenerated = args[++i];
        } else
        if ( sw.equals( "w" ) )
        {
          // The wrapper file is loaded at once, while the switches are still being read.
          readWrappers( args[++i] );
        } else
        if ( sw.equals( "oldjdump" ) )
        {
          oldJdumpTool = true;
        } else
        {
          throw new Exception( "Unknown switch '"+sw+"'" );
        }
      } else
      {
        files.addElement( args[i] );
      }
    }
    // Returns the non-switch arguments in their original order.
    newArgs = new String[ files.size() ];
    files.copyInto( newArgs );
    return newArgs;
  }

  //-------------------------------------------------------------------
  private static void init()
  {
    // Rebuilt on each parse call, discarding typedefs from earlier runs. Lookups follow chains, so
    // on 16-bit "int" maps to "short" and then to JavaStructShort, and with -i32 it maps to "long"
    // and then to JavaStructInt.
    wordDefines = new Hashtable();
    wordDefines.put( "byte",             "JavaStructByte" );
    wordDefines.put( "unsigned byte",    "JavaStructUnsignedByte" );
    wordDefines.put( "short",            "JavaStructShort" );
    wordDefines.put( "unsigned short",   "JavaStructUnsignedShort" );
    wordDefines.put( "long",             "JavaStructInt" );
    wordDefines.put( "unsigned long",    "JavaStructUnsignedInt" );
    if ( is16bit )
    {
      wordDefines.put( "int",              "short" );
      wordDefines.put( "unsigned int",     "unsigned short" );
    } else
    {
      wordDefines.put( "int",              "long" );
      wordDefines.put( "unsigned int",     "unsigned long" );
    }
    // char resolves to JavaStructByte, float to JavaStructShort, and double and void to
    // JavaStructInt, so "void *p" becomes a pointer to JavaStructInt.
    wordDefines.put( "char",             "byte" );
    wordDefines.put( "unsigned char",    "unsigned byte" );
    wordDefines.put( "float",            "short" );
    wordDefines.put( "double",           "long" );
    wordDefines.put( "void",             "long" );
    
    // other spellings of the near/far keywords:
    wordDefines.put( "__far",            "_far" );
    wordDefines.put( "_Far",             "_far" );
    wordDefines.put( "__near",           "_near" );
    wordDefines.put( "_Near",            "_near" );
    wordDefines.put( "NEAR",             "_near" );
    wordDefines.put( "FAR",              "_far" );

    // Pointer and array typedefs from any earlier run are discarded.
    pointerAndArrayDefinitions = new Hashtable();

  }

  //-------------------------------------------------------------------
  private static void showUsage()
  {
    System.out.print( "\n\n" );
    System.out.println( "  java StructToClass [-pkg package][-d][-st][-i32][-v versionDir] headerList" );
    System.out.println();
    System.out.println( "    flag   argument    description" );
    System.out.println( "    ==============================" );
    System.out.println( "    d      <none>       disply debug data" );
    System.out.println( "    st     <none>       show stack trace when an exception occurs" );
    System.out.println( "    i32    <none>       assume int's are 4 bytes rather than the default of 2" );
    System.out.println( "    pkg    package      specify package to which generated classes should belong" );
    System.out.println( "    v      versionDir   directory in which to place generated java source files" );
    System.out.println( "                        (defaults to 'classes')" );
    System.out.println( "           headerList   file containing list of headers to be parsed" );
    System.out.println( "" );
    System.out.println( "The general method for using class is to do the following:" );
    System.out.println( "  - Find the structures you want to include and put them all in one file." );
    System.out.println( "  - Ensure all structures you want to directly use (either embedded or via" );
    System.out.println( "    pointers) are included. If your structures contain pointers to structures" );
    System.out.println( "    that you don't care about, ensure they are declared as \"struct Data *pData\"" );
    System.out.println( "    (with the struct listed) or just change to \"void *\"s." );
    System.out.println( "  - If you use macros or typedefs for standard C types (LONG, etc), then put " );
    System.out.println( "    #defines in the header for those (removing any typedefs)." );
    System.out.println( "  - Run the C preprocessor against the file to remove comments and expand" );
    System.out.println( "    macros: eg. \"icc /Pc- /Pe+ file.h\" will produce file.i" );
    System.out.println( "  - Put the name of the header file in the list fine and run." );
    System.out.println( "" );

    // Ends the JVM with status 0, so nothing after a call to showUsage runs.
    System.exit( 0 );
  }

  //-------------------------------------------------------------------
  public static void main( String[] args ) throws Exception
  {
    // parse reports parsing errors itself; only an exception from closing the header list reaches
    // this caller.
    StructToClass.parse( args );
  }
  
  //-------------------------------------------------------------------
  /** @param args Command line args as specified by showUsage().
   * @see showUsage()
   */
  public static void parse( String[] args ) throws Exception 
  {
    // Declared outside the try so the catch block can report the file and line of the header being
    // parsed.
    StructToClass structToClass = null;

    try
    {
      args = handleSwitches( args );
  
      // Exactly one header-list file is required; otherwise the usage text is printed and the
      // program exits.
      if ( args.length != 1 ) 
      {
        if ( args.length == 0 )
          System.err.println( "Must provide headerList file" );
        showUsage();
      }
  
      headerListReader = new BufferedReader( new FileReader( args[0] ) );
  
      init();
  
      String line;
      // Each non-blank, trimmed line is a header path; each header gets its own parser instance
      // but shares the static typedef maps.
      while ( ( line = headerListReader.readLine() )!=null )
      {
        line = line.trim();
        if ( line.length()>0 )
        {
          structToClass = new StructToClass( line );
          structToClass.handleKeywords();
        }
      }
  
    } catch( Exception ex )
    {
      // Errors after a header was opened print its name, line and current token, with a stack
      // trace only when -st was given; earlier errors always print the stack trace. Processing
      // stops at the first error.
      if ( structToClass != null )
      {
        System.err.println( "["+structToClass.filename+" "+
                            structToClass.stream.lineno()+"] Error!" );
        System.err.println( "        error message= " + ex.getMessage() );
        System.err.println( "   current token type= (" + structToClass.stream.ttype + ") " + (char)structToClass.stream.ttype );
        System.err.println( "                 sval= " + structToClass.stream.sval );
        System.err.println( "                 nval= " + structToClass.stream.nval );

        if ( showStackTrace ) ex.printStackTrace();
      } else
        ex.printStackTrace();
    } finally
    {
      if ( headerListReader != null )
        headerListReader.close();
    }

  }

  //-------------------------------------------------------------------
  protected StructRepresentation parseStructure( StructRepresentation parent, boolean isUnion ) throws Exception
  {
    StructRepresentation thisRep;
    Field field;
    String duplicate,structName="";
    int      duplicateCount=0;
    
    // The stream must be on the token after "struct" or "union"; a word here is the tag.
    if ( stream.ttype == StreamTokenizer.TT_WORD )
    {
      structName = resolveStringInWordDefines( stream.sval ).trim();
      stream.nextToken();
      // A second word means the struct is only used as a type, as in "struct a b;", so the word is
      // pushed back for the caller to read as the member name.
      if ( stream.ttype==StreamTokenizer.TT_WORD )
      {
        // struct used as a type, eg: "struct a b;" - nothing to define:
        stream.pushBack();
        return new StructRepresentation( structName );
      }
    }

    // Without '{', nothing is defined: ';' is a forward declaration, and anything else, such as
    // '*' in "struct a *b", is pushed back for the declarator.
    if ( stream.ttype != '{' )
    {
      // A forward declaration returns a reference with an empty name.
      if ( stream.ttype == ';' ) // struct has no body (a forward reference):
        return new StructRepresentation( "" );
      else
      {
        // struct used as a type, eg: "struct a *b;"
        stream.pushBack();
        return new StructRepresentation( structName );
      }
    }

    // get ready for while loop below:
    thisRep = new StructRepresentation( parent, structName, isUnion );
    // Moves to the first token of the first member.
    stream.nextToken();

    while ( stream.ttype != '}' )
    {
      // Every member declaration must begin with a word.
      if ( stream.ttype != StreamTokenizer.TT_WORD )
        throw new Exception( "Parser confused, expecting TT_WORD, instead found ("
                               +stream.ttype+") '"+(char)stream.ttype+"'" );

      // Parses the first declarator and leaves the stream on the ';', ',' or ':' after it.
      field = new Field( this, thisRep );

      while ( true )
      {
        String     fname;
        String     dataType;
        PointerRepresentation pointer;
        ArrayRepresentation   array;
        Object representation;

        // Re-resolved so a typedef name that is an alias of another name can be matched against
        // the pointer and array typedefs.
        dataType = resolveStringInWordDefines( field.datatype );
        fname = field.fieldname;
  
        // resolve duplicate types:
        // if the field's name is the same name as the datatype:
        if ( fname.equals( dataType ) ) 
        {
          // A member named the same as its type gets a digit suffix counted per struct, so "POINT
          // POINT;" becomes the field POINT0.
          duplicate = "" + (char)(duplicateCount++ + '0');
          fname+=duplicate;
        }
        // Java keywords get a trailing '_' so the generated field compiles.
        if ( javaKeywords.contains( fname ) )
          fname = fname+"_";
  
        representation = null;
        // Members whose type is a pointer or array typedef start from a copy of the stored field,
        // so the adjustments below do not change the typedef for later members.
        if ( pointerAndArrayDefinitions.containsKey( dataType ) )
        {
          representation = pointerAndArrayDefinitions.get( dataType ); // either a PointerRepresentation or ArrayRepresentation
          if ( representation instanceof ArrayRepresentation )
            representation = new ArrayRepresentation( copyField( ((ArrayRepresentation)representation).field ) );
          else
            representation = new PointerRepresentation( copyField( ((PointerRepresentation)representation).field ) );
          
          // if pointer of pointer
          if ( field.isPointer && (representation instanceof ArrayRepresentation ) )
          {
            ( (ArrayRepresentation) representation ).field.isPointer = true;
            ( (ArrayRepresentation) representation ).field.nearPointer = field.nearPointer;
            ( (ArrayRepresentation) representation ).field.nearObject = field.nearObject;
            ( (ArrayRepresentation) representation ).field.pointerLevel = field.pointerLevel;
          } else
          if ( field.isPointer && (representation instanceof PointerRepresentation ) )
          {
            ( (PointerRepresentation) representation ).field.pointerLevel+=field.pointerLevel;
            // A pointer to a typedef'd pointer adds levels: with PSTR typedef'd as char *, "PSTR
            // *pp" has level 2; a pointer to a typedef'd array takes this member's flags and level
            // instead.
            if ( field.nearPointer ) ( (PointerRepresentation) representation ).field.nearPointer = true;
            if ( field.nearObject  ) ( (PointerRepresentation) representation ).field.nearObject = true;
          }

          // array in array / pointer to array
          if ( field.isArray && ( representation instanceof ArrayRepresentation ) )
          {
            // An array of a typedef'd array puts this member's dimensions first, so with ROW
            // typedef'd as int[4], "ROW m[3]" gives dimensions {3, 4}.
            int[] tmp = new int[ ((ArrayRepresentation)representation).field.dimension.length + field.dimension.length ];
            for ( int i=0; i<field.dimension.length; i++ )
              tmp[ i ] = field.dimension[ i ];
            for ( int i=field.dimension.length; i<tmp.length; i++ )
              tmp[ i ] = ((ArrayRepresentation)representation).field.dimension[ i-field.dimension.length ];
            // A new field takes the joined dimensions, so the typedef stays as it was.
            Field joined = new Field( ((ArrayRepresentation)representation).field.datatype, 0 );
            joined.dimension = tmp;
            representation = new ArrayRepresentation( joined );
          } else
          if ( field.isArray && ( representation instanceof PointerRepresentation ) )
          {
            // An array of a typedef'd pointer becomes an array whose elements are that pointer,
            // with this member's dimensions.
            representation = new ArrayRepresentation( ((PointerRepresentation)representation).field );
            ( (ArrayRepresentation) representation ).field.dimension = field.dimension;
          }
        } else // not a typedef'd pointer or array type
        {
          // With no typedef involved, arrays and pointers get a representation; plain members
          // leave it null and are handled below.
          if ( field.isArray )
            representation = new ArrayRepresentation( field );
          else
          if ( field.isPointer )
            representation = new PointerRepresentation( field );
        }
  
        if ( representation != null )
        {
          // if a pointer
          if ( representation instanceof PointerRepresentation )
          {
            pointer = (PointerRepresentation)representation;
            // toString must run before constructorCode is read because it sets it.
            thisRep.source.append( pointer.toString( fname ) );
            thisRep.constructorCode.append( pointer.constructorCode );
            thisRep.fieldNames.add( fname );
            
            if ( pointer.field.isArray ) // do not process array
              new ArrayRepresentation( pointer.field );
          } else
          { // otherwise must be an array
            array = (ArrayRepresentation) representation;
            thisRep.source.append( array.toString( fname ) );
            thisRep.constructorCode.append( array.constructorCode );
            thisRep.fieldNames.add( fname );
          }
          
        } else
        {
          // A plain member is declared with its wrapper type and padded to a fixed column with at
          // least two spaces; JavaStructInt, for example, gets 24 spaces.
          thisRep.source.append( "public "+resolve2wrapper( dataType )+
                                 padding( Math.max( 8+dataType.length()+2, 45 ) - ( 8+dataType.length() ) ) + fname + ";\n" );
                                 
          // The initializer uses the resolved type, not the wrapper, and pads the name to 30
          // characters with at least two spaces, so "x" gets 29 spaces.
          thisRep.constructorCode.append( fname + 
                                          padding( Math.max( fname.length()+2, 30 )-fname.length() ) + 
                                          " = new " + dataType + "();\n" );
  
          thisRep.fieldNames.add( fname );
          
        } // last else
  
        // Only ';', ',' or ':' may follow a declarator.
        if ( stream.ttype != ';' && stream.ttype != ',' && stream.ttype != ':' )
          throw new Exception( "Parser confused, expecting ';' , ':' or ',' in structure, instead found ("
                               +stream.ttype+") '"+(char)stream.ttype+"'" );
    
        // ';' ends this declaration; the outer loop then moves to the next member.
        if ( stream.ttype == ';' )
          break;
        
        // is bitfield?
        if ( stream.ttype == ':' )       
        {
          // Bit sizes are packed into 16- or 32-bit words, and a field that would cross a word
          // boundary starts a new word: on 16-bit, sizes 10, 4 and 6 fill 14 bits, then the 6
          // starts a second word, giving 2 words.
          int wordSize  = (is16bit)?16:32;
          int wordCount = 0;
          int bitCount  = 0;
          int bitSize   = 0;
          boolean nextIsSize = false;
          Vector bitNames    = new Vector();
          Vector bitSizes    = new Vector();

          // name always holds the word before the current token, so each ':' records the member it
          // follows.
          String name = fname;

          // read the bitfields & sizes into vectors:             
          while ( stream.ttype != '}' )
          {
            if ( stream.ttype == ':' )
            {
              nextIsSize = true;
              bitNames.addElement( name );
            } else
            if ( stream.ttype == StreamTokenizer.TT_WORD && nextIsSize )
            {
              nextIsSize = false;
              try
              {
                // A size read as a word must decode as an integer, otherwise parsing stops with
                // "Bad numeric value".
                bitSize = Integer.decode( stream.sval ).intValue();
              } catch( Throwable t )
              {
                throw new Exception( "Bad numeric value: "+stream.sval );
              }
            } else
            if ( stream.ttype == StreamTokenizer.TT_NUMBER && nextIsSize )
            {
              nextIsSize = false;
              bitSize = (int)stream.nval;
            } else
              bitSize = 0;
  
            // Tokens other than a size leave bitSize at 0, so they add nothing to the word count.
            if ( bitSize>0 )
            {
              bitSizes.addElement( new Integer( bitSize ) );
              if ( bitCount+bitSize>wordSize )
              {
                wordCount++;
                bitCount=0;
              }
              bitCount += bitSize;
              bitSize=0;
            }
            
            // Records the current token's text as the name for a following ':'.
            name = stream.sval;
            stream.nextToken();
          }

          // A partly filled last word still counts as a word.
          if ( bitCount > 0 )
            wordCount++;

          // write out bitfield representation:
          field = new Field( "int", wordCount );
          // The whole bitfield becomes one int array named "bitfields" whose length is the word
          // count; int resolves to JavaStructShort or JavaStructInt depending on is16bit.
          array = new ArrayRepresentation( field );
          
          // Members already emitted for this struct are discarded, so the struct is written as the
          // bitfield array plus a comment table, and fieldNames holds only "bitfields".
          thisRep.source.setLength( 0 );
          thisRep.constructorCode.setLength( 0 );

          thisRep.source.append( "\n" );
          thisRep.source.append( "// This struct is actually a bitfield, but there is currently no bitfield class.\n" );
          thisRep.source.append( "// The size of the array was calculated assuming that fields should not cross\n" );
          thisRep.source.append( "// "+(is16bit?"WORD":"DWORD")+" boundaries.\n\n\n" );
          thisRep.source.append( "// FIELD                  SIZE\n" );
          thisRep.source.append( "// ---------------------------\n" );
          
          int i;
          for ( i=0; i<bitNames.size(); i++ )
          {
            thisRep.source.append( "// " + leftJustify((String)bitNames.elementAt( i ), 20 )+" : " );
            thisRep.source.append( bitSizes.elementAt( i )+"\n" );
          }
          thisRep.source.append( "\n" );
          thisRep.source.append( array.toString( "bitfields" ) );
          thisRep.constructorCode.append( array.constructorCode );

          // now add field
          thisRep.fieldNames = new Vector();
          thisRep.fieldNames.add( "bitfields" );
          
          // The bitfield loop stopped on '}'; pushing it back lets the nextToken at the end of the
          // outer loop return it again, which ends the member loop.
          stream.pushBack();
           
          // exit while loop here so we don't increment stream ...
          break;
        }
  
        
        // Moves past ',' to the next declarator, which inherits this declaration's type.
        stream.nextToken();
    
        field = new Field( this, thisRep, field );
        
      } // while ( true )

      // Moves past ';' to the next member or the closing '}'.
      stream.nextToken();
    }
    // Returns with the stream on the closing '}' of this definition.
    return thisRep;
  }

  //-------------------------------------------------------------------
  private static Field copyField( Field f ) throws Exception
  {
    // The dimension array is shared with the original rather than copied, and isStruct, structRep
    // and the stream are not copied.
    Field copy = new Field( f.datatype, 0 );
    copy.datatype     = f.datatype;
    copy.isArray      = f.isArray;
    copy.dimension    = f.dimension;
    copy.isPointer    = f.isPointer;
    copy.nearObject   = f.nearObject;
    copy.nearPointer  = f.nearPointer;
    copy.pointerLevel = f.pointerLevel;
    return copy;
  }

  //-------------------------------------------------------------------
  private static void readWrappers( String filename ) throws Exception
  {
    Properties p= new java.util.Properties();
    FileInputStream in = new FileInputStream( filename );
    try
    {
      // Each property maps a type to a wrapper name; keys must match the type as resolve2wrapper
      // receives it, which is qualified for pointer and array element types and unqualified for
      // plain members.
      p.load( in );
    } finally
    {
      in.close();
    }
    // A later -w replaces the map loaded by an earlier one.
    type2wrapper = p;
  }
  
  //-------------------------------------------------------------------
  private static String resolve2wrapper( String dataType )
  {
    // Returns the mapped wrapper name, or the type unchanged when no -w map was loaded or the type
    // has no entry.
    if ( type2wrapper!=null && 
         type2wrapper.containsKey( dataType ) )
    {
      return type2wrapper.get( dataType ).toString();
    } else
      return dataType;
  }
  
  //-------------------------------------------------------------------
  protected static String resolveStringInWordDefines( String datatype )
  {
    // Follows mappings until a name has no entry, so on 32-bit "unsigned int" goes to "unsigned
    // long" and then to JavaStructUnsignedInt; a name mapped to itself is returned at once.
    String resolved = datatype;
    while ( wordDefines.containsKey(resolved) )
    {
      datatype = resolved;
      resolved = (String) wordDefines.get( resolved );
      if ( resolved.equals( datatype ) )
        return resolved;
    }
    return resolved;
  }

  //-------------------------------------------------------------------
  /** Skips tokens up to and including the first '{' ... '}' block.
   */
  private static void consumeBlock( StructToClassStreamTokenizer stream ) throws Exception
  {
    int nest = 0;
    boolean firstTime = true;
    // Tokens before the first '{', such as an enum tag, are skipped, and nesting is counted until
    // the matching '}', where the stream is left.
    while ( nest>0 || firstTime )
    {
      stream.nextToken();
      if ( stream.ttype=='{' )
      {
        nest++;
        firstTime=false;
      } else
      if ( stream.ttype=='}' )
      {
        // A '}' before any '{' is an error.
        if ( nest==0 )
          throw new Exception( "Not expecting '}'" );
        else
        nest--;
      }
    }
  }

  //-------------------------------------------------------------------
  /** Handles a typedef such as "typedef __far char x".
   * Pointer and array types are added to pointerAndArrayDefinitions, other types
   * to wordDefines. A typedef'd struct/union is named after the typedef if it has
   * no name and is written to file.
   */
  private void typedef() throws Exception
  {
    // i counts the declarators of the typedef; only the first one may name and write a struct.
    int i = 0;
    // get first field
    stream.nextToken();

    Field field = null;
    // A null context makes a struct defined inside the typedef a top-level definition with its own
    // placeholder map.
    field = new Field( this, null );
    do
    {
      if ( field.datatype != null )
      {

        String datatype;
        // was this a pointer/array type ?
        if ( field.isPointer )
        {
          // Pointer typedefs are stored by name, so "typedef char *PSTR" stores PSTR as a level-1
          // pointer to JavaStructByte.
          PointerRepresentation pointer = new PointerRepresentation( field );
          pointerAndArrayDefinitions.put( field.fieldname, pointer ); 
        } else
        if ( field.isArray )
        {
          ArrayRepresentation array = new ArrayRepresentation( field );
          pointerAndArrayDefinitions.put( field.fieldname, array );
        } else
        { // also handles struct/unions ...
          datatype = field.datatype;
          // In "typedef struct { ... } POINT, *PPOINT", the anonymous struct is named POINT and
          // written; a tagged struct is written under its tag and the typedef name becomes an
          // alias of it.
          if ( field.isStruct && i==0 )
          {
            if ( field.structRep.name == null )
            {
              field.structRep.setName( field.fieldname );
              field.datatype = field.fieldname;
            }
            else
              wordDefines.put( field.fieldname, datatype );
            field.structRep.writeToFile();
          } else
          {
            // Plain aliases go into wordDefines, so "typedef unsigned long DWORD" maps DWORD to
            // JavaStructUnsignedInt; a later declarator of a struct typedef, such as B in "typedef
            // struct {...} A, B", maps to A.
            wordDefines.put( field.fieldname, datatype );
          }
        }
      }

      // Each ',' starts another declarator that shares the first one's type; the typedef ends with
      // the stream on the token after the last declarator.
      if ( stream.ttype == ',' )
      {
        stream.nextToken();
        i++;
        field = new Field( this, null, field );
      } else
        break;
    } while ( true );
  }

  //-------------------------------------------------------------------
  private static String leftJustify( String str, int size )
  {
    // Strings at or beyond the width are returned whole, never cut.
    if ( str.length() >= size )
      return str;
    else
      return str + spaces.substring( 0, size - str.length() );
  }
  
  //-------------------------------------------------------------------
  private static String padding( int size )
  {
    // Returns exactly size spaces; size must lie between 0 and the length of spaces.
    return spaces.substring( 0, size );
  }
  
  //-------------------------------------------------------------------
  /** Finds the first occurance of c in buffer, starting at from, and ending in buffer.
   * @return index of found char, -1 if not found.
   */
  private static int indexOf( StringBuffer buffer, int from, char c )
  {
    // Scans from the given index and returns -1 when the character does not occur; an index past
    // the end also gives -1.
    for ( ; from<buffer.length(); from++ )
      if ( buffer.charAt( from )==c )
        return from;
    return -1;
  }

  //-------------------------------------------------------------------
  /** Returns true if str is one of these classes:
   *   JavaStructByte, JavaStructUnsignedByte, JavaStructShort,
   *   JavaStructUnsignedShort, JavaStructInt, JavaStructUnsignedInt,
   *   JavaStruct, JavaStructArray, JavaStructUnion
   */ 
  private static boolean isJavaStructClass( String str )
  {
    // A plain linear search through javastructClasses.
    for ( int i=0; i<javastructClasses.length; i++ )
      if ( str.equals( javastructClasses[ i ] ) )
        return true;

    return false;
  }
  
  //-------------------------------------------------------------------
  /**
   * Eats up all tokens that are of the specific character type until a token of a different
   * character type is encountered. When method is compleated, tokenizer is prepaired to give the next
   * different token.
   * @param tokenizer The Stream to get tokens from.
   * @param ch Character to eat up from tokenizer.
   */ 
  private static void consume( StreamTokenizer tokenizer, char ch ) throws Exception
  {
    // Skips a run of the same character, so for "((x" both parentheses are passed and the stream
    // is left on x.
    while (tokenizer.ttype == ch)
      tokenizer.nextToken();
  }

  //-------------------------------------------------------------------
  /** Replaces all '/' in fil with DIVISION_CHAR.
   * <p>Saves the result to 'filename.tmp' next to the input file and
   * marks it for deletion on exit.
   * @return File containing new file.
   */
  private static File replaceDivisionChar( String filename_in ) throws Exception
  {
    BufferedReader reader = new BufferedReader( new FileReader( filename_in ) );
    String line;
    // The copy sits beside the input with ".tmp" appended, for example "a.i" gives "a.i.tmp".
    File retval = new File( filename_in+".tmp" );
    retval.deleteOnExit();
    BufferedWriter writer = new BufferedWriter( new FileWriter( retval ) );
    while ( (line = reader.readLine() ) != null )
    {
      // Every '/' on every line is replaced, wherever it appears, and each line is written back
      // ending in "\n".
      line = line.replace('/',DIVISION_CHAR);
      // write out line \n pair
      writer.write( line+"\n" );
    }
    reader.close();
    writer.close();
    return retval;
  }
    
  //-------------------------------------------------------------------
    
} // class StructToClass
