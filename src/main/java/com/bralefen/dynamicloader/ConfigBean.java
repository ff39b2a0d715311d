/*
 * Turns the config JSON into the list of files to download, keeping an empty list when the text
 * doesn't parse.
 */
package com.bralefen.dynamicloader;

import com.bralefen.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamic-load config: {"fileList":[{"id":..,"url":..,"filename":..,"md5":..,"size":..,
 * "version":..,"priority":..}, ...]}.
 */
public class ConfigBean {

    public List<FileInfoBean> fileList = new ArrayList<>();

    public ConfigBean(String json) {
        ConfigBean parsed = JSONUtils.fromJson(ConfigBean.class, json);
        // A null parse result or an absent list keeps the empty default, so this constructor never
        // leaves fileList null.
        if (parsed != null && parsed.fileList != null) {
            fileList = parsed.fileList;
        }
    }
}
