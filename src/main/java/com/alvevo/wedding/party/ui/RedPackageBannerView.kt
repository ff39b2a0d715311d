/*
 * Keeps a banner for the room's red packets that have not been opened. add and remove change the
 * pending list and then call update, which shows the banner only while the list is non-empty and
 * shows the count and the avatar of the most recent sender. A tap passes the most recently added
 * packet to the listener set through setOnOpenListener.
 */
package com.alvevo.wedding.party.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.databinding.LayoutRedPackageBannerBinding
import com.alvevo.wedding.message.msgbean.MsgRedPackageBean
import com.alvevo.wedding.toSmallImageUrl

/**
 * 房间里还没抢的红包：最新一个发红包的人与个数，点开抢最新的一个
 */
class RedPackageBannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = LayoutRedPackageBannerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Kept in arrival order, so the last element is the newest packet; duplicates are not filtered
     * on add.
     */
    private val pending = ArrayList<MsgRedPackageBean>()
    private var onOpen: ((MsgRedPackageBean) -> Unit)? = null

    init {
        visibility = View.GONE
        // Nothing happens on a tap when no listener is set or the list is empty.
        setOnClickListener { pending.lastOrNull()?.let { onOpen?.invoke(it) } }
    }

    fun setOnOpenListener(onOpen: (MsgRedPackageBean) -> Unit) {
        this.onOpen = onOpen
    }

    fun add(bean: MsgRedPackageBean) {
        pending.add(bean)
        update()
    }

    fun remove(packageId: String?) {
        // Removes every entry with that id, duplicates included; a null id removes the entries
        // whose package_id is null.
        pending.removeAll { it.package_id == packageId }
        update()
    }

    private fun update() {
        visibility = if (pending.isEmpty()) View.GONE else View.VISIBLE
        binding.count.text = "${pending.size}"
        // If the newest packet has no operate_by, the avatar keeps whatever it last showed.
        pending.lastOrNull()?.operate_by?.let {
            binding.avatar.setAvatar(UserAvatarBean(it.avatar.toSmallImageUrl(), it.isMale, false, 0, false, it.avatar_frame))
        }
    }
}
