/*
 * Creates the chat clients. One is an Intercom-backed ChatApi built from an IntercomApi client and
 * a factory that makes MainActivity intents. The other is a SupportChatWrapper that receives the
 * country store, the app config and an unresolved Provider.
 */
package com.zenberel.delivery.di

import android.app.Application
import android.content.Context
import android.content.Intent
import app.model.response.ApiBuilder
import com.zenberel.delivery.ui.main.MainActivity
import support.IntercomApi
import javax.inject.Provider
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.token.PushTokenStore
import ru.mibetec.ui.chat.intercom.IntercomChat
import support.chat.ChatApi
import support.chat.SupportChatWrapper

/**
 * Модуль, в котором представлены объекты для чата
 */
class ChatModule {

    /**
     * Each call creates a new IntercomApi client and passes the intent factory as the last
     * argument.
     */
    fun provideChat(
        application: Application,
        countryProvider: CountryStore,
        builder: ApiBuilder,
        pushTokenProvider: PushTokenStore,
        courierProvider: CourierProvider
    ): ChatApi = IntercomChat(
        builder.create(
            IntercomApi::class, "ChatApi"
        ), application, countryProvider, pushTokenProvider, courierProvider, mainActivityIntentFactory
    )

    /**
     * The Provider is handed over without calling get, so its value is only resolved when the
     * wrapper asks for it.
     */
    fun provideFallbackChat(
        appConfigProvider: AppConfigRepository,
        countryProvider: CountryStore,
        intercomProvider: Provider<*>
    ): ChatApi = SupportChatWrapper(countryProvider, appConfigProvider, intercomProvider)

    /**
     * The getter builds a new lambda on each access; calling it invokes MainActivity.intentFor
     * with the given Context.
     */
    private val mainActivityIntentFactory: (Context) -> Intent
        get() = { MainActivity.intentFor(it) }
}
