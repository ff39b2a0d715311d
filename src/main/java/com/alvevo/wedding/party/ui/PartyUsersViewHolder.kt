/*
 * Fills one user row from a ChatVipBean. The constructor looks up every child view once, sets the
 * number typeface and hides the invite button. bind then sets each view again on every call
 * because holders are recycled. It handles the rank colour and champion badge from position and
 * contribution, then the invite button or contribution label depending on canInvite. Last come the
 * offline mask, role badge, avatar and profile details. The champion badge may be shown early but
 * is hidden at the very end unless set, so a recycled row never keeps an old badge.
 */
package com.alvevo.wedding.party.ui

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.baseui.manager.FontsManager
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.avatar.UserAvatarView
import com.alvevo.wedding.party.model.ChatGroupRole
import com.alvevo.wedding.party.model.ChatVipBean
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.ui.UserLevelView
import com.alvevo.wedding.user.ui.UserPlateView
import com.alvevo.wedding.user.ui.UserVerifyView
import com.ralratra.laiyu.R

/**
 * 语音房用户列表ViewHolder
 */
class PartyUsersViewHolder(view: View, private val inviteListener: PartyInviteListener) :
  BaseViewHolder(view) {
  private val rankView: TextView
  private val avatarView: UserAvatarView
  private val championView: View
  private val nicknameView: TextView
  private val verifyView: UserVerifyView
  private val descView: TextView
  private val levelView: UserLevelView
  private val plateView: UserPlateView
  private val contributionView: TextView
  private val inviteView: TextView
  private val maskView: TextView
  private val roleView: SimpleDraweeView

  private var item: ChatVipBean? = null

  init {
    rankView = rootView.findViewById(R.id.tv_rank)
    avatarView = rootView.findViewById(R.id.sdv_avatar)
    championView = rootView.findViewById(R.id.iv_champion)
    nicknameView = rootView.findViewById(R.id.fl_nickname)
    verifyView = rootView.findViewById(R.id.user_verify_view)
    descView = rootView.findViewById(R.id.tv_desc)
    levelView = rootView.findViewById(R.id.user_level_view)
    plateView = rootView.findViewById(R.id.user_plate)
    contributionView = rootView.findViewById(R.id.tv_contribution)
    inviteView = rootView.findViewById(R.id.tv_invite)
    maskView = rootView.findViewById(R.id.user_mask)
    roleView = rootView.findViewById(R.id.user_role)

    rankView.setTypeface(FontsManager.getNumberTypeface())
    contributionView.setTypeface(FontsManager.getNumberTypeface())
    // Hidden by default; bind shows it only when invites are allowed and the row qualifies.
    inviteView.setVisibility(View.GONE)
  }

  fun bind(position: Int, canInvite: Boolean, bean: ChatVipBean, numColors: List<Int>) {
    // Ranks are 1-based: position 0 shows "1".
    rankView.setText("" + (position + 1))

    item = bean

    // A missing contribution counts as 0, which gives the default colour and no badge or label.
    var contribution = bean.data.contribution
    if (contribution == null) {
      contribution = 0
    }

    var hasChampion = false
    // Example: contribution 50 at position 1 uses numColors[1], at position 5 numColors[3];
    // contribution 0 at position 0 uses numColors[3] with no champion badge.
    if (contribution > 0) {
      if (position == 0) {
        championView.visibility = View.VISIBLE
        hasChampion = true
      }
      if (position < 3) {
        rankView.setTextColor(numColors.get(position))
      } else {
        rankView.setTextColor(numColors.get(3))
      }
    } else {
      rankView.setTextColor(numColors.get(3))
    }

    // In invite mode the contribution label is hidden, and the button never appears for the
    // current user, a seated user (is_seat true) or an offline user.
    if (canInvite) {
      contributionView.visibility = View.GONE
      if (!TextUtils.equals(bean.data.uid, UserUtils.getUid())) {
        if (bean.is_seat == true || !bean.isOnline) {
          inviteView.visibility = View.GONE
        } else {
          inviteView.visibility = View.VISIBLE
          // invite_status set to true, as markInvited does, shows the disabled invited text; null
          // or false leaves the button enabled.
          if (bean.data.invite_status == true) {
            inviteView.text = "已邀请"
            inviteView.setEnabled(false)
          } else {
            inviteView.text = "邀请"
            inviteView.setEnabled(true)
          }
          // Replaced on each bind so the tap invites this row's uid; NoDoubleClickListener filters
          // rapid repeat taps.
          inviteView.setOnClickListener(object : com.alvevo.wedding.baseui.NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
              inviteListener.onInvite(bean.data.uid)
            }
          })
        }
      } else {
        inviteView.visibility = View.GONE
      }
    } else {
      // Outside invite mode, only a positive contribution is shown, as the number followed by the
      // coin suffix.
      if (contribution > 0) {
        contributionView.visibility = View.VISIBLE
        contributionView.text = contribution.toString() + "金币"
      } else {
        contributionView.visibility = View.GONE
      }
    }

    // Offline rows show the mask overlay on top of the row.
    maskView.visibility = if (bean.isOnline) View.GONE else View.VISIBLE

    val role = bean.role
    // The role is matched against enum ordinals: master and admin each get their own badge, and
    // null or any other value hides it.
    if (role != null && (role == ChatGroupRole.CHAT_GROUP_ROLE_MASTER.ordinal )) {
      roleView.visibility = View.VISIBLE
      FrescoImageLoader.getInstance().loadResource(roleView, R.drawable.common_icon_live_qunzhu)
    } else if (role != null && (role == ChatGroupRole.CHAT_GROUP_ROLE_ADMIN.ordinal )) {
      roleView.visibility = View.VISIBLE
      FrescoImageLoader.getInstance().loadResource(roleView, R.drawable.common_icon_live_guanli)
    } else {
      roleView.visibility = View.GONE
    }

    val data = bean.data
    avatarView.setAvatar(
      UserAvatarBean(
        data.avatar,
        data.isMale,
        false,
        0,
        false,
        data.avatar_frame
      )
    )
    nicknameView.text = data.nickname
    verifyView.updateVerifyIcons(
      true, data.name_verified == true,
      data.people_verified == true
    )
    descView.text = UserManager.getUserDesc(data.gender, data.simple)
    levelView.setLevelPlate(data.level_plate)
    plateView.setPlate(data.name_plate)

    // Runs last so a badge from a previously bound top row is cleared unless this bind set it.
    if (!hasChampion) {
      championView.visibility = View.GONE
    }
  }
}
