/*
 * A one-wheel picker built on DialogWheelSelectFragment. newInstance packs the title and a
 * WheelBean into the arguments. onViewCreated fills wheel3d from that bean and wires the submit
 * button. On submit, the wheel's current index and value text go to the listener, and the sheet
 * closes in every case.
 */
package com.bralefen.baseui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.baseui.R;
import com.bralefen.baseui.views.widget.wheel.age.WheelView;

/**
 * One-wheel picker; submit reports the chosen index and its text.
 */
public class DialogWheelSelectOneItemFragment extends DialogWheelSelectFragment {

    public interface OnOkClickListener {
        void onOkClick(int index, String value);
    }

    private OnOkClickListener okListener;
    private WheelView wheel;

    public static DialogWheelSelectOneItemFragment newInstance(String title, WheelBean wheelBean) {
        Bundle bundle = new Bundle();
        bundle.putString("DIALOG_TITLE", title);
        // WheelBean is Serializable, so it survives in the arguments when the fragment is
        // recreated. The listener is a plain field, so it must be set again on a recreated
        // fragment.
        bundle.putSerializable("wheel_bean", wheelBean);
        DialogWheelSelectOneItemFragment fragment = new DialogWheelSelectOneItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnOkClickListener(OnOkClickListener listener) {
        this.okListener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wheel = view.findViewById(R.id.wheel3d);
        WheelBean bean = getArguments() == null ? null : (WheelBean) getArguments().getSerializable("wheel_bean");
        // Without the "wheel_bean" argument the wheel keeps whatever items it already had.
        if (bean != null) {
            wheel.setItems(bean.getStrings());
            wheel.setCurrentItem(bean.getCurrent());
        }
        view.findViewById(R.id.dialog_wheel_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                Object value = wheel.getCurrentItemValue();
                // If nothing is selected or no listener is set, nothing is reported, but the sheet
                // still closes.
                if (okListener != null && value != null) {
                    okListener.onOkClick(wheel.getCurrentItem(), value.toString());
                }
                dismiss();
            }
        });
    }
}
