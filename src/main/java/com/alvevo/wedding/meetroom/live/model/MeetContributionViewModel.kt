/*
 * Gives the host bar its top givers. contributionData is the service's result LiveData, taken once
 * at construction, so observers see whatever the service delivers there. loadContributions only
 * starts a fetch with the host's uid and room id.
 */
package com.alvevo.wedding.meetroom.live.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.baseui.feed.rlw.PageFailure
import com.bralefen.kotlin.Either
import com.alvevo.wedding.contribution.model.ContributionBean
import com.alvevo.wedding.contribution.model.ContributionService

/**
 * The top givers of a meet room's host, for the host bar.
 */
class MeetContributionViewModel : ViewModel() {
    private val service = ContributionService()

    val contributionData: MutableLiveData<Either<PageFailure, ContributionBean>> = service.getResult()

    fun loadContributions(uid: String, liveId: String?) {
        service.fetchContributions(uid, liveId, 0, 3)
    }
}
