/*
 * Builds the main screen's MainStore from a fragment and a long list of providers, and keeps it in
 * StoresRegistry under the fragment's uniqueId. The store is assembled from a fixed reducer
 * (MainReducerImpl), a MainStoreHandler executor that receives the providers it acts on plus the
 * fragment's router, and a TabsViewStateMapper that maps state to tab view state. Four providers
 * (courierProvider, appConfigProvider, bonusProvider and partnerRequestProvider) are passed both
 * to the executor and to the store itself, so both sides work on the same instances. The fragment
 * supplies the registry key, the router and the pending start-up values.
 */
package com.zenberel.delivery.ui.main.store

import com.github.terrakok.cicerone.Router
import android.content.Context
import app.background.BackgroundStatusProvider
import app.clock.Clock
import app.format.TemplateFormatter
import app.soltevan.SolteVanController
import app.proposal.RatingProposalPolicy
import com.talledor.base.tea.Store
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.announcement.AnnouncementRepository
import com.zenberel.delivery.model.app_review.AppReviewManager
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.model.onboarding.OnboardingProvider2
import com.zenberel.delivery.model.waiting_page.WaitingPageService
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.ui.main.view.MainFragment
import migration.MigrationPopupStore
import infopopup.InfoPopupProvider
import stores.StoresRegistry
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.bonus.BonusProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.partner.PartnerRequestProvider
import support.chat.ChatApi

/**
 * Extends RouterResolver; the factory method below is its only member here and stores nothing
 * between calls, all state lives in the registry and the built store.
 */
class MainPresentationModule : RouterResolver() {

    /**
     * Every parameter is passed through without change, but several are renamed on the way, which
     * matters when tracing a dependency: authorizationManager becomes manager, mainScreenFactory
     * becomes screenFactory, globalPushHandlerContract becomes globalPushHandler, and
     * notificationsManagerChecker is a RatingProposalPolicy handed to the executor. Some inputs
     * reach only the executor (for example infoPopupProvider, context, locationTrackingProvider),
     * others only the store (for example contractProvider, chat, clock). If StoresRegistry already
     * holds a store for this uniqueId, the arguments of this call may not be the ones that store
     * was built with.
     */
    fun createMainStore(
        fragment: MainFragment,
        authorizationManager: AuthorizationProvider,
        courierProvider: CourierProvider,
        bonusProvider: BonusProvider,
        appConfigProvider: AppConfigRepository,
        infoPopupProvider: InfoPopupProvider,
        migrationPopupProvider: MigrationPopupStore,
        notificationsManagerChecker: RatingProposalPolicy,
        solteVanProvider: SolteVanController,
        onboardingProvider: OnboardingProvider2,
        announcementProvider: AnnouncementRepository,
        appReviewProvider: AppReviewManager,
        listOfNotifications: NotificationsList,
        country: Country,
        contractProvider: ContractProvider,
        orderListItemsProvider: OrderListItemsContract,
        chat: ChatApi,
        waitingPageProvider: WaitingPageService,
        mainScreenFactory: MainStoreActions,
        strings: Strings,
        globalPushHandlerContract: GlobalPushHandlerContract,
        context: Context,
        countryProviderContract: CountryStore,
        apiTemplateFormatter: TemplateFormatter,
        courierActivityProvider: CourierActivityProvider,
        locationTrackingProvider: LocationTrackingProvider,
        backgroundStatusProvider: BackgroundStatusProvider,
        clock: Clock,
        partnerRequestProvider: PartnerRequestProvider,
    ): MainStore {
        // The store is built inside a lambda handed to StoreRetainer under the fragment's
        // uniqueId. The fragment fields read below (initialPath, notification,
        // ratingChangedNotification, showWorkingHint) are therefore taken when that lambda runs,
        // not when this method is entered. Whether a later call with the same id reuses an earlier
        // store is up to StoresRegistry.
        return StoresRegistry.getOrCreate(fragment.uniqueId) {
            // The router cast throws ClassCastException if fragment.cicerone.router is not a
            // Router, and that failure surfaces inside the creation lambda rather than at the call
            // site. The fragment's start-up values are renamed here: ratingChangedNotification
            // arrives as pendingMessage and showWorkingHint as workingHintPending. The same
            // strings instance feeds both the executor and the state mapper, so text produced on
            // either side comes from one source. DefaultRuntime is the runtime the store is given.
            MainStore(
                reducer = MainReducerImpl,
                executor = MainStoreHandler(
                    courierProvider = courierProvider,
                    announcementProvider = announcementProvider,
                    apiTemplateFormatter = apiTemplateFormatter,
                    appConfigProvider = appConfigProvider,
                    appReviewProvider = appReviewProvider,
                    bonusProvider = bonusProvider,
                    country = country,
                    solteVanProvider = solteVanProvider,
                    infoPopupProvider = infoPopupProvider,
                    migrationPopupProvider = migrationPopupProvider,
                    notificationsManagerChecker = notificationsManagerChecker,
                    onboardingProvider = onboardingProvider,
                    listOfNotifications = listOfNotifications,
                    screenFactory = mainScreenFactory,
                    router = fragment.cicerone.router as Router,
                    strings = strings,
                    context = context,
                    countryProviderContract = countryProviderContract,
                    locationTrackingProvider = locationTrackingProvider,
                    partnerRequestProvider = partnerRequestProvider,
                ),
                stateMapper = TabsViewStateMapper(strings = strings),
                runtime = Store.Runtime.DefaultRuntime,
                initialPath = fragment.initialPath,
                notification = fragment.notification,
                pendingMessage = fragment.ratingChangedNotification,
                workingHintPending = fragment.showWorkingHint,
                manager = authorizationManager,
                courierProvider = courierProvider,
                appConfigProvider = appConfigProvider,
                contractProvider = contractProvider,
                orderListItemsProvider = orderListItemsProvider,
                chat = chat,
                waitingPageProvider = waitingPageProvider,
                globalPushHandler = globalPushHandlerContract,
                bonusProvider = bonusProvider,
                courierActivityProvider = courierActivityProvider,
                backgroundStatusProvider = backgroundStatusProvider,
                clock = clock,
                partnerRequestProvider = partnerRequestProvider,
            )
        }
    }
}
