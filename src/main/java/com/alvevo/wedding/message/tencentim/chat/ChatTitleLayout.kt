/*
 * Shows the chat screen's title bar: the back and right icons, the nickname, two avatars and a
 * "sweet" score with a level icon. Clicks are logged through Tracker and then forwarded to an
 * optional ChatTitleClickListener, so the bar itself decides nothing. showSweet switches between
 * the nickname and the sweet container. A SwitcherWrapper is configured in the constructor and
 * stopped both when the sweet is cleared and when the view is detached.
 */
package com.alvevo.wedding.message.tencentim.chat

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.applog.tracker.Tracker
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.databinding.LayoutChatTitleBinding
import com.alvevo.wedding.message.tencentim.sweet.SweetBean
import com.alvevo.wedding.switcher.SwitcherWrapper
import com.alvevo.wedding.user.UserManager
import com.ralratra.laiyu.R

class ChatTitleLayout:ConstraintLayout {

  private val binding: LayoutChatTitleBinding
  private var clickListener: ChatTitleClickListener? = null
  /**
   * Shared by the constructor, showSweet and onDetachedFromWindow, which stop it on clear or
   * detach.
   */
  private val switcher = SwitcherWrapper()


  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    // The context must be an Activity, or this cast throws. The binding inflates its layout into
    // this view.
    binding = LayoutChatTitleBinding.inflate(LayoutInflater.from(context as Activity), this)

    // Listeners are read at click time, so a listener set later with setClickListener still
    // receives events. A null listener makes clicks only tracked.
    binding.backIcon.setOnClickListener {
      Tracker.onClick(it)
      clickListener?.onLeftClick()
    }

    binding.rightIcon.setOnClickListener {
      Tracker.onClick(it)
      clickListener?.onRightClick()
    }

    // The avatars, the beats image and the beats value all route to onTitleClick.
    binding.avatarLeft.setOnClickListener {
      Tracker.onClick(it)
      clickListener?.onTitleClick()
    }

    binding.beatsImg.setOnClickListener {
      Tracker.onClick(it)
      clickListener?.onTitleClick()
    }

    binding.avatarRight.setOnClickListener {
      Tracker.onClick(it)
      clickListener?.onTitleClick()
    }

    binding.chatTitleBeatsValue.setOnClickListener {
      Tracker.onClick(it)
      clickListener?.onTitleClick()
    }
    switcher.setPauseAtEnd(true)
  }

  fun setClickListener(clickListener: ChatTitleClickListener?) {
    this.clickListener = clickListener
  }

  /**
   * Stopping here keeps the switcher from outliving the view.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    switcher.stop()
  }

  fun setNickname(nickname: String?) {
    binding.chatTitleNickname.text = nickname
  }

  /**
   * Fills the right avatar. A null isMale counts as not male when choosing the default icon.
   */
  fun loadAvatar(avatar: String?, isMale: Boolean?) {
    FrescoImageLoader.getInstance().loadImage(
      binding.avatarRight, avatar,
      UserManager.getDefaultPersonIconThird(isMale == true), ""
    )
  }

  /**
   * A non-null sweet hides the nickname and shows the score. Null restores the nickname and stops
   * the switcher.
   */
  fun showSweet(sweet: SweetBean?)  {
    sweet?.let { it ->
      binding.chatTitleNickname.visibility = View.GONE
      binding.chatTitleSweetContainer.visibility = View.VISIBLE
      binding.chatTitleBeatsValue.text = it.sweet_oc.toString()
      // A null sweet_oc falls back to 0f, which gives xindongzhi_0.
      FrescoImageLoader.getInstance().loadResource(binding.beatsImg, getSweetLevelIcon(it.sweet_oc?.toFloat()?:0f))
    } ?: let {
      binding.chatTitleNickname.visibility = View.VISIBLE
      binding.chatTitleSweetContainer.visibility = View.GONE
      switcher.stop()
    }
  }

  /**
   * Unlike loadAvatar, this fills the left avatar and also sets the nickname.
   */
  fun setUserInfo(nickname: String?, avatar: String?, isMale: Boolean?) {
    binding.chatTitleNickname.text = nickname
    FrescoImageLoader.getInstance().loadImage(
      binding.avatarLeft, avatar,
      UserManager.getDefaultPersonIconThird(isMale == true), ""
    )
  }

  /**
   * 0-9、10-99、100-199、200-499、500-998、999以上 各对应一个图标
   * @param sweet Float
   * @return Int
   */
  private fun getSweetLevelIcon(sweet: Float): Int {
    // The checks run in ascending order, so the first threshold the value is under wins. For
    // example, 150 gives xindongzhi_2, 998.5 gives xindongzhi_4 and 999 gives xindongzhi_5.
    return when {
      sweet < 10 -> R.drawable.xindongzhi_0
      sweet < 100 -> R.drawable.xindongzhi_1
      sweet < 200 -> R.drawable.xindongzhi_2
      sweet < 500 -> R.drawable.xindongzhi_3
      sweet < 999 -> R.drawable.xindongzhi_4
      else -> R.drawable.xindongzhi_5
    }
  }

}
