/*
 * Shows the system notification list in a bottom-anchored dialog. onCreate applies the
 * RightInIMDialog style and onStart sizes and pins the window. onViewCreated titles chatTitleBar
 * and places SystemMessageFragment2 in fl_container.
 */
package com.alvevo.wedding.message.ui.half

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.bytedance.applog.tracker.Tracker
import com.bralefen.env.AppEnv
import com.bralefen.utils.StringUtils
import com.alvevo.wedding.databinding.ActivitySystemMessageBinding
import com.alvevo.wedding.message2.ui.SystemMessageFragment2
import com.ralratra.laiyu.R

/**
 * @description 系统通知弹窗
 */

class SystemMessageDialogFragment : DialogFragment(){

    private var binding: ActivitySystemMessageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.RightInIMDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivitySystemMessageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references, since the fragment can outlive its view.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // After super.onStart the window exists; it becomes full width, im_dialog_height tall, and
        // bottom-aligned with zero offset.
        dialog?.window?.let { window ->
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = AppEnv.getContext().resources.getDimensionPixelOffset(R.dimen.im_dialog_height)
            params.y = 0
            params.gravity = Gravity.BOTTOM
            // Applies the edited attributes so the layout change takes effect.
            dialog?.onWindowAttributesChanged(params)
        }
        // Taps outside the window dismiss the dialog.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.root?.setBackgroundResource(R.drawable.shape_rect_white_top)
        binding?.chatTitleBar?.apply {
            setTitle(StringUtils.getString(R.string.system_notification))
            // Back logs the click through Tracker, then dismisses.
            setBackClickListener(View.OnClickListener {
                Tracker.onClick(it)
                dismiss()
            })
        }

        val f = SystemMessageFragment2()
        // The child transaction scopes the list to this dialog; commitAllowingStateLoss proceeds
        // even after state saving, when the change may be lost on restore.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fl_container, f, "im_system_fragment")
            .commitAllowingStateLoss()
    }
}
