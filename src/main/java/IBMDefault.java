/*
 * Gathers runtime, locale, charset and 4690 store status into one text buffer, with optional extra
 * sections, and shows it on the console or in an AWT or Swing window. main reads dash flags first,
 * then keywords that add section names to a sorted set. It appends each chosen section in a fixed
 * order, and get4690Info supplies the controller or terminal part. The static fields hold options
 * that main sets and that gui, createFrame and createDialog read later, so all parsing ends before
 * any window is built. In multi-display mode, each screen device gets buttons that open test
 * frames painted by paintColors and dialogs owned by those frames.
 */
import com.ibm.OS4690.ControllerApplicationServices;
import com.ibm.OS4690.ControllerStatusData;
import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Runtime4690;
import com.ibm.OS4690.TerminalApplicationServices;
import com.ibm.OS4690.TerminalStatusData;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Displays system information.
 */
public class IBMDefault
{
   /**
    * Every line ending in the output uses this value; the gui keyword replaces it with a bare
    * newline. The buffer is only built after all arguments are parsed, so the replacement covers
    * the whole text, including the header line.
    */
   static String NEWLINE = System.getProperty("line.separator", "\n");
       /* Line separator - forced to \n in gui mode */

   static String graphicsFontName = "monospaced";
   /**
    * main overwrites this and graphicsFontName from the -f flag; both set the font of the main
    * text area, and the help text prints them as the current default.
    */
   static int graphicsFontSize = 14;

   /**
    * Set by md or mdc; it widens the main window and adds a row of Frame and Dialog buttons for
    * each screen device.
    */
   static boolean multiDisplay = false;  /* if true, enable multiple screen */
   /**
    * createFrame adds the color-painting panel only when this is set, so with md alone the extra
    * frames are left empty.
    */
   static boolean mdColors = false;      /* if true, enable color tile frames and multi D */
   /**
    * Chooses Swing components in gui, createFrame and createDialog; otherwise plain AWT is used.
    */
   static boolean useSwing = false;
   /**
    * Indexed by screen device position. A Frame button stores each new frame here, replacing any
    * earlier reference, and a Dialog button uses the stored frame as its owner.
    */
   static Frame[] frameList = new Frame[16];

   /**
    * Set by -t; it is shown in the header line and used as the main window title instead of the
    * class name.
    */
   static String frameTitle = null;

