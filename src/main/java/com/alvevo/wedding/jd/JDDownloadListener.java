package com.alvevo.wedding.jd;

/**
 * Reports download state, progress status and whether the download succeeded.
 */
public interface JDDownloadListener {
    void onDownloadStateChanged(boolean isDownloading);

    void onDownloadProgress(int status);

    void onDownloadComplete(boolean isSucceed);
}
