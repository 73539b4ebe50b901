/*
 * Binds navigation-related interfaces used by feature screens to concrete factory classes in the
 * app's navigation package. Feature code depends only on the interface, and Dagger supplies the
 * implementation. Most methods take no arguments and construct their implementation directly. The
 * rest receive a LinkScreenFactory, a ProfileSettingsProvider or a CourierProvider from the graph
 * and pass it to the constructor. LinkScreenFactory itself comes from createLinkScreenFactory,
 * which builds it from a Context. No method carries a scope annotation, so Dagger calls a method
 * again for each injection request and shares no instance between them.
 */
package com.zenberel.delivery.di

import android.content.Context
import announcement.ScreenFactoryContract as AnnouncementFlowRouter
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.navigation.AccountSecurityFlowScreenFactory
import com.zenberel.delivery.navigation.AddContractPointFlowScreenFactory
import com.zenberel.delivery.navigation.AddressSelectionScreenFactory
import com.zenberel.delivery.navigation.AnnouncementScreenFactory
import com.zenberel.delivery.navigation.AuthorizationFlowScreenFactory
import com.zenberel.delivery.navigation.BannedWaitingPageFactory
import com.zenberel.delivery.navigation.CameraScreenFactory
import com.zenberel.delivery.navigation.CompletedOrdersFactory
import com.zenberel.delivery.navigation.ContractHomePageFactory
import com.zenberel.delivery.navigation.ContractScreenFactory
import com.zenberel.delivery.navigation.ContractsHelpFactory
import com.zenberel.delivery.navigation.EditOrderScreenFactory
import com.zenberel.delivery.navigation.LanguageScreenFactory
import com.zenberel.delivery.navigation.MainScreenFactory
import com.zenberel.delivery.navigation.NotificationDetailsLinkFactory
import com.zenberel.delivery.navigation.NotificationLinkScreenFactory
import com.zenberel.delivery.navigation.ProfileFlowScreenFactory
import com.zenberel.delivery.navigation.ProfileScreenFactory
import com.zenberel.delivery.navigation.ProfileScreenFactory2
import com.zenberel.delivery.navigation.RegistrationScreenFactory
import com.zenberel.delivery.navigation.RegistrationV2ScreenFactory
import com.zenberel.delivery.navigation.RepeatBookingScreenFactory
import com.zenberel.delivery.navigation.SelectCountryScreenFactory
import com.zenberel.delivery.navigation.SelectLanguagePageFactory
import com.zenberel.delivery.navigation.SelfieHelpPageFactory
import com.zenberel.delivery.navigation.ShareScreenFactory
import com.zenberel.delivery.navigation.ShareScreenFactory2
import com.zenberel.delivery.navigation.StatisticsLinkFactory
import com.zenberel.delivery.navigation.TakingScreenFactory
import com.zenberel.delivery.navigation.TaxiHomePageFactory
import com.zenberel.delivery.navigation.TaxiOrdersPageFactory
import com.zenberel.delivery.navigation.TimeSlotsDetailsScreenFactory
import com.zenberel.delivery.navigation.TimeSlotsScreenFactory
import com.zenberel.delivery.navigation.TimeslotsCalendarScreenFactory
import com.zenberel.delivery.navigation.TimeslotsFlowScreenFactory
import com.zenberel.delivery.navigation.TimeslotsListScreenFactory
import com.zenberel.delivery.navigation.TimeslotsTagInfoScreenFactory
import com.zenberel.delivery.navigation.UnauthorizedScreenFactory
import com.zenberel.delivery.navigation.VerifyScreenFactory
import com.zenberel.delivery.navigation.WaitingPageFlowScreenFactory
import com.zenberel.delivery.navigation.WalletScreenFactory
import com.zenberel.delivery.ui.authorization.RegistrationService
import com.zenberel.delivery.ui.authorization.registration.RegistrationFormSource
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2FormSource
import com.zenberel.delivery.ui.authorization.verify.VerificationSessionFactory
import com.zenberel.delivery.ui.contract.add_contract_point.AddressSelectionFlowFactory
import com.zenberel.delivery.ui.contract.details.RouteDetailsNavigation
import com.zenberel.delivery.ui.contract.flow.RouteHomeSubcomponentBuilder
import com.zenberel.delivery.ui.contract.home.RouteHomeDependencies
import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguageFlowSubcomponentFactory
import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowComponent
import com.zenberel.delivery.ui.country.select_language_flow.SelectLanguageFlowComponent
import com.zenberel.delivery.ui.main.store.MainStoreActions
import com.zenberel.delivery.ui.notification_details.viewmodel.NotificationDetailsArgsFactory
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationItemFactory
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersPresenterFactory2
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesRequests
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoDataSource
import com.zenberel.delivery.ui.profile.flow.view.ProfileSettingsRouter
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStoreComponent
import com.zenberel.delivery.ui.profile.settings.editsections.flow.EditSectionsFlow
import com.zenberel.delivery.ui.profile.wallet.flow.viewmodel.WalletFlowRouter
import com.zenberel.delivery.ui.taking.flow.TakingFlowRouter
import com.zenberel.delivery.ui.taxi.home_flow.TaxiHomeFlowRouterProvider
import com.zenberel.delivery.ui.taxi.orders_flow.TaxiOrdersFlowScreens
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingRouter
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarRouter
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsRouter
import com.zenberel.delivery.ui.timeslots.filter.TimeslotsDayFlowFactory
import com.zenberel.delivery.ui.timeslots.flow.TimeslotsScreenFactory
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListScreens
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingScreens
import com.zenberel.delivery.ui.unauthorized.UnauthorizedNavigation
import com.zenberel.delivery.ui.waiting_page.banned.BannedRouter
import com.zenberel.delivery.ui.waiting_page.flow.WaitingPageFlowRouter
import dagger.Module
import dagger.Provides
import com.zenberel.delivery.navigation.LinkScreenFactory
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.ui.account_security.flow.AccountSecurityFlowRouter
import ru.mibetec.ui.address_selection.AddressSelectionDependencies
import ru.mibetec.ui.camera.CameraPhotoLoader
import ru.mibetec.ui.checkin_issues.CheckInIssueFactory
import ru.mibetec.ui.courier.statistics.store.GalviVexStoreFactory
import ru.mibetec.ui.edit_order.EditOrderFactory
import ru.mibetec.ui.nps_survey.flow.NpsSurveyFlowScreenFactory
import ru.mibetec.ui.return_options.EvvoToScreenFactory

