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
 * 直播间里的半屏消息：会话列表和未读数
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
        // The recommend page (UserRecommendFragment) is not in this build; the message page is the only one.
        b.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = 1

            override fun getItem(position: Int): Fragment = WDConversationFragment.newInstance(true)

            override fun getPageTitle(position: Int): CharSequence = getString(R.string.home_bottom_tab_message)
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
