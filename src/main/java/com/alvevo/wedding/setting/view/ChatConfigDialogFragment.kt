/*
 * Shows a dialog that lists the price levels for one chat type and stores the one the user picks.
 * onCreate reads the type and items from the arguments and takes the activity's
 * CallSettingViewModel. onViewCreated then sets the title and adds one LinkPriceItemView per item.
 * A tap on a row calls back onPriceSelected, which writes the level to the view model and closes
 * the dialog.
 */
package com.alvevo.wedding.setting.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bralefen.baseui.base.BaseDialogFragment
import com.bralefen.utils.DisplayUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.DialogChatConfigBinding
import com.alvevo.wedding.setting.bean.LinkPriceConfigItemBean
import com.alvevo.wedding.setting.model.CallSettingViewModel

/**
 * It implements LinkPriceSelectListener so each price row can report the chosen level straight
 * back to this dialog.
 */
class ChatConfigDialogFragment : BaseDialogFragment(-2), LinkPriceSelectListener {


    private var binding: DialogChatConfigBinding? = null

    private var viewModel: CallSettingViewModel? = null

    /**
     * Holds the rows built for the current view; it is cleared in onCreateView so that a rebuilt
     * view does not keep rows from an earlier one.
     */
    private val priceItemViews = mutableListOf<LinkPriceItemView>()

    //视频通话0  语音通话1  私信消息2
    private var configType = 0
    /**
     * Filled from the arguments in onCreate, so the list is ready before onViewCreated turns it
     * into rows.
     */
    private var configItems = arrayListOf<LinkPriceConfigItemBean>()

    companion object {
        @JvmStatic
        fun newInstance(configType: Int, configs: ArrayList<LinkPriceConfigItemBean>): ChatConfigDialogFragment {
            return ChatConfigDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        putInt("config_type", configType)
                        putParcelableArrayList("config_items", configs)
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            configType = it.getInt("config_type")
            val array = it.getParcelableArrayList<LinkPriceConfigItemBean>("config_items")
            // Clearing first means that a repeated onCreate replaces the list instead of adding
            // the items twice.
            configItems.clear()
            array?.let { list ->
                configItems.addAll(list)
            }
        }
        this@ChatConfigDialogFragment.activity?.let {
            // The view model is scoped to the activity, so the chosen level reaches the host
            // screen; with no activity, viewModel stays null and a selection only closes the
            // dialog.
            viewModel = ViewModelProviders.of(it)[CallSettingViewModel::class.java]
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogChatConfigBinding.inflate(inflater, container, false)
        priceItemViews.clear()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any type other than 0, 1 or 2 leaves the title as it is in the layout.
        when (configType) {
            0 -> {
                binding?.title?.setText("视频通话价格")
            }
            1 -> {
                binding?.title?.setText("语音通话价格")
            }
            2 -> {
                binding?.title?.setText("私信消息价格")
            }
        }
        configItems.forEach {
            addPriceItem(it)
        }
    }


    override fun onPriceSelected(level: Int) {
        // The chosen level is stored under this dialog's type, then the dialog closes.
        viewModel?.setPriceLevel(configType, level)
        dismiss()
    }

    private fun addPriceItem(bean: LinkPriceConfigItemBean) {
        context?.let {
            val item = LinkPriceItemView(it, null, this)
            // Each row is full width, 64dp high and 10dp below the row before it.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(64f)
            )
            params.topMargin = DisplayUtils.dpToPx(10f)
            binding?.container?.addView(item, params)
            // Rows are bound after being added, in the same order as the items in the arguments.
            item.bindItem(bean)
            priceItemViews.add(item)
        }
    }
}
