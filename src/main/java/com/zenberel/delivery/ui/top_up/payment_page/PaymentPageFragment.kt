/*
 * Shows a top-up payment page in a WebView and acts as the view for PaymentPagePresenter. WebView
 * callbacks and the refresh button are forwarded to the presenter. The presenter calls back the
 * PaymentPageView methods here to toggle the loading indicator, enable refresh, load a URL or show
 * a result dialog. Amount and source come from the arguments written by newInstance and are read
 * lazily, when the presenter factory first asks for them.
 */
package com.zenberel.delivery.ui.top_up.payment_page

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenberel.delivery.databinding.PaymentPageFragmentBinding
import java.math.BigDecimal
import moxy.ktx.MoxyKtxDelegate
import app.res.StringResourceIds
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class PaymentPageFragment : BaseMoxyFragment<PaymentPagePresenter>(), PaymentPageView {

    private val bindingDelegate = viewBinding(PaymentPageFragmentBinding::inflate)
    private val binding by bindingDelegate

    /**
     * Binds the presenter to mvpDelegate under a tag built from the presenter class name; the
     * lambda supplies the instance from presenterProvider.
     */
    private val presenterDelegate = MoxyKtxDelegate<PaymentPagePresenter>(
        mvpDelegate,
        PaymentPagePresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() }
    override val presenter: PaymentPagePresenter by presenterDelegate

    /**
     * Null when the fragment has no arguments or the stored value is not a BigDecimal, e.g.
     * newInstance(null, source) gives null here.
     */
    val amount: BigDecimal? by lazy {
        arguments?.getSerializable("amount") as? BigDecimal
    }

    /**
     * Unlike amount this is required: missing arguments make requireArguments throw, and a missing
     * or wrong-typed value makes the cast fail on first access.
     */
    val source: TopUpEvents.Source by lazy {
        requireArguments().getSerializable("source") as TopUpEvents.Source
    }

    override fun getScreen(): Screen = OtherScreen.INSTANCE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        // Called before super.onDestroyView, so the presenter is told while the view is still in
        // place.
        presenter.resetWebView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.setTitle(StringResourceIds.payment_page_title)
        binding.activityBar.setRefreshButtonVisibility(true)
        // The button is shown but starts disabled; the presenter turns it on through
        // enableManualRefresh.
        binding.activityBar.setManualRefreshEnabled(false)
        binding.activityBar.setOnRefreshClickedListener {
            presenter.refreshPaymentPage()
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                presenter.onLoadFinished(url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                presenter.onPageLoadStarted(url)
            }

            // This overload and the WebResourceRequest one below both end in onLoadError with the
            // failing URL, so the presenter handles errors the same way whichever one the platform
            // calls.
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String?,
                failingUrl: String
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                presenter.onLoadError(failingUrl)
            }

            // Returning true stops the WebView from loading the URL itself, so the presenter
            // decides which navigations it takes over.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return presenter.handleUrlOverride(url)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                e: WebResourceError?
            ) {
                super.onReceivedError(view, request, e)
                presenter.onLoadError(request.url.toString())
            }
        }
        binding.webView.webChromeClient = WebChromeClient()
        // JavaScript, script-opened windows and DOM storage are all enabled for the page loaded
        // here.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.setSupportMultipleWindows(true)
        binding.webView.settings.domStorageEnabled = true
    }

    override fun displayLoading() {
        binding.activityBar.setRefreshInProgress(true)
    }

    override fun hideLoading() {
        binding.activityBar.setRefreshInProgress(false)
    }

    override fun loadPage(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun disableManualRefresh() {
        binding.activityBar.setManualRefreshEnabled(false)
    }

    override fun enableManualRefresh() {
        binding.activityBar.setManualRefreshEnabled(true)
    }

    /**
     * The OK option has no action of its own; the presenter hears of the dialog only through
     * onDismissed.
     */
    override fun showSuccessDialog() {
        showAlert(
            icon = AlertIcon.WarningIcon,
            message = getString(StringResourceIds.payment_success_message),
            positiveOption = AlertOption(
                getString(StringResourceIds.ok),
                AlertOption.OptionStyle.TextOptionStyle
            ) {},
            onDismissed = {
                presenter.onSuccessDialogDismissed()
            }
        )
    }

    /**
     * The message is shown as given, and dismissal reaches the presenter as with the success
     * dialog.
     */
    override fun showErrorDialog(errorMessage: String) {
        showAlert(
            icon = AlertIcon.InfoIcon,
            title = getString(StringResourceIds.payment_error_title),
            message = errorMessage,
            positiveOption = AlertOption(
                getString(StringResourceIds.ok),
                AlertOption.OptionStyle.TextOptionStyle
            ) {},
            onDismissed = {
                presenter.onErrorDialogDismissed()
            }
        )
    }

    companion object {
        /**
         * Writes the arguments that amount and source read, so the keys must match those lazy
         * getters; amount may be null.
         */
        fun newInstance(amount: BigDecimal?, source: TopUpEvents.Source): PaymentPageFragment {
            return PaymentPageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("amount", amount)
                    putSerializable("source", source)
                }
            }
        }
    }
}
