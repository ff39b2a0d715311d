/*
 * Binds a user profile card shown inside a private chat: avatar, verification icons, nickname, a
 * one-line summary of height, profession and income, up to three character tags, up to four hobby
 * chips and up to five photos. Widths are fixed once in init from the screen width. bindCard must
 * run for each item, because it stores the bean that photo clicks later read and resets the
 * visibility of every slot so a recycled holder carries nothing over from a previous card. Photo
 * taps open a multi-image preview, and taps on the card or the more-photos control open the user's
 * profile.
 */
package com.alvevo.wedding.message2.ui

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bytedance.applog.tracker.Tracker
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.ChatMsgUserInfoCardBinding
import com.alvevo.wedding.dynamic.MultiImagePreviewActivity
import com.alvevo.wedding.message.model.UserCardBean
import com.alvevo.wedding.toMiddleImageUrl
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.model.UserDetailBean
import com.alvevo.wedding.user.model.getBookKey
import com.alvevo.wedding.user.model.getFoodKey
import com.alvevo.wedding.user.model.getMovieKey
import com.alvevo.wedding.user.model.getMusicKey
import com.alvevo.wedding.user.model.getSmallFemaleStyle
import com.alvevo.wedding.user.model.getSmallMaleStyle
import com.alvevo.wedding.user.model.getSmallStyleByKey
import com.alvevo.wedding.user.model.getSportKey
import com.alvevo.wedding.user.model.getTravelKey

/**
 * 私聊中的用户资料卡片 ViewHolder
 */
