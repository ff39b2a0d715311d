/*
 * Shows a follow-up privacy-policy dialog: fixed text asking for agreement, two policy links, and
 * a line naming the app from R.string.app_name, with a cancel button shown only when showDeny is
 * set. Construction wires outside-tap cancel, then setupLayout inflates
 * dialog_askpermission_welcome_second and initViews binds and fills the views. An outside tap
 * counts as agreement, and button taps dismiss before calling the listener, so onDismiss(null)
 * comes first.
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

public class PrivatePolicyDialogWelcomeSecond extends Dialog implements View.OnClickListener {


    /**
     * onAgree fires on confirm and on an outside-tap cancel; onDismiss always receives null.
     */
    public interface DismissListener {
        void onDismiss(Object object);
        void onReject();
        void onAgree();
    }
    private DismissListener listener = null;

    /**
     * initViews reads this to hide the cancel button when it is false.
     */
    private boolean showDeny = false;

    public TextView titleView;
    public TextView contentView;
    public TextView confirmButton;
    public TextView cancelButton;

    private boolean canTouchOutside = true;

    public PrivatePolicyDialogWelcomeSecond(Context context, boolean showDeny, boolean canTouchOutside) {
        super(context, R.style.CustomDialog);
        this.showDeny = showDeny;
        this.canTouchOutside = canTouchOutside;
        LivingLog.log("PrivatePolicyDialog", "showDeny:" + showDeny + ",canTouchOutSide:" + canTouchOutside);
        setCanceledOnTouchOutside(this.canTouchOutside);
        // An outside tap reports agreement and logs the agree event. There is no dismiss call
        // here, because Dialog.cancel dismisses through the overridden dismiss, which sends
        // onDismiss(null).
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

        // Runs after showDeny is assigned, which initViews needs to set the cancel button's
        // visibility.
        setupLayout();
    }

    public void setDismissListener(DismissListener listener) {
        this.listener = listener;
    }
    /**
     * Needs the layout inflated first; titleView is bound, but this class sets no text on it.
     */
    public void initViews() {
        confirmButton = (TextView)findViewById(R.id.tv_sure);
        confirmButton.setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.tv_title);
        contentView = (TextView)findViewById(R.id.tv_content);

        //内容
        SpannableStringBuilder clickContent = SpannableStringUtils.getBuilder("您好，阅读并同意")
                .append(getContext().getString(R.string.private_agree_dlg_msg2))
                .setClickSpan(new ClickableSpan() {//点击业务
                    // The first span covers the msg2 text appended just before it; the literal
                    // prefix stays plain.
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
                    // The second span covers msg4; the sentences after it, including the app name,
                    // are plain text.
                    @Override
                    public void onClick(@NonNull View view) {
                        JumpUtils.H5Inner.from(H5UrlConstants.AGREE_MSG4_URL).setFlag(false).start();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getContext().getResources().getColor(R.color.color_blue_4497f7));
                    }
                })
                .append("才可以体验完整的产品功能。如果您继续拒绝，您可能无法在")
                .append(StringUtils.getString(R.string.app_name))
                .append("app内获得最佳看播体验哦！")
                .create();//创建

        //点击后事件生效
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        //文字点击后高光区域
        contentView.setHighlightColor(Color.TRANSPARENT);
        // The text is set only here, and dismiss clears it, so showing this instance again shows
        // empty content unless initViews runs again.
        contentView.setText(clickContent);

        cancelButton = (TextView)findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);
        // With cancel hidden and back ignored, the only exits are confirm and, when enabled, an
        // outside tap.
        if(!showDeny) {
            cancelButton.setVisibility(View.GONE);
        }

    }

    /**
     * Called once from the constructor; a second call would re-inflate the layout and rebind every
     * view field.
     */
    public void setupLayout() {
        this.setContentView(R.layout.dialog_askpermission_welcome_second);
        initViews();

    }

    /**
     * Every dismissal sends onDismiss(null), then clears the content before the window closes.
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
            // Dismiss runs first, then onAgree and the agree event, so the listener sees
            // onDismiss(null) before the choice.
            case R.id.tv_sure:
                dismiss();
                if(listener != null) {
                    listener.onAgree();
                }
                EventManager.trackSexEvent("secret_popup_agree");
                break;
            // Cancel follows the same order, using onReject and the reject event.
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
     * Without a super call, back neither closes the dialog nor triggers any callback.
     */
    @Override
    public void onBackPressed() {
        // 禁止back关闭
    }

    /**
     * The show event is logged after super.show on each call.
     */
    @Override
    public void show() {
        super.show();
        EventManager.trackSexEvent("secret_popup_show");
    }


}
