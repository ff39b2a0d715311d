package com.zenredex.lib.net.file;

/**
 * One file to fetch: the URL and the local path it is saved to.
 */
public class DownloadFile {

    public String url;
    public String savePath;

    public DownloadFile(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    public String getFilePath() {
        return savePath;
    }
}
