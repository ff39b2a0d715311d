package com.bralefen.log;

import java.io.File;

/**
 * Gets the packed log file once it is ready for upload.
 */
public interface PreUploadLogCallback {

    void onLogReady(String uid, String fileName, File file);
}