   /**
    * Runs in three phases: dash flags, then keywords, then output assembly. A bad flag, an unknown
    * keyword or a help request sets bad, which stops parsing and skips all output.
    */
   public static void main(String[] args)
   {
       String prodVer = "V6";
       // The two properties are joined with a space. When neither is set the result is a single
       // space, too short to parse, so prodVer keeps its default.
       String prodInfo = (System.getProperty("com.ibm.OS4690.os.version", "") +
                          " " +
                          System.getProperty("com.ibm.OS4690.os.level",  "")).toString();
       // Parsed only when the string is longer than five characters, its second character is a
       // period and its fourth is not a plus. For example, "9.8 CD(x) mode(a:b)" gives V9R8, then
       // " (x)", then " b mode".
       if (prodInfo.length() > 5 &&
           '.' == prodInfo.charAt(1) &&
           '+' != prodInfo.charAt(3))
       {
           prodVer = "V" + prodInfo.charAt(0) + "R" + prodInfo.charAt(2);
           // indexOf returns -1 when the marker is absent, which makes start 2; the start > 2 test
           // rejects that case. The same applies to the mode marker below, where start becomes 4.
           int start = prodInfo.indexOf("CD(") + 3;
           int end = prodInfo.indexOf(")", start);
           if (start > 2 && end > start)
           {
               String cdLevel = prodInfo.substring(start, end);
               prodVer += " (" + cdLevel + ")";
           }
           start = prodInfo.indexOf("mode(") + 5;
           end = prodInfo.indexOf(")", start);
           if (start > 4 && end > start)
           {
               String modeInfo = prodInfo.substring(start, end);
               // Only the text after the first colon is kept; with no colon the whole mode text is
               // used.
               int colonIndex = modeInfo.indexOf(":");
               if (colonIndex >= 0)
               {
                   modeInfo = modeInfo.substring(colonIndex + 1);
               }
               prodVer += " " + modeInfo + " mode";
           }
       }
       String javaVersion = System.getProperty("java.version", "unknown");
       int curArg = 0;
       // Sorted set of section names, so repeated keywords collapse. Sections are emitted in the
       // fixed order of the checks below, not in the order they were given.
       TreeSet info = new TreeSet();
       boolean gui = false;
       boolean bad = false;
       // Flags are recognized only before the first argument that does not start with a dash. A
       // dash word after that point reaches the keyword loop and is reported as unrecognized.
       while (false == bad && curArg < args.length && args[curArg].startsWith("-"))
       {
          String param = args[curArg++].substring(1);
          if (param.equals("f"))
          {
             if (curArg < args.length)
             {
                graphicsFontName = args[curArg++];
                // A value of "courier:12" gives name courier and size 12; without a colon only the
                // name changes. If the size does not parse, bad is set, but the name is still cut
                // at the colon.
                int i = graphicsFontName.indexOf(':');
                if (i >= 0)
                {
                   try
                   {
                      graphicsFontSize = Integer.parseInt(graphicsFontName.substring(i+1));
                   }
                   catch (NumberFormatException ex)
                   {
                     System.out.println("Invalid size on font name string");
                     bad = true;
                   }
                   graphicsFontName = graphicsFontName.substring(0, i);
                }
             }
             else
             {
                System.out.println("Not enough arguments for font");
                bad = true;
             }
          }
          else if (param.equals("t"))
          {
             if (curArg < args.length)
             {
                frameTitle = args[curArg++];
             }
             else
             {
                System.out.println("Not enough arguments for title");
                bad = true;
             }
          }
          else if (param.equals("?") || param.equals("help"))
          {
              // The help text prints the font default as it stands now, so a -f flag given before
              // the help flag changes what is shown. bad is set afterwards, so nothing else is
              // printed.
              System.out.println("Syntax: [flags] [arguments]");
              System.out.println();
              System.out.println("Flags:");
              System.out.println("  -? - print help");
              System.out.println("  -f - Set font. Followed by a font name of the format 'name[:size]'");
              System.out.println("       The default is " +
                                  graphicsFontName + ":" + graphicsFontSize);
              System.out.println("  -t - Set frame title, followed by title (use double quotes if needed)");
              System.out.println();
              System.out.println("Arguments:");
              System.out.println("  gui   - Display in graphics mode");
              System.out.println("  info  - Display extra information (default in gui mode)");
              System.out.println("  ascii - Display ASCII table");
              System.out.println("  md    - Enable multi-display mode (sets gui mode)");
              System.out.println("  mdc   - Enable multi-display mode and add colors to frame");
              System.out.println("  swing - Use swing components (sets gui mode)");
              System.out.println("  arg   - Check argument encoding. All arguments after this are decoded");
              System.out.println("  lns   - Display logical names");
              System.out.println("  env   - Display environment");
              System.out.println("  props - Display properties");
              System.out.println("  all   - All text information");
              System.out.println();
              bad = true;
          }
          else
          {
             System.out.println("Unrecognized flag \'" + param + "\'");
             bad = true;
          }
       }
       ArrayList arg = null;
       while (false == bad && curArg < args.length)
       {
          String param = args[curArg++];
          if (param.equals("gui"))
          {
             // gui also forces the info section, and infoIndex then marks where gui inserts the
             // screen device list.
             gui = true;
             info.add("info");
             NEWLINE = "\n";
          }
          else if (param.equals("ascii"))
          {
             info.add(param);
          }
          else if (param.equals("info"))
          {
             info.add(param);
          }
          else if (param.equals("md") || param.equals("mdc"))
          {
             // Rewrites the current slot to gui and steps back so the next pass handles it as the
             // gui keyword. For example, "md" sets multiDisplay and then runs as gui, which turns
             // on gui mode and the info section. The caller's args array is changed in place.
             multiDisplay = true;
             mdColors = param.equals("mdc");
             param = "gui";
             curArg--;
             args[curArg] = param;
          }
          else if (param.equals("swing"))
          {
             useSwing = true;
             param = "gui";
             curArg--;
             args[curArg] = param;
          }
          else if (param.equals("arg"))
          {
              // Takes every remaining argument, so keywords after arg are decoded as data rather
              // than acted on. The outer loop then ends because curArg reaches the end.
              arg = new ArrayList();
              while (curArg < args.length)
              {
                  arg.add(args[curArg++]);
              }
          }
          else if (param.equals("lns"))
          {
             info.add(param);
          }
          else if (param.equals("env"))
          {
             info.add(param);
          }
          else if (param.equals("props"))
          {
             info.add(param);
          }
          else if (param.equals("all"))
          {
             info.add(param);
          }
          else
          {
             System.out.println("Unrecognized parameter \'" + param + "\'");
             bad = true;
          }
       }
       if (false == bad)
       {
           // Sections are appended in this order: header, decoded arguments, info, ASCII table,
           // logical names, environment, properties.
           StringBuffer buf = new StringBuffer(0x1000);
           buf.append("Java - 4690 OS " + prodVer + " - java.version(" + javaVersion + ")" + NEWLINE);
           if (frameTitle != null)
           {
               buf.append("Title: " + frameTitle + NEWLINE);
           }
           // Stays -1 unless the info section is built; it then holds the buffer length at the end
           // of that section.
           int infoIndex = -1;
           if (arg != null)
           {
               buf.append(NEWLINE);
               buf.append("Arguments: " + NEWLINE);
               for (int ii = 0; ii < arg.size(); ii++)
               {
                   String str = (String)arg.get(ii);
                   buf.append("   Arg " + ii + "    = " + str + NEWLINE);
                   // getBytes uses the platform default charset, so the byte line shows how the
                   // argument encodes, while the char line shows its UTF-16 units.
                   byte[] buffer = str.getBytes();
                   buf.append("   bytes[" + buffer.length + "] = ");
                   for (int i = 0; i < buffer.length; i++)
                   {
                       // Prefixing 0 and keeping the last two digits pads to two hex digits: byte
                       // 5 gives 05, and byte -1 masked to 255 gives ff.
                       String hex = "0" + Integer.toHexString(buffer[i] & 0xff);
                       buf.append("0x" + hex.substring(hex.length() - 2) + " ");
                   }
                   buf.append(NEWLINE);
                   buf.append("   chars[" + str.length() + "] = ");
                   for (int i = 0; i < str.length(); i++)
                   {
                       // Pads to four hex digits in the same way: 'A' gives 0041, printed after a
                       // backslash-u prefix.
                       String hex = "000" + Integer.toHexString(str.charAt(i) & 0xffff);
                       buf.append("\\u" + hex.substring(hex.length() - 4) + " ");
                   }
                   buf.append(NEWLINE);
               }
           }
           if (info.contains("info") || info.contains("all"))
           {
               buf.append(NEWLINE);
               Locale loc = Locale.getDefault();
               TimeZone tz = TimeZone.getDefault();
               String cd = "";
               // Skipped when java.version starts with 1.1. Otherwise the time zone's
               // getDisplayName is called through reflection, and any failure leaves cd empty.
               if (!System.getProperty("java.version", "1.1").startsWith("1.1"))
               {
                   try
                   {
                      Method meth = tz.getClass().getMethod("getDisplayName", null);
                      cd = (String)meth.invoke(tz, null);
                   }
                   catch(Exception x)
                   {
                   }
               }
               String fullVersion = System.getProperty("java.runtime.version", "");
               // Only the first line of the runtime's full version is shown.
               fullVersion = new StringTokenizer(fullVersion, "\n").nextToken();
               buf.append(NEWLINE);
               buf.append("Properties:" + NEWLINE);
               buf.append("   console.encoding = " + System.getProperty("console.encoding") + NEWLINE);
               buf.append("   file.encoding    = " + System.getProperty("file.encoding") + NEWLINE);
               buf.append("   java.fullversion = " + fullVersion + NEWLINE);
               buf.append("   java.home        = " + System.getProperty("java.home") + NEWLINE);
               buf.append("   java.io.tmpdir   = " + System.getProperty("java.io.tmpdir") + NEWLINE);
               buf.append("   os.name          = " + System.getProperty("os.name") + NEWLINE);
               buf.append("   os.version       = " + System.getProperty("os.version") + NEWLINE);
               buf.append("   user.dir         = " + System.getProperty("user.dir") + NEWLINE);
               buf.append("   user.home        = " + System.getProperty("user.home") + NEWLINE);
               buf.append("   user.name        = " + System.getProperty("user.name") + NEWLINE);
               buf.append(NEWLINE);
               buf.append("Other info:" + NEWLINE);
               buf.append("   locale               = " + loc + " - " + loc.getDisplayName() + NEWLINE);
               buf.append("   timezone             = " + tz.getID() + " - " + cd + NEWLINE);
               buf.append("   time                 = " + new Date() + NEWLINE);
               // Names the default charset, then the class names of its encoder and decoder,
               // joined by a slash.
               buf.append("   encoding             = " + Charset.defaultCharset().name() + NEWLINE);
               buf.append("   converters           = " +
                          Charset.defaultCharset().newEncoder().getClass().getName() + "/" +
                          Charset.defaultCharset().newDecoder().getClass().getName() + NEWLINE);
               // The 4690 status lines are added only when the OS version property is set, or when
               // java.home contains vx4690 after its first character.
               if (null != System.getProperty("com.ibm.OS4690.os.version") ||
                   System.getProperty("java.home", "").indexOf("vx4690") > 0)
               {
                   buf.append(get4690Info());
               }
               // Recorded after the optional 4690 lines, so the device list inserted here in gui
               // mode follows them.
               infoIndex = buf.length();
           }
           if (info.contains("ascii") || info.contains("all"))
           {
               buf.append(NEWLINE);
               StringBuffer ascii = new StringBuffer(0x400);
               // The table is first written with single-character codes for its borders and marks.
               // The loop below then swaps each code for its paired character.
               ascii.append("\u00CD\u00CD\u00CD\u00CD\u00CD\u00CD\u00CD\u00D1\u00CD\u00CD\u00CD\u00CD\u00CD\u00CD\u00CB\u00CD\u00CD\u00CD\u00D1\u00CD\u00CD\u00CD\u00D1\u00CD\u00CD\u00CD\u00D1\u00CD\u00CD\u00CD\u00D1\u00CD\u00CD\u00CD\u00D1\u00CD\u00CD\u00CD\u00D1\u00CD\u00CD\u00CD\u00D1\u00CD\u00CD\u00CD\u00D1\u00CD\u00CD\u00CD\u00D1\u00CD\u00CD\u00CD\u00D1\u00CD\u00CD\u00CD\u00D1\u00CD\u00CD\u00CD\u00D1\u00CD\u00CD\u00CD\u00D1\u00CD\u00CD\u00CD\u00D1\u00CD\u00CD\u00CD\u00D1\u00CD\u00CD\u00CD");
               ascii.append(NEWLINE);
               ascii.append("  DEC  \u00B3  \u00CD\u0010  \u00BA 0 \u00B3 1 \u00B3 2 \u00B3 3 \u00B3 4 \u00B3 5 \u00B3 6 \u00B3 7 \u00B3 8 \u00B3 9 \u00B3 10\u00B3 11\u00B3 12\u00B3 13\u00B3 14\u00B3 15");
               ascii.append(NEWLINE);
               ascii.append("   \u001F   \u00B3 HEX  \u00BA 0 \u00B3 1 \u00B3 2 \u00B3 3 \u00B3 4 \u00B3 5 \u00B3 6 \u00B3 7 \u00B3 8 \u00B3 9 \u00B3 A \u00B3 B \u00B3 C \u00B3 D \u00B3 E \u00B3 F ");
               ascii.append(NEWLINE);
               ascii.append("\u00CD\u00CD\u00CD\u00CD\u00CD\u00CD\u00CD\u00D8\u00CD\u00CD\u00CD\u00CD\u00CD\u00CD\u00CE\u00CD\u00CD\u00CD\u00D8\u00CD\u00CD\u00CD\u00D8\u00CD\u00CD\u00CD\u00D8\u00CD\u00CD\u00CD\u00D8\u00CD\u00CD\u00CD\u00D8\u00CD\u00CD\u00CD\u00D8\u00CD\u00CD\u00CD\u00D8\u00CD\u00CD\u00CD\u00D8\u00CD\u00CD\u00CD\u00D8\u00CD\u00CD\u00CD\u00D8\u00CD\u00CD\u00CD\u00D8\u00CD\u00CD\u00CD\u00D8\u00CD\u00CD\u00CD\u00D8\u00CD\u00CD\u00CD\u00D8\u00CD\u00CD\u00CD\u00D8\u00CD\u00CD\u00CD\u00D8\u00CD\u00CD\u00CD");
               ascii.append(NEWLINE);
               // One-byte array reused to turn each table value into a String through the default
               // charset. Values from 0x80 upward show whatever that charset maps them to.
               byte[] bits = new byte[1];
               for (int row = 0; row < 16; row++)
               {
                  // Right-aligns the row's starting decimal value in three columns: row 5 gives "
                  // 80" and row 15 gives "240".
                  String dec = "  " + (row*16);
                    dec = dec.substring(dec.length() - 3);
                  ascii.append("  " + dec + "  \u00B3  " + Integer.toHexString(row).toUpperCase() + "_  \u00BA");
                  for (int col = 0; col < 16; col++)
                  {
                     int b = row * 16 + col;
                     // In gui mode only 0 and 9 through 13 become spaces, since those are tab or
                     // line control values. In console mode every value below 0x20 becomes a
                     // space.
                     if (gui)
                     {
                        switch (b)
                        {
                           case 0:
                           case 9:
                           case 10:
                           case 11:
                           case 12:
                           case 13:
                              b = ' ';
                              break;
                        }
                     }
                     else
                     {
                        b = b >= 0x20 ? b : ' ';
                     }
                     bits[0] = (byte)b;
                     ascii.append(" ");
                     ascii.append(new String(bits));
                     ascii.append(" ");
                     // A separator follows every cell except the last, giving 16 cells of three
                     // characters each per row.
                     if (col < 15)
                        ascii.append("\u00B3");
                  }
                  ascii.append(NEWLINE);
               }
               ascii.append("\u00CD\u00CD\u00CD\u00CD\u00CD\u00CD\u00CD\u00CF\u00CD\u00CD\u00CD\u00CD\u00CD\u00CD\u00CA\u00CD\u00CD\u00CD\u00CF\u00CD\u00CD\u00CD\u00CF\u00CD\u00CD\u00CD\u00CF\u00CD\u00CD\u00CD\u00CF\u00CD\u00CD\u00CD\u00CF\u00CD\u00CD\u00CD\u00CF\u00CD\u00CD\u00CD\u00CF\u00CD\u00CD\u00CD\u00CF\u00CD\u00CD\u00CD\u00CF\u00CD\u00CD\u00CD\u00CF\u00CD\u00CD\u00CD\u00CF\u00CD\u00CD\u00CD\u00CF\u00CD\u00CD\u00CD\u00CF\u00CD\u00CD\u00CD\u00CF\u00CD\u00CD\u00CD\u00CF\u00CD\u00CD\u00CD");
               ascii.append(NEWLINE);

               int len = ascii.length();
               StringBuffer tbl = new StringBuffer(len);
               // Copies the table character by character. Each character listed in the switch is
               // replaced by its paired character, and all others pass through unchanged.
               for (int ii = 0; ii < len; ii++)
               {
                   char ch = ascii.charAt(ii);
                   switch (ch)
                   {
                   case '\u00B3': ch = '\u2502'; break;
                   case '\u00BA': ch = '\u2551'; break;
                   case '\u00CA': ch = '\u2569'; break;
                   case '\u00CB': ch = '\u2566'; break;
                   case '\u00CD': ch = '\u2550'; break;
                   case '\u00CE': ch = '\u256C'; break;
                   case '\u00CF': ch = '\u2567'; break;
                   case '\u00D1': ch = '\u2564'; break;
                   case '\u00D8': ch = '\u256A'; break;
                   case '\u001F': ch = '\u25BC'; break;
                   case '\u0010': ch = '\u25BA'; break;
                   }
                   tbl.append(ch);
               }

               buf.append(tbl);
           }

           if (info.contains("lns") || info.contains("all"))
           {
               buf.append(NEWLINE);
               buf.append("System logical names:" + NEWLINE);
               // Logical names are listed twice with the "*" pattern: first with the flag true
               // under the system heading, then with it false under the user heading.
               Map map = Runtime4690.getRuntime().getLogicalNames("*", true);
               for (Iterator i = map.keySet().iterator(); i.hasNext(); )
               {
                   Object key = i.next();
                   buf.append("  " + key + " = " + map.get(key) + NEWLINE);
               }
               buf.append(NEWLINE);
               buf.append("User logical names:" + NEWLINE);
               map = Runtime4690.getRuntime().getLogicalNames("*", false);
               for (Iterator i = map.keySet().iterator(); i.hasNext(); )
               {
                   Object key = i.next();
                   buf.append("  " + key + " = " + map.get(key) + NEWLINE);
               }
           }
           if (info.contains("env") || info.contains("all"))
           {
               buf.append(NEWLINE);
               buf.append("OS4690 environment:" + NEWLINE);
               Map map = Runtime4690.getRuntime().searchEnv("*", true);
               for (Iterator i = map.keySet().iterator(); i.hasNext(); )
               {
                   Object key = i.next();
                   buf.append("  " + key + " = " + map.get(key) + NEWLINE);
               }
               // The native environment is listed only when os.name does not contain 4690.
               if (System.getProperty("os.name", "").indexOf("4690") < 0)
               {
                   buf.append("Native environment:" + NEWLINE);
                   map = Runtime4690.getRuntime().searchEnv("*", false);
                   for (Iterator i = map.keySet().iterator(); i.hasNext(); )
                   {
                       Object key = i.next();
                       buf.append("  " + key + " = " + map.get(key) + NEWLINE);
                   }
               }
           }
           if (info.contains("props") || info.contains("all"))
           {
               buf.append(NEWLINE);
               buf.append("JVM properties:" + NEWLINE);
               // Lists every property name, including defaults, looking each value up again
               // through System.getProperty.
               Properties props = System.getProperties();
               for (Enumeration i = props.propertyNames(); i.hasMoreElements(); )
               {
                   String propName = (String)i.nextElement();
                   buf.append("  " + propName + " = " + System.getProperty(propName) + NEWLINE);
               }
           }
           // The text goes either to gui, which may insert device details at infoIndex, or
           // straight to the console.
           if (gui)
           {
               gui(buf.toString(), infoIndex);
           }
           else
           {
               console(buf.toString());
           }
       }
   }

