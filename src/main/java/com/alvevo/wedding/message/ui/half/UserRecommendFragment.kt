/*
 * Shows a list of recommended users in a RecyclerView, with a scrolling tip banner above it that
 * follows the view model's textLiveData. The MvvmRlwFragment base class builds the view model,
 * adapter and linear layout manager through the create* factories below, and onViewCreated then
 * adjusts the loaded views and starts observing. Tapping a row's operator action opens a chat
 * dialog, and any dialog already shown under the same tag is removed first.
 */
package com.alvevo.wedding.message.ui.half

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.message.model.ChatInfo2
import com.alvevo.wedding.message.model.UserRecommendViewModel
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.user.model.UserItemBean
import com.ralratra.laiyu.R

import kotlin.jvm.JvmStatic

class UserRecommendFragment : MvvmRlwFragment<UserItemBean, UserRecommendAdapter, LinearLayoutManager, UserRecommendViewModel>() {

    private var tipLayout: View? = null
    private var tipsView: TextView? = null

    override fun initRecyclerView(recyclerView: RecyclerView) {
        super.initRecyclerView(recyclerView)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        rlw.swipeToLoadLayout.setBackground(null)
        adapter.setLoadMoreEnabled(false)
        // The views are looked up once and kept in fields. Every later access uses safe calls, so
        // if a view is missing the banner code does nothing.
        tipLayout = view.findViewById(R.id.user_recommend_tip_layout)
        tipsView = view.findViewById(R.id.user_recommend_tips)

        // The observer is tied to viewLifecycleOwner, so it stops once the view is destroyed. Null
        // or empty text hides the whole banner.
        viewModel.textLiveData.observe(viewLifecycleOwner, Observer{ content: String? ->
            if (TextUtils.isEmpty(content)) {
                tipLayout?.visibility = View.GONE
            } else {
                if (tipLayout?.visibility != View.VISIBLE) {
                    tipLayout?.visibility = View.VISIBLE
                }
                // Only restart the marquee when the tip text actually changes
                if (!TextUtils.equals(content, tipsView?.text?.toString())) {
                    // The text is applied after a 200 ms delay. The marquee runs only while the
                    // TextView is selected and focusable, and a repeat limit of -1 makes it scroll
                    // with no end. If the same text arrives twice, the second update is skipped
                    // because it already equals the shown text.
                    tipsView?.postDelayed({
                        tipsView?.text = content
                        tipsView?.ellipsize = TextUtils.TruncateAt.MARQUEE
                        tipsView?.isSelected = true
                        tipsView?.isFocusable = true
                        tipsView?.isFocusableInTouchMode = true
                        tipsView?.marqueeRepeatLimit = -1
                    }, 200)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun createViewModel(): UserRecommendViewModel {
        // The view model is obtained through the provider with this fragment as its scope.
        return ViewModelProviders.of(this).get<UserRecommendViewModel>(UserRecommendViewModel::class.java)
    }

    override fun createAdapter(): UserRecommendAdapter {
        // activity!! throws if the fragment is not attached when the adapter is created.
        return UserRecommendAdapter(rlw, activity!!, "recommend_user_list", object: UserRecommendAdapterListener {
            override fun onOperatorClick(userTarget: UserOperatorBean) {
                // If the fragment has already left its activity, the click is ignored.
                val fragmentManager = activity?.getSupportFragmentManager() ?: return
                val ft = fragmentManager.beginTransaction()

                // The old dialog is removed in the same transaction that shows the new one, so
                // only one dialog stays under the "dialog_im_chat" tag.
                fragmentManager.findFragmentByTag("dialog_im_chat")?.let {
                    ft.remove(it)
                }

                // The chat target comes from the operator bean with type 1. A null nickname
                // becomes an empty name.
                val chatInfo = ChatInfo2()
                chatInfo.userTarget = userTarget
                chatInfo.type = 1
                chatInfo.id = userTarget.uid
                chatInfo.chatName = userTarget.nickname ?: ""
                ChatDialogFragment.newInstance(chatInfo).show(ft, "dialog_im_chat")
            }
        })
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_recommend
    }

    companion object {

        @JvmStatic
        fun newInstance(): UserRecommendFragment {
            return UserRecommendFragment()
        }
    }

}
