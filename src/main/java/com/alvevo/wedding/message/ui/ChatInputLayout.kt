/*
 * Chat composer view that switches between keyboard text entry and an emoji panel hosted in
 * more_groups, and reports sends, panel changes and scroll requests to a ChatInputLayoutListener.
 * inputMode records the active mode (0 keyboard, 3 emoji). Touching the edit text, tapping the
 * face button and the IME send action drive the switches through showSoftInput, hideSoftInput and
 * showFaceViewGroup. setFragmentManager must be called before the emoji panel is opened, or the
 * FaceFragment is created but never attached. A TextWatcher renders emoji codes and requests a
 * scroll when the line count changes.
 */
package com.alvevo.wedding.message.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.bytedance.applog.tracker.Tracker
import com.bralefen.env.AppEnv
import com.bralefen.utils.LivingLog
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.databinding.ChatListInputLayoutBinding
import com.alvevo.wedding.message.tencentim.face.Emoji
import com.alvevo.wedding.message.tencentim.face.FaceFragment
import com.alvevo.wedding.message.tencentim.face.FaceManager
import com.ralratra.laiyu.R

@SuppressLint("ClickableViewAccessibility")
class ChatInputLayout : LinearLayout, TextWatcher {

    companion object {
        private const val TAG = "ChatInputLayout"
    }

    private lateinit var binding: ChatListInputLayoutBinding

    // 0: text input, 3: emoji panel shown
    private var inputMode = 0
    /**
     * Receives send, panel-visibility and scroll callbacks; every call goes through ?. so a null
     * listener drops them.
     */
    private var listener: ChatInputLayoutListener? = null

    /**
     * Created on the first emoji-panel open and reused afterwards; its click listener is set again
     * on every open.
     */
    private var faceFragment: FaceFragment? = null

    private var previousText: String? = null
    /**
     * Last seen line count of the edit text; starting at 0 means the first non-blank text triggers
     * a scroll request.
     */
    private var lineCount = 0

    private var fragmentManager: FragmentManager? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        binding = ChatListInputLayoutBinding.inflate(inflater, this)

