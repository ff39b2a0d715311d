/*
 * Shows a modal dialog that tracks the shared DynamicLoaderMgr download, showing its progress and
 * letting the user retry, skip or close. show() registers the dialog as a listener and starts the
 * download if it is neither finished nor started. Progress and completion callbacks are posted to
 * the UI thread and dropped once the showing flag is false. dismiss() clears that flag and
 * unregisters the listener. The isLive and isLiveLoadSkip flags choose both the failure layout and
 * the labels of the skip buttons.
 */
package com.alvevo.wedding.cp.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.bralefen.dynamicloader.DynamicLoadListener
import com.bralefen.dynamicloader.DynamicLoaderMgr
import com.bralefen.utils.ThreadUtils
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.ralratra.laiyu.R

class BeautyLoadDialog(context: Context, val isLive: Boolean, private val isLiveLoadSkip: Boolean, listener: BeautyLoadListener?) :
        Dialog(context,
            R.style.CustomDialog
        ), DynamicLoadListener {
    /**
     * Only the constructor sets the listener, so callers can read it but not swap it.
     */
    var listener: BeautyLoadListener? = listener
        private set
    private val downloadManager: DynamicLoaderMgr
    private lateinit var closeView: View
    private lateinit var progressView: BeautyLoadingProgressView
    private lateinit var statusView: TextView
    private lateinit var failedView: TextView
    private lateinit var failedContainer: View
    private lateinit var retryView: TextView
    private lateinit var skipView: TextView

    /**
     * Set in show() and cleared in dismiss(); callbacks posted to the UI thread check it so they
     * do nothing after the dialog is closed.
     */
    private var showing: Boolean = false
    /**
     * In live mode the container holding the retry and skip buttons appears and the lone
     * failedView is hidden; otherwise failedView itself becomes the retry button. The bar turns
     * red and fills the whole track.
     */
    private fun showFailedState(){
        if(isLive){
            failedContainer.visibility = View.VISIBLE
            failedView.visibility = View.INVISIBLE
        }else{
            failedView.visibility = View.VISIBLE
        }
        progressView.showError()
        progressView.setProgress(1f)
        statusView.text = "加载失败"
        statusView.isSelected = true
    }

    private fun initViews() {
        closeView = findViewById(R.id.beauty_load_close)
        progressView = findViewById(R.id.beauty_load_progress)
        statusView = findViewById(R.id.beauty_load_status)
        failedContainer = findViewById(R.id.beauty_load_failed_continer)
        failedView = findViewById(R.id.beauty_load_failed)
        retryView = findViewById(R.id.beauty_load_retry)
        skipView = findViewById(R.id.beauty_load_skip)

        // Non-live mode hides failedView until a failure, because its click handler is then a
        // reload rather than a skip.
        if(isLive){
            if(isLiveLoadSkip){
                failedView.text = "无美颜开播"
                skipView.text = "无美颜开播"
            }else{
                failedView.text = "无美颜拨打"
                skipView.text = "无美颜拨打"
            }
        }else{
            failedView.text = "重新加载"
            failedView.visibility = View.GONE
        }
        closeView.setOnClickListener(object: NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                listener?.onFinish(false)
                dismiss()

            }
        })
        failedView.setOnClickListener(object: NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                if(isLive){
                    notifySkipAndDismiss()
                }else{
                    restartLoading()
                }
            }
        })

        retryView.setOnClickListener(object: NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                restartLoading()
            }
        })

        skipView.setOnClickListener(object: NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                notifySkipAndDismiss()
            }
        })
    }

    /**
     * Restores the state shown before a failure. resetProgressColor is needed because showError
     * left the paint red, and new progress would otherwise draw in the error colour.
     */
    private fun restartLoading() {
        failedContainer.visibility = View.INVISIBLE
        failedView.visibility = if (isLive) View.VISIBLE else View.GONE
        statusView.isSelected = false
        statusView.text = "0%"
        progressView.resetProgressColor()
        progressView.setProgress(0f)
        downloadManager.startDownload()
    }

    private fun notifySkipAndDismiss(){
            listener?.onSkip()
            dismiss()
    }
    /**
     * setContentView must run before initViews, because findViewById only finds views once the
     * layout is set. The dialog cannot be cancelled by touch or back, so only its own buttons or a
     * finished load close it.
     */
    init {
        downloadManager = DynamicLoaderMgr.getInstance()
        setContentView(R.layout.layout_beauty_load)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        initViews()
    }

    /**
     * On success the bar fills and the dialog waits 400 ms before dismissing and calling
     * onFinish(true). showing is checked again after the delay in case the user closed the dialog
     * meanwhile.
     */
    override fun onComplete(success: Boolean, type: DynamicLoadListener.CompleteType?) {
        ThreadUtils.runOnUiThread(Runnable {
            if(!showing)return@Runnable
            if(success){
                progressView.setProgress(1f)
                statusView.text = "100%"
                progressView.postDelayed(Runnable {
                    if(!showing)return@Runnable
                    dismiss()
                    listener?.onFinish(true)

                }, 400)
            }else{
                showFailedState()
            }
        })
    }

    /**
     * Removing the listener stops further manager callbacks to this closed dialog.
     */
    override fun dismiss() {
        super.dismiss()
        showing = false
        downloadManager.removeListener(this)

    }

    /**
     * The label never reads 100% here, so only a successful onComplete shows 100%. For example,
     * progress 0.999 gives 99, and 1.0 gives 100, which is capped to 99%.
     */
    override fun onProgress(progress: Float) {
        ThreadUtils.runOnUiThread(Runnable {
            if(!showing)return@Runnable
            progressView.setProgress(progress)
            val pecent = (progress * 100).toInt()
            if(pecent >= 100){
                statusView.text = "99%"
            }else{
                statusView.text = "$pecent%"
            }
        })
    }

    /**
     * The listener is added before the status checks, so a download that is already running is
     * joined rather than started again.
     */
    override fun show() {
        super.show()
        showing = true
        downloadManager.addListener(this)
        if (!downloadManager.isDownloadFinished()) {
            if (!downloadManager.isStarted()) {
                downloadManager.startDownload()
            }
        }
    }

}
