/*
 * Holds the real-name form input in LiveData and decides whether submitting is allowed. It hands
 * the trimmed values to VerifyRealNameService and exposes that service's realNameResult directly.
 */
package com.alvevo.wedding.user.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VerifyRealNameViewModel : ViewModel() {
    var verified = false

    private val realNameService = VerifyRealNameService()

    val realNameResult = realNameService.realNameResult

    val username = MutableLiveData<String>()
    val idNumber = MutableLiveData<String>()
    val submitEnabled = MutableLiveData<Boolean>()

    fun checkSubmitEnabled() {
        val name = (username.value?: "").trim()
        val idNumberText = (idNumber.value?: "").trim()
        // Submit is enabled only for a non-blank name and an ID of exactly 18 characters after
        // trimming; 17 or 19 characters, or a name of only spaces, disables it.
        submitEnabled.value =  !TextUtils.isEmpty(name) && idNumberText.length == 18
    }

    fun submitRealName() {
        val name = (username.value ?: "").trim()
        val idNumberText = (idNumber.value ?: "").trim()
        realNameService.verifyRealName(name, idNumberText)
    }
}
