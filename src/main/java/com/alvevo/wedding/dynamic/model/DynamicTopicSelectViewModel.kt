/*
 * Exposes the topic list as LiveData. It stays empty until requestTopicList succeeds.
 */
package com.alvevo.wedding.dynamic.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.live.model.DynamicTopicElementBean

/**
 * The topics a new dynamic can be posted under.
 */
class DynamicTopicSelectViewModel(application: Application) : AndroidViewModel(application) {

    private val topicList = MutableLiveData<List<DynamicTopicElementBean>>()
    private val service = DynamicService()

    fun getTopicList(): MutableLiveData<List<DynamicTopicElementBean>> = topicList

    fun requestTopicList() {
        // A failure only shows a toast, and the previous list stays in place.
        service.loadTopics { result ->
            result.either({ failure ->
                ToastUtils.showToast(AppEnv.getContext(), failure.message)
            }, { topicList.value = it })
        }
    }
}
