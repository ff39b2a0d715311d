/*
 * Shows a user's profile details: basic attributes, character tags, hobbies and a signature
 * section, with edit controls only when the profile is the logged-in user's own. Data flows in
 * from the activity-scoped UserProfileViewModel.userDetail, and bindUserDetail fills the text
 * views and both tag adapters. bindUserDetail does not draw the signature itself; it pushes it
 * into ModifyUserViewModel.signatureData, whose observer renders it through updateJiaoyouView.
 * Signature edits go through DialogModifySignature, and the save result comes back on
 * accountResult. Tag and hobby edits open separate activities. The adapters must be created in
 * onViewCreated before the observers that use them are registered.
 */
package com.alvevo.wedding.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.UserProfileInfoFragmentBinding
import com.alvevo.wedding.layoutmanager.AutoLayoutManager
import com.alvevo.wedding.user.UserHobbySelectActivity
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.UserTagSelectActivity
import com.alvevo.wedding.user.model.ModifyUserViewModel
import com.alvevo.wedding.user.model.ProfileTagItem
import com.alvevo.wedding.user.model.UserDetailBean
import com.alvevo.wedding.user.model.UserProfileViewModel
import com.alvevo.wedding.user.model.getBookKey
import com.alvevo.wedding.user.model.getDefaultStyle
import com.alvevo.wedding.user.model.getFemaleStyle
import com.alvevo.wedding.user.model.getFoodKey
import com.alvevo.wedding.user.model.getMaleStyle
import com.alvevo.wedding.user.model.getMovieKey
import com.alvevo.wedding.user.model.getMusicKey
import com.alvevo.wedding.user.model.getSportKey
import com.alvevo.wedding.user.model.getStyleByKey
import com.alvevo.wedding.user.model.getTravelKey
import com.ralratra.laiyu.R

/**
 * Both view models come from the host activity, so their data is shared with whatever else that
 * activity hosts rather than owned by this fragment.
 */
class UserProfileInfoFragment : Fragment() {

    companion object

    /**
     * Assigned again on every onCreateView, so it always points at the most recently inflated
     * view.
     */
    private lateinit var binding: UserProfileInfoFragmentBinding
    private lateinit var viewModel: UserProfileViewModel
    private lateinit var modifyViewModel: ModifyUserViewModel
    /**
     * Created the first time the signature editor is opened and reused after that, so text typed
     * earlier can still be in it.
     */
    private var signatureDialog: DialogModifySignature? = null
    /**
     * The tags and hobbies sections each get their own adapter instance because they are filled
     * from different parts of the bean.
     */
    private lateinit var tagAdapter: ProfileTagAdapter
    private lateinit var hobbyAdapter: ProfileTagAdapter

