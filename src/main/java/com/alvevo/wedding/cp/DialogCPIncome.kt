/*
 * Dialog-style activity that shows an income summary read from a CPIncomeBean passed as the
 * "key_cp_income" parcelable extra. onCreate inflates the binding and then calls showIncome.
 * onNewIntent calls showIncome again, so a later intent refills the same views.
 */
package com.alvevo.wedding.cp

import android.content.Intent
import android.os.Bundle
import com.bytedance.applog.tracker.Tracker
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.TimeUtils
import com.alvevo.wedding.baseui.BaseDialogActivity
import com.alvevo.wedding.cp.model.CPIncomeBean
import com.alvevo.wedding.databinding.DialogCpIncomeBinding
import com.alvevo.wedding.user.UserManager

class DialogCPIncome : BaseDialogActivity() {
    private lateinit var binding: DialogCpIncomeBinding

    /**
     * If the extra is missing or null, the fields keep their current text, but the confirm button
     * is still wired.
     */
    private fun showIncome(intent: Intent?) {
        intent?.apply {
            if (hasExtra("key_cp_income")) {
                val income = getParcelableExtra<CPIncomeBean?>("key_cp_income")
                if (income != null) {
                    // The gender flag picks the placeholder icon shown while the avatar loads or
                    // if it fails.
                    FrescoImageLoader.getInstance().loadImage(
                        binding.incomeAvatar,
                        income.avatar,
                        UserManager.instance.getLoginGenderIconByFlag(income.isMale),
                        ""
                    )
                    binding.incomeNickname.text = income.nickname
                    // Duration is written only when present; otherwise the previous text stays,
                    // which matters when onNewIntent reuses the view.
                    if (income.dur != null) {
                        binding.durationValue.text =
                            TimeUtils.formatDuration(false, income.dur!!)
                    }
                    binding.giftValue.text = income.gift_amount
                    binding.phoneValue.text = income.tip_amount
                }
            }
        }
        // The click is passed to the tracker first, then the dialog closes.
        binding.sure.setOnClickListener {
            Tracker.onClick(it)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before showIncome runs, because showIncome writes to it.
        binding = DialogCpIncomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showIncome(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        showIncome(intent)
    }

    companion object {

    }

}
