/*
 * Shows the detail page for one feed item as a list backed by DynamicDetailViewModel, with a
 * comment input at the bottom. onCreate copies the relate id argument into the view model and
 * subscribes to its LiveData for failures, loading, reply nickname, input visibility and refresh
 * requests. onViewCreated then wires the comment-count bus, the input's layout listener and the
 * send handler. The layout listener works out from the input's height and position whether the
 * keyboard is open. It toggles the overlay above the input and clears an empty draft's reply
 * target. EventBus registration spans onAttach to onDetach.
 */
package com.alvevo.wedding.dynamic.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.baseui.views.widget.TopBar
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.LiveDataBus
import com.alvevo.wedding.comment.model.CommentNumChangedBean
import com.alvevo.wedding.dynamic.model.DynamicDetailViewModel
import com.alvevo.wedding.friends.model.FriendLikeResult
import com.alvevo.wedding.home.ui.VideoAutoPlayController
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.message.tencentim.chat.input.InputLayoutSimple
import com.ralratra.laiyu.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DynamicDetailFragment :
    MvvmRlwFragment<FeedBean, DynamicDetailAdapter, LinearLayoutManager, DynamicDetailViewModel>() {

    private var inputLayout: InputLayoutSimple? = null
    private var chatInputTop: View? = null
    /**
     * Height in pixels above which the input counts as expanded, for example a 300px input against
     * 240px at density 3.
     */
    private val keyBoardMinHeight = DisplayUtils.dip2px(80f)
    private val topBarHeight = DisplayUtils.dip2px(48f)
    private val screenHeight = DisplayUtils.getScreenHeight()
    /**
     * An input whose bottom edge sits above this y is treated as pushed up by the keyboard; at
     * 1920px screen height and density 3 this is 1920 - 144 = 1776.
     */
    private val bottomLimit = screenHeight - topBarHeight

    companion object {
        @JvmStatic
        fun newInstance(relateId: String): DynamicDetailFragment {
            return DynamicDetailFragment().apply {
                arguments = Bundle().apply {
                    // Read back under the same key in onCreate.
                    putString("relate_id", relateId)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic_detail
    }

    override fun createViewModel(): DynamicDetailViewModel {
        return ViewModelProviders.of(this).get(DynamicDetailViewModel::class.java)
    }

    override fun createAdapter(): DynamicDetailAdapter {
        return DynamicDetailAdapter(recyclerWrapper, activity!!, viewModel, "动态详情页")
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(VideoAutoPlayController(layoutManager))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The check is needed because greenrobot EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.register(this)
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.unregister(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing value becomes an empty string, so relateId is never null.
            viewModel.relateId = it.getString("relate_id") ?: ""
        }
        viewModel.bindFragment(this)
        // Any load failure shows its message and closes the hosting activity.
        viewModel.failureLiveData.observe(this, Observer { failureCodeMsg ->
            ToastUtils.showToast(AppEnv.getContext(), failureCodeMsg!!.failure.message)
            activity?.finish()
        })
        // A null loading value counts as false.
        viewModel.loadingLiveData.observe(this, Observer { loading -> adapter?.setLoading((loading == true)) })

        viewModel.replyNicknameLiveData.observe(this, Observer { nickName ->
            if (TextUtils.isEmpty(nickName)) {
                // A null or empty nickname means no reply target, so the default prompt comes
                // back.
                inputLayout?.messageInput?.hint = StringUtils.getString(R.string.comment_accord)
            } else {
                inputLayout?.messageInput?.hint = StringUtils.getString(R.string.reply_nickname, nickName)
            }
        })
        viewModel.inputVisibleLiveData.observe(this, Observer { visible ->
            if (visible) {
                inputLayout?.showTextInput()
            } else {
                inputLayout?.resetInput()
            }
        })
        viewModel.refreshLiveData.observe(this, Observer {
            viewModel.refresh()
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(friendLikeResult: FriendLikeResult) {
        val detailAdapter = adapter
        throw NullPointerException()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val topBar = view.findViewById<TopBar>(R.id.dynamic_detail_topbar)
        topBar.setTitle("动态")

        // Only events for this page's relateId change the count; the view model and the adapter
        // are updated together so the two stay in step.
        LiveDataBus.get().with("comment_num_changed", CommentNumChangedBean::class.java)
            .observe(this, Observer { bean ->
                if (TextUtils.equals(bean.relateId, viewModel.relateId)) {
                    viewModel.updateCommentCount(bean.size)
                    adapter.updateCommentCount(bean.size)
                }
            })


        inputLayout = view.findViewById(R.id.chat_input_layout)
        inputLayout?.apply {
            setParentFragment(this@DynamicDetailFragment)
            messageInput.hint = StringUtils.getString(R.string.comment_accord)

            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // A tall input is taken as keyboard open, so the overlay shows and the
                    // selected item is scrolled into view.
                    if (bottom - top > keyBoardMinHeight) {
                        chatInputTop?.visibility = View.VISIBLE
                        scrollToLatest()
                    } else {
                        // A short input that still sits above bottomLimit has been lifted by the
                        // keyboard, so it is handled the same way.
                        if (bottom < bottomLimit) {
                            chatInputTop?.visibility = View.VISIBLE
                            scrollToLatest()
                        } else {
                            // This branch means the input is collapsed at the bottom of the
                            // screen.
                            chatInputTop?.visibility = View.GONE
                            val messageStr = messageInput.text?.toString()?.trim()
                            // A draft that is only whitespace counts as empty. Clearing the fields
                            // drops the reply target, and the null nickname makes its observer
                            // restore the default hint.
                            if (TextUtils.isEmpty(messageStr)) {
                                viewModel.replyIndex = 0
                                viewModel.replyTo = null
                                viewModel.replyToId = null
                                viewModel.replyNicknameLiveData.value = null
                            }
                        }
                    }
                }
            })

            setMessageHandler(object : InputLayoutSimple.MessageHandler {
                override fun onSendMessage(message: String?) {
                    if (TextUtils.isEmpty(message)) {
                        ToastUtils.showToast(
                            AppEnv.getContext(),
                            StringUtils.getString(R.string.comment_cant_empty)
                        )
                        return
                    }

                    // If the callback's index is above 1, the new reply goes into the adapter in
                    // place. Otherwise the whole list reloads. finishComment runs in both cases.
                    viewModel.sendComment(message!!, viewModel.selectedPosition) { index, bean ->
                        if (index > 1) {
                            adapter.addReply(index, bean)
                        } else {
                            viewModel.refresh()
                        }
                        viewModel.finishComment()
                    }
                }
            })
        }

        chatInputTop = view.findViewById(R.id.chat_input_top)
        // Tapping the overlay above the input collapses it through resetInput.
        chatInputTop?.setOnClickListener {
            Tracker.onClick(it)
            inputLayout?.resetInput()
        }
    }

    private fun scrollToLatest() {
        // Keeps the item in the view model's selectedPosition visible while the keyboard takes up
        // screen space.
        layoutManager?.scrollToPosition(viewModel.selectedPosition)
    }

}
