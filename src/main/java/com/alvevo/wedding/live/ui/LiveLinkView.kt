/*
 * Drives one seat tile in a live room, which is either an empty placeholder with apply or invite
 * prompts, or an occupied seat showing the user's avatar, nickname, contributor avatars and either
 * a video area or a voice-mode avatar. setupLink must run first: it stores the config, gender and
 * host flags that later calls read, and binds click handlers that report this seat's position to
 * the listener. updateLinkSeat moves the tile between empty and occupied. getPlayerView attaches a
 * playback view for another user's stream. resetToSoundState and updateLayoutForLiveType attach a
 * local render surface, and its camera widget is only created once that surface has been laid out.
 * The flags in viewData (selfLinked, playing, publishing, liveType, male, matchmaker) are shared
 * by these paths and decide which layout each call picks.
 */
package com.alvevo.wedding.live.ui

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.applog.tracker.Tracker
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.LivingLog
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.UserUtils
import com.bralefen.video_render.DisplayMode
import com.bralefen.video_render.RenderItemInfo
import com.bralefen.video_render.engine.VideoRenderEngine
import com.bralefen.video_render.views.RenderSurfaceView
import com.bralefen.video_render.widget.LiveCameraEffectWidget
import com.bralefen.video_render.widget.LiveWidgetListener
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.toSmallImageUrl
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.contribution.model.ContributionsBean
import com.alvevo.wedding.databinding.LayoutLiveLinkBinding
import com.alvevo.wedding.emotion.ui.EmotionEffectView
import com.alvevo.wedding.live.WidgetZorder
import com.alvevo.wedding.live.model.LinkSeat
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.message.msgbean.MsgEmotionBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.watch.ui.TextureVideoViewOutlineProvider
import com.ralratra.laiyu.R
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * 连麦位视图：负责渲染空麦位、用户信息以及贡献榜信息
 */
