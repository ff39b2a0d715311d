/*
 * Backs a paged list of greeting settings. refresh and loadMore fetch through DazhaohuListService,
 * pageOnResult passes each response to applyPageResult, and buildGreetItems turns it into rows.
 * For non-male users the rows mix real greetings with section headers and empty-section
 * placeholders marked by ids -1 to -4, and deleteGreet keeps these in step after a local removal.
 * Text and audio counts are kept in fields and in totalCount, and both builds and deletes update
 * them.
 */
package com.alvevo.wedding.setting.model

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bralefen.baseui.feed.rlw.PageList
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.baseui.feed.rlw.applyPageResult
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.user.UserManager

class DazhaohuSettingViewModel(application: Application) : RlwViewModel<GreetInfoBean>(application) {
    private var listService = DazhaohuListService()
    private var loadingLiveData = MutableLiveData<Boolean>()
    private val totalCount = MutableLiveData<Int>()
    /**
     * Read once from listService at construction, so getResultLiveData exposes whatever
     * listService posts there.
     */
    private val resultLiveData: MutableLiveData<Either<Failure.FailureCodeMsg, String>> =
        listService.resultLiveData
    /**
     * These hold the counts from the latest buildGreetItems or deleteGreet call, but the male
     * branch updates only textCount.
     */
    private var textCount: Int = 0
    private var audioCount: Int = 0

    // Male users only get text greetings; otherwise audio and text sections are built,
    // each with a header and a placeholder when empty.
    private fun buildGreetItems(response: MultiGreetListBean, type: PageListType): MutableList<GreetInfoBean> {
        val result: MutableList<GreetInfoBean>
        if (UserManager.isMale()) {
            val text = response.text
            totalCount.value = text?.size ?: 0
            textCount = totalCount.value ?: 0
            result = response!!.text?.let { ArrayList(it) } ?: ArrayList<GreetInfoBean>()
        } else {
            val text = response!!.text
            val textData = text?.let { ArrayList<GreetInfoBean>(it) } ?: ArrayList<GreetInfoBean>()
            val audio = response!!.audio
            val audioData = audio?.let { ArrayList<GreetInfoBean>(it) } ?: ArrayList<GreetInfoBean>()
            textCount = textData.size
            audioCount = audioData.size
            this.totalCount.value = textCount + audioCount
            // True when at least one text greeting exists; hasAudio likewise holds when audio
            // greetings exist.
            val hasText = textData.size > 0
            val hasAudio = audioData.size > 0
            result = ArrayList()
            // When both lists are empty, no headers are added and the result stays empty. Example:
            // two audio greetings and no text give header -1, the two audio items, header -3, then
            // placeholder -4, with totalCount 2.
            if (hasText || hasAudio) {
                result.add(GreetInfoBean("-1", "打招呼语音", -1))
                if (hasAudio) {
                    result.addAll(audioData)
                } else {
                    result.add(GreetInfoBean("-2", "暂无打招呼语音，请添加语音", -2))
                }
                result.add(GreetInfoBean("-3", "打招呼文字", -1))
                if (hasText) {
                    result.addAll(textData)
                } else {
                    result.add(GreetInfoBean("-4", "暂无打招呼文字，请添加文字", -2))
                }
            }
        }
        return result
    }

    private fun pageOnResult(either: Either<Failure.FailureCodeMsg, MultiGreetListBean>, type: PageListType) {
        applyPageResult(this, either, type, { response ->
            val list = buildGreetItems(response, type)
            when (type) {
                PageListType.REFRESH -> setItems(list)
                // APPEND adds the newly built rows, headers included, after the existing ones,
                // while other types leave the items untouched.
                PageListType.APPEND -> setItems(getItems() + list)
                else -> {
                }
            }
            list
        }, { false })
    }

    fun getTextCount(): Int {
        return this.textCount
    }

    fun deleteGreet(greetId: String) {
        val data = ArrayList<GreetInfoBean>()
        var hasBean = false //删除后，false表示所有的都被删除
        var resTextCount = 0 //删除后文字个数
        var resAudioCount = 0 //删除后语音个数
        // Headers and placeholders survive unless greetId matches their id, but their negative
        // type matches no ordinal, so they never set hasBean or change the counts.
        getItems().forEach {
            if (!TextUtils.equals(it.greet_id, greetId)) {
                data.add(it)
                if (it.type == GreetType.TEXT.ordinal) {
                    resTextCount++
                    hasBean = true
                } else if (it.type == GreetType.AUDIO.ordinal) {
                    resAudioCount++
                    hasBean = true
                }
            }
        }
        textCount = resTextCount
        audioCount = resAudioCount
        // With no real greeting left, headers and placeholders are dropped too, which matches what
        // buildGreetItems produces for an empty response.
        if (!hasBean) {
            data.clear()
            textCount = 0
            audioCount = 0
            totalCount.value = 0
        } else {
            totalCount.value = resTextCount + resAudioCount
            if (!UserManager.isMale()) {
                //如果是女性，检测空数据

                if (textCount == 0) {
                    // Example: deleting t1 from [-1, a1, -3, t1] leaves [-1, a1, -3], textCount is
                    // 0 and the last id is -3, so -4 is appended.
                    val lastBean = data[data.size - 1]
                    if (!TextUtils.equals(lastBean.greet_id, "-4")) {
                        data.add(GreetInfoBean("-4", "暂无打招呼文字，请添加文字", -2))
                    }
                }
                // The audio placeholder goes at index 1, right after the audio header, unless it
                // is already there.
                if (audioCount == 0) {
                    if (data.size > 1) {
                        val forthBean = data[1]
                        if (!TextUtils.equals(forthBean.greet_id, "-2")) {
                            data.add(1, GreetInfoBean("-2", "暂无打招呼语音，请添加语音", -2))
                        }
                    }
                }
            }
        }
        setItems(data)
        // The page is republished as REFRESH with the previous hasMore, or false if there is none,
        // so observers redraw the whole list.
        val hasMore = getPageListLiveData().value?.hasMore ?: false
        getPageListLiveData().value = PageList(getItems(), hasMore, PageListType.REFRESH)
    }

    override fun loadMore() {
        listService.getDazhaohuList { response ->
            pageOnResult(response, PageListType.APPEND)
        }
    }

    override fun refresh() {
        listService.getDazhaohuList { response ->
            pageOnResult(response, PageListType.REFRESH)
        }
    }

    fun deleteGreetRemote(greetId: String) {
        listService.deleteGreet(greetId)
    }

    public fun getAudioCount(): Int {
        return this.audioCount
    }

    fun getTotalCount(): MutableLiveData<Int> {
        return this.totalCount
    }

    fun getResultLiveData(): MutableLiveData<Either<Failure.FailureCodeMsg, String>> {
        return this.resultLiveData
    }
}
