/*
 * Joins a tag and messages into one line, prints it to logcat at once, and queues the timestamped
 * line on a single writer thread that appends it to app.log in the log dir. prepareUploadLog runs
 * on that same thread, so its zip holds every line logged before the call. writeLog, write, error
 * and the exception methods all end in log; error only prefixes the tag.
 */
package com.bralefen.manager;

import android.util.Log;

import com.bralefen.log.PreUploadLogCallback;
import com.bralefen.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's own log: each line goes to logcat and, on one background thread, to the log file
 * under the app's root dir that LogUpload packs and sends.
 */
public class LogManager {

    private static final LogManager instance = new LogManager();
    /**
     * One thread keeps file writes in call order and puts an upload pack behind all lines queued
     * before it.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    /**
     * SimpleDateFormat is not thread-safe, so log formats under a lock on this object.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public static LogManager getInstance() {
        return instance;
    }

    public static LogManager getLogManager() {
        return instance;
    }

    public LogManager getLogHelper() {
        return this;
    }

    public static File getLogDir() {
        return new File(FileUtils.getRootDir(), "log");
    }

    public static File getLogFile() {
        return new File(getLogDir(), "app.log");
    }

    public void log(String tag, Object... messages) {
        // A null tag becomes "null".
        StringBuilder sb = new StringBuilder(String.valueOf(tag));
        for (Object message : messages) {
            // Adds a space before each message unless the builder is still empty. log("net", "a",
            // 3) gives "net a 3"; with an empty tag, "a 3".
            sb.append(sb.length() > 0 ? " " : "").append(message);
        }
        final String line = sb.toString();
        Log.i("LogManager", line);
        // Stamped on the caller's thread, so the time is when log was called, not when the line
        // was written.
        final String time;
        synchronized (timeFormat) {
            time = timeFormat.format(new Date());
        }
        writer.execute(new Runnable() {
            @Override
            public void run() {
                File file = getLogFile();
                // Recreated before each write, so a deleted log dir does not stop logging.
                file.getParentFile().mkdirs();
                // Opens in append mode, and opens and closes the file for each line.
                try (FileWriter out = new FileWriter(file, true)) {
                    out.write(time + " " + line + "\n");
                } catch (IOException e) {
                    // A failed write leaves only this logcat entry; the line is missing from the
                    // file.
                    Log.e("LogManager", "write failed", e);
                }
            }
        });
    }

    public void writeLog(String tag, Object... messages) {
        log(tag, messages);
    }

    public void write(String tag, Object... messages) {
        log(tag, messages);
    }

    public void error(String tag, Object... messages) {
        // error("net", "x") logs "E/net x".
        log("E/" + tag, messages);
    }

    public void logException(String tag, Throwable throwable) {
        // The whole stack trace becomes one message, so it lands as multi-line text after the tag.
        log(tag, Log.getStackTraceString(throwable));
    }

    public void logThrowable(String tag, Throwable throwable) {
        logException(tag, throwable);
    }

    public void logStackTrace(String tag, Throwable throwable) {
        logException(tag, throwable);
    }

    /**
     * One event line: key, description, code and an optional extra, joined with "|".
     */
    public String buildLog(String eventKey, String desc, int code, String extra) {
        // buildLog("pay", "ok", 0, null) gives "pay|ok|0"; with extra "v2" it gives "pay|ok|0|v2".
        return eventKey + "|" + desc + "|" + code + (extra == null ? "" : "|" + extra);
    }

    /**
     * Packs the log dir and the copied IM logs (cache dir "imsdk") into one zip in the cache dir,
     * on the log thread after every pending line, then hands it to the callback.
     */
    public void prepareUploadLog(final String uid, final int type, final PreUploadLogCallback callback) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                // uid "42" with type 1 gives "42_1_<millis>.zip".
                String fileName = uid + "_" + type + "_" + System.currentTimeMillis() + ".zip";
                File zip = new File(FileUtils.getCacheDirPath(), fileName);
                zip.getParentFile().mkdirs();
                try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                    addToZip(out, getLogDir(), "log/");
                    addToZip(out, new File(FileUtils.getCacheDirPath(), "imsdk"), "imsdk/");
                } catch (IOException e) {
                    Log.e("LogManager", "pack failed", e);
                }
                // Runs on the writer thread, not the main thread, and is not guarded against a
                // null callback.
                callback.onLogReady(uid, fileName, zip);
            }
        });
    }

    /**
     * Adds only the direct files of dir, as "prefix + name" entries; subdirectories are skipped,
     * and a missing dir (null listing) adds nothing.
     */
    private static void addToZip(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        byte[] buf = new byte[8192];
        for (File f : files) {
            if (!f.isFile()) {
                continue;
            }
            out.putNextEntry(new ZipEntry(prefix + f.getName()));
            try (InputStream in = new FileInputStream(f)) {
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
            out.closeEntry();
        }
    }
}
