// Stand-in for com.tencent.cloud.huiyansdkface.facelight.ui.widget.TitleBar (Tencent Huiyan face verification UI): the bar that its layouts hold.
package com.tencent.cloud.huiyansdkface.facelight.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TitleBar extends RelativeLayout {
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