class MessageUserInfoCardViewHolder(private val binding: ChatMsgUserInfoCardBinding) :
    BaseViewHolder(binding.root) {

    /**
     * Holds the last bound card. The photo listeners set in init read it at click time, so they
     * preview the most recently bound card's photos and do nothing before the first bind.
     */
    private var currentBean: UserCardBean? = null

    /**
     * Five photo slots in display order; a slot's position in this list is the start index passed
     * to the preview.
     */
    private val photoViews: List<SimpleDraweeView> = listOf(
        binding.photoView1,
        binding.photoView2,
        binding.photoView3,
        binding.photoView4,
        binding.photoView5,
    )

    /**
     * Three tag slots; bindCard fills them from the character list and hides the unused tail.
     */
    private val tagViews = listOf(
        binding.tagItemText1,
        binding.tagItemText2,
        binding.tagItemText3,
    )

    /**
     * Four hobby slots, filled by bindCard in a fixed hobby order.
     */
    private val hoverViews = listOf(
        binding.hoverItemText1,
        binding.hoverItemText2,
        binding.hoverItemText3,
        binding.hoverItemText4,
    )

    init {
        val margin = DisplayUtils.dpToPx(16f)
        val fullWidth = DisplayUtils.getScreenWidth() - margin * 2
        val available = fullWidth - DisplayUtils.dpToPx(94f)
        // Each slot gets a quarter of the card width less 94dp. On a 1080px screen at 3x density
        // the card is 1080 − 96 = 984px, then 984 − 282 = 702px, so each slot is 175px after
        // integer division.
        val itemWidth = available / 4

        // When layoutParams is null the ?. skips the assignment and the width stays as inflated.
        binding.root.layoutParams?.width = fullWidth

        tagViews.forEach { it.layoutParams?.width = itemWidth }
        hoverViews.forEach { it.layoutParams?.width = itemWidth }

        // Listeners are attached once per holder with a fixed slot index rather than on each bind;
        // that index points to the same position in the current bean's photo list.
        photoViews.forEachIndexed { index, view ->
            view.setOnClickListener {
                Tracker.onClick(it)
                openPhotoPreview(view.context, index)
            }
        }
    }

    /**
     * Builds the description line from whichever fields are usable, in the order height,
     * profession, income. A null bean, or one with no usable field, yields an empty string.
     */
    private fun buildInfoSummary(bean: UserDetailBean?): String {
        val parts = mutableListOf<String>()
        if (bean == null) return ""
        if ((bean.height ?: 0) > 0) {
            parts.add("${bean.height}cm")
        }
        if (!TextUtils.isEmpty(bean.profession)) {
            // 只取职业中以空格分隔的最后一段
            val words = bean.profession?.split(" ")
            // For "Senior Engineer" the split gives two words, the index is 1 and "Engineer" is
            // added; a profession without spaces is added whole.
            val index = (words?.size ?: 0) - 1
            if (index >= 0 && words != null) {
                parts.add(words[index])
            }
        }
        if ((bean.income ?: 0) > 0) {
            // The income value is looked up in getIncomeValueMap, and the result indexes
            // getIncomeOptions. An unmapped value falls back to option 0.
            val options = UserManager.incomeOptions
            val map = UserManager.incomeValueMap
            parts.add(options[map[bean.income] ?: 0])
        }
        // For example, height 175 and profession "Engineer" with no income give "175cm ·
        // Engineer".
        return parts.joinToString(" · ")
    }

    /**
     * Returns without action when no card is bound or the card has no photos; otherwise the list
     * is copied into an ArrayList for the preview.
     */
    private fun openPhotoPreview(context: Context, startIndex: Int) {
        val bean = currentBean ?: return
        val photos = bean.photos ?: return
        MultiImagePreviewActivity.start(context, startIndex, ArrayList(photos))
    }

    /**
     * Stores the bean first so photo clicks see it. It then fills each section and sets both the
     * section's and each slot's visibility explicitly, because a recycled holder still shows
     * whatever the previous card set.
     */
    fun bindCard(bean: UserCardBean) {
        currentBean = bean
        val info = bean.info

        // Falls back to a gender-specific default icon; a null info counts as not male.
        val headerImageUrl = info?.avatar.toMiddleImageUrl()
        FrescoImageLoader.getInstance().loadImageWithDefault(
            binding.sdvAvatar,
            headerImageUrl,
            UserManager.instance.getDefaultPersonIconThird(info?.isMale() == true),
            ""
        )

        binding.userVerify.updateVerifyIcons(
            false,
            info?.name_verified == true,
            info?.people_verified == true,
        )
        binding.userNickname.text = info?.nickname
        binding.tvDesc.text = buildInfoSummary(info)

        var tagsVisible = false
        var hoverVisible = false

        if (info != null) {
            // A missing age is shown as 18.
            binding.userAge.bindGenderAge(info.isMale(), info.age ?: 18)

            val tags = info.character?.character
            if ((tags?.size ?: 0) > 0) {
                tagsVisible = true
                binding.userTagsLayout.visibility = View.VISIBLE
                val style = if (info.isMale()) getSmallMaleStyle() else getSmallFemaleStyle()
                var shownCount = 0
                info.character?.character?.take(tagViews.size)?.forEachIndexed { index, tag ->
                    val tv = tagViews[index]
                    tv.visibility = View.VISIBLE
                    tv.text = tag
                    tv.setTextColor(style.textColor)
                    tv.background = style.background
                    // shownCount ends as the index of the last filled slot. With two tags it is 1
                    // and the loop below hides only slot 2, with one tag it hides slots 1 and 2,
                    // and with three tags the range 3..2 is empty.
                    shownCount = index
                }
                for (index in (shownCount + 1)..2) {
                    tagViews[index].visibility = View.GONE
                }
            }

            // Each non-empty hobby list contributes its first entry, in the order sport, music,
            // movie, book, food, travel. hoverIndex is the last filled slot and starts at -1.
            // Sport, being first, needs no bound check, while every later category checks
            // hoverIndex < 3, so at most four chips appear and further categories are dropped.
            var hoverIndex = -1
            info.hobby?.sport?.let { sport ->
                if (sport.isNotEmpty()) {
                    hoverVisible = true
                    hoverIndex++
                    val tv = hoverViews[hoverIndex]
                    tv.visibility = View.VISIBLE
                    val style = getSmallStyleByKey(getSportKey())
                    tv.text = sport[0]
                    tv.setTextColor(style.textColor)
                    tv.background = style.background
                }
            }
            info.hobby?.music?.let { music ->
                if (music.isNotEmpty() && hoverIndex < 3) {
                    hoverVisible = true
                    hoverIndex++
                    val tv = hoverViews[hoverIndex]
                    tv.visibility = View.VISIBLE
                    val style = getSmallStyleByKey(getMusicKey())
                    tv.text = music[0]
                    tv.setTextColor(style.textColor)
                    tv.background = style.background
                }
            }
            info.hobby?.movie?.let { movie ->
                if (movie.isNotEmpty() && hoverIndex < 3) {
                    hoverVisible = true
                    hoverIndex++
                    val tv = hoverViews[hoverIndex]
                    tv.visibility = View.VISIBLE
                    val style = getSmallStyleByKey(getMovieKey())
                    tv.text = movie[0]
                    tv.setTextColor(style.textColor)
                    tv.background = style.background
                }
            }
            info.hobby?.book?.let { book ->
                if (book.isNotEmpty() && hoverIndex < 3) {
                    hoverVisible = true
                    hoverIndex++
                    val tv = hoverViews[hoverIndex]
                    tv.visibility = View.VISIBLE
                    val style = getSmallStyleByKey(getBookKey())
                    tv.text = book[0]
                    tv.setTextColor(style.textColor)
                    tv.background = style.background
                }
            }
            info.hobby?.food?.let { food ->
                if (food.isNotEmpty() && hoverIndex < 3) {
                    hoverVisible = true
                    hoverIndex++
                    val tv = hoverViews[hoverIndex]
                    tv.visibility = View.VISIBLE
                    val style = getSmallStyleByKey(getFoodKey())
                    tv.text = food[0]
                    tv.setTextColor(style.textColor)
                    tv.background = style.background
                }
            }
            info.hobby?.travel?.let { travel ->
                if (travel.isNotEmpty() && hoverIndex < 3) {
                    hoverVisible = true
                    hoverIndex++
                    val tv = hoverViews[hoverIndex]
                    tv.visibility = View.VISIBLE
                    val style = getSmallStyleByKey(getTravelKey())
                    tv.text = travel[0]
                    tv.setTextColor(style.textColor)
                    tv.background = style.background
                }
            }
            // Hides the slots after the last filled one. With only sport and book present
            // hoverIndex is 1 and slots 2 and 3 are hidden; with no hobbies it is -1 and all four
            // are hidden.
            if (hoverIndex < 3) {
                for (index in (hoverIndex + 1)..3) {
                    hoverViews[index].visibility = View.GONE
                }
            }
        }

        // tagsVisible stays false for a null info or an empty tag list. In that case the
        // individual tag slots keep their previous state, but the whole row is hidden.
        if (!tagsVisible) {
            binding.userTagsLayout.visibility = View.GONE
        }

        if (hoverVisible) {
            binding.userHoverLayout.visibility = View.VISIBLE
            // The hobby row sits 16dp below the content above it when there is no tag row, and 6dp
            // below the tag row otherwise.
            if (!tagsVisible) {
                (binding.userHoverLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    DisplayUtils.dpToPx(16f)
            } else {
                (binding.userHoverLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    DisplayUtils.dpToPx(6f)
            }
        } else {
            binding.userHoverLayout.visibility = View.GONE
        }

        val photos = bean.photos
        val count = photos?.size ?: 0
        if (count > 0) {
            binding.photoContainer.visibility = View.VISIBLE
            // With five or more photos, all five slots are filled from the first five entries and
            // any further photos are not shown. With one to four photos, the slots from count up
            // to 4 are hidden; for example, 3 photos hide slots 3 and 4.
            if (count > 4) {
                var realIndex = 0
                photoViews.forEach { view ->
                    view.visibility = View.VISIBLE
                    FrescoImageLoader.getInstance().loadImage(view, bean.photos?.get(realIndex).toMiddleImageUrl(), "")
                    realIndex++
                }
            } else {
                bean.photos?.forEachIndexed { index, photo ->
                    photoViews[index].visibility = View.VISIBLE
                    FrescoImageLoader.getInstance().loadImage(photoViews[index], photo.toMiddleImageUrl(), "")
                }
                for (index in count..4) {
                    photoViews[index].visibility = View.GONE
                }
            }
        } else {
            binding.photoContainer.visibility = View.GONE
        }

        // The listener is set on each bind so it captures this card's info. The profile opens only
        // when the holder's context is an Activity and the card has a uid, and the fixed source
        // label is passed along.
        binding.root.setOnClickListener {
            Tracker.onClick(it)
            val context = itemView.context
            if (context is Activity) {
                info?.uid?.let { uid ->
                    UserProfileActivity.start(context, uid, "私聊资料卡")
                }
            }
        }
        // Opens the same profile, under the same conditions, as a tap on the card.
        binding.photoMore.setOnClickListener {
            Tracker.onClick(it)
            val context = itemView.context
            if (context is Activity) {
                info?.uid?.let { uid ->
                    UserProfileActivity.start(context, uid, "私聊资料卡")
                }
            }
        }
    }
}
