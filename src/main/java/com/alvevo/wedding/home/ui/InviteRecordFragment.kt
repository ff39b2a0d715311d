/*
 * Shows the invite records from InviteRecordViewModel in a vertical list and offers a quick-match
 * button when the list is empty. The view model starts listening for record changes once the view
 * exists and stops when the view is destroyed, so its listener is registered only while the list
 * can show updates. The empty-view button asks RecommendLiveService for a room and hands it to the
 * adapter's enterLive, which reuses the adapter's EnterLiveHelper and its fixed source tag.
 */
package com.alvevo.wedding.home.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.applog.tracker.Tracker
import com.facebook.drawee.drawable.RoundedColorDrawable
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.utils.DisplayUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.home.model.RecommendLiveService
import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean
import com.alvevo.wedding.statistics.EventManager
import com.ralratra.laiyu.R

class InviteRecordFragment : MvvmRlwFragment<MsgLinkInviteBean, InviteRecordAdapter, LinearLayoutManager, InviteRecordViewModel>() {

    companion object {
        /**
         * Three rounded fills with an 8dp corner radius, converted to pixels once when the
         * companion is first loaded and shared by every instance.
         */
        val colorDrawables: ArrayList<RoundedColorDrawable> = arrayListOf(
            RoundedColorDrawable(DisplayUtils.dpToPx(8f).toFloat(), Color.parseColor("#FF84C9")),
            RoundedColorDrawable(DisplayUtils.dpToPx(8f).toFloat(), Color.parseColor("#FF6262")),
            RoundedColorDrawable(DisplayUtils.dpToPx(8f).toFloat(), Color.parseColor("#4497F7"))
        )

        @JvmStatic
        fun newInstance(param1: String, param2: String): InviteRecordFragment {
            val fragment = InviteRecordFragment()
            fragment.arguments = Bundle().apply {
                putString("param1", param1)
                putString("param2", param2)
            }
            return fragment
        }
    }

    private val recommendLiveService = RecommendLiveService()

    override fun createViewModel(): InviteRecordViewModel {
        return ViewModelProviders.of(this).get(InviteRecordViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the swipe layout's background lets whatever lies behind the list show through.
        rlw.swipeToLoadLayout.setBackground(null)
        rlw.recyclerView.addItemDecoration(BlindDateItemDecoration())

        rlw.emptyView?.apply {
            setTitle("暂无邀请记录，快速匹配一个房间玩吧～")
            showButton()
            setButtonText("快速进入房间")
            setButtonClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Tracker.onClick(v)
                    EventManager.trackValueEvent("home_suit_match_click", "invite")
                    // The match event is tracked before the fetch, so it is logged even if no room
                    // comes back.
                    recommendLiveService.fetchRecommendLive {
                        adapter.enterLive(it.live_id!!, it.live_type)
                    }
                }
            })
        }
        // Paired with stopListening in onDestroyView, so each created view adds the listener once
        // and each destroyed view removes it.
        viewModel.startListening()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.stopListening()
    }

    override fun getLayoutId(): Int = R.layout.fragment_relate_list

    override fun createLayoutManager(): LinearLayoutManager {
        // Vertical and not reversed, so the first record sits at the top.
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun createAdapter(): InviteRecordAdapter {
        // rlw serves as the adapter's loading click listener, and the host activity must be
        // non-null and an Activity for the adapter's cast; the footer is turned off for this list.
        return InviteRecordAdapter(rlw, activity!!).also {
            it.setFooterEnabled(false)
        }
    }
}
