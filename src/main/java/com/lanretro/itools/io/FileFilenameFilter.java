package com.lanretro.itools.io;

import java.io.FilenameFilter;

/**
* A filter that selects regular files (and no directories) of a directory listing.
*
* @see com.lanretro.itools.io.Directory#listFiles(FileFilenameFilter,boolean)
*/
public interface FileFilenameFilter extends FilenameFilter {
}
