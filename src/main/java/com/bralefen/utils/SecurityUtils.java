/*
 * Delegates to MD5FileUtil.getFileMD5 for a file's lower-case hex MD5.
 */
package com.bralefen.utils;

import java.io.File;

public class SecurityUtils {

    public static String getFileMd5(File file) {
        return MD5FileUtil.getFileMD5(file);
    }
}
