/*
 * Shows quick-speak phrases as tappable tags and reports the tapped tag's text to the
 * QuickSpeakListener. Phrases passed through setBarrages take priority. Only when none were passed
 * does it show barrages posted by the activity-scoped InputDialogViewModel. The binding exists
 * only between onCreateView and onDestroyView, and every tag update goes through the nullable
 * binding, so updates arriving with no view are dropped.
 */
package com.alvevo.wedding.input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralefen.baseui.views.widget.tag.Tag
import com.bralefen.baseui.views.widget.tag.TagClickListener
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.LayoutQuickSpeakBinding
import com.alvevo.wedding.message.ui.BaseFragment
import com.ralratra.laiyu.R

class QuickSpeakFragment constructor(private val listener: QuickSpeakListener) : BaseFragment() {
    /**
     * A fragment built with this constructor ignores tag taps.
     */
    constructor() : this(object : QuickSpeakListener { override fun onQuickSpeak(text: String) {} })

    private var barrages: List<String>? = null

    private var binding: LayoutQuickSpeakBinding? = null
    private var inputViewModel: InputDialogViewModel? = null

    /**
     * Tags are built from this list only in onViewCreated. A later call does not rebuild them, but
     * a non-empty list still stops later view model values from being shown.
     */
    fun setBarrages(barrages: List<String>?) {
        this.barrages = barrages
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewBinding = LayoutQuickSpeakBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer above is bound to the view lifecycle and is removed with this view.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.tagView?.apply {
            setOnTagClickListener(object : TagClickListener {
                override fun onTagClick(tag: Tag) {
                    listener.onQuickSpeak(tag.text)
                }
            })
            setTagBackgroundResource(R.drawable.shape_circle_f4f4f4)
            setTagHeight(36)
            setTagTextSize(12)
            setTagPadding(12, 14)
            setTagSpacing(14)
        }

        activity?.apply {
            // The view model belongs to the activity, so this fragment sees barrages from any
            // fetchBarrage call made on that activity's instance.
            inputViewModel = ViewModelProviders.of(this).get(
                InputDialogViewModel::class.java
            )
            // Bound to the view lifecycle, this observer ends with the view and is registered
            // again for a recreated view. It then receives the latest value held by the LiveData.
            inputViewModel?.barrageLiveData?.observe(viewLifecycleOwner) { bean ->
                if ((barrages?.size ?: 0) == 0) {
                    // 外部没有传入弹幕消息时，使用接口返回的弹幕信息
                    showBarrages(bean)
                }
            }
        }

        // A passed list is shown as is. An empty list yields an empty adapter, which view model
        // barrages may still replace.
        barrages?.let { list ->
            val tagList = ArrayList<Tag>()
            for (barrage in list) {
                tagList.add(Tag(barrage))
            }
            binding?.tagView?.setAdapter(tagList)
        }
    }

    /**
     * 显示接口返回的弹幕
     */
    private fun showBarrages(bean: QuickBarrageBean?) {
        // A null bean or null barrages list leaves the current tags untouched, so a null posted
        // from the cache check does not clear tags already shown.
        bean?.barrages?.let { barrages ->
            val tagList = ArrayList<Tag>()
            for (barrage in barrages) {
                tagList.add(Tag(barrage))
            }
            binding?.tagView?.setAdapter(tagList)
        }
    }
}
