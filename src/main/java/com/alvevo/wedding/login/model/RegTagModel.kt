/*
 * Holds the state of a registration step where the user picks an intent and up to sixteen
 * character tags, then saves both to the profile. loadCharacters fetches the tag list with a GET
 * and turns it into ProfileTagItem entries in tagItems. The screen toggles their selected flags,
 * calls updateSelectedCount and the flag setters, and then calls updateSubmitEnabled. submitTags
 * reads tagItems and intent, posts them as JSON, and on success stores the returned user detail
 * and sets submitResult. Both requests show a toast on any non-200 code and leave the LiveData
 * untouched.
 */
package com.alvevo.wedding.login.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.ProfileTagItem
import com.alvevo.wedding.user.model.SelectCharacterBean
import com.alvevo.wedding.user.model.UserDetailBean
import com.alvevo.wedding.user.model.getDefaultStyle
import com.alvevo.wedding.user.model.getMaleStyle
import com.alvevo.wedding.user.request.GetCharacterRequest
import com.alvevo.wedding.user.request.ModifyUserInfoRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

/**
 * Registration tag step. Submit is gated on an intent and a tag, and tags come from the server
 * list. The setters only store flags, so updateSubmitEnabled must run afterwards before anything
 * is published.
 */
class RegTagModel : ViewModel() {
    private var hasIntent = false
    private var hasTags = false

    /**
     * Zero-based intent choice; submitTags sends it plus one, so an unset value goes out as 1.
     */
    val intent = MutableLiveData<Int>()
    val submitEnabled = MutableLiveData<Boolean>()
    val characterBean = MutableLiveData<SelectCharacterBean>()
    val selectedCount = MutableLiveData<Int>()
    val tagItems = MutableLiveData<ArrayList<ProfileTagItem>>()
    val submitResult = MutableLiveData<Boolean>()

    fun setHasIntent(has: Boolean) {
        hasIntent = has
    }

    fun setHasTags(has: Boolean) {
        hasTags = has
    }

    fun updateSubmitEnabled() {
        submitEnabled.value = hasIntent && hasTags
    }

    fun updateSelectedCount() {
        // A null list, as before loadCharacters succeeds, counts as zero selected.
        val count = tagItems.value?.count { it.selected } ?: 0
        selectedCount.value = count
    }

    fun loadCharacters() {
        val request = GetCharacterRequest()
        val manager = HttpEngineFactory.newEngine()
        manager.setRequest(request)
        manager.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.code == 200) {
                    val responseData = response.data as SelectCharacterBean
                    // The whole response bean is published even when its character list is null,
                    // and in that case tagItems keeps its previous value.
                    characterBean.value = responseData
                    val characters = responseData.character
                    characters?.let {
                        val itemViewModelList = ArrayList<ProfileTagItem>()
                        // only the first 16 labels are shown
                        it.forEachIndexed { index, labelItem ->
                            if (index in 0..15) {
                                // Each item starts with its selected state from the server, which
                                // defaults to false when absent.
                                itemViewModelList.add(
                                    ProfileTagItem(
                                        labelItem.key,
                                        getMaleStyle(),
                                        getDefaultStyle(),
                                        labelItem.selected ?: false
                                    )
                                )
                            }
                        }
                        tagItems.value = itemViewModelList
                    }
                } else {
                    val errMsg = response.toFailureCodeMsg()
                    ToastUtils.showToast(AppEnv.getContext(), errMsg.message)
                }
            }
        })
        manager.get()
    }

    fun submitTags() {
        // characters
        val characters = ArrayList<Any>()
        // Only the content of selected items is sent, in list order; an empty or null tagItems
        // yields no characters.
        tagItems.value?.forEach {
            if (it.selected) {
                characters.add(it.content)
            }
        }

        // intent
        val intentValue = intent.value ?: 0
        val data = HashMap<String, Any>()
        // Example: intent index 2 is sent as 3.
        data["intent"] = intentValue + 1

        // The character key is left out entirely when nothing is selected, rather than sent as an
        // empty list.
        if (characters.size > 0) {
            val characterMap = HashMap<String, Any>()
            characterMap["character"] = characters
            data["character"] = characterMap
        }

        val request = ModifyUserInfoRequest(data)
        val manager = HttpEngineFactory.newEngine()
        manager.setRequest(request)
        manager.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                if (response.code == 200) {
                    val responseData = response.data as UserDetailBean
                    // The detail is saved through UserManager before submitResult is set; a
                    // failure only shows a toast, so submitResult stays unset and the caller gets
                    // no false value.
                    UserManager.saveUserDetail(responseData, response.body)
                    submitResult.value = true
                } else {
                    val errMsg = response.toFailureCodeMsg()
                    ToastUtils.showToast(AppEnv.getContext(), errMsg.message)
                }
            }
        })
        manager.postJson()
    }
}
