/*
 * Builds a four-column grid of entries and routes taps on them to settings screens, verification
 * or in-app H5 pages. The constructor creates one MineCommonItemBean per entry and hides some by a
 * fixed rule or by UserManager.isMale(). It then copies the visible entries once into
 * MineCommonAdapter. The adapter binds each bean through MineCommonViewHolder and sends clicks
 * back to this view, acting as MineCommonClickListener, where onMineItemClick dispatches on the
 * bean's type ordinal. The beauty entry passes a background-play check, an optional download
 * dialog and a camera-permission step before its screen opens.
 */
package com.alvevo.wedding.home.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralefen.baseui.permission.PermissionManager
import com.bralefen.constants.H5UrlConstants
import com.bralefen.dynamicloader.DynamicLoaderMgr
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.manager.PreferenceCacheManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.cp.ui.BeautyLoadDialog
import com.alvevo.wedding.cp.ui.BeautyLoadListener
import com.alvevo.wedding.databinding.LayoutMineCommonItemBinding
import com.alvevo.wedding.databinding.MineCommonCardBinding
import com.alvevo.wedding.setting.BeautySettingActivity
import com.alvevo.wedding.setting.ChatSettingActivity
import com.alvevo.wedding.setting.DazhaohuSettingActivity
import com.alvevo.wedding.setting.FeedbackActivity
import com.alvevo.wedding.setting.MeiyanNoPermissionActivity
import com.alvevo.wedding.setting.SettingActivity
import com.alvevo.wedding.setting.VerifyActivity
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.young.YoungFullActivity
import com.ralratra.laiyu.R

class MineCommonView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), MineCommonClickListener {

    /**
     * The context must be an Activity, because the cast throws otherwise; showBeautySetting casts
     * it again to start screens and host the permission request.
     */
    private val binding = MineCommonCardBinding.inflate(LayoutInflater.from(context as Activity), this)
    /**
     * The adapter gets this view as its click listener, so every tap ends in onMineItemClick.
     */
    private val adapter = MineCommonAdapter(this)
    /**
     * Each bean's type is a MineCommonType ordinal, the same value onMineItemClick compares
     * against. titleRes is null here, so bind falls back to titleStr.
     */
    private val taskCenterItem = MineCommonItemBean(
        MineCommonType.TASK_CENTER.ordinal,
        null,
        R.drawable.common_icon_info_renwu,
        "wode_renwu"
    )
    private val inviteItem = MineCommonItemBean(
        MineCommonType.INVITE.ordinal,
        null,
        R.drawable.common_icon_info_yaoqingguanli,
        "wode_renmai"
    )
    private val verifyItem = MineCommonItemBean(
        MineCommonType.VERIFY.ordinal,
        R.string.mine_verify_center,
        R.drawable.common_icon_info_renzheng,
        "wode_renzheng"
    )
    private val chatItem = MineCommonItemBean(
        MineCommonType.CHAT.ordinal,
        R.string.mine_chat_setting,
        R.drawable.common_icon_info_tonghuashezhi,
        "wode_tonghua"
    )
    private val beautyItem = MineCommonItemBean(
        MineCommonType.BEAUTY.ordinal,
        R.string.mine_beauty_setting,
        R.drawable.common_icon_info_meiyan,
        "wode_meiyan"
    )
    /**
     * The title resource is picked once, at construction, from UserManager.isMale() and is not
     * recomputed later.
     */
    private val dashanItem = MineCommonItemBean(
        MineCommonType.DASHAN.ordinal,
        if (UserManager.isMale()) R.string.mine_dashan_setting else R.string.mine_dazhaohu_setting,
        R.drawable.common_icon_info_zidingyi,
        "wode_dashan"
    )
    private val myLevelItem = MineCommonItemBean(
        MineCommonType.MY_LEVEL.ordinal,
        R.string.mine_user_level,
        R.drawable.common_icon_info_dengji,
        "wode_dengji"
    )
    private val youngItem = MineCommonItemBean(
        MineCommonType.YOUNG.ordinal,
        R.string.mine_young,
        R.drawable.common_icon_info_qingshaonian,
        "wode_young"
    )
    private val helpItem = MineCommonItemBean(
        MineCommonType.HELP.ordinal,
        R.string.mine_help,
        R.drawable.common_icon_info_bangzhu,
        "wode_bangzhu"
    )
    private val settingItem = MineCommonItemBean(
        MineCommonType.SETTING.ordinal,
        R.string.mine_setting,
        R.drawable.common_icon_info_shezhi,
        "wode_shezhi"
    )
    /**
     * Full ordered entry list before filtering; the adapter only ever receives its visible subset.
     */
    private val items = ArrayList<MineCommonItemBean>()

