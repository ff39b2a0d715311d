/*
 * Loads the call price configuration and lets the user pick a price level for video, audio or text
 * calls, with results exposed through LiveData. loadPriceConfig fetches the whole config into
 * linkPriceConfig. setPriceLevel posts one changed level. Only after the server accepts it does it
 * mark the chosen item checked inside the cached config and push that item's content to the
 * matching tip. So setPriceLevel needs a successful loadPriceConfig first; otherwise the server is
 * updated but no local tip changes. Failures from either call become a toast.
 */
package com.alvevo.wedding.setting.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.setting.bean.LinkPriceConfigBean
import com.alvevo.wedding.setting.bean.LinkPriceConfigItemBean
import com.alvevo.wedding.setting.request.LinkPriceConfigGetRequest
import com.alvevo.wedding.setting.request.LinkPriceConfigSetRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class CallSettingViewModel : ViewModel() {
    /**
     * Set only by a successful load. setPriceLevel edits its item lists in place, which changes
     * checked flags without emitting a new value here.
     */
    val linkPriceConfig = MutableLiveData<LinkPriceConfigBean>()
    val videoPriceTip = MutableLiveData<String>()
    val audioPriceTip = MutableLiveData<String>()
    val textPriceTip = MutableLiveData<String>()
    /**
     * May be null; setPriceLevel then sends false for no_stranger_msg.
     */
    val noStrangerMsg = MutableLiveData<Boolean?>()

    // Marks the item matching the level as checked and reports its content
    private fun updateLevelChecks(level: Int, list: List<LinkPriceConfigItemBean>, function: (String?) -> Unit) {
        for ((index, itemBean) in list.withIndex()) {
            // Every item is rewritten, so the previous selection is cleared. If no item has this
            // level, the callback is never called and the tip keeps its old text.
            itemBean.checked = level == itemBean.level
            if (itemBean.checked == true) {
                function(itemBean.content)
            }
        }
    }

    fun loadPriceConfig() {
        val request = LinkPriceConfigGetRequest()
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                // A 200 whose data is not a LinkPriceConfigBean falls through to the failure
                // toast.
                if (response.code == 200 && response.data is LinkPriceConfigBean) {
                    linkPriceConfig.value = response.data as LinkPriceConfigBean
                } else {
                    val failureCodeMsg = response.toFailureCodeMsg()
                    ToastUtils.showToast(AppEnv.getContext(), failureCodeMsg.message)
                }
            }
        })
        engine.get()
    }

    fun setPriceLevel(type: Int, level: Int) {
        val req = hashMapOf<String, Any>()
        // 0 is video, 1 audio, 2 text. For example, setPriceLevel(1, 3) with noStrangerMsg unset
        // sends {audio_level=3, no_stranger_msg=false}, and any other type sends only
        // no_stranger_msg.
        if (type == 0) {
            req["video_level"] = level
        } else if (type == 1) {
            req["audio_level"] = level
        } else if (type == 2) {
            req["text_level"] = level
        }
        req["no_stranger_msg"] = noStrangerMsg.value ?: false

        val request = LinkPriceConfigSetRequest(req)
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                // Local state follows the server only after success. A missing list in
                // linkPriceConfig skips the update, but the success toast still shows.
                if (response.code == 200) {
                    if (type == 0) {
                        linkPriceConfig.value?.video_cfg?.let {
                            updateLevelChecks(level, it) {
                                videoPriceTip.value = it
                            }
                        }
                    } else if (type == 1) {
                        linkPriceConfig.value?.audio_cfg?.let {
                            updateLevelChecks(level, it) {
                                audioPriceTip.value = it
                            }
                        }
                    } else if (type == 2) {
                        linkPriceConfig.value?.text_cfg?.let {
                            updateLevelChecks(level, it) {
                                textPriceTip.value = it
                            }
                        }
                    }
                    ToastUtils.showToast(AppEnv.getContext(), "设置成功")
                } else {
                    val failureCodeMsg = response.toFailureCodeMsg()
                    ToastUtils.showToast(AppEnv.getContext(), failureCodeMsg.message)
                }
            }
        })
        engine.postJson()
    }
}
