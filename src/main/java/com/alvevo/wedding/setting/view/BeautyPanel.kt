/*
 * Shows beauty options as a list in a panel and turns taps into beauty level changes. Each tap
 * goes to the panel's click listener, which first reports an analytics event. Type 0 then opens a
 * reset confirmation. Any other type becomes the selected item: its stored level is read from
 * BeautyConstants, sent to the external listener and shown on the image control. The adapter owns
 * the selected index. View holders get the panel's listener at bind time and send clicks back to
 * it.
 */
package com.alvevo.wedding.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.baseui.dialog.CustomDialogNew
import com.alvevo.wedding.databinding.LayoutBeautyViewBinding
import com.alvevo.wedding.live.model.BeautyConstants
import com.alvevo.wedding.live.ui.ChooseBeautyListener
import com.alvevo.wedding.statistics.EventManager
import com.ralratra.laiyu.R

class BeautyPanel : RelativeLayout {

    var listener: ChooseBeautyListener? = null

    /**
     * The two-argument inflate is given the panel as parent, so the layout's views become children
     * of this RelativeLayout.
     */
    private val binding: LayoutBeautyViewBinding =
        LayoutBeautyViewBinding.inflate(LayoutInflater.from(context), this)

    private val adapter: BeautyAdapter = BeautyAdapter()

    private var hasAdjusted = false

    /**
     * Only the context-plus-attributes constructor exists, so the panel is built from XML.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        this.setBackgroundResource(R.drawable.shape_rect_white_top_8)

    }

    private val clickListener = object : BeautyClickListener {
        override fun onItemClick(item: BeautyItem?) {
            item?.also {
                // The event is reported before the branch, so taps on the reset entry are counted
                // too.
                trackBeautyEvent(it.type)
                // type 0 is the reset entry
                if (it.type == 0) {
                    openResetConfirm()
                    return
                }
                // The level comes from the tapped type. Tapping a type 3 item makes row 3's index
                // selected, reads BeautyConstants.getBeautyValue(3), sends it to
                // onBeautyChanged(3, level) and sets the image control to that same level.
                adapter.selectItem(it.index)
                val level = BeautyConstants.getBeautyValue(it.type)
                listener?.onBeautyChanged(it.type, level)
                binding.image.setValue(level,true)
            }
        }
    }

    /**
     * Types outside 0–4 report nothing.
     */
    private fun trackBeautyEvent(type: Int) {
        when (type) {
            1 -> EventManager.reportEvent("beauty_event_skin")
            3 -> EventManager.reportEvent("beauty_event_eye")
            2 -> EventManager.reportEvent("beauty_event_arbutin")
            4 -> EventManager.reportEvent("beauty_event_face")
            0 -> EventManager.reportEvent("beauty_event_restore")
        }
    }

    /**
     * Only onConfirm does anything; cancelling or triggering leaves the stored values unchanged.
     */
    private fun openResetConfirm() {
        val cdn = CustomDialogNew(this.context)
        cdn.setContent("确认清除历史调整，还原默认值")
        cdn.setDismissListener(object : CustomDialogNew.DismissListener {
            override fun onCancel() {
            }

            override fun onConfirm() {
                // Falls back to type 1 when getSelectedItem returns null, for example while the
                // item list is empty.
                var type = 1
                adapter.getSelectedItem()?.let {
                    type = it.type
                }
                // The display is reset first, then the stored values, so the level is already
                // default when onBeautyReset fires.
                binding.image.setValue(BeautyConstants.getDefaultBeautyValue(type),true)
                BeautyConstants.resetBeautyValues()
                listener?.onBeautyReset()
            }

            override fun onTrigger(data: Any?) {

            }

        })
        cdn.show()
    }

    /**
     * The adjustment event is reported on detach, and only while hasAdjusted is true.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (hasAdjusted) {
            EventManager.reportEventWithValue(
                "beauty_adjust", if (hasAdjusted) "1" else "0"
            )
        }
    }

    /**
     * index must match the row's adapter position, because selectItem uses it directly as
     * selectedIndex.
     */
    data class BeautyItem(
        val index: Int,
        val type: Int,
        val name: String,
        val resId: Int
    )

    /**
     * Declared inner so it can read the panel's clickListener.
     */
    private inner class BeautyAdapter : RecyclerView.Adapter<BeautyViewHolder>() {
        /**
         * Starts at 0, so the first row shows as selected until another is tapped.
         */
        private var selectedIndex = 0
        private var items: MutableList<BeautyItem> = mutableListOf()
        private val clickListener: BeautyClickListener? get() = this@BeautyPanel.clickListener


        /**
         * Rebinds both the old and the new row without a payload, so both get a full bind. Moving
         * from 0 to 2 rebinds rows 0 and 2.
         */
        fun selectItem(index: Int) {
            val oldIndex = selectedIndex
            this.selectedIndex = index
            this.notifyItemChanged(oldIndex)
            this.notifyItemChanged(selectedIndex)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun getSelectedItem(): BeautyItem? {
            return items.getOrNull(selectedIndex)
        }

        override fun onBindViewHolder(holder: BeautyViewHolder, position: Int) {
            holder.bind(items[position], position == selectedIndex)
            holder.clickListener = clickListener
        }

        /**
         * With an empty payload list this does a full bind. Otherwise it only refreshes the
         * selection state and the listener.
         */
        override fun onBindViewHolder(
            holder: BeautyViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                holder.updateSelected(position == selectedIndex)
                holder.clickListener = clickListener
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.beauty_item_view, parent, false)
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return BeautyViewHolder(view)
        }
    }

    inner class BeautyViewHolder : RecyclerView.ViewHolder {
        private val textView: TextView = itemView.findViewById(R.id.beauty_item_text)
        private val imageView: ImageView = itemView.findViewById(R.id.beauty_item_image)
        /**
         * Kept so the click lambda reads whichever item was bound last at the moment of the click.
         */
        var item: BeautyItem? = null
            private set
        var clickListener: BeautyClickListener? = null

        constructor(itemView: View) : super(itemView)


        fun bind(item: BeautyItem, isSelected: Boolean) {
            this.item = item
            imageView.setImageResource(item.resId)
            textView.text = item.name
            textView.isSelected = isSelected
            imageView.isSelected = isSelected

            // The handler reads clickListener when clicked, so assigning the listener after bind
            // still takes effect.
            itemView.setOnClickListener {
                clickListener?.onItemClick(this.item)
            }
        }

        fun updateSelected(isSelected: Boolean) {
            textView.isSelected = isSelected
            imageView.isSelected = isSelected
            // Keeps the item from the last full bind; only the selection flags change.
            itemView.setOnClickListener {
                clickListener?.onItemClick(this.item)
            }
        }

    }

    interface BeautyClickListener {
        fun onItemClick(item: BeautyItem?)
    }
}
