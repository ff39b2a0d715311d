/*
 * A bottom-anchored dialog that hosts the kicked-users list. onCreateView inflates the binding.
 * onViewCreated wires the close button and places the list fragment in the container, passing the
 * room id, the click listener and the dialog itself as the DialogDismissListener, so the list can
 * close the dialog through onDismissed. Each onStart sizes the window to full width and 409dp
 * high, pinned to the bottom. The binding is released in onDestroyView.
 */
package com.alvevo.wedding.party.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bytedance.applog.tracker.Tracker
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.FragmentPartyKickeduserWrapperBinding
import com.alvevo.wedding.message.ClickUserListener
import com.ralratra.laiyu.R

// 直播间已被踢用户列表包装Dialog
class PartyKickedWrapperDialog(private val liveId: String, private val clickUserListener: ClickUserListener) :
    DialogFragment(), DialogDismissListener {

    /**
     * A restored dialog comes through this constructor with an empty liveId; onCreate closes such
     * an instance when there is saved state.
     */
    constructor() : this("", ClickUserListener {})

    private var binding: FragmentPartyKickeduserWrapperBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
        // setStyle only has an effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.UserMiniDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPartyKickeduserWrapperBinding.inflate(inflater, container, false)
        return binding?.root
    }


    // 设置对话框展示样式
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = DisplayUtils.dpToPx(409F)
            params.y = 0
            params.gravity = Gravity.BOTTOM
            // Pushes the edited attributes to the dialog so the new size and gravity take effect.
            dialog?.onWindowAttributesChanged(params)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    // 视图创建完成后初始化逻辑
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    // 拼装子Fragment容器并设置关闭按钮事件
    private fun setupContent() {
        binding?.dialogUserClose?.setOnClickListener {
            Tracker.onClick(it)
            dismiss()
        }
        
        val transaction = childFragmentManager.beginTransaction()
        val kickedUsersFragment = PartyKickedUsersFragment.newInstance(liveId, clickUserListener, this)
        // replace keeps a single list fragment in the container. commitAllowingStateLoss does not
        // throw if state has already been saved, but the transaction can then be lost.
        transaction.replace(R.id.fl_user_container, kickedUsersFragment).commitAllowingStateLoss()
    }

    /**
     * Called by the child list through the DialogDismissListener passed in newInstance.
     */
    override fun onDismissed() {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding views after they are destroyed;
        // binding is null until the next onCreateView.
        binding = null
    }
}
