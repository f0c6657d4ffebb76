package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Routes a file name to the output of the first filter, in list order, that accepts it.
 */
public class TOFOutputSelector {

    /**
     * A filename matcher that selects files found on a class path
     */
    public static class ClassPathFileFilter implements FileFilter {

        private ClassPath classpath;

        public ClassPathFileFilter(ClassPath _classpath) {
            classpath = _classpath;
        }

        public boolean canHandle(String fileName) {
            try {
                // An IOException from the class path counts as no match, so getOutput moves on to
                // the next filter.
                return classpath.getResource(fileName)!=null;
            } catch (IOException e) {
                return false;
            }
        }
    }

    /**
     * A filename matcher that selects everything
     */
    public static class AnyFileFilter implements FileFilter {
        public boolean canHandle(String fileName) {
            return true;
        }
    }

    public static interface FileFilter {
        boolean canHandle(String fileName);

    }

    /**
     * Filters are keys here, so adding the same filter object again keeps both list positions but
     * maps them to the latest output.
     */
    private Hashtable filter2output = new Hashtable();
    private Hashtable logicalName2output = new Hashtable();

    private Vector outFilters = new Vector();

    /** 
     * Adds a new output, selected with a file filter 
     */
    public void addOutput(String logicalOutputName, FileFilter filter, TOFOutput output) {
        // Appends, so filters added earlier take precedence.
        addOutput(logicalOutputName, filter, output, outFilters.size());
    }

    /** 
     * Adds a new output, selected with a file filter at a specified 
     * position in the filter list
     */
    public void addOutput(String logicalOutputName, FileFilter filter, TOFOutput output, int position) {
        // position must be between 0 and the current size; lower positions are tried first by
        // getOutput.
        outFilters.insertElementAt(filter, position);
        filter2output.put(filter, output);
        logicalName2output.put(logicalOutputName, output);
    }

    /** 
     * Returns the correct output for the specified file, given the current filter selectors
     */
    public TOFOutput getOutput(String fileName) 
    {
        FileFilter filter;
        TOFOutput o = null;

        for( int i=0; i < outFilters.size() ; i++ ) {
            filter = (FileFilter)outFilters.elementAt(i);

            if (filter.canHandle(fileName)) {

                o = (TOFOutput)filter2output.get(filter);
                break;
            }
        }

        // null when no filter accepts the name.
        return o;
    }

    /** 
     * Returns a particular output associated with a logical name
     */
    public TOFOutput getOutputByLogicalName(String logicalOutputName) 
    {
        return (TOFOutput)logicalName2output.get(logicalOutputName);
    }

    /** 
     * Returns the output associated with the specified File
     */
    public TOFOutput getOutput(File file) 
    {
        Enumeration enu = filter2output.elements();
        TOFOutput o = null;

        while (enu.hasMoreElements()) {

            o = (TOFOutput)enu.nextElement();

            // Matches with File.equals, so the same file spelled as a different path does not
            // match.
            if (file.equals(o.getFile())) 
                return o;
        }

        return null;
    }

    /**
     * Closes all open outputs
     */
    public void closeStreams()
        throws IOException {

        Enumeration enu = filter2output.elements();
        TOFOutput o;
        IOException first = null;

        while (enu.hasMoreElements()) {
            o = (TOFOutput)enu.nextElement();
            try {
                o.close();
            } catch (IOException e) {
                if (first == null) first = e;
            }
        }

        if (first != null) throw first;

    }
}
