package com.zenberel.delivery.ui.help.article;

import android.net.Uri;

/**
 * Operations of a help article screen: closing it, stepping back in the web view or out of
 * fullscreen, the refresh indicator, loading the URL, the title, links and messages.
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
