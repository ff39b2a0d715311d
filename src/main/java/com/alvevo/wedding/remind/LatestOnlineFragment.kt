/*
 * Shows the latest-online reminder list as a timeline, with no paging and no pull-to-refresh. Rows
 * come from UserRemindManager.latestOnlineUsers, either through the LiveData observer or through
 * refresh in onResume. Both paths pass through the view model's updateInfos, which drops expired
 * groups before publishing the list. Tapping a user name inside a row comes back here through
 * LatestSubItemClickListener, which records an event and opens a chat.
 */
package com.alvevo.wedding.remind

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.baseui.feed.RecyclerListViewWrapper
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.env.AppEnv
import com.bralefen.utils.DisplayUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.message.im.openChatActivity
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.popup.LatestOnlineUserListBean
import com.alvevo.wedding.popup.OnlineUserBean
import com.alvevo.wedding.popup.UserRemindManager
import com.alvevo.wedding.statistics.EventManager
import com.ralratra.laiyu.R

class LatestOnlineFragment : MvvmRlwFragment<LatestOnlineUserListBean, LatestOnlineAdapter, LinearLayoutManager,
        LatestOnlineViewModel>(), LatestSubItemClickListener {

    /**
     * Only uid, nickname and avatar are known here, so the other seven constructor fields are left
     * null. A null nickname is passed to the chat screen as an empty string.
     */
    override fun onOnlineUserClick(item: OnlineUserBean) {
        val userOperatorBean = UserOperatorBean(
            item.uid,
            item.nickname,
            item.avatar,
            null, null, null, null, null, null, null
        )
        EventManager.onEvent("important_reminder_click", "新上线")
        openChatActivity(item.uid, item.nickname ?: "", userOperatorBean, "新上线")
    }

    override fun createViewModel(): LatestOnlineViewModel {
        return ViewModelProviders.of(this).get(LatestOnlineViewModel::class.java)
    }

    /**
     * Content is pushed in by the observer and by onResume, so the wrapper's automatic load is
     * switched off.
     */
    init {
        setAutoLoad(false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The observer added in onViewCreated uses the fragment, not its view, as lifecycle owner,
        // so it is removed here. Otherwise each recreated view would add another observer to the
        // same LiveData.
        UserRemindManager.latestOnlineUsers.removeObservers(this)
    }

    // 从其他页面回来时刷新
    override fun onResume() {
        super.onResume()
        // This re-reads the manager's current value, so groups that aged past the interval while
        // another screen was open are filtered out.
        getViewModel().refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getListWrapper().getRecyclerView().addItemDecoration(LatestItemDecoration())
        getListWrapper().statusView.setEmptyText("暂时没有新的缘分推荐，先去首页聊聊吧")
        getListWrapper().statusView.setEmptyAction(null)
        // The list is a single snapshot that is rebuilt whenever the source changes, so swipe
        // refresh and load-more are both turned off.
        getListWrapper().disableRefresh()
        getAdapter()?.setLoadMoreEnabled(false)
        // A null value is shown as an empty list, which brings up the empty text set above.
        UserRemindManager.latestOnlineUsers.observe(this, Observer { list ->
            if (list != null) {
                getViewModel().updateInfos(list)
            } else {
                getViewModel().updateInfos(ArrayList())
            }
        })
    }

    override fun createAdapter(): LatestOnlineAdapter {
        return LatestOnlineAdapter(getListWrapper(), activity!!, this)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        // Auto-measure lets the list size itself to its content.
        val clllms = RecyclerListViewWrapper.CleverLoadingLinearLayoutManagerStatic(getListWrapper(), activity!!)
        clllms.setAutoMeasureEnabled(true)
        return clllms
    }

    /**
     * Draws the timeline. onDraw puts a vertical line beneath the rows, and onDrawOver puts a
     * hollow dot on top of them. Both sit at the same x, and each dot is 25dp below its row's top.
     */
    class LatestItemDecoration : RecyclerView.ItemDecoration() {

        /**
         * Horizontal position shared by the line and the dots.
         */
        private val leftX = DisplayUtils.dpToPx(20f).toFloat()

        /**
         * Vertical distance from a row's top to its dot centre. The first visible row's line also
         * starts here.
         */
        private val topOffset = DisplayUtils.dpToPx(25f).toFloat()

        private val circleRadius = DisplayUtils.dpToPx(4f).toFloat()

        private val linePaint = Paint().apply {
            color = AppEnv.getContext().resources.getColor(R.color.main_text_color)
            strokeWidth = 1f
            style = Paint.Style.STROKE
        }

        private val fillPaint = Paint().apply {
            color = AppEnv.getContext().resources.getColor(R.color.color_white_ffffff)
            style = Paint.Style.FILL
        }

        private val strokePaint = Paint().apply {
            color = AppEnv.getContext().resources.getColor(R.color.main_text_color)
            // Stroke width is 1dp converted to pixels, unlike the line paint, which uses 1 raw
            // pixel.
            strokeWidth = 1f * DisplayUtils.dpToPx(1f)
            style = Paint.Style.STROKE
        }

        override fun onDraw(
            c: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val childCount = parent.childCount

            if (childCount <= 0) {
                return
            }
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                var top = child.top.toFloat()
                // Only the first visible child is trimmed, so the line starts at its dot. Example:
                // a child with top 0 and bottom 300px gets a line from topOffset down to 300.
                // Later children draw from their own top, so the segments join into one line.
                if (i == 0) {
                    top += topOffset
                }
                // 绘制左侧竖线
                c.drawLine(leftX, top, leftX, child.bottom.toFloat(), linePaint)
            }
        }

        override fun onDrawOver(
            c: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val childCount = parent.childCount
            if (childCount <= 0) {
                return
            }

            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // 绘制左侧小圆点
                c.drawCircle(leftX, child.top + topOffset, circleRadius, fillPaint)
                c.drawCircle(leftX, child.top + topOffset, circleRadius, strokePaint)
            }
        }
    }

}
