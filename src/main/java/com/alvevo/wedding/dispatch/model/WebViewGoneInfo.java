/*
 * Builds a string map with tag, crash flag and URL entries; crashed is stored as "true" or
 * "false".
 */
package com.alvevo.wedding.dispatch.model;

import java.util.HashMap;

/**
 * 统计：webview 渲染进程被杀或崩溃
 */
public class WebViewGoneInfo extends HashMap<String, String> {

    public static WebViewGoneInfo create(String tag, boolean crashed, String url) {
        WebViewGoneInfo info = new WebViewGoneInfo();
        info.put("tag", tag);
        info.put("crashed", String.valueOf(crashed));
        info.put("url", url);
        return info;
    }
}
