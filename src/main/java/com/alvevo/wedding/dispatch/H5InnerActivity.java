/*
 * Shows a web page inside the app, but only when the host of the URL passed in passes a trust
 * check; any other URL is handed to JumpUtils.H5Inner.openUrl and this page closes. onCreate reads
 * its arguments before calling super.onCreate, then builds the view, settings, clients, cookies
 * and plugins in that order before loading. Page script reaches native code through console.log
 * lines, which H5InnerPluginManager dispatches; that manager also gets chat messages, activity
 * results and EventBus events, while H5PrivilegeManager plays gift effects the page asks for. Each
 * link the page follows is checked against the same trust rules, and the `url` field tracks the
 * latest trusted page.
 */
package com.alvevo.wedding.dispatch;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.baseui.dialog.CustomDialogNew;
import com.bralefen.baseui.immerse.ImmerseConfig;
import com.bralefen.baseui.immerse.MarginWindowInsetsKt;
import com.bralefen.baseui.permission.PermissionManager;
import com.bralefen.baseui.views.common.ViewError;
import com.bralefen.baseui.views.widget.TopBar;
import com.bralefen.constants.H5UrlConstants;
import com.bralefen.constants.HttpConstants;
import com.bralefen.env.AppEnv;
import com.bralefen.manager.EventBusManager;
import com.bralefen.manager.LogManager;
import com.bralefen.statistics.EventAgentWrapper;
import com.bralefen.utils.HttpUtils;
import com.bralefen.utils.JumpUtils;
import com.bralefen.utils.LivingLog;
import com.bralefen.utils.StringUtils;
import com.bralefen.utils.ThreadUtils;
import com.bralefen.utils.ToastUtils;
import com.alvevo.wedding.base.SnackBarActivity;
import com.zenredex.lib.net.OkHttpEngine;
import com.alvevo.wedding.dispatch.model.RefreshWebDataEvent;
import com.alvevo.wedding.dispatch.model.WebViewGoneInfo;
import com.alvevo.wedding.gift.GiftDataSource;
import com.alvevo.wedding.gift.model.GiftBean;
import com.alvevo.wedding.h5.CommonWebView;
import com.alvevo.wedding.h5.CookieUtil;
import com.alvevo.wedding.h5.IJSBridgeMethod;
import com.alvevo.wedding.message.WedChatListener;
import com.alvevo.wedding.message.WedChatManager;
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean;
import com.alvevo.wedding.popup.ActivePopupManager;
import com.alvevo.wedding.user.VerifyRealNameActivity;
import com.alvevo.wedding.wallet.model.WXPayResultBean;
import com.alvevo.wedding.watch.PrivilegeEnterView;
import com.ralratra.laiyu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class H5InnerActivity
        extends SnackBarActivity {
    /**
     * Set from the "hideTopbar" extra or a "notitle=true" query parameter. It hides the top bar
     * after loading and stops the status bar margin being applied to it.
     */
    protected boolean hideTopbar;
    public final String tag = "h5_inner";
    protected CommonWebView webView;
    protected View loadingView;
    protected TopBar topBar;
    private String title;
    private String image;
    private String rightUrl;
    private String rightText;
    private boolean backFinish;
    /**
     * Trimmed in readArguments and replaced on each trusted in-page navigation, so isInnerH5Page,
     * getImmerseConfig and the log lines use the page currently shown.
     */
    protected String url;
    private String fromWhere;
    private String scene;
    /**
     * Read from the "random" query parameter and passed to ActivePopupManager when the page
     * finishes or is destroyed.
     */
    protected String randomId;
    private boolean handleCloseEvent;
    // 用来存储发生跳转的地址和对应的标题
    private Map<String, String> pageTitles = new HashMap<>();
    /**
     * When true, isTrustedUrl accepts any host that extractDomain can parse and that no excluded
     * suffix matches.
     */
    private boolean whiteListed = false;
    protected boolean immerse = false;
    private int from = 0;
    public String authorId;
    public String liveId;
    private boolean transparent;

    /**
     * When readArguments leaves this true, the disclaimer dialog is shown before the page loads.
     */
    public boolean showExemption = false;
    /**
     * Host suffixes matched with endsWith in isTrustedHost and with contains in findTrustedSuffix.
     * A null or empty list makes both return no match.
     */
    private List<String> trustedSuffixes;
    /**
     * Checked first in isTrustedUrl, so a matching host is rejected even when whiteListed is set.
     */
    private List<String> excludedSuffixes;
    /**
     * Stays null until initCustomSchemes runs on the trusted path of onCreate; until then
     * isCustomSchemeUrl always returns false.
     */
    private List<String> customSchemes;
    //关联js插件
    private H5InnerPluginManager pluginManager = new H5InnerPluginManager();
    //关联h5特权和礼物特权
    protected H5PrivilegeManager privilegeManager = new H5PrivilegeManager();

    /**
     * Holds the WebView's pending file callback from onShowFileChooser until a result or denial.
     * It is cleared after each delivery so the callback is answered only once.
     */
    private ValueCallback<Uri[]> fileCallback = null;

    /**
     * Replaces the list with a single prefix; shouldOverrideUrlLoading sends URLs that start with
     * it to an external ACTION_VIEW intent.
     */
    private void initCustomSchemes() {
        customSchemes = new ArrayList<>();
        customSchemes.add("weixin://");
    }

    /**
     * Must run after initViews, because the WebView it attaches to is created there.
     * "previewEquipment" calls from the page go to jsBridgeMethod.
     */
    private void initPlugins() {
        pluginManager.attach(this, webView);
        //礼物特权
        pluginManager.registerBridgeMethod("previewEquipment", jsBridgeMethod);
    }

    /**
     * Routes page console output to the plugin bridge, records page titles per URL, handles file
     * pick requests and reports progress to Tracker.
     */
    private void initWebChromeClient() {
        WebChromeClient webChromeClient = new WebChromeClient() {
            // h5通过console.log传递给native的消息，交给插件分发
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage != null) {
                    // The message is trimmed before dispatch, and the plugin manager decides
                    // whether it is a bridge call. The default handling still runs, so ordinary
                    // logs are unaffected.
                    String log = consoleMessage.message().trim();
                    pluginManager.dispatchBridgeMessage(log);
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LivingLog.debugParts(tag, "onReceivedTitle---TITLE=", title);
                // The title is stored under the URL the view reports, so that onPageStarted and
                // onBackPressed can restore it when that URL is shown again.
                pageTitles.put(view.getUrl(), title);
                updateTitle(title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                fileCallback = filePathCallback;
                new PermissionManager().requestStoragePermission(H5InnerActivity.this, new PermissionManager.PermissionRequstCallBack() {
                    @Override
                    public void onDenied() {
                        if (fileCallback != null) {
                            fileCallback.onReceiveValue(null);
                            fileCallback = null;
                        }
                    }

                    @Override
                    public void onGranted() {
                        openImageChooser();
                    }
                });

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Tracker.onProgressChanged(this, view, newProgress);
                super.onProgressChanged(view, newProgress);
            }
        };
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * Shows and hides the loading and error views, handles crashes of the render process, and
     * decides for each navigation whether the WebView loads it, an external app opens it, or it is
     * blocked.
     */
    private void initWebViewClient() {
        WebViewClient webViewClient = new WebViewClient() {
            private void finishPage() {
                H5InnerActivity.this.finish();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LivingLog.debug(tag, "onPageFinished ");
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LivingLog.debug(tag, "onPageStarted url = " + url);
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
                // A new page start hides any error view left by a failed load, so a retry that
                // succeeds clears it.
                ViewError error = findViewById(R.id.activity_webview_error);
                if (error != null) {
                    error.setVisibility(View.GONE);
                }
                // 设置标题
                String currentTitle = pageTitles.get(url);
                updateTitle(currentTitle);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LivingLog.debug(tag, "onReceivedError code=" + errorCode + ",desc=" + description);
                // Only timeout, connection failure and host lookup failure show the retry view.
                // Every other error tries to open the failing URL in an external viewer, and the
                // toast shows whether or not that start succeeded.
                if (errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                    //加载失败
                    ToastUtils.show(H5InnerActivity.this, StringUtils.getString(R.string.page_load_fail));
                    ViewError error = H5InnerActivity.this.findViewById(R.id.activity_webview_error);
                    if (error != null) {
                        error.setVisibility(View.VISIBLE);
                        // The click listener is set again on each error. It reloads through the
                        // field, which is null after the render process has gone.
                        error.messageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Tracker.onClick(v);
                                if (webView != null) {
                                    //点击刷新本页
                                    webView.reload();
                                }
                            }
                        });
                    }
                } else {
                    //尝试使用外部浏览器打开
                    Uri uri = Uri.parse(failingUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    ToastUtils.show(H5InnerActivity.this, StringUtils.getString(R.string.open_fail_need_chrome));
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                // The top bar is shown even when hideTopbar was requested, so the user can still
                // navigate back from the error state.
                if (topBar != null) {
                    LivingLog.debug(tag, "reshow topbar");
                    topBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                LivingLog.debug(tag, "onReceivedHttpError url = " + url);
                super.onReceivedHttpError(view, request, errorResponse);
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LivingLog.debug(tag, "onReceivedSslError url = " + url);
                super.onReceivedSslError(view, handler, error);
                if (handler != null && error != null) {
                    // 获取错误的 URL
                    String errorUrl = error.getUrl();
                    // 获取 SSL 错误的详细信息
                    String description = error.toString();
                }
            }

            // webview的渲染进程被系统杀掉或崩溃时回调
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // The crash report is sent only on API 26 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WebViewGoneInfo webViewGoneInfo = WebViewGoneInfo.create("H5InnerActivity", detail.didCrash(), url);
                    EventAgentWrapper.onEvent(AppEnv.getContext(), "h5_render_process_gone", webViewGoneInfo);
                    LogManager.getInstance().log("webview", "H5InnerActivity onRenderProcessGone " + detail.didCrash());
                }

                // The view is detached from its parent and destroyed, then the field is nulled;
                // the rest of the class null-checks webView. The page finishes 100 ms later
                // through ThreadUtils.
                if (webView != null) {
                    ViewParent parent = webView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(webView);
                    }

                    webView.destroy();
                    webView = null;
                    ThreadUtils.postDelayed(() -> finishPage(), 100L);
                }
                //返回true表示已处理，避免应用崩溃
                return true;
            }

            // Decision order: an empty URL is blocked; the first fixed scheme prefix and the
            // customSchemes prefixes open externally (the latter with FLAG_ACTIVITY_NEW_TASK).
            // After buildUrl, a trusted http(s) URL loads in place, and an untrusted one is opened
            // through JumpUtils.H5Inner.openUrl while this page finishes. Anything else, mailto:
            // included, is swallowed. For example, a link to an https host outside the trust rules
            // closes this page and reopens the link through JumpUtils.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String loadUrl) {
                LivingLog.debug(tag, "shouldOverrideUrlLoading url = " + loadUrl);
                if (TextUtils.isEmpty(loadUrl)) return true;
                if (loadUrl.startsWith("rskjlaiyu://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(loadUrl));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                if (isCustomSchemeUrl(loadUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(loadUrl));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // The trust check and the stored url both use the URL as returned by
                // JumpUtils.H5Inner.buildUrl with an empty parameter map.
                loadUrl = JumpUtils.H5Inner.buildUrl(loadUrl, new HashMap<>());
                if (loadUrl.startsWith("https://") || loadUrl.startsWith("http://")) {
                    if (isTrustedUrl(loadUrl)) {
                        // Recording the URL here keeps isInnerH5Page and getImmerseConfig in line
                        // with the page being loaded. Returning false lets the WebView load it
                        // itself.
                        url = loadUrl;
                        return false;
                    } else {
                        JumpUtils.H5Inner.openUrl(AppEnv.getContext(), loadUrl);
                        finish();
                        return true;
                    }
                } else if (loadUrl.startsWith("mailto:")) {
                    return true;
                }
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);
    }

    /**
     * JavaScript must stay enabled, since the plugin bridge depends on page script writing console
     * messages.
     */
    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //允许JavaScript自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true); // 适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false); // 隐藏缩放控件
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);  //设置支持DomStorage
        webSettings.setDatabaseEnabled(true);//网页数据库
        webSettings.setAppCacheEnabled(true);//缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 有网络从网络获取资源,有缓存的情况下优先使用缓存
        webSettings.setMediaPlaybackRequiresUserGesture(false); // 允许自动播放音频和视频


        // 设置标准字体类型
        webSettings.setStandardFontFamily("sans-serif"); // 或 "serif", "monospace", "casual", "cursive", "fantasy"
        // 设置固定宽度字体类型
        webSettings.setFixedFontFamily("monospace");
        // 设置 sans-serif 字体类型
        webSettings.setSansSerifFontFamily("sans-serif");
        // 设置 serif 字体类型
        webSettings.setSerifFontFamily("sans-serif");
        // 设置 cursive 字体类型
        webSettings.setCursiveFontFamily("cursive");
        // 设置 fantasy 字体类型
        webSettings.setFantasyFontFamily("fantasy");

        // 设置文本缩放比例
        webSettings.setTextZoom(100);
        // 设置最小字体大小
        webSettings.setMinimumFontSize(8);

        // 设置默认字体大小
        webSettings.setDefaultFontSize(16);

        // 设置 HTTP 和 HTTPS 混合内容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 设置布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 设置页面编码
        webSettings.setDefaultTextEncodingName("UTF-8");

