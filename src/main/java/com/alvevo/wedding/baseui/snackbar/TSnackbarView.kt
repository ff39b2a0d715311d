/*
 * Default banner with an avatar, an icon, a title, content text and an action button that holds
 * its own title and secondary text. Views are found once in initViews; after that the setters
 * write text or visibility, each checking for null first, and the getters hand the raw views to
 * callers that style them directly. The fades cover only the title and the action button, and the
 * button only while it is VISIBLE. The button, price and type-icon methods are aliases for the ok
 * and exclusive members.
 */
package com.alvevo.wedding.baseui.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.imageloader.FrescoImageLoader
import com.ralratra.laiyu.R

/**
 * 带按钮的默认弹出框
 */
class TSnackbarView(context: Context, attrs: AttributeSet?) : TSnackbarBaseView(context, attrs) {
    private var avatar: SimpleDraweeView? = null
    private var exclusiveIcon: ImageView? = null
    private var title: TextView? = null
    private var content: TextView? = null
    private var cancelView: TextView? = null
    private var okButton: View? = null
    private var okTitle: TextView? = null
    private var okContent: TextView? = null
    private var timeView: TextView? = null

    override fun animateIn(delay: Int, duration: Int) {
        if (title != null) {
            ViewCompat.setAlpha(title!!, 0f)
            ViewCompat.animate(title!!).alpha(1f).setDuration(duration.toLong()).setStartDelay(
                delay.toLong()
            ).start()
        }
        // If setOkButtonVisible(false) is called before this, the button's fade is skipped and its
        // alpha is not reset to 0.
        if (okButton != null && okButton!!.visibility == View.VISIBLE) {
            ViewCompat.setAlpha(okButton!!, 0f)
            ViewCompat.animate(okButton!!).alpha(1f).setDuration(duration.toLong()).setStartDelay(
                delay.toLong()
            ).start()
        }
    }

    override fun animateOut(delay: Int, duration: Int) {
        if (title != null) {
            ViewCompat.setAlpha(title!!, 1f)
            ViewCompat.animate(title!!).alpha(0f).setDuration(duration.toLong()).setStartDelay(
                delay.toLong()
            ).start()
        }
        // If the button was shown after animateIn ran, it jumps to alpha 1 here before fading out.
        if (okButton != null && okButton!!.visibility == View.VISIBLE) {
            ViewCompat.setAlpha(okButton!!, 1f)
            ViewCompat.animate(okButton!!).alpha(0f).setDuration(duration.toLong()).setStartDelay(
                delay.toLong()
            ).start()
        }
    }

    override fun initViews() {
        // Each lookup's type follows the field's declared type; an absent id leaves the field
        // null.
        avatar = findViewById(R.id.tips_avatar)
        exclusiveIcon = findViewById(R.id.tips_iv_exclusive)
        title = findViewById(R.id.tips_title)
        content = findViewById(R.id.tips_content)
        cancelView = findViewById(R.id.tips_cancel)
        okButton = findViewById(R.id.tips_ok)
        okTitle = findViewById(R.id.tips_ok_title)
        okContent = findViewById(R.id.tips_ok_content)
        timeView = findViewById(R.id.tips_time)
    }

    override fun setActionClickListener(listener: OnClickListener?) {
        if (okButton != null) {
            okButton!!.setOnClickListener(listener)
        }
    }

    override val layoutId: Int
        get() = R.layout.tsnackbar_view_normal

    /**
     * Returned so callers can style the view directly; it is null if the layout lacks the id.
     */
    fun getContent(): TextView? {
        return content
    }

    fun getExclusiveIcon(): ImageView? {
        return exclusiveIcon
    }

    fun getOkTitle(): TextView? {
        return okTitle
    }

    fun setOkContentVisible(visible: Boolean) {
        if (okContent != null) {
            // GONE rather than INVISIBLE, so a hidden view gives up its space in the layout.
            okContent!!.visibility = if (visible) VISIBLE else GONE
        }
    }

    fun setOkButtonVisible(visible: Boolean) {
        if (okButton != null) {
            okButton!!.visibility = if (visible) VISIBLE else GONE
        }
    }

    fun setAvatar(url: String?, defaultRes: Int) {
        if (avatar != null) {
            FrescoImageLoader.getInstance().loadImage(avatar, url, defaultRes, "snack_avatar")
        }
    }

    fun setOkContent(txt: String?) {
        if (okContent != null) {
            okContent!!.text = txt
        }
    }

    fun setOkTitle(txt: String?) {
        if (okTitle != null) {
            okTitle!!.text = txt
        }
    }

    fun setTitleText(txt: String?) {
        if (title != null) {
            title!!.text = txt
        }
    }

    /**
     * Aliases: the type icon is the exclusive icon, the button text is okTitle and the message is
     * the content view.
     */
    fun getTypeIcon(): ImageView? = getExclusiveIcon()

    fun getButtonTextView(): TextView? = getOkTitle()

    fun getMessageTextView(): TextView? = getContent()

    fun setNickname(txt: String?) = setTitleText(txt)

    /**
     * Button calls map to okButton and okTitle, and price calls map to okContent; setPriceVisible
     * hides only okContent, not the button.
     */
    fun setButtonVisible(visible: Boolean) = setOkButtonVisible(visible)

    fun setButtonText(txt: String?) = setOkTitle(txt)

    fun setPriceVisible(visible: Boolean) = setOkContentVisible(visible)

    fun setPriceText(txt: String?) = setOkContent(txt)
}
