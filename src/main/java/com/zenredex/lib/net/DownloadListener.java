package com.zenredex.lib.net;

import com.zenredex.lib.net.file.DownloadFile;

/**
 * Download events of the engine, posted to the main thread. Progress is a percentage of total
 * bytes.
 */
public interface DownloadListener {

    void onDownloadStart(DownloadFile file);

    void onDownloadProgress(DownloadFile file, int progress, long total);

    void onDownloadSuccess(DownloadFile file);

    void onDownloadFailed(DownloadFile file);
}
