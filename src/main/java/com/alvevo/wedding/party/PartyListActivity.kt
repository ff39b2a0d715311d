package com.alvevo.wedding.party

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bralefen.baseui.base.BaseActivity
import com.alvevo.wedding.party.ui.PartyListFragment

/**
 * 嗨聊派对列表（goto/party_list）
 */
class PartyListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PartyListFragment())
                .commitNow()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PartyListActivity::class.java))
        }
    }
}
