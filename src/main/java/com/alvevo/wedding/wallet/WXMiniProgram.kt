/*
 * Opens a page of a WeChat mini-program through the WeChat OpenSDK. One IWXAPI is built from the
 * app context and wxAppId when the object is first used. launch hands it to sendLaunchRequest,
 * which first checks that WeChat is installed and new enough. It then builds a
 * WXLaunchMiniProgram.Req from the id, type and path.
 */
package com.alvevo.wedding.wallet

import com.bralefen.env.AppEnv
import com.alvevo.wedding.AppConstants
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WXMiniProgram {

    private val api: IWXAPI = WXAPIFactory.createWXAPI(
        AppEnv.getContext(),
        AppConstants.wxAppId,
        false
    )

    private fun sendLaunchRequest(iwxapi: IWXAPI?, userName: String?, type: Int, path: String?): Boolean {
        if (iwxapi == null) return false

        // 判断手机微信是否支持拉起小程序
        when (isMiniProgramSupported()) {
            true -> {
                // userName carries the mini-program id, which is the appId chosen in
                // RechargeViewModel.openMiniProgram.
                val req = WXLaunchMiniProgram.Req()
                req.userName = userName;

                req.miniprogramType = type;
                req.path = path;    // 拉起小程序页面的可带参路径

                // The return value is sendReq's own result, and the unsupported branch returns
                // false.
                return iwxapi.sendReq(req)
            }
            false -> {
                return false
            }
        }
    }

    fun isMiniProgramSupported(): Boolean {
        if (api.isWXAppInstalled == false) {
            return false
        }

        // 微信支持的 API 版本需达到拉起小程序的要求
        if (api.getWXAppSupportAPI() >= 620756993) {
            return true
        } else {
            return false
        }
    }

    fun launch(
        path: String?,
        userName: String?,
        type: Int
    ): Boolean {
        return sendLaunchRequest(api, userName, type, path)
    }
}
