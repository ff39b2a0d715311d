/*
 * Backs a user profile screen: each method that needs an id reads userId, returns early when it is
 * null, then calls a service or sends an HTTP request built with HttpEngineFactory, and publishes
 * the outcome into a MutableLiveData the screen observes. Setting userId also recomputes isSelf,
 * so userId should be set before any loader runs. Follow, add-friend and cancel-follow change
 * relationStatus locally on a 200 response instead of reloading it, while getUserStatus overwrites
 * it with the server's value. Block results arrive through LiveData owned by blockService, and
 * discount-card changes reach videoCardCount only while the listener is registered.
 */
package com.alvevo.wedding.user.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.contact.request.BackStarRequest
import com.alvevo.wedding.contact.request.FollowCancelRequest
import com.alvevo.wedding.contact.request.StarRequest
import com.alvevo.wedding.gift.GetGiftPanelListener
import com.alvevo.wedding.gift.model.BackpackBean
import com.alvevo.wedding.gift.model.BackpackService
import com.alvevo.wedding.gift.model.GiftCategory
import com.alvevo.wedding.setting.model.BlockService
import com.alvevo.wedding.user.ui.UserGalleryItemBean
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.wallet.model.DiscountCardBean
import com.alvevo.wedding.wallet.model.DiscountCardListener
import com.alvevo.wedding.wallet.model.WalletBalanceBean
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class UserProfileViewModel : ViewModel(), DiscountCardListener {
    private val userDetailService = UserDetailService()
    private val blockService = BlockService()
    private val balanceService = BalanceService()
    private val backpackService = BackpackService()
    private val userService = UserService()
    /**
     * A null userId makes every id-dependent method below a no-op; loadBackpackData and
     * loadMyBalance do not read it.
     */
    var userId: String? = null
        set(value) {
            field = value
            // the profile belongs to the logged-in user
            isSelf = TextUtils.equals(UserUtils.getUid(), value)
        }
    var galleryCount = 0
    var isFromList = false
    var liveId: String? = null
    /**
     * Only the userId setter writes this, so it cannot drift from the current id.
     */
    var isSelf = false
        private set
    var isFriend = false
    var isBlocked = false
    var isHidden = false

    val profileError = MutableLiveData<Boolean>()
    val userDetail = MutableLiveData<UserDetailBean>()
    val giftCategory = MutableLiveData<GiftCategory>()
    val backpack = MutableLiveData<BackpackBean>()
    val balance = MutableLiveData<Long>()
    val hasDynamics = MutableLiveData<Boolean>()
    val dynamicsCount = MutableLiveData<Long>()
    /**
     * Holds RelationStatus ordinals rather than enum values, so observers must compare against
     * ordinal.
     */
    val relationStatus = MutableLiveData<Int>()
    val profileIncomplete = MutableLiveData<Boolean>()
    val galleryItems = MutableLiveData<List<UserGalleryItemBean>>()
    val videoCardCount = MutableLiveData<Long>()
    val nextUid = MutableLiveData<String>()
    /**
     * These getters delegate on every access, so observers attach to LiveData owned by
     * blockService, not to fields of this class.
     */
    val blockResult: MutableLiveData<Either<Failure.FailureCodeMsg, String>>
        get() = blockService.getBlockResult()
    val unblockResult: MutableLiveData<Either<Failure.FailureCodeMsg, String>>
        get() = blockService.getUnblockResult()
    val checkBlockResult: MutableLiveData<Either<Failure.FailureCodeMsg, Map<String, Boolean>>>
        get() =  blockService.getCheckResult()

    var isVisible: Boolean = true

    /**
     * Panel data is accepted only when platform is "1"; any other platform's data is dropped
     * without touching giftCategory.
     */
    private val getGiftListener = object : GetGiftPanelListener {
        override fun onGetGiftPanel(platform: String, giftPanelData: GiftCategory) {
            if (platform == "1") {
                giftCategory.value = giftPanelData
            }
        }
    }

    fun getUserStatus() {
        val id = userId ?: return
        // Queries a single-element list; a failed call is ignored, so relationStatus keeps
        // whatever value it had.
        userService.loadAccountStatesWithCallback(listOf(id)) { result ->
            result.either(
                fnL = {},
                fnR = { response ->
                    val state = response.states?.getOrNull(0)
                    if (TextUtils.equals(id, state?.uid)) {
                        // The uid comparison drops the reply when there is no first state or it
                        // belongs to another uid; a null relation_status falls back to None's
                        // ordinal.
                        relationStatus.value = state?.relation_status
                            ?: RelationStatus.None.ordinal
                    }
                }
            )
        }
    }

    fun loadBackpackData() {
        backpackService.getBackpack {
            it.either(
                fnL = { backpack.value = BackpackBean(null, -1) },
                fnR = { item -> backpack.value = item }
            )
        }
    }

    /**
     * A failed call or a null balance leaves the balance LiveData unchanged.
     */
    private fun getMyBalanceResult(either: Either<Failure.FailureCodeMsg, WalletBalanceBean>) {
        either.either(
            fnL = {},
            fnR = {
                it.balance?.toLong()?.let { b ->
                    balance.value = b
                }
            }
        )
    }

    fun loadMyBalance() {
        balanceService.getMyBalance { this.getMyBalanceResult(it) }
    }

    fun loadProfile() {
        val id = userId ?: return
        userDetailService.getUserDetail(id) { result ->
            result.either(
                fnL = { profileError.value = true },
                fnR = { detail ->
                    userDetail.value = detail
                    if (hasDynamics.value == null &&
                        (detail.dynamics_count ?: 0) > 0L
                    ) {
                        hasDynamics.value = true
                        dynamicsCount.value = detail.dynamics_count ?: 0L
                    }
                }
            )
        }
    }

    fun registerDiscountCardListener() {
        // The listener is registered on BalanceService itself, not on this instance's
        // balanceService. Each call needs a matching unregisterDiscountCardListener.
        BalanceService.addDiscountCardListener(this)
    }

    fun unregisterDiscountCardListener() {
        BalanceService.removeDiscountCardListener(this)
    }

    fun follow() {
        val id = userId ?: return
        val followRequest = StarRequest(hashMapOf("target" to id))
        val engine = HttpEngineFactory.create()
        engine.request = followRequest
        engine.requestListener = object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                // Only code 200 counts as success; any other code shows the server's message and
                // leaves relationStatus as it was.
                if (response.code == 200) {
                    relationStatus.value = RelationStatus.Follow.ordinal
                    ToastUtils.show(AppEnv.getContext(), "已成功关注")
                } else {
                    ToastUtils.show(AppEnv.getContext(), response.toFailureCodeMsg().message)
                }
            }
        }
        engine.postJson()
    }

    fun updateBlocked(blocked: Map<String, Boolean>) {
        val id = userId ?: return
        // An id absent from the map is treated as not blocked.
        isBlocked = blocked[id] ?: false
    }

    fun addFriend() {
        val id = userId ?: return
        // Uses the same "target" key as follow, but success moves the relation straight to
        // Friends.
        val addFriendRequest = BackStarRequest(hashMapOf("target" to id))
        val engine = HttpEngineFactory.create()
        engine.request = addFriendRequest
        engine.requestListener = object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.code == 200) {
                    relationStatus.value = RelationStatus.Friends.ordinal
                    ToastUtils.show(AppEnv.getContext(), "已互为好友")
                } else {
                    ToastUtils.show(AppEnv.getContext(), response.toFailureCodeMsg().message)
                }
            }
        }
        engine.postJson()
    }

    fun blockUser() {
        userId?.let { blockService.blockUser(it) }
    }

    fun unblockUser() {
        userId?.let { blockService.unblockUser(it) }
    }

    fun cancelFollow() {
        val id = userId ?: return
        // Unlike follow, this request sends the id inside a list under "identities".
        val cancelFollowRequest = FollowCancelRequest(hashMapOf("identities" to listOf(id)))
        val engine = HttpEngineFactory.create()
        engine.request = cancelFollowRequest
        engine.requestListener = object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.code == 200) {
                    // Follow becomes None and Friends becomes Fans; any other status stays as it
                    // is, though the success toast still shows.
                    if (relationStatus.value == RelationStatus.Follow.ordinal) {
                        relationStatus.value = RelationStatus.None.ordinal
                    } else if (relationStatus.value == RelationStatus.Friends.ordinal) {
                        relationStatus.value = RelationStatus.Fans.ordinal
                    }
                    ToastUtils.show(AppEnv.getContext(), "已取消关注")
                } else {
                    ToastUtils.show(AppEnv.getContext(), response.toFailureCodeMsg().message)
                }
            }
        }
        engine.postJson()
    }

    fun checkBlocked() {
        val uid = userId ?: return
        val uids = arrayListOf(uid)
        // The answer arrives through checkBlockResult as a uid-to-flag map, which updateBlocked
        // consumes.
        blockService.checkBlocked(uids)
    }

    override fun onDiscountCardChanged(cardBean: DiscountCardBean) {
        // A null video_card is published as 0.
        videoCardCount.value = cardBean.video_card ?: 0
    }
}
