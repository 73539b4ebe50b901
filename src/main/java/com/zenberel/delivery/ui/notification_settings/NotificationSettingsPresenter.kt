/*
 * Builds the notification settings menu and reacts to its clicks by asking the view to open system
 * settings or run a notification test. On first attach it refreshes the app config, sets the title
 * and composes the menu from autostart support, the Android version and the MIUI flag it was
 * given. Each menu item carries its MenuItemId name as id, and onMenuItemClick maps that id back
 * to an action. The test path logs diagnostics, shows a system notification that is hidden after
 * five seconds, and shows an overlay popup only when overlay drawing is permitted.
 */
package com.zenberel.delivery.ui.notification_settings

import android.os.Build
import autostart.AutoStartSupport
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.ui.notification_settings.items.menu.NotificationMenuItem
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifier
import com.zenberel.delivery.ui.order_popup.OrderPopupWindow
import com.zenberel.delivery.ui.order_popup.view.TestOrderPopupNotificationPresenter
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import overlay.OverlayPermissionChecker
import app.res.StringResourceIds
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import app.context.AppSchedulers

/**
 * @param systemWindowManager used for showing the overlay popup window
 * @property systemNotificationsManager used for showing a test notification
 * @property currentAndroidVersion current system version
 * @property isMiUiDevice flag that is true if the device runs MIUI
 */
