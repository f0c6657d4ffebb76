/*
 * Command-line entry: extracts the zip named by the first argument into the second argument, or
 * into the current directory.
 */
package com.calmenia.general.utils.javazip;

import java.io.IOException;

public class Unzip {
    public static void main(String[] args) throws IOException {
        String fileToUnzip_ = args[0];
        String path_ = null;
        if (args.length > 1) {
            path_ = args[1];
        }
        else {
            path_ = "./";
        }
        ZipUtils.unzip(fileToUnzip_, path_);
    }
}
