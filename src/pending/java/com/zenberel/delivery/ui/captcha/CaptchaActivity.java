/*
 * Shows a captcha in a WebView and reports the outcome to ServerApi. onCreate builds the WebView
 * with JavaScript on and runs CaptchaLoader on the app executor; the loader's callback stores the
 * captcha URL and loads it. The first finished page whose URL differs from the stored one counts
 * as a pass: a toast is shown, verified is set and the screen closes. If the screen finishes any
 * other way, onDestroy reports a cancel instead.
 */
package com.zenberel.delivery.ui.captcha;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenberel.delivery.AppExecutors;
import com.zenberel.delivery.model.server.ServerApi;
import com.zenberel.delivery.ui.ActivityBar;
import app.screens.base.BaseActivity;
import com.zenberel.delivery.ui.alerts.AlertDialogs;

import ru.mibetec.base.logging.Logger;

import in.wefast.R;

public class CaptchaActivity extends BaseActivity {
    private LinearLayout rootLayout;
    private String captchaUrl;
    private WebView webView;
    /**
     * Set before finish so that onDestroy does not also report a cancel.
     */
    private boolean verified;

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Logger.log("CAPTCHA ACTIVITY", url);

                // leaving the captcha page means the check was passed
                if (!url.equalsIgnoreCase(captchaUrl)) {
                    Toast.makeText(CaptchaActivity.this, R.string.verification_passed, Toast.LENGTH_LONG).show();
                    verified = true;
                    ServerApi.onCaptchaPassed();
                    CaptchaActivity.this.finish();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                Logger.log("CAPTCHA ACTIVITY", url);

            }
        };
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CaptchaActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.captcha_activity);

        ActivityBar activityBar = (ActivityBar) findViewById(R.id.activityBar);
        activityBar.setTitle(R.string.captcha_title);

        rootLayout = (LinearLayout) findViewById(R.id.root);


        webView = new WebView(this);
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);

        CaptchaLoader captchaLoader = new CaptchaLoader(new CaptchaLoader.CaptchaLoaderCallback() {
            @Override
            public void onUrlReceived(String url) {
                // Stored before loading because onPageFinished compares every finished URL against
                // it, ignoring case.
                captchaUrl = url;
                webView.loadUrl(captchaUrl);
            }

            @Override
            public void onLoadError() {
                // On a load error only an alert is shown; the screen stays open and nothing is
                // loaded.
                AlertDialogs.showAlert(R.string.error, R.string.captcha_load_error_message);
            }
        });

        captchaLoader.executeOnExecutor(AppExecutors.getExecutor());

        rootLayout.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected String getScreenName() {
        return "Captcha Screen";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // isFinishing rules out destroys caused by configuration changes such as rotation, so only
        // a real exit without a pass reports a cancel.
        if (isFinishing() && !verified) {
            ServerApi.onCaptchaCancelled();
        }
    }
}
