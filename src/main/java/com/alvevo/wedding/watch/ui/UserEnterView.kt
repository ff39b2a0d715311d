/*
 * Queues entry announcements and plays them one at a time. showNext takes the head of the queue
 * and either hands it to the PrivilegeEnterManager, whose onLoadNext call resumes the queue, or
 * shows the avatar bar for SHOW_TIME ms. When that time is up, hideRunnable hides the bar and
 * moves on. The showing flag marks one entry as in progress, so showEnter starts the chain only
 * when the view is idle.
 */
package com.alvevo.wedding.watch.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.databinding.LayoutUserEnterBinding
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.watch.PrivilegeEnterManager
import com.alvevo.wedding.watch.PrivilegeLoadNextListener
import java.util.LinkedList

/**
 * The bar announcing who enters the room. Entries queue up and show one at a time; a user whose
 * privilege has an entry effect gets the effect instead of the bar.
 */
class UserEnterView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), PrivilegeLoadNextListener {

    private val binding = LayoutUserEnterBinding.inflate(LayoutInflater.from(context), this)
    private val queue = LinkedList<UserEnterBean>()
    private val handler = Handler(Looper.getMainLooper())
    private var privilegeManager: PrivilegeEnterManager? = null
    /**
     * True from the start of an entry until its bar hides or the manager calls onLoadNext.
     */
    private var showing = false

    private val hideRunnable = Runnable {
        visibility = View.GONE
        showing = false
        showNext()
    }

    init {
        visibility = View.GONE
    }

    fun bindPrivilegeManager(manager: PrivilegeEnterManager?) {
        privilegeManager = manager
        manager?.setLoadNextListener(this)
    }

    fun showEnter(bean: UserEnterBean) {
        queue.add(bean)
        if (!showing) {
            showNext()
        }
    }

    private fun showNext() {
        // When the queue is empty, showing stays false (as both endings leave it), so the next
        // showEnter restarts the chain.
        val bean = queue.poll() ?: return
        showing = true
        val effect = bean.enterEffect
        // An entry with an effect falls back to the bar when no manager is bound or the manager
        // returns false. When the manager returns true, the queue waits for onLoadNext.
        if (effect != null && privilegeManager?.enter(bean.liveId, bean.user, effect, bean.isMe, bean.effectText) == true) {
            return
        }
        binding.userEnterAvatar.setAvatar(
            UserAvatarBean(toMiddleImageUrl(bean.user.avatar), bean.user.isMale, false, 0, false, bean.user.avatar_frame)
        )
        binding.userEnterMsg.text = "${bean.user.nickname} 进入了房间"
        visibility = View.VISIBLE
        // Each bar stays 2500 ms, so three queued entries without effects take 7.5 s.
        handler.postDelayed(hideRunnable, SHOW_TIME)
    }

    override fun onLoadNext() {
        showing = false
        showNext()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending hide and drops waiting entries so nothing runs against a detached
        // view.
        handler.removeCallbacks(hideRunnable)
        queue.clear()
    }

    companion object {
        private const val SHOW_TIME = 2500L
    }
}
