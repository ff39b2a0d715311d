// Stands in for Tencent IM's V2TIMSoundElem (imsdk-plus is not served): a voice message, downloaded from the local server.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class V2TIMSoundElem extends V2TIMElem {
    String path;
    String uuid;
    String url;
    int duration;

    public String getPath() {
        return path;
    }

    public String getUUID() {
        return uuid;
    }

    public int getDuration() {
        return duration;
    }

    /** Saves the sound file to path; the callback runs on the main thread. */
    public void downloadSound(final String path, final V2TIMDownloadCallback callback) {
        V2TIMManager.getInstance().run(() -> {
            byte[] bytes = V2TIMManager.download(url);
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            V2TIMManager.getInstance().onMain(() -> callback.onProgress(new V2ProgressInfo()));
            return null;
        }, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }
}
