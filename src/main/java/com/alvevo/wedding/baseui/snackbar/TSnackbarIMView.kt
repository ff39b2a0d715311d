/*
 * Private-message banner with an avatar, a title, emoji-capable content and an optional action
 * button. Every setter and fade checks its view for null first, so calls made before the views are
 * found do nothing. The fades touch only the title and a visible button; the avatar and content
 * keep their alpha. The nickname, message and content-click methods are aliases for the title
 * setter, the content setter and the whole-view click listener.
 */
package com.alvevo.wedding.baseui.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.imageloader.FrescoImageLoader
import com.alvevo.wedding.input.EmojiTextView
import com.ralratra.laiyu.R

/**
 * 私聊消息弹窗
 */
class TSnackbarIMView(context: Context, attrs: AttributeSet?) : TSnackbarBaseView(context, attrs) {
    private var avatar: SimpleDraweeView? = null
    private var title: TextView? = null
    private var content: EmojiTextView? = null
    private var button: TextView? = null
    /**
     * Sets alpha to 0 at once, then fades to 1 after delay ms over duration ms; a button that is
     * not VISIBLE is skipped and keeps its current alpha.
     */
    override fun animateIn(delay: Int, duration: Int) {
        if (title != null) {
            ViewCompat.setAlpha(title!!, 0f)
            ViewCompat.animate(title!!).alpha(1f).setDuration(duration.toLong()).setStartDelay(
                delay.toLong()
            ).start()
        }
        if (button != null && button!!.visibility == View.VISIBLE) {
            ViewCompat.setAlpha(button!!, 0f)
            ViewCompat.animate(button!!).alpha(1f).setDuration(duration.toLong()).setStartDelay(
                delay.toLong()
            ).start()
        }
    }

    /**
     * Mirror of animateIn: it starts at 1 and ends at 0, and animateIn resets to 0 first, so the
     * two can alternate.
     */
    override fun animateOut(delay: Int, duration: Int) {
        if (title != null) {
            ViewCompat.setAlpha(title!!, 1f)
            ViewCompat.animate(title!!).alpha(0f).setDuration(duration.toLong()).setStartDelay(
                delay.toLong()
            ).start()
        }
        if (button != null && button!!.visibility == View.VISIBLE) {
            ViewCompat.setAlpha(button!!, 1f)
            ViewCompat.animate(button!!).alpha(0f).setDuration(duration.toLong()).setStartDelay(
                delay.toLong()
            ).start()
        }
    }

    override fun initViews() {
        // The nullable casts give null for an absent id, but a view of another type still throws
        // ClassCastException.
        avatar = findViewById<View>(R.id.im_avatar) as SimpleDraweeView?
        title = findViewById<View>(R.id.im_title) as TextView?
        content = findViewById<View>(R.id.im_content) as EmojiTextView?
        button = findViewById<View>(R.id.im_btn) as TextView?
    }

    override val layoutId: Int
        get() = R.layout.tsnackbar_view_im

    override fun setActionClickListener(listener: OnClickListener?) {
        if (button != null) {
            button!!.setOnClickListener(listener)
        }
    }

    /**
     * url and defaultRes go to the Fresco loader unchanged, under the same tag TSnackbarView uses.
     */
    fun setAvatar(url: String?, defaultRes: Int) {
        if (avatar != null) {
            FrescoImageLoader.getInstance().loadImage(avatar, url, defaultRes, "snack_avatar")
        }
    }

    fun setContent(txt: String?) {
        if (content != null) {
            content!!.setEmojiText(txt)
        }
    }

    fun setTitleText(txt: String?) {
        if (title != null) {
            title!!.text = txt
        }
    }

    fun setNickname(txt: String?) = setTitleText(txt)

    fun setMessage(txt: String?) = setContent(txt)

    /**
     * The whole banner is the content area; a swipe of 6 px or more is no click (onTouchEvent).
     */
    fun setContentClickListener(listener: OnClickListener?) = setOnClickListener(listener)
}