        orientation = LinearLayout.VERTICAL
        binding.chatEt.addTextChangedListener(this)
        // Any touch returns to keyboard mode and reports the panel closed; returning false lets
        // the EditText still handle the touch itself.
        binding.chatEt.setOnTouchListener { _, _ ->
            inputMode = 0
            showSoftInput()
            listener?.onPanelVisibilityChanged(false)
            false
        }
        binding.chatEt.setOnKeyListener { _, _, _ -> false }
        // Only IME_ACTION_SEND is consumed; whitespace-only text shows the empty-input toast
        // instead of being sent.
        binding.chatEt.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    if (binding.chatEt.text.trim().isNotEmpty()) {
                        sendText()
                    } else {
                        ToastUtils.showToast(
                            AppEnv.getContext(),
                            AppEnv.getContext().resources.getString(R.string.input_empty_alert)
                        )
                    }
                    true
                }
                else -> false
            }
        }

        // Toggles between emoji mode 3 and keyboard mode 0; the icon shows the mode the next tap
        // switches to.
        binding.faceButton.setOnClickListener {
            Tracker.onClick(it)
            if (inputMode == 3) {
                inputMode = 0
                binding.moreGroups.visibility = View.GONE
                binding.faceButton.setImageResource(R.drawable.common_icon_chatbox_biaoqing)
                binding.chatEt.visibility = View.VISIBLE
                showSoftInput()
                listener?.onPanelVisibilityChanged(false)
            } else {
                inputMode = 3
                binding.faceButton.setImageResource(R.drawable.common_icon_chatbox_keyboard)
                showFaceViewGroup()
                listener?.onPanelVisibilityChanged(true)
            }
        }

    }

    fun setChatInputLayoutListener(listener: ChatInputLayoutListener?) {
        this.listener = listener
    }

    fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }

    /**
     * Sends the trimmed text, so "  hi  " is sent as "hi", then clears the field; the blank result
     * is ignored by afterTextChanged.
     */
    private fun sendText() {
        val inputString = binding.chatEt.text.toString().trim()
        listener?.onSendText(inputString)
        binding.chatEt.setText("")
    }

    private fun showFaceViewGroup() {
        LivingLog.e(TAG, "showFaceViewGroup")
        if (faceFragment == null) {
            faceFragment = FaceFragment()
        }
        // hideSoftInput sets more_groups to GONE and clears focus, so the panel is shown and focus
        // requested again only after it.
        hideSoftInput()

        binding.moreGroups.visibility = View.VISIBLE
        binding.chatEt.requestFocus()

        faceFragment?.setOnEmojiClickListener(object : FaceFragment.OnEmojiClickListener {
            override fun onEmojiClick(emoji: Emoji) {
                val index: Int = binding.chatEt.selectionStart
                val editable = binding.chatEt.text
                editable.insert(index, emoji.code)
                FaceManager.showEmoji(binding.chatEt, editable.toString(), true)
            }

            override fun onEmojiLongClick(position: Int, emoji: Emoji) {
            }

            // Example: text "ab[xy]" with the cursor at 6. The char at 5 is ']', and the backward
            // scan stops at the nearest '[' (index 2), giving "[xy]". If FaceManager knows that
            // key, indices 2 to 6 are deleted, leaving "ab"; otherwise only the ']' is deleted. A
            // selectionStart of -1 or 0 deletes nothing.
            override fun onDeleteClick() {
                val index: Int = binding.chatEt.selectionStart
                val editable = binding.chatEt.text
                if (index <= 0) {
                    return
                }
                // Remove a whole "[...]" emoji code at once when the cursor follows one
                if (editable[index - 1] == ']') {
                    for (i in index - 2 downTo 0) {
                        if (editable[i] == '[') {
                            val code: CharSequence = editable.subSequence(i, index)
                            if (FaceManager.isFaceKey(code.toString())) {
                                editable.delete(i, index)
                                return
                            }
                            break
                        }
                    }
                }
                editable.delete(index - 1, index)
            }

            override fun onSendClick() {
                if (binding.chatEt.text.trim().isNotEmpty()) {
                    sendText()
                } else {
                    ToastUtils.showToast(
                        AppEnv.getContext(),
                        AppEnv.getContext().resources.getString(R.string.input_empty_alert)
                    )
                }
            }
        })
        // Replaces whatever is in more_groups. commitAllowingStateLoss lets the commit go through
        // even after state is saved. With no FragmentManager set, the panel stays empty.
        faceFragment?.let {
            fragmentManager?.beginTransaction()?.replace(R.id.more_groups, it)
                ?.commitAllowingStateLoss()
        }
        postDelayed({
            listener?.onScrollToBottom()
        }, 100)
    }

    /**
     * Blank text is ignored. For non-blank text, a line-count change (e.g. wrapping from 1 to 2
     * lines) asks for a scroll. Emoji rendering is skipped when the text equals the snapshot taken
     * in beforeTextChanged.
     */
    override fun afterTextChanged(s: Editable?) {
        if (!TextUtils.isEmpty(s.toString().trim())) {
            val editText = binding.chatEt
            if (editText.lineCount != lineCount) {
                lineCount = editText.lineCount
                listener?.onScrollToBottom()
            }
            if (TextUtils.equals(previousText, editText.text.toString())) {
                return
            }
            FaceManager.showEmoji(
                editText,
                editText.text.toString(), true
            )
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        previousText = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Closes both the keyboard and the emoji area, but leaves inputMode and the face button icon
     * unchanged; callers update those.
     */
    fun hideSoftInput() {
        LivingLog.e(TAG, "hideSoftInput")
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.chatEt.windowToken, 0)

        binding.chatEt.clearFocus()
        binding.moreGroups.visibility = View.GONE
    }

    /**
     * Resets both toolbar icons and hides the panel before showing the keyboard. The 200 ms scroll
     * is only posted when a listener is set.
     */
    fun showSoftInput() {
        LivingLog.i(TAG, "showSoftInput")
        binding.moreGroups.visibility = View.GONE

        binding.voiceInputSwitch.setImageResource(R.drawable.common_icon_chatbox_yuyinxiaoxi)
        binding.faceButton.setImageResource(R.drawable.common_icon_chatbox_biaoqing)
        binding.chatEt.requestFocus()

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.chatEt, 0)
        if (listener != null) {
            postDelayed({
                listener?.onScrollToBottom()
            }, 200)
        }
    }

}
