/*
 * Hosts a web page for adding a bank card and turns its navigation into a success or error dialog.
 * onCreate reads the start, success and fail URLs from intent extras. shouldOverrideUrlLoading
 * sets a flag when a URL contains the success or fail fragment, and the next onPageFinished shows
 * the matching dialog, whose OK button refreshes the current user and finishes. The WebView lives
 * in a SharedWebView found by an id kept in the saved state, so a recreated activity reattaches
 * the loaded page instead of reloading it.
 */
package com.zenberel.delivery.ui.profile;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import ru.mibetec.model.analytics.Analytics;
import com.zenberel.delivery.analytics.events.AnalyticsEvent;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.Updatable;
import app.screens.base.BaseActivity;
import com.zenberel.delivery.ui.alerts.AlertDialogs;
import com.zenberel.delivery.ui.alerts.LoadingDialog;
import com.zenberel.delivery.ui.alerts.Messenger;
import com.zenberel.utils.webview.SharedWebView;

import ru.mibetec.base.logging.Log;

import in.wefast.R;

public class AddBankCardActivity extends BaseActivity {

    private LinearLayout rootLayout;
    private LoadingDialog loadingDialog;
    /**
     * Id of the SharedWebView, written to the saved state under "WEB_VIEW_ID" so a recreated
     * activity can look the same view up.
     */
    private int webViewId;
    private SharedWebView sharedWebView;

    /**
     * Replaced in onCreate by the extras; pages are matched against these by substring, not by
     * equality.
     */
    private String successUrl = "";
    private String failUrl = "";

    private final String TAG = AddBankCardActivity.class.getSimpleName();

    /**
     * Set by shouldOverrideUrlLoading and read by onPageFinished, which shows the dialog once the
     * flagged page has loaded.
     */
    private boolean succeeded = false;
    private boolean failed = false;

