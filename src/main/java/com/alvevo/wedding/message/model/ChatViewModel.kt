/*
 * Holds the state of one chat screen with a single target user: the target's uid, the stored user
 * row, mini card, alias, sweet value, relation status, balance counts and account states, most of
 * them exposed as LiveData that the screen observes. initTarget sets the uid field, which
 * loadUser, loadUserMiniCard, loadSimpleInfo, loadSweet, loadAlias and the block calls read, so it
 * must run before them. Network work goes through HttpEngineFactory engines or service objects
 * whose callbacks write LiveData or show a toast, and local rows are read and saved through
 * JDRepository inside viewModelScope. Outgoing messages pass sendIMMessage, which may fetch a risk
 * token first, then doSendMessage, which reports progress to the ChatViewModelListener given to
 * setListener. init registers this object with BalanceService, and release unregisters it and
 * stops recording.
 */
package com.alvevo.wedding.message.model

import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.bralefen.constants.H5UrlConstants
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.JumpUtils
import com.bralefen.utils.LivingLog
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.config.UserPermissionService
import com.alvevo.wedding.constants.ActivityConstants
import com.alvevo.wedding.constants.buildGiftSign
import com.alvevo.wedding.constants.toFailure
import com.alvevo.wedding.contact.request.BackStarRequest
import com.alvevo.wedding.contact.request.FollowCancelRequest
import com.alvevo.wedding.contact.request.StarRequest
import com.alvevo.wedding.cp.model.CPSayHelloService
import com.alvevo.wedding.cp.request.CPPreBean
import com.alvevo.wedding.cp.request.CPPreInfoRequest
import com.alvevo.wedding.dispatch.model.SweetChangeEvent
import com.alvevo.wedding.friends.model.FriendLikeService
import com.alvevo.wedding.gift.model.BindCheckBean
import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.gift.model.GiftSendResultBean
import com.alvevo.wedding.message.db.User
import com.alvevo.wedding.message.im.model.GiftSendImService
import com.alvevo.wedding.message.msgbean.MsgSweetUpgradeNewBean
import com.alvevo.wedding.message.request.AliasBean
import com.alvevo.wedding.message.request.CheckPicRequest
import com.alvevo.wedding.message.tencentim.conversation2.StateCache
import com.alvevo.wedding.message.tencentim.sweet.SweetBean
import com.alvevo.wedding.message.tencentim.sweet.SweetCache
import com.alvevo.wedding.message.tencentim.sweet.SweetListService
import com.alvevo.wedding.message.ui.IMAudioStatusView
import com.alvevo.wedding.message2.IMAudioRecordListener
import com.alvevo.wedding.message2.IMAudioRecorder
import com.alvevo.wedding.message2.MessageSendListener
import com.alvevo.wedding.message2.RecommendChatManager
import com.alvevo.wedding.message2.createSoundMessageInfo
import com.alvevo.wedding.message2.getMessageTypeName
import com.alvevo.wedding.message2.model.MessageInfo
import com.alvevo.wedding.message2.sendWDMessage
import com.alvevo.wedding.setting.model.BlockService
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.AccountOnlineStatus
import com.alvevo.wedding.user.model.AccountStatesBean
import com.alvevo.wedding.user.model.ChatSettingBean
import com.alvevo.wedding.user.model.RelationStatus
import com.alvevo.wedding.user.model.UserInfoBean
import com.alvevo.wedding.user.model.UserMiniCardBean
import com.alvevo.wedding.user.model.UserService
import com.alvevo.wedding.user.model.UserSimpleInfoBean
import com.alvevo.wedding.user.model.UserSimpleService
import com.alvevo.wedding.utils.RiskReportType
import com.alvevo.wedding.utils.YiDunUtils
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.wallet.model.DiscountCardBean
import com.alvevo.wedding.wallet.model.DiscountCardListener
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Implements DiscountCardListener so that BalanceService can push new card counts into videoCard
 * and imVoucher through onDiscountCardChanged, from init until release.
 */
class ChatViewModel : ViewModel(), DiscountCardListener {
    private val userService = UserService()
    private val cardService = UserCardService()
    val giftSendService = GiftSendImService()
    private val blockService = BlockService()
    private val friendLikeService = FriendLikeService()
    private val messageService = MessageService()
    private val sweetListService = SweetListService()
    private val cpSayHelloService = CPSayHelloService()
    private val aliasService = AliasService()
    private val permissionService = UserPermissionService()

