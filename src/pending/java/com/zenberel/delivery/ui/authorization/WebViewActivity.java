/*
 * Shows a web page in an in-app WebView with a title bar, a progress bar and an error text.
 * start() launches it from the current activity with the URL, title and error text as extras;
 * without a URL extra the configured agreement URL is used. A WebViewClient switches between
 * progress, page and error as loading goes on, and back walks the page history before leaving the
 * screen.
 */
package com.zenberel.delivery.ui.authorization;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenberel.delivery.ui.ActivityBar;
import app.screens.base.BaseActivity;

import ru.mibetec.model.appconfig.AppConfigProvider;
import ru.mibetec.base.logging.Logger;

import in.wefast.R;

public class WebViewActivity extends BaseActivity {

    AppConfigProvider userRepository;
    private WebView webView;
    private ProgressBar progressBar;
    private TextView errorText;
    private ActivityBar activityBar;

    /**
     * Uses BaseActivity.getCurrentActivity() both as the intent's context and to start the
     * activity, so it needs an activity on screen when called.
     */
    public static void start(String url, String title, String errorText) {
        Intent i = new Intent(BaseActivity.getCurrentActivity(), WebViewActivity.class);
        i.putExtra("URL_PARAM", url);
        i.putExtra("TITLE", title);
        i.putExtra("ERROR_TEXT", errorText);
        BaseActivity.getCurrentActivity().startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and closes the screen only when there is
        // no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.web_view_activity);

        // The agreement URL is the default, and a URL_PARAM extra replaces it when one is present.
        String url = userRepository.getConfig().getAgreementUrl();

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("URL_PARAM")) {
            url = getIntent().getExtras().getString("URL_PARAM");
        }

        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        errorText = (TextView) findViewById(R.id.errorText);
        activityBar = (ActivityBar) findViewById(R.id.activityBar);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // заглушка, чтобы из WebView не уходить
                return false;
            }

            // Set by onReceivedError and reset at each page start. It is needed because
            // onPageFinished can still arrive after an error, and without this check it would hide
            // the error text and show the failed page.
            private boolean loadFailed;

            // Only one of page, progress bar and error text is visible at a time. Start shows
            // progress, finish shows the page unless the load failed, and an error shows the text.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (loadFailed) {
                    return;
                }

                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                loadFailed = false;

                Logger.log("Starting to load " + url);

                progressBar.setVisibility(View.VISIBLE);

                webView.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                loadFailed = true;

                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
            }
        });

        // JavaScript is allowed to run and to open windows without a user gesture.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setVisibility(View.GONE);

        // Consuming every long click, together with setLongClickable(false), blocks the WebView's
        // text selection and context menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        webView.setLongClickable(false);

        // Initial state before the first callback: only the progress bar is visible, matching what
        // onPageStarted sets.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);

        webView.loadUrl(url);

        // A missing TITLE extra gives null, which is passed to the activity bar as it is.
        activityBar.setTitle(getIntent().getStringExtra("TITLE"));
    }

    @Override
    protected String getScreenName() {
        return "Web View Screen";
    }
}
