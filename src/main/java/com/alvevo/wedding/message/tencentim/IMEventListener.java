/*
 * Base class for IM connection and login-state callbacks. Each hook has a default that only logs,
 * or does nothing for user status. Subclasses override only the events they need.
 */
package com.alvevo.wedding.message.tencentim;

import com.bralefen.utils.LivingLog;
import com.tencent.imsdk.v2.V2TIMUserStatus;

import java.util.List;

public abstract class IMEventListener {
    private static final String TAG = "IMEventListener";

    public void onConnected(){
        LivingLog.i(TAG, "onConnected");
    }
    
    /**
     * code and msg are passed through unchanged from the SDK's connect-failure callback.
     */
    public void onDisconnected(int code, String msg){
        LivingLog.i(TAG, "onDisconnected, code:" + code + "|desc:" + msg);
    }

    /**
     * 当前用户被踢下线
     */
    public void onForceOffline() {
        LivingLog.i(TAG, "onForceOffline");
    }

    /**
     * 登录的 userSig 过期
     */
    public void onUserSigExpired() {
        LivingLog.i(TAG, "onUserSigExpired");
    }

    public void onUserStatusChanged(List<V2TIMUserStatus> list){}
}
