/*
 * Builds a chat-settings screen whose price rows are created from a price config that the view
 * model loads, and that config is the only input the rows are built from. onCreate inflates the
 * binding, gets the view model, wires the top bar and then registers observers before asking the
 * view model to load, so the loaded config reaches them. Each config rebuilds the price container
 * and the three price-item fields, which the tip observers and click handlers then reach. Tapping
 * a row opens a config dialog for that row's option list, keyed by a type of 0, 1 or 2.
 */
package com.alvevo.wedding.setting

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.constants.H5UrlConstants
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.ActivityChatSettingBinding
import com.alvevo.wedding.setting.bean.LinkPriceConfigItemBean
import com.alvevo.wedding.setting.model.CallSettingViewModel
import com.alvevo.wedding.setting.view.ChatConfigDialogFragment
import com.alvevo.wedding.setting.view.ChatPriceItemView
import com.ralratra.laiyu.R

class ChatSettingActivity : SnackBarActivity(), View.OnClickListener {

    /**
     * Both lateinit fields are set in onCreate; touching them before that throws.
     */
    private lateinit var binding: ActivityChatSettingBinding
    private lateinit var viewModel: CallSettingViewModel

    /**
     * Hold the rows built from the latest config so the tip observers and click handlers can reach
     * them; each stays null until its list has a checked option.
     */
    private var videoPriceItem: ChatPriceItemView? = null
    private var audioPriceItem: ChatPriceItemView? = null
    private var textPriceItem: ChatPriceItemView? = null

    override fun getImmerseConfig(): ImmerseConfig =
        ImmerseConfig(false, true, Color.WHITE)

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProviders.of(this).get(CallSettingViewModel::class.java)

        initTopBar()
        observeViewModel()
    }

    private fun initTopBar() {
        binding.topBar.setTitle("聊天设置")
        binding.topBar.setRightTextWithColor("聊天规范", R.color.color_black_272928)
        // Both the right text and the rules image open an in-app web page with the current user
        // id, no share button and a title bar.
        binding.topBar.setRightClickListener(View.OnClickListener {
            JumpUtils.H5Inner
                .url("https://m.chatapp.example/sweet/doc/chatSpecification.html")
                .userId(UserUtils.getUid())
                .showShare(false)
                .showTitleBar(true)
                .start()
        })
        binding.rulesIcon.setOnClickListener(View.OnClickListener {
            JumpUtils.H5Inner
                .url(H5UrlConstants.CHAT_RULES_URL)
                .userId(UserUtils.getUid())
                .showShare(false)
                .showTitleBar(true)
                .start()
        })
    }

    /**
     * The dialog is tagged per type, so an open dialog of the same type is removed first, while
     * dialogs of other types are left alone.
     */
    private fun showConfigDialog(type: Int, items: List<LinkPriceConfigItemBean>) {
        val dialog = ChatConfigDialogFragment.newInstance(type, ArrayList(items))
        val manager = supportFragmentManager
        val ft = manager.beginTransaction()
        val tag = "dialog_chat_config_$type"
        val prev = manager.findFragmentByTag(tag)
        if (prev != null) {
            ft.remove(prev)
            ft.commit()
        }
        dialog.show(manager, tag)
    }

    private fun observeViewModel() {
        // The container is cleared on every emission, so rows are rebuilt from scratch rather than
        // added on top of old ones.
        viewModel.linkPriceConfig.observe(this) { config ->
            binding.priceContainer.removeAllViews()
            // Only the first checked option of each list gets a price item
            config.video_cfg?.let { list ->
                var firstShow = false
                // For example, a list of [unchecked, checked A, checked B] builds one row for A; a
                // null checked counts as unchecked.
                list.forEach { item ->
                    if (item.checked == true && !firstShow) {
                        if (!firstShow) {
                            firstShow = true
                            videoPriceItem = addPriceItem("视频通话价格设置", item, null)
                        }
                    }
                }
            }
            config.audio_cfg?.let { list ->
                var firstShow = false
                list.forEach { item ->
                    if (item.checked == true && !firstShow) {
                        if (!firstShow) {
                            firstShow = true
                            audioPriceItem = addPriceItem("语音通话价格设置", item, null)
                        }

                    }
                }
            }
            config.text_cfg?.let { list ->
                var firstShow = false
                list.forEach { item ->
                    if (item.checked == true && !firstShow) {
                        if (!firstShow) {
                            firstShow = true
                            textPriceItem = addPriceItem("私信消息价格设置", item, "非好友主动给你发消息时，按设定的此价格扣费")
                        }
                    }
                }
            }
            config.image?.let { image ->
                if (image.isValid()) {
                    binding.rulesIcon.visibility = View.VISIBLE
                    val params = binding.rulesIcon.layoutParams
                    // The image spans the screen width less 32dp and keeps its aspect ratio. For
                    // example, a 1080px screen at density 3 gives 984px, and a 750x300 image then
                    // gives 984*300/750 = 393px, with the result truncated by integer division.
                    params.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(32f)
                    params.height = params.width * image.height!! / image.width!!
                    FrescoImageLoader.getInstance().loadImage(binding.rulesIcon, image.icon!!, "")
                }
            }

            // A missing flag in the config is stored as false.
            viewModel.noStrangerMsg.value = config.no_stranger_msg ?: false

            videoPriceItem?.setOnClickListener(View.OnClickListener {
                // The list is read from the view model when the row is tapped, not captured from
                // this emission, so the dialog gets the newest list.
                val items = viewModel.linkPriceConfig.value?.video_cfg ?: return@OnClickListener
                showConfigDialog(0, items)
            })

            audioPriceItem?.setOnClickListener(View.OnClickListener {
                val items = viewModel.linkPriceConfig.value?.audio_cfg ?: return@OnClickListener
                showConfigDialog(1, items)
            })

            textPriceItem?.setOnClickListener(View.OnClickListener {
                val items = viewModel.linkPriceConfig.value?.text_cfg ?: return@OnClickListener
                showConfigDialog(2, items)
            })
        }

        // Null or empty tips are ignored, and the tip is also dropped if the row hasn't been built
        // yet.
        viewModel.videoPriceTip.observe(this) { tip ->
            if (!TextUtils.isEmpty(tip)) {
                videoPriceItem?.setDesc(tip)
            }
        }
        viewModel.audioPriceTip.observe(this) { tip ->
            if (!TextUtils.isEmpty(tip)) {
                audioPriceItem?.setDesc(tip)
            }
        }
        viewModel.textPriceTip.observe(this) { tip ->
            if (!TextUtils.isEmpty(tip)) {
                textPriceItem?.setDesc(tip)
            }
        }

        // Called after all observers are registered, so the loaded values reach them.
        viewModel.loadPriceConfig()
    }

    /**
     * Adds a 64dp-high, full-width row with an 8dp top margin to the container, then binds it. A
     * non-null tip selects bindWithTip, which only the text row uses.
     */
    private fun addPriceItem(title: String, item: LinkPriceConfigItemBean, tip: String?): ChatPriceItemView {
        val itemView = ChatPriceItemView(this, null)
        val height = DisplayUtils.dpToPx(64f)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        lp.topMargin = DisplayUtils.dpToPx(8f)
        binding.priceContainer.addView(itemView, lp)
        if (tip == null) {
            itemView.bind(title, item)
        } else {
            itemView.bindWithTip(title, tip, item)
        }
        return itemView
    }

}