   /**
    * Reads controller status or terminal status, depending on isController, and formats the same
    * regional fields for both. 4690 failures are caught and written into the returned text with
    * their stack trace instead of propagating, so the info section still completes.
    */
   private static String get4690Info()
   {
       StringBuffer buf = new StringBuffer();
       try
       {
           if (ControllerApplicationServices.isController())
           {
               ControllerStatusData status =
                  ControllerApplicationServices.getControllerStatus();
               buf.append("   Store number         = " + status.getStoreNumber() + NEWLINE);
               // The acting type arrives as a decimal string and is read as a bit set. 0 means
               // non-LAN; otherwise each set bit adds a label, for example 20 (0x14) gives " FS
               // Master" with a leading space.
               int actingType = Integer.parseInt(status.getActingControllerType());
               String actingTypeStr = "";
               if (0 == actingType)
               {
                   actingTypeStr = "non-LAN";
               }
               else
               {
                   if ((actingType & 0x01) != 0)
                       actingTypeStr += " LAN";
                   if ((actingType & 0x02) != 0)
                       actingTypeStr += " AltFS";
                   if ((actingType & 0x04) != 0)
                       actingTypeStr += " FS";
                   if ((actingType & 0x08) != 0)
                       actingTypeStr += " AltMaster";
                   if ((actingType & 0x10) != 0)
                       actingTypeStr += " Master";
               }
               buf.append("   Controller id        = " + status.getControllerId() + " (" + actingTypeStr + ")" + NEWLINE);
               buf.append("   Master controller id = " + status.getMasterControllerId() + NEWLINE);
               char ch = status.getDateFormat();
               // Any format code not listed in the switch leaves the question mark. The time and
               // monetary fields below follow the same rule.
               String dateStr = "?";
               switch (ch)
               {
               case '1' : dateStr = "M/D/Y"; break;
               case '2' : dateStr = "D/M/Y"; break;
               case '3' : dateStr = "M.D.Y"; break;
               case '4' : dateStr = "D.M.Y"; break;
               }
               buf.append("   Date format          = " + dateStr + NEWLINE);
               ch = status.getTimeFormat();
               String timeStr = "?";
               switch (ch)
               {
               case '1' : timeStr = "H:M:S"; break;
               case '2' : timeStr = "H.M.S"; break;
               }
               buf.append("   Time format          = " + timeStr + NEWLINE);
               ch = status.getMonetaryFormat();
               String monStr = "?";
               switch (ch)
               {
               case '1' : monStr = ". (period)"; break;
               case '2' : monStr = ", (comma)"; break;
               }
               buf.append("   Monetary Format      = " + monStr + NEWLINE);
               buf.append("   Digits after decimal = " + status.getNumberOfDigitsAfterDecimal() + NEWLINE);
           }
           else
           {
               // Terminals report their own number and online state, plus the store controller id,
               // in place of the controller's acting type and master id.
               TerminalStatusData status =
                  TerminalApplicationServices.getTerminalStatus();
               buf.append("   Store number         = " + status.getStoreNumber() + NEWLINE);
               buf.append("   Terminal number      = " + status.getTerminalNumber() +
                          " (online=" + status.isTerminalOnLine() + ")" + NEWLINE);
               buf.append("   Controller id        = " + status.getStoreControllerId() + NEWLINE);
               char ch = status.getDateFormat();
               String dateStr = "?";
               switch (ch)
               {
               case '1' : dateStr = "M/D/Y"; break;
               case '2' : dateStr = "D/M/Y"; break;
               case '3' : dateStr = "M.D.Y"; break;
               case '4' : dateStr = "D.M.Y"; break;
               }
               buf.append("   Date format          = " + dateStr + NEWLINE);
               ch = status.getTimeFormat();
               String timeStr = "?";
               switch (ch)
               {
               case '1' : timeStr = "H:M:S"; break;
               case '2' : timeStr = "H.M.S"; break;
               }
               buf.append("   Time format          = " + timeStr + NEWLINE);
               ch = status.getMonetaryFormat();
               String monStr = "?";
               switch (ch)
               {
               case '1' : monStr = ". (period)"; break;
               case '2' : monStr = ", (comma)"; break;
               }
               buf.append("   Monetary Format      = " + monStr + NEWLINE);
               buf.append("   Digits after decimal = " + status.getNumberOfDigitsAfterDecimal() + NEWLINE);
           }
       }
       catch (FlexosException ex)
       {
           // The 4690 return code is shown in hex, followed by the full stack trace.
           buf.append("   <Error " + Integer.toHexString(ex.getReturnCode()) + " getting machine status>" + NEWLINE);
           buf.append(toString(ex));
       }
       catch (UnsatisfiedLinkError err)
       {
           // Failures in loading the 4690 native library or in initializing its classes are
           // reported as text in the same way, instead of ending the program.
           buf.append("   <Failed loading OS4690 classes>" + NEWLINE);
           buf.append(toString(err));
       }
       catch (ExceptionInInitializerError err)
       {
           buf.append("   <Failed loading OS4690 classes>" + NEWLINE);
           buf.append(toString(err));
       }
       return buf.toString();
   }

