/*
 * Single link-mic seat tile: it shows either an empty-seat icon or the linked user's avatar, mute
 * state and voice animation, and one placeholder container holds either a camera render surface or
 * a Tencent cloud video view. Callers bind the seat number and listener first, then push seat data
 * through updateSeat and use startLinking/clearLink to start and release the local front-camera
 * render. Clicks are forwarded with the seat number to a YuleLinkViewListener. A shared
 * YuleLinkViewData instance holds the flags that gate rendering and the voice animation.
 */
package com.alvevo.wedding.yule.live.ui

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.bralefen.baseui.manager.FontsManager
import com.bralefen.utils.LivingLog
import com.bralefen.utils.UserUtils
import com.bralefen.video_render.DisplayMode
import com.bralefen.video_render.RenderItemInfo
import com.bralefen.video_render.engine.TargetScreenSurface
import com.bralefen.video_render.engine.VideoRenderEngine
import com.bralefen.video_render.views.RenderSurfaceView
import com.bralefen.video_render.widget.LiveCameraEffectWidget
import com.bralefen.video_render.widget.LiveWidgetListener
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.databinding.LayoutYuleLinkBinding
import com.alvevo.wedding.live.WidgetZorder
import com.alvevo.wedding.live.model.LinkSeat
import com.alvevo.wedding.toMiddleImageUrl
import com.ralratra.laiyu.R
import com.tencent.rtmp.ui.TXCloudVideoView

class YuleLinkView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding: LayoutYuleLinkBinding

    private val viewData = YuleLinkViewData()

    /**
     * Created on the first attachCloudVideo and reused after that; stopRender does not clear it,
     * unlike the render surface.
     */
    private var cloudVideoView: TXCloudVideoView? = null // 腾讯播放器
    /**
     * stopRender sets both of these to null, so the next startRenderSurface builds a new surface
     * and camera widget.
     */
    private var renderSurface: RenderSurfaceView? = null
    private var cameraWidget: LiveCameraEffectWidget? = null

    private var listener: YuleLinkViewListener? = null

    /**
     * Last seat given to updateSeat; the next updateSeat compares against it, and releaseSeat
     * clears it.
     */
    private var linkSeat: LinkSeat? = null

    /**
     * Only the first-frame callback does anything. It reports to the listener only while a camera
     * widget exists, so a frame that arrives after stopRender is not reported.
     */
    private val widgetListener = object : LiveWidgetListener {
        override fun onStarted(uid: String?, extra: String?) {
        }

        override fun onFirstFrameRendered(uid: String?, extra: String?, renderType: RenderItemInfo.RenderType) {
            if (cameraWidget != null){
                listener?.onCameraFirstFrame(getSeatId())
            }
        }

        override fun onStatusChanged(uid: String?, extra: String?, status: Int) {
        }

        override fun onStopped(uid: String?, extra: String?) {
        }

        override fun onCompletion() {
        }

        override fun onError(what: Int, extra: Long) {
        }

        override fun onInfo(what: Int, extra: Long) {
        }

        override fun onSizeChanged(width: Int, height: Int) {
        }

        override fun onTargetFrame(data: ByteArray?, width: Int, height: Int) {
        }

        override fun onSeiMeta(sei: String?, type: Int, timestamp: Long, data: ByteArray?) {
        }
    }
    init {
        // The cast means this view must be created with an Activity context; any other context
        // makes construction throw ClassCastException.
        binding = LayoutYuleLinkBinding.inflate(LayoutInflater.from(context as Activity), this)
        // 座位号字体
        binding.topNumber.typeface = FontsManager.getTypeface()

        // 点击空位图标
        binding.emptyIcon.setOnClickListener {
            listener?.onEmptySeatClick(getSeatId())
        }
        // 点击连麦内容区域
        binding.linkContent.setOnClickListener {
            listener?.onSeatContentClick(getSeatId())
        }
        // 关闭/打开麦
        binding.muteButton.setOnClickListener {
            listener?.onMuteClick(getSeatId())
        }
        // 点击座位号，同静音按钮
        binding.topNumber.setOnClickListener {
            listener?.onMuteClick(getSeatId())
        }
    }

    /**
     * 开始预览
     */
    private fun startRenderSurface() {
        // The rendering flag turns repeat calls into no-ops until stopRender clears it.
        if (viewData.rendering) {
            return
        } else {
            viewData.rendering = true
            if (renderSurface == null) {
                renderSurface = RenderSurfaceView(context)
            }
            binding.playerContainer.removeAllViews()
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            // player_container 是个占位的 container
            binding.playerContainer.addView(renderSurface, lp)
            // 渲染面加布局监听，如果尺寸生成后 开启预览画面的显示
            renderSurface?.addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
                LivingLog.e(
                    TAG, "publish ${left}-${right}, ${top}-${bottom}"
                )
                // 如果 前置widget 不为空，说明开启过预览，直接返回
                cameraWidget ?: run {
                    // 创建 widget 对象
                    val w = right - left
                    // The widget is built on the first layout pass. Later layout changes hit the
                    // cameraWidget null guard and keep the first rect. Example: left 0, right 300,
                    // top 0 and bottom 400 give Rect(0, 0, 300, 400).
                    val h = bottom - top
                    val info = RenderItemInfo().apply {
                        uid = UserUtils.getUid()
                        renderType = RenderItemInfo.RenderType.LiveTX
                        frontCamera = true
                        isGestureFind = false
                        isForceFaceFind = true
                        beautyType = 1
                    }
                    cameraWidget = LiveCameraEffectWidget(
                        false, info, true, true, WidgetZorder.normal_video.ordinal
                    )
                    cameraWidget?.apply {
                        setActivity(this@YuleLinkView.context as Activity)
                        // Hooks up widgetListener before addWidget, then places the widget over
                        // the whole surface with CLIP display mode.
                        registerListener(widgetListener)
                        val s: TargetScreenSurface =
                            renderSurface?.getTargetScreenSurface()!!
                        VideoRenderEngine.addWidget(this, s, Rect(0, 0, w, h), DisplayMode.CLIP)
                    }
                }
            }
        }

    }

    private fun getSeatId(): Int {
        return viewData.seatId

    }

    /**
     * 释放前置渲染画面
     */
    private fun stopRender() {
        // Clearing rendering lets startRenderSurface run again. The call also works when no widget
        // exists, because the let block is then skipped.
        viewData.rendering = false
        cameraWidget?.let {
            it.unregisterListener()
            VideoRenderEngine.removeWidget(it, true)
        }
        binding.playerContainer.removeAllViews()
        cameraWidget = null
        renderSurface = null
    }

