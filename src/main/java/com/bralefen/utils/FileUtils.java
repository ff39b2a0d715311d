/*
 * Builds the app's directories, each created on demand and returned with a trailing separator,
 * under external files when present, else internal files, or under the cache dir. The rest are
 * file helpers, and they report failure by return value instead of throwing: copy, delete and
 * unzip return false, and reads return "". The paths depend on AppEnv holding a context.
 */
package com.bralefen.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bralefen.env.AppEnv;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's directories (each path ends with a separator, so a file name can be appended) and
 * small file helpers.
 */
public class FileUtils {

    public static final String APP_DIR_NAME = "wedding";

    /**
     * Creates the directory on every call and ignores the mkdirs result. An empty name gives the
     * parent itself, so getRootDir on ".../files" returns ".../files/".
     */
    private static String dir(File parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    private static File externalOrInternal() {
        // getExternalFilesDir returns null when external storage is unavailable; internal files
        // are used then.
        File external = AppEnv.getContext().getExternalFilesDir(null);
        return external != null ? external : AppEnv.getContext().getFilesDir();
    }

    public static String getRootDir() {
        return dir(externalOrInternal(), "");
    }

    /**
     * Unlike the other paths, this one has no trailing separator and is not created.
     */
    public static String getAppFilesPath() {
        return AppEnv.getContext().getFilesDir().getAbsolutePath();
    }

    public static String getCacheDirPath() {
        return dir(AppEnv.getContext().getCacheDir(), "");
    }

    public static String getTempDirPath() {
        return dir(AppEnv.getContext().getCacheDir(), "temp");
    }

    public static String getCopyDir() {
        return dir(AppEnv.getContext().getCacheDir(), "copy");
    }

    public static String getAudioCachePath() {
        return dir(AppEnv.getContext().getCacheDir(), "audio");
    }

    public static String getAudioDir() {
        return dir(externalOrInternal(), "audio");
    }

    public static String getDownloadDir() {
        return dir(externalOrInternal(), "download");
    }

    public static String getDownloadPath() {
        return getDownloadDir();
    }

    public static String getGiftResDir() {
        return dir(externalOrInternal(), "gift");
    }

    public static String getEffectResourceDir() {
        return dir(externalOrInternal(), "effect");
    }

    /**
     * A new file path in the cache dir for a camera shot.
     */
    public static String getCameraOutputPath() {
        // Gives ".../cache/camera/<millis>.jpg", a new name on each call; the file itself is not
        // created.
        return dir(AppEnv.getContext().getCacheDir(), "camera") + System.currentTimeMillis() + ".jpg";
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // true when the path already exists, even if it is a file and not a directory.
        return dir.exists() || dir.mkdirs();
    }

    public static boolean createFolder(String path) {
        return makeDirs(path);
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    public static boolean deletePath(String path) {
        // Works for files and directories, since deleteDir handles both.
        return !TextUtils.isEmpty(path) && deleteDir(new File(path));
    }

    /**
     * Deletes a file, or a directory with all it holds.
     */
    public static boolean deleteDir(File dir) {
        // Children are deleted first because File.delete fails on a non-empty directory. The
        // result is only the final delete, so a child that could not be deleted shows up as false
        // here.
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    public static boolean copyFile(File source, File target) {
        // The target is overwritten, not appended to, and both streams are closed whether the copy
        // succeeds or fails.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            LivingLog.e("FileUtils", "copyFile " + source + " -> " + target, e.getMessage());
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
    }

    public static boolean checkMd5(File file, String md5) {
        // Compares case-insensitively, so an upper-case expected hash still matches.
        return file != null && file.exists() && !TextUtils.isEmpty(md5) && md5.equalsIgnoreCase(MD5FileUtil.getFileMD5(file));
    }

    public static boolean unzip(String zipPath, String outDir) {
        try {
            ZipUtils.unzip(zipPath, outDir);
            return true;
        } catch (Exception e) {
            LivingLog.e("FileUtils", "unzip " + zipPath, e.getMessage());
            return false;
        }
    }

    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        // The bytes are decoded as UTF-8, whatever the file's actual encoding.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static String readFileToString(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return readStream(in);
        } catch (IOException e) {
            // A missing or unreadable file gives "", silently, unlike readAssetText, which logs.
            return "";
        }
    }

    /**
     * The text of a file in assets, or "" when it can't be read.
     */
    public static String readAssetText(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return readStream(in);
        } catch (IOException e) {
            LivingLog.e("FileUtils", "readAsset " + name, e.getMessage());
            return "";
        }
    }

    /**
     * readAssetFile and readAssetsFile below both return readAssetText.
     */
    public static String readAssetFile(Context context, String name) {
        return readAssetText(context, name);
    }

    public static String readAssetsFile(Context context, String name) {
        return readAssetText(context, name);
    }
}
