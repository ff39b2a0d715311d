/*
 * Downloads, checks and unpacks the files listed in the decrypted asset configuration into the
 * dyload directory, and reports progress and completion to registered listeners. startDownload
 * runs on an IO worker: it clears .tmp files, parses the config and calls checkLocalFiles, which
 * keeps in fileInfos only the entries whose local copy is missing or fails its MD5 check, and
 * queues them in DownloadManager. Each finished download is size-checked, unzipped and MD5-checked
 * on another IO task, then added to downloadedFiles. When that count equals fileInfos,
 * notifyComplete fires; failures retry through handleFailure or end the run.
 */
package com.bralefen.dynamicloader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hjy.http.download.DownloadConfiguration;
import com.hjy.http.download.DownloadManager;
import com.hjy.http.download.FileDownloadTask;
import com.hjy.http.download.listener.OnDownloadProgressListener;
import com.hjy.http.download.listener.OnDownloadingListener;
import com.bralefen.dynamicloader.DynamicLoadListener.CompleteType;
import com.bralefen.env.AppEnv;
import com.bralefen.manager.LogManager;
import com.bralefen.statistics.EventAgentWrapper;
import com.bralefen.utils.HttpUtils;
import com.bralefen.utils.JobWorker;
import com.bralefen.utils.LivingLog;
import com.bralefen.utils.MD5FileUtil;
import com.bralefen.utils.ThreadUtils;
import com.bralefen.utils.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DynamicLoaderMgr {

	/**
	 * Files are verified and unpacked here. The DownloadManager cache also points here, and the
	 * constructor adds it as a native library directory.
	 */
	private static final String dynamicDir = AppEnv.getContext().getFilesDir().getAbsolutePath() + "/dyload/";
	/**
	 * Created eagerly, so the constructor, and the AppEnv context it needs, run on first access to
	 * the class.
	 */
	private static DynamicLoaderMgr instance = new DynamicLoaderMgr();

	private OnDownloadingListener downloadingListener = null;
	private OnDownloadProgressListener progressListener = null;
	private DownloadManager downloadManager = null;

	/**
	 * Throttling timestamps: failure statistics and error logs are each emitted at most once per
	 * 30 seconds across all files.
	 */
	private long lastFailureReportTime = 0;
	private long lastErrorLogTime = 0;
	/**
	 * Keyed by listener, each entry records where progress stood when that listener joined. Access
	 * is guarded by synchronizing on the map.
	 */
	private LinkedHashMap<DynamicLoadListener, ListenerData> listeners = new LinkedHashMap<>();

	private static class ListenerData {
		/**
		 * Sum of getDownloadsize over fileInfos at addListener time. notifyProgress subtracts it
		 * so progress starts from zero for late listeners.
		 */
		long baseDownloadedSize;
		Set<String> fileNames;
	}

	public static DynamicLoaderMgr getInstance() {
		return instance;
	}

	/**
	 * After checkLocalFiles this holds only the entries that need downloading; files already valid
	 * on disk are left out.
	 */
	private final List<FileInfoBean> fileInfos = new CopyOnWriteArrayList<>();
	private final List<FileInfoBean> downloadedFiles = new CopyOnWriteArrayList<>();
	/**
	 * finished becomes true only on success. started blocks a second concurrent run and is reset
	 * by notifyComplete.
	 */
	private AtomicBoolean finished = new AtomicBoolean(false);
	private AtomicBoolean started = new AtomicBoolean(false);

	private DynamicLoaderMgr() {
		try {
			//加载本地so时要添加动态加载目录
			PluginNativeHelper.addNativeDirectory(AppEnv.getContext(), dynamicDir);
		} catch (Throwable t) {
			// A failure here is only logged, so the singleton is still created.
			Log.e("DynamicLoaderMgr", "PluginNativeHelper.addNativeDirectory ", t);
		}
	}

	/** 通知完成 */
	private void notifyComplete(final boolean success, CompleteType type) {

		if (!success) {
			// Throttled to one log per 30 seconds; the stack trace comes from a new exception, so
			// it shows the caller.
			if (System.currentTimeMillis() - lastErrorLogTime > 30 * 1000) {
				lastErrorLogTime = System.currentTimeMillis();
				Log.e("DynamicLoaderMgr", "onComplete FAIL", new RuntimeException("log"));
			}
		}

		// Clearing started lets a later startDownload try again after a failure; finished stays
		// false in that case.
		finished.set(success);
		started.set(false);

		// For verification and unknown errors, less than 20 MB (1024*1024*20 = 20,971,520 bytes)
		// free in the target directory is reported as NO_DISK_FREE_SPACE instead. For example,
		// 15,000,000 free bytes turns a HASH_ERROR into that type.
		if (!success) {
			switch (type) {
				case CHECK_DOWNLOAD_FILE_SIZE_ERROR:
				case CHECK_DOWNLOAD_FILE_NOEXIST_ERROR:
				case CHECK_DOWNLOAD_FILE_UNZIP_ERROR:
				case CHECK_DOWNLOAD_FILE_HASH_ERROR:
				case UNKNOWN_ERROR:
					File file = new File(dynamicDir);
					if (file.getFreeSpace() < 1024 * 1024 * 20) {
						type = CompleteType.NO_DISK_FREE_SPACE;
					}
					break;
			}
		}

		// Each listener is called once on the UI thread and then dropped, so a caller must call
		// addListener again to hear about a later run.
		synchronized (listeners) {
			for (final DynamicLoadListener listener : listeners.keySet()) {
				if (listener != null) {
					final CompleteType finalType = type;
					ThreadUtils.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onComplete(success, finalType);
						}
					});
				}
			}
			listeners.clear();
		}

		// On success the download callbacks and manager are released. On failure they are kept and
		// reused by the next checkLocalFiles.
		if (success) {
			downloadingListener = null;
			progressListener = null;
			if (downloadManager != null) {
				downloadManager.release();
				downloadManager = null;
			}
		}
	}

	private void checkAllFilesDownloaded() {
		synchronized (downloadedFiles) {
			// Counts are compared, not contents. Both lists are cleared together in
			// checkLocalFiles, and downloadedFiles receives fileInfos entries as they pass
			// verification.
			if (downloadedFiles.size() == fileInfos.size()) {
				notifyComplete(true, CompleteType.SUCCESS);
			}
		}
	}

	public void removeListener(DynamicLoadListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public void addListener(DynamicLoadListener listener) {
		ListenerData ld = new ListenerData();
		ld.baseDownloadedSize = 0;
		for (FileInfoBean fi : fileInfos) {
			ld.baseDownloadedSize += fi.getDownloadsize();
		}
		synchronized (listeners) {
			listeners.put(listener, ld);
		}

		// A listener added after a successful run is answered at once. This notifyComplete also
		// reaches every other registered listener and clears the map.
		if (isDownloadFinished()) {
			notifyComplete(true, CompleteType.SUCCESS);
		}
	}

	private void notifyProgress() {
		Map<DynamicLoadListener, ListenerData> copy;
		synchronized (listeners) {
			// The map is copied under the lock so that listener callbacks run without holding it
			// and can remove listeners.
			copy = new HashMap<>(listeners);
		}
		for (Map.Entry<DynamicLoadListener, ListenerData> entry : copy.entrySet()) {
			DynamicLoadListener listener = entry.getKey();
			ListenerData ld = entry.getValue();
			if (listener != null) {
				long total = 0;
				long downloaded = 0;

				List<FileInfoBean> fis;
				// When fileNames is set, only the named entries found in fileInfos count;
				// otherwise every pending file does.
				if (ld != null && ld.fileNames != null) {
					fis = new ArrayList<>();
					for (String fileName : ld.fileNames) {
						FileInfoBean bean = findFileByName(fileInfos, fileName);
						if (bean != null) {
							fis.add(bean);
						}
					}
				} else {
					fis = fileInfos;
				}
				for (FileInfoBean fi : fis) {
					total += fi.getFileSize();
					downloaded += fi.getDownloadsize();
				}

				// Example: files of 100 and 300 bytes, with 50 already fetched when the listener
				// joined, give base 50. At 150 and 100 fetched, total is 400 - 50 = 350 and
				// downloaded is 250 - 50 = 200, so onProgress gets about 0.571.
				if (ld != null) {
					total -= ld.baseDownloadedSize;
					downloaded -= ld.baseDownloadedSize;
				}

				// A non-positive total, as when nothing is left to fetch, reports 1.
				listener.onProgress(total > 0 ? ((float) downloaded / total) : 1f);
				// A listener limited to named files completes as soon as all of them are in
				// downloadedFiles, without waiting for the whole set.
				if (ld != null && ld.fileNames != null && downloaded >= total) {
					boolean fileComplete = true;
					for (String fileName : ld.fileNames) {
						if (findFileByName(downloadedFiles, fileName) == null) {
							fileComplete = false;
							break;
						}
					}
					if (fileComplete) {
						listener.onComplete(true, CompleteType.SUCCESS);
						synchronized (listeners) {
							listeners.remove(listener);
						}
					}
				}
			}
		}
	}

	public void startDownload() {
		// getAndSet makes the check and the claim one atomic step, so only one caller proceeds
		// while a run is active.
		if (started.getAndSet(true)) {
			return;
		}
		if (finished.get()) {
			return;
		}
		JobWorker.submit_IO(new JobWorker.Task<Object>() {
			@Override
			public Object doInBackground() {
				//清理tmp文件
				try {
					// listFiles returns null when the directory does not exist yet. The resulting
					// exception is caught here, and parsing still goes ahead.
					File[] files = new File(dynamicDir).listFiles();
					for (File file : files) {
						if (!file.isDirectory() && file.getName().endsWith(".tmp")) {
							file.delete();
						}
					}
				} catch (Throwable e) {
					Log.e("DynamicLoaderMgr", "beginDownload clean temps.", e);
				}

				try {
					parseConfig();
				} catch (Throwable e) {
					// Any exception while parsing or queueing ends the run as UNKNOWN_ERROR.
					Log.e("DynamicLoaderMgr", "parseConfig", e);
					notifyComplete(false, CompleteType.UNKNOWN_ERROR);
				}
				return null;
			}
		});
	}

	private void parseConfig() {
		String config = Config.loadConfig(AppEnv.getContext().getAssets());
		if (!TextUtils.isEmpty(config)) {
			checkLocalFiles(new ConfigBean(config));
		} else {
			// With no config the run is dropped without calling listeners; only started is reset.
			started.getAndSet(false);
		}
	}

	private void reportDownloadFailure(final FileInfoBean bean, String reason) {
		// A single 30-second window is shared by all files, so in a burst of failures only the
		// first is reported.
		if (System.currentTimeMillis() - lastFailureReportTime > 30 * 1000) {
			lastFailureReportTime = System.currentTimeMillis();
			HashMap<String, String> statisticsMap = buildFileParams(bean);
			statisticsMap.put("reason", reason);
			reportEvent("file_download_failure", statisticsMap);
		}
	}

	private void reportDownloadStart(FileInfoBean bean) {
		HashMap<String, String> statisticsMap = buildFileParams(bean);
		reportEvent("file_download_start", statisticsMap);
	}

	private void reportEvent(String event, HashMap<String, String> statisticsMap) {
		EventAgentWrapper.onEvent(AppEnv.getContext(), event, statisticsMap);
	}

	private void checkLocalFiles(ConfigBean config) {
		// Both lists are rebuilt from the config on every run.
		fileInfos.clear();
		downloadedFiles.clear();
		for (FileInfoBean fi : config.fileList) {
			File file = new File(dynamicDir + fi.getFilename());
			if (!file.exists()) {
				fileInfos.add(fi);
			} else {
				try {
					String md5 = MD5FileUtil.getFileMD5String(file);
					// A local copy with a wrong MD5, or one that cannot be read, is deleted and
					// downloaded again.
					if (!TextUtils.equals(md5, fi.getMd5())) {
						file.delete();
						fileInfos.add(fi);
					}
				} catch (IOException e) {
					Log.e("DynamicLoaderMgr", "checkFilesByConfig", e);
					file.delete();
					fileInfos.add(fi);
				}
			}
		}

		// Nothing to fetch means every file already matched its MD5, so the run succeeds at once.
		if (fileInfos.isEmpty()) {
			notifyComplete(true, CompleteType.SUCCESS);
			return;
		}

		downloadingListener = new OnDownloadingListener() {

			/**
			 * 下载失败后
			 * 1、更换为https尝试再次下载
			 * 2、回调错误
			 */
			private void handleFailure(final FileDownloadTask task, final FileInfoBean bean, CompleteType type) {
				if (System.currentTimeMillis() - lastErrorLogTime > 30 * 1000) {
					lastErrorLogTime = System.currentTimeMillis();
					Log.e("DynamicLoaderMgr", "onCheckFileError (" + type + ") task=" + task, new Exception("onCheckFileError"));
					LogManager.getInstance().log("onCheckFileError(" + type + ") task=" + task);
				}
				// An http URL is retried over https whatever the error. Other URLs are retried
				// unchanged only for NETWORK_ERROR and otherwise fail the run.
				String url = task.getTaskInfo().getUrl();
				if (url.startsWith("http://")) {
					url = url.replaceFirst("http://", "https://");
				} else {
					if (CompleteType.NETWORK_ERROR != type) {
						notifyComplete(false, type);
						return;
					}
				}
				// Priority doubles as a retry budget: each retry lowers it by 10, and retries stop
				// below 10. For example, priority 25 retries at 15 and then 5, and a failure at 5
				// ends the run.
				if (task.getPriority() < 10) {
					notifyComplete(false, type);
					return;
				}
				final String retryUrl = url;
				// The retry is posted to the main thread after 1000 ms, under the same task id.
				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						LivingLog.info("DynamicLoaderMgr", "onDownloadFailed retry url=" + retryUrl);
						downloadManager.downloadFile(3, task.getTaskInfo().getId(),
								retryUrl, task.getPriority() - 10,
								downloadingListener, progressListener);
					}
				}, 1000);
			}

			@Override
			public void onDownloadFailed(final FileDownloadTask task, int error, String message) {
				if (System.currentTimeMillis() - lastErrorLogTime > 30 * 1000) {
					lastErrorLogTime = System.currentTimeMillis();
					Log.e("DynamicLoaderMgr", "onDownloadFailed task=" + task + " error=" + error + "  msg=" + message);
					LogManager.getInstance().log("onDownloadFailed task=" + task + " error=" + error + "  msg=" + message);
				}

				// Callbacks for ids not in the current fileInfos are logged and ignored.
				final FileInfoBean bean = findFileById(fileInfos, task.getTaskInfo().getId());
				if (bean == null) {
					Log.e("DynamicLoaderMgr", "onDownloadFailed getFileInfoByID==null. list=" + fileInfos + " task=" + task.getTaskInfo());
					return;
				}

				try {
					// The partial output is removed before any retry.
					task.getTaskInfo().getOutFile().delete();
				} catch (Throwable throwable) {
					Log.e("DynamicLoaderMgr", "clear temp files.", throwable);
				}
				reportDownloadFailure(bean, "onDownloadFailed " + message);
				// Error code 3 is routed as NO_DISK_FREE_SPACE. Other errors become NETWORK_ERROR,
				// or NO_NETWORK_ERROR when no connection is available, which decides whether an
				// https URL is retried.
				if (error != 3) {
					CompleteType type;
					if (HttpUtils.isNetworkAvailable(AppEnv.getContext())) {
						type = CompleteType.NETWORK_ERROR;
					} else {
						type = CompleteType.NO_NETWORK_ERROR;
					}
					handleFailure(task, bean, type);
				} else {
					handleFailure(task, bean, CompleteType.NO_DISK_FREE_SPACE);
				}
			}

			@Override
			public void onDownloadSucc(final FileDownloadTask task, final File saveFile) {
				final FileInfoBean bean = findFileById(fileInfos, task.getTaskInfo().getId());
				if (bean == null) {
					Log.e("DynamicLoaderMgr", "onDownloadSucc getFileInfoByID==null. list=" + fileInfos + " task=" + task.getTaskInfo());
					return;
				}

				if (saveFile.exists()) {
					FileInputStream fis = null;
					try {
						fis = new FileInputStream(saveFile);
						// The archive size, taken from available(), must equal the configured file
						// size. A mismatch deletes the file and goes through handleFailure.
						long fileSizeDownload = fis.available();
						if (fileSizeDownload != bean.getFileSize()) {
							Log.e("DynamicLoaderMgr", "onDownloadSucc download get size error. " + saveFile.getAbsolutePath()
									+ "  download=" + fileSizeDownload + " config=" + bean.getFileSize());
							LogManager.getInstance().log("onDownloadSucc download get size error. " + saveFile.getAbsolutePath()
									+ "  download=" + fileSizeDownload + " config=" + bean.getFileSize());
							saveFile.delete();

							handleFailure(task, bean, CompleteType.CHECK_DOWNLOAD_FILE_SIZE_ERROR);
							reportDownloadFailure(bean, "size of download=" + fileSizeDownload + " config=" + bean.getFileSize()
									+ " freespace=" + saveFile.getFreeSpace());
							return;
						}
					} catch (IOException e) {
						Log.e("DynamicLoaderMgr", "onDownloadSucc download IOException. " + saveFile.getAbsolutePath(), e);
						LogManager.getInstance().log("onDownloadSucc download IOException. " + saveFile.getAbsolutePath() + e);
						saveFile.delete();
						reportDownloadFailure(bean, "onDownloadSucc download IOException. " + saveFile.getAbsolutePath()
								+ " freespace=" + saveFile.getFreeSpace() + e);

						handleFailure(task, bean, CompleteType.CHECK_DOWNLOAD_FILE_SIZE_ERROR);
						return;
					} finally {
						if (fis != null) {
							try {
								fis.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				} else {
					Log.e("DynamicLoaderMgr", "onDownloadSucc download not exist. " + saveFile.getAbsolutePath());
					LogManager.getInstance().log("onDownloadSucc download not exist. " + saveFile.getAbsolutePath());
					saveFile.delete();
					reportDownloadFailure(bean, "onDownloadSucc download not exist. " + saveFile.getAbsolutePath()
							+ " freespace=" + saveFile.getFreeSpace());

					handleFailure(task, bean, CompleteType.CHECK_DOWNLOAD_FILE_NOEXIST_ERROR);
					return;
				}

				// Unzipping and hashing run on an IO worker, off the callback thread.
				JobWorker.submit_IO(new JobWorker.Task<Void>() {
					@Override
					public Void doInBackground() {
						// The archive is expected to unpack a file named bean.getFilename() into
						// dynamicDir. The old copy is deleted first so that exists() afterwards
						// reflects this extraction.
						File target = new File(dynamicDir + bean.getFilename());
						try {
							target.delete();
							target.getParentFile().mkdirs();
							ZipUtils.unzip(saveFile.getAbsolutePath(), target.getParent());
							saveFile.delete();

							if (!target.exists()) {
								reportDownloadFailure(bean, "unzip file not exist. " + target.getAbsolutePath()
										+ " freespace=" + saveFile.getFreeSpace());
								handleFailure(task, bean, CompleteType.CHECK_DOWNLOAD_FILE_UNZIP_ERROR);
								return null;
							} else {
								// The unpacked file, not the archive, is checked against the
								// configured MD5.
								String md5 = MD5FileUtil.getFileMD5String(target);
								if (!TextUtils.equals(md5, bean.getMd5())) {
									Log.e("DynamicLoaderMgr", "onDownloadSucc MD5 error. download=" + md5 + " config=" + bean.getMd5());
									LogManager.getInstance().log("DynamicLoaderMgr onDownloadSucc MD5 error. download=" + md5 + " config=" + bean.getMd5());
									target.delete();
									reportDownloadFailure(bean, "DynamicLoaderMgr onDownloadSucc MD5 error. download=" + md5 + " config=" + bean.getMd5());
									handleFailure(task, bean, CompleteType.CHECK_DOWNLOAD_FILE_HASH_ERROR);
									return null;
								}
							}
						} catch (Exception e) {
							Log.e("DynamicLoaderMgr", "onDownloadSucc", e);
							LogManager.getInstance().log("DynamicLoaderMgr onDownloadSucc " + e.toString());
							saveFile.delete();
							target.delete();
							reportDownloadFailure(bean, "DynamicLoaderMgr onDownloadSucc " + e.toString() + " freespace=" + saveFile.getFreeSpace());
							handleFailure(task, bean, CompleteType.UNKNOWN_ERROR);
							return null;
						}

						// Synchronized on the same list as checkAllFilesDownloaded, so the add and
						// the count check do not interleave.
						synchronized (downloadedFiles) {
							downloadedFiles.add(bean);
						}
						// Setting the downloaded size to the full size makes this file count as
						// complete in notifyProgress.
						bean.setDownloadsize(bean.getFileSize());
						ThreadUtils.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								notifyProgress();
								checkAllFilesDownloaded();
							}
						});
						return null;
					}
				});
			}
		};

		// Records the current byte count on the matching entry and recomputes progress for all
		// listeners.
		progressListener = new OnDownloadProgressListener() {
			@Override
			public void onProgressUpdate(FileDownloadTask task, long current, long total) {
				LivingLog.debug("DynamicLoaderMgr", "onProgressUpdate priority=" + task.getPriority() + " cur=" + current + " total=" + total + task.getTaskInfo());
				FileInfoBean bean = findFileById(fileInfos, task.getTaskInfo().getId());
				if (bean == null) {
					Log.e("DynamicLoaderMgr", "onDownloadSucc getFileInfoByID==null. list=" + fileInfos + " task=" + task.getTaskInfo());
					return;
				}
				bean.setDownloadsize(current);
				notifyProgress();
			}
		};
		// Created once and reused across runs until a successful notifyComplete releases it.
		if (downloadManager == null) {
			downloadManager = new DownloadManager(AppEnv.getContext());
			DownloadConfiguration configuration = new DownloadConfiguration
					.Builder(AppEnv.getContext())
					.setCacheDir(new File(dynamicDir))
					.build();
			downloadManager.init(configuration);
		}
		// Each pending file is queued at its configured priority, which also sets how many retries
		// handleFailure allows.
		for (FileInfoBean fi : fileInfos) {
			downloadManager.downloadFile(3, fi.getId(), fi.getUrl(), fi.getPriority(), downloadingListener, progressListener);
			reportDownloadStart(fi);
		}
	}

	private HashMap<String, String> buildFileParams(FileInfoBean bean) {
		HashMap<String, String> statisticsMap = new HashMap<>();
		statisticsMap.put("url", bean.getUrl());
		statisticsMap.put("filename", bean.getFilename());
		statisticsMap.put("size", bean.getSize());
		statisticsMap.put("version", bean.getVersion());
		return statisticsMap;
	}

	/**
	 * Returns the first entry with that file name, or null; it iterates over a copy of the list.
	 */
	private FileInfoBean findFileByName(List<FileInfoBean> list, String name) {
		List<FileInfoBean> files = new ArrayList<>(list);
		for (FileInfoBean fi : files) {
			if (TextUtils.equals(fi.getFilename(), name)) {
				return fi;
			}
		}
		return null;
	}

	/**
	 * Matches by task id and returns null when the id is not in the list.
	 */
	private FileInfoBean findFileById(List<FileInfoBean> list, String id) {
		for (FileInfoBean fi : list) {
			if (TextUtils.equals(fi.getId(), id)) {
				return fi;
			}
		}
		return null;
	}

	public boolean isDownloadFinished() {
		boolean ret = finished.get();
		LivingLog.debug("DynamicLoaderMgr", "isDownloadFinish " + ret);
		return ret;
	}

	public boolean isStarted() {
		return started.get();
	}

	/**
	 * Used by handleFailure to post delayed retries on the main looper.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
}
