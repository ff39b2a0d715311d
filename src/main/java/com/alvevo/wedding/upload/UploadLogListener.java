package com.alvevo.wedding.upload;

import org.jetbrains.annotations.Nullable;

/**
 * The end of one log upload through LogUploadManager.
 */
public interface UploadLogListener {
    void onFailure(@Nullable String error);

    void onSuccess();
}
