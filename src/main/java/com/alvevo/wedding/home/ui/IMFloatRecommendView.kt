/*
 * Shows a floating button for user recommendation that can be dragged. A MyDragListener set as the
 * touch listener handles drags and reports drag start back through OnDragTouchCallback for
 * analytics. A tap chooses among opening targetUrl, a cooldown toast, a toast about points, or the
 * verification page, based on canUse, cooldownSeconds and whether the user is people-verified. The
 * companion setColdTime stores, as a preference, the time when recommendation can next be used.
 */
package com.alvevo.wedding.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bralefen.constants.H5UrlConstants
import com.bralefen.env.AppEnv
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.baseui.MyDragListener
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.LayoutImRecommendBinding
import com.alvevo.wedding.statistics.EventManager

/**
 * “用户推荐”悬浮球。
 */
class IMFloatRecommendView(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs), MyDragListener.OnDragTouchCallback {
    private val binding = LayoutImRecommendBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 拖拽监听。
     */
    private val dragListener = MyDragListener(this).apply {
        // The callback is this view itself, so onDragStart and onDragEnd below receive the drag
        // events.
        setOut(false)
        setClick(true)
        setDragCallback(this@IMFloatRecommendView)
    }

    /**
     * These three fields are read only by the tap handler and decide which branch a tap takes.
     */
    private var canUse = false
    private var cooldownSeconds = 0L
    private var targetUrl: String? = null

    init {
        // The drag listener and the click listener below are both set on this same view.
        setOnTouchListener(dragListener)
        dragListener.setTouchEnable(true)
        dragListener.setClickEnable(true)

        setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (canUse) {
                    // Zero or negative counts as ready. A null targetUrl means the tap only logs
                    // the event.
                    if (cooldownSeconds <= 0) {
                        EventManager.trackValueEvent("user_recommend_click", "可使用")
                        targetUrl?.let {
                            JumpUtils.newBuilder(it)
                                .setUid(UserUtils.getUid())
                                .setShowTitle(false)
                                .setAddCommonParams(true)
                                .startActivity(context)
                        }
                    } else {
                        EventManager.trackValueEvent("user_recommend_click", "冷却中")
                        // The toast shows the remaining seconds as stored; for example 30 gives
                        // "还有30秒…".
                        ToastUtils.showToast(
                            AppEnv.getContext(),
                            "还有${cooldownSeconds}秒才可使用用户推荐，请主动聊天"
                        )
                    }
                } else {
                    // Users who are not yet allowed to use the feature get a toast if they are
                    // people-verified; otherwise they are sent to the verification page, opened
                    // with launch() and no context.
                    if (UserUtils.isPeopleVerified()) {
                        ToastUtils.showToast(
                            AppEnv.getContext(),
                            "获取更多积分解锁一键打招呼权限"
                        )
                    } else {
                        JumpUtils.newBuilder(H5UrlConstants.VERIFY_PAGE)
                            .setUid(UserUtils.getUid())
                            .setAddCommonParams(true)
                            .launch()
                    }
                }
            }
        })
    }

    override fun onDragStart() {
        EventManager.trackValueEvent("float_button", "一键打招呼")
    }

    override fun onDragEnd() {
    }

    companion object {
        /**
         * 记录下一次可使用用户推荐的时间（毫秒时间戳），参数单位为秒。
         */
        fun setColdTime(nextTime: Long) {
            val key = "key_recommend_next_time"
            val now = System.currentTimeMillis()
            // Converts the delay to an absolute time; for example nextTime 60 stores now + 60000.
            PreferenceManager.setLong(key, now + nextTime * 1000)
        }

    }
}
