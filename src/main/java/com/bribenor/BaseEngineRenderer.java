/*
 * Keeps one process-wide renderer shared by several windows, tracked by window index. getInstance
 * creates and initialises it on first use and records the caller's index. releaseInstance drops an
 * index and tears the renderer down once no index remains. LayerCommand is an immutable value
 * holder, and touch handling reports every event as unhandled.
 */
package com.bribenor;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;

import com.mediatools.utils.MTSize;
import com.mediatools.view.MTSurfaceTextureEx;
import com.nativecore.utils.LogDebug;

import java.util.HashSet;
import java.util.Set;

import org.cocos2dx.lib.MTMotionInfo;

public class BaseEngineRenderer {
    private static final String TAG = "BaseRender.BaseEngineRenderer"; // log
    private Set<String> mWindowsSet =new HashSet<String>();
    private static BaseEngineRenderer mInstance;

    private BaseEngineRenderer() {

    }

    /**
     * Synchronized with releaseInstance so creation, registration and teardown cannot interleave.
     * Indices are stored as strings in a set, so registering index 2 twice counts once, and a
     * single releaseInstance(2) removes it. If init fails, the instance is dropped, null is
     * returned and the index is not recorded.
     */
    public static synchronized BaseEngineRenderer getInstance(int windowsIndex, Context context, boolean isDraw) {
        if (mInstance == null) {
            mInstance = new BaseEngineRenderer();
            int ret = mInstance.init(context, isDraw);
            if (ret < 0) {
                mInstance.release();
                mInstance = null;
            } else {
                mInstance.mWindowsSet.add(String.valueOf(windowsIndex));
            }
        } else {
            mInstance.mWindowsSet.add(String.valueOf(windowsIndex));
        }

        return mInstance;
    }

    /**
     * Fails only on a null context. Otherwise a throwaway SurfaceTexture and its wrapper are
     * created, sized and released before 0 is returned, so nothing is kept on the instance.
     */
    private int  init(Context context, boolean isDraw) {
        if (context == null) {
            LogDebug.e(TAG, "init() error! (context == null || mOgreRender != null)");
            return -1;
        }

        //init dummy window
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        MTSurfaceTextureEx surfaceTextureEx = new MTSurfaceTextureEx(surfaceTexture);
        surfaceTextureEx.setDefaultBufferSize(1,1);//make the dummy window small one
        surfaceTextureEx.release();
        surfaceTexture.release();

        return 0;
    }

    /**
     * An index that was never registered leaves the renderer alive. The renderer is released only
     * when removing a registered index empties the set: with indices 1 and 2 registered, releasing
     * 1 keeps it and releasing 2 frees it.
     */
    public static synchronized void releaseInstance(int windowsIndex) {
        if (mInstance != null) {
            if (mInstance.mWindowsSet.remove(String.valueOf(windowsIndex)) && mInstance.mWindowsSet.isEmpty()) {
                mInstance.release();
                mInstance = null;
            }

        }
    }
    private void release() {

    }

    public interface ThumbnailGeneratorListener {
        int onNotify(Object sender, int what, int extra, String message);
    }

    public static class LayerCommand {
        public final String roleName;
        public final String m_root;
        public final String commandJson;
        public final float commandDuration;
        public final int commandId;

        /**
         * commandDuration is fixed at 0 for commands built this way.
         */
        public LayerCommand(String roleName, int commandId, String m_root, String commandJson) {
            this.roleName = roleName;
            this.commandId = commandId;
            this.m_root = m_root;
            this.commandJson = commandJson;
            this.commandDuration = 0.0F;
        }

        /**
         * No root is passed here; m_root is set to a fixed value instead.
         */
        public LayerCommand(String roleName, int commandId, String commandJson, float commandDuration) {
            this.roleName = roleName;
            this.commandId = commandId;
            this.m_root = "";
            this.commandJson = commandJson;
            this.commandDuration = commandDuration;
        }

        public LayerCommand(String roleName, int commandId, String m_root, String commandJson, float commandDuration) {
            this.roleName = roleName;
            this.commandId = commandId;
            this.m_root = m_root;
            this.commandJson = commandJson;
            this.commandDuration = commandDuration;
        }
    }

    /**
     * Always returns false, so callers treat every touch as not consumed.
     */
    public boolean  onTouchEvent(MotionEvent event, MTMotionInfo motionInfo, MTSize renderSize, MTSize surfaceSize) {
        return false;
    }
}
