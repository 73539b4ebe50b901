/*
 * Drives a help instruction screen. It loads the article URL once, follows page lifecycle events
 * to toggle progress and set titles, and routes back presses to fullscreen exit, WebView history
 * or closing. URLs the WebView is about to open are checked here, and app links or non-web schemes
 * go outside the WebView.
 */
package com.zenberel.delivery.ui.help.article

import android.net.Uri
import app.res.R
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.HelpInstructionScreen

class HelpInstructionPresenter(
    private val instructionName: String,
    private val instructionUrl: String,
    private val country: Country,
    private val strings: Strings,
) : BasePresenter<HelpArticleView>() {
    /**
     * Stays null until the first page finishes. bindView uses it to skip reloading when the view
     * is attached again.
     */
    private var currentUrl: String? = null

    override fun onViewAttached(view: HelpArticleView) {
        bindView(view)
    }

    fun onExternalLinkFailed() {
        view?.showMessage(strings.getString(R.string.error_no_app_to_open_link))
    }

    /**
     * The order matters: fullscreen is exited first, then WebView history is used, and the screen
     * closes only when neither applies.
     */
    fun handleBack(isFullscreen: Boolean, canGoBack: Boolean) = when {
        isFullscreen -> view!!.exitFullscreen()
        canGoBack -> view!!.goBackInWebView()
        else -> view!!.close()
    }

    /**
     * An unparseable URL counts as not an app link and returns false, so the WebView handles it
     * itself.
     */
    fun handleUrl(url: String): Boolean {
        val uri = try {
            Uri.parse(url)
        } catch (e: Exception) {
            null
        }
        return if (uri != null && isAppLink(uri)) {
            view?.openLink(uri)
            true
        } else {
            false
        }
    }

    // Service app links and non-web schemes are opened outside the web view
    private fun isAppLink(uri: Uri): Boolean {
        val isDefaultAppLink = uri.host == Uri.parse(country.baseServiceUrl).host &&
                uri.pathSegments?.firstOrNull() == "courier-app-links"
        val isCustomSchemeLink = uri.scheme != null && uri.scheme != "http" && uri.scheme != "https"
        return isDefaultAppLink || isCustomSchemeLink
    }

    fun onPageFinished(url: String, title: String?) {
        view?.hideRefreshProgress()
        currentUrl = url
        // A blank title keeps the instruction name, and only real page titles are sent to
        // analytics.
        if (title.isNullOrBlank()) {
            view?.showTitle(instructionName)
        } else {
            Analytics.trackScreen(HelpInstructionScreen(title))
            view?.showTitle(title)
        }
    }

    fun onPageStarted(url: String) {
        view?.showRefreshProgress()
    }

    fun onRefresh() = view!!.loadUrl(instructionUrl)

    fun onBackClicked() = view!!.close()

    protected fun bindView(view: HelpArticleView) {
        view.showTitle(instructionName)
        // The title is always refreshed, but the URL loads only before any page has finished.
        if (currentUrl == null) {
            view.loadUrl(instructionUrl)
        }
    }
}
