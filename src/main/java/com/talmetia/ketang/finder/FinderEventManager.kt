/*
 * Builds analytics events for sharing, trends posts, voice and video calls, recharge and payment,
 * login and registration, and real-person verification. Most methods create a fresh JSONObject,
 * fill it with string keys, and pass it with a fixed event name to Finder.onEventWithParams.
 * Parameterless events go through Finder.onEvent instead. Boolean inputs are sent as Chinese label
 * strings rather than JSON booleans. A nullable input is either left out of the payload or
 * replaced with the "无" placeholder, depending on the method. The methods at the end are aliases
 * that forward their arguments unchanged to earlier report methods.
 */
package com.talmetia.ketang.finder

import com.alvevo.wedding.AppConstants
import com.bralefen.finder.Finder
import com.bralefen.utils.NumberUtils
import org.json.JSONObject

/**
 * The object holds no mutable state. Each call builds and sends its own JSONObject, so the methods
 * need no set-up and no call order.
 */
object FinderEventManager {
    private const val TAG = "finder_event"

    /**
     * share_type and share_channel are passed through as given. isSuccess becomes the yes or no
     * label, so receivers see a string and not a boolean.
     */
    fun reportShareActivity(shareType: String, shareChannel: String, isSuccess: Boolean) {
        val json = JSONObject()
        json.put("share_type", shareType)
        json.put("share_channel", shareChannel)
        json.put("is_success", if(isSuccess) "是" else "否")
        Finder.onEventWithParams("ly_get_share_activity", json)
    }

    fun reportTrendsLike(from: String) {
        val json = JSONObject()
        json.put("trends_entry_source", from) //来源模块或页面
        Finder.onEventWithParams("ly_trends_click_like", json)
    }

    /**
     * This is the incoming side of a call. uid is written as the caller and myId as the answerer,
     * which is the reverse of reportVideoCall. entry_position is left out when entryPosition is
     * null.
     */
    fun reportVideoAnswer(entryPosition: String?, myId: String, uid: String, linkId: String, videoPrice: Int?) {
        val json = JSONObject()
        if (entryPosition != null)
            json.put("entry_position", entryPosition) //来源模块或页面
        json.put("call_account_id", uid) //主叫方 (来电)
        json.put("answer_account_id", myId) //被叫方 (接听)
        json.put("link_id", linkId) //通话连接ID
        // With org.json, put with a null value removes the key. A null videoPrice therefore yields
        // an event with no video_price field, rather than a JSON null.
        json.put("video_price", videoPrice) //视频通话价格
        // The answering side takes no free-card input, so is_freecard is always the "not used"
        // label here.
        json.put("is_freecard", "未使用")
        Finder.onEventWithParams("ly_video_answer", json)
    }

    /**
     * This is the outgoing side: myId is the caller and uid is the answerer. is_freecard is the
     * only field whose label is chosen from a parameter in the video call methods.
     */
    fun reportVideoCall(from: String, myId: String, uid: String, linkId: String, videoPrice: Int?, isFreeCard: Boolean) {
        val json = JSONObject()
        json.put("entry_position", from) //来源模块或页面
        json.put("call_account_id", myId) //主叫方 (来电)
        json.put("answer_account_id", uid) //被叫方 (接听)
        json.put("link_id", linkId) //通话连接ID
        json.put("video_price", videoPrice) //视频通话价格
        json.put("is_freecard", if (isFreeCard) "使用" else "未使用")
        Finder.onEventWithParams("ly_video_call", json)
    }

    /**
     * The button click carries only the source and the two account ids, because no link id or
     * price is passed in yet.
     */
    fun reportVideoButtonClick(from: String, myId: String, uid: String) {
        val json = JSONObject()
        json.put("entry_position", from) //来源模块或页面
        json.put("call_account_id", myId) //主叫方 (来电)
        json.put("answer_account_id", uid) //被叫方 (接听)
        Finder.onEventWithParams("ly_video_button_click", json)
    }

    /**
     * The field layout and the caller/answerer roles match reportVideoAnswer, and only the event
     * name differs. Keep the two in step when adding fields.
     */
    fun reportVideoReject(entryPosition: String?, myId: String, uid: String, linkId: String, videoPrice: Int?) {
        val json = JSONObject()
        if (entryPosition != null)
            json.put("entry_position", entryPosition) //来源模块或页面
        json.put("call_account_id", uid) //主叫方 (来电)
        json.put("answer_account_id", myId) //被叫方 (接听)
        json.put("link_id", linkId) //通话连接ID
        json.put("video_price", videoPrice) //视频通话价格
        json.put("is_freecard", "未使用")
        Finder.onEventWithParams("ly_video_reject", json)
    }

