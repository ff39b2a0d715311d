package com.alvevo.wedding.party

import android.os.Bundle
import com.bralefen.baseui.base.BaseActivity
import com.alvevo.wedding.party.ui.PartyFragment

/**
 * 嗨聊派对房间：承载 PartyFragment，PartyEnterHelper 把进入结果以 JSON 放在 extra 里
 */
class PartyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PartyFragment.newInstance(intent.getStringExtra(PartyEnterHelper.KEY_JOINED) ?: ""))
                .commitNow()
        }
    }
}
