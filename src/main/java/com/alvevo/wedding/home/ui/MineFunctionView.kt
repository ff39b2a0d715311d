/*
 * Builds a vertical card of function rows that either open a fixed screen or H5 page, or are
 * configured from server data. Every fixed row shares this view as its click listener, so onClick
 * routes taps by view id. Callers push data in through updateServerData, which rebinds the three
 * server-driven rows, and updateUserDetail, which fills the two level values. bindItem replaces
 * the click listener of a server row on every update, so the most recent bean decides what a tap
 * opens.
 */
package com.alvevo.wedding.home.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bytedance.applog.tracker.Tracker
import com.bralefen.constants.H5UrlConstants
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.config.UrlItemBean
import com.alvevo.wedding.databinding.MineFunctionCardBinding
import com.alvevo.wedding.home.viewmodel.MineServerBean
import com.alvevo.wedding.setting.OtherSettingActivity
import com.alvevo.wedding.setting.SettingActivity
import com.alvevo.wedding.setting.VerifyActivity
import com.alvevo.wedding.user.model.UserDetailBean
import com.alvevo.wedding.user.ui.MineItemView
import com.alvevo.wedding.young.YoungFullActivity
import com.talmetia.ketang.finder.FinderEventManager
import com.ralratra.laiyu.R

class MineFunctionView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), View.OnClickListener {

    // The view is expected to be hosted directly by an Activity
    private var binding = MineFunctionCardBinding.inflate(LayoutInflater.from(context as Activity), this)

    /**
     * Each branch opens its target first and then reports a page-browse event under a fixed label.
     * H5 targets carry the current uid and require login. A null view or an id with no branch does
     * nothing after the Tracker call.
     */
    override fun onClick(v: View?) {
        Tracker.onClick(v)
        val context = context
        when (v?.id) {
            R.id.mine_item_verify -> {
                VerifyActivity.start(context, "我的认证")
                FinderEventManager.reportMyPageBrowse("我的认证")
            }
            R.id.mine_item_meili -> {
                JumpUtils.build(H5UrlConstants.URL_MEILI).setUid(UserUtils.getUid()).setNeedLogin(true).start(context)
                FinderEventManager.reportMyPageBrowse("魅力等级")
            }
            R.id.mine_item_honor -> {
                JumpUtils.build(H5UrlConstants.URL_HONOR).setUid(UserUtils.getUid()).setNeedLogin(true).start(context)
                FinderEventManager.reportMyPageBrowse("我的信用")
            }
            R.id.mine_item_other -> {
                context.startActivity(Intent(context, OtherSettingActivity::class.java))
                FinderEventManager.reportMyPageBrowse("其他功能")
            }

            R.id.mine_item_security -> {
                JumpUtils.build(H5UrlConstants.URL_SECURITY).setUid(UserUtils.getUid()).setNeedLogin(true).start(context)
                FinderEventManager.reportMyPageBrowse("安全中心")
            }
            R.id.mine_item_help -> {
                JumpUtils.build(H5UrlConstants.URL_HELP).setUid(UserUtils.getUid()).setNeedLogin(true).start(context)
                FinderEventManager.reportMyPageBrowse("帮助反馈")
            }

            R.id.mine_item_young -> {
                context.startActivity(Intent(context, YoungFullActivity::class.java))
                FinderEventManager.reportMyPageBrowse("青少年模式")
            }

            R.id.mine_item_setting -> {
                context.startActivity(Intent(context, SettingActivity::class.java))
                FinderEventManager.reportMyPageBrowse("我的设置")
            }
        }
    }

    /**
     * Runs after binding has been inflated, because property initializers and init blocks execute
     * in declaration order; moving binding below this block would leave it unset here.
     */
    init {
        orientation = VERTICAL
        binding.verifyItem.setOnClickListener(this)
        binding.meiliItem.setOnClickListener(this)
        binding.honorItem.setOnClickListener(this)
        binding.otherItem.setOnClickListener(this)
        binding.securityItem.setOnClickListener(this)
        binding.helpItem.setOnClickListener(this)
        binding.youngItem.setOnClickListener(this)
        binding.settingItem.setOnClickListener(this)
    }


    /**
     * A null bean hides the row and leaves its previous listener in place. Otherwise the icon
     * loads only when its string is non-empty. Each color is parsed from its string when that
     * string is non-empty, and reset otherwise, so a rebound row does not keep an earlier color.
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    private fun bindItem(
        it: UrlItemBean?,
        itemView: MineItemView
    ) {
        if (it == null) {
            itemView.visibility = GONE
            return
        }
        // Captured so that the click lambda reports the title from this bind.
        val title = it.title
        itemView.visibility = VISIBLE
        if (!TextUtils.isEmpty(it.icon)) {
            itemView.loadIcon(it.icon!!)
        }
        itemView.setTitle(title)
        if (!TextUtils.isEmpty(it.title_color)) {
            itemView.setTitleColor(Color.parseColor(it.title_color))
        } else {
            itemView.resetTitleColor()
        }
        itemView.setValue(it.subtitle, false)
        if (!TextUtils.isEmpty(it.subtitle_color)) {
            itemView.setValueColor(Color.parseColor(it.subtitle_color))
        } else {
            itemView.resetValueColor()
        }
        val url = it.url
        if (!TextUtils.isEmpty(url)) {
            // The lambda captures this bind's url and title; the browse event is sent only when
            // the title is non-null.
            itemView.setOnClickListener { view ->
                Tracker.onClick(view)
                JumpUtils.build(url).setUid(UserUtils.getUid()).setNeedLogin(true).start(context)
                title?.let { name ->
                    FinderEventManager.reportMyPageBrowse(name)
                }
            }
        } else {
            // Without this, a row rebound with an empty url would still open the previous target.
            itemView.setOnClickListener(null)
        }
    }
    
    /**
     * Each call rebinds all three rows, and a null field in serverBean hides its row.
     */
    fun updateServerData(serverBean: MineServerBean) {
        bindItem(serverBean.task, binding.taskCenterItem)
        bindItem(serverBean.invite, binding.shareAwardItem)
        bindItem(serverBean.renmai, binding.renmaiItem)
    }

    /**
     * Missing levels fall back to 0, so a null glamour_level shows M0 and an honor_level of 3
     * shows 3.
     */
    fun updateUserDetail(detailBean: UserDetailBean) {
        binding.honorItem.setValue((detailBean.honor_level ?: 0).toString(), false)
        binding.meiliItem.setValue("M" + (detailBean.glamour_level ?: 0), false)
    }


}
