/*
 * Shows a ranked contributor list on top of LoadMoreAdapter, binding each UserItemBean to a row
 * with avatar, rank, nickname, contribution and badges. Rank comes only from list position, so the
 * order of items decides who is first. The list lives in the base class's items, grown page by
 * page with appendItems or swapped wholesale with replaceItems. Row taps go to the
 * ItemUserCallback along with the bound item.
 */
package com.alvevo.wedding.contribution.ui

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.manager.FontsManager
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.baseui.views.adapter.LoadMoreAdapter
import com.bralefen.env.AppEnv
import com.bralefen.utils.LivingLog
import com.alvevo.wedding.avatar.UserAvatarBean
import com.alvevo.wedding.contribution.model.ContributionViewModel
import com.alvevo.wedding.databinding.ItemContributionBinding
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.AccountOnlineStatus
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.user.model.UserItemBean
import com.ralratra.laiyu.R

/**
 * Context must be non-null, since the !! throws on null.
 */
class ContributionAdapter(itemUserClickCallback: ItemUserCallback, context: Context?, private val viewModel: ContributionViewModel) : LoadMoreAdapter<UserItemBean>(context!!) {

    private val itemUserCallback: ItemUserCallback = itemUserClickCallback
    // Rank number colours: one each for the top three, the last for all others
    private val numColors: ArrayList<Int>

    /**
     * Colour order matters: indexes 0 to 2 belong to ranks 1 to 3, and index 3 to every lower
     * rank.
     */
    init {
        numColors = ArrayList()
        numColors.add(AppEnv.getContext().resources.getColor(R.color.color_FE5A48))
        numColors.add(AppEnv.getContext().resources.getColor(R.color.color_FE8A34))
        numColors.add(AppEnv.getContext().resources.getColor(R.color.color_FABF2A))
        numColors.add(AppEnv.getContext().resources.getColor(R.color.color_BBBBBB))

        // Tells RecyclerView that ids are stable; getItemId is not overridden here.
        setHasStableIds(true)
    }

    /**
     * The rank typeface is set once when the holder is created, not on every bind.
     */
    class FeedViewHolder(feedCardView: ItemContributionBinding) : BaseViewHolder(feedCardView.root) {
        val binding = feedCardView

        init {
            binding.tvRank.typeface = FontsManager.getTypeface()
        }

    }

    override fun onBindItem(holder: BaseViewHolder, i: Int) {
        LivingLog.i(TAG, "------------position:" + i)
        // items!! throws if the list is null; the item itself is nullable, so every field below
        // uses safe calls.
        val item: UserItemBean? = items!![i]

        // The cast relies on onCreateItemViewHolder returning a FeedViewHolder.
        val feedViewHolder = holder as FeedViewHolder

        // Gender and online status are stored as ints and compared to enum ordinals, e.g. a gender
        // equal to Gender.MALE.ordinal marks the avatar as male.
        feedViewHolder.binding.sdvAvatar.setAvatar(UserAvatarBean(
                item?.avatar.toMiddleImageUrl(),
                item?.gender == Gender.MALE.ordinal,
                false,
                0,
                item?.online_status == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal,
                item?.avatar_frame))

        // The listener is reset on each bind, so a recycled row reports its current item.
        feedViewHolder.binding.root.setOnClickListener {
            Tracker.onClick(it)
            itemUserCallback.onItemClick(item)
        }

        // Both branches set colour and size because rows are recycled. Position 1 gets
        // numColors[1] at 16dp, while position 7 gets numColors[3] at 12dp.
        if (i < 3) {
            feedViewHolder.binding.tvRank.setTextColor(numColors[i])
            feedViewHolder.binding.tvRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        } else {
            feedViewHolder.binding.tvRank.setTextColor(numColors[3])
            feedViewHolder.binding.tvRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
        }

        // Ranks are 1-based: position 0 shows "1".
        feedViewHolder.binding.tvRank.text = (i + 1).toString()

        feedViewHolder.binding.tvDesc.text = UserManager.instance.formatGenderText(item?.gender, item?.simple)

        feedViewHolder.binding.userLevelView.setLevelPlate(item?.level_plate)
        feedViewHolder.binding.userPlate.setPlate(item?.name_plate)

        feedViewHolder.binding.flNickname.text = item?.nickname
        feedViewHolder.binding.flContribution.text = "${item?.contribution}金币"

        // Only position 0 shows the champion icon; other rows hide it so recycled rows don't keep
        // it.
        if (i == 0) {
            feedViewHolder.binding.ivChampion.visibility = View.VISIBLE
        } else {
            feedViewHolder.binding.ivChampion.visibility = View.GONE
        }

        // The first flag is always true; the others count only when exactly true, so null reads as
        // false.
        feedViewHolder.binding.userVerifyView.updateVerifyIcons(true, item?.name_verified == true, item?.people_verified == true)
    }

    /**
     * Appends a page of results. With 20 rows shown, appending 10 builds a new 30-item list and
     * notifies inserts at 20 to 29, which show ranks 21 to 30.
     */
    fun appendItems(itemBeans: List<UserItemBean>) {
        if (items == null) {
            items = itemBeans
            notifyItemRangeInserted(0, itemBeans.size)
        } else {
            val size = items!!.size
            items = items!! + itemBeans
            notifyItemRangeInserted(size, itemBeans.size)
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so all ranks are recomputed for the new order.
     */
    fun replaceItems(itemBeans: List<UserItemBean>) {
        items = itemBeans
        notifyDataSetChanged()
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val cardViewLayoutBinding =ItemContributionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeedViewHolder(cardViewLayoutBinding)
    }

    companion object {
        private val TAG = ContributionAdapter::class.java.simpleName
    }

}