    /**
     * Numeric fields that are null or not positive show "--". For example, age null becomes 0 and
     * shows "--", while age 25 shows "25岁".
     */
    private fun bindUserDetail(bean: UserDetailBean) {
        // 性别
        binding.gender.text = if (bean.isMale()) "男" else "女"
        // 年龄
        binding.age.text = if ((bean.age ?: 0) > 0) {
            "${bean.age}岁"
        } else {
            "--"
        }
        // 身高
        binding.height.text = if ((bean.height ?: 0) > 0) {
            "${bean.height}cm"
        } else {
            "--"
        }
        // 学历
        binding.edu.text = if ((bean.education ?: 0) > 0) {
            // The stored education value is mapped to an index into educationOptions. A value that
            // is missing from educationValueMap falls back to index 0. Income and marriage below
            // follow the same scheme.
            UserManager.educationOptions[UserManager
                .educationValueMap[bean.education] ?: 0]
        } else {
            "--"
        }
        // 职业
        bean.profession?.let {
            // Only the last space-separated word of the profession is shown. For example, "A B"
            // shows "B". split always returns at least one element, so the index guard never hits
            // its fallback. "" gives [""] and shows "--", and "A " gives ["A", ""], whose last
            // element is empty, so it also shows "--".
            val ary = UserManager.stripOtherPrefix(bean.profession)
                .split(" ")
            binding.profession.text =
                if (TextUtils.isEmpty(ary[ary.size.minus(1).takeIf { it >= 0 } ?: 0])) {
                    "--"
                } else {
                    ary[ary.size.minus(1).takeIf { it >= 0 } ?: 0]
                }
        } ?: run {
            binding.profession.text = "--"
        }
        // 收入
        binding.income.text = if ((bean.income ?: 0) > 0) {
            UserManager.incomeOptions[UserManager
                .incomeValueMap[bean.income] ?: 0]
        } else {
            "--"
        }
        // 婚姻状况
        binding.marriage.text = if ((bean.marriage ?: 0) > 0) {
            UserManager.marriageOptions[UserManager
                .marriageValueMap[bean.marriage] ?: 0]
        } else {
            "--"
        }
        // 体重
        binding.weight.text = bean.weightStr
        // This uid comparison decides which edit indicators and add buttons appear in the tags and
        // hobbies sections. The signature section uses viewModel.isSelf instead.
        val isSelf = TextUtils.equals(bean.uid, UserUtils.getUid())
        if (TextUtils.isEmpty(bean.ip_addr)) {
            binding.location.text = "--"
        } else {
            binding.location.text = bean.ip_addr
        }
        // 标签
        val tagShow = if (bean.character?.character.isNullOrEmpty()) {
            false
        } else {
            binding.profileTagView.visibility = View.VISIBLE
            binding.tagEditIndicator.visibility = if (isSelf) View.VISIBLE else View.GONE
            binding.profileTagAdd.visibility = View.GONE

            bean.character?.character?.let { tags ->
                val style = if (bean.isMale()) getMaleStyle() else getFemaleStyle()
                val list = mutableListOf<ProfileTagItem>()
                tags.forEach {
                    list.add(ProfileTagItem(it, style, getDefaultStyle(), true))
                }
                tagAdapter.setItems(list)
            }
            true
        }

        // hobbyShow becomes true as soon as any category is non-empty. The list is built in a
        // fixed order: sport, food, music, travel, movie, book. Each entry carries its category's
        // style. A null hobby object leaves hobbyShow false.
        var hobbyShow = false
        bean.hobby?.let { hobby ->
            val list = mutableListOf<ProfileTagItem>()
            hobby.sport?.takeIf { it.isNotEmpty() }?.let { sports ->
                hobbyShow = true
                sports.forEach {
                    list.add(ProfileTagItem(it, getStyleByKey(getSportKey()), getDefaultStyle(), true))
                }
            }
            hobby.food?.takeIf { it.isNotEmpty() }?.let { foods ->
                hobbyShow = true
                foods.forEach {
                    list.add(ProfileTagItem(it, getStyleByKey(getFoodKey()), getDefaultStyle(), true))
                }
            }
            hobby.music?.takeIf { it.isNotEmpty() }?.let { musics ->
                hobbyShow = true
                musics.forEach {
                    list.add(ProfileTagItem(it, getStyleByKey(getMusicKey()), getDefaultStyle(), true))
                }
            }
            hobby.travel?.takeIf { it.isNotEmpty() }?.let { travels ->
                hobbyShow = true
                travels.forEach {
                    list.add(ProfileTagItem(it, getStyleByKey(getTravelKey()), getDefaultStyle(), true))
                }
            }
            hobby.movie?.takeIf { it.isNotEmpty() }?.let { movies ->
                hobbyShow = true
                movies.forEach {
                    list.add(ProfileTagItem(it, getStyleByKey(getMovieKey()), getDefaultStyle(), true))
                }
            }
            hobby.book?.takeIf { it.isNotEmpty() }?.let { books ->
                hobbyShow = true
                books.forEach {
                    list.add(ProfileTagItem(it, getStyleByKey(getBookKey()), getDefaultStyle(), true))
                }
            }

            // The adapter is only updated when there is at least one hobby. With none, its old
            // items stay in place but the view is hidden below.
            if (hobbyShow) {
                binding.profileHobbyView.visibility = View.VISIBLE
                binding.hobbyEditIndicator.visibility = if (isSelf) View.VISIBLE else View.GONE
                binding.profileHobbyAdd.visibility = View.GONE
                hobbyAdapter.setItems(list)
            }
        }

        // For an empty section, the user's own profile keeps the container visible with an add
        // button, and another user's profile hides the whole section.
        if (!tagShow) {
            binding.tagEditIndicator.visibility = View.GONE
            binding.profileTagView.visibility = View.GONE
            if (isSelf) {
                binding.profileTagLayout.visibility = View.VISIBLE
                binding.profileTagAdd.visibility = View.VISIBLE
            } else {
                binding.profileTagLayout.visibility = View.GONE
            }
        }

        if (!hobbyShow) {
            binding.hobbyEditIndicator.visibility = View.GONE
            binding.profileHobbyView.visibility = View.GONE
            if (isSelf) {
                binding.profileHobbyLayout.visibility = View.VISIBLE
                binding.profileHobbyAdd.visibility = View.VISIBLE
            } else {
                binding.profileHobbyLayout.visibility = View.GONE
            }
        }
        // The signature is pushed through signatureData rather than drawn here. The observer in
        // onViewCreated renders it via updateJiaoyouView.
        modifyViewModel.signatureData.value = bean.signature
    }

    private fun showSignatureDialog() {
        if (signatureDialog == null) {
            // The context is cast to Activity, so this assumes the fragment is attached when the
            // editor is opened.
            signatureDialog = DialogModifySignature(context as Activity)
        }
        // The dialog is prefilled only when a signature is known. With a null value it keeps
        // whatever text it held from an earlier opening.
        modifyViewModel.signatureData.value
            ?.also { signatureDialog?.setSignature(it) }
        signatureDialog?.show()
    }

