/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and acts as the PushNavigator for a
 * NotificationServicePresenter. Chat pushes go to the chat library and every other push goes to
 * the presenter, while each open method forwards to a PushNotificationRouter. A static reference
 * to the live service lets onLanguageChanged rebuild dependencies and reapply the locale from
 * outside. The service's resources follow the country's locale through a subscription and after
 * each configuration change. In onCreate the router is initialized before injection, and the
 * lateinit fields must be injected before the subscription and attachView read them.
 */
package com.zenberel.delivery.notifications.push_services

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zenberel.delivery.model.cancellation.local.CancellationMessage
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.notifications.display.NotificationDisplay
import com.zenberel.delivery.notifications.display.NotificationShower
import com.zenberel.delivery.notifications.push_services.PushNavigator.NotificationParameters
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import com.zenberel.delivery.ui.profile.ProfilePath
import io.reactivex.disposables.Disposable
import java.util.Locale
import javax.inject.Inject
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.token.local.PushToken
import support.chat.ChatApi
import dagger.android.AndroidInjection
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.model.token.PushTokenStore

class FirebaseNotificationService : FirebaseMessagingService(), PushNavigator {

    /**
     * Injected anew on each AndroidInjection.inject call, so onLanguageChanged detaches the old
     * presenter before reinjecting.
     */
    @Inject
    lateinit var presenter: NotificationServicePresenter

    @Inject
    lateinit var chat: ChatApi

    @Inject
    lateinit var countryProvider: CountryStore

    @Inject
    lateinit var pushTokenProvider: PushTokenStore

    /**
     * Null until onCreate subscribes; kept so onDestroy can dispose the country stream.
     */
    private var subscription: Disposable? = null

    /**
     * Must receive a context and a shower through initNotificationManager before any open method
     * reaches it.
     */
    private val router = PushNotificationRouter()

    override fun onCreate() {
        super.onCreate()
        // Set first so onLanguageChanged can reach this service while it is alive.
        instance = this
        initNotificationManager(this, NotificationDisplay.getInstance())
        // Must run before the subscription and attachView below, because countryProvider and
        // presenter are lateinit and throw if read before injection.
        AndroidInjection.inject(this)
        // Each country emission, delivered on the main thread, reapplies that country's locale so
        // resources loaded afterwards use its language.
        subscription = countryProvider
            .observeCountry()
            .observeObservableOnMain()
            .subscribe {
                updateLocale(it.systemLocale)
            }
        // Attached last, once dependencies and locale are in place.
        presenter.attachView(this)
    }

    /**
     * Builds a fresh Configuration holding only the given locale and applies it to this service's
     * resources; API 24 and above use setLocale, older versions set the deprecated locale field.
     */
    private fun updateLocale(locale: Locale) {
        val config = Configuration()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale)
        } else {
            @Suppress("DEPRECATION")
            config.locale = locale
        }
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    companion object {
        private var instance: FirebaseNotificationService? = null

        /**
         * Does nothing when no service is alive. The current presenter is detached before
         * injection replaces the field, then the new locale is applied and the new presenter
         * attached to this same service.
         */
        fun onLanguageChanged(language: Language) {
            val service = instance ?: return
            service.presenter.detachView()
            AndroidInjection.inject(service)
            service.updateLocale(language.systemLocale)
            service.presenter.attachView(service)
        }
    }

    /**
     * Each open method forwards its arguments unchanged to the router.
     */
    override fun openOrderDetails(orderId: String, orderName: String, parameters: NotificationParameters) {
        router.openOrderDetails(orderId, orderName, parameters)
    }

    override fun openNotifications(notification: Notification, parameters: NotificationParameters) {
        router.openNotifications(notification, parameters)
    }

    override fun openMessage(message: String, parameters: NotificationParameters) {
        router.openMessage(message, parameters)
    }

    override fun openMain(parameters: NotificationParameters) {
        router.openMain(parameters)
    }

    override fun openOrderBatch(id: Long, parameters: NotificationParameters) {
        router.openOrderBatch(id, parameters)
    }

    override fun openTimeslots(timeslotId: Long?, contractId: Long?, parameters: NotificationParameters) {
        router.openTimeslots(timeslotId, contractId, parameters)
    }

    override fun openHome(parameters: NotificationParameters) {
        router.openHome(parameters)
    }

    override fun openProfile(path: ProfilePath, parameters: NotificationParameters) {
        router.openProfile(path, parameters)
    }

    override fun openPridaRo(message: String, parameters: NotificationParameters) {
        router.openPridaRo(message, parameters)
    }

    override fun openWaitingPage(parameters: NotificationParameters) {
        router.openWaitingPage(parameters)
    }

    override fun openProfileRoot(parameters: NotificationParameters) {
        router.openProfileRoot(parameters)
    }

    override fun openCancellation(cancellationMessage: CancellationMessage, parameters: NotificationParameters) {
        router.openCancellation(cancellationMessage, parameters)
    }

    override fun openRouteTab(isEnabled: Boolean, parameters: NotificationParameters) {
        router.openRouteTab(isEnabled, parameters)
    }

    /**
     * A system configuration change can reset the resources' locale, so the default language's
     * locale is reapplied after the superclass handles the change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLocale(countryProvider.defaultLanguage.systemLocale)
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
        presenter.detachView()
        // Cleared only while it still points here, so a late onDestroy of an older service leaves
        // a newer one reachable.
        if (instance == this) {
            instance = null
        }
    }

    /**
     * Chat pushes go to the chat library with both the data map and the raw message; any other
     * push is wrapped in PushNotification and handed to the presenter with this service as
     * navigator.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (chat.isChatNotification(remoteMessage.data, remoteMessage)) {
            chat.handleChatNotification(remoteMessage.data, remoteMessage)
        } else {
            presenter.onMessageReceived(this, PushNotification(remoteMessage.data))
        }
    }

    override fun onNewToken(token: String) {
        // The log line omits the token itself.
        Log.logAssert("Refreshed token")
        // Each refreshed token is stored tagged as FIREBASE.
        pushTokenProvider.saveToken(PushToken(token, PushToken.Type.FIREBASE))
    }

    /**
     * Needs only a context and a shower, so onCreate can call it before injection.
     */
    fun initNotificationManager(context: Context, notificationShowManager: NotificationShower) {
        router.initialize(context, notificationShowManager)
    }
}
