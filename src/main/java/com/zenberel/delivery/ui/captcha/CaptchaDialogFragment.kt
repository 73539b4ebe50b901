/*
 * Shows a full-screen dialog in which a WebView runs the captcha page. The presenter is attached
 * in onStart and detached in onStop. Each finished page load is reported to it through
 * onUrlChanged. The presenter can load a URL through showToast or show an error through
 * showErrorDialog. A removal before the captcha is passed cancels the check through
 * cancelIfIncomplete.
 */
package com.zenberel.delivery.ui.captcha

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenberel.delivery.databinding.CaptchaFragmentBinding
import app.context.App
import dialogs.BaseDialogFragment
import app.res.StringResourceIds
import ru.mibetec.base.logging.logException
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.CaptchaScreen

class CaptchaDialogFragment : BaseDialogFragment(), CaptchaView {

    lateinit var presenter: CaptchaPresenter

    private var webView: WebView? = null

    private val binding by viewBinding(CaptchaFragmentBinding::inflate)

    /**
     * The window exists only once the dialog is shown, which is why this runs from onStart.
     * Match-parent sizes plus a transparent background make the dialog fill the screen.
     */
    private fun makeFullScreen() {
        dialog?.window?.apply {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun showErrorDialog(
        errorTitle: String,
        errorMessage: String
    ) {
        DAlertDialog(
            requireContext(),
            AlertDialogBuilder().apply {
                setTitle(errorTitle)
                setMessage(errorMessage)
            }.build()
        ).show()
    }

    /**
     * Despite its name, this loads the given URL into the WebView that onViewCreated created.
     */
    override fun showToast(url: String) {
        webView!!.loadUrl(url)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onDestroy() {
        super.onDestroy()

        // Runs only when the fragment is really being removed, not on a configuration change, so
        // the pending captcha is not cancelled on rotation.
        if (isRemoving) {
            presenter.cancelIfIncomplete()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the reference so the fragment does not keep the WebView of a destroyed view.
        webView = null
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen(CaptchaScreen.INSTANCE)
    }

    override fun onStart() {
        super.onStart()

        makeFullScreen()
        // Attaching after onViewCreated ensures webView is set before the presenter can call
        // showToast.
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()

        presenter.detachView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.setTitle(StringResourceIds.captchaTitle)

        // Fall back to the application context if the WebView can't be created with this one
        val webView =
            try {
                WebView(requireContext())
            } catch (e: Resources.NotFoundException) {
                logException(e)
                WebView(App.appContext)
            }

        webView.webViewClient =
            object : WebViewClient() {
                override fun onPageFinished(
                    view: WebView,
                    url: String
                ) {
                    // Every finished load goes to the presenter, which treats any URL other than
                    // the captcha URL as passing.
                    presenter.onUrlChanged(url)
                }
            }

        webView.webChromeClient = WebChromeClient()
        // JavaScript is enabled because the captcha page runs in the WebView itself.
        webView.settings.javaScriptEnabled = true

        // The WebView is added in code and fills the root, since it is not part of the layout
        // binding.
        binding.root.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        this.webView = webView
    }

    companion object {
        @JvmStatic
        fun newInstance(): CaptchaDialogFragment = CaptchaDialogFragment()
    }
}
