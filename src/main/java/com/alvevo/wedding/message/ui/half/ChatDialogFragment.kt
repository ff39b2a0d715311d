/*
 * Hosts ChatFragment inside a full-screen dialog. The factory methods put the chat info and flags
 * into the arguments, and onCreate chooses the style from key_bottom. onStart stretches the
 * window, and onViewCreated adds ChatFragment with the same arguments Bundle. It also watches
 * close on the activity-scoped ChatActivityViewModel, so any component sharing that view model can
 * close the dialog by setting close to true.
 */
package com.alvevo.wedding.message.ui.half

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.bytedance.applog.tracker.Tracker
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.AppConstants
import com.alvevo.wedding.databinding.ChatDialogBinding
import com.alvevo.wedding.message.model.ChatActivityViewModel
import com.alvevo.wedding.message.model.ChatInfo2
import com.alvevo.wedding.message.ui.ChatFragment
import com.alvevo.wedding.user.UserManager
import com.ralratra.laiyu.R

/**
 * Chat DialogFragment 版本
 */
class ChatDialogFragment : DialogFragment() {

    private var binding: ChatDialogBinding? = null
    private var viewModel: ChatActivityViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // key_bottom is only put by newBottomInstance; when it is missing, the default false
        // selects RightInIMDialog.
        val bottom = arguments?.getBoolean("key_bottom") ?: false
        if (bottom) {
            setStyle(STYLE_NORMAL, R.style.UserMiniDialog)
        } else {
            setStyle(STYLE_NORMAL, R.style.RightInIMDialog)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ChatDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Both dimensions match the parent here, and gravity is left unchanged.
        dialog?.window?.let { window ->
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height =  WindowManager.LayoutParams.MATCH_PARENT
            params.y = 0
            dialog?.onWindowAttributesChanged(params)
        }
        dialog?.setCanceledOnTouchOutside(true)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Tapping the top holder area closes the dialog.
            chatDialogTopHolder.setOnClickListener {
                Tracker.onClick(it)
                dismiss()
            }
        }

        val chatInfo: ChatInfo2? = arguments?.getParcelable(AppConstants.chatInfoKey)
        // With no chat info the dialog is dismissed, but the steps below still run; the ?. call
        // then skips the mySelf assignment.
        if (chatInfo == null){
            dismiss()
        }
        chatInfo?.mySelf = UserManager.instance.createCurrentUserDetail().toOperatorBean()
        val chatFragment = ChatFragment()
        // The same Bundle reference is handed over, so ChatFragment gets the chat info key and the
        // key_is_dialog flag.
        chatFragment.arguments = arguments

        childFragmentManager
            .beginTransaction()
            .replace(R.id.chat_container, chatFragment, "im_chat_fragment")
            .commitAllowingStateLoss()
        // 接收自动关闭通知
        viewModel = activity?.let { ViewModelProviders.of(it).get(ChatActivityViewModel::class.java) }
        // Reset before observing: LiveData hands its current value to a new observer, so a true
        // left over from an earlier close would dismiss this dialog right away.
        viewModel?.close?.value = false
        activity?.let {
            // The observer's lifetime is tied to this dialog's view. Any true value
            // posted later triggers dismiss.
            viewModel?.close?.observe(viewLifecycleOwner, Observer { close ->
                if (close) {
                    dismiss() //接收自动关闭通知
                }
            })
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(chatInfo: ChatInfo2) = ChatDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(AppConstants.chatInfoKey, chatInfo)
                putBoolean("key_is_dialog", true)
            }
        }
        /**
         * Same arguments as newInstance plus key_bottom, which switches onCreate to UserMiniDialog
         * when true.
         */
        @JvmStatic
        fun newBottomInstance(chatInfo: ChatInfo2,bottom:Boolean) = ChatDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(AppConstants.chatInfoKey, chatInfo)
                putBoolean("key_is_dialog", true)
                putBoolean("key_bottom", bottom)
            }
        }
    }
}