    init {
        orientation = VERTICAL
        // Four columns per row; MineCommonItemDecoration relies on this count when it treats
        // positions above 3 as later rows.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.addItemDecoration(MineCommonItemDecoration())
        binding.recyclerView.adapter = adapter
        // The task center, invite and chat entries are hidden for every user; the remaining hidden
        // ones depend on UserManager.isMale().
        taskCenterItem.visible = false
        inviteItem.visible = false
        // Non-male users lose the level entry; male users lose beauty and dashan. Example: a male
        // user ends up with verify, level, young, help and setting, five items, so setting sits
        // alone on the second row.
        if (!UserManager.isMale()) {
            myLevelItem.visible = false
        } else {
            beautyItem.visible = false
            dashanItem.visible = false
        }
        chatItem.visible = false
        //第一区域
        items.add(taskCenterItem)
        items.add(inviteItem)
        items.add(verifyItem)
        //聊天/美颜/大招呼
        items.add(chatItem)
        items.add(beautyItem)
        items.add(dashanItem)
        //个人中心
        items.add(myLevelItem)
        items.add(youngItem)
        items.add(helpItem)
        items.add(settingItem)
        // Visibility is read only here. The copy runs inside the constructor, before the first
        // layout pass, so no notify call is needed. Changing visible afterwards does not alter the
        // grid unless the adapter list is rebuilt and notified.
        adapter.items.addAll(items.filter { it.visible })
    }

