/*
 * Runs a one-to-one chat screen. It loads the conversation into a message list, sends text, images
 * and gifts, starts voice or video calls, and keeps title, relation and block state in step with
 * the server and local caches. Arguments read in onViewCreated fill mChatInfo and the
 * fragment-scoped view models, and almost every later callback reads from them. A ChatViewModel
 * handles sending, user data and account states. A MessageViewModel loads and pages messages into
 * the MessageAdapter, and the activity-scoped ChatActivityViewModel shares block and close flags
 * with the host. EventBus stays registered from attach to detach, while the IM listeners last only
 * from view creation to view destruction.
 */
package com.alvevo.wedding.message.ui

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.bralefen.base.WeakHandler
import com.bralefen.baseui.dialog.CustomDialogNew
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.constants.H5UrlConstants
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.EventBusManager
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.NumberUtils
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.AppConstants
import com.alvevo.wedding.base.CustomBottomDialog
import com.alvevo.wedding.base.CustomBottomDialogItem
import com.alvevo.wedding.base.CustomBottomDialogListener
import com.alvevo.wedding.base.LiveDataBus
import com.alvevo.wedding.baseui.ConfirmDialogListener
import com.alvevo.wedding.baseui.CustomAlertDialog
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.config.GlobalConfigService
import com.alvevo.wedding.contact.PayContactSuccessEvent
import com.alvevo.wedding.cp.CPActivity
import com.alvevo.wedding.cp.startCall
import com.alvevo.wedding.cp.model.CPCallBean
import com.alvevo.wedding.cp.model.CPLinkTicketBean
import com.alvevo.wedding.cp.request.CPPreBean
import com.alvevo.wedding.databinding.ChatFragment2Binding
import com.alvevo.wedding.dispatch.model.ChatDeleteEvent
import com.alvevo.wedding.dispatch.model.CheckPayMessageEvent
import com.alvevo.wedding.dispatch.model.ClosePlayEvent
import com.alvevo.wedding.dispatch.model.PlayEventType
import com.alvevo.wedding.dispatch.model.RechargeDetainEvent
import com.alvevo.wedding.dispatch.model.StopSoundEvent
import com.alvevo.wedding.gift.GiftEffectManager
import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.gift.model.GiftSendResultBean
import com.alvevo.wedding.home.model.ActivityBannerSource
import com.alvevo.wedding.home.model.ActivityBannerViewModel
import com.alvevo.wedding.home.ui.ActivityBannerAdapter
import com.alvevo.wedding.message.IMCache
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.UpdateMessageKeysBean
import com.alvevo.wedding.message.WedChatListener
import com.alvevo.wedding.message.WedChatManager
import com.alvevo.wedding.message.db.User
import com.alvevo.wedding.message.im.ChatMessageListener
import com.alvevo.wedding.message.im.IMManager
import com.alvevo.wedding.message.im.ui.ImGiftFragment
import com.alvevo.wedding.message.model.ChatActivityViewModel
import com.alvevo.wedding.message.model.ChatCheckPicListener
import com.alvevo.wedding.message.model.ChatCheckPicViewModel
import com.alvevo.wedding.message.model.ChatInfo2
import com.alvevo.wedding.message.model.ChatPicBean
import com.alvevo.wedding.message.model.ChatViewModel
import com.alvevo.wedding.message.model.ChatViewModelListener
import com.alvevo.wedding.message.model.OnlineUserListBean
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean
import com.alvevo.wedding.message.msgbean.FriendshipBean
import com.alvevo.wedding.message.msgbean.MsgIMAlertBean
import com.alvevo.wedding.message.msgbean.MsgIMTextBean
import com.alvevo.wedding.message.msgbean.MsgSweetUpgradeNewBean
import com.alvevo.wedding.message.request.AliasBean
import com.alvevo.wedding.message.tencentim.chat.ChatTitleClickListener
import com.alvevo.wedding.message.tencentim.chat.OnEmptySpaceClickListener
import com.alvevo.wedding.message.tencentim.chat.input.InputLayout
import com.alvevo.wedding.message.tencentim.conversation2.StateCache
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationInfo
import com.alvevo.wedding.message.tencentim.conversation2.WDConversationManager
import com.alvevo.wedding.message.tencentim.sweet.SweetBean
import com.alvevo.wedding.message.tencentim.sweet.SweetUpgradeFinishEvent
import com.alvevo.wedding.message2.createImageMessageInfo
import com.alvevo.wedding.message2.createTextMessageInfo
import com.alvevo.wedding.message2.parsePointCloudMsg
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.message2.model.MessageSubType
import com.alvevo.wedding.message2.model.MessageViewModel
import com.alvevo.wedding.message2.ui.MessageAdapter
import com.alvevo.wedding.message2.ui.MessageItemDecoration
import com.alvevo.wedding.setting.model.BlockStatusBean
import com.alvevo.wedding.statistics.EventManager
import com.bralefen.album.PhotoPickActivity
import com.bralefen.album.beans.PhotoItem
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.UserProfileActivity
import com.alvevo.wedding.user.ViolationActivity
import com.alvevo.wedding.user.model.AccountOnlineStatus
import com.alvevo.wedding.user.model.AccountStatesBean
import com.alvevo.wedding.user.model.RelatedType
import com.alvevo.wedding.user.model.RelationStatus
import com.alvevo.wedding.user.model.UserInfoBean
import com.alvevo.wedding.user.model.UserSimpleInfoBean
import com.alvevo.wedding.user.model.ViolationFrom
import com.alvevo.wedding.wallet.HalfRechargeActivity
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.watch.EnterLiveHelper
import com.alvevo.wedding.watch.bean.LiveBannerBean
import com.alvevo.wedding.watch.bean.LiveBannerItemBean
import com.talmetia.ketang.finder.FinderEventManager
import com.ralratra.laiyu.R
import com.tencent.imsdk.v2.V2TIMMessage
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Besides being a screen, the fragment is the input layout's listener and handler, an IM listener
 * for received, changed and read-receipt messages, and the target that its WeakHandler delivers
 * messages to.
 */
