/*
 * Tracks one target user's relation and block state, and sends follow, unfollow, add-friend, block
 * and unblock actions for that user. Every action reads targetUid and does nothing while it is
 * null, so setTargetUid must come first. Relation changes are posted to relationStatus as
 * RelationStatus ordinals, either from a server reload in loadUserStatus or from local transitions
 * after a successful action. Block call results are exposed from BlockService LiveData, while the
 * local isBlocked flag changes only through setBlocked or setBlockedState.
 */
package com.alvevo.wedding.cp.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.contact.request.BackStarRequest
import com.alvevo.wedding.contact.request.FollowCancelRequest
import com.alvevo.wedding.contact.request.StarRequest
import com.alvevo.wedding.setting.model.BlockService
import com.alvevo.wedding.user.model.RelationStatus
import com.alvevo.wedding.user.model.UserService
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class CPUserViewModel : ViewModel() {
    private var isBlocked = false
    /**
     * Holds RelationStatus ordinals; it has no value until loadUserStatus succeeds or an action
     * updates it.
     */
    private val relationStatus = MutableLiveData<Int>()
    private var targetUid: String? = null
    private val userService = UserService()
    private val blockService = BlockService()

    fun followUser() {
        if (targetUid != null) {
            val map = HashMap<String, String>()
            map["target"] = targetUid!!
            val request = StarRequest(map)

            val engine = HttpEngineFactory.create()
            engine.setRequest(request)
            engine.setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if (response.code == 200) {
                        // The status is set locally from the success code, without reloading it
                        // from the server.
                        relationStatus.value = RelationStatus.Follow.ordinal
                        ToastUtils.showToast(AppEnv.getContext(), "已成功关注")
                    } else {
                        val error = response.toFailureCodeMsg()
                        ToastUtils.showToast(AppEnv.getContext(), error.message)
                    }
                }
            })
            engine.postJson()
        }
    }

    fun setBlockedState(blockedMap: Map<String, Boolean>) {
        if (targetUid != null) {
            // A target absent from the map counts as not blocked.
            isBlocked = blockedMap[targetUid] ?: false
        }
    }

    fun addFriend() {
        if (targetUid != null) {
            val map = HashMap<String, String>()
            map["target"] = targetUid!!
            val request = BackStarRequest(map)

            val engine = HttpEngineFactory.create()
            engine.setRequest(request)
            engine.setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if (response.code == 200) {
                        // On success the relation is set to Friends, whatever it was before.
                        relationStatus.value = RelationStatus.Friends.ordinal
                        ToastUtils.showToast(AppEnv.getContext(), "已互为好友")
                    } else {
                        val error = response.toFailureCodeMsg()
                        ToastUtils.showToast(AppEnv.getContext(), error.message)
                    }
                }
            })
            engine.postJson()
        }
    }

    fun blockUser() {
        if (targetUid != null) {
            // Does not change isBlocked; the outcome comes through getBlockResult.
            blockService.blockUser(targetUid!!)
        }
    }

    fun unblockUser() {
        if (targetUid != null) {
            blockService.unblockUser(targetUid!!)
        }
    }

    fun unfollowUser() {
        if (targetUid != null) {
            val map = HashMap<String, Any>()
            // Unlike follow, this request takes a list under identities, here holding only the
            // target.
            map["identities"] = listOf(targetUid)
            val request = FollowCancelRequest(map)

            val engine = HttpEngineFactory.create()
            engine.setRequest(request)
            engine.setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if (response.code == 200) {
                        // Follow drops to None and Friends to Fans; any other or unset value stays
                        // unchanged, though the toast still shows.
                        if (relationStatus.value == RelationStatus.Follow.ordinal) {
                            relationStatus.value = RelationStatus.None.ordinal
                        } else if (relationStatus.value == RelationStatus.Friends.ordinal) {
                            relationStatus.value = RelationStatus.Fans.ordinal
                        }
                        ToastUtils.showToast(AppEnv.getContext(), "已取消关注")
                    } else {
                        val error = response.toFailureCodeMsg()
                        ToastUtils.showToast(AppEnv.getContext(), error.message)
                    }
                }
            })
            engine.postJson()
        }
    }

    fun checkBlocked() {
        if (targetUid != null) {
            val blockList: MutableList<String> = ArrayList()
            blockList.add(targetUid!!)
            // The outcome arrives through getBlockedUsers rather than here, and this call does not
            // change isBlocked.
            blockService.checkBlocked(blockList)
        }
    }

    fun getRelationStatus(): MutableLiveData<Int> {
        return relationStatus
    }

    fun loadUserStatus() {
        // Copied to a local so the check below compares against the uid this request was made for,
        // even if setTargetUid changes it before the reply.
        val uid = targetUid
        if (uid != null) {
            userService.loadAccountStatesWithCallback(listOf(uid)) { result ->
                result.either({}, {
                    // Failures go to the empty handler and an empty states list is skipped, so
                    // both leave the last relation status in place; only the first entry is
                    // examined.
                    if ((it.states?.size ?: 0) > 0) {
                        val bean = it.states?.get(0)
                        // 仅当返回的是请求时的用户才更新关系状态
                        if (TextUtils.equals(uid, bean?.uid)) {
                            // A missing relation_status in the matching entry falls back to None.
                            relationStatus.value =
                                bean?.relation_status ?: RelationStatus.None.ordinal
                        }
                    }
                })
            }
        }
    }

    fun isBlocked(): Boolean {
        return isBlocked
    }

    fun getBlockResult(): MutableLiveData<Either<Failure.FailureCodeMsg, String>> {
        return blockService.getBlockResult()
    }

    fun getUnblockResult(): MutableLiveData<Either<Failure.FailureCodeMsg, String>> {
        return blockService.getUnblockResult()
    }

    fun getBlockedUsers(): MutableLiveData<Either<Failure.FailureCodeMsg, Map<String, Boolean>>> {
        return blockService.getCheckResult()
    }

    fun setBlocked(blocked: Boolean) {
        this.isBlocked = blocked
    }

    fun setTargetUid(targetUid: String?) {
        this.targetUid = targetUid
    }
}
