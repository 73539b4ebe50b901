/*
 * Wires the waiting page's service from objects it is handed. Two key-value stores, two APIs made
 * by the ApiBuilder and the given providers all go into one WaitingPageProvider.
 */
package com.zenberel.delivery.model.waiting_page

import android.content.Context
import app.clock.Clock
import app.model.response.ApiBuilder
import app.waitingpage.WaitingPageApi
import com.zenberel.delivery.model.key_value.KeyValueStorage
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import files.UploadRequisiteFileApi
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.database.LocalDatabase
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider

/**
 * Factory for create [WaitingPageProvider]; WaitingPageFactory calls [create].
 */
class WaitingPageProviderFactory {

    /**
     * Nothing is cached here: every call makes a new WaitingPageProvider and calls builder.create
     * again for both APIs. The result is handed out only as WaitingPageService. Country is passed
     * last to the provider, though it is the fourth parameter here.
     */
    fun create(
        appConfigRepository: AppConfigRepository,
        builder: ApiBuilder,
        context: Context,
        country: Country,
        profileSettingsProvider: ProfileSettingsProvider,
        localDatabase: LocalDatabase,
        clock: Clock,
        courierProvider: CourierProvider,
    ): WaitingPageService {
        // The drafts' storage rewrites its whole preferences file, so the page's own flags are
        // kept in another one.
        return WaitingPageProvider(
            KeyValueStorage("waiting_page_requisites"),
            context.getSharedPreferences("waiting_page", Context.MODE_PRIVATE),
            appConfigRepository,
            builder.create(UploadRequisiteFileApi::class, "UploadRequisiteFileApi"),
            builder.create(WaitingPageApi::class, "WaitingPageApi"),
            profileSettingsProvider,
            localDatabase,
            clock,
            courierProvider,
            country
        )
    }
}