/**
 * Dagger keys each binding by the declared return type, not the method name, so the method names
 * here can be anything. Two methods returning the same type would fail graph compilation as a
 * duplicate binding. Any component that includes this module must bind Context,
 * ProfileSettingsProvider and CourierProvider elsewhere, or the graph does not compile.
 */
@Module
class NavigationModule {

    /**
     * Callers inject the declared return type, so changing it to the concrete ContractsHelpFactory
     * would leave every RouteHomeDependencies injection site without a binding.
     */
    @Provides
    fun createContractHomeScreen(): RouteHomeDependencies = ContractsHelpFactory()

    @Provides
    fun createSelectCountryFlow(): SelectCountryFlowComponent = SelectCountryScreenFactory()

    @Provides
    fun createSelectLanguageFlow(): SelectLanguageFlowComponent = SelectLanguagePageFactory()

    @Provides
    fun createSelfieStore(): SelfieStoreComponent = SelfieHelpPageFactory()

    @Provides
    fun createAddressSelectionScreen(): AddressSelectionDependencies = AddressSelectionScreenFactory()

    @Provides
    fun createTakingFlow(): TakingFlowRouter = TakingScreenFactory()

    @Provides
    fun createTaxiHomeFlow(): TaxiHomeFlowRouterProvider = TaxiHomePageFactory()

