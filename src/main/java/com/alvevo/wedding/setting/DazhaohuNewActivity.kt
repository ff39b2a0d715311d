/*
 * Edits a greeting's text. The optional greeting from the intent decides the title and the
 * prefilled text. A watcher keeps the counter and button in step with the length, and the button
 * sends the trimmed text through DazhaohuListService. On success, an event tells the library to
 * reload and the page closes; on failure, the button is enabled again.
 */
package com.alvevo.wedding.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.databinding.ActivityModifyDazhaohuBinding
import com.alvevo.wedding.setting.model.DazhaohuListService
import com.alvevo.wedding.setting.model.GreetInfoBean
import com.alvevo.wedding.setting.model.GreetRefreshData

/**
 * Adds a text greeting, or edits the one passed in; a saved greeting refreshes the library.
 */
class DazhaohuNewActivity : BaseActivity() {

    private lateinit var binding: ActivityModifyDazhaohuBinding
    private val listService = DazhaohuListService()
    /**
     * Null means a new greeting, and a null greet_id is then sent.
     */
    private var greet: GreetInfoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifyDazhaohuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        greet = intent.getParcelableExtra(KEY_GREET)

        binding.modifyDazhaohuTopbar.setTitle(if (greet == null) "添加文字" else "修改文字")
        // The watcher is added before the text is prefilled, so the prefilled greeting also sets
        // the counter and the button.
        binding.modifyDazhaohuEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                binding.modifyDazhaohuCount.text = "$length/$MAX_LENGTH"
                // The button is enabled only for 1 to MAX_LENGTH characters; 0 or 51 disables it.
                // Length is counted before trimming.
                binding.modifyDazhaohuBtn.isEnabled = length in 1..MAX_LENGTH
            }
        })
        binding.modifyDazhaohuEt.setText(greet?.content ?: "")
        binding.modifyDazhaohuBtn.setOnClickListener {
            Tracker.onClick(it)
            val content = binding.modifyDazhaohuEt.text.toString().trim()
            // All-space text passes the length check but trims to empty, so it is stopped here.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(AppEnv.getContext(), "请输入内容")
                return@setOnClickListener
            }
            // Stays disabled while the request runs, so one tap sends one request.
            binding.modifyDazhaohuBtn.isEnabled = false
            listService.updateTextGreet(greet?.greet_id, content) { result ->
                result.either({ failure ->
                    binding.modifyDazhaohuBtn.isEnabled = true
                    ToastUtils.showToast(AppEnv.getContext(), failure.message)
                }, {
                    ToastUtils.showToast(AppEnv.getContext(), "添加成功，请等待审核")
                    EventBusManager.getInstance().getEventBus().post(GreetRefreshData())
                    finish()
                })
            }
        }
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false, true, Color.WHITE)
    }

    companion object {
        private const val KEY_GREET = "key_greet"
        private const val MAX_LENGTH = 50

        /**
         * Pass null to add a greeting, or an existing one to edit it.
         */
        @JvmStatic
        fun start(context: Context, greet: GreetInfoBean?) {
            val intent = Intent(context, DazhaohuNewActivity::class.java)
            intent.putExtra(KEY_GREET, greet)
            context.startActivity(intent)
        }
    }
}
