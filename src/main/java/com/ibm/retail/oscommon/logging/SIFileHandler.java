package com.ibm.retail.oscommon.logging;

import com.ibm.retail.oscommon.POSPlatform;

import java.io.IOException;

/**
 * These overrides route filename conversion and terminal-state queries to POSPlatform.
 */
public class SIFileHandler extends SIFileHandlerBase {
    
    public SIFileHandler() throws IOException {
        super();
    }

    public SIFileHandler(String pattern, long limit, int count, boolean append)
        throws IOException
        {
        super(pattern, limit, count, append);
    }
    
    /**
     * Converts the incoming name of file to the platform-specific filename. 
     * 
     * @param filename String containing the name of a file.
     * @return String containing the platform-specific name of a file.
     */
    public String convertFilename(String filename) {
        // Requires that the POSPlatform implementation loaded, or the JVM has already exited.
        return POSPlatform.convertFilename(filename);
    }

    protected boolean isTerminalOnline() {
        return POSPlatform.isTerminalOnline();
    }
    
    protected boolean isVirtualTerminal() {
        return POSPlatform.isVirtualSessionEnvironment();
    }
}
