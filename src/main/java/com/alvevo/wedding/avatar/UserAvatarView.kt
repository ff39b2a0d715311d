/*
 * Builds a circular user avatar with an optional live background, live badge and online-status
 * overlay, all stacked inside one ConstraintLayout and centred on this view. The init block reads
 * the styleable flags and creates the children in drawing order: live background, avatar, badge,
 * placeholder, status view. Callers then pass either a UserAvatarBean to setAvatar, which loads
 * the image and refreshes the live and status indicators from it, or a drawable to
 * setAvatarResource, which clears those indicators. The stored bean is read again each time the
 * view is attached, so the live background follows the last bean set.
 */
package com.alvevo.wedding.avatar

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.baseui.R
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils

/**
 * 统一的用户头像展示
 */
class UserAvatarView(context: Context?, attrs: AttributeSet?) : ConstraintLayout(context!!, attrs) {

    private var avatarImage: SimpleDraweeView? = null
    private var placeholderImage: SimpleDraweeView? = null
    private var liveBackground: View? = null
    private var liveBadge: SimpleDraweeView? = null
    private var statusView: ConstraintLayout? = null
    /**
     * Last bean passed to setAvatar, or null after setAvatarResource; refreshLiveStatus reads it
     * on attach.
     */
    private var avatarBean: UserAvatarBean? = null
    /**
     * Set once from attributes; when false the live background and badge are never created, so
     * those fields stay null and every ?. call on them does nothing.
     */
    private var liveEnabled: Boolean = false
    private var statusEnabled: Boolean = false
    /**
     * Read only by setAvatar when live is off: true keeps the avatar at full size instead of
     * shrinking it.
     */
    private var fillParent: Boolean = false
    private var liveAnimation: Animation? = null


    init {
        val typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.UserAvatar)
        liveEnabled = typedArray.getBoolean(R.styleable.UserAvatar_liveEnabled, false)
        statusEnabled = typedArray.getBoolean(R.styleable.UserAvatar_statusEnabled, false)
        val liveBackgroundMargin = typedArray.getDimensionPixelOffset(R.styleable.UserAvatar_liveBackgroundMargin, DisplayUtils.dip2px(8f))
        val statusMargin = typedArray.getDimensionPixelOffset(R.styleable.UserAvatar_statusMargin, DisplayUtils.dip2px(4f))
        fillParent = typedArray.getBoolean(R.styleable.UserAvatar_fillParent, false)
        val borderWidth = typedArray.getDimensionPixelOffset(R.styleable.UserAvatar_borderWidth, 0)
        val borderColor = typedArray.getColor(R.styleable.UserAvatar_borderColor, Color.WHITE)

        // Every constraint below references this id, which the superclass constructor has already
        // read from the layout attributes.
        val parentId = id
        val layoutParams: ConstraintLayout.LayoutParams

        // Later children draw over earlier ones, so the live background must be added before the
        // avatar, and the badge and status views after it.
        if (liveEnabled) {
            createLiveBackgroundView(parentId)
            // Loaded only here, so liveAnimation stays null and showLiveBackground skips the pulse
            // when live is off.
            liveAnimation = AnimationUtils.loadAnimation(AppEnv.getAppContext(), R.anim.live_pulse)
        }

        // create avatar view
        layoutParams = createLayoutParams(parentId, liveEnabled)
        // The live badge and status view get their own layoutParams with the same size and
        // position.
        val avatarId = createAvatarView(layoutParams, borderWidth, borderColor)

        // With live on, the badge gets the same shrunk bounds as the avatar, so it lies exactly
        // over it.
        if (liveEnabled) {
            createLiveBadgeView(createLayoutParams(parentId, liveEnabled))
        }

        val placeholderLayoutParams = createLayoutParams(parentId, false) //头像对应占位符布局的高宽，此处需要按照父布局填充
        createPlaceholderView(placeholderLayoutParams)

        // create status view
        if (statusEnabled) {
            // The status overlay takes the shrunk avatar bounds when live is on and fills the
            // whole view otherwise.
            createStatusView(createLayoutParams(parentId, liveEnabled))
        }

