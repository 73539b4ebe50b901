/*
 * Drives a web-based top-up payment page. On attach it asks the top-up service for the page data,
 * keeps it and tells the view to load its URL; on later attaches it reloads the page only if the
 * web view never finished or failed. The web view reports load start, finish and error back here,
 * and each report sets webViewState, whose setter refreshes the loading indicator and
 * manual-refresh state. Page loads that start on the success or fail URLs send analytics and show
 * result dialogs, and closing a dialog hands control to the navigator. paymentPage must be loaded
 * before onPageLoadStarted or refreshPaymentPage runs, since both dereference it with !!.
 */
package com.zenberel.delivery.ui.top_up.payment_page

import com.zenberel.delivery.model.top_up.TopUpService
import com.zenberel.delivery.model.top_up.local.TopUpError
import com.zenberel.delivery.model.top_up.local.TopUpException
import java.math.BigDecimal
import paymentpage.PaymentPageData
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.analytics.events.TopUpFailure
import ru.mibetec.model.analytics.events.TopUpPaymentPageOpenedEvent
import ru.mibetec.model.analytics.events.TopUpSuccessEvent
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import app.context.AppSchedulers

class PaymentPagePresenter(
    private val appConfigProvider: AppConfigRepository,
    private val topUpBalanceProvider: TopUpService,
    private val courierProvider: CourierProvider,
    private val paymentAmount: BigDecimal?,
    private val source: TopUpEvents.Source,
    private val coordinator: PaymentPageNavigator,
    private val strings: Strings
) : BaseMoxyPresenter<PaymentPageView>() {
    private var paymentPage: PaymentPageData? = null
    /**
     * Read once, at construction; it is zero when there is no courier, and the presenter never
     * re-reads it, even after the refresh on success.
     */
    private val courierBalance: BigDecimal = courierProvider.courier?.balanceTotal ?: BigDecimal.ZERO
    /**
     * Every assignment, including one to the same value, goes through the setter and so re-renders
     * the loading and refresh controls.
     */
    private var webViewState: WebViewState = WebViewState.UNINITIALIZED
        set(value) {
            field = value
            updateViewState()
        }

    override fun onViewAttached(view: PaymentPageView) {
        super.onViewAttached(view)

        // The page stays null until submitTopUp succeeds, so every attach after a failed or
        // interrupted request sends a new request.
        if (paymentPage == null) {
            loadPaymentPage()
        } else if (webViewState == WebViewState.UNINITIALIZED || webViewState == WebViewState.ERROR) {
            // LOADING and LOADED are left alone, so a reattached web view keeps its current page
            // instead of restarting the payment flow.
            renderPaymentPage(paymentPage!!)
        }

        updateViewState()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // With no explicit amount, the negated balance is reported: a balance of -150 gives an
        // amount of 150.
        Analytics.trackEvent(TopUpPaymentPageOpenedEvent(source, courierBalance, paymentAmount ?: -courierBalance))
    }

    private fun updateViewState() {
        when (webViewState) {
            WebViewState.UNINITIALIZED, WebViewState.LOADING -> {
                viewState.displayLoading()
                viewState.disableManualRefresh()
            }

            WebViewState.LOADED, WebViewState.ERROR -> {
                viewState.hideLoading()
                viewState.enableManualRefresh()
            }
        }
    }

    // URLs matching one of the configured patterns are handed to the coordinator instead of the web view.
    fun handleUrlOverride(url: String): Boolean {
        // This is a substring match against each configured pattern, and the first hit
        // short-circuits. An empty list gives false, so the web view handles the URL itself.
        return appConfigProvider.clientAppConfigStore.get().any {
            url.contains(it)
        }.also {
            if (it) coordinator.openUrl(url)
        }
    }

    fun onLoadError(url: String) {
        webViewState = WebViewState.ERROR
    }

    fun onLoadFinished(url: String) {
        webViewState = WebViewState.LOADED
    }

    fun onPageLoadStarted(url: String) {
        webViewState = WebViewState.LOADING

        // Only exact string equality counts, so a success URL with extra query parameters matches
        // no branch and only sets LOADING. If both success URLs are equal, only the first branch
        // runs.
        when (url) {
            paymentPage!!.successUrl -> {
                trackSuccessfulTopUp()
            }

            paymentPage!!.secondarySuccessUrl -> {
                trackSuccessfulTopUp()
            }

            paymentPage!!.failUrl -> {
                trackFailedTopUp()
            }
        }
    }

    fun onErrorDialogDismissed() {
        coordinator.onRetry()
    }

    fun onSuccessDialogDismissed() {
        coordinator.onClose()
    }

    fun refreshPaymentPage() {
        viewState.loadPage(paymentPage!!.pageUrl)
    }

    /**
     * After this, the next onViewAttached loads the stored page again, since UNINITIALIZED is one
     * of the states that triggers rendering.
     */
    fun resetWebView() {
        webViewState = WebViewState.UNINITIALIZED
    }

    private fun renderPaymentPage(pageData: PaymentPageData) {
        viewState.loadPage(pageData.pageUrl)
    }

    private fun loadPaymentPage() {
        topUpBalanceProvider.submitTopUp(paymentAmount)
            .observeOn(AppSchedulers.mainScheduler)
            .doOnSubscribe {
                viewState.displayLoading()
                viewState.disableManualRefresh()
            }.subscribe({
                paymentPage = it
                renderPaymentPage(it)
            }, {
                // Any throwable that is not a TopUpException falls back to the unknown-error
                // message.
                val errorMessage = when ((it as? TopUpException)?.error ?: TopUpError.UNKNOWN_ERROR) {
                    TopUpError.UNKNOWN_ERROR -> strings.getString(StringResourceIds.topUpUnknownError)

                    TopUpError.NO_DEBT_TO_PAY -> strings.getString(StringResourceIds.topUpNoDebtError)
                }
                viewState.showErrorDialog(errorMessage)
            }).disposeOnDetach()
    }

    private fun trackFailedTopUp() {
        Analytics.trackEvent(TopUpFailure(source, paymentAmount ?: -courierBalance))
        viewState.showErrorDialog(strings.getString(StringResourceIds.topUpUnknownError))
    }

    private fun trackSuccessfulTopUp() {
        Analytics.trackEvent(TopUpSuccessEvent(source, courierBalance, paymentAmount ?: -courierBalance))
        // Failures of the courier refresh are swallowed, so they never reach the success dialog.
        courierProvider.updateCourier().onErrorComplete().subscribe().verifyDisposable()
        viewState.showSuccessDialog()
    }

    private enum class WebViewState {
        UNINITIALIZED,
        LOADING,
        LOADED,
        ERROR,
    }
}
