/*
 * Builds the whole red-packet result list in one refresh, from fields the fragment sets
 * beforehand. With both ids present it fetches the packet info. On success it emits a header, the
 * current user's amount if positive, an opened-count row, then every opener record. On failure it
 * shows a toast and emits only the header. Without ids it emits an empty list; every emission is a
 * REFRESH page with hasMore false.
 */
package com.alvevo.wedding.party.ui

import android.app.Application
import com.bralefen.baseui.feed.rlw.PageList
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.party.model.HongbaoBaseBean
import com.alvevo.wedding.party.model.HongbaoGOTBean
import com.alvevo.wedding.party.model.HongbaoMyResultBean
import com.alvevo.wedding.party.model.HongbaoUserBean
import com.alvevo.wedding.party.model.PartyRedPackageService
import com.alvevo.wedding.user.model.UserItemBean

class HongbaoResultViewModel(application: Application) : RlwViewModel<HongbaoBaseBean>(application) {

    /**
     * groupId, packetId, title, status and sender are set by HongbaoResultFragment.onCreate before
     * refresh runs.
     */
    var groupId: String? = null
    var packetId: String? = null
    var title: String? = null
    var status: Int = 0
    var sender: UserItemBean? = null
    private val redPacketService = PartyRedPackageService()

    override fun refresh() {
        // Both ids are required; if either is missing, no request is made.
        if (groupId != null && packetId != null) {
            redPacketService.fetchRedPacketInfo(
                groupId!!,
                packetId!!
            ) {
                // The first lambda handles the failure and shows its message. The second receives
                // the opened-packet info.
                it.either(
                    {
                        ToastUtils.showToast(AppEnv.getContext(),it.message)
                        val result = ArrayList<HongbaoBaseBean>()
                        // A null title falls back to the default wish text; with no sender, no
                        // header is added.
                        sender?.let { result.add(HongbaoUserBean(it, title ?: "大吉大利，恭喜发财")) }
                        getStateLiveData().setValue(PageList<HongbaoBaseBean>(result,
                            hasMore = false,
                            PageListType.REFRESH))
                    },
                    { openInfo ->
                        val result = ArrayList<HongbaoBaseBean>()
                        sender?.let {
                            result.add(HongbaoUserBean(it, title?:"大吉大利，恭喜发财"))
                        }
                        // A null or zero my_amount adds no own-result row. For example, 0L fails
                        // the > 0L test.
                        if ((openInfo.my_amount ?: 0L) > 0L) {
                            result.add(HongbaoMyResultBean(openInfo.my_amount!!))
                        }
                        // openCount is the size of the returned list, with 0 when the list is
                        // null. For example, a 3-entry list with count 10 gives HongbaoGOTBean(3,
                        // 10).
                        val openCount = openInfo.list?.size ?: 0
                        // This count row is added whether or not anyone has opened the packet.
                        result.add(HongbaoGOTBean(openCount, openInfo.count))
                        if (openCount > 0) {
                            // The opener entries are added as they are and are rendered by the
                            // adapter's fallback normal rows.
                            result.addAll(openInfo.list!!)
                        }
                        getStateLiveData().setValue(PageList<HongbaoBaseBean>(result,
                            hasMore = false,
                            PageListType.REFRESH))
                    }
                )
            }
        } else {
            // An empty REFRESH page is still posted, so the list receives a result even when no
            // request is made.
            getStateLiveData().setValue(PageList<HongbaoBaseBean>(ArrayList(),
                false,
                PageListType.REFRESH))
        }
    }

    /**
     * Left empty because the whole list comes from refresh and load-more is disabled by the
     * fragment.
     */
    override fun loadMore() {
    }
}