        // Recycled only after every attribute read, because the typed array must not be used after
        // recycling.
        typedArray.recycle()
    }

    /**
     * Returns params centred on the parent. isBackground true gives a 0x0 match-constraint size
     * scaled by the percent, so a 110 px view yields a child of about 90 px. False gives
     * MATCH_PARENT.
     */
    private fun createLayoutParams(parentId: Int, isBackground: Boolean): ConstraintLayout.LayoutParams {
        var layoutWidth: Int
        var layoutHeight: Int
        if (isBackground) {
            layoutWidth = 0
            layoutHeight = 0
        } else {
            layoutWidth = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutHeight = ConstraintLayout.LayoutParams.MATCH_PARENT
        }
        val layoutParams =
            ConstraintLayout.LayoutParams(layoutWidth, layoutHeight)
        layoutParams.leftToLeft = parentId
        layoutParams.rightToRight = parentId
        layoutParams.topToTop = parentId
        layoutParams.bottomToBottom = parentId
        if (isBackground) {
            // avatar shrinks to 72/88 of the view, leaving room for the live background
            layoutParams.matchConstraintPercentWidth = 0.8181818f
            layoutParams.matchConstraintPercentHeight = 0.8181818f
        }
        return layoutParams
    }

    private fun createAvatarView(
        layoutParams: ConstraintLayout.LayoutParams,
        borderWidth: Int,
        borderColor: Int
    ): Int {
        avatarImage = SimpleDraweeView(context)
        val avatarId = ViewCompat.generateViewId()
        avatarImage?.id = avatarId
        addView(avatarImage, layoutParams)
        val roundingParams = RoundingParams.asCircle()
        // A width of 0 or 1 px leaves the circle without a border.
        if (borderWidth > 1) {
            roundingParams.setBorder(borderColor, borderWidth.toFloat())
        }
        avatarImage?.hierarchy?.roundingParams = roundingParams
        // CENTER_CROP fills the circle without stretching and crops the longer side of a
        // non-square image.
        avatarImage?.hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
        return avatarId
    }

    private fun createLiveBackgroundView(parentId: Int) {
        liveBackground = View(context)
        liveBackground!!.id = ViewCompat.generateViewId()
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.leftToLeft = parentId
        layoutParams.rightToRight = parentId
        layoutParams.topToTop = parentId
        layoutParams.bottomToBottom = parentId
        addView(liveBackground, layoutParams)
        // Starts GONE; only showLiveBackground makes it visible.
        liveBackground!!.visibility = GONE

        // Registered once, at creation. Attaching derives the live state again from avatarBean,
        // and detaching stops the pulse and hides the background, so the animation does not run
        // while the view is off the window.
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                refreshLiveStatus()
            }

            override fun onViewDetachedFromWindow(v: View?) {
                hideLiveBackground()
            }

        })
    }

    private fun createLiveBadgeView(layoutParams: ConstraintLayout.LayoutParams) {
        liveBadge = SimpleDraweeView(context)
        val liveBadgeId = ViewCompat.generateViewId()
        liveBadge!!.id = liveBadgeId
        addView(liveBadge, layoutParams)
        // Stays hidden until updateLiveBadge is called with isLiving true.
        liveBadge!!.visibility = GONE
    }

    private fun createPlaceholderView(layoutParams: ConstraintLayout.LayoutParams) {
        placeholderImage = SimpleDraweeView(context)
        val placeholderId = ViewCompat.generateViewId()
        placeholderImage!!.id = placeholderId
        addView(placeholderImage, layoutParams)
        placeholderImage!!.visibility = GONE
    }

    private fun createStatusView(rootLayoutParams: ConstraintLayout.LayoutParams) {
        statusView = ConstraintLayout(context)
        val statusViewId = ViewCompat.generateViewId()
        statusView!!.id = statusViewId
        // The status view has no content of its own; updateStatusView shows the state by setting
        // its background drawable.
        addView(statusView, rootLayoutParams)
    }

    companion object

    private fun refreshLiveStatus() {
        // A null bean counts as not living. A missing liveType falls back to 0, which maps to the
        // default background.
        val isLiving = avatarBean?.isLiving ?: false;
        if (isLiving) {
            showLiveBackground(avatarBean?.liveType ?: 0)
        } else {
            hideLiveBackground()
        }
    }

    /**
     * liveType picks the badge: 2, 3, 16, 21 and 23 each have their own drawable, 11 and 25 share
     * one, and any other value gets the default. For example, 21 gets its own badge while
     * showLiveBackground gives 21 the default background.
     */
    private fun updateLiveBadge(isLiving: Boolean, liveType: Int) {
        if (isLiving) {
            liveBadge?.visibility = VISIBLE
            if (liveType == 2) {
                liveBadge?.setImageResource(R.drawable.live_badge_type2)
            } else if (liveType == 3) {
                liveBadge?.setImageResource(R.drawable.live_badge_type3)
            } else if (liveType == 11 || liveType == 25) {
                liveBadge?.setImageResource(R.drawable.live_badge_type11_25)
            } else if (liveType == 21) {
                liveBadge?.setImageResource(R.drawable.live_badge_type21)
            } else if (liveType == 16) {
                liveBadge?.setImageResource(R.drawable.live_badge_type16)
            } else if (liveType == 23) {
                liveBadge?.setImageResource(R.drawable.live_badge_type23)
            } else {
                liveBadge?.setImageResource(R.drawable.live_badge_default)
            }
        } else {
            liveBadge?.visibility = GONE
        }
    }

    /**
     * Priority runs not_disturb, then isLinking, then online, and only a true value shows an icon.
     * Online shows only while not living, so a live user with no other flag has the status hidden.
     * A bean that is both online and linking shows the linking drawable.
     */
    private fun updateStatusView(isEnabled: Boolean, avatarBean: UserAvatarBean) {
        if (!isEnabled) {
            statusView?.visibility = GONE
            return
        }
        if (avatarBean.not_disturb == true) {
            statusView?.visibility = VISIBLE
            statusView?.setBackgroundResource(R.drawable.status_not_disturb)
        } else if (avatarBean.isLinking == true) {
            statusView?.visibility = VISIBLE
            statusView?.setBackgroundResource(R.drawable.status_linking)
        } else if (avatarBean.isOnline && avatarBean.isLiving == false) {
            statusView?.visibility = VISIBLE
            statusView?.setBackgroundResource(R.drawable.status_online)
        } else {
            statusView?.visibility = GONE
        }
    }

    /**
     * Uses the same liveType mapping as the badge, except that 21 has no background of its own.
     */
    private fun showLiveBackground(liveType: Int) {
        liveBackground?.visibility = VISIBLE
        if (liveType == 2) {
            liveBackground?.setBackgroundResource(R.drawable.live_background_type2)
        } else if (liveType == 3) {
            liveBackground?.setBackgroundResource(R.drawable.live_background_type3)
        } else if (liveType == 11 || liveType == 25) {
            liveBackground?.setBackgroundResource(R.drawable.live_background_type11_25)
        } else if (liveType == 16) {
            liveBackground?.setBackgroundResource(R.drawable.live_background_type16)
        } else if (liveType == 23) {
            liveBackground?.setBackgroundResource(R.drawable.live_background_type23)
        } else {
            liveBackground?.setBackgroundResource(R.drawable.live_background_default)
        }
        // startAnimation replaces any running animation, so each call restarts the pulse.
        liveAnimation?.let {
            liveBackground?.startAnimation(it)
        }
    }


    private fun hideLiveBackground() {
        // Clearing the animation before hiding stops the pulse. When live is off, liveBackground
        // is null and nothing happens.
        liveBackground?.let {
            it.clearAnimation()
            it.visibility = GONE
        }
    }

    private fun applyLayoutSize(layoutParams: ConstraintLayout.LayoutParams, shrink: Boolean) {
        // With shrink true, the avatar shrinks to 0.8181818 of this view, so an 88dp view gives a
        // 72dp avatar. With shrink false it fills the view.
        if (shrink) {
            layoutParams.width = 0
            layoutParams.height = 0
            layoutParams.matchConstraintPercentWidth = 0.8181818f
            layoutParams.matchConstraintPercentHeight = 0.8181818f
        } else {
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        }
        // Reassigning the params makes the avatar lay out again at the new size.
        avatarImage?.layoutParams = layoutParams
    }

    // Shows a local image resource and clears the live and status indicators
    fun setAvatarResource(resId: Int, shrink: Boolean) {
        // With the bean cleared, a later attach hides the live background instead of restoring it.
        avatarBean = null
        avatarImage?.layoutParams?.let { layoutParams ->
            if (layoutParams is ConstraintLayout.LayoutParams) {
                applyLayoutSize(layoutParams, shrink)
            }
        }

        FrescoImageLoader.getInstance().load(
            avatarImage,
            R.drawable.avatar_placeholder,
            resId,
            R.drawable.avatar_placeholder,
            null,
            ""
        )

        // Hides the badge and the pulse background.
        updateLiveBadge(false, 0)
        hideLiveBackground()

        placeholderImage?.visibility = GONE
        // Hidden whatever statusEnabled is, because a plain resource carries no status.
        statusView?.visibility = GONE
    }

    fun setAvatar(avatarBean: UserAvatarBean) {
        this.avatarBean = avatarBean
        // With live on, the avatar keeps the shrunk bounds set in init, leaving room for the live
        // background, and fillParent is ignored.
        if (!liveEnabled) {
            avatarImage?.layoutParams?.let { layoutParams ->
                val shrink = if (fillParent) {
                    false
                } else {
                    true
                }
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    applyLayoutSize(layoutParams, shrink)
                }
            }
        }

        // A fallback chosen by gender, shown directly when there is no URL and also passed to the
        // loader.
        val defaultAvatar = if (avatarBean.isMale) R.drawable.avatar_male else R.drawable.avatar_female

        // TextUtils.isEmpty treats null and an empty string the same, so either one shows the
        // default drawable without starting a load.
        if (TextUtils.isEmpty(avatarBean.avatar)) {
            avatarImage?.setActualImageResource(defaultAvatar)
        } else {
            FrescoImageLoader.getInstance().load(
                avatarImage,
                R.drawable.avatar_placeholder,
                defaultAvatar,
                R.drawable.avatar_placeholder,
                avatarBean.avatar,
                ""
            )
        }

        // refreshLiveStatus reads the bean stored above, so it must run after that assignment.
        if (liveEnabled) {
            refreshLiveStatus()
            updateLiveBadge(avatarBean.isLiving, avatarBean.liveType)
        }
        // Always called; with statusEnabled false it only hides the status view.
        updateStatusView(statusEnabled, avatarBean)
    }
}