    /**
     * The voice methods send voice_price and, unlike the video methods, have no is_freecard field.
     */
    fun reportVoiceAnswer(entryPosition: String?, myId: String, uid: String, linkId: String, voicePrice: Int?) {
        val json = JSONObject()
        if (entryPosition != null)
            json.put("entry_position", entryPosition) //来源模块或页面
        json.put("call_account_id", uid) //主叫方 (来电)
        json.put("answer_account_id", myId) //被叫方 (接听)
        json.put("link_id", linkId) //通话连接ID
        json.put("voice_price", voicePrice) //语音通话价格
        Finder.onEventWithParams("ly_voice_answer", json)
    }

    fun reportVoiceCall(entryPosition: String?, myId: String, uid: String, linkId: String, voicePrice: Int?) {
        val json = JSONObject()
        // entryPosition is put without a null check. Because put with null removes the key, the
        // payload still ends up without entry_position when it is null, the same as in the other
        // voice methods.
        json.put("entry_position", entryPosition) //来源模块或页面
        json.put("call_account_id", myId) //主叫方 (来电)
        json.put("answer_account_id", uid) //被叫方 (接听)
        json.put("link_id", linkId) //通话连接ID
        json.put("voice_price", voicePrice) //语音通话价格
        Finder.onEventWithParams("ly_voice_call", json)
    }

    fun reportVoiceButtonClick(from: String, myId: String, uid: String) {
        val json = JSONObject()
        json.put("entry_position", from) //来源模块或页面
        json.put("call_account_id", myId) //主叫方 (来电)
        json.put("answer_account_id", uid) //被叫方 (接听)
        Finder.onEventWithParams("ly_voice_button_click", json)
    }

    fun reportVoiceReject(entryPosition: String?, myId: String, uid: String, linkId: String, voicePrice: Int?) {
        val json = JSONObject()
        if (entryPosition != null)
            json.put("entry_position", entryPosition) //来源模块或页面
        json.put("call_account_id", uid) //主叫方 (来电)
        json.put("answer_account_id", myId) //被叫方 (接听)
        json.put("link_id", linkId) //通话连接ID
        json.put("voice_price", voicePrice) //语音通话价格
        Finder.onEventWithParams("ly_voice_reject", json)
    }

    /**
     * interact_account_id is always present, with "无" standing in for a null id.
     * click_payment_from, by contrast, is simply left out when null.
     */
    fun reportRechargeButtonClick(clickPaymentFrom: String?, clickPaymentType: String, interactAccountId: String?, currencyAmount: Long, paymentChannelCode: Int, isFirstPayment: Boolean) {
        val json = JSONObject()
        if (clickPaymentFrom != null)
            json.put("click_payment_from", clickPaymentFrom) //充值入口来源
        json.put("click_payment_type", clickPaymentType) //付费功能付费点
        if (interactAccountId != null)
            json.put("interact_account_id", interactAccountId) //互动账户Id
        else
            json.put("interact_account_id", "无")
        // The amount is written as the given Long without conversion.
        json.put("currency_amount", currencyAmount) //充值金额
        json.put("is_first_payment", if(isFirstPayment) "是" else "否")
        // Only a code equal to AppConstants.TYPE_WX maps to the first channel label. Every other
        // code, including an unknown value, is reported under the second label.
        json.put("payment_channel", if(paymentChannelCode == AppConstants.TYPE_WX) "微信" else "支付宝")
        Finder.onEventWithParams("ly_recharge_button_click", json)
    }

    fun reportSendTrendsClick(from: String) {
        val json = JSONObject()
        json.put("trends_entry_source", from) //动态入口来源
        Finder.onEventWithParams("ly_send_trends_click", json)
    }

    /**
     * phone_num is sent as given, with no masking.
     */
    fun reportConfirmCodeGet(type: String, phone: String, isSuccess: Boolean, failureReason: String?) {
        val json = JSONObject()
        json.put("phone_num", phone) //手机号
        json.put("is_success", if(isSuccess) "是" else "否")
        // failure_reason is always present, and a null value becomes "无". reportMessageSend
        // instead leaves the key out when the reason is null.
        json.put("failure_reason", failureReason ?: "无")
        json.put("register_login_type", type) //注册登录方式
        Finder.onEventWithParams("ly_confirm_code_get", json)
    }

    /**
     * This has the same null handling as reportRechargeButtonClick, without the amount, channel
     * and first-payment fields.
     */
    fun reportClickPayment(clickPaymentFrom: String?, type: String, interactAccountId: String?) {
        val json = JSONObject()
        if (clickPaymentFrom != null)
            json.put("click_payment_from", clickPaymentFrom) //付费点来源
        json.put("click_payment_type", type) //付费功能付费点
        if (interactAccountId != null)
            json.put("interact_account_id", interactAccountId) //互动账户Id
        else
            json.put("interact_account_id", "无")
        Finder.onEventWithParams("ly_click_payment", json)
    }

