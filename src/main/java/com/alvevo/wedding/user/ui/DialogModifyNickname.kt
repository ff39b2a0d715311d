/*
 * Dialog for editing the user's nickname. setNickname stores a trimmed value, and show copies it
 * into the input with the cursor at the end. While the user types, a TextWatcher rewrites the
 * input with the result of StringUtils.filterInvalidChars and updates an N/8 counter. The confirm
 * button sends non-empty input text to ModifyUserViewModel under the key "nickname".
 */
package com.alvevo.wedding.user.ui

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bralefen.env.AppEnv
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.user.model.ModifyUserViewModel
import com.ralratra.laiyu.R

class DialogModifyNickname(context: Activity) : Dialog(context, R.style.CustomDialog) {

    private val viewModel: ModifyUserViewModel =
        ViewModelProviders.of(context as FragmentActivity).get(ModifyUserViewModel::class.java)
    private var nicknameInput: EditText? = null
    private var countView: TextView? = null
    /**
     * Pending value from setNickname; it reaches the input only when show runs.
     */
    private var nickname: String = ""

    init {
        setContentView(R.layout.dialog_modify_nickname)
        initViews()
    }

    private fun initViews() {
        nicknameInput = findViewById(R.id.modify_nickname_input)
        countView = findViewById(R.id.modify_nickname_count)

        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.tv_sure).setOnClickListener {
            submitNickname()
        }
        nicknameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // When filtering changes the text, setText fires this callback again with the filtered
            // text. Example: if 5 characters filter down to 3, the input is rewritten, the cursor
            // goes to 3, a toast appears and the counter reads 3/8.
            override fun afterTextChanged(editable: Editable?) {
                val origin = nicknameInput?.text?.toString()
                val filtered = StringUtils.filterInvalidChars(origin)
                if (filtered != null && !TextUtils.equals(origin, filtered)) {
                    nicknameInput?.setText(filtered)
                    nicknameInput?.setSelection(filtered.length)
                    ToastUtils.showToast(context, StringUtils.getString(R.string.reg_type_nickname_toast))
                }
                // A null filter result counts as zero characters.
                val length = filtered?.length ?: 0
                countView?.text = "${length}/8"
            }
        })
    }

    private fun submitNickname() {
        // This local shadows the nickname field, so the value submitted is what the input holds
        // now, not what setNickname stored.
        val nickname = nicknameInput?.text?.toString()
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToast(AppEnv.getContext(), "昵称不可为空")
            return
        }
        // The !! holds because TextUtils.isEmpty is true for null, so reaching here means the text
        // is non-null.
        viewModel.putSetting("nickname", nickname!!)
    }

    fun setNickname(name: String) {
        this.nickname = name.trim()
    }

    override fun show() {
        super.show()
        // Every show resets the input to the stored nickname, replacing whatever text was left
        // from a previous showing.
        nicknameInput?.setText(nickname)
        val length = nicknameInput?.text?.length ?: 0
        if (length > 0) {
            nicknameInput?.setSelection(length)
        }
    }
}
