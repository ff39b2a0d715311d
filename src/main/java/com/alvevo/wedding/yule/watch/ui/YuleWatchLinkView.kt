/*
 * A single link-seat panel that hosts a TXCloudVideoView in playerContainer, remembers the current
 * LinkSeat with its mute flag, and shows up to three contributor avatars. Taps on the player or on
 * any avatar go to YuleLinkViewListener with the fixed seat index 0. The host sets the seat
 * through updateLinkSeat before calling bindContributions, because avatars are drawn only while a
 * seat with a user uid is held. clearLinkSeat drops the seat and detaches the video, and
 * getVideoView attaches it again on demand.
 */
package com.alvevo.wedding.yule.watch.ui

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.bytedance.applog.tracker.Tracker
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.contribution.model.ContributionsBean
import com.alvevo.wedding.databinding.LayoutYuleLiveLinkBinding
import com.alvevo.wedding.live.model.LinkSeat
import com.alvevo.wedding.toSmallImageUrl
import com.alvevo.wedding.yule.live.ui.YuleLinkViewListener
import com.ralratra.laiyu.R
import com.tencent.rtmp.ui.TXCloudVideoView

class YuleWatchLinkView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {
    /**
     * This is created lazily by getVideoView and then reused. clearLinkSeat detaches it from the
     * container but keeps the instance.
     */
    private var videoView: TXCloudVideoView? = null
    private var linkViewListener: YuleLinkViewListener? = null
    private var linkSeat: LinkSeat? = null
    /**
     * This takes the seat's muted flag, treating null as false, and is mirrored into
     * muteButton.isSelected.
     */
    private var muted: Boolean = false
    /**
     * The cast to Activity makes this view require an Activity context.
     */
    private val binding: LayoutYuleLiveLinkBinding = LayoutYuleLiveLinkBinding.inflate(
        LayoutInflater.from(context as Activity), this
    )

    // This link view always reports seat index 0
    private val seatIndex: Int
        get() = 0

    init {
        // The image is set once here. updateLinkSeat only toggles the selected state.
        binding.muteButton.setImageResource(R.drawable.select_live_user_sound)

        binding.playerContainer.setOnClickListener { view ->
            Tracker.onClick(view)
            linkViewListener?.onSeatContentClick(seatIndex)
        }

        // All three avatar slots fire the same callback with the same index, so the listener
        // cannot tell which avatar was tapped.
        binding.contribution1.setOnClickListener { view ->
            Tracker.onClick(view)
            linkViewListener?.onContributionClick(seatIndex)
        }
        binding.contribution2.setOnClickListener { view ->
            Tracker.onClick(view)
            linkViewListener?.onContributionClick(seatIndex)
        }
        binding.contribution3.setOnClickListener { view ->
            Tracker.onClick(view)
            linkViewListener?.onContributionClick(seatIndex)
        }
    }

    /**
     * On the first call this creates the video view. If the view is not already a child of
     * playerContainer, for example after clearLinkSeat, it clears the container and adds the view
     * full size. Every call returns the same instance.
     */
    fun getVideoView(): TXCloudVideoView {
        if (videoView == null) {
            videoView = TXCloudVideoView(context)
        }
        // This parent check skips the remove and re-add work when the view is already in place.
        if (videoView?.parent != binding.playerContainer) {
            binding.playerContainer.removeAllViews()
            val layoutParams: FrameLayout.LayoutParams =
                FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            binding.playerContainer.addView(
                videoView,
                layoutParams
            )
        }
        return videoView!!
    }

    fun setLinkViewListener(linkViewListener: YuleLinkViewListener) {
        this.linkViewListener = linkViewListener
    }

    fun clearLinkSeat() {
        binding.playerContainer.removeAllViews()
        linkSeat = null
    }

    fun bindContributions(contributions: ContributionsBean) {
        // With no seat or no uid, the method returns and leaves every avatar slot as it was.
        val linkSeat = linkSeat ?: return
        val uid = linkSeat.user_info?.uid ?: return
        var hasAvatar = false
        val avatars = contributions.getAvatars(uid)
        // A null list hides all slots in the block below. An empty list reaches the same hidden
        // state through the size checks.
        if (avatars != null) {
            hasAvatar = true
            val size = avatars.size
            // For example, with two avatars slots 1 and 2 are shown and slot 3 is INVISIBLE. The
            // crown always follows slot 1.
            if (size > 0) {
                binding.contribution1Crown.visibility = View.VISIBLE
                binding.contribution1.visibility = View.VISIBLE
                FrescoImageLoader.getInstance().loadImage(binding.contribution1, avatars[0].toSmallImageUrl(), "link_contribute")
            } else {
                binding.contribution1Crown.visibility = View.GONE
                binding.contribution1.visibility = View.GONE
            }
            if (size > 1) {
                binding.contribution2.visibility = View.VISIBLE
                FrescoImageLoader.getInstance().loadImage(binding.contribution2, avatars[1].toSmallImageUrl(), "link_contribute")
            } else {
                binding.contribution2.visibility = View.GONE
            }
            if (size > 2) {
                binding.contribution3.visibility = View.VISIBLE
                FrescoImageLoader.getInstance().loadImage(binding.contribution3, avatars[2].toSmallImageUrl(), "link_contribute")
            } else {
                // The third slot uses INVISIBLE instead of GONE, so its space is kept.
                binding.contribution3.visibility = View.INVISIBLE
            }
        }
        // No contribution list for this user: hide all contributor avatars
        if (!hasAvatar) {
            binding.contribution1Crown.visibility = View.GONE
            binding.contribution1.visibility = View.GONE
            binding.contribution2.visibility = View.GONE
            binding.contribution3.visibility = View.INVISIBLE
        }
    }

    /**
     * This returns true only when both the old and new seats are non-null and share the same
     * stream and uid. If either one is null, it returns false. The new seat is stored in every
     * case.
     */
    fun updateLinkSeat(linkSeat: LinkSeat?, myId: String): Boolean {
        val isEqual = this.linkSeat?.let { current ->
            linkSeat?.let { newSeat ->
                TextUtils.equals(current.stream, newSeat.stream) &&
                        TextUtils.equals(current.user_info?.uid, newSeat.user_info?.uid)
            }
        } ?: false
        this.linkSeat = linkSeat
        // A null seat leaves muted and the button state unchanged.
        if (linkSeat != null) {
            muted = linkSeat.muted ?: false
            binding.muteButton.isSelected = muted
        }
        return isEqual
    }

    companion object
}