    /**
     * Empty or null text shows an add prompt on the user's own profile and hides the section
     * otherwise. Non-empty text is shown, with the edit indicator only for the user's own profile.
     */
    private fun updateJiaoyouView(jiaoyouText: String?, isSelf: Boolean) {
        if (TextUtils.isEmpty(jiaoyouText)) {
            if (isSelf) {
                binding.profileJiaoyouLayout.visibility = View.VISIBLE
                binding.jiaoyouEditIndicator.visibility = View.GONE
                binding.profileJiaoyouText.visibility = View.GONE
                binding.profileJiaoyouAdd.visibility = View.VISIBLE
            } else {
                binding.profileJiaoyouLayout.visibility = View.GONE
            }
        } else {
            binding.profileJiaoyouText.visibility = View.VISIBLE
            binding.profileJiaoyouText.text = jiaoyouText
            binding.profileJiaoyouLayout.visibility = View.VISIBLE
            binding.profileJiaoyouAdd.visibility = View.GONE
            binding.jiaoyouEditIndicator.visibility = if (isSelf) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = UserProfileInfoFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the user detail loaded by the activity is the same instance
        // observed here.
        viewModel = ViewModelProviders.of(activity as FragmentActivity).get(
            UserProfileViewModel::class.java
        )

        // Also scoped to the host activity, reached through context rather than activity.
        modifyViewModel =
            ViewModelProviders.of(context as FragmentActivity).get(
                ModifyUserViewModel::class.java
            )

        tagAdapter = ProfileTagAdapter(null)
        hobbyAdapter = ProfileTagAdapter(null)
        // The tags and hobbies lists are set up identically: ProfileItemDecoration with 4dp and
        // 8dp spacing, and an AutoLayoutManager.
        binding.profileTagView.apply {
            addItemDecoration(
                ProfileItemDecoration(
                    DisplayUtils.dpToPx(4f),
                    DisplayUtils.dpToPx(8f)
                )
            )
            adapter = tagAdapter
            layoutManager = AutoLayoutManager()
        }
        binding.profileHobbyView.apply {
            addItemDecoration(
                ProfileItemDecoration(
                    DisplayUtils.dpToPx(4f),
                    DisplayUtils.dpToPx(8f)
                )
            )
            adapter = hobbyAdapter
            layoutManager = AutoLayoutManager()
        }

        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed. The latest
        // value is redelivered once the new view is started, and the adapters above are already
        // set by then.
        viewModel.userDetail.observe(viewLifecycleOwner) { response ->
            bindUserDetail(response)
        }

        // Every signatureData change redraws the signature section, including the one made at the
        // end of bindUserDetail and the one made after a successful save.
        modifyViewModel.signatureData.observe(viewLifecycleOwner) { response ->
            updateJiaoyouView(response, viewModel.isSelf)
        }

        // Only results typed "signature" are handled here. On failure, a server code message is
        // toasted when there is one, otherwise a generic retry message. On success, result.value
        // is cast to String and becomes the new signature, which redraws the section through the
        // observer above. The status is taken from UserManager.userDetail, defaulting to 1, and
        // the dialog is closed.
        modifyViewModel.accountResult.observe(viewLifecycleOwner) { result ->
            if ("signature" == result.type) {
                result.outcome.either(fnL = { e ->
                    if (e is Failure.FailureCodeMsg) {
                        ToastUtils.showToast(AppEnv.getContext(), e.message)
                    } else {
                        ToastUtils.showToast(AppEnv.getContext(), StringUtils.getString(R.string.network_request_failure_later_retry))
                    }
                }, fnR = {
                    modifyViewModel.signatureData.value = result.value as String
                    modifyViewModel.signatureStatusData.value =
                        UserManager.userDetail?.signature_status ?: 1
                    signatureDialog?.dismiss()
                    ToastUtils.showToastRes(AppEnv.getContext(), R.string.save_success)
                })
            }
        }

        // The edit indicator and the add button both open tag selection. No result is awaited
        // here, so any refreshed tags must arrive through userDetail.
        binding.tagEditIndicator.setOnClickListener {
            startActivity(Intent(context, UserTagSelectActivity::class.java))
        }

        binding.profileTagAdd.setOnClickListener {
            startActivity(Intent(context, UserTagSelectActivity::class.java))
        }

        // Both hobby controls open hobby selection. As with tags, nothing is read back here.
        binding.hobbyEditIndicator.setOnClickListener {
            startActivity(Intent(context, UserHobbySelectActivity::class.java))
        }

        binding.profileHobbyAdd.setOnClickListener {
            startActivity(Intent(context, UserHobbySelectActivity::class.java))
        }

        // Both signature controls open the same reused dialog.
        binding.jiaoyouEditIndicator.setOnClickListener {
            showSignatureDialog()
        }

        binding.profileJiaoyouAdd.setOnClickListener {
            showSignatureDialog()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
