package com.lanravik.launcher.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.BaseActivity;

import util.DensityUtils;

public class WebAcitivity extends BaseActivity {

    @Override
    public boolean isSystemUiHidden() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    /** Shows the page at url here (the launching intent's data). */
    public static void open(Context context, String url) {
        context.startActivity(new Intent(context, WebAcitivity.class).setData(Uri.parse(url)));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webview = findViewById(R.id.webview);
        // The cast assumes the WebView sits in a LinearLayout. Any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webview.getLayoutParams();
        // System UI is hidden, so the top and bottom insets are added as margins to keep page
        // content clear of the system bars.
        params.topMargin = DensityUtils.getTopInset();
        params.bottomMargin = DensityUtils.getBottomInset();
        webview.setLayoutParams(params);
        WebSettings settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);

        // 此属性用于设置是否为 dom 存储 API 启用存储 (localStorage等)。 如果使用，则此存储区域的数据库将保留在设备上，以便可以重复使用，但只能由 WebView 内容的源访问。 请注意，一些常见的用例（例如 html5 视频）依靠 dom 存储来实现正确的功能。 默认值为 false。
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webview.requestFocus();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String pageURL) {
                // URLs whose scheme does not start with "http" are only offered to other apps
                // through ACTION_VIEW. Clearing the component and selector and adding BROWSABLE
                // restricts the handoff to browsable activities that the URL itself matches.
                if (!pageURL.startsWith("http")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(pageURL));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                // Other URLs return false, so the WebView loads them itself.
                return false;
            }

            ;
        });

        // The page to show comes from the data of the launching intent.
        String url = getIntent().getDataString();
        webview.loadUrl(url);
    }
}
