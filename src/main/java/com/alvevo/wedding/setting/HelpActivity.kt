/*
 * Builds the help screen. Most rows open an in-app H5 page with the current user id and sharing
 * turned off. The phone row opens the dialer, the email row copies the address to the clipboard,
 * and the online-service row is shown or hidden depending on the channel. Every registered row
 * routes through onClick, which picks the page by view id; a view id with no branch does nothing.
 */
package com.alvevo.wedding.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.bralefen.constants.H5UrlConstants
import com.bralefen.env.AppEnv
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.ActivityHelpBinding
import com.ralratra.laiyu.R

class HelpActivity : SnackBarActivity(), View.OnClickListener {
    private lateinit var binding: ActivityHelpBinding

    override fun onClick(v: View?) {
        Tracker.onClick(v)
        when (v?.id) {
            // Each branch builds the same H5Inner chain and differs only in the URL.
            R.id.help_item_faq -> JumpUtils.H5Inner.url(H5UrlConstants.FAQ_URL).userId(UserUtils.getUid()).showShare(false).start()
            R.id.help_item_wmgy ->  JumpUtils.H5Inner.url(H5UrlConstants.WMGY_URL).userId(UserUtils.getUid()).showShare(false).start()
            R.id.help_item_glgf -> JumpUtils.H5Inner.url(H5UrlConstants.GLGF_URL).userId(UserUtils.getUid()).showShare(false).start()
            R.id.setting_item_user_agreement -> JumpUtils.H5Inner.url(H5UrlConstants.USER_AGREEMENT_URL).userId(UserUtils.getUid()).showShare(false).start()
            R.id.setting_item_privacy_agreement -> JumpUtils.H5Inner.url(H5UrlConstants.PRIVACY_AGREEMENT_URL).userId(UserUtils.getUid()).showShare(false).start()
            R.id.help_item_online_kefu -> JumpUtils.H5Inner.url("https://m.helpdesk.example/m/serviceOL/index.html").userId(UserUtils.getUid()).showShare(false).start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.setTitle("帮助中心")
        // The number is shown as clickable text in the given colour, and the click handler dials
        // it.
        binding.kefuPhoneItem.setValueTextWithClick("010-55501234", resources.getColor(R.color.color_blue_4497f7)) {
            Tracker.onClick(it)
            // ACTION_DIAL only fills the number into the dialer, so the user still has to start
            // the call.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:01055501234")
            startActivity(intent)
        }
        // The same email string is both displayed and copied.
        val email = StringUtils.getString(R.string.kefu_email)
        binding.kefuEmailItem.setValueTextWithClick(email, resources.getColor(R.color.color_gray_333333)) {
            Tracker.onClick(it)
            UserUtils.copyToClipboard(email, "")
        }

        // Online customer service is only offered on the vivo channel
        if (TextUtils.equals(AppEnv.loadChannel(), "vivo")) {
            binding.onlineKefuItem.visibility = View.VISIBLE
        } else {
            binding.onlineKefuItem.visibility = View.GONE
        }
        // Every row shares this activity as its listener, so the when block in onClick decides
        // where each tap goes.
        binding.faqItem.setOnClickListener(this)
        binding.aboutItem.setOnClickListener(this)
        binding.glgfItem.setOnClickListener(this)
        binding.userAgreementItem.setOnClickListener(this)
        binding.privacyAgreementItem.setOnClickListener(this)
        binding.onlineKefuItem.setOnClickListener(this)
    }
}
