/*
 * Collects a new user's avatar, gender, nickname, birthday and optional invite code, then submits
 * them and opens the main screen. Every input is written into LiveData fields of
 * RegisterViewModel2, and the activity observes those same fields to redraw its views and to
 * enable or disable the submit button through formValid. Submitting shows a loading dialog and
 * calls viewModel.submit(). The userDetail result then either reports a failure, or goes straight
 * to MainActivity when bindInviteCode returns false; when it returns true, the screen waits for
 * inviteBound to emit. The back key leads to an exit confirmation instead of leaving at once.
 */
package com.alvevo.wedding.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.LivingLog
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.ActivityCompleteRegInfo2Binding
import com.alvevo.wedding.home.model.ActiveDotService
import com.alvevo.wedding.home.ui.MainActivity
import com.alvevo.wedding.login.register.RegisterViewModel2
import com.alvevo.wedding.openinstall.OpenInstallManager
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.user.model.UserDetailBean
import com.alvevo.wedding.user.ui.DialogUploadAvatarFragment
import com.alvevo.wedding.user.ui.DialogWheelSelectDateFragment
import com.talmetia.ketang.finder.FinderEventManager
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.ralratra.laiyu.R
import kotlin.jvm.JvmStatic

class CompleteRegInfoActivity2 : BaseActivity() {

    val tag: String = CompleteRegInfoActivity2::class.java.simpleName

    private lateinit var binding: ActivityCompleteRegInfo2Binding

    private lateinit var viewModel: RegisterViewModel2

    private var userUid: String? = null

    /**
     * 上一个页面的登录方式
     */
    private var regType: String? = null

    /**
     * 手机号码（仅手机号登录）
     */
    private var regPhone: String? = null


    /**
     * Null until the first submit, when showLoadingDialog creates it; dismiss calls made before
     * that do nothing.
     */
    private var loadingDialog: LoadingDialog? = null

    companion object {
        @JvmStatic
        fun start(context: Activity, regType: String?) {
            val intent = Intent(context, CompleteRegInfoActivity2::class.java)
            regType?.let{
                intent.putExtra("reg_type", it)
            }

            context.startActivity(intent)
            context.finish()
        }
    }

