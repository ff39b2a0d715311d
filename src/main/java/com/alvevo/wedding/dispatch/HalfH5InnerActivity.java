/*
 * Shows a web page as a bottom sheet: the url's query parameters set the panel height and whether
 * it can be dismissed. For the recharge popup page, they also set which events closing it posts.
 * initViews puts a new web view into its own container, sizes the container, rounds its corners
 * and marks the recharge popup as showing. onDestroy clears that mark, posts the follow-up events
 * and unregisters from the event bus. onCreate sets bottom gravity before the parent runs and
 * registers on the bus, so a CloseActivePopup event finishes the screen.
 */
package com.alvevo.wedding.dispatch;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bralefen.baseui.immerse.ImmerseConfig;
import com.bralefen.manager.EventBusManager;
import com.bralefen.utils.DisplayUtils;
import com.bralefen.utils.NumberUtils;
import com.alvevo.wedding.constants.ActivityConstants;
import com.alvevo.wedding.dispatch.model.RechargeDetainEvent;
import com.alvevo.wedding.dispatch.model.RechargeQuitEvent;
import com.alvevo.wedding.h5.CommonWebView;
import com.alvevo.wedding.message.ui.ChatActivity;
import com.alvevo.wedding.popup.CloseActivePopup;
import com.alvevo.wedding.wallet.model.RechargeSuccessEvent;
import com.alvevo.wedding.watch.PrivilegeEnterView;
import com.alvevo.wedding.watch.ui.TextureVideoViewOutlineProvider;
import com.ralratra.laiyu.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HalfH5InnerActivity extends H5InnerActivity {
    private boolean isModal = false;
    private boolean chargeRetain = false;
    private boolean autoClose = false;
    private boolean isRechargePopup = false;

    @Override
    protected void initViews() {
        // Replaces the parent's web view with a new one placed in this layout's container, with -1
        // (MATCH_PARENT) for both width and height.
        webView = new CommonWebView(this);
        FrameLayout h5Container = findViewById(R.id.half_webview_container);
        h5Container.addView(webView, -1, -1);
        webView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        Uri uri = Uri.parse(url);
        String ratioRaw = uri.getQueryParameter("ratio");
        String modal = uri.getQueryParameter("modal");
        String height = uri.getQueryParameter("height");
        String chargeRetainArg = uri.getQueryParameter("charge_retain");
        String autoCloseArg = uri.getQueryParameter("auto_close");
        // A missing height uses the passed default 0, which leaves the ratio-based height in
        // force.
        int heightDp = NumberUtils.parseInt(height, 0);
        boolean isChargeRetain = "true".equals(chargeRetainArg);
        boolean isAutoClose = "true".equals(autoCloseArg);
        float ratio = NumberUtils.parseFloat(ratioRaw, 1);
        // Default height is screen width times ratio. For example, a 1080 px wide screen with
        // ratio=0.5 gives 540 px, and an absent ratio falls back to 1, giving a square panel.
        int legalHeight = (int) (DisplayUtils.getScreenWidth() * ratio);
        // A positive height in dp takes precedence over the ratio.
        if (heightDp > 0) {
            legalHeight = DisplayUtils.dpToPx(heightDp);
        }

        // Whichever path chose the height, it is capped at 90% of screen height. On a 2000 px tall
        // screen the cap is 1800 px, so 1900 becomes 1800.
        int maxHeight = (int) (DisplayUtils.getScreenHeight() * 0.9F);

        if (maxHeight < legalHeight) {
            legalHeight = maxHeight;
        }

        ViewGroup.LayoutParams layoutParams = h5Container.getLayoutParams();
        // If the container has no layout params, the computed height is not applied.
        if (layoutParams != null) {
            layoutParams.height = legalHeight;
        }

        h5Container.setOutlineProvider(new TextureVideoViewOutlineProvider(DisplayUtils.dpToPx(8)));
        h5Container.setClipToOutline(true);
        // The window matches the parent's width and wraps its content's height (-1, -2), so the
        // sheet is only as tall as the container.
        getWindow().setLayout(-1, -2);

        // modal=1 blocks dismissal by touching outside and, through shouldFinishOnBack, finishing
        // on back press.
        if ("1".equals(modal)) {
            isModal = true;
            setFinishOnTouchOutside(false);
        }

        PrivilegeEnterView privilegeEnterView = findViewById(R.id.privilege_view);
        privilegeManager.bind(
                (FrameLayout) findViewById(R.id.effect_container),
                privilegeEnterView
        );

        if (url != null) {
            // The retain and auto-close flags apply only on the recharge popup page; charge_retain
            // or auto_close on any other url are ignored.
            isRechargePopup = url.contains("/lover/popup/recharge.html");
            chargeRetain = isRechargePopup && isChargeRetain;
            autoClose = isRechargePopup && isAutoClose;
        }
        if (isRechargePopup) {
            // This is paired with setRechargeShowing(false) in onDestroy for the same page.
            ActivityConstants.setRechargeShowing(true);
        }
    }

    @Override
    public ImmerseConfig getImmerseConfig() {
        return new ImmerseConfig(false, false, Color.TRANSPARENT);
    }

    protected boolean isTitleBarEnabled() {
        return false;
    }

    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_half_h5_inner;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before the parent's onCreate so the window is anchored to the bottom before the
        // parent sets up the screen.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        super.onCreate(savedInstanceState);
        // The check skips registering an instance that is already registered on the bus.
        if (!EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseActivePopup activeDialogEvent) {
        if (activeDialogEvent != null) {
            finish();
        }
    }

    @Override
    protected boolean shouldFinishOnBack() {
        return !isModal;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The detain event is posted only when no chat screen is in front and isNeedRefresh() is
        // false.
        if (chargeRetain && !ChatActivity.Companion.isForeground()) {
            if (!isNeedRefresh()) {
                EventBusManager.getInstance().getEventBus().post(new RechargeDetainEvent());
            }
        }
        // Clears the flag only when this screen set it in initViews.
        if (isRechargePopup) {
            ActivityConstants.setRechargeShowing(false);
        }
        // Which event is posted depends on isRechargeSucceeded() at close time.
        if (autoClose) {
            if (isRechargeSucceeded()) {
                EventBusManager.getInstance().getEventBus().post(new RechargeSuccessEvent());
            } else {
                EventBusManager.getInstance().getEventBus().post(new RechargeQuitEvent());
            }
        }
        // Unregisters so the bus no longer delivers CloseActivePopup to a destroyed screen.
        if (EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().unregister(this);
        }
    }
}
