/*
 * Requests a verification code for a phone number, attaching the first push token that arrives
 * within 10 seconds on the IO scheduler. A timeout or token error falls back to a request without
 * push fields. Whichever request is built is then sent through VerificationApi.
 */
package com.zenberel.delivery.model.registration

import io.reactivex.Single
import java.util.concurrent.TimeUnit
import remote.RequestResult
import remote.RequestVerificationCodeReq
import remote.VerificationApi
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.model.token.PushTokenStore
import app.context.AppSchedulers.ioBackgroundScheduler

class VerificationCodeProvider(
  private val api: VerificationApi,
  private val deviceIdProviderContract: DeviceIdProvider2,
  private val pushTokenProvider: PushTokenStore,
  private val utils: PhoneFormat
) {
  fun request(phone: String, sms: Boolean): Single<RequestResult> {
    return pushTokenProvider.observeTokens()
      .timeout(10, TimeUnit.SECONDS, ioBackgroundScheduler)
      .firstOrError()
      .map {
        // If PhoneFormat.convert returns null, !! throws here. The fallback below repeats the same
        // conversion and throws again, so the Single fails.
        RequestVerificationCodeReq(
          phone = utils.convert(phone)!!,
          deviceId = deviceIdProviderContract.deviceId,
          sms = sms,
          pushTokenSource = it.type.label,
          pushToken = it.token
        )
      }
      .onErrorReturn {
        RequestVerificationCodeReq(
          phone = utils.convert(phone)!!,
          deviceId = deviceIdProviderContract.deviceId,
          sms = sms
        )
      }
      .flatMap(api::requestVerificationCode)
  }
}
