/*
 * Builds the contract details screen's objects. One method assembles the RouteDetailsPresenter
 * from its providers, navigation, router and an item mapper. The other creates the
 * ContractDetailsItemMapper, which that presenter receives as viewItemMapper. Neither method
 * caches anything: each call returns a new instance, so sharing and lifetime are up to the caller.
 */
package com.zenberel.delivery.ui.contract.details

import com.github.terrakok.cicerone.Router
import android.os.Handler
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.contract.manualassign.ManualAssignProvider2
import com.zenberel.delivery.model.onboarding.OnboardingProvider2
import com.zenberel.delivery.model.timeslots.TimeSlotManager
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import app.format.TemplateFormatter
import app.resources2.AnalyticsTracker
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.location.LocationTrackingProvider

class ContractDetailsModule : RouterResolver() {


    /**
     * Arguments go positionally in the same order as RouteDetailsPresenter's constructor, so a
     * change to either parameter list must be mirrored in the other.
     */
    fun createRouteDetailsPresenter(
            contractRepositoryContract: ContractProvider,
            timeslotProvider: TimeSlotManager,
            strings: Strings,
            manualAssignProviderContract: ManualAssignProvider2,
            viewItemMapper: ContractDetailsItemMapper,
            onboardingProviderContract: OnboardingProvider2,
            handler: Handler,
            globalPushHandlerContract: GlobalPushHandlerContract,
            locationTrackingProvider: LocationTrackingProvider,
            screenFactory: RouteDetailsNavigation,
            router: Router,
            courierProvider: CourierProvider
    ): RouteDetailsPresenter {
        return RouteDetailsPresenter(
                contractRepositoryContract,
                timeslotProvider,
                strings,
                manualAssignProviderContract,
                viewItemMapper,
                onboardingProviderContract,
                handler,
                globalPushHandlerContract,
                locationTrackingProvider,
                screenFactory,
                router,
                courierProvider
        )
    }

    /**
     * Passes everything straight through in constructor order. apiTemplateFormatterContract fills
     * the mapper's apiTemplateFormatter slot, and colors is the AnalyticsTracker used for
     * getColor.
     */
    fun createViewItemMapper(
            appConfigProvider: AppConfigRepository,
            currencyFormatUtils: CurrencyFormatUtils,
            strings: Strings,
            dateTimeFormatter: DateFormatter,
            apiTemplateFormatterContract: TemplateFormatter,
            colors: AnalyticsTracker
    ) = ContractDetailsItemMapper(
            appConfigProvider,
            currencyFormatUtils,
            strings,
            dateTimeFormatter,
            apiTemplateFormatterContract,
            colors
    )


}
