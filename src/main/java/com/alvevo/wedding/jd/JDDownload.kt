/*
 * Drives a single app-package download: it asks a server for a package URL and MD5, downloads the
 * file into the download directory, checks it, and opens the system installer. toggleDownload is
 * the entry point; it starts startCheck when idle and cancels when busy. A valid response hands
 * the bean to an IO job that runs startDownload, which reuses an already verified file or
 * downloads and verifies a new one. Progress and outcomes fan out to registered listeners. The
 * flags, engine and activityRef are shared across these steps, and setActivity must be called
 * before a finished file can be installed automatically.
 */
package com.alvevo.wedding.jd

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.bralefen.utils.FileUtils
import com.bralefen.utils.JobWorker
import com.bralefen.utils.SecurityUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.Utils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.dispatch.model.ClosePlayEvent
import com.alvevo.wedding.dispatch.model.PlayEventType
import com.alvevo.wedding.home.model.JDDotService
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.upgrade.UpgradeDownloadRequest
import com.zenredex.lib.net.DownloadListener
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.IHttpEngine
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.file.DownloadFile
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import com.ralratra.laiyu.R
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic

object JDDownload {
    /**
     * Set at the start of startDownload and cleared on success, failure, cancel or reset;
     * toggleDownload reads it to choose between cancelling and starting.
     */
    private var downloading: AtomicBoolean = AtomicBoolean(false)
    /**
     * Set by a cancel or reset and cleared when a new run starts; late download callbacks check it
     * to skip installing and finish notifications.
     */
    private var cancelled: AtomicBoolean = AtomicBoolean(false)
    /**
     * Holds the info request first, then is replaced by the download engine, so cancel() stops
     * whichever step is current.
     */
    private var engine: IHttpEngine? = null
    /**
     * Copy-on-write lets download callbacks iterate while listeners are added or removed from
     * another thread.
     */
    private val listeners = CopyOnWriteArrayList<JDDownloadListener>()
    /**
     * Weak so a finished Activity can be collected; installs start automatically only while it is
     * set and not destroyed.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Blocks a second info request while one is in flight; every ending path of the request or
     * download clears it.
     */
    private var checking: Boolean = false
    /**
     * Path kept when installing needs the unknown-sources permission, for installPendingApk to
     * retry later.
     */
    private var pendingApkPath: String? = null
    private var infoBean: JDInfoBean? = null
    /**
     * Last value sent to listeners; notifyProgress drops repeats of it.
     */
    private var progress: Int = 0
    /**
     * Event parameter for statistics, overwritten on every toggleDownload call.
     */
    private var source: String = "liebiao"
    private var permissionDialog: CustomDialogNew? = null

    /**
     * A listener that is already registered is ignored, so each listener gets each callback once.
     */
    fun addListener(downloadListener: JDDownloadListener) {
        if (!listeners.contains(downloadListener)) {
            listeners.add(downloadListener)
        }
    }

