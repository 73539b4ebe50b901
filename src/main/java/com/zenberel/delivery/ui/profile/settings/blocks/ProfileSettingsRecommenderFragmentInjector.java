/*
 * Static helpers that hand seven collaborators to a ProfileSettingsRecommenderFragment: the app
 * config, a clock, a date formatter, a phone formatter, the settings provider, the recommender
 * type provider and app settings. Each helper writes one field directly, with no validation, so
 * the fragment relies on every helper being called before it reads those fields.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import app.clock.Clock;
import settings.AppSettings;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.formatter.phone.local.PhoneFormat;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.recommendationtypes.local.RecommenderTypeProvider;

public abstract class ProfileSettingsRecommenderFragmentInjector {
  public static void injectAppConfig(ProfileSettingsRecommenderFragment instance, AppConfigRepository appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectClock(ProfileSettingsRecommenderFragment instance, Clock clock) {
    instance.clock = clock;
  }

  /**
   * The formatter lands in the field named dateTimeFormatter.
   */
  public static void injectDateFormatter(ProfileSettingsRecommenderFragment instance,
      DateFormatter dateTimeFormatter) {
    instance.dateTimeFormatter = dateTimeFormatter;
  }

  /**
   * The PhoneFormat is stored in the field named phoneFormatUtils.
   */
  public static void injectPhoneFormatter(ProfileSettingsRecommenderFragment instance, PhoneFormat phoneFormatUtils) {
    instance.phoneFormatUtils = phoneFormatUtils;
  }

  /**
   * Unlike the other settings-provider helpers in this package, this one fills a field named
   * settingsProvider.
   */
  public static void injectSettingsProvider(ProfileSettingsRecommenderFragment instance,
      ProfileSettingsProvider settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }

  public static void injectRecommenderTypeProvider(ProfileSettingsRecommenderFragment instance,
      RecommenderTypeProvider recommenderTypeProvider) {
    instance.recommenderTypeProvider = recommenderTypeProvider;
  }

  /**
   * The AppSettings object is stored in the field named timeZoneProvider, which is also the name
   * of this parameter.
   */
  public static void injectTimeZoneProvider(ProfileSettingsRecommenderFragment instance, AppSettings timeZoneProvider) {
    instance.timeZoneProvider = timeZoneProvider;
  }
}
