/*
 * A single state field gates the Intercom calls. Opening the messenger, registering a user,
 * handling a chat tap and setting visibility all return early unless the state is ENABLED.
 * Settings are fetched on the io scheduler and applied on the main scheduler, where the SDK is
 * initialized before any listener or registration. The courier and push-token subscriptions are
 * kept in one CompositeDisposable.
 */
package ru.mibetec.ui.chat.intercom

import android.app.Application
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import app.context.AppSchedulers
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UnreadConversationCountListener
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.token.PushTokenStore
import ru.mibetec.model.token.local.PushToken
import support.IntercomApi
import support.chat.ChatApi

/**
 * The support chat on the Intercom SDK. initialize asks the courier API for the chat settings;
 * until they arrive the chat is NOT_INITIALIZED, and if they can't be had it is DISABLED. Once
 * ENABLED, the loaded courier is registered by id (a logout logs the chat out), the Firebase
 * push token goes to Intercom and the unread count is published as the chat's events.
 */
class IntercomChat(
    private val api: IntercomApi,
    private val application: Application,
    private val countryProvider: CountryStore,
    private val pushTokenProvider: PushTokenStore,
    private val courierProvider: CourierProvider,
    private val mainActivityIntentFactory: (Context) -> Intent
) : ChatApi {

    /**
     * The state starts at NOT_INITIALIZED. It becomes ENABLED once settings load or DISABLED if
     * the request fails. Nothing here sets it back.
     */
    private var state = ChatApi.ChatState.NOT_INITIALIZED
    private var userHash: String? = null
    /**
     * The subject starts at 0, so observers and getUnreadCount see a count before Intercom reports
     * one.
     */
    private val unreadCount = BehaviorSubject.createDefault(0)
    private val pushClient = IntercomPushClient()
    private val disposables = CompositeDisposable()
    /**
     * The listener is kept in a field so the same instance is the one added to the client.
     */
    private val unreadCountListener = UnreadConversationCountListener { unreadCount.onNext(it) }

    override fun getChatState(): ChatApi.ChatState = state

    override fun initialize() {
        // After the first result, later calls do nothing, including after DISABLED, so a failed
        // settings load is not retried here.
        if (state != ChatApi.ChatState.NOT_INITIALIZED) return

        disposables.add(
            api.querySettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AppSchedulers.mainScheduler)
                .subscribe({ onSettingsLoaded(it) }, { state = ChatApi.ChatState.DISABLED })
        )
    }

    private fun onSettingsLoaded(settings: IntercomApi.IntercomSettings) {
        // Intercom.initialize must come before any Intercom.client() call below. The state is set
        // to ENABLED before the courier subscription, so registerUser's guard passes for the first
        // courier emitted.
        Intercom.initialize(application, settings.apiKey, settings.appId)
        userHash = settings.userHash
        state = ChatApi.ChatState.ENABLED
        Intercom.client().addUnreadConversationCountListener(unreadCountListener)

        disposables.add(
            courierProvider.observeCourier()
                .observeOn(AppSchedulers.mainScheduler)
                .subscribe { registerUser(it.value?.entity?.id?.toString(), application) }
        )
        // Only Firebase tokens are forwarded. This subscription has no observeOn, so sending
        // happens on whatever thread the token store emits on.
        disposables.add(
            pushTokenProvider.observeTokens()
                .filter { it.type == PushToken.Type.FIREBASE }
                .subscribe { pushClient.sendTokenToIntercom(application, it.token) }
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleNotificationData(data: Map<*, *>, callback: Any?) {
        // The payload is passed on to the push client as a map of String to String.
        pushClient.handlePush(application, data as Map<String, String>)
    }

    /**
     * hide() exposes the subject as a plain Observable, so callers can read counts but cannot push
     * them.
     */
    override fun observeEvents(): Observable<*> = unreadCount.hide()

    override fun openConversation(context: Context, initialMessage: String) {
        if (state != ChatApi.ChatState.ENABLED) return

        // A blank message opens the messenger home; otherwise the composer opens prefilled with
        // the text.
        if (initialMessage.isBlank()) {
            Intercom.client().displayMessenger()
        } else {
            Intercom.client().displayMessageComposer(initialMessage)
        }
    }

    override fun registerUser(userId: String?, context: Context) {
        if (state != ChatApi.ChatState.ENABLED) return

        if (userId == null) {
            Intercom.client().logout()
            return
        }
        // The hash from the settings is set before registering the user, and is skipped when the
        // settings had none.
        userHash?.let { Intercom.client().setUserHash(it) }
        Intercom.client().registerIdentifiedUser(
            Registration.create()
                .withUserId(userId)
                .withUserAttributes(
                    UserAttributes.Builder()
                        .withLanguageOverride(countryProvider.language.systemLocale.language)
                        .build()
                )
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun isChatNotification(data: Map<*, *>, context: Any?): Boolean =
        pushClient.isIntercomPush(data as Map<String, String>)

    /**
     * If the subject holds no value, the count falls back to 0.
     */
    override fun getUnreadCount(): Int = unreadCount.value ?: 0

    /**
     * Opens the conversation of the last Intercom push, with MainActivity below it.
     */
    override fun startSession(context: Context) {
        if (state != ChatApi.ChatState.ENABLED) return

        Intercom.client().handlePushMessage(
            TaskStackBuilder.create(context).addNextIntent(mainActivityIntentFactory(context))
        )
    }

    override fun setChatEnabled(enabled: Boolean) {
        if (state != ChatApi.ChatState.ENABLED) return

        // true shows Intercom's in-app messages and false hides them.
        Intercom.client().setInAppMessageVisibility(if (enabled) Intercom.VISIBLE else Intercom.GONE)
    }

    /**
     * chat_id is not used: any unread conversation makes this true.
     */
    override fun hasUnreadMessages(chat_id: String?): Boolean = getUnreadCount() > 0
}
