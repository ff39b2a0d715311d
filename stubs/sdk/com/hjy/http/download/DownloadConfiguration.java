// Stand-in for com.hjy.http.download.DownloadConfiguration (HTTP download library, not served): where downloads are written.
package com.hjy.http.download;

import android.content.Context;

import java.io.File;

public class DownloadConfiguration {
    final File cacheDir;
    final int maxTaskCount;

    private DownloadConfiguration(Builder builder) {
        cacheDir = builder.cacheDir;
        maxTaskCount = builder.maxTaskCount;
    }

    public static class Builder {
        private File cacheDir;
        private int maxTaskCount = 3;

        public Builder(Context context) {
            cacheDir = new File(context.getCacheDir(), "download");
        }

        public Builder setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public DownloadConfiguration build() {
            return new DownloadConfiguration(this);
        }
    }
}
