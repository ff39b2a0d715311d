// Stand-in for com.hjy.http.download.listener.OnDownloadProgressListener (HTTP download library, not served); called on the main thread.
package com.hjy.http.download.listener;

import com.hjy.http.download.FileDownloadTask;

public interface OnDownloadProgressListener {
    /** totalSize is -1 when the server does not tell it. */
    void onProgressUpdate(FileDownloadTask task, long current, long totalSize);
}
