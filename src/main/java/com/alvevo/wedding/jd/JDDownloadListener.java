package com.alvevo.wedding.jd;

/**
 * Reports download state, progress and whether the download succeeded.
 */
public interface JDDownloadListener {
    void onDownloadStateChanged(boolean success);

    void onDownloadProgress(int progress);

    void onDownloadComplete(boolean isSucceed);
}
