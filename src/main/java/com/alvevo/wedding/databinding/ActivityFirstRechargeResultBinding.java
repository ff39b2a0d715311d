/*
 * Binds the first recharge result page: a RelativeLayout root holding a Fresco background image, a
 * result icon and a tip text. The inflate overloads inflate
 * R.layout.activity_first_recharge_result and delegate to bind, which resolves the three IDs in
 * order. It returns a holder only when all three exist, and otherwise throws a
 * NullPointerException naming the first absent ID.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

/**
 * 首充结果页布局绑定类。
 */
public final class ActivityFirstRechargeResultBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bound from first_recharge_bg, the ID name the recharge page uses for a RelativeLayout; in
     * this layout the view must be a SimpleDraweeView or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final SimpleDraweeView backgroundImage;

    @NonNull
    public final ImageView resultOkIcon;

    @NonNull
    public final TextView resultTipText;

    /**
     * Private, so bind is the only caller, and it passes views it has already checked for null.
     */
    private ActivityFirstRechargeResultBinding(@NonNull RelativeLayout rootLayout,
                                               @NonNull SimpleDraweeView backgroundImage,
                                               @NonNull ImageView resultOkIcon,
                                               @NonNull TextView resultTipText) {
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.resultOkIcon = resultOkIcon;
        this.resultTipText = resultTipText;
    }

    /**
     * 返回 Activity 视图绑定的根布局。
     *
     * @return {@link RelativeLayout} 根布局对象
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * 通过 LayoutInflater 创建 Activity 视图绑定对象。
     *
     * @param inflater LayoutInflater
     * @return {@link ActivityFirstRechargeResultBinding}
     */
    @NonNull
    public static ActivityFirstRechargeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 通过 LayoutInflater 创建 Activity 视图绑定对象。
     *
     * @param inflater LayoutInflater
     * @param parent 可选的父容器
     * @param attachToParent 是否将 Activity 视图挂载到父容器
     * @return {@link ActivityFirstRechargeResultBinding}
     */
    @NonNull
    public static ActivityFirstRechargeResultBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Parent, if any, only shapes the layout params; attaching happens through addView below,
        // and the returned view is always the layout's own root.
        View root = inflater.inflate(R.layout.activity_first_recharge_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定 Activity 布局内的各控件 ID。
     *
     * @param rootView Activity 根视图
     * @return {@link ActivityFirstRechargeResultBinding}
     */
    @NonNull
    public static ActivityFirstRechargeResultBinding bind(@NonNull View rootView) {
        // Holds the ID being tried; if first_recharge_result_tip is absent, the first two lookups
        // succeed and id ends as that ID, which the message then names.
        int id;
        missingId: {
            id = R.id.first_recharge_bg;
            SimpleDraweeView backgroundImage = rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.first_recharge_result_ok;
            ImageView resultOkIcon = rootView.findViewById(id);
            if (resultOkIcon == null) {
                break missingId;
            }

            id = R.id.first_recharge_result_tip;
            TextView resultTipText = rootView.findViewById(id);
            if (resultTipText == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout, or this cast throws ClassCastException even
            // though all three children were found.
            return new ActivityFirstRechargeResultBinding((RelativeLayout) rootView,
                    backgroundImage, resultOkIcon, resultTipText);
        }
        // Reached only by a break; the resource name makes the message readable instead of a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
