/*
 * Dagger factory that builds the main screen's MainStore by passing twenty-nine dependencies to
 * MainPresentationModule.createMainStore. The constructor and the static create() only keep the
 * module and the providers, and nothing is resolved until get() runs. get() pulls one value from
 * each provider and hands them, in declared order, to the static provideMainStore proxy, which
 * calls the module and rejects a null store. The field list, the constructor, create(), get() and
 * the proxy must keep the same order, because values are matched by position and not by name.
 */
package com.zenberel.delivery.ui.main.store;

import android.content.Context;

import app.background.BackgroundStatusProvider;

import support.chat.ChatApi;

import app.clock.Clock;

import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.announcement.AnnouncementRepository;
import com.zenberel.delivery.model.app_review.AppReviewManager;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.model.onboarding.OnboardingProvider2;
import com.zenberel.delivery.model.waiting_page.WaitingPageService;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.delivery.ui.main.view.MainFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.format.TemplateFormatter;

import app.soltevan.SolteVanController;

import javax.inject.Provider;

import migration.MigrationPopupStore;

import infopopup.InfoPopupProvider;

import app.proposal.RatingProposalPolicy;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.bonus.BonusProvider;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courieractivity.CourierActivityProvider;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order_list.OrderListItemsContract;
import ru.mibetec.model.partner.PartnerRequestProvider;

/**
 * Keeps no MainStore between calls; every get() calls the module's createMainStore again.
 */
public final class MainStoreFactory implements Factory<MainStore> {
  /**
   * The module that does the actual building. It is held directly rather than through a Provider,
   * and the field is final, so one module serves every get() of this factory.
   */
  private final MainPresentationModule presentationModule;

  /**
   * Supplies the MainFragment, the first argument to createMainStore.
   */
  private final Provider<MainFragment> fragmentProvider;

  private final Provider<AuthorizationProvider> authorizationProvider;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<BonusProvider> bonusProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  /**
   * Several field names differ from the type they supply. This one yields InfoPopupProvider,
   * routeProvider yields MigrationPopupStore, reviewProvider yields RatingProposalPolicy,
   * settingsProvider yields SolteVanController, paymentProvider yields ChatApi, countryFormatter
   * yields CountryStore, rlProvider yields TemplateFormatter, slProvider yields
   * BackgroundStatusProvider and tlProvider yields Clock. Go by the declared type when wiring.
   */
  private final Provider<InfoPopupProvider> dispatchProvider;

  private final Provider<MigrationPopupStore> routeProvider;

  private final Provider<RatingProposalPolicy> reviewProvider;

  private final Provider<SolteVanController> settingsProvider;

  private final Provider<OnboardingProvider2> onboardingProvider;

  private final Provider<AnnouncementRepository> announcementProvider;

  private final Provider<AppReviewManager> appReviewProvider;

  /**
   * Despite the name, this holds a Provider and not a NotificationsList; get() calls
   * notificationsList.get() to obtain the list for each new store.
   */
  private final Provider<NotificationsList> notificationsList;

  /**
   * Supplies a Country value; createMainStore receives it separately from the CountryStore, as its
   * fourteenth argument against the twenty-third.
   */
  private final Provider<Country> country;

  private final Provider<ContractProvider> contractProvider;

  private final Provider<OrderListItemsContract> orderListProvider;

  private final Provider<ChatApi> paymentProvider;

  private final Provider<WaitingPageService> waitingPageProvider;

  /**
   * Supplies MainStoreActions, whose methods each return a cicerone Screen; it reaches
   * createMainStore as the nineteenth argument.
   */
  private final Provider<MainStoreActions> actions;

  private final Provider<Strings> stringsProvider;

  /**
   * Also a Provider despite its name; its value reaches createMainStore as the twenty-first
   * argument.
   */
  private final Provider<GlobalPushHandlerContract> globalPushHandler;

  /**
   * The fragment is passed separately as its own MainFragment argument, so the module gets both
   * the fragment and this Context.
   */
  private final Provider<Context> context;

  private final Provider<CountryStore> countryFormatter;

  private final Provider<TemplateFormatter> rlProvider;

  private final Provider<CourierActivityProvider> courierActivityProvider;

  private final Provider<LocationTrackingProvider> locationTrackingProvider;

  private final Provider<BackgroundStatusProvider> slProvider;

  private final Provider<Clock> tlProvider;

  /**
   * Last in every parameter list. Adding a dependency means extending the fields, the constructor,
   * create(), get() and the proxy together, at the same position in each.
   */
  private final Provider<PartnerRequestProvider> partnerRequestProvider;

