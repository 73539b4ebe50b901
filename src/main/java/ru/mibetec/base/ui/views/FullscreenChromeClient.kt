/*
 * Switches a page's video in and out of full screen for a WebView. WebView calls onShowCustomView
 * when a video asks for full screen and onHideCustomView when it ends; the client swaps the video
 * view into videoContainer and keeps the callback so it can tell the WebView when full screen is
 * over. Construction links it to a FullscreenWebView, whose exitFullscreen calls back into
 * onHideCustomView.
 */
package ru.mibetec.base.ui.views

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Chrome client that shows a page's video full screen: the video view goes into [videoContainer]
 * while [contentView] is hidden, and the listener hears each switch.
 */
class FullscreenChromeClient(
    private val contentView: View,
    private val videoContainer: ViewGroup,
    private val loadingView: View,
    webView: WebView,
) : WebChromeClient() {
    private var fullscreenListener: ((Boolean) -> Unit)? = null
    private var videoView: View? = null
    private var videoCallback: CustomViewCallback? = null

    var isFullscreen: Boolean = false
        private set

    /**
     * Only a FullscreenWebView gets this back-link; with any other WebView the client still
     * handles full screen by itself.
     */
    init {
        (webView as? FullscreenWebView)?.fullscreenClient = this
    }

    fun setFullscreenListener(listener: (Boolean) -> Unit) {
        fullscreenListener = listener
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        videoView = view
        videoCallback = callback
        contentView.visibility = View.INVISIBLE
        videoContainer.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        videoContainer.visibility = View.VISIBLE
        isFullscreen = true
        fullscreenListener?.invoke(true)
    }

    override fun onHideCustomView() {
        // Makes a second call a no-op, for example exitFullscreen after full screen already ended,
        // so the callback and listener fire once per session.
        if (!isFullscreen) return
        videoContainer.visibility = View.INVISIBLE
        videoView?.let { videoContainer.removeView(it) }
        contentView.visibility = View.VISIBLE
        // Lets the WebView know the custom view is gone so it can go back to showing the page.
        videoCallback?.onCustomViewHidden()
        videoView = null
        videoCallback = null
        isFullscreen = false
        fullscreenListener?.invoke(false)
    }

    override fun getVideoLoadingProgressView(): View {
        loadingView.visibility = View.VISIBLE
        return loadingView
    }
}
