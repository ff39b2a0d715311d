/*
 * Screen for system notifications that hosts SystemMessageFragment2 in fl_container and puts a
 * "more" icon on the title bar. Tapping the icon logs the click with Tracker and opens a
 * confirmation dialog. Confirming clears the C2C history for the system-message uid through
 * WDConversationManager. The callback then shows a toast and posts a ChatClearEvent on the
 * EventBus.
 */
package com.alvevo.wedding.message.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.ActivitySystemMessageBinding
import com.alvevo.wedding.dispatch.model.ChatClearEvent
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationManager
import com.alvevo.wedding.message2.ui.SystemMessageFragment2
import com.ralratra.laiyu.R

class SystemMessageActivity : SnackBarActivity() {

    private var binding: ActivitySystemMessageBinding? = null

    companion object {
        fun start(context: Context) {
            // No intent flags are added, so callers should pass an Activity; Android requires
            // FLAG_ACTIVITY_NEW_TASK when starting from a non-activity context.
            context.startActivity(Intent(context, SystemMessageActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySystemMessageBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.chatTitleBar?.apply {
            setTitle(StringUtils.getString(R.string.system_notification))
            setRightIconOnly(R.drawable.common_icon_nav_black_more)
            setRightClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    Tracker.onClick(view)
                    onMoreClicked()
                }
            })
        }
        // On recreation the FragmentManager restores the fragment itself, so adding it again would
        // stack a second copy in fl_container.
        if (savedInstanceState == null) addSystemMessageFragment()
    }

    private fun addSystemMessageFragment() {
        // commitAllowingStateLoss avoids the exception commit() throws once state has been saved.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fl_container, SystemMessageFragment2(), "system_message_fragment")
        }.commitAllowingStateLoss()
    }

    private fun onMoreClicked() {
        showMoreDialog()
    }
    private fun showMoreDialog() {
        val cdn = CustomDialogNew(this)
        cdn.setContent("是否清除所有消息记录")
        cdn.setDismissListener(object : CustomDialogNew.DismissListener {
            override fun onConfirm() {
                // Clearing and the event both use the system-message uid. The toast and the event
                // are posted only when clearC2CHistory invokes this callback, not when the dialog
                // closes.
                WDConversationManager.clearC2CHistory(MsgUtil.getSystemMessageUid()) {
                    ToastUtils.showToast(AppEnv.getContext(), "清理成功")
                    EventBusManager.getInstance().getEventBus().post(ChatClearEvent(MsgUtil.getSystemMessageUid()))
                }
            }

            // Dismiss and cancel do nothing, so backing out leaves the history intact.
            override fun onDismiss(data: Any?) {
            }

            override fun onCancel() {
            }
        })
        cdn.show()

    }

}