//     ---------- 状态变更 ----------

    /**
     * 设置空闲的状态
     */
    private fun setEmptyState(show: Boolean) {
        // Showing the empty state also hides the voice area. Leaving it only reveals the content
        // area and leaves the voice area as it was.
        binding.emptyIcon.visibility = if (show) View.VISIBLE else View.GONE
        binding.linkContent.visibility = if (show) View.GONE else View.VISIBLE
        if (show) {
            binding.voiceContainer.visibility = View.GONE
        }
    }

    /**
     * 显示视频区域
     */
    private fun showPlayerContainer() {
        binding.voiceContainer.visibility = View.GONE
        binding.playerContainer.visibility = View.VISIBLE
    }

    /**
     * 显示头像区域
     */
    private fun showVoiceContainer() {
        binding.voiceContainer.visibility = View.VISIBLE
        binding.playerContainer.visibility = View.GONE
    }

    /**
     * 绑定腾讯云预览 view
     */
    fun attachCloudVideo(): TXCloudVideoView {
        viewData.playerAttached = true
        setEmptyState(false)
        if (cloudVideoView == null) {
            cloudVideoView = TXCloudVideoView(context)
        }
        // This removes any render surface from the placeholder, but the widget and the rendering
        // flag are untouched, so startRenderSurface stays a no-op until stopRender.
        binding.playerContainer.removeAllViews()
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        // player_container 是个占位的 container
        binding.playerContainer.addView(cloudVideoView, lp)
        return cloudVideoView!!
    }

    /**
     * 清空连麦状态
     */
    fun clearLink() {
        setEmptyState(true)
        viewData.linking = false
        // 释放前置视频
        stopRender()
    }

    /**
     * 设置座位号 & listener
     */
    fun bindSeat(
        live: Boolean, seatId: Int, listener: YuleLinkViewListener
    ) {
        // Resets the tile to the empty state; seat data arrives later through updateSeat.
        viewData.live = live
        viewData.seatId = seatId
        this.listener = listener
        binding.topNumber.text = seatId.toString()

        setEmptyState(true)
    }

    /**
     * 开始声浪动画
     */
    fun startVoiceAnim() {
        // 先判断是否处于已连接状态
        if (!viewData.hasSeat || viewData.muted) {
            // Skips the animation when the seat has no user or the user's mic is muted; updateSeat
            // sets both flags.
            return
        }
        binding.voiceAnim.run {
            // 正在播放则不重复调用
            if (!isAnimating) {
                visibility = View.VISIBLE
                playAnimation()
            }
        }
    }

    /**
     * 隐藏声浪动画
     */
    fun hideVoiceAnim() {
        binding.voiceAnim.visibility = View.GONE
    }

    /**
     * 释放连麦位置
     */
    fun releaseSeat() {
        // Unlike clearLink, this leaves the camera widget and the rendering flag alone. It empties
        // the placeholder and forgets the seat, so the next updateSeat reports a different seat.
        viewData.playerAttached = false
        setEmptyState(true)
        binding.playerContainer.removeAllViews()
        linkSeat = null
    }

    fun setEmptyStatus(status: Int) {
        viewData.emptyStatus = status
    }

    /**
     * 开始连麦（显示头像区域、开启前置视频）
     */
    fun startLinking() {
        // Leaves the empty state, then starts the local render surface, which is ignored if
        // rendering is already on.
        setEmptyState(false)
        viewData.linking = true
        showVoiceContainer()
        startRenderSurface()
    }

    /**
     * 更新座位数据，返回是否与原座位相同
     */
    fun updateSeat(newSeat: LinkSeat?, myUid: String): Boolean {
        // The seat counts as the same only when both seats exist and their stream and user uid
        // match; TextUtils.equals treats two nulls as equal. Example: old stream s1 with uid 7 and
        // new stream s1 with uid 7 give true, and a null seat on either side gives false.
        val sameSeat = linkSeat != null && newSeat != null && TextUtils.equals(
            linkSeat?.stream, newSeat.stream
        ) && TextUtils.equals(
            linkSeat?.user_info?.uid, newSeat.user_info?.uid
        )

        // In a live room the button always uses select_live_bottom_sound. Elsewhere it uses that
        // icon only when the new seat's user is myUid, and select_live_user_sound for everyone
        // else.
        if (viewData.live) {
            binding.muteButton.setImageResource(R.drawable.select_live_bottom_sound)
        } else {
            // Checked against the new seat, before linkSeat is replaced below.
            if (TextUtils.equals(myUid, newSeat?.user_info?.uid)) {
                binding.muteButton.setImageResource(R.drawable.select_live_bottom_sound)
            } else {
                binding.muteButton.setImageResource(R.drawable.select_live_user_sound)
            }
        }
        // 更新坑位数据
        linkSeat = newSeat

        // 座位为空则清空
        if (newSeat == null) {
            // A null seat clears hasSeat, which keeps startVoiceAnim a no-op, and releases the
            // link and the camera render.
            viewData.hasSeat = false
            clearLink()
            hideVoiceAnim()
        } else {
            setEmptyState(false)
            viewData.hasSeat = true
            // A missing muted value counts as not muted, and the button's selected state follows
            // it.
            viewData.muted = newSeat.muted ?: false
            binding.muteButton.isSelected = viewData.muted
            if (viewData.hasSeat) {
                showVoiceContainer()
            } else {
                showPlayerContainer()
            }
            // The avatar is rebuilt from the seat's user info; without user info the previous
            // avatar stays.
            newSeat.user_info?.run {
                val bean = UserAvatarBean(
                    toMiddleImageUrl(avatar),
                    isMale,
                    false,
                    0,
                    false,
                    avatar_frame
                )
                binding.voiceAvatar.setAvatar(bean)
            }
            // 麦克风关闭时隐藏声浪动画
            if (viewData.muted) {
                hideVoiceAnim()
            }
        }
        return sameSeat
    }

    /**
     * Mutable state for one tile, read by the click handlers, the voice animation check and the
     * render start/stop pair.
     */
    class YuleLinkViewData(
        var live: Boolean = false,                           // 是否是直播间内
        var seatId: Int = 0,                                 // 座位号
        var voiceEnabled: Boolean = true,                    // 未使用
        var emptyStatus: Int = 0,                            // 空闲状态
        var muted: Boolean = false,                          // 静音状态（麦克风）
        var hasSeat: Boolean = false,                        // 是否存在当前连麦
        var linking: Boolean = false,                        // 是否处于连麦中
        var playerAttached: Boolean = false,                 // player 是否已经绑定到当前容器
        var rendering: Boolean = false                       // 是否占用前置渲染
    )

    enum class EmptyStatus {
        EMPTY_LIVE,   // 直播间内
        EMPTY_WATCH,  // 观众模式
        EMPTY_APPLY   // 连麦审批中
    }

    companion object {
        private const val TAG = "YuleLinkView"
    }

}
