/*
 * Lists the objects the analytics code needs: the Application, app config, settings, attribution,
 * country, device id, and a Clock exposed under the name getTracker.
 */
package ru.mibetec.model.analytics;

import android.app.Application;

import app.clock.Clock;
import app.di.AppSettings;
import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.base.model.device_id.DeviceIdProvider2;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.attribution.AttributionRepository;

public interface AnalyticsDependencies {

    Application getApplication();

    AppConfigRepository getAppConfig();

    AppSettings getAppSettings();

    AttributionRepository getAttribution();

    CountryStore getCountry();

    DeviceIdProvider2 getDeviceId();

    Clock getTracker();

}
