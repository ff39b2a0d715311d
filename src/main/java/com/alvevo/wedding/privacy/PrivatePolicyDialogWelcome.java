/*
 * Shows a privacy-policy dialog: agreement text with two links opened through JumpUtils.H5Inner, a
 * closing sentence, a confirm button, and a cancel button shown only when showDeny is set. The
 * constructor wires outside-tap cancel, then setupLayout inflates the layout and initViews binds
 * and fills it. Unlike the login dialogs, an outside tap here counts as agreement. Button taps
 * also dismiss before calling the listener, so onDismiss(null) comes before onAgree or onReject.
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
import com.bralefen.constants.H5UrlConstants;
import com.bralefen.utils.JumpUtils;
import com.bralefen.utils.LivingLog;
import com.bralefen.utils.SpannableStringUtils;
import com.alvevo.wedding.statistics.EventManager;
import com.ralratra.laiyu.R;

public class PrivatePolicyDialogWelcome extends Dialog implements View.OnClickListener {


    /**
     * onDismiss always carries null, and onAgree fires on an outside-tap cancel as well as on
     * confirm.
     */
    public interface DismissListener {
        void onDismiss(Object object);
        void onReject();
        void onAgree();
    }
    private DismissListener listener = null;

    /**
     * initViews reads this to decide whether the cancel button stays visible.
     */
    private boolean showDeny = false;

    public TextView titleView;
    public TextView contentView;
    public TextView confirmButton;
    public TextView cancelButton;

    private boolean canTouchOutside = true;

    public PrivatePolicyDialogWelcome(Context context, boolean showDeny, boolean canTouchOutside) {
        super(context, R.style.CustomDialog);
        this.showDeny = showDeny;
        this.canTouchOutside = canTouchOutside;
        LivingLog.log("PrivatePolicyDialog", "showDeny:" + showDeny + ",canTouchOutSide:" + canTouchOutside);
        setCanceledOnTouchOutside(this.canTouchOutside);
        // An outside tap is reported as agreement and logs the agree event. This handler does not
        // call dismiss, since Dialog.cancel closes the dialog through the overridden dismiss,
        // which sends onDismiss(null).
        if(this.canTouchOutside) {
            setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    LivingLog.log("PrivatePolicyDialog", "onCancel");
                    if(listener != null) {
                        listener.onAgree();
                    }
                    EventManager.trackSexEvent("secret_popup_agree");
                }
            });

        }
        // Runs after showDeny is stored, which initViews reads to hide the cancel button.
        setupLayout();
    }

    public void setDismissListener(DismissListener listener) {
        this.listener = listener;
    }
    /**
     * Needs setContentView first so that findViewById finds the views; titleView is bound but gets
     * no text from this class.
     */
    public void initViews() {
        confirmButton = (TextView)findViewById(R.id.tv_sure);
        confirmButton.setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.tv_title);
        contentView = (TextView)findViewById(R.id.tv_content);

        //内容
        SpannableStringBuilder clickContent = SpannableStringUtils.getBuilder(getContext().getString(R.string.private_police_dialog_tip))
                .append(getContext().getString(R.string.private_agree_dlg_msg2))
                .setClickSpan(new ClickableSpan() {//点击业务
                    @Override
                    public void onClick(@NonNull View view) {
                        JumpUtils.H5Inner.from(H5UrlConstants.AGREE_MSG2_URL).setFlag(false).start();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {//自定义样式，去掉超链接默认下划线
                        ds.setColor(getContext().getResources().getColor(R.color.color_blue_4497f7));
                    }
                }).append("和")
                .append(getContext().getString(R.string.private_agree_dlg_msg4))
                .setClickSpan(new ClickableSpan() {
                    // Second span, tied to the msg4 text appended just before it; the fixed
                    // sentence and msg5 that follow stay plain text.
                    @Override
                    public void onClick(@NonNull View view) {
                        JumpUtils.H5Inner.from(H5UrlConstants.AGREE_MSG4_URL).setFlag(false).start();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getContext().getResources().getColor(R.color.color_blue_4497f7));
                    }
                })
                .append("，点击同意即表示您已阅读并同意接受我们的服务，感谢您的信任！\n")
                .append(getContext().getString(R.string.private_agree_dlg_msg5))
                .create();//创建

        //点击后事件生效
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        //文字点击后高光区域
        contentView.setHighlightColor(Color.TRANSPARENT);
        // dismiss empties this text, so showing the same instance again displays no content until
        // initViews runs again.
        contentView.setText(clickContent);

        cancelButton = (TextView)findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);
        // With cancel hidden and back ignored, the user leaves only through confirm or, when
        // enabled, an outside tap.
        if(!showDeny) {
            cancelButton.setVisibility(View.GONE);
        }

    }

    public void setupLayout() {
        this.setContentView(R.layout.dialog_askpermission_welcome);
        initViews();

    }



    /**
     * Any dismissal, including the button paths, sends onDismiss(null) before the text is cleared.
     */
    @Override
    public void dismiss() {
        if (listener != null) {
            listener.onDismiss(null);
        }
        if(contentView != null) {
            contentView.setText("");
        }
        super.dismiss();
    }



    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
        switch (view.getId()) {
            // dismiss runs first here, so the listener gets onDismiss(null), with the content
            // already cleared, before onAgree.
            case R.id.tv_sure:
                dismiss();
                if(listener != null) {
                    listener.onAgree();
                }
                EventManager.trackSexEvent("secret_popup_agree");
                break;
            // Cancel uses the same order: dismissal, then onReject, then the reject event.
            case R.id.tv_cancel:
                dismiss();
                if(listener != null) {
                    listener.onReject();
                }
                EventManager.trackSexEvent("secret_popup_reject");
                break;
            default:
                break;
        }
    }

    /**
     * No super call, so back never closes the dialog or sends any callback.
     */
    @Override
    public void onBackPressed() {
        // 禁止back关闭
    }

    /**
     * The show event is logged after the window is shown, on every call.
     */
    @Override
    public void show() {
        super.show();
        EventManager.trackSexEvent("secret_popup_show");
    }


}
