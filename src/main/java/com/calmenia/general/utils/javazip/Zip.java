/*
 * Command-line entry: the last argument names the zip to create, and every earlier argument is a
 * file to store in it.
 */
package com.calmenia.general.utils.javazip;

import java.io.IOException;

public class Zip {
    public static void main(String[] args) throws IOException {
        int len_ = args.length;
        String[] filesToZip_ = new String[len_ - 1];
        String zipFileName_ = args[len_ - 1];
        for (int i = 0; i < filesToZip_.length; i++) {
            filesToZip_[i] = args[i];
        }
        ZipUtils.zip(filesToZip_, zipFileName_);
    }
}
