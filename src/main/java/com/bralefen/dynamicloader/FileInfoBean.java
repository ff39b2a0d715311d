package com.bralefen.dynamicloader;

import com.bralefen.utils.NumberUtils;

/**
 * One downloadable file of the dynamic-load config: where it comes from, its name under the
 * dyload dir, its MD5, size (bytes, as text) and version, and the bytes fetched so far.
 */
public class FileInfoBean {

    private String id;
    private String url;
    private String filename;
    private String md5;
    private String size;
    private String version;
    private int priority;
    private transient long downloadsize;

    public String getId() {
        return id != null ? id : filename;
    }

    public String getUrl() {
        return url;
    }

    public String getFilename() {
        return filename;
    }

    public String getMd5() {
        return md5;
    }

    public String getSize() {
        return size;
    }

    public long getFileSize() {
        return NumberUtils.parseLong(size, 0);
    }

    public String getVersion() {
        return version;
    }

    public int getPriority() {
        return priority;
    }

    public long getDownloadsize() {
        return downloadsize;
    }

    public void setDownloadsize(long downloadsize) {
        this.downloadsize = downloadsize;
    }

    @Override
    public String toString() {
        return "FileInfoBean{" + getId() + ", " + url + ", " + filename + ", " + size + "}";
    }
}
