/*
 * Shows one help instruction page in a WebView, with a toolbar for refresh and back, and passes
 * every page event to HelpInstructionPresenter. The presenter decides what the view does next
 * through the HelpArticleView callbacks. Loads, title changes, progress, back handling and
 * external links all run in a loop: the view reports an event, and the presenter calls back into
 * it. FullscreenChromeClient handles video fullscreen, and this fragment adjusts window flags when
 * the client switches modes.
 */
package com.zenberel.delivery.ui.help.article

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenberel.delivery.databinding.HelpInstructionFragmentBinding
import ru.mibetec.base.ui.base.TrackedPresenterActivity
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.ui.views.FullscreenChromeClient
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.Screen

class HelpInstructionFragment : TrackedPresenterActivity<HelpArticleView, HelpInstructionPresenter>(), HelpArticleView {
    companion object {
        private const val KEY_ARTICLE_NAME = "article_name"
        private const val KEY_ARTICLE_URL = "article_url"

        fun newInstance(name: String, url: String): HelpInstructionFragment {
            val fragment = HelpInstructionFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_ARTICLE_NAME, name)
                putString(KEY_ARTICLE_URL, url)
            }
            return fragment
        }
    }

    /**
     * Both values are read lazily from the arguments, and the !! throws if the fragment was
     * created without newInstance. The presenter module reads them when it builds the presenter.
     */
    val instructionName: String by lazy { requireArguments().getString(KEY_ARTICLE_NAME)!! }
    val instructionUrl: String by lazy { requireArguments().getString(KEY_ARTICLE_URL)!! }

    private val binding by viewBinding(HelpInstructionFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.activityBar) {
            setManualRefreshEnabled(true)
            setRefreshButtonVisibility(true)
            setOnRefreshClickedListener { onRefreshClicked(it) }
            setCustomOnBackButtonClickListener { onBackButtonClicked() }
        }
        // JavaScript and DOM storage are enabled so that scripted help pages render and keep their
        // local state.
        with(binding.webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        binding.webView.webViewClient = object : WebViewClient() {
            // Passes the page title, which may be null or blank, so the presenter can fall back to
            // the instruction name.
            override fun onPageFinished(view: WebView, url: String) = presenter.onPageFinished(url, view.title)

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // Progress is shown only for a real URL, and blank starts are ignored.
                if (!url.isNullOrBlank()) presenter.onPageStarted(url)
            }

            // Both overloads send non-null URLs to presenter.handleUrl, so behaviour is the same
            // whichever one the WebView calls. A true result stops the WebView from loading the
            // URL itself.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null) return super.shouldOverrideUrlLoading(view, url as String?)
                return presenter.handleUrl(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()
                if (url == null) return super.shouldOverrideUrlLoading(view, request)
                return presenter.handleUrl(url)
            }
        }
        // The chrome client takes the content, container, progress bar and WebView so it can swap
        // fullscreen video into place and drive the loading indicator.
        val client = FullscreenChromeClient(
            binding.contentLayout,
            binding.container,
            binding.progressBar,
            binding.webView,
        )
        client.setFullscreenListener { setFullscreen(it) }
        binding.webView.webChromeClient = client
    }

    /**
     * Enabling sets both FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON with OR. Disabling ANDs with
     * their inverses, so it clears only those two bits and leaves every other window flag as it
     * was.
     */
    private fun setFullscreen(enabled: Boolean) {
        val window = requireActivity().window
        if (enabled) {
            window.attributes = window.attributes.apply {
                flags = flags or WindowManager.LayoutParams.FLAG_FULLSCREEN or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            }
        } else {
            window.attributes = window.attributes.apply {
                flags = flags and
                        WindowManager.LayoutParams.FLAG_FULLSCREEN.inv() and
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
            }
        }
    }

    override fun close() = routingActivity.goBack()

    override fun showRefreshProgress() = binding.activityBar.setRefreshInProgress(true)

    override fun goBackInWebView() = binding.webView.goBack()

    override fun exitFullscreen() = binding.webView.exitFullscreen()

    override fun hideRefreshProgress() = binding.activityBar.setRefreshInProgress(false)

    override fun showTitle(title: String) = binding.activityBar.setTitle(title)

    override fun loadUrl(url: String) = binding.webView.loadUrl(url)

    /**
     * If no app can handle the URI, the failure goes back to the presenter, which shows an error
     * snackbar instead of crashing.
     */
    override fun openLink(uri: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW).setData(uri))
        } catch (e: ActivityNotFoundException) {
            presenter.onExternalLinkFailed()
        }
    }

    override fun showMessage(message: String) = showSnackbarOnFragment(message, SnackbarPlus.Style.ERROR)

    private fun onRefreshClicked(button: View) = presenter.onRefresh()

    private fun onBackButtonClicked() = presenter.onBackClicked()

    override fun onBackPressed(): Boolean {
        // Fullscreen and history state come from the WebView for the presenter to decide on. The
        // result is always true, so the host never handles back itself.
        return presenter.handleBack(binding.webView.isFullscreen(), binding.webView.canGoBack()).let { true }
    }

    override fun getScreen(): Screen? = null
}