class LiveLinkView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    companion object

    /**
     * The context is cast to Activity, so this view must be built with an Activity context or
     * construction throws; the layout is inflated with this view as its parent.
     */
    private val binding =
        LayoutLiveLinkBinding.inflate(LayoutInflater.from(context as Activity), this)


    /**
     * Local preview surface, created lazily by setupRenderSurface and set back to null by
     * releaseCameraWidget so the next publish builds a new one.
     */
    private var renderSurfaceView: RenderSurfaceView? = null
    /**
     * Playback view returned by getPlayerView; resetLink and releaseCameraWidget do not null it,
     * so later calls reuse the same instance.
     */
    private var cloudVideoView: TXCloudVideoView? = null
    /**
     * Non-null only after the render surface's first layout callback has built it; it also gates
     * the first-frame callback in widgetListener.
     */
    private var cameraEffectWidget: LiveCameraEffectWidget? = null
    /**
     * Current occupant of the seat; null means the seat is empty, and updateLinkSeat compares the
     * old and new values.
     */
    private var linkSeat: LinkSeat? = null
    /**
     * Set by setupLink; its position feeds configValue for every listener call, and its anchor
     * flag picks analytics labels.
     */
    private var linkConfig: LinkViewConfig? = null
    private var listener: LiveLinkViewListener? = null
    /**
     * Mutable state shared by the layout methods: selfLinked, playing, publishing, liveType, male
     * and matchmaker.
     */
    private val viewData = LinkViewData()

    /**
     * Called from setupLink, so calling setupLink again replaces every click handler. Each handler
     * passes configValue (the seat position) to the listener first and then records an analytics
     * event.
     */
    private fun bindListeners(linkListener: LiveLinkViewListener) {
        listener = linkListener
        binding.emptyBtn.setOnClickListener {
            Tracker.onClick(it)
            listener?.onEmptyClick(configValue)
        }
        binding.content.setOnClickListener {
            Tracker.onClick(it)
            listener?.onContentClick(configValue)
            // The gift-icon event is recorded only when this seat is not the viewer's own linked
            // seat.
            if (!viewData.selfLinked) {
                val config = linkConfig
                if (config?.anchor == true) {
                    EventManager.trackValueEvent(
                        "present_icon_click",
                        "livingroom_video_anchor_middle"
                    )
                } else {
                    EventManager.trackValueEvent(
                        "present_icon_click",
                        "livingroom_video_user_middle"
                    )
                }
            }
        }
        binding.faceBtn.setOnClickListener {
            Tracker.onClick(it)
            listener?.onFaceClick(configValue)
            EventManager.trackSexEvent("livingroom_biaoqing_click")
        }
        binding.muteBtn.setOnClickListener {
            Tracker.onClick(it)
            listener?.onMuteClick(configValue)
        }
        binding.contribution1.setOnClickListener {
            Tracker.onClick(it)
            listener?.onContributionClick(configValue)
            EventManager.trackSexEvent("video_rankinglist_click")
        }
        binding.contribution2.setOnClickListener {
            Tracker.onClick(it)
            listener?.onContributionClick(configValue)
            EventManager.trackSexEvent("video_rankinglist_click")
        }
        binding.contribution3.setOnClickListener {
            Tracker.onClick(it)
            listener?.onContributionClick(configValue)
            EventManager.trackSexEvent("video_rankinglist_click")
        }
        binding.incomeBtn.setOnClickListener {
            Tracker.onClick(it)
            listener?.onIncomeClick(configValue)
            // The label comes from two flags. For example, anchor true with matchmaker false gives
            // "live_jiabin_videoframe", and anchor false with matchmaker true gives
            // "view_hongniang_videoframe".
            if (linkConfig?.anchor == true) {
                if (viewData.matchmaker) {
                    EventManager.trackValueEvent(
                        "video_speedy_present_click",
                        "live_hongniang_videoframe"
                    )
                } else {
                    EventManager.trackValueEvent(
                        "video_speedy_present_click",
                        "live_jiabin_videoframe"
                    )
                }
            } else {
                if (viewData.matchmaker) {
                    EventManager.trackValueEvent(
                        "video_speedy_present_click",
                        "view_hongniang_videoframe"
                    )
                } else {
                    EventManager.trackValueEvent(
                        "video_speedy_present_click",
                        "view_jiabin_videoframe"
                    )
                }
            }
        }
        // Avatar, nickname row and description share one behaviour: each opens the user card for
        // this seat.
        binding.userAvatar.setOnClickListener {
            Tracker.onClick(it)
            listener?.onUserInfoClick(configValue)
            EventManager.trackEventFrom("video_honouredguest_minicard_click", "3人房")
        }
        binding.nicknameLayout.setOnClickListener {
            Tracker.onClick(it)
            listener?.onUserInfoClick(configValue)
            EventManager.trackEventFrom("video_honouredguest_minicard_click", "3人房")
        }
        binding.userDesc.setOnClickListener {
            Tracker.onClick(it)
            listener?.onUserInfoClick(configValue)
            EventManager.trackEventFrom("video_honouredguest_minicard_click", "3人房")
        }
        // Existing animator listeners are cleared first, so repeated setupLink calls leave exactly
        // one hide-on-finish listener instead of stacking them.
        binding.voiceAnim.removeAllAnimatorListeners()
        binding.voiceAnim.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {
                // Posting to the main thread keeps the visibility change on the UI thread
                // whichever thread delivers the animator callback.
                ThreadUtils.postToMain(Runnable { binding.voiceAnim.visibility = View.GONE })
            }

            override fun onAnimationEnd(animation: Animator) {
                ThreadUtils.postToMain(Runnable { binding.voiceAnim.visibility = View.GONE })
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Clears publishing so setupRenderSurface can run again, releases the camera, removes the
     * widget from the render engine, and empties the player container. Emptying the container also
     * drops any playback view.
     */
    private fun releaseCameraWidget() {
        viewData.publishing = false
        cameraEffectWidget?.let {
            it.releaseCamera()
            VideoRenderEngine.removeWidget(it, true)
        }
        binding.playerContainer.removeAllViews()
        cameraEffectWidget = null
        renderSurfaceView = null
    }

    /**
     * 更新空麦显示状态
     */
    private fun updateEmptyVisibility(show: Boolean) {
        // Empty placeholder and content are mutually exclusive; exactly one of them is visible.
        binding.empty.visibility = if (show) View.VISIBLE else View.GONE
        binding.content.visibility = if (show) View.GONE else View.VISIBLE
        // Contribution avatars and the emotion view are hidden only when the seat turns empty;
        // showing content does not bring them back, and updateContributions decides that.
        if (show) {
            binding.contribution1Crown.visibility = View.GONE
            binding.contribution1.visibility = View.GONE
            binding.contribution2.visibility = View.GONE
            binding.contribution3.visibility = View.GONE
            binding.emotion.visibility = View.GONE
        }
    }

    // 显示视频窗口
    private fun showPlayerLayout() {
        // Video mode shows the player container with the bottom dim and hides the voice container;
        // showVoiceLayout does the exact reverse.
        binding.voiceContainer.visibility = View.GONE
        binding.bottomDim.visibility = View.VISIBLE
        binding.playerContainer.visibility = View.VISIBLE
    }

    private fun showVoiceLayout() {
        binding.voiceContainer.visibility = View.VISIBLE
        binding.bottomDim.visibility = View.GONE
        binding.playerContainer.visibility = View.GONE
    }

    /**
     * 初始化麦位配置与点击监听
     */
    fun setupLink(
        linkConfig: LinkViewConfig,
        matchmaker: Boolean,
        male: Boolean,
        linkListener: LiveLinkViewListener
    ) {
        // Later calls read these values. male picks backgrounds, and matchmaker picks which avatar
        // view updateLinkSeat fills and which event labels are used.
        this.linkConfig = linkConfig
        viewData.matchmaker = matchmaker
        viewData.male = male
        // The matchmaker tile gets 8dp rounded corners and hides every user-info and empty-seat
        // prompt, keeping only the voice avatar and buttons.
        if (matchmaker) {
            // 主持人视图设置圆角
            outlineProvider = TextureVideoViewOutlineProvider(DisplayUtils.dip2px(8f))
            clipToOutline = true
            binding.userAvatar.visibility = View.GONE
            binding.nicknameLayout.visibility = View.GONE
            binding.userDesc.visibility = View.GONE
            binding.emptyBtn.visibility = View.GONE
            binding.emptyCommonTips.visibility = View.GONE
            binding.emptyOtherTips.visibility = View.GONE
            // layoutParams can be null before the view is placed in a parent; the margin is
            // adjusted only when params exist, and the cast assumes ConstraintLayout params.
            if (binding.muteBtn.layoutParams != null) {
                (binding.muteBtn.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                    DisplayUtils.dip2px(4f)
            }
            if (binding.voiceAvatar.layoutParams != null) {
                (binding.voiceAvatar.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 0
            }
        } else {
            // For ordinary seats, the seat's gender picks the placeholder drawable and the voice
            // background colour.
            binding.empty.setBackgroundResource(if (male) R.drawable.common_icon_live_putong_def_m else R.drawable.common_icon_live_putong_def_w)
            if (male) {
                binding.voiceContainer.setBackgroundColor(Color.parseColor("#B44CFF"))
            } else {
                binding.voiceContainer.setBackgroundColor(Color.parseColor("#C952CC"))
            }
            // For a viewer (not the anchor), the apply button appears only when the seat's gender
            // matches the viewer's. For example, a male seat with selfMale true shows the apply
            // text, while a male seat with selfMale false shows only the male-only tip. For the
            // anchor these views keep their layout defaults.
            if (!linkConfig.anchor) {
                binding.emptyCommonTips.visibility = View.GONE
                if (male) {
                    //支持申请 走正常逻辑
                    if (linkConfig.selfMale) {
                        binding.emptyBtn.setText(R.string.link_empty_apply_text)
                        binding.emptyBtn.visibility = View.VISIBLE
                        binding.emptyOtherTips.visibility = View.GONE
                    } else {
                        //不支持申请 只显示提示
                        binding.emptyBtn.visibility = View.GONE
                        binding.emptyOtherTips.visibility = View.VISIBLE
                        binding.emptyOtherTips.setText(R.string.link_empty_male_text)
                    }
                } else {
                    if (linkConfig.selfMale) {
                        //不支持申请 只显示提示
                        binding.emptyBtn.visibility = View.GONE
                        binding.emptyOtherTips.visibility = View.VISIBLE
                        binding.emptyOtherTips.setText(R.string.link_empty_female_text)
                    } else {
                        //支持申请 走正常逻辑
                        binding.emptyBtn.setText(R.string.link_empty_female_apply_text)
                        binding.emptyBtn.visibility = View.VISIBLE
                        binding.emptyOtherTips.visibility = View.GONE
                    }
                }
            }
        }
        // Applies the empty or occupied state held in viewData before binding the click handlers.
        updateEmptyVisibility(viewData.showEmpty)
        bindListeners(linkListener)
    }

    /**
     * Returns true only when a camera widget exists and reports the front camera; with no widget
     * nothing switches and the result is false.
     */
    fun switchCamera(): Boolean {
        cameraEffectWidget?.switchCamera()
        return cameraEffectWidget?.isFrontCamera() == true
    }

    fun hideVoiceAnim() {
        binding.voiceAnim.visibility = View.GONE
    }

    /**
     * 重置为空麦位并移除播放视图
     */
    fun resetLink() {
        // 重置播放状态
        viewData.playing = false
        // 显示空麦位
        updateEmptyVisibility(true)
        // 移除视频视图
        binding.playerContainer.removeAllViews()
        // 清空座位数据
        this.linkSeat = null
    }

    /**
     * 美颜参数更新
     */
    fun updateEffectParams(params: Map<String, Float>) {
        // Ignored until the layout callback has created the camera widget, so parameters sent
        // earlier are dropped.
        cameraEffectWidget?.updateBeautyParams(params)
    }

    fun setLiveType(liveType: Int) {
        // Only stores the type; the layout changes on the next updateLayoutForLiveType,
        // updateLinkSeat, resetToSoundState or playVoiceAnim call.
        viewData.liveType = liveType
    }


    /**
     * 显示邀请上麦状态
     */
    fun showInviteState() {
        // Uses the ordinary gender placeholder via updateBackground, while showInviteStateNoTips
        // uses the exclusive-room drawable via updateVoiceBackground.
        binding.emptyBtn.setText(R.string.link_empty_invite_text)
        binding.emptyBtn.visibility = View.VISIBLE
        binding.emptyCommonTips.visibility = View.VISIBLE
        binding.emptyOtherTips.visibility = View.GONE
        updateBackground()
    }
    /**
     * 显示邀请上麦状态，并使用专属房背景
     */
    fun showInviteStateNoTips() {
        binding.emptyBtn.setText(R.string.link_empty_invite_text)
        binding.emptyCommonTips.visibility = View.VISIBLE
        binding.emptyBtn.visibility = View.VISIBLE
        binding.emptyOtherTips.visibility = View.GONE
        updateVoiceBackground()
    }

    /**
     * 按直播类型切换语音/视频布局
     */
    fun updateLayoutForLiveType() {
        // Four outcomes. Own seat in voice mode shows the voice layout with the avatar and
        // releases the camera. Own seat in video mode shows the player and starts the local
        // surface. Another user's playing seat in voice mode shows the voice layout. Anything else
        // shows the player layout.
        val isVoiceMode = viewData.liveType == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value

        if (viewData.selfLinked) {
            if (isVoiceMode) {
                showVoiceLayout()
                linkSeat?.user_info?.let { userInfo ->
                    val avatarBean =
                        UserAvatarBean(toMiddleImageUrl(userInfo.avatar), userInfo.isMale, false, 0, false, userInfo.avatar_frame)

                    binding.voiceAvatar.setAvatar(avatarBean)
                }
                // Releasing the camera also resets publishing, so switching back to a video type
                // lets setupRenderSurface build the surface again.
                releaseCameraWidget()
            } else {
                showPlayerLayout()
                // setupRenderSurface returns at once while publishing is true, so repeated calls
                // do not re-add the surface.
                setupRenderSurface()
            }
        } else if (viewData.playing && isVoiceMode) {
            showVoiceLayout()
            linkSeat?.user_info?.let { userInfo ->
                val avatarBean =
                    UserAvatarBean(toMiddleImageUrl(userInfo.avatar), userInfo.isMale, false, 0, false, userInfo.avatar_frame)
                binding.voiceAvatar.setAvatar(avatarBean)
            }
        } else {
            showPlayerLayout()
        }
    }

    /**
     * 设置红娘等级图标
     */
    fun setMatchmakerLevel(level: Int?, isMale: Boolean) {
        // Made visible on every call; the icon resource comes from UserManager for the given level
        // and gender.
        binding.matchmakerLevel.visibility = VISIBLE
        binding.matchmakerLevel.setImageResource(UserManager.getTitleIcon(level, isMale))
    }

    /**
     * 自己上麦后切换为推流状态
     */
    fun resetToSoundState() {
        binding.muteBtn.setImageResource(R.drawable.select_live_bottom_sound)
        updateEmptyVisibility(false)
        // selfLinked routes later updateLayoutForLiveType calls to the publishing branches and
        // suppresses the gift-icon event on content clicks.
        viewData.selfLinked = true
        // Only non-voice types start the camera surface; in the exclusive voice type nothing is
        // published to the container.
        if (viewData.liveType != LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value) {
            showPlayerLayout()
            setupRenderSurface()
        } else {
            showVoiceLayout()
        }
    }

    fun handleStatus(status: Boolean) {

    }

    // 更新申请按钮文本
    fun updateApplyButton(apply: Boolean, isMale: Boolean) {
        // Applied state overrides gender; otherwise the male or female apply text is chosen,
        // matching the texts set in setupLink.
        if (apply) {
            binding.emptyBtn.setText(R.string.link_apply_text_applied)
        } else {
            if (isMale) {
                binding.emptyBtn.setText(R.string.link_empty_apply_text)
            } else {
                binding.emptyBtn.setText(R.string.link_empty_female_apply_text)
            }
        }
    }


    fun updateBackground() {
        // Restores the ordinary gender placeholder used by setupLink for non-matchmaker seats.
        if (viewData.male) {
            binding.empty.setBackgroundResource(R.drawable.common_icon_live_putong_def_m)
        } else {
            binding.empty.setBackgroundResource(R.drawable.common_icon_live_putong_def_w)
        }
    }

    fun updateContributions(contributions: ContributionsBean) {
        // Nothing changes while the seat has no occupant or the occupant has no uid, so stale
        // avatars stay as they were.
        val userInfo = linkSeat?.user_info ?: return
        val uid = userInfo.uid ?: return
        val avatarList = contributions.getAvatars(uid)
        
        var showAvatars = false
        // A null list hides everything. A list of 2 shows the crown, avatars 1 and 2, and leaves
        // slot 3 INVISIBLE. An empty list hides slots 1 and 2 and leaves slot 3 INVISIBLE.
        if (avatarList != null) {
            showAvatars = true
            val count = avatarList.size
            if (count > 0) {
                binding.contribution1Crown.visibility = View.VISIBLE
                binding.contribution1.visibility = View.VISIBLE
                FrescoImageLoader.getInstance().loadImage(
                    binding.contribution1,
                    toSmallImageUrl(avatarList[0]),
                    "link_contribute"
                )
            } else {
                binding.contribution1Crown.visibility = View.GONE
                binding.contribution1.visibility = View.GONE
            }

            if (count > 1) {
                binding.contribution2.visibility = View.VISIBLE
                FrescoImageLoader.getInstance().loadImage(
                    binding.contribution2,
                    toSmallImageUrl(avatarList[1]),
                    "link_contribute"
                )
            } else {
                binding.contribution2.visibility = View.GONE
            }

            if (count > 2) {
                binding.contribution3.visibility = View.VISIBLE
                FrescoImageLoader.getInstance().loadImage(
                    binding.contribution3,
                    toSmallImageUrl(avatarList[2]),
                    "link_contribute"
                )
            } else {
                // INVISIBLE rather than GONE keeps the third slot's space, so the first two
                // avatars do not shift.
                binding.contribution3.visibility = View.INVISIBLE
            }
        }
        
        if (!showAvatars) {
            binding.contribution1Crown.visibility = View.GONE
            binding.contribution1.visibility = View.GONE
            binding.contribution2.visibility = View.GONE
            binding.contribution3.visibility = View.INVISIBLE
        }
    }

    fun updateVoiceBackground() {
        // Gender and voice mode together pick one of four exclusive-room placeholders; liveType
        // must be set before this call for the right one.
        val isVoiceMode = (viewData.liveType == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value)
        if (viewData.male) {
            if (isVoiceMode) {
                binding.empty.setBackgroundResource(R.drawable.common_icon_live_yuyinzhuanshu_def_m)
            } else {
                binding.empty.setBackgroundResource(R.drawable.common_icon_live_shipinzhuanshu_def_m)
            }
        } else {
            if (isVoiceMode) {
                binding.empty.setBackgroundResource(R.drawable.common_icon_live_yuyinzhuanshu_def_w)
            } else {
                binding.empty.setBackgroundResource(R.drawable.common_icon_live_shipinzhuanshu_def_w)
            }
        }
    }

    fun handleStatusMap(status: Map<String, Boolean>) {

    }

    /**
     * 设置麦位数据，返回新麦位是否与原麦位为同一路流、同一用户
     */
    fun updateLinkSeat(linkSeat: LinkSeat?, myId: String): Boolean {
        // true only when both seats are non-null and both stream and uid match. For example, an
        // old seat and a new seat with the same uid but a different stream gives false, and any
        // null seat gives false.
        val same = this.linkSeat?.let { oldSeat ->
            linkSeat?.let { newSeat ->
                oldSeat.stream == newSeat.stream && oldSeat.user_info?.uid == newSeat.user_info?.uid
            }
        } ?: false
        this.linkSeat = linkSeat
        val uid = linkSeat?.user_info?.uid
        // Button modes change only when the uid is non-empty; otherwise the buttons keep their
        // previous setup. The viewer's own seat gets the mic toggle and emotion button, and other
        // seats get the mute and gift buttons.
        if (!uid.isNullOrEmpty()) {
            if (TextUtils.equals(myId, uid)) {
                // 自己的，显示开麦/关麦
                binding.muteBtn.setImageResource(R.drawable.select_live_bottom_sound)
                // 显示表情按钮
                binding.faceBtn.visibility = View.VISIBLE
                binding.incomeBtn.visibility = View.GONE

            } else {
                // 其他用户，显示静音/有声
                binding.muteBtn.setImageResource(R.drawable.select_live_user_sound)
                binding.faceBtn.visibility = View.GONE
                binding.incomeBtn.visibility = View.VISIBLE
            }
        }
        // A null seat goes through resetToEmpty, which also releases the camera and clears
        // selfLinked, unlike resetLink.
        if (linkSeat == null) {
            resetToEmpty()
            hideVoiceAnim()
        } else {
            updateEmptyVisibility(false)
            // A null muted value is treated as unmuted for the button's selected state.
            binding.muteBtn.isSelected = linkSeat.muted ?: false
            // Only the layout is switched here; no render surface or playback view is attached by
            // this method.
            if (viewData.liveType == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value) {
                showVoiceLayout()
            } else {
                showPlayerLayout()
            }
            // Matchmaker tiles had their user-info views hidden in setupLink, so only the voice
            // avatar is filled.
            if (viewData.matchmaker) {
                linkSeat.user_info?.let { userInfo ->
                    val avatarBean =
                        UserAvatarBean(toMiddleImageUrl(userInfo.avatar), userInfo.isMale, false, 0, false, userInfo.avatar_frame)
                    binding.voiceAvatar.setAvatar(avatarBean)
                }
            } else {
                linkSeat.user_info?.let { userInfo ->
                    val avatarBean =
                        UserAvatarBean(toMiddleImageUrl(userInfo.avatar), userInfo.isMale, false, 0, false, userInfo.avatar_frame)
                    binding.userAvatar.setAvatar(avatarBean)
                    binding.voiceAvatar.setAvatar(avatarBean)

                    binding.userLevelView.setLevelPlate(userInfo.level_plate)
                    binding.userNickname.text = userInfo.nickname
                    binding.userDesc.text = UserManager.formatAgeAndText(userInfo.age, userInfo.location)
                }
            }
            // The animation is stopped here because playVoiceAnim does not check the mute state
            // itself.
            if (linkSeat.muted == true) {
                hideVoiceAnim()
            }
        }
        return same
    }

    fun playVoiceAnim() {
        // Runs only in the exclusive voice type and does not restart a running animation; the
        // listener from bindListeners hides it again on end or cancel.
        if (viewData.liveType == LiveTypeBean.LIVE_TYPE_EXCLUSIVE_VOICE.value) {
            val voiceAnim = binding.voiceAnim
            if (!voiceAnim.isAnimating) {
                voiceAnim.visibility = View.VISIBLE
                voiceAnim.playAnimation()
            }
        }
    }

    fun showEmotion(emotionMsg: MsgEmotionBean) {
        // Shows the emotion effect in this seat's emotion view.
        EmotionEffectView.showEmotion(binding.emotion, emotionMsg)
    }

    fun getPlayerView(): TXCloudVideoView {
        // Marks remote playback, which updateLayoutForLiveType reads to choose the voice layout.
        // It also shows the content and replaces whatever the container held with the reused
        // playback view, filling the container.
        viewData.playing = true
        updateEmptyVisibility(false)
        if (cloudVideoView == null) {
            cloudVideoView = TXCloudVideoView(context)
        }
        binding.playerContainer.removeAllViews()
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.playerContainer.addView(cloudVideoView, params)
        return cloudVideoView!!
    }


    /**
     * Full reset: unlike resetLink, it also restores the other-user mute icon, clears selfLinked
     * and releases the camera widget.
     */
    fun resetToEmpty() {
        // 恢复为空麦位状态
        binding.muteBtn.setImageResource(R.drawable.select_live_user_sound)
        updateEmptyVisibility(true)
        viewData.selfLinked = false
        releaseCameraWidget()
        linkSeat = null
    }

    private fun setupRenderSurface() {
        // The publishing flag makes this idempotent until releaseCameraWidget clears it.
        if (viewData.publishing) return
        viewData.publishing = true
        if (renderSurfaceView == null) {
            renderSurfaceView = RenderSurfaceView(context)
        }
        binding.playerContainer.removeAllViews()
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.playerContainer.addView(renderSurfaceView, params)

        // 布局完成后按实际尺寸创建摄像头推流组件
        renderSurfaceView?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                LivingLog.e("LiveLinkView", "publish ${left}-${right}, ${top}-${bottom}")
                // Later layout passes are ignored once a widget exists, so a resize does not
                // rebuild it.
                if (cameraEffectWidget != null) {
                    return
                }
                // Size comes from the layout bounds; for example, left 0 and right 360 gives a
                // width of 360.
                val width = right - left
                val height = bottom - top
                // Render setup for the local stream: current user's uid, front camera, forced face
                // detection, no gesture detection, beauty type 1.
                val config = RenderItemInfo()
                config.uid = UserUtils.getUid()
                config.renderType = RenderItemInfo.RenderType.LiveTX
                config.frontCamera = true
                config.isGestureFind = false
                config.isForceFaceFind = true
                config.beautyType = 1
                // The widget's z-order comes from the normal_video entry of WidgetZorder.
                cameraEffectWidget = LiveCameraEffectWidget(
                    false, config, true, true,
                    WidgetZorder.normal_video.ordinal
                )
                cameraEffectWidget?.let { widget ->
                    widget.attachActivity(context as Activity)
                    widget.addListener(widgetListener)
                    // Draws onto the surface's target over the full laid-out rectangle, cropping
                    // the image to fit.
                    VideoRenderEngine.addWidgetToScreen(
                        widget,
                        renderSurfaceView?.getTargetSurface()!!,
                        Rect(0, 0, width, height),
                        DisplayMode.CLIP
                    )
                }
            }
        })
    }
    /**
     * Only the first-frame callback is forwarded, and only while a camera widget exists and a
     * listener has been bound.
     */
    private val widgetListener = object : LiveWidgetListener {
        override fun onStarted(uid: String?, extra: String?) {
        }

        override fun onFirstFrameRendered(uid: String?, extra: String?, renderType: RenderItemInfo.RenderType) {
            if (cameraEffectWidget != null && listener != null) {
                listener?.onFirstFrameRendered(configValue)
            }
        }

        override fun onStatusChanged(uid: String?, extra: String?, status: Int) {
        }

        override fun onStopped(uid: String?, extra: String?) {
        }

        override fun onTargetFrame(data: ByteArray?, width: Int, height: Int) {
        }

        override fun onSizeChanged(width: Int, height: Int) {
        }

        override fun onCompletion() {
        }

        override fun onError(what: Int, extra: Long) {
        }

        override fun onInfo(what: Int, extra: Long) {
        }

        override fun onSeiMeta(sei: String?, type: Int, timestamp: Long, data: ByteArray?) {
        }

    }

    /**
     * Seat position sent with every listener call; it is 0 when setupLink has not supplied a
     * config.
     */
    private val configValue: Int
        get() = linkConfig?.position ?: 0

    fun hasLinkSeat(): Boolean {
        // Reflects updateLinkSeat, resetLink and resetToEmpty, which set or clear linkSeat.
        return linkSeat != null
    }

    fun getEmptyButton(): View? {
        // Returns the apply/invite button only while the empty placeholder is shown, and null for
        // an occupied seat.
        return if (binding.empty.visibility == View.VISIBLE) {
            binding.emptyBtn
        } else {
            null
        }
    }
}
