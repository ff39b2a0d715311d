/*
 * Shows the agreement dialog whose text ends in one link; the link's name and address come from a
 * PhoneInfoBean, and a cancel button appears only when showDeny is set. The constructor copies the
 * protocol fields and sets up outside-tap cancel, then runs setupLayout and initViews, so the link
 * is built from values fixed at construction. Confirm, cancel and outside tap all report to one
 * DismissListener and log EventManager events; back presses are ignored.
 */
package com.alvevo.wedding.privacy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.utils.JumpUtils;
import com.bralefen.utils.LivingLog;
import com.bralefen.utils.SpannableStringUtils;
import com.bralefen.utils.StringUtils;
import com.alvevo.wedding.login.PhoneInfoBean;
import com.alvevo.wedding.statistics.EventManager;
import com.ralratra.laiyu.R;

public class LoginAgreePhoneDialog extends Dialog implements View.OnClickListener {


    public interface DismissListener {
        void onDismiss(Object object);

        void onReject();

        void onAgree();
    }

    private DismissListener listener = null;

    /**
     * Read in initViews to hide the cancel button when false; otherwise it is only logged.
     */
    private boolean showDeny = false;

    public TextView titleView;
    public TextView sureView;
    public TextView contentView;
    public TextView confirmView;
    public TextView cancelView;

    private boolean canTouchOutside = true;
    /**
     * Both fields are fixed from phoneInfoBean at construction: protocolName labels the link and
     * protocolUrl is the page it opens.
     */
    private String protocolName;
    private String protocolUrl;

    public LoginAgreePhoneDialog(PhoneInfoBean phoneInfoBean, Context context, boolean showDeny, boolean canTouchOutside) {
        super(context, R.style.CustomDialog);
        this.showDeny = showDeny;
        this.canTouchOutside = canTouchOutside;
        // phoneInfoBean must be non-null, since its getters run before anything checks it.
        this.protocolName = phoneInfoBean.getProtocolName();
        this.protocolUrl = phoneInfoBean.getProtocolUrl();
        LivingLog.log("PrivatePolicyDialog", "showDeny:" + showDeny + ",canTouchOutSide:" + canTouchOutside);
        setCanceledOnTouchOutside(this.canTouchOutside);
        // When outside taps may cancel, the cancel counts as a rejection: onReject, then dismiss,
        // then the reject event.
        if (this.canTouchOutside) {
            setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    LivingLog.log("PrivatePolicyDialog", "onCancel");
                    if (listener != null) {
                        listener.onReject();
                    }
                    dismiss();
                    EventManager.trackSexEvent("secret_popup_reject");
                }
            });

        }
        // Must follow the protocol field assignments above, because initViews builds the link from
        // them.
        setupLayout();
    }

    public void setDismissListener(DismissListener listener) {
        this.listener = listener;
    }

    public void initViews() {

        sureView = (TextView) findViewById(R.id.tv_sure);
        sureView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);

        titleView.setText(StringUtils.getString(R.string.login_agree_dlg_title));

        //内容
        SpannableStringBuilder clickContent = SpannableStringUtils.getBuilder(getContext().getString(R.string.quick_bind_agree_part1))
                .append("《" + protocolName + "》")
                .setClickSpan(new ClickableSpan() {
                    // This span covers the 《protocolName》 text appended just before it; a null
                    // protocolName would read 《null》 through string concatenation.
                    @Override
                    public void onClick(@NonNull View view) {
                        JumpUtils.H5Inner.from(protocolUrl).setFlag(false).start();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getContext().getResources().getColor(R.color.color_blue_4497f7));
                    }
                })
                .create();

        //点击后事件生效
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        //文字点击后高光区域
        contentView.setHighlightColor(Color.TRANSPARENT);
        contentView.setText(clickContent);
        // Looks up tv_sure again, the same view already held in sureView, to give it the confirm
        // label.
        confirmView = (TextView)findViewById(R.id.tv_sure);
        confirmView.setText(StringUtils.getString(R.string.login_agree_dlg_confirm));
        cancelView = (TextView)findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
        // With cancel hidden and back ignored, only confirm and, when enabled, an outside tap can
        // close the dialog.
        if(!showDeny) {
            cancelView.setVisibility(View.GONE);
        }
    }


    @Override
    public void dismiss() {
        if (listener != null) {
            listener.onDismiss(null);
        }
        if (contentView != null) {
            contentView.setText("");
        }
        super.dismiss();
    }


    /**
     * Inflates dialog_askpermission_welcome, the same layout PrivatePolicyDialogWelcome uses, so
     * both rely on the tv_sure, tv_cancel and tv_content ids.
     */
    public void setupLayout() {
        this.setContentView(R.layout.dialog_askpermission_welcome);
        initViews();

    }

    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
        switch (view.getId()) {
            // Order on confirm is onAgree, the agree event, then dismiss, so onDismiss(null)
            // reaches the listener last.
            case R.id.tv_sure:
                if (listener != null) {
                    listener.onAgree();
                }
                EventManager.trackSexEvent("secret_popup_agree");
                dismiss();
                break;
            // Cancel mirrors confirm, using onReject and the reject event; the button can only be
            // tapped when showDeny left it visible.
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onReject();
                }
                EventManager.trackSexEvent("secret_popup_reject");
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * No super call, so back neither cancels the dialog nor reports a rejection.
     */
    @Override
    public void onBackPressed() {
        // 禁止back关闭
    }

    @Override
    public void show() {
        super.show();
        EventManager.trackSexEvent("secret_popup_show");
    }

}
