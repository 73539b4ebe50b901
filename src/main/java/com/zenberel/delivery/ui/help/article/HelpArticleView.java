package com.zenberel.delivery.ui.help.article;

import android.net.Uri;

/**
 * Display operations for a help article screen; loading, error, empty and content states are
 * separate calls.
 */
public interface HelpArticleView {
    void close();

    void showRefreshProgress();

    void goBackInWebView();

    void exitFullscreen();

    void hideRefreshProgress();

    void loadUrl(String url);

    void showTitle(String title);

    void openLink(Uri uri);

    void showMessage(String message);
}
