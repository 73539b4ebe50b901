/*
 * Hosts a web page for adding a bank card and turns navigation to a success or fail address into a
 * dialog and an activity result. createIntent packs the start, success and fail URLs. onCreate
 * reads them, shows a progress dialog, and either reattaches a WebView kept in SharedWebViewHolder
 * across recreation or creates and loads a new one. The WebViewClient sets a flag when a navigated
 * URL contains the success or fail address, and the next finished page load shows one alert. Only
 * the success alert's OK button sets RESULT_OK.
 */
package com.zenberel.delivery.ui.profile.settings.add_bank_card;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringResourceIds;
import app.screens.base.BaseActivity;

import webview.SharedWebViewHolder;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.alerts.DProgressDialog;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.OtherScreen;
import ru.mibetec.model.courier.CourierProvider;

public class AddBankCardActivity extends BaseActivity {
    /**
     * Set by AddBankCardActivityInjector. It must be set before any dialog button is pressed or a
     * success page finishes, because both paths call updateCourier on it.
     */
    CourierProvider courierProvider6;
    private final String TAG = "AddBankCardActivity";

    /**
     * Overwritten in onCreate from the intent extras. It is matched by substring, not by equality.
     */
    private String successUrl = "";
    private String failUrl = "";

    private DProgressDialog progressDialog;

    private SharedWebViewHolder sharedWebView;
    
    /**
     * succeeded and failed are set in shouldOverrideUrlLoading and stay true once set.
     * resultHandled makes onPageFinished show at most one alert for the whole activity. If a URL
     * matches both, the success branch runs first, sets resultHandled, and hides the fail alert.
     */
    private boolean succeeded = false;
    private boolean failed = false;
    private boolean resultHandled = false;

    /**
     * Written to the state bundle under WEB_VIEW_ID. After recreation it is used to find the same
     * holder in SharedWebViewHolder.
     */
    private int webViewId;

    /**
     * Records that onSaveInstanceState made an extra retain call, so onDestroy makes a second
     * release call when the activity is really finishing.
     */
    private boolean saveRetained = false;

    /**
     * The three extras keys must match the ones onCreate reads back.
     */
    public static Intent createIntent(Context context, String url, String successUrl, String failUrl) {
        Intent intent = new Intent(context, AddBankCardActivity.class);
        intent.putExtra("ADD_BANK_CARD_URL_EXTRA", url);
        intent.putExtra("SUCCESS_URL_EXTRA", successUrl);
        intent.putExtra("FAIL_URL_EXTRA", failUrl);
        return intent;
    }

    /**
     * Uses contains, so a page address that has the success URL plus extra query text still counts
     * as success.
     */
    private boolean matchesSuccessUrl(String url) {
        return url.contains(successUrl);
    }

    private boolean matchesFailUrl(String url) {
        return url.contains(failUrl);
    }

    /**
     * Finishes without calling setResult, so the caller gets the default result, RESULT_CANCELED.
     */
    private void onCancelClick(DialogInterface dialogInterface, int id) {
        refreshCourier();
        finish();
    }

    /**
     * The only place that sets RESULT_OK. The courier is refreshed first so the caller sees
     * updated data.
     */
    private void onSuccessDialogOk(DialogInterface dialogInterface, int id) {
        refreshCourier();

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Like cancel, this finishes without a result, so the caller gets RESULT_CANCELED.
     */
    private void onFailDialogOk(DialogInterface dialogInterface, int id) {
        refreshCourier();

        finish();
    }

    /**
     * Only the "leave" button runs onCancelClick. The "stay" button has no listener, so the page
     * stays open.
     */
    private void showCancelDialog() {
        new AlertDialogBuilder().setMessage(getResources().getString(StringResourceIds.returnBackConfirmation))
                .setPositiveButton(StringResourceIds.leave, (dialogInterface, i) -> {
                    onCancelClick(dialogInterface, i);
                }).setNegativeButton(StringResourceIds.stay, null)
                .build().show(this);
    }

    /**
     * Marked non-cancelable, so OK is the way out and the activity always finishes with RESULT_OK.
     */
    private void showSuccessAlert() {
        new AlertDialogBuilder().setTitleRes(StringResourceIds.bankCards)
                .setMessageRes(StringResourceIds.bankCardAddingSuccessMessage)
                .setPositiveButton(StringResourceIds.ok, (dialogInterface, i) -> {
                    onSuccessDialogOk(dialogInterface, i);
                }).setCancelable(false)
                .build().show(this);
    }

    /**
     * Unlike the success alert, this one does not call setCancelable(false).
     */
    private void showFailAlert() {
        new AlertDialogBuilder().setTitleRes(StringResourceIds.bankCards)
                .setMessageRes(StringResourceIds.bankCardAddingFailMessage)
                .setPositiveButton(StringResourceIds.ok, (dialogInterface, i) -> {
                    onFailDialogOk(dialogInterface, i);
                })
                .build().show(this);
    }

    private void refreshCourier() {
        courierProvider6.updateCourier();
    }

    /**
     * Steps back through the web history first. The leave confirmation appears only once the
     * WebView has no earlier page.
     */
    @Override
    public void onBackPressed() {
        Log.logAssertTagged(TAG, "user press back button");
        WebView webView = sharedWebView.getWebView(this);
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            showCancelDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activityAddBankCard);

        LinearLayout container = (LinearLayout) findViewById(ResourceIds.webViewContainer);

        progressDialog = DProgressDialog.showWithResources(this, StringResourceIds.wait, StringResourceIds.pleaseWait);

        String url = getIntent().getExtras().getString("ADD_BANK_CARD_URL_EXTRA");
        successUrl = getIntent().getExtras().getString("SUCCESS_URL_EXTRA");
        failUrl = getIntent().getExtras().getString("FAIL_URL_EXTRA");

        Log.logAssertTagged(TAG, "url to open: " + url);
        Log.logAssertTagged(TAG, "success url: " + successUrl);
        Log.logAssertTagged(TAG, "fail url: " + failUrl);

        WebView webView = null;

        // Reuses the WebView only if the state bundle has an id and the holder still has an entry
        // for it. Otherwise the null sharedWebView makes the next block build a new one.
        if ((savedInstanceState != null) && savedInstanceState.containsKey("WEB_VIEW_ID")) {
            webViewId = savedInstanceState.getInt("WEB_VIEW_ID");
            if (SharedWebViewHolder.get(webViewId) != null) {
                Log.logAssertTagged(TAG, "SharedWebView is not null");
                // restore sharedWebView
                sharedWebView = SharedWebViewHolder.get(webViewId);
                // The restored WebView is not reloaded, so it keeps its current page. A new client
                // is attached because the old one belongs to the destroyed activity and updates
                // that activity's flags and dialogs.
                webView = sharedWebView.getWebView(this);
                webView.setWebViewClient(createWebViewClient());
            }
        }

        if (sharedWebView == null) {
            Log.logAssertTagged(TAG, "SharedWebView is null, instantiating new instance");
            sharedWebView = SharedWebViewHolder.create(this);
            webView = sharedWebView.getWebView(this);
            // The card page is loaded with JavaScript enabled.
            webView.getSettings().setJavaScriptEnabled(true);

            Log.logAssertTagged(TAG, "Web view start load url: " + url);
            webView.loadUrl(url);
            webView.setWebViewClient(createWebViewClient());
            webView.setWebChromeClient(new WebChromeClient());

            Log.logAssert("shared onCreate onRetain +1");
            // This retain belongs to this activity's creation. The release in onDestroy that
            // always runs balances it. A restored holder skips this block and is not retained
            // again here.
            if (sharedWebView != null) sharedWebView.retain();
        }

        // A restored or new WebView is added to the container at full size in both cases.
        container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Saved here so onSaveInstanceState can write the id even if the activity was created
        // fresh.
        webViewId = sharedWebView.getId();
    }

