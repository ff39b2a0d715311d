/*
 * A ConstraintLayout that inflates the sweet upgrade layout into itself and, when its handler
 * delivers message 100, slides itself out, hides itself and posts a SweetUpgradeFinishEvent on the
 * event bus. The WeakHandler routes its messages back to handleMessage through the IHandler
 * interface. The offsets are derived from the screen width and fixed dp steps.
 */
package com.alvevo.wedding.cp.ui

import android.app.Activity
import android.content.Context
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralefen.base.WeakHandler
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.ThreadUtils
import com.alvevo.wedding.databinding.LayoutSweetUpgradeBinding
import com.alvevo.wedding.message.tencentim.sweet.SweetUpgradeFinishEvent
import com.ralratra.laiyu.R

class SweetUpgradeAnimView@JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs),
    WeakHandler.IHandler {

    companion object

    private var upgradeId: String? = null

    /**
     * The view must be created with an Activity context, because any other Context makes this cast
     * throw ClassCastException.
     */
    private val binding = LayoutSweetUpgradeBinding.inflate(LayoutInflater.from(context as Activity), this)

    private val slideInAnimation = AnimationUtils.loadAnimation(AppEnv.getContext(), R.anim.top_in)
    private val slideOutAnimation = AnimationUtils.loadAnimation(AppEnv.getContext(), R.anim.top_out)
    /**
     * Each offset builds on the one before. With a 1080 px wide screen at density 3: upper = 540 -
     * 360 = 180, middle = 180 + 162 = 342, lower = 342 + 396 = 738, bottom = 738 - 162 = 576.
     */
    private val upperOffset = DisplayUtils.getScreenWidth() / 2 - DisplayUtils.dip2px(120f) // 上半部
    private val middleOffset = upperOffset + DisplayUtils.dip2px(54f)// 中间
    private val lowerOffset = middleOffset + DisplayUtils.dip2px(132f)//下半部
    private val bottomOffset = lowerOffset - DisplayUtils.dip2px(54f)//下半部
    private val handler = WeakHandler(this)


    override fun handleMessage(msg: Message?) {
        // Only what == 100 starts the exit; any other message, or a null one, is ignored.
        when(msg?.what){
            100 -> playExitAnimation()
        }
    }

    private fun playExitAnimation() {
        // The listener is set on the shared slideOutAnimation each time, so the latest call
        // replaces any earlier listener.
        slideOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // The view is hidden before the finish event is posted, both on the UI thread. The
                // event carries upgradeId even when it is null.
                ThreadUtils.runOnUiThread(object : Runnable {
                    override fun run() {
                        this@SweetUpgradeAnimView.setVisibility(View.GONE)
                        EventBusManager.getInstance().bus.post(SweetUpgradeFinishEvent(upgradeId))
                    }
                })
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        startAnimation(slideOutAnimation)
    }
}