    override fun getImmerseConfig(): ImmerseConfig =
        ImmerseConfig(true, true, 0)


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 20 that carries data is used; any other result
        // leaves the avatar and avatarState unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && data != null) {
            viewModel.avatar.value = data.getStringExtra("avatar_result_choose_path")
            // Once an avatar is chosen, avatarState leaves 2. The avatar container only opens the
            // dialog while avatarState is not 2.
            viewModel.avatarState.value = 1
        }
    }


    /**
     * 监听按键操作，屏蔽返回键
     */
    override fun onBackPressed() {
        // Back never finishes the screen directly; it goes through onRegisterReturn, which logs an
        // event and may ask for confirmation.
        onRegisterReturn()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userUid = UserUtils.getUserUid()
        // The first-login flag is set as soon as this screen is created, whether or not
        // registration later succeeds.
        MainActivity.setFirstLogin(true)
        viewModel = ViewModelProviders.of(this).get(RegisterViewModel2::class.java)
        // Both result observers are attached before setContentView. LiveData only delivers to an
        // owner that is at least started, so binding is already inflated when they fire.
        subscribeCompleteRegInfo(viewModel.userDetail)
        observeRegisterSuccess()

        binding = ActivityCompleteRegInfo2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set before setupViews attaches the formValid observer, so the first value that observer
        // receives keeps submit disabled.
        viewModel.formValid.value = false
        intent?.let {
            if (it.hasExtra("reg_type")) {
                regType = it.getStringExtra("reg_type")
            }
            if (it.hasExtra("reg_phone")) {
                regPhone = it.getStringExtra("reg_phone")
            }
        }
        viewModel.observeToken(this)
        setupViews()
        // The result arrives through the recommendedNickname observer, which only fills the field
        // while gender equals Gender.MALE.ordinal.
        viewModel.fetchRecommendedNickname()
        ActiveDotService().report("completeReg2")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun subscribeCompleteRegInfo(liveData: LiveData<Either<Failure, UserDetailBean>>?) {
        // Left is the failure branch and right is the success branch. errMsg keeps its default
        // both for a failure without a code and for a code failure whose message is null.
        liveData?.observe(this, Observer { c ->
            c?.either({ failure ->
                dismissLoadingDialog()
                var errMsg = "网络错误"
                if (failure is Failure.FailureCodeMsg) {
                    LivingLog.error(
                        tag,
                        "---subscribeCompleteRegInfo--- errcode:${failure.code},errmsg:${failure.message}"
                    )
                    ToastUtils.showToast(this@CompleteRegInfoActivity2, failure.message)
                    errMsg = failure.message ?: "网络错误"
                } else {
                    LivingLog.error(tag, "---subscribeCompleteRegInfo--- errmsg:$failure")
                    ToastUtils.showToast(
                        this@CompleteRegInfoActivity2,
                        StringUtils.getString(R.string.network_request_failure_later_retry)
                    )
                }
                // The login result is only reported when a reg_type extra was supplied. The avatar
                // and invite flags are true when those values are non-empty.
                regType?.let {
                    FinderEventManager.reportLoginResult(
                        it,
                        "注册",
                        false,
                        errMsg,
                        regPhone,
                        !TextUtils.isEmpty(viewModel.avatar.value),
                        !TextUtils.isEmpty(viewModel.inviteCode.value)
                    )
                }
            }) { userDetail ->
                LivingLog.debug(
                    tag,
                    "---subscribeCompleteRegInfo--- either:$c"
                )
                // When this returns true, the loading dialog stays up and this branch does nothing
                // more, so leaving the screen then depends on inviteBound emitting.
                if (!viewModel.bindInviteCode(regType, regPhone)) {
                    dismissLoadingDialog()
                    MainActivity.startAsNewTask(this@CompleteRegInfoActivity2)
                    finish()
                }
            }
        })
    }

    //上传头像窗口
    private fun showAvatarDialog() {
        // An unset gender is passed as 0.
        val gender = viewModel.gender.value ?: 0
        val dialogUploadAvatarFragment = DialogUploadAvatarFragment.newInstance(1, gender)
        val ft = supportFragmentManager.beginTransaction()
        // Any earlier dialog with the same tag is removed in the same transaction that shows the
        // new one, so only one avatar dialog exists at a time.
        val prev = supportFragmentManager.findFragmentByTag("select_avatar")
        if (prev != null) {
            ft.remove(prev)
        }
        dialogUploadAvatarFragment.show(ft, "select_avatar")
        EventManager.onEvent("logon_touxiang_enter_click")
    }

    /**
     * 注册成功，跳转到主界面
     */
    private fun observeRegisterSuccess() {
        // Any non-null value, true or false, closes the loading dialog and opens the main screen.
        viewModel.inviteBound.observe(this, Observer { success ->
            if (success != null) {
                dismissLoadingDialog()
                MainActivity.startAsNewTask(this@CompleteRegInfoActivity2)
                finish()
            }
        })
    }


    /**
     * 退出登录页面
     */
    private fun onRegisterReturn() {
        EventManager.onEvent("logon_register_data_return")
        showExitConfirm()
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.isShowing
        // dismiss keeps the instance, so showLoadingDialog can show it again without building a new
        // one.
        loadingDialog?.dismiss()
    }

    private fun setupViews() {

        // Ensure top header stays below system status bar
        val statusBarH = QMUIStatusBarHelper.getStatusbarHeight(AppEnv.getContext())
        // This runs in onCreate before the first layout pass, so changing the existing params in
        // place takes effect when the view is first measured.
        if (binding.immerseTop.layoutParams is ViewGroup.MarginLayoutParams) {
            val lp = binding.immerseTop.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = statusBarH
        }

        binding.regAvatarContainer.setOnClickListener {
            // avatarState is 0 after setup and 1 after a pick, so the dialog opens in both states;
            // it is only blocked while the value is 2.
            if (viewModel.avatarState.value != 2) {
                showAvatarDialog()
            }
        }

        binding.regNicknameValue.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // setText inside this callback calls afterTextChanged again. On that nested pass the
            // text already equals its filtered form, so it is not replaced again and the loop
            // ends. For example, if filtering turns 5 typed characters into 4, the text is
            // replaced, the cursor moves to 4, the toast is shown, and both passes store the
            // 4-character value.
            override fun afterTextChanged(s: Editable?) {
                LivingLog.i(
                    "addTextChangedListener",
                    "---afterTextChanged---${s?.toString()}"
                )
                binding.regNicknameValue.run {
                    val strs = text.toString()
                    val str = StringUtils.filterSpecialChars(strs)
                    LivingLog.i(
                        "addTextChangedListener",
                        "---onTextChanged---strs:$strs,str:$str"
                    )
                    if (str != null && !TextUtils.equals(strs, str)) {
                        binding.regNicknameValue.setText(str)
                        try {
                            binding.regNicknameValue.setSelection(str.length)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        ToastUtils.showToast(
                            AppEnv.getContext(),
                            StringUtils.getString((R.string.reg_type_nickname_toast))
                        )
                    }
                    // This also runs when str is null, in which case nickname becomes null.
                    viewModel.nickname.value = str

                }
                viewModel.updateFormValid()
            }
        })

        binding.regMaleImg.setOnClickListener {
            viewModel.gender.value = 1
        }
        binding.regFemaleImg.setOnClickListener {
            viewModel.gender.value = 2
        }

        // Fetch another recommended nickname
        binding.regNicknameChange.setOnClickListener {
            EventManager.onEvent("nicheng_change")
            viewModel.fetchRecommendedNickname()
        }


        binding.regBirthdayContainer.setOnClickListener {
            EventManager.onEvent("logon_birthday_choose_click")
            showBirthdayDialog()
        }

        // The invite code is read from the field at submit time, so edits made after the
        // OpenInstall prefill are the ones sent. The loading dialog shown here is closed by the
        // failure branch, by the success branch when no invite binding is pending, or by
        // inviteBound.
        binding.regSubmit.setOnClickListener {
            EventManager.onEvent("logon_register_data_next")
            viewModel.inviteCode.value = binding.regCodeValue.text?.toString()
            showLoadingDialog()
            viewModel.submit()
        }

        // Observe recommended nickname and fill it in when male is selected
        viewModel.recommendedNickname.observe(this, Observer { n ->
            if (!TextUtils.isEmpty(n)) {
                val currentGender = viewModel.gender.value
                // The gender buttons store 1 or 2 in gender, but the prefill compares against
                // Gender.MALE.ordinal. Those numbers must stay in step with the enum order, or the
                // recommended nickname is never filled in.
                if (currentGender != null && currentGender == Gender.MALE.ordinal) {
                    binding.regNicknameValue.setText(n)
                    try { binding.regNicknameValue.setSelection(n!!.length) } catch (t: Throwable) { t.printStackTrace() }
                }
            }
        })

        // Update gender selection and nickname state
        viewModel.gender.observe(this, Observer {
            // A value that matches neither ordinal, such as 0, leaves both gender images
            // unselected.
            val isMale = it == Gender.MALE.ordinal
            binding.regMaleImg.isSelected = isMale
            binding.regFemaleImg.isSelected = it == Gender.FEMALE.ordinal
            viewModel.updateFormValid()

            // Choosing a non-male gender clears the nickname field. That fires the text watcher,
            // which stores the filtered empty value and checks form validity again.
            if (isMale) {
                binding.regNicknameChange.visibility = View.VISIBLE
                // if a recommended nickname is already available, prefill it
                if (!TextUtils.isEmpty(viewModel.recommendedNickname.value)) {
                    val recommendedValue = viewModel.recommendedNickname.value
                    binding.regNicknameValue.setText(recommendedValue)
                    try { binding.regNicknameValue.setSelection(recommendedValue?.length ?: 0) } catch (t: Throwable) { t.printStackTrace() }
                }
            } else {
                binding.regNicknameChange.visibility = View.GONE
                // clear any prefilled nickname
                binding.regNicknameValue.setText("")
            }
        })

        viewModel.birthday.observe(this, Observer {
            binding.regBirthdayValue.text = it
            viewModel.updateFormValid()
        })

        // The path stored from the picker result is loaded as a local file URI.
        viewModel.avatar.observe(this, Observer {
            FrescoImageLoader.getInstance()
                .loadImage(binding.regAvatarView, "file:///$it", "avatar")
        })

        viewModel.formValid.observe(this, Observer {
            binding.regSubmit.isEnabled = it
        })

        // set default birthday
        viewModel.birthday.value = "1997-01-01"
        binding.regSubmit.isEnabled = false

        viewModel.avatarState.value = 0

        // prefill invite code from OpenInstall
        val inviteCode = OpenInstallManager.getInviteCode()
        // The prefill is written to both the input field and the view model, so submitting without
        // editing still sends it.
        if (!TextUtils.isEmpty(inviteCode)) {
            binding.regCodeValue.setText(inviteCode)
            viewModel.inviteCode.value = inviteCode
        }

    }

    /**
     * 显示等待网络加载窗口
     */
    private fun showLoadingDialog() {
        // The dialog is built once with its loading message and reused for every later submit.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.setMessage(StringUtils.getString(R.string.album__loading))
        }
        loadingDialog?.show()
    }

    //选择生日窗口
    private fun showBirthdayDialog() {
        // Uses the same fallback date as the default set in setupViews.
        val currentDate = viewModel.birthday.value ?: "1997-01-01"
        val dialogWheelSelectDateFragment =
            DialogWheelSelectDateFragment.newInstance("生日", currentDate)
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("select_birthday")
        if (prev != null) {
            ft.remove(prev)
        }
        dialogWheelSelectDateFragment.setOnOkClickListener(object :
            DialogWheelSelectDateFragment.OnOkClickListener {
            override fun onOkClick(time: String?) {
                // The birthday observer then updates the shown text and the form's validity.
                viewModel.birthday.value = time
            }
        })
        dialogWheelSelectDateFragment.show(ft, "select_birthday")
    }

    // 退出信息填写页时的确认弹窗
    private fun showExitConfirm() {
        val hasNickname = !TextUtils.isEmpty(viewModel.nickname.value)
        // setupViews always sets a default birthday, so this is only false if the date dialog has
        // returned null.
        val hasBirthday = viewModel.birthday.value != null
        val hasAny = hasNickname || hasBirthday || viewModel.gender.value != null
        // The screen is finished without asking only when nickname, birthday and gender are all
        // empty.
        if (!hasAny) {
            finish()
            return
        }

        val dialog = CustomDialogNew(this)
        dialog.setContent(
            StringUtils.getString(R.string.complete_reg_info_back_hint)
        )
        dialog.setTitle(StringUtils.getString(R.string.hint))
        dialog.setDismissListener(object : CustomDialogNew.DismissListener {
            override fun onDismiss(obj: Any?) {}
            override fun onCancel() {}
            // Only confirming finishes the screen; cancelling or dismissing the dialog keeps the
            // user on it.
            override fun onConfirm() {
                // 直接结束页面
                finish()
            }
        })
        dialog.show()
    }


}
