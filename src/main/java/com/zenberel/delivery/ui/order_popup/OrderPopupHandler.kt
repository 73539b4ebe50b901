/*
 * Handles an order-popup push from start to finish. A push whose display window has already passed
 * is dropped. Otherwise the handler keeps the device awake, refreshes the location, fetches the
 * order list item with retries and shows the popup on the main thread. Showing always posts a
 * system notification first. It then either draws an overlay view with its own presenter or,
 * without overlay permission, opens an activity from the current activity. Shown and dismissed
 * outcomes go to the provider and then to analytics. Only OnDemandPopup is supported, and every
 * type switch throws IllegalStateException for any other popup.
 */
package com.zenberel.delivery.ui.order_popup

import android.content.Context
import android.content.res.Configuration
import android.os.PowerManager
import androidx.appcompat.view.ContextThemeWrapper
import app.clock.Clock
import com.zenberel.delivery.model.on_demand_popup.local.OnDemandPopup
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.notifications.display.NotificationDisplay
import com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity
import com.zenberel.delivery.ui.order_popup.view.OrderPopupPresenter
import com.zenberel.delivery.ui.order_popup.view.OrderPopupView
import app.currencyformat.CurrencyFormatProvider
import app.devicestate.DeviceStateProvider
import app.format.TemplateFormatter
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Duration
import app.orderpopup.OrderPopupProvider
import overlay.OverlayPermissionChecker
import app.res.AppStyles
import app.resources2.AnalyticsTracker
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.resource.strings.StringsFactory
import ru.mibetec.base.translations.TranslationRepository
import ru.mibetec.base.utils.ExponentialBackoff
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderPopupDialogDisplayed
import ru.mibetec.model.analytics.events.OrderPopupLoadingTimeout
import ru.mibetec.model.analytics.events.OrderPopupPushReceivedEvent
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType
import app.context.AppSchedulers
import app.screens.base.BaseActivity

/**
 * Обработчик попапов.
 * Решает, в каком виде показывать попап (как в самой аппе или как системный)
 * и делает необходимые вещи, чтобы получить информацию о заказе
 *
 * @property orderPopupProvider - провайдер для получения информации об заказах
 * @property language - текущий язык
 * @property systemWindowManager - показывает попап поверх других приложений
 * @property translations - переводы для текстов попапа
 * @property apiTemplateFormatter - форматирует текстовые шаблоны
 */
