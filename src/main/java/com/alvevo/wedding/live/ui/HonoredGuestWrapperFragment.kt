/*
 * A bottom sheet fragment with a pager of up to two lists, the link applies and the room's
 * audience, chosen by showApplies and showAudience. On view creation it builds the pages,
 * subscribes to the audience and invite results, then loads the applies and the first audience
 * page. Accepting an apply goes through the activity's LiveViewModel, posts an event and drops the
 * row. Inviting an audience member goes through LinkInviteService and marks the row once the
 * invite succeeds. Clicking a user in either list goes to clickUserListener.
 */
package com.alvevo.wedding.live.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.FragmentHonoredGusetWrapperBinding
import com.alvevo.wedding.databinding.ItemLinkApplyBinding
import com.alvevo.wedding.live.model.LinkAppliesBean
import com.alvevo.wedding.live.model.LinkAppliesItemBean
import com.alvevo.wedding.live.model.LinkInviteService
import com.alvevo.wedding.live.model.LiveService
import com.alvevo.wedding.live.model.LiveViewModel
import com.alvevo.wedding.live.model.UserDataService
import com.alvevo.wedding.message.ClickUserListener
import com.alvevo.wedding.user.model.UserInviteBean
import com.ralratra.laiyu.R

/**
 * The host's guest sheet: the link applies to accept, and the room's audience to invite to a
 * seat. tab 1 opens on the audience, 0 on the applies.
 */
