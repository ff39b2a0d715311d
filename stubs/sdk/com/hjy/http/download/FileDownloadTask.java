// Stand-in for com.hjy.http.download.FileDownloadTask (HTTP download library, not served): one GET streamed to a file with OkHttp.
package com.hjy.http.download;

import android.os.Handler;
import android.os.Looper;

import com.hjy.http.download.listener.OnDownloadProgressListener;
import com.hjy.http.download.listener.OnDownloadingListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloadTask implements Runnable, Comparable<FileDownloadTask> {
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_IO = 2;
    public static final int ERROR_NO_DISK_SPACE = 3;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final OkHttpClient client;
    private final FileDownloadInfo info;
    private final File saveFile;
    private final int priority;
    private final OnDownloadingListener downloadingListener;
    private final OnDownloadProgressListener progressListener;
    private volatile Call call;
    private volatile boolean cancelled;

    FileDownloadTask(OkHttpClient client, FileDownloadInfo info, File saveFile, int priority,
            OnDownloadingListener downloadingListener, OnDownloadProgressListener progressListener) {
        this.client = client;
        this.info = info;
        this.saveFile = saveFile;
        this.priority = priority;
        this.downloadingListener = downloadingListener;
        this.progressListener = progressListener;
    }

    public FileDownloadInfo getTaskInfo() {
        return info;
    }

    public int getPriority() {
        return priority;
    }

    void cancel() {
        cancelled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        File tmp = info.getOutFile();
        try {
            call = client.newCall(new Request.Builder().url(info.getUrl()).build());
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    fail(ERROR_NETWORK, "HTTP " + response.code());
                    return;
                }
                long total = body.contentLength();
                tmp.getParentFile().mkdirs();
                if (total > 0 && tmp.getParentFile().getUsableSpace() < total) {
                    fail(ERROR_NO_DISK_SPACE, "needs " + total + " bytes");
                    return;
                }
                long current = 0;
                long lastReport = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = Files.newOutputStream(tmp.toPath())) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        try {
                            out.write(buffer, 0, n);
                        } catch (IOException e) {
                            fail(tmp.getParentFile().getUsableSpace() < n ? ERROR_NO_DISK_SPACE : ERROR_IO, e.toString());
                            return;
                        }
                        current += n;
                        long now = System.currentTimeMillis();
                        if (progressListener != null && now - lastReport > 200) {
                            lastReport = now;
                            final long cur = current;
                            mainHandler.post(() -> progressListener.onProgressUpdate(this, cur, total));
                        }
                    }
                }
                if (progressListener != null) {
                    final long cur = current;
                    mainHandler.post(() -> progressListener.onProgressUpdate(this, cur, total));
                }
            }
            saveFile.delete();
            if (!tmp.renameTo(saveFile)) {
                fail(ERROR_IO, "rename to " + saveFile + " failed");
                return;
            }
            if (downloadingListener != null && !cancelled) {
                mainHandler.post(() -> downloadingListener.onDownloadSucc(this, saveFile));
            }
        } catch (IOException e) {
            fail(ERROR_NETWORK, e.toString());
        }
    }

    private void fail(int errorType, String message) {
        if (downloadingListener != null && !cancelled) {
            mainHandler.post(() -> downloadingListener.onDownloadFailed(this, errorType, message));
        }
    }

    /** Higher priority runs first. */
    @Override
    public int compareTo(FileDownloadTask other) {
        return Integer.compare(other.priority, priority);
    }

    @Override
    public String toString() {
        return "FileDownloadTask{" + info + ", priority=" + priority + "}";
    }
}