   /**
    * Overload that adds no context line.
    */
   public static String toString(Throwable thrown) { return toString(null, thrown); }
   /**
    * Renders the stack trace into a string; a non-null context comes first, on its own line,
    * ending with a colon.
    */
   public static String toString(String context, Throwable thrown)
   {
       StringWriter pw = new StringWriter();
       thrown.printStackTrace(new PrintWriter(pw));

       return (null == context ? "" : context + ":\n") + pw.toString();
   }

   private static void console(String info)
   {
       // print rather than println, because every section already ends with NEWLINE.
       System.out.print(info);
   }

   /**
    * Builds one window holding the whole text in a text area, with an Exit button and, in
    * multi-display mode, per-device buttons. It then inserts a description of every screen device
    * into the text and shows the window. Window close, Exit and Alt+F4 each end the JVM.
    */
   private static void gui(String info, int extraInfoLoc)
   {
      Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();

      final Frame fr = useSwing ? (Frame)new JFrame() : new Frame();
      // With Swing, components go into the JFrame's content pane; with AWT, they go directly into
      // the frame.
      final Container contPane = useSwing ? ((JFrame)fr).getContentPane() : fr;

      final Component tb;
      // Center, Text area (multi-line)
      contPane.setLayout(new BorderLayout());
      // Three quarters of the screen, or 90 percent of its width in multi-display mode, centered.
      // A 1024x768 screen gives 768x576 at (128, 96).
      fr.setSize((int)(scrSize.width * (multiDisplay ? 0.9 : 0.75)),
                 (int)(scrSize.height * 0.75));
      fr.setLocation((scrSize.width - fr.getSize().width)/2,
                     (scrSize.height - fr.getSize().height)/2);
      fr.addWindowListener(
         new WindowAdapter()
         {
            public void windowClosing(WindowEvent E)
            {
               System.exit(0);
            }
         }
      );
      fr.setTitle(null == frameTitle ? "IBMDefault" : frameTitle);

      if (useSwing)
      {
         tb = new JTextArea();
         ((JTextArea)tb).setFont(new Font(graphicsFontName, Font.PLAIN, graphicsFontSize));
         // Only the Swing text area is wrapped in a scroll pane; the AWT TextArea below has its
         // own scroll bars.
         contPane.add(new JScrollPane((JTextArea)tb), "Center");
      }
      else
      {
         tb = new TextArea();
         ((TextArea)tb).setFont(new Font(graphicsFontName, Font.PLAIN, graphicsFontSize));
         contPane.add((TextArea)tb, "Center");
      }
      // South, Exit button
      ActionListener btList = new ActionListener()
         {
            public void actionPerformed(ActionEvent E)
            {
               System.exit(0);
            }
         };
      if (useSwing)
      {
         JButton but = new JButton("Exit");
         but.addActionListener(btList);
         contPane.add(but, "South");
      }
      else
      {
         Button but = new Button("Exit");
         but.addActionListener(btList);
         contPane.add(but, "South");
      }
      // Alt+F4 exits
      fr.addKeyListener(
         new KeyAdapter()
         {
             public void keyPressed(KeyEvent e)
             {
                // Masks out all modifiers except shift, ctrl, meta and alt, then requires alt
                // alone, so Alt+Shift+F4 does nothing.
                if (e.getKeyCode() == KeyEvent.VK_F4 &&
                    (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK |
                                         KeyEvent.META_MASK | KeyEvent.ALT_MASK)) == KeyEvent.ALT_MASK)
                {
                   System.exit(0);
                }
             }
         }
      );
      // North, Row of buttons for multi-display
      Container contNorth = null;
      if (multiDisplay)
      {
          contNorth = new Container();
          contNorth.setLayout(new FlowLayout());
          contPane.add(contNorth, "North");
      }
      // Null unless multiDisplay is set; the loop below only adds buttons to it in that case.
      final Container contentNorth = contNorth;

