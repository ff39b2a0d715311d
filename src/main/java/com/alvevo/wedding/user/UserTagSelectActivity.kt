/*
 * Lets the user pick personality tags. loadTags fetches the offered tags, marks a tag selected
 * when the server flags it or the cached user detail already holds it, and shows them in a
 * wrapping list. Taps toggle isSelected on the shared items list. Save sends the selected texts as
 * the character field through UserService, whose result LiveData either toasts the failure or
 * finishes the screen.
 */
package com.alvevo.wedding.user

import android.os.Bundle
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.env.AppEnv
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.databinding.ActivityTagSelectBinding
import com.alvevo.wedding.layoutmanager.AutoLayoutManager
import com.alvevo.wedding.user.model.ProfileTagItem
import com.alvevo.wedding.user.model.SelectCharacterBean
import com.alvevo.wedding.user.model.UserService
import com.alvevo.wedding.user.model.getDefaultStyle
import com.alvevo.wedding.user.model.getFemaleStyle
import com.alvevo.wedding.user.model.getMaleStyle
import com.alvevo.wedding.user.request.GetCharacterRequest
import com.alvevo.wedding.user.ui.ProfileTagAdapter
import com.alvevo.wedding.user.ui.ProfileTagClickListener
import com.alvevo.wedding.user.ui.TagItemDecoration
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

/**
 * Picks up to three personality tags from the server's list and saves them as the user's character.
 */
class UserTagSelectActivity : BaseActivity() {

    private lateinit var binding: ActivityTagSelectBinding
    private val userService = UserService()
    /**
     * Shared by loadTags, the click listener and save: taps flip isSelected on these same objects,
     * and save reads them back.
     */
    private val items = ArrayList<ProfileTagItem>()
    private val tagAdapter: ProfileTagAdapter = ProfileTagAdapter(object : ProfileTagClickListener {
        override fun onTagClick(position: Int, item: ProfileTagItem) {
            // Deselecting always goes through, but selecting is refused once MAX_COUNT tags are
            // on. Example: with three selected, tapping a fourth shows a toast and changes
            // nothing, while tapping one of the three turns it off.
            if (!item.isSelected && items.count { it.isSelected } >= MAX_COUNT) {
                ToastUtils.showToast(AppEnv.getContext(), "标签最多选择${MAX_COUNT}个")
                return
            }
            item.isSelected = !item.isSelected
            // The whole list is passed again so the tapped tag shows its new state.
            tagAdapter.setItems(items)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTagSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.userTagTopBar.setTitle("我的标签")
        binding.userTagTopBar.setRightText("保存")
        binding.userTagTopBar.setRightClickListener {
            Tracker.onClick(it)
            save()
        }
        val margin = DisplayUtils.dpToPx(6f)
        binding.userTagView.apply {
            addItemDecoration(TagItemDecoration(margin, margin, margin, margin))
            adapter = tagAdapter
            layoutManager = AutoLayoutManager()
        }
        userService.getUpdateAccountResultLiveData().observe(this) { result ->
            result.outcome.either({ failure ->
                ToastUtils.showToast(AppEnv.getContext(), failure.message)
            }, {
                finish()
            })
        }
        loadTags()
    }

    private fun loadTags() {
        HttpEngineFactory.create().apply {
            setRequest(GetCharacterRequest())
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if (response.code == 200) {
                        // A tag the cached detail already holds counts as selected even if the
                        // server doesn't flag it. With no cached detail, only the server flags
                        // count.
                        val own = UserManager.userDetail?.character?.character ?: emptyList()
                        val style = if (UserManager.isMale()) getMaleStyle() else getFemaleStyle()
                        // Cleared first so that a repeated load doesn't duplicate tags.
                        items.clear()
                        (response.data as SelectCharacterBean).character?.forEach {
                            // A null tag list leaves items empty. Marks set here are not capped,
                            // because MAX_COUNT is checked only on taps.
                            items.add(ProfileTagItem(it.key, style, getDefaultStyle(), it.selected == true || own.contains(it.key)))
                        }
                        tagAdapter.setItems(items)
                    } else {
                        // Any code other than 200 leaves the previous items as they were.
                        ToastUtils.showToast(AppEnv.getContext(), response.toFailureCodeMsg().message)
                    }
                }
            })
        }.get()
    }

    private fun save() {
        val character = HashMap<String, Any>()
        // The body is {character: [texts of the selected tags]}. With none selected, it sends an
        // empty list.
        character["character"] = items.filter { it.isSelected }.map { it.text }
        userService.updateUserField("character", character)
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false, true, -1)
    }

    companion object {
        private const val MAX_COUNT = 3
    }
}
