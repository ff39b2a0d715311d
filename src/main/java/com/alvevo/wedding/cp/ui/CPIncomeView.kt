/*
 * Shows a CP income figure beside a flipping pair of views and animates changes to it. setCpIncome
 * strips a trailing "钻石" and stores the new text. When the value changes, it flips the flipper and
 * counts the number up over 900 ms. When the flipper was on child 0, it also queues message 100
 * for 1200 ms later. Message 100 hides the wallet view and tells the listener the animation
 * started. It then queues message 101 for four seconds later, which shows the wallet again,
 * reports the end and flips back from child 1.
 */
package com.alvevo.wedding.cp.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.manager.FontsManager
import com.bralefen.utils.NumberUtils
import com.alvevo.wedding.databinding.LayoutCpIncomeBinding
import com.ralratra.laiyu.R

/**
 * The constructor casts context to Activity, so any other Context throws ClassCastException on
 * inflation.
 */
class CPIncomeView(context: Context,attrs:AttributeSet?):LinearLayout(context,attrs),WeakHandler.IHandler{private var binding = LayoutCpIncomeBinding.inflate(LayoutInflater.from(context as Activity), this)

private val handler = WeakHandler(this)

/**
 * This is the last accepted value, starting at "0". setCpIncome compares against it so an
 * unchanged value triggers no animation.
 */
private var income:String = "0"

/**
 * This is set by message 100 and cleared by message 101 or by setCpIncome, which pairs each
 * onAnimStart with one onAnimEnd.
 */
private var incomeAnimRunning = false

private var animListener:IncomeAnimListener?=null

init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
    binding.cpIncomeFlip.setInAnimation(context.applicationContext, R.anim.fade_in_slide_in2)
    binding.cpIncomeFlip.setOutAnimation(context.applicationContext, R.anim.fade_out_slide_out2)
    binding.cpIncomeValue.typeface = FontsManager.getTypeface()
}

    fun setIncomeAnimListener(listener:IncomeAnimListener?){animListener = listener}

/**
 * Empty input only resets the shown text to "0" and leaves income as it was.
 */
fun setCpIncome(cpIncome:String?){if(TextUtils.isEmpty(cpIncome)){binding.cpIncomeValue.text="0"
        return
    }
    var cur = cpIncome?:""
    if(cur.contains("钻石"))cur = cur.removeSuffix("钻石")
    if(TextUtils.isEmpty(cur))return
    if(TextUtils.isEmpty(income)){income = cur
        binding.cpIncomeValue.text = income
        return
    }
    if(!TextUtils.equals(income,cur)){income = cur
        when(binding.cpIncomeFlip.displayedChild){0->{handler.removeMessages(100)
                handler.removeMessages(101)
                binding.cpIncomeWallet.visibility = VISIBLE
                flipToNext()
                animateIncomeValue()
                // Both messages are removed first, so a fast second update cancels a pending
                // sequence instead of stacking it.
                handler.sendEmptyMessageDelayed(100,1200);}else->{handler.removeMessages(100)
                handler.removeMessages(101)
                if(incomeAnimRunning){incomeAnimRunning = false
                    animListener?.onAnimEnd()
                    binding.cpIncomeWallet.visibility = VISIBLE
                }
                flipToNext()
                animateIncomeValue()
}
    }
    }
    }

    private fun animateIncomeValue(){val tvIn = binding.cpIncomeValue
        // Both strings go through NumberUtils.parseInt with 0 as the second argument. For example,
        // shown "120" and income "150" count from 120 to 150.
        val startInt = NumberUtils.parseInt(tvIn.text.toString(),0)
        val endInt = NumberUtils.parseInt(income,0)
    var incomeAnim = ValueAnimator.ofInt(startInt,endInt).setDuration(900)
        incomeAnim.interpolator = AccelerateInterpolator()
        incomeAnim.addUpdateListener { tvIn.text = it.animatedValue.toString() }
        incomeAnim.start();}

    override fun handleMessage(msg: Message?){when(msg?.what){100->{incomeAnimRunning = true;animListener?.onAnimStart();binding.cpIncomeWallet.postDelayed({binding.cpIncomeWallet.visibility = INVISIBLE},100);animateIncomeValue();handler.sendEmptyMessageDelayed(101,4000);}101->{incomeAnimRunning = false;animListener?.onAnimEnd();binding.cpIncomeWallet.visibility = VISIBLE
                if(binding.cpIncomeFlip.displayedChild == 1)
                    flipToNext()
            }
        }
    }
    /**
     * The selected flag moves from the outgoing view to the incoming one, 500 ms after the flip.
     */
    private fun flipToNext(){binding.cpIncomeFlip.currentView.isSelected = false
        binding.cpIncomeFlip.showNext()
        val nextView = binding.cpIncomeFlip.currentView
        nextView.postDelayed({nextView.isSelected = true},500)
    }

    companion object

}
