/*
 * Horizontal two-column banner row whose four tiles each get a debounced click handler: the task
 * tile opens the task H5 page with the user's uid and a title bar, and the other three tiles only
 * show a coming-soon toast. resizeBanners must be called by the owner to size both columns from
 * the screen width; the constructor itself sets no sizes.
 */
package com.alvevo.wedding.home.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.bralefen.constants.H5UrlConstants
import com.bralefen.env.AppEnv
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.LayoutCpMainBannerBinding
import com.ralratra.laiyu.R

class CPBannerView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private val binding: LayoutCpMainBannerBinding

    init {
        // Inflation needs the context to be an Activity; other Context types make the cast throw.
        binding = LayoutCpMainBannerBinding.inflate(LayoutInflater.from(context as Activity), this)
        orientation = HORIZONTAL

        // 心动
        binding.cpBannerXindong.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                ToastUtils.showToast(AppEnv.getContext(), R.string.coming_soon)
            }
        })
        // 任务
        binding.cpBannerTask.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                JumpUtils.build(H5UrlConstants.TASK_URL)
                    .setUid(UserUtils.getUid())
                    .setFullScreen(false)
                    .setShowTitleBar(true)
                    .setFrom("按钮")
                    .start(AppEnv.getContext())
            }
        })
        // 视频
        binding.cpBannerVideo.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                ToastUtils.showToast(AppEnv.getContext(), R.string.coming_soon)
            }
        })
        // 语音
        binding.bannerAudio.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                ToastUtils.showToast(AppEnv.getContext(), R.string.coming_soon)
            }
        })
    }

    /**
     * Each column is half of the screen width minus 40dp, and tile heights keep a 168-wide design
     * ratio, e.g. a 1080px screen with dpToPx(40f)=120 gives width 480, heights 342 and 142 on the
     * left and 242 for each right tile.
     */
    fun resizeBanners() {
        val itemWidth =
            ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(40f)) / 2f).toInt()
        val defaultWidth = itemWidth.toFloat()

        // 左侧容器占一半宽度，按钮高度按比例保持不变
        binding.cpBannerLeftContainer.layoutParams.width = itemWidth
        // Left tiles scale 120 and 50 against 168 and right tiles 85 and 85, so both columns come
        // to 170/168 of the column width and end up the same height.
        binding.cpBannerXindong.layoutParams.height = (120f * defaultWidth / 168).toInt()
        binding.cpBannerTask.layoutParams.height = (50f * defaultWidth / 168).toInt()

        // 右侧容器占一半宽度，按钮高度按比例保持不变
        binding.cpBannerRightContainer.layoutParams.width = itemWidth
        binding.cpBannerVideo.layoutParams.height =
            (85f * defaultWidth / 168).toInt()
        binding.bannerAudio.layoutParams.height =
            (85f * defaultWidth / 168).toInt()
    }
}
