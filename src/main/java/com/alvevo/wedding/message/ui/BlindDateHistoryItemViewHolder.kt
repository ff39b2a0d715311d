/*
 * Binds one row of the blind-date history list. The row shows the matchmaker's avatar, medal and
 * live badge, the record's link time, and the target user's avatar, nickname, gender-age badge and
 * optional description. Click listeners are attached once in init and read the record field at
 * click time, so they act on whatever bind last stored. Before the first bind, or when the
 * matchmaker or target is null, taps do nothing. Tapping the matchmaker avatar reports the
 * matchmaker, tapping anywhere else on the row reports the target, and create inflates the row
 * layout for a parent.
 */
package com.alvevo.wedding.message.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DateTimeUtil
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.NumberUtils
import com.bralefen.utils.ScreenUtil
import com.alvevo.wedding.databinding.LayoutBlindDateHistoryItemBinding
import com.alvevo.wedding.message.model.BlindDateRecordBean
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.user.ui.GenderAgeView
import java.util.Date
import kotlin.math.max
import kotlin.math.min

class BlindDateHistoryItemViewHolder(
    private val binding: LayoutBlindDateHistoryItemBinding,
    val clickListener: BlindDateHistoryClickListener
) : BaseViewHolder(binding.root) {

    private var record: BlindDateRecordBean? = null

    init {
        binding.matchMakerAvatar.setOnClickListener {
            Tracker.onClick(it)
            record?.matchmaker?.let { clickListener.onMatchmakerClick(it) }
        }
        binding.root.setOnClickListener {
            Tracker.onClick(it)
            record?.target?.let { clickListener.onUserClick(it) }
        }
    }

    fun bind(bean: BlindDateRecordBean) {
        record = bean
        bean.matchmaker?.let {
            FrescoImageLoader.getInstance().loadImage(
                binding.matchMakerAvatar, it.avatar.toMiddleImageUrl(),
                UserManager.getLoginGenderIconByFlag(it.gender == Gender.MALE.ordinal),
                "blind_date_history")
            binding.matchMakerLevel.setImageResource(UserManager.getMedalIcon(it.matchmaker_level))
            UserManager.setLiveTypeImage(binding.sdvMatchMakerLive, it.live_id, it.live_type)
        }
        // link_time is in seconds and Date expects milliseconds, hence the factor of 1000. A zero
        // or unparsable value clears the status text.
        if (NumberUtils.parseInt(bean.link_time, 0) != 0) {
            binding.friendItemStatus.text = DateTimeUtil.formatTime(Date(NumberUtils.parseLong(bean.link_time, 0) * 1000))
        } else {
            binding.friendItemStatus.text = ""
        }
        // The status text is set above this block because the nickname width below is computed
        // from its length.
        bean.target?.let {
            FrescoImageLoader.getInstance().loadImage(
                binding.avatar, it.avatar.toMiddleImageUrl(),
                UserManager.getLoginGenderIconByFlag(it.gender == Gender.MALE.ordinal),
                "blind_date_history")
            UserManager.setLiveTypeImage(binding.friendItemAvatarLive, it.live_id, it.live_type)
            // The nickname gets what is left of the row beside the avatar, margins and the status text
            val lp1 = DisplayUtils.dip2px(3F)
            val lp2 = DisplayUtils.dip2px(30F)
            val screenWidth = ScreenUtil.getScreenWidth(AppEnv.getContext()) -
                    DisplayUtils.dip2px(105F + 17F + 32F) - lp1
            // The status text is estimated at 10dp per character. For example, a 5-character time
            // gives 50dp, which is under the 100dp cap, and taking the max with the 30dp floor
            // keeps 50dp; an empty status still reserves 30dp.
            val conditionWidth = binding.friendItemStatus.text.length * DisplayUtils.dip2px(10F)
            val width = min(DisplayUtils.dip2px(100F), conditionWidth)
            binding.friendItemNickname.maxWidth = screenWidth - max(lp2, width)
            binding.friendItemNickname.text = it.nickname
            // A missing age is shown as 20.
            binding.ageView.bindGenderAge(it.gender == Gender.MALE.ordinal, it.age ?: 20)
            // An empty or null simple hides the description line, and the else branch makes it
            // visible again, so a reused row does not keep the previous visibility.
            if (TextUtils.isEmpty(it.simple)) {
                binding.friendItemDesc.visibility = View.GONE
            } else {
                binding.friendItemDesc.visibility = View.VISIBLE
                binding.friendItemDesc.text = it.simple
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, clickListener: BlindDateHistoryClickListener): BlindDateHistoryItemViewHolder {
            return BlindDateHistoryItemViewHolder(
                binding = LayoutBlindDateHistoryItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                clickListener = clickListener
            )
        }
    }
}
