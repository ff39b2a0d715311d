/*
 * A thin view-model layer that starts the two network steps of face verification. It exposes the
 * LiveData belonging to each service, so the activity observes results rather than receiving
 * return values.
 */
package com.alvevo.wedding.unban

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.user.model.TencentFaceIDBean
import com.alvevo.wedding.user.model.TencentFaceService
import com.alvevo.wedding.user.model.UserDetailBean
import com.alvevo.wedding.user.model.VerifyRealNameService

class UnBanViewModel : ViewModel() {

    private val faceService = TencentFaceService()

    private val verifyService = VerifyRealNameService()

    fun submitVerifyOrder(order_id: String) {
        verifyService.verifyFaceId(order_id)
    }

    fun getUserDetailLiveData(): MutableLiveData<Either<Failure.FailureCodeMsg, UserDetailBean>> {
        // Despite its name, this hands out the real-name service's faceIdResult, which the
        // activity treats as the verdict for submitVerifyOrder.
        return verifyService.faceIdResult
    }


    fun getFaceIdLiveData(): MutableLiveData<Either<Failure.FailureCodeMsg, TencentFaceIDBean>> {
        return faceService.liveData
    }

    fun resetFaceVerify() {
        // This method returns nothing, so the fetched parameters can only reach the activity
        // through getFaceIdLiveData.
        faceService.fetchFaceId()
    }

}
