/*
 * Runs the profile-editing screen, which covers the avatar, four photo slots and one video slot,
 * plus a completion hint for the profile. onCreate builds the views and observers, and
 * ModifyUserViewModel then holds the screen state as LiveData: the avatar source, the avatar
 * review flag, the wall photos, the video and update results. User taps open upload dialogs or the
 * media picker, onActivityResult passes the picked result back to the view model, and its
 * observers redraw the slots and close the loading dialog. The completion hint is recomputed from
 * UserManager's userDetail on resume and after each wall or account update.
 */
package com.alvevo.wedding.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.applog.tracker.Tracker
import com.bralefen.album.PhotoPickActivity
import com.bralefen.album.beans.PhotoItem
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.baseui.immerse.ImmerseConfig
import com.bralefen.baseui.immerse.applyMarginWindowInsets
import com.bralefen.baseui.permission.PermissionManager
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.LivingLog
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.lib_tencent_cos.STSTokenManager
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.databinding.ActivityUserModifyBinding
import com.alvevo.wedding.dynamic.MultiImagePreviewActivity
import com.alvevo.wedding.dynamic.PreviewVideoBean
import com.alvevo.wedding.setting.model.CupidExtendInfoBean
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.toLargeImageUrl
import com.alvevo.wedding.user.model.ModifyUserViewModel
import com.alvevo.wedding.user.ui.DialogUploadAvatarFragment
import com.alvevo.wedding.user.ui.DialogUploadGalleryFragment
import com.alvevo.wedding.user.ui.GalleryItemClickListener
import com.alvevo.wedding.user.ui.GalleryVideoItemClickListener
import com.alvevo.wedding.user.ui.ModifyGalleryItemView
import com.alvevo.wedding.user.ui.ModifyUserBaseInfoView
import com.ralratra.laiyu.R
import java.io.File

