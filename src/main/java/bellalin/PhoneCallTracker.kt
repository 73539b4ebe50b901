/*
 * Reports a call made to a phone number for a point to the server. The call is stamped with the
 * injected clock's time, formatted for the API.
 */
package bellalin

import dates.ApiDateFormatter
import app.model.response.ApiBuilder
import phonecalls.PhoneCallRequest
import phonecalls.PhoneCallsApi
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.utils.ExponentialBackoff
import app.clock.Clock

class PhoneCallTracker(private val clock: Clock, private val utils: PhoneFormat, builder: ApiBuilder) {
    private val api = builder.create(PhoneCallsApi::class.java, ApiType.NEW_2_x, tag = "PhoneCallsTrackingApi")

    fun trackCall(phone: String, pointId: String) {
        Log.d("Sending tracked call: $phone")
        val callTime = ApiDateFormatter.format(clock.now())
        // Falls back to the raw number when normalization yields null.
        val normalizedPhone = utils.normalize(phone)
        val request = PhoneCallRequest(
            phone = normalizedPhone ?: phone,
            pointId = pointId,
            callTime = callTime
        )
        // Fire-and-forget: failures are retried with exponential backoff, and any final error is
        // swallowed, so callers never see a failure.
        api.post(request)
            .retryWhen(ExponentialBackoff())
            .onErrorComplete()
            .subscribe()
    }
}
