// Stand-in for com.hjy.http.download.listener.OnDownloadingListener (HTTP download library, not served); called on the main thread.
package com.hjy.http.download.listener;

import com.hjy.http.download.FileDownloadTask;

import java.io.File;

public interface OnDownloadingListener {
    /** errorType is one of FileDownloadTask.ERROR_*. */
    void onDownloadFailed(FileDownloadTask task, int errorType, String message);

    void onDownloadSucc(FileDownloadTask task, File outFile);
}
