/*
 * Shows the result page after a call, filled from a CPFinishBean that start puts into the intent.
 * When that payload is missing, the activity finishes at once. For paid sessions (isPay) it shows
 * glamour and honor badges and a single dismiss button. Otherwise it shows fortune and honor
 * badges and the income line. The right button then either dismisses or opens people verification,
 * depending on UserManager.isPeopleVerified.
 */
package com.alvevo.wedding.cp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.baseui.immerse.applyMarginWindowInsets
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.TimeUtils
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.ActivityCpFinishBinding
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.VerifyZhenrenActivity
import com.alvevo.wedding.user.ViolationActivity
import com.alvevo.wedding.user.model.RelatedType
import com.alvevo.wedding.user.model.ViolationFrom

class CPFinishActivity : SnackBarActivity() {

    private lateinit var binding : ActivityCpFinishBinding
    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(true, false, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCpFinishBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews(){
        applyMarginWindowInsets(binding.immerseHolder)
        binding.close.setOnClickListener {
            finish()
        }
        binding.actionLeft.setOnClickListener {
            finish()
        }
        // Reads the extra under the same key that start writes. When it is absent, payload is null
        // and the else branch finishes the activity.
        val payload = intent.getParcelableExtra<CPFinishBean>(KET_CP_FINISH_BEAN)
        if (payload != null) {
            binding.nickname.text = payload.nickname
            FrescoImageLoader.getInstance().loadImage(
                binding.avatar,
                payload.avatar.toMiddleImageUrl(),
                UserManager.getLoginGenderIconByFlag(payload.isMale),
                ""
            )

            val durTime = payload.dur

            // When dur is null, the duration label keeps the text it was given in the layout.
            durTime?.toLong()?.let {
                binding.time.text = "通话时长 " + TimeUtils.formatDuration(true, it)
            }

            // The report passes the peer uid in both id slots, with the account related-type and
            // IM report-source ordinals.
            binding.voilate.setOnClickListener {
                val uid = payload.uid
                ViolationActivity.start(this, uid, uid, null, RelatedType.Related_Type_Account.ordinal, ViolationFrom.Report_From_Im.ordinal)
            }
            if (payload.isPay){
                binding.glamour.bind(payload.glamour_level, payload.uid)
                binding.honor.bind(payload.honor_level, payload.uid)
                // Hiding the left button leaves the right button as the only action. Here it just
                // closes the page.
                binding.actionLeft.visibility = View.GONE
                binding.actionRight.text = "知道了"
                binding.actionRight.setOnClickListener {
                    finish()
                }
            }else{
                if (UserManager.isPeopleVerified()) {
                    //已经是真人认证过的
                    binding.tips.visibility = View.GONE
                    binding.actionLeft.visibility = View.GONE
                    binding.actionRight.text = "知道了"
                    binding.actionRight.setOnClickListener {
                        finish()
                    }
                }else{
                    binding.tips.visibility = View.VISIBLE
                    // For unverified users the right button opens verification without finishing
                    // this page. The left button still closes it through the listener set earlier.
                    binding.actionRight.setOnClickListener {
                        VerifyZhenrenActivity.start(this, "音视频结束页")
                    }
                }
                val uid = payload.uid
                binding.fortune.bind(payload.level_plate, uid)
                binding.honor.bind(payload.honor_level, uid)
                // tip_amount is concatenated as-is, with no number formatting.
                binding.income.text = "本次收益：" + payload.tip_amount + "钻石"
            }

        }else {
            finish()
        }
    }

    companion object{

        /**
         * This one key is shared by start and initViews, so changing it in one place changes it
         * for both.
         */
        private const val KET_CP_FINISH_BEAN = "key_cp_finish_bean"

        @JvmStatic
        fun start(context: Context, finishBean: CPFinishBean){
            // Builds an explicit intent for this activity and carries the bean as a Parcelable
            // extra.
            val intent = Intent()
            intent.putExtra(KET_CP_FINISH_BEAN, finishBean)
            intent.setClass(context, CPFinishActivity::class.java)
            context.startActivity(intent)
        }

    }
}
