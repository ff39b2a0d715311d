/*
 * Runs a paged match search and a separate fake-user fetch, and publishes the results through
 * LiveData for the UI. startMatch resets paging and bumps a generation counter before the first
 * request. Each later requestMatch continues from the page and cursor saved by the last success.
 * Two flags allow only one request of each kind in flight at a time.
 */
package com.alvevo.wedding.cp.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils

class CPMatchViewModel : ViewModel() {
    private val matchResult = MutableLiveData<CPMatchResult>()
    private val matchStatus = MutableLiveData<CPMatchStatus>()
    private val fakeUsers: MutableLiveData<List<CPMatchFakeUserBean>?> =
        MutableLiveData()
    private var voiceMatch = false
    private var page = 1
    private var searchAfter: String? = null
    private var isRequesting = false
    private var matchActive = false
    /**
     * Bumped by each startMatch; a reply whose captured generation differs from the current value
     * is dropped without touching any state.
     */
    private var matchGeneration = 0
    private var matchTimeout = 20 * 1000L
    private var isFakeRequesting = false
    private var fakeMatchActive = false
    private val matchService = CPMatchService()

    fun setMatchTimeout(timeout: Long) {
        this.matchTimeout = timeout
    }

    fun setVoiceMatch(voiceMatch: Boolean) {
        this.voiceMatch = voiceMatch
    }

    fun enableFakeMatch() {
        this.fakeMatchActive = true
        requestFakeMatchInfo()
    }

    fun startMatch() {
        this.matchActive = true
        // The bump makes any pending reply stale, and isRequesting is then cleared so the new run
        // can send at once instead of waiting for that reply.
        this.matchGeneration++
        this.isRequesting = false
        this.page = 1
        this.searchAfter = null
        requestMatch()
    }

    fun disableFakeMatch() {
        this.fakeMatchActive = false
    }

    fun stopMatch() {
        // Blocks only new requests; a reply already in flight still posts its result, since the
        // generation is unchanged.
        this.matchActive = false
    }

    fun cancelMatch() {
        matchService.cancelMatch(voiceMatch)
    }

    fun requestMatch() {
        if (!matchActive) {
            return
        }
        if (isRequesting) {
            return
        }
        isRequesting = true
        // Captured so the callback can tell whether startMatch ran again while this request was
        // pending.
        val generation = matchGeneration
        matchService.match(voiceMatch, page, searchAfter) { result ->
            if (generation != matchGeneration) return@match
            result.either({
                ToastUtils.showToast(AppEnv.getContext(), it.message)
                isRequesting = false
                // Page and cursor stay as they were, so the next requestMatch retries the same
                // page; for example, a failure right after startMatch leaves page at 1 with a null
                // cursor.
                matchResult.value = CPMatchResult(false, null, it.code)
            }, {
                // 成功后翻到下一页，并记录分页游标
                page++
                searchAfter = it.search_after
                isRequesting = false
                matchResult.value = CPMatchResult(true, it, 0)
            })
        }
    }

    fun getFakeUsers(): MutableLiveData<List<CPMatchFakeUserBean>?> {
        return fakeUsers
    }

    fun requestFakeMatchInfo() {
        if (!fakeMatchActive) {
            return
        }
        if (isFakeRequesting) {
            return
        }
        isFakeRequesting = true
        matchService.getFakeMatchBean { result ->
            result.either({
                isFakeRequesting = false
                fakeUsers.value = null
            }, {
                isFakeRequesting = false
                // An empty or null target list leaves the previous value in place, while a failure
                // posts null.
                if ((it.targets?.size ?: 0) > 0) {
                    fakeUsers.value = it.targets
                }
            })
        }
    }

    fun getMatchTimeout(): Long {
        return matchTimeout
    }

    fun getMatchResult(): MutableLiveData<CPMatchResult> {
        return matchResult
    }

    fun isVoiceMatch(): Boolean {
        return voiceMatch
    }

    fun getMatchStatus(): MutableLiveData<CPMatchStatus> {
        return matchStatus
    }
}
