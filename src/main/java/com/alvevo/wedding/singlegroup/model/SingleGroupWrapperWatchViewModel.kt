package com.alvevo.wedding.singlegroup.model

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils

/**
 * The single group seen by a viewer, who may join it.
 */
class SingleGroupWrapperWatchViewModel : SingleGroupWrapperViewModel() {

    fun joinSingleGroup(uid: String, liveId: String?) {
        liveService.joinSingleGroup(uid, liveId) { either ->
            either.either({ ToastUtils.showToast(AppEnv.getContext(), (it as? Failure.FailureCodeMsg)?.message) },
                { loadSingleGroup(uid, liveId) })
        }
    }
}
