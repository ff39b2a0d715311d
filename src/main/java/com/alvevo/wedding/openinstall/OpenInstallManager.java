/*
 * Wraps the OpenInstall SDK to pick up an invite code passed with an install or a wake-up link.
 * init sets up the SDK with debug logging off. registerInstall and handleWakeUp ask the SDK for
 * its data and hand it to parseInviteCode, which stores the code in a static field that
 * getInviteCode reads.
 */
package com.alvevo.wedding.openinstall;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.bralefen.manager.LogManager;

import org.json.JSONObject;

public class OpenInstallManager {

    /**
     * Null until a non-empty code is parsed; later data without a code leaves the earlier value in
     * place.
     */
    private static String inviteCode;

    public static void init(Context context) {
        OpenInstall.setDebug(false);
        OpenInstall.init(context);
    }

    public static void registerInstall() {
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                LogManager.getInstance().log("OpenInstall", "getInstall : ====== installData = " + appData);
                parseInviteCode(appData);
            }
        });
    }

    public static String getInviteCode() {
        return inviteCode;
    }

    public static void handleWakeUp(Intent intent, final String from) {
        OpenInstall.getWakeUp(intent, new AppWakeUpAdapter() {// 唤醒时获取携带的会话参数
            @Override
            public void onWakeUp(AppData wakeUpData) {
                LogManager.getInstance().log("OpenInstall",
                        "getWakeUp : ====== wakeupData = "
                                + wakeUpData
                                + ", from:" + from
                );
                parseInviteCode(wakeUpData);
            }
        });
    }

    private static void parseInviteCode(AppData data) {
        if (data == null) {
            return;
        }
        String bindData = data.getData();
        if (TextUtils.isEmpty(bindData)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(bindData);
            // optString gives an empty string when invite_code is absent, and the check below
            // rejects that, so only a present, non-empty code replaces the stored one.
            String code = object.optString("invite_code");
            if (!TextUtils.isEmpty(code)) {
                inviteCode = code;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
