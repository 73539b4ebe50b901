/*
 * Static setters that fill the dependency fields of a TestUtilsListFragment, one field per method.
 * Each writes its argument straight into a field of the given instance, so those fields must be
 * reachable from this package. None of the setters checks for null. They do not depend on each
 * other and can run in any order, and a field is set only if its setter is called.
 */
package com.zenberel.delivery.ui.test_utils.list;

import com.zenberel.delivery.model.app_review.AppReviewManager;
import com.zenberel.delivery.model.onboarding.OnboardingProvider2;
import com.zenberel.delivery.model.registration.form.RegistrationFormManager;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler;

import app.abtesting.AbTestingProvider2;
import app.clock.Clock;
import app.currencyformat.CurrencyFormatProvider;
import app.proposal.RatingProposalPolicy;
import app.resources.RawResourceReader2;

import java.util.Set;

import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.base.model.session.Session;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.location.LocationTrackingProvider;

import testutils.TestUtilsProvider;

/**
 * Abstract with only static members, so it is never instantiated and only holds the setters.
 */
public abstract class TestUtilsListFragmentMembersInjector {
  public static void setAbTestingProvider(TestUtilsListFragment instance,
      AbTestingProvider2 abTestingProvider) {
    instance.abTestingProvider = abTestingProvider;
  }

  public static void setAppConfig(TestUtilsListFragment instance,
      AppConfigRepository appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }

  public static void setAppReviewManager(TestUtilsListFragment instance,
      AppReviewManager appReviewProvider) {
    // The AppReviewManager goes into the field appReviewProvider.
    instance.appReviewProvider = appReviewProvider;
  }

  public static void setClock(TestUtilsListFragment instance, Clock clock) {
    instance.clock = clock;
  }

  public static void setCurrencyFormat(TestUtilsListFragment instance,
      CurrencyFormatProvider currencyFormatProvider) {
    instance.currencyFormatProvider = currencyFormatProvider;
  }

  /**
   * Stores the CountryStore in the field countryProviderContract.
   */
  public static void setCountry(TestUtilsListFragment instance,
      CountryStore countryProviderContract) {
    instance.countryProviderContract = countryProviderContract;
  }

  public static void setLocationTracking(TestUtilsListFragment instance,
      LocationTrackingProvider locationTrackingProvider) {
    instance.locationTrackingProvider = locationTrackingProvider;
  }

  /**
   * The RatingProposalPolicy is stored in the field named notificationsManagerChecker.
   */
  public static void setRatingProposalPolicy(TestUtilsListFragment instance,
      RatingProposalPolicy notificationsManagerChecker) {
    instance.notificationsManagerChecker = notificationsManagerChecker;
  }

  public static void setOnboardingManager(TestUtilsListFragment instance,
      OnboardingProvider2 onboardingProvider) {
    instance.onboardingProvider = onboardingProvider;
  }

  public static void setOrderPopupHandler(TestUtilsListFragment instance,
      OrderPopupHandler orderPopupHandler) {
    instance.orderPopupHandler = orderPopupHandler;
  }

  public static void setRawResourceReader(TestUtilsListFragment instance,
      RawResourceReader2 rawResourceReader) {
    instance.rawResourceReader = rawResourceReader;
  }

  public static void setRegistrationForm(TestUtilsListFragment instance,
      RegistrationFormManager registrationProvider) {
    instance.registrationProvider = registrationProvider;
  }

  /**
   * Takes a raw Set, so the element type is not checked at compile time. The reference is stored
   * as is, so later changes to that set are visible through the fragment's field.
   */
  public static void setItemSet(TestUtilsListFragment instance, Set resettableStorageSet) {
    instance.resettableStorageSet = resettableStorageSet;
  }

  /**
   * Stores the Session in sessionProviderContract.
   */
  public static void setSession(TestUtilsListFragment instance,
      Session sessionProviderContract) {
    instance.sessionProviderContract = sessionProviderContract;
  }

  /**
   * The Strings resource is kept in stringsProvider.
   */
  public static void setStrings(TestUtilsListFragment instance, Strings stringsProvider) {
    instance.stringsProvider = stringsProvider;
  }

  public static void setTestUtilsProvider(TestUtilsListFragment instance,
      TestUtilsProvider testUtilsProvider) {
    instance.testUtilsProvider = testUtilsProvider;
  }
}
