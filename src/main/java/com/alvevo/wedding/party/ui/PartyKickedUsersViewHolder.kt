/*
 * Binds one kicked user into a row of a ranked user-list layout. The init block sets up the row
 * once per holder: it hides the contribution count and turns the invite button into a remove
 * button. bind then fills the rank number and its colour, the champion icon, avatar, nickname,
 * verify badges, description and plates. The rank colour and the champion icon depend on both the
 * position and the user's contribution.
 */
package com.alvevo.wedding.party.ui

import android.view.View
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.manager.FontsManager
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.avatar.UserAvatarView
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserItemBean
import com.alvevo.wedding.user.ui.UserLevelView
import com.alvevo.wedding.user.ui.UserPlateView
import com.alvevo.wedding.user.ui.UserVerifyView
import com.ralratra.laiyu.R

/**
 * One row of the kicked list. Its button reports the row's uid through onRemoveClick.
 */
class PartyKickedUsersViewHolder(view: View, val kickedListener: PartyKickedListener) : BaseViewHolder(view) {

    private val rankView: TextView = view.findViewById(R.id.tv_rank)
    private val avatarSdv: UserAvatarView = view.findViewById(R.id.sdv_avatar)
    private val championView: View = view.findViewById(R.id.iv_champion)
    private val nicknameView: TextView = view.findViewById(R.id.fl_nickname)
    private val nameVerifyIconView: UserVerifyView = view.findViewById(R.id.user_verify_view)
    private val descView: TextView = view.findViewById(R.id.tv_desc)
    private val levelView: UserLevelView = view.findViewById(R.id.user_level_view)
    private val userPlateView: UserPlateView = view.findViewById(R.id.user_plate)
    private val xitangView: TextView = view.findViewById(R.id.tv_contribution)
    private val inviteView: TextView = view.findViewById(R.id.tv_invite)

    private var boundItem: UserItemBean? = null

    /**
     * These settings run once per holder and are not redone in bind, so they hold for every item
     * the holder is recycled for.
     */
    init {
        rankView.typeface = FontsManager.getTypeface()
        xitangView.typeface = FontsManager.getTypeface()
        xitangView.visibility = View.GONE
        inviteView.text="移除"
        inviteView.visibility = View.VISIBLE
        val ctx = AppEnv.getContext()
        inviteView.setTextColor(ctx.resources.getColor(R.color.main_text_color))
        inviteView.setBackgroundResource(R.drawable.shape_circle_stroke_ff4388)
    }

    // 列表项数据绑定逻辑：设置UI显示
    fun bind(position: Int, item: UserItemBean, numColors: List<Int>) {
        // The rank is 1-based: position 0 shows "1".
        rankView.text = (position + 1).toString()
        boundItem = item
        // The champion icon is only turned on inside this branch; the flag hides it again at the
        // end of bind, because a recycled holder may still show it from an earlier item.
        var goneChampion = true
        // A null contribution counts as 0. numColors needs at least four entries: indices 0 to 2
        // colour the top three ranks and index 3 colours the rest. For example, position 1 with
        // contribution 5 uses numColors[1], while position 1 with contribution 0 uses
        // numColors[3].
        if ((item.contribution ?: 0) > 0) {
            if (position == 0) {
                championView.visibility = View.VISIBLE
                goneChampion = false
            }
            if (position < 3) {
                rankView.setTextColor(numColors[position])
            } else {
                rankView.setTextColor(numColors[3])
            }
        } else {
            rankView.setTextColor(numColors[3])
        }
        // The listener is set again on every bind so that it captures the uid of the item
        // currently shown, not one from an earlier binding.
        inviteView.setOnClickListener {
            Tracker.onClick(it)
            kickedListener.onRemoveClick(item.uid)
        }

        avatarSdv.setAvatar(UserAvatarBean(item.avatar, item.isMale, false, 0, false,item.avatar_frame ))
        nicknameView.text = item.nickname
        // == true turns a null flag into false.
        nameVerifyIconView.updateVerifyIcons(
            true,
            item.name_verified == true,
            item.people_verified == true)
        descView.text = UserManager.formatGenderText(item.gender, item.simple)
        levelView.setLevelPlate(item.level_plate)
        userPlateView.setPlate(item.name_plate)
        if (goneChampion) {
            championView.visibility = View.GONE
        }
    }



}
