package com.alvevo.wedding.message.tencentim.conversation2

import android.text.TextUtils
import com.google.gson.Gson
import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.bralefen.utils.JSONUtils
import com.bralefen.utils.ThreadUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.message.MsgUtil
import com.alvevo.wedding.message.model.JDRepository
import com.alvevo.wedding.user.model.AccountStatesBean
import com.alvevo.wedding.user.model.NamePlateBean
import com.alvevo.wedding.user.model.UserMiniCardBean
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

object WDConversationManager {

    private val onLoadConversationListener = object {
        fun onConversationsLoaded(nextSeq: Long, isFinished: Boolean, conversationList: List<WDConversationInfo>) {
            WDConversationManager.setSynced(true)
            conversationList.forEach { conversation ->
                val userId = conversation.userId
                if (userId != null) {
                    WDConversationManager.getConversationMap()[userId] = conversation
                }
            }
            val manager = WDConversationManager
            manager.getConversationList2().clear()
            // The list is rebuilt from the map after every batch, so a userId seen in an earlier
            // page is replaced rather than duplicated. Conversations with a null userId never
            // reach the list.
            manager.getConversationList2().addAll(manager.getConversationMap().values)
            Collections.sort(manager.getConversationList2(), WDConversationManager.getSortComparator())

            if (isFinished) {
                manager.loadConversations(false, nextSeq)
            } else {
                manager.setPreloaded(false)
                if (manager.isRecentOnly()) {
                    manager.trimConversationList()
                }
                manager.setRecentOnly(false)
            }

            manager.triggerGetListeners()
            manager.refreshUnreadList()
        }
    }

    fun onRefreshConversation(bean: IMConversationBean) {
        // Each call launches its own coroutine, so emission order across rapid calls is not
        // guaranteed.
        GlobalScope.launch {
            conversationFlow.emit(bean)
        }
    }

