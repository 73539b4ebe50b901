/*
 * Shows one web page in an embedded WebView under a titled bar, switching between a progress bar,
 * the page and an error text as loading goes. Callers build the launch intent with createIntent or
 * start, passing the URL, title and optional error text as extras. onCreate picks the URL, forces
 * an https scheme, sets up the WebView and starts the load. The WebViewClient callbacks share the
 * loadFailed flag, so a page that reported an error keeps showing the error text after it
 * finishes. appConfig must be assigned before onCreate, which reads the default URL from it.
 */
package com.zenberel.delivery.ui.web_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import res.LayoutIds;
import res.ViewIds;

import app.screens.base.BaseActivity;

import com.zenberel.delivery.ui.ActivityBar;

import ru.mibetec.base.logging.Log;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.OtherScreen;
import ru.mibetec.model.appconfig.AppConfigRepository;

public class WebViewActivity extends BaseActivity {

    /**
     * Package-visible so WebViewConfigBinder.setAppConfig can fill it; onCreate dereferences it
     * without a check.
     */
    AppConfigRepository appConfig;

    private WebView webView;
    private ProgressBar progressBar;
    private TextView errorText;
    private ActivityBar activityBar;
    /**
     * Set by onReceivedError and cleared by onPageStarted, so it describes only the current
     * navigation.
     */
    private boolean loadFailed;

    /**
     * The extra keys here must match the ones onCreate reads; a null errorText leaves the layout's
     * own error message in place.
     */
    public static Intent createIntent(Context context, String url, String title, String errorText) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL_PARAM", url);
        intent.putExtra("TITLE", title);
        intent.putExtra("ERROR_TEXT", errorText);
        return intent;
    }

    public static void start(Context context, String url, String title, String errorText) {
        context.startActivity(createIntent(context, url, title, errorText));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history and closes the screen only when no earlier
        // page is left.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_web_view);

        // The configured default is always fetched first; a non-null URL_PARAM extra replaces it.
        String url = appConfig.getServerAppConfigStore().getEulaUrl();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("URL_PARAM")) {
                url = bundle.getString("URL_PARAM", url);
            }
        }
        if (url.startsWith("http://")) url = url.replace("http://", "https://");

        this.webView = (WebView) this.findViewById(ViewIds.wv);
        this.progressBar = (ProgressBar) this.findViewById(ViewIds.pb);
        this.errorText = (TextView) this.findViewById(ViewIds.tv_error);
        String customErrorText = this.getIntent().getStringExtra("ERROR_TEXT");
        if (customErrorText != null) this.errorText.setText(customErrorText);
        this.activityBar = (ActivityBar) this.findViewById(ViewIds.action_bar);

        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView itself follow every link instead of handing it
                // to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.logWarn("WebViewActivity", "Finished to load " + url);
                // A failed load still ends with onPageFinished; returning here keeps the error
                // text visible instead of showing the broken page.
                if (loadFailed) return;
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.logWarn("WebViewActivity", "Starting to load " + url);
                // Each navigation, including back steps and followed links, starts with a cleared
                // failure flag and the spinner.
                loadFailed = false;
                progressBar.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.logWarn("WebViewActivity", "Failed to load (" + errorCode + ") " + failingUrl);
                loadFailed = true;
                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
            }
        });
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        // Same start state as onPageStarted, so the spinner shows before the first callback
        // arrives.
        this.webView.setVisibility(View.GONE);
        // The listener consumes long presses and long clicking is off, so no text selection or
        // context menu appears on the page.
        this.webView.setOnLongClickListener(view -> true);
        this.webView.setLongClickable(false);
        this.progressBar.setVisibility(View.VISIBLE);
        this.errorText.setVisibility(View.GONE);
        this.webView.loadUrl(url);
        this.activityBar.setTitle(this.getIntent().getStringExtra("TITLE"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, not only on first creation.
        Analytics.trackScreen(OtherScreen.INSTANCE);
    }
}
