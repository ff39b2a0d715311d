/*
 * Builds six tag lists from the options in hobby.json, marks those already in the user's hobby,
 * and lets taps toggle them. Each list's items are kept in groups under its key, so save() reads
 * the selected texts of every group and sends them as one hobby map through UserService. The
 * screen closes when the update succeeds; on failure it toasts and stays open.
 */
package com.alvevo.wedding.user

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.env.AppEnv
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.FileUtils
import com.bralefen.utils.JSONUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.databinding.ActivityHobbySelectBinding
import com.alvevo.wedding.layoutmanager.AutoLayoutManager
import com.alvevo.wedding.user.model.HobbyBean
import com.alvevo.wedding.user.model.ProfileTagItem
import com.alvevo.wedding.user.model.UserService
import com.alvevo.wedding.user.model.getBookKey
import com.alvevo.wedding.user.model.getDefaultStyle
import com.alvevo.wedding.user.model.getFoodKey
import com.alvevo.wedding.user.model.getMovieKey
import com.alvevo.wedding.user.model.getMusicKey
import com.alvevo.wedding.user.model.getSportKey
import com.alvevo.wedding.user.model.getStyleByKey
import com.alvevo.wedding.user.model.getTravelKey
import com.alvevo.wedding.user.ui.ProfileTagAdapter
import com.alvevo.wedding.user.ui.ProfileTagClickListener
import com.alvevo.wedding.user.ui.TagItemDecoration

/**
 * Picks hobbies in six groups (the options in assets/hobby.json) and saves them as the user's hobby.
 */
class UserHobbySelectActivity : BaseActivity() {

    private lateinit var binding: ActivityHobbySelectBinding
    private val userService = UserService()
    /**
     * Holds the same item lists the adapters show, so taps are seen by save().
     */
    private val groups = LinkedHashMap<String, ArrayList<ProfileTagItem>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHobbySelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.userHobbyTopBar.setTitle("我的兴趣")
        binding.userHobbyTopBar.setRightText("保存")
        binding.userHobbyTopBar.setRightClickListener {
            Tracker.onClick(it)
            save()
        }
        // Observed before any save, so the first answer is not missed.
        userService.getUpdateAccountResultLiveData().observe(this) { result ->
            result.outcome.either({ failure ->
                ToastUtils.showToast(AppEnv.getContext(), failure.message)
            }, {
                finish()
            })
        }

        // A null parse result leaves all six lists empty.
        val options = JSONUtils.fromJson(HobbyBean::class.java, FileUtils.readAssetFile(AppEnv.getContext(), "hobby.json"))
        // With no loaded user detail, nothing starts selected.
        val own = UserManager.userDetail?.hobby
        bindGroup(binding.sportView, getSportKey(), options?.sport, own?.sport)
        bindGroup(binding.foodView, getFoodKey(), options?.food, own?.food)
        bindGroup(binding.musicView, getMusicKey(), options?.music, own?.music)
        bindGroup(binding.travelView, getTravelKey(), options?.travel, own?.travel)
        bindGroup(binding.movieView, getMovieKey(), options?.movie, own?.movie)
        bindGroup(binding.bookView, getBookKey(), options?.book, own?.book)
    }

    /**
     * key chooses both the tag style and the name that save() sends the group under.
     */
    private fun bindGroup(view: RecyclerView, key: String, options: List<String>?, own: List<String>?) {
        val style = getStyleByKey(key)
        val items = ArrayList<ProfileTagItem>()
        // Example: options 跑步 and 游泳 with own 游泳 give two items, with only 游泳 selected; own values
        // missing from the options are not shown, so saving drops them.
        options?.forEach { items.add(ProfileTagItem(it, style, getDefaultStyle(), own?.contains(it) == true)) }
        groups[key] = items
        // The cast holds because clickAdapter is set as the view's adapter below.
        val clickAdapter = ProfileTagAdapter(object : ProfileTagClickListener {
            override fun onTagClick(position: Int, item: ProfileTagItem) {
                // The item is toggled in place on the shared list, and the same list is then
                // handed back to the adapter.
                item.isSelected = !item.isSelected
                (view.adapter as ProfileTagAdapter).setItems(items)
            }
        })
        clickAdapter.setItems(items)
        val margin = DisplayUtils.dpToPx(6f)
        view.addItemDecoration(TagItemDecoration(margin, margin, margin, margin))
        view.adapter = clickAdapter
        view.layoutManager = AutoLayoutManager()
    }

    private fun save() {
        val hobby = HashMap<String, Any>()
        for ((key, items) in groups) {
            // Example: with only 跑步 selected, the sport key maps to [跑步] and every other key to an
            // empty list, so clearing a group sends it empty.
            hobby[key] = items.filter { it.isSelected }.map { it.text }
        }
        userService.updateUserField("hobby", hobby)
    }

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(false, true, -1)
    }
}
