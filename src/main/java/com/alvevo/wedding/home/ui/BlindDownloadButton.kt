/*
 * Round download button that either opens the installed wedding app or drives a JDDownload for it,
 * and mirrors download progress on its labels. A click checks Utils.isWeddingAppInstalled: if true
 * it launches an explicit component, otherwise it passes the host Activity and the from tag to
 * JDDownload.toggleDownload. While attached to a window the view is a JDDownload listener, so
 * progress and completion callbacks swap between the progress text and the idle indicator and
 * labels.
 */
package com.alvevo.wedding.home.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bralefen.env.AppEnv
import com.bralefen.utils.Utils
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.BlindDownloadBtnBinding
import com.alvevo.wedding.jd.JDDownload
import com.alvevo.wedding.jd.JDDownloadListener
import com.ralratra.laiyu.R

class BlindDownloadButton(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), JDDownloadListener {
    private val binding: BlindDownloadBtnBinding

    // 跳转之前是否finish当前页面
    private var shouldFinish = false
    private var from = "liebiao"

    init {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        binding =
            BlindDownloadBtnBinding.inflate(LayoutInflater.from(context as Activity), this)
        setBackgroundResource(R.drawable.shape_circle_ff9574_ff46a6)
        setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (Utils.isWeddingAppInstalled()) {
                    val intent = Intent()
                    intent.setComponent(
                        ComponentName(
                            "com.alvevo.wedding",
                            "com.alvevo.wedding.SplashActivity"
                        )
                    )
                    // NEW_TASK lets the launch succeed from AppEnv.getContext(), which need not be
                    // an Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setAction(Intent.ACTION_VIEW)
                    AppEnv.getContext().startActivity(intent)
                    // Set via setShouldFinish; finishing after startActivity closes the current
                    // page once the other app has been launched.
                    if (shouldFinish) {
                        if (context is Activity) {
                            context.finish()
                        }
                    }
                } else {
                    JDDownload.setActivity(context as Activity)
                    JDDownload.toggleDownload(from)
                }
            }
        })
    }

    /**
     * 下载状态变化
     */
    override fun onDownloadStateChanged(success: Boolean) {
        binding.downloadIndicator.visibility = View.VISIBLE
        binding.downloadLeft.visibility = View.VISIBLE
        binding.downloadRight.visibility = View.VISIBLE
        binding.downloadProgress.visibility = View.GONE
    }

    /**
     * 下载进度
     */
    override fun onDownloadProgress(progress: Int) {
        // Views are swapped only on the first progress event after the idle state; later events
        // just update the text, e.g. progress 42 shows 下载中42%.
        if (binding.downloadProgress.visibility != View.VISIBLE) {
            binding.downloadIndicator.visibility = View.INVISIBLE
            binding.downloadLeft.visibility = View.INVISIBLE
            binding.downloadRight.visibility = View.INVISIBLE
            binding.downloadProgress.visibility = View.VISIBLE
        }
        binding.downloadProgress.text = "下载中${progress}%"
    }

    /**
     * 下载完成
     */
    override fun onDownloadComplete(success: Boolean) {
        // Restores the same idle layout as onDownloadStateChanged.
        binding.downloadIndicator.visibility = View.VISIBLE
        binding.downloadLeft.visibility = View.VISIBLE
        binding.downloadRight.visibility = View.VISIBLE
        binding.downloadProgress.visibility = View.GONE
    }

    /**
     * Lets a caller stop receiving download callbacks while the view is still attached.
     */
    fun clearDownloadListener() {
        JDDownload.removeListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows the window lifecycle so a detached button does not keep receiving
        // callbacks.
        JDDownload.addListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        JDDownload.removeListener(this)
    }

    fun setShouldFinish(finish: Boolean) {
        this.shouldFinish = finish
    }

    /**
     * Tag passed to JDDownload.toggleDownload on the next click when the app is not installed.
     */
    fun setFrom(from: String) {
        this.from = from
    }

    fun setRightTips(tips: String) {
        binding.downloadRight.setText(tips)
    }

    companion object
}
