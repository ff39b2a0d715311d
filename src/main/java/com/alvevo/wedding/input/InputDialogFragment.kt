/*
 * Runs the full-screen input dialog of a room: the text field, the keyboard's send key, the emoji
 * and phrase panels, and the row of quick phrases. showPanel is the one switch among keyboard,
 * emoji panel and phrase panel. inputType remembers which one is open so the same button toggles
 * back, and each switch is reported to the listener. Text reaches the listener from submitText or
 * onQuickSpeak. presetContent may be called before or after the view exists, which is why
 * pendingText is kept.
 */
package com.alvevo.wedding.input

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bralefen.env.AppEnv
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.LayoutInputDialogBinding
import com.alvevo.wedding.message.tencentim.face.Emoji
import com.alvevo.wedding.message.tencentim.face.FaceFragment
import com.ralratra.laiyu.R

/**
 * The text input at the bottom of a room (and of a comment reply): the keyboard's send key hands
 * the text to the listener; above the field, the room's quick phrases (the first three in a row,
 * all of them under "more") are sent with one tap; the face button opens the emoji panel.
 * hideQuickSpeak leaves the phrases out; accordTip shows as the hint.
 */
class InputDialogFragment(
    private var listener: InputDialogListener?,
    private val hideQuickSpeak: Boolean,
    private val accordTip: String? = null
) : DialogFragment(), QuickSpeakListener {

    /**
     * A no-argument constructor for the framework. A dialog made this way has no listener and
     * shows the phrases.
     */
    constructor() : this(null, false)

    private var binding: LayoutInputDialogBinding? = null
    private var viewModel: InputDialogViewModel? = null
    private var pendingText: String? = null
    private var inputType = InputType.TYPE_SYSTEM.ordinal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored dialog is rebuilt through the no-argument constructor without its listener,
        // so it closes itself at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        setStyle(STYLE_NORMAL, R.style.liveroomkeybroadDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutInputDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // A tap outside the input card closes the dialog. Making the card clickable keeps its own
        // taps from reaching the root.
        binding.root.setOnClickListener { dismiss() }
        binding.dialogContainer.isClickable = true
        binding.messageInput.hint = accordTip
        // Applies a draft that presetContent stored before the view existed.
        pendingText?.let { binding.messageInput.setText(it) }
        binding.messageInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submitText()
                true
            } else {
                false
            }
        }
        binding.messageInput.setOnClickListener { showPanel(InputType.TYPE_SYSTEM) }
        binding.faceBtn.setOnClickListener { showPanel(InputType.TYPE_FACE) }
        binding.quickTopMore.setOnClickListener { showPanel(InputType.TYPE_QUICK) }

        if (hideQuickSpeak) {
            binding.quickTop.visibility = View.GONE
            return
        }
        val quickTexts = listOf(binding.quickTopText1, binding.quickTopText2, binding.quickTopText3)
        for (text in quickTexts) {
            text.setOnClickListener { onQuickSpeak((it as TextView).text.toString()) }
        }
        // Shared with the phrase panel, which shows the same list.
        val model = ViewModelProviders.of(requireActivity()).get(InputDialogViewModel::class.java)
        viewModel = model
        // Only the first three phrases fill the row, and the row hides when there are none.
        model.barrageLiveData.observe(viewLifecycleOwner, Observer { bean ->
            val barrages = bean?.barrages ?: emptyList()
            binding.quickTop.visibility = if (barrages.isEmpty()) View.GONE else View.VISIBLE
            quickTexts.forEachIndexed { i, text ->
                text.visibility = if (i < barrages.size) View.VISIBLE else View.GONE
                text.text = barrages.getOrNull(i)
            }
        })
        model.fetchBarrage()
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window over the whole screen, so the root covers the area whose
        // taps dismiss.
        dialog?.window?.let { window ->
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.onWindowAttributesChanged(lp)
        }
        // Every start opens the keyboard and sets inputType back to TYPE_SYSTEM.
        showPanel(InputType.TYPE_SYSTEM)
    }

    /**
     * Shows the keyboard, or the emoji or phrase panel under the field in its place; tapping the
     * open panel's button again goes back to the keyboard.
     */
    private fun showPanel(type: InputType) {
        val binding = binding ?: return
        // For example, with the emoji panel open, the face button gives TYPE_SYSTEM again, while
        // the more button gives TYPE_QUICK.
        val target = if (type != InputType.TYPE_SYSTEM && inputType == type.ordinal) InputType.TYPE_SYSTEM else type
        inputType = target.ordinal
        val imm = AppEnv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (target == InputType.TYPE_SYSTEM) {
            binding.moreGroups.visibility = View.GONE
            binding.messageInput.requestFocus()
            imm.showSoftInput(binding.messageInput, 0)
        } else {
            imm.hideSoftInputFromWindow(binding.messageInput.windowToken, 0)
            val panel: Fragment = if (target == InputType.TYPE_FACE) {
                FaceFragment().apply {
                    setOnEmojiClickListener(object : FaceFragment.OnEmojiClickListener {
                        override fun onEmojiClick(emoji: Emoji) {
                            val input = this@InputDialogFragment.binding?.messageInput ?: return
                            // Inserts at the cursor. selectionStart is -1 when the field has no
                            // selection, so it is raised to 0 and the emoji goes at the start.
                            input.text?.insert(input.selectionStart.coerceAtLeast(0), emoji.code)
                        }
                    })
                }
            } else {
                QuickSpeakFragment(this)
            }
            // The previous panel is replaced, not kept. The commit runs at once, even after the
            // state was saved.
            childFragmentManager.beginTransaction().replace(R.id.more_groups, panel).commitNowAllowingStateLoss()
            binding.moreGroups.visibility = View.VISIBLE
        }
        listener?.onInputTypeChanged(inputType)
    }

    override fun onQuickSpeak(text: String) {
        // Empty phrases are dropped; other phrases are sent as they are, with no length check.
        if (!TextUtils.isEmpty(text)) {
            listener?.onInputText(text)
        }
    }

    private fun submitText() {
        val input = binding?.messageInput ?: return
        // Trims every char up to and including space at both ends; for example, "  hi\n" sends
        // "hi".
        val text = input.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(AppEnv.getContext(), "消息不能为空")
            return
        }
        // The 140-char limit counts the trimmed text, and longer text stays in the field.
        if (text.length > 140) {
            ToastUtils.showWarning(AppEnv.getContext(), StringUtils.getString(R.string.max_characters))
            return
        }
        listener?.onInputText(text)
        // The field is cleared even when no listener is set.
        input.setText("")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding goes with the view; the methods that use it check it for null first.
        binding = null
    }

    /** Text the field opens with (a draft kept from the last time). */
    fun presetContent(content: String?) {
        pendingText = content
        // If the view already exists, the field changes at once; otherwise onViewCreated applies
        // pendingText.
        binding?.messageInput?.setText(content)
    }

    /** The listener is dropped: a dialog replaced by a new one reports nothing more. */
    fun release() {
        listener = null
    }
}
