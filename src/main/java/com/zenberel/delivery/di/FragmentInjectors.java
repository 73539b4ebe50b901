package com.zenberel.delivery.di;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.telephony.TelephonyManager;

import app.abtesting.AbTestingProvider;
import app.abtesting.AbTestingProvider2;
import app.abtesting.AbTestingProviderFactory;
import app.background.BackgroundStatusProvider;
import app.background.BackgroundTrackerFactory;
import app.clock.AppClock;
import app.clock.Clock;
import app.context.ConfigRepository;
import app.context.DocumentsSource;
import app.context.OnLogoutCallback;
import app.currencyformat.CurrencyFormatModule;
import app.currencyformat.CurrencyFormatProviderFactory;
import app.currencyformat.CurrencyFormatUtilsFactory;
import app.di.AppSettings;
import app.di.AppSettingsFactory;
import app.launch.AppLaunchTrackerFactory;
import app.launch.LaunchTracker;
import app.model.response.ApiBuilder;
import app.model.response.ApiModule;
import app.model.response.UserAgent;
import app.phone.di.PhoneFormatterModule;
import app.requisites.RemoteSource;
import app.requisites.RequisitesFactory;
import app.res.AppLifecycleCallbacks;
import app.resources.RawResourceReader;
import app.resources.RawResourceReader2;

import balancer.BalancerProvider;

import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.DApplicationSetters;
import com.zenberel.delivery.db.DatabaseProvider;
import com.zenberel.delivery.location.workers.TrackingWatchdogWorker;
import com.zenberel.delivery.location.workers.TrackingWatchdogWorkerFactory;
import com.zenberel.delivery.model.app_review.AppReviewCheckInFactory;
import com.zenberel.delivery.model.app_review.AppReviewDependencyFactory;
import com.zenberel.delivery.model.app_review.AppReviewManager;
import com.zenberel.delivery.model.app_review.AppReviewModule;
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorker;
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorkerAssistedFactoryImpl;
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorkerFactory;
import com.zenberel.delivery.model.timeslots.TagResourceFactory;
import app.di.ManualAssignComponent;
import com.zenberel.delivery.db.LocalDatabaseFactory;
import com.zenberel.delivery.db.SecondaryDatabaseFactory;
import com.zenberel.delivery.location.LocationTrackingManager;
import com.zenberel.delivery.location.LocationTrackingService;
import com.zenberel.delivery.location.LocationTrackingService_MembersInjector;
import com.zenberel.delivery.location.geofence.GeofenceBroadcastReceiver;
import com.zenberel.delivery.location.geofence.GeofenceHandler;
import com.zenberel.delivery.location.geofence.GeofenceHandlerFactory;
import com.zenberel.delivery.location.geofence.GeofenceProviderFactory;
import com.zenberel.delivery.location.geofence.GeofenceReceiver_MembersInjector;
import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.cod.CodPaymentProviderFactory;
import com.zenberel.delivery.model.cod.CodPaymentProvider_Factory;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProviderFactory;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProviderFactory2;
import com.zenberel.delivery.model.CompetitorsProvider;
import com.zenberel.delivery.model.autoupdate.AutoUpdateManager;
import com.zenberel.delivery.model.autoupdate.AutoUpdateManagerFactory;
import com.zenberel.delivery.model.autoupdate.AutoUpdateProviderFactory;
import com.zenberel.delivery.model.contract.ContractModule;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.contract.ContractProvider_Factory;
import com.zenberel.delivery.model.contract.ContractRepositoryModule;
import com.zenberel.delivery.model.holiday.HolidayProvider;
import com.zenberel.delivery.model.holiday.HolidayProviderFactory;
import com.zenberel.delivery.model.holiday.HolidayProviderFactory2;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProviderFactory;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProviderFactory2;
import com.zenberel.delivery.model.timeslots.TimeSlotManager;
import com.zenberel.delivery.model.timeslots.TimeSlotManagerFactory;
import com.zenberel.delivery.model.timeslots.TimeSlotsModule;
import com.zenberel.delivery.model.waiting_page.WaitingPageFactory;
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderFactory;
import com.zenberel.delivery.model.waiting_page.WaitingPageService;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerFactory;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerModule;
import com.zenberel.delivery.ui.main.MainActivity;
import com.zenberel.delivery.ui.main.view.MainFragment;
import com.zenberel.delivery.ui.main.view.MainFragmentInjector;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowFragment;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowPresenter;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowPresenterFactory;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowPresenterFactory2;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedNavigation;
import app.cancellation.CancellationMessageProvider;
import app.cancellation.CancellationMessageRelay;
import app.orderpopup.OrderPopupHandlerFactory;
import app.orderpopup.OrderPopupProvider;
import app.resources2.ResourcesFactory;
import com.zenberel.delivery.model.dynamic_pricing_popup.DynamicPricingPopupProviderFactory;
import com.zenberel.delivery.model.dynamic_pricing_popup.DynamicPricingPopupProviderFactory2;
import com.zenberel.delivery.model.messages.report.ReportProvider;
import com.zenberel.delivery.model.messages.report.ReportProviderFactory;
import com.zenberel.delivery.model.messages.report.ReportProviderFactory2;
import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupProviderFactory;
import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupProviderFactory2;
import com.zenberel.delivery.notifications.action_push.PushActionHandler;
import com.zenberel.delivery.notifications.action_push.PushActionHandlerFactory;
import com.zenberel.delivery.notifications.action_push.ScreenNotificationManagerFactory;
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService;
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationServiceMembersInjector;
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationServiceSubcomponent;
import com.zenberel.delivery.notifications.push_services.HuaweiNotificationService;
import com.zenberel.delivery.notifications.push_services.HuaweiNotificationServiceMembersInjector;
import com.zenberel.delivery.notifications.push_services.HuaweiNotificationServiceSubcomponent;
import com.zenberel.delivery.notifications.push_services.NotificationServiceFactory;
import com.zenberel.delivery.notifications.push_services.NotificationServiceModule;
import com.zenberel.delivery.notifications.push_services.NotificationServicePresenter;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler_Factory;
import ru.mibetec.base.logging.LogSourceFactory;
import ru.mibetec.base.logging.LogSourceModule;
import com.zenberel.delivery.ui.taking.flow.TakingFlowFragment;
import com.zenberel.delivery.ui.taking.flow.TakingFlowModule;
import com.zenberel.delivery.ui.taking.flow.TakingFlowPresenter;
import com.zenberel.delivery.ui.taking.flow.TakingFlowPresenterFactory;
import com.zenberel.delivery.ui.taking.flow.TakingFlowRouter;
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignFragment;
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignPresenterFactory;
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignPresenterFactory2;
import com.zenberel.delivery.ui.taxi.home.TaxiHomeFragment;
import com.zenberel.delivery.ui.taxi.home.TaxiHomePrefs;
import com.zenberel.delivery.ui.taxi.home.TaxiHomePresenterFactory;
import com.zenberel.delivery.ui.taxi.home.TaxiHomePresenterFactory2;
import com.zenberel.delivery.ui.taxi.home.TaxiHomeProviderFactory;
import com.zenberel.delivery.ui.taxi.home.TaxiHomeViewFactory;
import com.zenberel.delivery.ui.taxi.home_flow.TaxiHomeFlowFragment;
import com.zenberel.delivery.ui.taxi.home_flow.TaxiHomeFlowPresenterFactory;
import com.zenberel.delivery.ui.taxi.home_flow.TaxiHomeFlowPresenterFactory2;
import com.zenberel.delivery.ui.taxi.home_flow.TaxiHomeFlowRouterProvider;
import com.zenberel.delivery.ui.taxi.orders.TaxiOrdersFragment;
import com.zenberel.delivery.ui.taxi.orders.TaxiOrdersPresenterFactory;
import com.zenberel.delivery.ui.taxi.orders.TaxiOrdersPresenterFactory2;
import com.zenberel.delivery.ui.taxi.orders_flow.TaxiOrdersFlowFragment;
import com.zenberel.delivery.ui.taxi.orders_flow.TaxiOrdersFlowPresenterFactory;
import com.zenberel.delivery.ui.taxi.orders_flow.TaxiOrdersFlowPresenterFactory2;
import com.zenberel.delivery.ui.taxi.orders_flow.TaxiOrdersFlowScreens;
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment;
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowPresenterFactory;
import com.zenberel.delivery.ui.taking.home.TakingHomeFragment;
import com.zenberel.delivery.ui.taking.home.TakingHomePresentationModule;
import com.zenberel.delivery.ui.taking.home.TakingHomePresenter;
import com.zenberel.delivery.ui.taking.home.TakingHomePresenterFactory;
import com.zenberel.delivery.ui.orders.OrderProviderFactory;
import com.zenberel.delivery.ui.orders.OrderSelectionProvider;
import com.zenberel.delivery.ui.orders.OrderSelectionProviderFactory;
import ru.mibetec.base.di.FragmentMediatorFactory;
import com.zenberel.delivery.model.timeslots.TimeSlotListProviderFactory;
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider;
import com.zenberel.delivery.ui.timeslots.filter.TimeslotsDayFlowFactory;
import com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterFragment;
import com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterFragmentMembersInjector;
import com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterPresenterFactory;
import com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterPresenter_Factory;
import com.zenberel.delivery.ui.timeslots.taginfo.TimeslotsTagInfoFragment;
import com.zenberel.delivery.ui.timeslots.taginfo.TimeslotsTagInfoModule;
import com.zenberel.delivery.ui.timeslots.taginfo.TimeslotsTagInfoPresenterFactory;
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsFragment;
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsModule;
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsPresenterFactory;
import ru.mibetec.model.geokeypoint.GeoKeyPointLocalFactory;
import ru.mibetec.model.geokeypoint.GeoKeyPointModule;
import ru.mibetec.model.geokeypoint.GeoKeyPointProvider;
import ru.mibetec.model.geokeypoint.GeoKeyPointProviderFactory;
import ru.mibetec.model.geokeypoint.GeoKeyPointRepositoryFactory;
import ru.mibetec.model.geokeypoint.local.GeoKeyPointResourceFactory_Impl;
import ru.mibetec.model.geokeypoint.local.GeoKeyPointResource_Factory;
import com.zenberel.delivery.ui.timeslots.flow.TimeslotsFlowFragment;
import com.zenberel.delivery.ui.timeslots.flow.TimeslotsFlowModule;
import com.zenberel.delivery.ui.timeslots.flow.TimeslotsFlowPresenter;
import com.zenberel.delivery.ui.timeslots.flow.TimeslotsFlowPresenter_Factory;
import com.zenberel.delivery.ui.timeslots.flow.TimeslotsScreenFactory;
import com.zenberel.delivery.model.timeslots.TimeSlotCalendarProviderFactory;
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider;
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingFragment;
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingPresenterFactory;
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingPresenterModule;
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingRouter;
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarFragment;
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarPresenterFactory;
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarPresenterFactory2;
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarRouter;
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListFragment;
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListPresenterFactory;
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListPresenterFactory2;
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListScreens;
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingFragment;
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingPresenterFactory;
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingPresenterFactory2;
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingScreens;
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment;
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListPresenterFactory;
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersPresenterFactory;
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersPresenterFactory2;
import com.zenberel.delivery.ui.banks.BankSelectorFragment;
import com.zenberel.delivery.ui.banks.BankSelectorPresentationModule;
import com.zenberel.delivery.ui.banks.BankSelectorPresenterFactory;
import com.zenberel.delivery.ui.test_utils.list.TestUtilsListFragment;
import com.zenberel.delivery.ui.test_utils.list.TestUtilsListFragmentMembersInjector;
import ru.mibetec.base.utils.SessionStore;
import ru.mibetec.model.district.DistrictProvider;
import ru.mibetec.model.district.DistrictProviderFactory;
import ru.mibetec.model.district.DistrictProviderFactory2;
import ru.mibetec.ui.camera.credentials.CameraCredentialsFragment;
import ru.mibetec.ui.camera.credentials.CameraCredentialsPresentationModule;
import ru.mibetec.ui.camera.credentials.CameraCredentialsPresenterFactory;
import ru.mibetec.ui.district.DistrictFragment;
import ru.mibetec.ui.district.DistrictPresentationModule;
import ru.mibetec.ui.district.DistrictPresenterFactory;
import com.zenberel.delivery.ui.about.AboutActivity;
import com.zenberel.delivery.ui.about.AboutActivityMembersInjector;
import com.zenberel.delivery.ui.invalid_installation.InvalidInstallationActivity;
import app.installation.InstallationProviderFactory;
import com.zenberel.delivery.ui.checkin.code.CodeCheckInDialogFragment;
import com.zenberel.delivery.ui.checkin.code.CodeCheckInDialogMembersInjector;
import com.zenberel.delivery.ui.contract_availability.ContractAvailabilityDialogFragment;
import com.zenberel.delivery.ui.contract_availability.ContractAvailabilityDialogFragmentMembersInjector;
import com.zenberel.delivery.ui.lateness.LatenessDialogFragment;
import com.zenberel.delivery.ui.lateness.LatenessDialogInjector;
import com.zenberel.delivery.ui.messages.MessageTopicsActivity;
import com.zenberel.delivery.ui.messages.MessageTopicsInjector;
import com.zenberel.delivery.ui.messages.NewMessageActivity;
import com.zenberel.delivery.ui.messages.NewMessageInjector;
import com.zenberel.delivery.ui.messages.ReportTopicsActivity;
import com.zenberel.delivery.ui.messages.ReportTopicsInjector;
import com.zenberel.delivery.ui.orders.AbandonConfirmationDialogFragment;
import com.zenberel.delivery.ui.orders.AbandonConfirmationDialogFragmentInjector;
import com.zenberel.delivery.ui.orders.AbandonSuccessfulDialogFragment;
import com.zenberel.delivery.ui.orders.AbandonSuccessfulDialogFragmentInjector;
import com.zenberel.delivery.ui.orders.CheckInDialogFragment;
import com.zenberel.delivery.ui.orders.CheckInDialogFragmentInjector;
import com.zenberel.delivery.ui.orders.DeferredRatingChangeDialogFragment;
import com.zenberel.delivery.ui.orders.DeferredRatingChangeDialogFragmentInjector;
import com.zenberel.delivery.ui.orders.HandSignatureActivity;
import com.zenberel.delivery.ui.orders.HandSignatureActivityInjector;
import com.zenberel.delivery.ui.web_view.WebViewActivity;
import com.zenberel.delivery.ui.web_view.WebViewConfigBinder;
import topics.MessageTopicListFactory;
import topics.MessageTopicListSource;
import topics.ReportTopicListFactory;
import topics.ReportTopicListSource;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2FlowFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2FlowPresentationModule;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2FlowPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2FormSource;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent17;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent18;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent19;
import com.zenberel.delivery.ui.authorization.registration_v2.video_tutorial.DorreNiaVideoFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.video_tutorial.DorreNiaVideoPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.video_tutorial.TutorialVideoPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.photo.RegistrationV2PhotoStepFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.photo.RegistrationV2PhotoStepPresentationModule;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.photo.RegistrationV2PhotoStepPresenterFactory;
import com.zenberel.delivery.ui.autoupdate.required.RequiredAutoUpdateFactory;
import com.zenberel.delivery.ui.autoupdate.required.RequiredUpdateFragment;
import com.zenberel.delivery.ui.autoupdate.required.RequiredUpdatePresenterFactory;
import com.zenberel.delivery.ui.profile.deletion.DeleteAccountFragment;
import com.zenberel.delivery.ui.profile.deletion.DeleteAccountPresenterFactory;
import com.zenberel.delivery.ui.profile.deletion.DeleteAccountPresenterFactory2;
import com.zenberel.delivery.ui.profile.promo_code.PromoCodeFragment;
import com.zenberel.delivery.ui.profile.promo_code.PromoCodeFragmentInjector;
import com.zenberel.delivery.ui.profile.promo_code.PromoCodeModule;
import com.zenberel.delivery.ui.profile.promo_code.PromoCodeViewFactory;
import ru.mibetec.model.fail_delivery.FailDeliveryProviderFactory;
import ru.mibetec.model.fail_delivery.FailDeliveryService;
import ru.mibetec.model.fail_delivery.FailedDeliveryProviderFactory;
import ru.mibetec.model.suggestions.AddressSuggestionsProviderFactory;
import ru.mibetec.model.suggestions.SuggestionsProvider;
import ru.mibetec.model.suggestions.SuggestionsProviderFactory;
import ru.mibetec.ui.address_selection.AddressSelectionDependencies;
import ru.mibetec.ui.address_selection.SelectAddressFragment;
import ru.mibetec.ui.address_selection.SelectAddressPresentationModule;
import ru.mibetec.ui.address_selection.SelectAddressPresenter_Factory;
import ru.mibetec.ui.address_selection.SimpleSelectAddressFlowFragment;
import ru.mibetec.ui.address_selection.SimpleSelectAddressFlowPresenterModule;
import ru.mibetec.ui.address_selection.SimpleSelectAddressFlowPresenter_Factory;
import ru.mibetec.ui.announcement.announcement.AnnouncementFragment;
import ru.mibetec.ui.announcement.announcement.AnnouncementPresentationModule;
import ru.mibetec.ui.announcement.announcement.AnnouncementPresenterFactory;
import ru.mibetec.ui.announcement.flow.AnnouncementFlowFragment;
import ru.mibetec.ui.announcement.flow.AnnouncementFlowPresentationModule;
import ru.mibetec.ui.announcement.flow.AnnouncementFlowViewModelFactory;
import ru.mibetec.ui.checkin_issues.CheckInIssuesFragment;
import ru.mibetec.ui.checkin_issues.CheckInIssuesPresenterFactory;
import ru.mibetec.ui.checkin_issues.CheckInIssuesPresenterProvider;
import ru.mibetec.ui.return_options.EvvoToFragment;
import ru.mibetec.ui.return_options.EvvoToPresenterFactory;
import ru.mibetec.ui.return_options.EvvoToPresenterFactory2;
import ru.mibetec.ui.edit_order.EditOrderFactory;
import ru.mibetec.ui.edit_order.EditOrderFragment;
import ru.mibetec.ui.edit_order.EditOrderFragmentInjector;
import ru.mibetec.ui.edit_order.EditOrderPresenterFactory;
import ru.mibetec.ui.edit_order.EditOrderPresenterFactory2;
import autostart.AutoStartSupport;
import com.zenberel.delivery.model.help.HelpProvider2;
import com.zenberel.delivery.model.help.HelpProviderFactory;
import com.zenberel.delivery.model.help.HelpProviderFactory2;
import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguageFlowFragment;
import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguageFlowPresenterFactory;
import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguageFlowSubcomponentFactory;
import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguagePresenterModule;
import com.zenberel.delivery.ui.help.article.HelpInstructionFragment;
import com.zenberel.delivery.ui.help.article.HelpInstructionModule;
import com.zenberel.delivery.ui.help.article.HelpInstructionPresenterFactory;
import com.zenberel.delivery.ui.help.menu.HelpMenuFragment;
import com.zenberel.delivery.ui.help.menu.HelpMenuPresenterFactory;
import com.zenberel.delivery.ui.help.menu.HelpMenuPresenterFactory2;
import balance.BalanceApi;
import balance.BalanceApiFactory;
import balance.BalanceTransactionsFactory;
import com.zenberel.delivery.ui.notification_details.view.NotificationDetailsFragment;
import com.zenberel.delivery.ui.notification_details.viewmodel.NotificationDetailsArgsFactory;
import com.zenberel.delivery.ui.notification_details.viewmodel.NotificationDetailsPresentationModule;
import com.zenberel.delivery.ui.notification_details.viewmodel.NotificationDetailsViewModelFactory;
import com.zenberel.delivery.ui.notifications.view.NotificationsFragment;
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationsPresentationModule;
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationsPresenterFactory;
import com.zenberel.delivery.ui.profile.wallet.balance_picker.view.BalancePickerFragment;
import com.zenberel.delivery.ui.profile.wallet.balance_picker.viewmodel.BalancePickerPresentationModule;
import com.zenberel.delivery.ui.profile.wallet.balance_picker.viewmodel.BalancePickerViewModelFactory;
import com.zenberel.delivery.ui.profile.wallet.flow.view.WalletFlowFragment;
import com.zenberel.delivery.ui.profile.wallet.flow.viewmodel.WalletFlowPresentationModule;
import com.zenberel.delivery.ui.profile.wallet.flow.viewmodel.WalletFlowRouter;
import com.zenberel.delivery.ui.profile.wallet.flow.viewmodel.WalletFlowViewModelFactory;
import com.zenberel.delivery.ui.profile.wallet.payout_details.view.PayoutDetailsFragment;
import com.zenberel.delivery.ui.profile.wallet.payout_details.viewmodel.PayoutDetailsPresentationModule;
import com.zenberel.delivery.ui.profile.wallet.payout_details.viewmodel.PayoutDetailsViewModelFactory;
import com.zenberel.delivery.ui.profile.wallet.payout_history.view.PridaRoFragment;
import com.zenberel.delivery.ui.profile.wallet.payout_history.viewmodel.PridaRoPresentationModule;
import com.zenberel.delivery.ui.profile.wallet.payout_history.viewmodel.PridaRoViewModelFactory;
import com.zenberel.delivery.ui.profile.wallet.transactions.view.WalletTransactionsFragment;
import com.zenberel.delivery.ui.profile.wallet.transactions.viewmodel.WalletTransactionsPresentationModule;
import com.zenberel.delivery.ui.profile.wallet.transactions.viewmodel.WalletTransactionsViewModelFactory;
import com.zenberel.delivery.ui.profile.wallet.vacs.view.VacsFragment;
import com.zenberel.delivery.ui.profile.wallet.vacs.viewmodel.VacsPresentationModule;
import com.zenberel.delivery.ui.profile.wallet.vacs.viewmodel.VacsPresenterFactory;
import com.zenberel.delivery.ui.profile.wallet.withdrawal.WithdrawFragment;
import com.zenberel.delivery.ui.profile.wallet.withdrawal.WithdrawFragmentInjector;
import com.zenberel.delivery.ui.profile.wallet.withdrawal.WithdrawPresentationModule;
import com.zenberel.delivery.ui.profile.wallet.withdrawal.WithdrawPresenterFactory;
import com.zenberel.delivery.ui.top_up.flow.TopUpFlowFragment;
import com.zenberel.delivery.ui.top_up.flow.TopUpFlowPresenterFactory;
import com.zenberel.delivery.ui.top_up.flow.TopUpFlowPresenterFactory2;
import com.zenberel.delivery.ui.top_up.parameters.TopUpParametersFragment;
import com.zenberel.delivery.ui.top_up.parameters.TopUpParametersFragment_MembersInjector;
import com.zenberel.delivery.ui.top_up.parameters.TopUpParametersPresentationModule;
import com.zenberel.delivery.ui.top_up.parameters.TopUpParametersPresenterFactory;
import com.zenberel.delivery.ui.top_up.payment_page.PaymentPageFragment;
import com.zenberel.delivery.ui.top_up.payment_page.PaymentPagePresentationModule;
import com.zenberel.delivery.ui.top_up.payment_page.PaymentPagePresenterFactory;
import ru.mibetec.model.courier.PayoutTransactionsFactory;
import ru.mibetec.model.courier.PayoutTransactionsProvider;
import ru.mibetec.model.withdraw.WithdrawModule;
import ru.mibetec.model.withdraw.WithdrawProvider;
import ru.mibetec.model.withdraw.WithdrawProviderFactory;
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsFragment;
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity;
import com.zenberel.delivery.ui.profile.gst.agreement.GoodsAndServicesTaxAgreementFragment;
import com.zenberel.delivery.ui.profile.gst.agreement.GoodsAndServicesTaxAgreementFragmentMembersInjector;
import com.zenberel.delivery.ui.profile.gst.agreement.GoodsAndServicesTaxPresenterFactory;
import com.zenberel.delivery.ui.profile.gst.agreement.GoodsAndServicesTaxPresenterFactory2;
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsPresenterFactory;
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsPresenterFactory2;
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionFragment;
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionFragmentMembersInjector;
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionPresenterFactory;
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionPresenter_Factory;
import com.zenberel.delivery.ui.orders.available.booking.SingleTapBookingFragment;
import com.zenberel.delivery.ui.orders.available.booking.SingleTapBookingPresenterFactory;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import ru.mibetec.model.order_filter.OrderFilterProviderFactory;
import ru.mibetec.model.order_filter.OrderFilterService;
import ru.mibetec.model.singletapbooking.local.SingleTapBookingApiFactory;
import ru.mibetec.model.singletapbooking.local.SingleTapBookingProviderFactory;
import ru.mibetec.model.singletapbooking.local.SingleTapLocalFactory;
import ru.mibetec.model.singletapbooking.local.SingleTapVariantsSource;
import ru.mibetec.model.surgepricing.local.SurgePricingIndicatorProvider;
import ru.mibetec.model.surgepricing.local.SurgePricingIndicatorProviderFactory;
import ru.mibetec.model.surgepricing.local.SurgePricingIndicatorProviderFactory2;
import ru.mibetec.ui.surgepricing.SurgePricingIndicatorFragment;
import ru.mibetec.ui.surgepricing.SurgePricingIndicatorPresenterFactory;
import ru.mibetec.ui.surgepricing.SurgePricingIndicatorPresenterFactory2;
import ru.mibetec.ui.time_interval_picker.DateTimeIntervalPickerFragment;
import ru.mibetec.ui.time_interval_picker.DateTimeIntervalPickerPresenterFactory;
import ru.mibetec.ui.time_interval_picker.DateTimeIntervalPickerPresenterFactory2;
import com.zenberel.delivery.ui.checkin.card.CardCheckInFragment;
import com.zenberel.delivery.ui.checkin.card.CardCheckInPresenterFactory;
import com.zenberel.delivery.ui.checkin.card.CardCheckInPresenterFactory2;
import com.zenberel.delivery.ui.checkin.clientcode.ClientCodeCheckInFragment;
import com.zenberel.delivery.ui.checkin.clientcode.ClientCodeCheckInViewModelFactory;
import com.zenberel.delivery.ui.checkin.clientcode.ClientCodePresentationModule;
import com.zenberel.delivery.ui.checkin.code.CodeCheckInFragment;
import com.zenberel.delivery.ui.checkin.code.CodeCheckInPresenterFactory;
import com.zenberel.delivery.ui.checkin.code.CodeCheckInPresenterFactory2;
import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInFragment;
import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInPresenterFactory;
import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInPresenterFactory2;
import com.zenberel.delivery.ui.checkin.delayed.EditPhoneFragment;
import com.zenberel.delivery.ui.checkin.delayed.PhoneFormatterInjector;
import com.zenberel.delivery.ui.order_checkin.flow.CheckInFlowFragment;
import com.zenberel.delivery.ui.order_checkin.flow.CheckInFlowFragmentMembersInjector;
import com.zenberel.delivery.ui.order_checkin.flow.CheckInFlowPresentationModule;
import com.zenberel.delivery.ui.order_checkin.flow.CheckInFlowPresenterFactory;
import com.zenberel.delivery.ui.order_checkin.package_verification.PackageVerificationFragment;
import com.zenberel.delivery.ui.order_checkin.package_verification.PackageVerificationParametersFactory;
import com.zenberel.delivery.ui.order_checkin.package_verification.PackageVerificationPresentationModule;
import com.zenberel.delivery.ui.order_checkin.package_verification.PackageVerificationPresenterFactory;
import com.zenberel.delivery.ui.order_checkin.type_selection.CheckInNavigatorFactory;
import com.zenberel.delivery.ui.order_checkin.type_selection.CheckInParametersFactory;
import com.zenberel.delivery.ui.order_checkin.type_selection.CheckInTypeFragment;
import com.zenberel.delivery.ui.order_checkin.type_selection.CheckInTypePresentationModule;
import com.zenberel.delivery.ui.order_checkin.type_selection.CheckInTypePresenterFactory;
import ru.mibetec.model.package_verification.PackageVerificationProvider;
import ru.mibetec.model.package_verification.PackageVerificationProviderFactory;
import ru.mibetec.model.package_verification.PackageVerificationProviderFactory2;
import ru.mibetec.ui.camera.camera.CameraFragment;
import ru.mibetec.ui.camera.camera.CameraPresentationModule;
import ru.mibetec.ui.camera.camera.CameraPresenterFactory;
import ru.mibetec.ui.camera.flow.CameraFlowFragment;
import ru.mibetec.ui.camera.flow.CameraFlowPresentationModule;
import ru.mibetec.ui.camera.flow.CameraFlowPresenterFactory;
import ru.mibetec.ui.camera.result_preview.CameraResultPreviewFragment;
import ru.mibetec.ui.camera.result_preview.CameraResultPreviewPresentationModule;
import ru.mibetec.ui.camera.result_preview.CameraResultPreviewPresenterFactory;
import ru.mibetec.ui.nps_survey.flow.NpsSurveyFlowFragment;
import com.github.terrakok.cicerone.Router;
import com.zenberel.delivery.ui.camera.wrapper.CameraWrapperFragment;
import com.zenberel.delivery.ui.camera.wrapper.CameraWrapperModule;
import com.zenberel.delivery.ui.camera.wrapper.CameraWrapperPresenterFactory;
import ru.mibetec.ui.account_security.flow.AccountSecurityFlowFragment;
import ru.mibetec.ui.account_security.flow.AccountSecurityFlowPresentationModule;
import ru.mibetec.ui.account_security.flow.AccountSecurityFlowViewModelFactory;
import ru.mibetec.ui.account_security.security_selfie.failed.SecuritySelfieFailedFragment;
import ru.mibetec.ui.account_security.security_selfie.failed.SecuritySelfieFailedPresentationModule;
import ru.mibetec.ui.account_security.security_selfie.failed.SecuritySelfieFailedViewModelFactory;
import ru.mibetec.ui.account_security.security_selfie.upload.SecuritySelfieUploadFragment;
import ru.mibetec.ui.account_security.security_selfie.upload.SecuritySelfieUploadPresentationModule;
import ru.mibetec.ui.account_security.security_selfie.upload.SecuritySelfieUploadViewModelFactory;
import ru.mibetec.ui.account_security.security_selfie.waiting.SecuritySelfieWaitingFragment;
import ru.mibetec.ui.account_security.security_selfie.waiting.SecuritySelfieWaitingPresentationModule;
import ru.mibetec.ui.account_security.security_selfie.waiting.SecuritySelfieWaitingViewModelFactory;
import com.zenberel.delivery.ui.waiting_page.approved.RegistrationApprovedFragment;
import com.zenberel.delivery.ui.waiting_page.approved.RegistrationApprovedPresenterFactory;
import com.zenberel.delivery.ui.waiting_page.approved.RegistrationApprovedPresenterFactory2;
import com.zenberel.delivery.ui.waiting_page.failed.RegistrationFailedFragment;
import com.zenberel.delivery.ui.waiting_page.failed.RegistrationFailedPresenterFactory;
import com.zenberel.delivery.ui.waiting_page.failed.RegistrationFailedPresenterFactory2;
import com.zenberel.delivery.ui.waiting_page.flow.WaitingPageFlowFragment;
import com.zenberel.delivery.ui.waiting_page.flow.WaitingPageFlowPresenterFactory;
import com.zenberel.delivery.ui.waiting_page.flow.WaitingPageFlowPresenterFactory2;
import com.zenberel.delivery.ui.waiting_page.flow.WaitingPageFlowRouter;
import com.zenberel.delivery.ui.waiting_page.resubmit.rejection_reasons.view.RejectionReasonsFragment;
import com.zenberel.delivery.ui.waiting_page.resubmit.rejection_reasons.viewmodel.RejectionReasonsPresentationModule;
import com.zenberel.delivery.ui.waiting_page.resubmit.rejection_reasons.viewmodel.RejectionReasonsViewModelFactory;
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.ResubmitRequisitesFragment;
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.ResubmitRequisitesPresenterFactory;
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.ResubmitRequisitesPresenterFactory2;
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks.WaitingPageBooleanRequisiteFragment;
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks.WaitingPageFileRequisiteFragment;
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks.WaitingPageFileRequisiteFragmentInjector;
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks.WaitingPagePhotoRequisiteFragment;
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks.WaitingPagePhotoRequisiteFragmentInjector;
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks.WaitingPageRequisiteFragment;
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks.WaitingPageRequisiteFragmentInjector;
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks.WaitingPageTextRequisiteFragment;
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list_v2.view.ResubmitRequisitesV2Fragment;
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list_v2.viewmodel.ResubmitRequisitesV2PresentationModule;
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list_v2.viewmodel.ResubmitRequisitesV2ViewModelFactory;
import com.zenberel.delivery.ui.waiting_page.root.WaitingPageRootFragment;
import com.zenberel.delivery.ui.waiting_page.root.WaitingPageRootPresenterFactory;
import com.zenberel.delivery.ui.waiting_page.root.WaitingPageRootPresenterFactory2;
import com.zenberel.delivery.ui.waiting_page.waiting.WaitingForApprovalFragment;
import com.zenberel.delivery.ui.waiting_page.waiting.WaitingForApprovalPresentationModule;
import com.zenberel.delivery.ui.waiting_page.waiting.WaitingForApprovalPresenterFactory;
import ru.mibetec.ui.nps_survey.flow.NpsSurveyFlowPresenterFactory;
import ru.mibetec.ui.nps_survey.flow.NpsSurveyFlowPresenterProvider;
import ru.mibetec.ui.nps_survey.flow.NpsSurveyFlowScreenFactory;
import ru.mibetec.ui.nps_survey.nps_survey_form.NpsSurveyFormFragment;
import ru.mibetec.ui.nps_survey.nps_survey_conclusion.NpsSurveyConclusionFragment;
import ru.mibetec.ui.nps_survey.nps_survey_conclusion.NpsSurveyConclusionPresentationModule;
import ru.mibetec.ui.nps_survey.nps_survey_conclusion.NpsSurveyConclusionPresenterFactory;
import ru.mibetec.ui.nps_survey.nps_survey_conclusion.NpsSurveyConclusionRouterFactory;
import ru.mibetec.ui.nps_survey.nps_survey_form.NpsSurveyFormPresentationModule;
import ru.mibetec.ui.nps_survey.nps_survey_form.NpsSurveyFormPresenterFactory;
import app.orders.detail.OrderDetailItemsBuilder;
import app.phone.converter.PhoneNumberConverter;
import bellalin.PhoneCallTracker;
import com.zenberel.delivery.model.order.invoices.InvoiceProvider;
import com.zenberel.delivery.model.order.invoices.InvoiceProviderFactory;
import com.zenberel.delivery.model.order.invoices.InvoiceProviderFactory2;
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsDependencyFactory;
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsFragment;
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsModule;
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsPresenterFactory;
import com.zenberel.delivery.ui.order_batch.abandon.AbandonOrderBatchFragment;
import com.zenberel.delivery.ui.order_batch.abandon.AbandonOrderBatchPresenterFactory;
import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapFragment;
import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapFragmentMembersInjector;
import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapPresenterFactory;
import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapPresenterFactory2;
import com.zenberel.delivery.ui.order_bottom_button.OrderActionButtonFactory;
import com.zenberel.delivery.ui.orders.OrderDetailsActivity;
import com.zenberel.delivery.ui.orders.OrderDetailsActivityInjector;
import com.zenberel.delivery.ui.orders.OrderDetailsTabHelper;
import com.zenberel.delivery.ui.orders.detail.OrderInformationFragment;
import com.zenberel.delivery.ui.orders.detail.OrderInformationMembersInjector;
import com.zenberel.delivery.ui.orders.instructions.InstructionsFragment;
import com.zenberel.delivery.ui.orders.instructions.InstructionsFragmentMembersInjector;
import com.zenberel.delivery.ui.orders.maps.OrderDetailsMapFragment;
import com.zenberel.delivery.ui.orders.maps.OrderDetailsMapFragmentMembersInjector;
import com.zenberel.delivery.ui.orders.rate.RateClientFragment;
import com.zenberel.delivery.ui.orders.rate.RateClientModule;
import com.zenberel.delivery.ui.orders.rate.RateClientViewModelFactory;
import com.zenberel.delivery.ui.orders.transactions.OrderDetailsTransactionsFragment;
import com.zenberel.delivery.ui.orders.transactions.OrderDetailsTransactionsFragmentMembersInjector;
import com.zenberel.delivery.ui.transactions.TransactionsFragment;
import com.zenberel.delivery.ui.transactions.TransactionsModule;
import com.zenberel.delivery.ui.transactions.TransactionsPresenter;
import com.zenberel.delivery.ui.transactions.TransactionsPresenterFactory;
import dagger.android.support.DaggerFragment_MembersInjector;
import files.FileContentProvider;
import navigation.NavigatorProvider;
import navigation.NavigatorProviderContract;
import order.OrderInfoMapper;
import ru.mibetec.model.edit_order.EditOrderProviderFactory;
import ru.mibetec.model.edit_order.EditOrderProviderFactory2;
import ru.mibetec.model.edit_order.EditOrderService;
import com.zenberel.delivery.ui.captcha.CaptchaDialogFragment;
import com.zenberel.delivery.ui.captcha.CaptchaDialogMembersInjector;
import com.zenberel.delivery.ui.captcha.CaptchaModule;
import com.zenberel.delivery.ui.captcha.CaptchaPresenterFactory;
import com.zenberel.delivery.ui.maps.MapWrapperFragment;
import com.zenberel.delivery.ui.maps.MapWrapperFragmentInjector;
import com.zenberel.delivery.ui.migration.MigrationPopupFragment;
import com.zenberel.delivery.ui.migration.MigrationPopupPresenterFactory;
import com.zenberel.delivery.ui.migration.MigrationPopupPresenterFactory2;
import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment;
import com.zenberel.delivery.ui.onboarding.OnboardingPresentationModule;
import com.zenberel.delivery.ui.onboarding.OnboardingPresenterFactory;
import com.zenberel.delivery.ui.onboarding.fullscreen_image.FullscreenImageOnboardingPresenterFactory;
import com.zenberel.delivery.ui.onboarding.fullscreen_image.OnboardingFullscreenImageFragment;
import com.zenberel.delivery.ui.onboarding.fullscreen_image.OnboardingFullscreenImageModule;
import com.zenberel.delivery.ui.onboarding.fullscreen_image.OnboardingFullscreenImagePresenterFactory;
import com.zenberel.delivery.ui.onboarding.regular.OnboardingRegularScreenFragment;
import com.zenberel.delivery.ui.onboarding.regular.OnboardingRegularScreenModule;
import com.zenberel.delivery.ui.onboarding.regular.OnboardingRegularScreenPresenterFactory;
import com.zenberel.delivery.ui.onboarding.regular.RegularScreenOnboardingPresenterFactory;
import com.zenberel.delivery.ui.onboarding.video.OnboardingVideoModule;
import com.zenberel.delivery.ui.onboarding.video.OnboardingVideoScreenFragment;
import com.zenberel.delivery.ui.onboarding.video.OnboardingVideoScreenFragmentMembersInjector;
import com.zenberel.delivery.ui.onboarding.video.OnboardingVideoScreenPresenterFactory;
import com.zenberel.delivery.ui.onboarding.video.VideoScreenOnboardingPresenterFactory;
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifier;
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifier_Factory;
import com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity;
import com.zenberel.delivery.ui.order_popup.view.OrderPopupActivityInjector;
import com.zenberel.delivery.ui.orders.OrderActionsDelegate;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapFragment;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapFragmentInjector;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPresenterFactory;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPresenterFactory2;
import map.MapHelper;
import order.remote.AbandonOrderApi;
import ru.mibetec.base.di.FragmentUiFactory;
import ru.mibetec.base.ui.trivial.TrivialFlowFragment;
import ru.mibetec.base.ui.trivial.TrivialFlowPresenter;
import ru.mibetec.base.ui.trivial.TrivialFlowPresenterFactory;
import ru.mibetec.model.captcha.CaptchaProvider;
import ru.mibetec.model.heatmap.HeatmapProvider;
import ru.mibetec.model.heatmap.HeatmapProviderFactory;
import ru.mibetec.model.heatmap.HeatmapProvider_Factory;
import ru.mibetec.model.nps_survey.NpsSurveyProvider;
import ru.mibetec.model.nps_survey.NpsSurveyProviderFactory;
import ru.mibetec.model.nps_survey.NpsSurveyProvider_Factory;
import ru.mibetec.model.order.OrderStatusProvider_Factory;
import app.bank.BankProvider;
import app.bank.BankResourceFactory;
import app.dorrenia.DorreNia;
import app.dorrenia.DorreNiaFactory;
import com.zenberel.delivery.model.promo.PromoCodeProviderFactory;
import com.zenberel.delivery.model.promo.PromoProvider;
import com.zenberel.delivery.model.promo.PromoProviderFactory;
import com.zenberel.delivery.ui.authorization.marketing_settings.MarketingSettingsFragment;
import com.zenberel.delivery.ui.authorization.marketing_settings.MarketingSettingsPresenterFactory;
import com.zenberel.delivery.ui.authorization.marketing_settings.MarketingSettingsPresenterFactory_CreatePresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent1;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent10;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent11;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent12;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent13;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent14;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent15;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent16;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent2;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent3;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent4;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent5;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent6;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent7;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent8;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Subcomponent9;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.RegistrationV2CompositeStepFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.RegistrationV2CompositeStepPresentationModule;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.RegistrationV2CompositeStepPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account.RegistrationV2BankAccountFieldFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account.RegistrationV2BankAccountFieldPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account.RegistrationV2BankAccountFieldPresenterFactory2;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account_type.BankAccountTypeFieldFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account_type.BankAccountTypeFieldPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account_type.BankAccountTypeFieldPresenterFactory2;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_selector.BankSelectorFieldFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_selector.BankSelectorFieldPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_selector.BankSelectorFieldPresenterFactory2;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool.RegistrationV2BoolFieldFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool.RegistrationV2BoolFieldPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool.RegistrationV2BoolFieldPresenterFactory2;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type.RegistrationV2EmploymentTypeFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type.RegistrationV2EmploymentTypePresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type.RegistrationV2EmploymentTypePresenterFactory2;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description.FieldDescriptionPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description.RegistrationV2FieldDescriptionFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description.RegistrationV2FieldDescriptionPresenterProvider;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance.GstComplianceFieldPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance.RegistrationV2GstComplianceFieldFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance.RegistrationV2GstComplianceFieldPresenterProvider;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header.HeaderPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header.RegistrationV2HeaderFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header.RegistrationV2HeaderPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code.PromoCodePresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code.RegistrationV2PromoCodeFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code.RegistrationV2PromoCodePresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space.RegistrationV2SpaceFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space.RegistrationV2SpacePresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space.SpacePresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text.RegistrationV2TextFieldFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text.RegistrationV2TextFieldPresenter_Factory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text.TextFieldPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type.RegistrationV2TransportTypeFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type.RegistrationV2TransportTypePresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type.RegistrationV2TransportTypePresenter_Factory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual.RegistrationV2VirtualFieldModule;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual.RegistrationV2VirtualFieldPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual.RegistrationV2VirtualFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.file.RegistrationV2FileStepFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.file.RegistrationV2FileStepPresentationModule;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.file.RegistrationV2FileStepPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.RegionStepPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.RegistrationV2RegionStepFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.RegistrationV2RegionStepPresentationModule;
import com.zenberel.delivery.ui.authorization.verify.RetryVerifyPhoneFlowFragment;
import com.zenberel.delivery.ui.authorization.verify.RetryVerifyPhoneFlowPresenterFactory;
import com.zenberel.delivery.ui.authorization.verify.RetryVerifyPhoneFlowPresenterProvider;
import com.zenberel.delivery.ui.authorization.verify.VerificationSessionFactory;
import com.zenberel.delivery.ui.authorization.verify.VerifyFragment;
import com.zenberel.delivery.ui.authorization.verify.VerifyPresentationModule;
import com.zenberel.delivery.ui.authorization.verify.VerifyPresenterFactory;
import com.zenberel.delivery.ui.country.list.SelectCountryListFragment;
import com.zenberel.delivery.ui.country.list.SelectCountryListPresentationModule;
import com.zenberel.delivery.ui.country.list.SelectCountryListPresenterFactory;
import com.zenberel.delivery.ui.country.root.SelectCountryRootFragment;
import com.zenberel.delivery.ui.country.root.SelectCountryRootPresentationModule;
import com.zenberel.delivery.ui.country.root.SelectCountryRootPresenterFactory;
import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowComponent;
import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowFragment;
import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowPresentationModule;
import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowPresenterFactory;
import app.resources2.AnalyticsTracker;
import com.zenberel.delivery.model.top_up.TopUpBalanceProviderFactory;
import com.zenberel.delivery.model.top_up.TopUpService;
import com.zenberel.delivery.model.top_up.TopUpServiceFactory;
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment;
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListPresenter;
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListPresenterFactory;
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListPresenterFactory2;
import com.zenberel.delivery.ui.orders.available.AvailableOrdersFragment;
import com.zenberel.delivery.ui.orders.available.AvailableOrdersPresentationModule;
import com.zenberel.delivery.ui.orders.available.AvailableOrdersPresenter;
import com.zenberel.delivery.ui.orders.available.AvailableOrdersPresenterFactory;
import com.zenberel.delivery.ui.orders.available.cluster_list.AvailableClusterOrdersListFragment;
import com.zenberel.delivery.ui.orders.available.cluster_list.AvailableClusterOrdersListModule;
import com.zenberel.delivery.ui.orders.available.cluster_list.AvailableClusterOrdersListPresenter;
import com.zenberel.delivery.ui.orders.available.cluster_list.AvailableClusterOrdersListPresenterFactory;
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment;
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListPresenter;
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListPresenterFactory;
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListPresenterFactory2;
import com.zenberel.delivery.ui.main.store.MainPresentationModule;
import com.zenberel.delivery.ui.main.store.MainStore;
import com.zenberel.delivery.ui.main.store.MainStoreActions;
import com.zenberel.delivery.ui.main.store.MainStoreFactory;
import com.zenberel.delivery.model.announcement.AnnouncementFactory;
import com.zenberel.delivery.model.announcement.AnnouncementFactory2;
import com.zenberel.delivery.model.announcement.AnnouncementRepository;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.model.onboarding.OnboardingProvider2;
import com.zenberel.delivery.model.onboarding.OnboardingProviderFactory;
import com.zenberel.delivery.model.onboarding.OnboardingProviderFactory2;
import app.currency.CostFormatterFactory;
import app.currency.PointsFormatter;
import app.format.CurrencyFormatterFactory;
import app.format.TemplateFormatter;
import app.html.InstanceProvider;
import app.notification.di.NotificationSettings;
import app.notification.di.NotificationSettingsFactory;
import app.notification.di.SettingsFactory;
import app.proposal.RatingProposalPolicy;
import app.proposal.RatingProposalPolicyFactory;
import app.soltevan.SolteVanController;
import app.soltevan.SolteVanFactory;
import infopopup.InfoPopupProvider;
import migration.MigrationConfigFactory;
import migration.MigrationPopupFactory;
import migration.MigrationPopupFactory2;
import migration.MigrationPopupPreferencesProvider;
import migration.MigrationPopupStore;
import ru.mibetec.model.bonus.BonusProvider;
import ru.mibetec.model.bonus.BonusProviderFactory;
import ru.mibetec.model.bonus.BonusProviderFactory2;
import ru.mibetec.model.bonus.BonusSourceFactory;
import ru.mibetec.model.partner.PartnerRequestProvider;
import ru.mibetec.model.partner.PartnerRequestProviderFactory;
import ru.mibetec.model.partner.PartnerRequestProviderFactory2;
import com.zenberel.delivery.ui.country.select_language_flow.SelectLanguageFlowComponent;
import com.zenberel.delivery.ui.country.select_language_flow.SelectLanguageFlowFragment;
import com.zenberel.delivery.ui.country.select_language_flow.SelectLanguageFlowPresentationModule;
import com.zenberel.delivery.ui.country.select_language_flow.SelectLanguageFlowPresenter;
import com.zenberel.delivery.ui.country.select_language_flow.SelectLanguageFlowPresenterFactory;
import com.zenberel.delivery.ui.country.language.SelectLanguageFragment;
import com.zenberel.delivery.ui.country.language.SelectLanguagePresentationModule;
import com.zenberel.delivery.ui.country.language.SelectLanguagePresenter;
import com.zenberel.delivery.ui.country.language.SelectLanguagePresenterFactory;
import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.registration.RegistrationModule;
import com.zenberel.delivery.model.registration.RegistrationProviderFactory;
import com.zenberel.delivery.model.registration.VerificationCodeProvider;
import com.zenberel.delivery.model.registration.VerificationCodeProviderFactory;
import com.zenberel.delivery.model.registration.RegistrationProvider2;
import com.zenberel.delivery.model.registration.form.RegistrationFormFactory;
import com.zenberel.delivery.model.registration.form.RegistrationFormManager;
import com.zenberel.delivery.model.registration.form.RegistrationFormModule;
import com.zenberel.delivery.ui.authorization.AuthorizationFlowFragment;
import com.zenberel.delivery.ui.authorization.AuthorizationFlowPresentationModule;
import com.zenberel.delivery.ui.authorization.AuthorizationFlowPresenter;
import com.zenberel.delivery.ui.authorization.AuthorizationFlowPresenterFactory;
import com.zenberel.delivery.ui.authorization.RegistrationService;
import com.zenberel.delivery.ui.authorization.number.NumberFragment;
import com.zenberel.delivery.ui.authorization.number.NumberFragmentMembersInjector;
import com.zenberel.delivery.ui.authorization.number.NumberPresentationModule;
import com.zenberel.delivery.ui.authorization.number.NumberPresenter;
import com.zenberel.delivery.ui.authorization.number.NumberPresenterFactory;
import app.marketing.MarketingSettings;
import app.marketing.MarketingSettingsFactory;
import app.phone.di.PhoneFormatProvider;
import otp.OneTimePasswordProvider;
import ru.mibetec.model.account_security.AccountSecurityProvider;
import ru.mibetec.model.account_security.AccountSecurityProviderFactory;
import ru.mibetec.model.account_security.AccountSecurityProviderFactory2;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import device.config.DeviceConfigModule;
import device.config.DeviceConfigRepositoryFactory;
import device.config.DeviceInfoFactory;
import device.config.NetworkConfigRepositoryFactory;
import device.config.NetworkInfoFactory;

import formatter.distance.di.DistanceFormatterProvider_Factory;
import formatter.distance.di.DistanceFormatter_Factory;
import formatter.distance.di.DistanceModule;

import heatmap.HeatmapStore;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import ru.mibetec.base.formatter.datetime.DateFormatterFactory;
import ru.mibetec.base.formatter.datetime.DateTimeFormatterFactory;
import ru.mibetec.base.formatter.phone.local.PhoneFormat;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.CountryFactory;
import ru.mibetec.base.model.country.CountryProviderFactory;
import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.base.model.country.CountryStoreFactory;
import ru.mibetec.base.model.country.LanguageFactory;
import ru.mibetec.base.model.device_id.DeviceIdFactory;
import ru.mibetec.base.model.device_id.DeviceIdModule;
import ru.mibetec.base.model.device_id.DeviceIdProvider;
import ru.mibetec.base.model.network.global_error_handler.ErrorHandlerModule;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerFactory;
import ru.mibetec.base.model.session.Session;
import ru.mibetec.base.model.session.SessionFactory;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.base.resource.strings.StringsFactory2;
import ru.mibetec.base.translations.TranslationRepository;
import ru.mibetec.base.translations.TranslationsFactory;
import ru.mibetec.model.appconfig.AppConfigFactory;
import ru.mibetec.model.appconfig.AppConfigProviderFactory;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.attribution.AttributionFactory;
import ru.mibetec.model.attribution.AttributionProviderFactory;
import ru.mibetec.model.captcha.CaptchaHandlerFactory;
import ru.mibetec.model.captcha.CaptchaInteractorFactory;
import ru.mibetec.model.captcha.CaptchaProviderFactory;
import ru.mibetec.model.captcha.CaptchaView;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.checkin.CheckInProviderFactory;
import ru.mibetec.model.checkin.CheckInProviderFactory2;
import ru.mibetec.model.checkin.retry.CheckInRetryFactory;
import ru.mibetec.model.checkin.retry.CheckInRetryManagerFactory;
import ru.mibetec.model.checkin.retry.RetryScheduler;
import ru.mibetec.model.checkin.retry.worker.RetryOfflineRequestsWorker;
import ru.mibetec.model.checkin.retry.worker.RetryOfflineRequestsWorkerFactory;
import ru.mibetec.model.checkin.retry.worker.RetryOfflineRequestsWorkerFactoryImpl;
import ru.mibetec.model.courier.CourierModule2;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courier.CourierProviderFactory;
import ru.mibetec.model.courier.CourierUtilsFactory;
import ru.mibetec.model.courieractivity.CourierActivityModule;
import ru.mibetec.model.courieractivity.CourierActivityProviderFactory;
import ru.mibetec.model.courieractivity.UserLocationDatabaseFactory;
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo;
import ru.mibetec.model.deviceconfiguration.info.DeviceInfoProvider;
import ru.mibetec.model.location.worker.UpdateTrackingParametersWorker;
import ru.mibetec.model.location.worker.UpdateTrackingParametersWorkerFactory_Impl;
import ru.mibetec.model.location.worker.UpdateTrackingParametersWorker_Factory;
import ru.mibetec.model.geocoder.Geocoder2;
import ru.mibetec.model.geocoder.GeocoderFactory;
import ru.mibetec.model.geocoder.GeocoderProviderFactory;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.location.LocationTrackingProviderFactory;
import ru.mibetec.model.location.LocationTrackingProvider_Factory;
import ru.mibetec.model.order.OrderModule;
import ru.mibetec.model.order.OrderModule2;
import ru.mibetec.model.order.OrderProvider_Factory;
import ru.mibetec.model.order.version_history.OrderVersionHistoryFactory;
import ru.mibetec.model.order.version_history.VersionHistoryProviderFactory;
import ru.mibetec.model.order_batch.OrderBatchModule;
import ru.mibetec.model.order_batch.OrderBatchProviderFactory;
import ru.mibetec.model.order_batch.OrderBatchProviderFactory2;
import ru.mibetec.model.order_list.OrderListModule;
import ru.mibetec.model.order_list.OrderListModule2;
import ru.mibetec.model.order_list.OrderListProviderFactory;
import ru.mibetec.model.region.RegionModule;
import ru.mibetec.model.region.RegionProvider;
import ru.mibetec.model.region.RegionProviderFactory;
import ru.mibetec.model.region.RegionSettingsFactory;
import ru.mibetec.model.region.RegionStoreFactory;
import ru.mibetec.model.server_locale.ServerLocaleProviderFactory;
import ru.mibetec.model.server_locale.ServerLocaleProviderFactory2;
import ru.mibetec.model.token.PushTokenModule;
import ru.mibetec.model.token.PushTokenProviderFactory;
import ru.mibetec.model.vehicle.VehicleProviderFactory;
import ru.mibetec.model.vehicle.VehicleRepositoryFactory;

import support.chat.ChatApi;

import testutils.TestUtilsProvider;

import worker.TrackingWatchdogWorkerCreator;
import app.recommendation.RecommenderTypeModule;
import com.zenberel.delivery.ui.profile.confirmemail.ConfirmEmailFragment;
import com.zenberel.delivery.ui.profile.confirmemail.ConfirmEmailPresentationModule;
import com.zenberel.delivery.ui.profile.confirmemail.ConfirmEmailViewModelFactory;
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsFragment;
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsFragmentInjector;
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsPresenterFactory;
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsPresenterFactory2;
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsSubcomponent1;
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsSubcomponent2;
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsSubcomponent3;
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsSubcomponent4;
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsSubcomponent5;
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsSubcomponent6;
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsSubcomponent7;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsArgumentSubcomponent;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBackpackFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBankAccountSubcomponent;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBankAccountTypeFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBankAccountTypeSubcomponent;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBankSelectorFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBlockFragmentInjector;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBlockSubcomponent;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBoolFieldFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBoolFieldSubcomponent;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsConfirmEmailFieldFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsConfirmEmailFieldModule;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsConfirmEmailFieldModuleFactory;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsConfirmEmailFieldSubcomponent;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsConfirmEmailSubcomponent;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDateFieldFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDefaultNavigatorFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDefaultNavigatorSubcomponent;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDeleteAccountFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDeleteAccountSubcomponent;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDescriptionTextFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsFileFieldFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsFullNameEditSubcomponent;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsFullNameFieldFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsInstructionLinkFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsInstructionLinkSubcomponent;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsPhotoFieldFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsRecommenderFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsRecommenderSubcomponent;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsRegionFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsRegionSubcomponent;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsTextFieldFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsTransportTypeFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsTransportTypeSubcomponent;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsVehiclesFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsVehiclesSubcomponent;
import com.zenberel.delivery.ui.profile.settings.editsections.flow.EditSectionsFlow;
import com.zenberel.delivery.ui.profile.settings.editsections.flow.EditSectionsFlowFragment;
import com.zenberel.delivery.ui.profile.settings.editsections.flow.EditSectionsFlowModule;
import com.zenberel.delivery.ui.profile.settings.editsections.flow.EditSectionsFlowPresentRootFactory;
import com.zenberel.delivery.ui.profile.settings.editsections.root.EditSectionsRootFragment;
import com.zenberel.delivery.ui.profile.settings.editsections.root.EditSectionsRootFragmentInjector;
import com.zenberel.delivery.ui.profile.settings.editsections.root.EditSectionsRootPresentationModule;
import com.zenberel.delivery.ui.profile.settings.editsections.root.EditSectionsRootPresenterFactory;
import com.zenberel.delivery.ui.util.upload.file.UploadFileFragment;
import com.zenberel.delivery.ui.util.upload.file.UploadFilePresenterFactory;
import com.zenberel.delivery.ui.util.upload.file.UploadFilePresenterProvider;
import com.zenberel.delivery.ui.util.upload.photo.PresenterFactory;
import com.zenberel.delivery.ui.util.upload.photo.UploadPhotoFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBankAccountTypeFragmentInjector;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBoolFieldFragmentInjector;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsConfirmEmailFieldFragmentInjector;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDateFieldFragmentInjector;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDefaultNavigatorFragmentInjector;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDeleteAccountFragmentInjector;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDescriptionTextFragmentInjector;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsFullNameFieldFragmentInjector;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsInstructionLinkFragmentInjector;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsRecommenderFragmentInjector;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsRegionFragmentInjector;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsTransportTypeFragmentInjector;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsVehiclesFragmentInjector;
import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormFragment;
import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormFragmentMembersInjector;
import com.zenberel.delivery.quarantine.data.QuarantineDataModule;
import com.zenberel.delivery.quarantine.data.QuarantineDocumentStorage;
import com.zenberel.delivery.quarantine.data.QuarantineDocumentsFactory;
import com.zenberel.delivery.quarantine.data.QuarantineStorageFactory;
import com.zenberel.delivery.ui.profile.quarantine.QuarantineFragment;
import com.zenberel.delivery.ui.profile.quarantine.QuarantineFragmentInjector;
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoDataSource;
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoPresentationModule;
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStoreFactory;
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoFragment;
import com.zenberel.delivery.ui.profile.flow.store.ProfileFlowPresenterFactory;
import com.zenberel.delivery.ui.profile.flow.store.ProfilePresentationModule;
import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowFragment;
import com.zenberel.delivery.ui.profile.flow.view.ProfileSettingsRouter;
import com.zenberel.delivery.ui.waiting_page.banned.BannedFragment;
import com.zenberel.delivery.ui.waiting_page.banned.BannedFragmentInjector;
import com.zenberel.delivery.ui.waiting_page.banned.BannedPresenterFactory;
import com.zenberel.delivery.ui.waiting_page.banned.BannedPresenterProvider;
import com.zenberel.delivery.ui.waiting_page.banned.BannedRouter;
import com.zenberel.delivery.ui.profile.selfie.store.SelfiePresentationModule;
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStoreComponent;
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStoreFactory;
import com.zenberel.delivery.ui.profile.selfie.view.SelfieFragment;
import ru.mibetec.model.bonus.BonusMessagesProvider;
import ru.mibetec.model.bonus.BonusMessagesProviderFactory;
import ru.mibetec.model.courier.statistics.GalviVexProvider;
import ru.mibetec.model.courier.statistics.GalviVexProviderFactory;
import ru.mibetec.model.courier.statistics.GalviVexProviderFactory2;
import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormPresenterFactory;
import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormPresenterFactory2;
import ru.mibetec.model.gst.report.GoodsAndServicesTaxProvider;
import ru.mibetec.model.gst.report.GoodsAndServicesTaxProvider_Factory;
import ru.mibetec.model.gst.report.GoodsAndServicesTaxProviderFactory;

/**
 * The application's component, in the form the Dagger compiler gives ApplicationComponent. No
 * annotation processing runs in this build, so it is written out by hand from the factories,
 * modules and member injectors of the tree.
 *
 * <p>Application-wide bindings live in {@link #initialize}; the bindings that the application
 * refreshes per graph (country, language, session) are unscoped, everything that holds state is
 * behind {@link DoubleCheck}. DApplication builds a new component each time it resubscribes, so
 * "singleton" means "for one graph".
 *
 * <p>Activities, fragments, services and receivers reach their injectors through
 * {@link #getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf()}: a screen is added with one
 * entry there, one factory field set in {@link #initialize} and one pair of
 * Factory/SubcomponentImpl classes at the end of this file, as its *InjectorModule declares.
 */
public final class FragmentInjectors implements ApplicationComponent {
  private final CountryProviderFactory countryProviderFactory;

  private final DeviceIdModule deviceIdModule;

  private final ErrorHandlerModule errorHandlerModule;

  private final DatabaseProvider databaseProvider;

  private final ru.mibetec.model.courier.CourierModule courierModule;

  private final AppConfigProviderFactory appConfigProviderFactory;

  private final PushTokenModule pushTokenModule;

  private final OrderModule orderModule;

  private final OrderBatchProviderFactory orderBatchProviderFactory;

  private final OrderListModule orderListModule;

  private final OrderVersionHistoryFactory orderVersionHistoryFactory;

  private final DeviceConfigModule deviceConfigModule;

  private final ContractModule contractModule;

  private final RegionModule regionModule;

  private final ServerLocaleProviderFactory serverLocaleProviderFactory;

  private final ProfileSettingsProviderFactory profileSettingsProviderFactory;

  private final TimeSlotsModule timeSlotsModule;

  private final VehicleProviderFactory vehicleProviderFactory;

  private final AttributionProviderFactory attributionProviderFactory;

  private final AutoUpdateProviderFactory autoUpdateProviderFactory;

  private final CaptchaProviderFactory captchaProviderFactory;

  private final ChatModule chatModule;

  private final CourierActivityModule courierActivityModule;

  private final CurrencyFormatModule currencyFormatModule;

  private final DateFormatterFactory dateFormatterFactory;

  private final DistanceModule distanceModule;

  private final WaitingPageProviderFactory waitingPageProviderFactory;

  private final HolidayProviderFactory holidayProviderFactory;

  private final GlobalPushHandlerModule globalPushHandlerModule;

  private final PhoneFormatterModule phoneFormatterModule;

  private final WorkerFactoryModule workerFactoryModule;

  private final CheckInProviderFactory checkInProviderFactory;

  private final CheckInRetryManagerFactory checkInRetryManagerFactory;

  private final AppReviewModule appReviewModule;

  private final LocationTrackingProviderFactory locationTrackingProviderFactory;

  private final GeocoderProviderFactory geocoderProviderFactory;

  private final PaidWaitingProviderFactory paidWaitingProviderFactory;

  private final CodPaymentProviderFactory codPaymentProviderFactory;

  private final GeofenceProviderFactory geofenceProviderFactory;

  private Provider<MainActivitySubcomponentFactory> mainActivitySubcomponentFactoryProvider;

  private Provider<MainFragmentSubcomponentFactory> mainFragmentSubcomponentFactoryProvider;

  private Provider<UnauthorizedActivitySubcomponentFactory> unauthorizedActivitySubcomponentFactoryProvider;

  private Provider<DApplication> applicationProvider;

  private Provider<AppLifecycleCallbacks> lifecycleCallbacksProvider;

  private Provider<OnLogoutCallback> logoutCallbackProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<Context> provideContextProvider;

  private Provider<Clock> provideClockProvider;

  private Provider<CountryStore> provideCountryStoreProvider;

  private Provider<Country> provideCountryProvider;

  private Provider<ru.mibetec.base.model.country.Language> provideLanguageProvider;

  private Provider<ru.mibetec.base.model.device_id.DeviceIdProvider2> provideDeviceIdProvider;

  private Provider<GlobalErrorHandlerContract> provideGlobalErrorHandlerProvider;

  private Provider<Session> provideSessionProvider;

  private Provider<BalancerProvider> provideBalancerProvider;

  private Provider<UserAgent> provideUserAgentProvider;

  private Provider<api.GsonConfigurator> provideGsonConfiguratorProvider;

  private Provider<ApiBuilder> provideApiBuilderProvider;

  private Provider<ru.mibetec.base.model.database.CacheDatabase> provideCacheDatabaseProvider;

  private Provider<ru.mibetec.base.model.database.LocalDatabase> provideLocalDatabaseProvider;

  private Provider<RawResourceReader2> provideRawResourceReaderProvider;

  private Provider<AppConfigRepository> provideAppConfigProvider;

  private Provider<CourierProvider> provideCourierProvider;

  private Provider<ru.mibetec.model.order.OrderDataSource> provideOrderDataSourceProvider;

  private Provider<ru.mibetec.model.order_batch.OrderBatchRepository> provideOrderBatchRepositoryProvider;

  private Provider<ru.mibetec.model.order_list.OrderListItemsContract> provideOrderListItemsProvider;

  private Provider<ru.mibetec.base.utils.LocationPermissionProvider> provideLocationPermissionProvider;

  private Provider<BackgroundStatusProvider> provideBackgroundStatusProvider;

  private Provider<analytics.AnalyticIdentificationProvider> provideAnalyticIdentificationProvider;

  private Provider<ru.mibetec.model.token.PushTokenStore> providePushTokenProvider;

  private Provider<ConnectivityManager> provideConnectivityManagerProvider;

  private Provider<TelephonyManager> provideTelephonyManagerProvider;

  private Provider<WifiManager> provideWifiManagerProvider;

  private Provider<Handler> provideMainHandlerProvider;

  private Provider<DeviceConfigurationInfo> provideDeviceInfoProvider;

  private Provider<app.devicestate.DeviceStateProvider> provideDeviceStateProvider;

  private Provider<ContractProvider> provideContractProvider;

  private Provider<LocationTrackingManager> provideLocationTrackingManagerProvider;

  private Provider<ru.mibetec.model.order.version_history.VersionHistoryService> provideVersionHistoryProvider;

  private Provider<AbTestingProvider2> provideAbTestingProvider;

  private Provider<ru.mibetec.model.server_locale.ServerLocaleProvider> provideServerLocaleProvider;

  private Provider<ProfileSettingsProvider> provideProfileSettingsProvider;

  private Provider<ru.mibetec.model.region.RegionProvider2> provideRegionProvider;

  private Provider<settings.AppSettings> provideRegionSettingsProvider;

  private Provider<AppSettings> provideAppSettingsProvider;

  private Provider<ru.mibetec.base.utils.AuthorizationStateProvider> provideAuthorizationStateProvider;

  private Provider<ru.mibetec.base.utils.ForegroundStateProvider> provideForegroundStateProvider;

  private Provider<ru.mibetec.model.courieractivity.local.UserLocationDatabase> provideUserLocationDatabaseProvider;

  private Provider<ru.mibetec.model.courieractivity.CourierActivityProvider> provideCourierActivityProvider;

  private Provider<TranslationRepository> provideTranslationsProvider;

  private Provider<Strings> provideStringsProvider;

  private Provider<app.currencyformat.CurrencyFormatProvider> provideCurrencyFormatProvider;

  private Provider<ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils> provideCurrencyFormatUtilsProvider;

  private Provider<ru.mibetec.base.formatter.datetime.DateFormatter> provideDateFormatterProvider;

  private Provider<formatter.distance.di.DistanceFormatterProvider> provideDistanceFormatterProvider;

  private Provider<ru.mibetec.base.formatter.distance.local.DistanceFormatter> provideDistanceFormatterProvider2;

  private Provider<PhoneFormat> providePhoneFormatProvider;

  private Provider<ChatApi> provideChatApiProvider;

  private Provider<TimeSlotManager> provideTimeSlotManagerProvider;

  private Provider<ru.mibetec.model.vehicle.VehicleRepository> provideVehicleRepositoryProvider;

  private Provider<ru.mibetec.model.attribution.AttributionRepository> provideAttributionProvider;

  private Provider<AutoUpdateManager> provideAutoUpdateManagerProvider;

  private Provider<CaptchaView> provideCaptchaProvider;

  private Provider<CompetitorsProvider> provideCompetitorsProvider;

  private Provider<WaitingPageService> provideWaitingPageServiceProvider;

  private Provider<HolidayProvider> provideHolidayProvider;

  private Provider<GlobalPushHandlerContract> provideGlobalPushHandlerProvider;

  private Provider<LaunchTracker> provideLaunchTrackerProvider;

  private Provider<HeatmapStore> provideHeatmapStoreProvider;

  private Provider<TestUtilsProvider> provideTestUtilsProvider;

  private Provider<RemoteSource> provideRemoteSourceProvider;

  private Provider<CheckInProvider> provideCheckInProvider;

  private Provider<RetryScheduler> provideRetrySchedulerProvider;

  private Provider<AppReviewManager> provideAppReviewManagerProvider;

  private Provider<LocationTrackingProvider> provideLocationTrackingProvider;

  private Provider<Geocoder2> provideGeocoderProvider;

  private Provider<PaidWaitingProvider> providePaidWaitingProvider;

  private Provider<CodPaymentProvider> provideCodPaymentProvider;

  private Provider<GeofenceHandler> provideGeofenceHandlerProvider;

  private Provider<UnauthorizedNavigation> provideUnauthorizedRouterProvider;

  private final RegistrationFormModule registrationFormModule = new RegistrationFormModule();

  private final RegistrationModule registrationModule = new RegistrationModule();

  private final NavigationModule navigationModule = new NavigationModule();

  private final AccountSecurityProviderFactory accountSecurityProviderFactory = new AccountSecurityProviderFactory();

  private Provider<RegistrationFormManager> provideRegistrationFormManagerProvider;

  private Provider<OneTimePasswordProvider> provideOneTimePasswordProvider;

  private Provider<AccountSecurityProvider> provideAccountSecurityProvider;

  private Provider<MarketingSettings> provideMarketingSettingsProvider;

  private Provider<AuthorizationProvider> provideAuthorizationProvider;

  private Provider<PhoneFormatProvider> providePhoneFormatProviderProvider;

  private Provider<VerificationCodeProvider> provideVerificationCodeProvider;

  private Provider<RegistrationProvider2> provideRegistrationProvider;

  private Provider<RegistrationService> provideRegistrationServiceProvider;

  private Provider<AuthorizationFlowFragmentSubcomponentFactory> authorizationFlowFragmentSubcomponentFactoryProvider;

  private Provider<NumberFragmentSubcomponentFactory> numberFragmentSubcomponentFactoryProvider;

  private Provider<SelectLanguageFlowComponent> provideSelectLanguageFlowProvider;

  private final BonusProviderFactory bonusProviderFactory = new BonusProviderFactory();

  private final OnboardingProviderFactory onboardingProviderFactory = new OnboardingProviderFactory();

  private final AnnouncementFactory announcementFactory = new AnnouncementFactory();

  private final PartnerRequestProviderFactory partnerRequestProviderFactory = new PartnerRequestProviderFactory();

  private Provider<BonusProvider> provideBonusProvider;

  private Provider<InfoPopupProvider> provideInfoPopupProvider;

  private Provider<MigrationPopupStore> provideMigrationPopupStoreProvider;

  private Provider<RatingProposalPolicy> provideRatingProposalPolicyProvider;

  private Provider<SolteVanController> provideSolteVanControllerProvider;

  private Provider<NotificationSettings> provideNotificationSettingsProvider;

  private Provider<OnboardingProvider2> provideOnboardingProvider;

  private Provider<AnnouncementRepository> provideAnnouncementProvider;

  private Provider<NotificationsList> provideNotificationsListProvider;

  private Provider<PartnerRequestProvider> providePartnerRequestProvider;

  private Provider<PointsFormatter> providePointsFormatterProvider;

  private Provider<TemplateFormatter> provideTemplateFormatterProvider;

  private Provider<MainStoreActions> provideMainStoreActionsProvider;

  private Provider<TakingFlowRouter> provideTakingFlowRouterProvider;

  private final com.zenberel.delivery.ui.order_popup.OrderPopupHandlerFactory orderPopupHandlerModule = new com.zenberel.delivery.ui.order_popup.OrderPopupHandlerFactory();

  private Provider<CancellationMessageProvider> provideCancellationMessageProvider;

  private Provider<PushActionHandler> providePushActionHandlerProvider;

  private Provider<OrderPopupProvider> provideOrderPopupProvider;

  private Provider<OrderPopupHandler> provideOrderPopupHandlerProvider;

  private Provider<ReportProvider> provideReportProvider;

  private Provider<FirebaseNotificationServiceSubcomponentFactory> firebaseNotificationServiceSubcomponentFactoryProvider;

  private Provider<HuaweiNotificationServiceSubcomponentFactory> huaweiNotificationServiceSubcomponentFactoryProvider;

  private Provider<TakingFlowFragmentSubcomponentFactory> takingFlowFragmentSubcomponentFactoryProvider;
  private Provider<TaxiHomePrefs> provideTaxiHomePrefsProvider;

  private Provider<OrderSelectionProvider> provideOrderSelectionProvider;

  private Provider<TakingHomeFragmentSubcomponentFactory> takingHomeFragmentSubcomponentFactoryProvider;

  private Provider<SelectLanguageFragmentSubcomponentFactory> selectLanguageFragmentSubcomponentFactoryProvider;

  private Provider<SelectLanguageFlowFragmentSubcomponentFactory> selectLanguageFlowFragmentSubcomponentFactoryProvider;

  private Provider<LocationTrackingServiceSubcomponentFactory> locationTrackingServiceSubcomponentFactoryProvider;

  private Provider<UnauthorizedFlowFragmentSubcomponentFactory> unauthorizedFlowFragmentSubcomponentFactoryProvider;

  private Provider<AnalyticsTracker> provideColorsProvider;

  private Provider<TopUpService> provideTopUpServiceProvider;

  private Provider<ActiveOrdersListFragmentSubcomponentFactory> activeOrdersListFragmentSubcomponentFactoryProvider;

  private Provider<AvailableOrdersFragmentSubcomponentFactory> availableOrdersFragmentSubcomponentFactoryProvider;

  private Provider<AvailableOrdersListFragmentSubcomponentFactory> availableOrdersListFragmentSubcomponentFactoryProvider;

  private Provider<AvailableClusterOrdersListFragmentSubcomponentFactory> availableClusterOrdersListFragmentSubcomponentFactoryProvider;

  private Provider<VerificationSessionFactory> provideVerificationSessionProvider;

  private Provider<SelectCountryFlowComponent> provideSelectCountryFlowProvider;

  private Provider<DorreNia> provideRegistrationTutorialProvider;

  private Provider<BankProvider> provideBankProvider;

  private Provider<PromoProvider> providePromoProvider;

  private Provider<VerifyFragmentSubcomponentFactory> verifyFragmentSubcomponentFactoryProvider;

  private Provider<MarketingSettingsFragmentSubcomponentFactory> marketingSettingsFragmentSubcomponentFactoryProvider;

  private Provider<RetryVerifyPhoneFlowFragmentSubcomponentFactory> retryVerifyPhoneFlowFragmentSubcomponentFactoryProvider;

  private Provider<SelectCountryFlowFragmentSubcomponentFactory> selectCountryFlowFragmentSubcomponentFactoryProvider;

  private Provider<SelectCountryRootFragmentSubcomponentFactory> selectCountryRootFragmentSubcomponentFactoryProvider;

  private Provider<SelectCountryListFragmentSubcomponentFactory> selectCountryListFragmentSubcomponentFactoryProvider;

  private Provider<RegistrationV2CompositeStepFragmentSubcomponentFactory> registrationV2CompositeStepFragmentSubcomponentFactoryProvider;

  private Provider<RegistrationV2FileStepFragmentSubcomponentFactory> registrationV2FileStepFragmentSubcomponentFactoryProvider;

  private Provider<RegistrationV2RegionStepFragmentSubcomponentFactory> registrationV2RegionStepFragmentSubcomponentFactoryProvider;

  private Provider<RegistrationV2BankAccountFieldFragmentSubcomponentFactory> registrationV2BankAccountFieldFragmentSubcomponentFactoryProvider;

  private Provider<BankAccountTypeFieldFragmentSubcomponentFactory> bankAccountTypeFieldFragmentSubcomponentFactoryProvider;

  private Provider<BankSelectorFieldFragmentSubcomponentFactory> bankSelectorFieldFragmentSubcomponentFactoryProvider;

  private Provider<RegistrationV2BoolFieldFragmentSubcomponentFactory> registrationV2BoolFieldFragmentSubcomponentFactoryProvider;

  private Provider<RegistrationV2EmploymentTypeFragmentSubcomponentFactory> registrationV2EmploymentTypeFragmentSubcomponentFactoryProvider;

  private Provider<RegistrationV2FieldDescriptionFragmentSubcomponentFactory> registrationV2FieldDescriptionFragmentSubcomponentFactoryProvider;

  private Provider<RegistrationV2GstComplianceFieldFragmentSubcomponentFactory> registrationV2GstComplianceFieldFragmentSubcomponentFactoryProvider;

  private Provider<RegistrationV2HeaderFragmentSubcomponentFactory> registrationV2HeaderFragmentSubcomponentFactoryProvider;

  private Provider<RegistrationV2PromoCodeFragmentSubcomponentFactory> registrationV2PromoCodeFragmentSubcomponentFactoryProvider;

  private Provider<RegistrationV2SpaceFragmentSubcomponentFactory> registrationV2SpaceFragmentSubcomponentFactoryProvider;

  private Provider<RegistrationV2TextFieldFragmentSubcomponentFactory> registrationV2TextFieldFragmentSubcomponentFactoryProvider;

  private Provider<RegistrationV2TransportTypeFragmentSubcomponentFactory> registrationV2TransportTypeFragmentSubcomponentFactoryProvider;

  private Provider<RegistrationV2VirtualFragmentSubcomponentFactory> registrationV2VirtualFragmentSubcomponentFactoryProvider;

  private Provider<NpsSurveyProvider> provideNpsSurveyProvider;

  private Provider<AbandonOrderApi> provideAbandonOrderApiProvider;

  private Provider<OrderActionsDelegate> provideOrderActionsDelegateProvider;

  private Provider<HeatmapProvider> provideHeatmapProvider;

  private Provider<OrderPopupNotifier> provideOrderPopupNotifierProvider;

  private Provider<AvailableOrdersMapFragmentSubcomponentFactory> availableOrdersMapFragmentSubcomponentFactoryProvider;

  private Provider<MapWrapperFragmentSubcomponentFactory> mapWrapperFragmentSubcomponentFactoryProvider;

  private Provider<OrderPopupActivitySubcomponentFactory> orderPopupActivitySubcomponentFactoryProvider;

  private Provider<CaptchaDialogFragmentSubcomponentFactory> captchaDialogFragmentSubcomponentFactoryProvider;

  private Provider<TrivialFlowFragmentSubcomponentFactory> trivialFlowFragmentSubcomponentFactoryProvider;

  private Provider<MigrationPopupFragmentSubcomponentFactory> migrationPopupFragmentSubcomponentFactoryProvider;

  private Provider<OnboardingDialogFragmentSubcomponentFactory> onboardingDialogFragmentSubcomponentFactoryProvider;

  private Provider<OnboardingRegularScreenFragmentSubcomponentFactory> onboardingRegularScreenFragmentSubcomponentFactoryProvider;

  private Provider<OnboardingFullscreenImageFragmentSubcomponentFactory> onboardingFullscreenImageFragmentSubcomponentFactoryProvider;

  private Provider<OnboardingVideoScreenFragmentSubcomponentFactory> onboardingVideoScreenFragmentSubcomponentFactoryProvider;

  private Provider<EditOrderService> provideEditOrderServiceProvider;

  private Provider<PhoneNumberConverter> providePhoneNumberConverterProvider;

  private Provider<NavigatorProviderContract> provideNavigatorProvider;

  private Provider<OrderActionButtonFactory> provideOrderActionButtonFactoryProvider;

  private Provider<OrderDetailItemsBuilder> provideOrderDetailItemsBuilderProvider;

  private Provider<PhoneCallTracker> providePhoneCallTrackerProvider;

  private Provider<InvoiceProvider> provideInvoiceProvider;

  private Provider<OrderDetailsActivitySubcomponentFactory> orderDetailsActivitySubcomponentFactoryProvider;

  private Provider<OrderInformationFragmentSubcomponentFactory> orderInformationFragmentSubcomponentFactoryProvider;

  private Provider<InstructionsFragmentSubcomponentFactory> instructionsFragmentSubcomponentFactoryProvider;

  private Provider<OrderDetailsTransactionsFragmentSubcomponentFactory> orderDetailsTransactionsFragmentSubcomponentFactoryProvider;

  private Provider<TransactionsFragmentSubcomponentFactory> transactionsFragmentSubcomponentFactoryProvider;

  private Provider<OrderDetailsMapFragmentSubcomponentFactory> orderDetailsMapFragmentSubcomponentFactoryProvider;

  private Provider<RateClientFragmentSubcomponentFactory> rateClientFragmentSubcomponentFactoryProvider;

  private Provider<OrderBatchDetailsFragmentSubcomponentFactory> orderBatchDetailsFragmentSubcomponentFactoryProvider;

  private Provider<OrderBatchDetailsMapFragmentSubcomponentFactory> orderBatchDetailsMapFragmentSubcomponentFactoryProvider;

  private Provider<AbandonOrderBatchFragmentSubcomponentFactory> abandonOrderBatchFragmentSubcomponentFactoryProvider;

  private Provider<PackageVerificationProvider> providePackageVerificationProvider;

  private Provider<CheckInFlowFragmentSubcomponentFactory> checkInFlowFragmentSubcomponentFactoryProvider;

  private Provider<CheckInTypeFragmentSubcomponentFactory> checkInTypeFragmentSubcomponentFactoryProvider;

  private Provider<PackageVerificationFragmentSubcomponentFactory> packageVerificationFragmentSubcomponentFactoryProvider;

  private Provider<CodeCheckInFragmentSubcomponentFactory> codeCheckInFragmentSubcomponentFactoryProvider;

  private Provider<ClientCodeCheckInFragmentSubcomponentFactory> clientCodeCheckInFragmentSubcomponentFactoryProvider;

  private Provider<CardCheckInFragmentSubcomponentFactory> cardCheckInFragmentSubcomponentFactoryProvider;

  private Provider<DelayedCheckInFragmentSubcomponentFactory> delayedCheckInFragmentSubcomponentFactoryProvider;

  private Provider<EditPhoneFragmentSubcomponentFactory> editPhoneFragmentSubcomponentFactoryProvider;

  private Provider<CameraFlowFragmentSubcomponentFactory> cameraFlowFragmentSubcomponentFactoryProvider;

  private Provider<CameraFragmentSubcomponentFactory> cameraFragmentSubcomponentFactoryProvider;

  private Provider<CameraResultPreviewFragmentSubcomponentFactory> cameraResultPreviewFragmentSubcomponentFactoryProvider;

  private Provider<NpsSurveyFlowFragmentSubcomponentFactory> npsSurveyFlowFragmentSubcomponentFactoryProvider;
  private Provider registrationApprovedFragmentSubcomponentFactoryProvider;
  private Provider registrationFailedFragmentSubcomponentFactoryProvider;
  private Provider rejectionReasonsFragmentSubcomponentFactoryProvider;
  private Provider resubmitRequisitesFragmentSubcomponentFactoryProvider;
  private Provider resubmitRequisitesV2FragmentSubcomponentFactoryProvider;
  private Provider waitingForApprovalFragmentSubcomponentFactoryProvider;
  private Provider waitingPageFlowFragmentSubcomponentFactoryProvider;
  private Provider waitingPageRequisiteFragmentSubcomponentFactoryProvider;
  private Provider waitingPageRootFragmentSubcomponentFactoryProvider;

  private Provider<NpsSurveyFormFragmentSubcomponentFactory> npsSurveyFormFragmentSubcomponentFactoryProvider;

  private Provider<NpsSurveyConclusionFragmentSubcomponentFactory> npsSurveyConclusionFragmentSubcomponentFactoryProvider;

  private Provider<HelpProvider2> provideHelpProvider;

  private Provider<OrderFilterService> provideOrderFilterProvider;

  private Provider<SingleTapVariantsSource> provideSingleTapVariantsProvider;

  private Provider<SurgePricingIndicatorProvider> provideSurgePricingIndicatorProvider;

  private Provider<HelpMenuFragmentSubcomponentFactory> helpMenuFragmentSubcomponentFactoryProvider;

  private Provider<HelpInstructionFragmentSubcomponentFactory> helpInstructionFragmentSubcomponentFactoryProvider;

  private Provider<WalletFlowFragmentSubcomponentFactory> walletFlowFragmentSubcomponentFactoryProvider;

  private Provider<WalletTransactionsFragmentSubcomponentFactory> walletTransactionsFragmentSubcomponentFactoryProvider;

  private Provider<BalancePickerFragmentSubcomponentFactory> balancePickerFragmentSubcomponentFactoryProvider;

  private Provider<PridaRoFragmentSubcomponentFactory> pridaRoFragmentSubcomponentFactoryProvider;

  private Provider<PayoutDetailsFragmentSubcomponentFactory> payoutDetailsFragmentSubcomponentFactoryProvider;

  private Provider<VacsFragmentSubcomponentFactory> vacsFragmentSubcomponentFactoryProvider;

  private Provider<WithdrawFragmentSubcomponentFactory> withdrawFragmentSubcomponentFactoryProvider;

  private Provider<TopUpFlowFragmentSubcomponentFactory> topUpFlowFragmentSubcomponentFactoryProvider;

  private Provider<TopUpParametersFragmentSubcomponentFactory> topUpParametersFragmentSubcomponentFactoryProvider;

  private Provider<PaymentPageFragmentSubcomponentFactory> paymentPageFragmentSubcomponentFactoryProvider;

  private Provider<NotificationsFragmentSubcomponentFactory> notificationsFragmentSubcomponentFactoryProvider;

  private Provider<NotificationDetailsFragmentSubcomponentFactory> notificationDetailsFragmentSubcomponentFactoryProvider;

  private Provider<WithdrawProvider> provideWithdrawProviderProvider;

  private Provider<BalanceApi> provideBalanceApiProvider;

  private Provider<NotificationSettingsFragmentSubcomponentFactory> notificationSettingsFragmentSubcomponentFactoryProvider;

  private Provider<GoodsAndServicesTaxAgreementFragmentSubcomponentFactory> goodsAndServicesTaxAgreementFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsFragmentSubcomponentFactory> profileSettingsFragmentSubcomponentFactoryProvider;
  private Provider<GoodsAndServicesTaxFormFragmentSubcomponentFactory> goodsAndServicesTaxFormFragmentSubcomponentFactoryProvider;

  private Provider<QuarantineFragmentSubcomponentFactory> quarantineFragmentSubcomponentFactoryProvider;

  private Provider<QuarantineDocumentStorage> provideQuarantineStorageProvider;

  private Provider<BonusMessagesProvider> provideBonusMessagesProvider;

  private Provider<GalviVexProvider> provideGalviVexProvider;

  private Provider<ProfileFlowFragmentSubcomponentFactory> profileFlowFragmentSubcomponentFactoryProvider;

  private Provider<CourierInfoFragmentSubcomponentFactory> courierInfoFragmentSubcomponentFactoryProvider;

  private Provider<SelfieFragmentSubcomponentFactory> selfieFragmentSubcomponentFactoryProvider;
  private Provider<GoodsAndServicesTaxProvider> provideGoodsAndServicesTaxProvider;
  private Provider<EditSectionsFlowFragmentSubcomponentFactory> editSectionsFlowFragmentSubcomponentFactoryProvider;
  private Provider<EditSectionsRootFragmentSubcomponentFactory> editSectionsRootFragmentSubcomponentFactoryProvider;
  private Provider<ConfirmEmailFragmentSubcomponentFactory> confirmEmailFragmentSubcomponentFactoryProvider;
  private Provider<UploadPhotoFragmentSubcomponentFactory> uploadPhotoFragmentSubcomponentFactoryProvider;
  private Provider<UploadFileFragmentSubcomponentFactory> uploadFileFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsTextFieldFragmentSubcomponentFactory> profileSettingsTextFieldFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsPhotoFieldFragmentSubcomponentFactory> profileSettingsPhotoFieldFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsFileFieldFragmentSubcomponentFactory> profileSettingsFileFieldFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsBankSelectorFragmentSubcomponentFactory> profileSettingsBankSelectorFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsBackpackFragmentSubcomponentFactory> profileSettingsBackpackFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsBoolFieldFragmentSubcomponentFactory> profileSettingsBoolFieldFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsConfirmEmailFieldFragmentSubcomponentFactory> profileSettingsConfirmEmailFieldFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsDefaultNavigatorFragmentSubcomponentFactory> profileSettingsDefaultNavigatorFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsDeleteAccountFragmentSubcomponentFactory> profileSettingsDeleteAccountFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsDescriptionTextFragmentSubcomponentFactory> profileSettingsDescriptionTextFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsDateFieldFragmentSubcomponentFactory> profileSettingsDateFieldFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsFullNameFieldFragmentSubcomponentFactory> profileSettingsFullNameFieldFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsInstructionLinkFragmentSubcomponentFactory> profileSettingsInstructionLinkFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsRecommenderFragmentSubcomponentFactory> profileSettingsRecommenderFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsRegionFragmentSubcomponentFactory> profileSettingsRegionFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsTransportTypeFragmentSubcomponentFactory> profileSettingsTransportTypeFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsVehiclesFragmentSubcomponentFactory> profileSettingsVehiclesFragmentSubcomponentFactoryProvider;
  private Provider<ProfileSettingsBankAccountTypeFragmentSubcomponentFactory> profileSettingsBankAccountTypeFragmentSubcomponentFactoryProvider;

  private Provider<OrderBatchDetailsActivitySubcomponentFactory> orderBatchDetailsActivitySubcomponentFactoryProvider;

  private Provider<ChangeLanguageFlowFragmentSubcomponentFactory> changeLanguageFlowFragmentSubcomponentFactoryProvider;

  private Provider<OrderFiltersSelectionFragmentSubcomponentFactory> orderFiltersSelectionFragmentSubcomponentFactoryProvider;

  private Provider<SingleTapBookingFragmentSubcomponentFactory> singleTapBookingFragmentSubcomponentFactoryProvider;

  private Provider<SurgePricingIndicatorFragmentSubcomponentFactory> surgePricingIndicatorFragmentSubcomponentFactoryProvider;

  private Provider<DateTimeIntervalPickerFragmentSubcomponentFactory> dateTimeIntervalPickerFragmentSubcomponentFactoryProvider;

  private Provider<SuggestionsProvider> provideSuggestionsProvider;

  private Provider<FailDeliveryService> provideFailDeliveryProvider;

  private Provider<RegistrationV2FlowFragmentSubcomponentFactory> registrationV2FlowFragmentSubcomponentFactoryProvider;

  private Provider<RegistrationV2PhotoStepFragmentSubcomponentFactory> registrationV2PhotoStepFragmentSubcomponentFactoryProvider;

  private Provider<DorreNiaVideoFragmentSubcomponentFactory> dorreNiaVideoFragmentSubcomponentFactoryProvider;

  private Provider<EditOrderFragmentSubcomponentFactory> editOrderFragmentSubcomponentFactoryProvider;

  private Provider<SimpleSelectAddressFlowFragmentSubcomponentFactory> simpleSelectAddressFlowFragmentSubcomponentFactoryProvider;

  private Provider<SelectAddressFragmentSubcomponentFactory> selectAddressFragmentSubcomponentFactoryProvider;

  private Provider<CheckInIssuesFragmentSubcomponentFactory> checkInIssuesFragmentSubcomponentFactoryProvider;

  private Provider<EvvoToFragmentSubcomponentFactory> evvoToFragmentSubcomponentFactoryProvider;

  private Provider<AnnouncementFlowFragmentSubcomponentFactory> announcementFlowFragmentSubcomponentFactoryProvider;

  private Provider<AnnouncementFragmentSubcomponentFactory> announcementFragmentSubcomponentFactoryProvider;
  private Provider<AccountSecurityFlowFragmentSubcomponentFactory> accountSecurityFlowFragmentSubcomponentFactoryProvider;
  private Provider<SecuritySelfieUploadFragmentSubcomponentFactory> securitySelfieUploadFragmentSubcomponentFactoryProvider;
  private Provider<SecuritySelfieWaitingFragmentSubcomponentFactory> securitySelfieWaitingFragmentSubcomponentFactoryProvider;
  private Provider<SecuritySelfieFailedFragmentSubcomponentFactory> securitySelfieFailedFragmentSubcomponentFactoryProvider;
  private Provider<CameraWrapperFragmentSubcomponentFactory> cameraWrapperFragmentSubcomponentFactoryProvider;

  private Provider<PromoCodeFragmentSubcomponentFactory> promoCodeFragmentSubcomponentFactoryProvider;

  private Provider<DeleteAccountFragmentSubcomponentFactory> deleteAccountFragmentSubcomponentFactoryProvider;

  private Provider<RequiredUpdateFragmentSubcomponentFactory> requiredUpdateFragmentSubcomponentFactoryProvider;

  private Provider<MessageTopicListSource> provideMessageTopicListProvider;

  private Provider<ReportTopicListSource> provideReportTopicListProvider;

  private Provider<AbandonConfirmationDialogFragmentSubcomponentFactory> abandonConfirmationDialogFragmentSubcomponentFactoryProvider;

  private Provider<AbandonSuccessfulDialogFragmentSubcomponentFactory> abandonSuccessfulDialogFragmentSubcomponentFactoryProvider;

  private Provider<DeferredRatingChangeDialogFragmentSubcomponentFactory> deferredRatingChangeDialogFragmentSubcomponentFactoryProvider;

  private Provider<CheckInDialogFragmentSubcomponentFactory> checkInDialogFragmentSubcomponentFactoryProvider;

  private Provider<ContractAvailabilityDialogFragmentSubcomponentFactory> contractAvailabilityDialogFragmentSubcomponentFactoryProvider;

  private Provider<CodeCheckInDialogFragmentSubcomponentFactory> codeCheckInDialogFragmentSubcomponentFactoryProvider;

  private Provider<LatenessDialogFragmentSubcomponentFactory> latenessDialogFragmentSubcomponentFactoryProvider;

  private Provider<HandSignatureActivitySubcomponentFactory> handSignatureActivitySubcomponentFactoryProvider;

  private Provider<NewMessageActivitySubcomponentFactory> newMessageActivitySubcomponentFactoryProvider;

  private Provider<MessageTopicsActivitySubcomponentFactory> messageTopicsActivitySubcomponentFactoryProvider;

  private Provider<ReportTopicsActivitySubcomponentFactory> reportTopicsActivitySubcomponentFactoryProvider;

  private Provider<AboutActivitySubcomponentFactory> aboutActivitySubcomponentFactoryProvider;
  private Provider<InvalidInstallationActivitySubcomponentFactory> invalidInstallationActivitySubcomponentFactoryProvider;

  private Provider<WebViewActivitySubcomponentFactory> webViewActivitySubcomponentFactoryProvider;

  private Provider<DistrictProvider> provideDistrictProvider;

  private Provider<TestUtilsListFragmentSubcomponentFactory> testUtilsListFragmentSubcomponentFactoryProvider;

  private Provider<CameraCredentialsFragmentSubcomponentFactory> cameraCredentialsFragmentSubcomponentFactoryProvider;

  private Provider<BankSelectorFragmentSubcomponentFactory> bankSelectorFragmentSubcomponentFactoryProvider;

  private Provider<DistrictFragmentSubcomponentFactory> districtFragmentSubcomponentFactoryProvider;

  private Provider<CompletedOrdersListFragmentSubcomponentFactory> completedOrdersListFragmentSubcomponentFactoryProvider;

  private Provider<TimeslotsFlowFragmentSubcomponentFactory> timeslotsFlowFragmentSubcomponentFactoryProvider;

  private Provider<GeoKeyPointProvider> provideGeoKeyPointProvider;

  private Provider<TimeslotDetailsFragmentSubcomponentFactory> timeslotDetailsFragmentSubcomponentFactoryProvider;

  private Provider<TimeSlotListProvider> provideTimeSlotListProvider;

  private Provider<TimeslotsTagInfoFragmentSubcomponentFactory> timeslotsTagInfoFragmentSubcomponentFactoryProvider;

  private Provider<TimeslotsFilterFragmentSubcomponentFactory> timeslotsFilterFragmentSubcomponentFactoryProvider;

  private Provider<TimeSlotCalendarProvider> provideTimeSlotCalendarProvider;

  private Provider<TimeslotsCalendarFragmentSubcomponentFactory> timeslotsCalendarFragmentSubcomponentFactoryProvider;

  private Provider<TimeslotsListFragmentSubcomponentFactory> timeslotsListFragmentSubcomponentFactoryProvider;

  private Provider<TimeslotBookingFragmentSubcomponentFactory> timeslotBookingFragmentSubcomponentFactoryProvider;

  private Provider<TimeslotRepeatBookingFragmentSubcomponentFactory> timeslotRepeatBookingFragmentSubcomponentFactoryProvider;

  private Provider<BonusesFragmentSubcomponentFactory> bonusesFragmentSubcomponentFactoryProvider;

  private Provider<GalviVexFragmentSubcomponentFactory> galviVexFragmentSubcomponentFactoryProvider;

  private Provider<ru.mibetec.model.bonus.FinishedBonusesProvider> provideFinishedBonusesProvider;

  private Provider<RetryOfflineRequestsWorker.Factory> retryOfflineRequestsWorkerFactoryProvider;

  private Provider<UpdateTrackingParametersWorker.Factory> updateTrackingParametersWorkerFactoryProvider;

  private Provider<HolidayWatchdogWorker.WatchdogWorkerFactory> holidayWatchdogWorkerFactoryProvider;

  private Provider<TrackingWatchdogWorker.WorkerFactory> trackingWatchdogWorkerFactoryProvider;

  private Provider<androidx.work.Configuration> provideWorkManagerConfigurationProvider;

  private FragmentInjectors(DApplication applicationParam,
      AppLifecycleCallbacks lifecycleCallbacksParam, OnLogoutCallback logoutCallbackParam) {
    this.countryProviderFactory = new CountryProviderFactory();
    this.deviceIdModule = new DeviceIdModule();
    this.errorHandlerModule = new ErrorHandlerModule();
    this.databaseProvider = new DatabaseProvider();
    this.courierModule = new ru.mibetec.model.courier.CourierModule();
    this.appConfigProviderFactory = new AppConfigProviderFactory();
    this.pushTokenModule = new PushTokenModule();
    this.orderModule = new OrderModule();
    this.orderBatchProviderFactory = new OrderBatchProviderFactory();
    this.orderListModule = new OrderListModule();
    this.orderVersionHistoryFactory = new OrderVersionHistoryFactory();
    this.deviceConfigModule = new DeviceConfigModule();
    this.contractModule = new ContractModule();
    this.regionModule = new RegionModule();
    this.serverLocaleProviderFactory = new ServerLocaleProviderFactory();
    this.profileSettingsProviderFactory = new ProfileSettingsProviderFactory();
    this.timeSlotsModule = new TimeSlotsModule();
    this.vehicleProviderFactory = new VehicleProviderFactory();
    this.attributionProviderFactory = new AttributionProviderFactory();
    this.autoUpdateProviderFactory = new AutoUpdateProviderFactory();
    this.captchaProviderFactory = new CaptchaProviderFactory();
    this.chatModule = new ChatModule();
    this.courierActivityModule = new CourierActivityModule();
    this.currencyFormatModule = new CurrencyFormatModule();
    this.dateFormatterFactory = new DateFormatterFactory();
    this.distanceModule = new DistanceModule();
    this.waitingPageProviderFactory = new WaitingPageProviderFactory();
    this.holidayProviderFactory = new HolidayProviderFactory();
    this.globalPushHandlerModule = new GlobalPushHandlerModule();
    this.phoneFormatterModule = new PhoneFormatterModule();
    this.workerFactoryModule = new WorkerFactoryModule();
    this.checkInProviderFactory = new CheckInProviderFactory();
    this.checkInRetryManagerFactory = new CheckInRetryManagerFactory();
    this.appReviewModule = new AppReviewModule();
    this.locationTrackingProviderFactory = new LocationTrackingProviderFactory();
    this.geocoderProviderFactory = new GeocoderProviderFactory();
    this.paidWaitingProviderFactory = new PaidWaitingProviderFactory();
    this.codPaymentProviderFactory = new CodPaymentProviderFactory();
    this.geofenceProviderFactory = new GeofenceProviderFactory();
    initialize(applicationParam, lifecycleCallbacksParam, logoutCallbackParam);
  }

  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(124)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
        .put(MainFragment.class, (Provider) mainFragmentSubcomponentFactoryProvider)
        .put(WaitingPageFlowFragment.class, waitingPageFlowFragmentSubcomponentFactoryProvider)
        .put(WaitingPageRootFragment.class, waitingPageRootFragmentSubcomponentFactoryProvider)
        .put(WaitingForApprovalFragment.class, waitingForApprovalFragmentSubcomponentFactoryProvider)
        .put(RegistrationApprovedFragment.class, registrationApprovedFragmentSubcomponentFactoryProvider)
        .put(RegistrationFailedFragment.class, registrationFailedFragmentSubcomponentFactoryProvider)
        .put(BannedFragment.class, waitingForApprovalFragmentSubcomponentFactoryProvider)
        .put(ResubmitRequisitesFragment.class, resubmitRequisitesFragmentSubcomponentFactoryProvider)
        .put(WaitingPageTextRequisiteFragment.class, waitingPageRequisiteFragmentSubcomponentFactoryProvider)
        .put(WaitingPagePhotoRequisiteFragment.class, waitingPageRequisiteFragmentSubcomponentFactoryProvider)
        .put(WaitingPageFileRequisiteFragment.class, waitingPageRequisiteFragmentSubcomponentFactoryProvider)
        .put(WaitingPageBooleanRequisiteFragment.class, waitingPageRequisiteFragmentSubcomponentFactoryProvider)
        .put(RejectionReasonsFragment.class, rejectionReasonsFragmentSubcomponentFactoryProvider)
        .put(ResubmitRequisitesV2Fragment.class, resubmitRequisitesV2FragmentSubcomponentFactoryProvider)
        .put(UnauthorizedActivity.class, (Provider) unauthorizedActivitySubcomponentFactoryProvider)
        .put(UnauthorizedFlowFragment.class, (Provider) unauthorizedFlowFragmentSubcomponentFactoryProvider)
        .put(LocationTrackingService.class, (Provider) locationTrackingServiceSubcomponentFactoryProvider)
        .put(AuthorizationFlowFragment.class, (Provider) authorizationFlowFragmentSubcomponentFactoryProvider)
        .put(NumberFragment.class, (Provider) numberFragmentSubcomponentFactoryProvider)
        .put(SelectLanguageFlowFragment.class, (Provider) selectLanguageFlowFragmentSubcomponentFactoryProvider)
        .put(TakingFlowFragment.class, (Provider) takingFlowFragmentSubcomponentFactoryProvider)
        .put(TaxiHomeFlowFragment.class, (Provider) (Provider<AndroidInjector.Factory>) TaxiHomeFlowFragmentSubcomponentFactory::new)
        .put(TaxiHomeFragment.class, (Provider) (Provider<AndroidInjector.Factory>) TaxiHomeFragmentSubcomponentFactory::new)
        .put(TaxiAutoAssignFragment.class, (Provider) (Provider<AndroidInjector.Factory>) TaxiAutoAssignFragmentSubcomponentFactory::new)
        .put(TaxiOrdersFlowFragment.class, (Provider) (Provider<AndroidInjector.Factory>) TaxiOrdersFlowFragmentSubcomponentFactory::new)
        .put(TaxiOrdersFragment.class, (Provider) (Provider<AndroidInjector.Factory>) TaxiOrdersFragmentSubcomponentFactory::new)
        .put(TrivialBottomPanelFlowFragment.class, (Provider) (Provider<AndroidInjector.Factory>) TrivialBottomPanelFlowFragmentSubcomponentFactory::new)
        .put(com.zenberel.delivery.ui.contract.flow.RouteFlowFragment.class, (Provider) (Provider<AndroidInjector.Factory>) RouteFlowFragmentSubcomponentFactory::new)
        .put(com.zenberel.delivery.ui.contract.home.RouteHomeFragment.class, (Provider) (Provider<AndroidInjector.Factory>) RouteHomeFragmentSubcomponentFactory::new)
        .put(com.zenberel.delivery.ui.contract.details.RouteDetailsFragment.class, (Provider) (Provider<AndroidInjector.Factory>) RouteDetailsFragmentSubcomponentFactory::new)
        .put(com.zenberel.delivery.ui.contract.manualassign.ManualAssignFragment.class, (Provider) (Provider<AndroidInjector.Factory>) ManualAssignFragmentSubcomponentFactory::new)
        .put(com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFlowFragment.class, (Provider) (Provider<AndroidInjector.Factory>) AddContractPointFlowFragmentSubcomponentFactory::new)
        .put(com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFragment.class, (Provider) (Provider<AndroidInjector.Factory>) AddContractPointFragmentSubcomponentFactory::new)
        .put(FirebaseNotificationService.class, (Provider) firebaseNotificationServiceSubcomponentFactoryProvider)
        .put(HuaweiNotificationService.class, (Provider) huaweiNotificationServiceSubcomponentFactoryProvider)
        .put(TakingHomeFragment.class, (Provider) takingHomeFragmentSubcomponentFactoryProvider)
        .put(SelectLanguageFragment.class, (Provider) selectLanguageFragmentSubcomponentFactoryProvider)
        .put(ActiveOrdersListFragment.class, (Provider) activeOrdersListFragmentSubcomponentFactoryProvider)
        .put(AvailableOrdersFragment.class, (Provider) availableOrdersFragmentSubcomponentFactoryProvider)
        .put(AvailableOrdersListFragment.class, (Provider) availableOrdersListFragmentSubcomponentFactoryProvider)
        .put(AvailableClusterOrdersListFragment.class, (Provider) availableClusterOrdersListFragmentSubcomponentFactoryProvider)
        .put(VerifyFragment.class, (Provider) verifyFragmentSubcomponentFactoryProvider)
        .put(MarketingSettingsFragment.class, (Provider) marketingSettingsFragmentSubcomponentFactoryProvider)
        .put(RetryVerifyPhoneFlowFragment.class, (Provider) retryVerifyPhoneFlowFragmentSubcomponentFactoryProvider)
        .put(SelectCountryFlowFragment.class, (Provider) selectCountryFlowFragmentSubcomponentFactoryProvider)
        .put(SelectCountryRootFragment.class, (Provider) selectCountryRootFragmentSubcomponentFactoryProvider)
        .put(SelectCountryListFragment.class, (Provider) selectCountryListFragmentSubcomponentFactoryProvider)
        .put(RegistrationV2CompositeStepFragment.class, (Provider) registrationV2CompositeStepFragmentSubcomponentFactoryProvider)
        .put(RegistrationV2FileStepFragment.class, (Provider) registrationV2FileStepFragmentSubcomponentFactoryProvider)
        .put(RegistrationV2RegionStepFragment.class, (Provider) registrationV2RegionStepFragmentSubcomponentFactoryProvider)
        .put(RegistrationV2BankAccountFieldFragment.class, (Provider) registrationV2BankAccountFieldFragmentSubcomponentFactoryProvider)
        .put(BankAccountTypeFieldFragment.class, (Provider) bankAccountTypeFieldFragmentSubcomponentFactoryProvider)
        .put(BankSelectorFieldFragment.class, (Provider) bankSelectorFieldFragmentSubcomponentFactoryProvider)
        .put(RegistrationV2BoolFieldFragment.class, (Provider) registrationV2BoolFieldFragmentSubcomponentFactoryProvider)
        .put(RegistrationV2EmploymentTypeFragment.class, (Provider) registrationV2EmploymentTypeFragmentSubcomponentFactoryProvider)
        .put(RegistrationV2FieldDescriptionFragment.class, (Provider) registrationV2FieldDescriptionFragmentSubcomponentFactoryProvider)
        .put(RegistrationV2GstComplianceFieldFragment.class, (Provider) registrationV2GstComplianceFieldFragmentSubcomponentFactoryProvider)
        .put(RegistrationV2HeaderFragment.class, (Provider) registrationV2HeaderFragmentSubcomponentFactoryProvider)
        .put(RegistrationV2PromoCodeFragment.class, (Provider) registrationV2PromoCodeFragmentSubcomponentFactoryProvider)
        .put(RegistrationV2SpaceFragment.class, (Provider) registrationV2SpaceFragmentSubcomponentFactoryProvider)
        .put(RegistrationV2TextFieldFragment.class, (Provider) registrationV2TextFieldFragmentSubcomponentFactoryProvider)
        .put(RegistrationV2TransportTypeFragment.class, (Provider) registrationV2TransportTypeFragmentSubcomponentFactoryProvider)
        .put(RegistrationV2VirtualFragment.class, (Provider) registrationV2VirtualFragmentSubcomponentFactoryProvider)
        .put(AvailableOrdersMapFragment.class, (Provider) availableOrdersMapFragmentSubcomponentFactoryProvider)
        .put(MapWrapperFragment.class, (Provider) mapWrapperFragmentSubcomponentFactoryProvider)
        .put(OrderPopupActivity.class, (Provider) orderPopupActivitySubcomponentFactoryProvider)
        .put(CaptchaDialogFragment.class, (Provider) captchaDialogFragmentSubcomponentFactoryProvider)
        .put(TrivialFlowFragment.class, (Provider) trivialFlowFragmentSubcomponentFactoryProvider)
        .put(MigrationPopupFragment.class, (Provider) migrationPopupFragmentSubcomponentFactoryProvider)
        .put(OnboardingDialogFragment.class, (Provider) onboardingDialogFragmentSubcomponentFactoryProvider)
        .put(OnboardingRegularScreenFragment.class, (Provider) onboardingRegularScreenFragmentSubcomponentFactoryProvider)
        .put(OnboardingFullscreenImageFragment.class, (Provider) onboardingFullscreenImageFragmentSubcomponentFactoryProvider)
        .put(OnboardingVideoScreenFragment.class, (Provider) onboardingVideoScreenFragmentSubcomponentFactoryProvider)
        .put(OrderDetailsActivity.class, (Provider) orderDetailsActivitySubcomponentFactoryProvider)
        .put(OrderInformationFragment.class, (Provider) orderInformationFragmentSubcomponentFactoryProvider)
        .put(InstructionsFragment.class, (Provider) instructionsFragmentSubcomponentFactoryProvider)
        .put(OrderDetailsTransactionsFragment.class, (Provider) orderDetailsTransactionsFragmentSubcomponentFactoryProvider)
        .put(TransactionsFragment.class, (Provider) transactionsFragmentSubcomponentFactoryProvider)
        .put(OrderDetailsMapFragment.class, (Provider) orderDetailsMapFragmentSubcomponentFactoryProvider)
        .put(RateClientFragment.class, (Provider) rateClientFragmentSubcomponentFactoryProvider)
        .put(OrderBatchDetailsFragment.class, (Provider) orderBatchDetailsFragmentSubcomponentFactoryProvider)
        .put(OrderBatchDetailsMapFragment.class, (Provider) orderBatchDetailsMapFragmentSubcomponentFactoryProvider)
        .put(AbandonOrderBatchFragment.class, (Provider) abandonOrderBatchFragmentSubcomponentFactoryProvider)
        .put(CheckInFlowFragment.class, (Provider) checkInFlowFragmentSubcomponentFactoryProvider)
        .put(CheckInTypeFragment.class, (Provider) checkInTypeFragmentSubcomponentFactoryProvider)
        .put(PackageVerificationFragment.class, (Provider) packageVerificationFragmentSubcomponentFactoryProvider)
        .put(CodeCheckInFragment.class, (Provider) codeCheckInFragmentSubcomponentFactoryProvider)
        .put(ClientCodeCheckInFragment.class, (Provider) clientCodeCheckInFragmentSubcomponentFactoryProvider)
        .put(CardCheckInFragment.class, (Provider) cardCheckInFragmentSubcomponentFactoryProvider)
        .put(DelayedCheckInFragment.class, (Provider) delayedCheckInFragmentSubcomponentFactoryProvider)
        .put(EditPhoneFragment.class, (Provider) editPhoneFragmentSubcomponentFactoryProvider)
        .put(CameraFlowFragment.class, (Provider) cameraFlowFragmentSubcomponentFactoryProvider)
        .put(CameraFragment.class, (Provider) cameraFragmentSubcomponentFactoryProvider)
        .put(CameraResultPreviewFragment.class, (Provider) cameraResultPreviewFragmentSubcomponentFactoryProvider)
        .put(NpsSurveyFlowFragment.class, (Provider) npsSurveyFlowFragmentSubcomponentFactoryProvider)
        .put(NpsSurveyFormFragment.class, (Provider) npsSurveyFormFragmentSubcomponentFactoryProvider)
        .put(NpsSurveyConclusionFragment.class, (Provider) npsSurveyConclusionFragmentSubcomponentFactoryProvider)
        .put(HelpMenuFragment.class, (Provider) helpMenuFragmentSubcomponentFactoryProvider)
        .put(HelpInstructionFragment.class, (Provider) helpInstructionFragmentSubcomponentFactoryProvider)
        .put(WalletFlowFragment.class, (Provider) walletFlowFragmentSubcomponentFactoryProvider)
        .put(WalletTransactionsFragment.class, (Provider) walletTransactionsFragmentSubcomponentFactoryProvider)
        .put(BalancePickerFragment.class, (Provider) balancePickerFragmentSubcomponentFactoryProvider)
        .put(PridaRoFragment.class, (Provider) pridaRoFragmentSubcomponentFactoryProvider)
        .put(PayoutDetailsFragment.class, (Provider) payoutDetailsFragmentSubcomponentFactoryProvider)
        .put(VacsFragment.class, (Provider) vacsFragmentSubcomponentFactoryProvider)
        .put(WithdrawFragment.class, (Provider) withdrawFragmentSubcomponentFactoryProvider)
        .put(TopUpFlowFragment.class, (Provider) topUpFlowFragmentSubcomponentFactoryProvider)
        .put(TopUpParametersFragment.class, (Provider) topUpParametersFragmentSubcomponentFactoryProvider)
        .put(PaymentPageFragment.class, (Provider) paymentPageFragmentSubcomponentFactoryProvider)
        .put(NotificationsFragment.class, (Provider) notificationsFragmentSubcomponentFactoryProvider)
        .put(NotificationDetailsFragment.class, (Provider) notificationDetailsFragmentSubcomponentFactoryProvider)
        .put(NotificationSettingsFragment.class, (Provider) notificationSettingsFragmentSubcomponentFactoryProvider)
        .put(GoodsAndServicesTaxAgreementFragment.class, (Provider) goodsAndServicesTaxAgreementFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsFragment.class, (Provider) profileSettingsFragmentSubcomponentFactoryProvider)
        .put(GoodsAndServicesTaxFormFragment.class, (Provider) goodsAndServicesTaxFormFragmentSubcomponentFactoryProvider)
        .put(QuarantineFragment.class, (Provider) quarantineFragmentSubcomponentFactoryProvider)
        .put(ProfileFlowFragment.class, (Provider) profileFlowFragmentSubcomponentFactoryProvider)
        .put(CourierInfoFragment.class, (Provider) courierInfoFragmentSubcomponentFactoryProvider)
        .put(SelfieFragment.class, (Provider) selfieFragmentSubcomponentFactoryProvider)
        .put(EditSectionsFlowFragment.class, (Provider) editSectionsFlowFragmentSubcomponentFactoryProvider)
        .put(EditSectionsRootFragment.class, (Provider) editSectionsRootFragmentSubcomponentFactoryProvider)
        .put(ConfirmEmailFragment.class, (Provider) confirmEmailFragmentSubcomponentFactoryProvider)
        .put(UploadPhotoFragment.class, (Provider) uploadPhotoFragmentSubcomponentFactoryProvider)
        .put(UploadFileFragment.class, (Provider) uploadFileFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsTextFieldFragment.class, (Provider) profileSettingsTextFieldFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsPhotoFieldFragment.class, (Provider) profileSettingsPhotoFieldFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsFileFieldFragment.class, (Provider) profileSettingsFileFieldFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsBankSelectorFragment.class, (Provider) profileSettingsBankSelectorFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsBackpackFragment.class, (Provider) profileSettingsBackpackFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsBoolFieldFragment.class, (Provider) profileSettingsBoolFieldFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsConfirmEmailFieldFragment.class, (Provider) profileSettingsConfirmEmailFieldFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsDefaultNavigatorFragment.class, (Provider) profileSettingsDefaultNavigatorFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsDeleteAccountFragment.class, (Provider) profileSettingsDeleteAccountFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsDescriptionTextFragment.class, (Provider) profileSettingsDescriptionTextFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsDateFieldFragment.class, (Provider) profileSettingsDateFieldFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsFullNameFieldFragment.class, (Provider) profileSettingsFullNameFieldFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsInstructionLinkFragment.class, (Provider) profileSettingsInstructionLinkFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsRecommenderFragment.class, (Provider) profileSettingsRecommenderFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsRegionFragment.class, (Provider) profileSettingsRegionFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsTransportTypeFragment.class, (Provider) profileSettingsTransportTypeFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsVehiclesFragment.class, (Provider) profileSettingsVehiclesFragmentSubcomponentFactoryProvider)
        .put(ProfileSettingsBankAccountTypeFragment.class, (Provider) profileSettingsBankAccountTypeFragmentSubcomponentFactoryProvider)
        .put(OrderBatchDetailsActivity.class, (Provider) orderBatchDetailsActivitySubcomponentFactoryProvider)
        .put(ChangeLanguageFlowFragment.class, (Provider) changeLanguageFlowFragmentSubcomponentFactoryProvider)
        .put(OrderFiltersSelectionFragment.class, (Provider) orderFiltersSelectionFragmentSubcomponentFactoryProvider)
        .put(SingleTapBookingFragment.class, (Provider) singleTapBookingFragmentSubcomponentFactoryProvider)
        .put(SurgePricingIndicatorFragment.class, (Provider) surgePricingIndicatorFragmentSubcomponentFactoryProvider)
        .put(DateTimeIntervalPickerFragment.class, (Provider) dateTimeIntervalPickerFragmentSubcomponentFactoryProvider)
        .put(RegistrationV2FlowFragment.class, (Provider) registrationV2FlowFragmentSubcomponentFactoryProvider)
        .put(RegistrationV2PhotoStepFragment.class, (Provider) registrationV2PhotoStepFragmentSubcomponentFactoryProvider)
        .put(DorreNiaVideoFragment.class, (Provider) dorreNiaVideoFragmentSubcomponentFactoryProvider)
        .put(EditOrderFragment.class, (Provider) editOrderFragmentSubcomponentFactoryProvider)
        .put(SimpleSelectAddressFlowFragment.class, (Provider) simpleSelectAddressFlowFragmentSubcomponentFactoryProvider)
        .put(SelectAddressFragment.class, (Provider) selectAddressFragmentSubcomponentFactoryProvider)
        .put(CheckInIssuesFragment.class, (Provider) checkInIssuesFragmentSubcomponentFactoryProvider)
        .put(EvvoToFragment.class, (Provider) evvoToFragmentSubcomponentFactoryProvider)
        .put(AnnouncementFlowFragment.class, (Provider) announcementFlowFragmentSubcomponentFactoryProvider)
        .put(AnnouncementFragment.class, (Provider) announcementFragmentSubcomponentFactoryProvider)
        .put(AccountSecurityFlowFragment.class, (Provider) accountSecurityFlowFragmentSubcomponentFactoryProvider)
        .put(SecuritySelfieUploadFragment.class, (Provider) securitySelfieUploadFragmentSubcomponentFactoryProvider)
        .put(SecuritySelfieWaitingFragment.class, (Provider) securitySelfieWaitingFragmentSubcomponentFactoryProvider)
        .put(SecuritySelfieFailedFragment.class, (Provider) securitySelfieFailedFragmentSubcomponentFactoryProvider)
        .put(CameraWrapperFragment.class, (Provider) cameraWrapperFragmentSubcomponentFactoryProvider)
        .put(PromoCodeFragment.class, (Provider) promoCodeFragmentSubcomponentFactoryProvider)
        .put(DeleteAccountFragment.class, (Provider) deleteAccountFragmentSubcomponentFactoryProvider)
        .put(RequiredUpdateFragment.class, (Provider) requiredUpdateFragmentSubcomponentFactoryProvider)
        .put(AbandonConfirmationDialogFragment.class, (Provider) abandonConfirmationDialogFragmentSubcomponentFactoryProvider)
        .put(AbandonSuccessfulDialogFragment.class, (Provider) abandonSuccessfulDialogFragmentSubcomponentFactoryProvider)
        .put(DeferredRatingChangeDialogFragment.class, (Provider) deferredRatingChangeDialogFragmentSubcomponentFactoryProvider)
        .put(CheckInDialogFragment.class, (Provider) checkInDialogFragmentSubcomponentFactoryProvider)
        .put(ContractAvailabilityDialogFragment.class, (Provider) contractAvailabilityDialogFragmentSubcomponentFactoryProvider)
        .put(CodeCheckInDialogFragment.class, (Provider) codeCheckInDialogFragmentSubcomponentFactoryProvider)
        .put(LatenessDialogFragment.class, (Provider) latenessDialogFragmentSubcomponentFactoryProvider)
        .put(HandSignatureActivity.class, (Provider) handSignatureActivitySubcomponentFactoryProvider)
        .put(NewMessageActivity.class, (Provider) newMessageActivitySubcomponentFactoryProvider)
        .put(MessageTopicsActivity.class, (Provider) messageTopicsActivitySubcomponentFactoryProvider)
        .put(ReportTopicsActivity.class, (Provider) reportTopicsActivitySubcomponentFactoryProvider)
        .put(AboutActivity.class, (Provider) aboutActivitySubcomponentFactoryProvider)
        .put(InvalidInstallationActivity.class, (Provider) invalidInstallationActivitySubcomponentFactoryProvider)
        .put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider)
        .put(TestUtilsListFragment.class, (Provider) testUtilsListFragmentSubcomponentFactoryProvider)
        .put(CameraCredentialsFragment.class, (Provider) cameraCredentialsFragmentSubcomponentFactoryProvider)
        .put(BankSelectorFragment.class, (Provider) bankSelectorFragmentSubcomponentFactoryProvider)
        .put(DistrictFragment.class, (Provider) districtFragmentSubcomponentFactoryProvider)
        .put(com.zenberel.delivery.ui.profile.bonuses.view.BonusesFragment.class, (Provider) bonusesFragmentSubcomponentFactoryProvider)
        .put(ru.mibetec.ui.courier.statistics.view.GalviVexFragment.class, (Provider) galviVexFragmentSubcomponentFactoryProvider)
        .put(com.zenberel.delivery.ui.profile.vehicle.SelectVehicleActivity.class, (Provider) (Provider<AndroidInjector.Factory>) SelectVehicleActivitySubcomponentFactory::new)
        .put(com.zenberel.delivery.ui.profile.vehicle.SelectVehicleTypeFragment.class, (Provider) (Provider<AndroidInjector.Factory>) SelectVehicleTypeFragmentSubcomponentFactory::new)
        .put(com.zenberel.delivery.ui.profile.vehicle.SelectVehicleModelFragment.class, (Provider) (Provider<AndroidInjector.Factory>) SelectVehicleModelFragmentSubcomponentFactory::new)
        .put(com.zenberel.delivery.ui.profile.vehicle.SelectVehicleConfirmFragment.class, (Provider) (Provider<AndroidInjector.Factory>) SelectVehicleConfirmFragmentSubcomponentFactory::new)
        .put(com.zenberel.delivery.ui.profile.vehicle.SelectVehicleNumberFragment.class, (Provider) (Provider<AndroidInjector.Factory>) SelectVehicleNumberFragmentSubcomponentFactory::new)
        // The navigator choice of "show on map" and of the profile's default navigator block, and the offer to keep it.
        .put(com.zenberel.delivery.ui.navigator.SelectNavigatorFragment.class, (Provider) (Provider<AndroidInjector.Factory>) () -> instance -> arg ->
            com.zenberel.delivery.ui.navigator.SelectNavigatorFragmentInjector.injectNavigator((com.zenberel.delivery.ui.navigator.SelectNavigatorFragment) arg, provideNavigatorProvider.get()))
        .put(com.zenberel.delivery.ui.navigator.DefaultNavigatorProposalFragment.class, (Provider) (Provider<AndroidInjector.Factory>) () -> instance -> arg ->
            com.zenberel.delivery.ui.navigator.DefaultNavigatorProposalFragmentInjector.injectNavigator((com.zenberel.delivery.ui.navigator.DefaultNavigatorProposalFragment) arg, provideNavigatorProvider.get()))
        // The region list of the profile settings' region block (ProfileSettingsRegionFragment).
        .put(com.zenberel.delivery.ui.region.RegionListFragment.class, (Provider) (Provider<AndroidInjector.Factory>) () -> instance -> arg -> {
            com.zenberel.delivery.ui.region.RegionListFragment fragment = (com.zenberel.delivery.ui.region.RegionListFragment) arg;
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
            fragment.presenter = com.zenberel.delivery.ui.region.RegionListPresenterFactory2.create(new com.zenberel.delivery.ui.region.RegionListPresenterFactory(), InstanceFactory.create(fragment), provideCountryStoreProvider, (Provider) provideRegionProvider, provideOrderListItemsProvider, provideStringsProvider).get();
        })
        .put(CompletedOrdersListFragment.class, (Provider) completedOrdersListFragmentSubcomponentFactoryProvider)
        .put(TimeslotsFlowFragment.class, (Provider) timeslotsFlowFragmentSubcomponentFactoryProvider)
        .put(TimeslotDetailsFragment.class, (Provider) timeslotDetailsFragmentSubcomponentFactoryProvider)
        .put(TimeslotsTagInfoFragment.class, (Provider) timeslotsTagInfoFragmentSubcomponentFactoryProvider)
        // The full tariff of a slot, opened by its details' "Full details".
        .put(com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetailsDialogFragment.class, (Provider) (Provider<AndroidInjector.Factory>) () -> instance -> arg -> {
            com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetailsDialogFragment fragment = (com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetailsDialogFragment) arg;
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
            fragment.presenter = com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetailsModule2.providePresenter(new com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetailsModule(), fragment, provideTemplateFormatterProvider.get(), provideStringsProvider.get());
        })
        .put(TimeslotsFilterFragment.class, (Provider) timeslotsFilterFragmentSubcomponentFactoryProvider)
        .put(TimeslotsCalendarFragment.class, (Provider) timeslotsCalendarFragmentSubcomponentFactoryProvider)
        .put(TimeslotsListFragment.class, (Provider) timeslotsListFragmentSubcomponentFactoryProvider)
        .put(TimeslotBookingFragment.class, (Provider) timeslotBookingFragmentSubcomponentFactoryProvider)
        .put(TimeslotRepeatBookingFragment.class, (Provider) timeslotRepeatBookingFragmentSubcomponentFactoryProvider)
        .build();
  }

  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * The repositories that DApplication.disposeListeners drops when the graph is replaced.
   */
  private Set<ConfigRepository> getSetOfConfigRepository() {
    return SetBuilder.<ConfigRepository>newSetBuilder(6)
        .add(CourierModule2.provideCourierHelper(courierModule, provideCourierProvider.get()))
        .add(RegionStoreFactory.provide(regionModule, provideRegionProvider.get()))
        .add(CaptchaInteractorFactory.provide(captchaProviderFactory, provideCaptchaProvider.get()))
        .add(ContractRepositoryModule.bindContractSource(contractModule, provideContractProvider.get()))
        .add(DeviceConfigRepositoryFactory.provideDeviceRepository(deviceConfigModule, provideDeviceInfoProvider.get()))
        .add(NetworkConfigRepositoryFactory.provideNetworkRepository(deviceConfigModule, provideDeviceStateProvider.get()))
        .build();
  }

  /**
   * The preference stores the developer menu resets.
   */
  private Set<SessionStore> getSetOfSessionStore() {
    return SetBuilder.<SessionStore>newSetBuilder(3)
        .add(MigrationConfigFactory.provideMigrationConfig(new MigrationPopupPreferencesProvider(), provideContextProvider.get()))
        .add(provideHeatmapProvider.get())
        .add(provideTaxiHomePrefsProvider.get())
        .build();
  }

  /**
   * The caches that DApplication clears after a logout.
   */
  private Set<DocumentsSource> getSetOfDocumentsSource() {
    return SetBuilder.<DocumentsSource>newSetBuilder(4)
        .add(OrderModule2.provideOrderRepository(orderModule, provideOrderDataSourceProvider.get()))
        .add(OrderBatchModule.provideOrderBatch(orderBatchProviderFactory, provideOrderBatchRepositoryProvider.get()))
        .add(OrderListModule2.provideOrderList(orderListModule, provideOrderListItemsProvider.get()))
        .add(QuarantineDataModule.provideQuarantineStorage(new QuarantineDocumentsFactory(), provideQuarantineStorageProvider.get()))
        .build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final DApplication applicationParam,
      final AppLifecycleCallbacks lifecycleCallbacksParam,
      final OnLogoutCallback logoutCallbackParam) {
    this.mainActivitySubcomponentFactoryProvider = new Provider<MainActivitySubcomponentFactory>() {
      @Override
      public MainActivitySubcomponentFactory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.mainFragmentSubcomponentFactoryProvider = new Provider<MainFragmentSubcomponentFactory>() {
      @Override
      public MainFragmentSubcomponentFactory get() {
        return new MainFragmentSubcomponentFactory();
      }
    };
    this.unauthorizedActivitySubcomponentFactoryProvider = new Provider<UnauthorizedActivitySubcomponentFactory>() {
      @Override
      public UnauthorizedActivitySubcomponentFactory get() {
        return new UnauthorizedActivitySubcomponentFactory();
      }
    };
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.lifecycleCallbacksProvider = InstanceFactory.create(lifecycleCallbacksParam);
    this.logoutCallbackProvider = InstanceFactory.create(logoutCallbackParam);
    this.provideApplicationProvider = ApplicationFactory.create(applicationProvider);
    this.provideContextProvider = ContextFactory.create(provideApplicationProvider);
    this.provideClockProvider = InstanceFactory.<Clock>create(AppClock.INSTANCE);
    this.provideCountryStoreProvider = DoubleCheck.provider(CountryStoreFactory.create(countryProviderFactory, provideContextProvider));
    this.provideCountryProvider = CountryFactory.create(countryProviderFactory, provideCountryStoreProvider);
    this.provideLanguageProvider = LanguageFactory.create(countryProviderFactory, provideCountryStoreProvider);
    this.provideDeviceIdProvider = DoubleCheck.provider(DeviceIdFactory.create(deviceIdModule, provideApplicationProvider));
    this.provideGlobalErrorHandlerProvider = DoubleCheck.provider(GlobalErrorHandlerFactory.create(errorHandlerModule));
    this.provideSessionProvider = DoubleCheck.provider(SessionFactory.create(provideContextProvider, provideCountryProvider));
    this.provideBalancerProvider = DoubleCheck.provider(new Provider<BalancerProvider>() {
      @Override
      public BalancerProvider get() {
        return new ApiModule.SessionApiFactory.BalancerProvider(provideCountryProvider.get());
      }
    });
    this.provideUserAgentProvider = new Provider<UserAgent>() {
      @Override
      public UserAgent get() {
        return ApiModule.INSTANCE.createUserAgent(provideCountryProvider.get());
      }
    };
    this.provideRemoteSourceProvider = DoubleCheck.provider(new Provider<RemoteSource>() {
      @Override
      public RemoteSource get() {
        return new RequisitesFactory().create(provideCountryStoreProvider.get());
      }
    });
    this.provideGsonConfiguratorProvider = CourierModelFactory.create(
        CourierEntityFactory.create(provideRemoteSourceProvider),
        CourierFullModelFactory.create(provideRemoteSourceProvider));
    this.provideApiBuilderProvider = DoubleCheck.provider(new Provider<ApiBuilder>() {
      @Override
      public ApiBuilder get() {
        return ApiModule.INSTANCE.createApiProvider(provideSessionProvider.get(),
            provideBalancerProvider.get(), provideGlobalErrorHandlerProvider.get(),
            provideCountryProvider.get(), provideUserAgentProvider.get(),
            provideContextProvider.get(), provideDeviceIdProvider.get(),
            provideGsonConfiguratorProvider.get());
      }
    });
    this.provideCacheDatabaseProvider = DoubleCheck.provider(LocalDatabaseFactory.create(databaseProvider, provideContextProvider, provideCountryProvider, provideLanguageProvider));
    this.provideLocalDatabaseProvider = DoubleCheck.provider(SecondaryDatabaseFactory.create(databaseProvider, provideContextProvider, provideCountryProvider, provideLanguageProvider));
    this.provideRawResourceReaderProvider = new Provider<RawResourceReader2>() {
      @Override
      public RawResourceReader2 get() {
        return new RawResourceReader(provideContextProvider.get().getResources());
      }
    };
    this.provideAppConfigProvider = DoubleCheck.provider(AppConfigFactory.create(appConfigProviderFactory, provideBalancerProvider, provideApiBuilderProvider, provideClockProvider, provideCountryProvider, provideLocalDatabaseProvider, provideRawResourceReaderProvider));
    this.provideCourierProvider = DoubleCheck.provider(CourierProviderFactory.create(courierModule, provideDeviceIdProvider, provideApiBuilderProvider, provideContextProvider, provideCacheDatabaseProvider, provideGlobalErrorHandlerProvider, logoutCallbackProvider, provideClockProvider));
    this.provideOrderDataSourceProvider = DoubleCheck.provider(OrderProvider_Factory.create(orderModule, provideClockProvider, provideApiBuilderProvider, provideCacheDatabaseProvider));
    this.provideOrderBatchRepositoryProvider = DoubleCheck.provider(OrderBatchProviderFactory2.create(orderBatchProviderFactory, provideApiBuilderProvider, provideCacheDatabaseProvider, provideOrderDataSourceProvider, provideClockProvider));
    this.provideOrderListItemsProvider = DoubleCheck.provider(OrderListProviderFactory.create(orderListModule, provideCourierProvider, provideOrderDataSourceProvider, provideOrderBatchRepositoryProvider, provideAppConfigProvider, provideApiBuilderProvider, provideCacheDatabaseProvider, provideClockProvider));
    this.provideLocationPermissionProvider = UtilsFactory3.create();
    this.provideBackgroundStatusProvider = DoubleCheck.provider(new Provider<BackgroundStatusProvider>() {
      @Override
      public BackgroundStatusProvider get() {
        return new BackgroundTrackerFactory().createBackgroundTracker(provideContextProvider.get(), provideClockProvider.get());
      }
    });
    this.provideAnalyticIdentificationProvider = DoubleCheck.provider(new Provider<analytics.AnalyticIdentificationProvider>() {
      @Override
      public analytics.AnalyticIdentificationProvider get() {
        return new analytics.AnalyticIdentificationProvider(provideContextProvider.get());
      }
    });
    this.providePushTokenProvider = DoubleCheck.provider(PushTokenProviderFactory.create(pushTokenModule));
    this.provideConnectivityManagerProvider = ConnectivityManagerFactory.create(provideContextProvider);
    this.provideTelephonyManagerProvider = TelephonyManagerProvider.create(provideContextProvider);
    this.provideWifiManagerProvider = WifiManagerProvider.create(provideContextProvider);
    this.provideMainHandlerProvider = MainHandlerProvider.create();
    this.provideDeviceInfoProvider = DoubleCheck.provider(DeviceInfoFactory.create(deviceConfigModule, provideAnalyticIdentificationProvider, provideContextProvider, provideBackgroundStatusProvider, providePushTokenProvider, provideDeviceIdProvider, provideApiBuilderProvider, provideAppConfigProvider, provideClockProvider, provideCourierProvider, provideConnectivityManagerProvider, provideLocationPermissionProvider));
    this.provideDeviceStateProvider = DoubleCheck.provider(NetworkInfoFactory.create(deviceConfigModule, provideAppConfigProvider, provideClockProvider, provideContextProvider, provideMainHandlerProvider, provideTelephonyManagerProvider, provideWifiManagerProvider));
    this.provideContractProvider = DoubleCheck.provider(ContractProvider_Factory.create(contractModule, provideApiBuilderProvider, provideCourierProvider, provideLocalDatabaseProvider, provideDeviceInfoProvider));
    this.provideLocationTrackingManagerProvider = DoubleCheck.provider(LocationFactory.create(provideCourierProvider, provideOrderListItemsProvider, provideClockProvider, provideContextProvider, provideLocationPermissionProvider, provideBackgroundStatusProvider, provideContractProvider));
    this.provideVersionHistoryProvider = DoubleCheck.provider(VersionHistoryProviderFactory.create(orderVersionHistoryFactory, provideOrderDataSourceProvider, provideCacheDatabaseProvider, provideClockProvider));
    this.provideAbTestingProvider = DoubleCheck.provider(new Provider<AbTestingProvider2>() {
      @Override
      public AbTestingProvider2 get() {
        return new AbTestingProviderFactory().createProvider(provideCountryProvider.get());
      }
    });
    this.provideServerLocaleProvider = DoubleCheck.provider(ServerLocaleProviderFactory2.create(serverLocaleProviderFactory, provideCountryStoreProvider, provideAbTestingProvider, provideApiBuilderProvider, provideLocalDatabaseProvider, provideRawResourceReaderProvider, provideClockProvider));
    this.provideProfileSettingsProvider = DoubleCheck.provider(ProfileSettingsProviderFactory2.create(profileSettingsProviderFactory, provideAbTestingProvider, provideApiBuilderProvider, provideCountryProvider, provideAppConfigProvider, provideServerLocaleProvider, provideCourierProvider));
    this.provideRegionProvider = DoubleCheck.provider(RegionProviderFactory.create(regionModule, provideCourierProvider, provideAppConfigProvider, provideApiBuilderProvider, provideLocalDatabaseProvider, provideRawResourceReaderProvider, provideClockProvider));
    this.provideRegionSettingsProvider = RegionSettingsFactory.create(regionModule, provideRegionProvider);
    this.provideAppSettingsProvider = DoubleCheck.provider(AppSettingsFactory.create(new ManualAssignComponent(), provideApplicationProvider));
    this.provideAuthorizationStateProvider = CourierUtilsFactory.create(courierModule, provideCourierProvider);
    this.provideForegroundStateProvider = UtilsFactory2.create(applicationProvider);
    this.provideUserLocationDatabaseProvider = DoubleCheck.provider(UserLocationDatabaseFactory.create(courierActivityModule, provideContextProvider));
    this.provideCourierActivityProvider = DoubleCheck.provider(CourierActivityProviderFactory.create(courierActivityModule, provideAuthorizationStateProvider, provideApiBuilderProvider, provideClockProvider, provideContextProvider, provideLocalDatabaseProvider, provideForegroundStateProvider, provideUserLocationDatabaseProvider));
    this.provideTranslationsProvider = DoubleCheck.provider(TranslationsFactory.create(provideContextProvider, provideApiBuilderProvider, provideLocalDatabaseProvider, provideClockProvider));
    this.provideStringsProvider = DoubleCheck.provider(StringsFactory2.create(provideContextProvider, provideLanguageProvider, provideTranslationsProvider));
    this.provideCurrencyFormatProvider = CurrencyFormatProviderFactory.create(currencyFormatModule, provideCountryProvider, provideLanguageProvider);
    this.provideCurrencyFormatUtilsProvider = DoubleCheck.provider(CurrencyFormatUtilsFactory.create(currencyFormatModule, provideCurrencyFormatProvider));
    this.provideDateFormatterProvider = DoubleCheck.provider(DateTimeFormatterFactory.create(dateFormatterFactory, provideContextProvider, provideStringsProvider, provideLanguageProvider, provideRegionSettingsProvider, provideClockProvider));
    this.provideDistanceFormatterProvider = DistanceFormatterProvider_Factory.create(distanceModule, provideCountryProvider);
    this.provideDistanceFormatterProvider2 = DoubleCheck.provider(DistanceFormatter_Factory.create(distanceModule, provideDistanceFormatterProvider));
    this.providePhoneFormatProvider = DoubleCheck.provider(new Provider<PhoneFormat>() {
      @Override
      public PhoneFormat get() {
        return phoneFormatterModule.provideUtils(phoneFormatterModule.createPhoneUtilsProvider(provideCountryProvider.get()));
      }
    });
    this.provideChatApiProvider = DoubleCheck.provider(ChatApiFactory.create(chatModule, provideApplicationProvider, provideCountryStoreProvider, provideApiBuilderProvider, providePushTokenProvider, provideCourierProvider));
    this.provideTimeSlotManagerProvider = DoubleCheck.provider(TimeSlotManagerFactory.create(timeSlotsModule, provideApiBuilderProvider, provideClockProvider, provideContextProvider, provideCurrencyFormatUtilsProvider, provideDateFormatterProvider, provideContractProvider, provideCountryStoreProvider, provideRegionProvider, TagResourceFactory.create(timeSlotsModule, provideApiBuilderProvider, provideClockProvider), provideChatApiProvider, provideCourierProvider));
    this.provideVehicleRepositoryProvider = DoubleCheck.provider(VehicleRepositoryFactory.create(vehicleProviderFactory, provideApiBuilderProvider, provideCourierProvider, provideLocalDatabaseProvider, provideRawResourceReaderProvider, provideClockProvider));
    this.provideAttributionProvider = DoubleCheck.provider(AttributionFactory.create(attributionProviderFactory, provideApiBuilderProvider, provideClockProvider));
    this.provideAutoUpdateManagerProvider = DoubleCheck.provider(AutoUpdateManagerFactory.create(autoUpdateProviderFactory, provideContextProvider, provideAppConfigProvider, provideGlobalErrorHandlerProvider));
    this.provideCaptchaProvider = DoubleCheck.provider(CaptchaHandlerFactory.create(captchaProviderFactory, provideApiBuilderProvider, provideGlobalErrorHandlerProvider));
    this.provideCompetitorsProvider = DoubleCheck.provider(CompetitorsProviderFactory.create(provideApiBuilderProvider, provideCountryProvider, provideCourierProvider, provideDeviceInfoProvider));
    this.provideWaitingPageServiceProvider = DoubleCheck.provider(WaitingPageFactory.create(waitingPageProviderFactory, provideAppConfigProvider, provideApiBuilderProvider, provideContextProvider, provideCountryProvider, provideProfileSettingsProvider, provideLocalDatabaseProvider, provideClockProvider, provideCourierProvider));
    this.provideHolidayProvider = DoubleCheck.provider(HolidayProviderFactory2.create(holidayProviderFactory, provideCountryStoreProvider, provideAppConfigProvider, provideClockProvider, provideContextProvider));
    this.provideGlobalPushHandlerProvider = DoubleCheck.provider(GlobalPushHandlerFactory.create(globalPushHandlerModule));
    this.provideLaunchTrackerProvider = DoubleCheck.provider(new Provider<LaunchTracker>() {
      @Override
      public LaunchTracker get() {
        return new AppLaunchTrackerFactory().createTracker(provideApplicationProvider.get(), provideClockProvider.get());
      }
    });
    this.provideHeatmapStoreProvider = DoubleCheck.provider(CacheApiFactory.create(provideContextProvider));
    this.provideTestUtilsProvider = DoubleCheck.provider(new Provider<TestUtilsProvider>() {
      @Override
      public TestUtilsProvider get() {
        return new TestUtilsProvider(provideContextProvider.get());
      }
    });
    this.provideCheckInProvider = new DelegateFactory<CheckInProvider>();
    this.provideRetrySchedulerProvider = DoubleCheck.provider(CheckInRetryFactory.create(checkInRetryManagerFactory, provideContextProvider, provideCheckInProvider, provideDeviceInfoProvider));
    DelegateFactory.setDelegate(provideCheckInProvider, DoubleCheck.provider(CheckInProviderFactory2.create(checkInProviderFactory, provideApiBuilderProvider, provideClockProvider, provideAppConfigProvider, provideOrderDataSourceProvider, provideRetrySchedulerProvider, provideCacheDatabaseProvider)));
    this.provideLocationTrackingProvider = DoubleCheck.provider(LocationTrackingProvider_Factory.create(locationTrackingProviderFactory, provideAppConfigProvider, provideClockProvider, provideContextProvider, provideCourierActivityProvider, provideLocationPermissionProvider, provideTestUtilsProvider));
    // Unscoped: each geocoder takes the client config's address as it is when built (the server's, once it has come).
    this.provideGeocoderProvider = GeocoderFactory.create(geocoderProviderFactory, provideAppConfigProvider, provideApiBuilderProvider, provideContextProvider, provideRegionProvider);
    this.providePaidWaitingProvider = DoubleCheck.provider(PaidWaitingProviderFactory2.create(paidWaitingProviderFactory, provideAppConfigProvider, provideClockProvider, provideCacheDatabaseProvider, provideGlobalPushHandlerProvider, provideOrderListItemsProvider, provideGeocoderProvider));
    this.provideCodPaymentProvider = DoubleCheck.provider(CodPaymentProvider_Factory.create(codPaymentProviderFactory, provideApiBuilderProvider, provideClockProvider, provideAppConfigProvider, provideGlobalPushHandlerProvider, provideDeviceInfoProvider, provideCacheDatabaseProvider, provideContextProvider, provideCourierProvider, provideLocationTrackingProvider));
    this.provideGeofenceHandlerProvider = DoubleCheck.provider(GeofenceHandlerFactory.create(geofenceProviderFactory, provideContextProvider, provideLocationTrackingProvider, provideOrderListItemsProvider));
    this.provideRegistrationFormManagerProvider = DoubleCheck.provider(RegistrationFormFactory.create(registrationFormModule, provideAppConfigProvider, provideVehicleRepositoryProvider, provideRegionProvider, provideAbTestingProvider, provideCountryProvider, provideContextProvider));
    this.provideOneTimePasswordProvider = DoubleCheck.provider(new Provider<OneTimePasswordProvider>() {
      @Override
      public OneTimePasswordProvider get() {
        return new OneTimePasswordProvider();
      }
    });
    this.provideAccountSecurityProvider = DoubleCheck.provider(AccountSecurityProviderFactory2.create(accountSecurityProviderFactory, provideApiBuilderProvider, provideLocalDatabaseProvider, provideCourierProvider, provideDeviceIdProvider, provideClockProvider));
    this.provideMarketingSettingsProvider = DoubleCheck.provider(new Provider<MarketingSettings>() {
      @Override
      public MarketingSettings get() {
        return new MarketingSettingsFactory().createMarketingSettings(provideContextProvider.get(), provideAppConfigProvider.get());
      }
    });
    this.provideAuthorizationProvider = DoubleCheck.provider(AuthorizationProviderFactory.create(provideContextProvider));
    this.providePhoneFormatProviderProvider = new Provider<PhoneFormatProvider>() {
      @Override
      public PhoneFormatProvider get() {
        return phoneFormatterModule.createPhoneUtilsProvider(provideCountryProvider.get());
      }
    };
    this.provideVerificationCodeProvider = DoubleCheck.provider(VerificationCodeProviderFactory.create(registrationModule, provideApiBuilderProvider, provideDeviceIdProvider, providePushTokenProvider, providePhoneFormatProvider));
    this.provideRegistrationProvider = DoubleCheck.provider(RegistrationProviderFactory.create(registrationModule, provideAppConfigProvider, provideAttributionProvider, provideAuthorizationProvider, provideClockProvider, provideCountryStoreProvider, provideCourierProvider, provideDeviceInfoProvider, provideMarketingSettingsProvider, providePushTokenProvider, provideServerLocaleProvider, providePhoneFormatProvider, provideVerificationCodeProvider));
    this.provideRegistrationServiceProvider = AuthorizationFlowFactory.create(navigationModule);
    this.authorizationFlowFragmentSubcomponentFactoryProvider = new Provider<AuthorizationFlowFragmentSubcomponentFactory>() {
      @Override
      public AuthorizationFlowFragmentSubcomponentFactory get() {
        return new AuthorizationFlowFragmentSubcomponentFactory();
      }
    };
    this.numberFragmentSubcomponentFactoryProvider = new Provider<NumberFragmentSubcomponentFactory>() {
      @Override
      public NumberFragmentSubcomponentFactory get() {
        return new NumberFragmentSubcomponentFactory();
      }
    };
    this.provideBonusProvider = DoubleCheck.provider(BonusProviderFactory2.create(bonusProviderFactory, BonusSourceFactory.create(bonusProviderFactory, provideApiBuilderProvider), provideCacheDatabaseProvider, provideClockProvider));
    this.provideInfoPopupProvider = DoubleCheck.provider(new Provider<InfoPopupProvider>() {
      @Override
      public InfoPopupProvider get() {
        return new InfoPopupProvider(android.preference.PreferenceManager.getDefaultSharedPreferences(provideContextProvider.get()));
      }
    });
    this.provideMigrationPopupStoreProvider = DoubleCheck.provider(MigrationPopupFactory2.create(new MigrationPopupFactory(), MigrationConfigFactory.create(new MigrationPopupPreferencesProvider(), provideContextProvider), provideAppConfigProvider));
    this.provideRatingProposalPolicyProvider = DoubleCheck.provider(new Provider<RatingProposalPolicy>() {
      @Override
      public RatingProposalPolicy get() {
        return new RatingProposalPolicyFactory().create(provideClockProvider.get(), provideContextProvider.get());
      }
    });
    this.provideSolteVanControllerProvider = DoubleCheck.provider(new Provider<SolteVanController>() {
      @Override
      public SolteVanController get() {
        return new SolteVanFactory().create(provideCountryStoreProvider.get(), provideAppConfigProvider.get(), provideContextProvider.get(), provideCourierProvider.get(), provideClockProvider.get());
      }
    });
    this.provideNotificationSettingsProvider = DoubleCheck.provider(NotificationSettingsFactory.create(new SettingsFactory(), provideContextProvider));
    this.provideOnboardingProvider = DoubleCheck.provider(OnboardingProviderFactory2.create(onboardingProviderFactory, provideApiBuilderProvider, provideCourierProvider, provideNotificationSettingsProvider));
    this.provideAnnouncementProvider = DoubleCheck.provider(AnnouncementFactory2.create(announcementFactory, provideApiBuilderProvider, provideCacheDatabaseProvider, provideClockProvider));
    this.provideNotificationsListProvider = DoubleCheck.provider(NotificationsListFactory.create(provideApiBuilderProvider));
    this.providePartnerRequestProvider = DoubleCheck.provider(PartnerRequestProviderFactory2.create(partnerRequestProviderFactory, provideApiBuilderProvider, provideContextProvider, provideCourierProvider));
    this.providePointsFormatterProvider = new Provider<PointsFormatter>() {
      @Override
      public PointsFormatter get() {
        return new CostFormatterFactory().create(provideCurrencyFormatUtilsProvider.get(), provideStringsProvider.get());
      }
    };
    // TemplateFormatter is bound to its implementation, the CurrencyFormatter.
    this.provideTemplateFormatterProvider = (Provider) CurrencyFormatterFactory.create(provideCurrencyFormatUtilsProvider, provideDateFormatterProvider, InstanceProvider.getInstance(), providePointsFormatterProvider);
    this.provideMainStoreActionsProvider = com.zenberel.delivery.di.MainStoreFactory.create(navigationModule);
    this.provideCancellationMessageProvider = DoubleCheck.provider(new Provider<CancellationMessageProvider>() {
      @Override
      public CancellationMessageProvider get() {
        return new CancellationMessageRelay();
      }
    });
    this.providePushActionHandlerProvider = DoubleCheck.provider(PushActionHandlerFactory.create(new ScreenNotificationManagerFactory(), provideLocalDatabaseProvider, provideOrderDataSourceProvider));
    this.provideOrderPopupProvider = DoubleCheck.provider(new Provider<OrderPopupProvider>() {
      @Override
      public OrderPopupProvider get() {
        return new OrderPopupHandlerFactory().createOrderPopupHandler(
            DynamicPricingPopupProviderFactory2.create(new DynamicPricingPopupProviderFactory(), provideApiBuilderProvider, provideLocationTrackingProvider).get(),
            OnDemandPopupProviderFactory2.create(new OnDemandPopupProviderFactory(), provideApiBuilderProvider, provideLocationTrackingProvider, provideOrderDataSourceProvider).get(),
            provideOrderDataSourceProvider.get(), provideOrderBatchRepositoryProvider.get());
      }
    });
    this.provideOrderPopupHandlerProvider = DoubleCheck.provider(OrderPopupHandler_Factory.create(orderPopupHandlerModule, provideAppConfigProvider, provideCurrencyFormatProvider, provideDeviceStateProvider, provideOrderPopupProvider, provideLanguageProvider, new Provider() {
      @Override
      public Object get() {
        return orderPopupHandlerModule.createSystemNotificationsManager(provideCourierProvider.get(), provideAppConfigProvider.get(), provideClockProvider.get());
      }
    }, provideTranslationsProvider, provideClockProvider, provideTemplateFormatterProvider, new Provider() {
      @Override
      public Object get() {
        return ResourcesFactory.INSTANCE.create(provideContextProvider.get());
      }
    }, provideCourierProvider, provideLocationTrackingProvider));
    this.provideReportProvider = DoubleCheck.provider(ReportProviderFactory2.create(new ReportProviderFactory(), provideApiBuilderProvider, LogSourceFactory.create(new LogSourceModule())));
    this.firebaseNotificationServiceSubcomponentFactoryProvider = new Provider<FirebaseNotificationServiceSubcomponentFactory>() {
      @Override
      public FirebaseNotificationServiceSubcomponentFactory get() {
        return new FirebaseNotificationServiceSubcomponentFactory();
      }
    };
    this.huaweiNotificationServiceSubcomponentFactoryProvider = new Provider<HuaweiNotificationServiceSubcomponentFactory>() {
      @Override
      public HuaweiNotificationServiceSubcomponentFactory get() {
        return new HuaweiNotificationServiceSubcomponentFactory();
      }
    };
    this.provideTakingFlowRouterProvider = TakingFlowFactory.create(navigationModule);
    this.takingFlowFragmentSubcomponentFactoryProvider = new Provider<TakingFlowFragmentSubcomponentFactory>() {
      @Override
      public TakingFlowFragmentSubcomponentFactory get() {
        return new TakingFlowFragmentSubcomponentFactory();
      }
    };
    this.provideTaxiHomePrefsProvider = DoubleCheck.provider(TaxiHomeProviderFactory.create(new TaxiHomeViewFactory(), provideContextProvider));
    // One selection for the whole graph: the TAKING tab and its order lists share it.
    this.provideOrderSelectionProvider = DoubleCheck.provider(OrderProviderFactory.create(new OrderSelectionProviderFactory(), provideAppConfigProvider));
    this.takingHomeFragmentSubcomponentFactoryProvider = new Provider<TakingHomeFragmentSubcomponentFactory>() {
      @Override
      public TakingHomeFragmentSubcomponentFactory get() {
        return new TakingHomeFragmentSubcomponentFactory();
      }
    };
    this.selectLanguageFragmentSubcomponentFactoryProvider = new Provider<SelectLanguageFragmentSubcomponentFactory>() {
      @Override
      public SelectLanguageFragmentSubcomponentFactory get() {
        return new SelectLanguageFragmentSubcomponentFactory();
      }
    };
    this.provideSelectLanguageFlowProvider = SelectLanguageFlowFactory.create(navigationModule);
    this.selectLanguageFlowFragmentSubcomponentFactoryProvider = new Provider<SelectLanguageFlowFragmentSubcomponentFactory>() {
      @Override
      public SelectLanguageFlowFragmentSubcomponentFactory get() {
        return new SelectLanguageFlowFragmentSubcomponentFactory();
      }
    };
    this.provideUnauthorizedRouterProvider = UnauthorizedRouterProvider.create(navigationModule);
    this.unauthorizedFlowFragmentSubcomponentFactoryProvider = new Provider<UnauthorizedFlowFragmentSubcomponentFactory>() {
      @Override
      public UnauthorizedFlowFragmentSubcomponentFactory get() {
        return new UnauthorizedFlowFragmentSubcomponentFactory();
      }
    };
    this.locationTrackingServiceSubcomponentFactoryProvider = new Provider<LocationTrackingServiceSubcomponentFactory>() {
      @Override
      public LocationTrackingServiceSubcomponentFactory get() {
        return new LocationTrackingServiceSubcomponentFactory();
      }
    };
    this.provideAppReviewManagerProvider = DoubleCheck.provider(AppReviewCheckInFactory.create(appReviewModule, provideCheckInProvider, provideApplicationProvider, provideClockProvider));
    this.retryOfflineRequestsWorkerFactoryProvider = RetryOfflineRequestsWorkerFactoryImpl.create(RetryOfflineRequestsWorkerFactory.create(provideCheckInProvider));
    this.updateTrackingParametersWorkerFactoryProvider = UpdateTrackingParametersWorkerFactory_Impl.createFactoryProvider(UpdateTrackingParametersWorker_Factory.create(provideAppConfigProvider, provideCourierActivityProvider));
    this.holidayWatchdogWorkerFactoryProvider = HolidayWatchdogWorkerAssistedFactoryImpl.createFactory(HolidayWatchdogWorkerFactory.create(provideAppConfigProvider, provideHolidayProvider));
    this.trackingWatchdogWorkerFactoryProvider = TrackingWatchdogWorkerFactory.create(TrackingWatchdogWorkerCreator.create(provideLocationTrackingManagerProvider));
    this.provideWorkManagerConfigurationProvider = DoubleCheck.provider(new Provider<androidx.work.Configuration>() {
      @Override
      public androidx.work.Configuration get() {
        return WorkerFactoryProvider.provideWorkerFactory(workerFactoryModule,
            retryOfflineRequestsWorkerFactoryProvider.get(),
            updateTrackingParametersWorkerFactoryProvider.get(),
            holidayWatchdogWorkerFactoryProvider.get(),
            trackingWatchdogWorkerFactoryProvider.get());
      }
    });
    // The colour resolver the order lists take (AnalyticsTracker is its tree name).
    this.provideColorsProvider = new Provider<AnalyticsTracker>() {
      @Override
      public AnalyticsTracker get() {
        return ResourcesFactory.INSTANCE.create(provideContextProvider.get());
      }
    };
    this.provideTopUpServiceProvider = DoubleCheck.provider(TopUpServiceFactory.create(new TopUpBalanceProviderFactory(), provideAppConfigProvider, provideAbTestingProvider, provideCourierProvider, provideApiBuilderProvider));
    this.activeOrdersListFragmentSubcomponentFactoryProvider = new Provider<ActiveOrdersListFragmentSubcomponentFactory>() {
      @Override
      public ActiveOrdersListFragmentSubcomponentFactory get() {
        return new ActiveOrdersListFragmentSubcomponentFactory();
      }
    };
    this.availableOrdersFragmentSubcomponentFactoryProvider = new Provider<AvailableOrdersFragmentSubcomponentFactory>() {
      @Override
      public AvailableOrdersFragmentSubcomponentFactory get() {
        return new AvailableOrdersFragmentSubcomponentFactory();
      }
    };
    this.availableOrdersListFragmentSubcomponentFactoryProvider = new Provider<AvailableOrdersListFragmentSubcomponentFactory>() {
      @Override
      public AvailableOrdersListFragmentSubcomponentFactory get() {
        return new AvailableOrdersListFragmentSubcomponentFactory();
      }
    };
    this.availableClusterOrdersListFragmentSubcomponentFactoryProvider = new Provider<AvailableClusterOrdersListFragmentSubcomponentFactory>() {
      @Override
      public AvailableClusterOrdersListFragmentSubcomponentFactory get() {
        return new AvailableClusterOrdersListFragmentSubcomponentFactory();
      }
    };
    this.provideVerificationSessionProvider = VerifyFactory.create(navigationModule);
    this.provideSelectCountryFlowProvider = SelectCountryFlowFactory.create(navigationModule);
    this.provideRegistrationTutorialProvider = DoubleCheck.provider(new Provider<DorreNia>() {
      @Override
      public DorreNia get() {
        return new DorreNiaFactory().create(provideContextProvider.get(), provideAppConfigProvider.get(), provideAbTestingProvider.get());
      }
    });
    this.provideBankProvider = DoubleCheck.provider(new Provider<BankProvider>() {
      @Override
      public BankProvider get() {
        return new BankResourceFactory().createBankResourceProvider(provideApiBuilderProvider.get(), provideLocalDatabaseProvider.get(), provideClockProvider.get());
      }
    });
    this.providePromoProvider = DoubleCheck.provider(PromoProviderFactory.create(new PromoCodeProviderFactory(), provideApiBuilderProvider));
    this.verifyFragmentSubcomponentFactoryProvider = new Provider<VerifyFragmentSubcomponentFactory>() {
      @Override
      public VerifyFragmentSubcomponentFactory get() {
        return new VerifyFragmentSubcomponentFactory();
      }
    };
    this.marketingSettingsFragmentSubcomponentFactoryProvider = new Provider<MarketingSettingsFragmentSubcomponentFactory>() {
      @Override
      public MarketingSettingsFragmentSubcomponentFactory get() {
        return new MarketingSettingsFragmentSubcomponentFactory();
      }
    };
    this.retryVerifyPhoneFlowFragmentSubcomponentFactoryProvider = new Provider<RetryVerifyPhoneFlowFragmentSubcomponentFactory>() {
      @Override
      public RetryVerifyPhoneFlowFragmentSubcomponentFactory get() {
        return new RetryVerifyPhoneFlowFragmentSubcomponentFactory();
      }
    };
    this.selectCountryFlowFragmentSubcomponentFactoryProvider = new Provider<SelectCountryFlowFragmentSubcomponentFactory>() {
      @Override
      public SelectCountryFlowFragmentSubcomponentFactory get() {
        return new SelectCountryFlowFragmentSubcomponentFactory();
      }
    };
    this.selectCountryRootFragmentSubcomponentFactoryProvider = new Provider<SelectCountryRootFragmentSubcomponentFactory>() {
      @Override
      public SelectCountryRootFragmentSubcomponentFactory get() {
        return new SelectCountryRootFragmentSubcomponentFactory();
      }
    };
    this.selectCountryListFragmentSubcomponentFactoryProvider = new Provider<SelectCountryListFragmentSubcomponentFactory>() {
      @Override
      public SelectCountryListFragmentSubcomponentFactory get() {
        return new SelectCountryListFragmentSubcomponentFactory();
      }
    };
    this.registrationV2CompositeStepFragmentSubcomponentFactoryProvider = new Provider<RegistrationV2CompositeStepFragmentSubcomponentFactory>() {
      @Override
      public RegistrationV2CompositeStepFragmentSubcomponentFactory get() {
        return new RegistrationV2CompositeStepFragmentSubcomponentFactory();
      }
    };
    this.registrationV2FileStepFragmentSubcomponentFactoryProvider = new Provider<RegistrationV2FileStepFragmentSubcomponentFactory>() {
      @Override
      public RegistrationV2FileStepFragmentSubcomponentFactory get() {
        return new RegistrationV2FileStepFragmentSubcomponentFactory();
      }
    };
    this.registrationV2RegionStepFragmentSubcomponentFactoryProvider = new Provider<RegistrationV2RegionStepFragmentSubcomponentFactory>() {
      @Override
      public RegistrationV2RegionStepFragmentSubcomponentFactory get() {
        return new RegistrationV2RegionStepFragmentSubcomponentFactory();
      }
    };
    this.registrationV2BankAccountFieldFragmentSubcomponentFactoryProvider = new Provider<RegistrationV2BankAccountFieldFragmentSubcomponentFactory>() {
      @Override
      public RegistrationV2BankAccountFieldFragmentSubcomponentFactory get() {
        return new RegistrationV2BankAccountFieldFragmentSubcomponentFactory();
      }
    };
    this.bankAccountTypeFieldFragmentSubcomponentFactoryProvider = new Provider<BankAccountTypeFieldFragmentSubcomponentFactory>() {
      @Override
      public BankAccountTypeFieldFragmentSubcomponentFactory get() {
        return new BankAccountTypeFieldFragmentSubcomponentFactory();
      }
    };
    this.bankSelectorFieldFragmentSubcomponentFactoryProvider = new Provider<BankSelectorFieldFragmentSubcomponentFactory>() {
      @Override
      public BankSelectorFieldFragmentSubcomponentFactory get() {
        return new BankSelectorFieldFragmentSubcomponentFactory();
      }
    };
    this.registrationV2BoolFieldFragmentSubcomponentFactoryProvider = new Provider<RegistrationV2BoolFieldFragmentSubcomponentFactory>() {
      @Override
      public RegistrationV2BoolFieldFragmentSubcomponentFactory get() {
        return new RegistrationV2BoolFieldFragmentSubcomponentFactory();
      }
    };
    this.registrationV2EmploymentTypeFragmentSubcomponentFactoryProvider = new Provider<RegistrationV2EmploymentTypeFragmentSubcomponentFactory>() {
      @Override
      public RegistrationV2EmploymentTypeFragmentSubcomponentFactory get() {
        return new RegistrationV2EmploymentTypeFragmentSubcomponentFactory();
      }
    };
    this.registrationV2FieldDescriptionFragmentSubcomponentFactoryProvider = new Provider<RegistrationV2FieldDescriptionFragmentSubcomponentFactory>() {
      @Override
      public RegistrationV2FieldDescriptionFragmentSubcomponentFactory get() {
        return new RegistrationV2FieldDescriptionFragmentSubcomponentFactory();
      }
    };
    this.registrationV2GstComplianceFieldFragmentSubcomponentFactoryProvider = new Provider<RegistrationV2GstComplianceFieldFragmentSubcomponentFactory>() {
      @Override
      public RegistrationV2GstComplianceFieldFragmentSubcomponentFactory get() {
        return new RegistrationV2GstComplianceFieldFragmentSubcomponentFactory();
      }
    };
    this.registrationV2HeaderFragmentSubcomponentFactoryProvider = new Provider<RegistrationV2HeaderFragmentSubcomponentFactory>() {
      @Override
      public RegistrationV2HeaderFragmentSubcomponentFactory get() {
        return new RegistrationV2HeaderFragmentSubcomponentFactory();
      }
    };
    this.registrationV2PromoCodeFragmentSubcomponentFactoryProvider = new Provider<RegistrationV2PromoCodeFragmentSubcomponentFactory>() {
      @Override
      public RegistrationV2PromoCodeFragmentSubcomponentFactory get() {
        return new RegistrationV2PromoCodeFragmentSubcomponentFactory();
      }
    };
    this.registrationV2SpaceFragmentSubcomponentFactoryProvider = new Provider<RegistrationV2SpaceFragmentSubcomponentFactory>() {
      @Override
      public RegistrationV2SpaceFragmentSubcomponentFactory get() {
        return new RegistrationV2SpaceFragmentSubcomponentFactory();
      }
    };
    this.registrationV2TextFieldFragmentSubcomponentFactoryProvider = new Provider<RegistrationV2TextFieldFragmentSubcomponentFactory>() {
      @Override
      public RegistrationV2TextFieldFragmentSubcomponentFactory get() {
        return new RegistrationV2TextFieldFragmentSubcomponentFactory();
      }
    };
    this.registrationV2TransportTypeFragmentSubcomponentFactoryProvider = new Provider<RegistrationV2TransportTypeFragmentSubcomponentFactory>() {
      @Override
      public RegistrationV2TransportTypeFragmentSubcomponentFactory get() {
        return new RegistrationV2TransportTypeFragmentSubcomponentFactory();
      }
    };
    this.registrationV2VirtualFragmentSubcomponentFactoryProvider = new Provider<RegistrationV2VirtualFragmentSubcomponentFactory>() {
      @Override
      public RegistrationV2VirtualFragmentSubcomponentFactory get() {
        return new RegistrationV2VirtualFragmentSubcomponentFactory();
      }
    };
    this.provideNpsSurveyProvider = DoubleCheck.provider(NpsSurveyProvider_Factory.create(new NpsSurveyProviderFactory(), provideApiBuilderProvider));
    this.provideAbandonOrderApiProvider = OrderStatusProvider_Factory.create(orderModule, provideApiBuilderProvider);
    this.provideOrderActionsDelegateProvider = WorkOrdersScreenProvider.create(provideApiBuilderProvider, provideAppConfigProvider, provideOrderDataSourceProvider, provideOrderListItemsProvider, provideCheckInProvider, provideCourierProvider, provideNpsSurveyProvider, provideCountryProvider, provideChatApiProvider, UtilsFactory.create(), provideLocationTrackingProvider, provideClockProvider, provideStringsProvider, provideAbandonOrderApiProvider, provideTemplateFormatterProvider, provideVehicleRepositoryProvider);
    this.provideHeatmapProvider = DoubleCheck.provider(HeatmapProvider_Factory.create(new HeatmapProviderFactory(), provideAppConfigProvider, provideApiBuilderProvider, provideContextProvider, provideRawResourceReaderProvider));
    this.provideOrderPopupNotifierProvider = OrderPopupNotifier_Factory.create(orderPopupHandlerModule, provideCourierProvider, provideAppConfigProvider, provideClockProvider);
    this.availableOrdersMapFragmentSubcomponentFactoryProvider = new Provider<AvailableOrdersMapFragmentSubcomponentFactory>() {
      @Override
      public AvailableOrdersMapFragmentSubcomponentFactory get() {
        return new AvailableOrdersMapFragmentSubcomponentFactory();
      }
    };
    this.mapWrapperFragmentSubcomponentFactoryProvider = new Provider<MapWrapperFragmentSubcomponentFactory>() {
      @Override
      public MapWrapperFragmentSubcomponentFactory get() {
        return new MapWrapperFragmentSubcomponentFactory();
      }
    };
    this.orderPopupActivitySubcomponentFactoryProvider = new Provider<OrderPopupActivitySubcomponentFactory>() {
      @Override
      public OrderPopupActivitySubcomponentFactory get() {
        return new OrderPopupActivitySubcomponentFactory();
      }
    };
    this.captchaDialogFragmentSubcomponentFactoryProvider = new Provider<CaptchaDialogFragmentSubcomponentFactory>() {
      @Override
      public CaptchaDialogFragmentSubcomponentFactory get() {
        return new CaptchaDialogFragmentSubcomponentFactory();
      }
    };
    this.trivialFlowFragmentSubcomponentFactoryProvider = new Provider<TrivialFlowFragmentSubcomponentFactory>() {
      @Override
      public TrivialFlowFragmentSubcomponentFactory get() {
        return new TrivialFlowFragmentSubcomponentFactory();
      }
    };
    this.migrationPopupFragmentSubcomponentFactoryProvider = new Provider<MigrationPopupFragmentSubcomponentFactory>() {
      @Override
      public MigrationPopupFragmentSubcomponentFactory get() {
        return new MigrationPopupFragmentSubcomponentFactory();
      }
    };
    this.onboardingDialogFragmentSubcomponentFactoryProvider = new Provider<OnboardingDialogFragmentSubcomponentFactory>() {
      @Override
      public OnboardingDialogFragmentSubcomponentFactory get() {
        return new OnboardingDialogFragmentSubcomponentFactory();
      }
    };
    this.onboardingRegularScreenFragmentSubcomponentFactoryProvider = new Provider<OnboardingRegularScreenFragmentSubcomponentFactory>() {
      @Override
      public OnboardingRegularScreenFragmentSubcomponentFactory get() {
        return new OnboardingRegularScreenFragmentSubcomponentFactory();
      }
    };
    this.onboardingFullscreenImageFragmentSubcomponentFactoryProvider = new Provider<OnboardingFullscreenImageFragmentSubcomponentFactory>() {
      @Override
      public OnboardingFullscreenImageFragmentSubcomponentFactory get() {
        return new OnboardingFullscreenImageFragmentSubcomponentFactory();
      }
    };
    this.onboardingVideoScreenFragmentSubcomponentFactoryProvider = new Provider<OnboardingVideoScreenFragmentSubcomponentFactory>() {
      @Override
      public OnboardingVideoScreenFragmentSubcomponentFactory get() {
        return new OnboardingVideoScreenFragmentSubcomponentFactory();
      }
    };
    this.providePhoneNumberConverterProvider = new Provider<PhoneNumberConverter>() {
      @Override
      public PhoneNumberConverter get() {
        return phoneFormatterModule.toFormatter(providePhoneFormatProvider.get());
      }
    };
    this.provideEditOrderServiceProvider = DoubleCheck.provider(EditOrderProviderFactory2.create(new EditOrderProviderFactory(), provideContextProvider, provideApiBuilderProvider, provideOrderDataSourceProvider, provideVersionHistoryProvider, providePhoneNumberConverterProvider));
    this.provideNavigatorProvider = DoubleCheck.provider(new Provider<NavigatorProviderContract>() {
      @Override
      public NavigatorProviderContract get() {
        return new NavigatorProvider(provideContextProvider.get());
      }
    });
    this.provideOrderActionButtonFactoryProvider = new Provider<OrderActionButtonFactory>() {
      @Override
      public OrderActionButtonFactory get() {
        return new OrderActionButtonFactory(provideAppConfigProvider.get(), provideClockProvider.get(), provideCodPaymentProvider.get(), provideCurrencyFormatUtilsProvider.get(), new OrderInfoMapper(provideContractProvider.get(), provideCurrencyFormatUtilsProvider.get(), provideDateFormatterProvider.get(), provideCheckInProvider.get()), providePaidWaitingProvider.get(), provideStringsProvider.get(), providePointsFormatterProvider.get(), provideColorsProvider.get(), provideTemplateFormatterProvider.get());
      }
    };
    this.provideOrderDetailItemsBuilderProvider = CalculatorFactory.create(provideTemplateFormatterProvider, provideAppConfigProvider, provideCheckInProvider, provideClockProvider, provideCodPaymentProvider, provideColorsProvider, provideCountryStoreProvider, provideCourierProvider, provideCurrencyFormatUtilsProvider, provideDateFormatterProvider, providePhoneFormatProvider, providePointsFormatterProvider, provideStringsProvider, provideVehicleRepositoryProvider);
    this.providePhoneCallTrackerProvider = DoubleCheck.provider(new Provider<PhoneCallTracker>() {
      @Override
      public PhoneCallTracker get() {
        return new PhoneCallTracker(provideClockProvider.get(), providePhoneFormatProvider.get(), provideApiBuilderProvider.get());
      }
    });
    this.provideInvoiceProvider = DoubleCheck.provider(InvoiceProviderFactory2.create(new InvoiceProviderFactory(), provideApiBuilderProvider, provideContextProvider, new Provider<FileContentProvider>() {
      @Override
      public FileContentProvider get() {
        return new FileContentProvider();
      }
    }));
    this.orderDetailsActivitySubcomponentFactoryProvider = new Provider<OrderDetailsActivitySubcomponentFactory>() {
      @Override
      public OrderDetailsActivitySubcomponentFactory get() {
        return new OrderDetailsActivitySubcomponentFactory();
      }
    };
    this.orderInformationFragmentSubcomponentFactoryProvider = new Provider<OrderInformationFragmentSubcomponentFactory>() {
      @Override
      public OrderInformationFragmentSubcomponentFactory get() {
        return new OrderInformationFragmentSubcomponentFactory();
      }
    };
    this.instructionsFragmentSubcomponentFactoryProvider = new Provider<InstructionsFragmentSubcomponentFactory>() {
      @Override
      public InstructionsFragmentSubcomponentFactory get() {
        return new InstructionsFragmentSubcomponentFactory();
      }
    };
    this.orderDetailsTransactionsFragmentSubcomponentFactoryProvider = new Provider<OrderDetailsTransactionsFragmentSubcomponentFactory>() {
      @Override
      public OrderDetailsTransactionsFragmentSubcomponentFactory get() {
        return new OrderDetailsTransactionsFragmentSubcomponentFactory();
      }
    };
    this.transactionsFragmentSubcomponentFactoryProvider = new Provider<TransactionsFragmentSubcomponentFactory>() {
      @Override
      public TransactionsFragmentSubcomponentFactory get() {
        return new TransactionsFragmentSubcomponentFactory();
      }
    };
    this.orderDetailsMapFragmentSubcomponentFactoryProvider = new Provider<OrderDetailsMapFragmentSubcomponentFactory>() {
      @Override
      public OrderDetailsMapFragmentSubcomponentFactory get() {
        return new OrderDetailsMapFragmentSubcomponentFactory();
      }
    };
    this.rateClientFragmentSubcomponentFactoryProvider = new Provider<RateClientFragmentSubcomponentFactory>() {
      @Override
      public RateClientFragmentSubcomponentFactory get() {
        return new RateClientFragmentSubcomponentFactory();
      }
    };
    this.orderBatchDetailsFragmentSubcomponentFactoryProvider = new Provider<OrderBatchDetailsFragmentSubcomponentFactory>() {
      @Override
      public OrderBatchDetailsFragmentSubcomponentFactory get() {
        return new OrderBatchDetailsFragmentSubcomponentFactory();
      }
    };
    this.orderBatchDetailsMapFragmentSubcomponentFactoryProvider = new Provider<OrderBatchDetailsMapFragmentSubcomponentFactory>() {
      @Override
      public OrderBatchDetailsMapFragmentSubcomponentFactory get() {
        return new OrderBatchDetailsMapFragmentSubcomponentFactory();
      }
    };
    this.abandonOrderBatchFragmentSubcomponentFactoryProvider = new Provider<AbandonOrderBatchFragmentSubcomponentFactory>() {
      @Override
      public AbandonOrderBatchFragmentSubcomponentFactory get() {
        return new AbandonOrderBatchFragmentSubcomponentFactory();
      }
    };
    this.providePackageVerificationProvider = DoubleCheck.provider(PackageVerificationProviderFactory2.create(new PackageVerificationProviderFactory(), provideOrderDataSourceProvider));
    this.checkInFlowFragmentSubcomponentFactoryProvider = new Provider<CheckInFlowFragmentSubcomponentFactory>() {
      @Override
      public CheckInFlowFragmentSubcomponentFactory get() {
        return new CheckInFlowFragmentSubcomponentFactory();
      }
    };
    this.checkInTypeFragmentSubcomponentFactoryProvider = new Provider<CheckInTypeFragmentSubcomponentFactory>() {
      @Override
      public CheckInTypeFragmentSubcomponentFactory get() {
        return new CheckInTypeFragmentSubcomponentFactory();
      }
    };
    this.packageVerificationFragmentSubcomponentFactoryProvider = new Provider<PackageVerificationFragmentSubcomponentFactory>() {
      @Override
      public PackageVerificationFragmentSubcomponentFactory get() {
        return new PackageVerificationFragmentSubcomponentFactory();
      }
    };
    this.codeCheckInFragmentSubcomponentFactoryProvider = new Provider<CodeCheckInFragmentSubcomponentFactory>() {
      @Override
      public CodeCheckInFragmentSubcomponentFactory get() {
        return new CodeCheckInFragmentSubcomponentFactory();
      }
    };
    this.clientCodeCheckInFragmentSubcomponentFactoryProvider = new Provider<ClientCodeCheckInFragmentSubcomponentFactory>() {
      @Override
      public ClientCodeCheckInFragmentSubcomponentFactory get() {
        return new ClientCodeCheckInFragmentSubcomponentFactory();
      }
    };
    this.cardCheckInFragmentSubcomponentFactoryProvider = new Provider<CardCheckInFragmentSubcomponentFactory>() {
      @Override
      public CardCheckInFragmentSubcomponentFactory get() {
        return new CardCheckInFragmentSubcomponentFactory();
      }
    };
    this.delayedCheckInFragmentSubcomponentFactoryProvider = new Provider<DelayedCheckInFragmentSubcomponentFactory>() {
      @Override
      public DelayedCheckInFragmentSubcomponentFactory get() {
        return new DelayedCheckInFragmentSubcomponentFactory();
      }
    };
    this.editPhoneFragmentSubcomponentFactoryProvider = new Provider<EditPhoneFragmentSubcomponentFactory>() {
      @Override
      public EditPhoneFragmentSubcomponentFactory get() {
        return new EditPhoneFragmentSubcomponentFactory();
      }
    };
    this.cameraFlowFragmentSubcomponentFactoryProvider = new Provider<CameraFlowFragmentSubcomponentFactory>() {
      @Override
      public CameraFlowFragmentSubcomponentFactory get() {
        return new CameraFlowFragmentSubcomponentFactory();
      }
    };
    this.cameraFragmentSubcomponentFactoryProvider = new Provider<CameraFragmentSubcomponentFactory>() {
      @Override
      public CameraFragmentSubcomponentFactory get() {
        return new CameraFragmentSubcomponentFactory();
      }
    };
    this.cameraResultPreviewFragmentSubcomponentFactoryProvider = new Provider<CameraResultPreviewFragmentSubcomponentFactory>() {
      @Override
      public CameraResultPreviewFragmentSubcomponentFactory get() {
        return new CameraResultPreviewFragmentSubcomponentFactory();
      }
    };
    this.npsSurveyFlowFragmentSubcomponentFactoryProvider = new Provider<NpsSurveyFlowFragmentSubcomponentFactory>() {
      @Override
      public NpsSurveyFlowFragmentSubcomponentFactory get() {
        return new NpsSurveyFlowFragmentSubcomponentFactory();
      }
    };
    // The waiting page flow: its root and one screen a state (waiting, resubmit, approved, failed).
    this.waitingPageFlowFragmentSubcomponentFactoryProvider = InstanceFactory.create(new WaitingPageFragmentSubcomponentFactory());
    this.waitingPageRootFragmentSubcomponentFactoryProvider = waitingPageFlowFragmentSubcomponentFactoryProvider;
    this.waitingForApprovalFragmentSubcomponentFactoryProvider = InstanceFactory.create(new WaitingForApprovalFragmentSubcomponentFactory());
    this.registrationApprovedFragmentSubcomponentFactoryProvider = waitingForApprovalFragmentSubcomponentFactoryProvider;
    this.registrationFailedFragmentSubcomponentFactoryProvider = waitingForApprovalFragmentSubcomponentFactoryProvider;
    this.resubmitRequisitesFragmentSubcomponentFactoryProvider = waitingForApprovalFragmentSubcomponentFactoryProvider;
    this.waitingPageRequisiteFragmentSubcomponentFactoryProvider = waitingPageFlowFragmentSubcomponentFactoryProvider;
    this.rejectionReasonsFragmentSubcomponentFactoryProvider = waitingPageFlowFragmentSubcomponentFactoryProvider;
    this.resubmitRequisitesV2FragmentSubcomponentFactoryProvider = waitingPageFlowFragmentSubcomponentFactoryProvider;
    this.npsSurveyFormFragmentSubcomponentFactoryProvider = new Provider<NpsSurveyFormFragmentSubcomponentFactory>() {
      @Override
      public NpsSurveyFormFragmentSubcomponentFactory get() {
        return new NpsSurveyFormFragmentSubcomponentFactory();
      }
    };
    this.npsSurveyConclusionFragmentSubcomponentFactoryProvider = new Provider<NpsSurveyConclusionFragmentSubcomponentFactory>() {
      @Override
      public NpsSurveyConclusionFragmentSubcomponentFactory get() {
        return new NpsSurveyConclusionFragmentSubcomponentFactory();
      }
    };
    this.provideHelpProvider = DoubleCheck.provider(HelpProviderFactory2.create(new HelpProviderFactory(), provideApiBuilderProvider, provideLocalDatabaseProvider, provideClockProvider));
    this.provideOrderFilterProvider = DoubleCheck.provider(new Provider<OrderFilterService>() {
      @Override
      public OrderFilterService get() {
        return new OrderFilterProviderFactory().createProvider(provideApiBuilderProvider.get());
      }
    });
    this.provideSingleTapVariantsProvider = DoubleCheck.provider(SingleTapBookingProviderFactory.create(SingleTapLocalFactory.create(new SingleTapBookingApiFactory(), provideApiBuilderProvider)));
    this.provideSurgePricingIndicatorProvider = DoubleCheck.provider(SurgePricingIndicatorProviderFactory2.create(new SurgePricingIndicatorProviderFactory(), provideCourierProvider));
    this.helpMenuFragmentSubcomponentFactoryProvider = new Provider<HelpMenuFragmentSubcomponentFactory>() {
      @Override
      public HelpMenuFragmentSubcomponentFactory get() {
        return new HelpMenuFragmentSubcomponentFactory();
      }
    };
    this.helpInstructionFragmentSubcomponentFactoryProvider = new Provider<HelpInstructionFragmentSubcomponentFactory>() {
      @Override
      public HelpInstructionFragmentSubcomponentFactory get() {
        return new HelpInstructionFragmentSubcomponentFactory();
      }
    };
    this.provideWithdrawProviderProvider = DoubleCheck.provider(WithdrawProviderFactory.create(new WithdrawModule(), provideApiBuilderProvider, provideAppConfigProvider, provideCourierProvider));
    this.provideBalanceApiProvider = DoubleCheck.provider(BalanceApiFactory.create(new BalanceTransactionsFactory(), provideApiBuilderProvider, provideClockProvider));
    this.walletFlowFragmentSubcomponentFactoryProvider = new Provider<WalletFlowFragmentSubcomponentFactory>() {
      @Override
      public WalletFlowFragmentSubcomponentFactory get() {
        return new WalletFlowFragmentSubcomponentFactory();
      }
    };
    this.walletTransactionsFragmentSubcomponentFactoryProvider = new Provider<WalletTransactionsFragmentSubcomponentFactory>() {
      @Override
      public WalletTransactionsFragmentSubcomponentFactory get() {
        return new WalletTransactionsFragmentSubcomponentFactory();
      }
    };
    this.balancePickerFragmentSubcomponentFactoryProvider = new Provider<BalancePickerFragmentSubcomponentFactory>() {
      @Override
      public BalancePickerFragmentSubcomponentFactory get() {
        return new BalancePickerFragmentSubcomponentFactory();
      }
    };
    this.pridaRoFragmentSubcomponentFactoryProvider = new Provider<PridaRoFragmentSubcomponentFactory>() {
      @Override
      public PridaRoFragmentSubcomponentFactory get() {
        return new PridaRoFragmentSubcomponentFactory();
      }
    };
    this.payoutDetailsFragmentSubcomponentFactoryProvider = new Provider<PayoutDetailsFragmentSubcomponentFactory>() {
      @Override
      public PayoutDetailsFragmentSubcomponentFactory get() {
        return new PayoutDetailsFragmentSubcomponentFactory();
      }
    };
    this.vacsFragmentSubcomponentFactoryProvider = new Provider<VacsFragmentSubcomponentFactory>() {
      @Override
      public VacsFragmentSubcomponentFactory get() {
        return new VacsFragmentSubcomponentFactory();
      }
    };
    this.withdrawFragmentSubcomponentFactoryProvider = new Provider<WithdrawFragmentSubcomponentFactory>() {
      @Override
      public WithdrawFragmentSubcomponentFactory get() {
        return new WithdrawFragmentSubcomponentFactory();
      }
    };
    this.topUpFlowFragmentSubcomponentFactoryProvider = new Provider<TopUpFlowFragmentSubcomponentFactory>() {
      @Override
      public TopUpFlowFragmentSubcomponentFactory get() {
        return new TopUpFlowFragmentSubcomponentFactory();
      }
    };
    this.topUpParametersFragmentSubcomponentFactoryProvider = new Provider<TopUpParametersFragmentSubcomponentFactory>() {
      @Override
      public TopUpParametersFragmentSubcomponentFactory get() {
        return new TopUpParametersFragmentSubcomponentFactory();
      }
    };
    this.paymentPageFragmentSubcomponentFactoryProvider = new Provider<PaymentPageFragmentSubcomponentFactory>() {
      @Override
      public PaymentPageFragmentSubcomponentFactory get() {
        return new PaymentPageFragmentSubcomponentFactory();
      }
    };
    this.notificationsFragmentSubcomponentFactoryProvider = new Provider<NotificationsFragmentSubcomponentFactory>() {
      @Override
      public NotificationsFragmentSubcomponentFactory get() {
        return new NotificationsFragmentSubcomponentFactory();
      }
    };
    this.notificationDetailsFragmentSubcomponentFactoryProvider = new Provider<NotificationDetailsFragmentSubcomponentFactory>() {
      @Override
      public NotificationDetailsFragmentSubcomponentFactory get() {
        return new NotificationDetailsFragmentSubcomponentFactory();
      }
    };
    this.notificationSettingsFragmentSubcomponentFactoryProvider = new Provider<NotificationSettingsFragmentSubcomponentFactory>() {
      @Override
      public NotificationSettingsFragmentSubcomponentFactory get() {
        return new NotificationSettingsFragmentSubcomponentFactory();
      }
    };
    this.goodsAndServicesTaxAgreementFragmentSubcomponentFactoryProvider = new Provider<GoodsAndServicesTaxAgreementFragmentSubcomponentFactory>() {
      @Override
      public GoodsAndServicesTaxAgreementFragmentSubcomponentFactory get() {
        return new GoodsAndServicesTaxAgreementFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsFragmentSubcomponentFactory get() {
        return new ProfileSettingsFragmentSubcomponentFactory();
      }
    };
    this.provideBonusMessagesProvider = DoubleCheck.provider(BonusMessagesProviderFactory.create(bonusProviderFactory, provideApiBuilderProvider, provideClockProvider));
    this.provideGalviVexProvider = DoubleCheck.provider(GalviVexProviderFactory2.create(new GalviVexProviderFactory(), provideApiBuilderProvider, provideClockProvider));
    this.profileFlowFragmentSubcomponentFactoryProvider = new Provider<ProfileFlowFragmentSubcomponentFactory>() {
      @Override
      public ProfileFlowFragmentSubcomponentFactory get() {
        return new ProfileFlowFragmentSubcomponentFactory();
      }
    };
    this.courierInfoFragmentSubcomponentFactoryProvider = new Provider<CourierInfoFragmentSubcomponentFactory>() {
      @Override
      public CourierInfoFragmentSubcomponentFactory get() {
        return new CourierInfoFragmentSubcomponentFactory();
      }
    };
    this.selfieFragmentSubcomponentFactoryProvider = new Provider<SelfieFragmentSubcomponentFactory>() {
      @Override
      public SelfieFragmentSubcomponentFactory get() {
        return new SelfieFragmentSubcomponentFactory();
      }
    };
    this.quarantineFragmentSubcomponentFactoryProvider = new Provider<QuarantineFragmentSubcomponentFactory>() {
      @Override
      public QuarantineFragmentSubcomponentFactory get() {
        return new QuarantineFragmentSubcomponentFactory();
      }
    };
    this.provideQuarantineStorageProvider = DoubleCheck.provider(QuarantineStorageFactory.create(new QuarantineDocumentsFactory(), provideApiBuilderProvider, provideContextProvider, provideCourierProvider, new Provider<FileContentProvider>() {
      @Override
      public FileContentProvider get() {
        return new FileContentProvider();
      }
    }, provideRemoteSourceProvider));
    this.goodsAndServicesTaxFormFragmentSubcomponentFactoryProvider = new Provider<GoodsAndServicesTaxFormFragmentSubcomponentFactory>() {
      @Override
      public GoodsAndServicesTaxFormFragmentSubcomponentFactory get() {
        return new GoodsAndServicesTaxFormFragmentSubcomponentFactory();
      }
    };
    this.provideGoodsAndServicesTaxProvider = DoubleCheck.provider(GoodsAndServicesTaxProvider_Factory.create(new GoodsAndServicesTaxProviderFactory(), provideApiBuilderProvider));
    this.editSectionsFlowFragmentSubcomponentFactoryProvider = new Provider<EditSectionsFlowFragmentSubcomponentFactory>() {
      @Override
      public EditSectionsFlowFragmentSubcomponentFactory get() {
        return new EditSectionsFlowFragmentSubcomponentFactory();
      }
    };
    this.editSectionsRootFragmentSubcomponentFactoryProvider = new Provider<EditSectionsRootFragmentSubcomponentFactory>() {
      @Override
      public EditSectionsRootFragmentSubcomponentFactory get() {
        return new EditSectionsRootFragmentSubcomponentFactory();
      }
    };
    this.confirmEmailFragmentSubcomponentFactoryProvider = new Provider<ConfirmEmailFragmentSubcomponentFactory>() {
      @Override
      public ConfirmEmailFragmentSubcomponentFactory get() {
        return new ConfirmEmailFragmentSubcomponentFactory();
      }
    };
    this.uploadPhotoFragmentSubcomponentFactoryProvider = new Provider<UploadPhotoFragmentSubcomponentFactory>() {
      @Override
      public UploadPhotoFragmentSubcomponentFactory get() {
        return new UploadPhotoFragmentSubcomponentFactory();
      }
    };
    this.uploadFileFragmentSubcomponentFactoryProvider = new Provider<UploadFileFragmentSubcomponentFactory>() {
      @Override
      public UploadFileFragmentSubcomponentFactory get() {
        return new UploadFileFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsTextFieldFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsTextFieldFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsTextFieldFragmentSubcomponentFactory get() {
        return new ProfileSettingsTextFieldFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsPhotoFieldFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsPhotoFieldFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsPhotoFieldFragmentSubcomponentFactory get() {
        return new ProfileSettingsPhotoFieldFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsFileFieldFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsFileFieldFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsFileFieldFragmentSubcomponentFactory get() {
        return new ProfileSettingsFileFieldFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsBankSelectorFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsBankSelectorFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsBankSelectorFragmentSubcomponentFactory get() {
        return new ProfileSettingsBankSelectorFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsBackpackFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsBackpackFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsBackpackFragmentSubcomponentFactory get() {
        return new ProfileSettingsBackpackFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsBoolFieldFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsBoolFieldFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsBoolFieldFragmentSubcomponentFactory get() {
        return new ProfileSettingsBoolFieldFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsConfirmEmailFieldFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsConfirmEmailFieldFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsConfirmEmailFieldFragmentSubcomponentFactory get() {
        return new ProfileSettingsConfirmEmailFieldFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsDefaultNavigatorFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsDefaultNavigatorFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsDefaultNavigatorFragmentSubcomponentFactory get() {
        return new ProfileSettingsDefaultNavigatorFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsDeleteAccountFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsDeleteAccountFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsDeleteAccountFragmentSubcomponentFactory get() {
        return new ProfileSettingsDeleteAccountFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsDescriptionTextFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsDescriptionTextFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsDescriptionTextFragmentSubcomponentFactory get() {
        return new ProfileSettingsDescriptionTextFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsDateFieldFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsDateFieldFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsDateFieldFragmentSubcomponentFactory get() {
        return new ProfileSettingsDateFieldFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsFullNameFieldFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsFullNameFieldFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsFullNameFieldFragmentSubcomponentFactory get() {
        return new ProfileSettingsFullNameFieldFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsInstructionLinkFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsInstructionLinkFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsInstructionLinkFragmentSubcomponentFactory get() {
        return new ProfileSettingsInstructionLinkFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsRecommenderFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsRecommenderFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsRecommenderFragmentSubcomponentFactory get() {
        return new ProfileSettingsRecommenderFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsRegionFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsRegionFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsRegionFragmentSubcomponentFactory get() {
        return new ProfileSettingsRegionFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsTransportTypeFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsTransportTypeFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsTransportTypeFragmentSubcomponentFactory get() {
        return new ProfileSettingsTransportTypeFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsVehiclesFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsVehiclesFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsVehiclesFragmentSubcomponentFactory get() {
        return new ProfileSettingsVehiclesFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsBankAccountTypeFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsBankAccountTypeFragmentSubcomponentFactory>() {
      @Override
      public ProfileSettingsBankAccountTypeFragmentSubcomponentFactory get() {
        return new ProfileSettingsBankAccountTypeFragmentSubcomponentFactory();
      }
    };
    this.orderBatchDetailsActivitySubcomponentFactoryProvider = new Provider<OrderBatchDetailsActivitySubcomponentFactory>() {
      @Override
      public OrderBatchDetailsActivitySubcomponentFactory get() {
        return new OrderBatchDetailsActivitySubcomponentFactory();
      }
    };
    this.changeLanguageFlowFragmentSubcomponentFactoryProvider = new Provider<ChangeLanguageFlowFragmentSubcomponentFactory>() {
      @Override
      public ChangeLanguageFlowFragmentSubcomponentFactory get() {
        return new ChangeLanguageFlowFragmentSubcomponentFactory();
      }
    };
    this.orderFiltersSelectionFragmentSubcomponentFactoryProvider = new Provider<OrderFiltersSelectionFragmentSubcomponentFactory>() {
      @Override
      public OrderFiltersSelectionFragmentSubcomponentFactory get() {
        return new OrderFiltersSelectionFragmentSubcomponentFactory();
      }
    };
    this.singleTapBookingFragmentSubcomponentFactoryProvider = new Provider<SingleTapBookingFragmentSubcomponentFactory>() {
      @Override
      public SingleTapBookingFragmentSubcomponentFactory get() {
        return new SingleTapBookingFragmentSubcomponentFactory();
      }
    };
    this.surgePricingIndicatorFragmentSubcomponentFactoryProvider = new Provider<SurgePricingIndicatorFragmentSubcomponentFactory>() {
      @Override
      public SurgePricingIndicatorFragmentSubcomponentFactory get() {
        return new SurgePricingIndicatorFragmentSubcomponentFactory();
      }
    };
    this.dateTimeIntervalPickerFragmentSubcomponentFactoryProvider = new Provider<DateTimeIntervalPickerFragmentSubcomponentFactory>() {
      @Override
      public DateTimeIntervalPickerFragmentSubcomponentFactory get() {
        return new DateTimeIntervalPickerFragmentSubcomponentFactory();
      }
    };
    this.provideSuggestionsProvider = DoubleCheck.provider(SuggestionsProviderFactory.create(new AddressSuggestionsProviderFactory(), provideAppConfigProvider, provideApiBuilderProvider, provideRegionProvider));
    this.provideFailDeliveryProvider = DoubleCheck.provider(FailDeliveryProviderFactory.create(new FailedDeliveryProviderFactory(), provideOrderDataSourceProvider, provideVersionHistoryProvider, provideApiBuilderProvider, provideClockProvider));
    this.registrationV2FlowFragmentSubcomponentFactoryProvider = new Provider<RegistrationV2FlowFragmentSubcomponentFactory>() {
      @Override
      public RegistrationV2FlowFragmentSubcomponentFactory get() {
        return new RegistrationV2FlowFragmentSubcomponentFactory();
      }
    };
    this.registrationV2PhotoStepFragmentSubcomponentFactoryProvider = new Provider<RegistrationV2PhotoStepFragmentSubcomponentFactory>() {
      @Override
      public RegistrationV2PhotoStepFragmentSubcomponentFactory get() {
        return new RegistrationV2PhotoStepFragmentSubcomponentFactory();
      }
    };
    this.dorreNiaVideoFragmentSubcomponentFactoryProvider = new Provider<DorreNiaVideoFragmentSubcomponentFactory>() {
      @Override
      public DorreNiaVideoFragmentSubcomponentFactory get() {
        return new DorreNiaVideoFragmentSubcomponentFactory();
      }
    };
    this.editOrderFragmentSubcomponentFactoryProvider = new Provider<EditOrderFragmentSubcomponentFactory>() {
      @Override
      public EditOrderFragmentSubcomponentFactory get() {
        return new EditOrderFragmentSubcomponentFactory();
      }
    };
    this.simpleSelectAddressFlowFragmentSubcomponentFactoryProvider = new Provider<SimpleSelectAddressFlowFragmentSubcomponentFactory>() {
      @Override
      public SimpleSelectAddressFlowFragmentSubcomponentFactory get() {
        return new SimpleSelectAddressFlowFragmentSubcomponentFactory();
      }
    };
    this.selectAddressFragmentSubcomponentFactoryProvider = new Provider<SelectAddressFragmentSubcomponentFactory>() {
      @Override
      public SelectAddressFragmentSubcomponentFactory get() {
        return new SelectAddressFragmentSubcomponentFactory();
      }
    };
    this.checkInIssuesFragmentSubcomponentFactoryProvider = new Provider<CheckInIssuesFragmentSubcomponentFactory>() {
      @Override
      public CheckInIssuesFragmentSubcomponentFactory get() {
        return new CheckInIssuesFragmentSubcomponentFactory();
      }
    };
    this.evvoToFragmentSubcomponentFactoryProvider = new Provider<EvvoToFragmentSubcomponentFactory>() {
      @Override
      public EvvoToFragmentSubcomponentFactory get() {
        return new EvvoToFragmentSubcomponentFactory();
      }
    };
    this.announcementFlowFragmentSubcomponentFactoryProvider = new Provider<AnnouncementFlowFragmentSubcomponentFactory>() {
      @Override
      public AnnouncementFlowFragmentSubcomponentFactory get() {
        return new AnnouncementFlowFragmentSubcomponentFactory();
      }
    };
    this.announcementFragmentSubcomponentFactoryProvider = new Provider<AnnouncementFragmentSubcomponentFactory>() {
      @Override
      public AnnouncementFragmentSubcomponentFactory get() {
        return new AnnouncementFragmentSubcomponentFactory();
      }
    };
    this.accountSecurityFlowFragmentSubcomponentFactoryProvider = new Provider<AccountSecurityFlowFragmentSubcomponentFactory>() {
      @Override
      public AccountSecurityFlowFragmentSubcomponentFactory get() {
        return new AccountSecurityFlowFragmentSubcomponentFactory();
      }
    };
    this.securitySelfieUploadFragmentSubcomponentFactoryProvider = new Provider<SecuritySelfieUploadFragmentSubcomponentFactory>() {
      @Override
      public SecuritySelfieUploadFragmentSubcomponentFactory get() {
        return new SecuritySelfieUploadFragmentSubcomponentFactory();
      }
    };
    this.securitySelfieWaitingFragmentSubcomponentFactoryProvider = new Provider<SecuritySelfieWaitingFragmentSubcomponentFactory>() {
      @Override
      public SecuritySelfieWaitingFragmentSubcomponentFactory get() {
        return new SecuritySelfieWaitingFragmentSubcomponentFactory();
      }
    };
    this.securitySelfieFailedFragmentSubcomponentFactoryProvider = new Provider<SecuritySelfieFailedFragmentSubcomponentFactory>() {
      @Override
      public SecuritySelfieFailedFragmentSubcomponentFactory get() {
        return new SecuritySelfieFailedFragmentSubcomponentFactory();
      }
    };
    this.cameraWrapperFragmentSubcomponentFactoryProvider = new Provider<CameraWrapperFragmentSubcomponentFactory>() {
      @Override
      public CameraWrapperFragmentSubcomponentFactory get() {
        return new CameraWrapperFragmentSubcomponentFactory();
      }
    };
    this.promoCodeFragmentSubcomponentFactoryProvider = new Provider<PromoCodeFragmentSubcomponentFactory>() {
      @Override
      public PromoCodeFragmentSubcomponentFactory get() {
        return new PromoCodeFragmentSubcomponentFactory();
      }
    };
    this.deleteAccountFragmentSubcomponentFactoryProvider = new Provider<DeleteAccountFragmentSubcomponentFactory>() {
      @Override
      public DeleteAccountFragmentSubcomponentFactory get() {
        return new DeleteAccountFragmentSubcomponentFactory();
      }
    };
    this.requiredUpdateFragmentSubcomponentFactoryProvider = new Provider<RequiredUpdateFragmentSubcomponentFactory>() {
      @Override
      public RequiredUpdateFragmentSubcomponentFactory get() {
        return new RequiredUpdateFragmentSubcomponentFactory();
      }
    };
    this.provideMessageTopicListProvider = DoubleCheck.provider(new Provider<MessageTopicListSource>() {
      @Override
      public MessageTopicListSource get() {
        return new MessageTopicListFactory().create(provideApiBuilderProvider.get(), provideLocalDatabaseProvider.get(), provideClockProvider.get());
      }
    });
    this.provideReportTopicListProvider = DoubleCheck.provider(new Provider<ReportTopicListSource>() {
      @Override
      public ReportTopicListSource get() {
        return new ReportTopicListFactory().create(provideApiBuilderProvider.get(), provideLocalDatabaseProvider.get(), provideClockProvider.get());
      }
    });
    this.abandonConfirmationDialogFragmentSubcomponentFactoryProvider = new Provider<AbandonConfirmationDialogFragmentSubcomponentFactory>() {
      @Override
      public AbandonConfirmationDialogFragmentSubcomponentFactory get() {
        return new AbandonConfirmationDialogFragmentSubcomponentFactory();
      }
    };
    this.abandonSuccessfulDialogFragmentSubcomponentFactoryProvider = new Provider<AbandonSuccessfulDialogFragmentSubcomponentFactory>() {
      @Override
      public AbandonSuccessfulDialogFragmentSubcomponentFactory get() {
        return new AbandonSuccessfulDialogFragmentSubcomponentFactory();
      }
    };
    this.deferredRatingChangeDialogFragmentSubcomponentFactoryProvider = new Provider<DeferredRatingChangeDialogFragmentSubcomponentFactory>() {
      @Override
      public DeferredRatingChangeDialogFragmentSubcomponentFactory get() {
        return new DeferredRatingChangeDialogFragmentSubcomponentFactory();
      }
    };
    this.checkInDialogFragmentSubcomponentFactoryProvider = new Provider<CheckInDialogFragmentSubcomponentFactory>() {
      @Override
      public CheckInDialogFragmentSubcomponentFactory get() {
        return new CheckInDialogFragmentSubcomponentFactory();
      }
    };
    this.contractAvailabilityDialogFragmentSubcomponentFactoryProvider = new Provider<ContractAvailabilityDialogFragmentSubcomponentFactory>() {
      @Override
      public ContractAvailabilityDialogFragmentSubcomponentFactory get() {
        return new ContractAvailabilityDialogFragmentSubcomponentFactory();
      }
    };
    this.codeCheckInDialogFragmentSubcomponentFactoryProvider = new Provider<CodeCheckInDialogFragmentSubcomponentFactory>() {
      @Override
      public CodeCheckInDialogFragmentSubcomponentFactory get() {
        return new CodeCheckInDialogFragmentSubcomponentFactory();
      }
    };
    this.latenessDialogFragmentSubcomponentFactoryProvider = new Provider<LatenessDialogFragmentSubcomponentFactory>() {
      @Override
      public LatenessDialogFragmentSubcomponentFactory get() {
        return new LatenessDialogFragmentSubcomponentFactory();
      }
    };
    this.handSignatureActivitySubcomponentFactoryProvider = new Provider<HandSignatureActivitySubcomponentFactory>() {
      @Override
      public HandSignatureActivitySubcomponentFactory get() {
        return new HandSignatureActivitySubcomponentFactory();
      }
    };
    this.newMessageActivitySubcomponentFactoryProvider = new Provider<NewMessageActivitySubcomponentFactory>() {
      @Override
      public NewMessageActivitySubcomponentFactory get() {
        return new NewMessageActivitySubcomponentFactory();
      }
    };
    this.messageTopicsActivitySubcomponentFactoryProvider = new Provider<MessageTopicsActivitySubcomponentFactory>() {
      @Override
      public MessageTopicsActivitySubcomponentFactory get() {
        return new MessageTopicsActivitySubcomponentFactory();
      }
    };
    this.reportTopicsActivitySubcomponentFactoryProvider = new Provider<ReportTopicsActivitySubcomponentFactory>() {
      @Override
      public ReportTopicsActivitySubcomponentFactory get() {
        return new ReportTopicsActivitySubcomponentFactory();
      }
    };
    this.aboutActivitySubcomponentFactoryProvider = new Provider<AboutActivitySubcomponentFactory>() {
      @Override
      public AboutActivitySubcomponentFactory get() {
        return new AboutActivitySubcomponentFactory();
      }
    };
    this.invalidInstallationActivitySubcomponentFactoryProvider = new Provider<InvalidInstallationActivitySubcomponentFactory>() {
      @Override
      public InvalidInstallationActivitySubcomponentFactory get() {
        return new InvalidInstallationActivitySubcomponentFactory();
      }
    };
    this.webViewActivitySubcomponentFactoryProvider = new Provider<WebViewActivitySubcomponentFactory>() {
      @Override
      public WebViewActivitySubcomponentFactory get() {
        return new WebViewActivitySubcomponentFactory();
      }
    };
    this.provideDistrictProvider = DoubleCheck.provider(DistrictProviderFactory2.create(new DistrictProviderFactory(), provideApiBuilderProvider));
    this.testUtilsListFragmentSubcomponentFactoryProvider = new Provider<TestUtilsListFragmentSubcomponentFactory>() {
      @Override
      public TestUtilsListFragmentSubcomponentFactory get() {
        return new TestUtilsListFragmentSubcomponentFactory();
      }
    };
    this.cameraCredentialsFragmentSubcomponentFactoryProvider = new Provider<CameraCredentialsFragmentSubcomponentFactory>() {
      @Override
      public CameraCredentialsFragmentSubcomponentFactory get() {
        return new CameraCredentialsFragmentSubcomponentFactory();
      }
    };
    this.bankSelectorFragmentSubcomponentFactoryProvider = new Provider<BankSelectorFragmentSubcomponentFactory>() {
      @Override
      public BankSelectorFragmentSubcomponentFactory get() {
        return new BankSelectorFragmentSubcomponentFactory();
      }
    };
    this.districtFragmentSubcomponentFactoryProvider = new Provider<DistrictFragmentSubcomponentFactory>() {
      @Override
      public DistrictFragmentSubcomponentFactory get() {
        return new DistrictFragmentSubcomponentFactory();
      }
    };
    this.completedOrdersListFragmentSubcomponentFactoryProvider = new Provider<CompletedOrdersListFragmentSubcomponentFactory>() {
      @Override
      public CompletedOrdersListFragmentSubcomponentFactory get() {
        return new CompletedOrdersListFragmentSubcomponentFactory();
      }
    };
    this.timeslotsFlowFragmentSubcomponentFactoryProvider = new Provider<TimeslotsFlowFragmentSubcomponentFactory>() {
      @Override
      public TimeslotsFlowFragmentSubcomponentFactory get() {
        return new TimeslotsFlowFragmentSubcomponentFactory();
      }
    };
    GeoKeyPointModule geoKeyPointModule = new GeoKeyPointModule();
    this.provideGeoKeyPointProvider = DoubleCheck.provider(GeoKeyPointProviderFactory.create(geoKeyPointModule, GeoKeyPointResourceFactory_Impl.createFactoryProvider(GeoKeyPointResource_Factory.newInstance(GeoKeyPointRepositoryFactory.create(geoKeyPointModule, provideApiBuilderProvider), GeoKeyPointLocalFactory.create(geoKeyPointModule, provideCacheDatabaseProvider), provideClockProvider, provideCacheDatabaseProvider)), provideRegionProvider));
    this.timeslotDetailsFragmentSubcomponentFactoryProvider = new Provider<TimeslotDetailsFragmentSubcomponentFactory>() {
      @Override
      public TimeslotDetailsFragmentSubcomponentFactory get() {
        return new TimeslotDetailsFragmentSubcomponentFactory();
      }
    };
    this.provideTimeSlotListProvider = DoubleCheck.provider(TimeSlotListProviderFactory.create(timeSlotsModule, provideApiBuilderProvider, provideRegionProvider, provideClockProvider));
    this.timeslotsTagInfoFragmentSubcomponentFactoryProvider = new Provider<TimeslotsTagInfoFragmentSubcomponentFactory>() {
      @Override
      public TimeslotsTagInfoFragmentSubcomponentFactory get() {
        return new TimeslotsTagInfoFragmentSubcomponentFactory();
      }
    };
    this.timeslotsFilterFragmentSubcomponentFactoryProvider = new Provider<TimeslotsFilterFragmentSubcomponentFactory>() {
      @Override
      public TimeslotsFilterFragmentSubcomponentFactory get() {
        return new TimeslotsFilterFragmentSubcomponentFactory();
      }
    };
    this.provideTimeSlotCalendarProvider = DoubleCheck.provider(TimeSlotCalendarProviderFactory.create(timeSlotsModule, provideApiBuilderProvider, provideCourierProvider));
    this.timeslotsCalendarFragmentSubcomponentFactoryProvider = new Provider<TimeslotsCalendarFragmentSubcomponentFactory>() {
      @Override
      public TimeslotsCalendarFragmentSubcomponentFactory get() {
        return new TimeslotsCalendarFragmentSubcomponentFactory();
      }
    };
    this.timeslotsListFragmentSubcomponentFactoryProvider = new Provider<TimeslotsListFragmentSubcomponentFactory>() {
      @Override
      public TimeslotsListFragmentSubcomponentFactory get() {
        return new TimeslotsListFragmentSubcomponentFactory();
      }
    };
    this.timeslotBookingFragmentSubcomponentFactoryProvider = new Provider<TimeslotBookingFragmentSubcomponentFactory>() {
      @Override
      public TimeslotBookingFragmentSubcomponentFactory get() {
        return new TimeslotBookingFragmentSubcomponentFactory();
      }
    };
    this.timeslotRepeatBookingFragmentSubcomponentFactoryProvider = new Provider<TimeslotRepeatBookingFragmentSubcomponentFactory>() {
      @Override
      public TimeslotRepeatBookingFragmentSubcomponentFactory get() {
        return new TimeslotRepeatBookingFragmentSubcomponentFactory();
      }
    };
    this.bonusesFragmentSubcomponentFactoryProvider = new Provider<BonusesFragmentSubcomponentFactory>() {
      @Override
      public BonusesFragmentSubcomponentFactory get() {
        return new BonusesFragmentSubcomponentFactory();
      }
    };
    this.galviVexFragmentSubcomponentFactoryProvider = new Provider<GalviVexFragmentSubcomponentFactory>() {
      @Override
      public GalviVexFragmentSubcomponentFactory get() {
        return new GalviVexFragmentSubcomponentFactory();
      }
    };
    this.provideFinishedBonusesProvider = DoubleCheck.provider(ru.mibetec.model.bonus.FinishedBonusesProviderFactory.create(bonusProviderFactory, BonusSourceFactory.create(bonusProviderFactory, provideApiBuilderProvider), provideClockProvider));
  }

  /**
   * The application, and the receivers that ask the component directly (they are created by the
   * system and have no injector of their own).
   */
  @Override
  public void inject(Object arg0) {
    if (arg0 instanceof GeofenceBroadcastReceiver) {
      injectGeofenceBroadcastReceiver((GeofenceBroadcastReceiver) arg0);
    } else {
      injectDApplication((DApplication) arg0);
    }
  }

  private GeofenceBroadcastReceiver injectGeofenceBroadcastReceiver(GeofenceBroadcastReceiver instance) {
    GeofenceReceiver_MembersInjector.injectGeofenceHandler(instance, provideGeofenceHandlerProvider.get());
    return instance;
  }

  @Override
  public Session getSession() {
    return provideSessionProvider.get();
  }

  @Override
  public CourierProvider getCourierProvider() {
    return provideCourierProvider.get();
  }

  @Override
  public WaitingPageService getWaitingPageProvider() {
    return provideWaitingPageServiceProvider.get();
  }

  private DApplication injectDApplication(DApplication instance) {
    DApplicationSetters.setGlobalPushHandler(instance, provideGlobalPushHandlerProvider.get());
    DApplicationSetters.setHolidayWatchdog(instance, provideHolidayProvider.get());
    DApplicationSetters.setLocationService(instance, provideLocationTrackingManagerProvider.get());
    DApplicationSetters.setDeviceInfoProvider(instance, (DeviceInfoProvider) provideDeviceInfoProvider.get());
    DApplicationSetters.setOrderListProvider(instance, provideOrderListItemsProvider.get());
    DApplicationSetters.setOrderVersionHistory(instance, provideVersionHistoryProvider.get());
    DApplicationSetters.setPhoneFormatter(instance, providePhoneFormatProvider.get());
    DApplicationSetters.setProfileSettingsProvider(instance, provideProfileSettingsProvider.get());
    DApplicationSetters.setTokenProvider(instance, providePushTokenProvider.get());
    DApplicationSetters.setRegionProvider(instance, (RegionProvider) provideRegionProvider.get());
    DApplicationSetters.setSessionManager(instance, provideSessionProvider.get());
    DApplicationSetters.setNetworkResources(instance, provideAppSettingsProvider.get());
    DApplicationSetters.setEventBus(instance, provideTestUtilsProvider.get());
    DApplicationSetters.setTimeslotsProvider(instance, provideTimeSlotManagerProvider.get());
    DApplicationSetters.setTranslations(instance, provideTranslationsProvider.get());
    DApplicationSetters.setVehicleProvider(instance, provideVehicleRepositoryProvider.get());
    DApplicationSetters.setWorkManagerConfiguration(instance, provideWorkManagerConfigurationProvider.get());
    DApplicationSetters.setUserProvider(instance, (AbTestingProvider) provideAbTestingProvider.get());
    DApplicationSetters.setAppConfigProvider(instance, provideAppConfigProvider.get());
    DApplicationSetters.setAppUpdater(instance, provideLaunchTrackerProvider.get());
    DApplicationSetters.setCourierStorage(instance, provideHeatmapStoreProvider.get());
    DApplicationSetters.setAttributionProvider(instance, provideAttributionProvider.get());
    DApplicationSetters.setAutoUpdateProvider(instance, provideAutoUpdateManagerProvider.get());
    DApplicationSetters.setBackgroundStatusProvider(instance, provideBackgroundStatusProvider.get());
    DApplicationSetters.setEventBusHandler(instance, provideBalancerProvider.get());
    DApplicationSetters.setCaptchaProvider(instance, provideCaptchaProvider.get());
    DApplicationSetters.setMaintenanceTask(instance, provideChatApiProvider.get());
    DApplicationSetters.setCleanupTasks(instance, getSetOfDocumentsSource());
    DApplicationSetters.setAnalyticsTracker(instance, provideClockProvider.get());
    DApplicationSetters.setConnectivityManager(instance, provideConnectivityManagerProvider.get());
    DApplicationSetters.setCompetitorsProvider(instance, provideCompetitorsProvider.get());
    DApplicationSetters.setContractProvider(instance, provideContractProvider.get());
    DApplicationSetters.setCountryProvider(instance, provideCountryStoreProvider.get());
    DApplicationSetters.setCourierActivityProvider(instance, provideCourierActivityProvider.get());
    DApplicationSetters.setCourierProvider(instance, provideCourierProvider.get());
    DApplicationSetters.setCurrencyFormatUtils(instance, provideCurrencyFormatUtilsProvider.get());
    DApplicationSetters.setDateTimeFormatter(instance, provideDateFormatterProvider.get());
    DApplicationSetters.setLifecycleListeners(instance, getSetOfConfigRepository());
    DApplicationSetters.setDeviceIdProvider(instance, (DeviceIdProvider) provideDeviceIdProvider.get());
    DApplicationSetters.setDeviceConfiguration(instance, provideDeviceInfoProvider.get());
    DApplicationSetters.setAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    DApplicationSetters.setDistanceFormatter(instance, provideDistanceFormatterProvider2.get());
    DApplicationSetters.setGlobalErrorHandler(instance, provideGlobalErrorHandlerProvider.get());
    return instance;
  }

  private static final class Builder implements ApplicationComponent.Builder {
    private DApplication application;

    private AppLifecycleCallbacks lifecycleCallbacks;

    private OnLogoutCallback logoutCallback;

    @Override
    public Builder application(DApplication application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder lifecycleCallbacks(AppLifecycleCallbacks lifecycleCallbacks) {
      this.lifecycleCallbacks = Preconditions.checkNotNull(lifecycleCallbacks);
      return this;
    }

    @Override
    public Builder logoutCallback(OnLogoutCallback logoutCallback) {
      this.logoutCallback = Preconditions.checkNotNull(logoutCallback);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(application, DApplication.class);
      Preconditions.checkBuilderRequirement(lifecycleCallbacks, AppLifecycleCallbacks.class);
      Preconditions.checkBuilderRequirement(logoutCallback, OnLogoutCallback.class);
      return new FragmentInjectors(application, lifecycleCallbacks, logoutCallback);
    }
  }

  /**
   * HomeInjectorModule: MainActivity.
   */
  private final class MainActivitySubcomponentFactory implements BindingSubcomponent0.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new MainActivitySubcomponentImpl((MainActivity) arg0);
    }
  }

  private final class MainActivitySubcomponentImpl implements BindingSubcomponent0 {
    private MainActivitySubcomponentImpl(MainActivity arg0) {
    }

    @Override
    public void inject(Object arg0) {
      injectMainActivity((MainActivity) arg0);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      instance.chatApi = FragmentInjectors.this.provideChatApiProvider.get();
      return instance;
    }
  }

  /**
   * WorkInjectorModule: MainFragment, the working-state screen with the tabs.
   */
  private final class MainFragmentSubcomponentFactory implements BindingSubcomponent1.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new MainFragmentSubcomponentImpl((MainFragment) arg0);
    }
  }

  private final class MainFragmentSubcomponentImpl implements BindingSubcomponent1 {
    private Provider<MainStore> provideStoreProvider;

    private MainFragmentSubcomponentImpl(MainFragment arg0) {
      this.provideStoreProvider = MainStoreFactory.create(new MainPresentationModule(), InstanceFactory.create(arg0), FragmentInjectors.this.provideAuthorizationProvider, FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideBonusProvider, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideInfoPopupProvider, FragmentInjectors.this.provideMigrationPopupStoreProvider, FragmentInjectors.this.provideRatingProposalPolicyProvider, FragmentInjectors.this.provideSolteVanControllerProvider, FragmentInjectors.this.provideOnboardingProvider, FragmentInjectors.this.provideAnnouncementProvider, FragmentInjectors.this.provideAppReviewManagerProvider, FragmentInjectors.this.provideNotificationsListProvider, FragmentInjectors.this.provideCountryProvider, FragmentInjectors.this.provideContractProvider, FragmentInjectors.this.provideOrderListItemsProvider, FragmentInjectors.this.provideChatApiProvider, FragmentInjectors.this.provideWaitingPageServiceProvider, FragmentInjectors.this.provideMainStoreActionsProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideGlobalPushHandlerProvider, FragmentInjectors.this.provideContextProvider, FragmentInjectors.this.provideCountryStoreProvider, FragmentInjectors.this.provideTemplateFormatterProvider, FragmentInjectors.this.provideCourierActivityProvider, FragmentInjectors.this.provideLocationTrackingProvider, FragmentInjectors.this.provideBackgroundStatusProvider, FragmentInjectors.this.provideClockProvider, FragmentInjectors.this.providePartnerRequestProvider);
    }

    @Override
    public void inject(Object arg0) {
      injectMainFragment((MainFragment) arg0);
    }

    private MainFragment injectMainFragment(MainFragment instance) {
      instance.injector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.storeProvider = provideStoreProvider;
      MainFragmentInjector.injectChatApi(instance, FragmentInjectors.this.provideChatApiProvider.get());
      MainFragmentInjector.injectAppReviewManager(instance, AppReviewDependencyFactory.proxyProvide(FragmentInjectors.this.appReviewModule, FragmentInjectors.this.provideAppReviewManagerProvider.get()));
      MainFragmentInjector.injectTemplateFormatter(instance, FragmentInjectors.this.provideTemplateFormatterProvider.get());
      MainFragmentInjector.injectStringsProvider(instance, FragmentInjectors.this.provideStringsProvider.get());
      return instance;
    }
  }

  /**
   * LoginInjectorModule: UnauthorizedActivity. The flow fragment it shows gets its own entry
   * with its screens.
   */
  private final class UnauthorizedActivitySubcomponentFactory implements BindingSubcomponent2.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new UnauthorizedActivitySubcomponentImpl((UnauthorizedActivity) arg0);
    }
  }

  /**
   * LoginInjectorModule: UnauthorizedFlowFragment, the unauthorized flow that UnauthorizedActivity
   * shows; its presenter routes to the first step.
   */
  private final class UnauthorizedFlowFragmentSubcomponentFactory implements BindingSubcomponent3.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new UnauthorizedFlowFragmentSubcomponentImpl((UnauthorizedFlowFragment) arg0);
    }
  }

  private final class UnauthorizedFlowFragmentSubcomponentImpl implements BindingSubcomponent3 {
    private Provider<UnauthorizedFlowFragment> arg0Provider;

    private Provider<UnauthorizedFlowPresenter> providePresenterProvider;

    private UnauthorizedFlowFragmentSubcomponentImpl(UnauthorizedFlowFragment arg0) {
      initialize(arg0);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UnauthorizedFlowFragment arg0) {
      this.arg0Provider = InstanceFactory.create(arg0);
      this.providePresenterProvider = UnauthorizedFlowPresenterFactory2.create(new UnauthorizedFlowPresenterFactory(), arg0Provider, FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideCountryStoreProvider, FragmentInjectors.this.provideUnauthorizedRouterProvider, FragmentInjectors.this.provideStringsProvider, (Provider) FragmentInjectors.this.lifecycleCallbacksProvider, FragmentInjectors.this.provideAppConfigProvider);
    }

    @Override
    public void inject(Object arg0) {
      injectUnauthorizedFlowFragment((UnauthorizedFlowFragment) arg0);
    }

    private UnauthorizedFlowFragment injectUnauthorizedFlowFragment(UnauthorizedFlowFragment instance) {
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
      return instance;
    }
  }

  /**
   * LocationTrackingService, injected by AndroidInjection in its onCreate.
   */
  private final class LocationTrackingServiceSubcomponentFactory implements LocationServiceSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new LocationTrackingServiceSubcomponentImpl((LocationTrackingService) arg0);
    }
  }

  private final class LocationTrackingServiceSubcomponentImpl implements LocationServiceSubcomponent {
    private LocationTrackingServiceSubcomponentImpl(LocationTrackingService arg0) {
    }

    @Override
    public void inject(Object arg0) {
      injectLocationTrackingService((LocationTrackingService) arg0);
    }

    private LocationTrackingService injectLocationTrackingService(LocationTrackingService instance) {
      LocationTrackingService_MembersInjector.injectGeofenceHandler(instance, FragmentInjectors.this.provideGeofenceHandlerProvider.get());
      LocationTrackingService_MembersInjector.injectPaidWaitingProvider(instance, FragmentInjectors.this.providePaidWaitingProvider.get());
      LocationTrackingService_MembersInjector.injectCountry(instance, FragmentInjectors.this.provideCountryProvider.get());
      LocationTrackingService_MembersInjector.injectCodPaymentProvider(instance, FragmentInjectors.this.provideCodPaymentProvider.get());
      LocationTrackingService_MembersInjector.injectCourierActivityProvider(instance, FragmentInjectors.this.provideCourierActivityProvider.get());
      LocationTrackingService_MembersInjector.injectLocationTrackingProvider(instance, FragmentInjectors.this.provideLocationTrackingProvider.get());
      LocationTrackingService_MembersInjector.injectOrderStatusProvider(instance, FragmentInjectors.this.provideLocationTrackingManagerProvider.get());
      LocationTrackingService_MembersInjector.injectCountryProvider(instance, FragmentInjectors.this.provideCountryStoreProvider.get());
      LocationTrackingService_MembersInjector.injectSettingsProvider(instance, FragmentInjectors.this.provideBackgroundStatusProvider.get());
      LocationTrackingService_MembersInjector.injectTrackingSettings(instance, FragmentInjectors.this.provideClockProvider.get());
      return instance;
    }
  }

  private final class UnauthorizedActivitySubcomponentImpl implements BindingSubcomponent2 {
    private UnauthorizedActivitySubcomponentImpl(UnauthorizedActivity arg0) {
    }

    @Override
    public void inject(Object arg0) {
    }
  }

  /**
   * LoginInjectorModule: AuthorizationFlowFragment, the sign-in flow (phone number, code,
   * registration) that the unauthorized flow opens.
   */
  private final class AuthorizationFlowFragmentSubcomponentFactory implements BindingSubcomponent4.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new AuthorizationFlowFragmentSubcomponentImpl((AuthorizationFlowFragment) arg0);
    }
  }

  private final class AuthorizationFlowFragmentSubcomponentImpl implements BindingSubcomponent4 {
    private Provider<AuthorizationFlowFragment> arg0Provider;

    private Provider<AuthorizationFlowPresenter> providePresenterProvider;

    private AuthorizationFlowFragmentSubcomponentImpl(AuthorizationFlowFragment arg0) {
      this.arg0Provider = InstanceFactory.create(arg0);
      this.providePresenterProvider = AuthorizationFlowPresenterFactory.create(new AuthorizationFlowPresentationModule(), arg0Provider, FragmentInjectors.this.provideRegistrationFormManagerProvider, FragmentInjectors.this.provideAbTestingProvider, FragmentInjectors.this.provideGlobalPushHandlerProvider, FragmentInjectors.this.provideOneTimePasswordProvider, FragmentInjectors.this.provideRegistrationServiceProvider, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideOrderListItemsProvider, FragmentInjectors.this.provideAccountSecurityProvider);
    }

    @Override
    public void inject(Object arg0) {
      AuthorizationFlowFragment instance = (AuthorizationFlowFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: NumberFragment, the phone number step of the sign-in flow.
   */
  private final class NumberFragmentSubcomponentFactory implements BindingSubcomponent10.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new NumberFragmentSubcomponentImpl((NumberFragment) arg0);
    }
  }

  private final class NumberFragmentSubcomponentImpl implements BindingSubcomponent10 {
    private Provider<NumberFragment> arg0Provider;

    private Provider<NumberPresenter> providePresenterProvider;

    private NumberFragmentSubcomponentImpl(NumberFragment arg0) {
      this.arg0Provider = InstanceFactory.create(arg0);
      this.providePresenterProvider = NumberPresenterFactory.create(new NumberPresentationModule(), arg0Provider, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.providePhoneFormatProviderProvider, FragmentInjectors.this.provideRegistrationFormManagerProvider, (Provider) FragmentInjectors.this.provideRegistrationProvider, FragmentInjectors.this.provideMarketingSettingsProvider, FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      NumberFragment instance = (NumberFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
      NumberFragmentMembersInjector.injectPhoneFormatter(instance, FragmentInjectors.this.providePhoneFormatProvider.get());
    }
  }

  /**
   * LoginInjectorModule: SelectLanguageFlowFragment, the language choice the unauthorized flow
   * opens first where the country has several languages.
   */
  private final class SelectLanguageFlowFragmentSubcomponentFactory implements BindingSubcomponent11.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectLanguageFlowFragmentSubcomponentImpl((SelectLanguageFlowFragment) arg0);
    }
  }

  private final class SelectLanguageFlowFragmentSubcomponentImpl implements BindingSubcomponent11 {
    private Provider<SelectLanguageFlowPresenter> providePresenterProvider;

    private SelectLanguageFlowFragmentSubcomponentImpl(SelectLanguageFlowFragment arg0) {
      this.providePresenterProvider = SelectLanguageFlowPresenterFactory.create(new SelectLanguageFlowPresentationModule(), InstanceFactory.create(arg0), FragmentInjectors.this.provideSelectLanguageFlowProvider, FragmentInjectors.this.provideServerLocaleProvider);
    }

    @Override
    public void inject(Object arg0) {
      SelectLanguageFlowFragment instance = (SelectLanguageFlowFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * WorkInjectorModule: TakingFlowFragment, the TAKING tab of the main screen.
   */
  private final class TakingFlowFragmentSubcomponentFactory implements BindingSubcomponent12.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new TakingFlowFragmentSubcomponentImpl((TakingFlowFragment) arg0);
    }
  }

  private final class TakingFlowFragmentSubcomponentImpl implements BindingSubcomponent12 {
    private Provider<TakingFlowPresenter> providePresenterProvider;

    private TakingFlowFragmentSubcomponentImpl(TakingFlowFragment arg0) {
      this.providePresenterProvider = TakingFlowPresenterFactory.create(new TakingFlowModule(), InstanceFactory.create(arg0), FragmentInjectors.this.provideTakingFlowRouterProvider);
    }

    @Override
    public void inject(Object arg0) {
      TakingFlowFragment instance = (TakingFlowFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * The taxi mode tabs of the main screen (a deactivated courier): TaxiHomeFlowFragment with the
   * heatmap home, the auto-assign setting it opens, and TaxiOrdersFlowFragment with the active and
   * completed orders.
   */
  private final class TaxiHomeFlowFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      final TaxiHomeFlowFragment fragment = (TaxiHomeFlowFragment) arg0;
      final Provider presenterProvider = TaxiHomeFlowPresenterFactory2.create(new TaxiHomeFlowPresenterFactory(), InstanceFactory.create(fragment), TaxiHomeFlowFactory.create(navigationModule));
      return instance -> {
        fragment.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
        fragment.presenterProvider = presenterProvider;
      };
    }
  }

  private final class TaxiHomeFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      final TaxiHomeFragment fragment = (TaxiHomeFragment) arg0;
      TaxiHomePresenterFactory module = new TaxiHomePresenterFactory();
      final Provider presenterProvider = TaxiHomePresenterFactory2.create(module, FragmentInjectors.this.provideAuthorizationProvider, FragmentInjectors.this.provideHeatmapProvider, FragmentMediatorFactory.create(module, InstanceFactory.create(fragment)), FragmentInjectors.this.provideLocationTrackingProvider, FragmentInjectors.this.provideRegionProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideOrderListItemsProvider, FragmentInjectors.this.provideNotificationsListProvider, FragmentInjectors.this.provideTaxiHomePrefsProvider, FragmentInjectors.this.provideColorsProvider);
      return instance -> {
        fragment.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
        fragment.presenterProvider = presenterProvider;
      };
    }
  }

  private final class TaxiAutoAssignFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      final TaxiAutoAssignFragment fragment = (TaxiAutoAssignFragment) arg0;
      TaxiAutoAssignPresenterFactory module = new TaxiAutoAssignPresenterFactory();
      final Provider presenterProvider = TaxiAutoAssignPresenterFactory2.create(module, FragmentInjectors.this.provideCourierProvider, FragmentMediatorFactory.create(module, InstanceFactory.create(fragment)), FragmentInjectors.this.provideStringsProvider);
      return instance -> {
        fragment.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
        fragment.presenterProvider = presenterProvider;
      };
    }
  }

  private final class TaxiOrdersFlowFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      final TaxiOrdersFlowFragment fragment = (TaxiOrdersFlowFragment) arg0;
      final Provider presenterProvider = TaxiOrdersFlowPresenterFactory2.create(new TaxiOrdersFlowPresenterFactory(), InstanceFactory.create(fragment), TaxiOrdersFlowFactory.create(navigationModule));
      return instance -> {
        fragment.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
        fragment.presenterProvider = presenterProvider;
      };
    }
  }

  private final class TaxiOrdersFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      final TaxiOrdersFragment fragment = (TaxiOrdersFragment) arg0;
      TaxiOrdersPresenterFactory module = new TaxiOrdersPresenterFactory();
      final Provider presenterProvider = TaxiOrdersPresenterFactory2.create(module, InstanceFactory.create(fragment), FragmentMediatorFactory.create(module, InstanceFactory.create(fragment)), FragmentInjectors.this.provideOrderListItemsProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideNotificationsListProvider);
      return instance -> {
        fragment.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
        fragment.presenterProvider = presenterProvider;
      };
    }
  }

  /**
   * The contract route tab of the main screen (a courier with an active contract): RouteFlowFragment
   * (navigation.ContractHomePageFactory), its home pager (navigation.ContractsHelpFactory), the route
   * details page (navigation.ContractScreenFactory) and what it opens: manual assignment of orders and
   * the add contract point flow (navigation.AddContractPointFlowScreenFactory) with its point page.
   */
  private final class RouteFlowFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      final com.zenberel.delivery.ui.contract.flow.RouteFlowFragment fragment = (com.zenberel.delivery.ui.contract.flow.RouteFlowFragment) Preconditions.checkNotNull(arg0);
      final Provider presenterProvider = com.zenberel.delivery.ui.contract.flow.RouteFlowPresenterFactory2.create(new com.zenberel.delivery.ui.contract.flow.RouteFlowPresenterFactory(), InstanceFactory.create(fragment), ContractFlowFactory.create(navigationModule));
      return instance -> {
        fragment.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
        fragment.presenterProvider = presenterProvider;
      };
    }
  }

  private final class RouteHomeFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      final com.zenberel.delivery.ui.contract.home.RouteHomeFragment fragment = (com.zenberel.delivery.ui.contract.home.RouteHomeFragment) Preconditions.checkNotNull(arg0);
      com.zenberel.delivery.ui.contract.home.RouteHomePresenterFactory module = new com.zenberel.delivery.ui.contract.home.RouteHomePresenterFactory();
      final Provider presenterProvider = com.zenberel.delivery.ui.contract.home.RouteHomePresenterFactory2.create(module, InstanceFactory.create(fragment), FragmentInjectors.this.provideOrderListItemsProvider, FragmentInjectors.this.provideContractProvider, FragmentInjectors.this.provideGlobalPushHandlerProvider, FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideNotificationsListProvider, HomeContractFactory.create(navigationModule), FragmentMediatorFactory.create(module, InstanceFactory.create(fragment)), FragmentInjectors.this.provideStringsProvider);
      return instance -> {
        fragment.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
        fragment.presenterProvider = presenterProvider;
      };
    }
  }

  private final class RouteDetailsFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      final com.zenberel.delivery.ui.contract.details.RouteDetailsFragment fragment = (com.zenberel.delivery.ui.contract.details.RouteDetailsFragment) Preconditions.checkNotNull(arg0);
      com.zenberel.delivery.ui.contract.details.ContractDetailsModule module = new com.zenberel.delivery.ui.contract.details.ContractDetailsModule();
      final Provider presenterProvider = com.zenberel.delivery.ui.contract.details.RouteDetailsPresenter_Factory.create(module, FragmentInjectors.this.provideContractProvider, FragmentInjectors.this.provideTimeSlotManagerProvider, FragmentInjectors.this.provideStringsProvider, manualAssignProvider(),
          com.zenberel.delivery.ui.contract.details.ContractDetailsFormatter_Factory.create(module, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideTemplateFormatterProvider, FragmentInjectors.this.provideColorsProvider),
          FragmentInjectors.this.provideOnboardingProvider, FragmentInjectors.this.provideMainHandlerProvider, FragmentInjectors.this.provideGlobalPushHandlerProvider, FragmentInjectors.this.provideLocationTrackingProvider, ContractDetailsFactory.create(navigationModule), FragmentMediatorFactory.create(module, InstanceFactory.create(fragment)), FragmentInjectors.this.provideCourierProvider);
      return instance -> {
        fragment.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
        fragment.presenterProvider = presenterProvider;
      };
    }
  }

  private Provider manualAssignProvider() {
    return com.zenberel.delivery.model.contract.manualassign.ManualAssignProviderFactory.create(new com.zenberel.delivery.model.contract.manualassign.ManualAssignModule(), provideApiBuilderProvider, provideLocationTrackingProvider, provideContractProvider);
  }

  private final class ManualAssignFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      final com.zenberel.delivery.ui.contract.manualassign.ManualAssignFragment fragment = (com.zenberel.delivery.ui.contract.manualassign.ManualAssignFragment) Preconditions.checkNotNull(arg0);
      com.zenberel.delivery.ui.contract.manualassign.ManualAssignPresenterFactory module = new com.zenberel.delivery.ui.contract.manualassign.ManualAssignPresenterFactory();
      final Provider presenterProvider = com.zenberel.delivery.ui.contract.manualassign.ManualAssignPresenterFactory2.create(module, manualAssignProvider(), FragmentInjectors.this.provideStringsProvider, FragmentMediatorFactory.create(module, InstanceFactory.create(fragment)));
      return instance -> {
        fragment.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
        fragment.presenterProvider = presenterProvider;
      };
    }
  }

  private final class AddContractPointFlowFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      final com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFlowFragment fragment = (com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFlowFragment) Preconditions.checkNotNull(arg0);
      final Provider presenterProvider = com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFlowPresenterFactory2.create(new com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFlowPresenterFactory(), InstanceFactory.create(fragment), AddContractPointFactory.create(navigationModule), FragmentInjectors.this.provideStringsProvider);
      return instance -> {
        fragment.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
        fragment.presenterProvider = presenterProvider;
      };
    }
  }

  private final class AddContractPointFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      final com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFragment fragment = (com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFragment) Preconditions.checkNotNull(arg0);
      final Provider presenterProvider = com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointPresenterFactory.create(new com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointPresentationModule(), InstanceFactory.create(fragment), ru.mibetec.model.add_contract_point.ContractPointInteractor_Factory.create(new ru.mibetec.model.add_contract_point.AddContractPointProviderFactory(), FragmentInjectors.this.provideApiBuilderProvider, FragmentInjectors.this.provideClockProvider), FragmentInjectors.this.provideGeocoderProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideLocationTrackingProvider);
      return instance -> {
        fragment.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
        fragment.presenterProvider = presenterProvider;
      };
    }
  }

  /**
   * TrivialBottomPanelFlowFragment, a flow in a bottom panel (the taxi home's auto-assign setting).
   */
  private final class TrivialBottomPanelFlowFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      final TrivialBottomPanelFlowFragment fragment = (TrivialBottomPanelFlowFragment) arg0;
      return instance -> {
        fragment.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
        fragment.presenterProvider = () -> new TrivialBottomPanelFlowPresenterFactory().createPresenter(fragment);
      };
    }
  }

  /**
   * The presenter both push services share, built for the service's own NotificationServiceFactory.
   */
  private NotificationServicePresenter createNotificationServicePresenter(NotificationServiceFactory component) {
    return NotificationServiceModule.providePresenter(component, provideContractProvider.get(), provideCancellationMessageProvider.get(), providePushActionHandlerProvider.get(), provideOrderPopupHandlerProvider.get(), provideAppConfigProvider.get(), provideOrderListItemsProvider.get(), provideOrderDataSourceProvider.get(), provideAppReviewManagerProvider.get(), provideGlobalPushHandlerProvider.get(), provideNotificationsListProvider.get(), provideReportProvider.get(), provideAccountSecurityProvider.get(), provideStringsProvider.get(), provideClockProvider.get(), provideCourierProvider.get());
  }

  /**
   * FirebaseNotificationService, injected by AndroidInjection in its onCreate.
   */
  private final class FirebaseNotificationServiceSubcomponentFactory implements BindingSubcomponent13.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new FirebaseNotificationServiceSubcomponentImpl();
    }
  }

  private final class FirebaseNotificationServiceSubcomponentImpl implements BindingSubcomponent13 {
    @Override
    public void inject(Object arg0) {
      FirebaseNotificationService instance = (FirebaseNotificationService) arg0;
      FirebaseNotificationServiceMembersInjector.injectPresenter(instance, createNotificationServicePresenter(new FirebaseNotificationServiceSubcomponent()));
      FirebaseNotificationServiceMembersInjector.injectPushSettings(instance, provideChatApiProvider.get());
      FirebaseNotificationServiceMembersInjector.injectCountryProvider(instance, provideCountryStoreProvider.get());
      FirebaseNotificationServiceMembersInjector.injectTokenProvider(instance, providePushTokenProvider.get());
    }
  }

  /**
   * HuaweiNotificationService, injected by AndroidInjection in its onCreate.
   */
  private final class HuaweiNotificationServiceSubcomponentFactory implements BindingSubcomponent14.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new HuaweiNotificationServiceSubcomponentImpl();
    }
  }

  private final class HuaweiNotificationServiceSubcomponentImpl implements BindingSubcomponent14 {
    @Override
    public void inject(Object arg0) {
      HuaweiNotificationService instance = (HuaweiNotificationService) arg0;
      HuaweiNotificationServiceMembersInjector.injectPresenter(instance, createNotificationServicePresenter(new HuaweiNotificationServiceSubcomponent()));
      HuaweiNotificationServiceMembersInjector.injectCountryProvider(instance, provideCountryStoreProvider.get());
      HuaweiNotificationServiceMembersInjector.injectTokenProvider(instance, providePushTokenProvider.get());
    }
  }

  /**
   * WorkInjectorModule: TakingHomeFragment, the order pages of the TAKING tab; its router is the
   * one of the flow that hosts it.
   */
  private final class TakingHomeFragmentSubcomponentFactory implements BindingSubcomponent15.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new TakingHomeFragmentSubcomponentImpl((TakingHomeFragment) arg0);
    }
  }

  private final class TakingHomeFragmentSubcomponentImpl implements BindingSubcomponent15 {
    private Provider<TakingHomeFragment> arg0Provider;

    private Provider<TakingHomePresenter> providePresenterProvider;

    private TakingHomeFragmentSubcomponentImpl(TakingHomeFragment arg0) {
      TakingHomePresentationModule module = new TakingHomePresentationModule();
      this.arg0Provider = InstanceFactory.create(arg0);
      this.providePresenterProvider = TakingHomePresenterFactory.create(module, arg0Provider, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideGlobalPushHandlerProvider, FragmentInjectors.this.provideOrderListItemsProvider, FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideOrderSelectionProvider, FragmentInjectors.this.provideNotificationsListProvider, FragmentMediatorFactory.create(module, arg0Provider), FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      TakingHomeFragment instance = (TakingHomeFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: SelectLanguageFragment, the language list of the language choice flow.
   */
  private final class SelectLanguageFragmentSubcomponentFactory implements BindingSubcomponent16.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectLanguageFragmentSubcomponentImpl((SelectLanguageFragment) arg0);
    }
  }

  private final class SelectLanguageFragmentSubcomponentImpl implements BindingSubcomponent16 {
    private Provider<SelectLanguagePresenter> providePresenterProvider;

    @SuppressWarnings("unchecked")
    private SelectLanguageFragmentSubcomponentImpl(SelectLanguageFragment arg0) {
      this.providePresenterProvider = SelectLanguagePresenterFactory.create(new SelectLanguagePresentationModule(), InstanceFactory.create(arg0), FragmentInjectors.this.provideCountryStoreProvider, FragmentInjectors.this.provideServerLocaleProvider, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideRegionProvider);
    }

    @Override
    public void inject(Object arg0) {
      SelectLanguageFragment instance = (SelectLanguageFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * WorkInjectorModule: ActiveOrdersListFragment, the active orders page of the TAKING tab.
   */
  private final class ActiveOrdersListFragmentSubcomponentFactory implements ActiveOrdersListSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ActiveOrdersListFragmentSubcomponentImpl((ActiveOrdersListFragment) arg0);
    }
  }

  private final class ActiveOrdersListFragmentSubcomponentImpl implements ActiveOrdersListSubcomponent {
    private Provider<ActiveOrdersListPresenter> providePresenterProvider;

    private ActiveOrdersListFragmentSubcomponentImpl(ActiveOrdersListFragment arg0) {
      this.providePresenterProvider = ActiveOrdersListPresenterFactory2.create(new ActiveOrdersListPresenterFactory(), InstanceFactory.create(arg0), FragmentInjectors.this.provideOrderListItemsProvider, FragmentInjectors.this.provideVersionHistoryProvider, FragmentInjectors.this.provideContractProvider, FragmentInjectors.this.provideVehicleRepositoryProvider, FragmentInjectors.this.provideCountryProvider, FragmentInjectors.this.provideRegionSettingsProvider, FragmentInjectors.this.provideClockProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideColorsProvider, FragmentInjectors.this.provideTemplateFormatterProvider, FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideDeviceInfoProvider);
    }

    @Override
    public void inject(Object arg0) {
      ActiveOrdersListFragment instance = (ActiveOrdersListFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * WorkInjectorModule: AvailableOrdersFragment, the available orders page (list or map) of the TAKING
   * tab.
   */
  private final class AvailableOrdersFragmentSubcomponentFactory implements BindingSubcomponent17.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new AvailableOrdersFragmentSubcomponentImpl((AvailableOrdersFragment) arg0);
    }
  }

  private final class AvailableOrdersFragmentSubcomponentImpl implements BindingSubcomponent17 {
    private Provider<AvailableOrdersPresenter> providePresenterProvider;

    private AvailableOrdersFragmentSubcomponentImpl(AvailableOrdersFragment arg0) {
      this.providePresenterProvider = AvailableOrdersPresenterFactory.create(new AvailableOrdersPresentationModule(), InstanceFactory.create(arg0), FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideOrderListItemsProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideClockProvider, FragmentInjectors.this.provideCourierProvider);
    }

    @Override
    public void inject(Object arg0) {
      AvailableOrdersFragment instance = (AvailableOrdersFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * WorkInjectorModule: AvailableOrdersListFragment, the list of available orders (and of batches).
   */
  private final class AvailableOrdersListFragmentSubcomponentFactory implements BindingSubcomponent18.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new AvailableOrdersListFragmentSubcomponentImpl((AvailableOrdersListFragment) arg0);
    }
  }

  private final class AvailableOrdersListFragmentSubcomponentImpl implements BindingSubcomponent18 {
    private Provider<AvailableOrdersListPresenter> providePresenterProvider;

    @SuppressWarnings("unchecked")
    private AvailableOrdersListFragmentSubcomponentImpl(AvailableOrdersListFragment arg0) {
      this.providePresenterProvider = AvailableOrdersListPresenterFactory2.create(new AvailableOrdersListPresenterFactory(), InstanceFactory.create(arg0), FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideAbTestingProvider, FragmentInjectors.this.provideVehicleRepositoryProvider, FragmentInjectors.this.provideOrderListItemsProvider, FragmentInjectors.this.provideTopUpServiceProvider, FragmentInjectors.this.provideCountryProvider, FragmentInjectors.this.provideRegionSettingsProvider, FragmentInjectors.this.provideClockProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideColorsProvider, FragmentInjectors.this.provideTemplateFormatterProvider, FragmentInjectors.this.provideOrderSelectionProvider, FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideLocationTrackingProvider, FragmentInjectors.this.provideCourierActivityProvider, FragmentInjectors.this.provideDeviceInfoProvider);
    }

    @Override
    public void inject(Object arg0) {
      AvailableOrdersListFragment instance = (AvailableOrdersListFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * WorkInjectorModule: AvailableClusterOrdersListFragment, the orders of one map cluster.
   */
  private final class AvailableClusterOrdersListFragmentSubcomponentFactory implements BindingSubcomponent19.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new AvailableClusterOrdersListFragmentSubcomponentImpl((AvailableClusterOrdersListFragment) arg0);
    }
  }

  private final class AvailableClusterOrdersListFragmentSubcomponentImpl implements BindingSubcomponent19 {
    private Provider<AvailableClusterOrdersListPresenter> providePresenterProvider;

    @SuppressWarnings("unchecked")
    private AvailableClusterOrdersListFragmentSubcomponentImpl(AvailableClusterOrdersListFragment arg0) {
      this.providePresenterProvider = AvailableClusterOrdersListPresenterFactory.create(new AvailableClusterOrdersListModule(), InstanceFactory.create(arg0), FragmentInjectors.this.provideVehicleRepositoryProvider, FragmentInjectors.this.provideOrderListItemsProvider, FragmentInjectors.this.provideCountryProvider, FragmentInjectors.this.provideRegionSettingsProvider, FragmentInjectors.this.provideClockProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideColorsProvider, FragmentInjectors.this.provideTemplateFormatterProvider);
    }

    @Override
    public void inject(Object arg0) {
      AvailableClusterOrdersListFragment instance = (AvailableClusterOrdersListFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: VerifyFragment, the code step of the sign-in flow.
   */
  private final class VerifyFragmentSubcomponentFactory implements BindingSubcomponent20.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new VerifyFragmentSubcomponentImpl((VerifyFragment) arg0);
    }
  }

  private final class VerifyFragmentSubcomponentImpl implements BindingSubcomponent20 {
    private Provider providePresenterProvider;

    private VerifyFragmentSubcomponentImpl(VerifyFragment arg0) {
      this.providePresenterProvider = VerifyPresenterFactory.create(new VerifyPresentationModule(), FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideClockProvider, InstanceFactory.create(arg0), FragmentInjectors.this.provideRegistrationFormManagerProvider, FragmentInjectors.this.provideRegistrationProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.providePhoneFormatProviderProvider, FragmentInjectors.this.provideOneTimePasswordProvider);
    }

    @Override
    public void inject(Object arg0) {
      VerifyFragment instance = (VerifyFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: MarketingSettingsFragment, the marketing consent step of the sign-in flow.
   */
  private final class MarketingSettingsFragmentSubcomponentFactory implements BindingSubcomponent21.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new MarketingSettingsFragmentSubcomponentImpl((MarketingSettingsFragment) arg0);
    }
  }

  private final class MarketingSettingsFragmentSubcomponentImpl implements BindingSubcomponent21 {
    private Provider providePresenterProvider;

    private MarketingSettingsFragmentSubcomponentImpl(MarketingSettingsFragment arg0) {
      MarketingSettingsPresenterFactory module = new MarketingSettingsPresenterFactory();
      this.providePresenterProvider = MarketingSettingsPresenterFactory_CreatePresenterFactory.create(module, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideMarketingSettingsProvider, FragmentInjectors.this.provideStringsProvider, FragmentMediatorFactory.create(module, InstanceFactory.create(arg0)));
    }

    @Override
    public void inject(Object arg0) {
      MarketingSettingsFragment instance = (MarketingSettingsFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: RetryVerifyPhoneFlowFragment, the phone check the registration asks again.
   */
  private final class RetryVerifyPhoneFlowFragmentSubcomponentFactory implements BindingSubcomponent22.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RetryVerifyPhoneFlowFragmentSubcomponentImpl((RetryVerifyPhoneFlowFragment) arg0);
    }
  }

  private final class RetryVerifyPhoneFlowFragmentSubcomponentImpl implements BindingSubcomponent22 {
    private Provider providePresenterProvider;

    private RetryVerifyPhoneFlowFragmentSubcomponentImpl(RetryVerifyPhoneFlowFragment arg0) {
      this.providePresenterProvider = RetryVerifyPhoneFlowPresenterFactory.create(new RetryVerifyPhoneFlowPresenterProvider(), InstanceFactory.create(arg0), FragmentInjectors.this.provideVerificationSessionProvider);
    }

    @Override
    public void inject(Object arg0) {
      RetryVerifyPhoneFlowFragment instance = (RetryVerifyPhoneFlowFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: SelectCountryFlowFragment, the country choice of the unauthorized flow.
   */
  private final class SelectCountryFlowFragmentSubcomponentFactory implements BindingSubcomponent23.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectCountryFlowFragmentSubcomponentImpl((SelectCountryFlowFragment) arg0);
    }
  }

  private final class SelectCountryFlowFragmentSubcomponentImpl implements BindingSubcomponent23 {
    private Provider providePresenterProvider;

    private SelectCountryFlowFragmentSubcomponentImpl(SelectCountryFlowFragment arg0) {
      this.providePresenterProvider = SelectCountryFlowPresenterFactory.create(new SelectCountryFlowPresentationModule(), InstanceFactory.create(arg0), FragmentInjectors.this.provideSelectCountryFlowProvider, FragmentInjectors.this.provideAppConfigProvider);
    }

    @Override
    public void inject(Object arg0) {
      SelectCountryFlowFragment instance = (SelectCountryFlowFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: SelectCountryRootFragment, the first page of the country choice.
   */
  private final class SelectCountryRootFragmentSubcomponentFactory implements SelectCountryRootSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectCountryRootFragmentSubcomponentImpl((SelectCountryRootFragment) arg0);
    }
  }

  private final class SelectCountryRootFragmentSubcomponentImpl implements SelectCountryRootSubcomponent {
    private Provider providePresenterProvider;

    private SelectCountryRootFragmentSubcomponentImpl(SelectCountryRootFragment arg0) {
      this.providePresenterProvider = SelectCountryRootPresenterFactory.create(new SelectCountryRootPresentationModule(), InstanceFactory.create(arg0), FragmentInjectors.this.provideCountryStoreProvider, FragmentInjectors.this.provideServerLocaleProvider);
    }

    @Override
    public void inject(Object arg0) {
      SelectCountryRootFragment instance = (SelectCountryRootFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: SelectCountryListFragment, the list of countries.
   */
  private final class SelectCountryListFragmentSubcomponentFactory implements SelectCountryListSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectCountryListFragmentSubcomponentImpl((SelectCountryListFragment) arg0);
    }
  }

  private final class SelectCountryListFragmentSubcomponentImpl implements SelectCountryListSubcomponent {
    private Provider providePresenterProvider;

    private SelectCountryListFragmentSubcomponentImpl(SelectCountryListFragment arg0) {
      this.providePresenterProvider = SelectCountryListPresenterFactory.create(new SelectCountryListPresentationModule(), InstanceFactory.create(arg0), FragmentInjectors.this.provideCountryStoreProvider);
    }

    @Override
    public void inject(Object arg0) {
      SelectCountryListFragment instance = (SelectCountryListFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: RegistrationV2CompositeStepFragment, a registration step made of field blocks.
   */
  private final class RegistrationV2CompositeStepFragmentSubcomponentFactory implements RegistrationV2Subcomponent1.RegistrationV2Subcomponent1Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationV2CompositeStepFragmentSubcomponentImpl((RegistrationV2CompositeStepFragment) arg0);
    }
  }

  private final class RegistrationV2CompositeStepFragmentSubcomponentImpl implements RegistrationV2Subcomponent1 {
    private Provider providePresenterProvider;

    private RegistrationV2CompositeStepFragmentSubcomponentImpl(RegistrationV2CompositeStepFragment arg0) {
      this.providePresenterProvider = RegistrationV2CompositeStepPresenterFactory.create(new RegistrationV2CompositeStepPresentationModule(), InstanceFactory.create(arg0), FragmentInjectors.this.provideRegistrationFormManagerProvider, FragmentInjectors.this.provideRegistrationTutorialProvider, FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      RegistrationV2CompositeStepFragment instance = (RegistrationV2CompositeStepFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: RegistrationV2FileStepFragment, a registration step that uploads a file.
   */
  private final class RegistrationV2FileStepFragmentSubcomponentFactory implements RegistrationV2Subcomponent2.RegistrationV2Subcomponent2Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationV2FileStepFragmentSubcomponentImpl((RegistrationV2FileStepFragment) arg0);
    }
  }

  private final class RegistrationV2FileStepFragmentSubcomponentImpl implements RegistrationV2Subcomponent2 {
    private Provider providePresenterProvider;

    private RegistrationV2FileStepFragmentSubcomponentImpl(RegistrationV2FileStepFragment arg0) {
      this.providePresenterProvider = RegistrationV2FileStepPresenterFactory.create(new RegistrationV2FileStepPresentationModule(), InstanceFactory.create(arg0), FragmentInjectors.this.provideRegistrationFormManagerProvider, FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      RegistrationV2FileStepFragment instance = (RegistrationV2FileStepFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: RegistrationV2RegionStepFragment, the region step of the registration.
   */
  private final class RegistrationV2RegionStepFragmentSubcomponentFactory implements RegistrationV2Subcomponent3.RegistrationV2Subcomponent3Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationV2RegionStepFragmentSubcomponentImpl((RegistrationV2RegionStepFragment) arg0);
    }
  }

  private final class RegistrationV2RegionStepFragmentSubcomponentImpl implements RegistrationV2Subcomponent3 {
    private Provider providePresenterProvider;

    private RegistrationV2RegionStepFragmentSubcomponentImpl(RegistrationV2RegionStepFragment arg0) {
      this.providePresenterProvider = RegionStepPresenterFactory.create(new RegistrationV2RegionStepPresentationModule(), InstanceFactory.create(arg0), FragmentInjectors.this.provideRegistrationFormManagerProvider, FragmentInjectors.this.provideRegionProvider, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideCountryProvider, FragmentInjectors.this.provideAbTestingProvider, FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      RegistrationV2RegionStepFragment instance = (RegistrationV2RegionStepFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: RegistrationV2BankAccountFieldFragment, the bank account block of a composite registration step.
   */
  private final class RegistrationV2BankAccountFieldFragmentSubcomponentFactory implements RegistrationV2Subcomponent4.RegistrationV2Subcomponent4Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationV2BankAccountFieldFragmentSubcomponentImpl((RegistrationV2BankAccountFieldFragment) arg0);
    }
  }

  private final class RegistrationV2BankAccountFieldFragmentSubcomponentImpl implements RegistrationV2Subcomponent4 {
    private Provider providePresenterProvider;

    private RegistrationV2BankAccountFieldFragmentSubcomponentImpl(RegistrationV2BankAccountFieldFragment arg0) {
      this.providePresenterProvider = RegistrationV2BankAccountFieldPresenterFactory2.create(new RegistrationV2BankAccountFieldPresenterFactory(), InstanceFactory.create(arg0), FragmentInjectors.this.provideRegistrationFormManagerProvider, FragmentInjectors.this.provideBankProvider, FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      RegistrationV2BankAccountFieldFragment instance = (RegistrationV2BankAccountFieldFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: BankAccountTypeFieldFragment, the bank account type block of a composite registration step.
   */
  private final class BankAccountTypeFieldFragmentSubcomponentFactory implements RegistrationV2Subcomponent5.RegistrationV2Subcomponent5Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new BankAccountTypeFieldFragmentSubcomponentImpl((BankAccountTypeFieldFragment) arg0);
    }
  }

  private final class BankAccountTypeFieldFragmentSubcomponentImpl implements RegistrationV2Subcomponent5 {
    private Provider providePresenterProvider;

    private BankAccountTypeFieldFragmentSubcomponentImpl(BankAccountTypeFieldFragment arg0) {
      this.providePresenterProvider = BankAccountTypeFieldPresenterFactory2.create(new BankAccountTypeFieldPresenterFactory(), InstanceFactory.create(arg0), FragmentInjectors.this.provideRegistrationFormManagerProvider, FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      BankAccountTypeFieldFragment instance = (BankAccountTypeFieldFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: BankSelectorFieldFragment, the bank choice block of a composite registration step.
   */
  private final class BankSelectorFieldFragmentSubcomponentFactory implements RegistrationV2Subcomponent6.RegistrationV2Subcomponent6Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new BankSelectorFieldFragmentSubcomponentImpl((BankSelectorFieldFragment) arg0);
    }
  }

  private final class BankSelectorFieldFragmentSubcomponentImpl implements RegistrationV2Subcomponent6 {
    private Provider providePresenterProvider;

    private BankSelectorFieldFragmentSubcomponentImpl(BankSelectorFieldFragment arg0) {
      this.providePresenterProvider = BankSelectorFieldPresenterFactory2.create(new BankSelectorFieldPresenterFactory(), InstanceFactory.create(arg0), FragmentInjectors.this.provideRegistrationFormManagerProvider);
    }

    @Override
    public void inject(Object arg0) {
      BankSelectorFieldFragment instance = (BankSelectorFieldFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: RegistrationV2BoolFieldFragment, the yes/no block of a composite registration step.
   */
  private final class RegistrationV2BoolFieldFragmentSubcomponentFactory implements RegistrationV2Subcomponent7.RegistrationV2Subcomponent7Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationV2BoolFieldFragmentSubcomponentImpl((RegistrationV2BoolFieldFragment) arg0);
    }
  }

  private final class RegistrationV2BoolFieldFragmentSubcomponentImpl implements RegistrationV2Subcomponent7 {
    private Provider providePresenterProvider;

    private RegistrationV2BoolFieldFragmentSubcomponentImpl(RegistrationV2BoolFieldFragment arg0) {
      this.providePresenterProvider = RegistrationV2BoolFieldPresenterFactory2.create(new RegistrationV2BoolFieldPresenterFactory(), InstanceFactory.create(arg0), FragmentInjectors.this.provideRegistrationFormManagerProvider, FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      RegistrationV2BoolFieldFragment instance = (RegistrationV2BoolFieldFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: RegistrationV2EmploymentTypeFragment, the employment type block of a composite registration step.
   */
  private final class RegistrationV2EmploymentTypeFragmentSubcomponentFactory implements RegistrationV2Subcomponent8.RegistrationV2Subcomponent8Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationV2EmploymentTypeFragmentSubcomponentImpl((RegistrationV2EmploymentTypeFragment) arg0);
    }
  }

  private final class RegistrationV2EmploymentTypeFragmentSubcomponentImpl implements RegistrationV2Subcomponent8 {
    private Provider providePresenterProvider;

    private RegistrationV2EmploymentTypeFragmentSubcomponentImpl(RegistrationV2EmploymentTypeFragment arg0) {
      this.providePresenterProvider = RegistrationV2EmploymentTypePresenterFactory2.create(new RegistrationV2EmploymentTypePresenterFactory(), InstanceFactory.create(arg0), FragmentInjectors.this.provideRegistrationFormManagerProvider, FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      RegistrationV2EmploymentTypeFragment instance = (RegistrationV2EmploymentTypeFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: RegistrationV2FieldDescriptionFragment, the field description block of a composite registration step.
   */
  private final class RegistrationV2FieldDescriptionFragmentSubcomponentFactory implements RegistrationV2Subcomponent9.RegistrationV2Subcomponent9Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationV2FieldDescriptionFragmentSubcomponentImpl((RegistrationV2FieldDescriptionFragment) arg0);
    }
  }

  private final class RegistrationV2FieldDescriptionFragmentSubcomponentImpl implements RegistrationV2Subcomponent9 {
    private Provider providePresenterProvider;

    private RegistrationV2FieldDescriptionFragmentSubcomponentImpl(RegistrationV2FieldDescriptionFragment arg0) {
      this.providePresenterProvider = FieldDescriptionPresenterFactory.create(new RegistrationV2FieldDescriptionPresenterProvider(), InstanceFactory.create(arg0), FragmentInjectors.this.provideRegistrationFormManagerProvider, FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      RegistrationV2FieldDescriptionFragment instance = (RegistrationV2FieldDescriptionFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: RegistrationV2GstComplianceFieldFragment, the GST compliance block of a composite registration step.
   */
  private final class RegistrationV2GstComplianceFieldFragmentSubcomponentFactory implements RegistrationV2Subcomponent10.RegistrationV2Subcomponent10Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationV2GstComplianceFieldFragmentSubcomponentImpl((RegistrationV2GstComplianceFieldFragment) arg0);
    }
  }

  private final class RegistrationV2GstComplianceFieldFragmentSubcomponentImpl implements RegistrationV2Subcomponent10 {
    private Provider providePresenterProvider;

    private RegistrationV2GstComplianceFieldFragmentSubcomponentImpl(RegistrationV2GstComplianceFieldFragment arg0) {
      this.providePresenterProvider = GstComplianceFieldPresenterFactory.create(new RegistrationV2GstComplianceFieldPresenterProvider(), InstanceFactory.create(arg0), FragmentInjectors.this.provideRegistrationFormManagerProvider, FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      RegistrationV2GstComplianceFieldFragment instance = (RegistrationV2GstComplianceFieldFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: RegistrationV2HeaderFragment, the header block of a composite registration step.
   */
  private final class RegistrationV2HeaderFragmentSubcomponentFactory implements RegistrationV2Subcomponent11.RegistrationV2Subcomponent11Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationV2HeaderFragmentSubcomponentImpl((RegistrationV2HeaderFragment) arg0);
    }
  }

  private final class RegistrationV2HeaderFragmentSubcomponentImpl implements RegistrationV2Subcomponent11 {
    private Provider providePresenterProvider;

    private RegistrationV2HeaderFragmentSubcomponentImpl(RegistrationV2HeaderFragment arg0) {
      this.providePresenterProvider = HeaderPresenterFactory.create(new RegistrationV2HeaderPresenterFactory(), InstanceFactory.create(arg0), FragmentInjectors.this.provideRegistrationFormManagerProvider, FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      RegistrationV2HeaderFragment instance = (RegistrationV2HeaderFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: RegistrationV2PromoCodeFragment, the promo code block of a composite registration step.
   */
  private final class RegistrationV2PromoCodeFragmentSubcomponentFactory implements RegistrationV2Subcomponent12.RegistrationV2Subcomponent12Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationV2PromoCodeFragmentSubcomponentImpl((RegistrationV2PromoCodeFragment) arg0);
    }
  }

  private final class RegistrationV2PromoCodeFragmentSubcomponentImpl implements RegistrationV2Subcomponent12 {
    private Provider providePresenterProvider;

    private RegistrationV2PromoCodeFragmentSubcomponentImpl(RegistrationV2PromoCodeFragment arg0) {
      this.providePresenterProvider = RegistrationV2PromoCodePresenterFactory.create(new PromoCodePresenterFactory(), InstanceFactory.create(arg0), FragmentInjectors.this.provideRegistrationFormManagerProvider, FragmentInjectors.this.providePromoProvider, FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      RegistrationV2PromoCodeFragment instance = (RegistrationV2PromoCodeFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: RegistrationV2SpaceFragment, the spacer block of a composite registration step.
   */
  private final class RegistrationV2SpaceFragmentSubcomponentFactory implements RegistrationV2Subcomponent13.RegistrationV2Subcomponent13Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationV2SpaceFragmentSubcomponentImpl((RegistrationV2SpaceFragment) arg0);
    }
  }

  private final class RegistrationV2SpaceFragmentSubcomponentImpl implements RegistrationV2Subcomponent13 {
    private Provider providePresenterProvider;

    private RegistrationV2SpaceFragmentSubcomponentImpl(RegistrationV2SpaceFragment arg0) {
      this.providePresenterProvider = RegistrationV2SpacePresenterFactory.create(new SpacePresenterFactory(), InstanceFactory.create(arg0), FragmentInjectors.this.provideRegistrationFormManagerProvider, FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      RegistrationV2SpaceFragment instance = (RegistrationV2SpaceFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: RegistrationV2TextFieldFragment, the text block of a composite registration step.
   */
  private final class RegistrationV2TextFieldFragmentSubcomponentFactory implements RegistrationV2Subcomponent14.RegistrationV2Subcomponent14Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationV2TextFieldFragmentSubcomponentImpl((RegistrationV2TextFieldFragment) arg0);
    }
  }

  private final class RegistrationV2TextFieldFragmentSubcomponentImpl implements RegistrationV2Subcomponent14 {
    private Provider providePresenterProvider;

    private RegistrationV2TextFieldFragmentSubcomponentImpl(RegistrationV2TextFieldFragment arg0) {
      this.providePresenterProvider = RegistrationV2TextFieldPresenter_Factory.create(new TextFieldPresenterFactory(), InstanceFactory.create(arg0), FragmentInjectors.this.provideRegistrationFormManagerProvider, FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      RegistrationV2TextFieldFragment instance = (RegistrationV2TextFieldFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: RegistrationV2TransportTypeFragment, the transport type block of a composite registration step.
   */
  private final class RegistrationV2TransportTypeFragmentSubcomponentFactory implements RegistrationV2Subcomponent15.RegistrationV2Subcomponent15Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationV2TransportTypeFragmentSubcomponentImpl((RegistrationV2TransportTypeFragment) arg0);
    }
  }

  private final class RegistrationV2TransportTypeFragmentSubcomponentImpl implements RegistrationV2Subcomponent15 {
    private Provider providePresenterProvider;

    private RegistrationV2TransportTypeFragmentSubcomponentImpl(RegistrationV2TransportTypeFragment arg0) {
      this.providePresenterProvider = RegistrationV2TransportTypePresenter_Factory.create(new RegistrationV2TransportTypePresenterFactory(), InstanceFactory.create(arg0), FragmentInjectors.this.provideRegistrationFormManagerProvider, FragmentInjectors.this.provideVehicleRepositoryProvider);
    }

    @Override
    public void inject(Object arg0) {
      RegistrationV2TransportTypeFragment instance = (RegistrationV2TransportTypeFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * LoginInjectorModule: RegistrationV2VirtualFragment, a block of a composite registration step that shows nothing.
   */
  private final class RegistrationV2VirtualFragmentSubcomponentFactory implements RegistrationV2Subcomponent16.RegistrationV2Subcomponent16Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationV2VirtualFragmentSubcomponentImpl((RegistrationV2VirtualFragment) arg0);
    }
  }

  private final class RegistrationV2VirtualFragmentSubcomponentImpl implements RegistrationV2Subcomponent16 {
    private Provider providePresenterProvider;

    private RegistrationV2VirtualFragmentSubcomponentImpl(RegistrationV2VirtualFragment arg0) {
      this.providePresenterProvider = RegistrationV2VirtualFieldPresenterFactory.create(new RegistrationV2VirtualFieldModule());
    }

    @Override
    public void inject(Object arg0) {
      RegistrationV2VirtualFragment instance = (RegistrationV2VirtualFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * WorkInjectorModule: AvailableOrdersMapFragment, the map mode of the available orders page.
   */
  private final class AvailableOrdersMapFragmentSubcomponentFactory implements BindingSubcomponent24.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new AvailableOrdersMapFragmentSubcomponentImpl((AvailableOrdersMapFragment) arg0);
    }
  }

  private final class AvailableOrdersMapFragmentSubcomponentImpl implements BindingSubcomponent24 {
    private Provider providePresenterProvider;

    private AvailableOrdersMapFragmentSubcomponentImpl(AvailableOrdersMapFragment arg0) {
      this.providePresenterProvider = AvailableOrdersMapPresenterFactory2.create(new AvailableOrdersMapPresenterFactory(), InstanceFactory.create(arg0), FragmentInjectors.this.provideOrderListItemsProvider, FragmentInjectors.this.provideOrderDataSourceProvider, FragmentInjectors.this.provideOrderBatchRepositoryProvider, FragmentInjectors.this.provideRegionProvider, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideHeatmapProvider, FragmentInjectors.this.provideCountryStoreProvider, FragmentInjectors.this.provideProfileSettingsProvider, FragmentInjectors.this.provideColorsProvider, FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideDeviceInfoProvider);
    }

    @Override
    public void inject(Object arg0) {
      AvailableOrdersMapFragment instance = (AvailableOrdersMapFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
      AvailableOrdersMapFragmentInjector.injectStringResources(instance, FragmentInjectors.this.provideStringsProvider.get());
      AvailableOrdersMapFragmentInjector.injectOrderExecutionManager(instance, FragmentInjectors.this.provideOrderActionsDelegateProvider.get());
      AvailableOrdersMapFragmentInjector.injectCurrencyFormatUtils(instance, FragmentInjectors.this.provideCurrencyFormatUtilsProvider.get());
    }
  }

  /**
   * MapWrapperFragment, the map host the map screens put into their layouts; the map engine is the
   * one the device prefers.
   */
  private final class MapWrapperFragmentSubcomponentFactory implements MapWrapperSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new MapWrapperFragmentSubcomponentImpl((MapWrapperFragment) arg0);
    }
  }

  private final class MapWrapperFragmentSubcomponentImpl implements MapWrapperSubcomponent {
    private MapWrapperFragmentSubcomponentImpl(MapWrapperFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      MapWrapperFragment instance = (MapWrapperFragment) arg0;
      MapWrapperFragmentInjector.injectDispatchingInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      MapWrapperFragmentInjector.injectLocationTracking(instance, FragmentInjectors.this.provideLocationTrackingProvider.get());
      MapWrapperFragmentInjector.injectMapHelper(instance, new MapHelper(((DeviceInfoProvider) FragmentInjectors.this.provideDeviceInfoProvider.get()).getPreferredMapEngine()));
    }
  }

  /**
   * HomeInjectorModule: OrderPopupActivity, the new order offer shown over other apps.
   */
  private final class OrderPopupActivitySubcomponentFactory implements BindingSubcomponent25.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderPopupActivitySubcomponentImpl((OrderPopupActivity) arg0);
    }
  }

  private final class OrderPopupActivitySubcomponentImpl implements BindingSubcomponent25 {
    private OrderPopupActivitySubcomponentImpl(OrderPopupActivity arg0) {
    }

    @Override
    public void inject(Object arg0) {
      OrderPopupActivity instance = (OrderPopupActivity) arg0;
      OrderPopupActivityInjector.injectOrderPopupHandler(instance, FragmentInjectors.this.provideOrderPopupHandlerProvider.get());
      OrderPopupActivityInjector.injectAppConfigProvider(instance, FragmentInjectors.this.provideAppConfigProvider.get());
      OrderPopupActivityInjector.injectBalanceProvider(instance, FragmentInjectors.this.provideCurrencyFormatProvider.get());
      OrderPopupActivityInjector.injectDistanceFormatter(instance, FragmentInjectors.this.provideDistanceFormatterProvider2.get());
      OrderPopupActivityInjector.injectReportProvider(instance, FragmentInjectors.this.provideOrderPopupProvider.get());
      OrderPopupActivityInjector.injectOrderPopupState(instance, FragmentInjectors.this.provideOrderPopupNotifierProvider.get());
      OrderPopupActivityInjector.injectTimeFormatter(instance, FragmentInjectors.this.provideClockProvider.get());
      OrderPopupActivityInjector.injectNavigator(instance, FragmentInjectors.this.provideColorsProvider.get());
      OrderPopupActivityInjector.injectStringResources(instance, FragmentInjectors.this.provideStringsProvider.get());
      OrderPopupActivityInjector.injectActivityToolbarProvider(instance, FragmentInjectors.this.provideTemplateFormatterProvider.get());
      OrderPopupActivityInjector.injectAuthorizationProvider(instance, FragmentInjectors.this.provideAuthorizationProvider.get());
      OrderPopupActivityInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
    }
  }

  /**
   * LoginInjectorModule: CaptchaDialogFragment, the captcha the server asks for during sign-in.
   */
  private final class CaptchaDialogFragmentSubcomponentFactory implements BindingSubcomponent26.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new CaptchaDialogFragmentSubcomponentImpl((CaptchaDialogFragment) arg0);
    }
  }

  private final class CaptchaDialogFragmentSubcomponentImpl implements BindingSubcomponent26 {
    private CaptchaDialogFragmentSubcomponentImpl(CaptchaDialogFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      CaptchaDialogFragment instance = (CaptchaDialogFragment) arg0;
      CaptchaDialogMembersInjector.injectPresenter(instance, CaptchaPresenterFactory.providePresenter(new CaptchaModule(), (CaptchaProvider) FragmentInjectors.this.provideCaptchaProvider.get(), FragmentInjectors.this.provideStringsProvider.get()));
    }
  }

  /**
   * TrivialFlowFragment, the flow that hosts a single screen.
   */
  private final class TrivialFlowFragmentSubcomponentFactory implements BindingSubcomponent27.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new TrivialFlowFragmentSubcomponentImpl((TrivialFlowFragment) arg0);
    }
  }

  private final class TrivialFlowFragmentSubcomponentImpl implements BindingSubcomponent27 {
    private Provider<TrivialFlowPresenter> providePresenterProvider;

    private TrivialFlowFragmentSubcomponentImpl(TrivialFlowFragment arg0) {
      this.providePresenterProvider = new Provider<TrivialFlowPresenter>() {
        @Override
        public TrivialFlowPresenter get() {
          return new TrivialFlowPresenterFactory().createPresenter(arg0);
        }
      };
    }

    @Override
    public void inject(Object arg0) {
      TrivialFlowFragment instance = (TrivialFlowFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * HomeInjectorModule: MigrationPopupFragment, the popup that announces a move to another app.
   */
  private final class MigrationPopupFragmentSubcomponentFactory implements InjectorModule01.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new MigrationPopupFragmentSubcomponentImpl((MigrationPopupFragment) arg0);
    }
  }

  private final class MigrationPopupFragmentSubcomponentImpl implements InjectorModule01 {
    private Provider providePresenterProvider;

    private MigrationPopupFragmentSubcomponentImpl(MigrationPopupFragment arg0) {
      MigrationPopupPresenterFactory module = new MigrationPopupPresenterFactory();
      this.providePresenterProvider = MigrationPopupPresenterFactory2.create(module, InstanceFactory.create(arg0), FragmentInjectors.this.provideMigrationPopupStoreProvider, FragmentInjectors.this.provideCountryProvider, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideChatApiProvider, FragmentInjectors.this.provideStringsProvider, FragmentUiFactory.create(module, InstanceFactory.create(arg0)));
    }

    @Override
    public void inject(Object arg0) {
      MigrationPopupFragment instance = (MigrationPopupFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * HomeInjectorModule: OnboardingDialogFragment, the onboarding pages the main screen shows.
   */
  private final class OnboardingDialogFragmentSubcomponentFactory implements InjectorModule02.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new OnboardingDialogFragmentSubcomponentImpl((OnboardingDialogFragment) arg0);
    }
  }

  private final class OnboardingDialogFragmentSubcomponentImpl implements InjectorModule02 {
    private Provider providePresenterProvider;

    private OnboardingDialogFragmentSubcomponentImpl(OnboardingDialogFragment arg0) {
      this.providePresenterProvider = OnboardingPresenterFactory.create(new OnboardingPresentationModule(), InstanceFactory.create(arg0), FragmentInjectors.this.provideOnboardingProvider);
    }

    @Override
    public void inject(Object arg0) {
      OnboardingDialogFragment instance = (OnboardingDialogFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * HomeInjectorModule: OnboardingRegularScreenFragment, a page of the onboarding dialog; its presenter reports to the
   * dialog's one.
   */
  private final class OnboardingRegularScreenFragmentSubcomponentFactory implements InjectorModule03.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new OnboardingRegularScreenFragmentSubcomponentImpl((OnboardingRegularScreenFragment) arg0);
    }
  }

  private final class OnboardingRegularScreenFragmentSubcomponentImpl implements InjectorModule03 {
    private Provider providePresenterProvider;

    private OnboardingRegularScreenFragmentSubcomponentImpl(OnboardingRegularScreenFragment arg0) {
      OnboardingRegularScreenModule module = new OnboardingRegularScreenModule();
      this.providePresenterProvider = OnboardingRegularScreenPresenterFactory.create(module, InstanceFactory.create(arg0), RegularScreenOnboardingPresenterFactory.create(module, InstanceFactory.create(arg0)));
    }

    @Override
    public void inject(Object arg0) {
      OnboardingRegularScreenFragment instance = (OnboardingRegularScreenFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * HomeInjectorModule: OnboardingFullscreenImageFragment, a page of the onboarding dialog; its presenter reports to the
   * dialog's one.
   */
  private final class OnboardingFullscreenImageFragmentSubcomponentFactory implements InjectorModule04.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new OnboardingFullscreenImageFragmentSubcomponentImpl((OnboardingFullscreenImageFragment) arg0);
    }
  }

  private final class OnboardingFullscreenImageFragmentSubcomponentImpl implements InjectorModule04 {
    private Provider providePresenterProvider;

    private OnboardingFullscreenImageFragmentSubcomponentImpl(OnboardingFullscreenImageFragment arg0) {
      OnboardingFullscreenImageModule module = new OnboardingFullscreenImageModule();
      this.providePresenterProvider = OnboardingFullscreenImagePresenterFactory.create(module, InstanceFactory.create(arg0), FullscreenImageOnboardingPresenterFactory.create(module, InstanceFactory.create(arg0)));
    }

    @Override
    public void inject(Object arg0) {
      OnboardingFullscreenImageFragment instance = (OnboardingFullscreenImageFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * HomeInjectorModule: OnboardingVideoScreenFragment, a page of the onboarding dialog; its presenter reports to the
   * dialog's one.
   */
  private final class OnboardingVideoScreenFragmentSubcomponentFactory implements InjectorModule05.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new OnboardingVideoScreenFragmentSubcomponentImpl((OnboardingVideoScreenFragment) arg0);
    }
  }

  private final class OnboardingVideoScreenFragmentSubcomponentImpl implements InjectorModule05 {
    private Provider providePresenterProvider;

    private OnboardingVideoScreenFragmentSubcomponentImpl(OnboardingVideoScreenFragment arg0) {
      OnboardingVideoModule module = new OnboardingVideoModule();
      this.providePresenterProvider = OnboardingVideoScreenPresenterFactory.create(module, InstanceFactory.create(arg0), VideoScreenOnboardingPresenterFactory.create(module, InstanceFactory.create(arg0)));
    }

    @Override
    public void inject(Object arg0) {
      OnboardingVideoScreenFragment instance = (OnboardingVideoScreenFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
      OnboardingVideoScreenFragmentMembersInjector.injectHandler(instance, FragmentInjectors.this.provideUserAgentProvider.get());
    }
  }

  /**
   * HomeInjectorModule: OrderDetailsActivity, the order screen the lists, pushes and popups open;
   * cancelled orders reach it through the cancellation relay.
   */
  private final class OrderDetailsActivitySubcomponentFactory implements OrdersActivitySubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderDetailsActivitySubcomponentImpl((OrderDetailsActivity) arg0);
    }
  }

  private final class OrderDetailsActivitySubcomponentImpl implements OrdersActivitySubcomponent {
    private OrderDetailsActivitySubcomponentImpl(OrderDetailsActivity arg0) {
    }

    @Override
    public void inject(Object arg0) {
      OrderDetailsActivity instance = (OrderDetailsActivity) arg0;
      OrderDetailsActivityInjector.injectActivityToolbarProvider(instance, FragmentInjectors.this.provideTemplateFormatterProvider.get());
      OrderDetailsActivityInjector.injectAppConfigProvider(instance, FragmentInjectors.this.provideAppConfigProvider.get());
      OrderDetailsActivityInjector.injectCheckInProvider(instance, FragmentInjectors.this.provideCheckInProvider.get());
      OrderDetailsActivityInjector.injectCodPaymentProvider(instance, FragmentInjectors.this.provideCodPaymentProvider.get());
      OrderDetailsActivityInjector.injectContractProvider(instance, FragmentInjectors.this.provideContractProvider.get());
      OrderDetailsActivityInjector.injectContractSettingsProvider(instance, FragmentInjectors.this.provideContractProvider.get());
      OrderDetailsActivityInjector.injectCountry(instance, FragmentInjectors.this.provideCountryProvider.get());
      OrderDetailsActivityInjector.injectCourierInfoProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
      OrderDetailsActivityInjector.injectDateTimeFormatter(instance, FragmentInjectors.this.provideDateFormatterProvider.get());
      OrderDetailsActivityInjector.injectEditOrderProvider(instance, FragmentInjectors.this.provideEditOrderServiceProvider.get());
      OrderDetailsActivityInjector.injectPushHandler(instance, FragmentInjectors.this.provideGlobalPushHandlerProvider.get());
      OrderDetailsActivityInjector.injectLocationTrackingProvider(instance, FragmentInjectors.this.provideLocationTrackingProvider.get());
      OrderDetailsActivityInjector.injectAnalyticsProvider(instance, FragmentInjectors.this.provideNavigatorProvider.get());
      OrderDetailsActivityInjector.injectBottomButtonProvider(instance, FragmentInjectors.this.provideOrderActionButtonFactoryProvider.get());
      OrderDetailsActivityInjector.injectOnboardingProvider(instance, FragmentInjectors.this.provideOnboardingProvider.get());
      OrderDetailsActivityInjector.injectOrderEventSource(instance, FragmentInjectors.this.provideAbandonOrderApiProvider.get());
      OrderDetailsActivityInjector.injectOrderBatchProvider(instance, FragmentInjectors.this.provideOrderBatchRepositoryProvider.get());
      OrderDetailsActivityInjector.injectOrderRouter(instance, FragmentInjectors.this.provideOrderActionsDelegateProvider.get());
      OrderDetailsActivityInjector.injectOrderListProvider(instance, FragmentInjectors.this.provideOrderListItemsProvider.get());
      OrderDetailsActivityInjector.injectOrderStateProvider(instance, FragmentInjectors.this.provideOrderDataSourceProvider.get());
      OrderDetailsActivityInjector.injectVersionHistoryProvider(instance, FragmentInjectors.this.provideVersionHistoryProvider.get());
      OrderDetailsActivityInjector.injectPaidWaitingProvider(instance, FragmentInjectors.this.providePaidWaitingProvider.get());
      OrderDetailsActivityInjector.injectRegionSettingsProvider(instance, FragmentInjectors.this.provideRegionProvider.get());
      OrderDetailsActivityInjector.injectRegistrationFormProvider(instance, FragmentInjectors.this.provideRegistrationFormManagerProvider.get());
      OrderDetailsActivityInjector.injectStringResources(instance, FragmentInjectors.this.provideStringsProvider.get());
      OrderDetailsActivityInjector.injectTopUpProvider(instance, FragmentInjectors.this.provideTopUpServiceProvider.get());
      instance.cancellationMessageProvider = FragmentInjectors.this.provideCancellationMessageProvider.get();
    }
  }

  /**
   * OrderDetailsActivity's information tab.
   */
  private final class OrderInformationFragmentSubcomponentFactory implements InjectorModule06.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderInformationFragmentSubcomponentImpl((OrderInformationFragment) arg0);
    }
  }

  private final class OrderInformationFragmentSubcomponentImpl implements InjectorModule06 {
    private OrderInformationFragmentSubcomponentImpl(OrderInformationFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      OrderInformationFragment instance = (OrderInformationFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      OrderDetailsTabHelper.assignOrder(instance, FragmentInjectors.this.provideOrderDataSourceProvider.get());
      OrderInformationMembersInjector.setAppConfig(instance, FragmentInjectors.this.provideAppConfigProvider.get());
      OrderInformationMembersInjector.setCheckInProvider(instance, FragmentInjectors.this.provideCheckInProvider.get());
      OrderInformationMembersInjector.setContractProvider(instance, FragmentInjectors.this.provideContractProvider.get());
      OrderInformationMembersInjector.setCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
      OrderInformationMembersInjector.setCurrencyFormatUtils(instance, FragmentInjectors.this.provideCurrencyFormatUtilsProvider.get());
      OrderInformationMembersInjector.setDateTimeFormatter(instance, FragmentInjectors.this.provideDateFormatterProvider.get());
      OrderInformationMembersInjector.setDeviceConfiguration(instance, FragmentInjectors.this.provideDeviceInfoProvider.get());
      OrderInformationMembersInjector.setRequestHelper(instance, FragmentInjectors.this.provideOrderDetailItemsBuilderProvider.get());
      OrderInformationMembersInjector.setPreferences(instance, FragmentInjectors.this.provideNavigatorProvider.get());
      OrderInformationMembersInjector.setOrderDetailsFactory(instance, FragmentInjectors.this.providePhoneCallTrackerProvider.get());
      OrderInformationMembersInjector.setOrderProvider(instance, FragmentInjectors.this.providePhoneFormatProviderProvider.get());
      OrderInformationMembersInjector.setProfileSettingsProvider(instance, FragmentInjectors.this.provideProfileSettingsProvider.get());
      OrderInformationMembersInjector.setStringResources(instance, FragmentInjectors.this.provideStringsProvider.get());
    }
  }

  /**
   * OrderDetailsActivity's instructions tab.
   */
  private final class InstructionsFragmentSubcomponentFactory implements InjectorModule07.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new InstructionsFragmentSubcomponentImpl((InstructionsFragment) arg0);
    }
  }

  private final class InstructionsFragmentSubcomponentImpl implements InjectorModule07 {
    private InstructionsFragmentSubcomponentImpl(InstructionsFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      InstructionsFragment instance = (InstructionsFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      OrderDetailsTabHelper.assignOrder(instance, FragmentInjectors.this.provideOrderDataSourceProvider.get());
      InstructionsFragmentMembersInjector.setCodPaymentProvider(instance, FragmentInjectors.this.provideCodPaymentProvider.get());
      InstructionsFragmentMembersInjector.setAuthorizationProvider(instance, FragmentInjectors.this.provideAuthorizationProvider.get());
      InstructionsFragmentMembersInjector.setOnboardingProvider(instance, FragmentInjectors.this.provideOnboardingProvider.get());
    }
  }

  /**
   * OrderDetailsActivity's transactions tab.
   */
  private final class OrderDetailsTransactionsFragmentSubcomponentFactory implements InjectorModule08.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderDetailsTransactionsFragmentSubcomponentImpl((OrderDetailsTransactionsFragment) arg0);
    }
  }

  private final class OrderDetailsTransactionsFragmentSubcomponentImpl implements InjectorModule08 {
    private OrderDetailsTransactionsFragmentSubcomponentImpl(OrderDetailsTransactionsFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      OrderDetailsTransactionsFragment instance = (OrderDetailsTransactionsFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      OrderDetailsTabHelper.assignOrder(instance, FragmentInjectors.this.provideOrderDataSourceProvider.get());
      OrderDetailsTransactionsFragmentMembersInjector.setInvoiceProvider(instance, FragmentInjectors.this.provideInvoiceProvider.get());
      OrderDetailsTransactionsFragmentMembersInjector.setStringResources(instance, FragmentInjectors.this.provideStringsProvider.get());
    }
  }

  /**
   * The order's transactions, in OrderDetailsTransactionsFragment.
   */
  private final class TransactionsFragmentSubcomponentFactory implements InjectorModule08.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new TransactionsFragmentSubcomponentImpl((TransactionsFragment) arg0);
    }
  }

  private final class TransactionsFragmentSubcomponentImpl implements InjectorModule08 {
    private Provider<TransactionsPresenter> providePresenterProvider;

    private TransactionsFragmentSubcomponentImpl(TransactionsFragment arg0) {
      this.providePresenterProvider = TransactionsPresenterFactory.create(new TransactionsModule(), InstanceFactory.create(arg0), FragmentInjectors.this.provideBalanceApiProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.providePointsFormatterProvider);
    }

    @Override
    public void inject(Object arg0) {
      TransactionsFragment instance = (TransactionsFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * OrderDetailsActivity's map of the order's points.
   */
  private final class OrderDetailsMapFragmentSubcomponentFactory implements InjectorModule09.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderDetailsMapFragmentSubcomponentImpl((OrderDetailsMapFragment) arg0);
    }
  }

  private final class OrderDetailsMapFragmentSubcomponentImpl implements InjectorModule09 {
    private OrderDetailsMapFragmentSubcomponentImpl(OrderDetailsMapFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      OrderDetailsMapFragment instance = (OrderDetailsMapFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      OrderDetailsMapFragmentMembersInjector.setAppConfig(instance, FragmentInjectors.this.provideAppConfigProvider.get());
      OrderDetailsMapFragmentMembersInjector.setLanguage(instance, FragmentInjectors.this.provideLanguageProvider.get());
      OrderDetailsMapFragmentMembersInjector.setLocationTrackingProvider(instance, FragmentInjectors.this.provideLocationTrackingProvider.get());
      OrderDetailsMapFragmentMembersInjector.setPreferences(instance, FragmentInjectors.this.provideNavigatorProvider.get());
      OrderDetailsMapFragmentMembersInjector.setRegionProvider(instance, FragmentInjectors.this.provideRegionProvider.get());
      OrderDetailsMapFragmentMembersInjector.setTranslations(instance, FragmentInjectors.this.provideTranslationsProvider.get());
    }
  }

  /**
   * OrderDetailsActivity's tab that rates the client of a finished order.
   */
  private final class RateClientFragmentSubcomponentFactory implements InjectorModule10.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RateClientFragmentSubcomponentImpl((RateClientFragment) arg0);
    }
  }

  private final class RateClientFragmentSubcomponentImpl implements InjectorModule10 {
    private RateClientFragmentSubcomponentImpl(RateClientFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      RateClientFragment instance = (RateClientFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(RateClientViewModelFactory.create(new RateClientModule(), FragmentInjectors.this.provideApiBuilderProvider, InstanceFactory.create(instance), FragmentInjectors.this.provideOrderDataSourceProvider, FragmentInjectors.this.provideStringsProvider));
    }
  }

  /**
   * HomeInjectorModule: OrderBatchDetailsFragment, the batch screen of OrderBatchDetailsActivity.
   */
  private final class OrderBatchDetailsFragmentSubcomponentFactory implements InjectorModule11.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderBatchDetailsFragmentSubcomponentImpl((OrderBatchDetailsFragment) arg0);
    }
  }

  private final class OrderBatchDetailsFragmentSubcomponentImpl implements InjectorModule11 {
    private OrderBatchDetailsFragmentSubcomponentImpl(OrderBatchDetailsFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      OrderBatchDetailsFragment instance = (OrderBatchDetailsFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      OrderBatchDetailsModule module = new OrderBatchDetailsModule();
      instance.presenter = OrderBatchDetailsPresenterFactory.create(module, InstanceFactory.create(instance), FragmentInjectors.this.provideOrderBatchRepositoryProvider, FragmentInjectors.this.provideOrderListItemsProvider, FragmentInjectors.this.provideVersionHistoryProvider, FragmentInjectors.this.provideAppConfigProvider, OrderBatchDetailsDependencyFactory.create(module, InstanceFactory.create(instance)), FragmentInjectors.this.provideRegionSettingsProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideTemplateFormatterProvider, FragmentInjectors.this.provideClockProvider).get();
    }
  }

  /**
   * OrderBatchDetailsFragment's map of the batch's points.
   */
  private final class OrderBatchDetailsMapFragmentSubcomponentFactory implements InjectorModule12.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderBatchDetailsMapFragmentSubcomponentImpl((OrderBatchDetailsMapFragment) arg0);
    }
  }

  private final class OrderBatchDetailsMapFragmentSubcomponentImpl implements InjectorModule12 {
    private OrderBatchDetailsMapFragmentSubcomponentImpl(OrderBatchDetailsMapFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      OrderBatchDetailsMapFragment instance = (OrderBatchDetailsMapFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      OrderBatchDetailsMapFragmentMembersInjector.injectRegion(instance, FragmentInjectors.this.provideRegionProvider.get());
      OrderBatchDetailsMapFragmentMembersInjector.injectNavigator(instance, FragmentInjectors.this.provideNavigatorProvider.get());
      OrderBatchDetailsMapFragmentMembersInjector.injectAppConfig(instance, FragmentInjectors.this.provideAppConfigProvider.get());
      OrderBatchDetailsMapFragmentMembersInjector.injectLocationTracking(instance, FragmentInjectors.this.provideLocationTrackingProvider.get());
      instance.presenter = OrderBatchDetailsMapPresenterFactory2.create(new OrderBatchDetailsMapPresenterFactory(), InstanceFactory.create(instance), FragmentInjectors.this.provideOrderBatchRepositoryProvider, FragmentInjectors.this.provideStringsProvider).get();
    }
  }

  /**
   * The screen that abandons an active batch.
   */
  private final class AbandonOrderBatchFragmentSubcomponentFactory implements InjectorModule13.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new AbandonOrderBatchFragmentSubcomponentImpl((AbandonOrderBatchFragment) arg0);
    }
  }

  private final class AbandonOrderBatchFragmentSubcomponentImpl implements InjectorModule13 {
    private AbandonOrderBatchFragmentSubcomponentImpl(AbandonOrderBatchFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      AbandonOrderBatchFragment instance = (AbandonOrderBatchFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.presenter = AbandonOrderBatchPresenterFactory.create(new com.zenberel.delivery.ui.order_batch.abandon.ManualAssignComponent(), InstanceFactory.create(instance), FragmentInjectors.this.provideOrderBatchRepositoryProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideStringsProvider).get();
    }
  }

  /**
   * CheckInFlowFragment, the check-in panel (type choice, package verification) of an order point.
   */
  private final class CheckInFlowFragmentSubcomponentFactory implements InjectorModule14.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new CheckInFlowFragmentSubcomponentImpl((CheckInFlowFragment) arg0);
    }
  }

  private final class CheckInFlowFragmentSubcomponentImpl implements InjectorModule14 {
    private CheckInFlowFragmentSubcomponentImpl(CheckInFlowFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      CheckInFlowFragment instance = (CheckInFlowFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = CheckInFlowPresenterFactory.create(new CheckInFlowPresentationModule(), InstanceFactory.create(instance), FragmentInjectors.this.provideOrderDataSourceProvider, FragmentInjectors.this.providePackageVerificationProvider, FragmentInjectors.this.provideStringsProvider);
      CheckInFlowFragmentMembersInjector.injectChat(instance, FragmentInjectors.this.provideChatApiProvider.get());
    }
  }

  /**
   * CheckInTypeFragment, the check-in type choice of the check-in panel.
   */
  private final class CheckInTypeFragmentSubcomponentFactory implements InjectorModule15.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new CheckInTypeFragmentSubcomponentImpl((CheckInTypeFragment) arg0);
    }
  }

  private final class CheckInTypeFragmentSubcomponentImpl implements InjectorModule15 {
    private CheckInTypeFragmentSubcomponentImpl(CheckInTypeFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      CheckInTypeFragment instance = (CheckInTypeFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      CheckInTypePresentationModule module = new CheckInTypePresentationModule();
      instance.presenterProvider = CheckInTypePresenterFactory.create(module, InstanceFactory.create(instance), CheckInParametersFactory.create(module, InstanceFactory.create(instance)), FragmentInjectors.this.provideStringsProvider, CheckInNavigatorFactory.create(module, InstanceFactory.create(instance)), FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideCodPaymentProvider, FragmentInjectors.this.providePaidWaitingProvider, FragmentInjectors.this.provideOrderDataSourceProvider);
    }
  }

  /**
   * PackageVerificationFragment, the package check of the check-in panel.
   */
  private final class PackageVerificationFragmentSubcomponentFactory implements InjectorModule16.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new PackageVerificationFragmentSubcomponentImpl((PackageVerificationFragment) arg0);
    }
  }

  private final class PackageVerificationFragmentSubcomponentImpl implements InjectorModule16 {
    private PackageVerificationFragmentSubcomponentImpl(PackageVerificationFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      PackageVerificationFragment instance = (PackageVerificationFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      PackageVerificationPresentationModule module = new PackageVerificationPresentationModule();
      instance.presenterProvider = PackageVerificationPresenterFactory.create(module, InstanceFactory.create(instance), PackageVerificationParametersFactory.create(module, InstanceFactory.create(instance)), FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.providePackageVerificationProvider);
    }
  }

  /**
   * CodeCheckInFragment, the check-in by the code the recipient gives (CodeCheckInActivity).
   */
  private final class CodeCheckInFragmentSubcomponentFactory implements InjectorModule17.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new CodeCheckInFragmentSubcomponentImpl((CodeCheckInFragment) arg0);
    }
  }

  private final class CodeCheckInFragmentSubcomponentImpl implements InjectorModule17 {
    private CodeCheckInFragmentSubcomponentImpl(CodeCheckInFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      CodeCheckInFragment instance = (CodeCheckInFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = CodeCheckInPresenterFactory2.create(new CodeCheckInPresenterFactory(), FragmentInjectors.this.provideClockProvider, InstanceFactory.create(instance), FragmentInjectors.this.provideCheckInProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.providePhoneFormatProviderProvider, FragmentInjectors.this.provideOrderDataSourceProvider, FragmentInjectors.this.provideTemplateFormatterProvider, FragmentInjectors.this.provideAppConfigProvider);
    }
  }

  /**
   * ClientCodeCheckInFragment, the check-in by the code of the client (ClientCodeCheckInActivity).
   */
  private final class ClientCodeCheckInFragmentSubcomponentFactory implements AndroidInjectorJ.AndroidInjectorJBuilder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ClientCodeCheckInFragmentSubcomponentImpl((ClientCodeCheckInFragment) arg0);
    }
  }

  private final class ClientCodeCheckInFragmentSubcomponentImpl implements AndroidInjectorJ {
    private ClientCodeCheckInFragmentSubcomponentImpl(ClientCodeCheckInFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ClientCodeCheckInFragment instance = (ClientCodeCheckInFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(ClientCodeCheckInViewModelFactory.create(new ClientCodePresentationModule(), InstanceFactory.create(instance), FragmentInjectors.this.provideCheckInProvider, FragmentInjectors.this.provideLocationTrackingProvider, FragmentInjectors.this.provideOrderDataSourceProvider, FragmentInjectors.this.provideStringsProvider));
    }
  }

  /**
   * CardCheckInFragment, the card payment check-in of a COD order.
   */
  private final class CardCheckInFragmentSubcomponentFactory implements AndroidInjectorJ0.AndroidInjectorJ0Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new CardCheckInFragmentSubcomponentImpl((CardCheckInFragment) arg0);
    }
  }

  private final class CardCheckInFragmentSubcomponentImpl implements AndroidInjectorJ0 {
    private CardCheckInFragmentSubcomponentImpl(CardCheckInFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      CardCheckInFragment instance = (CardCheckInFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.presenter = CardCheckInPresenterFactory2.providePresenter(new CardCheckInPresenterFactory(), FragmentInjectors.this.provideCodPaymentProvider.get(), instance, FragmentInjectors.this.provideOrderDataSourceProvider.get(), FragmentInjectors.this.provideStringsProvider.get());
    }
  }

  /**
   * DelayedCheckInFragment, the COD check-in done later (DelayedCheckInActivity).
   */
  private final class DelayedCheckInFragmentSubcomponentFactory implements AndroidInjectorJ1.AndroidInjectorJ1Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new DelayedCheckInFragmentSubcomponentImpl((DelayedCheckInFragment) arg0);
    }
  }

  private final class DelayedCheckInFragmentSubcomponentImpl implements AndroidInjectorJ1 {
    private DelayedCheckInFragmentSubcomponentImpl(DelayedCheckInFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      DelayedCheckInFragment instance = (DelayedCheckInFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = DelayedCheckInPresenterFactory2.create(new DelayedCheckInPresenterFactory(), FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideClockProvider, InstanceFactory.create(instance), FragmentInjectors.this.providePhoneFormatProviderProvider, FragmentInjectors.this.provideCodPaymentProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideDateFormatterProvider);
    }
  }

  /**
   * EditPhoneFragment, the recipient phone of the delayed check-in.
   */
  private final class EditPhoneFragmentSubcomponentFactory implements AndroidInjectorJ2.AndroidInjectorJ2Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new EditPhoneFragmentSubcomponentImpl((EditPhoneFragment) arg0);
    }
  }

  private final class EditPhoneFragmentSubcomponentImpl implements AndroidInjectorJ2 {
    private EditPhoneFragmentSubcomponentImpl(EditPhoneFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      EditPhoneFragment instance = (EditPhoneFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      PhoneFormatterInjector.injectFormatter(instance, FragmentInjectors.this.providePhoneFormatProvider.get());
    }
  }

  /**
   * CameraFlowFragment, the camera flow of CameraActivity (shot, preview, credentials).
   */
  private final class CameraFlowFragmentSubcomponentFactory implements AndroidInjectorJ3.AndroidInjectorJ3Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new CameraFlowFragmentSubcomponentImpl((CameraFlowFragment) arg0);
    }
  }

  private final class CameraFlowFragmentSubcomponentImpl implements AndroidInjectorJ3 {
    private CameraFlowFragmentSubcomponentImpl(CameraFlowFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      CameraFlowFragment instance = (CameraFlowFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(CameraFlowPresenterFactory.create(new CameraFlowPresentationModule(), InstanceFactory.create(instance), CameraFlowFactory.create(navigationModule), FragmentInjectors.this.provideAppConfigProvider));
    }
  }

  /**
   * CameraFragment, the shot of the camera flow.
   */
  private final class CameraFragmentSubcomponentFactory implements AndroidInjectorK.AndroidInjectorKBuilder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new CameraFragmentSubcomponentImpl((CameraFragment) arg0);
    }
  }

  private final class CameraFragmentSubcomponentImpl implements AndroidInjectorK {
    private CameraFragmentSubcomponentImpl(CameraFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      CameraFragment instance = (CameraFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(CameraPresenterFactory.create(new CameraPresentationModule(), InstanceFactory.create(instance), FragmentInjectors.this.provideStringsProvider));
    }
  }

  /**
   * CameraResultPreviewFragment, the preview of the taken photos.
   */
  private final class CameraResultPreviewFragmentSubcomponentFactory implements AndroidInjectorK0.AndroidInjectorK0Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new CameraResultPreviewFragmentSubcomponentImpl((CameraResultPreviewFragment) arg0);
    }
  }

  private final class CameraResultPreviewFragmentSubcomponentImpl implements AndroidInjectorK0 {
    private CameraResultPreviewFragmentSubcomponentImpl(CameraResultPreviewFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      CameraResultPreviewFragment instance = (CameraResultPreviewFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(CameraResultPreviewPresenterFactory.create(new CameraResultPreviewPresentationModule(), InstanceFactory.create(instance), FragmentInjectors.this.provideStringsProvider));
    }
  }

  /**
   * NpsSurveyFlowFragment, the NPS survey panel shown after an order.
   */
  private final class NpsSurveyFlowFragmentSubcomponentFactory implements AndroidInjectorK1.AndroidInjectorK1Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new NpsSurveyFlowFragmentSubcomponentImpl((NpsSurveyFlowFragment) arg0);
    }
  }

  private final class NpsSurveyFlowFragmentSubcomponentImpl implements AndroidInjectorK1 {
    private NpsSurveyFlowFragmentSubcomponentImpl(NpsSurveyFlowFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      NpsSurveyFlowFragment instance = (NpsSurveyFlowFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = NpsSurveyFlowPresenterFactory.create(new NpsSurveyFlowPresenterProvider(), InstanceFactory.create(instance), NpsSurveyFlowProvider.create(navigationModule));
    }
  }

  /**
   * NpsSurveyFormFragment, the rating and comment page of the NPS survey.
   */
  private final class NpsSurveyFormFragmentSubcomponentFactory implements AndroidInjectorK2.AndroidInjectorK2Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new NpsSurveyFormFragmentSubcomponentImpl((NpsSurveyFormFragment) arg0);
    }
  }

  private final class NpsSurveyFormFragmentSubcomponentImpl implements AndroidInjectorK2 {
    private NpsSurveyFormFragmentSubcomponentImpl(NpsSurveyFormFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      NpsSurveyFormFragment instance = (NpsSurveyFormFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = NpsSurveyFormPresenterFactory.create(new NpsSurveyFormPresentationModule(), InstanceFactory.create(instance), FragmentInjectors.this.provideNpsSurveyProvider, FragmentInjectors.this.provideStringsProvider);
    }
  }

  /**
   * NpsSurveyConclusionFragment, the last page of the NPS survey (thanks, the courier's promo code to share).
   */
  private final class NpsSurveyConclusionFragmentSubcomponentFactory implements AndroidInjectorK2.AndroidInjectorK2Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new NpsSurveyConclusionFragmentSubcomponentImpl((NpsSurveyConclusionFragment) arg0);
    }
  }

  private final class NpsSurveyConclusionFragmentSubcomponentImpl implements AndroidInjectorK2 {
    private NpsSurveyConclusionFragmentSubcomponentImpl(NpsSurveyConclusionFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      NpsSurveyConclusionFragment instance = (NpsSurveyConclusionFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      NpsSurveyConclusionPresentationModule module = new NpsSurveyConclusionPresentationModule();
      instance.presenterProvider = NpsSurveyConclusionPresenterFactory.create(module, InstanceFactory.create(instance), FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideAppConfigProvider, NpsSurveyConclusionRouterFactory.create(module, InstanceFactory.create(instance)), FragmentInjectors.this.provideStringsProvider);
    }
  }

  /**
   * HelpMenuFragment, the root of HelpActivity.
   */
  private final class HelpMenuFragmentSubcomponentFactory implements AndroidInjectorK3.AndroidInjectorK3Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new HelpMenuFragmentSubcomponentImpl((HelpMenuFragment) arg0);
    }
  }

  private final class HelpMenuFragmentSubcomponentImpl implements AndroidInjectorK3 {
    private HelpMenuFragmentSubcomponentImpl(HelpMenuFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      HelpMenuFragment instance = (HelpMenuFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.presenter = HelpMenuPresenterFactory2.create(new HelpMenuPresenterFactory(), InstanceFactory.create(instance), FragmentInjectors.this.provideHelpProvider, FragmentInjectors.this.provideWaitingPageServiceProvider, FragmentInjectors.this.provideServerLocaleProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideCourierProvider).get();
    }
  }

  /**
   * HelpInstructionFragment, a help article of HelpActivity.
   */
  private final class HelpInstructionFragmentSubcomponentFactory implements AndroidInjectorL.AndroidInjectorLBuilder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new HelpInstructionFragmentSubcomponentImpl((HelpInstructionFragment) arg0);
    }
  }

  private final class HelpInstructionFragmentSubcomponentImpl implements AndroidInjectorL {
    private HelpInstructionFragmentSubcomponentImpl(HelpInstructionFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      HelpInstructionFragment instance = (HelpInstructionFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.presenter = HelpInstructionPresenterFactory.create(new HelpInstructionModule(), InstanceFactory.create(instance), FragmentInjectors.this.provideCountryProvider, FragmentInjectors.this.provideStringsProvider).get();
    }
  }

  /**
   * WalletFlowFragment, the wallet flow (balances, transactions, payouts, withdrawal, top-up, virtual account), opened by wallet links and the profile.
   */
  private final class WalletFlowFragmentSubcomponentFactory implements TransactionsSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new WalletFlowFragmentSubcomponentImpl((WalletFlowFragment) arg0);
    }
  }

  private final class WalletFlowFragmentSubcomponentImpl implements TransactionsSubcomponent {
    private Provider providePresenterProvider;

    private WalletFlowFragmentSubcomponentImpl(WalletFlowFragment arg0) {
      WalletFlowPresentationModule module = new WalletFlowPresentationModule();
      this.providePresenterProvider = WalletFlowViewModelFactory.create(module, InstanceFactory.create(arg0), FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideTopUpServiceProvider, FragmentInjectors.this.provideWithdrawProviderProvider, WalletFlowViewModelProvider.create(navigationModule, ContextStorageFactory.create(navigationModule, FragmentInjectors.this.provideContextProvider)), FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      WalletFlowFragment instance = (WalletFlowFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(providePresenterProvider);
    }
  }

  /**
   * WalletTransactionsFragment, the wallet balance and its transaction history, root of the wallet flow.
   */
  private final class WalletTransactionsFragmentSubcomponentFactory implements TransactionsSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new WalletTransactionsFragmentSubcomponentImpl((WalletTransactionsFragment) arg0);
    }
  }

  private final class WalletTransactionsFragmentSubcomponentImpl implements TransactionsSubcomponent {
    private Provider providePresenterProvider;

    private WalletTransactionsFragmentSubcomponentImpl(WalletTransactionsFragment arg0) {
      WalletTransactionsPresentationModule module = new WalletTransactionsPresentationModule();
      this.providePresenterProvider = WalletTransactionsViewModelFactory.create(module, InstanceFactory.create(arg0), FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideBalanceApiProvider, FragmentInjectors.this.provideBankProvider, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideTopUpServiceProvider, FragmentInjectors.this.provideWithdrawProviderProvider, FragmentInjectors.this.provideProfileSettingsProvider, FragmentInjectors.this.provideCountryProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideRegionSettingsProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.providePointsFormatterProvider, FragmentMediatorFactory.create(module, InstanceFactory.create(arg0)), FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideClockProvider);
    }

    @Override
    public void inject(Object arg0) {
      WalletTransactionsFragment instance = (WalletTransactionsFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(providePresenterProvider);
    }
  }

  /**
   * BalancePickerFragment, the balance type choice of the wallet.
   */
  private final class BalancePickerFragmentSubcomponentFactory implements TransactionsSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new BalancePickerFragmentSubcomponentImpl((BalancePickerFragment) arg0);
    }
  }

  private final class BalancePickerFragmentSubcomponentImpl implements TransactionsSubcomponent {
    private Provider providePresenterProvider;

    private BalancePickerFragmentSubcomponentImpl(BalancePickerFragment arg0) {
      BalancePickerPresentationModule module = new BalancePickerPresentationModule();
      this.providePresenterProvider = BalancePickerViewModelFactory.create(module, InstanceFactory.create(arg0), FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.providePointsFormatterProvider, FragmentMediatorFactory.create(module, InstanceFactory.create(arg0)), FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      BalancePickerFragment instance = (BalancePickerFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(providePresenterProvider);
    }
  }

  /**
   * PridaRoFragment, the payout history of the wallet.
   */
  private final class PridaRoFragmentSubcomponentFactory implements TransactionsSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new PridaRoFragmentSubcomponentImpl((PridaRoFragment) arg0);
    }
  }

  private final class PridaRoFragmentSubcomponentImpl implements TransactionsSubcomponent {
    private Provider providePresenterProvider;

    private PridaRoFragmentSubcomponentImpl(PridaRoFragment arg0) {
      PridaRoPresentationModule module = new PridaRoPresentationModule();
      this.providePresenterProvider = PridaRoViewModelFactory.create(module, InstanceFactory.create(arg0), new Provider<PayoutTransactionsProvider>() {
        @Override
        public PayoutTransactionsProvider get() {
          return new PayoutTransactionsFactory().createPayoutTransactionsProvider(FragmentInjectors.this.provideApiBuilderProvider.get(), FragmentInjectors.this.provideClockProvider.get());
        }
      }, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideClockProvider, FragmentMediatorFactory.create(module, InstanceFactory.create(arg0)), FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      PridaRoFragment instance = (PridaRoFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(providePresenterProvider);
    }
  }

  /**
   * PayoutDetailsFragment, one payout of the payout history.
   */
  private final class PayoutDetailsFragmentSubcomponentFactory implements TransactionsSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new PayoutDetailsFragmentSubcomponentImpl((PayoutDetailsFragment) arg0);
    }
  }

  private final class PayoutDetailsFragmentSubcomponentImpl implements TransactionsSubcomponent {
    private Provider providePresenterProvider;

    private PayoutDetailsFragmentSubcomponentImpl(PayoutDetailsFragment arg0) {
      PayoutDetailsPresentationModule module = new PayoutDetailsPresentationModule();
      this.providePresenterProvider = PayoutDetailsViewModelFactory.create(module, InstanceFactory.create(arg0), FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideClockProvider, FragmentMediatorFactory.create(module, InstanceFactory.create(arg0)), FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      PayoutDetailsFragment instance = (PayoutDetailsFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(providePresenterProvider);
    }
  }

  /**
   * VacsFragment, the virtual account details of the wallet.
   */
  private final class VacsFragmentSubcomponentFactory implements TransactionsSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new VacsFragmentSubcomponentImpl((VacsFragment) arg0);
    }
  }

  private final class VacsFragmentSubcomponentImpl implements TransactionsSubcomponent {
    private Provider providePresenterProvider;

    private VacsFragmentSubcomponentImpl(VacsFragment arg0) {
      VacsPresentationModule module = new VacsPresentationModule();
      this.providePresenterProvider = VacsPresenterFactory.create(module, InstanceFactory.create(arg0), FragmentMediatorFactory.create(module, InstanceFactory.create(arg0)), FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      VacsFragment instance = (VacsFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(providePresenterProvider);
    }
  }

  /**
   * WithdrawFragment, the withdrawal of the wallet.
   */
  private final class WithdrawFragmentSubcomponentFactory implements TransactionsSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new WithdrawFragmentSubcomponentImpl((WithdrawFragment) arg0);
    }
  }

  private final class WithdrawFragmentSubcomponentImpl implements TransactionsSubcomponent {
    private Provider providePresenterProvider;

    private WithdrawFragmentSubcomponentImpl(WithdrawFragment arg0) {
      WithdrawPresentationModule module = new WithdrawPresentationModule();
      this.providePresenterProvider = WithdrawPresenterFactory.create(module, InstanceFactory.create(arg0), FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideWithdrawProviderProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentMediatorFactory.create(module, InstanceFactory.create(arg0)), FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      WithdrawFragment instance = (WithdrawFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
      WithdrawFragmentInjector.injectCurrencyFormatter(instance, FragmentInjectors.this.provideCurrencyFormatUtilsProvider.get());
    }
  }

  /**
   * TopUpFlowFragment, the top-up flow of TopUpBalanceActivity (amount, then payment page).
   */
  private final class TopUpFlowFragmentSubcomponentFactory implements PaymentPageSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new TopUpFlowFragmentSubcomponentImpl((TopUpFlowFragment) arg0);
    }
  }

  private final class TopUpFlowFragmentSubcomponentImpl implements PaymentPageSubcomponent {
    private Provider providePresenterProvider;

    private TopUpFlowFragmentSubcomponentImpl(TopUpFlowFragment arg0) {
      TopUpFlowPresenterFactory module = new TopUpFlowPresenterFactory();
      this.providePresenterProvider = TopUpFlowPresenterFactory2.create(module, InstanceFactory.create(arg0), FragmentInjectors.this.provideAbTestingProvider, FragmentInjectors.this.provideCourierProvider);
    }

    @Override
    public void inject(Object arg0) {
      TopUpFlowFragment instance = (TopUpFlowFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * TopUpParametersFragment, the top-up amount page.
   */
  private final class TopUpParametersFragmentSubcomponentFactory implements PaymentPageSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new TopUpParametersFragmentSubcomponentImpl((TopUpParametersFragment) arg0);
    }
  }

  private final class TopUpParametersFragmentSubcomponentImpl implements PaymentPageSubcomponent {
    private Provider providePresenterProvider;

    private TopUpParametersFragmentSubcomponentImpl(TopUpParametersFragment arg0) {
      TopUpParametersPresentationModule module = new TopUpParametersPresentationModule();
      this.providePresenterProvider = TopUpParametersPresenterFactory.create(module, InstanceFactory.create(arg0), FragmentInjectors.this.provideAbTestingProvider, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideProfileSettingsProvider);
    }

    @Override
    public void inject(Object arg0) {
      TopUpParametersFragment instance = (TopUpParametersFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
      TopUpParametersFragment_MembersInjector.injectCurrencyFormatter(instance, FragmentInjectors.this.provideCurrencyFormatUtilsProvider.get());
    }
  }

  /**
   * PaymentPageFragment, the top-up payment page.
   */
  private final class PaymentPageFragmentSubcomponentFactory implements PaymentPageSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new PaymentPageFragmentSubcomponentImpl((PaymentPageFragment) arg0);
    }
  }

  private final class PaymentPageFragmentSubcomponentImpl implements PaymentPageSubcomponent {
    private Provider providePresenterProvider;

    private PaymentPageFragmentSubcomponentImpl(PaymentPageFragment arg0) {
      PaymentPagePresentationModule module = new PaymentPagePresentationModule();
      this.providePresenterProvider = PaymentPagePresenterFactory.create(module, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideTopUpServiceProvider, FragmentInjectors.this.provideCourierProvider, InstanceFactory.create(arg0), FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      PaymentPageFragment instance = (PaymentPageFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * NotificationsFragment, the notifications list (TakingScreenFactory, timeslots calendar).
   */
  private final class NotificationsFragmentSubcomponentFactory implements TestNotificationSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new NotificationsFragmentSubcomponentImpl((NotificationsFragment) arg0);
    }
  }

  private final class NotificationsFragmentSubcomponentImpl implements TestNotificationSubcomponent {
    private Provider providePresenterProvider;

    private NotificationsFragmentSubcomponentImpl(NotificationsFragment arg0) {
      NotificationsPresentationModule module = new NotificationsPresentationModule();
      this.providePresenterProvider = NotificationsPresenterFactory.create(module, InstanceFactory.create(arg0), FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideNotificationsListProvider, NotificationsViewModelProvider.create(navigationModule, ContextStorageFactory.create(navigationModule, FragmentInjectors.this.provideContextProvider)), FragmentMediatorFactory.create(module, InstanceFactory.create(arg0)), FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      NotificationsFragment instance = (NotificationsFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(providePresenterProvider);
    }
  }

  /**
   * NotificationDetailsFragment, one notification, opened from the list.
   */
  private final class NotificationDetailsFragmentSubcomponentFactory implements TestNotificationSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new NotificationDetailsFragmentSubcomponentImpl((NotificationDetailsFragment) arg0);
    }
  }

  private final class NotificationDetailsFragmentSubcomponentImpl implements TestNotificationSubcomponent {
    private Provider providePresenterProvider;

    private NotificationDetailsFragmentSubcomponentImpl(NotificationDetailsFragment arg0) {
      NotificationDetailsPresentationModule module = new NotificationDetailsPresentationModule();
      this.providePresenterProvider = NotificationDetailsViewModelFactory.create(module, InstanceFactory.create(arg0), FragmentInjectors.this.provideDateFormatterProvider, NotificationDetailsViewModelProvider.create(navigationModule, ContextStorageFactory.create(navigationModule, FragmentInjectors.this.provideContextProvider)), FragmentMediatorFactory.create(module, InstanceFactory.create(arg0)), FragmentInjectors.this.provideStringsProvider);
    }

    @Override
    public void inject(Object arg0) {
      NotificationDetailsFragment instance = (NotificationDetailsFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(providePresenterProvider);
    }
  }

  /**
   * NotificationSettingsFragment, the root of NotificationSettingsActivity.
   */
  private final class NotificationSettingsFragmentSubcomponentFactory implements AndroidInjectorL0.AndroidInjectorL0Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new NotificationSettingsFragmentSubcomponentImpl((NotificationSettingsFragment) arg0);
    }
  }

  private final class NotificationSettingsFragmentSubcomponentImpl implements AndroidInjectorL0 {
    private NotificationSettingsFragmentSubcomponentImpl(NotificationSettingsFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      NotificationSettingsFragment instance = (NotificationSettingsFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = NotificationSettingsPresenterFactory2.create(new NotificationSettingsPresenterFactory(), InstanceFactory.create(instance), FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideCountryStoreProvider, new Provider<AutoStartSupport>() {
        @Override
        public AutoStartSupport get() {
          return new AutoStartSupport();
        }
      }, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideClockProvider);
    }
  }

  /**
   * GoodsAndServicesTaxAgreementFragment, the GST agreement the main screen's reminder opens.
   */
  private final class GoodsAndServicesTaxAgreementFragmentSubcomponentFactory implements AndroidInjectorM3.AndroidInjectorM3Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new GoodsAndServicesTaxAgreementFragmentSubcomponentImpl((GoodsAndServicesTaxAgreementFragment) arg0);
    }
  }

  private final class GoodsAndServicesTaxAgreementFragmentSubcomponentImpl implements AndroidInjectorM3 {
    private GoodsAndServicesTaxAgreementFragmentSubcomponentImpl(GoodsAndServicesTaxAgreementFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      GoodsAndServicesTaxAgreementFragment instance = (GoodsAndServicesTaxAgreementFragment) arg0;
      GoodsAndServicesTaxPresenterFactory module = new GoodsAndServicesTaxPresenterFactory();
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = GoodsAndServicesTaxPresenterFactory2.create(module, FragmentInjectors.this.provideAuthorizationProvider, FragmentMediatorFactory.create(module, InstanceFactory.create(instance)), FragmentInjectors.this.provideProfileSettingsProvider);
      GoodsAndServicesTaxAgreementFragmentMembersInjector.injectAuthorizationProvider(instance, FragmentInjectors.this.provideAuthorizationProvider.get());
    }
  }

  /**
   * ProfileSettingsFragment, the profile settings list: its sections, support phone and log-out.
   */
  private final class ProfileSettingsFragmentSubcomponentFactory implements ProfileSettingsSubcomponent1.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsFragmentSubcomponentImpl((ProfileSettingsFragment) arg0);
    }
  }

  private final class ProfileSettingsFragmentSubcomponentImpl implements ProfileSettingsSubcomponent1 {
    private ProfileSettingsFragmentSubcomponentImpl(ProfileSettingsFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsFragment instance = (ProfileSettingsFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsFragmentInjector.injectPresenter(instance, ProfileSettingsPresenterFactory2.create(new ProfileSettingsPresenterFactory(), FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideProfileSettingsProvider, FragmentInjectors.this.provideCountryStoreProvider, FragmentInjectors.this.provideRegionProvider, FragmentInjectors.this.provideServerLocaleProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideNavigatorProvider, FragmentInjectors.this.provideCourierProvider).get());
    }
  }

  /**
   * ProfileFlowFragment, the PROFILE tab: its store opens the courier info and the screens of a
   * profile path through ProfileFlowScreenFactory.
   */
  private final class ProfileFlowFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileFlowFragmentSubcomponentImpl();
    }
  }

  private final class ProfileFlowFragmentSubcomponentImpl implements AndroidInjector {
    @Override
    public void inject(Object arg0) {
      ProfileFlowFragment instance = (ProfileFlowFragment) arg0;
      instance.injector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.storeProvider = ProfileFlowPresenterFactory.create(new ProfilePresentationModule(), FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideCountryProvider, FragmentInjectors.this.provideAppConfigProvider, ProfileFlowViewFactory.create(navigationModule, FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideProfileSettingsProvider), InstanceFactory.create(instance));
    }
  }

  /**
   * CourierInfoFragment, the profile overview at the root of the PROFILE tab; its screens
   * come from ProfileScreenFactory and its router from the tab's flow.
   */
  private final class CourierInfoFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new CourierInfoFragmentSubcomponentImpl();
    }
  }

  private final class CourierInfoFragmentSubcomponentImpl implements AndroidInjector {
    @Override
    public void inject(Object arg0) {
      final CourierInfoFragment instance = (CourierInfoFragment) arg0;
      final CourierInfoPresentationModule module = new CourierInfoPresentationModule();
      instance.injector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.storeProvider = CourierInfoStoreFactory.create(module, InstanceFactory.create(instance), FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideGalviVexProvider, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideCountryStoreProvider, FragmentInjectors.this.provideCurrencyFormatProvider, FragmentInjectors.this.provideTemplateFormatterProvider, FragmentInjectors.this.provideNotificationsListProvider, FragmentInjectors.this.provideHolidayProvider, com.zenberel.delivery.di.CourierInfoStoreFactory.create(navigationModule, FragmentInjectors.this.provideProfileSettingsProvider, ContextStorageFactory.create(navigationModule, FragmentInjectors.this.provideContextProvider)), new Provider<Router>() {
        @Override
        public Router get() {
          return module.requireRouter(instance);
        }
      }, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.providePointsFormatterProvider, FragmentInjectors.this.provideAuthorizationProvider, FragmentInjectors.this.provideBonusMessagesProvider);
    }
  }

  /**
   * SelfieFragment, the selfie a profile link opens; after it comes the profile overview.
   */
  private final class SelfieFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelfieFragmentSubcomponentImpl();
    }
  }

  private final class SelfieFragmentSubcomponentImpl implements AndroidInjector {
    @Override
    public void inject(Object arg0) {
      final SelfieFragment instance = (SelfieFragment) arg0;
      final SelfiePresentationModule module = new SelfiePresentationModule();
      instance.injector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.storeProvider = SelfieStoreFactory.create(module, InstanceFactory.create(instance), new Provider<Router>() {
        @Override
        public Router get() {
          return module.requireRouter(instance);
        }
      }, com.zenberel.delivery.di.SelfieStoreFactory.create(navigationModule), FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideProfileSettingsProvider, FragmentInjectors.this.provideCourierProvider);
    }
  }

  /**
   * QuarantineFragment, the courier's ID card and quarantine documents that the profile opens.
   */
  private final class QuarantineFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new QuarantineFragmentSubcomponentImpl();
    }
  }

  private final class QuarantineFragmentSubcomponentImpl implements AndroidInjector {
    @Override
    public void inject(Object arg0) {
      QuarantineFragment instance = (QuarantineFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      QuarantineFragmentInjector.injectAppConfig(instance, FragmentInjectors.this.provideAppConfigProvider.get());
      QuarantineFragmentInjector.injectCountry(instance, FragmentInjectors.this.provideCountryProvider.get());
      QuarantineFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
      QuarantineFragmentInjector.injectLanguage(instance, FragmentInjectors.this.provideLanguageProvider.get());
      QuarantineFragmentInjector.injectPhoneFormatter(instance, FragmentInjectors.this.providePhoneFormatProvider.get());
      QuarantineFragmentInjector.injectProfileSettingsProvider(instance, FragmentInjectors.this.provideProfileSettingsProvider.get());
      QuarantineFragmentInjector.injectQuarantineRepository(instance, FragmentInjectors.this.provideQuarantineStorageProvider.get());
      QuarantineFragmentInjector.injectRegionProvider(instance, FragmentInjectors.this.provideRegionProvider.get());
      QuarantineFragmentInjector.injectTranslations(instance, FragmentInjectors.this.provideTranslationsProvider.get());
    }
  }

  /**
   * GoodsAndServicesTaxFormFragment, the GST report the settings list's GST section opens.
   */
  private final class GoodsAndServicesTaxFormFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new GoodsAndServicesTaxFormFragmentSubcomponentImpl((GoodsAndServicesTaxFormFragment) arg0);
    }
  }

  private final class GoodsAndServicesTaxFormFragmentSubcomponentImpl implements AndroidInjector {
    private GoodsAndServicesTaxFormFragmentSubcomponentImpl(GoodsAndServicesTaxFormFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      GoodsAndServicesTaxFormFragment instance = (GoodsAndServicesTaxFormFragment) arg0;
      GoodsAndServicesTaxFormPresenterFactory module = new GoodsAndServicesTaxFormPresenterFactory();
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = GoodsAndServicesTaxFormPresenterFactory2.create(module, FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideGoodsAndServicesTaxProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideProfileSettingsProvider, FragmentMediatorFactory.create(module, InstanceFactory.create(instance)));
      GoodsAndServicesTaxFormFragmentMembersInjector.injectCurrencyFormatUtils(instance, FragmentInjectors.this.provideCurrencyFormatUtilsProvider.get());
    }
  }

  /**
   * EditSectionsFlowFragment, the flow of EditSectionsActivity: a section, then the e-mail confirmation.
   */
  private final class EditSectionsFlowFragmentSubcomponentFactory implements ProfileSettingsSubcomponent2.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new EditSectionsFlowFragmentSubcomponentImpl((EditSectionsFlowFragment) arg0);
    }
  }

  private final class EditSectionsFlowFragmentSubcomponentImpl implements ProfileSettingsSubcomponent2 {
    private EditSectionsFlowFragmentSubcomponentImpl(EditSectionsFlowFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      EditSectionsFlowFragment instance = (EditSectionsFlowFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = EditSectionsFlowPresentRootFactory.create(new EditSectionsFlowModule(), EditSectionsFlowFactory.create(navigationModule), InstanceFactory.create(instance));
    }
  }

  /**
   * EditSectionsRootFragment, the section being edited with its blocks and save button.
   */
  private final class EditSectionsRootFragmentSubcomponentFactory implements ProfileSettingsSubcomponent3.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new EditSectionsRootFragmentSubcomponentImpl((EditSectionsRootFragment) arg0);
    }
  }

  private final class EditSectionsRootFragmentSubcomponentImpl implements ProfileSettingsSubcomponent3 {
    private EditSectionsRootFragmentSubcomponentImpl(EditSectionsRootFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      EditSectionsRootFragment instance = (EditSectionsRootFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = EditSectionsRootPresenterFactory.create(new EditSectionsRootPresentationModule(), FragmentInjectors.this.provideCourierProvider, InstanceFactory.create(instance), FragmentInjectors.this.provideProfileSettingsProvider, FragmentInjectors.this.provideStringsProvider);
      EditSectionsRootFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
      EditSectionsRootFragmentInjector.injectProfileSettingsProvider(instance, FragmentInjectors.this.provideProfileSettingsProvider.get());
      EditSectionsRootFragmentInjector.injectStringResources(instance, FragmentInjectors.this.provideStringsProvider.get());
    }
  }

  /**
   * ConfirmEmailFragment, the e-mail confirmation page of the section editing flow.
   */
  private final class ConfirmEmailFragmentSubcomponentFactory implements ProfileSettingsConfirmEmailSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ConfirmEmailFragmentSubcomponentImpl((ConfirmEmailFragment) arg0);
    }
  }

  private final class ConfirmEmailFragmentSubcomponentImpl implements ProfileSettingsConfirmEmailSubcomponent {
    private ConfirmEmailFragmentSubcomponentImpl(ConfirmEmailFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ConfirmEmailFragment instance = (ConfirmEmailFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.viewModelProvider = ConfirmEmailViewModelFactory.create(new ConfirmEmailPresentationModule(), InstanceFactory.create(instance), (Provider) InstanceProvider.getInstance(), FragmentInjectors.this.provideProfileSettingsProvider, FragmentInjectors.this.provideStringsProvider);
    }
  }

  /**
   * UploadPhotoFragment, the photo requisite upload of the photo field block.
   */
  private final class UploadPhotoFragmentSubcomponentFactory implements ProfileSettingsSubcomponent4.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new UploadPhotoFragmentSubcomponentImpl((UploadPhotoFragment) arg0);
    }
  }

  private final class UploadPhotoFragmentSubcomponentImpl implements ProfileSettingsSubcomponent4 {
    private UploadPhotoFragmentSubcomponentImpl(UploadPhotoFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      UploadPhotoFragment instance = (UploadPhotoFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.presenter = new PresenterFactory().createPresenter(FragmentInjectors.this.provideCourierProvider.get(), instance, FragmentInjectors.this.provideProfileSettingsProvider.get(), FragmentInjectors.this.provideStringsProvider.get());
    }
  }

  /**
   * UploadFileFragment, the document requisite upload of the file field block.
   */
  private final class UploadFileFragmentSubcomponentFactory implements ProfileSettingsSubcomponent5.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new UploadFileFragmentSubcomponentImpl((UploadFileFragment) arg0);
    }
  }

  private final class UploadFileFragmentSubcomponentImpl implements ProfileSettingsSubcomponent5 {
    private UploadFileFragmentSubcomponentImpl(UploadFileFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      UploadFileFragment instance = (UploadFileFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.presenter = UploadFilePresenterProvider.providePresenter(new UploadFilePresenterFactory(), FragmentInjectors.this.provideCourierProvider.get(), instance, FragmentInjectors.this.provideProfileSettingsProvider.get(), FragmentInjectors.this.provideStringsProvider.get());
    }
  }

  /**
   * The section editing blocks: text field.
   */
  private final class ProfileSettingsTextFieldFragmentSubcomponentFactory implements ProfileSettingsBlockSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsTextFieldFragmentSubcomponentImpl((ProfileSettingsTextFieldFragment) arg0);
    }
  }

  private final class ProfileSettingsTextFieldFragmentSubcomponentImpl implements ProfileSettingsBlockSubcomponent {
    private ProfileSettingsTextFieldFragmentSubcomponentImpl(ProfileSettingsTextFieldFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsTextFieldFragment instance = (ProfileSettingsTextFieldFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsBlockFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
    }
  }

  /**
   * Photo field block.
   */
  private final class ProfileSettingsPhotoFieldFragmentSubcomponentFactory implements ProfileSettingsArgumentSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsPhotoFieldFragmentSubcomponentImpl((ProfileSettingsPhotoFieldFragment) arg0);
    }
  }

  private final class ProfileSettingsPhotoFieldFragmentSubcomponentImpl implements ProfileSettingsArgumentSubcomponent {
    private ProfileSettingsPhotoFieldFragmentSubcomponentImpl(ProfileSettingsPhotoFieldFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsPhotoFieldFragment instance = (ProfileSettingsPhotoFieldFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsBlockFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
    }
  }

  /**
   * File field block.
   */
  private final class ProfileSettingsFileFieldFragmentSubcomponentFactory implements ProfileSettingsSubcomponent6.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsFileFieldFragmentSubcomponentImpl((ProfileSettingsFileFieldFragment) arg0);
    }
  }

  private final class ProfileSettingsFileFieldFragmentSubcomponentImpl implements ProfileSettingsSubcomponent6 {
    private ProfileSettingsFileFieldFragmentSubcomponentImpl(ProfileSettingsFileFieldFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsFileFieldFragment instance = (ProfileSettingsFileFieldFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsBlockFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
    }
  }

  /**
   * Bank selector block.
   */
  private final class ProfileSettingsBankSelectorFragmentSubcomponentFactory implements ProfileSettingsBankAccountSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsBankSelectorFragmentSubcomponentImpl((ProfileSettingsBankSelectorFragment) arg0);
    }
  }

  private final class ProfileSettingsBankSelectorFragmentSubcomponentImpl implements ProfileSettingsBankAccountSubcomponent {
    private ProfileSettingsBankSelectorFragmentSubcomponentImpl(ProfileSettingsBankSelectorFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsBankSelectorFragment instance = (ProfileSettingsBankSelectorFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsBlockFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
    }
  }

  /**
   * Backpack public offer block.
   */
  private final class ProfileSettingsBackpackFragmentSubcomponentFactory implements ProfileSettingsSubcomponent7.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsBackpackFragmentSubcomponentImpl((ProfileSettingsBackpackFragment) arg0);
    }
  }

  private final class ProfileSettingsBackpackFragmentSubcomponentImpl implements ProfileSettingsSubcomponent7 {
    private ProfileSettingsBackpackFragmentSubcomponentImpl(ProfileSettingsBackpackFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsBackpackFragment instance = (ProfileSettingsBackpackFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsBlockFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
    }
  }

  /**
   * Yes/no field block.
   */
  private final class ProfileSettingsBoolFieldFragmentSubcomponentFactory implements ProfileSettingsBoolFieldSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsBoolFieldFragmentSubcomponentImpl((ProfileSettingsBoolFieldFragment) arg0);
    }
  }

  private final class ProfileSettingsBoolFieldFragmentSubcomponentImpl implements ProfileSettingsBoolFieldSubcomponent {
    private ProfileSettingsBoolFieldFragmentSubcomponentImpl(ProfileSettingsBoolFieldFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsBoolFieldFragment instance = (ProfileSettingsBoolFieldFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsBlockFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
      ProfileSettingsBoolFieldFragmentInjector.injectAppConfig(instance, FragmentInjectors.this.provideAppConfigProvider.get());
      ProfileSettingsBoolFieldFragmentInjector.injectStrings(instance, FragmentInjectors.this.provideStringsProvider.get());
    }
  }

  /**
   * E-mail confirmation block: its listener is the hosting flow.
   */
  private final class ProfileSettingsConfirmEmailFieldFragmentSubcomponentFactory implements ProfileSettingsConfirmEmailFieldSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsConfirmEmailFieldFragmentSubcomponentImpl((ProfileSettingsConfirmEmailFieldFragment) arg0);
    }
  }

  private final class ProfileSettingsConfirmEmailFieldFragmentSubcomponentImpl implements ProfileSettingsConfirmEmailFieldSubcomponent {
    private ProfileSettingsConfirmEmailFieldFragmentSubcomponentImpl(ProfileSettingsConfirmEmailFieldFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsConfirmEmailFieldFragment instance = (ProfileSettingsConfirmEmailFieldFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsBlockFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
      ProfileSettingsConfirmEmailFieldFragmentInjector.injectListener(instance, ProfileSettingsConfirmEmailFieldModuleFactory.provideListener(new ProfileSettingsConfirmEmailFieldModule(), instance));
      ProfileSettingsConfirmEmailFieldFragmentInjector.injectSettingsProvider(instance, FragmentInjectors.this.provideProfileSettingsProvider.get());
      ProfileSettingsConfirmEmailFieldFragmentInjector.injectStrings(instance, FragmentInjectors.this.provideStringsProvider.get());
    }
  }

  /**
   * Default navigator block.
   */
  private final class ProfileSettingsDefaultNavigatorFragmentSubcomponentFactory implements ProfileSettingsDefaultNavigatorSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsDefaultNavigatorFragmentSubcomponentImpl((ProfileSettingsDefaultNavigatorFragment) arg0);
    }
  }

  private final class ProfileSettingsDefaultNavigatorFragmentSubcomponentImpl implements ProfileSettingsDefaultNavigatorSubcomponent {
    private ProfileSettingsDefaultNavigatorFragmentSubcomponentImpl(ProfileSettingsDefaultNavigatorFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsDefaultNavigatorFragment instance = (ProfileSettingsDefaultNavigatorFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsBlockFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
      ProfileSettingsDefaultNavigatorFragmentInjector.injectNavigator(instance, FragmentInjectors.this.provideNavigatorProvider.get());
    }
  }

  /**
   * Account deletion link block.
   */
  private final class ProfileSettingsDeleteAccountFragmentSubcomponentFactory implements ProfileSettingsDeleteAccountSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsDeleteAccountFragmentSubcomponentImpl((ProfileSettingsDeleteAccountFragment) arg0);
    }
  }

  private final class ProfileSettingsDeleteAccountFragmentSubcomponentImpl implements ProfileSettingsDeleteAccountSubcomponent {
    private ProfileSettingsDeleteAccountFragmentSubcomponentImpl(ProfileSettingsDeleteAccountFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsDeleteAccountFragment instance = (ProfileSettingsDeleteAccountFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsBlockFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
      ProfileSettingsDeleteAccountFragmentInjector.injectStrings(instance, FragmentInjectors.this.provideStringsProvider.get());
    }
  }

  /**
   * Description text block.
   */
  private final class ProfileSettingsDescriptionTextFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsDescriptionTextFragmentSubcomponentImpl((ProfileSettingsDescriptionTextFragment) arg0);
    }
  }

  private final class ProfileSettingsDescriptionTextFragmentSubcomponentImpl implements AndroidInjector {
    private ProfileSettingsDescriptionTextFragmentSubcomponentImpl(ProfileSettingsDescriptionTextFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsDescriptionTextFragment instance = (ProfileSettingsDescriptionTextFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsBlockFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
      ProfileSettingsDescriptionTextFragmentInjector.injectTextFormatter(instance, InstanceProvider.createHolder());
      ProfileSettingsDescriptionTextFragmentInjector.injectStrings(instance, FragmentInjectors.this.provideStringsProvider.get());
    }
  }

  /**
   * Date field block.
   */
  private final class ProfileSettingsDateFieldFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsDateFieldFragmentSubcomponentImpl((ProfileSettingsDateFieldFragment) arg0);
    }
  }

  private final class ProfileSettingsDateFieldFragmentSubcomponentImpl implements AndroidInjector {
    private ProfileSettingsDateFieldFragmentSubcomponentImpl(ProfileSettingsDateFieldFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsDateFieldFragment instance = (ProfileSettingsDateFieldFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsBlockFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
      ProfileSettingsDateFieldFragmentInjector.injectSettingsProvider(instance, FragmentInjectors.this.provideProfileSettingsProvider.get());
    }
  }

  /**
   * Full name block.
   */
  private final class ProfileSettingsFullNameFieldFragmentSubcomponentFactory implements ProfileSettingsFullNameEditSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsFullNameFieldFragmentSubcomponentImpl((ProfileSettingsFullNameFieldFragment) arg0);
    }
  }

  private final class ProfileSettingsFullNameFieldFragmentSubcomponentImpl implements ProfileSettingsFullNameEditSubcomponent {
    private ProfileSettingsFullNameFieldFragmentSubcomponentImpl(ProfileSettingsFullNameFieldFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsFullNameFieldFragment instance = (ProfileSettingsFullNameFieldFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsBlockFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
      ProfileSettingsFullNameFieldFragmentInjector.injectSettingsProvider(instance, FragmentInjectors.this.provideProfileSettingsProvider.get());
    }
  }

  /**
   * Instruction link block.
   */
  private final class ProfileSettingsInstructionLinkFragmentSubcomponentFactory implements ProfileSettingsInstructionLinkSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsInstructionLinkFragmentSubcomponentImpl((ProfileSettingsInstructionLinkFragment) arg0);
    }
  }

  private final class ProfileSettingsInstructionLinkFragmentSubcomponentImpl implements ProfileSettingsInstructionLinkSubcomponent {
    private ProfileSettingsInstructionLinkFragmentSubcomponentImpl(ProfileSettingsInstructionLinkFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsInstructionLinkFragment instance = (ProfileSettingsInstructionLinkFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsBlockFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
      ProfileSettingsInstructionLinkFragmentInjector.injectAppConfig(instance, FragmentInjectors.this.provideAppConfigProvider.get());
    }
  }

  /**
   * Recommender block.
   */
  private final class ProfileSettingsRecommenderFragmentSubcomponentFactory implements ProfileSettingsRecommenderSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsRecommenderFragmentSubcomponentImpl((ProfileSettingsRecommenderFragment) arg0);
    }
  }

  private final class ProfileSettingsRecommenderFragmentSubcomponentImpl implements ProfileSettingsRecommenderSubcomponent {
    private ProfileSettingsRecommenderFragmentSubcomponentImpl(ProfileSettingsRecommenderFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsRecommenderFragment instance = (ProfileSettingsRecommenderFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsBlockFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
      ProfileSettingsRecommenderFragmentInjector.injectAppConfig(instance, FragmentInjectors.this.provideAppConfigProvider.get());
      ProfileSettingsRecommenderFragmentInjector.injectClock(instance, FragmentInjectors.this.provideClockProvider.get());
      ProfileSettingsRecommenderFragmentInjector.injectDateFormatter(instance, FragmentInjectors.this.provideDateFormatterProvider.get());
      ProfileSettingsRecommenderFragmentInjector.injectPhoneFormatter(instance, FragmentInjectors.this.providePhoneFormatProvider.get());
      ProfileSettingsRecommenderFragmentInjector.injectSettingsProvider(instance, FragmentInjectors.this.provideProfileSettingsProvider.get());
      ProfileSettingsRecommenderFragmentInjector.injectRecommenderTypeProvider(instance, new RecommenderTypeModule().provideRecommenderTypeProvider(FragmentInjectors.this.provideApiBuilderProvider.get(), FragmentInjectors.this.provideClockProvider.get()));
      ProfileSettingsRecommenderFragmentInjector.injectTimeZoneProvider(instance, FragmentInjectors.this.provideRegionSettingsProvider.get());
    }
  }

  /**
   * Region block.
   */
  private final class ProfileSettingsRegionFragmentSubcomponentFactory implements ProfileSettingsRegionSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsRegionFragmentSubcomponentImpl((ProfileSettingsRegionFragment) arg0);
    }
  }

  private final class ProfileSettingsRegionFragmentSubcomponentImpl implements ProfileSettingsRegionSubcomponent {
    private ProfileSettingsRegionFragmentSubcomponentImpl(ProfileSettingsRegionFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsRegionFragment instance = (ProfileSettingsRegionFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsBlockFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
      ProfileSettingsRegionFragmentInjector.injectCountry(instance, FragmentInjectors.this.provideCountryProvider.get());
    }
  }

  /**
   * Transport type block.
   */
  private final class ProfileSettingsTransportTypeFragmentSubcomponentFactory implements ProfileSettingsTransportTypeSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsTransportTypeFragmentSubcomponentImpl((ProfileSettingsTransportTypeFragment) arg0);
    }
  }

  private final class ProfileSettingsTransportTypeFragmentSubcomponentImpl implements ProfileSettingsTransportTypeSubcomponent {
    private ProfileSettingsTransportTypeFragmentSubcomponentImpl(ProfileSettingsTransportTypeFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsTransportTypeFragment instance = (ProfileSettingsTransportTypeFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsBlockFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
      ProfileSettingsTransportTypeFragmentInjector.injectSettingsProvider(instance, FragmentInjectors.this.provideProfileSettingsProvider.get());
      ProfileSettingsTransportTypeFragmentInjector.injectVehicleProvider(instance, FragmentInjectors.this.provideVehicleRepositoryProvider.get());
    }
  }

  /**
   * Vehicles block.
   */
  private final class ProfileSettingsVehiclesFragmentSubcomponentFactory implements ProfileSettingsVehiclesSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsVehiclesFragmentSubcomponentImpl((ProfileSettingsVehiclesFragment) arg0);
    }
  }

  private final class ProfileSettingsVehiclesFragmentSubcomponentImpl implements ProfileSettingsVehiclesSubcomponent {
    private ProfileSettingsVehiclesFragmentSubcomponentImpl(ProfileSettingsVehiclesFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsVehiclesFragment instance = (ProfileSettingsVehiclesFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsBlockFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
      ProfileSettingsVehiclesFragmentInjector.injectAppConfig(instance, FragmentInjectors.this.provideAppConfigProvider.get());
      ProfileSettingsVehiclesFragmentInjector.injectVehicleProvider(instance, FragmentInjectors.this.provideVehicleRepositoryProvider.get());
    }
  }

  /**
   * Bank account type block.
   */
  private final class ProfileSettingsBankAccountTypeFragmentSubcomponentFactory implements ProfileSettingsBankAccountTypeSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsBankAccountTypeFragmentSubcomponentImpl((ProfileSettingsBankAccountTypeFragment) arg0);
    }
  }

  private final class ProfileSettingsBankAccountTypeFragmentSubcomponentImpl implements ProfileSettingsBankAccountTypeSubcomponent {
    private ProfileSettingsBankAccountTypeFragmentSubcomponentImpl(ProfileSettingsBankAccountTypeFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ProfileSettingsBankAccountTypeFragment instance = (ProfileSettingsBankAccountTypeFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      ProfileSettingsBlockFragmentInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
      ProfileSettingsBankAccountTypeFragmentInjector.injectSettingsProvider(instance, FragmentInjectors.this.provideProfileSettingsProvider.get());
      ProfileSettingsBankAccountTypeFragmentInjector.injectStrings(instance, FragmentInjectors.this.provideStringsProvider.get());
    }
  }

  /**
   * OrderBatchDetailsActivity: the cancellation relay its onCancellationMessage listens to.
   */
  private final class OrderBatchDetailsActivitySubcomponentFactory implements AndroidInjectorM3.AndroidInjectorM3Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderBatchDetailsActivitySubcomponentImpl();
    }
  }

  private final class OrderBatchDetailsActivitySubcomponentImpl implements AndroidInjectorM3 {
    @Override
    public void inject(Object arg0) {
      OrderBatchDetailsActivity instance = (OrderBatchDetailsActivity) arg0;
      instance.cancellationMessageProvider = FragmentInjectors.this.provideCancellationMessageProvider.get();
    }
  }

  /**
   * ChangeLanguageFlowFragment, the language change of ChangeLanguageActivity.
   */
  private final class ChangeLanguageFlowFragmentSubcomponentFactory implements AndroidInjectorL1.AndroidInjectorL1Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ChangeLanguageFlowFragmentSubcomponentImpl((ChangeLanguageFlowFragment) arg0);
    }
  }

  private final class ChangeLanguageFlowFragmentSubcomponentImpl implements AndroidInjectorL1 {
    private ChangeLanguageFlowFragmentSubcomponentImpl(ChangeLanguageFlowFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ChangeLanguageFlowFragment instance = (ChangeLanguageFlowFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = ChangeLanguageFlowPresenterFactory.create(new ChangeLanguagePresenterModule(), InstanceFactory.create(instance), ChangeLanguageFlowFactory.create(navigationModule), FragmentInjectors.this.provideCountryStoreProvider, FragmentInjectors.this.provideCourierProvider);
    }
  }

  /**
   * OrderFiltersSelectionFragment, the filter choice of the order lists (MainScreenFactory opens it).
   */
  private final class OrderFiltersSelectionFragmentSubcomponentFactory implements AndroidInjectorL2.AndroidInjectorL2Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderFiltersSelectionFragmentSubcomponentImpl((OrderFiltersSelectionFragment) arg0);
    }
  }

  private final class OrderFiltersSelectionFragmentSubcomponentImpl implements AndroidInjectorL2 {
    private OrderFiltersSelectionFragmentSubcomponentImpl(OrderFiltersSelectionFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      OrderFiltersSelectionFragment instance = (OrderFiltersSelectionFragment) arg0;
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      OrderFiltersSelectionFragmentMembersInjector.injectCurrencyFormatUtils(instance, FragmentInjectors.this.provideCurrencyFormatUtilsProvider.get());
      instance.presenter = OrderFiltersSelectionPresenter_Factory.create(new OrderFiltersSelectionPresenterFactory(), InstanceFactory.create(instance), FragmentInjectors.this.provideOrderFilterProvider, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideLocationTrackingProvider).get();
    }
  }

  /**
   * SingleTapBookingFragment, the one-tap slot booking over the available orders.
   */
  private final class SingleTapBookingFragmentSubcomponentFactory implements AndroidInjectorL3.AndroidInjectorL3Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new SingleTapBookingFragmentSubcomponentImpl((SingleTapBookingFragment) arg0);
    }
  }

  private final class SingleTapBookingFragmentSubcomponentImpl implements AndroidInjectorL3 {
    private SingleTapBookingFragmentSubcomponentImpl(SingleTapBookingFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      SingleTapBookingFragment instance = (SingleTapBookingFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = SingleTapBookingPresenterFactory.create(FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideChatApiProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideSingleTapVariantsProvider);
    }
  }

  /**
   * SurgePricingIndicatorFragment, the surge pricing badge.
   */
  private final class SurgePricingIndicatorFragmentSubcomponentFactory implements AndroidInjectorM.AndroidInjectorMBuilder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new SurgePricingIndicatorFragmentSubcomponentImpl((SurgePricingIndicatorFragment) arg0);
    }
  }

  private final class SurgePricingIndicatorFragmentSubcomponentImpl implements AndroidInjectorM {
    private SurgePricingIndicatorFragmentSubcomponentImpl(SurgePricingIndicatorFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      SurgePricingIndicatorFragment instance = (SurgePricingIndicatorFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = SurgePricingIndicatorPresenterFactory2.create(new SurgePricingIndicatorPresenterFactory(), FragmentInjectors.this.provideSurgePricingIndicatorProvider, FragmentInjectors.this.provideStringsProvider);
    }
  }

  /**
   * DateTimeIntervalPickerFragment, the date and time interval choice (edit order, return options).
   */
  private final class DateTimeIntervalPickerFragmentSubcomponentFactory implements AndroidInjectorM0.AndroidInjectorM0Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new DateTimeIntervalPickerFragmentSubcomponentImpl((DateTimeIntervalPickerFragment) arg0);
    }
  }

  private final class DateTimeIntervalPickerFragmentSubcomponentImpl implements AndroidInjectorM0 {
    private DateTimeIntervalPickerFragmentSubcomponentImpl(DateTimeIntervalPickerFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      DateTimeIntervalPickerFragment instance = (DateTimeIntervalPickerFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      DateTimeIntervalPickerPresenterFactory module = new DateTimeIntervalPickerPresenterFactory();
      instance.presenterProvider = DateTimeIntervalPickerPresenterFactory2.create(module, InstanceFactory.create(instance), FragmentInjectors.this.provideRegionSettingsProvider, FragmentInjectors.this.provideClockProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentMediatorFactory.create(module, InstanceFactory.create(instance)), FragmentInjectors.this.provideStringsProvider);
    }
  }

  /**
   * LoginInjectorModule: RegistrationV2FlowFragment, the registration form (version 2) with its steps.
   */
  private final class RegistrationV2FlowFragmentSubcomponentFactory implements RegistrationV2Subcomponent17.RegistrationV2Subcomponent17Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationV2FlowFragmentSubcomponentImpl((RegistrationV2FlowFragment) arg0);
    }
  }

  private final class RegistrationV2FlowFragmentSubcomponentImpl implements RegistrationV2Subcomponent17 {
    private RegistrationV2FlowFragmentSubcomponentImpl(RegistrationV2FlowFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      RegistrationV2FlowFragment instance = (RegistrationV2FlowFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      RegistrationV2FlowPresentationModule module = new RegistrationV2FlowPresentationModule();
      instance.presenterProvider = RegistrationV2FlowPresenterFactory.create(module, InstanceFactory.create(instance), FragmentInjectors.this.provideRegistrationFormManagerProvider, FragmentMediatorFactory.create(module, InstanceFactory.create(instance)), RegistrationFactory.create(navigationModule), FragmentInjectors.this.providePhoneFormatProviderProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideRegistrationProvider, FragmentInjectors.this.provideAttributionProvider, FragmentInjectors.this.provideAuthorizationProvider, FragmentInjectors.this.provideDeviceInfoProvider);
    }
  }

  /**
   * LoginInjectorModule: RegistrationV2PhotoStepFragment, a registration step that takes photos.
   */
  private final class RegistrationV2PhotoStepFragmentSubcomponentFactory implements RegistrationV2Subcomponent18.RegistrationV2Subcomponent18Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationV2PhotoStepFragmentSubcomponentImpl((RegistrationV2PhotoStepFragment) arg0);
    }
  }

  private final class RegistrationV2PhotoStepFragmentSubcomponentImpl implements RegistrationV2Subcomponent18 {
    private RegistrationV2PhotoStepFragmentSubcomponentImpl(RegistrationV2PhotoStepFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      RegistrationV2PhotoStepFragment instance = (RegistrationV2PhotoStepFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = RegistrationV2PhotoStepPresenterFactory.create(new RegistrationV2PhotoStepPresentationModule(), InstanceFactory.create(instance), FragmentInjectors.this.provideRegistrationFormManagerProvider, FragmentInjectors.this.provideRegistrationTutorialProvider, FragmentInjectors.this.provideStringsProvider);
    }
  }

  /**
   * LoginInjectorModule: DorreNiaVideoFragment, the registration's video tutorial.
   */
  private final class DorreNiaVideoFragmentSubcomponentFactory implements RegistrationV2Subcomponent19.RegistrationV2Subcomponent19Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new DorreNiaVideoFragmentSubcomponentImpl((DorreNiaVideoFragment) arg0);
    }
  }

  private final class DorreNiaVideoFragmentSubcomponentImpl implements RegistrationV2Subcomponent19 {
    private DorreNiaVideoFragmentSubcomponentImpl(DorreNiaVideoFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      DorreNiaVideoFragment instance = (DorreNiaVideoFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      DorreNiaVideoPresenterFactory module = new DorreNiaVideoPresenterFactory();
      instance.presenterProvider = TutorialVideoPresenterFactory.create(module, InstanceFactory.create(instance), FragmentInjectors.this.provideRegistrationTutorialProvider, FragmentInjectors.this.provideUserAgentProvider, FragmentMediatorFactory.create(module, InstanceFactory.create(instance)), FragmentInjectors.this.provideStringsProvider);
    }
  }

  /**
   * EditOrderFragment, the order change screen of EditOrderActivity.
   */
  private final class EditOrderFragmentSubcomponentFactory implements AndroidInjectorM1.AndroidInjectorM1Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new EditOrderFragmentSubcomponentImpl((EditOrderFragment) arg0);
    }
  }

  private final class EditOrderFragmentSubcomponentImpl implements AndroidInjectorM1 {
    private EditOrderFragmentSubcomponentImpl(EditOrderFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      EditOrderFragment instance = (EditOrderFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      EditOrderPresenterFactory module = new EditOrderPresenterFactory();
      instance.presenterProvider = EditOrderPresenterFactory2.create(module, InstanceFactory.create(instance), FragmentInjectors.this.provideOrderDataSourceProvider, FragmentInjectors.this.provideEditOrderServiceProvider, FragmentInjectors.this.providePhoneFormatProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentMediatorFactory.create(module, InstanceFactory.create(instance)), FragmentInjectors.this.provideStringsProvider, EditOrderRouterFactory.create(navigationModule), FragmentInjectors.this.providePointsFormatterProvider);
      EditOrderFragmentInjector.injectPhoneFormatter(instance, FragmentInjectors.this.providePhoneFormatProvider.get());
    }
  }

  /**
   * SimpleSelectAddressFlowFragment, the address choice of the order change screen.
   */
  private final class SimpleSelectAddressFlowFragmentSubcomponentFactory implements AndroidInjectorM2.AndroidInjectorM2Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new SimpleSelectAddressFlowFragmentSubcomponentImpl((SimpleSelectAddressFlowFragment) arg0);
    }
  }

  private final class SimpleSelectAddressFlowFragmentSubcomponentImpl implements AndroidInjectorM2 {
    private SimpleSelectAddressFlowFragmentSubcomponentImpl(SimpleSelectAddressFlowFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      SimpleSelectAddressFlowFragment instance = (SimpleSelectAddressFlowFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = SimpleSelectAddressFlowPresenter_Factory.create(new SimpleSelectAddressFlowPresenterModule(), InstanceFactory.create(instance), AddressSelectionFactory.create(navigationModule));
    }
  }

  /**
   * SelectAddressFragment, the address search with the map of the address choice.
   */
  private final class SelectAddressFragmentSubcomponentFactory implements AndroidInjectorM3.AndroidInjectorM3Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectAddressFragmentSubcomponentImpl((SelectAddressFragment) arg0);
    }
  }

  private final class SelectAddressFragmentSubcomponentImpl implements AndroidInjectorM3 {
    private SelectAddressFragmentSubcomponentImpl(SelectAddressFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      SelectAddressFragment instance = (SelectAddressFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = SelectAddressPresenter_Factory.create(new SelectAddressPresentationModule(), InstanceFactory.create(instance), FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideSuggestionsProvider, FragmentInjectors.this.provideGeocoderProvider, FragmentInjectors.this.provideRegionProvider, FragmentInjectors.this.provideLocationTrackingProvider, FragmentInjectors.this.provideAppConfigProvider);
    }
  }

  /**
   * CheckInIssuesFragment, the problems a courier reports at a point (CheckInIssuesActivity).
   */
  private final class CheckInIssuesFragmentSubcomponentFactory implements CheckInIssuesSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new CheckInIssuesFragmentSubcomponentImpl((CheckInIssuesFragment) arg0);
    }
  }

  private final class CheckInIssuesFragmentSubcomponentImpl implements CheckInIssuesSubcomponent {
    private CheckInIssuesFragmentSubcomponentImpl(CheckInIssuesFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      CheckInIssuesFragment instance = (CheckInIssuesFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      CheckInIssuesPresenterProvider module = new CheckInIssuesPresenterProvider();
      instance.presenterProvider = CheckInIssuesPresenterFactory.create(module, InstanceFactory.create(instance), FragmentInjectors.this.provideFailDeliveryProvider, FragmentInjectors.this.provideOrderDataSourceProvider, FragmentInjectors.this.provideOrderBatchRepositoryProvider, FragmentMediatorFactory.create(module, InstanceFactory.create(instance)), CheckinIssuesFactory.create(navigationModule), FragmentInjectors.this.provideStringsProvider);
    }
  }

  /**
   * EvvoToFragment, the return options of a failed delivery (return address and time, collected amount, proof photo),
   * opened by CheckInIssuesFragment for an issue with fields.
   */
  private final class EvvoToFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new EvvoToFragmentSubcomponentImpl((EvvoToFragment) arg0);
    }
  }

  private final class EvvoToFragmentSubcomponentImpl implements AndroidInjector {
    private EvvoToFragmentSubcomponentImpl(EvvoToFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      EvvoToFragment instance = (EvvoToFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      EvvoToPresenterFactory module = new EvvoToPresenterFactory();
      instance.presenterProvider = EvvoToPresenterFactory2.create(module, InstanceFactory.create(instance), FragmentInjectors.this.provideFailDeliveryProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentMediatorFactory.create(module, InstanceFactory.create(instance)), FragmentInjectors.this.provideStringsProvider, EvvoToFactory.create(navigationModule));
    }
  }

  /**
   * AnnouncementFlowFragment, the announcement the main screen opens (AnnouncementActivity).
   */
  private final class AnnouncementFlowFragmentSubcomponentFactory implements SubcomponentX.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new AnnouncementFlowFragmentSubcomponentImpl((AnnouncementFlowFragment) arg0);
    }
  }

  private final class AnnouncementFlowFragmentSubcomponentImpl implements SubcomponentX {
    private AnnouncementFlowFragmentSubcomponentImpl(AnnouncementFlowFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      AnnouncementFlowFragment instance = (AnnouncementFlowFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(AnnouncementFlowViewModelFactory.create(new AnnouncementFlowPresentationModule(), InstanceFactory.create(instance), ContractFlowProviderFactory.create(navigationModule, ContextStorageFactory.create(navigationModule, FragmentInjectors.this.provideContextProvider)), FragmentInjectors.this.provideAnnouncementProvider, FragmentInjectors.this.provideStringsProvider));
    }
  }

  /**
   * AnnouncementFragment, the page of the announcement flow.
   */
  private final class AnnouncementFragmentSubcomponentFactory implements SubcomponentX0.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new AnnouncementFragmentSubcomponentImpl((AnnouncementFragment) arg0);
    }
  }

  private final class AnnouncementFragmentSubcomponentImpl implements SubcomponentX0 {
    private AnnouncementFragmentSubcomponentImpl(AnnouncementFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      AnnouncementFragment instance = (AnnouncementFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(AnnouncementPresenterFactory.create(new AnnouncementPresentationModule(), InstanceFactory.create(instance), FragmentInjectors.this.provideStringsProvider));
    }
  }

  /**
   * AccountSecurityFlowFragment, the security selfie check that a log-in may ask for, in the authorization flow.
   */
  private final class AccountSecurityFlowFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new AccountSecurityFlowFragmentSubcomponentImpl();
    }
  }

  private final class AccountSecurityFlowFragmentSubcomponentImpl implements AndroidInjector {
    @Override
    public void inject(Object arg0) {
      AccountSecurityFlowFragment instance = (AccountSecurityFlowFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(AccountSecurityFlowViewModelFactory.create(new AccountSecurityFlowPresentationModule(), InstanceFactory.create(instance), FragmentInjectors.this.provideAccountSecurityProvider, AccountSecurityFlowFactory.create(new AccountSecurityModule(), FragmentInjectors.this.provideGlobalPushHandlerProvider), (Provider) AccountSecurityFlowFactory2.create(navigationModule, ContextStorageFactory.create(navigationModule, FragmentInjectors.this.provideContextProvider)), FragmentInjectors.this.provideStringsProvider));
    }
  }

  /**
   * SecuritySelfieUploadFragment, the security selfie taken with the camera and sent.
   */
  private final class SecuritySelfieUploadFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new SecuritySelfieUploadFragmentSubcomponentImpl();
    }
  }

  private final class SecuritySelfieUploadFragmentSubcomponentImpl implements AndroidInjector {
    @Override
    public void inject(Object arg0) {
      final SecuritySelfieUploadFragment instance = (SecuritySelfieUploadFragment) arg0;
      final SecuritySelfieUploadPresentationModule module = new SecuritySelfieUploadPresentationModule();
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(SecuritySelfieUploadViewModelFactory.create(module, InstanceFactory.create(instance), FragmentInjectors.this.provideAccountSecurityProvider, new Provider<Router>() {
        @Override
        public Router get() {
          return module.requireRouter(instance);
        }
      }, FragmentInjectors.this.provideStringsProvider));
    }
  }

  /**
   * SecuritySelfieWaitingFragment, the wait for the decision on the security selfie.
   */
  private final class SecuritySelfieWaitingFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new SecuritySelfieWaitingFragmentSubcomponentImpl();
    }
  }

  private final class SecuritySelfieWaitingFragmentSubcomponentImpl implements AndroidInjector {
    @Override
    public void inject(Object arg0) {
      final SecuritySelfieWaitingFragment instance = (SecuritySelfieWaitingFragment) arg0;
      final SecuritySelfieWaitingPresentationModule module = new SecuritySelfieWaitingPresentationModule();
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(SecuritySelfieWaitingViewModelFactory.create(module, InstanceFactory.create(instance), FragmentInjectors.this.provideAccountSecurityProvider, new Provider<Router>() {
        @Override
        public Router get() {
          return module.requireRouter(instance);
        }
      }, FragmentInjectors.this.provideStringsProvider));
    }
  }

  /**
   * SecuritySelfieFailedFragment, a security selfie that failed the check.
   */
  private final class SecuritySelfieFailedFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new SecuritySelfieFailedFragmentSubcomponentImpl();
    }
  }

  private final class SecuritySelfieFailedFragmentSubcomponentImpl implements AndroidInjector {
    @Override
    public void inject(Object arg0) {
      final SecuritySelfieFailedFragment instance = (SecuritySelfieFailedFragment) arg0;
      final SecuritySelfieFailedPresentationModule module = new SecuritySelfieFailedPresentationModule();
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(SecuritySelfieFailedViewModelFactory.create(module, InstanceFactory.create(instance), new Provider<Router>() {
        @Override
        public Router get() {
          return module.requireRouter(instance);
        }
      }, FragmentInjectors.this.provideStringsProvider));
    }
  }

  /**
   * CameraWrapperFragment, the app's camera screen in a flow, handing the photo to the screen that opened it.
   */
  private final class CameraWrapperFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new CameraWrapperFragmentSubcomponentImpl();
    }
  }

  private final class CameraWrapperFragmentSubcomponentImpl implements AndroidInjector {
    @Override
    public void inject(Object arg0) {
      final CameraWrapperFragment instance = (CameraWrapperFragment) arg0;
      final CameraWrapperModule module = new CameraWrapperModule();
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = CameraWrapperPresenterFactory.create(module, InstanceFactory.create(instance), new Provider<Router>() {
        @Override
        public Router get() {
          return module.requireRouter(instance);
        }
      });
    }
  }

  /**
   * PromoCodeFragment, the promo code screen of the profile.
   */
  private final class PromoCodeFragmentSubcomponentFactory implements SubcomponentX1.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new PromoCodeFragmentSubcomponentImpl((PromoCodeFragment) arg0);
    }
  }

  private final class PromoCodeFragmentSubcomponentImpl implements SubcomponentX1 {
    private PromoCodeFragmentSubcomponentImpl(PromoCodeFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      PromoCodeFragment instance = (PromoCodeFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      PromoCodeModule module = new PromoCodeModule();
      PromoCodeFragmentInjector.injectPresenter(instance, com.zenberel.delivery.ui.profile.promo_code.PromoCodePresenterFactory.providePresenter(module, FragmentInjectors.this.providePromoProvider.get(), FragmentInjectors.this.provideAppConfigProvider.get(), PromoCodeViewFactory.provideView(module, instance), FragmentInjectors.this.provideStringsProvider.get(), FragmentInjectors.this.providePointsFormatterProvider.get(), FragmentInjectors.this.provideCourierProvider.get()));
    }
  }

  /**
   * DeleteAccountFragment, the account deletion.
   */
  private final class DeleteAccountFragmentSubcomponentFactory implements SubcomponentX2.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new DeleteAccountFragmentSubcomponentImpl((DeleteAccountFragment) arg0);
    }
  }

  private final class DeleteAccountFragmentSubcomponentImpl implements SubcomponentX2 {
    private DeleteAccountFragmentSubcomponentImpl(DeleteAccountFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      DeleteAccountFragment instance = (DeleteAccountFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = DeleteAccountPresenterFactory2.create(new DeleteAccountPresenterFactory(), FragmentInjectors.this.provideClockProvider, FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideVerificationCodeProvider);
    }
  }

  /**
   * RequiredUpdateFragment, the forced update screen (RequiredUpdateActivity).
   */
  private final class RequiredUpdateFragmentSubcomponentFactory implements SubcomponentX3.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new RequiredUpdateFragmentSubcomponentImpl((RequiredUpdateFragment) arg0);
    }
  }

  private final class RequiredUpdateFragmentSubcomponentImpl implements SubcomponentX3 {
    private RequiredUpdateFragmentSubcomponentImpl(RequiredUpdateFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      RequiredUpdateFragment instance = (RequiredUpdateFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.presenter = RequiredAutoUpdateFactory.providePresenter(new RequiredUpdatePresenterFactory(), FragmentInjectors.this.provideStringsProvider.get());
    }
  }

  /**
   * AbandonConfirmationDialogFragment, the confirmation before an order is abandoned.
   */
  private final class AbandonConfirmationDialogFragmentSubcomponentFactory implements SubcomponentY.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new AbandonConfirmationDialogFragmentSubcomponentImpl((AbandonConfirmationDialogFragment) arg0);
    }
  }

  private final class AbandonConfirmationDialogFragmentSubcomponentImpl implements SubcomponentY {
    private AbandonConfirmationDialogFragmentSubcomponentImpl(AbandonConfirmationDialogFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      AbandonConfirmationDialogFragment instance = (AbandonConfirmationDialogFragment) arg0;
      AbandonConfirmationDialogFragmentInjector.injectStringResources(instance, FragmentInjectors.this.provideStringsProvider.get());
    }
  }

  /**
   * AbandonSuccessfulDialogFragment, the notice that an order was abandoned.
   */
  private final class AbandonSuccessfulDialogFragmentSubcomponentFactory implements SubcomponentY1.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new AbandonSuccessfulDialogFragmentSubcomponentImpl((AbandonSuccessfulDialogFragment) arg0);
    }
  }

  private final class AbandonSuccessfulDialogFragmentSubcomponentImpl implements SubcomponentY1 {
    private AbandonSuccessfulDialogFragmentSubcomponentImpl(AbandonSuccessfulDialogFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      AbandonSuccessfulDialogFragment instance = (AbandonSuccessfulDialogFragment) arg0;
      AbandonSuccessfulDialogFragmentInjector.injectStringResources(instance, FragmentInjectors.this.provideStringsProvider.get());
    }
  }

  /**
   * DeferredRatingChangeDialogFragment, the notice of a rating change to come.
   */
  private final class DeferredRatingChangeDialogFragmentSubcomponentFactory implements SubcomponentY2.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new DeferredRatingChangeDialogFragmentSubcomponentImpl((DeferredRatingChangeDialogFragment) arg0);
    }
  }

  private final class DeferredRatingChangeDialogFragmentSubcomponentImpl implements SubcomponentY2 {
    private DeferredRatingChangeDialogFragmentSubcomponentImpl(DeferredRatingChangeDialogFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      DeferredRatingChangeDialogFragment instance = (DeferredRatingChangeDialogFragment) arg0;
      DeferredRatingChangeDialogFragmentInjector.injectStringResources(instance, FragmentInjectors.this.provideStringsProvider.get());
    }
  }

  /**
   * CheckInDialogFragment, the check-in prompt at a point.
   */
  private final class CheckInDialogFragmentSubcomponentFactory implements SubcomponentY3.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new CheckInDialogFragmentSubcomponentImpl((CheckInDialogFragment) arg0);
    }
  }

  private final class CheckInDialogFragmentSubcomponentImpl implements SubcomponentY3 {
    private CheckInDialogFragmentSubcomponentImpl(CheckInDialogFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      CheckInDialogFragment instance = (CheckInDialogFragment) arg0;
      CheckInDialogFragmentInjector.injectStringResources(instance, FragmentInjectors.this.provideStringsProvider.get());
    }
  }

  /**
   * ContractAvailabilityDialogFragment, the notice that a contract is available.
   */
  private final class ContractAvailabilityDialogFragmentSubcomponentFactory implements SubcomponentV.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ContractAvailabilityDialogFragmentSubcomponentImpl((ContractAvailabilityDialogFragment) arg0);
    }
  }

  private final class ContractAvailabilityDialogFragmentSubcomponentImpl implements SubcomponentV {
    private ContractAvailabilityDialogFragmentSubcomponentImpl(ContractAvailabilityDialogFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ContractAvailabilityDialogFragment instance = (ContractAvailabilityDialogFragment) arg0;
      ContractAvailabilityDialogFragmentMembersInjector.injectStrings(instance, FragmentInjectors.this.provideStringsProvider.get());
    }
  }

  /**
   * CodeCheckInDialogFragment, the dialog of the code check-in.
   */
  private final class CodeCheckInDialogFragmentSubcomponentFactory implements SubcomponentV1.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new CodeCheckInDialogFragmentSubcomponentImpl((CodeCheckInDialogFragment) arg0);
    }
  }

  private final class CodeCheckInDialogFragmentSubcomponentImpl implements SubcomponentV1 {
    private CodeCheckInDialogFragmentSubcomponentImpl(CodeCheckInDialogFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      CodeCheckInDialogFragment instance = (CodeCheckInDialogFragment) arg0;
      CodeCheckInDialogMembersInjector.injectPresenter(instance, FragmentInjectors.this.provideStringsProvider.get());
    }
  }

  /**
   * LatenessDialogFragment, the lateness warning of an order.
   */
  private final class LatenessDialogFragmentSubcomponentFactory implements SubcomponentW1.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new LatenessDialogFragmentSubcomponentImpl((LatenessDialogFragment) arg0);
    }
  }

  private final class LatenessDialogFragmentSubcomponentImpl implements SubcomponentW1 {
    private LatenessDialogFragmentSubcomponentImpl(LatenessDialogFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      LatenessDialogFragment instance = (LatenessDialogFragment) arg0;
      LatenessDialogInjector.injectDateFormatter(instance, FragmentInjectors.this.provideDateFormatterProvider.get());
    }
  }

  /**
   * HandSignatureActivity, the signature of the recipient at check-in.
   */
  private final class HandSignatureActivitySubcomponentFactory implements SubcomponentW3.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new HandSignatureActivitySubcomponentImpl((HandSignatureActivity) arg0);
    }
  }

  private final class HandSignatureActivitySubcomponentImpl implements SubcomponentW3 {
    private HandSignatureActivitySubcomponentImpl(HandSignatureActivity arg0) {
    }

    @Override
    public void inject(Object arg0) {
      HandSignatureActivity instance = (HandSignatureActivity) arg0;
      HandSignatureActivityInjector.injectAppConfigProvider(instance, FragmentInjectors.this.provideAppConfigProvider.get());
    }
  }

  /**
   * NewMessageActivity, a new message to support.
   */
  private final class NewMessageActivitySubcomponentFactory implements ChatActivitySubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new NewMessageActivitySubcomponentImpl((NewMessageActivity) arg0);
    }
  }

  private final class NewMessageActivitySubcomponentImpl implements ChatActivitySubcomponent {
    private NewMessageActivitySubcomponentImpl(NewMessageActivity arg0) {
    }

    @Override
    public void inject(Object arg0) {
      NewMessageActivity instance = (NewMessageActivity) arg0;
      NewMessageInjector.injectTopicProvider(instance, FragmentInjectors.this.provideMessageTopicListProvider.get());
      NewMessageInjector.injectReportProvider(instance, FragmentInjectors.this.provideReportProvider.get());
      NewMessageInjector.injectCountry(instance, FragmentInjectors.this.provideCountryProvider.get());
    }
  }

  /**
   * MessageTopicsActivity, the topics of a message to support.
   */
  private final class MessageTopicsActivitySubcomponentFactory implements ProfileActivitySubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new MessageTopicsActivitySubcomponentImpl((MessageTopicsActivity) arg0);
    }
  }

  private final class MessageTopicsActivitySubcomponentImpl implements ProfileActivitySubcomponent {
    private MessageTopicsActivitySubcomponentImpl(MessageTopicsActivity arg0) {
    }

    @Override
    public void inject(Object arg0) {
      MessageTopicsActivity instance = (MessageTopicsActivity) arg0;
      MessageTopicsInjector.injectTopicProvider(instance, FragmentInjectors.this.provideMessageTopicListProvider.get());
      MessageTopicsInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
    }
  }

  /**
   * ReportTopicsActivity, the topics of a problem report.
   */
  private final class ReportTopicsActivitySubcomponentFactory implements ReviewActivitySubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReportTopicsActivitySubcomponentImpl((ReportTopicsActivity) arg0);
    }
  }

  private final class ReportTopicsActivitySubcomponentImpl implements ReviewActivitySubcomponent {
    private ReportTopicsActivitySubcomponentImpl(ReportTopicsActivity arg0) {
    }

    @Override
    public void inject(Object arg0) {
      ReportTopicsActivity instance = (ReportTopicsActivity) arg0;
      ReportTopicsInjector.injectTopicsProvider(instance, FragmentInjectors.this.provideReportTopicListProvider.get());
    }
  }

  /**
   * AboutActivity, the app information screen.
   */
  private final class AboutActivitySubcomponentFactory implements RegistrationActivitySubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new AboutActivitySubcomponentImpl((AboutActivity) arg0);
    }
  }

  private final class AboutActivitySubcomponentImpl implements RegistrationActivitySubcomponent {
    private AboutActivitySubcomponentImpl(AboutActivity arg0) {
    }

    @Override
    public void inject(Object arg0) {
      AboutActivity instance = (AboutActivity) arg0;
      AboutActivityMembersInjector.injectAppConfig(instance, FragmentInjectors.this.provideAppConfigProvider.get());
      AboutActivityMembersInjector.injectAnnouncements(instance, FragmentInjectors.this.provideAnnouncementProvider.get());
      AboutActivityMembersInjector.injectCourierActivityProvider(instance, FragmentInjectors.this.provideCourierActivityProvider.get());
      AboutActivityMembersInjector.injectTranslations(instance, FragmentInjectors.this.provideTranslationsProvider.get());
      AboutActivityMembersInjector.injectVehicles(instance, FragmentInjectors.this.provideVehicleRepositoryProvider.get());
    }
  }

  /**
   * InvalidInstallationActivity, the links to the app's store pages.
   */
  private final class InvalidInstallationActivitySubcomponentFactory implements RegistrationActivitySubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new InvalidInstallationActivitySubcomponentImpl();
    }
  }

  private final class InvalidInstallationActivitySubcomponentImpl implements RegistrationActivitySubcomponent {
    @Override
    public void inject(Object arg0) {
      InvalidInstallationActivity instance = (InvalidInstallationActivity) arg0;
      instance.setStrings(FragmentInjectors.this.provideStringsProvider.get());
      instance.setInstallationProvider(new InstallationProviderFactory().createInstallationProvider(
          FragmentInjectors.this.provideContextProvider.get(), FragmentInjectors.this.provideCountryStoreProvider.get()));
    }
  }

  /**
   * WebViewActivity, a web page of the app (terms, help articles).
   */
  private final class WebViewActivitySubcomponentFactory implements SelectCountryActivitySubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new WebViewActivitySubcomponentImpl((WebViewActivity) arg0);
    }
  }

  private final class WebViewActivitySubcomponentImpl implements SelectCountryActivitySubcomponent {
    private WebViewActivitySubcomponentImpl(WebViewActivity arg0) {
    }

    @Override
    public void inject(Object arg0) {
      WebViewActivity instance = (WebViewActivity) arg0;
      WebViewConfigBinder.setAppConfig(instance, FragmentInjectors.this.provideAppConfigProvider.get());
    }
  }

  /**
   * TestUtilsListFragment, the developer menu of TestUtilsActivity (HelpMenuFragment opens it).
   */
  private final class TestUtilsListFragmentSubcomponentFactory implements TestNotificationFragmentSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new TestUtilsListFragmentSubcomponentImpl((TestUtilsListFragment) arg0);
    }
  }

  private final class TestUtilsListFragmentSubcomponentImpl implements TestNotificationFragmentSubcomponent {
    private TestUtilsListFragmentSubcomponentImpl(TestUtilsListFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      TestUtilsListFragment instance = (TestUtilsListFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      TestUtilsListFragmentMembersInjector.setAbTestingProvider(instance, FragmentInjectors.this.provideAbTestingProvider.get());
      TestUtilsListFragmentMembersInjector.setAppConfig(instance, FragmentInjectors.this.provideAppConfigProvider.get());
      TestUtilsListFragmentMembersInjector.setAppReviewManager(instance, FragmentInjectors.this.provideAppReviewManagerProvider.get());
      TestUtilsListFragmentMembersInjector.setClock(instance, FragmentInjectors.this.provideClockProvider.get());
      TestUtilsListFragmentMembersInjector.setCurrencyFormat(instance, FragmentInjectors.this.provideCurrencyFormatProvider.get());
      TestUtilsListFragmentMembersInjector.setCountry(instance, FragmentInjectors.this.provideCountryStoreProvider.get());
      TestUtilsListFragmentMembersInjector.setLocationTracking(instance, FragmentInjectors.this.provideLocationTrackingProvider.get());
      TestUtilsListFragmentMembersInjector.setRatingProposalPolicy(instance, FragmentInjectors.this.provideRatingProposalPolicyProvider.get());
      TestUtilsListFragmentMembersInjector.setOnboardingManager(instance, FragmentInjectors.this.provideOnboardingProvider.get());
      TestUtilsListFragmentMembersInjector.setOrderPopupHandler(instance, FragmentInjectors.this.provideOrderPopupHandlerProvider.get());
      TestUtilsListFragmentMembersInjector.setRawResourceReader(instance, FragmentInjectors.this.provideRawResourceReaderProvider.get());
      TestUtilsListFragmentMembersInjector.setRegistrationForm(instance, FragmentInjectors.this.provideRegistrationFormManagerProvider.get());
      TestUtilsListFragmentMembersInjector.setSession(instance, FragmentInjectors.this.provideSessionProvider.get());
      TestUtilsListFragmentMembersInjector.setStrings(instance, FragmentInjectors.this.provideStringsProvider.get());
      TestUtilsListFragmentMembersInjector.setTestUtilsProvider(instance, FragmentInjectors.this.provideTestUtilsProvider.get());
      TestUtilsListFragmentMembersInjector.setItemSet(instance, FragmentInjectors.this.getSetOfSessionStore());
    }
  }

  /**
   * CameraCredentialsFragment, the name and position of the recipient after a check-in photo.
   */
  private final class CameraCredentialsFragmentSubcomponentFactory implements TestMintsifrySubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new CameraCredentialsFragmentSubcomponentImpl((CameraCredentialsFragment) arg0);
    }
  }

  private final class CameraCredentialsFragmentSubcomponentImpl implements TestMintsifrySubcomponent {
    private CameraCredentialsFragmentSubcomponentImpl(CameraCredentialsFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      CameraCredentialsFragment instance = (CameraCredentialsFragment) arg0;
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(CameraCredentialsPresenterFactory.create(new CameraCredentialsPresentationModule(), InstanceFactory.create(instance), FragmentInjectors.this.provideStringsProvider));
    }
  }

  /**
   * BankSelectorFragment, the bank list of the registration and the profile.
   */
  private final class BankSelectorFragmentSubcomponentFactory implements TestCurrencyInputSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new BankSelectorFragmentSubcomponentImpl((BankSelectorFragment) arg0);
    }
  }

  private final class BankSelectorFragmentSubcomponentImpl implements TestCurrencyInputSubcomponent {
    private BankSelectorFragmentSubcomponentImpl(BankSelectorFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      BankSelectorFragment instance = (BankSelectorFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = BankSelectorPresenterFactory.create(new BankSelectorPresentationModule(), FragmentInjectors.this.provideBankProvider, FragmentInjectors.this.provideCourierProvider, InstanceFactory.create(instance));
    }
  }

  /**
   * DistrictFragment, the district choice (DistrictActivity).
   */
  private final class DistrictFragmentSubcomponentFactory implements TestCountrySelectionSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new DistrictFragmentSubcomponentImpl((DistrictFragment) arg0);
    }
  }

  private final class DistrictFragmentSubcomponentImpl implements TestCountrySelectionSubcomponent {
    private DistrictFragmentSubcomponentImpl(DistrictFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      DistrictFragment instance = (DistrictFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = DistrictPresenterFactory.create(new DistrictPresentationModule(), InstanceFactory.create(instance), FragmentInjectors.this.provideDistrictProvider, FragmentInjectors.this.provideStringsProvider);
    }
  }

  /**
   * WorkInjectorModule: CompletedOrdersListFragment, the completed orders page of the TAKING tab;
   * its router is the one of the flow that hosts it.
   */
  private final class CompletedOrdersListFragmentSubcomponentFactory implements TestNotificationSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new CompletedOrdersListFragmentSubcomponentImpl((CompletedOrdersListFragment) arg0);
    }
  }

  private final class CompletedOrdersListFragmentSubcomponentImpl implements TestNotificationSubcomponent {
    private Provider providePresenterProvider;

    private CompletedOrdersListFragmentSubcomponentImpl(CompletedOrdersListFragment arg0) {
      CompletedOrdersPresenterFactory module = new CompletedOrdersPresenterFactory();
      this.providePresenterProvider = CompletedOrdersListPresenterFactory.create(module, FragmentInjectors.this.provideOrderListItemsProvider, FragmentInjectors.this.provideVehicleRepositoryProvider, FragmentInjectors.this.provideCountryProvider, FragmentInjectors.this.provideTemplateFormatterProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideDateFormatterProvider, com.zenberel.delivery.di.CompletedOrdersFactory.create(navigationModule), FragmentMediatorFactory.create(module, InstanceFactory.create(arg0)), FragmentInjectors.this.provideClockProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideColorsProvider, FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideDeviceInfoProvider);
    }

    @Override
    public void inject(Object arg0) {
      CompletedOrdersListFragment instance = (CompletedOrdersListFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * WorkInjectorModule: TimeslotsFlowFragment, the TIMESLOTS tab of the main screen.
   */
  private final class TimeslotsFlowFragmentSubcomponentFactory implements TestContractTypesActivitySubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new TimeslotsFlowFragmentSubcomponentImpl((TimeslotsFlowFragment) arg0);
    }
  }

  private final class TimeslotsFlowFragmentSubcomponentImpl implements TestContractTypesActivitySubcomponent {
    private Provider<TimeslotsFlowPresenter> providePresenterProvider;

    private TimeslotsFlowFragmentSubcomponentImpl(TimeslotsFlowFragment arg0) {
      this.providePresenterProvider = TimeslotsFlowPresenter_Factory.create(new TimeslotsFlowModule(), InstanceFactory.create(arg0), FragmentInjectors.this.provideOnboardingProvider, FragmentInjectors.this.provideRegionProvider, TimeslotsFlowFactory.create(navigationModule));
    }

    @Override
    public void inject(Object arg0) {
      TimeslotsFlowFragment instance = (TimeslotsFlowFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * TimeslotDetailsFragment, the details of a slot or contract (TIMESLOTS tab, completed contracts).
   */
  private final class TimeslotDetailsFragmentSubcomponentFactory implements TransactionsSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new TimeslotDetailsFragmentSubcomponentImpl((TimeslotDetailsFragment) arg0);
    }
  }

  private final class TimeslotDetailsFragmentSubcomponentImpl implements TransactionsSubcomponent {
    private Provider providePresenterProvider;

    private TimeslotDetailsFragmentSubcomponentImpl(TimeslotDetailsFragment arg0) {
      TimeslotDetailsModule module = new TimeslotDetailsModule();
      this.providePresenterProvider = TimeslotDetailsPresenterFactory.create(module, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideDateFormatterProvider, InstanceFactory.create(arg0), FragmentInjectors.this.provideTimeSlotManagerProvider, FragmentInjectors.this.provideRegionProvider, FragmentInjectors.this.provideVehicleRepositoryProvider, FragmentInjectors.this.provideOnboardingProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideTemplateFormatterProvider, FragmentInjectors.this.provideContractProvider, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideClockProvider, FragmentInjectors.this.provideGlobalPushHandlerProvider, FragmentInjectors.this.provideMainHandlerProvider, TimeslotDetailsFactory.create(navigationModule), FragmentMediatorFactory.create(module, InstanceFactory.create(arg0)), FragmentInjectors.this.provideGeoKeyPointProvider);
    }

    @Override
    public void inject(Object arg0) {
      TimeslotDetailsFragment instance = (TimeslotDetailsFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * TimeslotsTagInfoFragment, the slot tags of a day (TIMESLOTS tab).
   */
  private final class TimeslotsTagInfoFragmentSubcomponentFactory implements ProposalDecorationSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new TimeslotsTagInfoFragmentSubcomponentImpl((TimeslotsTagInfoFragment) arg0);
    }
  }

  private final class TimeslotsTagInfoFragmentSubcomponentImpl implements ProposalDecorationSubcomponent {
    private Provider providePresenterProvider;

    private TimeslotsTagInfoFragmentSubcomponentImpl(TimeslotsTagInfoFragment arg0) {
      TimeslotsTagInfoModule module = new TimeslotsTagInfoModule();
      this.providePresenterProvider = TimeslotsTagInfoPresenterFactory.create(module, InstanceFactory.create(arg0), FragmentInjectors.this.provideTimeSlotManagerProvider, FragmentInjectors.this.provideStringsProvider, FragmentMediatorFactory.create(module, InstanceFactory.create(arg0)), FragmentInjectors.this.provideTimeSlotListProvider);
    }

    @Override
    public void inject(Object arg0) {
      TimeslotsTagInfoFragment instance = (TimeslotsTagInfoFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * TimeslotsFilterFragment, the area and time filter of the slot list.
   */
  private final class TimeslotsFilterFragmentSubcomponentFactory implements RateClientSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new TimeslotsFilterFragmentSubcomponentImpl((TimeslotsFilterFragment) arg0);
    }
  }

  private final class TimeslotsFilterFragmentSubcomponentImpl implements RateClientSubcomponent {
    private Provider providePresenterProvider;

    private TimeslotsFilterFragmentSubcomponentImpl(TimeslotsFilterFragment arg0) {
      TimeslotsFilterPresenterFactory module = new TimeslotsFilterPresenterFactory();
      this.providePresenterProvider = TimeslotsFilterPresenter_Factory.create(module, InstanceFactory.create(arg0), FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideTimeSlotManagerProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideTimeSlotListProvider, TimeslotsFilterFactory.create(navigationModule), FragmentMediatorFactory.create(module, InstanceFactory.create(arg0)), FragmentInjectors.this.provideGeoKeyPointProvider);
    }

    @Override
    public void inject(Object arg0) {
      TimeslotsFilterFragment instance = (TimeslotsFilterFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
      TimeslotsFilterFragmentMembersInjector.injectRegion(instance, FragmentInjectors.this.provideRegionProvider.get());
      TimeslotsFilterFragmentMembersInjector.injectDateFormatter(instance, FragmentInjectors.this.provideDateFormatterProvider.get());
    }
  }
  /**
   * WaitingPageFragmentInjectorModule: the screens of WaitingPageActivity's flow, each injected
   * by its class.
   */
  private final class WaitingPageFragmentSubcomponentFactory implements WaitingPageActivitySubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new WaitingPageFragmentSubcomponentImpl();
    }
  }

  private final class WaitingPageFragmentSubcomponentImpl implements WaitingPageActivitySubcomponent {
    @Override
    public void inject(Object arg0) {
      if (arg0 instanceof WaitingPageFlowFragment) {
        WaitingPageFlowFragment instance = (WaitingPageFlowFragment) arg0;
        instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
        instance.presenterProvider = WaitingPageFlowPresenterFactory2.create(new WaitingPageFlowPresenterFactory(), InstanceFactory.create(instance), WaitingPageFlowProvider.create(navigationModule));
        return;
      }
      DaggerFragment_MembersInjector.injectAndroidInjector((dagger.android.support.DaggerFragment) arg0, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      if (arg0 instanceof WaitingPageRootFragment) {
        ((WaitingPageRootFragment) arg0).presenter = WaitingPageRootPresenterFactory2.create(new WaitingPageRootPresenterFactory(), FragmentInjectors.this.provideAuthorizationProvider, FragmentInjectors.this.provideWaitingPageServiceProvider, FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideAbTestingProvider, FragmentInjectors.this.provideStringsProvider).get();
      } else if (arg0 instanceof WaitingPageRequisiteFragment) {
        WaitingPageRequisiteFragmentInjector.injectModel((WaitingPageRequisiteFragment) arg0, FragmentInjectors.this.provideWaitingPageServiceProvider.get());
        WaitingPageRequisiteFragmentInjector.injectHelper((WaitingPageRequisiteFragment) arg0, FragmentInjectors.this.provideAbTestingProvider.get());
        if (arg0 instanceof WaitingPagePhotoRequisiteFragment) {
          WaitingPagePhotoRequisiteFragmentInjector.injectStrings((WaitingPagePhotoRequisiteFragment) arg0, FragmentInjectors.this.provideStringsProvider.get());
        } else if (arg0 instanceof WaitingPageFileRequisiteFragment) {
          WaitingPageFileRequisiteFragmentInjector.injectStrings((WaitingPageFileRequisiteFragment) arg0, FragmentInjectors.this.provideStringsProvider.get());
        }
      } else if (arg0 instanceof RejectionReasonsFragment) {
        final RejectionReasonsFragment instance = (RejectionReasonsFragment) arg0;
        final RejectionReasonsPresentationModule module = new RejectionReasonsPresentationModule();
        instance.setViewModelProvider(RejectionReasonsViewModelFactory.create(module, InstanceFactory.create(instance), FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideRemoteSourceProvider, FragmentInjectors.this.provideWaitingPageServiceProvider, new Provider<Router>() {
          @Override
          public Router get() {
            return module.requireRouter(instance);
          }
        }, FragmentInjectors.this.provideStringsProvider));
      } else if (arg0 instanceof ResubmitRequisitesV2Fragment) {
        final ResubmitRequisitesV2Fragment instance = (ResubmitRequisitesV2Fragment) arg0;
        final ResubmitRequisitesV2PresentationModule module = new ResubmitRequisitesV2PresentationModule();
        instance.setViewModelProvider(ResubmitRequisitesV2ViewModelFactory.create(module, InstanceFactory.create(instance), FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideWaitingPageServiceProvider, new Provider<Router>() {
          @Override
          public Router get() {
            return module.requireRouter(instance);
          }
        }, FragmentInjectors.this.provideStringsProvider));
      }
    }
  }

  /**
   * The waiting page's moxy screens: waiting for approval, approved, failed and the resubmit list.
   */
  private final class WaitingForApprovalFragmentSubcomponentFactory implements WaitingForApprovalSubcomponent.Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new WaitingForApprovalFragmentSubcomponentImpl();
    }
  }

  private final class WaitingForApprovalFragmentSubcomponentImpl implements WaitingForApprovalSubcomponent {
    @Override
    public void inject(Object arg0) {
      if (arg0 instanceof WaitingForApprovalFragment) {
        WaitingForApprovalFragment instance = (WaitingForApprovalFragment) arg0;
        instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
        instance.presenterProvider = WaitingForApprovalPresenterFactory.create(new WaitingForApprovalPresentationModule(), FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideCourierProvider, InstanceFactory.create(instance), FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideWaitingPageServiceProvider);
      } else if (arg0 instanceof RegistrationApprovedFragment) {
        RegistrationApprovedFragment instance = (RegistrationApprovedFragment) arg0;
        instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
        instance.presenterProvider = (Provider) RegistrationApprovedPresenterFactory2.create(new RegistrationApprovedPresenterFactory(), FragmentInjectors.this.provideWaitingPageServiceProvider, FragmentInjectors.this.provideStringsProvider);
      } else if (arg0 instanceof RegistrationFailedFragment) {
        RegistrationFailedFragment instance = (RegistrationFailedFragment) arg0;
        instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
        instance.presenterProvider = (Provider) RegistrationFailedPresenterFactory2.create(new RegistrationFailedPresenterFactory(), FragmentInjectors.this.provideCourierProvider);
      } else if (arg0 instanceof ResubmitRequisitesFragment) {
        ResubmitRequisitesFragment instance = (ResubmitRequisitesFragment) arg0;
        instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
        instance.presenterProvider = (Provider) ResubmitRequisitesPresenterFactory2.create(new ResubmitRequisitesPresenterFactory(), FragmentInjectors.this.provideWaitingPageServiceProvider, FragmentInjectors.this.provideStringsProvider);
      } else if (arg0 instanceof BannedFragment) {
        // The banned page of the waiting page: its screens come from BannedWaitingPageFactory.
        final BannedFragment instance = (BannedFragment) arg0;
        final BannedPresenterProvider module = new BannedPresenterProvider();
        instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
        instance.presenterProvider = BannedPresenterFactory.create(module, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideWaitingPageServiceProvider, BannedPageFactory.create(navigationModule), new Provider<Router>() {
          @Override
          public Router get() {
            return module.requireRouter(instance);
          }
        }, FragmentInjectors.this.provideCourierProvider);
        BannedFragmentInjector.injectPresenter(instance, FragmentInjectors.this.provideChatApiProvider.get());
      }
    }
  }

  /**
   * TimeslotsCalendarFragment, the root of the TIMESLOTS tab: the weeks and the days with slots.
   */
  private final class TimeslotsCalendarFragmentSubcomponentFactory implements AndroidInjectorM3.AndroidInjectorM3Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new TimeslotsCalendarFragmentSubcomponentImpl((TimeslotsCalendarFragment) arg0);
    }
  }

  private final class TimeslotsCalendarFragmentSubcomponentImpl implements AndroidInjectorM3 {
    private Provider providePresenterProvider;

    private TimeslotsCalendarFragmentSubcomponentImpl(TimeslotsCalendarFragment arg0) {
      TimeslotsCalendarPresenterFactory module = new TimeslotsCalendarPresenterFactory();
      this.providePresenterProvider = TimeslotsCalendarPresenterFactory2.create(module, FragmentInjectors.this.provideTimeSlotManagerProvider, FragmentInjectors.this.provideContractProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideRegionProvider, FragmentInjectors.this.provideTimeSlotCalendarProvider, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideTopUpServiceProvider, FragmentInjectors.this.provideClockProvider, FragmentInjectors.this.provideCountryProvider, TimeslotCalendarFactory.create(navigationModule), FragmentMediatorFactory.create(module, InstanceFactory.create(arg0)), FragmentInjectors.this.provideNotificationsListProvider, FragmentInjectors.this.provideCourierProvider);
    }

    @Override
    public void inject(Object arg0) {
      TimeslotsCalendarFragment instance = (TimeslotsCalendarFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * TimeslotsListFragment, the slots of one day.
   */
  private final class TimeslotsListFragmentSubcomponentFactory implements AndroidInjectorM3.AndroidInjectorM3Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new TimeslotsListFragmentSubcomponentImpl((TimeslotsListFragment) arg0);
    }
  }

  private final class TimeslotsListFragmentSubcomponentImpl implements AndroidInjectorM3 {
    private Provider providePresenterProvider;

    private TimeslotsListFragmentSubcomponentImpl(TimeslotsListFragment arg0) {
      TimeslotsListPresenterFactory module = new TimeslotsListPresenterFactory();
      this.providePresenterProvider = TimeslotsListPresenterFactory2.create(module, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideDateFormatterProvider, InstanceFactory.create(arg0), FragmentInjectors.this.provideTimeSlotManagerProvider, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.provideVehicleRepositoryProvider, FragmentInjectors.this.provideCountryStoreProvider, FragmentInjectors.this.provideRegionProvider, FragmentInjectors.this.provideTimeSlotListProvider, TimeslotsListFactory.create(navigationModule), FragmentMediatorFactory.create(module, InstanceFactory.create(arg0)), FragmentInjectors.this.provideGeoKeyPointProvider);
    }

    @Override
    public void inject(Object arg0) {
      TimeslotsListFragment instance = (TimeslotsListFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * TimeslotBookingFragment, the booking of a slot with its places.
   */
  private final class TimeslotBookingFragmentSubcomponentFactory implements AndroidInjectorM3.AndroidInjectorM3Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new TimeslotBookingFragmentSubcomponentImpl((TimeslotBookingFragment) arg0);
    }
  }

  private final class TimeslotBookingFragmentSubcomponentImpl implements AndroidInjectorM3 {
    private Provider providePresenterProvider;

    private TimeslotBookingFragmentSubcomponentImpl(TimeslotBookingFragment arg0) {
      TimeslotBookingPresenterModule module = new TimeslotBookingPresenterModule();
      this.providePresenterProvider = TimeslotBookingPresenterFactory.create(module, InstanceFactory.create(arg0), FragmentInjectors.this.provideTimeSlotManagerProvider, FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideAbTestingProvider, FragmentInjectors.this.provideOnboardingProvider, FragmentInjectors.this.provideStringsProvider, TimeslotBookingFactory.create(navigationModule), FragmentMediatorFactory.create(module, InstanceFactory.create(arg0)));
    }

    @Override
    public void inject(Object arg0) {
      TimeslotBookingFragment instance = (TimeslotBookingFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * TimeslotRepeatBookingFragment, the same booking on other days.
   */
  private final class TimeslotRepeatBookingFragmentSubcomponentFactory implements AndroidInjectorM3.AndroidInjectorM3Builder {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new TimeslotRepeatBookingFragmentSubcomponentImpl((TimeslotRepeatBookingFragment) arg0);
    }
  }

  private final class TimeslotRepeatBookingFragmentSubcomponentImpl implements AndroidInjectorM3 {
    private Provider providePresenterProvider;

    private TimeslotRepeatBookingFragmentSubcomponentImpl(TimeslotRepeatBookingFragment arg0) {
      TimeslotRepeatBookingPresenterFactory module = new TimeslotRepeatBookingPresenterFactory();
      this.providePresenterProvider = TimeslotRepeatBookingPresenterFactory2.create(module, InstanceFactory.create(arg0), FragmentInjectors.this.provideTimeSlotManagerProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideStringsProvider, RepeatBookingFactory.create(navigationModule), FragmentMediatorFactory.create(module, InstanceFactory.create(arg0)));
    }

    @Override
    public void inject(Object arg0) {
      TimeslotRepeatBookingFragment instance = (TimeslotRepeatBookingFragment) arg0;
      instance.androidInjector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.presenterProvider = providePresenterProvider;
    }
  }

  /**
   * BonusesFragment, the bonuses, referral programme and promo code input of the profile.
   */
  private final class BonusesFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new BonusesFragmentSubcomponentImpl((com.zenberel.delivery.ui.profile.bonuses.view.BonusesFragment) arg0);
    }
  }

  private final class BonusesFragmentSubcomponentImpl implements AndroidInjector {
    private BonusesFragmentSubcomponentImpl(com.zenberel.delivery.ui.profile.bonuses.view.BonusesFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      final com.zenberel.delivery.ui.profile.bonuses.view.BonusesFragment instance = (com.zenberel.delivery.ui.profile.bonuses.view.BonusesFragment) arg0;
      final com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesPresentationModule module = new com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesPresentationModule();
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
      instance.setViewModelProvider(com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewModelFactory.create(module, InstanceFactory.create(instance), FragmentInjectors.this.provideBonusProvider, FragmentInjectors.this.provideFinishedBonusesProvider, FragmentInjectors.this.providePromoProvider, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideRegionSettingsProvider, com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesPresenterFactory.create(module, InstanceFactory.create(instance)), FragmentInjectors.this.provideCurrencyFormatUtilsProvider, FragmentInjectors.this.providePointsFormatterProvider, FragmentInjectors.this.provideTemplateFormatterProvider, FragmentInjectors.this.provideClockProvider, BonusesViewModelFactory.create(navigationModule, ContextStorageFactory.create(navigationModule, FragmentInjectors.this.provideContextProvider)), new Provider<Router>() {
        @Override
        public Router get() {
          return module.requireRouter(instance);
        }
      }, FragmentInjectors.this.provideStringsProvider));
    }
  }

  /**
   * GalviVexFragment, the courier's statistics.
   */
  private final class GalviVexFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new GalviVexFragmentSubcomponentImpl((ru.mibetec.ui.courier.statistics.view.GalviVexFragment) arg0);
    }
  }

  private final class GalviVexFragmentSubcomponentImpl implements AndroidInjector {
    private GalviVexFragmentSubcomponentImpl(ru.mibetec.ui.courier.statistics.view.GalviVexFragment arg0) {
    }

    @Override
    public void inject(Object arg0) {
      final ru.mibetec.ui.courier.statistics.view.GalviVexFragment instance = (ru.mibetec.ui.courier.statistics.view.GalviVexFragment) arg0;
      final ru.mibetec.ui.courier.statistics.store.GalviVexPresentationModule module = new ru.mibetec.ui.courier.statistics.store.GalviVexPresentationModule();
      instance.injector = FragmentInjectors.this.getDispatchingAndroidInjectorOfObject();
      instance.storeProvider = ru.mibetec.ui.courier.statistics.store.GalviVexPresenterFactory.create(module, InstanceFactory.create(instance), FragmentInjectors.this.provideCourierProvider, FragmentInjectors.this.provideAppConfigProvider, FragmentInjectors.this.provideGalviVexProvider, FragmentInjectors.this.provideCurrencyFormatProvider, FragmentInjectors.this.provideTemplateFormatterProvider, FragmentInjectors.this.provideDateFormatterProvider, FragmentInjectors.this.provideClockProvider, StatisticsStoreFactory.create(navigationModule, ContextStorageFactory.create(navigationModule, FragmentInjectors.this.provideContextProvider)), new Provider<Router>() {
        @Override
        public Router get() {
          return module.requireRouter(instance);
        }
      }, FragmentInjectors.this.provideStringsProvider, FragmentInjectors.this.providePointsFormatterProvider);
    }
  }

  /**
   * SelectVehicleActivity, the vehicle screens that the profile settings' vehicles block opens.
   */
  private final class SelectVehicleActivitySubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return instance -> com.zenberel.delivery.ui.profile.vehicle.SelectVehicleActivityMembersInjector.injectAppConfig((com.zenberel.delivery.ui.profile.vehicle.SelectVehicleActivity) instance, FragmentInjectors.this.provideAppConfigProvider.get());
    }
  }

  /**
   * SelectVehicleTypeFragment, the vehicle type step.
   */
  private final class SelectVehicleTypeFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return arg -> {
        com.zenberel.delivery.ui.profile.vehicle.SelectVehicleTypeFragment instance = (com.zenberel.delivery.ui.profile.vehicle.SelectVehicleTypeFragment) arg;
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
        com.zenberel.delivery.ui.profile.vehicle.SelectVehicleTypeFragmentMembersInjector.injectAppConfig(instance, FragmentInjectors.this.provideAppConfigProvider.get());
        com.zenberel.delivery.ui.profile.vehicle.SelectVehicleTypeFragmentMembersInjector.injectStrings(instance, FragmentInjectors.this.provideStringsProvider.get());
        com.zenberel.delivery.ui.profile.vehicle.SelectVehicleTypeFragmentMembersInjector.injectVehicleRepository(instance, FragmentInjectors.this.provideVehicleRepositoryProvider.get());
      };
    }
  }

  /**
   * SelectVehicleModelFragment, the vehicle model step.
   */
  private final class SelectVehicleModelFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return arg -> {
        com.zenberel.delivery.ui.profile.vehicle.SelectVehicleModelFragment instance = (com.zenberel.delivery.ui.profile.vehicle.SelectVehicleModelFragment) arg;
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
        com.zenberel.delivery.ui.profile.vehicle.SelectVehicleModelFragmentMembersInjector.injectAppConfig(instance, FragmentInjectors.this.provideAppConfigProvider.get());
        com.zenberel.delivery.ui.profile.vehicle.SelectVehicleModelFragmentMembersInjector.injectStrings(instance, FragmentInjectors.this.provideStringsProvider.get());
        com.zenberel.delivery.ui.profile.vehicle.SelectVehicleModelFragmentMembersInjector.injectVehicleRepository(instance, FragmentInjectors.this.provideVehicleRepositoryProvider.get());
      };
    }
  }

  /**
   * SelectVehicleConfirmFragment, the confirmation of a chosen model.
   */
  private final class SelectVehicleConfirmFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return arg -> {
        com.zenberel.delivery.ui.profile.vehicle.SelectVehicleConfirmFragment instance = (com.zenberel.delivery.ui.profile.vehicle.SelectVehicleConfirmFragment) arg;
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
        com.zenberel.delivery.ui.profile.vehicle.SelectVehicleConfirmFragmentMembersInjector.injectStrings(instance, FragmentInjectors.this.provideStringsProvider.get());
      };
    }
  }

  /**
   * SelectVehicleNumberFragment, the vehicle's plate, region, colour and photo, saved or deleted.
   */
  private final class SelectVehicleNumberFragmentSubcomponentFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return arg -> {
        com.zenberel.delivery.ui.profile.vehicle.SelectVehicleNumberFragment instance = (com.zenberel.delivery.ui.profile.vehicle.SelectVehicleNumberFragment) arg;
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, FragmentInjectors.this.getDispatchingAndroidInjectorOfObject());
        com.zenberel.delivery.ui.profile.vehicle.SelectVehicleNumberFragmentMembersInjector.injectAppConfig(instance, FragmentInjectors.this.provideAppConfigProvider.get());
        com.zenberel.delivery.ui.profile.vehicle.SelectVehicleNumberFragmentMembersInjector.injectCountry(instance, FragmentInjectors.this.provideCountryProvider.get());
        com.zenberel.delivery.ui.profile.vehicle.SelectVehicleNumberFragmentMembersInjector.injectCourierProvider(instance, FragmentInjectors.this.provideCourierProvider.get());
        com.zenberel.delivery.ui.profile.vehicle.SelectVehicleNumberFragmentMembersInjector.injectStrings(instance, FragmentInjectors.this.provideStringsProvider.get());
        com.zenberel.delivery.ui.profile.vehicle.SelectVehicleNumberFragmentMembersInjector.injectVehicleRepository(instance, FragmentInjectors.this.provideVehicleRepositoryProvider.get());
      };
    }
  }
}
