/*
 * Shows one feed user in a list item, either as a playable video or as an image banner, and passes
 * taps on its views to a listener. bindFeed fills the views from a UserFeedBean and sets hasVideo
 * and currentFeed. The owner calls play and pause after binding, and play does nothing unless the
 * last bind found a video. The click handlers are set once in init and read currentFeed only when
 * tapped, so they always act on the feed bound last.
 */
package com.alvevo.wedding.home.ui

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.LayoutVideoTabItemBinding
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.UserFeedBean
import com.alvevo.wedding.toLargeImageUrl
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.video.WDVideoListener
import com.talmetia.ketang.finder.FinderEventManager
import com.youth.banner.indicator.CircleIndicator

class VideoTabViewHolder(val binding: LayoutVideoTabItemBinding) :
    BaseViewHolder(binding.root) {
    // True when the bound user has a video, so play() may start it
    private var hasVideo = false
    // True once the banner has been tied to the activity's lifecycle
    private var bannerObserverAdded = false
    /**
     * Null unless a UserFeedBean is bound, and the click callbacks pass it through as null in that
     * case.
     */
    private var currentFeed: UserFeedBean? = null

    /**
     * Set by the owner; while it is null, every click handler below does nothing.
     */
    var listener: VideoTabAdapterListener? = null

    init {
        // Tapping the video area toggles playback. Pausing shows videoStatus, and resuming only
        // clears its selected state, because the status view is hidden again only by onStart.
        binding.videoLayout.setOnClickListener {
            Tracker.onClick(it)
            if (binding.videoPlayView.isPlaying) {
                FinderEventManager.reportModuleSource("home_video_button", "暂停")
                binding.videoPlayView.pause()
                binding.videoStatus.visibility = View.VISIBLE
            } else {
                FinderEventManager.reportModuleSource("home_video_button", "播放")
                binding.videoStatus.isSelected = false
                binding.videoPlayView.resume()
            }
        }
        // The info block, the signature and the avatar all report the same profile click for
        // currentFeed.
        binding.videoInfoLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener?.onProfileClick(currentFeed)
            }
        })
        binding.videoUserDesc.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onProfileClick(currentFeed)
            }
        })
        binding.videoUserAvatar.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener?.onProfileClick(currentFeed)
            }
        })
        // Both call buttons go to onCallClick; the boolean is true only for videoUserAudio.
        binding.videoStartBtn.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener?.onCallClick(false, currentFeed)
            }
        })
        binding.videoUserAudio.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener?.onCallClick(true, currentFeed)
            }
        })
        binding.videoUserSixin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener?.onSixinClick(currentFeed)
            }
        })
        // Makes the banner square by setting its height to the screen width; if layoutParams is
        // null, the height is left unchanged.
        binding.imageLayout.layoutParams?.height = DisplayUtils.getScreenWidth()
        binding.videoPlayView.setVideoListener(object : WDVideoListener {
            override fun onProgress(
                startIndex: Int,
                endIndex: Int
            ) {
            }

            // This is the only callback that does anything. It hides the status and wait views
            // once playback actually begins.
            override fun onStart() {
                binding.videoStatus.visibility = View.INVISIBLE
                binding.videoWait.visibility = View.GONE
            }

            override fun onPause() {

            }

            override fun onStop() {

            }
        })
    }

    /**
     * The wait view is shown only when the player is not already playing, and onStart hides it
     * again, so it covers the gap before the first frame.
     */
    fun play() {
        if (hasVideo) {
            if (!binding.videoPlayView.isPlaying) {
                binding.videoWait.visibility = View.VISIBLE
            }
            binding.videoPlayView.play()
        }
    }

    /**
     * Calls stop rather than pause on the player, unlike the tap handler. bindFeed also calls it
     * to halt the old video when the rebound item has none.
     */
    fun pause() {
        binding.videoPlayView.stop()
    }

    fun bindFeed(feed: FeedBean, hasFreeCard: Boolean) {
        // Reset on each bind so the paused-state indicator from a recycled item does not carry
        // over.
        binding.videoStatus.visibility = View.INVISIBLE
        binding.videoStartBtn.text = if (hasFreeCard) "免费发起视频" else "发起视频"
        if (feed is UserFeedBean) {
            this.currentFeed = feed
            val user = feed.user
            binding.videoUserOnline.visibility = if (user.isOnline) View.VISIBLE else View.GONE
            binding.videoUserNickname.text = "@${user.nickname}"
            binding.videoUserAge.text = "${user.age}岁"
            if (TextUtils.isEmpty(user.signature)) {
                binding.videoUserDesc.visibility = View.GONE
            } else {
                binding.videoUserDesc.visibility = View.VISIBLE
                binding.videoUserDesc.text = user.signature
            }
            // Compares gender with the enum ordinal; only a value equal to Gender.MALE.ordinal
            // picks the male placeholder icon.
            val isMale = user.gender == Gender.MALE.ordinal
            FrescoImageLoader.getInstance().displayImage(
                binding.videoUserAvatar,
                toMiddleImageUrl(user.avatar),
                UserManager.instance.getDefaultPersonIconThird(isMale),
                "feeds_avatar"
            )
            // A non-empty video URL switches the item to the video layout but does not start
            // playback; the owner must call play.
            if (!TextUtils.isEmpty(user.video)) {
                hasVideo = true
                binding.imageLayout.visibility = View.GONE
                binding.videoLayout.visibility = View.VISIBLE
                binding.videoPlayView.setVideoUrl(user.video!!)
            } else {
                hasVideo = false
                pause()
                binding.videoLayout.visibility = View.GONE
                binding.imageLayout.visibility = View.VISIBLE

                // Banner images are built in order: the large avatar URL first, if the conversion
                // returns non-null, then each non-empty show_wall content. For example, an avatar
                // plus three wall entries with one blank gives three images.
                val imgList = ArrayList<String>()
                toLargeImageUrl(user.avatar)?.let { imgList.add(it) }
                user.show_wall?.forEach {
                    if (!TextUtils.isEmpty(it.content)) {
                        imgList.add(it.content!!)
                    }
                }
                // The observer is added only once per holder, although bind runs many times. The
                // context cast throws if the item is not hosted in a FragmentActivity.
                if (!bannerObserverAdded) {
                    binding.imageLayout.addBannerLifecycleObserver(binding.root.context as FragmentActivity)
                    bannerObserverAdded = true
                }
                // A new adapter is set on every bind; the indicator is attached only when
                // setAdapter returns non-null.
                binding.imageLayout.setAdapter(VideoTabImageAdapter(imgList))
                    ?.setIndicator(CircleIndicator(binding.root.context))

            }
        } else {
            // A non-user feed clears the state, so clicks pass null and play() does nothing.
            hasVideo = false
            this.currentFeed = null
            binding.videoUserDesc.visibility = View.GONE
            binding.videoUserOnline.visibility = View.GONE
            pause()
        }
    }

    /**
     * Updates the button label without a full rebind, using the same rule as bindFeed.
     */
    fun updateStartText(hasFreeCard: Boolean) {
        binding.videoStartBtn.text = if (hasFreeCard) "免费发起视频" else "发起视频"
    }
}
