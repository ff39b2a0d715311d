// Stand-in for FaceUnity nama's CustomerFaceBeautyControlView: one labelled slider (0 to 100) per beauty intensity of the
// bound FaceBeautyDataFactory; moving one writes the value back and tells the listener.
package com.faceunity.nama.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.faceunity.nama.data.FaceBeautyDataFactory;

import java.util.Map;

public class CustomerFaceBeautyControlView extends LinearLayout {
    public interface UpdateFaceBeautyListener {
        void update();
    }

    private UpdateFaceBeautyListener updateListener;
    private boolean changed;

    public CustomerFaceBeautyControlView(Context context) {
        this(context, null);
    }

    public CustomerFaceBeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setUpdateFaceBeautyListener(UpdateFaceBeautyListener listener) {
        this.updateListener = listener;
    }

    public void bindDataFactory(final FaceBeautyDataFactory factory) {
        removeAllViews();
        for (final Map.Entry<String, Object> entry : factory.getFaceBeautyMap().entrySet()) {
            TextView label = new TextView(getContext());
            label.setText(entry.getKey());
            addView(label);
            SeekBar slider = new SeekBar(getContext());
            slider.setMax(100);
            Object value = entry.getValue();
            slider.setProgress(value instanceof Number ? Math.round(((Number) value).floatValue() * 100) : 0);
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!fromUser) {
                        return;
                    }
                    factory.getFaceBeautyMap().put(entry.getKey(), progress / 100.0);
                    changed = true;
                    if (updateListener != null) {
                        updateListener.update();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            addView(slider);
        }
    }

    /**
     * True once the user has moved a slider.
     */
    public boolean isChanged() {
        return changed;
    }
}