      GraphicsEnvironment graEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
      GraphicsDevice graDefDev = graEnv.getDefaultScreenDevice();
      GraphicsDevice graDevs[] = graEnv.getScreenDevices();
      StringBuffer buf = new StringBuffer();
      // Each screen device adds a text block with its description, color depth and resolution. The
      // color count label is added only for 8, 16 and 24 bits per pixel.
      for(int ii = 0; ii < graDevs.length; ii++)
      {
          final int frameIndex = ii;
          final GraphicsDevice graDev = graDevs[ii];
          GraphicsConfiguration graCfg = graDev.getDefaultConfiguration();
          Rectangle rect = graCfg.getBounds();
          String colorStr = graCfg.getColorModel().getPixelSize() + "-bit ";
          switch (graCfg.getColorModel().getPixelSize())
          {
              case 8: colorStr += "(256 colors)"; break;
              case 16: colorStr += "(64K colors)"; break;
              case 24: colorStr += "(16M colors)"; break;
          }
          colorStr += " - " + graCfg.getColorModel().toString();
          buf.append(NEWLINE + graDevs[ii].toString() + NEWLINE);
          buf.append("   color depth = " + colorStr + NEWLINE);
          buf.append("   resolution  = " + rect.width + "x" + rect.height + NEWLINE);
          if (multiDisplay)
          {
              // Each click builds a new frame on this device and stores it in frameList at the
              // device index.
              ActionListener btnFrame = new ActionListener()
              {
                  public void actionPerformed(ActionEvent E)
                  {
                      frameList[frameIndex] = createFrame("Frame on " + frameIndex,
                                                          graDev.getDefaultConfiguration());
                  }
              };
              final ActionListener btnDlgFrame = btnFrame;

              // A dialog needs an owner frame, so if none exists yet for this device the Frame
              // action runs first. The dialog is then placed on the same device.
              ActionListener btnDialog = new ActionListener()
              {
                  public void actionPerformed(ActionEvent E)
                  {
                      if (null == frameList[frameIndex])
                      {
                          btnDlgFrame.actionPerformed(E);
                      }
                      createDialog(frameList[frameIndex], "Dialog on " + frameIndex,
                                   graDev.getDefaultConfiguration());
                  }
              };

              if (useSwing)
              {
                  JButton but = new JButton("Frame on " + ii);
                  but.addActionListener(btnFrame);
                  contentNorth.add(but);
                  but = new JButton("Dialog on " + ii);
                  but.addActionListener(btnDialog);
                  contentNorth.add(but);
               }
              else
              {
                  Button but = new Button("Frame on " + ii);
                  but.addActionListener(btnFrame);
                  contentNorth.add(but);
                  but = new Button("Dialog on " + ii);
                  but.addActionListener(btnDialog);
                  contentNorth.add(but);
              }
         }
      }
      // Inserts the device list where the info section ended. When that section was not built the
      // index is -1, and the list is dropped.
      if (extraInfoLoc > 0)
      {
          info = info.substring(0, extraInfoLoc) + buf + info.substring(extraInfoLoc);
      }
      if (useSwing)
      {
         ((JTextArea)tb).setText(info);
      }
      else
      {
         ((TextArea)tb).setText(info);
      }
      // Shown only after the text is set, so the window never appears empty.
      fr.show();
   }

   // Create a frame with color tiles
   static Frame createFrame(String title, GraphicsConfiguration gc)
   {
      // Builds a frame on the given device, a third of its size. Only when mdColors is set does it
      // hold a panel that draws color bands. Closing any such frame ends the whole JVM, not just
      // that frame.
      final Frame fr = useSwing ? (Frame)new JFrame(title, gc) : new Frame(title, gc);
      final Container contentPane = useSwing ? ((JFrame)fr).getContentPane() : fr;

      Container tb;
      if (useSwing)
      {
         // Swing panels paint in paintComponent and AWT panels in paint. Both call the superclass
         // first, then draw the bands over the panel's current size.
         tb = new JPanel()
         {
            protected void paintComponent(Graphics g)
            {
               super.paintComponent(g);
               paintColors(g, getSize());
            }
         };
      }
      else
      {
         tb = new Panel()
         {
            public void paint(Graphics g)
            {
               super.paint(g);
               paintColors(g, getSize());
            }
         };
      }
      if (mdColors)
      {
          contentPane.setLayout(new BorderLayout());
          contentPane.add((Component)tb, "Center");
      }
      Rectangle rect = gc.getBounds();
      // The frame is a third of the device size. For example, 1920x1080 gives 640x360. setLocation
      // then moves it to (80, 45) from the device's origin.
      rect.width /= 3;
      rect.height /= 3;
      fr.setBounds(rect);
      fr.setLocation(rect.x + rect.width/8, rect.y + rect.height/8);
      fr.setVisible(true);
      fr.addWindowListener(
         new WindowAdapter()
         {
            public void windowClosing(WindowEvent E)
            {
               System.exit(0);
            }
         }
      );

      return fr;
  }

  // Create a dialog
  static Dialog createDialog(Frame frame, String title, GraphicsConfiguration gc)
  {
     // Non-modal dialog owned by the given frame, which btnDialog makes sure exists. It is a third
     // of the device size, shifted right by one third of the width. For example, a 1920x1080
     // device at its origin gives 640x360 starting at x 640.
     Dialog dlg = useSwing ? (Dialog)new JDialog(frame, title, false, gc)
                           : new Dialog(frame, title, false, gc);
     Rectangle rect = gc.getBounds();
     rect.width /= 3;
     rect.height /= 3;
     rect.x += rect.width;
     dlg.setBounds(rect);
     dlg.setVisible(true);

     return dlg;
  }

  // Paint a bunch of pretty colors (to test graphics device)
  static void paintColors(Graphics g, Dimension size)
  {
      // Draws every pixel of the panel. The top rows form six horizontal bands of chunk rows each,
      // and a two-way gradient fills the rest. In each band the changing channel is (xx * 256) /
      // width, which runs from 0 at the left edge to just under 256 at the right.
      int width = size.width;
      int height = size.height;
      int chunk = 10;
      for (int yy = 0; yy < height; ++yy)
      {
         int xx1 = 0;
         int xx2 = width;
         for (int xx = xx1; xx < xx2; ++xx)
         {
            int red, green, blue;
            // First band: red is full, green rises and blue falls. At xx 128 of width 256, green
            // is 128 and blue is 127.
            if (yy < 1 * chunk)
            {
               red = 0xff;
               green = (xx * 0x100) / width;
               blue = (xx * 0x100) / width;
               blue = 0xff - blue;
            }
            else if (yy < 2 * chunk)
            {
               red = (xx * 0x100) / width;
               red = 0xff - red;
               green = 0xff;
               blue = (xx * 0x100) / width;
            }
            else if (yy < 3 * chunk)
            {
               red = (xx * 0x100) / width;
               green = (xx * 0x100) / width;
               green = 0xff - green;
               blue = 0xff;
            }
            else if (yy < 4 * chunk)
            {
               // These three bands ramp a single channel from left to right and hold the other two
               // at zero.
               red = (xx * 0x100) / width;
               green = 0;
               blue = 0;
            }
            else if (yy < 5 * chunk)
            {
               red = 0;
               green = (xx * 0x100) / width;
               blue = 0;
            }
            else if (yy < 6 * chunk)
            {
               red = 0;
               green = 0;
               blue = (xx * 0x100) / width;
            }
            else
            {
               // Below the bands, green follows the row offset against the full panel height. Blue
               // is the product of column and row offset cut to its low byte: xx 20 and yRel 15
               // give 300, masked to 44.
               int yRel = yy - 6 * chunk;
               red = (xx * 0x100) / width;
               green = (yRel * 0x100) / height;
               blue = (xx * (yRel));
            }
            // Masking keeps each channel within 0 to 255 as Color requires; only blue in the last
            // region can go above that.
            red &= 0xff;
            green &= 0xff;
            blue &= 0xff;
            g.setColor(new Color(red, green, blue));
            g.drawLine(xx, yy, xx+1, yy);
         }
      }
   }
}
