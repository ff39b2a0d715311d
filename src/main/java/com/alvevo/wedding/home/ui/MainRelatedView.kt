/*
 * A draggable panel that shows two avatars and cycles each one through its own list every 15
 * seconds while the panel is visible. Timing runs on WeakHandler messages. setVisibility queues
 * the first message of each cycle, and handleMessage advances the matching index, redraws and
 * queues the next one. Any visibility other than VISIBLE removes both pending messages. The two
 * cycles share only the handler and the INTERVAL constant. Each has its own list, index and
 * message code. Touch events go entirely to MyDragListener, which is configured in init.
 */
package com.alvevo.wedding.home.ui

import android.content.Context
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.manager.FontsManager
import com.bralefen.utils.LivingLog
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.baseui.MyDragListener
import com.alvevo.wedding.databinding.LayoutMainRelatedBinding
import com.alvevo.wedding.home.model.SuitedUserBean
import com.alvevo.wedding.user.model.Gender
import com.ralratra.laiyu.R

class MainRelatedView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), MyDragListener.OnDragTouchCallback,
    WeakHandler.IHandler {

    companion object {
        /**
         * Separate message codes keep the two rotations independent, so each can be removed and
         * requeued without disturbing the other.
         */
        private const val WHAT_SPARK_AVATAR = 1001
        private const val WHAT_VISITOR_AVATAR = 1002
        /**
         * 15 * 1000 = 15,000 ms between avatar changes, and also the delay before the first change
         * after becoming visible.
         */
        private const val INTERVAL = 15 * 1000L
        private const val TAG = "MainRelatedView"
    }

    private val binding = LayoutMainRelatedBinding.inflate(LayoutInflater.from(context), this)

    private val dragListener: MyDragListener = MyDragListener(this)

    private val suitList = ArrayList<SuitedUserBean>()
    /**
     * Index of the avatar now shown. It starts at -1, so the first advance lands on entry 0.
     */
    private var currentSuitIndex = -1

    /**
     * Messages posted here come back to this view's handleMessage, because the view is passed as
     * the IHandler.
     */
    private val handler = WeakHandler(this)

    private var currentInviteIndex = -1
    private val inviteRecordList = ArrayList<UserAvatarBean>()

    init {
        setBackgroundResource(R.drawable.common_icon_homepage_xiaoxi)
        dragListener.setAdsorbEnabled(false)
        dragListener.setBoundLimited(true)
        // Drag start and end are reported to the empty callbacks below, so dragging has no side
        // effects in this class beyond moving the view.
        dragListener.setDragTouchCallback(this)
        setOnTouchListener(dragListener)
        dragListener.setDragXEnabled(true)
        dragListener.setDragYEnabled(true)
        binding.recordNum.setTypeface(FontsManager.getTypeface())
    }

    override fun onDragStart() {

    }

    override fun onDragEnd() {

    }

    /**
     * The index moves forward with wraparound: when it is at or past the last index it goes back
     * to 0, otherwise it grows by 1. With 3 entries the sequence from -1 is 0, 1, 2, 0. On an
     * empty list lastIndex is -1, so the index becomes 0 and the size check below returns without
     * drawing.
     */
    private fun updateAvatar() {
        val lastIndex = suitList.size - 1
        currentSuitIndex = if (currentSuitIndex >= lastIndex) {
            //超过范围了，回到第一个
            0
        } else {
            currentSuitIndex + 1
        }
        if (currentSuitIndex >= suitList.size) {
            return
        }
        val beanTmp = suitList[currentSuitIndex]
        beanTmp?.apply {
            // The avatar URL is converted with toMiddleImageUrl. The male flag is true only when
            // the stored gender equals Gender.MALE's ordinal.
            binding.relatedAvatar.setAvatar(
                UserAvatarBean(avatar.toMiddleImageUrl(),
                gender == Gender.MALE.ordinal, false, 0, false, null)
            )
            LivingLog.e(TAG, "updateAvatar, $beanTmp")
        }
    }

    /**
     * Uses the same wraparound rotation and empty-list guard as updateAvatar, but over
     * inviteRecordList, whose beans are passed to the record avatar unchanged.
     */
    private fun updateRecordAvatar() {
        val lastIndex = inviteRecordList.size - 1
        currentInviteIndex = if (currentInviteIndex >= lastIndex) {
            //超过范围了，回到第一个
            0
        } else {
            currentInviteIndex + 1
        }
        if (currentInviteIndex >= inviteRecordList.size) {
            return
        }
        val beanTmp = inviteRecordList[currentInviteIndex]
        LivingLog.e(TAG, "updateRecordAvatar, $beanTmp")
        binding.recordAvatar.setAvatar(beanTmp)
    }

    override fun handleMessage(msg: Message?) {
        when(msg?.what) {
            WHAT_SPARK_AVATAR -> {
                updateAvatar()
                // Removing any queued copy before requeueing leaves at most one pending message
                // per code, so the cycle repeats every INTERVAL without stacking.
                handler.removeMessages(WHAT_SPARK_AVATAR)
                handler.sendEmptyMessageDelayed(WHAT_SPARK_AVATAR, INTERVAL)
            }
            WHAT_VISITOR_AVATAR -> {
                updateRecordAvatar()
                handler.removeMessages(WHAT_VISITOR_AVATAR)
                handler.sendEmptyMessageDelayed(WHAT_VISITOR_AVATAR, INTERVAL)
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            // Becoming visible restarts the cycle. The first change comes after INTERVAL, not
            // immediately. Any other visibility drops the pending messages, so rotation stops.
            handler.removeMessages(WHAT_SPARK_AVATAR)
            handler.sendEmptyMessageDelayed(WHAT_SPARK_AVATAR, INTERVAL)
            handler.removeMessages(WHAT_VISITOR_AVATAR)
            handler.sendEmptyMessageDelayed(WHAT_VISITOR_AVATAR, INTERVAL)
        } else {
            handler.removeMessages(WHAT_SPARK_AVATAR)
            handler.removeMessages(WHAT_VISITOR_AVATAR)
        }
    }
}
