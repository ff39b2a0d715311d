/*
 * Shows the blind-date history as a list on the MvvmRlwFragment base, which takes its view model,
 * adapter and linear layout manager from the create methods here. newInstance stores two strings
 * in the arguments bundle, and onCreate reads them back into fields.
 */
package com.alvevo.wedding.message.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.message.model.BlindDateHistoryViewModel
import com.alvevo.wedding.message.model.BlindDateRecordBean
import com.ralratra.laiyu.R

/**
 * 相亲历史记录列表页面
 */
class BlindDateHistoryListFragment : MvvmRlwFragment<
        BlindDateRecordBean,
        BlindDateHistoryListAdapter,
        LinearLayoutManager,
        BlindDateHistoryViewModel
        >() {

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): BlindDateHistoryListFragment {
            val fragment = BlindDateHistoryListFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_blind_date_history
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removes the swipe-to-load layout's background, so whatever sits behind it in the
        // fragment layout shows instead.
        rlw.swipeToLoadLayout.background = null
    }

    override fun createViewModel(): BlindDateHistoryViewModel {
        // The view model is scoped to this fragment, so it survives configuration changes.
        return ViewModelProviders.of(this)[BlindDateHistoryViewModel::class.java]
    }

    override fun createAdapter(): BlindDateHistoryListAdapter {
        // rlw serves as the adapter's loading-view listener, and the host activity is passed as
        // the context, which the adapter requires to be an Activity.
        return BlindDateHistoryListAdapter(rlw, activity!!)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }
}
