/*
 * Supplies RouteDetailsNavigation targets. Web pages launch WebViewActivity through a Cicerone
 * ActivityScreen, whose Intent a private helper creates only when the screen is started. Every
 * other route returns a new screen or fragment factory object, built from its argument or from
 * none. The class holds no state, so any instance behaves the same.
 */
package com.zenberel.delivery.navigation

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.model.onboarding.local.Onboarding
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFlowScreen
import com.zenberel.delivery.ui.contract.details.RouteDetailsNavigation
import com.zenberel.delivery.ui.contract.manualassign.ManualAssignFragmentFactory
import com.zenberel.delivery.ui.onboarding.OnboardingFragmentFactory
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetailsScreen
import com.zenberel.delivery.ui.web_view.WebViewActivity

class ContractScreenFactory:
    RouteDetailsNavigation {

    /**
     * The three strings reach WebViewActivity.createIntent unchanged and are reordered to follow
     * the Context.
     */
    override fun openWebPage(
        url: String,
        title: String,
        errorMessage: String
    ): ActivityScreen  = ActivityScreen { context: Context ->
        createWebViewIntent(
            url,
            title,
            errorMessage,
            context
        )
    }

    override fun openAddContractPoint(): AddContractPointFlowScreen = AddContractPointFlowScreen()

    private fun createWebViewIntent(
        url: String,
        title: String,
        errorMessage: String,
        context: Context
    ): Intent = WebViewActivity.createIntent(context, url, title, errorMessage)

    /**
     * The Onboarding value is handed to OnboardingFragmentFactory as is.
     */
    override fun openOnboarding(onboarding: Onboarding): OnboardingFragmentFactory = OnboardingFragmentFactory(onboarding)

    override fun openTariffDetails(details: FullTariffDetails): FullTariffDetailsScreen = FullTariffDetailsScreen(details)

    /**
     * openManualAssign yields ManualAssignFragmentFactory with no arguments.
     */
    override fun openManualAssign(): ManualAssignFragmentFactory  = ManualAssignFragmentFactory()
}
