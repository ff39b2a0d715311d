/*
 * Callbacks of a download round: onComplete pairs the success flag with a CompleteType that tells
 * network, disk-space, unknown and downloaded-file check failures (size, hash, missing, unzip)
 * apart from SUCCESS.
 */
package com.bralefen.dynamicloader;

/**
 * Progress (0..1) and the end of a DynamicLoaderMgr download round.
 */
public interface DynamicLoadListener {

    enum CompleteType {
        SUCCESS,
        NETWORK_ERROR,
        NO_NETWORK_ERROR,
        NO_DISK_FREE_SPACE,
        UNKNOWN_ERROR,
        CHECK_DOWNLOAD_FILE_SIZE_ERROR,
        CHECK_DOWNLOAD_FILE_HASH_ERROR,
        CHECK_DOWNLOAD_FILE_NOEXIST_ERROR,
        CHECK_DOWNLOAD_FILE_UNZIP_ERROR
    }

    void onProgress(float progress);

    void onComplete(boolean success, CompleteType type);
}