    /**
     * Holds the visible beans in items and forwards each tap to the listener given at
     * construction.
     */
    class MineCommonAdapter(private val clickListener: MineCommonClickListener) :
        RecyclerView.Adapter<MineCommonViewHolder>() {

        val items = ArrayList<MineCommonItemBean>()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: MineCommonViewHolder, position: Int) {
            val e = items[position]
            holder.bind(e)
            // A new listener is set on every bind, so a recycled holder reports the bean at its
            // current position, not one it showed earlier.
            holder.binding.root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    clickListener.onMineItemClick(e)
                }
            })
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineCommonViewHolder {
            val binding =
                LayoutMineCommonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MineCommonViewHolder(binding)
        }


    }

    class MineCommonItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Pixel sizes are computed once per decoration instance, from dp values.
         */
        private val smallOffset = DisplayUtils.dp2px(6f)
        private val largeOffset = DisplayUtils.dp2px(12f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Adapter positions 0 to 3 form the first row and get a 6dp top gap; position 4 onward
            // gets 12dp. Example: a non-male user sees six items, so help and setting, at
            // positions 4 and 5, get 12dp.
            if (parent.getChildAdapterPosition(view) > 3) {
                outRect.set(0, largeOffset, 0, 0)
            } else {
                outRect.set(0, smallOffset, 0, 0)
            }
        }

    }

    class MineCommonViewHolder(val binding: LayoutMineCommonItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MineCommonItemBean) {
            // A string resource wins over titleStr; with both null the title text is cleared.
            if (item.titleRes != null) {
                binding.mineCommonItemTitle.setText(item.titleRes)
            } else {
                binding.mineCommonItemTitle.text = item.titleStr
            }
            // A local drawable takes priority over iconStr, which is loaded as a URL only when
            // non-empty.
            if (item.iconRes != null) {
                FrescoImageLoader.getInstance().loadRes(binding.mineCommonItemIcon, item.iconRes)
            } else if (!TextUtils.isEmpty(item.iconStr)) {
                FrescoImageLoader.getInstance().loadUrl(binding.mineCommonItemIcon, item.iconStr, "")
            }
            // The corner view is shown only for non-empty text and set to GONE otherwise, so a
            // recycled holder does not keep an earlier item's corner.
            if (!TextUtils.isEmpty(item.corner)) {
                binding.mineCommonItemCorner.visibility = VISIBLE
                binding.mineCommonItemCorner.text = item.corner
            } else {
                binding.mineCommonItemCorner.visibility = GONE
            }
        }

    }

    /**
     * 显示美颜设置页面
     */
    private fun showBeautySetting() {
        // The view's context serves as the Activity that starts screens and hosts the permission
        // request.
        val activity = context as Activity
        val permissionMgr = PermissionManager()
        val hasCameraPermission = permissionMgr.hasCameraPermission(AppEnv.getContext())
        //是否已获取美颜权限
        if (hasCameraPermission) {
            val beautySettingIntent = Intent(getContext(), BeautySettingActivity::class.java)
            activity.startActivity(beautySettingIntent)
        } else {
            //判断是否请求过美颜权限,如果没有请求，就申请权限并跳入美颜设置页面
            if (!PreferenceCacheManager.getBoolean("isRequestMeiyanPermission", false)) {
                PreferenceCacheManager.putBoolean("isRequestMeiyanPermission", true)
                permissionMgr.requestCameraPermission(
                    activity,
                    object : PermissionManager.PermissionRequstCallBack {
                        override fun onPermissionGranted() {
                            val beautySettingIntent =
                                Intent(activity, BeautySettingActivity::class.java)
                            activity.startActivity(beautySettingIntent)
                        }

                        // Denial opens nothing here; the stored flag routes the next tap to the
                        // no-permission screen.
                        override fun onPermissionDenied() {
                        }

                    })
            } else {
                val noPermissionIntent =
                    Intent(activity, MeiyanNoPermissionActivity::class.java)
                activity.startActivity(noPermissionIntent)
            }
        }
    }

    /**
     * Dispatches on the bean's type ordinal. Each branch opens one destination, and an unmatched
     * type does nothing.
     */
    override fun onMineItemClick(item: MineCommonItemBean) {
        val context = context
        // Task center and invite need a non-empty url on the bean, or the tap is ignored. The H5
        // page opens with the current uid and requires login.
        if (item.type == MineCommonType.TASK_CENTER.ordinal || item.type == MineCommonType.INVITE.ordinal) {
            if (!TextUtils.isEmpty(item.url)) {
                JumpUtils.h5(item.url)
                    .userId(UserUtils.getUid())
                    .needLogin(true)
                    .launch(context)
            }

        } else if (item.type == MineCommonType.MY_LEVEL.ordinal) {
            val uid = UserUtils.getUid()
            // Level and help pages pass the current uid as both user and target, hide sharing and
            // require login.
            JumpUtils.H5Inner.create(H5UrlConstants.MY_LEVEL)
                .userId(uid)
                .targetUid(uid)
                .showShare(false)
                .needLogin(true)
                .start()

        } else if (item.type == MineCommonType.VERIFY.ordinal) {
            VerifyActivity.start(context, "我的认证")

        } else if (item.type == MineCommonType.CHAT.ordinal) {
            context.startActivity(Intent(context, ChatSettingActivity::class.java))

        } else if (item.type == MineCommonType.BEAUTY.ordinal) {
            // While ActivityConstants.isBackgroundPlaying() is true, the beauty flow is blocked
            // and only a toast is shown.
            if (ActivityConstants.isBackgroundPlaying()) {
                ToastUtils.showToast(
                    AppEnv.getContext(),
                    R.string.cp_ing_tip
                )
            } else {
                val mgr = DynamicLoaderMgr.getInstance()
                // If DynamicLoaderMgr has not finished downloading, BeautyLoadDialog runs first.
                // The settings flow continues only when the dialog reports success; failure or
                // skip opens nothing.
                if (!mgr.isDownloadFinished) {
                    val listener = object : BeautyLoadListener {
                        override fun onFinish(success: Boolean) {
                            if (success) {
                                showBeautySetting()
                            }
                        }

                        override fun onSkip() {

                        }

                    }
                    BeautyLoadDialog( context, false, false,listener).show()
                } else {
                    showBeautySetting()
                }
            }
        } else if (item.type == MineCommonType.DASHAN.ordinal) {
            context.startActivity(Intent(context, DazhaohuSettingActivity::class.java))

        } else if (item.type == MineCommonType.YOUNG.ordinal) {
            context.startActivity(Intent(context, YoungFullActivity::class.java))

        } else if (item.type == MineCommonType.HELP.ordinal) {
            val uid = UserUtils.getUid()
            JumpUtils.H5Inner.create(H5UrlConstants.HELP)
                .userId(uid)
                .targetUid(uid)
                .showShare(false)
                .needLogin(true)
                .start()

        } else if (item.type == MineCommonType.FEEDBACK.ordinal) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))

        } else if (item.type == MineCommonType.SETTING.ordinal) {
            context.startActivity(Intent(context, SettingActivity::class.java))

        }
    }


}
