package com.alvevo.wedding.gift.request;

import com.alvevo.wedding.gift.model.GiftResBean;
import com.zenredex.lib.net.file.DownloadFile;

/**
 * A gift effect zip: downloaded to tempPath, then renamed to basePath + ".zip" and unzipped into
 * basePath.
 */
public class GiftDownloadFile extends DownloadFile {

    private final String basePath;
    private final GiftResBean resBean;

    public GiftDownloadFile(String url, String tempPath, String basePath, GiftResBean resBean) {
        super(url, tempPath);
        this.basePath = basePath;
        this.resBean = resBean;
    }

    public String getTempPath() {
        return savePath;
    }

    public String getBasePath() {
        return basePath;
    }

    public GiftResBean getResBean() {
        return resBean;
    }
}
