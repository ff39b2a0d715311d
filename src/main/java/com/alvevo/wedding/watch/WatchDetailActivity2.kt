package com.alvevo.wedding.watch

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bralefen.baseui.immerse.ImmerseConfig
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.ActivityWatchDetail2Binding
import com.alvevo.wedding.jd.JDDownload
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.watch.ui.WatchDetailItemFragment
import com.ralratra.laiyu.R

/**
 * The viewer's screen of a normal or exclusive room: the room's page (WatchDetailItemFragment) in
 * a pager, with the one-time slide guide over it.
 */
class WatchDetailActivity2 : SnackBarActivity() {

    private lateinit var binding: ActivityWatchDetail2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityWatchDetail2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        val args = intent.extras ?: Bundle()
        val pager = findViewById<ViewPager2>(R.id.watch_view_pager)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 1

            override fun createFragment(position: Int): Fragment = WatchDetailItemFragment.newInstance(args)
        }
    }

    /**
     * Back from the install setting (it answers 20086 with RESULT_CANCELED at once), the partner app
     * waiting for the permission installs if it is now allowed.
     */
    override fun onResume() {
        super.onResume()
        JDDownload.installPendingApk(this, false)
    }

    /**
     * 20086: the install permission the partner app's guide button (JDDownload) asked for.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 20086) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                JDDownload.installPendingApk(this, false)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                JDDownload.showInstallPermissionDialog(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 20086) {
            JDDownload.installPendingApk(this, false)
        }
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(true, false, 0)
    }

    companion object {
        const val KEY_LIVE_ID = "key_live_id"
        const val KEY_LIVE_TYPE = "key_live_type"
        const val KEY_FROM = "key_from"
        const val KEY_DOT_FROM = "key_dot_from"
        const val KEY_SIGN_DAY = "key_sign_day"
        const val KEY_APPLY = "key_apply"
        const val KEY_TICKET_ID = "key_ticket_id"
        const val KEY_OPEN_GIFT_PANEL = "key_open_gift_panel"
        const val KEY_GIFT_ID = "key_gift_id"
        const val KEY_INVITE = "key_invite"

        /**
         * from names where the viewer came from; dotFrom and day, when set, are the sign-in entry
         * the watch time counts for; apply asks for a seat once inside.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context, liveId: String?, liveType: Int?, from: String? = null, dotFrom: String? = null,
            day: Int? = null, apply: Boolean = false, ticketId: String? = null, openGiftPanel: String? = null,
            giftId: String? = null
        ) {
            val intent = Intent(context, WatchDetailActivity2::class.java)
            intent.putExtra(KEY_LIVE_ID, liveId)
            intent.putExtra(KEY_LIVE_TYPE, liveType ?: 0)
            intent.putExtra(KEY_FROM, from)
            intent.putExtra(KEY_DOT_FROM, dotFrom)
            day?.let { intent.putExtra(KEY_SIGN_DAY, it) }
            intent.putExtra(KEY_APPLY, apply)
            intent.putExtra(KEY_TICKET_ID, ticketId)
            intent.putExtra(KEY_OPEN_GIFT_PANEL, openGiftPanel)
            intent.putExtra(KEY_GIFT_ID, giftId)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Enters the room of a link invite; the invite is answered once inside.
         */
        @JvmStatic
        fun startFromInvite(context: Context, bean: MsgLinkInviteBean) {
            val intent = Intent(context, WatchDetailActivity2::class.java)
            intent.putExtra(KEY_LIVE_ID, bean.live_id)
            intent.putExtra(KEY_LIVE_TYPE, bean.live_type)
            intent.putExtra(KEY_INVITE, bean)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
