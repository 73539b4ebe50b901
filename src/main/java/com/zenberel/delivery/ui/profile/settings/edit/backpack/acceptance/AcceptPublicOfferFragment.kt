/*
 * Shows a public offer page in a WebView and lets the user accept it, leaving screen logic to
 * AcceptPublicOfferPresenter and leaving the screen through the Coordinator. The WebViewClient
 * forwards page start, page finish and main-frame errors to the presenter, which calls back view
 * methods that switch the progress indicator, the web view's visibility and the button's enabled
 * state. The offer URL travels in the arguments Bundle built by create and is read through
 * publicOfferUrl, which the module hands to the presenter. A saved acceptance ends in
 * coordinator.onAccepted, and a failed load shows an alert whose only option calls
 * coordinator.onClose.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.zenberel.delivery.databinding.ProfileSettingsFragmentBackpackAcceptPublicOfferBinding
import com.zenberel.utils.stringArgument
import moxy.ktx.moxyPresenter
import app.res.ResourceIds
import app.res.StringResourceIds
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding
import app.screens.base.ScreenParams

class AcceptPublicOfferFragment(
    private val coordinator: Coordinator
) : BaseMoxyFragment<AcceptPublicOfferPresenter>(), AcceptPublicOfferView {

    /**
     * The cast throws ClassCastException if presenterProvider supplies a presenter of another
     * type.
     */
    override val presenter: AcceptPublicOfferPresenter by moxyPresenter {
        presenterProvider.get() as AcceptPublicOfferPresenter
    }
    private val binding by viewBinding(ProfileSettingsFragmentBackpackAcceptPublicOfferBinding::inflate)
    /**
     * Read from the arguments Bundle under ARGS_OFFER_URL, so the arguments must already hold that
     * key, as create sets it, when this is first read.
     */
    internal val publicOfferUrl: String by stringArgument(ARGS_OFFER_URL)

    /**
     * Driven by the presenter around the save request, separately from the page-loading progress
     * below.
     */
    override fun setAcceptProgressVisible(isVisible: Boolean) {
        binding.progress.setVisibleOrInvisible(isVisible)
    }

    override fun showLoadPublicOfferFailure() {
        // With cancellable set to false, the user can leave this alert only through the close
        // option, which exits the screen through the coordinator.
        requireContext().showAlert(
            icon = AlertIcon.InfoIcon,
            message = getString(StringResourceIds.public_offer_load_error),
            positiveOption = AlertOption(
                title = getString(StringResourceIds.public_offer_close),
                style = AlertOption.OptionStyle.FilledOptionStyle,
                action = { coordinator.onClose() }
            ),
            cancellable = false
        )
    }

    override fun showAcceptFailure(message: String) {
        // The message arrives already resolved to text by the presenter.
        requireContext().showAlert(
            message = message
        )
    }

    override fun showLoadPublicOfferStarted() {
        // The button stays disabled while the page loads, so acceptance cannot be sent before the
        // offer has been shown.
        binding.retryButton.isEnabled = false
        binding.progress.visibility = View.VISIBLE
        binding.webView.visibility = View.INVISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sets the host activity's toolbar title, so the activity must contain a TextView with
        // this id; otherwise the lookup yields null and setting the text throws.
        requireActivity().findViewById<TextView>(ResourceIds.toolbar_title).text = getString(StringResourceIds.public_offer_title)
        // Despite its name, this button triggers saving the acceptance rather than reloading the
        // page.
        binding.retryButton.setOnClickListener { presenter.onAcceptButtonPressed() }
        binding.webView.webViewClient = object : WebViewClient() {

            // Set when the main page request fails during the current load. onPageFinished still fires
            // after an error, so this flag keeps a failed load from being reported as a success.
            private var hasError = false

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Reset on every new load so that an earlier failure cannot hide the success of a
                // later load.
                hasError = false
                // Every page start, including redirects and later navigations, hides the web view
                // again until the next finish.
                presenter.onPageLoadStarted()
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (hasError) {
                    // после ошибки будет вызван onPageFinished
                    return
                }
                presenter.onPageLoadFinished()
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // Failures of subresources such as images or scripts are ignored, because only the
                // main document decides whether the offer is readable.
                if (!request.isForMainFrame) {
                    return
                }
                hasError = true
                presenter.onLoadFailed()
            }
        }
    }

    override fun loadPublicOffer(url: String) {
        // Loading is asynchronous, and its outcome comes back only through the client callbacks
        // above.
        binding.webView.loadUrl(url)
    }

    override fun showLoadPublicOfferSuccess() {
        // This reverses showLoadPublicOfferStarted, making the offer visible and the button
        // usable.
        binding.retryButton.isEnabled = true
        binding.progress.visibility = View.INVISIBLE
        binding.webView.visibility = View.VISIBLE
    }

    override fun openBackpackSettings() {
        // Called only after the acceptance field has been saved.
        coordinator.onAccepted()
    }

    companion object {

        /**
         * The same key is written by create and read by publicOfferUrl.
         */
        private const val ARGS_OFFER_URL = "args.offer.url"

        fun create(url: String): ScreenParams {
            return ScreenParams(
                AcceptPublicOfferFragment::class.java,
                Bundle().apply {
                    putString(ARGS_OFFER_URL, url)
                }
            )
        }
    }

    /**
     * The host implements this: onClose comes from the load-failure alert, and onAccepted comes
     * after a successful save.
     */
    interface Coordinator {
        fun onClose()
        fun onAccepted()
    }
}
