/*
 * Shows the settings for one chat session in a full-screen DialogFragment. It holds the other
 * user's avatar and nickname, pin and blacklist switches, alias/clear/report rows and a follow
 * button, and it forwards taps on these to SessionSettingListener. Initial values come from the
 * SessionUserBean passed in. The caller pushes later changes in through setPinChecked,
 * setBlackChecked, setNickname and updateFollowButton. These have no effect until onViewCreated
 * has found the views. A fragment restored from saved state dismisses itself, and onDestroy clears
 * the listener.
 */
package com.alvevo.wedding.message.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bralefen.baseui.immerse.ImmerseUtil
import com.bralefen.baseui.views.widget.TopBar
import com.bralefen.env.AppEnv
import com.alvevo.wedding.avatar.RoundAvatarView
import com.alvevo.wedding.setting.SwitchClickListener
import com.alvevo.wedding.setting.view.SettingItemView
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.ralratra.laiyu.R

class DialogSessionSetting(
    private val sessionUser: SessionUserBean,
    var listener: SessionSettingListener?
) : DialogFragment() {

    /**
     * The no-arg constructor carries an empty bean and no listener, which is why onCreate
     * dismisses any instance recreated from saved state.
     */
    constructor() : this(SessionUserBean("", null, false, false, false, false), null)

    /**
     * These views stay null until onViewCreated, and the public setters use safe calls, so calls
     * made before then are ignored.
     */
    private var avatarView: RoundAvatarView? = null
    private var nicknameView: TextView? = null
    private var pinItem: SettingItemView? = null
    private var blackItem: SettingItemView? = null
    private var followButton: TextView? = null

    fun setBlackChecked(isBlack: Boolean) {
        blackItem?.setSwitchChecked(isBlack)
    }

    fun setPinChecked(isPin: Boolean) {
        pinItem?.setSwitchChecked(isPin)
    }

    /**
     * Followed shows the outlined primary background with dark text, and not followed shows the
     * filled primary background with white text; the label switches between two fixed strings.
     */
    fun updateFollowButton(isFollow: Boolean) {
        if (isFollow) {
            followButton?.apply {
                text = "\u53d6\u6d88\u5173\u6ce8"
                setTextColor(AppEnv.getContext().resources.getColor(R.color.color_black_272928))
                setBackgroundResource(R.drawable.shape_rect_primary_stroke)
            }
        } else {
            followButton?.apply {
                text = "\u5173\u6ce8"
                setTextColor(Color.WHITE)
                setBackgroundResource(R.drawable.shape_rect_primary)
            }
        }
    }

    fun setNickname(nickName: String) {
        nicknameView?.text = nickName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Non-null saved state means the framework recreated this fragment without the real user
        // or listener, so it closes instead of showing empty data.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        // setStyle takes effect only before the dialog is created, so it is set here in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.WDAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_session_setting, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, any late callback from a view reaches no caller.
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart; without a dialog there is nothing to size.
        val window = dialog?.window ?: return
        val attr = window.attributes
        // Match-parent in both directions with bottom gravity makes the dialog cover the screen
        // like a page, under a translucent white status bar.
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr.height = ViewGroup.LayoutParams.MATCH_PARENT
        attr.y = 0
        attr.gravity = Gravity.BOTTOM
        dialog?.onWindowAttributesChanged(attr)

        QMUIStatusBarHelper.translucent(window)
        ImmerseUtil.setStatusBarColor(window, Color.WHITE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val topBar = view.findViewById<TopBar>(R.id.setting_top_bar)
        topBar.setTitle("\u4f1a\u8bdd\u8bbe\u7f6e")
        topBar.setBackClickListener {
            dismiss()
        }

        avatarView = view.findViewById(R.id.session_avatar)
        nicknameView = view.findViewById(R.id.session_nickname)
        pinItem = view.findViewById(R.id.session_item_pin)
        blackItem = view.findViewById(R.id.session_item_black)
        followButton = view.findViewById(R.id.session_follow_btn)

        avatarView?.updateAvatar(
            sessionUser.avatar,
            sessionUser.isMale,
            false
        )
        nicknameView?.text = sessionUser.nickname
        pinItem?.setTitle("\u7f6e\u9876\u804a\u5929")
        blackItem?.setTitle("\u52a0\u5165\u9ed1\u540d\u5355")
        pinItem?.setSwitchChecked(sessionUser.isPin)
        blackItem?.setSwitchChecked(sessionUser.isBlock)
        updateFollowButton(sessionUser.isFollow)

        view.findViewById<View>(R.id.session_user_layout).setOnClickListener {
            listener?.onUserClick()
        }

        // Only the new checked value is reported; the caller decides whether to keep it and can
        // call setPinChecked to set the switch back.
        pinItem?.setSwitchClickListener(object : SwitchClickListener {
            override fun onSwitchClick(view: View, isChecked: Boolean) {
                listener?.onPinChanged(isChecked)
            }
        })

        blackItem?.setSwitchClickListener(object : SwitchClickListener {
            override fun onSwitchClick(view: View, isChecked: Boolean) {
                listener?.onBlackChanged(isChecked)
            }
        })

        view.findViewById<SettingItemView>(R.id.session_item_alias).setOnClickListener {
            listener?.onAliasClick()
        }

        view.findViewById<SettingItemView>(R.id.session_item_clear).setOnClickListener {
            listener?.onClearClick()
        }

        view.findViewById<SettingItemView>(R.id.session_item_violate).setOnClickListener {
            listener?.onReportClick()
        }

        followButton?.setOnClickListener {
            listener?.onFollowClick()
        }
    }
}