    /**
     * Read from the service once, when the view model is built; userStates hands out this same
     * reference.
     */
    val accountStates: MutableLiveData<Either<Failure, AccountStatesBean>> = userService.getAccountStatesLiveData()
    /**
     * blockResult and unblockResult are getters, so each read asks blockService again instead of
     * holding a copy here.
     */
    val blockResult: MutableLiveData<Either<Failure.FailureCodeMsg, String>>
        get() = blockService.getBlockResult()
    val unblockResult: MutableLiveData<Either<Failure.FailureCodeMsg, String>>
        get() = blockService.getUnblockResult()
    val likeResult = friendLikeService.likeResult
    val cancelResult = friendLikeService.unlikeResult

    /**
     * Empty until initTarget runs; loadUser and loadUserMiniCard return early while it is empty,
     * and the other calls pass it on as it is.
     */
    var uid: String = ""
    val customMsgType = MutableLiveData<Int>()

    val userLive = MutableLiveData<User>()

    val userCardLoaded = MutableLiveData<Boolean>()
    private val chatSetting = MutableLiveData<ChatSettingBean>()
    /**
     * Set to true by onResume and to false by onPause; onSweetUpdate reads it before applying a
     * pushed sweet value.
     */
    private var foreground = true
    /**
     * onProgressChanged sets this back to false the first time a progress event of type -4 arrives
     * while it is true, so the tracking event fires once for each time it is set to true.
     */
    val firstVoice: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds RelationStatus ordinals rather than the enum; followUser, addBackStar and unfollowUser
     * change it only after a response with code 200.
     */
    val relationStatus = MutableLiveData<Int>()
    val sweet = MutableLiveData<SweetBean>()
    val followed = MutableLiveData<Boolean>()
    private val blocked = MutableLiveData<Boolean>()
    val videoCard = MutableLiveData<Long>()
    val imVoucher = MutableLiveData<Long>()
    val simpleInfo = MutableLiveData<UserSimpleInfoBean>()
    val cpPre = MutableLiveData<CPPreBean>()
    val onlineUsers = MutableLiveData<OnlineUserListBean>()

    var recordEnabled = true

    var chatEnabled = false

    /**
     * Copied from the stored row's extraInt1 by loadUser; updateUser and loadUserMiniCard write it
     * back into the row before saving.
     */
    var extraInt = 0

    /**
     * Read once at construction; sendGift and checkSendGift pass it to buildGiftSign.
     */
    private val myUid = UserUtils.getUid()
    private val isMale = UserManager.isMale()
    private var listener: ChatViewModelListener? = null

    private var audioRecorder: IMAudioRecorder? = null

    var sourceTag: String? = null

    /**
     * Keeps its initial value until loadUserMiniCard succeeds while UserManager.userDetail is
     * non-null; every voice message built in initAudioRecorder carries whatever value it holds at
     * that moment.
     */
    private var lastInfoJson = ""

    /**
     * Set by setSaveSend; while true, each successful send adds uid to RecommendChatManager.
     */
    var recommendEnabled = false
    var miniCard: UserMiniCardBean? = null
    var userCard: UserCardBean? = null
    var alias: AliasBean? = null
    var inputEnabled: Boolean = false

    /**
     * A non-empty alias wins, otherwise the mini card nickname is used; for example, alias "" with
     * nickname "Ann" gives "Ann", and a null alias with no mini card loaded gives "".
     */
    val displayName: String
        get() {
            val name = if (TextUtils.isEmpty(alias?.alias)) miniCard?.nickname
            else alias?.alias
            return name ?: ""
        }

    val avatar: String?
        get() = miniCard?.avatar

    /**
     * Falls back to 0f while no sweet value has been loaded or pushed.
     */
    val sweetValue: Float
        get() = sweet.value?.sweet_oc ?: 0f

    val sweetOc: MutableLiveData<SweetBean>
        get() = sweet

    val nickname: String?
        get() = miniCard?.nickname

    val user: MutableLiveData<User>
        get() = userLive

    val userStates: MutableLiveData<Either<Failure, AccountStatesBean>>
        get() = accountStates

    val simpleUserInfo: MutableLiveData<UserSimpleInfoBean>
        get() = simpleInfo

    val cardCount: MutableLiveData<Long>
        get() = videoCard

