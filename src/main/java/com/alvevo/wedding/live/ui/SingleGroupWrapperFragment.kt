/*
 * Shows the host's single group as a bottom dialog with one page holding a member list. The view
 * model loads members once the view is made and posts either a failure, shown as a toast, or the
 * total and users, which fill the title and the adapter. Member taps go to the given listener;
 * invite taps send a link invite for this live, and each successful result marks that uid in the
 * adapter.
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
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.FragmentSingleGroupWrapperBinding
import com.alvevo.wedding.live.model.LinkInviteService
import com.alvevo.wedding.message.ClickUserListener
import com.alvevo.wedding.singlegroup.model.SingleGroupWrapperViewModel
import com.alvevo.wedding.user.model.UserInviteBean
import com.ralratra.laiyu.R

/**
 * The host's single group: its members, each one the host may invite to a seat of the room.
 */
class SingleGroupWrapperFragment(
    private val hostUid: String,
    private val liveId: String?,
    private val clickUserListener: ClickUserListener?
) : DialogFragment() {

    /**
     * The fragment manager recreates the dialog through this no-argument constructor, which leaves
     * hostUid empty and liveId and the listener null.
     */
    constructor() : this("", null, null)

    private var binding: FragmentSingleGroupWrapperBinding? = null
    private val linkInviteService = LinkInviteService()
    private var adapter: RoomUserAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state means such a recreated instance, so it closes rather than load the group
        // of an empty host id.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        setStyle(STYLE_NORMAL, R.style.UserMiniDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSingleGroupWrapperBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Without a listener, member taps go to an empty one and do nothing.
        val userListener = clickUserListener ?: object : ClickUserListener {
            override fun onUserClicked(uid: String) {
            }
        }
        val adapter = RoomUserAdapter(object : ItemUserCallback {
            override fun onUserClick(user: UserInviteBean?) {
                user?.let { userListener.onUserClicked(it.uid) }
            }

            override fun onInviteClick(user: UserInviteBean?) {
                // With no live id, invites are skipped without any message.
                val id = liveId ?: return
                user?.let { linkInviteService.invite(id, null, it.uid, null, null, false) }
            }
        }, context, userListener)
        adapter.hasMore = false
        adapter.hasError = false
        this.adapter = adapter
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // The pager has exactly one page, always the list built above, titled for the indicator.
        binding.singleGroupViewpager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = 1

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun getPageTitle(position: Int): CharSequence = "单身团"

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(list)
                return list
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        binding.dialogSingleGroupIndicator.setViewPager(binding.singleGroupViewpager)
        binding.dialogSingleGroupClose.setOnClickListener {
            Tracker.onClick(it)
            dismiss()
        }
        val viewModel = ViewModelProviders.of(this).get(SingleGroupWrapperViewModel::class.java)
        viewModel.singleUserData().observe(viewLifecycleOwner) { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), (it as? Failure.FailureCodeMsg)?.message) }, {
                // The title counts the server's total, 0 when absent, not the users in this page.
                binding.dialogSingleGroupTitle.text = "单身团(${it.total ?: 0})"
                adapter.setUsers(it.users ?: emptyList())
            })
        }
        // A successful invite result names the invited uid, so only that row is marked; a failure
        // only shows the toast.
        linkInviteService.resultLiveData().observe(viewLifecycleOwner) { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), (it as? Failure.FailureCodeMsg)?.message) },
                { adapter.markInvited(it.uid, 0) })
        }
        viewModel.loadSingleGroup(hostUid, liveId)
    }

    override fun onStart() {
        super.onStart()
        // Pins the dialog to the bottom, full width and 409 dp high, after super.onStart has shown
        // it.
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(409f))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding lives only as long as the view; the observers stop with viewLifecycleOwner
        // at the same point.
        binding = null
    }
}