    @Override
    public void onDestroy() {
        // Trace for rotation: create makes one retain, save makes another, and destroy while not
        // finishing makes one release, so the holder stays retained for the new activity. The new
        // activity, when it finishes, makes one release, or two if it also saved state.
        super.onDestroy();

        Log.logAssertTagged(TAG, "leave Activity");

        Log.logAssert("shared onDestroy onRelease -1");
        if (sharedWebView != null) sharedWebView.release();
        // The second release runs only when finishing. While rotating, the retain from the save is
        // kept for the next activity.
        if (sharedWebView != null && saveRetained && isFinishing()) sharedWebView.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the screen view on every resume, not only on the first creation.
        Analytics.trackScreen(OtherScreen.INSTANCE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("WEB_VIEW_ID", webViewId);
        if (sharedWebView != null && !saveRetained) {
            Log.logAssert("shared onCreate onRetain +1");
            sharedWebView.retain();
            saveRetained = true;
        }
    }

    /**
     * The anonymous client captures this activity, so its flags, dialogs and courierProvider6
     * belong to the instance that created it.
     */
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Log.logAssertTagged(TAG, "webView event, page load finish: " + url);

                // Skipped while finishing, so the dialog is not used while the activity is
                // closing.
                if (!isFinishing() && (progressDialog != null)) {
                    progressDialog.dismiss();
                }
                // Example: a redirect to the success address sets succeeded, that page finishes
                // loading, and then the courier is refreshed and the success alert shown once.
                // Pressing OK refreshes the courier again.
                if (succeeded && !resultHandled) {
                    resultHandled = true;
                    AddBankCardActivity.this.courierProvider6.updateCourier();
                    showSuccessAlert();
                }

                if (failed && !resultHandled) {
                    resultHandled = true;
                    showFailAlert();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                Log.logAssertTagged(TAG, "webView event, page load started: " + url);

                // Runs on every page start, so each navigation shows the progress dialog again
                // until the next finish or legacy error callback.
                if (!isFinishing() && (progressDialog != null)) {
                    progressDialog.show();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                Log.logAssertTagged(TAG, "webView event, on received error: ");

                Log.logAssertTagged(TAG,"method: " + request.getMethod());
                if (request.getRequestHeaders() != null) {
                    Log.logAssertTagged(TAG,"headers: ");
                    for (String key: request.getRequestHeaders().keySet()) {
                        Log.logAssertTagged(TAG,key + " " + request.getRequestHeaders().get(key));
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                 
                if (errorCode == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE) {
                    DAlertDialog.showMessage(AddBankCardActivity.this, getString(StringResourceIds.unableToAddBankCardTitle),
                            getString(StringResourceIds.unableToAddBankCardMessage));
                }

                Log.logAssertTagged(TAG, "webView event, receive error, error code: " + errorCode + " description: " + description + " failing url: " + failingUrl);

                if (!isFinishing() && (progressDialog != null)) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.logAssertTagged(TAG, "Override url loading: " + url);

                if (url != null && matchesSuccessUrl(url)) {
                    succeeded = true;
                    Log.logAssertTagged(TAG, "url: " + url + " is success url");
                }

                if (url != null && matchesFailUrl(url)) {
                    failed = true;
                    Log.logAssertTagged(TAG, "url: " + url + " is fail url");
                }

                Log.logAssertTagged(TAG, "url: " + url + " is not success or fail url");
                view.loadUrl(url);
                Log.logAssertTagged(TAG, "finally, load url : " + url);

                return true;
            }
        };
    }
}