    /**
     * acceptFriendResult returns likeResult and applyFriendResult returns cancelResult, the like
     * and unlike results of friendLikeService.
     */
    val acceptFriendResult
        get() = likeResult

    val applyFriendResult
        get() = cancelResult

    val freeCardSelected = MutableLiveData<Boolean>()
    val freeChatCountdown = MutableLiveData<Long>()
    var userHandled = false

    /** 上次停在语音输入时为 1，进入聊天时直接切到语音 */
    val openType: Int
        get() = extraInt

    /**
     * Pair with release, which removes the same listener from BalanceService.
     */
    fun init() = registerDiscountListener()

    /**
     * uid is set before loadUser reads it, so calling this first lets the later load methods use
     * the right target.
     */
    fun initTarget(targetUid: String) {
        uid = targetUid
        loadUser()
    }

    fun setFrom(from: String?) {
        sourceTag = from
    }

    fun setSaveSend(saveSend: Boolean) {
        recommendEnabled = saveSend
    }

    fun setListener(listener: ChatViewModelListener?) {
        this.listener = listener
    }

    /**
     * Most one-line methods from here to onSweetUpgrade are public names that forward, with the
     * same arguments, to implementations further down.
     */
    fun loadUserStates(targetUid: String) = loadUserBatch(targetUid)

    fun requestMiniCard() = loadUserMiniCard()

    fun requestAlias() = loadAlias()

    fun requestCardCount() = refreshBalance()

    fun checkCPPre(targetUid: String, showDialog: Boolean) = requestCpPreInfo(targetUid, showDialog)

    fun block() = blockUser()

    fun unblock() = unblockUser()

    fun follow(targetUid: String) = followUser(targetUid)

    fun unfollow(targetUid: String) = unfollowUser(targetUid)

    fun followBack(targetUid: String) = addBackStar(targetUid)

    /**
     * Changes only the in-memory value; syncToggleState is what writes it into the stored row.
     */
    fun setToggleState(state: Int) {
        extraInt = state
    }

    fun syncToggleState() = updateUser()

    fun sendMessage(message: MessageInfo, isSilence: Boolean, checkRisk: Boolean) = sendIMMessage(message, isSilence, checkRisk)

    fun initAudioRecord(actionView: TextView, statusView: IMAudioStatusView) = initAudioRecorder(actionView, statusView)

    fun resume() = onResume()

    fun pause() = onPause()

    /** 回到聊天页时重新确认对方账号状态（封禁、注销） */
    fun refreshOnResume() = loadSimpleInfo()

    /** 历史消息加载完后取心动值 */
    fun onMessagesLoaded() = loadSweet()

    fun onSweetUpgrade(sweetBean: MsgSweetUpgradeNewBean) = onSweetUpdate(sweetBean)

    /**
     * Stores the enum ordinal in StateCache under the current uid, not the enum itself.
     */
    fun updateOnlineStatus(online: Boolean) {
        StateCache.updateOnlineStatus(uid, if (online) AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal else AccountOnlineStatus.ONLINE_STATUS_OFFLINE.ordinal)
    }

    /**
     * Stops any recording before dropping the balance listener; it is the counterpart of init.
     */
    fun release() {
        stopRecording()
        unregisterDiscountListener()
    }

    /**
     * Takes audio focus through the recorder while playback runs and gives it back when playback
     * stops.
     */
    fun setAudioPlaying(playing: Boolean) {
        if (playing) {
            audioRecorder?.requestAudioFocus()
        } else {
            audioRecorder?.abandonAudioFocus()
        }
    }

