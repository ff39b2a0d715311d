/*
 * Holds the listener told whether a face is being tracked.
 */
package com.bribenor.Effect;

public class EffectUtils {
    public interface OnTrackingListener {
        void onTrackingFace(boolean tracking);
    }
}
