/*
 * Downloads, caches and unzips gift animation resources keyed by biz id under one base directory,
 * exposed through a lazily created singleton. loadGiftRes picks the cheapest route: an already
 * unzipped folder is reported at once, a cached zip is unzipped on the single-thread executor, and
 * otherwise an HTTP download starts. The GiftDownloadListener for that download carries this
 * manager, the caller's listener, the bean and the notifyNext flag. GiftUnzipTask reads those
 * values back and finishes through getGiftPath, notifyLoadNext or handleDownloadResult.
 */
package com.alvevo.wedding.gift;

import com.bralefen.manager.LogManager;
import com.bralefen.utils.FileUtils;
import com.bralefen.utils.JobWorker;
import com.alvevo.wedding.gift.model.GiftResBean;
import com.alvevo.wedding.gift.request.GiftDownloadFile;
import com.alvevo.wedding.gift.request.GiftDownloadRequest;
import com.zenredex.lib.net.HttpEngineFactory;
import com.zenredex.lib.net.IHttpEngine;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 动画文件下载管理单例
 */
public class GiftVideoManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile GiftVideoManager instance;
    /**
     * One thread runs every unzipAsync job, so unzips happen one at a time in submit order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Only one listener is held; setLoadNextListener replaces it.
     */
    private LoadNextListener loadNextListener;

    private GiftVideoManager() {
        ensureNoMediaFile();
    }

    public static final GiftVideoManager getInstance() {
        if (instance == null) {
            synchronized (GiftVideoManager.class) {
                if (instance == null) {
                    instance = new GiftVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the folder if needed and returns it with a trailing separator, e.g. bizId 42 gives
     * the base dir followed by 42 and a separator.
     */
    final String getGiftPath(String bizId) {
        String path = getBaseDir() + bizId + File.separator;
        FileUtils.makeDirs(path);
        return path;
    }

    final static String getBaseDir() {
        return FileUtils.getGiftResDir();
    }

    private boolean isHttpUrl(String url) {
        return url != null
                && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Both the flag and a registered listener are required; otherwise nothing happens.
     */
    final void notifyLoadNext(boolean notifyNext) {
        if (notifyNext && loadNextListener != null) {
            loadNextListener.onLoadNext();
        }
    }

    /**
     * A .nomedia file tells the Android media scanner to skip this folder; a failed create only
     * prints the stack trace.
     */
    private void ensureNoMediaFile() {
        String path = FileUtils.getGiftResDir();
        FileUtils.makeDirs(path);

        File file = new File(path, ".nomedia");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The outcome is judged from disk, not from resultCode: if the folder is already unzipped, the
     * listener gets success even for a failure code, and the code reaches only the log.
     */
    final void handleDownloadResult(
        GiftDownloadFile downloadFile,
        OnDownloadPngListener listener,
        int resultCode,
        boolean notifyNext) {
        // 删除zip
        FileUtils.deleteFile(new File(downloadFile.getBasePath() + ".zip"));
        GiftResBean bean = downloadFile.getResBean();
        if (isGiftUnzipped(bean.getBiz_id())) {
            if (listener != null) {
                listener.onDownloadSuccess(bean, getGiftPath(bean.getBiz_id()));
            }
        } else {
            if (listener != null) {
                listener.onDownloadFailed(bean);
            }
            LogManager.getInstance().log("gift-res", "download failed! url:" + bean.getFile_url() + ", ver:" + bean.getFile_url() + ", type:" + resultCode);
        }
        notifyLoadNext(notifyNext);
    }

    /**
     * Does nothing without a listener. The zip is deleted after the attempt whether unzip
     * succeeded or not, so a failed zip is not retried from cache.
     */
    private void unzipAsync(final GiftResBean bean, final OnDownloadPngListener listener) {
        if (listener != null) {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    String baseDir = getBaseDir();
                    String fileDir = baseDir + bean.getBiz_id();
                    if (listener != null) {
                        if (FileUtils.unzip(fileDir + ".zip", baseDir)) {
                            listener.onDownloadSuccess(bean, fileDir + File.separator);
                        } else {
                            listener.onDownloadFailed(bean);
                        }

                        FileUtils.deletePath(fileDir + ".zip");
                    }
                }
            });
        }
    }

    public void loadGift(GiftResBean bean, OnDownloadPngListener listener) {
        loadGiftRes(bean, listener, false);
    }

    /**
     * Checks run in this order: null bean, unzipped folder, cached zip, invalid URL, then
     * download; each early return calls notifyLoadNext itself.
     */
    public void loadGiftRes(GiftResBean bean, OnDownloadPngListener listener, boolean notifyNext) {
        if (bean == null) {
            if (listener != null) {
                // The listener receives the null bean, so onDownloadFailed implementations must
                // accept null.
                listener.onDownloadFailed(bean);
            }
            notifyLoadNext(notifyNext);
            return;
        }

        String bizId = bean.getBiz_id();
        if (isGiftUnzipped(bizId)) {
            if (listener != null) {
                listener.onDownloadSuccess(bean, getGiftPath(bizId));
            }
            notifyLoadNext(notifyNext);
            return;
        }

        if (hasZipCache(bizId)) {
            unzipAsync(bean, listener);
            // The next-load notice fires right after the unzip is submitted, before it finishes.
            notifyLoadNext(notifyNext);
            return;
        }

        // url不合法则直接失败
        if (!isHttpUrl(bean.getFile_url())) {
            if (listener != null) {
                listener.onDownloadFailed(bean);
            }
            notifyLoadNext(notifyNext);
            return;
        }


        // The download writes to basePath.tmp; GiftUnzipTask later renames that file to
        // basePath.zip.
        String fileBasePath = getBaseDir() + File.separator + bizId;
        GiftDownloadRequest request = new GiftDownloadRequest(new GiftDownloadFile(bean.getFile_url(), fileBasePath + ".tmp", fileBasePath, bean));
        IHttpEngine httpEngine = HttpEngineFactory.create();
        httpEngine.setRequest(request);
        httpEngine.setDownloadListener(new GiftDownloadListener(this, listener, bean, notifyNext));
        httpEngine.startDownloads();
    }

    /**
     * Only existence is checked, not whether the zip is complete.
     */
    public boolean hasZipCache(String bizId) {
        String path = getBaseDir() + bizId + ".zip";
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * A folder counts as unzipped only with more than one entry, so a folder holding one file
     * returns false. The delete call then removes the folder only if it is empty, since
     * File.delete cannot remove a non-empty directory.
     */
    public boolean isGiftUnzipped(String bizId) {
        String path = getBaseDir() + bizId;
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            String[] files = file.list();
            if (files != null && files.length > 1) {
                return true;
            } else {
                file.delete();
            }
        }

        return false;
    }

    /**
     * Runs the same unzipped and zip-cache checks off the calling thread; the fallback loadGift
     * repeats them, adds the URL check and uses notifyNext false.
     */
    public void loadGiftAsync(final GiftResBean resBean, final OnDownloadPngListener pngListener) {
        JobWorker.submit(new JobWorker.Task<Void>() {
            @Override
            public Void doInBackground() throws Exception {
                if (resBean == null) {
                    if (pngListener != null) {
                        pngListener.onDownloadFailed(resBean);
                    }
                    return null;
                }
                if (isGiftUnzipped(resBean.getBiz_id())) {
                    if (pngListener != null) {
                        pngListener.onDownloadSuccess(resBean, getGiftPath(resBean.getBiz_id()));
                    }
                } else if (hasZipCache(resBean.getBiz_id())) {
                    unzipAsync(resBean, pngListener);
                } else {
                    loadGift(resBean, pngListener);
                }

                return super.doInBackground();
            }

            @Override
            public void onComplete(Void result) {
                super.onComplete(result);
            }

        });
    }

    public void setLoadNextListener(LoadNextListener loadNextListener) {
        this.loadNextListener = loadNextListener;
    }

    /**
     * Base for JobWorker tasks that yield an Integer code; downloadFile is package-visible, so
     * GiftUnzipTask reads it directly.
     */
    public static class DownloadGiftTask extends JobWorker.Task<Integer> {

        GiftDownloadFile downloadFile;

        public DownloadGiftTask(GiftDownloadFile downloadFile) {
            this.downloadFile = downloadFile;
        }
    }

    /**
     * Success paths pass a folder path ending in a separator as zipDir; onDownloadFailed may
     * receive null.
     */
    public interface OnDownloadPngListener {
        void onDownloadSuccess(GiftResBean resBean, String zipDir);

        void onDownloadFailed(GiftResBean resBean);
    }

}
