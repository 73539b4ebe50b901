/*
 * Assembles a NotificationSettingsPresenter from injected providers plus platform-bound helpers
 * created here. The fragment supplies only the context for the overlay permission checker, so it
 * must be attached when this runs, since requireContext throws otherwise. The clock goes only to
 * the notification manager. The Android version and MIUI flag are read once here and passed as
 * plain values, so the presenter never queries the platform for them.
 */
package com.zenberel.delivery.ui.notification_settings

import android.os.Build
import autostart.AutoStartSupport
import com.zenberel.delivery.ui.order_popup.OrderPopupNotificationManager
import com.zenberel.delivery.ui.order_popup.OrderPopupWindowManager
import overlay.OverlayPermissionChecker
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.utils.MiUiDetector
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import app.clock.Clock

class NotificationSettingsPresenterFactory : RouterResolver() {

    fun createPresenter(
        fragment: NotificationSettingsFragment,
        courierProvider: CourierProvider,
        appConfigProvider: AppConfigRepository,
        countryProvider: CountryStore,
        autostartProvider: AutoStartSupport,
        strings: Strings,
        clock: Clock
    ): NotificationSettingsPresenter {
        return NotificationSettingsPresenter(
            courierProvider,
            appConfigProvider,
            countryProvider,
            autostartProvider,
            OrderPopupNotificationManager(appConfigProvider, clock, courierProvider),
            OrderPopupWindowManager(),
            OverlayPermissionChecker(fragment.requireContext()),
            Build.VERSION.SDK_INT,
            MiUiDetector.isMiUi,
            strings
        )
    }
}
