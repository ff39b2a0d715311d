/*
 * A bottom chat-input dialog that opens the soft keyboard, checks typed text and hands it to an
 * InputDialogListener, and reports the height the input area takes up. onStart widens the window
 * and then, after a short delay, asks for the keyboard and puts back any text given through
 * setPendingText. A layout-change listener set up in onViewCreated turns changes in the root
 * view's bottom edge into a height. It passes that height to onInputTypeChanged only when it
 * differs from lastHeight, and onDismiss clears lastHeight so the next showing reports again. The
 * keyboard's send action and the send button both go through submitText.
 */
package com.alvevo.wedding.input

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bytedance.applog.tracker.Tracker
import com.bralefen.env.AppEnv
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.LivingLog
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.LayoutWatchInputDialogBinding
import com.ralratra.laiyu.R

open class WatchInputDialogFragment (
    private var listener: InputDialogListener?,
    private val hint: String? = null) : DialogFragment() {

    /**
     * Fragments restored by the framework are built through a no-argument constructor; this one
     * leaves listener and hint null.
     */
    constructor() : this(null)

    private var binding: LayoutWatchInputDialogBinding? = null

    // Stored as the ordinal of InputType
    private var inputType = InputType.TYPE_SYSTEM.ordinal

    /**
     * Holds the last height given to onInputTypeChanged, so that the same value is not reported
     * twice in a row.
     */
    private var lastHeight = 0

    /**
     * Sits one pixel above minHeight. It is added to the keyboard's height and is the value
     * reported when the keyboard closes.
     */
    private var inputHeight : Int =
        minHeight + 1

    private var viewModel: InputDialogViewModel? = null

    /**
     * Applied only inside onStart's delayed task, so it must be set before the dialog starts.
     */
    private var pendingText: String? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A restored instance is dismissed at once, because one rebuilt through the no-argument
        // constructor has no listener to send text to.
        if (bundle != null) dismissAllowingStateLoss()
        setStyle(STYLE_NORMAL, R.style.liveroomkeybroadDialog)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutWatchInputDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        LivingLog.e(TAG, "-----onDismiss")
        lastHeight = 0
        listener?.onDismiss()
    }

    override fun onResume() {
        super.onResume()
        LivingLog.e(TAG, "onResume")
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        if (window != null) {
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.onWindowAttributesChanged(lp)
        }
        dialog?.setCanceledOnTouchOutside(true)
        // The 100 ms delay lets the dialog window come up before focus and the keyboard are
        // requested. Setting the selection to the text length puts the cursor after any restored
        // text.
        binding?.root?.postDelayed({
            requestSoftInput()
            if (!TextUtils.isEmpty(pendingText)) {
                binding?.chatMessageInput?.setText(pendingText)
                binding?.chatMessageInput?.setSelection(binding?.chatMessageInput?.text?.length ?: 0)
            }
        }, 100)
        LivingLog.e(TAG, "onStart")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        LivingLog.e(TAG, "onViewCreated")
        viewModel = activity?.let { ViewModelProviders.of(it).get(InputDialogViewModel::class.java) }

        binding?.root?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                LivingLog.e(TAG, "onLayoutChange, top:$top, bottom:$bottom; oldTop:$oldTop, oleBottom:$oldBottom, inputType:$inputType, dialogHeight:${binding?.dialogContainer?.height}, lastHeight:$lastHeight, inputHeight:$inputHeight")
                // This branch reports the container's own height, and only when that height is
                // above inputHeight.
                if (inputType != InputType.TYPE_SYSTEM.ordinal) {
                    val marginHeight = binding?.dialogContainer?.height ?: 0

                    if (marginHeight > inputHeight) {
                        if (marginHeight != lastHeight) {
                            listener?.onInputTypeChanged(marginHeight)
                        }
                        lastHeight = marginHeight
                    }

                } else if (oldBottom > bottom && bottom > 0) {
                    // The root's bottom moved up, which means the keyboard took space. With
                    // oldBottom 2000, bottom 1200 and an inputHeight of 145, the reported height
                    // is 800 + 145 = 945. The check bottom > 0 skips layouts with no size yet.
                    var diff = oldBottom - bottom
                    diff += inputHeight
                    if (diff != lastHeight) {
                        listener?.onInputTypeChanged(diff)
                    }
                    lastHeight = diff
                } else if (oldBottom < bottom && oldBottom > 0) {
                    // The root grew back, so the keyboard has closed and only the input bar's
                    // height is reported. The check oldBottom > 0 skips the first layout pass.
                    if (inputHeight != lastHeight) {
                        listener?.onInputTypeChanged(inputHeight)
                    }
                    lastHeight = inputHeight
                }
            }
        })
        // Tapping the root area records the click with Tracker and closes the dialog.
        binding?.root?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Tracker.onClick(v)
                dismiss()
            }
        })
        binding?.chatMessageInput?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning true consumes the action so the keyboard's send key submits.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submitText()
                    return true
                }
                return false
            }
        })

        hint?.let {
            binding?.chatMessageInput?.hint = hint
        }

        // Each touch asks for the keyboard again. Returning false lets the text field still handle
        // the touch itself, for example to place the cursor.
        binding?.chatMessageInput?.setOnTouchListener(object: View.OnTouchListener {

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                requestSoftInput()
                return false
            }
        })
        binding?.chatMessageSend?.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                submitText()
            }

        })
    }

    private fun submitText() {
        // The trim drops spaces and control characters at both ends, so "  hi  " is sent as "hi".
        // Blank input shows a toast, more than 140 characters after trimming shows a warning, and
        // either case keeps the field unchanged. Only accepted text reaches the listener, and the
        // field is cleared after it is sent.
        binding?.chatMessageInput?.text.toString().trim { it <= ' ' }.let {
            if (TextUtils.isEmpty(it)) {
                ToastUtils.showToast(AppEnv.getContext(), "消息不能为空")
                return
            }
            if (it.length > 140) {
                ToastUtils.showWarning(AppEnv.getContext(), StringUtils.getString(R.string.max_characters))
                return
            }
            listener?.onInputText(it)

            binding?.chatMessageInput?.setText("")
        }
    }

    private fun requestSoftInput() {
        LivingLog.i(TAG, "showSoftInput")
        // Resetting the type here makes the layout listener measure from the keyboard's movement.
        inputType = InputType.TYPE_SYSTEM.ordinal
        binding?.chatMessageInput?.requestFocus()
        val inputManager = AppEnv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding?.chatMessageInput?.let { inputManager.showSoftInput(it, 0) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * After this call, later submits and dismissals no longer reach any listener.
     */
    fun detachListener() {
        listener = null
    }

    companion object {

        private const val TAG = "InputDialogFragment"

        /**
         * Converted to pixels once, when the companion object is first initialized.
         */
        private val minHeight: Int = DisplayUtils.dpToPx(48f)

        private val maxHeight: Int = DisplayUtils.dpToPx(108f)

    }

    fun setPendingText(value: String?) {
        pendingText = value
    }
}
