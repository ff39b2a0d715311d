// Stand-in for com.fm.openinstall.listener.AppInstallAdapter (OpenInstall install attribution, service not here).
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);
}
