/*
 * Shows and edits the signed-in user's basic profile as a vertical list of rows, backed by a
 * ModifyUserViewModel obtained through ViewModelProviders with the hosting FragmentActivity. The
 * constructor wires the row clicks, attaches LiveData observers that format each value into its
 * row, and then seeds that LiveData from UserManager and UserUtils. Tapping a row opens a wheel
 * picker, a text dialog or another activity, or DialogBaseInfoFragment when the base field is
 * still empty. A changed choice goes out through viewModel.putSetting, and the accountResult
 * observer toasts a failure or writes the saved value back into its LiveData, which redraws the
 * row.
 */
package com.alvevo.wedding.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.dialog.DialogWheelSelectOneItemFragment
import com.bralefen.baseui.dialog.WheelBean
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.NumberUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.TimeUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.LayoutModifyUserBaseInfoBinding
import com.alvevo.wedding.layoutmanager.AutoLayoutManager
import com.alvevo.wedding.user.UserHobbySelectActivity
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.UserTagSelectActivity
import com.alvevo.wedding.user.model.ModifyUserViewModel
import com.alvevo.wedding.user.model.ProfileTagItem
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
 * Must be created with a FragmentActivity as its context. The init block casts context to Activity
 * and to FragmentActivity, and every picker casts it again to reach supportFragmentManager, so any
 * other Context throws ClassCastException.
 */
class ModifyUserBaseInfoView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), View.OnClickListener {

    private lateinit var binding: LayoutModifyUserBaseInfoBinding
    private lateinit var viewModel: ModifyUserViewModel
    /**
     * Created on the first tap and reused on later taps. The accountResult observer dismisses it
     * once a "nickname" save succeeds, so the dialog stays open while the request fails.
     */
    private var nicknameDialog: DialogModifyNickname? = null
    /**
     * Created lazily and reused in the same way as nicknameDialog. It is dismissed only after a
     * successful "signature" result.
     */
    private var signatureDialog: DialogModifySignature? = null

    /**
     * Both adapters start with null items. The characterData and hobbyData observers fill them and
     * also hide their RecyclerViews when there is nothing to show.
     */
    private lateinit var tagAdapter: ProfileTagAdapter
    private lateinit var hobbyAdapter: ProfileTagAdapter

