// Stand-in for MediaPipe's GlSyncToken: a GPU sync point handed back with a released frame; there is no GPU work to wait for here.
package com.google.mediapipe.framework;

public interface GlSyncToken {
}