class HonoredGuestWrapperFragment(
    private val exclusive: Boolean,
    private val hostUid: String,
    private val liveId: String,
    private val liveType: Int?,
    private val tab: Int,
    private val source: String?,
    private val fromWatch: Boolean,
    private val showApplies: Boolean,
    private val showAudience: Boolean,
    private val canInvite: Boolean,
    private val clickUserListener: ClickUserListener
) : DialogFragment() {

    /**
     * Used when the system recreates the fragment: empty ids and both lists off; onCreate
     * dismisses such a copy.
     */
    constructor() : this(false, "", "", null, 0, null, false, false, false, false, ClickUserListener {})

    private var binding: FragmentHonoredGusetWrapperBinding? = null
    private val liveService = LiveService()
    /**
     * Belongs to this sheet alone, so its audience pages reach only this sheet's observer.
     */
    private val userDataService = UserDataService()
    private val linkInviteService = LinkInviteService()
    private val applyAdapter = ApplyAdapter()
    /**
     * Set only when the audience page is built; otherwise it stays null and audience and invite
     * results change no list.
     */
    private var audienceAdapter: RoomUserAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state means the fragment was rebuilt through the empty constructor, so it closes
        // at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        setStyle(STYLE_NORMAL, R.style.UserMiniDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHonoredGusetWrapperBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // List order sets the page index: applies first when shown, audience after. Index 1 is the
        // audience only when both pages exist.
        val pages = ArrayList<Pair<String, RecyclerView>>()
        if (showApplies) {
            pages.add(Pair("申请列表", list(applyAdapter)))
        }
        if (showAudience) {
            val adapter = RoomUserAdapter(object : ItemUserCallback {
                override fun onUserClick(user: UserInviteBean?) {
                    user?.let { clickUserListener.onUserClicked(it.uid) }
                }

                override fun onInviteClick(user: UserInviteBean?) {
                    // Without canInvite, or with a null user, the invite tap does nothing.
                    if (canInvite && user != null) {
                        linkInviteService.invite(liveId, liveType, user.uid, null, null, false)
                    }
                }
            }, context, clickUserListener)
            // Both flags start false; this sheet only ever fetches page 0 of the audience.
            adapter.hasMore = false
            adapter.hasError = false
            audienceAdapter = adapter
            // In an exclusive room the audience tab is titled as an invite list.
            pages.add(Pair(if (exclusive) "邀请嘉宾" else "在线观众", list(adapter)))
        }
        binding.honoredGuestViewpager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = pages.size

            // Each page is the RecyclerView itself, so the view and the key object are the same
            // instance.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun getPageTitle(position: Int): CharSequence = pages[position].first

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = pages[position].second
                // A view can have only one parent; destroyItem removes it, so the pager can add
                // the same list again later.
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        binding.dialogHonoredGuestIndicator.setViewPager(binding.honoredGuestViewpager)
        // Index 1 exists only when both pages do; with a single page, tab is ignored and the pager
        // stays on its only page.
        if (tab == 1 && showApplies && showAudience) {
            binding.honoredGuestViewpager.currentItem = 1
        }
        binding.dialogHonoredGuestClose.setOnClickListener {
            Tracker.onClick(it)
            dismiss()
        }
        // Subscribes first, then loads the applies and audience page 0, which is PAGE_SIZE rows
        // from offset 0.
        subscribe()
        loadApplies()
        userDataService.fetchAudience(liveId, 0, PAGE_SIZE)
    }

    private fun list(adapter: RecyclerView.Adapter<*>): RecyclerView {
        // Uses requireContext, so it must only run while the fragment is attached, as it does from
        // onViewCreated.
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        return list
    }

    private fun subscribe() {
        // Observed with viewLifecycleOwner, so results arriving after the view is destroyed are
        // not delivered.
        userDataService.userList().observe(viewLifecycleOwner) { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), it.failure.message) }, {
                // Passes the page's users, or an empty list when the field is null.
                audienceAdapter?.setUsers(it.users ?: emptyList())
            })
        }
        linkInviteService.resultLiveData().observe(viewLifecycleOwner) { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), (it as? Failure.FailureCodeMsg)?.message) }, {
                // The row for the invited uid is marked before the confirmation toast.
                audienceAdapter?.markInvited(it.uid, 0)
                ToastUtils.showToast(AppEnv.getContext(), "邀请已发送")
            })
        }
    }

    private fun loadApplies() {
        if (!showApplies) {
            return
        }
        // Fetches the room's applies once per view; a null list shows as empty.
        liveService.link("applies", mapOf("live_id" to liveId), LinkAppliesBean::class.java) { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), (it as? Failure.FailureCodeMsg)?.message) }, { applyAdapter.update(it.list ?: emptyList()) })
        }
    }

    /**
     * An apply the host takes goes through the room's view model, as from the apply dialog; the
     * screen counts it off through LiveLinkApplyEvent.
     */
    private fun accept(item: LinkAppliesItemBean) {
        val activity = activity ?: return
        // The view model belongs to the activity, so the accept runs in the room screen's model
        // and outlives this sheet.
        ViewModelProviders.of(activity).get(LiveViewModel::class.java).acceptLinkApply(liveId, item.seat_id, item.ticket_id)
        EventBusManager.getInstance().getEventBus().post(LiveLinkApplyEvent(liveId, item.ticket_id))
        // The row is dropped at once, without waiting for the accept result.
        applyAdapter.remove(item)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            // Full width, with a fixed height of 409 dp.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(409f))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Inner, so the holder callback can call the fragment's accept.
     */
    private inner class ApplyAdapter : RecyclerView.Adapter<BaseViewHolder>() {
        private val items = ArrayList<LinkAppliesItemBean>()

        fun update(list: List<LinkAppliesItemBean>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        fun remove(item: LinkAppliesItemBean) {
            // Removes the first row equal to item, then redraws the whole list.
            items.remove(item)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val itemBinding = ItemLinkApplyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LinkApplyViewHolder(itemBinding, object : LinkApplyOptClickCallback {
                override fun onOptClick(item: LinkAppliesItemBean?, accept: Boolean) {
                    // Only accepts are handled here; a reject tap or a null item does nothing in
                    // this sheet.
                    if (accept && item != null) {
                        accept(item)
                    }
                }
            }, clickUserListener)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            (holder as LinkApplyViewHolder).bind(items[position])
        }
    }

    companion object {
        /**
         * Rows per audience page; page 0 covers offsets 0 to 29.
         */
        private const val PAGE_SIZE = 30
    }
}
