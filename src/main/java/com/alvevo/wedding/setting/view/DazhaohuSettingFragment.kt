/*
 * Shows the user's custom greeting entries in a refreshable list, built on MvvmRlwFragment with
 * DazhaohuListAdapter and DazhaohuSettingViewModel. While attached, it listens on the event bus
 * for GreetRefreshData and reloads the list. It observes the view model's total count to update
 * the tip text and, in text-only mode, the top add button. Add actions open DazhaohuNewActivity
 * for text or CustomAudioDialogFragment for audio, and each is capped at five entries using the
 * view model's counts. Results from the view model show a toast on the error branch or pass the
 * success value to deleteGreet.
 */
package com.alvevo.wedding.setting.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.baseui.views.widget.TopBar
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.cp.CPSayHelloHelperKt
import com.alvevo.wedding.setting.DazhaohuNewActivity
import com.alvevo.wedding.setting.model.DazhaohuSettingViewModel
import com.alvevo.wedding.setting.model.GreetInfoBean
import com.alvevo.wedding.setting.model.GreetRefreshData
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.ralratra.laiyu.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DazhaohuSettingFragment :
    MvvmRlwFragment<GreetInfoBean, DazhaohuListAdapter, LinearLayoutManager, DazhaohuSettingViewModel>() {
    private lateinit var topBar: TopBar
    private lateinit var topTipView: TextView
    private lateinit var topTipLeftView: TextView
    private lateinit var addDashanButton: TextView
    private lateinit var addTextButton: TextView
    private lateinit var addAudioButton: TextView

    /**
     * Both values are read once when the fragment is constructed, so textMode stays fixed for the
     * fragment's lifetime and decides the title, which add buttons are visible and how the empty
     * view looks.
     */
    private val helloText = CPSayHelloHelperKt.getSayHelloLabel()
    private val textMode = UserManager.useTextGreetOnly()

    companion object {
        @JvmStatic
        fun newInstance(): DazhaohuSettingFragment {
            return DazhaohuSettingFragment()
        }
    }

    /**
     * Any GreetRefreshData posted while the fragment is registered reloads the list on the main
     * thread; nothing is delivered before onAttach or after onDetach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: GreetRefreshData) {
        rlw.refresh()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // greenrobot EventBus throws if the same subscriber is registered twice, so the check
        // keeps a repeated attach from failing.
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

    override fun getLayoutId(): Int {
        return R.layout.fragment_dazhaohu
    }

    override fun createViewModel(): DazhaohuSettingViewModel {
        return ViewModelProviders.of(this).get(DazhaohuSettingViewModel::class.java)
    }

    override fun createAdapter(): DazhaohuListAdapter {
        // The !! throws if the adapter is created while the fragment has no activity.
        return DazhaohuListAdapter(rlw, activity!!, viewModel)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    override fun initRecyclerView(recyclerView: RecyclerView) {
        super.initRecyclerView(recyclerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered before any view exists but uses lateinit views; it works
        // because LiveData delivers only once the owner is started, which comes after
        // onViewCreated has assigned them.
        viewModel.getTotalCount().observe(this, Observer {
            topTipView.text = "已创建" + it + "条"
            if (textMode) {
                // INVISIBLE keeps the button's space in the layout; with zero entries the empty
                // view's own button offers the add action instead.
                addDashanButton.visibility = if (it > 0) View.VISIBLE else View.INVISIBLE
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rlw.swipeToLoadLayout.background = null

        topBar = view.findViewById(R.id.dazhaohu_top_bar)
        topTipLeftView = view.findViewById(R.id.dazhaohu_top_tip_left_value)
        topTipView = view.findViewById(R.id.dazhaohu_top_tip_value)
        addDashanButton = view.findViewById(R.id.dashan_custom_btn)
        addTextButton = view.findViewById(R.id.add_text_btn)
        addAudioButton = view.findViewById(R.id.add_audio_btn)

        topTipLeftView.text = helloText + "时将使用你自定义的内容"
        // Outside text mode, this branch swaps in the second readme and shows both add buttons; in
        // text mode they keep their layout defaults.
        if (textMode) {
            topBar.setTitle("文字" + helloText + "库")
        } else {
            topBar.setTitle(helloText + "库")
            val readme = view.findViewById<TextView>(R.id.dazhaohu_readme)
            readme.setText(R.string.dazhaohu_readme2)
            addTextButton.visibility = View.VISIBLE
            addAudioButton.visibility = View.VISIBLE
        }

        // Seeding 0 makes the tip show a count before the first load finishes, which also hides
        // the text-mode add button at first.
        viewModel.getTotalCount().value = 0

        rlw.rootLayout?.run {
            setBackgroundColor(AppEnv.getContext().resources.getColor(R.color.color_white_f4f4f4))
        }

        // rlw may not provide an empty view, so styling is skipped when it is null.
        rlw.emptyView?.run {
            setBackgroundColor(AppEnv.getContext().resources.getColor(R.color.color_white_f4f4f4))
            if (textMode) {
                setTitle("创建自己的${helloText}文字可提升回复率哦！")
                showButton()
                setButtonText("添加文字")
                setButtonClickListener {
                    Tracker.onClick(it)
                    openAddTextPage()
                }
            } else {
                setTitle("创建自己的语音/文字招呼可提升回复率哦！")
            }
        }

        // Load-more is off, so the whole list comes from a single refresh.
        adapter.setLoadMoreEnabled(false)

        addDashanButton.setOnClickListener {
            Tracker.onClick(it)
            openAddTextPage()
        }

        addTextButton.setOnClickListener {
            Tracker.onClick(it)
            openAddTextPage()
        }

        addAudioButton.setOnClickListener {
            Tracker.onClick(it)
            openAudioDialog()
        }

        // Observing with viewLifecycleOwner removes the observer in onDestroyView, so a recreated
        // view does not get two observers.
        viewModel.getResultLiveData().observe(viewLifecycleOwner, Observer { result ->
            result.either({
                ToastUtils.show(AppEnv.getContext(), it.message)
            }, {
                viewModel.deleteGreet(it)
            })
        })
    }

    override fun onDestroyView() {
        // Playback is stopped and the player released before super.onDestroyView, while the
        // adapter still exists.
        adapter?.run {
            stopPlayback()
            releasePlayer()
        }
        super.onDestroyView()
    }

    private fun openAudioDialog() {
        // Example: with 5 audio entries stored, 5 >= 5, so the limit toast is shown and no dialog
        // opens; with 4, the dialog opens.
        if (viewModel.getAudioCount() >= 5) {
            ToastUtils.show(AppEnv.getContext(), "最多只能添加5条语音，请先删除")
            return
        }

        val dialog = CustomAudioDialogFragment.newInstance()
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        // Drop any dialog still attached under the same tag before showing a new one
        fm.findFragmentByTag("dialog_custom_audio")?.let {
            transaction.remove(it)
        }
        dialog.show(transaction, "dialog_custom_audio")
    }

    private fun openAddTextPage() {
        // The click is tracked before the limit check, so attempts rejected at 5 texts are still
        // counted.
        EventManager.trackSexEvent("dazhaohu_wenzi_add_click")
        if (viewModel.getTextCount() < 5) {
            // The activity is started only while the fragment still has a context; otherwise the
            // call does nothing.
            context?.run {
                DazhaohuNewActivity.start(this, null)
            }
        } else {
            ToastUtils.show(AppEnv.getContext(), "最多只能添加5条文字，请先删除")
        }
    }
}
