/*
 * Runs the post-registration tag screen, where the user picks one of six intent options and up to
 * three profile tags, then submits or skips to the main screen. Clicks go to RegTagModel, and the
 * activity reacts to its LiveData: new tag items trigger a recount, the count sets the has-tags
 * flag, and both the tag and intent flags feed updateSubmitEnabled, which enables or disables the
 * submit button. A true submit result, like the skip button, opens MainActivity as a new task and
 * closes this screen.
 */
package com.alvevo.wedding.login

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.env.AppEnv
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.ActivityRegTagBinding
import com.alvevo.wedding.home.model.ActiveDotService
import com.alvevo.wedding.home.ui.MainActivity
import com.alvevo.wedding.layoutmanager.AutoLayoutManager
import com.alvevo.wedding.login.model.RegTagModel
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.ProfileTagItem
import com.alvevo.wedding.user.ui.ProfileTagAdapter
import com.alvevo.wedding.user.ui.ProfileTagClickListener
import com.alvevo.wedding.user.ui.TagItemDecoration

class RegTagActivity : BaseActivity() {

    private lateinit var binding: ActivityRegTagBinding

    private lateinit var tagAdapter: ProfileTagAdapter
    private lateinit var viewModel: RegTagModel

    /**
     * The six intent views in display order; a view's index in this list is the value written to
     * viewModel.intent.
     */
    private val tagViews = ArrayList<TextView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(RegTagModel::class.java)
        binding = ActivityRegTagBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initViews must run before observeViewModel, because the observers use tagAdapter, which
        // initViews creates.
        initViews()
        observeViewModel()

        ActiveDotService().report("regTag")
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    private fun observeViewModel() {
        viewModel.tagItems.observe(this, Observer {
            tagAdapter.setItems(it)
            // Recounting after new items makes the selected-count observer below refresh the label
            // and the submit state.
            viewModel.updateSelectedCount()
        })
        viewModel.selectedCount.observe(this, Observer {
            binding.regTagCount.text = "我的标签（${it}/3）"
            // At least one selected tag sets the view model's setHasTags flag; submit state is
            // then recomputed.
            viewModel.setHasTags(it > 0)
            viewModel.updateSubmitEnabled()
        })
        viewModel.loadCharacters()

        viewModel.intent.observe(this, Observer {
            // Only a real index from 0 to 5 clears the other views; the -1 written when a view is
            // unselected leaves them as they are.
            if (it > -1 && it < 6) {
                tagViews.forEachIndexed { index, item ->
                    // 当前选择的Index和上一次的不一致，清空item的状态
                    if (index != it) {
                        item.isSelected = false
                    }
                }
            }
        })

        viewModel.submitEnabled.observe(this, Observer {
            binding.regSubmit.isEnabled = it
        })

        viewModel.submitResult.observe(this, Observer {
            if (it) {
                MainActivity.startAsNewTask(this)
                finish()
            }
        })
    }


    private fun initViews() {
        // Submit stays disabled until the submitEnabled observer says otherwise.
        binding.regSubmit.isEnabled = false

        binding.regTagSkip.setOnClickListener {

            EventManager.trackSexEvent("login_biaoqian_tiaoguo")
            MainActivity.startAsNewTask(this)
            finish()
        }

        tagViews.add(binding.regAim0)
        tagViews.add(binding.regAim1)
        tagViews.add(binding.regAim2)
        tagViews.add(binding.regAim3)
        tagViews.add(binding.regAim4)
        tagViews.add(binding.regAim5)

        tagViews.forEachIndexed { index, item ->
            item.text = UserManager.intentOptions[index]
            item.setOnClickListener {
                EventManager.trackSexEvent("login_jiaoyoumudi_xuanze")
                // Tapping the selected view resets intent to -1; tapping another view sets intent
                // to its index, and the intent observer then unselects the previous one.
                if (item.isSelected) {
                    item.isSelected = false
                    viewModel.intent.value = -1
                    viewModel.setHasIntent(false)
                    viewModel.updateSubmitEnabled()
                } else {
                    item.isSelected = true
                    viewModel.intent.value = index
                    viewModel.setHasIntent(true)
                    viewModel.updateSubmitEnabled()
                }
            }
        }


        tagAdapter = ProfileTagAdapter(tagClickListener)

        val margin = DisplayUtils.dpToPx(6f)
        binding.regTagView.apply {
            addItemDecoration(TagItemDecoration(margin, margin, margin, margin))
            adapter = tagAdapter
            layoutManager = AutoLayoutManager()
        }

        binding.regSubmit.setOnClickListener {
            // With no intent value (null) the index falls back to 0; the event value is one-based,
            // so intent 2 is reported as 3 and an intent of -1 as 0.
            val intentIndex = viewModel.intent.value ?: 0

            EventManager.trackValueEvent("login_biaoqian_wancheng", (intentIndex + 1).toString())
            viewModel.submitTags()
        }
    }

    private val tagClickListener = object : ProfileTagClickListener {
        override fun onTagClick(position: Int, item: ProfileTagItem) {
            // Selecting is refused once three tags are chosen, while unselecting is always
            // allowed; a null count is not equal to 3, so the selection goes through.
            if (!item.selected && viewModel.selectedCount.value == 3) {
                ToastUtils.showToast(
                    AppEnv.getContext(),
                    "标签最多选择3个"
                )
            } else {
                item.selected = !item.selected
                tagAdapter.notifyItemChanged(position)
                viewModel.updateSelectedCount()
            }
        }
    }

    companion object {
    }
}
