package com.alvevo.wedding.upgrade;

import com.bralefen.request.CommonHttpRequest;
import com.zenredex.lib.net.file.DownloadFile;

import java.util.Collections;
import java.util.List;

/**
 * Downloads one file (an installer or another resource) to its save path.
 */
public class UpgradeDownloadRequest extends CommonHttpRequest {

    private final DownloadFile file;

    public UpgradeDownloadRequest(DownloadFile file) {
        this.file = file;
    }

    @Override
    public List<DownloadFile> getDownloadFiles() {
        return Collections.singletonList(file);
    }
}
