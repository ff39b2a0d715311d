/*
 * Hashes a file by streaming it through MessageDigest and hex-encoding the digest with
 * MD5Util.toHex. getFileMD5String throws on I/O errors, while getFileMD5 and its alias catch them.
 */
package com.bralefen.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The lower-case hex MD5 of a file's bytes (getFileMD5 and fileMd5 give "" when it can't be
 * read).
 */
public class MD5FileUtil {

    public static String getFileMD5String(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reading in 8 KiB chunks keeps memory use constant however large the file is.
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                digest.update(buf, 0, len);
            }
            return MD5Util.toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run; if it
            // does, it surfaces as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    public static String getFileMD5(File file) {
        try {
            return getFileMD5String(file);
        } catch (IOException e) {
            return "";
        }
    }

    public static String fileMd5(File file) {
        return getFileMD5(file);
    }
}