// 设置是否需要初始焦点
        webSettings.setNeedInitialFocus(true);

// 设置是否启用地理位置 API
        webSettings.setGeolocationEnabled(false);

// 设置是否阻止网络图片
        webSettings.setBlockNetworkImage(false);

// 设置是否阻止网络请求
        webSettings.setBlockNetworkLoads(false);


        // The WebView keeps its default user agent when HttpUtils returns an empty one.
        String user_agent = HttpUtils.getUserAgent();
        if (!TextUtils.isEmpty(user_agent)) {
            webSettings.setUserAgentString(user_agent);
        }
        //监听下载
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                LogManager.getInstance().log("h5_inner", "download, url:" + url);
                if (url != null && (url.startsWith("https://") || url.startsWith("http://"))) {
                    JumpUtils.H5Inner.openUrl(AppEnv.getContext(), url);
                }
            }
        });
    }

    private String extractDomain(String url) {
        // 使用正则表达式匹配域名
        Pattern pattern = Pattern.compile("[a-zA-Z0-9\\-_]+(\\.[a-zA-Z0-9\\-_]+)+");
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(host);
        if (matcher.matches() && matcher.groupCount() <= 1) {
            return matcher.group(0); // 返回匹配的域名部分
        }
        return null;
    }

    /**
     * Returns the first trusted suffix that occurs anywhere in the host (contains, not endsWith),
     * or null. The result is passed to CookieUtil as the cookie domain hint.
     */
    private String findTrustedSuffix(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String host = extractDomain(url);
        if (host != null && trustedSuffixes != null && trustedSuffixes.size() != 0) {
            for (String suffix : trustedSuffixes) {
                if (host.contains(suffix)) {
                    return suffix;
                }
            }
        }
        return null;
    }

    /**
     * Checks run in order: unparsable host, then excluded suffix, then trusted suffix, then
     * whiteListed, then the fixed host list. In that list, a leading-dot suffix needs a subdomain,
     * and the two bare hosts match only exactly. For example, "m.datingapp.example" passes through
     * endsWith(".datingapp.example"), but "xdatingapp.example" matches neither rule. Any exception
     * yields false.
     */
    private boolean isTrustedUrl(String url) {
        if (url == null) {
            return false;
        }
        try {
            String host = extractDomain(url);
            if (host == null) {
                return false;
            }
            if (isExcludedHost(host)) {
                return false;
            }
            if (isTrustedHost(host)) {
                return true;
            }
            if (whiteListed) {
                return true;
            }
            return host.endsWith(".360.cn")
                    || host.endsWith(".360.com")
                    || host.endsWith(".so.com")
                    || host.endsWith(".360kan.com")
                    || host.endsWith(".360pay.cn")
                    || host.endsWith(".alipay.com")
                    || host.equals("matchmaking.example")
                    || host.endsWith(".matchmaking.example")
                    || host.equals("datingapp.example")
                    || host.endsWith(".datingapp.example");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否为第三方自定义 scheme 的 URL
     */
    private boolean isCustomSchemeUrl(String loadUrl) {
        // A plain prefix match against each registered scheme. Null or empty input, and a list not
        // yet set up, both give false.
        if (TextUtils.isEmpty(loadUrl)) {
            return false;
        }
        if (customSchemes == null) {
            return false;
        }

        for (String customScheme : customSchemes) {
            if (loadUrl.startsWith(customScheme)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Suffixes are matched with endsWith on the host extracted by extractDomain.
     */
    private boolean isExcludedHost(String host) {
        if (excludedSuffixes == null || excludedSuffixes.size() == 0) {
            return false;
        }
        for (String suffix : excludedSuffixes) {
            if (host.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same endsWith rule as the exclusion check. An empty list leaves the decision to
     * whiteListed and the fixed host list.
     */
    private boolean isTrustedHost(String host) {
        if (trustedSuffixes == null || trustedSuffixes.size() == 0) {
            return false;
        }
        for (String suffix : trustedSuffixes) {
            if (host.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Judged on the current url field, so after a trusted navigation the answer follows the new
     * page.
     */
    private boolean isInnerH5Page() {
        boolean isInnerPage = false;
        if (url != null) {
            if (url.startsWith(H5UrlConstants.INNER_URL_PREFIX)
                    || url.startsWith(H5UrlConstants.INNER_URL_PREFIX_ALT)
            ) {
                isInnerPage = true;
            }
        }
        return isInnerPage;
    }

    /**
     * Expects a non-null URL; onCreate checks emptiness before calling it.
     */
    private boolean isHttpUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * Handles "previewEquipment" bridge calls. optString returns "" for a missing gift_id, so such
     * calls are ignored, as are ids GiftDataSource does not know.
     */
    private IJSBridgeMethod jsBridgeMethod = new IJSBridgeMethod() {
        @Override
        public void onInvoke(String type, String method, JSONObject data) {
            if (data != null) {
                String giftId = data.optString("gift_id");
                if (!TextUtils.isEmpty(giftId) && privilegeManager != null) {
                    GiftBean gift = GiftDataSource.instance.getGiftById(giftId);
                    if (gift != null) {
                        //礼物特权
                        privilegeManager.playPrivilege(gift);
                    }
                }
            }
        }
    };

    /**
     * Kept in a field so that onCreate and onDestroy register and unregister the same listener
     * instance.
     */
    private WedChatListener chatListener = bean -> onCustomMessage(bean);

    private void onCustomMessage(BaseCustomMsgBean msg) {
        // 传递给插件处理
        if (pluginManager != null) {
            pluginManager.onRoomMessage(msg);
        }
    }

    /**
     * The suffix may be null when no trusted suffix occurs in the host.
     */
    private void syncCookies(String url) {
        String suffix = findTrustedSuffix(url);
        CookieUtil.syncCookie(url, suffix);
    }

    protected boolean isNeedRefresh() {
        return pluginManager.isNeedRefresh();
    }

    protected boolean isRechargeSucceeded() {
        return pluginManager.isRechargeSucceeded();
    }

    /**
     * Request codes: 20 is an avatar upload, 2001 is a recharge, 9001 is the image chooser started
     * by openImageChooser, and the real-name request counts as success only with
     * RESULT_CODE_REGISTER.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20) {
            if (pluginManager != null) {
                pluginManager.sendUploadAvatarResult(resultCode == RESULT_OK);
            }
        } else if (requestCode == 2001) {
            if (pluginManager != null) {
                // 充值
                pluginManager.onActivityRechargeResult(resultCode, data);
            }
        } else if (requestCode == 9001) {
            handleFileChooserResult(resultCode, data);
        } else if (requestCode == VerifyRealNameActivity.REQUEST_CODE) {
            if (pluginManager != null) {
                // 授权
                pluginManager.sendAuthResult(resultCode == VerifyRealNameActivity.RESULT_CODE_REGISTER);
            }
        }
    }

    /**
     * A cancelled pick or missing data delivers null, which tells the WebView nothing was chosen.
     * When both clip data and a data string are present, the single data string wins because it is
     * assigned last. For example, three images returned only as clip data give a three-element
     * array.
     */
    private void handleFileChooserResult(int resultCode, Intent data) {
        if (fileCallback == null) return;

        Uri[] results = null;
        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }

        // 把结果传回 WebView
        fileCallback.onReceiveValue(results);
        fileCallback = null;
    }


    /**
     * Uses request code 9001, which onActivityResult routes to handleFileChooserResult. A failure
     * to start the chooser is only logged.
     */
    private void openImageChooser() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 9001);
        } catch (Exception e) {
            LogManager.getInstance().log(tag, "open file error:" + e.getMessage());
        }
    }


    protected boolean isExternalPage() {
        return !isInnerH5Page();
    }

    /**
     * The page is immersive when its URL has "immerse=true" or the field was already set. The
     * field is then set so that initViews applies the status bar margin. Because onCreate reads
     * arguments before super.onCreate, url is already set whenever the base class asks from then
     * on. A parsed URL without the flag gets a non-immersive white config, and a parse failure
     * falls back to the base config.
     */
    @Override
    public ImmerseConfig getImmerseConfig() {
        try {
            if (url == null) {
                return super.getImmerseConfig();
            }
            Uri uri = Uri.parse(url);
            if (uri != null) {
                boolean immerse = "true".equals(uri.getQueryParameter("immerse"));
                if (immerse || this.immerse) {
                    this.immerse = true;
                    return new ImmerseConfig(true, true, Color.TRANSPARENT);
                }
                return new ImmerseConfig(false, true, Color.WHITE);
            }
        } catch (Exception ignored) {
        }
        return super.getImmerseConfig();
    }

    /**
     * Web history is walked first. The title stored for the URL the WebView reports after goBack
     * is shown and then removed from the map. With no history left, the page closes only if
     * shouldFinishOnBack allows it, which subclasses can override.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            try {
                // 当前界面的返回按钮发生时拿出当前url的标题
                String url = webView.getUrl();
                String title = pageTitles.get(url);
                if (!TextUtils.isEmpty(title)) {
                    if (topBar != null) {
                        topBar.setTitle(title);
                    }
                    pageTitles.remove(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (shouldFinishOnBack()) {
            super.onBackPressed();
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_h5_inner;
    }

    /**
     * The WebView is built in code and fills the container. The privilege manager is bound before
     * the top-bar check, so effects work even in a layout without a top bar. In that case
     * loadingView stays null, which the client callbacks tolerate.
     */
    protected void initViews() {
        //加一个webview
        webView = new CommonWebView(this);
        RelativeLayout container = findViewById(R.id.user_agreen_webview_container);
        container.addView(webView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        topBar = findViewById(R.id.actionbar_view_layout);
        PrivilegeEnterView privilegeEnterView = findViewById(R.id.privilege_view);
        privilegeManager.bind((FrameLayout) findViewById(R.id.effect_container), privilegeEnterView);
        if (topBar == null) {
            return;
        }
        topBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                onBackPressed();
            }
        });
        // The margin is applied only when the page is immersive and the bar will be visible.
        if (immerse && !hideTopbar) {
            MarginWindowInsetsKt.applyStatusBarMargin(topBar);
        }
        loadingView = findViewById(R.id.activity_webview_loading);
    }

    protected boolean shouldFinishOnBack() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate so that url and immerse are known while the
        // base activity sets up.
        boolean parse = readArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        //设置布局文件
        setContentView(getLayoutId());

        // Both the failed-parse path and the non-http path show an error toast and finish. They
        // still fall through to the registrations below, which onDestroy undoes.
        if (parse && !TextUtils.isEmpty(url) && isHttpUrl(url)) {
            // 添加域名替换
            if (HttpConstants.isEnvDebug) {
                Log.i(tag, "h5 origin url: " + url);
                String host = Uri.parse(url.trim()).getHost();
                if (TextUtils.equals(host, "m.datingapp.example")) {
                    url = url.replace(host, "testm.datingapp.example");
                }
                Log.i(tag, "h5 changed url: " + url);
            }

            // The init calls depend on this order: views create the WebView, which settings,
            // clients and plugins need, and the cookies are synced before the first load.
            if (isTrustedUrl(url)) {
                initCustomSchemes();
                initViews();
                initWebSettings();
                initWebViewClient();
                initWebChromeClient();
                syncCookies(url);
                initPlugins();
                Tracker.loadUrl(webView, OkHttpEngine.toServer(url));
                if (hideTopbar && topBar != null) {
                    topBar.setVisibility(View.GONE);
                }
            } else {
                // An untrusted start URL returns early, so this path skips the EventBus and chat
                // registration.
                JumpUtils.H5Inner.openUrl(AppEnv.getContext(), url);
                finish();
                return;
            }
        } else {
            ToastUtils.show(AppEnv.getContext(), "网页错误");
            finish();
        }
        if (!EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().register(this);
        }
        // 注册聊天消息监听
        WedChatManager.INSTANCE.register(chatListener);
    }

    /**
     * Payment results arriving through EventBus are handled on the main thread and passed to the
     * plugin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayResultBean result) {
        if (pluginManager != null) {
            // 微信支付结果
            pluginManager.onWeChatPayResult(result);
        }
    }

    /**
     * Data from RefreshWebDataEvent is forwarded to the page through the plugin manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshWebDataEvent event) {
        if (pluginManager != null) {
            // 给h5发消息
            pluginManager.sendDataToWeb(event.getData());
        }
    }

    /**
     * A fresh start reads every extra, but a restore reads back only the five values that
     * onSaveInstanceState stored. On restore, hideTopbar, whiteListed and showExemption can then
     * come only from the URL's query. The method returns true only for a non-empty URL, and any
     * exception returns false.
     */
    private boolean readArguments(@Nullable Bundle savedInstanceState) {
        try {
            if (savedInstanceState == null) {
                Intent intent = getIntent();
                url = intent.getStringExtra("URL");
                if (intent.hasExtra("image")) {
                    image = intent.getStringExtra("image");
                }
                if (intent.hasExtra("rightUrl")) {
                    rightUrl = intent.getStringExtra("rightUrl");
                }
                if (intent.hasExtra("rightText")) {
                    rightText = intent.getStringExtra("rightText");
                }
                if (intent.hasExtra("title")) {
                    title = intent.getStringExtra("title");
                }
                if (intent.hasExtra("backFinish")) {
                    backFinish = intent.getBooleanExtra("backFinish", true);
                }
                if (intent.hasExtra("from")) {
                    from = intent.getIntExtra("from", 0);
                }
                if (intent.hasExtra("hideTopbar")) {
                    hideTopbar = intent.getBooleanExtra("hideTopbar", false);
                }
                if (intent.hasExtra("scene")) {
                    scene = intent.getStringExtra("scene");
                }
                if (intent.hasExtra("handle_close_event")) {
                    handleCloseEvent = intent.getBooleanExtra("handle_close_event", false);
                }
                if (intent.hasExtra("white")) {
                    whiteListed = intent.getBooleanExtra("white", false);
                }
                if (intent.hasExtra("immerse")) {
                    immerse = intent.getBooleanExtra("immerse", false);
                }
            } else {
                url = savedInstanceState.getString("URL");
                rightUrl = savedInstanceState.getString("rightUrl");
                rightText = savedInstanceState.getString("rightText");
                backFinish = savedInstanceState.getBoolean("backFinish");
                from = savedInstanceState.getInt("from");
            }
            if (!TextUtils.isEmpty(url)) {
                url = url.trim();

                Uri uri = Uri.parse(url);
                fromWhere = uri.getQueryParameter("fromWhere");
                transparent = uri.getBooleanQueryParameter("transparent", false);
                showExemption = uri.getBooleanQueryParameter("showExemption", showExemption);

                authorId = uri.getQueryParameter("authorId");
                liveId = uri.getQueryParameter("liveId");
                randomId = uri.getQueryParameter("random");

                if (!whiteListed) {
                    // The "white" query flag counts only when the URL is already trusted by the
                    // other rules, because whiteListed is still false during this check.
                    whiteListed = isTrustedUrl(url) && uri.getBooleanQueryParameter("white", false);
                }

                if (showExemption) {
                    showDisclaimerDialog();
                }
                //判断是否隐藏顶部栏位
                if (!hideTopbar) {
                    String notitle = uri.getQueryParameter("notitle");
                    // "notitle" is compared ignoring case, so "TRUE" also hides the bar.
                    hideTopbar = "true".equalsIgnoreCase(notitle);
                }
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * A fixed title from the intent always wins over page titles. When both are empty, the bar
     * keeps its current title.
     */
    private void updateTitle(String currentTitle) {
        if (topBar == null) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            topBar.setTitle(title);
        } else if (!TextUtils.isEmpty(currentTitle)) {
            topBar.setTitle(currentTitle);
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it and has no cancel or close button, so
     * the confirm button is the only way out.
     */
    private void showDisclaimerDialog() {
        CustomDialogNew dialog = new CustomDialogNew(this);
        dialog.setTitleText("免责声明");
        dialog.setContentText("列表中的商品由第三方提供哦，相关服务和责任将由第三方承担。商品都是主播为您亲自筛选的，快去看看吧！");
        dialog.setCanceledOnTouchOutside(false);
        dialog.showCancelButton(false);
        dialog.showCloseButton(false);
        dialog.confirmButton.setText("知道了");
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                HashMap<String, String> params = new HashMap<>();
                params.put("liveid", liveId);
                params.put("pid", authorId);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * These keys must match the ones readArguments reads back on restore.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("URL", url);
        outState.putString("rightUrl", rightUrl);
        outState.putString("rightText", rightText);
        outState.putBoolean("backFinish", backFinish);
        outState.putInt("from", from);
    }

    /**
     * onDestroy notifies ActivePopupManager too, so one page can report its close twice with the
     * same randomId.
     */
    @Override
    public void finish() {
        super.finish();
        ActivePopupManager.instance.onWebPageClosed(randomId);
    }

    /**
     * Disables JavaScript on a WebView that still exists, releases privilege effects, leaves the
     * plugin's room and unregisters from EventBus and chat.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(false);
            }
        }
        if (privilegeManager != null) {
            privilegeManager.release();
        }
        if (pluginManager != null) {
            pluginManager.leaveJoinedRoom();
        }

        if (EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().unregister(this);
        }
        // 取消聊天消息监听
        WedChatManager.INSTANCE.unregister(chatListener);
        ActivePopupManager.instance.onWebPageClosed(randomId);
    }

}
