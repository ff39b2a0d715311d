package com.alvevo.wedding.message.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.bralefen.baseui.base.BaseActivity
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.AppConstants
import com.alvevo.wedding.message.model.ChatActivityViewModel
import com.ralratra.laiyu.R

/**
 * 单聊页：承载 ChatFragment，把启动时带的 chatInfo、key_from、key_save_send、key_check_next 交给它
 */
class ChatActivity : BaseActivity() {

    companion object {
        /** 聊天页在前台时，充值挽留由聊天页自己弹 */
        @JvmStatic
        var isForeground = false

        /** 充值挽留每次启动只弹一次 */
        @JvmStatic
        var rechargeRetainShown = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_activity)
        if (savedInstanceState == null) {
            val fragment = ChatFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(AppConstants.chatInfoKey, intent.getParcelableExtra(AppConstants.chatInfoKey))
                putString("key_from", intent.getStringExtra("key_from"))
                putBoolean("key_save_send", intent.getBooleanExtra("key_save_send", false))
                putBoolean("key_check_next", intent.getBooleanExtra("key_check_next", false))
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.chat_container, fragment, "im_chat_fragment")
                .commitAllowingStateLoss()
        }
        // 标题栏返回
        ViewModelProviders.of(this).get(ChatActivityViewModel::class.java).close.observe(this, Observer { close ->
            if (close == true) {
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
    }

    /** The picture picker answers this screen; the chat reads the picked picture. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentByTag("im_chat_fragment")?.onActivityResult(requestCode, resultCode, data)
    }
}