  /**
   * Parameters follow the field order. Java generics are invariant and no two providers here share
   * a declared type. Swapping any two provider arguments, such as Provider<Country> into the
   * Provider<CountryStore> slot, therefore fails to compile.
   */
  public MainStoreFactory(MainPresentationModule presentationModule,
      Provider<MainFragment> fragmentProvider,
      Provider<AuthorizationProvider> authorizationProvider,
      Provider<CourierProvider> courierProvider,
      Provider<BonusProvider> bonusProvider,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<InfoPopupProvider> dispatchProvider,
      Provider<MigrationPopupStore> routeProvider,
      Provider<RatingProposalPolicy> reviewProvider,
      Provider<SolteVanController> settingsProvider,
      Provider<OnboardingProvider2> onboardingProvider,
      Provider<AnnouncementRepository> announcementProvider,
      Provider<AppReviewManager> appReviewProvider,
      Provider<NotificationsList> notificationsList,
      Provider<Country> country,
      Provider<ContractProvider> contractProvider,
      Provider<OrderListItemsContract> orderListProvider,
      Provider<ChatApi> paymentProvider,
      Provider<WaitingPageService> waitingPageProvider,
      Provider<MainStoreActions> actions,
      Provider<Strings> stringsProvider,
      Provider<GlobalPushHandlerContract> globalPushHandler,
      Provider<Context> context,
      Provider<CountryStore> countryFormatter,
      Provider<TemplateFormatter> rlProvider,
      Provider<CourierActivityProvider> courierActivityProvider,
      Provider<LocationTrackingProvider> locationTrackingProvider,
      Provider<BackgroundStatusProvider> slProvider,
      Provider<Clock> tlProvider,
      Provider<PartnerRequestProvider> partnerRequestProvider) {
    // Only references are stored and no Provider.get() runs here. Building this factory creates no
    // dependency, and a provider that fails only does so later, inside get().
    this.presentationModule = presentationModule;
    this.fragmentProvider = fragmentProvider;
    this.authorizationProvider = authorizationProvider;
    this.courierProvider = courierProvider;
    this.bonusProvider = bonusProvider;
    this.appConfigProvider = appConfigProvider;
    this.dispatchProvider = dispatchProvider;
    this.routeProvider = routeProvider;
    this.reviewProvider = reviewProvider;
    this.settingsProvider = settingsProvider;
    this.onboardingProvider = onboardingProvider;
    this.announcementProvider = announcementProvider;
    this.appReviewProvider = appReviewProvider;
    this.notificationsList = notificationsList;
    this.country = country;
    this.contractProvider = contractProvider;
    this.orderListProvider = orderListProvider;
    this.paymentProvider = paymentProvider;
    this.waitingPageProvider = waitingPageProvider;
    this.actions = actions;
    this.stringsProvider = stringsProvider;
    this.globalPushHandler = globalPushHandler;
    this.context = context;
    this.countryFormatter = countryFormatter;
    this.rlProvider = rlProvider;
    this.courierActivityProvider = courierActivityProvider;
    this.locationTrackingProvider = locationTrackingProvider;
    this.slProvider = slProvider;
    this.tlProvider = tlProvider;
    this.partnerRequestProvider = partnerRequestProvider;
  }

  /**
   * Resolves all twenty-nine providers on every call, left to right in argument order, then
   * delegates to provideMainStore. Whether a provider returns a shared or a fresh object is up to
   * that provider. This method always asks again, so two calls can hand the module different
   * objects.
   */
  @Override
  public MainStore get() {
    // Positional mapping example: the seventh argument, dispatchProvider.get(), fills the
    // infoPopupProvider parameter, and the twenty-fifth, rlProvider.get(), fills
    // templateFormatter.
    return provideMainStore(
        presentationModule,
        fragmentProvider.get(),
        authorizationProvider.get(),
        courierProvider.get(),
        bonusProvider.get(),
        appConfigProvider.get(),
        dispatchProvider.get(),
        routeProvider.get(),
        reviewProvider.get(),
        settingsProvider.get(),
        onboardingProvider.get(),
        announcementProvider.get(),
        appReviewProvider.get(),
        notificationsList.get(),
        country.get(),
        contractProvider.get(),
        orderListProvider.get(),
        paymentProvider.get(),
        waitingPageProvider.get(),
        actions.get(),
        stringsProvider.get(),
        globalPushHandler.get(),
        context.get(),
        countryFormatter.get(),
        rlProvider.get(),
        courierActivityProvider.get(),
        locationTrackingProvider.get(),
        slProvider.get(),
        tlProvider.get(),
        partnerRequestProvider.get());
  }

