package com.alvevo.wedding.h5;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view: calls into the page with callJs.
 */
public class CommonWebView extends WebView {

    public CommonWebView(Context context) {
        super(context);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calls the page's function name with json as its argument.
     */
    public void callJs(String name, String json) {
        evaluateJavascript(name + "(" + json + ")", null);
    }
}
