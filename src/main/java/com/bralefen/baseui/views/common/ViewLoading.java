/*
 * A loading page whose layout is built after the constructor returns: the constructor posts a task
 * through ThreadUtils, which starts an AsyncLayoutInflater for view_loading. The inflate callback
 * adds the result and takes the loading image's AnimationDrawable. setVisibility starts or stops
 * that animation. Until the callback runs, animation is null, so visibility changes only affect
 * the container.
 */
package com.bralefen.baseui.views.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralefen.baseui.R;
import com.bralefen.baseui.base.AsyncLayoutInflater;
import com.bralefen.utils.ThreadUtils;

public class ViewLoading extends RelativeLayout {
    private boolean inflated = false;
    private ViewGroup loadingView;
    private AnimationDrawable animation;

    public ViewLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayoutAsync(context, 0);
    }

    public ViewLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayoutAsync(context, 0);
    }

    private void inflateLayoutAsync(Context context, int backgroundResId) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                inflateLayout(context, backgroundResId);
            }
        });
    }

    private void inflateLayout(Context context, int backgroundResId) {
        // In the layout editor preview nothing is inflated, so the preview shows only the empty
        // container.
        if (isInEditMode()) {
            return;
        }
        setBackgroundResource(android.R.color.transparent);
        new AsyncLayoutInflater(context).inflate(R.layout.view_loading, this, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                loadingView =  (ViewGroup) view;
                ImageView loadingImageView = (ImageView) view.findViewById(R.id.loading_image);
                // The cast requires loading_image's background in view_loading to be an
                // AnimationDrawable; anything else throws ClassCastException.
                animation = (AnimationDrawable) loadingImageView.getBackground();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                addView(view, params);
                // Visibility is checked when inflation completes, so a setVisibility(GONE) made
                // before the callback keeps the animation from starting.
                if(getVisibility() == VISIBLE) {
                    animation.start();
                }
                inflated = true;
            }
        });
    }

    public void clearBackground() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The null checks cover calls made before inflation finishes, such as the framework
        // applying visibility during construction.
        if (visibility == VISIBLE) {
            if (animation != null) {
                animation.start();
            }
        } else {
            if (animation != null) {
                animation.stop();
            }
        }
    }
}
