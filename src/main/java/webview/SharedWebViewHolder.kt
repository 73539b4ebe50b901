package webview

import android.content.Context
import android.content.MutableContextWrapper
import android.view.ViewGroup
import android.webkit.WebView

/**
 * Keeps a WebView alive across activity recreation: holders are found again by id, and the WebView
 * is destroyed when the last retain is released. The WebView sits on a MutableContextWrapper, so
 * the activity that asks for it through getWebView takes it over.
 */
class SharedWebViewHolder private constructor(context: Context, val id: Int) {

    private val contextWrapper = MutableContextWrapper(context)
    private val webView = WebView(contextWrapper)
    private var retainCount = 0

    fun getWebView(context: Context): WebView {
        contextWrapper.baseContext = context
        (webView.parent as? ViewGroup)?.removeView(webView)
        return webView
    }

    fun retain() {
        retainCount++
    }

    fun release() {
        retainCount--
        if (retainCount <= 0) {
            holders.remove(id)
            webView.destroy()
        }
    }

    companion object {
        private val holders = HashMap<Int, SharedWebViewHolder>()
        private var nextId = 1

        @JvmStatic
        fun get(id: Int): SharedWebViewHolder? = holders[id]

        @JvmStatic
        fun create(context: Context): SharedWebViewHolder =
            SharedWebViewHolder(context, nextId++).also { holders[it.id] = it }
    }
}