    @Provides
    fun createTaxiOrdersFlow(): TaxiOrdersFlowScreens = TaxiOrdersPageFactory()

    @Provides
    fun createTimeslotsBookingScreen(): TimeslotBookingRouter = TimeSlotsScreenFactory()

    @Provides
    fun createTimeslotsDetailsScreen(): TimeslotDetailsRouter = TimeSlotsDetailsScreenFactory()

    @Provides
    fun createTimeslotsRepeatBookingScreen(): TimeslotRepeatBookingScreens = RepeatBookingScreenFactory()

    @Provides
    fun createTimeslotsCalendarScreen(): TimeslotsCalendarRouter = TimeslotsCalendarScreenFactory()

    @Provides
    fun createTimeslotsFilterScreen(): TimeslotsDayFlowFactory = TimeslotsTagInfoScreenFactory()

    @Provides
    fun createTimeslotsFlow(): TimeslotsScreenFactory = TimeslotsFlowScreenFactory()

    @Provides
    fun createTimeslotsListScreen(): TimeslotsListScreens = TimeslotsListScreenFactory()

    @Provides
    fun createUnauthorizedScreen(): UnauthorizedNavigation = UnauthorizedScreenFactory()

    @Provides
    fun createWaitingPageFlow(): WaitingPageFlowRouter = WaitingPageFlowScreenFactory()

    /**
     * Dagger resolves linkScreenFactory through createLinkScreenFactory further down, so the order
     * of methods inside the module does not matter. Because nothing is scoped, this call gets its
     * own LinkScreenFactory instance.
     */
    @Provides
    fun createWalletFlow(linkScreenFactory: LinkScreenFactory): WalletFlowRouter = WalletScreenFactory(linkScreenFactory)

    @Provides
    fun createAccountSecurityFlow(linkScreenFactory: LinkScreenFactory): AccountSecurityFlowRouter =
        AccountSecurityFlowScreenFactory(linkScreenFactory)

    @Provides
    fun createAddContractPointScreenFactory(): AddressSelectionFlowFactory = AddContractPointFlowScreenFactory()

    /**
     * AnnouncementFlowRouter is the import alias for announcement.ScreenFactoryContract, so this
     * binding satisfies injections of ScreenFactoryContract. The alias exists only in this file,
     * and injection sites elsewhere use the original name.
     */
    @Provides
    fun createFpFlow(linkScreenFactory: LinkScreenFactory): AnnouncementFlowRouter = AnnouncementScreenFactory(linkScreenFactory)


    @Provides
    fun createAuthorizationScreen(): RegistrationService = AuthorizationFlowScreenFactory()

    @Provides
    fun createWaitingBannedScreen(): BannedRouter = BannedWaitingPageFactory()

    /**
     * The return type alone decides what this satisfies, so BonusesRequests is served by
     * ShareScreenFactory2. ShareScreenFactory, a different class, is bound separately to
     * NpsSurveyFlowScreenFactory further down.
     */
    @Provides
    fun createBonusesViewModel(linkScreenFactory: LinkScreenFactory): BonusesRequests =
        ShareScreenFactory2(linkScreenFactory)

    @Provides
    fun createCameraScreen(): CameraPhotoLoader = CameraScreenFactory()

    @Provides
    fun createChangeLanguageFlow(): ChangeLanguageFlowSubcomponentFactory = LanguageScreenFactory()

    /**
     * This follows the same pattern as createEvvoToScreen. The imported CheckInIssueFactory is the
     * ru.mibetec type, and the fully qualified constructor call selects the navigation-package
     * class with the same simple name.
     */
    @Provides
    fun createCheckinIssuesScreen(): CheckInIssueFactory = com.zenberel.delivery.navigation.CheckInIssueFactory()

    @Provides
    fun createOrdersCompletedScreen(): CompletedOrdersPresenterFactory2 = CompletedOrdersFactory()

