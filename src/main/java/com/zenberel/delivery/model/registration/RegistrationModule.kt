/*
 * Factory methods that build the registration dependencies from their collaborators.
 * createVerificationCodeProvider makes the verification API through the ApiBuilder and wraps it
 * with the device id, push token and phone format sources. createRegistrationProvider takes that
 * VerificationCodeProvider as its last argument, so the verification provider has to be built
 * first.
 */
package com.zenberel.delivery.model.registration

import app.clock.Clock
import app.marketing.MarketingSettings
import app.model.response.ApiBuilder
import com.zenberel.delivery.model.AuthorizationProvider
import remote.VerificationApi
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.attribution.AttributionRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.server_locale.ServerLocaleProvider
import ru.mibetec.model.token.PushTokenStore

internal class RegistrationModule {

    fun createVerificationCodeProvider(
        builder: ApiBuilder,
        deviceIdProvider: DeviceIdProvider2,
        pushTokenProvider: PushTokenStore,
        utils: PhoneFormat
    ): VerificationCodeProvider {
        // builder.create runs on every call of this method, so each provider gets the API the
        // builder returns for that call.
        return VerificationCodeProvider(
            api = builder.create(VerificationApi::class, "VerificationApi"),
            deviceIdProviderContract = deviceIdProvider,
            pushTokenProvider = pushTokenProvider,
            utils = utils
        )
    }

    fun createRegistrationProvider(
        appConfigProvider: AppConfigRepository,
        attributionProvider: AttributionRepository,
        authorizationProvider: AuthorizationProvider,
        clock: Clock,
        countryProvider: CountryStore,
        courierProvider: CourierProvider,
        deviceInfoProvider: DeviceConfigurationInfo,
        marketingSettingsProvider: MarketingSettings,
        pushTokenProvider: PushTokenStore,
        serverLocaleProvider: ServerLocaleProvider,
        utils: PhoneFormat,
        verificationCodeProvider: VerificationCodeProvider
    ): RegistrationProvider2 {
        // Arguments are passed by position, so their order has to match RegistrationProvider's
        // constructor; callers see only the RegistrationProvider2 interface.
        return RegistrationProvider(
            appConfigProvider, attributionProvider, authorizationProvider, clock, countryProvider, courierProvider,
            deviceInfoProvider, marketingSettingsProvider, pushTokenProvider, serverLocaleProvider, utils,
            verificationCodeProvider
        )
    }
}
