/*
 * A two-column account panel that shows two balances in the app's custom font. Each side is a
 * click target that first reports a browse event and then opens a screen. The left side opens the
 * recharge activity. The right side opens the income H5 page immersively, requiring login and
 * passing the current uid. NoDoubleClickListener wraps both clicks, and setBalances fills the two
 * numbers.
 */
package com.alvevo.wedding.home.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralefen.baseui.manager.FontsManager
import com.bralefen.constants.H5UrlConstants
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.MineAccountBinding
import com.alvevo.wedding.wallet.RechargeActivity
import com.talmetia.ketang.finder.FinderEventManager

class MineAccountView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * The context is cast to Activity to get the inflater, so this view must be created with an
     * Activity context or construction fails on the cast.
     */
    private val binding = MineAccountBinding.inflate(LayoutInflater.from(context as Activity), this)

    private var male = false

    init {
        binding.xitangItem.setTypeface(FontsManager.getTypeface())
        binding.accountItem.setTypeface(FontsManager.getTypeface())

        binding.leftView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                FinderEventManager.reportMyPageBrowse("充值")
                RechargeActivity.start(context, "我的充值")
            }
        })

        binding.rightView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                FinderEventManager.reportMyPageBrowse("收益")
                val url = H5UrlConstants.MY_INCOME
                JumpUtils.H5Inner.builder(url).setImmersive(true).setNeedLogin(true).setUserId(UserUtils.getUid()).start()
            }
        })
    }

    fun setMale(isMale: Boolean) {
        this.male = isMale
    }

    /**
     * A null balance is shown as "0". For example, (120, null) displays "120" on the left and "0"
     * on the right.
     */
    fun setBalances(balance: Long?, balanceP: Long?) {
        val text1 = if (balance != null) {
            balance.toString()
        } else {
            "0"
        }
        val text2 = if (balanceP != null) {
            balanceP.toString()
        } else {
            "0"
        }
        binding.xitangItem.setText(text1)
        binding.accountItem.setText(text2)
    }

}