class ChatFragment : BaseFragment(), InputLayout.InputLayoutListener, InputLayout.ChatInputHandler,
    ChatMessageListener, WeakHandler.IHandler {
    /**
     * Read once at construction from the application context, so an attached activity is not
     * needed.
     */
    private val imDialogHeight = AppEnv.getContext().resources
        .getDimensionPixelOffset(R.dimen.im_dialog_height)

    /**
     * Null until onViewCreated parses it from the arguments. Most handlers return early while it
     * is null, but onViewCreated itself unwraps its id with !!, so creating the fragment without
     * this argument throws there.
     */
    private var mChatInfo: ChatInfo2? = null
    /**
     * Built in onViewCreated from the chat id and name alone, with all other fields null.
     * createGiftFragment and sendGift return early while it is null.
     */
    private var targetUser: UserInfoBean? = null
    /**
     * Fragment-scoped and created in onViewCreated. Every access uses safe calls, so callbacks
     * that arrive before creation silently do nothing.
     */
    private var viewModel: ChatViewModel? = null
    private var checkPicViewModel: ChatCheckPicViewModel? = null
    /**
     * Obtained from the host activity's ViewModelProvider, so its blocked, blockedPassive and
     * close values are shared with the activity rather than owned by this fragment.
     */
    private var activityViewModel: ChatActivityViewModel? = null
    private var bannerViewModel: ActivityBannerViewModel? = null

    /**
     * Assigned in onViewCreated. onMessageReceived, showRechargeIfNeeded and the clear-history
     * callback read it without a null check, so they must not run before that point.
     */
    private lateinit var messageViewModel: MessageViewModel

    private var enterLiveHelper: EnterLiveHelper? = null

    /**
     * Set in onCreateView. All view access goes through safe calls, so a missing binding turns
     * those UI updates into no-ops.
     */
    private var binding: ChatFragment2Binding? = null
    /**
     * Recreated each time showMoreDialog runs. The alias, block and relation observers update it
     * only while an instance exists.
     */
    private var sessionSetting: DialogSessionSetting? = null
    private var giftEffectManager: GiftEffectManager? = null
    /**
     * Read from the "key_is_dialog" argument. When it is true, the banner, gift effects, adapter
     * row listener and next-unread button are all skipped, and the input layout is given this
     * fragment's child FragmentManager.
     */
    private var isDialogMode: Boolean = false
    private var nextButtonShown: Boolean = false
    private var fromSource: String? = null
    /**
     * Read from the "key_save_send" argument and passed to the view model once in onViewCreated.
     */
    private var saveSend: Boolean = false
    /**
     * Guard that makes startCPCall run at most once. It is set to true there and can only be reset
     * through the companion's setCpCallStarted.
     */
    private var cpCallStarted: Boolean = false


    /**
     * 400 dp converted to pixels at construction; for example, at density 3.0 this is 1200 px.
     */
    private val dialogWidth: Int = DisplayUtils.dip2px(400f)

    /**
     * Screen width minus 50 dp. For example, a 1080 px wide screen at density 3.0 gives 1080 − 150
     * = 930 px.
     */
    private val dialogMaxWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dip2px(50f)

    private var loadingDialog: LoadingDialog? = null
    /**
     * Messages posted here are delivered to handleMessage. onDestroyView removes pending
     * MSG_FOLLOW_TIPS_1 messages.
     */
    private val handler: WeakHandler = WeakHandler(this)


    /**
     * Created with the fragment and kept across view recreation. It is released only in onDestroy,
     * not in onDestroyView.
     */
    private var messageAdapter: MessageAdapter = MessageAdapter()

    private val isLoadingMore: AtomicBoolean = AtomicBoolean(false)
    private val canLoadMore: AtomicBoolean = AtomicBoolean(true)
    /**
     * Callbacks raised by message rows. They are attached to the adapter only outside dialog mode,
     * so in dialog mode resend, gift and live-room clicks are not handled.
     */
    private val chatListListener = object : ChatMessageListListener {
        // Asks for confirmation first. On OK it resends the same MessageInfo instance instead of
        // building a new one; cancel and dismiss leave the failed message as it is.
        override fun onResendClick(messageInfo: MessageInfo) {
            EventManager.onEvent("message_resend_click")
            val reSendDialog = CustomDialogNew(requireActivity())
            reSendDialog.setContent("")
            reSendDialog.setDismissListener(object : CustomDialogNew.DismissListener {
                override fun onDismiss(`object`: Any?) {}
                override fun onCLickOk() {
                    viewModel?.sendMessage(messageInfo, true, true)
                }

                override fun onClickCancel() {}
            })
            reSendDialog.show()
        }

        override fun onAudioPlayChanged(playing: Boolean) {
            viewModel?.setAudioPlaying(playing)
        }

        // Row gift clicks go through the same balance check and gift-sending path as the input
        // panel.
        override fun onGiftClick(giftBean: GiftBean, source: String?) {
            sendGift(giftBean, source)
        }

        // A null first argument ends the call. Otherwise the live room is entered with a fixed
        // source tag and this chat's id for statistics.
        override fun onEnterLiveClick(s: String?, type: Int?) {
            if (s == null) return
            enterLiveHelper?.enterLive(s, type, "message_dialogbox", mChatInfo?.id)
        }

        // Delegates to the input layout, which owns the gift panel.
        override fun onOpenGiftPanel(s: String) {
            binding?.chatInputLayout?.openGiftPanel(s)
        }
    }

    /**
     * The event carries a uid. The recharge check runs only when that uid equals this chat's
     * target, so events for other chats are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CheckPayMessageEvent) {
        val uid = event.uid
        if (TextUtils.equals(uid, viewModel?.uid)) {
            showRechargeIfNeeded()
        }
    }

    /**
     * Filtered by target uid in the same way as the pay-check event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SweetUpgradeFinishEvent) {
        val uid = event.uid
        if (TextUtils.equals(uid, viewModel?.uid)) {
            onSweetUpgraded()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PayContactSuccessEvent) {
    }

    /**
     * Unlike the other events, this one is not filtered by uid. showRechargeRetain limits it
     * instead, through a static flag shared by all chat screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RechargeDetainEvent) {
        showRechargeRetain()
    }

    /**
     * stopPlaying reports whether anything was playing, and only then are all rows redrawn to
     * clear play indicators. Recording is stopped in either case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: StopSoundEvent) {
        if (messageAdapter.stopPlaying()) {
            messageAdapter.notifyDataSetChanged()
        }
        viewModel?.stopRecording()
    }

    /**
     * Only applies to this chat's target. An empty alias falls back to the event's nickname, so
     * clearing an alias restores the real name in both the title bar and any open settings dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AliasUserBean) {
        val uid = event.uid
        if (TextUtils.equals(uid, viewModel?.uid)) {
            viewModel?.updateAlias(event.alias)
            if (!TextUtils.isEmpty(event.alias)) {
                binding?.chatTitleBar?.setNickname(event.alias)
                sessionSetting?.setNickname(event.alias)
            } else {
                binding?.chatTitleBar?.setNickname(event.nickname)
                sessionSetting?.setNickname(event.nickname)
            }
        }
    }

    private fun onSweetUpgraded() {
    }


    /**
     * The key update and the scroll both wait 500 ms, and they run in that order so the scroll
     * sees the updated list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateMessageKeysBean) {
        ThreadUtils.postDelayed({
            messageAdapter.updateMessageKeys(event)
            scrollToBottom2()
        }, 500)
    }

    /**
     * Dispatches on message.what. A null message or an unknown code falls through to the empty
     * branch.
     */
    override fun handleMessage(message: Message?) {
        when(message?.what) {
            MSG_FOLLOW_TIPS_1 -> {
                followTipsClicked = true
            }
            MSG_UPDATE_LIST -> {
                reloadMessages()
            }
            else -> {

            }
        }
    }


    /**
     * Called from onViewCreated after viewModel and activityViewModel exist. It wires the title
     * bar, list, input layout, the "blocked" bus channel and audio recording, and shows the
     * target's and current user's avatars from whatever data is already cached.
     */
    private fun initViews() {
        observeBlock()
        onSelfChanged()
        mChatInfo?.userTarget?.let {
            updateTitle(it.nickname, it.avatar, it.isMale)
        }
        UserManager.userDetail?.let {
            binding?.chatTitleBar?.loadAvatar(it.avatar, it.isMale())
        }
        binding?.chatTitleBar?.setClickListener(object : ChatTitleClickListener {
            // Opening the more dialog also sets the persisted follow-tips flag the first time.
            override fun onRightClick() {
                showMoreDialog()
                if (!followTipsClicked) {
                    followTipsClicked = true
                }
            }

            // Opens the full-screen sweet page for this target. If the view model has no uid yet,
            // nothing is opened.
            override fun onTitleClick() {
                reloadMessages()
                val uid = viewModel?.uid ?: return
                JumpUtils.h5(H5UrlConstants.SWEET_URL)
                    .setTargetUid(uid)
                    .setUid(UserUtils.getUserUid())
                    .setFullScreen(true)
                    .start(activity)
            }

            // Does not finish anything itself. It sets the shared activity view model's close
            // value for the host to react to.
            override fun onLeftClick() {
                activityViewModel?.close?.value = true
            }
        })
        // A tap on empty list space collapses any open input panel.
        binding?.swipeTarget?.setOnEmptySpaceClickListener(object : OnEmptySpaceClickListener {
            override fun onClick() {
                binding?.chatInputLayout?.resetPanel()
            }
        })
        // 弹性效果
        val touchEdgeDecoratorAdapter = RecyclerViewOverScrollDecorAdapter(binding?.swipeTarget)
        // Constructing the decorator attaches the bounce effect to the list, so the instance does
        // not need to be kept.
        VerticalOverScrollBounceEffectDecorator(touchEdgeDecoratorAdapter)
        if (isDialogMode) {
            binding?.chatInputLayout?.setFragmentManager(childFragmentManager)
        }
        // The input layout calls back into this fragment as handler and listener. Text sends go
        // through the MessageHandler below to the view model.
        binding?.chatInputLayout?.setChatInputHandler(this)
        binding?.chatInputLayout?.setChatInfo(mChatInfo)
        binding?.chatInputLayout?.setListener(this)
        binding?.chatInputLayout?.setMessageHandler(object : InputLayout.MessageHandler {
            override fun sendText(text: String) {
                // 发送文字消息
                viewModel?.sendMessage(createTextMessageInfo(text), false, true)
            }

        })

        // This observer is bound to the fragment lifecycle rather than the view lifecycle. Block
        // changes for other users are ignored by comparing against the chat id.
        LiveDataBus.get().with("blocked",
            BlockStatusBean::class.java).observe(this,
            object : Observer<BlockStatusBean?> {
                override fun onChanged(t: BlockStatusBean?) {
                    t ?: return
                    if (mChatInfo == null) return
                    if (TextUtils.equals(t.uid, mChatInfo?.id)) {
                        activityViewModel?.blocked?.value = t.blocked
                    }
                }
            })

        // Recording is set up only when both the status view and the hold-to-talk view exist;
        // otherwise the view model never receives them.
        val audioStatusView = binding?.audioStatusView
        val voiceHoldView = binding?.chatInputLayout?.getVoiceHoldView()
        if (audioStatusView != null && voiceHoldView != null) {
            viewModel?.initAudioRecord(voiceHoldView, audioStatusView)
        }
    }

    private fun observeBlock() {
        viewModel?.blockResult?.observe(this, Observer<Any> { })
        viewModel?.unblockResult?.observe(this, Observer<Any> { })
    }


    /**
     * Jumps without animation to the last adapter position; for example, 5 items scroll to
     * position 4. An empty list is left alone.
     */
    private fun scrollToBottom2() {
        val count = messageAdapter.itemCount
        if (count > 0) {
            binding?.swipeTarget?.scrollToPosition(count - 1)
        }
    }

    /**
     * Allows the voice input only when the current sweet value reaches the configured threshold,
     * treating a missing view model as 0. For example, with a threshold of 10, a value of 7.5
     * shows the explanation dialog and returns false, while 10 returns true.
     */
    override fun canSwitchVoice(): Boolean {
        val needCharmLevel = GlobalConfigService.getVoiceUnlockSweet()
        val currentSweetLevel = viewModel?.sweetValue ?: 0F // 当前心动值
        if (currentSweetLevel < needCharmLevel) {
            activity?.let {
                val alertDialog = CustomAlertDialog(it, null)
                // The headline is 8 characters long, so the span from 8 − 4 = 4 to 8 colours its
                // last four characters blue.
                val spannableString = SpannableString("如何解锁语音消息")
                val spanLength = spannableString.length
                spannableString.setSpan(
                    ForegroundColorSpan(
                        AppEnv.getContext().resources
                            .getColor(R.color.color_blue_4497f7)
                    ), spanLength - 4, spanLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                alertDialog.setHeadline(spannableString)
                alertDialog.setContent("心动值达到${needCharmLevel}可解锁，文字聊天可增加心动值")
                alertDialog.setSureText("我知道了")
                alertDialog.show()
            }
            return false
        }
        return true
    }


    /**
     * Ignored until the chat info is known. The view model returns only the messages to add, and
     * an empty result leaves the list untouched. The balance is refreshed at most once per batch,
     * on the first USER_ALERT_TEXT message found.
     */
    override fun onMessageReceived(msg: V2TIMMessage) {
        if (mChatInfo == null) return
        val newMessage = messageViewModel.receiveMessages(msg)
        if (newMessage.isNotEmpty()) {
            messageAdapter.addMessages(newMessage)
            scrollToBottom2()
            for (message in newMessage) {
                if (message.type == MessageSubType.USER_ALERT_TEXT.value) {
                    BalanceService.refreshBalance(false)
                    break
                }
            }
        }
    }

    /**
     * A null parse result means the changed message has no point-cloud content, and the adapter is
     * not touched.
     */
    override fun onMessageChanged(msg: V2TIMMessage) {
        val cloudBean = parsePointCloudMsg(msg, true, true)
        if (cloudBean != null) {
            messageAdapter.updatePointCloud(cloudBean, msg)
        }
    }


    /**
     * Returns null until targetUser has been built in onViewCreated.
     */
    override fun createGiftFragment(): Fragment? {
        val target = targetUser ?: return null
        return ImGiftFragment.newInstance(target)
    }


    private fun onSelfChanged() {
    }

    private fun hideAddFriendLayout() {
        binding?.chatGroupApplyLayout?.visibility = View.GONE
    }

    // 对方发来的文字消息
    private fun onTargetTextReceived() {
    }


    private fun refreshTitle() {
    }

    /**
     * The failure branch is ignored, so the UI keeps its previous account state when loading
     * fails.
     */
    private fun subscribeUserStates(userStates: LiveData<Either<Failure, AccountStatesBean>>?) {
        userStates?.observe(this, Observer {
            it?.either({ }) { states ->
                applyAccountStates(states)
            }
        })
    }

    /**
     * Picks the first state whose uid equals this chat's id and ignores the rest. It pushes block,
     * live-room, cache, sweet, friendship, like and relation data to the view models, the adapter
     * and mChatInfo. A null or empty list, or no matching uid, changes nothing.
     */
    private fun applyAccountStates(states: AccountStatesBean?) {
        if ((states?.states?.size ?: 0) > 0) {
            // The size check above guarantees states is non-null when !! is reached.
            val state = states?.states!!.firstOrNull { TextUtils.equals(it.uid, mChatInfo?.id) } ?: return
            activityViewModel?.blocked?.value = state.is_blocked
            activityViewModel?.blockedPassive?.value = state.is_blocked_passive
            state.is_blocked?.let {
                mChatInfo?.isBlocked = it
            }
            // The live id is copied even when null, while the room type is kept unless a new one
            // arrives.
            mChatInfo?.roomId = state.live_id
            state.live_type?.let {
                mChatInfo?.roomType = it
            }
            messageAdapter.updateMessageUser(state.live_id, state.live_type)

            // The shared StateCache entry is updated only if one already exists. sweet_oc
            // overwrites the cached value only when it is positive, so a state with 0 or null
            // keeps the cached value.
            val cache = StateCache.get(state.uid)
            if (cache != null) {
                cache.friendship = state.friendship
                if ((state.sweet_oc ?: 0f) > 0f) {
                    cache.sweet_oc = state.sweet_oc
                }
            }

            if ((state.sweet_oc ?: 0f) > 0f) {
                viewModel?.sweetOc?.value = SweetBean(state.sweet_oc, null, null, null)
            }
            // Friendship, apprentice and like data are skipped for special group ids, but block,
            // sweet and relation status still apply to them.
            if (!MsgUtil.isSpecialUidGroup(mChatInfo?.id)) {
                state.friendship?.let {
                    mChatInfo?.friendshipBean = FriendshipBean(
                        it.is_friend,
                        it.active,
                        it.passive
                    )
                }
                state.prentice?.let {
                    mChatInfo?.userTarget?.prentice = it
                }

                // The like flags are mirrored: the state's passive flag becomes the current user's
                // active flag and the target's passive flag, and the active flag below does the
                // reverse.
                state.is_liked_passive?.let {
                    mChatInfo?.mySelf?.is_liked_active = it
                    mChatInfo?.userTarget?.is_liked_passive = it
                }
                state.is_liked_active?.let {
                    mChatInfo?.mySelf?.is_liked_passive = it
                    mChatInfo?.userTarget?.is_liked_active = it
                }
                refreshTitle()
            }
            // A null relation_status resets the value to None rather than keeping the previous
            // one.
            viewModel?.relationStatus?.let {
                it.value = state.relation_status ?: RelationStatus.None.ordinal
            }
        }
    }

    /**
     * Only success matters here: it hides the add-friend bar, and failures leave the bar visible.
     */
    private fun subscribeAcceptAddFriend(acceptResult: LiveData<Either<Failure.FailureCodeMsg, Boolean>>?) {
        acceptResult?.observe(this, Observer {
            it?.either({ }) { _ ->
                hideAddFriendLayout()
            }
        })
    }

    /**
     * On success the local friendship is marked active before the bar is hidden, so later reads of
     * mChatInfo see the request as sent.
     */
    private fun subscribeApplyAddFriend(applyResult: LiveData<Either<Failure.FailureCodeMsg, Boolean>>?) {
        applyResult?.observe(this, Observer {
            it?.either({ }) { _ ->
                mChatInfo?.friendshipBean?.active = true
                hideAddFriendLayout()
            }
        })
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    private fun dismissLoading() {
        if (isDetached) return
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * The dialog is created lazily and reused. A null message keeps whatever text it showed last
     * time.
     */
    private fun showLoading(msg: String?) {
        if (isDetached) return
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireActivity())
        }
        if (msg != null) {
            loadingDialog?.setMessage(msg)
        }
        loadingDialog?.show()
    }

    /**
     * Its JvmStatic functions give other classes access to private members of a given ChatFragment
     * instance.
     */
    companion object {
        private const val TAG = "chat_fragment"

        private const val TIMEOUT_LONG = 10 * 1000L
        private const val TIMEOUT_SHORT = 5 * 1000L
        /**
         * The what-codes that handleMessage dispatches on.
         */
        private const val MSG_FOLLOW_TIPS_1 = 1001
        private const val MSG_UPDATE_LIST = 1002


        @JvmStatic
        fun checkSendGiftStatic(fragment: ChatFragment, giftId: String, userInfo: UserInfoBean, gift: GiftBean, source: String) =
            fragment.checkSendGift(giftId, userInfo, gift, source)

        @JvmStatic
        fun getChatViewModel(fragment: ChatFragment) = fragment.viewModel

        @JvmStatic
        fun getChatInfo(fragment: ChatFragment) = fragment.mChatInfo

        @JvmStatic
        fun updateBalanceStatic(fragment: ChatFragment, result: GiftSendResultBean, gift: GiftBean, source: String) =
            fragment.updateBalance(result, gift, source)

        @JvmStatic
        fun prepareOpenCPActivity(fragment: ChatFragment) = fragment.messageAdapter.stopPlaying()

        @JvmStatic
        fun isDialogModeStatic(fragment: ChatFragment) = fragment.isDialogMode

        /**
         * The only way for outside code to reset the guard that startCPCall sets.
         */
        @JvmStatic
        fun setCpCallStarted(fragment: ChatFragment, started: Boolean) {
            fragment.cpCallStarted = started
        }

        @JvmStatic
        fun onCPLinkTicket(fragment: ChatFragment, user: User, ticket: CPLinkTicketBean, voiceOnly: Boolean, matchType: String) =
            fragment.startCPActivity(user, ticket, voiceOnly, matchType)

        /**
         * Backed by preferences rather than an instance field, so the value is shared by every
         * chat screen and survives restarts.
         */
        var followTipsClicked: Boolean
            get() = PreferenceManager.getBoolean("key_chat_follow_tips_click", false)
            set(value) {
                PreferenceManager.setBoolean("key_chat_follow_tips_click", value)
            }
    }




    /**
     * Registration is tied to attach and detach, not to the view. The isRegistered check prevents
     * the exception EventBus throws when the same subscriber is registered twice.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.register(this)
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (EventBusManager.getInstance().eventBus.isRegistered(this)) {
            EventBusManager.getInstance().eventBus.unregister(this)
        }
    }


    /**
     * The layout is inflated without attaching it to the container, as a fragment's onCreateView
     * requires.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChatFragment2Binding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Releases the long-lived adapter and clears the IMCache. Because the cache is global, this
     * clears it for the whole process, not only for this chat.
     */
    override fun onDestroy() {
        super.onDestroy()
        messageAdapter.release()
        IMCache.clear()
    }

    /**
     * Undoes the registrations made in onViewCreated, so no IM or custom-message callback reaches
     * this fragment after its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        WedChatManager.unregister(customMsgListener)
        IMManager.removeChatMessageListener(this)
        handler.removeMessages(MSG_FOLLOW_TIPS_1)
        viewModel?.release()
    }

    override fun onPause() {
        super.onPause()
        viewModel?.pause()
    }

    /**
     * Besides resuming, the view model refreshes whatever it reloads on each return to the screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.resume()
        viewModel?.refreshOnResume()
    }

    /**
     * The order matters. Listeners are registered first, then the arguments are parsed, targetUser
     * and the view models are built, the adapter is prepared and observers are attached, and only
     * then does loading start. That way every LiveData emission from the loads finds an observer
     * already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WedChatManager.register(customMsgListener)
        IMManager.addChatMessageListener(this)

        mChatInfo = arguments?.getParcelable<ChatInfo2>(AppConstants.chatInfoKey)
        isDialogMode = arguments?.getBoolean("key_is_dialog", false) ?: false
        fromSource = arguments?.getString("key_from")
        saveSend = arguments?.getBoolean("key_save_send", false) ?: false
        // The self side of the chat is always replaced with the currently signed-in user, whatever
        // the argument contained.
        mChatInfo?.mySelf = UserManager.createCurrentUserDetail().toOperatorBean()
        activity?.let {
            enterLiveHelper = EnterLiveHelper(it)
        }

        targetUser = UserInfoBean(mChatInfo!!.id, mChatInfo!!.chatName, null, null,
            null, null, null, null,
            null, null, null, null)
        // The chat, picture-check and message view models are scoped to this fragment, so each
        // chat screen gets its own instances.
        viewModel = ViewModelProviders.of(this).get(ChatViewModel::class.java)
        viewModel?.init()
        checkPicViewModel = ViewModelProviders.of(this).get(ChatCheckPicViewModel::class.java)
        checkPicViewModel?.init(this, checkPicListener)
        messageViewModel = ViewModelProviders.of(this).get(MessageViewModel::class.java)
        viewModel?.setFrom(fromSource)
        viewModel?.setSaveSend(saveSend)
        messageAdapter.updateMessageUserUid(mChatInfo?.id)
        messageAdapter.updateMessageUserName(mChatInfo?.chatName)
        checkPicViewModel?.setTarget(mChatInfo?.id)
        fromSource?.let {
            FinderEventManager.reportOpenDialogBox(it)
        }
        // Banners and full-screen gift effects exist only in full-screen mode, and later calls
        // reach them through safe calls.
        if (!isDialogMode) {
            bannerViewModel = ViewModelProviders.of(this).get(ActivityBannerViewModel::class.java)
            bannerViewModel?.setSource(ActivityBannerSource.ACTIVITY_BANNER_SOURCE_IM_INNER.ordinal.toString())
            binding?.root?.let {
                giftEffectManager = GiftEffectManager(it)
                giftEffectManager?.setRepeatEnabled(false)
            }
        }

        binding?.swipeTarget?.let {
            it.addItemDecoration(MessageItemDecoration())
            it.adapter = messageAdapter
        }
        // Pulling down loads older history through the message view model. The spinner is driven
        // by loadingState below.
        binding?.swipeToLoadLayout?.setOnRefreshListener(object: OnRefreshListener {
            override fun onRefresh() {
                // 加载历史消息
                messageViewModel.loadMessages()
            }

        })

        messageViewModel.loadingState.observe(this,
            object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    binding?.swipeToLoadLayout?.setRefreshing(t)
                }
            })
        messageViewModel.finishedLoading.observe(this,
            object : Observer<Boolean?> {
                override fun onChanged(t: Boolean?) {
                    viewModel?.onMessagesLoaded()
                }
            })
        // Shows the loaded messages, or the pending ones when nothing is loaded yet.
        // Pull-to-refresh is disabled once hasMore is false. The list scrolls to the bottom after
        // 100 ms only when the view model asks for it and there is something to show.
        messageViewModel.hasNewMessage.observe(this,
            object : Observer<Boolean?> {
                override fun onChanged(t: Boolean?) {
                    var haveData = false
                    if (messageViewModel.messages.size > 0) {
                        haveData = true
                        messageAdapter.setMessages(messageViewModel.messages)
                    } else if (messageViewModel.pendingMessages.size > 0) {
                        haveData = true
                        messageAdapter.setMessages(messageViewModel.pendingMessages)
                    }
                    if (!messageViewModel.hasMore) {
                        binding?.swipeToLoadLayout?.setRefreshEnabled(false)
                    }
                    if (messageViewModel.shouldScrollToBottom && haveData) {
                        ThreadUtils.postDelayed({
                            scrollToBottom2()
                        }, 100)
                    }
                }
            })

        // Runs its body only on the first emission, because userHandled is set before acting. An
        // openType of 1 switches the input to voice mode once.
        viewModel?.user?.let { user ->
            user.observe(this, object : Observer<User?> {
                override fun onChanged(t: User?) {
                    if (viewModel?.userHandled == false) {
                        viewModel?.userHandled = true
                        if (viewModel?.openType == 1) {
                            binding?.chatInputLayout?.switchToVoice()
                        }
                    }
                }

            })
        }

        activityViewModel = activity?.let {
            ViewModelProviders.of(it).get(ChatActivityViewModel::class.java)
        }
        initViews()
        subscribeUserStates(viewModel?.userStates)
        subscribeAcceptAddFriend(viewModel?.acceptFriendResult)
        subscribeApplyAddFriend(viewModel?.applyFriendResult)

        // Values come from customMsgListener: 196 for a text from the other side and 197 to hide
        // the add-friend bar.
        viewModel?.customMsgType?.observe(this, object : Observer<Int?> {
            override fun onChanged(it: Int?) {
                when (it) {
                    196 -> onTargetTextReceived()
                    197 -> hideAddFriendLayout()
                }
            }
        })

        // Each user update refreshes the title and the adapter's name, bubble and video data, then
        // redraws every row.
        viewModel?.user?.observe(this, object : Observer<User?> {
            override fun onChanged(it: User?) {
                updateTitle(it?.nickname, it?.avatar, it?.isMale)
                if (it != null) {
                    messageAdapter.updateMessageUserName(it.nickname)
                    messageAdapter.updateMessageUserBubble(it.avatar, it.gender, it.age,
                        viewModel?.miniCard?.im_bubble_box, viewModel?.miniCard?.video)
                    messageAdapter.notifyDataSetChanged()
                }
            }
        })

        // Only a non-null card is added; a loaded flag with no card is ignored.
        viewModel?.userCardLoaded?.observe(this, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                if (viewModel?.userCard != null) {
                    messageAdapter.addUserInfoCard(viewModel?.userCard!!)
                }
            }
        })

        viewModel?.sweetOc?.observe(this, object : Observer<SweetBean?> {
            override fun onChanged(t: SweetBean?) {
                binding?.chatTitleBar?.showSweet(t)
            }
        })

        viewModel?.freeCardSelected?.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                binding?.chatInputLayout?.setFreeCardSelected(t)
            }
        })

        // The card is added at once, and the scroll waits 200 ms so it can reach the new last row.
        viewModel?.onlineUsers?.observe(this, object : Observer<OnlineUserListBean?> {
            override fun onChanged(t: OnlineUserListBean?) {
                t ?: return
                messageAdapter.addOfflineUserCard(t)
                ThreadUtils.postDelayed({
                    scrollToBottom2()
                }, 200)
            }
        })

        viewModel?.cardCount?.observe(this, object : Observer<Long?> {
            override fun onChanged(t: Long?) {
                t?.let { count ->
                    binding?.chatInputLayout?.updateCountdown(count)
                }
            }
        })

        // A positive countdown replaces the hint with the bare number, for example 30 gives "30".
        // Zero or null restores the default hint.
        viewModel?.freeChatCountdown?.observe(this, object : Observer<Long?> {
            override fun onChanged(t: Long?) {
                // 更新输入框提示文字
                val countdownTime = t ?: 0L
                if (countdownTime > 0L) {
                    binding?.chatInputLayout?.setInputHint("${countdownTime}")
                } else {
                    binding?.chatInputLayout?.setInputHint(StringUtils.getString(R.string.message_hint))
                }
            }
        })

        // A null value is treated as not blocked.
        activityViewModel?.blocked?.observe(this, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                sessionSetting?.setBlackChecked(t == true)
            }
        })

        // Only Follow and Friends count as following; Fans and None show the follow button as
        // inactive.
        viewModel?.relationStatus?.observe(this,
            object : Observer<Int?> {
                override fun onChanged(t: Int?) {
                    sessionSetting?.let {
                        val active = t == RelationStatus.Follow.ordinal || t == RelationStatus.Friends.ordinal
                        it.updateFollowButton(active)
                    }
                }
            })

        // Loading happens only with a non-empty id. The user id is set before any load, and local
        // messages are requested before the server page.
        if (!TextUtils.isEmpty(mChatInfo?.id)) {
            messageViewModel.setUserId(mChatInfo!!.id)

            viewModel?.initTarget(mChatInfo!!.id)
            binding?.swipeToLoadLayout?.setRefreshEnabled(true)
            binding?.swipeToLoadLayout?.setRefreshing(true)
            viewModel?.loadUserStates(mChatInfo!!.id)
            viewModel?.checkPayAlert()
            messageViewModel.loadLocalMessages()
            messageViewModel.loadMessages()
        }

        // Set after the observer above is attached, so the input layout receives true during
        // setup.
        viewModel?.freeCardSelected?.value = true

        // Statuses 2 and 5 each show their own toast, post a ChatDeleteEvent for the uid when one
        // is present, and close the host activity. Any other status is ignored.
        viewModel?.simpleUserInfo?.observe(this, object: Observer<UserSimpleInfoBean?> {
            override fun onChanged(t: UserSimpleInfoBean?) {
                t ?: return
                val status = t.status
                if (status == 2) {
                    ToastUtils.showToast(AppEnv.getContext(), "该用户已封禁，无法操作")
                    if (t.uid != null) {
                        EventBusManager.getInstance().eventBus.post(ChatDeleteEvent(t.uid!!))
                    }
                    activity?.finish()
                } else if (status == 5) {
                    ToastUtils.showToast(AppEnv.getContext(), "该用户已注销，无法操作")
                    if (t.uid != null) {
                        EventBusManager.getInstance().eventBus.post(ChatDeleteEvent(t.uid!!))
                    }
                    activity?.finish()
                }
            }

        })
        // The call-choice sheet opens only when showDialog is true; the !! cannot fail because
        // that check already passed.
        viewModel?.cpPre?.observe(this, object: Observer<CPPreBean?> {
            override fun onChanged(t: CPPreBean?) {
                if (t?.showDialog == true) {
                    showCPDialog(t!!)
                }
            }

        })
        binding?.chatInputLayout?.setCallMode(isDialogMode)
        viewModel?.setListener(object: ChatViewModelListener {
            // The adapter reports whether the status change affects the list position; only then
            // does the list scroll to the bottom.
            override fun onMessageUpdated(messageInfo: MessageInfo) {
                val updatePosition = messageAdapter.updateMessageStatus(messageInfo)
                if (updatePosition) {
                    scrollToBottom2()
                }
            }

            // The text received is passed as the recharge source. The pay-alert check follows only
            // when an activity is available.
            override fun onBalanceNotEnough(text: String) {
                activity?.let {
                    HalfRechargeActivity.start(it, "${text}",
                        StringUtils.getString(R.string.recharge_title_im), true, null,
                        viewModel?.uid)
                    showRechargeIfNeeded()
                }
            }

            override fun onMessageAdded(messageInfo: MessageInfo) {
                messageAdapter.addMessage(messageInfo)
                scrollToBottom2()
            }

            override fun onMessagesReset() {
                messageAdapter.stopPlaying()
                messageAdapter.notifyDataSetChanged()
            }

        })
        // When the list is non-empty, the banner and its close button are shown with a fresh
        // adapter. When it is empty or null, the banner is stopped and both are hidden.
        if (!isDialogMode) {
            binding?.chatBanner?.let {
                it.addBannerLifecycleObserver(this)
                it.setIndicator(CircleIndicator(getActivity()))
            }
            bannerViewModel?.getBanners()?.observe(this, object: Observer<LiveBannerBean?> {
                override fun onChanged(t: LiveBannerBean?) {
                    val banner = binding?.chatBanner ?: return
                    if (!t?.list.isNullOrEmpty()) {
                        banner.visibility = View.VISIBLE
                        binding?.chatBannerClose?.visibility = View.VISIBLE
                        @Suppress("UNCHECKED_CAST")
                        (banner as Banner<LiveBannerItemBean, ActivityBannerAdapter>).setAdapter(ActivityBannerAdapter(t?.list, ""))
                        return
                    }
                    banner.stop()
                    banner.visibility = View.GONE
                    binding?.chatBannerClose?.visibility = View.GONE
                }
            })
            // Closing hides both the banner and the button until the view is rebuilt; nothing
            // records the choice.
            binding?.chatBannerClose?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    EventManager.onEventValue("widget_close", "")
                    binding?.chatBanner?.apply {
                        stop()
                        visibility = View.GONE
                    }
                    view.visibility = View.GONE
                }

            })
            bannerViewModel?.loadBanner()
            messageAdapter.setListener(chatListListener)
            // Collected in the fragment's lifecycleScope, so collection lasts until the fragment
            // is destroyed and each emitted gift plays through the effect manager.
            lifecycleScope.launch {
                messageViewModel.giftFlow.collect {
                    giftEffectManager?.addGift(it)
                }
            }
        }
        // NoDoubleClickListener suppresses rapid repeat taps, so a single tap moves to the next
        // unread chat only once.
        binding?.userNextContainer?.setOnClickListener(object:
            NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val isMale = UserManager.isMale()
                val gender = if (isMale) "" else ""
                // 跳下一个未读
                EventManager.onEventValue("message_next", gender)
                jumpToNextUnread()
            }
        })
        // Initial requests whose results reach the observers registered above.
        viewModel?.requestMiniCard()
        viewModel?.requestAlias()
        viewModel?.requestCardCount()
        showNextMessageButton()
        mChatInfo?.id?.let {
            viewModel?.checkCPPre(it, false)
        }
        // Shows the cached online state immediately, then asks the server for a fresh one.
        getUserStatus()
    }

    /**
     * Maps the checked state to 1 or 0, stores it and syncs it.
     */
    override fun onVoiceStateChanged(checked: Boolean) {
        viewModel?.setToggleState(if (checked) 1 else 0)
        viewModel?.syncToggleState()
    }

    override fun onGiftShown() {
    }

    /**
     * The same sweet-value gate as voice, using the picture threshold. Request code 30 is the one
     * onActivityResult handles; a finishing activity starts no picker.
     */
    override fun onPickPhoto() {
        activity?.let {
            val charmLevel = GlobalConfigService.getPicUnlockSweet()
            val currentSweetLevel = viewModel?.sweetValue ?: 0F // 当前心动值
            if (currentSweetLevel < charmLevel) {
                val alertDialog = CustomAlertDialog(it, null)
                // 8 characters long, so the last four, positions 4 to 8, are coloured.
                val spannableString = SpannableString("如何解锁发送图片")
                val spanLength = spannableString.length
                spannableString.setSpan(
                    ForegroundColorSpan(
                        AppEnv.getContext().resources
                            .getColor(R.color.color_blue_4497f7)
                    ), spanLength - 4, spanLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                alertDialog.setHeadline(spannableString)
                alertDialog.setContent("心动值达到${charmLevel}可解锁，文字聊天可增加心动值")
                alertDialog.setSureText("我知道了")
                alertDialog.show()
                return
            }

            if (!it.isFinishing) {
                PhotoPickActivity.startForResult(it, "INTENT_SHOW_PIC", 1, 30)
            }
        }
    }

    /**
     * Asks the view model for call pre-check data; the result arrives through the cpPre observer,
     * which may open showCPDialog.
     */
    override fun onVideoClick() {
        mChatInfo?.id?.let {
            viewModel?.checkCPPre(it, true)
        }
    }

    override fun onFreeCardClick() {
        JumpUtils.H5Inner
            .create(H5UrlConstants.FREE_CARD_URL)
            .setFullScreen(true)
            .setUid(UserUtils.getUserUid())
            .setShowTitle(false)
            .start()
    }


    override fun scrollToBottom() {
        scrollToBottom2()
    }

    /**
     * Takes only the first picked photo. After its file is copied, a loading dialog is shown and
     * the picture is checked; checkPicListener dismisses the dialog on both success and failure
     * and sends the image only on success.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 30) {
            if (resultCode != Activity.RESULT_OK) return
            val item = data?.getParcelableArrayListExtra<PhotoItem>("pending_publish")?.firstOrNull() ?: return
            item.getCopyFile { filePath ->
                showLoading("")
                checkPicViewModel?.checkPic(ChatPicBean(filePath, item.width, item.height))
            }
        }
    }

    /**
     * An uncached or missing status counts as 0, and only the ONLINE ordinal marks the user
     * online. OnlineStatusAction receives the asynchronous server result for this uid.
     */
    private fun getUserStatus() {
        val uid = viewModel?.uid ?: return
        val cache = StateCache.get(uid)
        val userStatus = cache?.online_status ?: 0
        viewModel?.updateOnlineStatus(userStatus == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal)
        mChatInfo?.onlineStatus = userStatus
        WDConversationManager.queryUserStatuses(mutableListOf(uid), OnlineStatusAction(uid, this))
    }

    /**
     * Marks all rows read only when the receipt list contains this chat's target.
     */
    override fun onReadReceipts(uids: List<String>) {
        val uid = viewModel?.uid ?: return
        if (uids.contains(uid)) {
            messageAdapter.markAllRead()
        }
    }

    /**
     * Builds a new settings dialog from the current view model values each time. Any earlier
     * "more_dialog" is removed in the same transaction, so at most one dialog stays in the
     * manager.
     */
    private fun showMoreDialog() {
        val model = viewModel ?: return
        val status = model.relationStatus?.value
        val active = status == RelationStatus.Follow.ordinal || status == RelationStatus.Friends.ordinal
        val sessionInfo =
            WDConversationManager.getConversation(model.uid)
        val isPinned = sessionInfo?.pinned ?: false
        val userBean = SessionUserBean(
            model.nickname ?: "", model.avatar, model.isTargetMale(), isPinned,
            activityViewModel?.isBlocked == true, active)
        sessionSetting = DialogSessionSetting(userBean,
            object : SessionSettingListener {
                // Works only after requestAlias has produced an alias bean; until then a
                // weak-network toast is shown.
                override fun onClickAlias() {
                    if (viewModel?.uid != null
                        && viewModel?.alias != null) {
                        showAliasDialog(viewModel?.uid!!, viewModel?.alias!!)
                        return
                    }
                    ToastUtils.showToastRes(AppEnv.getContext(), R.string.network_weak_tip)
                }

                // The checkbox is set from the value the manager passes to its callback, not from
                // isChecked.
                override fun onClickPin(isChecked: Boolean) {
                    val uid = viewModel?.uid ?: return
                    WDConversationManager.pinByUserId(uid) {
                        sessionSetting?.setPinChecked(it)
                    }
                }

                override fun onClickProfile() {
                    val uid = viewModel?.uid ?: return
                    if (activity == null) return
                    UserProfileActivity.start(activity!!, uid, "")
                }

                override fun onClickClear() {
                    showClearDialog()
                }

                // The shared blocked flag chooses the action: unblocking happens at once, while
                // blocking goes through a confirmation dialog.
                override fun onClickBlock(isChecked: Boolean) {
                    if (activityViewModel?.isBlocked == true) {
                        viewModel?.unblock()
                    } else {
                        showBlackListDialog()
                    }
                }

                override fun onClickFollow() {
                    viewModel?.uid?.let { showRelationDialog(it) }
                }

                override fun onClickReport() {
                    if (TextUtils.isEmpty(viewModel?.uid)) return
                    reportUser(viewModel?.uid!!)
                }
            })
        val fm = (activity as FragmentActivity).supportFragmentManager
        val transaction = fm.beginTransaction()
        val prev = fm.findFragmentByTag("more_dialog")
        if (prev != null) {
            transaction.remove(prev)
        }
        sessionSetting?.show(transaction, "more_dialog")
    }

    /**
     * Removing the previous "dialog_alias" fragment first keeps the dialog from being added twice.
     */
    private fun showAliasDialog(uid: String, aliasBean: AliasBean) {
        val dialog = AliasDialogFragment.newInstance(uid,
            aliasBean.nickname, aliasBean.alias, false)
        val fragmentManager = activity?.supportFragmentManager
        val ft = fragmentManager?.beginTransaction()
        if (ft != null) {
            val prev = fragmentManager?.findFragmentByTag("dialog_alias")
            if (prev != null) {
                ft.remove(prev)
            }
            dialog.show(ft, "dialog_alias")
        }
    }

    private fun reportUser(uid: String) {
        activity?.let {
            // The target uid is passed in both of the first two positions.
            ViolationActivity.start(it, uid, uid, null,
                RelatedType.Related_Type_Other.ordinal, ViolationFrom.Report_From_Im.ordinal)
        }
    }

    /**
     * Receives the result of checkPicViewModel.checkPic from onActivityResult. A null picture
     * sends nothing, and the loading dialog is dismissed in every case.
     */
    private val checkPicListener = object : ChatCheckPicListener {
        override fun onPicChecked(chatPic: ChatPicBean?) {
            dismissLoading()
            chatPic?.let {
                val imageMsg = createImageMessageInfo(it.path, it.width, it.height)
                viewModel?.sendMessage(imageMsg, false, false)
            }
        }

        override fun onFailed() {
            dismissLoading()
        }

    }

    /**
     * Chooses the first conversation in the manager's order that is not this chat, has unread
     * messages and is not one of the special ids. It then opens that conversation in a new
     * ChatActivity and finishes the current one, passing along the source and a check-next flag.
     */
    private fun jumpToNextUnread() {
        val list: List<WDConversationInfo> =
            WDConversationManager.getConversations()
        val id: String? = mChatInfo?.id
        val nextPosition = list.indexOfFirst { conversationInfo ->
            !TextUtils.equals(id, conversationInfo.conversationId)
                    && conversationInfo.unreadCount > 0
                    && !MsgUtil.isSpecialUidGroup(conversationInfo.conversationId)
                    && !MsgUtil.isSpecialUidNeg111(conversationInfo.conversationId)
        }

        // indexOfFirst returns −1 when nothing matches, which shows a toast and keeps the user in
        // this chat.
        if (nextPosition == -1) {
            ToastUtils.showToast(AppEnv.getContext(), "暂无下一个未读消息，去找人聊天吧～")
            return
        } else if (nextPosition >= 0) {
            val conversationInfo: WDConversationInfo = list[nextPosition]

            val chatInfo = ChatInfo2()
            // The target user comes from the conversation's last message when there is one, and
            // otherwise from its operator bean.
            if (conversationInfo.imMessage != null) {
                chatInfo.userTarget = conversationInfo.imMessage?.targetUser
            } else {
                chatInfo.userTarget = conversationInfo.operatorBean
            }
            chatInfo.type = 1
            chatInfo.id = conversationInfo.conversationId
            chatInfo.chatName = conversationInfo.nickname
            if (conversationInfo.conversationId == null) return
            val currentActivity: Activity? = activity
            if (currentActivity != null) {
                // Playback stops before leaving, because the new activity gets its own adapter.
                messageAdapter.stopPlaying()
                val intent = Intent(currentActivity, ChatActivity::class.java)
                intent.putExtra(AppConstants.chatInfoKey, chatInfo)
                fromSource?.let { intent.putExtra("key_from", it) }
                intent.putExtra("key_check_next", true)
                currentActivity.startActivity(intent)
                currentActivity.finish()
            }
        }
    }

    private fun updateBalance(resultBean: GiftSendResultBean, giftBean: GiftBean, source: String?) {
        BalanceService.notifyBalanceChanged(resultBean.balance)
    }

    /**
     * Does nothing without a giftSendService. A null gift id falls back to the gift's own id, and
     * a null source becomes an empty string for CheckSendGiftAction.
     */
    private fun checkSendGift(s: String?, user: UserInfoBean, giftBean: GiftBean,
                              source: String?) {
        if (viewModel?.giftSendService != null) {
            ImGiftFragment.checkGiftSend(UserUtils.getUserUid(), false, user,
                giftBean.gift_id, giftBean.amount, viewModel?.giftSendService!!,
                activity) { CheckSendGiftAction(this, s ?: giftBean.gift_id, user, giftBean, source ?: "")() }
        }
    }

    /**
     * A gift amount that cannot be parsed counts as 0, so it passes the balance check. For
     * example, an amount of "520" with a balance of 300 opens recharge and stops there. Otherwise
     * gifts that need a binding check go through the view model, and all others go through
     * ImGiftFragment's send check.
     */
    private fun sendGift(giftBean: GiftBean, source: String?) {
        val price = NumberUtils.parseLong(giftBean.amount, 0L)
        val balance = BalanceService.getBalance()
        if (balance < price) {
            ToastUtils.showToastRes(AppEnv.getContext(), R.string.balance_not_enough)
            activity?.let {
                HalfRechargeActivity.start(it, source ?: "",
                    StringUtils.getString(R.string.recharge_title_gift),
                    false, null, viewModel?.uid)
            }
            showRechargeIfNeeded()
            return
        }

        val user = targetUser ?: return
        if (giftBean.shouldBindCheck()) {
            viewModel?.checkGiftBinding(user.uid, giftBean.gift_id, SendGiftBindCheckAction(user, this, giftBean, source ?: ""))
        } else {
            if (viewModel?.giftSendService != null) {
                ImGiftFragment.checkGiftSend(UserUtils.getUserUid(), false, user, giftBean.gift_id,
                    giftBean.amount, viewModel?.giftSendService!!, activity) { SendGiftAction(user, this, giftBean, source ?: "")() }
            }
        }
    }

    /**
     * Only in full-screen mode. When chat is enabled, the label collapses by itself after 3
     * seconds.
     */
    private fun showNextMessageButton() {
        if (!isDialogMode) {
            nextButtonShown = true
            binding?.userNextContainer?.visibility = View.VISIBLE
            if (viewModel?.chatEnabled == true) {
                ThreadUtils.postDelayed({ hideNextText() }, 3000L)
            }
        }
    }

    /**
     * chatEnabled serves as a one-shot flag: once it is false, later calls return at once. The
     * label slides 43 dp over 250 ms, then it is hidden and the container shrinks to 42 dp.
     */
    private fun hideNextText() {
        if (viewModel?.chatEnabled == false) return
        viewModel?.chatEnabled = false
        val animator = binding?.userNextText?.animate()
            ?.translationX(DisplayUtils.dip2px(43f).toFloat())
            ?.setDuration(250L)
        animator?.setListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                binding?.userNextText?.visibility = View.GONE
                binding?.userNextContainer?.layoutParams?.width = DisplayUtils.dip2px(42f)
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {}
        })
        animator?.start()
    }


    private fun updateTitle(nickname: String?, icon: String?, isMale: Boolean?) {
        binding?.chatTitleBar?.setUserInfo(nickname, icon, isMale)
    }


    private fun reloadMessages() {
    }

    /**
     * When the last message is type 172, it is cast to MsgIMAlertBean. A pay-type alert already in
     * the list skips the check; any other last message, or none, triggers checkPayAlert.
     */
    private fun showRechargeIfNeeded() {
        var isReceipt = false
        val msgInfo = messageViewModel.getLastMessage()
        if (msgInfo != null) {
            val baseMsgBean = msgInfo.imBean
            if (baseMsgBean != null && baseMsgBean.type == 172) {
                isReceipt = (baseMsgBean as MsgIMAlertBean).isPayType()
            }
        }
        if (!isReceipt) {
            viewModel?.checkPayAlert()
        }
    }

    /**
     * ChatActivity.rechargeRetainShown is static, so the offer is shown once per process across
     * all chats, and only once the user card has loaded.
     */
    private fun showRechargeRetain() {
        if (activity == null) return
        if (activity?.isFinishing == true) return
        if (ChatActivity.rechargeRetainShown) return
        val userC = viewModel?.userCard ?: return
        EventManager.onEvent("invest_guide_popup")
        DialogRechargeRetain(activity!!, object: ConfirmDialogListener {
            override fun onConfirm() {
                HalfRechargeActivity.start(activity!!, "",
                    "", false, null, viewModel?.uid)
            }

            override fun onCancel() {

            }
        }).apply {
            bindCard(userC)
            show()
        }
        ChatActivity.rechargeRetainShown = true
    }

    /**
     * Following or being friends asks for confirmation before unfollowing. Fans follow back and
     * None follows directly, and both report the same click event. A null or other value does
     * nothing.
     */
    private fun showRelationDialog(targetUid: String) {
        val relation = viewModel?.relationStatus?.value
        when (relation) {
            RelationStatus.Follow.ordinal,
            RelationStatus.Friends.ordinal -> {
                // 显示取消关注
                showUnfollowDialog(targetUid)
            }
            RelationStatus.Fans.ordinal -> {
                viewModel?.followBack(targetUid)
                EventManager.onEventValue("focuson_butoon_click", "dialog_box_more")
            }
            RelationStatus.None.ordinal -> {
                followUser(targetUid)
                EventManager.onEventValue("focuson_butoon_click", "dialog_box_more")
            }
            else -> {
            }
        }
    }

    private fun followUser(targetUid: String) {
        viewModel?.follow(targetUid)
    }

    private fun showUnfollowDialog(targetUid: String) {
        val followDialog = CustomDialogNew(requireActivity())
        followDialog.setTitle("是否取消关注")
        followDialog.setDismissListener(object: CustomDialogNew.DismissListener {
            override fun onCLickOk() {
                viewModel?.unfollow(targetUid)
            }

            override fun onDismiss(`object`: Any?) {

            }

            override fun onClickCancel() {
            }

        })
        followDialog.show()
    }

    private fun showBlackListDialog() {
        val blackListDialog = CustomDialogNew(requireActivity())
        blackListDialog.setTitle(StringUtils.getString(R.string.black_list_alert_title))
        blackListDialog.setContent(StringUtils.getString(R.string.black_list_alert_content))
        blackListDialog.setDismissListener(object: CustomDialogNew.DismissListener {
            override fun onCLickOk() {
                viewModel?.block()
            }

            override fun onDismiss(`object`: Any?) {
            }

            override fun onClickCancel() {
            }

        })
        blackListDialog.show()
    }

    /**
     * History is cleared on the IM side first; the view model and adapter are reset only in its
     * success callback.
     */
    private fun showClearDialog() {
        val clearDialog = CustomDialogNew(requireActivity())
        clearDialog.setTitle("确认要清空聊天记录吗？")
        clearDialog.setDismissListener(object: CustomDialogNew.DismissListener {
            override fun onCLickOk() {
                viewModel?.uid?.let {
                    WDConversationManager.clearC2CHistory(it) {
                        ToastUtils.showToast(AppEnv.getContext(), "清空成功")
                        messageViewModel.clearMessages()
                        messageAdapter.resetToHead()
                    }
                }
            }

            override fun onDismiss(`object`: Any?) {
            }

            override fun onClickCancel() {
            }

        })
        clearDialog.show()
    }

    /**
     * The headline is 9 characters long, so the span from 9 − 5 = 4 covers its last five
     * characters.
     */
    private fun showCPUnlockDialog(isVoice: Boolean) {
        activity?.let {
            val needLevel = GlobalConfigService.getCpUnlockSweet()
            val alertDialog = CustomAlertDialog(it, null)
            val spannableString = SpannableString("如何解锁音视频通话")
            val spanLength = spannableString.length
            spannableString.setSpan(
                ForegroundColorSpan(
                    AppEnv.getContext().resources
                        .getColor(R.color.color_blue_4497f7)
                ), spanLength - 5, spanLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            alertDialog.setHeadline(spannableString)
            alertDialog.setContent("心动值达到${needLevel}可解锁，文字聊天可增加心动值")
            alertDialog.setSureText("我知道了")
            alertDialog.show()
        }
    }


    /**
     * Builds the call bean from the user and ticket, including the ticket's income and free tips.
     * In dialog mode it also posts a ClosePlayEvent with the CP type ordinal.
     */
    private fun startCPActivity(user: User, ticket: CPLinkTicketBean,
                                voiceOnly: Boolean, matchType: String?) {
        val currentActivity = activity ?: return
        CPActivity.start(currentActivity, false, CPCallBean(
            user.uid, user.nickname, user.avatar, user.isMale,
            ticket, voiceOnly, true, null, null, null, null,
            null, ticket.video_income_tips, ticket.free_tip
        ), matchType)

        if (isDialogMode) {
            EventBusManager.getInstance().eventBus.post(ClosePlayEvent(PlayEventType.TYPE_CP.ordinal))
        }
    }

    /**
     * Items 0 and 1 check their own unlock flag again when tapped. Verified users also get items 3
     * and 4, which call with fromChoosePhone set to true. Item 2 is cancel and falls into the
     * empty branch. Every call needs the view model's current user.
     */
    private fun showCPDialog(cpCall: CPPreBean) {
        val cpDialog = CustomBottomDialog(activity!!, object: CustomBottomDialogListener {
            override fun onItemClick(item: CustomBottomDialogItem) {
                when(item.id) {
                    0 -> {
                        // 视频
                        if (cpCall.video_unlock == true) {
                            viewModel?.user?.value?.let { startCPCall(it, false, false) }
                        } else {
                            showCPUnlockDialog(false)
                        }
                    }
                    1 -> {
                        // 语音
                        if (cpCall.voice_unlock == true) {
                            viewModel?.user?.value?.let { startCPCall(it, true, false) }
                        } else {
                            showCPUnlockDialog(true)
                        }
                    }
                    3 -> {
                        viewModel?.user?.value?.let { startCPCall(it, false, true) }
                    }
                    4 -> {
                        viewModel?.user?.value?.let { startCPCall(it, true, true) }
                    }
                    else -> {

                    }
                }
            }

        })
        // A positive free-card count replaces the video label's tip; for example, 3 cards put the
        // count 3 in the label instead of video_tip.
        val cardCount: Long = viewModel?.cardCount?.value ?: 0

        val cpItems: MutableList<CustomBottomDialogItem> = ArrayList<CustomBottomDialogItem>().apply {
            if (cpCall.video_unlock == true) {
                add(CustomBottomDialogItem(0,
                    if (cardCount > 0) "视频通话（免费${cardCount}次）" else "视频通话 ${cpCall.video_tip}",
                    true, true, false))
            } else {
                // Locked video still shows the free-card count, but with a lock icon and no tip.
                add(CustomBottomDialogItem(0, if (cardCount > 0) "视频通话（免费${cardCount}次）" else "视频通话",
                    true, true, false,
                    R.drawable.common_icon_tonghuashezhi_suo_n))
            }

            // 语音通话
            if (cpCall.voice_unlock == true) {
                add(CustomBottomDialogItem(1,
                    "语音通话 ${cpCall.voice_tip}", true, true, false))
            } else {
                add(CustomBottomDialogItem(1, "语音通话",
                    true, true, false,
                    R.drawable.common_icon_tonghuashezhi_suo_n))
            }

            if (UserManager.isPeopleVerified()) {
                add(CustomBottomDialogItem(3, "视频通话", true, true, false))
                add(CustomBottomDialogItem(4, "语音通话", true, true, false))
                add(CustomBottomDialogItem(2, "取消", true, true, true))
            } else {
                add(CustomBottomDialogItem(2, "取消", true, true, true))
            }
        }

        cpDialog.setItems(cpItems, null,
            LayoutInflater.from(activity!!).inflate(R.layout.cp_chat_title, null).apply {
                findViewById<View>(R.id.cp_chat_proto).setOnClickListener { }
        })
        cpDialog.show()
    }

    /**
     * Needs an activity. The cpCallStarted guard makes later taps no-ops until something resets it
     * through the companion. The current mini-card video is placed in a Ref that StartCPCallAction
     * receives, and any recording is stopped before the call starts.
     */
    private fun startCPCall(user: User, voiceOnly: Boolean, fromChoosePhone: Boolean) {
        if (activity == null) return
        if (cpCallStarted) return
        cpCallStarted = true
        val matchType = if (voiceOnly) {
            ""
        } else {
            ""
        }
        val video = Ref.ObjectRef<String?>().apply { element = viewModel?.miniCard?.video }
        viewModel?.stopRecording()
        startCall(activity!!, user.uid, voiceOnly, false, "私信会话框", StartCPCallAction(this, user, voiceOnly, video, matchType))
    }


    /**
     * Registered in onViewCreated and unregistered in onDestroyView. Type 196 is forwarded only
     * when the text was not sent by the current user, 197 is always forwarded, and 661 is handled
     * only when its upgrade belongs to this chat's uid. All other types are ignored.
     */
    private val customMsgListener = object : WedChatListener {

        override fun onCustomMsg(bean: BaseCustomMsgBean?) {
            bean ?: return
            when (bean.type) {
                196 -> {
                    // 自己发出的文字消息不转发
                    val msg = MsgUtil.convertMsgBean(bean, MsgIMTextBean::class.java)
                    if (msg?.isSelf() != true) {
                        viewModel?.customMsgType?.value = bean.type
                    }
                }

                197 -> {
                    viewModel?.customMsgType?.value = bean.type
                }
                661 -> {
                    val upgradeBean = MsgUtil.convertMsgBean(bean,
                        MsgSweetUpgradeNewBean::class.java)
                    upgradeBean?.let {
                        if (!it.isCurrent(viewModel?.uid)) return
                        viewModel?.onSweetUpgrade(upgradeBean)
                    }
                }
            }
        }

    }
}
