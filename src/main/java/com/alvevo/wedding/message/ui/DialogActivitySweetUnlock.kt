/*
 * Dialog-style activity that shows two avatars, a sweetness value and a message from a
 * MsgSweetUpgradeBean intent extra, then animates and closes itself. onCreate binds the data once.
 * Each onResume plays a one-second bounce on unlock_bg. When the bounce ends, message 1001 is sent
 * with a 5 s delay, and handleMessage then calls finish, which applies a fade transition.
 */
package com.alvevo.wedding.message.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.manager.FontsManager
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.baseui.BaseDialogActivity
import com.alvevo.wedding.databinding.DialogSweetUnlockBinding
import com.alvevo.wedding.message.msgbean.MsgSweetUpgradeBean
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserManager
import com.ralratra.laiyu.R

class DialogActivitySweetUnlock :BaseDialogActivity(), WeakHandler.IHandler{

    private val handler: WeakHandler = WeakHandler(this)
    private lateinit var binding: DialogSweetUnlockBinding

    companion object {
        /**
         * Intent extra key under which callers put the MsgSweetUpgradeBean parcelable.
         */
        const val KEY_DATA = "key_sweet_upgrade"
    }

    /**
     * Applied after super.finish, so both the timed close and any other close fade out.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.bubble_fade_in, R.anim.bubble_fade_out)
    }

    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            1001 -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogSweetUnlockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindIntentData()
    }

    private fun bindIntentData() {
        // A missing extra leaves bean null: both avatars are skipped and the value text reads
        // "null°C".
        val bean = intent?.getParcelableExtra<MsgSweetUpgradeBean>(KEY_DATA)

        var left = bean?.operate_by
        var right = bean?.receiver
        // Show the other user on the left when the current user is the operator
        if (TextUtils.equals(UserUtils.getUid(), left?.uid)) {
            left = bean?.receiver
            right = bean?.operate_by
        }

        if (left != null) {
            FrescoImageLoader.getInstance()
                .loadImage(binding.avatarLeftView, left.avatar.toMiddleImageUrl(), UserManager.instance.getLoginGenderIconByFlag(left.isMale), "")
        }

        if (right != null) {
            FrescoImageLoader.getInstance()
                .loadImage(binding.avatarRightView, right.avatar.toMiddleImageUrl(), UserManager.instance.getLoginGenderIconByFlag(right.isMale), "")
        }

        binding.unlockSweetValue.typeface = FontsManager.getTypeface()
        binding.unlockSweetValue.text = "${bean?.sweet_oc}°C"
        binding.unlockSweetInfo.text = bean?.content
    }

    override fun onResume() {
        super.onResume()

        // Keyframes 0.1, 1.2, 0.9, 1.1, 1.0 over 1000 ms overshoot and settle at full size.
        ValueAnimator.ofFloat(0.1f, 1.2f, 0.9f, 1.1f, 1.0f).apply {
            duration = 1000
            addUpdateListener {
                ((it.animatedValue) as Float).apply {
                    binding.unlockBg.scaleX = this
                    binding.unlockBg.scaleY = this
                }
            }
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator?) {
                    // no op
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // The 5000 ms delay starts after the 1000 ms animation, so the dialog closes
                    // about 6 s after resume; each resume schedules another close.
                    handler.sendEmptyMessageDelayed(1001, 5000)
                }

                override fun onAnimationCancel(animation: Animator?) {
                    // no op
                }

                override fun onAnimationStart(animation: Animator?) {
                    // no op
                }

            })
        }.start()
    }
}
