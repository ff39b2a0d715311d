/*
 * Two-wheel picker for a range, built on the shared wheel dialog. newInstance serializes one
 * WheelBean for each end, and onCreate copies each bean's strings and current index into fields.
 * onViewCreated reveals the second wheel, fills both wheels and restores the indices. The OK
 * button reports the two selected indices to the registered listener and then closes the dialog.
 */
package com.alvevo.wedding.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.baseui.dialog.DialogWheelSelectFragment;
import com.bralefen.baseui.dialog.WheelBean;
import com.bralefen.baseui.views.widget.wheel.age.WheelView;
import com.ralratra.laiyu.R;

public class DialogWheelSelectIntervalFragment extends DialogWheelSelectFragment {
    WheelView fromWheel;
    WheelView toWheel;
    int fromIndex;
    int toIndex;
    String[] fromStrings;
    String[] toStrings;


    public static DialogWheelSelectIntervalFragment newInstance(String title, WheelBean fromWheel, WheelBean toWheel) {
        Bundle bundle = new Bundle();
        bundle.putString("DIALOG_TITLE", title);
        bundle.putSerializable("from_bean", fromWheel);
        bundle.putSerializable("to_bean", toWheel);
        DialogWheelSelectIntervalFragment fragment = new DialogWheelSelectIntervalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Optional; when it is null, the OK button only dismisses the dialog.
     */
    private OnOkClickListener okListener;

    public interface OnOkClickListener {
        void onIntervalSelected(int start, int end);
    }

    public void setOnOkClickListener(OnOkClickListener listener) {
        this.okListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments must be WheelBean instances before either is read. Otherwise the string
        // arrays stay null and both indices keep their default of 0.
        if (getArguments() != null && getArguments() != null
                && getArguments().getSerializable("from_bean") instanceof WheelBean && getArguments().getSerializable("to_bean") instanceof WheelBean) {
            WheelBean fromBean = (WheelBean) getArguments().getSerializable("from_bean");
            WheelBean toBean = (WheelBean) getArguments().getSerializable("to_bean");
            if (fromBean != null){
                fromStrings = fromBean.getStrings();
                fromIndex = fromBean.getCurrent();
            }
            if (toBean != null){
                toStrings = toBean.getStrings();
                toIndex = toBean.getCurrent();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fromWheel = view.findViewById(R.id.wheel3d);
        toWheel = view.findViewById(R.id.wheel3d2);
        // wheel3d2 is shown explicitly so that both ends of the interval appear.
        toWheel.setVisibility(View.VISIBLE);
        fromWheel.setItems(fromStrings);
        toWheel.setItems(toStrings);
        fromWheel.setCurrentItem(fromIndex);
        toWheel.setCurrentItem(toIndex);
        TextView btnOk = view.findViewById(R.id.dialog_wheel_submit);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (okListener != null && fromWheel != null && toWheel != null) {
                    // Indices are passed, not strings. Picking the third entry on the left wheel
                    // and the fifth on the right reports (2, 4), and the listener must map these
                    // back to its own lists.
                    okListener.onIntervalSelected(fromWheel.getCurrentItem(), toWheel.getCurrentItem());
                }
                dismiss();
            }
        });
    }

}
