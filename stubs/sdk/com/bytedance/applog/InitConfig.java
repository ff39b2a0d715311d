// Stand-in for com.bytedance.applog.InitConfig (ByteDance AppLog, analytics backend not here): the settings, kept for the init log line.
package com.bytedance.applog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each setter only records its value in options under a short key, and setLogger only keeps the
 * logger; unlike AppLog's own InitConfig, none of these settings configures any collection or
 * sending of data.
 */
public class InitConfig {
    final String appId;
    final String channel;
    final Map<String, Object> options = new LinkedHashMap<>();
    ILogger logger;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        options.put("uriConfig", uriConfig);
    }

    public void setAutoTrackEnabled(boolean enabled) {
        options.put("autoTrack", enabled);
    }

    public void setAutoStart(boolean autoStart) {
        options.put("autoStart", autoStart);
    }

    public void setAbEnable(boolean enabled) {
        options.put("ab", enabled);
    }

    public void setGaidEnabled(boolean enabled) {
        options.put("gaid", enabled);
    }

    public void setMacEnable(boolean enabled) {
        options.put("mac", enabled);
    }

    public void setImeiEnable(boolean enabled) {
        options.put("imei", enabled);
    }

    public void setH5BridgeEnable(boolean enabled) {
        options.put("h5Bridge", enabled);
    }

    public void setH5BridgeAllowlist(List<String> allowlist) {
        options.put("h5BridgeAllowlist", allowlist);
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public void setLogEnable(boolean enabled) {
        options.put("log", enabled);
    }
}
