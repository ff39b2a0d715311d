/*
 * Binds the first recharge page's layout under a RelativeLayout root: two item layouts, each
 * paired with a border view and a firstItemNSelected view, a background container with two Fresco
 * images, a help icon and a submit button. The inflate overloads inflate
 * R.layout.activity_first_recharge and pass the tree to bind, which checks the eleven child IDs in
 * a fixed order and gives them to the private constructor. The first absent ID stops binding with
 * a NullPointerException carrying its resource name, so every field of a returned binding refers
 * to a real view.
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
 * 首充页布局绑定类。
 */
public final class ActivityFirstRechargeBinding implements ViewBinding {
    /**
     * Also the view bind received as rootView, which is why bind needs rootView to be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * The border and selected fields are typed only as View, so any view class placed under these
     * IDs satisfies the lookup.
     */
    @NonNull
    public final View firstItem1Border;

    @NonNull
    public final View firstItem1Selected;

    @NonNull
    public final View firstItem2Border;

    @NonNull
    public final View firstItem2Selected;

    /**
     * Holds the view under first_recharge_bg; the result page binds an ID of the same name as a
     * SimpleDraweeView, which works because each lookup searches only its own layout tree.
     */
    @NonNull
    public final RelativeLayout backgroundLayout;

    @NonNull
    public final SimpleDraweeView backgroundImage1;

    @NonNull
    public final SimpleDraweeView backgroundImage2;

    @NonNull
    public final ImageView helpIcon;

    @NonNull
    public final RelativeLayout item1Layout;

    @NonNull
    public final RelativeLayout item2Layout;

    @NonNull
    public final TextView submitButton;

    /**
     * Parameters come in the same order as the lookups in bind, so a new view must be added at the
     * matching position in both this signature and the call in bind.
     */
    private ActivityFirstRechargeBinding(@NonNull RelativeLayout rootLayout,
                                         @NonNull View firstItem1Border,
                                         @NonNull View firstItem1Selected,
                                         @NonNull View firstItem2Border,
                                         @NonNull View firstItem2Selected,
                                         @NonNull RelativeLayout backgroundLayout,
                                         @NonNull SimpleDraweeView backgroundImage1,
                                         @NonNull SimpleDraweeView backgroundImage2,
                                         @NonNull ImageView helpIcon,
                                         @NonNull RelativeLayout item1Layout,
                                         @NonNull RelativeLayout item2Layout,
                                         @NonNull TextView submitButton) {
        this.rootLayout = rootLayout;
        this.firstItem1Border = firstItem1Border;
        this.firstItem1Selected = firstItem1Selected;
        this.firstItem2Border = firstItem2Border;
        this.firstItem2Selected = firstItem2Selected;
        this.backgroundLayout = backgroundLayout;
        this.backgroundImage1 = backgroundImage1;
        this.backgroundImage2 = backgroundImage2;
        this.helpIcon = helpIcon;
        this.item1Layout = item1Layout;
        this.item2Layout = item2Layout;
        this.submitButton = submitButton;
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
     * @return {@link ActivityFirstRechargeBinding}
     */
    @NonNull
    public static ActivityFirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 通过 LayoutInflater 创建 Activity 视图绑定对象。
     *
     * @param inflater LayoutInflater
     * @param parent 可选的父容器
     * @param attachToParent 是否将 Activity 视图挂载到父容器
     * @return {@link ActivityFirstRechargeBinding}
     */
    @NonNull
    public static ActivityFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params and the call returns the
        // layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.activity_first_recharge, parent, false);
        if (attachToParent) {
            // Attached after inflation, so the view keeps the layout params derived from parent
            // above.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定 Activity 布局内的各控件 ID。
     *
     * @param rootView Activity 根视图
     * @return {@link ActivityFirstRechargeBinding}
     */
    @NonNull
    public static ActivityFirstRechargeBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it names the failing view; if
        // first_item_2_border is absent, the first two lookups succeed and id ends as
        // R.id.first_item_2_border.
        int id;
        missingId: {
            id = R.id.first_item_1_border;
            View firstItem1Border = rootView.findViewById(id);
            if (firstItem1Border == null) {
                break missingId;
            }

            // The layout ID first_item_1_xuanzhong differs from the field name firstItem1Selected,
            // so searching the layout for the field name will not find this view; the same holds
            // for first_item_2_xuanzhong.
            id = R.id.first_item_1_xuanzhong;
            View firstItem1Selected = rootView.findViewById(id);
            if (firstItem1Selected == null) {
                break missingId;
            }

            id = R.id.first_item_2_border;
            View firstItem2Border = rootView.findViewById(id);
            if (firstItem2Border == null) {
                break missingId;
            }

            id = R.id.first_item_2_xuanzhong;
            View firstItem2Selected = rootView.findViewById(id);
            if (firstItem2Selected == null) {
                break missingId;
            }

            id = R.id.first_recharge_bg;
            // findViewById is generic, so this assignment needs no explicit cast; a view of
            // another type under this ID would throw ClassCastException here and not a
            // NullPointerException.
            RelativeLayout backgroundLayout = rootView.findViewById(id);
            if (backgroundLayout == null) {
                break missingId;
            }

            id = R.id.first_recharge_bg_1;
            SimpleDraweeView backgroundImage1 = rootView.findViewById(id);
            if (backgroundImage1 == null) {
                break missingId;
            }

            id = R.id.first_recharge_bg_2;
            SimpleDraweeView backgroundImage2 = rootView.findViewById(id);
            if (backgroundImage2 == null) {
                break missingId;
            }

            id = R.id.first_recharge_help;
            ImageView helpIcon = rootView.findViewById(id);
            if (helpIcon == null) {
                break missingId;
            }

            id = R.id.first_recharge_item_1;
            RelativeLayout item1Layout = rootView.findViewById(id);
            if (item1Layout == null) {
                break missingId;
            }

            id = R.id.first_recharge_item_2;
            RelativeLayout item2Layout = rootView.findViewById(id);
            if (item2Layout == null) {
                break missingId;
            }

            id = R.id.first_recharge_submit;
            TextView submitButton = rootView.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the root cast throws
            // ClassCastException if rootView is not a RelativeLayout.
            return new ActivityFirstRechargeBinding((RelativeLayout) rootView,
                    firstItem1Border, firstItem1Selected,
                    firstItem2Border, firstItem2Selected,
                    backgroundLayout, backgroundImage1, backgroundImage2,
                    helpIcon, item1Layout, item2Layout, submitButton);
        }
        // getResourceName maps the numeric ID to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
