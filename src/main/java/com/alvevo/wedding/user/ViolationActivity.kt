/*
 * Reporting screen where the user picks one content category and one reason from chip lists, may
 * add trimmed detail text and attach up to nine photos, then submits. The target arrives as a
 * ViolationInfoBean extra built by start, and the screen closes at once without it. Each selection
 * or edit goes into ViolationViewModel LiveData, whose observers call updateSubmitEnabled and
 * mirror submitEnabled onto the button. Photos come from PhotoPickActivity under request code
 * 10001 after a permission grant, and the returned list rebuilds the grid.
 */
package com.alvevo.wedding.user

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.album.PhotoPickActivity
import com.bralefen.album.beans.PhotoItem
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.baseui.permission.PermissionManager
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.base.SnackBarActivity
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.ActivityViolationBinding
import com.alvevo.wedding.databinding.LayoutViolationItemBinding
import com.alvevo.wedding.databinding.ViolationPicItemBinding
import com.alvevo.wedding.layoutmanager.AutoLayoutManager
import com.alvevo.wedding.user.model.ViolationViewModel
import com.ralratra.laiyu.R

class ViolationActivity : SnackBarActivity() {

    /**
     * Binding and the three adapters are assigned in onCreate and initViews, so anything that runs
     * before initViews must not touch them or it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityViolationBinding
    private lateinit var viewModel: ViolationViewModel
    private lateinit var contentAdapter: ViolationAdapter
    private lateinit var reasonAdapter: ViolationAdapter
    private lateinit var picAdapter: ViolationPicAdapter

    /**
     * Created on first use and then reused, so repeated submits show the same dialog instead of
     * stacking new ones.
     */
    private var loadingDialog: LoadingDialog? = null

