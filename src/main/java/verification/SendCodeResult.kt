/*
 * Outcome of sending a verification code: Idle with no data; Success with the phone, the last SMS
 * request time and the spec; or Failure with a message.
 */
package verification

import org.joda.time.DateTime
import ru.mibetec.base.utils.StringValue
import ru.mibetec.model.shared.registration.VerificationSpec

sealed class SendCodeResult {
    object Idle : SendCodeResult()

    data class Success(
        val phone: String,
        val lastSmsRequestTime: DateTime,
        val spec: VerificationSpec
    ) : SendCodeResult()

    data class Failure(val errorMessageValue: StringValue) : SendCodeResult()
}
