/*
 * Shows year, month and day wheels in the base wheel dialog and sets them from the date given to
 * newInstance. On submit it passes the picked date to the listener, if one is set, and dismisses.
 * Wheel positions map to values by fixed offsets: year index 0 is FIRST_YEAR, and month and day
 * index 0 is 1. updateDays rebuilds the day wheel whenever the year or month changes.
 */
package com.alvevo.wedding.user.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.baseui.dialog.DialogWheelSelectFragment;
import com.bralefen.baseui.views.widget.wheel.age.WheelView;
import com.ralratra.laiyu.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker: year, month and day wheels, opened on the "yyyy-MM-dd" date of the arguments and
 * answering the picked date in the same form. The day wheel follows the month and the leap year.
 */
public class DialogWheelSelectDateFragment extends DialogWheelSelectFragment {

    private static final int FIRST_YEAR = 1940;

    private WheelView wheelYear;
    private WheelView wheelMonth;
    private WheelView wheelDay;
    private OnOkClickListener okListener;

    public interface OnOkClickListener {
        void onOkClick(String time);
    }

    public void setOnOkClickListener(OnOkClickListener listener) {
        this.okListener = listener;
    }

    public static DialogWheelSelectDateFragment newInstance(String title, String date) {
        Bundle bundle = new Bundle();
        bundle.putString("DIALOG_TITLE", title);
        bundle.putString("date_value", date);
        DialogWheelSelectDateFragment fragment = new DialogWheelSelectDateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wheelYear = view.findViewById(R.id.wheel3d);
        wheelMonth = view.findViewById(R.id.wheel3d2);
        wheelDay = view.findViewById(R.id.wheel3d3);
        wheelMonth.setVisibility(View.VISIBLE);
        wheelDay.setVisibility(View.VISIBLE);

        int lastYear = Calendar.getInstance().get(Calendar.YEAR);
        wheelYear.setItems(numbers(FIRST_YEAR, lastYear));
        wheelMonth.setItems(numbers(1, 12));
        // An unreadable or missing date opens on the first of January of the first year.
        int[] date = parse(getArguments() == null ? null : getArguments().getString("date_value"));
        // Clamps the year into the wheel: a later year opens on the current year and an earlier
        // one on FIRST_YEAR. For example, a year 30 after FIRST_YEAR opens on index 30.
        wheelYear.setCurrentItem(Math.max(0, Math.min(date[0], lastYear) - FIRST_YEAR));
        wheelMonth.setCurrentItem(date[1] - 1);
        // Runs before the day is set so that the wheel already holds this month's day count.
        updateDays();
        // A day past the month's end picks the last day. For example, 31 in a 30-day month gives
        // index 29.
        wheelDay.setCurrentItem(Math.min(date[2], wheelDay.getItemsCount()) - 1);
        // Either wheel can change the month's length (February with a leap year), so both rebuild
        // the days.
        wheelYear.addChangedListener((wheel, oldValue, newValue) -> updateDays());
        wheelMonth.addChangedListener((wheel, oldValue, newValue) -> updateDays());

        view.findViewById(R.id.dialog_wheel_submit).setOnClickListener(v -> {
            Tracker.onClick(v);
            if (okListener != null) {
                // Converts back by the same offsets, with zero padding and US digits. For example,
                // month index 1 and day index 8 give the ending -02-09.
                okListener.onOkClick(String.format(Locale.US, "%d-%02d-%02d", FIRST_YEAR + wheelYear.getCurrentItem(),
                        wheelMonth.getCurrentItem() + 1, wheelDay.getCurrentItem() + 1));
            }
            dismiss();
        });
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months start at 0, so the month index is used as it is.
        calendar.set(FIRST_YEAR + wheelYear.getCurrentItem(), wheelMonth.getCurrentItem(), 1);
        // The wheel keeps the picked day, or moves to the month's last day when the month is shorter.
        wheelDay.setItems(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private static String[] numbers(int from, int to) {
        // Inclusive range, zero-padded to two digits: numbers(1, 3) gives 01, 02, 03.
        String[] items = new String[to - from + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.format(Locale.US, "%02d", from + i);
        }
        return items;
    }

    /**
     * A null date, fewer than three parts or a non-number throws and falls back to the first of
     * January of FIRST_YEAR. A month outside 1 to 12 or a day below 1 falls back the same way. A
     * year out of range or a day that is too high is clamped later in onViewCreated.
     */
    private static int[] parse(String date) {
        try {
            String[] parts = date.split("-");
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            if (month >= 1 && month <= 12 && day >= 1) {
                return new int[]{Integer.parseInt(parts[0]), month, day};
            }
        } catch (RuntimeException ignored) {
            // falls through to the default
        }
        return new int[]{FIRST_YEAR, 1, 1};
    }
}
