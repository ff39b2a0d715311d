/*
 * Shows the result screen for one red packet. newInstance packs group id, packet id, title, status
 * and sender into the arguments. onCreate copies them onto HongbaoResultViewModel before the view
 * exists. onViewCreated then calls refresh, whose single PageList the list wrapper hands to
 * HongbaoResultAdapter. Load-more is switched off because the whole list arrives in that one
 * refresh.
 */
package com.alvevo.wedding.party.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.baseui.views.widget.TopBar
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.party.model.HongbaoBaseBean
import com.alvevo.wedding.user.model.UserItemBean
import com.ralratra.laiyu.R

class HongbaoResultFragment : MvvmRlwFragment<HongbaoBaseBean, HongbaoResultAdapter, LinearLayoutManager, HongbaoResultViewModel>() {

    companion object {
        /**
         * The argument keys here must match those read in onCreate. The sender travels as a
         * Parcelable, so it comes back as a restored instance rather than the same object.
         */
        fun newInstance(
            groupId: String,
            packetId: String,
            title: String,
            status: Int,
            sender: UserItemBean
        ): HongbaoResultFragment {
            return HongbaoResultFragment().apply {
                arguments = Bundle().apply {
                    putString("key_group_id", groupId)
                    putString("key_packet_id", packetId)
                    putString("key_title", title)
                    putInt("key_status", status)
                    putParcelable("key_sender", sender)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the view model's ids stay null, and refresh then emits an empty list.
        arguments?.let {
            getViewModel().groupId = it.getString("key_group_id")
            getViewModel().packetId = it.getString("key_packet_id")
            getViewModel().title = it.getString("key_title")
            getViewModel().status = it.getInt("key_status")
            getViewModel().sender = it.getParcelable("key_sender")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TopBar>(R.id.hongbao_result_topbar)?.apply {
            setBackIcon(R.drawable.common_icon_nav_white_back)
        }
        // This refresh depends on onCreate having already set groupId and packetId on the view
        // model.
        getListWrapper().refresh()
        // HongbaoResultViewModel.loadMore does nothing, and every page it emits has hasMore false.
        this.getAdapter().setLoadMoreEnabled(false)
    }

    override fun createViewModel(): HongbaoResultViewModel {
        return ViewModelProviders.of(this).get(HongbaoResultViewModel::class.java)
    }

    override fun createAdapter(): HongbaoResultAdapter {
        // The list wrapper serves as the listener for the adapter's loading row.
        return HongbaoResultAdapter(getListWrapper(), getActivity()!!)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(getActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hongbao_result
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
