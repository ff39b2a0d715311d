package com.alvevo.wedding.gift;

import com.bralefen.utils.JobWorker;
import com.alvevo.wedding.gift.model.GiftResBean;
import com.alvevo.wedding.gift.request.GiftDownloadFile;
import com.zenredex.lib.net.DownloadListener;
import com.zenredex.lib.net.file.DownloadFile;

/**
 * The download listener of one gift effect: a finished download is renamed and unzipped off the
 * main thread (GiftUnzipTask); a failed one is settled by what is on disk.
 */
class GiftDownloadListener implements DownloadListener {
    final GiftVideoManager manager;
    final GiftVideoManager.OnDownloadPngListener listener;
    final GiftResBean bean;
    final boolean notifyNext;

    GiftDownloadListener(GiftVideoManager manager, GiftVideoManager.OnDownloadPngListener listener, GiftResBean bean, boolean notifyNext) {
        this.manager = manager;
        this.listener = listener;
        this.bean = bean;
        this.notifyNext = notifyNext;
    }

    @Override
    public void onDownloadStart(DownloadFile file) {
    }

    @Override
    public void onDownloadProgress(DownloadFile file, int progress, long total) {
    }

    @Override
    public void onDownloadSuccess(DownloadFile file) {
        JobWorker.submit(new GiftUnzipTask(this, (GiftDownloadFile) file));
    }

    @Override
    public void onDownloadFailed(DownloadFile file) {
        // 结果码 2：下载文件不存在
        manager.handleDownloadResult((GiftDownloadFile) file, listener, 2, notifyNext);
    }
}