    fun reportRealpersonClick(from: String) {
        val json = JSONObject()
        json.put("click_realperson_from", from) //来源弹窗
        Finder.onEventWithParams("ly_realperson_click", json)
    }

    fun reportEnterRegisterPage(type: String, phone: String) {
        val json = JSONObject()
        json.put("register_login_type", type) //注册登录方式
        json.put("phone_num", phone) //手机号
        Finder.onEventWithParams("ly_enter_register_page", json)
    }

    fun reportSendTrendsPage(from: String) {
        val json = JSONObject()
        json.put("trends_entry_source", from) //来源模块或界面
        Finder.onEventWithParams("ly_send_trends_page", json)
    }

    fun reportModuleSource(key: String, source: Any) {
        val json = JSONObject()
        json.put("module_source", source)
    }

    /**
     * The last three parameters default to null and are added only when supplied. For example,
     * reportLoginResult("phone", "login", true, "") sends just register_login_type,
     * is_register_login, is_success and an empty failure_reason.
     */
    fun reportLoginResult(type: String, registerOrLogin: String, isSuccess: Boolean, reason: String, phone: String? = null, isUserHeadPic: Boolean? = null, isReferralCodeUsed: Boolean?= null) {
        val json = JSONObject()
        json.put("register_login_type", type) //注册登录方式
        json.put("is_register_login", registerOrLogin)
        json.put("is_success", if(isSuccess) "是" else "否")
        json.put("failure_reason", reason) //失败原因
        if (phone != null)
            json.put("phone_num", phone) //手机号
        if (isUserHeadPic != null)
            json.put("is_user_head_pic", if(isUserHeadPic) "是" else "否")
        if (isReferralCodeUsed != null)
            json.put("is_referral_code_used", if(isReferralCodeUsed) "是" else "否")
        Finder.onEventWithParams("ly_login_result", json)
    }

    /**
     * Events with no parameters use Finder.onEvent, so no JSONObject is built.
     */
    fun reportLoginSuccess() {
        Finder.onEvent("ly_login_success")
    }

    fun reportSubmitLogout() {
        Finder.onEvent("ly_submit_logout")
    }

    fun reportHomeTabClick(tab: String) {
        val json = JSONObject()
        json.put("tab_name", tab) //tab名称
        Finder.onEventWithParams("ly_home_tab_click", json)
    }

    fun reportMyPageBrowse(tab: String) {
        val json = JSONObject()
        json.put("touchpoint_name", tab) //触点名称
        Finder.onEventWithParams("ly_my_page_browse", json)
    }

    fun reportLoginPhoneObtain() {
        Finder.onEvent("ly_login_phone_obtain")
    }

    fun reportLoginPhoneSuccess() {
        Finder.onEvent("ly_login_phone_success")
    }

    fun reportOpenDialogBox(tab: String) {
        val json = JSONObject()
        json.put("dialog_entry_source", tab) //对话框入口来源
        Finder.onEventWithParams("ly_open_dialog_box", json)
    }

    /**
     * The browse_time value is stored as a number, keeping milliseconds or seconds exactly as the
     * caller passes them.
     */
    fun reportBrowseTime(from: String, browseTime: Long) {
        val json = JSONObject()
        json.put("browse_time", browseTime)
    }

    /**
     * The payload extends reportRechargeButtonClick with is_success. The event name stays
     * ly_payment_success whatever isSuccess holds, so receivers must read is_success to tell the
     * outcome.
     */
    fun reportPaymentSuccess(clickPaymentFrom: String?, clickPaymentType: String, interactAccountId: String?, currencyAmount: String, paymentChannelCode: Int, isFirstPayment: Boolean, isSuccess: Boolean) {
        val json = JSONObject()
        if (clickPaymentFrom != null)
            json.put("click_payment_from", clickPaymentFrom) //充值入口来源
        json.put("click_payment_type", clickPaymentType) //付费功能付费点
        if (interactAccountId != null)
            json.put("interact_account_id", interactAccountId) //互动账户Id
        else
            json.put("interact_account_id", "无")
        // The amount arrives as a String and is parsed to a number with 0L as the fallback
        // argument. This keeps currency_amount numeric, as in reportRechargeButtonClick.
        json.put("currency_amount", NumberUtils.parseLong(currencyAmount, 0L)) //充值金额
        json.put("is_first_payment", if(isFirstPayment) "是" else "否")
        json.put("payment_channel", if(paymentChannelCode == AppConstants.TYPE_WX) "微信" else "支付宝")
        json.put("is_success", if(isSuccess) "是" else "否")
        Finder.onEventWithParams("ly_payment_success", json)
    }