    /**
     * 用本地用户信息与状态缓存补全会话信息，fetchState 为 true 时再向服务端拉取账号状态
     */
    fun mergeUserInfo(infos: List<WDConversationInfo>, fetchState: Boolean, onComplete: () -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val uids = ArrayList<String>()
            for (info in infos) {
                val uid = info.userId
                // System users are skipped, so they get neither profile lookup nor account-state
                // requests.
                if (uid != null && !MsgUtil.isSystemUser(uid)) {
                    uids.add(uid)
                }
            }
            val users = JDRepository().getUsers(uids)
            // A null or empty result leaves every info unchanged, and execution continues to the
            // state step.
            if (users != null && users.isNotEmpty()) {
                for (info in infos) {
                    for (user in users) {
                        if (info.userId != null && TextUtils.equals(user?.uid, info.userId)) {
                            if (user != null) {
                                info.avatar = user.avatar
                                info.isMale = user.isMale()
                                info.nameVerified = user.name_verified
                                info.peopleVerified = user.people_verified
                                info.matchmakerLevel = user.matchmaker_level
                                info.namePlate = JSONUtils.fromJson(NamePlateBean::class.java, user.extraData1)
                                val miniCard: UserMiniCardBean? = Gson()
                                    .fromJson(user.extraData3, UserMiniCardBean::class.java)
                                info.levelPlate = miniCard?.level_plate
                                val nickname = user.nickname
                                if (nickname != null) {
                                    info.nickname = nickname
                                }
                                // The operator is filled only when neither operatorBean nor
                                // customOperator is already set.
                                if (info.operatorBean == null && info.customOperator == null) {
                                    if (miniCard != null) {
                                        info.operator = miniCard.toOperatorBean()
                                        // When the mini card is present, its operator takes
                                        // precedence over user.toOperatorBean(). Either break
                                        // stops the inner loop at the first user whose uid
                                        // matches.
                                        break
                                    }
                                    info.operator = user.toOperatorBean()
                                }
                            }
                            break
                        }
                    }
                }
            }
            // Without fetchState, only the local StateCache is applied, with no network request. A
            // missing sweet_oc or online_status becomes 0.
            if (!fetchState) {
                for (info in infos) {
                    if (info.userId != null) {
                        val cached = StateCache.get(info.userId!!)
                        if (cached != null) {
                            if (!TextUtils.isEmpty(cached.nickname)) {
                                info.nickname = cached.nickname!!
                            }
                            info.sweetOc = cached.sweet_oc ?: 0.0f
                            info.onlineStatus = cached.online_status ?: 0
                            info.isFriend = cached.isFriend()
                        }
                    }
                }
            } else if (uids.size > 0) {
                // With fetchState, profiles are refreshed and account states are requested on the
                // main thread.
                refreshUserProfiles(uids)
            }
            withContext(Dispatchers.Main) {
                if (!fetchState) {
                    onComplete()
                    return@withContext
                }
                if (uids.size > 0) {
                    requestAccountStates(uids) { statesBean: AccountStatesBean? ->
                        if (statesBean != null) {
                            val states = statesBean.states
                            if (states != null) {
                                for (state in states) {
                                    for (info in infos) {
                                        if (TextUtils.equals(info.userId, state.uid)) {
                                            // The cache is written once per matching info, so a
                                            // uid appearing in several infos is put more than
                                            // once.
                                            StateCache.put(state.toCacheStateBean())
                                            if (state.is_blocked != null) {
                                                info.isBlocked = state.is_blocked
                                            }
                                            info.liveId = state.live_id
                                            if (state.live_type != null) {
                                                info.liveType = state.live_type
                                            }
                                            info.isFriend = state.isFriend()
                                            if (state.prentice != null) {
                                                info.prentice = state.prentice
                                            }
                                            if (info.operatorBean == null && info.customOperator == null) {
                                                info.operator = state.toOperatorBean()
                                            }
                                            if (!TextUtils.isEmpty(state.nickname)) {
                                                info.nickname = state.nickname!!
                                            }
                                            if (state.gender != null) {
                                                // Gender 1 is treated as male. Any other non-null
                                                // value is treated as female.
                                                info.isMale = state.gender == 1
                                            }
                                            if (!TextUtils.isEmpty(state.avatar)) {
                                                info.avatar = state.avatar
                                            }
                                            // This reads back the entry just put for this uid, so
                                            // onlineStatus reflects the state that was just
                                            // received.
                                            val cached = StateCache.get(state.uid)
                                            if (cached != null) {
                                                info.onlineStatus = cached.online_status ?: 0
                                            }
                                            val sweetOc = state.sweet_oc
                                            if (sweetOc != null) {
                                                info.sweetOc = sweetOc
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // onComplete is reached once in every branch, including a null bean or
                        // null states list.
                        onComplete()
                    }
                } else {
                    onComplete()
                }
            }
        }
    }

    fun pinByUserId(userId: String, callback: (Boolean) -> Unit) {
        var isPinned = false
        // With no cached conversation, isPinned stays false and an unpin is requested. Otherwise
        // the current pin state is flipped.
        getConversationMap()[userId]?.let { isPinned = !it.isPinned }
        // C2C conversation IDs are formed as "c2c_" followed by the userId.
        pinConversation("c2c_$userId", isPinned) { success ->
            if (success) {
                // Runs only on success and receives the new pinned state. On failure the caller
                // hears nothing.
                callback(isPinned)
            }
        }
    }

    fun pinConversation(conversationId: String, isPined: Boolean, callback: (Boolean) -> Unit) {
        V2TIMManager.getConversationManager().pinConversation(conversationId, isPined, object : V2TIMCallback {
            override fun onError(code: Int, desc: String?) {
                // The failure is reported to the callback before logging and the toast.
                callback(false)
                LogManager.getInstance().log(
                    "WDConversationManager",
                    "pinConversation failed, id:$conversationId, isPined:$isPined, code:$code, desc:$desc"
                )
                // 51012：置顶会话数量已达上限
                if (code == 51012) {
                    ToastUtils.showToast(AppEnv.getContext(), "置顶人数已达上限，请先取消其他置顶")
                } else {
                    ToastUtils.showToast(AppEnv.getContext(), desc)
                }
            }

            override fun onSuccess() {
                if (isPined) {
                    ToastUtils.showToast(AppEnv.getContext(), "已成功置顶")
                } else {
                    ToastUtils.showToast(AppEnv.getContext(), "已取消置顶")
                }
                callback(true)
            }
        })
    }

    fun subscribeUserStatus(uids: List<String>) {
        V2TIMManager.getInstance().subscribeUserStatus(uids, object : V2TIMCallback {
            // Subscription errors and success are both ignored.
            override fun onError(code: Int, desc: String?) {}

            override fun onSuccess() {}
        })
    }

    private fun timConversation2ConversationInfo(conversation: V2TIMConversation): WDConversationInfo {
        val info = WDConversationInfo(conversation)
        // 本地置顶状态与 IM 不一致时同步给 IM，结果无需处理
        if (conversation.isPinned && !info.isPinned) {
            // Here the local isPinned is what gets written to IM. IM's value is not copied back
            // into info.
            pinConversation(conversation.conversationID, false) { }
        } else if (!conversation.isPinned && info.isPinned) {
            pinConversation(conversation.conversationID, true) { }
        }
        return info
    }

    private fun tryDeleteExpireConversation(batches: ArrayList<List<String>>) {
        GlobalScope.launch(Dispatchers.IO) {
            // Batches are deleted one after another, 100 ms apart. The unread count is refreshed
            // 500 ms after the last batch.
            for (batch in batches) {
                deleteConversationBatch(batch)
                delay(100L)
            }
            ThreadUtils.postDelayed(Runnable {
                WDConversationUnreadManager.refreshUnreadCount()
            }, 500L)
            LogManager.getInstance().log("WDConversationManager", "delete expire over, last success")
        }
    }
}
