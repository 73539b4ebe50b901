/*
 * Static setters that assign AboutActivity's package-private dependency fields one at a time.
 * Every setter must run before onCreate, which uses all five fields.
 */
package com.zenberel.delivery.ui.about;

import com.zenberel.delivery.model.announcement.AnnouncementRepository;

import ru.mibetec.base.translations.TranslationRepository;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courieractivity.CourierActivityProvider;
import ru.mibetec.model.vehicle.VehicleRepository;

public abstract class AboutActivityMembersInjector {
  /**
   * A plain assignment with no null check, so whatever is passed here, null included, is what
   * onCreate later calls.
   */
  public static void injectAppConfig(AboutActivity instance, AppConfigRepository appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectAnnouncements(
      AboutActivity instance, AnnouncementRepository announcements) {
    instance.announcements = announcements;
  }

  public static void injectCourierActivityProvider(
      AboutActivity instance, CourierActivityProvider courierActivityProvider) {
    instance.courierActivityProvider = courierActivityProvider;
  }

  public static void injectTranslations(AboutActivity instance, TranslationRepository translations) {
    instance.translations = translations;
  }

  public static void injectVehicles(AboutActivity instance, VehicleRepository vehicles) {
    instance.vehicles = vehicles;
  }
}
