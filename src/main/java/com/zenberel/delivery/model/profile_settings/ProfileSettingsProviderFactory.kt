/*
 * Builds a ProfileSettingsProvider. It creates two APIs from the same ApiBuilder, one for profile
 * settings and one for requisite file uploads, each with its own tag. The country, config, locale,
 * courier and A/B testing collaborators are passed straight through.
 */
package com.zenberel.delivery.model.profile_settings

import app.abtesting.AbTestingProvider2
import app.model.response.ApiBuilder
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.server_locale.ServerLocaleProvider
import files.UploadRequisiteFileApi

/**
 * Factory for create [ProfileSettingsProvider].
 */
class ProfileSettingsProviderFactory {

    /**
     * Method for create [ProfileSettingsProvider].
     */
    fun createProfileSettingsProvider(
        abTestingProvider: AbTestingProvider2,
        builder: ApiBuilder,
        country: Country,
        appConfigProvider: AppConfigRepository,
        serverLocaleProvider: ServerLocaleProvider,
        courierProvider: CourierProvider,
    ): ProfileSettingsProvider {
        // Arguments are positional, so the settings API must stay second and the upload API sixth
        // to match the constructor's parameter order.
        return ProfileSettingsProvider(
            abTestingProvider,
            builder.create(ProfileSettingsApi::class, "ProfileSettingsApi"),
            country,
            appConfigProvider,
            serverLocaleProvider,
            builder.create(UploadRequisiteFileApi::class, "UploadRequisiteFileApi"),
            courierProvider
        )
    }

}
