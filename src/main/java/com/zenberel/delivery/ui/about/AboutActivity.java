/*
 * Shows the app name and installed version, and opens the store page for this package when the
 * share button is pressed. On creation it also invalidates or clears several injected caches. The
 * repository fields must be injected before onCreate, which uses them after the layout is set.
 * Analytics records the screen on every resume.
 */
package com.zenberel.delivery.ui.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import res.LayoutResourceIds;
import app.res.ResourceIds;
import app.res.StringResourceIds;

import app.screens.base.BaseActivity;

import com.zenberel.delivery.model.announcement.AnnouncementRepository;
import com.zenberel.delivery.ui.ActivityBar;

import java.util.Locale;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.translations.TranslationRepository;
import ru.mibetec.base.utils.MarketLauncher;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.OtherScreen;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courieractivity.CourierActivityProvider;
import ru.mibetec.model.vehicle.VehicleRepository;

public class AboutActivity extends BaseActivity {
  /**
   * Package-private so the injector in the same package can assign it; null until injected.
   */
  AppConfigRepository appConfig;
  AnnouncementRepository announcements;
  CourierActivityProvider courierActivityProvider;
  TranslationRepository translations;
  VehicleRepository vehicles;
  private Button shareButton;
  private String versionName;
  private int versionCode;

  private void shareApp(View v) {
    MarketLauncher.openMarket(this, getPackageName());
  }

  private final View.OnClickListener shareClickListener = view -> this.shareApp(view);

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the package lookup fails, versionName stays null and versionCode stays 0, so the label
    // shows "null" and 0 instead of the screen crashing.
    try {
      PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      versionName = pInfo.versionName;
      versionCode = pInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      Log.logError("Cannot display version number", e);
    }

    // Views are looked up only after the layout is set, because findViewById returns null before
    // that.
    setContentView(LayoutResourceIds.activity_about);

    ActivityBar activityBar = findViewById(ResourceIds.activity_bar);
    activityBar.setTitle(StringResourceIds.about_title);

    final TextView version = findViewById(ResourceIds.version_text);
    shareButton = findViewById(ResourceIds.share_button);

    version.setText(
        String.format(
            Locale.getDefault(),
            "%s v%s (%d)",
            getString(StringResourceIds.app_name),
            versionName,
            versionCode));

    shareButton.setOnClickListener(shareClickListener);

    // Invalidates the config and vehicle resources and clears announcements and translations on
    // every creation, including recreation after a configuration change.
    appConfig.getAppConfigResource().invalidate();
    appConfig.getAppConfigNetworkResource().invalidate();
    announcements.clear();
    courierActivityProvider.refreshConfig();
    translations.clear();
    vehicles.getVehiclesResource().invalidate();

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so returning to this screen is counted as another screen view.
    Analytics.trackScreen(OtherScreen.INSTANCE);
  }

}
