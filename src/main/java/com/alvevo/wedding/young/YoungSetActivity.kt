/*
 * Collects a four-digit code twice and, when both entries match, saves it, enables young mode,
 * opens YoungFullActivity and closes itself. Completing firstCodeInput stores the code and swaps
 * to the confirm layout. Completing secondCodeInput checks it against that stored code. The
 * secondStep flag, shared by the back arrow and onBackPressed, decides whether back returns to the
 * first step or leaves the screen.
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
import com.alvevo.wedding.databinding.LayoutYoungSetBinding
import com.wynsbin.vciv.VerificationCodeInputView

class YoungSetActivity : BaseActivity() {
    private lateinit var binding: LayoutYoungSetBinding
    /**
     * Written only when the first input completes with four characters; returning to the first
     * step does not clear it.
     */
    private var firstCode = ""
    /**
     * True only while the confirm layout is showing.
     */
    private var secondStep = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutYoungSetBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        initViews()
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false, true, Color.WHITE)
    }

    private fun initViews() {
        binding.topBar.setTitle("设置密码")
        binding.topBar.setBackClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The keyboard is hidden only when back will leave the screen; on the confirm step
                // back just swaps layouts.
                if (!secondStep) {
                    hideKeyboard()
                }
                onBackPressed()
            }
        })

        binding.firstCodeInput.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onComplete(code: String?) {
                // A null code or any length other than four is ignored, so the step does not
                // advance.
                if (code != null && code.length == 4) {
                    firstCode = code
                    showConfirmStep()
                }
            }

            override fun onInput() {}
        })

        binding.secondCodeInput.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onComplete(code: String?) {
                if (code != null && code.length == 4) {
                    // Compares content, so "1234" against "1243" fails, shows the toast and
                    // empties the confirm field.
                    if (TextUtils.equals(firstCode, code)) {
                        //成功设置密码
                        hideKeyboard()
                        // The code is saved and the mode enabled before the next screen starts;
                        // finish() keeps this screen off the back stack.
                        YoungDialogActivity.savePwd(code)
                        YoungDialogActivity.setYoungModeEnabled(true)
                        YoungFullActivity.start(this@YoungSetActivity)
                        finish()
                    } else {
                        //输入密码不一致，请重新输入
                        ToastUtils.showToast(AppEnv.getContext(), "输入密码不一致，请重新输入")
                        binding.secondCodeInput.clearCode() //重置输入
                    }
                }
            }

            override fun onInput() {}
        })

        binding.firstCodeInput.requestFocus()
        // The keyboard opens 500 ms after focus is requested, through ThreadUtils.
        ThreadUtils.postDelayed(Runnable { showKeyboard(binding.firstCodeInput) }, 500)
    }

    override fun onBackPressed() {
        // Back on the confirm step returns to the first entry instead of closing.
        if (secondStep) {
            showFirstStep()
        } else {
            super.onBackPressed()
        }
    }

    private fun showFirstStep() {
        secondStep = false
        // Empties the confirm field so a return starts blank; firstCodeInput keeps its digits.
        binding.secondCodeInput.clearCode() //重置输入
        binding.secondLayout.setVisibility(View.GONE)
        binding.firstLayout.setVisibility(View.VISIBLE)
        binding.topBar.setTitle("设置密码")
    }

    private fun showConfirmStep() {
        secondStep = true
        binding.secondLayout.setVisibility(View.VISIBLE)
        binding.firstLayout.setVisibility(View.GONE)
        binding.topBar.setTitle("确认密码")
    }

    private fun showKeyboard(edittext: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edittext, InputMethodManager.SHOW_FORCED)
        // Follows showSoftInput with a forced toggle as a second request to show the keyboard.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    protected fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val v = getWindow().peekDecorView()
        // peekDecorView can return null; then nothing is hidden.
        if (null != v) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    companion object {
        /**
         * Uses an explicit intent with no extras or flags.
         */
        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, YoungSetActivity::class.java)
            context.startActivity(intent)
        }
    }
}