class OrderPopupHandler(
        private val currencyFormatProvider: CurrencyFormatProvider,
        private val deviceStateLogProviderContract: DeviceStateProvider,
        private val orderPopupProvider: OrderPopupProvider,
        private val language: Language,
        private val systemNotificationsManager: OrderPopupNotifier,
        private val systemWindowManager: OrderPopupWindow,
        private val translations: TranslationRepository,
        private val clock: Clock,
        private val apiTemplateFormatter: TemplateFormatter,
        private val colors: AnalyticsTracker,
        private val courierProvider: CourierProvider,
        private val locationTrackingProvider: LocationTrackingProvider
) {
    /**
     * Показывает попап
     * В зависимости от того, получено ли разрешение на
     * отображение поверх других приложений
     *
     * @param context контекст для показа попапа
     * @param orderPopup попап с информацией для отображения
     * @param orderListItem элемент списка заказов с информацией для отображения
     */
    fun showPopup(context: Context, orderPopup: OrderPopup, orderListItem: OrderListItem) {
        // One request code is generated per display and passed to the notification, the presenter
        // and the activity intent, so all of them share the same value.
        val requestCode = NotificationDisplay.nextRequestCode()

        // The notification is posted before the permission check, so it appears in both branches,
        // even when no activity can be started.
        systemNotificationsManager.show(context, orderPopup, requestCode, orderListItem)

        // With overlay permission the popup is drawn as a window over other apps; without it the
        // code falls back to a full activity.
        if (OverlayPermissionChecker(context).canDrawOverlays()) {
            // The view is inflated through a context that carries the dialog theme and the app
            // language. The strings below are built from the unwrapped context, with the language
            // and translations passed separately.
            val view = OrderPopupView(createLocalizedContext(context))
            val strings = StringsFactory.create(context, language, translations)

            // The presenter gets both the window manager and the notifier, plus the request code,
            // so it can reach the window and the notification tied to this display.
            view.presenter = OrderPopupPresenter(
                    courierProvider,
                    currencyFormatProvider.currencyFormatUtils,
                    orderPopup,
                    orderListItem,
                    orderPopupProvider,
                    systemWindowManager,
                    systemNotificationsManager,
                    requestCode,
                    clock,
                    strings,
                    colors,
                    apiTemplateFormatter
            )

            systemWindowManager.showView(context, view)
        } else {
            // When getCurrentActivity returns null, no activity is started and only the
            // notification remains.
            BaseActivity.getCurrentActivity()?.apply {
                startActivity(
                        OrderPopupActivity.newIntent(
                                this,
                                orderListItem,
                                requestCode,
                                orderPopup
                        )
                )
            }
        }
    }

    /**
     * Обработчик пуша о заказе
     * @param context контекст для wakelock и показа попапа
     * @param popup попап о заказе
     */
    fun processOrderPopupNotification(context: Context, popup: OrderPopup) {
        Log.assertion(TAG, "Received popup push of type $popup")
        // The push receipt time is captured once. It is reused for every analytics event of this
        // popup, even after fetch retries.
        val transportThrown = clock.now()

        // A push that arrives after displayUntil is reported as a loading timeout and marked
        // dismissed, and no wake lock is taken.
        if (isOutdated(popup)) {
            Log.assertion(TAG, "Popup push is outdated, throwing away")
            Analytics.trackEvent(OrderPopupLoadingTimeout.INSTANCE)
            trackPopupDismissedAsync(popup, transportThrown)
            return
        }

        // A partial wake lock keeps the CPU running while the screen may stay off. Its acquire
        // timeout is the time left until displayUntil plus 3000 ms; for example, 20 s left gives
        // 23000 ms. The lock therefore frees itself even if neither callback runs.
        val wakeLock =
                (context.getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK,
                        "Examplecorp::OrderPopupWakelock"
                )

        // держим устройство активным до конца показа попапа и еще 3 секунды
        wakeLock.acquire(
                when (popup) {
                    is OnDemandPopup -> Duration(clock.now(), popup.displayUntil).millis + 3000L
                    else -> throw IllegalStateException("Unknown popup $popup")
                }
        )

        // The location refresh runs apart from the popup flow. Its result is only logged, and it
        // is retried through ExponentialBackoff(5, 0L).
        val options = locationTrackingProvider
                .acquireCurrentLocation()
                .retryWhen(ExponentialBackoff(5, 0L))
        verifyDisposable(
                options.subscribe(
                        { Log.verbose(TAG, "location was successfully acquired") },
                        { error -> Log.error(TAG, "location was not acquired", error) }
                )
        )

        // Because the order fetch may be retried through ExponentialBackoff(3, 1L, SECONDS), the
        // display window is checked again afterwards. A popup that expired in the meantime is
        // tracked like the early case and turned into an error.
        val orderInfo = orderPopupProvider.fetchOrderListItem(popup)
                .retryWhen(ExponentialBackoff(3, 1L, TimeUnit.SECONDS))
                .flatMap { orderInfo ->
                    if (isOutdated(popup)) {
                        Analytics.trackEvent(OrderPopupLoadingTimeout.INSTANCE)
                        trackPopupDismissedAsync(popup, transportThrown)
                        // This error ends the chain in the error callback below, which releases
                        // the wake lock without showing anything.
                        Single.error(Exception("It took too long to get order, aborting popup"))
                    } else {
                        Single.just(orderInfo)
                    }
                }
                .observeOn(AppSchedulers.mainScheduler)

        // Results are observed on the main scheduler because showPopup creates views, windows and
        // activities.
        verifyDisposable(
                orderInfo.subscribe(
                        { orderListItem ->
                            Log.debug(TAG, "Displaying popup push")
                            // displayStart is set to the moment of display, which is later than
                            // transportThrown by the fetch time. This copy is the one marked shown
                            // and displayed.
                            val popupWithReceivedTime =
                                    popup.withReceivedTime(transportThrown = clock.now())
                            Analytics.trackEvent(OrderPopupDialogDisplayed.INSTANCE)
                            trackPopupShownAsync(popupWithReceivedTime, transportThrown)
                            showPopup(context, popupWithReceivedTime, orderListItem)
                            // The wake lock is released right after display instead of waiting for
                            // its timeout.
                            wakeLock.release()
                        },
                        { error ->
                            Log.debug(TAG, "Failed to show popup push, ${error.message}")
                            // Every failure path, including the expired case, frees the wake lock
                            // here.
                            wakeLock.release()
                        }
                )
        )
    }

    /**
     * @param popup - попап
     * @return истекло ли время показа попапа
     */
    private fun isOutdated(popup: OrderPopup) = when (popup) {
        is OnDemandPopup -> clock.now().isAfter(popup.displayUntil)
        else -> throw IllegalStateException("Unknown popup $popup")
    }

    /**
     * Отправляет событие аналитики о попапе
     * @param popup - попап
     * @param transportThrown - время получения пуша
     * @param displayed - показан или отклонен попап
     */
    private fun trackPopupEvent(popup: OrderPopup, transportThrown: DateTime, displayed: Boolean) {
        // Device state is looked up for the popup's start time, not for the current time.
        val deviceState = deviceStateLogProviderContract.getDeviceState(popup.startDateTime)
        // orderListItemId fills the order slot for ORDER items and the batch slot for BATCH items;
        // any other type leaves both slots null. Both the push receipt time and the current time
        // are sent.
        Analytics.trackEvent(
                OrderPopupPushReceivedEvent(
                        popup.popupId,
                        if (popup.orderListItemType == OrderListItemType.ORDER) popup.orderListItemId else null,
                        if (popup.orderListItemType == OrderListItemType.BATCH) popup.orderListItemId else null,
                        displayed,
                        popup.startDateTime,
                        transportThrown,
                        clock.now(),
                        deviceState.signal.level,
                        deviceState.signal.source,
                        deviceState.battery.level,
                        deviceState.timestamp
                )
        )
    }

    /**
     * Сообщает провайдеру о показе попапа и после успеха отправляет событие аналитики
     * @param popup - попап, который показан
     * @param transportThrown - время получения пуша
     */
    private fun trackPopupShownAsync(popup: OrderPopup, transportThrown: DateTime) {
        // markShown is retried with the default ExponentialBackoff. onErrorComplete swallows a
        // final failure, so no error reaches the subscriber.
        verifyDisposable(
                orderPopupProvider.markShown(popup)
                        .retryWhen(ExponentialBackoff())
                        .onErrorComplete()
                        .subscribe {
                            // displayed=true separates this event from the dismissed one, which
                            // has the same payload shape.
                            trackPopupEvent(popup, transportThrown, true)
                        }
        )
    }

    /**
     * Сообщает провайдеру об отклонении попапа и после успеха отправляет событие аналитики
     * @param popup - попап, который отклонен
     * @param transportThrown - время получения пуша
     */
    private fun trackPopupDismissedAsync(popup: OrderPopup, transportThrown: DateTime) {
        // The retry and error swallowing match the shown path, but the call goes through
        // markDismissed.
        verifyDisposable(
                orderPopupProvider.markDismissed(popup)
                        .retryWhen(ExponentialBackoff())
                        .onErrorComplete()
                        .subscribe {
                            // displayed=false marks the popup as dismissed. Within this class that
                            // happens only for pushes that expired before or during the fetch.
                            trackPopupEvent(popup, transportThrown, false)
                        }
        )
    }

    /**
     * Создает контекст с темой попапа и языком приложения
     */
    private fun createLocalizedContext(context: Context): Context {
        // The theme wrapper is created first, so a view inflated from it picks up the dialog
        // styling.
        val inflaterContext = ContextThemeWrapper(context, AppStyles.dialogTheme)
        // A fresh Configuration holds only the locale set next. updateConfiguration then applies
        // it to the wrapper's resources with the current display metrics.
        val configuration = Configuration()
        configuration.setLocale(language.systemLocale)
        inflaterContext.resources.updateConfiguration(
                configuration,
                inflaterContext.resources.displayMetrics
        )
        return inflaterContext
    }

    /**
     * @param transportThrown - время получения попапа приложением
     * @return копия попапа с этим временем
     */
    private fun OrderPopup.withReceivedTime(transportThrown: DateTime) = when (this) {
        is OnDemandPopup -> copy(displayStart = transportThrown)
        else -> throw IllegalStateException("Unknown popup $this")
    }

    companion object {
        /**
         * A single tag is used by every log call in the handler.
         */
        private const val TAG = "OrderPopup"
    }
}