    private fun showLoadingDialog() {
        if (null == loadingDialog) {
            loadingDialog = LoadingDialog(this).apply {
                setMessage("发布中...")
            }
        }
        loadingDialog?.show()
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViolationBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this).get(ViolationViewModel::class.java)
        setContentView(binding.root)
        // initViews must come first: initData calls setViolations and setPics on the adapters that
        // initViews assigns.
        initViews()
        initData()
    }

    /**
     * Loads the report target, fills both chip lists, seeds the photo grid and wires the observers
     * that keep the submit button and counters in sync with the view model.
     */
    private fun initData() {
        intent?.apply {
            if (hasExtra("violation_info")) {
                viewModel.info = getParcelableExtra("violation_info")
            }
        }
        // A missing or unparcelable extra leaves info null; the screen then shows a toast and
        // finishes before any list or observer is set up.
        if (viewModel.info == null) {
            ToastUtils.show(AppEnv.getAppContext(), "参数无效")
            finish()
            return
        }
        // Six fixed content categories; the tapped label itself is what reaches viewModel.content.
        val contents = ArrayList<String>()
        contents.add("视频通话")
        contents.add("语音通话")
        contents.add("聊天信息")
        contents.add("用户资料")
        contents.add("动态内容")
        contents.add("其他内容")
        contentAdapter.setViolations(contents)

        // Ten fixed reasons; as with the categories, the chosen label string is stored in
        // viewModel.reason.
        val reasons = ArrayList<String>()
        reasons.add("色情低俗")
        reasons.add("涉嫌欺诈")
        reasons.add("涉政涉恐")
        reasons.add("谩骂骚扰")
        reasons.add("不露脸/不出声")
        reasons.add("广告营销")
        reasons.add("性别不符")
        reasons.add("引导至第三方平台")
        reasons.add("对方未成年")
        reasons.add("其他原因")
        reasonAdapter.setViolations(reasons)

        // The grid starts with only the shared placeholder bean, whose null photo makes it render
        // as the add tile.
        val pics = ArrayList<ViolationPicBean>()
        pics.add(viewModel.picBean)
        picAdapter.setPics(pics)


        // Each of content, reason, detail and picCount re-runs updateSubmitEnabled, so the button
        // state is recomputed whichever input changes.
        viewModel.content.observe(this, object : Observer<String> {
            override fun onChanged(t: String) {
                viewModel.updateSubmitEnabled()
            }
        })
        viewModel.reason.observe(this, object : Observer<String> {
            override fun onChanged(t: String) {
                viewModel.updateSubmitEnabled()
            }
        })
        viewModel.detail.observe(this, object : Observer<String?> {
            override fun onChanged(t: String?) {
                viewModel.updateSubmitEnabled()
            }
        })
        viewModel.picCount.observe(this, object : Observer<Int> {
            override fun onChanged(count: Int) {
                viewModel.updateSubmitEnabled()
                // Shows the attached count against the limit of nine, for example 3/9 after
                // picking three photos.
                binding.violationPicCount.text = "${count ?: 0}/9"
            }
        })

        viewModel.submitEnabled.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                binding.violationSubmitBtn.isEnabled = t == true
            }
        })

        // A failed result only closes the loading dialog and leaves the form filled so the user
        // can submit again; success shows a thank-you toast and closes the screen.
        viewModel.reportResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(success: Boolean) {
                dismissLoadingDialog()
                if (success == true) {
                    ToastUtils.show(AppEnv.getAppContext(),
                            "感谢您的举报，我们会尽快核实处理，" + StringUtils.getString(R.string.app_name) + "有您更精彩")
                    finish()
                }
            }
        })
        // Starts with the button disabled until the first recomputation from updateSubmitEnabled.
        viewModel.submitEnabled.setValue(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        val topBar = binding.violationTopbar
        topBar.setTitle("举报中心")
        // Both chip adapters report the label of the tapped item, which is written straight into
        // the matching LiveData.
        contentAdapter = ViolationAdapter(object : ViolationSelectListener {
            override fun onViolationSelected(violation: String?) {
                viewModel.content.value = violation
            }
        })
        reasonAdapter = ViolationAdapter(object : ViolationSelectListener {
            override fun onViolationSelected(violation: String?) {
                viewModel.reason.value = violation
            }
        })
        picAdapter = ViolationPicAdapter(object : ViolationPicListener {
            override fun onViolationPicAdd() {
                requestPermissionAndPickPhotos()
            }

            // Drops the photo from the view model list and the grid, then re-appends the
            // placeholder. With nine photos shown and no placeholder, deleting one leaves eight
            // photos and the add tile returns as the ninth item; with fewer photos the placeholder
            // is already present and addPic skips it.
            override fun onViolationPicDelete(pic: ViolationPicBean) {
                pic.photo?.apply {
                    viewModel.photos.remove(this)
                }
                viewModel.picCount.value = viewModel.photos.size
                picAdapter.removePic(pic)
                picAdapter.addPic(viewModel.picBean)
                // removePic and addPic change the list without notifying, so this refresh is what
                // redraws the grid.
                picAdapter.notifyDataSetChanged()
            }
        })


        binding.violationContentRecyclerview.layoutManager = AutoLayoutManager()
        binding.violationContentRecyclerview.adapter = contentAdapter
        binding.violationContentRecyclerview.addItemDecoration(ViolationItemDecoration())

        binding.violationReasonRecyclerview.layoutManager = AutoLayoutManager()
        binding.violationReasonRecyclerview.adapter = reasonAdapter
        binding.violationReasonRecyclerview.addItemDecoration(ViolationItemDecoration())


        binding.violationPicRecyclerview.adapter = picAdapter
        binding.violationPicRecyclerview.layoutManager = AutoLayoutManager()
        binding.violationPicRecyclerview.addItemDecoration(ViolationPicItemDecoration())

        // Whitespace-only input is stored as null rather than an empty string, so detail holds
        // either real text or nothing.
        binding.violationDetailEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    val text = toString().trim()
                    if (text.isNotEmpty()) {
                        viewModel.detail.value = text
                    } else {
                        viewModel.detail.value = null
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The counter uses the raw length, including surrounding spaces that afterTextChanged
            // trims away.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var len = 0
                s?.apply {
                    len = length
                }
                binding.violationDetailCount.text = "$len/200"
            }
        })

        // While the detail box can scroll its own text, the outer scroll view is asked not to
        // steal the drag; the request is released on ACTION_UP. Returning false lets the EditText
        // still handle the touch itself.
        binding.violationDetailEt.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                v?.apply {
                    if (id == R.id.violation_detail_et) {
                        if (isEditTextScrollable(binding.violationDetailEt)) {
                            binding.violationScrollView.requestDisallowInterceptTouchEvent(true)
                            event?.apply {
                                if (action == MotionEvent.ACTION_UP) {
                                    binding.violationScrollView.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }
                    }
                }
                return false
            }
        })

        binding.violationSubmitBtn.setOnClickListener(object : NoDoubleClickListener() {
            // NoDoubleClickListener guards against a rapid second tap triggering a second
            // submission.
            override fun onNoDoubleClick(v: View?) {
                // The dialog shown here stays up until viewModel.reportResult emits.
                showLoadingDialog()
                viewModel.cleanUnusedPics()
            }
        })
    }

    /**
     * 判断EditText是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动  false：不可以滚动
     */
    private fun isEditTextScrollable(editText: EditText): Boolean {
        // scrollH is how far the text layout overflows the visible content area. Example: layout
        // 600px, view 300px, paddings 20+20 give an area of 260 and scrollH 340; at scrollY 0, 0 <
        // 339 returns true. A layout of 100px gives scrollH -160, and at scrollY 0 both tests
        // fail, so false.
        val scrollY = editText.scrollY
        val layout = editText.layout
        val scrollH: Int =
                layout.height - (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        if (scrollH == 0) {
            return false
        }
        return if (scrollY > 0 || scrollY < scrollH - 1) {
            true
        } else false
    }

    /**
     * On grant, opens the picker with request code 10001, a limit of nine, the last bucket and the
     * photos already chosen so the picker can start from them; a denial does nothing.
     */
    private fun requestPermissionAndPickPhotos() {
        val pm = PermissionManager()
        pm.requestPermission(this, object : PermissionManager.PermissionRequstCallBack {
            override fun onPermissionGranted() {
                PhotoPickActivity.start<ViolationActivity>(
                        this@ViolationActivity,
                        10001,
                        9,
                        "INTENT_SHOW_PIC",
                        viewModel.bucketId,
                        viewModel.bucketPosition,
                        viewModel.photos
                )
            }

            override fun onPermissionDenied() {
            }
        })
    }

    /**
     * Replaces the whole selection with what the picker returns rather than merging it with the
     * earlier one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                data?.apply {
                    // bucketPosition is read from the "selected_bucket_position" extra and sent back
                    // on the next pick.
                    viewModel.bucketId = getStringExtra("selected_buckets")
                    viewModel.bucketPosition = getIntExtra("selected_bucket_position", 0)

                    val pending = getParcelableArrayListExtra<PhotoItem>("pending_publish")
                    viewModel.photos.clear()
                    val list = pending ?: return@apply
                    // Results of nine or more are capped at the first nine with no add tile.
                    // Example: 12 returned gives 9 tiles and picCount 9; 4 returned gives 4 photos
                    // plus the placeholder, 5 tiles and picCount 4.
                    var count = list.size
                    val listLimit = 9
                    if (count >= listLimit) { // 未添加占位item
                        val models = ArrayList<ViolationPicBean>()
                        count = listLimit
                        list.forEachIndexed { i, photoItem ->
                            if (i < count) {
                                viewModel.photos.add(photoItem)
                                models.add(ViolationPicBean(photoItem))
                            }
                        }
                        picAdapter.setPics(models)
                    } else {
                        val models = ArrayList<ViolationPicBean>()
                        list.forEachIndexed { _, photoItem ->
                            viewModel.photos.add(photoItem)
                            models.add(ViolationPicBean(photoItem))
                        }
                        models.add(viewModel.picBean)
                        picAdapter.setPics(models)
                    }
                    viewModel.picCount.value = viewModel.photos.size
                }
            }
        }
    }

    /**
     * Backs the photo grid; a bean whose photo is null is the add tile, and callers keep it last.
     */
    class ViolationPicAdapter(private val listener: ViolationPicListener) :
            RecyclerView.Adapter<ViolationPicViewHolder>() {
        private val pics: MutableList<ViolationPicBean> = ArrayList()

        fun setPics(pics: List<ViolationPicBean>) {
            this.pics.clear()
            this.pics.addAll(pics)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return pics.size
        }

        /**
         * Refuses when the grid already has nine items or the same bean is present, which keeps a
         * single placeholder. It does not notify, so the caller must refresh.
         */
        fun addPic(pic: ViolationPicBean) {
            if (pics.size < 9 && !pics.contains(pic)) {
                pics.add(pic)
            }
        }

        /**
         * Also does not notify; callers pair it with a refresh.
         */
        fun removePic(pic: ViolationPicBean) {
            pics.remove(pic)
        }

        override fun onBindViewHolder(holder: ViolationPicViewHolder, position: Int) {
            holder.bindPic(pics[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViolationPicViewHolder {
            val binding = ViolationPicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViolationPicViewHolder(binding, listener)
        }
    }

    /**
     * Four dp on every side gives 8dp between neighbouring chips, since adjacent offsets add up.
     */
    class ViolationItemDecoration : RecyclerView.ItemDecoration() {

        private val spacing = DisplayUtils.dp2px(4F)

        override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            outRect.set(spacing, spacing, spacing, spacing)
        }
    }

    /**
     * Click listeners are set once per holder and read the pic field, so a recycled holder always
     * acts on the bean it was last bound to.
     */
    class ViolationPicViewHolder(
            private val binding: ViolationPicItemBinding,
            val listener: ViolationPicListener
    ) : RecyclerView.ViewHolder(binding.root) {

        private var pic: ViolationPicBean? = null

        init {
            binding.picAdd.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    listener.onViolationPicAdd()
                }
            })
            binding.picDel.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    pic?.apply {
                        listener.onViolationPicDelete(this)
                    }
                }
            })
        }

        /**
         * A null photo shows only the add button; otherwise the image and delete button show, and
         * the image loads only when the photo has a URI.
         */
        fun bindPic(pic: ViolationPicBean) {
            this.pic = pic
            if (pic.photo == null) {
                binding.pic.visibility = View.INVISIBLE
                binding.picDel.visibility = View.INVISIBLE
                binding.picAdd.visibility = View.VISIBLE
            } else {
                binding.pic.visibility = View.VISIBLE
                binding.picDel.visibility = View.VISIBLE
                binding.picAdd.visibility = View.INVISIBLE
                pic.photo?.imageUri?.apply {
                    FrescoImageLoader.getInstance()
                            .display(
                                    binding.pic,
                                    this,
                                    "violation"
                            )
                }
            }
        }
    }

    class ViolationItemViewHolder(val binding: LayoutViolationItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * The selected chip gets the selected state and bold text, and every other chip is reset
         * to normal, because views are recycled.
         */
        fun bind(violation: String, selected: Boolean) {
            binding.violationItemText.text = violation
            binding.violationItemText.isSelected = selected
            if (selected) {
                binding.violationItemText.typeface =
                        Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                binding.violationItemText.typeface =
                        Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    /**
     * Single-choice list: selectedPosition of -1 means nothing is chosen, and one tap moves the
     * choice and rebinds every item.
     */
    class ViolationAdapter(val selectListener: ViolationSelectListener) :
            RecyclerView.Adapter<ViolationItemViewHolder>() {
        private val violations: MutableList<String> = ArrayList()
        private var selectedPosition = -1

        /**
         * Returns null whenever the stored position is outside the current list, for example -1
         * before any tap.
         */
        val selectedViolation: String?
            get() = if (selectedPosition > -1 && selectedPosition < violations.size) {
                violations[selectedPosition]
            } else {
                null
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViolationItemViewHolder {
            val binding = LayoutViolationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViolationItemViewHolder(binding)
        }

        fun setViolations(violations: List<String>) {
            this.violations.clear()
            this.violations.addAll(violations)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return violations.size
        }

        override fun onBindViewHolder(holder: ViolationItemViewHolder, position: Int) {
            holder.bind(violations[position], position == selectedPosition)
            holder.binding.root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Stores the new choice before notifying and reporting, so the listener reads
                    // the label just tapped.
                    selectedPosition = position
                    notifyDataSetChanged()
                    selectListener.onViolationSelected(selectedViolation)
                }

            })
        }

    }

    /**
     * Half the chip spacing: 2dp per side, 4dp between neighbouring photos.
     */
    class ViolationPicItemDecoration : RecyclerView.ItemDecoration() {

        private val spacing = DisplayUtils.dp2px(2F)

        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            outRect.set(spacing, spacing, spacing, spacing)
        }
    }

    companion object {
        @JvmStatic
        fun start(
                context: Context,
                uid: String?,
                target_id: String,
                relate_id: String?,
                type: Int,
                subType: Int
        ) {
            val intent = Intent(context, ViolationActivity::class.java)
            intent.putExtra(
                    "violation_info",
                    ViolationInfoBean(uid, target_id, relate_id, type, subType)
            )
            context.startActivity(intent)
        }
    }
}
