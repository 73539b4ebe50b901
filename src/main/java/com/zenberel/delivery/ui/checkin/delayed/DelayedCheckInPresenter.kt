/*
 * Shows a cash-on-delivery payment link as a QR code with guide text and the client phone, watches
 * the payment status, and can send the link by SMS to a direct phone number. After a successful
 * send it counts down until another SMS may be requested. `startTimer` writes
 * `lastSmsRequestTime`, and `refreshTask` reads it on the main-looper `handler`, re-posting itself
 * every 250 ms until the interval runs out. Attaching the view renders the info, subscribes to
 * status updates and restarts the countdown; detaching removes the pending refresh.
 */
package com.zenberel.delivery.ui.checkin.delayed

import android.os.Handler
import android.os.Looper
import app.clock.Clock
import com.zenberel.delivery.model.cod.CodPayment
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.cod.CodPaymentResult
import org.joda.time.DateTime
import org.joda.time.Duration
import app.res.StringResourceIds
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DurationFormat
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import app.context.AppSchedulers
import java.io.IOException
import java.util.Locale

class DelayedCheckInPresenter(
    private val clock: Clock,
    private val codPaymentProvider: CodPaymentProvider,
    private val payment: CodPayment.Link,
    private var number: PhoneNumber?,
    private val phoneFormatUtils: PhoneFormat,
    private val strings: Strings,
    private val dateTimeFormatter: DateFormatter,
    private val smsRequestRefreshInterval: Duration
) : BaseMoxyPresenter<DelayedCheckInView>() {

    companion object {
        /**
         * As the starting request time, this makes the first refresh see a long elapsed time and
         * clear the timeout message, unless the interval is longer than the time since this
         * instant.
         */
        val EPOCH = DateTime(0L)
    }

    var lastSmsRequestTime: DateTime = EPOCH
    /**
     * Bound to the main looper, so `refreshTask` runs on the UI thread where the view state is
     * touched.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    // Shows the time left until the next SMS may be requested, refreshed every 250 ms
    private val refreshTask = object : Runnable {
        override fun run() {
            // With a 60 s interval and a request at 12:00:00, a check at 12:00:45 gives 15 s left,
            // which is shown and re-checked. After 12:01:00 the message is hidden with null and
            // the task stops re-posting itself.
            if (Duration(lastSmsRequestTime, clock.now()).isLongerThan(smsRequestRefreshInterval)) {
                viewState.showShareViaSmsTimeoutMessage(null)
            } else {
                val timeout = Duration(clock.now(), lastSmsRequestTime + smsRequestRefreshInterval)
                val timeoutStr = dateTimeFormatter.formatDuration(DurationFormat.SHORT, timeout)
                viewState.showShareViaSmsTimeoutMessage(strings.formatString(StringResourceIds.share_via_sms_timeout, timeoutStr))
                handler.postDelayed(this, 250L)
            }
        }
    }


    /**
     * API errors with a known code get a specific message, I/O errors get the network message, and
     * anything else gets the generic one.
     */
    private fun onShareViaSmsFailure(e: Throwable) {
        val message = when (e) {
            is ApiException -> when {
                e.error.codes.contains(ApiErrorCode.INVALID_PAYMENT_STATUS) -> StringResourceIds.error_invalid_payment_status
                e.error.codes.contains(ApiErrorCode.TOO_OFTEN_SMS_PAYMENT_LINK) -> StringResourceIds.error_too_often_sms
                else -> StringResourceIds.error_generic
            }
            is IOException -> StringResourceIds.error_network
            else -> StringResourceIds.error_generic
        }

        viewState.showShareViaSmsFailure(strings.getString(message))
    }

    private fun startTimer() {
        // Set only after a share succeeds, so the countdown measures from the last accepted SMS
        // request.
        lastSmsRequestTime = clock.now()
        handler.post(refreshTask)
    }

    private fun showPaymentInfo() {
        // The key is built from the lowercased payment type name. `Locale.ROOT` keeps the key the
        // same whatever the device locale is.
        viewState.setScreenTitle(strings.translateWithCount("delayed_check_in_title_${payment.type.name.lowercase(Locale.ROOT)}", StringResourceIds.delayed_check_in_default_title))
        viewState.setGuideBody(strings.translateWithCount(payment.guideResourceKey, StringResourceIds.delayed_check_in_default_guide))
        viewState.showQrCodeFromLink(payment.link)
        viewState.setClientPhone(with(phoneFormatUtils) { number.formatNumber() })
        viewState.setQrCodeEnabled(payment.isScanningEnabled)
        viewState.setLinkSharingEnabled(payment.isLinkSharingEnabled)
    }

    private fun onPaymentStatusUpdate(result: CodPaymentResult) {
        when (result) {
            is CodPaymentResult.Success -> viewState.showSuccessDialog(strings.getString(StringResourceIds.payment_success))
            is CodPaymentResult.Failure -> viewState.showFailureDialog(result.message.create(strings))
        }
    }

    /**
     * This parameter shadows the field. Only a `Direct` number may be sent; null or any other kind
     * throws.
     */
    private fun handleShareViaSmsPressed(number: PhoneNumber?) {
        if (number !is PhoneNumber.Direct) {
            throw IllegalStateException("shouldn't be pressed with non-direct number or null: $number")
        }

        // `observeOn` moves the callbacks below onto the main thread, so the view and handler are
        // only touched there. `doFinally` hides the progress on success, error or disposal.
        val sharePayment = codPaymentProvider.sharePaymentLink(payment, number)
                .observeOn(AppSchedulers.mainScheduler)
                .doOnSubscribe { viewState.setProgressVisibility(true) }
                .doFinally { viewState.setProgressVisibility(false) }

        // Completion starts the countdown and an error shows a mapped message. The subscription is
        // dropped when the view detaches.
        sharePayment
                .subscribe(::startTimer, ::onShareViaSmsFailure)
                .disposeOnDetach()
    }

    /**
     * Replaces the stored number and re-renders, so the shown phone and later SMS shares use the
     * new value.
     */
    fun setPhoneNumber(number: PhoneNumber?) {
        this.number = number
        showPaymentInfo()
    }

    fun shareLink() {
        val messageToShare = strings.formatString(
            StringResourceIds.share_link_message,
            payment.link
        )

        viewState.showShareViaApp(messageToShare)
    }

    fun onSharePressed() {
        handleShareViaSmsPressed(number)
    }

    /**
     * Re-posting the refresh here resumes the countdown after re-attachment, because
     * `lastSmsRequestTime` outlives the view.
     */
    override fun onViewAttached(view: DelayedCheckInView) {
        showPaymentInfo()

        codPaymentProvider
                .observeLinkPayment(payment)
                .observeOn(AppSchedulers.mainScheduler)
                .subscribe { onPaymentStatusUpdate(it) }
                .disposeOnDetach()

        handler.post(refreshTask)
    }

    override fun onViewDetached(view: DelayedCheckInView) {
        // Stops further refreshes while no view is attached. The Rx subscriptions end through
        // `disposeOnDetach`.
        handler.removeCallbacks(refreshTask)
    }
}
