/*
 * Collects a feedback text, an optional contact and an optional picture, and submits them through
 * FeedbackViewModel. The text watchers write trimmed input into the view model's LiveData. The
 * observers for those fields call updateSubmittable, and the resulting canSubmit value enables or
 * disables the button. Picking a picture first asks for storage permission, then opens
 * PhotoPickActivity with request code 10001; onActivityResult stores the first picked uri in
 * imageUri, which the observer shows as a preview. Submitting shows a loading dialog, and the
 * result observer either hides it and shows the error or confirms, closes the screen and records
 * an event.
 */
package com.alvevo.wedding.setting

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.applog.tracker.Tracker
import com.bralefen.album.PhotoPickActivity
import com.bralefen.album.beans.PhotoItem
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.baseui.permission.PermissionManager
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.ActivityFeedbackBinding
import com.alvevo.wedding.setting.model.FeedbackViewModel
import com.alvevo.wedding.statistics.EventManager
import com.ralratra.laiyu.R

open class FeedbackActivity : SnackBarActivity() {

    /**
     * Assigned in onCreate before initViews and bindViewModel run, because both read it.
     */
    private lateinit var binding: ActivityFeedbackBinding
    private lateinit var viewModel: FeedbackViewModel

    /**
     * Created on the first submit, reused for later submits, and released in onDestroy.
     */
    private var loadingDialog: LoadingDialog? = null

    private fun initViews() {
        binding.topBar.setTitle(StringUtils.getString(R.string.mine_feedback))
        binding.feedbackInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    it.toString().trim().apply {
                        // Blank input is stored as null rather than as an empty string, so "   "
                        // becomes null; the view model only ever sees non-empty text or null.
                        if (this.isNotEmpty()) viewModel.suggestion.value = this else viewModel.suggestion.value = null
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    it.toString().trim().apply {
                        // Same rule as the suggestion field: trimmed text, or null when nothing is
                        // left after trimming.
                        if (this.isNotEmpty()) viewModel.contact.value = this else viewModel.contact.value = null
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.uploadImage.setOnClickListener {
            Tracker.onClick(it)
            pickImageWithPermission()
        }
        // Tapping the preview reopens the picker, so a new pick replaces the shown picture.
        binding.feedbackImage.setOnClickListener {
            Tracker.onClick(it)
            pickImageWithPermission()
        }
        binding.feedbackButton.setOnClickListener {
            Tracker.onClick(it)
            // The dialog is shown before submitting so that either branch of the result observer
            // has a dialog to hide.
            showLoadingDialog()
            viewModel.submit()
        }
    }

    private fun bindViewModel() {
        viewModel.observeToken(this)
        viewModel.suggestion.observe(this, Observer {
            // A change to either field recomputes canSubmit, so the button state follows both
            // inputs.
            viewModel.updateSubmittable()
        })
        viewModel.contact.observe(this, Observer {
            viewModel.updateSubmittable()
        })
        viewModel.canSubmit.observe(this, Observer {
            binding.feedbackButton.isEnabled = it
        })
        viewModel.imageUri.observe(this, Observer { uri ->
            binding.feedbackImage.apply {
                // The preview stays in its initial state until the first uri arrives and is then
                // reused for later picks.
                visibility = View.VISIBLE
                FrescoImageLoader.getInstance().loadUri(binding.feedbackImage, uri, "feedback")
            }
        })
        viewModel.result.observe(this, Observer { result ->
            result.either({
                // The first branch is the failure case; the dialog is hidden and the error's
                // message is shown.
                dismissLoadingDialog()
                ToastUtils.showToast(AppEnv.getContext(), it.message)
            }) {
                ToastUtils.showToast(AppEnv.getContext(), "反馈已提交")
                dismissLoadingDialog()
                // On success the screen closes after the confirmation toast is queued.
                finish()
                EventManager.trackSexEvent("feedback_submit")
            }
        })
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.apply {
            if (this.isShowing) {
                this.hide()
            }
        }
    }

    private fun showLoadingDialog() {
        // A dialog is built only when the field is null, and apply stores it, so repeated submits
        // reuse one instance.
        loadingDialog ?: LoadingDialog(this@FeedbackActivity).apply {
            loadingDialog = this
            setMessage(StringUtils.getString(R.string.text_waiting))
        }
        loadingDialog?.show()
    }

    private fun pickImageWithPermission() {
        PermissionManager().requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                object : PermissionManager.PermissionRequstCallBack {
                    override fun onFail() {
                        ToastUtils.showToast(AppEnv.getContext(), "允许访问外置存储才能选择图片")
                    }

                    override fun onSuccess() {
                        // Request code 10001 must match the check in onActivityResult, or the
                        // picked photo is ignored.
                        PhotoPickActivity.startForResult(this@FeedbackActivity, "INTENT_SHOW_PIC", 1, 10001)
                    }

                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first picture picked from the album is used
        if (requestCode == 10001) {
            // If the picker returns no data, the result is ignored.
            data ?: return
            // Only results marked as coming from the album are handled.
            if ("from_album" != data.getStringExtra("from_type")) {
                return
            }
            // A missing list does nothing, and an empty list returns early; only element 0 is
            // used.
            data.getParcelableArrayListExtra<PhotoItem>("pending_publish")?.let {
                if (it.isEmpty()) {
                    return
                }
                try {
                    val item = it[0]
                    if (item.imageUri != null) {
                        viewModel.imageUri.value = item.imageUri
                    } else {
                        ToastUtils.showToast(AppEnv.getContext(), StringUtils.getString(R.string.get_picture_from_album_fail))
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    ToastUtils.showToast(AppEnv.getContext(), StringUtils.getString(R.string.get_picture_from_album_fail))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(FeedbackViewModel::class.java)
        // The view model is obtained before the views are wired, because the text watchers and
        // observers refer to it.
        setContentView(binding.root)
        initViews()
        bindViewModel()
    }

    override fun onDestroy() {
        // The dialog is dismissed and dropped so it does not outlive the activity's window.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

}
