/*
 * Shows an overlay over a watch room when entry is limited. showLimit makes the overlay visible
 * with the given text and reveals an apply button only for live types that isExclusiveLiveType
 * accepts; hide removes the overlay from layout. Tapping the button launches a splash activity
 * when Utils.isWeddingAppInstalled is true, and otherwise starts a JDDownload and shows a toast.
 * In either case the hosting Activity is then finished.
 */
package com.alvevo.wedding.watch

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bytedance.applog.tracker.Tracker
import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.Utils
import com.alvevo.wedding.databinding.LayoutWatchRoomLimitBinding
import com.alvevo.wedding.jd.JDDownload
import com.alvevo.wedding.live.model.LiveInfoBean
import com.alvevo.wedding.utils.isExclusiveLiveType
import com.ralratra.laiyu.R

class WatchRoomLimitView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding: LayoutWatchRoomLimitBinding = LayoutWatchRoomLimitBinding.inflate(LayoutInflater.from(context), this)
    private val enterLiveHelper: EnterLiveHelper = EnterLiveHelper(context as Activity)

    init {
        setBackgroundResource(R.drawable.common_pic_live_zhuanshu_bg)
        // The root click listener only records the click, and because the view is now clickable it
        // also keeps taps on the overlay from reaching the views beneath it.
        setOnClickListener {
            Tracker.onClick(it)
        }
    }

    fun hide() {
        visibility = View.GONE
    }

    fun showLimit(content: String?, liveInfoBean: LiveInfoBean?) {
        visibility = View.VISIBLE
        binding.descText.text = content
        if (isExclusiveLiveType(liveInfoBean?.live_type)) {
            binding.applyJoinText.visibility = View.VISIBLE
            // The listener is set again on every showLimit call, so repeated calls replace the
            // previous listener rather than adding another.
            binding.applyJoinText.setOnClickListener {
                Tracker.onClick(it)
                if (Utils.isWeddingAppInstalled()) {
                    val intent = Intent()
                    intent.component = ComponentName("com.alvevo.wedding", "com.alvevo.wedding.SplashActivity")
                    intent.action = Intent.ACTION_VIEW
                    // NEW_TASK is needed because the activity is started from the application
                    // context, which has no activity task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppEnv.getContext().startActivity(intent)
                } else {
                    val download = JDDownload
                    // A download already in progress is not restarted, but the toast below is
                    // shown either way.
                    if (!download.isDownloading()) {
                        if (context is Activity) {
                            download.setActivity(context as Activity)
                        }
                        download.toggleDownload("zhibo")
                    }
                    ToastUtils.showToast(AppEnv.getContext(), "下载悦缘app体验更多免费功能，正在下载中…")
                }
                if (context is Activity) {
                    (context as Activity).finish()
                }
            }
        } else {
            binding.applyJoinText.visibility = View.GONE
        }
    }

}
