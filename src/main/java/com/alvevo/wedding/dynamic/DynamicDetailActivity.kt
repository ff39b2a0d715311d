/*
 * Hosts a detail fragment for the id passed in the launch intent, and closes at once if that id
 * extra is present but empty. launch builds the intent from an id and an optional source key.
 * onCreate adds the fragment only when none with its tag exists yet, records the source key for
 * statistics, then registers with the shared event bus. While registered, DashanAnimBean events
 * whose from matches the DynamicDetail value play in the animation view; onDestroy ends the
 * registration.
 */
package com.alvevo.wedding.dynamic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.manager.EventBusManager
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.cp.DashanAnimBean
import com.alvevo.wedding.cp.SayHelloFrom
import com.alvevo.wedding.cp.ui.DashanAnimView
import com.alvevo.wedding.dynamic.ui.DynamicDetailFragment
import com.alvevo.wedding.statistics.EventManager
import com.ralratra.laiyu.R

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DynamicDetailActivity : SnackBarActivity() {

    private var dashanAnimView: DashanAnimView? = null

    override fun getImmerseConfig(): ImmerseConfig? {
        return ImmerseConfig(false, true, -1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(animBean: DashanAnimBean) {
        // Events that arrive after finishing has begun are dropped, so the animation never starts
        // on a closing screen.
        if (isFinishing) return
        if (animBean.from == SayHelloFrom.DynamicDetail.value) {
            dashanAnimView?.show(animBean, "动态详情页")
        }
    }

    private fun showDetailFragment(relateId: String) {
        val ft = supportFragmentManager.beginTransaction()
        val fragment = DynamicDetailFragment.newInstance(relateId)
        ft.add(R.id.dynamic_detail_container, fragment, "dynamic_detail_fragment")
        // Allowing state loss keeps the add from being rejected when state was already saved; the
        // tag is what onCreate later checks.
        ft.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_detail)
        if (intent.hasExtra("relate_id")) {
            val relateId = intent.getStringExtra("relate_id")
            if (TextUtils.isEmpty(relateId)) {
                finish()
                return
            }
            // After recreation the fragment manager restores the fragment itself, so this tag
            // check avoids adding a second copy.
            if (supportFragmentManager.findFragmentByTag("dynamic_detail_fragment") == null) {
                showDetailFragment(relateId!!)
            }
        }
        if (intent.hasExtra("key_from")) {
            val from: String? = intent.getStringExtra("key_from")
            if (from != null) {
                EventManager.trackEventFrom("home_trends_page", from)
            }
        }
        dashanAnimView = findViewById(R.id.detail_dashan_anim_view)
        // The check keeps the same activity from being registered twice.
        if (!EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.unregister(this)
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, relateId: String, fromPageKey: String?) {
            // An empty id starts nothing, in line with onCreate, which finishes on an empty id.
            if (TextUtils.isEmpty(relateId)) return
            val intent = Intent()
            intent.putExtra("relate_id", relateId)
            // A null key leaves the extra out, so onCreate skips tracking.
            if (fromPageKey!=null) intent.putExtra("key_from", fromPageKey)
            intent.setClass(context, DynamicDetailActivity::class.java)
            context.startActivity(intent)
        }
    }
}
