// Stand-in for com.hjy.http.download.DownloadManager (HTTP download library, not served): queues downloads by priority, runs them with OkHttp.
package com.hjy.http.download;

import android.content.Context;

import com.hjy.http.download.listener.OnDownloadProgressListener;
import com.hjy.http.download.listener.OnDownloadingListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class DownloadManager {
    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final List<FileDownloadTask> tasks = new CopyOnWriteArrayList<>();
    private DownloadConfiguration configuration;
    private ThreadPoolExecutor executor;

    public DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized void init(DownloadConfiguration configuration) {
        this.configuration = configuration;
        if (executor == null) {
            executor = new ThreadPoolExecutor(configuration.maxTaskCount, configuration.maxTaskCount, 30,
                    TimeUnit.SECONDS, new PriorityBlockingQueue<>());
            executor.allowCoreThreadTimeOut(true);
        }
    }

    /**
     * Downloads url into the cache dir as "<id>" (written as "<id>.tmp" until whole). type names the
     * kind of file for the caller; priority orders waiting downloads, higher first.
     */
    public synchronized FileDownloadTask downloadFile(int type, String id, String url, int priority,
            OnDownloadingListener downloadingListener, OnDownloadProgressListener progressListener) {
        if (configuration == null) {
            init(new DownloadConfiguration.Builder(context).build());
        }
        File dir = configuration.cacheDir;
        FileDownloadTask task = new FileDownloadTask(client, new FileDownloadInfo(id, url, new File(dir, id + ".tmp")),
                new File(dir, id), priority, downloadingListener, progressListener);
        tasks.add(task);
        executor.execute(task);
        return task;
    }

    /** Cancels every download and stops the workers. */
    public synchronized void release() {
        for (FileDownloadTask task : tasks) {
            task.cancel();
        }
        tasks.clear();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