    /**
     * Both arguments come from the graph and are passed positionally in the ProfileScreenFactory
     * constructor order: settings provider first, then link factory.
     */
    @Provides
    fun createCourierInfoStore(
        profileSettingsProvider: ProfileSettingsProvider,
        linkScreenFactory: LinkScreenFactory,
    ): CourierInfoDataSource =
        ProfileScreenFactory(profileSettingsProvider, linkScreenFactory)

    @Provides
    fun createGalviVexStore(linkScreenFactory: LinkScreenFactory): GalviVexStoreFactory =
        StatisticsLinkFactory(linkScreenFactory)

    @Provides
    fun createEditOrderScreen(): EditOrderFactory = EditOrderScreenFactory()

    @Provides
    fun createEditSectionsFlow(): EditSectionsFlow = ProfileScreenFactory2()

    /**
     * Here the import and the constructor name the same class,
     * com.zenberel.delivery.navigation.LinkScreenFactory, so the binding key is the concrete class
     * itself. Context has to be bound in the component. Every LinkScreenFactory parameter in this
     * module is filled through this method, and each gets a new instance.
     */
    @Provides
    fun createLinkScreenFactory(
        context: Context
    ): LinkScreenFactory = com.zenberel.delivery.navigation.LinkScreenFactory(context)

    @Provides
    fun createMainStore(): MainStoreActions = MainScreenFactory()

    @Provides
    fun createNotificationDetailsViewModel(linkScreenFactory: LinkScreenFactory): NotificationDetailsArgsFactory =
        NotificationDetailsLinkFactory(linkScreenFactory)

    /**
     * Like the notification details binding above, this wraps the injected LinkScreenFactory. The
     * two bindings receive separate instances because neither method is scoped.
     */
    @Provides
    fun createNotificationsViewModel(linkScreenFactory: LinkScreenFactory): NotificationItemFactory =
        NotificationLinkScreenFactory(linkScreenFactory)

    @Provides
    fun createNpsSurveyFlow(): NpsSurveyFlowScreenFactory = ShareScreenFactory()

    /**
     * This is the only binding in the module that takes a CourierProvider. Both providers are
     * passed straight to the ProfileFlowScreenFactory constructor in declaration order.
     */
    @Provides
    fun createProfileFlowView(
        courierProvider: CourierProvider,
        profileSettingsProvider: ProfileSettingsProvider,
    ): ProfileSettingsRouter = ProfileFlowScreenFactory(courierProvider, profileSettingsProvider)

    @Provides
    fun createRegistrationScreen(): RegistrationFormSource = RegistrationScreenFactory()

    /**
     * Both registration form sources can be bound at the same time because their interface types
     * differ, so each injection site picks one by the type it asks for.
     */
    @Provides
    fun createRegistrationV2Screen(): RegistrationV2FormSource = RegistrationV2ScreenFactory()

    @Provides
    fun createVerifyScreen(): VerificationSessionFactory = VerifyScreenFactory()

    /**
     * The imported EvvoToScreenFactory is the interface from the return_options package,
     * and the implementation has the same simple name. The fully qualified name is required to
     * tell them apart, and dropping it would make the return type and the constructor call refer
     * to the same type.
     */
    @Provides
    fun createEvvoToScreen(): EvvoToScreenFactory = com.zenberel.delivery.navigation.EvvoToScreenFactory()

    /**
     * This is a plain no-argument construction. Swapping in another RouteDetailsNavigation
     * implementation only requires changing this expression; if that implementation needs
     * dependencies, add them as parameters here for Dagger to fill.
     */
    @Provides
    fun createContractDetailsScreen(): RouteDetailsNavigation = ContractScreenFactory()

    /**
     * RouteHomeSubcomponentBuilder is bound the same way, and as with every no-argument method
     * here, each injection gets a fresh ContractHomePageFactory.
     */
    @Provides
    fun createContractFlow(): RouteHomeSubcomponentBuilder = ContractHomePageFactory()
}