    @Override
    protected String getScreenName() {
        return "Add Bank Card Screen";
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Log.logAssertTagged(TAG, "webView event, page load finish: " + url);

                // The loading dialog is only touched while the activity is still alive.
                if (!isFinishing() && loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                if (succeeded) {
                    AuthorizationManager.getInstance().getCurrentUser().update();
                    showSuccessDialog();
                }

                if (failed) {
                    showErrorDialog();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                Log.logAssertTagged(TAG, "webView event, page load started: " + url);

                if (isFinishing()) {
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Only a failed SSL handshake gets an alert and an analytics event carrying the
                // user's phone; other errors are just logged. This is the older int-code overload
                // of onReceivedError.
                if (errorCode == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE) {
                    AlertDialogs.show(R.string.add_bank_card_unknown_error_title, R.string.add_bank_card_unknown_error_message);
                    Analytics.track(AddBankCardActivity.this, AnalyticsEvent.ADD_BANK_CARD_SSL_ERROR, AuthorizationManager.getInstance().getCurrentUser().getPhone());
                }

                Log.logAssertTagged(TAG, "webView event, receive error, error code: " + String.valueOf(errorCode)
                        + " description: " + description + " failing url: " + failingUrl);

                if (isFinishing()) {
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.logAssertTagged(TAG, "Override url loading: " + url);
                // A URL can match both fragments; then both flags are set and onPageFinished shows
                // the success dialog and then the error dialog.
                if (url != null && isSuccessUrl(url)) {
                    succeeded = true;
                    Log.logAssertTagged(TAG, "url: " + url + " is success url");

                }
                if (url != null && isFailUrl(url)) {
                    failed = true;
                    Log.logAssertTagged(TAG, "url: " + url + " is fail url");
                }


                Log.logAssertTagged(TAG, "url: " + url + " is not success or fail url");
                // Navigation is never blocked: the page loads here, once. Success and fail pages load
                // too, and their onPageFinished is what shows the result dialog.
                view.loadUrl(url);
                Log.logAssertTagged(TAG, "finally, load url : " + url);
                // Returning true tells the WebView the app handled the navigation; the loadUrl
                // call above is what actually loads the page.
                return true;
            }

            // The newer overload only logs the request method and headers; it does not dismiss the
            // loading dialog.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.logAssertTagged(TAG, "webView event, on received error: ");
                // WebResourceRequest exists only from API 21, hence the guard before reading it.
                if (Build.VERSION.SDK_INT >= 21) {
                    Log.logAssertTagged(TAG, "method: " + request.getMethod());
                    if (request.getRequestHeaders() != null) {
                        Log.logAssertTagged(TAG, "headers: ");
                        for (String key : request.getRequestHeaders().keySet()) {
                            Log.logAssertTagged(TAG, key + " " + request.getRequestHeaders().get(key));
                        }
                    }
                }
            }
        };
    }

    private boolean isFailUrl(String url) {
        return url.contains(failUrl);
    }

    private boolean isSuccessUrl(String url) {
        return url.contains(successUrl);
    }


    /**
     * Yes refreshes the user and closes the screen; No has no listener, so it only dismisses the
     * dialog and the page stays open.
     */
    private void confirmExit() {
        Messenger.AlertBuilder confitmDialog = new Messenger.AlertBuilder();
        confitmDialog.setMessageText(getResources().getString(R.string.profile_add_card_end));
        confitmDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int arg1) {
                refreshCurrentUser();
                finish();
            }
        });
        confitmDialog.setNegativeButton(R.string.no, null);
        confitmDialog.build().show();
    }


    private void showErrorDialog() {
        Messenger.AlertBuilder builder = new Messenger.AlertBuilder();
        builder.setTitle(R.string.warning);
        builder.setMessage(R.string.profile_add_card_error);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int arg1) {
                refreshCurrentUser();
                finish();
            }
        });
        builder.build().show();
    }

    private void showSuccessDialog() {
        Messenger.AlertBuilder builder = new Messenger.AlertBuilder();
        builder.setTitle(R.string.warning);
        builder.setMessage(R.string.profile_add_card_success);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int arg1) {
                refreshCurrentUser();
                finish();
            }
        });
        builder.build().show();
    }

    /**
     * Asks the current user to update, skipping the call when no user is signed in.
     */
    private void refreshCurrentUser() {
        Updatable user = AuthorizationManager.getInstance().getCurrentUser();
        if (user != null) {
            user.update();
        }
    }


    /**
     * Back first walks the web history; only at the first page does it ask the user to confirm
     * leaving.
     */
    @Override
    public void onBackPressed() {
        Log.logAssertTagged(TAG, "user press back button");

        WebView webView = sharedWebView.getWebView(this);
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            confirmExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        rootLayout = (LinearLayout) findViewById(R.id.root);

        loadingDialog = LoadingDialog.create(this, R.string.loading, R.string.please_wait);

        // The activity must be started with extras; if getExtras() returns null this line throws a
        // NullPointerException.
        String urlToOpen = getIntent().getExtras().getString("ADD_BANK_CARD_URL_EXTRA");

        successUrl = getIntent().getExtras().getString("SUCCESS_URL_EXTRA");
        failUrl = getIntent().getExtras().getString("FAIL_URL_EXTRA");

        Log.logAssertTagged(TAG, "url to open: " + urlToOpen);
        Log.logAssertTagged(TAG, "success url: " + successUrl);
        Log.logAssertTagged(TAG, "fail url: " + failUrl);

        // Reuse the web view kept alive across activity recreation, if it still exists
        WebView webView = null;
        // Recreation path: looks up the web view that onSaveInstanceState retained; if that id no
        // longer maps to one, the block below builds a new view.
        if (savedInstanceState != null && savedInstanceState.containsKey("WEB_VIEW_ID")) {
            webViewId = savedInstanceState.getInt("WEB_VIEW_ID");
            sharedWebView = SharedWebView.get(webViewId);
            if (sharedWebView != null) {
                Log.logAssertTagged(TAG, "SharedWebView is not null");
                webView = sharedWebView.getWebView(this);
            }
        }

        // First start or lost view: create, enable JavaScript, start loading the card page and
        // attach the clients.
        if (sharedWebView == null) {
            Log.logAssertTagged(TAG, "SharedWebView is null, instantiating new instance");
            sharedWebView = SharedWebView.create(this);
            webView = sharedWebView.getWebView(this);

            webView.getSettings().setJavaScriptEnabled(true);
            Log.logAssertTagged(TAG, "Web view start load url: " + urlToOpen);
            webView.loadUrl(urlToOpen);
            webView.setWebViewClient(createWebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
            Log.logAssert("shared onCreate onRetain +1");
            if (sharedWebView != null) {
                sharedWebView.retain();
            }
        }

        // Both paths reach here with a web view, which is attached to this activity's layout.
        rootLayout.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Stored so onSaveInstanceState can save it.
        webViewId = sharedWebView.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.logAssertTagged(TAG, "leave Activity");
        Log.logAssert("shared onDestroy onRelease -1");
        // Pairs with the retain calls: a new view is retained once in onCreate, and each save
        // retains once more. On rotation the save's +1 and this -1 cancel, so the view outlives
        // the old activity, and the last destroy without a save gives up the onCreate retain.
        if (sharedWebView != null) {
            sharedWebView.release();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The id is saved even if no web view exists, so onCreate still finds the key.
        outState.putInt("WEB_VIEW_ID", webViewId);
        // Keep the shared web view alive for the recreated activity
        if (sharedWebView != null) {
            Log.logAssert("shared onCreate onRetain +1");
            sharedWebView.retain();
        }
    }
}
