/*
 * Drives navigation inside the timeslots flow. On the first attach it shows the root screen and
 * pushes an unviewed onboarding if one arrives. On every attach it resets to the root if the
 * default region has changed. navigateTo turns a link into a fresh chain of screens. All screens
 * come from the factory, and the stored region is the only state kept between calls.
 */
package com.zenberel.delivery.ui.timeslots.flow

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen

import app.context.AppSchedulers

import com.zenberel.delivery.model.onboarding.OnboardingProvider2
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArg

import ru.mibetec.base.logging.Log
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.model.region.RegionProvider2 as RegionProviderContract
import ru.mibetec.model.shared.timeslots.TimeSlotId

import contracts.ContractId

class TimeslotsFlowPresenter(
    private val onboardingProviderContract: OnboardingProvider2,
    private val regionProviderContract: RegionProviderContract,
    private val screenFactoryContract: TimeslotsScreenFactory,
    router: Router
) : BaseMoxyFlowPresenter<TimeslotsFlowView>(router) {
    /**
     * Holds the region from construction or from the last reset, and is compared on each attach,
     * so the stack is rebuilt only when the region really changes.
     */
    private var region = regionProviderContract.getDefaultRegion()

    // Resets the flow to its root screen when the region has changed since the last check
    private fun refreshRegion() {
        val newRegion = regionProviderContract.getDefaultRegion()
        if (region != newRegion) {
            region = newRegion
            innerRouter.newRootScreen(screenFactoryContract.createRootScreen())
        }
    }

    override fun onViewAttached(view: TimeslotsFlowView) {
        super.onViewAttached(view)

        // Also runs on the first attach; there the region normally still equals the constructor
        // value, so no second reset happens.
        refreshRegion()
    }

    /**
     * Each recognised path puts the root screen first, so going back from a day or details screen
     * lands on the root. For example, a DaySchedule link gives the chain [root, day], which
     * replaces the whole stack.
     */
    fun navigateTo(link: String) {
        val path = TimeslotsPath.fromLink(link)
        val screens = mutableListOf<Screen>()

        if (path is TimeslotsPath.Root) {
            screens.add(screenFactoryContract.createRootScreen())
        } else if (path is TimeslotsPath.DaySchedule) {
            screens.add(screenFactoryContract.createRootScreen())
            screens.add(screenFactoryContract.createDayScreen(path.day))
        } else if (path is TimeslotsPath.TimeslotDetails) {
            screens.add(screenFactoryContract.createRootScreen())
            // A timeslot details link carries no contract, so null is passed as the second
            // argument.
            screens.add(screenFactoryContract.createDetailsScreen(TimeslotDetailsArg.createTimeslot(path.timeSlotId, null)))
        } else if (path is TimeslotsPath.ContractDetails) {
            screens.add(screenFactoryContract.createRootScreen())
            screens.add(screenFactoryContract.createDetailsScreen(TimeslotDetailsArg.createContract(ContractId(path.contractId))))
        }

        innerRouter.newRootChain(*screens.toTypedArray())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The root is set before the onboarding request, so an onboarding screen is pushed over
        // the root and going back returns to it.
        innerRouter.newRootScreen(screenFactoryContract.createRootScreen())

        // Results are moved to the main scheduler before the router is touched. Each emitted
        // onboarding is pushed as a screen. Errors are only logged and leave the root in place.
        // The subscription is disposed with the presenter.
        onboardingProviderContract.fetchNonViewedOnboarding(OnboardingDisplayLocation.BeforeContracts, false)
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe({
                innerRouter.navigateTo(screenFactoryContract.createOnboardingScreen(it))
            }, {
                Log.logError("Failed to display before contract onboarding", it)
            }).also { it.disposeOnDestroy() }
    }
}