class UserModifyActivity : SnackBarActivity() {
    companion object {
        /**
         * Reads a stored flag that defaults to false until something writes it; onVideoAddClick
         * sets it to true on the first add.
         */
        fun isPersonalVideoUploaded() =
            PreferenceManager.getBoolean("key_personal_upload_video", false)

        fun setPersonalVideoUploaded(check: Boolean) =
            PreferenceManager.setBoolean("key_personal_upload_video", check)

        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, UserModifyActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Works like launch, but also puts initType into the intent under the "arg_type" extra.
         */
        @JvmStatic
        fun launchWithType(context: Context, initType: Int) {
            val intent = Intent(context, UserModifyActivity::class.java)
            intent.putExtra("arg_type", initType)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityUserModifyBinding
    private lateinit var viewModel: ModifyUserViewModel
    private lateinit var baseInfoView: ModifyUserBaseInfoView
    /**
     * Created by the first showLoading call and reused after that, so one dialog instance shows
     * each upload's text; dismissLoading does nothing while it is still null.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Photo slots in wall order: a wallData index maps straight to a slot here. initViews fills
     * the list once, and the wallData observer relies on it having exactly four entries.
     */
    private val galleryItems: ArrayList<ModifyGalleryItemView> = ArrayList()

    override fun getImmerseConfig(): ImmerseConfig {
        return ImmerseConfig(true, true, -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserModifyBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(ModifyUserViewModel::class.java)
        setContentView(binding.root)
        // Must run before observeViewModel: the wallData observer indexes into galleryItems, which
        // initViews fills, and the avatarData observer has to be registered before that value is
        // first set.
        initViews()
        observeViewModel()
    }


    /**
     * Copies character and hobby from userDetail each time the screen comes back to the front, so
     * changes made on other screens show here; a null userDetail sets both values to null.
     */
    override fun onResume() {
        super.onResume()
        viewModel.characterData.value = UserManager.instance.userDetail?.character
        viewModel.hobbyData.value = UserManager.instance.userDetail?.hobby
        // 更新完成度
        refreshCompletion()
    }

    private fun observeViewModel() {
        // 头像 判断掉审核账号
        val userManager = UserManager.instance
        // avatarData carries the avatar source (a URL, a local path or empty).
        // An account whose avatar is under review shows that avatar, and its avatar entry is locked
        // through avatarVerifingData.
        viewModel.avatarData.value = (if(userManager.isAvatarVerifing()) UserUtils.getReviewingAvatar() else UserUtils.getAvatar()).toLargeImageUrl()
        viewModel.avatarVerifingData.value = userManager.isAvatarVerifing()
        // 资料完成度
        updateCompletionTips()
        // 相册
        viewModel.refreshWall()
        // 视频
        viewModel.refreshVideo()
        // 相册有更新刷新
        viewModel.wallData.observe(this, Observer {
            // Every wall update closes the loading dialog, including the update that follows a
            // photo upload started in onActivityResult.
            dismissLoading()
            it?.let { list ->
                list.forEachIndexed { index, info ->
                    if (index < 4) galleryItems[index].bindExtendInfo(info)
                }
                if (list.size < 4) {
                    // Clears the slots the list doesn't reach. For example, a list of 2 binds null
                    // to indexes 2 and 3, while a list of 4 gives the empty range 4..3 and clears
                    // nothing.
                    for (index: Int in list.size..3) galleryItems[index].bindExtendInfo(null)
                }
                refreshCompletion()
            }
        })
        // 视频有更新刷新
        viewModel.videoData.observe(this, Observer {
            dismissLoading()
            // The value may be null, and is passed on as it is so the video slot can show its
            // empty state.
            binding.galleryItemVideo.bindExtendInfo(it)
        })
        // 更新结果刷新 精细化刷新
        viewModel.accountResult.observe(this, Observer {
            refreshCompletion()
        })
        // 更新结果刷新 精细化刷新
        viewModel.accountSelectionResult.observe(this, Observer {
            refreshCompletion()
        })
        // 刷新入口loading
        viewModel.selectedPhotoData.observe(this, Observer { dismissLoading() })
    }

    private fun initViews() {
        binding.userModifyTopBar.applyMarginWindowInsets()
        binding.userModifyTopBar.setTitle(R.string.user_modify_title)
        baseInfoView = binding.modifyBaseView
        // The avatar spans two cells plus an 8dp gap, so it lines up with the cells beside it. If
        // dip2px(48F) returns 144 and dip2px(8f) returns 24 on a 1080 px screen, itemWidth is
        // (1080 - 144) / 3 = 312 and avatarSize is 312 * 2 + 24 = 648.
        val itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dip2px(48F)) / 3
        val avatarSize = itemWidth * 2 + DisplayUtils.dip2px(8f)
        setViewSize(avatarSize, binding.avatarContainer)
        setViewSize(itemWidth, binding.galleryItemVideo)
        setViewSize(itemWidth, binding.galleryItem1)
        setViewSize(itemWidth, binding.galleryItem2)
        setViewSize(itemWidth, binding.galleryItem3)
        setViewSize(itemWidth, binding.galleryItem4)

        binding.avatarContainer.setOnClickListener { view ->
            Tracker.onClick(view)
            showAvatarUploadDialog()
        }
        viewModel.avatarData.observe(this, Observer {
            // An empty or null source shows the default icon for the user's gender. A source
            // starting with "http" (https as well) loads from the network and tells the view model
            // it was remote. Anything else is taken as a local file path.
            if (it.isNullOrEmpty()) {
                val manager = UserManager.instance
                FrescoImageLoader.getInstance().loadResource(binding.userModifyAvatar, manager.getAvatarBigIcon(manager.isMale()))
            } else if (it.startsWith("http")) {
                FrescoImageLoader.getInstance().loadImage(binding.userModifyAvatar, it, "")
                viewModel.onRemoteAvatarLoaded()
            } else {
                FrescoImageLoader.getInstance().loadUri(binding.userModifyAvatar, Uri.fromFile(File(it)),"")
            }
        })
        viewModel.avatarVerifingData.observe(this, Observer {
            // Comparing with true makes a null value count as not under review.
            if (it == true) {
                binding.userModifyAvatarCover.visibility = View.VISIBLE
                binding.userModifyAvatarHint.visibility = View.VISIBLE
                binding.avatarContainer.isEnabled = false
            } else {
                binding.userModifyAvatarCover.visibility = View.GONE
                binding.userModifyAvatarHint.visibility = View.GONE
                binding.avatarContainer.isEnabled = true
            }
        })
        galleryItems.add(binding.galleryItem1)
        galleryItems.add(binding.galleryItem2)
        galleryItems.add(binding.galleryItem3)
        galleryItems.add(binding.galleryItem4)

        // 照片
        binding.galleryItem1.setItemClickListener(galleryClickListener)
        binding.galleryItem2.setItemClickListener(galleryClickListener)
        binding.galleryItem3.setItemClickListener(galleryClickListener)
        binding.galleryItem4.setItemClickListener(galleryClickListener)
        // 视频
        binding.galleryItemVideo.setItemClickListener(videoClickListener)
    }

    /**
     * selectedKey tells an add from a replace: null means a new photo, a key means that photo is
     * replaced. It is read when the upload result comes back in onActivityResult, so each click
     * sets it before the dialog opens.
     */
    private val galleryClickListener = object: GalleryItemClickListener {
        override fun onDeleteClick(key: String) {
            viewModel.selectedKey = null
            viewModel.deleteGallery(key)
        }

        override fun onAddClick() {
            viewModel.selectedKey = null
            showGalleryUploadDialog()
        }

        override fun onReplaceClick(key: String) {
            viewModel.selectedKey = key
            showGalleryUploadDialog()
        }

    }

    private val videoClickListener = object: GalleryVideoItemClickListener {
        override fun onVideoDeleteClick(key: String) {
            viewModel.deleteVideo(key)
        }

        override fun onVideoAddClick() {
            // The flag only ever turns true here; picking continues either way.
            if (!isPersonalVideoUploaded()) {
                setPersonalVideoUploaded(true)
            }
            checkPermissionAndPickVideo()
        }

        override fun onExtendInfoClick(item: CupidExtendInfoBean) {
            // 视频播放
            item.video?.let {
                MultiImagePreviewActivity.previewVideo(this@UserModifyActivity, PreviewVideoBean(it.url, it.thumbnail, it.duration))
            }

        }

    }

    private fun checkPermissionAndPickVideo() {
        // A new PermissionManager is made on each call and is not kept afterwards.
        val mPermissionManager = PermissionManager()
        mPermissionManager.requestMediaPermission(
            this,
            object : PermissionManager.PermissionRequstCallBack {
                override fun onFailed() {
                    // If media permission is denied, the whole edit screen closes, not just the
                    // picker.
                    finish()
                }

                override fun onSuccess() {
                    // onActivityResult matches the request code 10004 used here to read the picked
                    // video.
                    PhotoPickActivity.openPicker(this@UserModifyActivity, "INTENT_SHOW_VIDEO", 1, 10004)
                }
            }
        )
    }

    private fun showLoading(text: String) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.setLoadingText(text)
        loadingDialog?.show()
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    private fun showAvatarUploadDialog() {
        // The warning is only a toast; the avatar dialog still opens after it.
        if (UserUtils.isPeopleVerified()){
            ToastUtils.showToast(
                AppEnv.getContext(),
                "更换头像会自动核对真人认证信息哦~"
            )
        }

        val fragment = DialogUploadAvatarFragment()
        val ft = supportFragmentManager.beginTransaction()
        // Removes a dialog already shown under the same tag in the same transaction, so repeated
        // taps never stack copies.
        val prev = supportFragmentManager.findFragmentByTag("select_avatar")
        if (prev != null) {
            ft.remove(prev)
        }
        fragment.show(ft, "select_avatar")
        // 上传头像点击统计
        EventManager.trackValueEvent("upload_pic_click", "editpage_pic_icon")
    }

    private fun showGalleryUploadDialog() {
        val fragment = DialogUploadGalleryFragment()
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("select_gallery")
        if (prev != null) {
            ft.remove(prev)
        }
        fragment.show(ft, "select_gallery")
    }

    private fun setViewSize(size: Int, view: View) {
        // Views without layout params keep their size. Because this runs in onCreate before the
        // first layout pass, changing the existing params in place takes effect without asking for
        // a new layout.
        if (view.layoutParams != null) {
            view.layoutParams.width = size
            view.layoutParams.height = size
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code below is handled only for an OK result; a cancelled pick changes
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20) {
                // 选中头像
                data?.apply {
                    val path = getStringExtra("avatar_result_path")
                    // A missing extra sets null, which the avatarData observer shows as the
                    // default icon. The review flag is read again because a new avatar may have
                    // put the account under review.
                    viewModel.avatarData.value = path
                    viewModel.avatarVerifingData.value = UserManager.instance.isAvatarVerifing()
                }
            } else if (requestCode == 30) {
                // 选中照片
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                val path: String? = data?.getStringExtra("upload_bucket_result_path")
                val localPath: String? = data?.getStringExtra("upload_result_file_uri")
                // Uploads only when a bucket path came back, and builds the full URL by putting
                // the CDN host in front of it. selectedKey decides between adding and replacing,
                // and the callback closes the loading dialog only when it reports true.
                if (!TextUtils.isEmpty(path)){
                    showLoading("上传图片...")
                    viewModel.updateGallery(
                        viewModel.selectedKey,
                        "${STSTokenManager.getCdnHost()}$path"
                    ) {
                        if (it) {
                            dismissLoading()
                        }
                    }
                }
                // Logs every photo result, whether or not an upload started.
                LivingLog.e("user_modify","upload gallery onSuccess: $data"
                        + ", cdnHost:" + STSTokenManager.getCdnHost()
                        + ", path:" + path
                        + ", localPath:" + localPath);
            } else if(requestCode == 10004) {
                data?.apply {
                    // The loading dialog shown here is closed by the videoData observer once the
                    // view model publishes the video.
                    val video = getParcelableExtra<PhotoItem>("pending_publish_video")
                    video?.let {
                        // 上传视频
                        showLoading("上传视频...")
                        viewModel.uploadVideo(it)
                    }
                }
            }
        }

    }

    /**
     * Shared hook used by onResume and by the wall and account observers.
     */
    private fun refreshCompletion() {
        updateCompletionTips()
    }

    private fun updateCompletionTips() {
        UserManager.instance.userDetail?.let {
            val info = UserManager.instance.computeProfileCompleteness(it)
            // A full profile hides the hint. This check also covers a total of zero (0 == 0), so
            // the division below never runs with a zero divisor.
            if (info.count == info.total) {
                binding.userModifyTopTips.visibility = View.GONE
            } else {
                // The value is cut off, not rounded: a count of 2 out of 3 gives 66.66, which
                // shows as 66%, and 7 out of 10 shows as 70%.
                val percent: Int = (info.count * 100f / info.total).toInt()
                binding.userModifyTopTips.visibility = View.VISIBLE
                binding.userModifyTopTips.text = "资料完成度$percent%"
            }
        }
    }
}
