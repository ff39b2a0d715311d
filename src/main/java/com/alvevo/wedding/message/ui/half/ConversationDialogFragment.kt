package com.alvevo.wedding.message.ui.half

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.alvevo.wedding.databinding.DialogConversationBinding
import com.alvevo.wedding.message.tencentim.conversation2.MessageUnreadListener
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationFragment
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationUnreadManager
import com.ralratra.laiyu.R

/**
 * 直播间里的半屏消息：推荐用户（showRecommend）、会话列表和未读数
 */
class ConversationDialogFragment : DialogFragment(), MessageUnreadListener {

    private var binding: DialogConversationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.UserMiniDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogConversationBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // showRecommend puts the recommend page before the message page; jumpMessage opens on the messages.
        val enter = arguments?.getSerializable("key_enter") as? ConversationDialogEnterBean ?: ConversationDialogEnterBean()
        val pages = if (enter.showRecommend) 2 else 1
        b.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages

            override fun getItem(position: Int): Fragment =
                if (position < pages - 1) UserRecommendFragment.newInstance() else WDConversationFragment.newInstance(true)

            override fun getPageTitle(position: Int): CharSequence =
                getString(if (position < pages - 1) R.string.home_main_recommend else R.string.home_bottom_tab_message)
        }
        if (enter.jumpMessage) {
            b.viewPager.currentItem = pages - 1
        }
        b.indicator.setViewPager(b.viewPager)
        b.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        onUnreadCountChanged(WDConversationUnreadManager.getUnreadCount())
        WDConversationUnreadManager.addUnreadListener(this)
    }

    override fun onUnreadCountChanged(count: Long) {
        binding?.unreadIm?.setCount(count.toInt())
    }

    override fun onDestroyView() {
        WDConversationUnreadManager.removeUnreadListener(this)
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(enterBean: ConversationDialogEnterBean): ConversationDialogFragment {
            val fragment = ConversationDialogFragment()
            fragment.arguments = Bundle().apply { putSerializable("key_enter", enterBean) }
            return fragment
        }
    }
}
