/*
 * Runs the top-up flow on the fragment's nested router. On first attach it logs an opened event
 * with the courier's balance, then picks the root screen from the A/B top-up option. Child screens
 * call back through the amount-listener and payment-navigator interfaces to push the payment page,
 * step back, or open a link.
 */
package com.zenberel.delivery.ui.top_up.flow

import app.abtesting.AbTestingProvider2
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2View
import com.zenberel.delivery.ui.top_up.parameters.TopUpAmountListener
import com.zenberel.delivery.ui.top_up.parameters.TopUpParametersScreen
import com.zenberel.delivery.ui.top_up.payment_page.PaymentPageNavigator
import com.zenberel.delivery.ui.top_up.payment_page.PaymentPageScreen
import java.math.BigDecimal
import app.link.UrlLink
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.model.abtesting.local.TopUpOptions
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TopUpEvents.Source
import ru.mibetec.model.analytics.events.TopUpOpened
import ru.mibetec.model.courier.CourierProvider

class TopUpFlowPresenter(
    innerRouter: Router,
    private val source: Source,
    private val abTestingProvider: AbTestingProvider2,
    private val courierProvider: CourierProvider,
) : BaseMoxyFlowPresenter<RegistrationV2View>(innerRouter),
    TopUpAmountListener,
    PaymentPageNavigator {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Track event
        val balance = courierProvider.courier?.balanceTotal ?: BigDecimal.ZERO
        Analytics.trackEvent(TopUpOpened(source, balance))

        // Start main screen
        val mainScreen = when (abTestingProvider.topUpOptions) {
            TopUpOptions.ONLY_DEBT -> PaymentPageScreen(null, source)
            TopUpOptions.AT_LEAST_DEBT, TopUpOptions.ANY_AMOUNT -> TopUpParametersScreen(source)
        }

        // newRootScreen clears the nested back stack, so the chosen screen is the flow's bottom
        // entry.
        innerRouter.newRootScreen(mainScreen)
    }

    /**
     * The page is pushed on top of the parameters screen, so going back returns to amount
     * selection.
     */
    override fun onAmountSelected(amount: BigDecimal) {
        innerRouter.navigateTo(
            PaymentPageScreen(amount, source)
        )
    }

    override fun onClose() {
        innerRouter.exit()
    }

    /**
     * Retry just steps back one screen, the same as close.
     */
    override fun onRetry() {
        innerRouter.exit()
    }

    override fun openUrl(url: String) {
        innerRouter.navigateTo(UrlLink(url))
    }
}
