package otp

import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import com.zenberel.delivery.ui.authorization.verify.models.PhoneCode
import ru.mibetec.base.utils.StringUtils

/**
 * Takes OTP_CODE pushes while the sign-in flow listens (it adds and removes this callback) and
 * hands their code to the verify screen. The last code is kept until reset(), so a code that came
 * before the verify screen subscribed is still delivered.
 */
class OneTimePasswordProvider : GlobalPushHandlerContract.PushCallback {

    private val processor = PublishProcessor.create<Any>()

    @Volatile
    private var lastEvent: OneTimePasswordEvent? = null

    override fun onPushNotification(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
        if (pushNotification.type != NotificationType.OTP_CODE) {
            return GlobalPushHandlerContract.Action.NO_ACTION
        }
        val code = StringUtils.asStringOrNull(pushNotification.extras["code"])
            ?: return GlobalPushHandlerContract.Action.NO_ACTION
        val event = OneTimePasswordEvent(PhoneCode.ValidPhoneCode(code))
        lastEvent = event
        processor.onNext(event)
        return GlobalPushHandlerContract.Action.THROW_AWAY
    }

    fun events(): Flowable<Any> {
        return Flowable.defer {
            val event = lastEvent
            if (event != null) Flowable.just<Any>(event).concatWith(processor) else processor
        }
    }

    /**
     * Forgets the last code, so it is not filled in again.
     */
    fun reset() {
        lastEvent = null
    }
}
