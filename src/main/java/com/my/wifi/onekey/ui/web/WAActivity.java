/*
 * Hosts a WebView that opens the "url" extra, copies each page title into the toolbar, and routes
 * all navigation through a custom WebViewClient. Two kinds of link get special handling. One
 * prefix is reloaded with a Referer header after its redirect_url parameter is saved, and onResume
 * later loads that saved redirect once. A second scheme is handed to an external app. On the first
 * finished page, the stored token is written into localStorage and the page is reloaded, guarded
 * by isLoad. Pages can call goMain through the "android" JavaScript interface to return RESULT_OK
 * and close the screen.
 */
package com.my.wifi.onekey.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.wifi.onekey.R;
import com.my.wifi.onekey.ui.base.BaseActivity;
import com.my.wifi.onekey.util.StatusBarUtil;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;


import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WAActivity extends BaseActivity {

    private final WebChromeClient webChomrClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each page title received replaces the tv_title text.
            super.onReceivedTitle(view, title);
            TextView tv_title = (TextView) findViewById(R.id.tv_title);
            assert(null != tv_title);
            tv_title.setText(title);
        }
    };

    /**
     * Set once the token has been injected, which keeps onPageFinished from reloading again.
     */
    private boolean isLoad;
    /**
     * Holds the redirect target taken from the special URL until onResume loads it and clears it.
     */
    private String redirect_url;
    private final WebViewClient webClien = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView wv, String url) {
            try {
                // The query parameter is read before reloading so onResume can navigate there
                // later; the reload sends an explicit Referer header.
                if (url.startsWith("https://wx.tenpay.com/cgi-bin")) {
                    Uri uri = Uri.parse(url);
                    redirect_url = uri.getQueryParameter("redirect_url");
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "https://webapp.example/");
                    ((WebView) findViewById(R.id.webView)).loadUrl(url, extraHeaders);
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                ((WebView) findViewById(R.id.webView)).loadUrl(url);
            } catch (Exception exception) {
                ToastUtils.showShort("检测到您还未安装微信");
                ((WebView) findViewById(R.id.webView)).goBack();
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels the load instead of proceeding.
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // On the first finished page, the "token" value from SPUtils is placed in localStorage
            // and the page is reloaded so it starts with that value. setLoad(true) stops the
            // reload's own finish from repeating this, which would otherwise loop forever.
            if (!isLoad()) {
                ((WebView) findViewById(R.id.webView)).evaluateJavascript("window.localStorage.setItem('token','" + SPUtils.getInstance().getString("token") + "');", null);
                ((WebView) findViewById(R.id.webView)).reload();
                setLoad(true);
            }
        }


    };
    private String mInitTitle;
    private String mUrl;

    public final boolean isLoad() {
        return this.isLoad;
    }

    public final void setLoad(boolean loaded) {
        this.isLoad = loaded;
    }

    public final void getBundleExtras(Bundle extras) {
        // Missing keys default to empty strings, and an empty mUrl means no page is loaded.
        mUrl = extras.getString("url", "");
        mInitTitle = extras.getString("title", "");
    }

    public final void initViewsAndEvents() {
        StatusBarUtil.INSTANCE.setPaddingSmart(this, (RelativeLayout) findViewById(R.id.rl_top));
        StatusBarUtil.INSTANCE.darkMode(this, true);
        // The clients and settings are installed before the first loadUrl, so the first navigation
        // already goes through them.
        initWebView();
        if (!TextUtils.isEmpty(mUrl)){
            WebView webView = (WebView) findViewById(R.id.webView);
            assert(null != webView);
            assert(null != mUrl);
            webView.loadUrl(mUrl);
        }
        initLisenter();
    }

    @SuppressLint({"JavascriptInterface"})
    private final void initWebView() {
        WebSettings ws = ((WebView) findViewById(R.id.webView)).getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ((WebView) findViewById(R.id.webView)).setWebViewClient(webClien);
        ((WebView) findViewById(R.id.webView)).setWebChromeClient(webChomrClient);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        // Uses cached content whenever it is present, even if stale, before falling back to the
        // network.
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        ws.setSupportZoom(true);
        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDisplayZoomControls(true);
        ws.setDefaultFontSize(12);
        WebView.setWebContentsDebuggingEnabled(true);
        ((WebView) findViewById(R.id.webView)).addJavascriptInterface(this, "android");
    }

    public final WebChromeClient getWebChomrClient() {
        return this.webChomrClient;
    }

    public final WebViewClient getWebClien() {
        return this.webClien;
    }


    @Override
    public void onResume() {
        super.onResume();
        ((WebView) findViewById(R.id.webView)).resumeTimers();
        ((WebView) findViewById(R.id.webView)).onResume();
        // Loads the saved redirect once and then clears it, so later resumes do not load it again.
        if (!TextUtils.isEmpty(redirect_url)) {
            ((WebView) findViewById(R.id.webView)).loadUrl(redirect_url);
            redirect_url = null;
        }
    }

    public int setLayoutId() {
        return R.layout.activity_web;
    }

    public void initView(Bundle savedInstanceState) {

    }

    public void initData() {
        // Extras are read before the views are set up, because initViewsAndEvents loads mUrl.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            getBundleExtras(extras);
        }
        initViewsAndEvents();
    }

    public final void initLisenter() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(view -> {
            finish();
        });
    }

    public void finish() {
        super.finish();
        // Clears the static callback so it does not keep a reference after this screen closes.
        webLoadCallBack = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, @org.jetbrains.annotations.NotNull KeyEvent event) {
        // Back finishes the activity directly instead of stepping through WebView history; the
        // event still reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 判断微信客户端是否存在
     */
    public final boolean isWeixinAvilible(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);

        if (pinfo != null) {
            int i = 0;
            int len = pinfo.size();
            // Scans the installed packages in order and returns true on the first matching name; a
            // null or empty list gives false.
            while (i < len) {
                String pn = pinfo.get(i).packageName;
                if ("com.tencent.mm".equals(pn)) {
                    return true;
                }
                i++;
            }
        }
        return false;

    }


    public void onDestroy() {
        super.onDestroy();
        // Errors during WebView teardown are swallowed so onDestroy always completes.
        try {
            ((WebView) this.findViewById(R.id.webView)).removeAllViews();
            ((WebView) this.findViewById(R.id.webView)).destroy();
        } catch (Exception exception) {
        }
    }


    @JavascriptInterface
    public final void goMain() {
        Intent intent = new Intent();
        // Sets RESULT_OK with an empty intent, so a caller that started this screen for a result
        // sees success when a page calls goMain.
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    public static final void setWebLoadCallBack( WebHelper.WebLoadCallBack back ) {
        webLoadCallBack = back;
    }

    /**
     * Static, so it is shared across instances and outlives any single activity until finish
     * clears it.
     */
    private static  WebHelper.WebLoadCallBack webLoadCallBack;

}
