/*
 * Keeps the paging state for contribution lists and hands each load to one ContributionService,
 * whose LiveData getResult exposes. offset only moves through setOffset or refreshContributions,
 * so loadContributions repeats the same page unless the caller advances it. Each request asks for
 * 30 items.
 */
package com.alvevo.wedding.contribution.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.baseui.feed.rlw.PageFailure
import com.bralefen.kotlin.Either

class ContributionViewModel : ViewModel() {
    private val service = ContributionService()
    private val pageSize = 30
    private var offset = 0

    fun getResult(): MutableLiveData<Either<PageFailure, ContributionBean>> {
        return service.getResult()
    }

    fun loadContributions(uid: String, live_id: String?) {
        service.fetchContributions(uid, live_id, offset, pageSize)
    }

    fun refreshContributions(uid: String, live_id: String?) {
        offset = 0
        service.fetchContributions(uid, live_id, offset, pageSize)
    }

    fun setOffset(offset:Int){
        this.offset = offset
    }
}
