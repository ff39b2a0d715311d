// Stand-in for the request held by a com.hjy.http.download task (HTTP download library, not served): id, url and the file being written.
package com.hjy.http.download;

import java.io.File;

public class FileDownloadInfo {
    private final String id;
    private final String url;
    private final File outFile;

    FileDownloadInfo(String id, String url, File outFile) {
        this.id = id;
        this.url = url;
        this.outFile = outFile;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    /** The partial file while downloading; it is renamed once the download is whole. */
    public File getOutFile() {
        return outFile;
    }

    @Override
    public String toString() {
        return "FileDownloadInfo{id=" + id + ", url=" + url + "}";
    }
}
