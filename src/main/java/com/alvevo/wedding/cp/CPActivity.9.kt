package com.alvevo.wedding.cp

import android.content.Context
import android.content.Intent
import com.bralefen.base.WeakHandler
import com.bralefen.manager.EventBusManager
import com.alvevo.wedding.base.CustomBottomDialog
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.model.CPHeartBeatListener
import com.alvevo.wedding.cp.model.CPHeartBeatManager
import com.alvevo.wedding.cp.ui.ICPReceiveView
import com.alvevo.wedding.dispatch.model.StopSoundEvent
import com.alvevo.wedding.home.model.ActivityBannerViewModel
import com.alvevo.wedding.home.model.GlobalMatchManager
import com.alvevo.wedding.watch.bean.TCChatEntity
import com.alvevo.wedding.watch.ui.TCChatMsgListAdapter
import kotlin.jvm.JvmStatic

class CPActivity : SnackBarActivity(),
        TCChatMsgListAdapter.OnItemClickListener, WeakHandler.IHandler {
    private var viewManager: CPViewManager? = null

    private var inCall = false

    private var bannerViewModel: ActivityBannerViewModel? = null

    private var bottomDialog: CustomBottomDialog? = null

    private lateinit var receiveView: ICPReceiveView

    // 心跳检测管理器
    private val heartBeatManager = CPHeartBeatManager(object : CPHeartBeatListener {
        override fun provideLinkState(): Int? {
            // Read into a local so a single value is checked; null linkManager yields a null
            // state.
            val manager = linkManager
            return manager?.getLinkState()
        }
    })

    override fun canShowSnack(): Boolean {
        return false
    }

    override fun onItemClick(entity: TCChatEntity?) {
    }

    companion object {
        private const val KEY_FROM = "key_from"
        private const val KEY_MATCH_VOICE = "key_match_voice"
        private const val KEY_MATCH_NOMONEY = "key_match_nomoney"
        private const val KEY_MINIMIZE = "key_minimize"
        private const val KEY_CALL_BEAN = "key_call_bean"
        private const val KEY_CALL_NOMONEY = "key_call_nomoney"

        /**
         * 开始CP通话
         */
        @JvmStatic
        fun startCall(context: Context, newTask: Boolean, callBean: CPCallBean, from: String?) {
            // Any running global match is stopped and a StopSoundEvent posted before the screen
            // opens.
            GlobalMatchManager.instance.stopMatch()

            EventBusManager.getInstance().getEventBus().post(StopSoundEvent())

            val intent = Intent()
            intent.setClass(context, CPActivity::class.java)
            // Pass true when the context is not an Activity, since Android requires a new task
            // then.
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // A null source leaves KEY_FROM absent rather than storing null.
            if (from != null) {
                intent.putExtra(KEY_FROM, from)
            }
            // CPCallBean goes into the Intent, so it must be Parcelable or Serializable.
            intent.putExtra(KEY_CALL_BEAN, callBean)

            context.startActivity(intent)
        }

        /**
         * 开始CP通话，直接最小化
         */
        @JvmStatic
        fun startMinimized(context: Context, newTask: Boolean, callBean: CPCallBean, from: String?) {
            // Unlike startCall, this neither stops the global match nor posts StopSoundEvent
            // before opening the screen.
            val intent = Intent()
            intent.setClass(context, CPActivity::class.java)
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (from != null) {
                intent.putExtra(KEY_FROM, from)
            }
            intent.putExtra(KEY_MINIMIZE, true)
            intent.putExtra(KEY_CALL_BEAN, callBean)

            context.startActivity(intent)
        }

        /**
         * 快速匹配
         */
        @JvmStatic
        fun startMatch(context: Context, voice: Boolean, noMoney: Boolean, from: String?) {
            GlobalMatchManager.instance.stopMatch()
            val intent = Intent()
            intent.setClass(context, CPActivity::class.java)
            intent.putExtra(KEY_MATCH_VOICE, voice)
            intent.putExtra(KEY_MATCH_NOMONEY, noMoney)
            if (from != null) {
                intent.putExtra(KEY_FROM, from)
            }

            // Unlike the other launchers, this never adds FLAG_ACTIVITY_NEW_TASK, so the context
            // must be an Activity; Android rejects this start from most other contexts.
            context.startActivity(intent)
        }

        /**
         * 开始CP通话，透传无资费提示
         */
        @JvmStatic
        fun startCallNoMoney(context: Context, newTask: Boolean, callBean: CPCallBean, from: String?) {
            GlobalMatchManager.instance.stopMatch()
            EventBusManager.getInstance().getEventBus().post(StopSoundEvent())

            val intent = Intent()
            intent.setClass(context, CPActivity::class.java)
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (from != null) {
                intent.putExtra(KEY_FROM, from)
            }
            intent.putExtra(KEY_CALL_BEAN, callBean)

            // KEY_CALL_NOMONEY is put only here and only as true; other launchers leave it absent.
            intent.putExtra(KEY_CALL_NOMONEY, true)

            context.startActivity(intent)
        }
    }
}
