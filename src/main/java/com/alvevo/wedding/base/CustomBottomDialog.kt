/*
 * Builds a bottom sheet whose rows are created in code from CustomBottomDialogItem data. setItems
 * clears the root, then adds an optional avatar header, an optional caller-supplied view and one
 * 56dp centered text row per item, with dividers where requested. A tap on a clickable row passes
 * its item to the listener and then closes the dialog.
 */
package com.alvevo.wedding.base

import android.app.Activity
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.baseui.dialog.BaseBottomDialog
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.DialogCustomBottomBinding
import com.ralratra.laiyu.R

/**
 * Takes an Activity context, and the listener receives the item of whichever clickable row is
 * tapped.
 */
class CustomBottomDialog(context: Activity, val listener: CustomBottomDialogListener) :
    BaseBottomDialog(context) {

    /**
     * Inflated once; its root is the container that setItems fills and the dialog shows.
     */
    private val binding = DialogCustomBottomBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Can be called again to replace the content, because the root is emptied first; an empty
     * items list leaves only whatever headers were passed.
     */
    fun setItems(
        items: MutableList<CustomBottomDialogItem>,
        title: CustomBottomDialogTitle? = null,
        titleView: View? = null
    ) {
        binding.root.removeAllViews()
        val dialogTitleStyle =
            AppEnv.getContext().resources.getColor(R.color.color_black_272928)
        val itemGrayStyle = AppEnv.getContext().resources.getColor(R.color.color_gray_999999)
        val itemRedStyle = AppEnv.getContext().resources.getColor(R.color.select_item_text_color)
        val itemHeight = DisplayUtils.dpToPx(56f)
        // Every row spans the full width at a fixed 56dp height.
        val itemLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight)
        val itemMarginHorizontal = DisplayUtils.dpToPx(16f)
        val dividerColor =
            AppEnv.getContext().resources.getColor(R.color.color_gray_f0f0f6)
        // One pixel high in raw pixels, not dp, and inset 16dp on both sides; this single params
        // object is shared by every divider added below.
        val dividerLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
        dividerLayoutParams.leftMargin = itemMarginHorizontal
        dividerLayoutParams.rightMargin = itemMarginHorizontal
        val itemIconPadding = DisplayUtils.dpToPx(4f)
        // The header is 88dp tall with 16dp top and 12dp bottom padding, leaving 60dp: the 30dp
        // round avatar sits at top center and the 14dp title text at bottom center.
        if (title != null) {
            val dialogTitle = RelativeLayout(context)
            val dialogTitleLayoutParams =
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(88f))
            dialogTitle.layoutParams = dialogTitleLayoutParams
            dialogTitle.setPadding(
                0,
                DisplayUtils.dpToPx(16f),
                0,
                DisplayUtils.dpToPx(12f)
            )

            val dialogTitleAvatarSize = DisplayUtils.dpToPx(30f)
            val dialogTitleAvatar = SimpleDraweeView(context)
            val dialogTitleAvatarLayoutParams =
                RelativeLayout.LayoutParams(dialogTitleAvatarSize, dialogTitleAvatarSize)
            dialogTitleAvatarLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            dialogTitleAvatar.layoutParams = dialogTitleAvatarLayoutParams
            dialogTitleAvatar.hierarchy.roundingParams = RoundingParams.asCircle()
            FrescoImageLoader.getInstance().loadImage(
                dialogTitleAvatar,
                title.icon,
                title.iconDefault,
                "")

            val dialogTitleTitle = TextView(context)
            val dialogTitleTitleLayoutParams =
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            dialogTitleTitleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            dialogTitleTitleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            dialogTitleTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            dialogTitleTitle.setTextColor(dialogTitleStyle)
            dialogTitleTitle.layoutParams = dialogTitleTitleLayoutParams
            dialogTitleTitle.text = title.title

            dialogTitle.addView(dialogTitleAvatar)
            dialogTitle.addView(dialogTitleTitle)

            binding.root.addView(dialogTitle)

            val titleDivider = View(context)
            titleDivider.layoutParams = dividerLayoutParams
            titleDivider.setBackgroundColor(dividerColor)
            binding.root.addView(titleDivider)
        }

        // A custom titleView can be combined with title; it is added after the avatar header and
        // gets its own divider.
        if (titleView != null) {
            binding.root.addView(titleView)

            val titleDivider = View(context)
            titleDivider.layoutParams = dividerLayoutParams
            titleDivider.setBackgroundColor(dividerColor)
            binding.root.addView(titleDivider)
        }

        for (item in items) {
            val itemLayout = RelativeLayout(context)
            itemLayout.layoutParams = itemLayoutParams
            val itemTitle = TextView(context)
            val itemTitleParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            itemTitleParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            itemTitle.layoutParams = itemTitleParams
            itemTitle.gravity = Gravity.CENTER_VERTICAL
            itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            // Branch order matters: isGray wins, so an item with isGray and isRed both true is
            // shown gray; isRed is nullable, so null or false falls through to the dark default.
            when {
                item.isGray -> {
                    itemTitle.setTextColor(itemGrayStyle)
                }
                item.isRed == true -> {
                    itemTitle.setTextColor(itemRedStyle)
                }
                else -> {
                    itemTitle.setTextColor(dialogTitleStyle)
                }
            }
            itemTitle.text = item.title
            // The click handler reads the item back from this tag rather than capturing the loop
            // variable.
            itemLayout.tag = item
            // Rows with canClick false get no listener, so tapping them neither notifies the
            // listener nor dismisses.
            if (item.canClick) {
                itemLayout.setOnClickListener {
                    Tracker.onClick(it)
                    listener.onItemClick(it.tag as CustomBottomDialogItem)
                    // Runs after the listener call, so onItemClick happens before the dialog
                    // closes.
                    dismiss()
                }
            }
            // icon is a drawable resource id drawn left of the text with a 4dp gap; null leaves
            // the row as text only.
            item.icon?.let {
                itemTitle.compoundDrawablePadding = itemIconPadding
                itemTitle.setCompoundDrawablesWithIntrinsicBounds(
                    it,
                    0,
                    0,
                    0
                )
            }
            itemLayout.addView(itemTitle)
            binding.root.addView(itemLayout)

            // hasDivider controls only the line after this row, so the last row also gets one if
            // it is flagged.
            if (item.hasDivider) {
                val divider = View(context)
                divider.layoutParams = dividerLayoutParams
                divider.setBackgroundColor(dividerColor)
                binding.root.addView(divider)
            }
        }
    }
}
