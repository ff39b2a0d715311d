/*
 * Shows a modal agreement dialog: a title, text with two tappable links opened through
 * JumpUtils.H5Inner, and a confirm button. The user's choice goes to one DismissListener, and
 * show, agree and reject events are logged through EventManager. The constructor runs setupLayout,
 * which inflates the layout and has initViews bind the views, so the dialog is ready once the
 * object exists. Back presses are swallowed, and an outside tap, when allowed, counts as a
 * rejection.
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
import com.bralefen.utils.StringUtils;
import com.alvevo.wedding.statistics.EventManager;
import com.ralratra.laiyu.R;

public class LoginAgreeDialog extends Dialog implements View.OnClickListener {


    /**
     * On a confirm tap, onAgree fires before onDismiss(null), because dismiss itself always sends
     * onDismiss with a null argument.
     */
    public interface DismissListener {
        void onDismiss(Object object);
        void onReject();
        void onAgree();
    }
    /**
     * Only one listener is held at a time; while it is null, taps still close the dialog and log
     * their events.
     */
    private DismissListener listener = null;

    private boolean showDeny = false;

    public TextView titleView;
    public TextView contentView;
    public TextView confirmButton;

    private boolean canTouchOutside = true;

    public LoginAgreeDialog(Context context, boolean showDeny, boolean canTouchOutside) {
        super(context, R.style.CustomDialog);
        this.showDeny = showDeny;
        this.canTouchOutside = canTouchOutside;
        LivingLog.log("PrivatePolicyDialog", "showDeny:" + showDeny + ",canTouchOutSide:" + canTouchOutside);
        setCanceledOnTouchOutside(this.canTouchOutside);
        // Without this branch an outside tap cannot cancel, so with back also ignored, only the
        // confirm button closes the dialog from the user's side.
        if(this.canTouchOutside) {
            setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    LivingLog.log("PrivatePolicyDialog", "onCancel");
                    if(listener != null) {
                        listener.onReject();
                    }
                    dismiss();
                    EventManager.trackSexEvent("secret_popup_reject");
                }
            });

        }
        // Inflation happens inside the constructor, so the public view fields are set as soon as
        // construction returns.
        setupLayout();
    }

    public void setDismissListener(DismissListener listener) {
        this.listener = listener;
    }
    /**
     * Must run after setContentView, because findViewById searches the inflated layout. Each
     * setClickSpan in the chain below follows the append of the link text it applies to.
     */
    public void initViews() {
        confirmButton = (TextView)findViewById(R.id.tv_sure);
        confirmButton.setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.tv_title);
        contentView = (TextView)findViewById(R.id.tv_content);

        titleView.setText(StringUtils.getString(R.string.login_agree_dlg_title));

        //内容
        SpannableStringBuilder clickContent = SpannableStringUtils.getBuilder(getContext().getString(R.string.login_agree_dlg_msg))
                .append(getContext().getString(R.string.private_agree_dlg_msg2))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        JumpUtils.H5Inner.from(H5UrlConstants.AGREE_MSG2_URL).setFlag(false).start();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Sets only the color and skips the default drawing, so the link text is
                        // blue but not underlined.
                        ds.setColor(getContext().getResources().getColor(R.color.color_blue_4497f7));
                    }
                }).append("和")
                .append(getContext().getString(R.string.private_agree_dlg_msg4))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        JumpUtils.H5Inner.from(H5UrlConstants.AGREE_MSG4_URL).setFlag(false).start();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getContext().getResources().getColor(R.color.color_blue_4497f7));
                    }
                }).create();

        //点击后事件生效
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        //文字点击后高光区域
        contentView.setHighlightColor(Color.TRANSPARENT);
        // dismiss clears this text, so a dialog shown again after dismissal has empty content
        // unless setContent or initViews fills it.
        contentView.setText(clickContent);

    }

    public void setupLayout() {
        this.setContentView(R.layout.dialog_login_agree);
        initViews();

    }



    /**
     * Every dismissal, whatever its cause, first tells the listener onDismiss(null), then blanks
     * the content text before the framework closes the window.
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

    /**
     * Replaces the linked text; plain content carries no spans, so the two links disappear unless
     * the content brings its own.
     */
    public void setContent(CharSequence content) {
        if(contentView != null) {
            contentView.setText(content);
        }
    }

    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
        switch (view.getId()) {
            // Order on confirm is onAgree, then the agree event, then dismiss, so onDismiss(null)
            // arrives last.
            case R.id.tv_sure:
                if(listener != null) {
                    listener.onAgree();
                }
                EventManager.trackSexEvent("secret_popup_agree");
                dismiss();
                break;
            case R.id.tv_cancel:
                if(listener != null) {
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
     * The empty body has no super call, so back never cancels the dialog and never triggers
     * onReject.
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