    fun reportPersonPageBrowse(tab: String) {
        val json = JSONObject()
        json.put("person_entry_source", tab) //个人页入口来源
        Finder.onEventWithParams("ly_person_page_browse", json)
    }

    /**
     * The body is identical to reportRealpersonSuccess, and only the event name differs.
     * lose_reason is added only when it is non-null.
     */
    fun reportRealnameAttestation(from: String, isSuccess: Boolean, loseReason: String?) {
        val json = JSONObject()
        json.put("click_realperson_from", from) //点击入口
        json.put("is_success", if(isSuccess) "是" else "否")
        if (loseReason != null)
            json.put("lose_reason", loseReason)
        Finder.onEventWithParams("ly_realname_attestation", json)
    }

    fun reportRealpersonSuccess(from: String, isSuccess: Boolean, loseReason: String?) {
        val json = JSONObject()
        json.put("click_realperson_from", from) //点击入口
        json.put("is_success", if(isSuccess) "是" else "否")
        if (loseReason != null)
            json.put("lose_reason", loseReason)
        Finder.onEventWithParams("ly_realperson_success", json)
    }

    /**
     * button_state is sent as the caller's string, with no mapping to a label.
     */
    fun reportOpenRefusesHarass(state: String) {
        val json = JSONObject()
        json.put("button_state", state) //开启关闭
        Finder.onEventWithParams("ly_open_refuses_harass", json)
    }

    fun reportSubmitLogin(type: String) {
        val json = JSONObject()
        json.put("register_login_type", type) //注册登录方式
        Finder.onEventWithParams("ly_submit_login", json)
    }

    /**
     * The sender is myId and the receiver is uid. failure_reason is left out on null rather than
     * replaced by "无".
     */
    fun reportMessageSend(from: String, myId: String, uid: String, type: String, isSuccess: Boolean, failureReason: String?) {
        val json = JSONObject()
        json.put("dialog_entry_source", from) //来源模块或页面
        json.put("send_account_id", myId) //发送方
        json.put("receive_account_id", uid) //接收方
        json.put("message_source", type)
        json.put("is_success", if(isSuccess) "是" else "否")
        if (failureReason != null)
            json.put("failure_reason", failureReason) //失败原因
        Finder.onEventWithParams("ly_message_send", json)
    }

    fun reportSendTrends(from: String, type: String, isSend: Boolean) {
        val json = JSONObject()
        json.put("trends_entry_source", from)
        json.put("trends_type", type) //发布动态类型
        // is_send uses published or unpublished labels instead of the yes or no pair used
        // elsewhere.
        json.put("is_send", if(isSend) "已发布" else "未发布")
        Finder.onEventWithParams("ly_send_trends", json)
    }

    /**
     * This alias forwards unchanged, so it sends the same ly_recharge_button_click event.
     */
    fun reportRechargeClick(clickPaymentFrom: String?, clickPaymentType: String, interactAccountId: String?, currencyAmount: Long, paymentChannelCode: Int, isFirstPayment: Boolean) =
        reportRechargeButtonClick(clickPaymentFrom, clickPaymentType, interactAccountId, currencyAmount, paymentChannelCode, isFirstPayment)

    /**
     * This forwards to reportPaymentSuccess, so the String amount is parsed there and the event
     * name is ly_payment_success.
     */
    fun reportRechargeResult(clickPaymentFrom: String?, clickPaymentType: String, interactAccountId: String?, currencyAmount: String, paymentChannelCode: Int, isFirstPayment: Boolean, isSuccess: Boolean) =
        reportPaymentSuccess(clickPaymentFrom, clickPaymentType, interactAccountId, currencyAmount, paymentChannelCode, isFirstPayment, isSuccess)

    /**
     * A page show is reported under the ly_click_payment event, indistinguishable from a direct
     * reportClickPayment call.
     */
    fun reportRechargePageShow(clickPaymentFrom: String?, type: String, interactAccountId: String?) = reportClickPayment(clickPaymentFrom, type, interactAccountId)

    /**
     * This forwards to reportRealpersonClick and sends ly_realperson_click.
     */
    fun trackZhenrenEnter(from: String) = reportRealpersonClick(from)

    /**
     * This forwards to reportRealpersonSuccess, so a failed attempt is also sent under
     * ly_realperson_success.
     */
    fun trackZhenrenResult(from: String, isSuccess: Boolean, loseReason: String?) = reportRealpersonSuccess(from, isSuccess, loseReason)
}
