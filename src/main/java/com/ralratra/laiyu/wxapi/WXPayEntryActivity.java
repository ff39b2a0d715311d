/*
 * Receives WeChat payment results and reposts them on the app's event bus. onCreate creates an
 * IWXAPI for the app id, registers it, and hands it the launching intent. The API then calls back
 * onResp on this handler, which wraps the error code, message and prepay id in a WXPayResultBean,
 * posts it, and closes the activity. onNewIntent does the same for intents delivered to an
 * instance that is already running, and onDestroy unregisters and detaches the API.
 */
package com.ralratra.laiyu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.applog.tracker.Tracker;
import com.bralefen.manager.EventBusManager;
import com.bralefen.manager.LogManager;
import com.alvevo.wedding.AppConstants;
import com.alvevo.wedding.wallet.model.WXPayResultBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI wxApi;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ActivityAgent.onTrace("com.ralratra.laiyu.wxapi.WXPayEntryActivity", "onCreate", true);
		// Window features have to be requested before any content is set, so this comes before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId, false);
		wxApi.registerApp(AppConstants.wxAppId);
		try {
			// If the intent is not one the API handles, or handling throws, no callback will come,
			// so the activity closes at once.
			if (!wxApi.handleIntent(getIntent(), this)) {
				finish();
			}
		} catch (Exception e) {
			finish();
		}
		ActivityAgent.onTrace("com.ralratra.laiyu.wxapi.WXPayEntryActivity", "onCreate", false);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
		// wxApi is only assigned in onCreate, hence the null check before it is released.
		if (wxApi != null) {
			wxApi.unregisterApp();
            wxApi.detach();
		}
    }

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			// setIntent makes later getIntent calls return this newer intent; any exception while
			// handling it closes the activity.
			setIntent(intent);
			wxApi.handleIntent(intent, this);
		} catch (Exception e) {
			finish();
		}
	}

	/**
	 * Incoming requests are ignored; this activity only acts on responses.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		//微信支付回调结果
		LogManager.getInstance().log("WXPayEntryActivity","onWXPayResp, errCode = " + resp.errCode + ", errStr:" + resp.errStr);
		// Only payment responses are posted; responses of any other type skip the event and still
		// reach finish.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			WXPayResultBean result = new WXPayResultBean(resp.errCode,resp.errStr);
			// The prepay id exists only on PayResp, so other response classes leave it unset in
			// the bean.
			if (resp instanceof PayResp) {
				result.setPrepayId(((PayResp) resp).prepayId);
			}
			EventBusManager.getInstance().getEventBus().post(result);
		}
		// The activity closes after every response, so it never stays on screen once a callback
		// has arrived.
		finish();
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Tracker sees each touch event before normal dispatch; the superclass result is still
		// returned unchanged.
		Tracker.dispatchTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onRestart() {
		ActivityAgent.onTrace("com.ralratra.laiyu.wxapi.WXPayEntryActivity", "onRestart", true);
		super.onRestart();
		ActivityAgent.onTrace("com.ralratra.laiyu.wxapi.WXPayEntryActivity", "onRestart", false);
	}

	@Override
	public void onResume() {
		ActivityAgent.onTrace("com.ralratra.laiyu.wxapi.WXPayEntryActivity", "onResume", true);
		super.onResume();
		ActivityAgent.onTrace("com.ralratra.laiyu.wxapi.WXPayEntryActivity", "onResume", false);
	}

	@Override
	public void onStart() {
		ActivityAgent.onTrace("com.ralratra.laiyu.wxapi.WXPayEntryActivity", "onStart", true);
		super.onStart();
		ActivityAgent.onTrace("com.ralratra.laiyu.wxapi.WXPayEntryActivity", "onStart", false);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		ActivityAgent.onTrace("com.ralratra.laiyu.wxapi.WXPayEntryActivity", "onWindowFocusChanged", true);
		super.onWindowFocusChanged(hasFocus);
	}
}
