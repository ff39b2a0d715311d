/*
 * Shows the host a summary once a room has closed, read from the intent extras that start writes.
 * The archive extra drives the achievement block, and the live type picks the background. The
 * logged-in user's detail fills the avatar, nickname and matchmaker badge, and the confirm button
 * only closes the page.
 */
package com.alvevo.wedding.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.databinding.ActivityLiveFinishBinding
import com.alvevo.wedding.live.model.LiveArchiveBean
import com.alvevo.wedding.live.model.LiveTypeBean
import com.alvevo.wedding.toLargeImageUrl
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.utils.getLiveTypeBgRes

/**
 * The host's page after the room closed: how long it ran, how many men and women came, what the
 * gifts brought. Without the server's figures (the close failed) only the host is shown.
 */
class LiveFinishActivity : BaseActivity() {

    private lateinit var binding: ActivityLiveFinishBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveFinishBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A null archive hides the whole achievement block below.
        val archive: LiveArchiveBean? = intent.getParcelableExtra(KEY_ARCHIVE)
        // A missing live type falls back to the normal type, as start also does for null.
        val liveType = intent.getIntExtra(KEY_LIVE_TYPE, LiveTypeBean.LIVE_TYPE_NORMAL.value)
        FrescoImageLoader.getInstance().loadImage(binding.liveFinishBg, getLiveTypeBgRes(liveType))
        // With no user detail loaded, the avatar, name and level keep their layout defaults.
        UserManager.userDetail?.let { user ->
            FrescoImageLoader.getInstance().loadImage(
                binding.liveFinishAvatar, user.avatar.toLargeImageUrl(), UserManager.getLoginGenderIconByFlag(user.isMale()), "live_finish"
            )
            binding.liveFinishNickname.text = user.nickname
            binding.liveFinishMatchmakerLevel.setImageResource(UserManager.getTitleIcon(user.matchmaker_level, user.isMale()))
        }
        binding.liveFinishTitle.text = if (intent.getBooleanExtra(KEY_FIRST_LIVE, false)) "恭喜完成首次开播" else "直播已结束"
        if (archive == null) {
            binding.liveFinishAchievement.visibility = View.GONE
        } else {
            binding.liveFinishAchievement.visibility = View.VISIBLE
            // Null figures show as 0; for example, a missing duration reads 00:00:00.
            binding.liveFinishDuration.text = formatDuration(archive.duration ?: 0)
            binding.liveFinishMaleCount.text = (archive.male_count ?: 0).toString()
            binding.liveFinishFemaleCount.text = (archive.female_count ?: 0).toString()
            binding.liveFinishIncome.text = (archive.income ?: 0).toString()
            // The archive's close reason is shown only when it is not empty.
            if (!TextUtils.isEmpty(archive.close_reason)) {
                binding.forceCloseReason.visibility = View.VISIBLE
                binding.forceCloseReason.text = archive.close_reason
            } else {
                binding.forceCloseReason.visibility = View.GONE
            }
        }
        // The tap is recorded through the analytics tracker before the page closes.
        binding.liveFinishSubmit.setOnClickListener {
            Tracker.onClick(it)
            finish()
        }
    }

    /**
     * hh:mm:ss, e.g. 3725 seconds give 01:02:05.
     */
    private fun formatDuration(seconds: Long): String {
        // Hours are not capped at 24: 90000 seconds give 25:00:00.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    companion object {
        /**
         * The extra keys are private, so start is the only way to fill them.
         */
        private const val KEY_ARCHIVE = "key_archive"
        private const val KEY_LIVE_ID = "key_live_id"
        private const val KEY_LIVE_TYPE = "key_live_type"
        private const val KEY_FIRST_LIVE = "key_first_live"

        @JvmStatic
        fun start(context: Context, archive: LiveArchiveBean?, liveId: String?, liveType: Int?, isFirstLive: Boolean) {
            val intent = Intent(context, LiveFinishActivity::class.java)
            intent.putExtra(KEY_ARCHIVE, archive)
            intent.putExtra(KEY_LIVE_ID, liveId)
            intent.putExtra(KEY_LIVE_TYPE, liveType ?: LiveTypeBean.LIVE_TYPE_NORMAL.value)
            intent.putExtra(KEY_FIRST_LIVE, isFirstLive)
            context.startActivity(intent)
        }
    }
}
