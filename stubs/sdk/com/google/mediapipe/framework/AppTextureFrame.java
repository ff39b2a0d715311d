// Stand-in for MediaPipe's AppTextureFrame: a texture frame the app lends to a graph, in use until the consumer releases it.
package com.google.mediapipe.framework;

public class AppTextureFrame {
    private final int textureName;
    private final int width;
    private final int height;
    private long timestamp;
    private boolean inUse;

    public AppTextureFrame(int textureName, int width, int height) {
        this.textureName = textureName;
        this.width = width;
        this.height = height;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public synchronized void setInUse() {
        inUse = true;
    }

    public synchronized void release() {
        inUse = false;
        notifyAll();
    }

    public void release(GlSyncToken syncToken) {
        release();
    }

    public synchronized void waitUntilReleased() throws InterruptedException {
        while (inUse) {
            wait();
        }
    }
}
