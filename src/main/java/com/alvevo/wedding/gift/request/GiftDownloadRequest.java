/*
 * Hands one gift effect file to the shared HTTP request type through getDownloadFiles, as an
 * immutable one-item list that wraps the same file on every call.
 */
package com.alvevo.wedding.gift.request;

import com.bralefen.request.CommonHttpRequest;
import com.zenredex.lib.net.file.DownloadFile;

import java.util.Collections;
import java.util.List;

/**
 * Downloads one gift effect file.
 */
public class GiftDownloadRequest extends CommonHttpRequest {

    private final GiftDownloadFile file;

    public GiftDownloadRequest(GiftDownloadFile file) {
        this.file = file;
    }

    @Override
    public List<DownloadFile> getDownloadFiles() {
        return Collections.singletonList(file);
    }
}
