/*
 * Hashes a string's UTF-8 bytes with MD5 and hex-encodes the result; toHex is shared with
 * MD5FileUtil.
 */
package com.bralefen.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The lower-case hex MD5 of a string.
 */
public class MD5Util {

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // String.valueOf turns null into "null", so md5(null) hashes those four characters
            // instead of throwing.
            return toHex(digest.digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getMD5code(String text) {
        return md5(text);
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking drops sign extension, so byte -1 prints "ff" rather than "ffffffff", and
            // %02x pads 5 to "05".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
