/*
 * Picks its title and description once, at construction, from the view id the layout gives it, and
 * mirrors its selected state onto the tag child.
 */
package com.alvevo.wedding.live.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.alvevo.wedding.databinding.LayoutPrepareItemBinding
import com.ralratra.laiyu.R

/**
 * One room type to pick on the prepare screen: its name and a line about it; the screen selects
 * the picked one.
 */
class PrepareLiveTypeView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding = LayoutPrepareItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The super constructor has already set the id from the layout attributes; an id set later
        // changes no text, and an unlisted id leaves both texts empty.
        val (title, desc) = when (id) {
            R.id.prepare_type_normal -> Pair("三人相亲", "红娘主持，男女嘉宾上麦相亲")
            R.id.prepare_type_exclusive -> Pair("专属相亲", "一对一专属，嘉宾付费上麦")
            R.id.prepare_type_multi -> Pair("七人交友", "多人同屏交友")
            R.id.prepare_type_multi_angel -> Pair("天使交友", "高等级红娘可开")
            R.id.prepare_type_meet -> Pair("遇见", "语音配对游戏")
            R.id.prepare_type_multi_encrypt -> Pair("加密交友", "凭密码进入的交友房")
            else -> Pair("", "")
        }
        binding.prepareTitle.text = title
        binding.prepareDesc.text = desc
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The tag therefore shows as selected whenever the row does.
        binding.prepareTag.isSelected = selected
    }
}
