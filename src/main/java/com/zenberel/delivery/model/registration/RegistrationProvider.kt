/*
 * Drives courier sign-in: requesting a verification code, checking that code to log in, and
 * registering with a parameter bundle. Login and registration share the same tail. It syncs the
 * server language, loads app config while ignoring its errors, and clears stored marketing and
 * attribution data on success. Only ApiException failures become SendCodeResult or CheckCodeResult
 * values. Other throwables are rethrown from the error handlers and reach the subscriber as
 * errors. A requested or failed analytics event is tracked for every verification-code request.
 */
package com.zenberel.delivery.model.registration

import network.BooleanFormatter
import app.clock.Clock
import com.zenberel.delivery.model.AuthorizationProvider
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import app.marketing.MarketingSettings
import com.zenberel.delivery.ui.authorization.verify.models.PhoneCode
import app.res.StringResourceIds
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.bitmapToBase64
import ru.mibetec.base.utils.fileToBase64
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.VerificationCodeRequestFailedEvent
import ru.mibetec.model.analytics.events.VerificationCodeRequestedEvent
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.attribution.AttributionRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.server_locale.ServerLocaleProvider
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec
import ru.mibetec.model.token.PushTokenStore
import verification.CheckCodeResult
import verification.SendCodeResult

internal class RegistrationProvider(
  private val appConfigProvider: AppConfigRepository,
  private val attributionProvider: AttributionRepository,
  private val authorizationProvider: AuthorizationProvider,
  private val clock: Clock,
  private val countryProvider: CountryStore,
  private val courierProvider: CourierProvider,
  private val deviceInfoProvider: DeviceConfigurationInfo,
  private val marketingSettingsProvider: MarketingSettings,
  private val pushTokenProvider: PushTokenStore,
  private val serverLocaleProvider: ServerLocaleProvider,
  private val utils: PhoneFormat,
  private val verificationCodeProvider: VerificationCodeProvider
) : RegistrationProvider2 {
  /**
   * Returns the authorization id, which is attached to both verification-code analytics events.
   */
  override fun getRegistrationState(): String {
      return authorizationProvider.getAuthorizationId()
    }

  /**
   * Success is returned only after login and the language sync complete, because loadAppConfig
   * failures are swallowed. Login errors go to mapVerificationError.
   */
  override fun verifyCode(phone: String, code: PhoneCode.ValidPhoneCode): Single<CheckCodeResult> {
    return pushTokenProvider
      .pushTokenOrNothing()
      .flatMapCompletable {
        // value may be null when no push token exists; login still runs, with token and service
        // sent as null. If PhoneFormat.convert returns null, the phone is sent as an empty string.
        val pushToken = it.value
        courierProvider.login(
          phone = utils.convert(phone) ?: "",
          code = code.code,
          notificationToken = pushToken?.token,
          pushService = pushToken?.type?.label,
          isAgreedToReceiveMarketingNotifications = marketingSettingsProvider.isCourierAgreed()
        )
      }
      .andThen(Completable.defer { syncLanguage() })
      .andThen(appConfigProvider.loadAppConfig().onErrorComplete())
      .doOnComplete { marketingSettingsProvider.clear() }
      .doOnComplete { attributionProvider.clear() }
      .toSingleDefault(CheckCodeResult.Success as CheckCodeResult)
      .onErrorReturn { mapVerificationError(phone, code, it) }
  }

  /**
   * Runs only when a courier is loaded and has a locale code. It looks up the server language
   * whose apiCode equals that code. If that language differs from the country default, it switches
   * to the default and refreshes the courier. A code with no match gives null, which also triggers
   * the switch unless the default is null too. Failures of the switch or the refresh are ignored,
   * so sign-in still completes.
   */
  private fun syncLanguage(): Completable {
    val currentCourier = courierProvider.courier ?: return Completable.complete()
    val courierLanguageCode = currentCourier.entity.localeCode
    val countryDefaultLanguage = countryProvider.defaultLanguage
    val serverLanguage = serverLocaleProvider.getCurrentAvailableLanguages()
      .firstOrNull { it.apiCode == courierLanguageCode }

    return if (courierLanguageCode != null && serverLanguage != countryDefaultLanguage) {
      serverLocaleProvider
        .changeLanguage(newLanguage = countryDefaultLanguage)
        .andThen(courierProvider.updateCourier())
        .onErrorComplete()
    } else {
      Completable.complete()
    }
  }

  /**
   * setAnalyticsId must complete before the code request starts. An unknown transport name from
   * the response falls back to SMS, and a missing explanation-warning or VPN flag counts as false.
   */
  override fun requestVerificationCode(phone: String, sms: Boolean): Single<SendCodeResult> {
    return deviceInfoProvider
      .setAnalyticsId()
      .andThen(verificationCodeProvider.request(phone, sms))
      .map { result ->
        val transport = ConfirmationTransport.fromName(result.transport) ?: ConfirmationTransport.SMS

        @Suppress("LocalVariableName")
        val _verificationSpec = VerificationSpec(
          transport = transport,
          segment = result.segment,
          shouldShowExplanationWarning = result.shouldShowExplanationWarning ?: false
        )
        Analytics.trackEvent(
          VerificationCodeRequestedEvent(
            spec = _verificationSpec,
            authorizationId = getRegistrationState(),
            vpnUsed = result.vpnUsed ?: false
          )
        )
        // lastSmsRequestTime is the clock time of this success, whatever the transport.
        SendCodeResult.Success(
          phone = phone,
          lastSmsRequestTime = clock.now(),
          spec = _verificationSpec
        ) as SendCodeResult
      }
      .onErrorReturn { throwable ->
        val error = throwable as? ApiException
        // Non-API errors are reported as UNKNOWN_ERROR. The event is tracked before the rethrow
        // below, so every failure is logged.
        val apiErrorCode = error?.error?.code ?: ApiErrorCode.UNKNOWN_ERROR
        Analytics.trackEvent(
          VerificationCodeRequestFailedEvent(apiErrorCode, getRegistrationState(), deviceInfoProvider.isVpnUsed)
        )
        if (throwable !is ApiException) throw throwable

        toRegistrationError(throwable)
      }
  }

  /**
   * A server message wins. Otherwise REQUIRED_CAPTCHA yields Idle (CaptchaProvider has already shown
   * the captcha) and anything else a generic string resource.
   */
  private fun toRegistrationError(apiException: ApiException): SendCodeResult {
    apiException.error.message?.let {
      return SendCodeResult.Failure(
        errorMessageValue = StringValue.Raw(it)
      )
    }

    // 0 marks a required captcha, which has no error message
    val errorMessageId = when {
      apiException.error.codes.contains(ApiErrorCode.REQUIRED_CAPTCHA) -> 0
      else -> StringResourceIds.verificationCodeRequestError
    }

    if (errorMessageId == 0) {
      return SendCodeResult.Idle
    }

    return SendCodeResult.Failure(
      errorMessageValue = StringValue.Res(errorMessageId)
    )
  }

  /**
   * Parameters are built inside defer, so Base64 encoding runs only on subscription and any
   * failure becomes this Completable's error. Each value must match the class its paramType
   * implies: String, Boolean, RegistrationImage or File. Otherwise the cast throws.
   */
  override fun register(builder: RegistrationParamBundle): Completable {
    return Completable
      .defer {
        // Virtual parameters are dropped, and keys become wire names through
        // ParamDescriptors.getName. The marketing-consent pair is appended last, and toMap keeps
        // the last pair for a repeated key. So it overrides any bundle entry with the same name.
        val params: Map<String, String> = builder.params
          .filterKeys { param -> !param.isVirtualParameter }
          .map { (key, value) ->
            ParamDescriptors.getName(key) to when (key.paramType) {
              ParamType.TEXT -> value as String
              ParamType.BOOLEAN -> BooleanFormatter.format(value as Boolean)
              ParamType.IMAGE -> (value as RegistrationImage).bitmap.bitmapToBase64()
              ParamType.FILE -> (value as File).fileToBase64()
            }
          }
          .plus("is_agreed_to_receive_marketing_notifications" to BooleanFormatter.format(marketingSettingsProvider.isCourierAgreed()))
          .toMap()

        courierProvider.register(params)
      }
      .andThen(Completable.defer { syncLanguage() })
      .andThen(appConfigProvider.loadAppConfig().onErrorComplete())
      .doOnComplete { marketingSettingsProvider.clear() }
      .doOnComplete { attributionProvider.clear() }
  }

  /**
   * Only an ApiException becomes a Failure, carrying the server error plus the unconverted phone
   * and the code. Anything else is rethrown.
   */
  private fun mapVerificationError(
    phone: String,
    phoneCode: PhoneCode.ValidPhoneCode,
    throwable: Throwable
  ): CheckCodeResult {
    if (throwable !is ApiException) throw throwable

    return CheckCodeResult.Failure(
      error = throwable.error,
      number = phone,
      code = phoneCode.code
    )
  }
}
