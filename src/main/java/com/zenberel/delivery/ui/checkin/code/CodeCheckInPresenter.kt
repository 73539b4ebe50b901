/*
 * Runs a check-in screen where the courier types a code sent for one point of an order. The order
 * and point are loaded once, when the presenter is built. A code is requested on first attach
 * unless a resend cooldown is still running. The typed code is then submitted together with the
 * courier location and paid waiting minutes. The flags isSubmitting and isSendingCode block
 * duplicate requests and decide whether the view shows a button or a progress indicator;
 * doOnSubscribe sets them and doFinally clears them. While a view is attached, a 100 ms ticker
 * redraws the resend countdown.
 */
package com.zenberel.delivery.ui.checkin.code

import android.location.Location
import app.clock.Clock
import app.format.TemplateFormatter
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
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
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.order.OrderDataSource
import java.util.concurrent.TimeUnit

class CodeCheckInPresenter(
    private val clock: Clock,
    private val orderId: String,
    private val addressId: String,
    private val courierLocation: Location?,
    private val paidWaitingMinutes: Int?,
    private val checkInProvider: CheckInProvider,
    private val strings: Strings,
    private val dateTimeFormatter: DateFormatter,
    private val phoneFormatUtils: PhoneFormat,
    private val apiTemplateFormatter: TemplateFormatter,
    private val appConfigProvider: AppConfigRepository,
    orderProviderContract: OrderDataSource
) : BaseMoxyPresenter<CheckinCodeView>() {

    /**
     * Blocks the constructing thread until the order arrives, because the point lookup below needs
     * it straight away.
     */
    private val order = orderProviderContract.getOrder(orderId).blockingGet()
    /**
     * Throws if addressId matches none of the order's points, so the presenter cannot exist for an
     * unknown point.
     */
    private val point = order.points.firstOrNull { it.id == addressId }!!
    private val phone = point.phone

    /**
     * Holds the latest text pushed by setCode; it starts empty, so submitCode does nothing until
     * the user types.
     */
    private var code: String = ""
    private var isSubmitting = false
    private var isSendingCode = false

    /**
     * While a send is in flight, only the progress indicator shows. Otherwise the provider's next
     * send time is compared with the clock. For example, if now is 10:00:00 and the next send is
     * 10:00:45, the Duration is 45 s, and its short form fills the "duration" placeholder.
     */
    private fun updateResendState() {
        if (isSendingCode) {
            viewState.hideResendButton()
            viewState.hideResendTimeout()
            viewState.showResendProgress()
        } else {
            viewState.hideResendProgress()

            val nextSendTime = checkInProvider.getNextCodeSendTime(addressId)
            val now = clock.now()

            // A null next send time, or one already in the past, means a new code may be requested
            // now.
            if (nextSendTime == null || nextSendTime.isBefore(now)) {
                viewState.showResendButton()
                viewState.hideResendTimeout()
            } else {
                viewState.hideResendButton()
                viewState.showResendTimeout()

                val timeInterval = Duration(now, nextSendTime)
                val formattedTimeInterval = dateTimeFormatter.formatDuration(DurationFormat.SHORT, timeInterval)
                viewState.setResendTimeoutMessage(
                    strings.formatWithMap(
                        StringResourceIds.check_in_code_resend_timeout,
                        mapOf("duration" to formattedTimeInterval)
                    )
                )
            }
        }
    }

    private fun updateSubmitState() {
        if (isSubmitting) {
            viewState.hideSubmitButton()
            viewState.showSubmitProgress()
        } else {
            viewState.showSubmitButton()
            viewState.hideSubmitProgress()
        }
    }

    /**
     * Every change to the sending flag redraws the resend area, so the view never lags behind the
     * flag.
     */
    private fun setCodeSending(value: Boolean) {
        this.isSendingCode = value
        updateResendState()
    }

    fun sendCode() {
        // Ignores repeat calls while a request is pending, so at most one code request runs at a
        // time.
        if (isSendingCode) return

        checkInProvider.requestCheckInCode(orderId, addressId)
            .observeCompletableOnMain()
            .doOnSubscribe { setCodeSending(true) }
            .doFinally { setCodeSending(false) }
            .subscribe(Action { }, Consumer {
                // Only the first code of an ApiException is used. Any other throwable, or an empty
                // code list, counts as UNKNOWN_ERROR and gets the generic send-error message.
                val apiError = (it as? ApiException)?.error?.codes?.firstOrNull()
                    ?: ApiErrorCode.UNKNOWN_ERROR

                viewState.showError(
                    strings.getString(
                        when (apiError) {
                            ApiErrorCode.TOO_MANY_SEND_CHECKIN_CODE -> StringResourceIds.check_in_code_too_many_requests
                            ApiErrorCode.NETWORK_ERROR -> StringResourceIds.network_error
                            else -> StringResourceIds.check_in_code_send_error
                        }
                    )
                )
            })
            .disposeOnDestroy()
    }

    fun submitCode() {
        if (isSubmitting) return
        // Blank also covers whitespace-only input, so such a code is never sent.
        if (code.isBlank()) return

        checkInProvider.checkInByCode(
            orderId,
            point,
            code,
            courierLocation,
            paidWaitingMinutes
        )
            .observeSingleOnMain()
            .doOnSubscribe {
                // Set on subscribe so the button turns into progress before the network call
                // starts.
                isSubmitting = true
                updateSubmitState()
            }
            .doFinally {
                // doFinally runs after success, error or disposal, so the submit button always
                // returns.
                isSubmitting = false
                updateSubmitState()
            }
            .subscribe(Consumer { checkInResult ->
                val ratingNotification = checkInResult.ratingNotification
                // Without a rating notification the screen closes at once. Otherwise it stays open
                // to show the message and the statement link from the server config. Title and
                // body may each be null.
                if (ratingNotification == null) {
                    viewState.exit()
                } else {
                    viewState.showRatingMessage(
                        ratingNotification.title?.let { apiTemplateFormatter.format(it) },
                        ratingNotification.body?.let { apiTemplateFormatter.format(it) },
                        appConfigProvider.getServerAppConfigStore().ratingChangeStatementUrl
                    )
                }
            }, Consumer { error ->
                val apiError = (error as? ApiException)?.error?.codes?.firstOrNull()
                    ?: ApiErrorCode.UNKNOWN_ERROR

                viewState.showError(
                    strings.getString(
                        when (apiError) {
                            ApiErrorCode.INVALID_PARAMETERS -> StringResourceIds.check_in_code_invalid
                            ApiErrorCode.NETWORK_ERROR -> StringResourceIds.network_error
                            else -> StringResourceIds.unknown_error
                        }
                    )
                )

                // Only an invalid-code error clears the entry, in both the presenter and the view
                // so they match. Network and other errors keep the typed code for a retry.
                if (apiError == ApiErrorCode.INVALID_PARAMETERS) {
                    code = ""
                    viewState.setCode(code)
                }
            }).disposeOnDestroy()
    }

    override fun onFirstViewAttach() {
        viewState.setTitle(strings.getString(StringResourceIds.check_in_code_title))

        if (phone is PhoneNumber.Direct) {
            // The non-null assertion relies on the formatter returning a value for a direct
            // number.
            val formattedPhone = with(phoneFormatUtils) { phone.formatNumber() }!!
            viewState.setDescription(
                strings.formatWithMap(
                    StringResourceIds.check_in_code_description_phone,
                    mapOf("phone_number" to formattedPhone)
                )
            )
        } else {
            viewState.setDescription(strings.getString(StringResourceIds.check_in_code_description))
        }

        viewState.setCode(code)
        viewState.setSubmitButtonTitle(strings.getString(StringResourceIds.check_in_code_submit))
        // Draws the idle submit and resend states before any request can change them.
        updateSubmitState()
        viewState.setResendButtonTitle(strings.getString(StringResourceIds.check_in_code_resend))
        updateResendState()
        // Uses the same test as the resend button, so reopening the screen during a cooldown does
        // not send another code.
        val nextSendTime = checkInProvider.getNextCodeSendTime(addressId)
        val now = clock.now()
        if (nextSendTime == null || nextSendTime.isBefore(now)) {
            sendCode()
        }
    }

    /**
     * A new ticker starts on each attach and is disposed on detach, so ticks stop whenever no view
     * is shown.
     */
    override fun onViewAttached(view: CheckinCodeView) {
        // Refreshes the resend countdown while the view is attached
        Observable.interval(100, TimeUnit.MILLISECONDS)
            .observeObservableOnMain()
            .subscribe { updateResendState() }
            .disposeOnDetach()
    }

    /**
     * Only stores the value and does not echo it back, because the view is where the text comes
     * from.
     */
    fun setCode(code: String) {
        this.code = code
    }

    /**
     * Closes the screen without any request; pending calls end through disposeOnDestroy.
     */
    fun cancelCodeEntry() {
        viewState.exit()
    }
}