class NotificationSettingsPresenter(
    private val courierProvider: CourierProvider,
    private val appConfigProvider: AppConfigRepository,
    private val countryProvider: CountryStore,
    private val autostartProvider: AutoStartSupport,
    private val systemNotificationsManager: OrderPopupNotifier,
    private val systemWindowManager: OrderPopupWindow,
    private val overlayPermission: OverlayPermissionChecker,
    private val currentAndroidVersion: Int,
    private val isMiUiDevice: Boolean,
    private val strings: Strings
) : BaseMoxyPresenter<NotificationSettingsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // onErrorComplete turns a failed config update into completion, so updateChannelState runs
        // after the refresh whether or not it succeeded; observeOn puts that call on the main
        // scheduler.
        appConfigProvider.getAppConfigNetworkResource()
            .update()
            .observeOn(AppSchedulers.mainScheduler)
            .ignoreElement()
            .onErrorComplete()
            .subscribe { updateChannelState() }
            .verifyDisposable()

        viewState.setScreenTitle(strings.getString(StringResourceIds.notificationSettingsTitle))

        // The order of additions is the display order. Example: API 26 on MIUI with autostart
        // supported gives all five items, while API 24 without autostart support gives only the
        // display-over-other-apps and test notification items. The test item is always present.
        viewState.setMenuItems(
            buildList {
                if (autostartProvider.isAutostartSupported()) {
                    add(
                        NotificationMenuItem(
                            MenuItemId.AUTOSTART_SETTINGS.name,
                            strings.getString(StringResourceIds.autostartSettingsTitle),
                            strings.getString(StringResourceIds.autostartSettingsSubtitle)
                        )
                    )
                }

                // The overlay permission settings screen is offered from API 23.
                if (currentAndroidVersion >= Build.VERSION_CODES.M) {
                    add(
                        NotificationMenuItem(
                            MenuItemId.DISPLAY_OVER_OTHER_APPS.name,
                            strings.getString(StringResourceIds.displayOverOtherAppsTitle),
                            strings.getString(StringResourceIds.displayOverOtherAppsSubtitle)
                        )
                    )
                }

                // The sound entry needs both API 26 and a MIUI device.
                if (currentAndroidVersion >= Build.VERSION_CODES.O && isMiUiDevice) {
                    add(
                        NotificationMenuItem(
                            MenuItemId.ENABLE_SOUND.name,
                            strings.getString(StringResourceIds.enableSoundTitle),
                            strings.getString(StringResourceIds.enableSoundSubtitle)
                        )
                    )
                }

                if (currentAndroidVersion >= Build.VERSION_CODES.O) {
                    add(
                        NotificationMenuItem(
                            MenuItemId.NOTIFICATION_CHANNEL_SETTINGS.name,
                            strings.getString(StringResourceIds.notificationChannelSettingsTitle),
                            strings.getString(StringResourceIds.notificationChannelSettingsSubtitle)
                        )
                    )
                }

                add(
                    NotificationMenuItem(
                        MenuItemId.TEST_NOTIFICATION.name,
                        strings.getString(StringResourceIds.testNotificationItemTitle),
                        strings.getString(StringResourceIds.testNotificationItemSubtitle)
                    )
                )
            }
        )
    }

    /**
     * A missing current courier counts as not a local-zone courier; onMenuItemClick uses the same
     * fallback.
     */
    private fun updateChannelState() {
        AppNotificationChannel.getCurrentChannel(
            appConfigProvider,
            courierProvider.getCurrentCourier()?.isServiceLocalZoneCourier ?: false
        )
    }

    private fun showNotificationsDisabledError() {
        viewState.showErrorAlert(strings.getString(StringResourceIds.overlayPermissionMissing))
    }

    /**
     * The popup is localized with the country's default language, not the device locale.
     */
    private fun showTestOrderPopup() {
        viewState.showTestOverlayNotification(
            systemWindowManager,
            countryProvider.getDefaultLanguage(),
            TestOrderPopupNotificationPresenter(systemWindowManager, systemNotificationsManager, -1, strings)
        )
    }

    private fun showTestNotification() {
        viewState.showTestSystemNotification(
            systemNotificationsManager,
            strings.getString(StringResourceIds.testNotificationTitle),
            strings.getString(StringResourceIds.testNotificationText)
        )
        // After five seconds the notification is hidden through the view on the main scheduler;
        // the timer subscription is registered with disposeOnDestroy.
        Completable.timer(5L, TimeUnit.SECONDS)
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe {
                removeTestNotification()
            }
            .disposeOnDestroy()
    }

    private fun removeTestNotification() {
        viewState.hideTestSystemNotification(systemNotificationsManager)
    }

    fun onMenuItemClick(item: NotificationMenuItem) {
        // first throws NoSuchElementException when the id matches no MenuItemId name, so item ids
        // must be built from MenuItemId.name, as in onFirstViewAttach.
        when (MenuItemId.values().first { it.name == item.id }) {
            MenuItemId.AUTOSTART_SETTINGS -> {
                viewState.openAutostartSettings(autostartProvider.getAutostartIntents())
            }

            MenuItemId.DISPLAY_OVER_OTHER_APPS -> {
                viewState.openDisplayOverOtherAppsSettings()
            }

            MenuItemId.ENABLE_SOUND -> {
                viewState.openApplicationSoundSettings()
            }

            MenuItemId.NOTIFICATION_CHANNEL_SETTINGS -> {
                // The channel is resolved at click time, so it follows the current courier and
                // config.
                val channel = AppNotificationChannel.getCurrentChannel(
                    appConfigProvider,
                    courierProvider.getCurrentCourier()?.isServiceLocalZoneCourier ?: false
                )
                viewState.openNotificationChannelSettings(channel)
            }

            MenuItemId.TEST_NOTIFICATION -> {
                // Diagnostics are logged before anything is posted, so the log reflects the state
                // just before the test.
                viewState.logDebugInformation(AppNotificationChannel.getCurrentChannel(appConfigProvider, courierProvider.getCurrentCourier()?.isServiceLocalZoneCourier ?: false))
                showTestNotification()
                // The system notification is shown either way; without overlay permission the
                // popup is skipped and an alert is shown instead.
                if (overlayPermission.canDrawOverlays()) {
                    showTestOrderPopup()
                } else {
                    showNotificationsDisabledError()
                }
            }
        }
    }

    /**
     * The constant names double as menu item ids, so renaming a constant changes the ids that
     * onMenuItemClick must match.
     */
    enum class MenuItemId {
        AUTOSTART_SETTINGS,
        DISPLAY_OVER_OTHER_APPS,
        ENABLE_SOUND,
        NOTIFICATION_CHANNEL_SETTINGS,
        TEST_NOTIFICATION
    }
}
