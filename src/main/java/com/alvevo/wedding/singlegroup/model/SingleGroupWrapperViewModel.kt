/*
 * loadSingleGroup asks LiveService for a host's single group and puts the Either answer into
 * singleUserData. The two accessor functions return the same LiveData objects as the properties.
 */
package com.alvevo.wedding.singlegroup.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.live.model.LiveService
import com.alvevo.wedding.live.model.SingleUserDataBean

/**
 * A host's single group as the room's top bar shows it: the first members and their number.
 */
open class SingleGroupWrapperViewModel : ViewModel() {

    protected val liveService = LiveService()

    val singleUserData = MutableLiveData<Either<Failure, SingleUserDataBean>>()
    val singleGroupCount = MutableLiveData<String>()

    fun singleUserData(): MutableLiveData<Either<Failure, SingleUserDataBean>> = singleUserData

    fun singleGroupTotal(): MutableLiveData<String> = singleGroupCount

    /**
     * setValue throws off the main thread, so this relies on LiveService calling back on it.
     */
    fun loadSingleGroup(uid: String, liveId: String?) {
        liveService.singleGroup(uid, liveId) { singleUserData.value = it }
    }
}
