/*
 * Lists the relation kinds, each pairing a drawable with a display label read through getIconRes
 * and getLabel. Only PRENTICE_TYPE_PRENTICE uses icon_prentice_apprentice, all the others share
 * icon_prentice_default, and the unspecified entry carries the English label "Unspecified".
 */
package com.bralefen.baseui.views.widget;

import com.bralefen.baseui.R;

import org.jetbrains.annotations.NotNull;

public enum PrenticeType {
    /**
     * 未设置
     */
    PRENTICE_TYPE_UNSPECIFIED(R.drawable.icon_prentice_default, "Unspecified"),
    /**
     * 师傅
     */
    PRENTICE_TYPE_MASTER(R.drawable.icon_prentice_default, "师傅"),
    /**
     * 徒弟
     */
    PRENTICE_TYPE_PRENTICE(R.drawable.icon_prentice_apprentice, "徒弟"),
    /**
     * 师祖
     */
    PRENTICE_TYPE_GRAND_MASTER(R.drawable.icon_prentice_default, "师祖"),
    /**
     * 徒孙
     */
    PRENTICE_TYPE_GRAND_PRENTICE(R.drawable.icon_prentice_default, "徒孙");


    /**
     * A drawable resource id passed to each constant by its declaration.
     */
    private final int iconRes;
    @NotNull
    private final String label;

    PrenticeType(int iconRes, String label) {
        this.iconRes = iconRes;
        this.label = label;
    }

    public final int getIconRes() {
        return iconRes;
    }

    @NotNull
    public final String getLabel() {
        return label;
    }
}
