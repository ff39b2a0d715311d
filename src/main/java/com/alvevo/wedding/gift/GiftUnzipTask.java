/*
 * Background step after a gift zip finishes downloading: it moves the temp file to a .zip, unzips
 * it into the gift base directory and hands a result code back to GiftVideoManager. The caller's
 * listener, bean, manager and notifyNext flag are read from the GiftDownloadListener parent. The
 * code returned by doInBackground decides, in onComplete, between the direct success path and
 * handleDownloadResult.
 */
package com.alvevo.wedding.gift;

import com.bralefen.utils.FileUtils;
import com.alvevo.wedding.gift.model.GiftResBean;
import com.alvevo.wedding.gift.request.GiftDownloadFile;

import java.io.File;

class GiftUnzipTask extends GiftVideoManager.DownloadGiftTask {
    final GiftDownloadListener parent;

    GiftUnzipTask(GiftDownloadListener p, GiftDownloadFile file) {
        super(file);
        parent = p;
    }

    // 结果: 1 成功, 2 下载文件不存在, 3 重命名失败, 4 解压失败
    @Override
    public Integer doInBackground() {
        try {
            File zipFile = new File(downloadFile.getTempPath());
            if (zipFile.exists() && zipFile.isFile()) {
                // Renaming to basePath plus .zip gives the file the name hasZipCache looks for.
                File newFile = new File(downloadFile.getBasePath() + ".zip");
                if (zipFile.renameTo(newFile)) {
                    // Without a listener the zip is left unextracted and 1 is returned; a later
                    // loadGiftRes can find it through hasZipCache.
                    if (parent.listener != null) {
                        if (FileUtils.unzip(newFile.getAbsolutePath(), GiftVideoManager.getBaseDir())) {
                            FileUtils.deleteFile(newFile);
                            return 1;
                        } else {
                            // On a failed unzip, deletion of both the gift folder and the zip is
                            // requested, so a later load does not pick up a partial result.
                            FileUtils.deleteFile(new File(downloadFile.getBasePath()));
                            FileUtils.deleteFile(newFile);
                            return 4;
                        }
                    } else {
                        return 1;
                    }
                } else {
                    return 3;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached when the temp file is missing or anything throws, including inside unzip, so
        // those failures also report 2.
        return 2;
    }

    @Override
    public void onComplete(Integer result) {
        if (result == 1) {
            GiftVideoManager.OnDownloadPngListener listener = parent.listener;
            if (listener != null) {
                GiftResBean bean = parent.bean;
                listener.onDownloadSuccess(bean, parent.manager.getGiftPath(bean.getBiz_id()));
            }
            parent.manager.notifyLoadNext(parent.notifyNext);
            return;
        }
        // Codes 2, 3 and 4 go to handleDownloadResult, which deletes any zip and still reports
        // success if the folder is already unzipped.
        parent.manager.handleDownloadResult(downloadFile, parent.listener, result, parent.notifyNext);
    }
}
