/*
 * Collects and uploads app logs off the main thread. uploadLogs starts a worker thread that first
 * copies the imsdk log files into an imsdk folder under the cache dir. It then asks the
 * LogManager's log helper to prepare an upload file for the given uid and type. When that file is
 * ready, LogUploadManager uploads it by absolute path. After success or failure alike, an optional
 * toast is shown and both the prepared file and the cached imsdk copy are deleted.
 */
package com.alvevo.wedding.upload;

import android.text.TextUtils;

import com.bralefen.env.AppEnv;
import com.bralefen.log.PreUploadLogCallback;
import com.bralefen.manager.LogManager;
import com.bralefen.utils.FileUtils;
import com.bralefen.utils.ToastUtils;

import java.io.File;

import org.jetbrains.annotations.Nullable;

public class LogUpload {
    static void prepareImsdkLogs() {
        copyTencentImsdkLogs();
    }

    static void cleanImsdkCache() {
        deleteImsdkDir();
    }

    private static void deleteImsdkDir() {
        String path = FileUtils.getCacheDirPath() + (File.separator + "imsdk");
        FileUtils.deleteDir(new File(path));
    }

    private static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    private static void copyTencentImsdkLogs() {
        String path = FileUtils.getAppFilesPath();
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            String str = "";
            if (file.exists()) {
                str = file.getParent();
            }
            // The source is the log/tencent/imsdk path below the parent of the app files dir. If
            // the files dir does not exist, the prefix stays empty and the path starts at
            // File.separator.
            String logPath = str + File.separator + "log" + File.separator + "tencent" + File.separator + "imsdk";
            File originalFile = new File(logPath);
            if (originalFile.isDirectory()) {
                File[] files = originalFile.listFiles();
                if (files != null) {
                    // targetPath ends with a separator, so appending each source name gives the
                    // copy's full path. Only the direct entries returned by listFiles are copied.
                    String targetPath = FileUtils.getCacheDirPath() + File.separator + "imsdk" + File.separator;
                    File targetFile = new File(targetPath);
                    if (!targetFile.exists()) {
                        targetFile.mkdirs();
                    }
                    for (File f : files) {
                        File target = new File(targetPath + f.getName());
                        FileUtils.copyFile(f, target);
                    }
                }
            }
        }
    }

    /**
     * The class lock covers only creating and starting the thread. Copying and uploading run on
     * the new thread after this returns, so overlapping calls can run at the same time.
     */
    public static synchronized void uploadLogs(final String uid, final int type, final boolean showToast) {
        new Thread() {
            @Override
            public void run() {
                prepareImsdkLogs();
                requestAndUploadLog(uid, type, showToast);
            }
        }.start();
    }

    private static void requestAndUploadLog(String uid, int type, boolean showToast) {
        LogManager.getInstance().getLogHelper().prepareUploadLog(uid, type, new PreUploadLogCallback() {
            @Override
            public void onLogReady(String uid2, String fileName, File file) {
                new LogUploadManager(new UploadLogListener() {
                    @Override
                    public void onFailure(@Nullable String error) {
                        if (showToast) {
                            ToastUtils.showToast(AppEnv.getContext(), "日志上传失败，请重试！");
                        }
                        // Cleanup is the same on failure and success, so the cached imsdk copy is
                        // removed after either outcome.
                        LogUpload.deleteFile(file);
                        LogUpload.cleanImsdkCache();
                    }

                    @Override
                    public void onSuccess() {
                        if (showToast) {
                            ToastUtils.showToast(AppEnv.getContext(), "日志上传完毕");
                        }
                        LogUpload.deleteFile(file);
                        LogUpload.cleanImsdkCache();
                    }
                }).upload(file.getAbsolutePath());
            }
        });
    }
}
