// Stand-in for VideoProcessor's VideoProgressListener: progress from 0 to 1 of a transcode.
package com.hw.videoprocessor.util;

public interface VideoProgressListener {
    void onProgress(float progress);
}
