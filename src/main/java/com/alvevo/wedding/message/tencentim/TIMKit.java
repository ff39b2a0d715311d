/*
 * Static entry point for the IM SDK. init configures the SDK and the conversation listener, while
 * login2 and logout2 pass straight through to the SDK manager. Connection, login-state and
 * user-status events fan out to every IMEventListener in one shared static list. On signature
 * expiry or a forced logout, the conversation cache and the unread counts are cleared before any
 * listener is told. Conversation additions and changes are wrapped in an IMConversationBean and
 * handed to WDConversationManager. init must run before login2, because the SDK has to be
 * initialized before a login.
 */
package com.alvevo.wedding.message.tencentim;

import android.content.Context;

import com.bralefen.utils.LivingLog;
import com.alvevo.wedding.message.tencentim.conversation2.IMConversationBean;
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationManager;
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationUnreadManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserStatus;

import java.util.ArrayList;
import java.util.List;

public class TIMKit {

    /**
     * Every SDK callback in init iterates this list with a for-each loop. Adding or removing a
     * listener from inside such a callback would throw ConcurrentModificationException.
     */
    private static List<IMEventListener> listeners = new ArrayList<>();

    public static void addIMEventListener(IMEventListener l) {
        LivingLog.e("TIMKit","addIMEventListener:"+listeners.size()+"|l:"+l);
        // Null is ignored and duplicates are rejected through equals, so a listener added twice is
        // still notified only once per event.
        if (l != null) {
            if (listeners.contains(l)) {
                return;
            }
            listeners.add(l);
        }

    }

    /**
     * Null is ignored; removing a listener that was never added leaves the list unchanged.
     */
    public static void removeIMEventListener(IMEventListener l) {
        if (l != null) {
            listeners.remove(l);
        }
    }

    //初始化
    public static void init(Context context, int sdkAppID) {
        // SDK 初始化
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(4);
        V2TIMManager.getInstance().initSDK(context, sdkAppID, config, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
            }

            @Override
            public void onConnectSuccess() {
                for (IMEventListener l : listeners) {
                    l.onConnected();
                }
            }

            @Override
            public void onConnectFailed(int code, String error) {
                for (IMEventListener l : listeners) {
                    l.onDisconnected(code,error);
                }
            }

            @Override
            public void onUserSigExpired() {
                // Cached conversations and unread totals are cleared first, so any listener
                // reacting to the expiry already sees empty state.
                WDConversationManager.instance.clearAll();
                WDConversationUnreadManager.instance.reset();
                for (IMEventListener l : listeners) {
                    l.onUserSigExpired();
                }
            }

            @Override
            public void onKickedOffline() {
                // Runs the same cleanup as signature expiry, then notifies every listener through
                // onForceOffline.
                WDConversationManager.instance.clearAll();
                WDConversationUnreadManager.instance.reset();
                for (IMEventListener l : listeners) {
                    l.onForceOffline();
                }
            }

            @Override
            public void onUserStatusChanged(List<V2TIMUserStatus> list) {
                for (IMEventListener l : listeners) {
                    l.onUserStatusChanged(list);
                }
            }
        });

        //会话变化监听
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
            // The three sync hooks only defer to the base implementation.
            @Override
            public void onSyncServerStart() {
                super.onSyncServerStart();
            }

            @Override
            public void onSyncServerFinish() {
                super.onSyncServerFinish();
            }

            @Override
            public void onSyncServerFailed() {
                super.onSyncServerFailed();
            }

            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                // A null list is ignored. New conversations are wrapped with true and the tag
                // "new"; the change handler below uses false and "change".
                if (conversationList != null) {
                    IMConversationBean newConv = new IMConversationBean(true,conversationList);
                    WDConversationManager.instance.refreshConversation(newConv, "new");
                }
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                if (conversationList != null) {
                    IMConversationBean newConv = new IMConversationBean(false,conversationList);
                    WDConversationManager.instance.refreshConversation(newConv, "change");
                }
            }
        });
    }

    /**
     * Returns immediately; the login result arrives later through callback.
     */
    public static void login2(String userId,String userSig,V2TIMCallback callback){
        V2TIMManager.getInstance().login(userId, userSig, callback);
    }

    public static void logout2(V2TIMCallback callback){
        V2TIMManager.getInstance().logout(callback);
    }

}
