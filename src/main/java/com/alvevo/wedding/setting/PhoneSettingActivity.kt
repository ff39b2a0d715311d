/*
 * Lets the user change the bound phone number. The number field is reformatted as the user types
 * into 3-4-4 groups separated by spaces, and a four-character code field gates saving. Both text
 * watchers write flags into PhoneSettingViewModel's LiveData, and the observers in
 * observeViewModel turn those flags into button states, so the view model holds the state shared
 * between input and UI. The get-code button strips spaces and calls requestCode, and a true
 * codeSentResult starts a 60-second countdown on that button. Save sends the stripped number and
 * the code through updatePhone, and a true updateResult closes the screen.
 */
package com.alvevo.wedding.setting

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.immerse.ImmerseConfig
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.ActivityPhoneSettingBinding
import com.alvevo.wedding.login.CountDownTimerUtils
import com.alvevo.wedding.setting.model.PhoneSettingViewModel

class PhoneSettingActivity : BaseActivity() {
    private lateinit var viewModel : PhoneSettingViewModel
    private lateinit var binding: ActivityPhoneSettingBinding
    /**
     * Created on the first successful code send and reused after that; cancelled in onDestroy.
     */
    private var countDownUtils : CountDownTimerUtils? = null

    override fun getImmerseConfig(): ImmerseConfig = ImmerseConfig(false, true, Color.WHITE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneSettingBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(PhoneSettingViewModel::class.java)
        setContentView(binding.root)
        setupViews()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the countdown so its ticks no longer touch the button after the screen is gone.
        countDownUtils?.cancel()
    }

    private fun updateSaveButton() {
        // Save is enabled only when all three flags are exactly true; a value that was never set
        // is null and counts as false.
        val isValid = viewModel.phoneValid.value == true && viewModel.codeEntered.value == true
                && viewModel.codeSentResult.value == true
        binding.saveBtn.isEnabled = isValid
    }

    private fun observeViewModel() {
        viewModel.phoneValid.observe(this, Observer {
            // A valid 13-character number enables code requests, and any edit that makes the
            // number invalid disables the button again.
            binding.getCodeBtn.isEnabled = it
            updateSaveButton()
        })

        viewModel.codeSentResult.observe(this, Observer {
            if (it) {
                requestCountDown()
            } else {
                // A failed send re-enables the button that the click handler disabled, so the user
                // can retry.
                binding.getCodeBtn.isEnabled = true
            }
            updateSaveButton()
        })

        viewModel.codeEntered.observe(this, Observer {
            // 4位验证码有效性是必要条件
            updateSaveButton()
        })

        viewModel.updateResult.observe(this, androidx.lifecycle.Observer {
            if (it) {
                finish()
            }
        })
        // Seeds the flag so the phoneValid observer runs once and both buttons start disabled.
        viewModel.phoneValid.value = false
    }

    private fun setupViews() {
        binding.settingTopBar.setTitle("手机号")

        binding.etTypePhoneNum.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (it.isEmpty()) {
                        viewModel.phoneValid.value = false
                        return
                    }
                    val sb = java.lang.StringBuilder()
                    for (i in 0 until s.length) {
                        // A space is kept only where it already sits at separator position 3 or 8;
                        // any other space is dropped.
                        if (i != 3 && i != 8 && s[i] == ' ') {
                            //空格不添加
                            continue
                        } else {
                            sb.append(s[i])
                            // At length 4 or 9 the character just appended belongs after a
                            // separator, so a space is inserted before it; for example, typing the
                            // fourth digit of "1381" gives "138 1".
                            if (sb.length == 4 || sb.length == 9) {//添加空格
                                sb.apply {
                                    if (get(length - 1) != ' ') {
                                        insert(length - 1, ' ')
                                    }
                                }
                            }
                        }
                    }

                    // The text is rewritten only when it differs. setText fires this watcher
                    // again, and the second pass finds the text already formatted, which stops the
                    // recursion.
                    if (sb.toString() != s.toString()) {//不一样,才处理
                        var index = start + 1 // 光标（重新设置光标）

                        // Moves the cursor past a separator that was just inserted, or back over
                        // one when deleting. For example, typing the fourth digit at start 3 gives
                        // "138 1", where sb[3] is a space and before is 0, so the cursor lands at
                        // 5, after the new digit.
                        if (start < sb.length && sb[start] == ' ') {
                            if (before == 0) {
                                index++;
                            } else {
                                index--;
                            }
                        } else {
                            if (before == 1) {
                                index--;
                            }
                        }
                        binding.etTypePhoneNum.apply {
                            setText(sb.toString())
                            // Clamped because after a deletion the computed index can exceed the
                            // new text length.
                            setSelection(index.coerceAtMost(sb.length))
                        }
                    }
                    // 13 characters means 11 digits plus the two separators.
                    viewModel.phoneValid.value = sb.toString().length == 13
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.phoneCodeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Exactly four characters count as a complete code, and the clear button is
                    // shown only then.
                    if (it.length == 4) {
                        binding.phoneCodeClear.visibility = View.VISIBLE
                        viewModel.codeEntered.value = true
                    } else {
                        binding.phoneCodeClear.visibility = View.GONE
                        viewModel.codeEntered.value = false
                    }
                }
            }
        })

        binding.getCodeBtn.setOnClickListener {
            Tracker.onClick(it)
            // Stays disabled until codeSentResult reports back, which prevents duplicate requests.
            it.isEnabled = false
            val phoneNumber =
                binding.etTypePhoneNum.text.toString().replace(" ", "")
            viewModel.requestCode(phoneNumber)
        }

        binding.phoneCodeClear.setOnClickListener {
            Tracker.onClick(it)
            binding.phoneCodeEt.text.clear()
        }

        binding.saveBtn.setOnClickListener {
            Tracker.onClick(it)
            val phoneNumber = binding.etTypePhoneNum.text.toString().replace(" ", "")
            viewModel.updatePhone(phoneNumber, binding.phoneCodeEt.text.toString())
        }
    }

    private fun restartCountDown() {
        if (countDownUtils == null) {
            // Runs for 60 000 ms with a 1000 ms tick and drives getCodeBtn.
            countDownUtils = CountDownTimerUtils(binding.getCodeBtn, 60 * 1000L, 1000L)
        }
        countDownUtils?.let {
            // If the helper still blocks resending, the running countdown is left as it is rather
            // than restarted.
            if (!it.canResend()) return
            it.disableResend()
            it.start()
        }
    }

    private fun requestCountDown() {
        restartCountDown()
    }
}
