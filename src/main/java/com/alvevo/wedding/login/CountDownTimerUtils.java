/*
 * Drives a resend button while a verify code is pending. Each tick disables the TextView and shows
 * the seconds left. At the end the view gets the re-send text and is enabled again. canResend
 * starts true, disableResend clears it, and onFinish sets it back to true. Starting the timer does
 * not clear it.
 */
package com.alvevo.wedding.login;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.bralefen.utils.StringUtils;
import com.ralratra.laiyu.R;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView textView;
    private boolean canResend =true;

    public CountDownTimerUtils(TextView textView,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    public boolean canResend(){
        return canResend;
    }

    public void disableResend(){
        canResend = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView != null) {
            textView.setEnabled(false);
            // Whole seconds come from integer division, so 59999 ms shows 59. A tick at 1000 ms or
            // less leaves the previous label in place.
            if(millisUntilFinished>1000) {
                textView.setText(StringUtils.getString(R.string.re_fetch, millisUntilFinished / 1000));
            }
        }
    }

    @Override
    public void onFinish() {
        if (textView != null) {
            textView.setText(StringUtils.getString(R.string.re_send));
            textView.setEnabled(true);
        }
        canResend = true;
    }
}
