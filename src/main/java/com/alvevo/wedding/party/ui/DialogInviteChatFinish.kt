/*
 * Shows a bottom dialog with the result of a chat invite; tapping outside does not close it. The
 * title and content come from the bean, with fixed fallback text when either is null. The close
 * button only dismisses. The action button dismisses and then, if the bean has a uri, passes it to
 * the listener.
 */
package com.alvevo.wedding.party.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.bralefen.baseui.dialog.BaseBottomDialog
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.DialogInviteChatBinding
import com.alvevo.wedding.message.msgbean.MsgInviteChatResultBean

class DialogInviteChatFinish(
    context: Activity,
    private val config: MsgInviteChatResultBean,
    private val listener: DialogInviteFinishListener
) : BaseBottomDialog(context) {

    private val binding: DialogInviteChatBinding =
        DialogInviteChatBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        binding.chatTitle.text = config.title ?: "成功助力好友"
        binding.chatContent.text = config.content ?: "一起参与抽取豪华现金大奖吧～"
        binding.chatButtonText.text = "查看活动"
        binding.chatClose.setOnClickListener {
            dismiss()
        }
        binding.chatButtonBg.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                dismiss()
                // With no uri, the action button just closes the dialog and the listener is never
                // called.
                config.uri?.let { listener.onOpenUri(it) }
            }
        })
    }

    override fun show() {
        super.show()
    }
}