    /**
     * Returns at once while a check is running; otherwise sends the info request and handles its
     * reply in the listener below.
     */
    private fun startCheck() {
        if (checking) {
            return
        }
        checking = true
        engine = HttpEngineFactory.create()?.apply {
            setRequest(JDAppRequest())
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest?, response: IResponse?) {
                    when {
                        response == null -> {
                            checking = false
                            notifyFinished(false)
                        }
                        // Needs both code 200 and a JDInfoBean payload; anything else falls to the
                        // failure branch with the server's message.
                        response.getCode() == 200 && response.getData() is JDInfoBean -> {
                            val bean = response.getData() as JDInfoBean
                            if (bean.isValid()) {
                                // The download runs on an IO thread; checking stays true until
                                // that download ends.
                                JobWorker.submit_IO(Runnable {
                                    startDownload(bean)
                                })
                            } else {
                                checking = false
                                notifyFinished(false)
                                ToastUtils.showToast(AppEnv.getContext(), "无法获取安装包")
                            }
                        }
                        else -> {
                            checking = false
                            notifyFinished(false)
                            val failure = response.toFailureCodeMsg()
                            ToastUtils.showToast(AppEnv.getContext(), failure.message)
                        }
                    }
                }
            })
            get()
        }
    }

    private fun startDownload(bean: JDInfoBean) {
        if (downloading.get()) {
            return
        }
        downloading.set(true)
        infoBean = bean
        // 校验本地是否已经有完整的安装包
        val downPath: String = FileUtils.getDownloadPath() + fileNameFromUrl(bean.url!!)
        val destFile = File(downPath)
        // A file left from an earlier run is installed directly if it passes verifyApk, and
        // otherwise deleted and downloaded again.
        if (destFile.exists()) {
            if (!verifyApk(destFile, bean.md5)) {
                destFile.delete()
            } else {
                downloading.set(false)
                checking = false
                (activityRef?.get())?.takeIf { !it.isDestroyed }?.let {
                    installApk(downPath, it, true, true)
                }
                return
            }
        }
        engine = HttpEngineFactory.create()?.apply {
            setRequest(UpgradeDownloadRequest(DownloadFile(bean.url, downPath)))
        }
        engine?.setDownloadListener(object : DownloadListener {
            override fun onDownloadSuccess(file: DownloadFile?) {
                // Listeners see 100 before the flags are cleared; progress then goes back to 0 so
                // the next run's values are not dropped as repeats.
                notifyProgress(100)
                progress = 0
                downloading.set(false)
                checking = false
                // Statistics are reported before the cancel check, so they are recorded even for a
                // cancelled run.
                EventManager.onEvent("daoliu_xiazai_success", source)
                JDDotService().reportGuide("101")
                if (cancelled.get()) {
                    return
                }
                file!!.let {
                    val apkFile = File(it.filePath)
                    if (apkFile.exists()) {
                        LogManager.getInstance().log("jd_download", "下载安装包成功!")
                        if (verifyApk(apkFile, infoBean?.md5)) {
                            // A chmod failure is only logged; the install still goes ahead.
                            val cmd =
                                "chmod 755 " + apkFile.absolutePath
                            try {
                                Runtime.getRuntime()
                                    .exec(cmd)
                            } catch (e: Exception) {
                                LogManager.getInstance().log(
                                    "jd_download",
                                    "执行chmod 755失败!, cmd:" + cmd + "," + e.message
                                )
                            }
                            (activityRef?.get())?.takeIf { !it.isDestroyed }?.let {
                                installApk(apkFile.absolutePath, it, true, true)
                            }
                        } else {
                            LogManager.getInstance().log("jd_download", "下载完成后校验失败!")
                            apkFile.delete()
                            // A file that fails verification after download is deleted and the run
                            // is reported as failed.
                            notifyFinished(false)
                        }
                    }
                }
            }

            override fun onDownloadFailed(file: DownloadFile?) {
                downloading.set(false)
                checking = false
                LogManager.getInstance().log("jd_download", "下载安装包失败!")
                if (cancelled.get()) {
                    return
                }
                notifyFinished(false)
            }

            // Reporting 1 on start makes the first update differ from the initial 0.
            override fun onDownloadStart(file: DownloadFile?) {
                notifyProgress(1)
            }

            override fun onDownloadProgress(file: DownloadFile?, pregress: Int, total: Long) {
                notifyProgress(pregress)
            }
        })
        engine?.startDownloads()
    }

    /**
     * Takes the text after the last "/" without its query string; a URL with no "/" after index 0
     * gets a timestamp name ending in ".X".
     */
    private fun fileNameFromUrl(url: String): String {
        var name = System.currentTimeMillis().toString() + ".X"
        val p = url.lastIndexOf("/")
        if (p > 0) {
            name = url.substring(p + 1)
            // Uses "> 0", so a "?" in the first position is kept in the name.
            if (name.indexOf("?") > 0) {
                name = name.substring(0, name.indexOf("?"))
            }
            if (name.trim { it <= ' ' }.isNotEmpty()) {
                return name
            }
        }
        return name
    }

    /**
     * Clears the saved path before installing, so a second call does nothing; listeners are not
     * told the result.
     */
    @JvmStatic
    fun installPendingApk(activity: Activity, requestPermission: Boolean) {
        if (TextUtils.isEmpty(pendingApkPath)) {
            return
        }
        val path = pendingApkPath
        pendingApkPath = null
        installApk(path, activity, requestPermission, false)
    }

    private fun notifyFinished(isSuccess: Boolean) {
        listeners.forEach {
            it.onDownloadStateChanged(isSuccess)
        }
    }

    /**
     * Repeats are dropped. After a cancel, listeners get onDownloadComplete(false) instead of a
     * progress value, and the value is still recorded.
     */
    private fun notifyProgress(value: Int) {
        if (progress == value) {
            return
        }
        if (cancelled.get()) {
            listeners.forEach {
                it.onDownloadComplete(false)
            }
        } else {
            listeners.forEach {
                it.onDownloadProgress(value)
            }
        }
        progress = value
    }

    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun showInstallPermissionDialog(activity: Activity) {
        if (permissionDialog?.isShowing == true) {
            return
        }
        // Any earlier, hidden dialog is dismissed before it is replaced.
        permissionDialog?.dismiss()
        permissionDialog = CustomDialogNew(activity)
        permissionDialog?.apply {
            setContent(StringUtils.getString(R.string.install_apk_permission))
            setCancelText(StringUtils.getString(R.string.cancel))
            setConfirmText(StringUtils.getString(R.string.setting))
            setDismissListener(object : CustomDialogNew.DismissListener {
                override fun onConfirm() {
                    try {
                        val uri = Uri.parse("package:com.ralratra.laiyu")
                        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivityForResult(intent, 20086)
                    } catch (e: Exception) {
                        LogManager.getInstance().logException("jd_download", e)
                    }
                }

                override fun onCancel() {
                    permissionDialog?.dismiss()
                }

                override fun onAction(obj: Any?) {
                }
            })
            show()
        }
    }

    /**
     * The same call starts or cancels, based on downloading; from is kept as the statistics source
     * for later events.
     */
    fun toggleDownload(from: String) {
        this.source = from
        if (downloading.get()) {
            // 已经在下载中了，取消下载
            EventManager.onEvent("daoliu_xiazai_cancel", from)
            // Set before engine.cancel() so callbacks that arrive late see the cancel and skip
            // installing.
            cancelled.set(true)
            engine?.cancel()
            downloading.set(false)
            checking = false
            notifyFinished(false)
        } else {
            // 还没有下载，开始下载
            EventManager.onEvent("daoliu_xiazai_click", from)
            // Cleared so callbacks from the new run are not treated as cancelled.
            cancelled.set(false)
            startCheck()
            JDDotService().reportGuide("100")
        }
    }

    /**
     * Passes only if the MD5 matches and the package name inside the file equals the fixed
     * expected name; an MD5 mismatch logs both digests.
     */
    fun verifyApk(apkFile: File, apkMd5: String?): Boolean {
        if (!FileUtils.checkMd5(apkFile, apkMd5)) {
            val md5 = SecurityUtils.getFileMd5(apkFile)
            val msg = "fileMd5 $md5 upgrateInfoMd5 $apkMd5"
            LogManager.getInstance().log("jd_download", "下载完成后MD5校验失败!$msg")
            return false
        } else if ("com.alvevo.wedding" != Utils.getApkPackageName(apkFile.absolutePath)) {
            LogManager.getInstance().log("jd_download", "包名验证失败!")
            return false
        }
        return true
    }

    /**
     * From API 24 the file is shared through a FileProvider content URI with a read grant; before
     * that a plain file URI is used. On API 26+ without install permission, the path is saved and
     * the method returns without starting the installer.
     */
    fun installApk(
        apkPath: String?,
        activity: Activity,
        requestPermission: Boolean,
        notifyResult: Boolean
    ) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The authority must match a provider declared under getPackageName2() +
                // ".fileProvider"; a mismatch throws and is caught below.
                val fileProviderUri = FileProvider.getUriForFile(
                    AppEnv.getContext(),
                    AppEnv.getPackageName2() + ".fileProvider",
                    File(apkPath)
                )
                intent.setDataAndType(fileProviderUri, "application/vnd.android.package-archive")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val manager = AppEnv.getContext().packageManager
                    val hasPermission = manager.canRequestPackageInstalls()
                    if (!hasPermission) {
                        // Saved even when requestPermission is false, so installPendingApk can
                        // still retry.
                        pendingApkPath = apkPath
                        if (requestPermission) {
                            try {
                                ActivityCompat.requestPermissions(
                                    activity,
                                    arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES),
                                    20086
                                )
                                // Listeners are told success once the permission request is made,
                                // before any install has started.
                                if (notifyResult) {
                                    notifyFinished(true)
                                }
                            } catch (e: Exception) {
                                LogManager.getInstance().logException("jd_download", e)
                                if (notifyResult) {
                                    notifyFinished(false)
                                }
                            }
                        }
                        return
                    }
                }
            } else {
                intent.setDataAndType(
                    Uri.fromFile(File(apkPath)),
                    "application/vnd.android.package-archive"
                )
            }
            // NEW_TASK is needed because the installer is started from the application context,
            // not from the Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppEnv.getContext().startActivity(intent)
            // After the installer starts, a close event is posted on the event bus.
            EventBusManager.getInstance().getBus().post(ClosePlayEvent(PlayEventType.TYPE_CP.ordinal))
            if (notifyResult) {
                notifyFinished(true)
            }
        } catch (e: Exception) {
            LogManager.getInstance().logException("jd_download", e)
            if (notifyResult) {
                notifyFinished(false)
            }
        }
    }

    fun isDownloading(): Boolean {
        return downloading.get()
    }

    /**
     * Drops all listeners and stops any running step; pendingApkPath, infoBean and source are
     * kept.
     */
    fun reset() {
        listeners.clear()
        cancelled.set(true)
        engine?.cancel()
        downloading.set(false)
        checking = false
        activityRef = null
        progress = 0
    }

    fun removeListener(downloadListener: JDDownloadListener) {
        if (listeners.contains(downloadListener)) {
            listeners.remove(downloadListener)
        }
    }

    fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }
}