    /**
     * Uses its uid parameter, not the field. A CPPreBean response is stored with showDialog set to
     * the argument. Any other response with showDialog true reuses the last bean and flags it for
     * the dialog, and shows the failure toast only when no bean was ever stored; with showDialog
     * false such a response changes nothing.
     */
    fun requestCpPreInfo(uid: String, showDialog: Boolean) {
        val params = HashMap<String, String>()
        params["target"] = uid
        val request = CPPreInfoRequest(params)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse) {
                if (response.data is CPPreBean) {
                    val bean = response.data as CPPreBean
                    bean.showDialog = showDialog
                    cpPre.value = bean
                } else if (showDialog) {
                    val lastBean = cpPre.value
                    if (lastBean != null) {
                        lastBean.showDialog = true
                        // Setting the same object again makes LiveData dispatch it once more, so
                        // observers see the raised flag.
                        cpPre.value = lastBean
                    } else {
                        val failure = response.toFailure()
                        ToastUtils.showToast(AppEnv.getAppContext(), failure.message)
                    }
                }
            }
        })
        // This request goes out with get, while the follow, follow-back, unfollow and pre-check
        // requests use postJson.
        engine.get()
    }

    /**
     * On code 200 the status becomes Follow whatever it was before; any other code shows the
     * failure message from toFailure.
     */
    fun followUser(uid: String) {
        val params = HashMap<String, String>()
        params["target"] = uid
        val request = StarRequest(params)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse) {
                if (response.code == 200) {
                    relationStatus.value = RelationStatus.Follow.ordinal
                    ToastUtils.showToast(AppEnv.getAppContext(), "已成功关注")
                } else {
                    val failure = response.toFailure()
                    ToastUtils.showToast(AppEnv.getAppContext(), failure.message)
                }
            }
        })
        engine.postJson()
    }

    fun stopRecording() {
        audioRecorder?.forceStop()
    }

    /**
     * Does nothing until loadAlias has stored an AliasBean. An empty alias falls back to that
     * bean's nickname. The name is written into the stored user row, the StateCache entry and
     * miniCard, and the mini card is then posted on the event bus. userLive is changed in place
     * and not set again, so its observers are not notified.
     */
    fun updateAlias(alias: String) {
        val info = this.alias
        if (info != null) {
            info.alias = alias
            val newName = if (TextUtils.isEmpty(alias)) info.nickname else alias
            userLive.value?.let {
                it.nickname = newName
                viewModelScope.launch {
                    JDRepository().updateUser(it)
                }
            }
            StateCache.get(uid)?.nickname = newName
            miniCard?.nickname = newName
            if (miniCard != null) {
                EventBusManager.getInstance().eventBus.post(miniCard)
            }
        }
    }

    /**
     * Copies the toggle state into the current row's extraInt1 and saves it in the background;
     * nothing happens while no row is loaded.
     */
    fun updateUser() {
        userLive.value?.let {
            it.extraInt1 = extraInt
            viewModelScope.launch {
                val repository = JDRepository()
                repository.updateUser(it)
            }
        }
    }

    /**
     * A null result is ignored, so simpleInfo keeps its previous value.
     */
    fun loadSimpleInfo() {
        val service = UserSimpleService()
        service.fetchSimpleInfo(uid) { info ->
            if (info != null) {
                simpleInfo.value = info
            }
        }
    }

    /**
     * A failure is ignored, and only the first list entry counts. The value is applied only when
     * it is strictly greater than the current one: with 12.5 shown, a server value of 10 changes
     * nothing, while 13 replaces it, updates the StateCache entry keyed by the entry's own uid and
     * posts a SweetChangeEvent. The cached level is only ever raised.
     */
    fun loadSweet() {
        val oldLevel = SweetCache.getSweetLevel(uid)
        sweetListService.getSweets(null, null, uid, oldLevel) { result ->
            result.either({
            }, { sweetListBean ->
                val sweetList = sweetListBean.list
                if (!sweetList.isNullOrEmpty()) {
                    val bean = sweetList.first()
                    val curSweet = bean.sweet_oc ?: 0f
                    val oldSweet = sweet.value?.sweet_oc ?: 0f
                    if (curSweet > oldSweet) {
                        sweet.value = SweetBean(curSweet, bean.sweet_level, bean.percent_next, bean.sweet_plate)
                        val level = bean.sweet_level ?: 0
                        if (level > oldLevel) {
                            SweetCache.setSweetLevel(uid, level)
                        }
                        StateCache.get(bean.uid)?.sweet_oc = curSweet
                        EventBusManager.getInstance().eventBus.post(SweetChangeEvent(uid, curSweet))
                    }
                }
            })
        }
    }

    /**
     * Reads the locally stored row for uid. The toggle state is taken from extraInt1 only outside
     * live and meet room modes, and the mini card is parsed from the JSON in extraData3. When no
     * row is stored, nothing changes.
     */
    fun loadUser() {
        LivingLog.d("ChatViewModel", "--getUser--uid:$uid")
        if (TextUtils.isEmpty(uid)) {
            return
        }
        viewModelScope.launch {
            val repository = JDRepository()
            val storedUser = repository.getUser(uid)
            if (storedUser != null) {
                if (!ActivityConstants.isLiveMode() && !ActivityConstants.isMeetRoomMode()) {
                    storedUser.extraInt1?.let { extraInt = it.toInt() }
                }
                miniCard = Gson().fromJson(storedUser.extraData3, UserMiniCardBean::class.java)
                userLive.value = storedUser
            }
        }
    }

    /**
     * Starts two independent requests: the user fetch, which saves and publishes the row and
     * builds lastInfoJson, and the user card fetch. Either can finish first, and a failure of one
     * does not affect the other.
     */
    fun loadUserMiniCard() {
        LivingLog.d("ChatViewModel", "--getUserMiniCard--uid:$uid")
        if (TextUtils.isEmpty(uid)) {
            return
        }
        userService.fetchUser(uid) { result ->
            result.either({}, { value ->
                viewModelScope.launch {
                    // Stamping the current toggle state into the fetched row before saving keeps
                    // saveUser from overwriting the local value with the server copy.
                    value.extraInt1 = extraInt
                    val repository = JDRepository()
                    repository.saveUser(value)
                    miniCard = Gson().fromJson(value.extraData3, UserMiniCardBean::class.java)
                    userLive.value = value
                    StateCache.get(uid)?.nickname = value.nickname
                    EventBusManager.getInstance().eventBus.post(miniCard)
                    // The JSON has type 1, the current user as sender, the target as receiver and
                    // an empty data object; it is built only when the current user's details are
                    // available.
                    UserManager.userDetail?.let { myUser ->
                        val infoJson = JSONObject()
                        infoJson.put("type", 1)
                        val jsonSender = JSONObject()
                        jsonSender.put("uid", myUser.uid)
                        jsonSender.put("nickname", myUser.nickname)
                        jsonSender.put("gender", myUser.gender)
                        jsonSender.put("avatar", myUser.avatar)

                        val jsonReceiver = JSONObject()
                        jsonReceiver.put("uid", value.uid)
                        jsonReceiver.put("nickname", value.nickname)
                        jsonReceiver.put("gender", value.gender)
                        jsonReceiver.put("avatar", value.avatar)

                        infoJson.put("sender", jsonSender)
                        infoJson.put("receiver", jsonReceiver)
                        infoJson.put("data", JSONObject())
                        lastInfoJson = infoJson.toString()
                    }
                }
            })
        }
        cardService.getUserCard(uid) { result ->
            result.either({}, { card ->
                userCard = card
                // Set only when the user card loads. A failure leaves userCardLoaded unchanged.
                userCardLoaded.value = true
            })
        }
    }

    /**
     * Wraps the single uid in a one-element list because the service takes a list of ids.
     */
    fun loadUserBatch(uid: String) {
        val idList = arrayListOf<String>()
        idList.add(uid)
        userService.loadAccountStates(idList)
    }

    /**
     * Sets both counts right away from BalanceService's current values, then asks for a fresh
     * discount card; when one reaches onDiscountCardChanged, it overwrites both counts.
     */
    fun refreshBalance() {
        videoCard.value = BalanceService.getVideoCard()
        imVoucher.value = BalanceService.getIMVoucher()
        BalanceService.fetchDiscountCard(false)
    }

    fun initAudioRecorder(actionView: TextView, statusView: IMAudioStatusView) {
        // The recorder is bound to viewModelScope. setAudioPlaying and stopRecording do nothing until
        // this has run.
        audioRecorder = IMAudioRecorder(viewModelScope, actionView, statusView)
        // Starting a recording resets the message list through the listener. A finished recording
        // becomes a sound message carrying lastInfoJson and is sent not silently, with the risk
        // check on.
        audioRecorder?.listener = object : IMAudioRecordListener {
            override fun onRecordStart() {
                listener?.onMessagesReset()
            }

            override fun onRecordFinished(path: String, duration: Int) {
                val message = createSoundMessageInfo(path, duration, lastInfoJson)
                sendIMMessage(message, isSilence = false, checkRisk = true)
            }
        }
    }

    /**
     * Returns false while no mini card is loaded.
     */
    fun isTargetMale(): Boolean {
        return miniCard?.isMale ?: false
    }

    /**
     * Any recording still running when the screen comes back is stopped.
     */
    fun onResume() {
        foreground = true
        stopRecording()
    }

    fun onPause() {
        foreground = false
    }

    fun registerDiscountListener() {
        BalanceService.addDiscountCardListener(this)
    }

    fun unregisterDiscountListener() {
        BalanceService.removeDiscountCardListener(this)
    }

    /**
     * On code 200 the status becomes Friends whatever it was before; any other code shows the
     * failure message.
     */
    fun addBackStar(uid: String) {
        val params = HashMap<String, String>()
        params["target"] = uid
        val request = BackStarRequest(params)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse) {
                if (response.code == 200) {
                    relationStatus.value = RelationStatus.Friends.ordinal
                    ToastUtils.showToast(AppEnv.getAppContext(), "已互为好友 发消息免费")
                } else {
                    val failure = response.toFailure()
                    ToastUtils.showToast(AppEnv.getAppContext(), failure.message)
                }
            }
        })
        engine.postJson()
    }

    /**
     * Unlike loadSweet, an applied pushed value replaces the current one even when it is lower. A
     * missing value counts as 0f and a missing level as 0, and the cached level is only raised,
     * never lowered.
     */
    fun onSweetUpdate(sweetBean: MsgSweetUpgradeNewBean) {
        if (this.foreground) {
            return
        }
        val curSweet = sweetBean.sweet_oc ?: 0f
        val level = sweetBean.sweet_level ?: 0
        sweet.value = SweetBean(curSweet, sweetBean.sweet_level, sweetBean.percent_next, sweetBean.sweet_plate)
        StateCache.get(uid)?.sweet_oc = curSweet
        val oldLevel = SweetCache.getSweetLevel(uid)
        if (oldLevel < level) {
            SweetCache.setSweetLevel(uid, level)
        }
    }

    fun checkPayAlert() {
        cardService.sendPayMessageGuide(uid)
    }

    /**
     * Hands the caller's callback straight to the gift service, which answers with either a coded
     * failure or a BindCheckBean.
     */
    fun checkGiftBinding(uid: String, giftId: String, onResult: (Either<Failure.FailureCodeMsg, BindCheckBean>) -> Unit) {
        giftSendService.bindCheck(uid, giftId, onResult)
    }

    /**
     * Uses the uid field; the outcome is read from blockResult.
     */
    fun blockUser() {
        blockService.blockUser(uid)
    }

    /**
     * The amount and gift id come from giftBean, and the signature from myUid and that gift id. A
     * failure shows a toast only, and on success the callback receives the result together with
     * the same giftBean.
     */
    fun sendGift(userBean: UserInfoBean, giftBean: GiftBean, onResult: (GiftSendResultBean, GiftBean) -> Unit) {
        giftSendService.sendGift(false, receiver = userBean.uid, gift_id = giftBean.gift_id, amount = giftBean.amount,
            dcsn = buildGiftSign(myUid, giftBean.gift_id),
            platform = "1", repeatId = null) { result ->
            result.either({ failure ->
                ToastUtils.showToast(AppEnv.getAppContext(), failure.message)
            }, { sendResult ->
                onResult(sendResult, giftBean)
            })
        }
    }

    fun unblockUser() {
        blockService.unblockUser(uid)
    }

    /**
     * The response content is never read; whatever arrives, including a null response, the app's
     * extra info is cleared.
     */
    private fun requestPreCheck() {
        val params = HashMap<String, String>()
        params["target"] = uid ?: "666"
        val request = CheckPicRequest(params)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse?) {
                //强制设为空
                AppEnv.setExtraInfo("")
            }
        })
        engine.postJson()
    }

    /**
     * The nickname sent with the message comes from the stored user row, or is empty when none is
     * loaded. isPeerRead is cleared before sending so the message starts out as unread by the
     * peer.
     */
    private fun doSendMessage(message: MessageInfo, silent: Boolean) {
        val nickname = userLive.value?.nickname ?: ""
        message.isPeerRead = false
        sendWDMessage(message, uid, nickname, silent, sourceTag, object : MessageSendListener {
            override fun onMessageAdded(message: MessageInfo) {
                // The message is normalized before the screen receives it; recalled messages below
                // go to the same onMessageAdded without this step.
                message.normalizeImageMessage()
                listener?.onMessageAdded(message)
            }

            override fun onMessageRecalled(message: MessageInfo) {
                listener?.onMessageAdded(message)
            }

            override fun onSendSuccess() {
                if (recommendEnabled && uid != null) {
                    RecommendChatManager.addChatUser(uid)
                }
                // The discount card is refetched after a send succeeds only when the cached IM
                // voucher count is above zero.
                if (BalanceService.getIMVoucher() > 0) {
                    BalanceService.fetchDiscountCard(false)
                }
            }

            // A message that starts sending is reported as an update to an existing list item, not
            // as an addition.
            override fun onSendStart(message: MessageInfo) {
                listener?.onMessageUpdated(message)
            }

            override fun onSendFailed(code: Int) {
                // Only 104 and 118 are acted on. 104 reports the balance as not enough for the
                // message's type name, 118 opens the in-app recharge page, and every other code is
                // ignored here.
                when {
                    code == 104 -> {
                        listener?.onBalanceNotEnough(getMessageTypeName(message.type))
                    }
                    code == 118 -> {
                        JumpUtils.h5Inner(H5UrlConstants.RECHARGE)
                                .userId(UserUtils.getUid())
                                .showTitle(true)
                                .start()
                    }
                }
            }

            override fun onProgressChanged(messageType: Int) {
                if (messageType == -4 && firstVoice.value == true) {
                    firstVoice.value = false
                    EventManager.trackValueEvent("anchor_firstvoice_success", "主动录入")
                }
            }

        })
    }

    /**
     * Sends the uid inside an "identities" list. On code 200 Follow becomes None and Friends
     * becomes Fans, any other status stays as it is, and the toast is shown in every success case.
     */
    fun unfollowUser(uid: String) {
        val params = HashMap<String, Any>()
        params["identities"] = listOf(uid)
        val request = FollowCancelRequest(params)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse) {
                if (response.code == 200) {
                    val status = relationStatus.value
                    if (status != null && status == RelationStatus.Follow.ordinal) {
                        relationStatus.value = RelationStatus.None.ordinal
                    } else {
                        val status1 = relationStatus.value
                        if (status1 != null && status1 == RelationStatus.Friends.ordinal) {
                            relationStatus.value = RelationStatus.Fans.ordinal
                        }
                    }
                    ToastUtils.showToast(AppEnv.getAppContext(), "已取消关注")
                } else {
                    val failure = response.toFailure()
                    ToastUtils.showToast(AppEnv.getAppContext(), failure.message)
                }
            }
        })
        engine.postJson()
    }

    /**
     * consumeRetryChance is called only when checkRisk is true, because of the short-circuit. When
     * it returns true, the pre-check request and the send both wait for the token callback, with
     * the pre-check started first; otherwise the message is sent at once.
     */
    fun sendIMMessage(message: MessageInfo, isSilence: Boolean, checkRisk: Boolean) {
        if (checkRisk && YiDunUtils.consumeRetryChance()) {
            YiDunUtils.fetchToken(RiskReportType.RISK_REPORT_TYPE_MESSAGE) {
                requestPreCheck()
                doSendMessage(message, isSilence)
            }
        } else {
            doSendMessage(message, isSilence)
        }
    }

    /**
     * Follows the same flow as sendGift, except that the gift id sent in the request is the giftId
     * argument.
     */
    fun checkSendGift(giftId: String, userBean: UserInfoBean, giftBean: GiftBean, onResult: (GiftSendResultBean, GiftBean) -> Unit) {
        giftSendService.sendGift(false, receiver = userBean.uid, gift_id = giftId, amount = giftBean.amount,
            dcsn = buildGiftSign(myUid, giftBean.gift_id),
            platform = "1", repeatId = null) { result ->
            result.either({ failure ->
                ToastUtils.showToast(AppEnv.getAppContext(), failure.message)
            }, { sendResult ->
                onResult(sendResult, giftBean)
            })
        }
    }

    /**
     * A failure leaves alias as it was; until a value arrives, updateAlias does nothing and
     * displayName falls back to the nickname.
     */
    fun loadAlias() {
        aliasService.getAlias(uid) { result ->
            result.either({}, { value ->
                alias = value
            })
        }
    }

    /**
     * Null counts in the pushed card are stored as 0.
     */
    override fun onDiscountCardChanged(cardBean: DiscountCardBean) {
        videoCard.value = cardBean.video_card ?: 0L
        imVoucher.value = cardBean.im_voucher ?: 0L
    }


}
