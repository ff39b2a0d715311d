package com.alvevo.wedding.message2;

import org.jetbrains.annotations.NotNull;

/**
 * A voice recording started, and finished with its file and length in seconds.
 */
public interface IMAudioRecordListener {
    void onRecordStart();

    void onRecordFinished(@NotNull String path, int duration);
}
