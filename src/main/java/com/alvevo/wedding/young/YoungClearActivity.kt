/*
 * Screen that turns young mode off once the user enters the stored four-digit password. A code is
 * checked only when the input view reports completion. A match clears the mode flag and password
 * through YoungDialogActivity's per-user preference helpers, opens YoungFullActivity and finishes
 * this screen. A mismatch only shows a toast. On creation the code view takes focus and the soft
 * keyboard is requested 500 ms later.
 */
package com.alvevo.wedding.young

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.env.AppEnv
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.LayoutYoungClearBinding
import com.wynsbin.vciv.VerificationCodeInputView

class YoungClearActivity : BaseActivity() {

    private lateinit var binding: LayoutYoungClearBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutYoungClearBinding.inflate(layoutInflater).apply {
            binding = this
        }.root)

        initViews()
    }

    private fun initViews() {
        binding.youngTopbar.title = "输入密码"
        binding.youngTopbar.setBackClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                onBackPressed()
            }
        })

        binding.youngFirstCode.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onComplete(code: String?) {
                // A null code or one of any other length fails this test, so the callback does
                // nothing for it.
                if (code?.length == 4) {
                    // Compares against the password stored under the current user's uid.
                    if (TextUtils.equals(YoungDialogActivity.getPwd(), code)) {
                        hideSoftInput()
                        // The flag is cleared before YoungFullActivity starts, so its label and
                        // back handling already see young mode as off.
                        YoungDialogActivity.setYoungModeEnabled(false)
                        // Storing an empty string leaves no usable password for the next time
                        // young mode is set.
                        YoungDialogActivity.savePwd("")
                        YoungFullActivity.start(this@YoungClearActivity)
                        finish()
                    } else {
                        ToastUtils.showToast(AppEnv.getContext(), "密码错误，请重新输入")
                    }
                }
            }

            override fun onInput() {
                // no op
            }
        })

        binding.youngFirstCode.requestFocus()
        // The code view was focused just above, so the delayed keyboard request targets it.
        ThreadUtils.postDelayed({ showSoftInput(binding.youngFirstCode) }, 500)
    }

    private fun showSoftInput(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false, true, Color.WHITE)
    }

    /**
     * Uses the decor view's window token. If the decor view does not exist yet, nothing is hidden.
     */
    protected fun hideSoftInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = window.peekDecorView()
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0) // 隐藏
        }
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, YoungClearActivity::class.java)
            context.startActivity(intent)
        }
    }

}
