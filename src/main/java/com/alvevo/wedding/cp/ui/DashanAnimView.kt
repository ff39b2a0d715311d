/*
 * Shows a dismissible prompt card for a DashanAnimBean: show fills in the user's avatar, online
 * state and nickname and, when a gift icon URL is present, loads it and plays the dashan_anim
 * animation once the image is set. currentBean holds the bean on screen, so the chat button can
 * open a chat with its user; hide clears it. sourceFrom, kept from the last show call, tags the
 * chat-button tracking event.
 */
package com.alvevo.wedding.cp.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.ThreadUtils
import com.alvevo.wedding.cp.DashanAnimBean
import com.alvevo.wedding.databinding.LayoutDashanAnimBinding
import com.alvevo.wedding.message.im.openChatActivity
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.model.AccountOnlineStatus
import com.ralratra.laiyu.R

class DashanAnimView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    private val binding =
        LayoutDashanAnimBinding.inflate(LayoutInflater.from(context as Activity), this)
    /**
     * Loaded once with the application context and reused for every show.
     */
    private val giftAnimation: Animation = AnimationUtils.loadAnimation(AppEnv.getAppContext(), R.anim.dashan_anim)

    private var sourceFrom:String? = null

    private var currentBean: DashanAnimBean? = null

    init {
        binding.dashanClose.setOnClickListener {
            hide()
        }
        binding.dashanChatBtn.setOnClickListener {
            // The tracking event is recorded only when sourceFrom is non-null; the chat opens and
            // the card hides only when the current bean has a user.
            sourceFrom?.let { EventManager.trackEventFrom("dashan_tips_click", it) }
            val user = currentBean?.user
            if (user != null) {
                openChatActivity(user.uid, user.nickname ?: "", user, "搭讪提示")
                hide()
            }
        }
    }

    private fun runGiftAnimation() {
        // Each run replaces the previous listener; at the end, the icon is hidden and its
        // animation cleared on the UI thread.
        giftAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                    ThreadUtils.runOnUiThread {
                        binding.dashanGiftIcon.visibility = View.GONE
                        binding.dashanGiftIcon.clearAnimation()
                    }

            }

            override fun onAnimationRepeat(p0: Animation?) {}

        })
        binding.dashanGiftIcon.startAnimation(giftAnimation)
    }

    private fun clearGiftAnimation() {
        binding.dashanGiftIcon.clearAnimation()
    }

    /**
     * Clears the animation before hiding the icon, then hides the whole card and drops currentBean
     * so later chat taps do nothing.
     */
    fun hide() {
        clearGiftAnimation()
        binding.dashanGiftIcon.visibility = View.GONE
        visibility = View.GONE
        currentBean = null
    }

    fun show(animBean: DashanAnimBean, from:String?) {
        sourceFrom = from
        currentBean = animBean
        visibility = View.VISIBLE
        // The icon is shown before the image loads, and the animation starts only from
        // onFinalImageSet; onFailure only calls super, so a failed load leaves the icon without
        // animation.
        if (!animBean.gift_icon.isNullOrEmpty()) {
            binding.dashanGiftIcon.visibility = View.VISIBLE
            FrescoImageLoader.getInstance().displayImageWithListener(
                binding.dashanGiftIcon,
                animBean.gift_icon,
                object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: ImageInfo?,
                        animatable: Animatable?
                    ) {
                        super.onFinalImageSet(id, imageInfo, animatable)
                        ThreadUtils.runOnUiThread {
                            runGiftAnimation()
                        }
                    }

                    override fun onFailure(id: String?, throwable: Throwable?) {
                        super.onFailure(id, throwable)
                    }
                }
            )
        }

        val user = animBean.user
        // With no user, the info container is hidden and only the gift icon part can show.
        if (user != null) {
            binding.dashanAnimInfoContainer.visibility = View.VISIBLE
            // Online state is true when online_status equals the ordinal of ONLINE_STATUS_ONLINE.
            binding.dashanAvatar.updateAvatar(
                user.avatar,
                user.isMale,
                user.online_status == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal,
                isLinking = null,
                not_disturb = null,
                noHolder = true
            )
            binding.dashanNickname.text = user.nickname
        } else {
            binding.dashanAnimInfoContainer.visibility = View.GONE
        }
    }
}
