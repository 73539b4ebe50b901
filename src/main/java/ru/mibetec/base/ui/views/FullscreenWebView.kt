package ru.mibetec.base.ui.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView whose page video can go full screen through its [FullscreenChromeClient].
 */
class FullscreenWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {
    internal var fullscreenClient: FullscreenChromeClient? = null

    fun isFullscreen(): Boolean = fullscreenClient?.isFullscreen ?: false

    fun exitFullscreen() {
        fullscreenClient?.onHideCustomView()
    }
}
