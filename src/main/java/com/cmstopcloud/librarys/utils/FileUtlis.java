/*
 * Deletes one file by path, reporting success as File.delete's boolean.
 */
package com.cmstopcloud.librarys.utils;

import java.io.File;

public class FileUtlis {

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
