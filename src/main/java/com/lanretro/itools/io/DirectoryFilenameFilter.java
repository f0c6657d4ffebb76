package com.lanretro.itools.io;

import java.io.FilenameFilter;

/**
* A filter that selects directories (and no regular files) of a directory listing.
*
* @see com.lanretro.itools.io.Directory#listDirectories(DirectoryFilenameFilter,boolean)
*/
public interface DirectoryFilenameFilter extends FilenameFilter {
}