  /**
   * Static twin of the constructor with the same parameter order; it adds no checks and no
   * caching, so the result behaves as a directly constructed factory.
   */
  public static MainStoreFactory create(MainPresentationModule presentationModule,
      Provider<MainFragment> fragmentProvider,
      Provider<AuthorizationProvider> authorizationProvider,
      Provider<CourierProvider> courierProvider,
      Provider<BonusProvider> bonusProvider,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<InfoPopupProvider> dispatchProvider,
      Provider<MigrationPopupStore> routeProvider,
      Provider<RatingProposalPolicy> reviewProvider,
      Provider<SolteVanController> settingsProvider,
      Provider<OnboardingProvider2> onboardingProvider,
      Provider<AnnouncementRepository> announcementProvider,
      Provider<AppReviewManager> appReviewProvider,
      Provider<NotificationsList> notificationsList,
      Provider<Country> country,
      Provider<ContractProvider> contractProvider,
      Provider<OrderListItemsContract> orderListProvider,
      Provider<ChatApi> paymentProvider,
      Provider<WaitingPageService> waitingPageProvider,
      Provider<MainStoreActions> actions,
      Provider<Strings> stringsProvider,
      Provider<GlobalPushHandlerContract> globalPushHandler,
      Provider<Context> context,
      Provider<CountryStore> countryFormatter,
      Provider<TemplateFormatter> rlProvider,
      Provider<CourierActivityProvider> courierActivityProvider,
      Provider<LocationTrackingProvider> locationTrackingProvider,
      Provider<BackgroundStatusProvider> slProvider,
      Provider<Clock> tlProvider,
      Provider<PartnerRequestProvider> partnerRequestProvider) {
    return new MainStoreFactory(presentationModule, fragmentProvider, authorizationProvider, courierProvider, bonusProvider, appConfigProvider, dispatchProvider, routeProvider, reviewProvider, settingsProvider, onboardingProvider, announcementProvider, appReviewProvider, notificationsList, country, contractProvider, orderListProvider, paymentProvider, waitingPageProvider, actions, stringsProvider, globalPushHandler, context, countryFormatter, rlProvider, courierActivityProvider, locationTrackingProvider, slProvider, tlProvider, partnerRequestProvider);
  }

  /**
   * Proxies
   * {@link MainPresentationModule#createMainStore(MainFragment, AuthorizationProvider, CourierProvider, BonusProvider, AppConfigRepository, InfoPopupProvider, MigrationPopupStore, RatingProposalPolicy, SolteVanController, OnboardingProvider2, AnnouncementRepository, AppReviewManager, NotificationsList, Country, ContractProvider, OrderListItemsContract, ChatApi, WaitingPageService, MainStoreActions, Strings, GlobalPushHandlerContract, Context, CountryStore, TemplateFormatter, CourierActivityProvider, LocationTrackingProvider, BackgroundStatusProvider, Clock, PartnerRequestProvider)}.
   */
  public static MainStore provideMainStore(MainPresentationModule instance, MainFragment fragment,
      AuthorizationProvider authorizationProvider, CourierProvider courierProvider,
      BonusProvider bonusProvider, AppConfigRepository appConfigRepository,
      InfoPopupProvider infoPopupProvider, MigrationPopupStore migrationPopupStore,
      RatingProposalPolicy ratingProposalPolicy, SolteVanController solteVanController,
      OnboardingProvider2 onboardingProvider, AnnouncementRepository announcementRepository,
      AppReviewManager appReviewManager, NotificationsList notificationsList, Country country,
      ContractProvider contractProvider, OrderListItemsContract orderListItemsContract,
      ChatApi chatApi, WaitingPageService waitingPageService, MainStoreActions actions,
      Strings strings, GlobalPushHandlerContract globalPushHandler, Context context,
      CountryStore countryStore, TemplateFormatter templateFormatter,
      CourierActivityProvider courierActivityProvider,
      LocationTrackingProvider locationTrackingProvider,
      BackgroundStatusProvider backgroundStatusProvider, Clock clock,
      PartnerRequestProvider partnerRequestProvider) {
    // checkNotNull throws NullPointerException if createMainStore returns null, so get() either
    // yields a non-null MainStore or throws. The dependencies themselves are forwarded unchanged
    // and reach the module even when null.
    return Preconditions.checkNotNull(instance.createMainStore(fragment, authorizationProvider, courierProvider, bonusProvider, appConfigRepository, infoPopupProvider, migrationPopupStore, ratingProposalPolicy, solteVanController, onboardingProvider, announcementRepository, appReviewManager, notificationsList, country, contractProvider, orderListItemsContract, chatApi, waitingPageService, actions, strings, globalPushHandler, context, countryStore, templateFormatter, courierActivityProvider, locationTrackingProvider, backgroundStatusProvider, clock, partnerRequestProvider));
  }
}
