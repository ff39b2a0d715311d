/*
 * Bottom-sheet prompt offering young mode, plus companion helpers that keep the young-mode flag
 * and password in preferences under keys suffixed with the current user's uid. checkMainYoung
 * opens YoungFullActivity directly when the mode is already on. Otherwise it launches this prompt
 * 300 ms later from the application context when GlobalConfigService.isShenhe or the
 * gender-specific young config is set. The static isVisible flag lets isYoungModeActive count an
 * open prompt as well as a stored flag. Leaving without pressing open hands control to
 * ActivePopupManager.
 */
package com.alvevo.wedding.young

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.databinding.LayoutYoungDialogBinding
import com.alvevo.wedding.popup.ActivePopupManager
import com.alvevo.wedding.user.UserManager
import kotlin.jvm.JvmStatic

class YoungDialogActivity: BaseActivity() {

    companion object {

        /**
         * Shared by all instances. It is set in onCreate and onNewIntent and cleared in onDestroy.
         */
        private var isVisible = false

        private val PAGE_NAME = "young_dialog"

        /**
         * Each key is the prefix followed by the uid, so every account has its own flag and
         * password; for uid 42 the flag is read from key_is_young_42.
         */
        private val KEY_YOUNG_MODE_PREFIX = "key_is_young_"
        private val KEY_PWD_PREFIX = "key_young_pwd_"

        @JvmStatic
        fun checkMainYoung(context: Context) {
            if (isYoungModeEnabled()) {
                //  检测 - 是否已开启
                YoungFullActivity.start(context)
                LogManager.getInstance().log(PAGE_NAME, "main show young full")
                return
            }

            val isAuditVersion = GlobalConfigService.isShenhe

            //  检测 - 是否需要弹窗
            if (isAuditVersion || (if (UserManager.isMale()) GlobalConfigService.isYoungMale else GlobalConfigService.isYoungFemale)) {
                ThreadUtils.postDelayed({
                    val intent = Intent(AppEnv.getContext(), YoungDialogActivity::class.java)
                    // Android requires this flag when an activity is started from a non-activity
                    // context such as the application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppEnv.getContext().startActivity(intent)
                }, 300)
                LogManager.getInstance().log(PAGE_NAME, "main show young dialog")
            }
        }

        fun getPwd(): String {
            return PreferenceManager.getString(KEY_PWD_PREFIX + UserUtils.getUserUid())
        }

        val isShowing: Boolean
            get() = isVisible

        @JvmStatic
        val isYoungModeActive: Boolean
            get() = isYoungModeEnabled() || isShowing


        fun isYoungModeEnabled(): Boolean {
            return PreferenceManager.getBoolean(KEY_YOUNG_MODE_PREFIX + UserUtils.getUserUid(), false)
        }

        fun savePwd(value: String) {
            return PreferenceManager.putString(KEY_PWD_PREFIX + UserUtils.getUserUid(), value)
        }


        fun setYoungModeEnabled(value: Boolean) {
            return PreferenceManager.putBoolean(KEY_YOUNG_MODE_PREFIX + UserUtils.getUserUid(), value)
        }

    }

    private lateinit var binding: LayoutYoungDialogBinding

    /**
     * Set only by the open button, so onDestroy can tell a plain dismissal from moving on to
     * YoungFullActivity.
     */
    private var openClicked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutYoungDialogBinding.inflate(layoutInflater).apply {
            binding = this
            youngIKnow.setOnClickListener {
                Tracker.onClick(it)
                finish()
            }
            youngOpenBtn.setOnClickListener {
                Tracker.onClick(it)
                openClicked = true
                YoungFullActivity.start(this@YoungDialogActivity)
                finish()
            }
        }.root)

        isVisible = true
    }

    override fun onDestroy() {
        super.onDestroy()
        isVisible = false
        // After a dismissal, the next idle popup gets its turn. Opening young mode skips this.
        if (!openClicked) {
            ActivePopupManager.showNextIfIdle()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        isVisible = true
    }

    override fun onResume() {
        super.onResume()

        window.attributes.apply {
            // The window is pinned to the bottom, full width, at a fixed 340 dp height. This is
            // reapplied on every resume.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = DisplayUtils.dpToPx(340f)
            gravity = Gravity.BOTTOM
        }
    }
}
