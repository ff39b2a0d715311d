package com.alvevo.wedding.input

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.alvevo.wedding.databinding.LayoutWatchInputDialogBinding

/**
 * A one-line input at the bottom of the screen (a reply to a dynamic's comment, a line in a room):
 * the send button hands the text to the listener, accordTip shows as the hint.
 */
class InputDialogFragment(
    private var listener: InputDialogListener?,
    private val quickSpeak: Boolean,
    private val accordTip: String? = null
) : DialogFragment() {

    private var binding: LayoutWatchInputDialogBinding? = null
    private var pendingText: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutWatchInputDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.chatMessageInput?.hint = accordTip
        pendingText?.let { binding?.chatMessageInput?.setText(it) }
        binding?.chatMessageSend?.setOnClickListener {
            val text = binding?.chatMessageInput?.text?.toString()?.trim() ?: ""
            listener?.onInputText(text)
        }
        binding?.chatMessageInput?.requestFocus()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    /** Text the field opens with (a draft kept from the last time). */
    fun presetContent(content: String?) {
        pendingText = content
        binding?.chatMessageInput?.setText(content)
    }

    /** The listener is dropped: a dialog replaced by a new one reports nothing more. */
    fun release() {
        listener = null
    }
}