    init {
        // Passing this as the parent attaches the inflated layout's views straight to this
        // LinearLayout. The Activity cast is the first point where a non-Activity context fails.
        binding = LayoutModifyUserBaseInfoBinding.inflate(LayoutInflater.from(context as Activity), this)
        viewModel = ViewModelProviders.of(context as FragmentActivity).get(ModifyUserViewModel::class.java)
        tagAdapter = ProfileTagAdapter(null)
        hobbyAdapter = ProfileTagAdapter(null)

        // Set after inflation, so the inflated children are stacked vertically.
        orientation = VERTICAL

        binding.nicknameItem.setOnClickListener(this)
        binding.ageItem.setOnClickListener(this)
        binding.jiaoyouLayout.setOnClickListener(this)
        binding.weightItem.setOnClickListener(this)
        binding.heightItem.setOnClickListener(this)
        binding.eduItem.setOnClickListener(this)
        binding.workItem.setOnClickListener(this)
        binding.incomeItem.setOnClickListener(this)
        binding.marriageItem.setOnClickListener(this)
        binding.houseItem.setOnClickListener(this)
        binding.carItem.setOnClickListener(this)
        binding.tagItem.setOnClickListener(this)
        binding.hobbyItem.setOnClickListener(this)

        // The gender row gets no click listener. It only shows UserManager's gender text as a hint
        // and cannot be edited here.
        binding.genderItem.setValueHint(UserManager.getGenderText())
        val color = AppEnv.getContext().resources.getColor(R.color.color_red_f53f3f)
        binding.tagItem.setValueHintColor(color)
        binding.hobbyItem.setValueHintColor(color)

        binding.tagView.apply {
            // Both tag lists use the same 4dp item spacing and an AutoLayoutManager, so the tags
            // flow the same way in both sections.
            addItemDecoration(ProfileItemDecoration(DisplayUtils.dp2px(4.0f), DisplayUtils.dp2px(4.0f)))
            adapter = tagAdapter
            layoutManager = AutoLayoutManager()
        }
        binding.hobbyView.apply {
            addItemDecoration(ProfileItemDecoration(DisplayUtils.dp2px(4.0f), DisplayUtils.dp2px(4.0f)))
            adapter = hobbyAdapter
            layoutManager = AutoLayoutManager()
        }

        viewModel.nicknameData.observe(context, Observer {
            binding.nicknameItem.setValue(it)
        })
        // The same AppEnv.isSupported() check also appears in populateFromUser and in onClick. All
        // three must agree, or the row would show one form (birthday or age) while tapping it
        // edits the other.
        if (AppEnv.isSupported()) {
            binding.ageItem.setTitle("生日")
            viewModel.birthday.observe(context, Observer {
                binding.ageItem.setValue(it)
            })
        } else {
            viewModel.ageTextData.observe(context, Observer {
                // ageTextData holds only the number as a string. The suffix is added here, so the
                // age picker can parse the raw value back with NumberUtils.parseInt.
                binding.ageItem.setValue("${it}岁")
            })
        }
        // heightData holds the height in cm, as set from UserUtils.getHeight() and the "height"
        // result. A value of 0 or less shows an empty row.
        viewModel.heightData.observe(context, Observer {
            // Also keeps 0 distinct from a real height, because onClick and showBaseInfoPicker
            // treat 0 as "not filled in".
            if (it > 0) {
                binding.heightItem.setValue("${it}cm")
            } else {
                binding.heightItem.setValue("")
            }
        })
        viewModel.edu.observe(context, Observer {
            if (it > 0) {
                // edu holds a stored value, and previousIndexMap turns it into an index into
                // educationOptions. An unmapped value falls back to index 2, and an index past the
                // end is clamped to the last option. For example, with five options a mapped index
                // of 7 shows option 4.
                val previousIndexStart = UserManager.previousIndexMap[it] ?: 2
                val previousIndexEnd = if (previousIndexStart >= UserManager.educationOptions.size) {
                    UserManager.educationOptions.size - 1
                } else {
                    previousIndexStart
                }
                binding.eduItem.setValue(
                    UserManager.educationOptions[previousIndexEnd]
                )
            } else {
                binding.eduItem.setValue("")
            }
        })
        // Display goes through stripOtherPrefix, while professionData keeps the raw "pro job" form
        // that the work picker splits.
        viewModel.professionData.observe(context, Observer {
            // A null profession is passed through unchanged and clears the row. Only non-null text
            // is run through stripOtherPrefix.
            if (it != null) {
                binding.workItem.setValue(UserManager.stripOtherPrefix(it))
            } else {
                binding.workItem.setValue(it)
            }
        })
        viewModel.income.observe(context, Observer {
            // 0 means unset and clears the row. Any other value goes through incomeValueMap to an
            // option index, and an unmapped value shows option 0.
            if (it == 0) {
                binding.incomeItem.setValue("")
            } else {
                binding.incomeItem.setValue(
                    UserManager.incomeOptions[UserManager.incomeValueMap[it] ?: 0]
                )
            }
        })
        viewModel.weightData.observe(context, Observer {
            // Three cases: 0 is unset and clears the row, 1 shows the fixed 保密 text (the same
            // entry showWeightPicker appends and maps to 1), and any other value shows as
            // kilograms, for example 65 shows "65kg".
            if (it == 0) {
                binding.weightItem.setValue("")
            } else if (it == 1) {
                binding.weightItem.setValue("保密")
            } else {
                binding.weightItem.setValue("${it}kg")
            }
        })
        viewModel.marriage.observe(context, Observer {
            // Same pattern as income: 0 clears the row, and other values are mapped through
            // marriageValueMap to a marriageOptions index, with 0 as the fallback.
            if (it == 0) {
                binding.marriageItem.setValue("")
            } else {
                binding.marriageItem.setValue(
                    UserManager.marriageOptions[UserManager.marriageValueMap[it] ?: 0]
                )
            }
        })
        viewModel.house.observe(context, Observer {
            // The house row uses propertyValueMap and houseOptions. The save key for the same
            // value is "property" and not "house".
            if (it == 0) {
                binding.houseItem.setValue("")
            } else {
                binding.houseItem.setValue(
                    UserManager.houseOptions[UserManager.propertyValueMap[it] ?: 0]
                )
            }
        })
        viewModel.car.observe(context, Observer {
            // Same mapping scheme with carValueMap and carOptions. An unmapped nonzero value shows
            // option 0.
            if (it == 0) {
                binding.carItem.setValue("")
            } else {
                binding.carItem.setValue(
                    UserManager.carOptions[UserManager.carValueMap[it] ?: 0]
                )
            }
        })

        // Picks between hintText and valueText. An empty signature always shows the 待完善 hint
        // whatever the status. Status 1 shows the text and status 2 shows the 审核中 hint. Any other
        // status leaves the visibility as it was.
        viewModel.signatureStatusData.observe(context, Observer {
            if (TextUtils.isEmpty(viewModel.signatureData.value)) {
                binding.hintText.visibility = View.VISIBLE
                binding.valueText.visibility = View.GONE
                binding.hintText.hint = "待完善"
            } else when (it) {
                1 -> {
                    binding.hintText.visibility = View.GONE
                    binding.valueText.visibility = View.VISIBLE
                }
                2 -> {
                    binding.hintText.visibility = View.VISIBLE
                    binding.valueText.visibility = View.GONE
                    binding.hintText.hint = "审核中"
                }
            }
        })
        // valueText always gets the latest signature, even while it is hidden behind the hint.
        viewModel.signatureData.observe(context, Observer {
            binding.valueText.text = it
        })

        // Tags are drawn with the male or female style depending on UserManager.isMale(). A null
        // value, a null list or an empty list hides tagView and clears the row's value, which
        // leaves the red hint colour showing.
        viewModel.characterData.observe(context, Observer {
            val style = if (UserManager.isMale()) getMaleStyle() else getFemaleStyle()
            var hasAny = false
            // takeIf turns an empty list into null, so the let body, and with it hasAny, runs only
            // when there is at least one tag.
            it?.character?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                hasAny = true
                binding.tagView.visibility = View.VISIBLE
                binding.tagItem.setValue("编辑")
                val items = list.map { text ->
                    ProfileTagItem(text, style, getDefaultStyle(), true)
                }
                tagAdapter.setItems(items)
            }
            if (!hasAny) {
                binding.tagItem.setValue("")
                binding.tagView.visibility = View.GONE
            }
        })
        // Hobby tags are gathered in a fixed category order: sport, food, music, travel, movie,
        // then book. Each category uses its own style from getStyleByKey. Null or empty categories
        // are skipped.
        viewModel.hobbyData.observe(context, Observer {
            var hasAny = false
            it?.let { hobby ->
                val items = mutableListOf<ProfileTagItem>()
                hobby.sport?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                    hasAny = true
                    val style = getStyleByKey(getSportKey())
                    list.forEach { text ->
                        items.add(ProfileTagItem(text, style, getDefaultStyle(), true))
                    }
                }
                hobby.food?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                    hasAny = true
                    val style = getStyleByKey(getFoodKey())
                    list.forEach { text ->
                        items.add(ProfileTagItem(text, style, getDefaultStyle(), true))
                    }
                }
                hobby.music?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                    hasAny = true
                    val style = getStyleByKey(getMusicKey())
                    list.forEach { text ->
                        items.add(ProfileTagItem(text, style, getDefaultStyle(), true))
                    }
                }
                hobby.travel?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                    hasAny = true
                    val style = getStyleByKey(getTravelKey())
                    list.forEach { text ->
                        items.add(ProfileTagItem(text, style, getDefaultStyle(), true))
                    }
                }
                hobby.movie?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                    hasAny = true
                    val style = getStyleByKey(getMovieKey())
                    list.forEach { text ->
                        items.add(ProfileTagItem(text, style, getDefaultStyle(), true))
                    }
                }
                hobby.book?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                    hasAny = true
                    val style = getStyleByKey(getBookKey())
                    list.forEach { text ->
                        items.add(ProfileTagItem(text, style, getDefaultStyle(), true))
                    }
                }
                // The adapter is updated only when at least one category had items. Otherwise the
                // block after this one hides the list, and the adapter keeps its previous items.
                if (hasAny) {
                    binding.hobbyView.visibility = View.VISIBLE
                    binding.hobbyItem.setValue("编辑")
                    hobbyAdapter.setItems(items)
                }
            }
            // Covers both a null hobby object and one whose categories are all null or empty.
            if (!hasAny) {
                binding.hobbyView.visibility = View.GONE
                binding.hobbyItem.setValue("")
            }
        })

        // The location row has no click listener. It shows the detail's ip_addr as a hint only
        // when that text is not empty, and otherwise keeps the hint from the layout.
        UserManager.userDetail?.let {
            it.ip_addr?.takeIf { ip -> !TextUtils.isEmpty(ip) }?.let { ip ->
                binding.locationItem.setValueHint(ip)
            }
        }

        // populate current values
        populateFromUser()

        // accountResult carries the field name, the value that was sent and the request result.
        // Results for fields outside fieldNames are dropped before any toast is shown.
        viewModel.accountResult.observe(context, Observer {
            if (it.field !in fieldNames) {
                return@Observer
            }
            // The first lambda handles a failure. FailureCodeMsg shows its own message, and every
            // other failure type shows the generic network-retry string.
            it.result.either({ failure ->
                if (failure is Failure.FailureCodeMsg) {
                    ToastUtils.showToast(AppEnv.getContext(), failure.message)
                } else {
                    ToastUtils.showToast(
                        AppEnv.getContext(),
                        StringUtils.getString(R.string.network_request_failure_later_retry)
                    )
                }
            }, { _ ->
                when (it.field) {
                    "nickname" -> {
                        viewModel.nicknameData.value = it.value as String
                        nicknameDialog?.dismiss()
                    }
                    "age" -> {
                        // The age is stored back as a string, to match what populateFromUser
                        // writes and what the age picker compares against.
                        viewModel.ageTextData.value = (it.value as Int).toString()
                    }
                    "birthday" -> {
                        // The birthday is sent in seconds. Multiplying by 1000 gives milliseconds
                        // for formatLocalTime. For example, 946684800 becomes 946684800000 and is
                        // shown in yyyy-MM-dd form.
                        viewModel.birthday.value = TimeUtils.formatLocalTime((it.value as Long) * 1000, "yyyy-MM-dd")
                    }
                    "education" -> {
                        viewModel.edu.value = it.value as Int
                    }
                    "height" -> {
                        viewModel.heightData.value = it.value as Int;
                    }
                    "weight" -> {
                        viewModel.weightData.value = it.value as Int
                    }
                    "income" -> {
                        viewModel.income.value = it.value as Int
                    }
                    "marriage" -> {
                        viewModel.marriage.value = it.value as Int
                    }
                    "property" -> {
                        viewModel.house.value = it.value as Int
                    }
                    "car" -> {
                        viewModel.car.value = it.value as Int
                    }
                    "profession" -> {
                        viewModel.professionData.value = it.value as String
                    }
                    "signature" -> {
                        // signatureStatusData's observer reads signatureData.value to choose
                        // between the hint and the value, so the signature text must be stored
                        // before the status is set, or the row would be drawn from the old
                        // signature.
                        viewModel.signatureData.value = it.value as String
                        // The status is re-read from UserManager.userDetail with a fallback of 1,
                        // so the row shows the new text unless the stored detail reports another
                        // status such as 2.
                        viewModel.signatureStatusData.value = UserManager.userDetail?.signature_status ?: 1
                        signatureDialog?.dismiss()
                    }
                    else -> {
                    }
                }
                // Shown for every successful field in fieldNames, including the ones the when
                // block ignores.
                ToastUtils.showToastRes(AppEnv.getContext(), R.string.save_success)
            })
        })
    }

    /**
     * Seeds every LiveData from the stored user. Values from UserUtils fill the picker rows, and
     * the signature, status, character and hobby fields come from userDetail, which may be null. A
     * null userDetail leaves the signature empty with status 1, and leaves the tag and hobby lists
     * hidden.
     */
    private fun populateFromUser() {
        val u = UserManager.userDetail
        viewModel.nicknameData.value = UserUtils.getNickname()
        // ageTextData holds age string
        viewModel.ageTextData.value = UserUtils.getAge().toString()
        if (AppEnv.isSupported()) {
            // getBirthday() is in seconds, so it is scaled to milliseconds before formatting,
            // mirroring the save handler.
            viewModel.birthday.value = TimeUtils.formatLocalTime(UserUtils.getBirthday() * 1000, "yyyy-MM-dd")
        }
        viewModel.edu.value = UserUtils.getEdu()
        viewModel.weightData.value = UserUtils.getWeight()
        viewModel.professionData.value = UserUtils.getProfession()
        viewModel.heightData.value = UserUtils.getHeight()
        viewModel.income.value = UserUtils.getIncome()
        viewModel.marriage.value = UserUtils.getMarriage()
        viewModel.house.value = UserUtils.getProperty()
        viewModel.car.value = UserUtils.getCar()
        // signatureData must be set before signatureStatusData for the same reason as in the
        // save handler: the status observer checks whether the signature is empty.
        viewModel.signatureData.value = u?.signature
        viewModel.signatureStatusData.value = u?.signature_status ?: 1
        viewModel.characterData.value = u?.character
        viewModel.hobbyData.value = u?.hobby
    }

    /**
     * Offers ages 18 to 75. The wheel starts at the current age, and if that age is outside the
     * range or not a number it starts at index 0, which is 18. For example, a current age of 30
     * gives res = 30 - 18 = 12.
     */
    private fun showAgePicker() {
        val age = viewModel.ageTextData.value ?: "18"
        val curRes = NumberUtils.parseInt(age, 18)
        var res = 0;
        val list = mutableListOf<String>()
        for (i in 18..75) {
            list.add("$i")
            if (i == curRes) {
                res = i - 18
            }
        }
        val dialogFragment = DialogWheelSelectOneItemFragment.newInstance(
            StringUtils.getString(R.string.change_your_age),
            WheelBean(list.toTypedArray(), res)
        )
        // Each picker removes any fragment still registered under its tag in the same transaction
        // that show() commits. This keeps a second tap from leaving two copies under one tag.
        val fragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        val prevFragment = (context as FragmentActivity).supportFragmentManager.findFragmentByTag("select_age")
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment)
        }
        // The callback works on the wheel's text rather than its index, because the list items are
        // the plain numbers.
        dialogFragment.setOnOkClickListener(object : DialogWheelSelectOneItemFragment.OnOkClickListener {
            override fun onOkClick(res: Int, st: String) {
                // ageTextData holds the age as a string, so the comparison uses the wheel text and
                // no request is sent when it is unchanged.
                if (st != viewModel.ageTextData.value ?: "") {
                    viewModel.putSetting("age", NumberUtils.parseInt(st, 18))
                }
            }
        })
        dialogFragment.show(fragmentTransaction, "select_age")
    }

    /**
     * Opens a multi-page dialog that starts on the tapped field. It then appends every other field
     * among height, weight, education, work, income and marriage that is still empty. For example,
     * tapping weight while height and income are 0 gives [WEIGHT, HEIGHT, INCOME] when the others
     * are set. Property and car appear only as the starting page.
     */
    private fun showBaseInfoPicker(pagerIndex: Int) {
        val fieldList = arrayListOf<Int>()
        fieldList.add(pagerIndex)
        // Each check skips the starting page so it is not listed twice, and treats a null LiveData
        // value the same as an empty one.
        if (pagerIndex != BaseInfoType.HEIGHT.ordinal && (viewModel.heightData.value ?: 0) == 0) {
            fieldList.add(BaseInfoType.HEIGHT.ordinal)
        }
        if (pagerIndex != BaseInfoType.WEIGHT.ordinal && (viewModel.weightData.value ?: 0) == 0) {
            fieldList.add(BaseInfoType.WEIGHT.ordinal)
        }
        if (pagerIndex != BaseInfoType.EDUCATION.ordinal && (viewModel.edu.value ?: 0) == 0) {
            fieldList.add(BaseInfoType.EDUCATION.ordinal)
        }
        if (pagerIndex != BaseInfoType.WORK.ordinal && (viewModel.professionData.value ?: "").isEmpty()) {
            fieldList.add(BaseInfoType.WORK.ordinal)
        }
        if (pagerIndex != BaseInfoType.INCOME.ordinal && (viewModel.income.value ?: 0) == 0) {
            fieldList.add(BaseInfoType.INCOME.ordinal)
        }
        if (pagerIndex != BaseInfoType.MARRIAGE.ordinal && (viewModel.marriage.value ?: 0) == 0) {
            fieldList.add(BaseInfoType.MARRIAGE.ordinal)
        }
        val dialogFragment = DialogBaseInfoFragment.newInstance(pagerIndex, fieldList)
        val fragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        val prevFragment = (context as FragmentActivity).supportFragmentManager.findFragmentByTag("select_base")
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment)
        }
        // onSave receives the page's field ordinal and an untyped value. It dispatches to one
        // putSetting key per field, and always advances the dialog afterwards, whether or not a
        // request was sent.
        dialogFragment.setSaveListener(object : BaseInfoSaveListener {
            override fun onSave(position: Int, data: Any) {
                // Only height and education are compared with the current value before sending.
                // Every other page calls putSetting on each save, even when the value is
                // unchanged.
                if (position == BaseInfoType.HEIGHT.ordinal && data != (viewModel.heightData.value ?: 0)) {
                    viewModel.putSetting("height", data)
                } else if (position == BaseInfoType.HOMETOWN.ordinal) {
                    viewModel.putSetting("hometown", data)
                } else if (position == BaseInfoType.WEIGHT.ordinal) {
                    viewModel.putSetting("weight", data)
                } else if (position == BaseInfoType.EDUCATION.ordinal) {
                    // The page returns an option index, which nextIndexMap turns into the stored
                    // education value. An unmapped index compares as 0 but is sent as 3.
                    if ((UserManager.nextIndexMap[data] ?: 0) != (viewModel.edu.value ?: 0)) {
                        viewModel.putSetting("education", UserManager.nextIndexMap[data] ?: 3)
                    }
                } else if (position == BaseInfoType.WORK.ordinal) {
                    viewModel.putSetting("profession", data)
                } else if (position == BaseInfoType.INCOME.ordinal) {
                    // Income pages also return an option index. It is converted with
                    // incomeValueInverseMap, and an unmapped index is sent as 0.
                    viewModel.putSetting("income", UserManager.incomeValueInverseMap[data] ?: 0)
                } else if (position == BaseInfoType.MARRIAGE.ordinal) {
                    viewModel.putSetting("marriage", data)
                } else if (position == BaseInfoType.PROPERTY.ordinal) {
                    viewModel.putSetting("property", data)
                } else if (position == BaseInfoType.CAR.ordinal) {
                    viewModel.putSetting("car", data)
                }
                // Called after the putSetting call, so the dialog moves to the next queued field
                // without waiting for the accountResult.
                dialogFragment.advanceToNext()
            }
        })
        dialogFragment.show(fragmentTransaction, "select_base")
    }

    /**
     * With no birthday loaded, the wheel opens on the fixed 1997-01-01 default.
     */
    private fun showBirthdayPicker() {
        val date = viewModel.birthday.value ?: "1997-01-01"
        val dialogFragment = DialogWheelSelectDateFragment.newInstance(
            StringUtils.getString(R.string.change_your_birthday),
            date
        )
        val fragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        val prevFragment = (context as FragmentActivity).supportFragmentManager.findFragmentByTag("select_birthday")
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment)
        }
        dialogFragment.setOnOkClickListener(object : DialogWheelSelectDateFragment.OnOkClickListener {
            override fun onOkClick(st: String) {
                // parseTime returns milliseconds, and dividing by 1000 sends seconds, the unit the
                // save handler multiplies back. There is no unchanged-value check, so confirming
                // the same date still sends a request.
                viewModel.putSetting("birthday", TimeUtils.parseTime(st, "yyyy-MM-dd") / 1000)
            }
        })
        dialogFragment.show(fragmentTransaction, "select_birthday")
    }

    private fun showCarPicker() {
        // A null car value is read as 1 before mapping. A value missing from carValueMap opens the
        // wheel at option 0.
        val carRes = viewModel.car.value ?: 1
        val curRes = UserManager.carValueMap[carRes] ?: 0
        val dialogFragment = DialogWheelSelectOneItemFragment.newInstance(
            StringUtils.getString(R.string.user_modify_car),
            WheelBean(UserManager.carOptions, curRes)
        )
        val fragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        val prevFragment = (context as FragmentActivity).supportFragmentManager.findFragmentByTag("select_car")
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment)
        }
        dialogFragment.setOnOkClickListener(object : DialogWheelSelectOneItemFragment.OnOkClickListener {
            override fun onOkClick(res: Int, st: String) {
                // The wheel index is turned into a stored value with carValueInverseMap, and the
                // request is sent only when that value differs from the current one. An unmapped
                // index counts as 0.
                if ((UserManager.carValueInverseMap[res] ?: 0) != (viewModel.car.value ?: 0)) {
                    viewModel.putSetting("car", UserManager.carValueInverseMap[res] ?: 0)
                }
            }
        })
        dialogFragment.show(fragmentTransaction, "select_car")
    }

    private fun showEducationPicker() {
        // Uses the same index mapping as the edu observer: value to index through previousIndexMap
        // with 2 as the fallback, and index back to value through nextIndexMap when saving.
        val eduRes = viewModel.edu.value ?: 3
        val curRes = UserManager.previousIndexMap[eduRes] ?: 2
        val dialogFragment = DialogWheelSelectOneItemFragment.newInstance(
            StringUtils.getString(R.string.user_modify_edu),
            WheelBean(UserManager.educationOptions, curRes)
        )
        val fragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        val prevFragment = (context as FragmentActivity).supportFragmentManager.findFragmentByTag("select_edu")
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment)
        }
        dialogFragment.setOnOkClickListener(object : DialogWheelSelectOneItemFragment.OnOkClickListener {
            override fun onOkClick(res: Int, st: String) {
                if ((UserManager.nextIndexMap[res] ?: 0) != (viewModel.edu.value ?: 0)) {
                    viewModel.putSetting("education", UserManager.nextIndexMap[res] ?: 3)
                }
            }
        })
        dialogFragment.show(fragmentTransaction, "select_edu")
    }

    private fun showHeightPicker() {
        // Heights run from 140cm to 210cm, so a wheel index is the height minus 140. When the
        // current height is not in that range, the wheel starts at index 35 (175cm) for male users
        // and index 20 (160cm) for others.
        var curRes = if (UserManager.isMale()) 35 else 20
        val valueList = mutableListOf<Int>()
        val list = mutableListOf<String>()
        for (i in 140..210) {
            list.add("${i}cm")
            valueList.add(i)
            if (i == (viewModel.heightData.value ?: 0)) {
                curRes = i - 140
            }
        }
        val dialogFragment = DialogWheelSelectOneItemFragment.newInstance(
            StringUtils.getString(R.string.user_modify_height),
            WheelBean(list.toTypedArray(), curRes)
        )
        val fragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        val prevFragment = (context as FragmentActivity).supportFragmentManager.findFragmentByTag("select_height")
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment)
        }
        dialogFragment.setOnOkClickListener(object : DialogWheelSelectOneItemFragment.OnOkClickListener {
            override fun onOkClick(wheelIndex: Int, st: String) {
                // valueList holds the plain number for each "Ncm" label, so the saved value is an
                // Int and not the label text.
                if (valueList[wheelIndex] != (viewModel.heightData.value ?: 0)) {
                    viewModel.putSetting("height", valueList[wheelIndex])
                }
            }
        })
        dialogFragment.show(fragmentTransaction, "select_height")
    }

    private fun showHousePicker() {
        // The house row saves under the "property" key, through propertyValueMap and
        // propertyValueInverseMap.
        val houseRes = viewModel.house.value ?: 1
        val curRes = UserManager.propertyValueMap[houseRes] ?: 0
        val dialogFragment = DialogWheelSelectOneItemFragment.newInstance(
            StringUtils.getString(R.string.user_modify_house),
            WheelBean(UserManager.houseOptions, curRes)
        )
        val fragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        val prevFragment = (context as FragmentActivity).supportFragmentManager.findFragmentByTag("select_house")
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment)
        }
        dialogFragment.setOnOkClickListener(object : DialogWheelSelectOneItemFragment.OnOkClickListener {
            override fun onOkClick(res: Int, st: String) {
                if ((viewModel.house.value ?: 0) != (UserManager.propertyValueInverseMap[res] ?: 0)) {
                    viewModel.putSetting("property", UserManager.propertyValueInverseMap[res] ?: 0)
                }
            }
        })
        dialogFragment.show(fragmentTransaction, "select_house")
    }

    private fun showIncomePicker() {
        val isMale = UserManager.isMale()
        // The defaults differ by gender both for a null income (3 or 2) and for an unmapped one
        // (index 2 or 1). A null income therefore opens on whatever index incomeValueMap gives for
        // that default.
        val incomeRes = viewModel.income.value ?: if (isMale) 3 else 2
        val curRes = UserManager.incomeValueMap[incomeRes] ?: if (!isMale) 1 else 2
        val dialogFragment = DialogWheelSelectOneItemFragment.newInstance(
            StringUtils.getString(R.string.user_modify_income),
            WheelBean(UserManager.incomeOptions, curRes)
        )
        val fragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        val prevFragment = (context as FragmentActivity).supportFragmentManager.findFragmentByTag("select_income")
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment)
        }
        dialogFragment.setOnOkClickListener(object : DialogWheelSelectOneItemFragment.OnOkClickListener {
            override fun onOkClick(res: Int, st: String) {
                if ((UserManager.incomeValueInverseMap[res] ?: 0) != (viewModel.income.value ?: 0)) {
                    viewModel.putSetting("income", UserManager.incomeValueInverseMap[res] ?: 0)
                }
            }
        })
        dialogFragment.show(fragmentTransaction, "select_income")
    }

    private fun showSignatureDialog() {
        // Prefills the dialog with the current signature each time it opens. The request is sent
        // from inside DialogModifySignature, and its result arrives through the "signature" branch
        // of the save handler.
        if (signatureDialog == null) {
            signatureDialog = DialogModifySignature(context as Activity)
        }
        if (viewModel.signatureData.value != null) {
            signatureDialog?.setSignature(viewModel.signatureData.value as String)
        }
        signatureDialog?.show()
    }

    private fun showMarriagePicker() {
        val marriageRes = viewModel.marriage.value ?: 1
        val curRes = UserManager.marriageValueMap[marriageRes] ?: 0
        val dialogFragment = DialogWheelSelectOneItemFragment.newInstance(
            StringUtils.getString(R.string.user_modify_marriage),
            WheelBean(UserManager.marriageOptions, curRes)
        )
        val fragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        val prevFragment = (context as FragmentActivity).supportFragmentManager.findFragmentByTag("select_marriage")
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment)
        }
        dialogFragment.setOnOkClickListener(object : DialogWheelSelectOneItemFragment.OnOkClickListener {
            override fun onOkClick(res: Int, st: String) {
                if ((UserManager.marriageValueInverseMap[res] ?: 0) != (viewModel.marriage.value ?: 0)) {
                    viewModel.putSetting("marriage", UserManager.marriageValueInverseMap[res] ?: 0)
                }
            }
        })
        dialogFragment.show(fragmentTransaction, "select_marriage")
    }

    private fun showNicknameDialog() {
        if (nicknameDialog == null) {
            nicknameDialog = DialogModifyNickname(context as Activity)
        }
        if (viewModel.nicknameData.value != null) {
            nicknameDialog?.setNickname(viewModel.nicknameData.value as String)
        }
        nicknameDialog?.show()
    }

    private fun showWeightPicker() {
        val list = mutableListOf<String>()
        val valueList = mutableListOf<Int>()
        // Weights run from 40kg to 120kg at indices 0 to 80. With no match, the wheel starts at
        // index 10, which is 50kg.
        var curRes = 10
        for (i in 40..120) {
            list.add("${i}kg")
            valueList.add(i)
            if (i == (viewModel.weightData.value ?: 0)) {
                curRes = (i - 40)
            }
        }
        // The extra entry sits at index 81 and maps to the stored value 1, which the weight
        // observer shows as this same text.
        list.add("保密")
        valueList.add(1)
        if ((viewModel.weightData.value ?: 0) == 1) {
            // A stored 1 never matches in the 40..120 loop, so its wheel position is set here
            // instead.
            curRes = 81
        }
        val dialogFragment = DialogWheelSelectOneItemFragment.newInstance(
            StringUtils.getString(R.string.change_your_weight),
            WheelBean(list.toTypedArray(), curRes)
        )
        val fragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        val prevFragment = (context as FragmentActivity).supportFragmentManager.findFragmentByTag("select_weight")
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment)
        }
        dialogFragment.setOnOkClickListener(object : DialogWheelSelectOneItemFragment.OnOkClickListener {
            override fun onOkClick(wheelIndex: Int, st: String) {
                if (valueList[wheelIndex] != (viewModel.weightData.value ?: 0)) {
                    viewModel.putSetting("weight", valueList[wheelIndex])
                }
            }
        })
        dialogFragment.show(fragmentTransaction, "select_weight")
    }

    private fun showWorkPicker() {
        var pro = ""
        var tradeWorks = ""
        val profession = viewModel.professionData.value ?: "";
        // professionData is kept as "pro job" joined by one space. Only a split into exactly two
        // parts prefills the work wheel. For example "A B" gives pro "A" and job "B", while an
        // empty string or "A B C" opens with both wheels blank.
        profession.split(" ").takeIf { it.size == 2 }?.let {
            pro = it[0]
            tradeWorks = it[1]
        }
        val dialogFragment = DialogWheelSelectWorkFragment.newInstance(
            StringUtils.getString(R.string.user_modify_work),
            pro,
            tradeWorks
        )
        val fragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        val prevFragment = (context as FragmentActivity).supportFragmentManager.findFragmentByTag("select_work")
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment)
        }
        dialogFragment.setOnOkClickListener(object: DialogWheelSelectWorkFragment.OnOkClickListener {
            override fun onWorkSelected(pro: String, job: String) {
                // An empty job clears the profession by sending "", and only when one is currently
                // set. Otherwise the two parts are joined with one space, the same form the split
                // above expects.
                if (job.isEmpty()) {
                    if ("" != (viewModel.professionData.value ?: "")) {
                        viewModel.putSetting("profession", "")
                    }
                } else if ("$pro $job" != (viewModel.professionData.value ?: "")) {
                    viewModel.putSetting("profession", "$pro $job")
                }
            }
        })
        dialogFragment.show(fragmentTransaction, "select_work")
    }

    override fun onClick(v: View?) {
        // Tracker.onClick runs before the dispatch, for every click on this view's rows, including
        // the ones that end up doing nothing.
        Tracker.onClick(v)
        when (v?.id) {
            R.id.modify_user_base_item_nickname -> {
                showNicknameDialog()
            }
            R.id.modify_user_base_item_age -> {
                if (AppEnv.isSupported()) {
                    showBirthdayPicker()
                } else {
                    showAgePicker()
                }
            }
            R.id.modify_user_base_item_weight -> {
                // Each base field opens its own picker when it already has a value. When it is 0
                // or null, it opens the multi-page base info dialog starting at that field
                // instead.
                if ((viewModel.weightData.value ?: 0) != 0) {
                    showWeightPicker()
                } else {
                    showBaseInfoPicker(BaseInfoType.WEIGHT.ordinal)
                }
            }
            R.id.modify_user_base_item_jiaoyou -> {
                // A status of 2 blocks editing entirely. Any other status, including null read as
                // 0, opens the signature dialog.
                if ((viewModel.signatureStatusData.value ?: 0) != 2) {
                    showSignatureDialog()
                }
            }
            R.id.modify_user_base_item_height -> {
                if ((viewModel.heightData.value ?: 0) != 0) {
                    showHeightPicker()
                } else {
                    showBaseInfoPicker(BaseInfoType.HEIGHT.ordinal)
                }
            }
            R.id.modify_user_base_item_edu -> {
                if ((viewModel.edu.value ?: 0) != 0) {
                    showEducationPicker()
                } else {
                    showBaseInfoPicker(BaseInfoType.EDUCATION.ordinal)
                }
            }
            R.id.modify_user_base_item_income -> {
                if ((viewModel.income.value ?: 0) != 0) {
                    showIncomePicker()
                } else {
                    showBaseInfoPicker(BaseInfoType.INCOME.ordinal)
                }
            }
            R.id.modify_user_base_item_work -> {
                // Work uses emptiness of the text instead of a 0 check. Null and "" both open the
                // base info dialog.
                if (TextUtils.isEmpty(viewModel.professionData.value)) {
                    showBaseInfoPicker(BaseInfoType.WORK.ordinal)
                } else {
                    showWorkPicker()
                }
            }
            R.id.modify_user_base_item_marriage -> {
                if ((viewModel.marriage.value ?: 0) != 0) {
                    showMarriagePicker()
                } else {
                    showBaseInfoPicker(BaseInfoType.MARRIAGE.ordinal)
                }
            }
            R.id.modify_user_base_item_house -> {
                if ((viewModel.house.value ?: 0) != 0) {
                    showHousePicker()
                } else {
                    showBaseInfoPicker(BaseInfoType.PROPERTY.ordinal)
                }
            }
            R.id.modify_user_base_item_car -> {
                if ((viewModel.car.value ?: 0) != 0) {
                    showCarPicker()
                } else {
                    showBaseInfoPicker(BaseInfoType.CAR.ordinal)
                }
            }
            R.id.modify_user_base_item_tag -> {
                // Tag and hobby editing happen in separate activities. This view's characterData
                // and hobbyData are refreshed only by what the view model receives, not by a
                // result returned here.
                context.startActivity(Intent(context, UserTagSelectActivity::class.java))
            }
            R.id.modify_user_base_item_hobby -> {
                context.startActivity(Intent(context, UserHobbySelectActivity::class.java))
            }
        }
    }

    companion object {
        /**
         * The allow-list the accountResult observer checks. It lists "hometown" and "intent",
         * which have no branch in the success handler, so a success for them only shows the toast.
         */
        val fieldNames = listOf(
            "nickname",
            "age",
            "birthday",
            "education",
            "height",
            "weight",
            "hometown",
            "profession",
            "income",
            "marriage",
            "property",
            "car",
            "intent",
            "signature",
        )
    }
}
