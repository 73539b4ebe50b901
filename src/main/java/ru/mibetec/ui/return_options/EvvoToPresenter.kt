/*
 * Drives a screen where a courier reports a failed delivery and fills in only the sections that
 * the check-in issue's allowed fields enable: a return address and time window, a collection
 * amount, and a photo. On first attach each section is either configured or dismissed through the
 * view. The courier's choices come back through callbacks handed to screens opened via the router,
 * and they are kept in mutable fields. Submitting sends only the allowed values to the
 * fail-delivery service. Success exits the screen, and a failure is turned into either a single
 * error call on the view or per-section error texts.
 */
package ru.mibetec.ui.return_options

import com.github.terrakok.cicerone.Router
import android.location.Location
import app.context.AppSchedulers
import java.io.File
import java.math.BigDecimal
import java.util.Date
import moxy.InjectViewState
import org.joda.time.DateTime
import checkin.domain.CheckInError
import checkin.domain.ReturnInfo as ReturnTimeframe
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.IntervalFormat
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.fail_delivery.FailDeliveryService
import ru.mibetec.model.fail_delivery.local.CheckinIssue
import ru.mibetec.model.fail_delivery.local.FailDeliveryException
import ru.mibetec.model.fail_delivery.local.ReturnAddressAllowedField
import ru.mibetec.model.shared.AddressSelectionMode

/**
 * orderId, addressId, checkinIssue and courierLocation are fixed for the presenter's lifetime and
 * go unchanged into failDelivery; courierLocation may be null.
 */
@InjectViewState
class EvvoToPresenter(
    private val orderId: String,
    private val addressId: String,
    private val checkinIssue: CheckinIssue,
    private val courierLocation: Location?,
    private val failedDeliveryProvider: FailDeliveryService,
    private val dateTimeFormatter: DateFormatter,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val router: Router,
    private val strings: Strings,
    private val screenFactoryContract: EvvoToScreenFactory
) : BaseMoxyPresenter<EvvoToView>() {
    /**
     * Null until the courier picks an address; it is shown as an empty string but is sent as null
     * inside the return info if never set.
     */
    private var address: String? = null
    /**
     * Both bounds stay null until onTimeChanged runs, so the formatter and the date-range screen
     * must accept null values.
     */
    private var startTime: DateTime? = null
    private var finishTime: DateTime? = null
    /**
     * Set only by onAmountChanged; it is sent only when COLLECTION_AMOUNT is an allowed field.
     */
    private var collectionAmount: BigDecimal? = null
    /**
     * The only value the presenter checks itself before submitting; it is required whenever
     * PHOTO_BASE64 is allowed.
     */
    private var photo: File? = null

    /**
     * The return, amount and photo sections are decided independently, so any mix of them can
     * appear; the later sections are still configured after finishScreen is called.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showMessage(strings.getString(EvvoToStringIds.screenTitle))

        // Any one of the three return-related fields is enough to show the whole return section.
        if (hasReturnFields()) {
            viewState.openSettings()
            viewState.setTotalText(strings.getString(EvvoToStringIds.returnSectionTitle))
            viewState.setAddressText(strings.getString(EvvoToStringIds.returnAddressLabel))
            viewState.setNoteText(strings.getString(EvvoToStringIds.returnNoteText))
            updateAddressView()
            // setFooterText and setTitleText are the same setters that later receive address and
            // time error messages, so passing null starts both sections with no error.
            viewState.setFooterText(null)
            updateTimeView()
            viewState.setTitleText(null)
        } else {
            viewState.finishScreen()
        }

        if (needsCollectionAmount()) {
            viewState.showDatePicker()
            viewState.setButtonText(strings.getString(EvvoToStringIds.collectionAmountTitle))
            viewState.setCommentText(strings.getString(EvvoToStringIds.collectionAmountDescription))
            viewState.setCurrencyFormat(currencyFormatUtils)
            updateAmountView()
            // setAmountText is the slot for collection-amount errors; null leaves it empty.
            viewState.setAmountText(null)
        } else {
            viewState.showSuccess()
        }

        if (needsPhoto()) {
            viewState.showRetry()
            viewState.setReasonText(strings.getString(EvvoToStringIds.photoSectionTitle))
            viewState.setPriceText(strings.getString(EvvoToStringIds.photoSectionDescription))
            viewState.setLabelText(strings.getString(EvvoToStringIds.photoLabel))
            // The enabled button with loading off matches the state with no photo, the same state
            // onPhotoRemoved restores.
            viewState.setButtonEnabled(true)
            viewState.setLoading(false)
            // setTimeText carries the photo error, including the photo-required message set by
            // onSubmitClicked.
            viewState.setTimeText(null)
        } else {
            viewState.hideContent()
        }

        viewState.setErrorText(strings.getString(EvvoToStringIds.screenTitle))
    }

    // region navigation
    fun onBackClicked() {
        // Leaves without calling the service, so nothing chosen so far is submitted.
        router.exit()
    }

    fun onAddPhotoClicked() {
        // The chosen file comes back through the lambda into onPhotoSelected.
        router.navigateTo(
            screenFactoryContract.createOrderScreen(
                { file: File -> onPhotoSelected(file) }
            )
        )
    }

    /**
     * The search screen is prefilled with the current address, or with an empty string when none
     * is set, and reports back to onAddressChanged.
     */
    fun onChangeAddressClicked() {
        val title = strings.getString(EvvoToStringIds.addressSelectionTitle)
        val hint = strings.getString(EvvoToStringIds.addressSelectionHint)
        router.navigateTo(
            screenFactoryContract.createAddressScreen(
                title,
                hint,
                AddressSelectionMode.TEXT_SEARCH,
                address.orEmpty(),
                ::onAddressChanged
            )
        )
    }

    /**
     * The current bounds are passed as java.util.Date, with null for any bound not yet chosen, and
     * the result arrives in onTimeChanged.
     */
    fun onChangeTimeClicked() {
        router.navigateTo(
            screenFactoryContract.createDateRangeScreen(
                startTime?.toDate(),
                finishTime?.toDate(),
                ::onTimeChanged
            )
        )
    }

    // endregion

    // region selection results
    private fun onAddressChanged(address: String, location: GeoLocation?) {
        // Only the text is stored, and the address error text is cleared because the previous
        // error no longer applies.
        this.address = address
        updateAddressView()
        viewState.setFooterText(null)
    }

    /**
     * Joda's DateTime treats a null argument as the current instant, so a null from sets startTime
     * to the moment of the call.
     */
    fun onTimeChanged(from: Date?, end: Date) {
        startTime = DateTime(from)
        finishTime = DateTime(end)
        updateTimeView()
        viewState.setTitleText(null)
    }

    /**
     * Stores the amount used on submit and clears any amount error shown earlier.
     */
    fun onAmountChanged(amount: BigDecimal) {
        this.collectionAmount = amount
        viewState.setAmountText(null)
    }

    /**
     * Disables the add button and sets loading on, the reverse of onPhotoRemoved, then clears any
     * photo error.
     */
    fun onPhotoSelected(photo: File) {
        this.photo = photo
        viewState.setButtonEnabled(false)
        viewState.setLoading(true)
        viewState.shareFile(photo)
        viewState.setTimeText(null)
    }

    fun onPhotoRemoved() {
        photo = null
        viewState.setButtonEnabled(true)
        viewState.setLoading(false)
        viewState.setTimeText(null)
    }

    /**
     * The address is shown through setDateText; an unset address is shown as an empty string.
     */
    private fun updateAddressView() {
        viewState.setDateText(address.orEmpty())
    }

    /**
     * Example: an unset amount gives an empty hint, while a set amount is formatted with its
     * currency.
     */
    private fun updateAmountView() {
        viewState.setHintText(collectionAmount?.let { currencyFormatUtils.formatWithCurrency(it) }
            .orEmpty())
    }

    /**
     * Uses the FULL interval format on both bounds; either bound may still be null here.
     */
    private fun updateTimeView() {
        viewState.setSubtitleText(
            dateTimeFormatter.formatDateTimeInterval(
                IntervalFormat.FULL,
                startTime,
                finishTime
            )
        )
    }

    // endregion

    // region other
    fun onSubmitClicked() {
        // Example: if only PHOTO_BASE64 is allowed and no photo is set, the request is not sent
        // and the photo-required text is shown. If only RETURN_ADDRESS is allowed, the request
        // carries the return info built from the current address and times, with a null amount and
        // a null photo.
        val returnInfo = if (hasReturnFields()) {
            ReturnTimeframe(address, startTime, finishTime)
        } else null
        // The local values shadow the fields so that sections which are not allowed are sent as
        // null even if a value was stored.
        val collectionAmount = if (needsCollectionAmount()) collectionAmount else null
        val photo = if (needsPhoto()) photo else null
        // Only the photo is checked here; missing address, time or amount values are reported back
        // by the service as field errors.
        if (needsPhoto() && photo == null) {
            viewState.setTimeText(strings.getString(EvvoToStringIds.photoRequiredMessage))
        } else {
            submitDeliveryReturn(checkinIssue, returnInfo, collectionAmount, photo)
        }
    }

    /**
     * DeliveryBlockedError and AddressNotFoundError both close the screen; any other error leaves
     * the screen open with no change.
     */
    fun onSubmitError(error: CheckInError) {
        when (error) {
            CheckInError.DeliveryBlockedError -> {
                router.exit()
            }

            CheckInError.AddressNotFoundError -> {
                router.exit()
            }

            else -> {}
        }
    }

    /**
     * Reads the issue's allowed fields on every call instead of caching the result, so each check
     * uses the issue as it is at that moment.
     */
    private fun hasReturnFields(): Boolean {
        val fields = checkinIssue.allowedFields
        return fields.contains(ReturnAddressAllowedField.RETURN_ADDRESS) ||
            fields.contains(ReturnAddressAllowedField.RETURN_START_DATETIME) ||
            fields.contains(ReturnAddressAllowedField.RETURN_FINISH_DATETIME)
    }

    private fun needsCollectionAmount(): Boolean {
        return checkinIssue.allowedFields.contains(ReturnAddressAllowedField.COLLECTION_AMOUNT)
    }

    private fun needsPhoto(): Boolean {
        return checkinIssue.allowedFields.contains(ReturnAddressAllowedField.PHOTO_BASE64)
    }

    // Codes without a message fall back to the default error text only if no other message is shown
    private fun formatErrorMessages(
        errors: List<ApiParameterErrorCode>,
        mapper: (ApiParameterErrorCode) -> CharSequence?
    ): CharSequence {
        // Example: [REQUIRED, an unmapped code] gives only the required message, because the flag
        // matters only when nothing was mapped. [an unmapped code] alone gives the default error
        // message. A mapper result that is blank counts as unmapped.
        var hasUnknownErrors = false
        val messages = errors.mapNotNull {
            mapper(it).takeUnless { s -> s.isNullOrBlank() }
                ?: run { hasUnknownErrors = true; null }
        }.toMutableList()
        if (hasUnknownErrors && messages.isEmpty()) {
            messages.add(strings.getString(EvvoToStringIds.defaultErrorMessage))
        }
        // Several messages are shown together, separated by commas, e.g. "a, b".
        return messages.joinToString(", ")
    }

    private fun submitDeliveryReturn(
        parameters: CheckinIssue,
        returnInfo: ReturnTimeframe?,
        collectionAmount: BigDecimal?,
        photo: File?
    ) {
        // observeOn routes completion and errors to the main scheduler, so the router and view
        // calls inside subscribe run there. The subscription is registered with disposeOnDestroy
        // from the base presenter.
        failedDeliveryProvider
            .failDelivery(
                orderId,
                addressId,
                parameters,
                courierLocation,
                returnInfo,
                collectionAmount,
                photo
            )
            .observeOn(AppSchedulers.mainScheduler)
            .doOnSubscribe { viewState.hideProgress() }
            .doOnComplete { viewState.showContent() }
            .compose(
                DelayedProgressCompletableTransformer(
                    showProgress = {
                        viewState.hideDatePicker()
                        viewState.showEmptyState()
                    },
                    hideProgress = {
                        viewState.showTimePicker()
                        viewState.showProgress()
                    }
                )
            )
            .subscribe(
                {
                    // Success closes the screen without a confirmation message.
                    router.exit()
                },
                { error ->
                    val failDeliveryError = error as? FailDeliveryException
                    // Any throwable that is not a FailDeliveryException, or one whose error is
                    // null, is treated as UnknownError.
                    val checkInError = failDeliveryError?.error ?: CheckInError.UnknownError
                    val actionText = strings.getString(EvvoToStringIds.errorDialogAction)
                    // The three fixed errors each go through showAddressOnMap with the same action
                    // text and their own message. GenericError is spread over the section error
                    // texts, and any other error subtype has no branch, so it is not shown.
                    when (checkInError) {
                        CheckInError.UnknownError -> {
                            viewState.showAddressOnMap(
                                checkInError,
                                actionText,
                                strings.getString(EvvoToStringIds.defaultErrorMessage)
                            )
                        }

                        CheckInError.DeliveryBlockedError -> {
                            viewState.showAddressOnMap(
                                checkInError,
                                actionText,
                                strings.getString(EvvoToStringIds.deliveryBlockedMessage)
                            )
                        }

                        CheckInError.AddressNotFoundError -> {
                            viewState.showAddressOnMap(
                                checkInError,
                                actionText,
                                strings.getString(EvvoToStringIds.addressNotFoundMessage)
                            )
                        }

                        is CheckInError.GenericError -> {
                            // Each field's list is checked on its own, so several sections can
                            // show errors at once. A field that is missing or has an empty list
                            // leaves its earlier error text unchanged.
                            val allErrors = checkInError.fieldErrors
                            allErrors[ReturnAddressAllowedField.RETURN_ADDRESS]
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { errors ->
                                    viewState.setFooterText(
                                        formatErrorMessages(errors) { error ->
                                            when (error) {
                                                ApiParameterErrorCode.REQUIRED -> strings.getString(
                                                    EvvoToStringIds.fieldRequiredMessage
                                                )

                                                // The region and address lookup codes share one
                                                // invalid-address message, and the four
                                                // location-bound codes share the out-of-zone
                                                // message.
                                                ApiParameterErrorCode.INVALID_REGION,
                                                ApiParameterErrorCode.ADDRESS_NOT_FOUND,
                                                ApiParameterErrorCode.BUILDING_NUMBER_NOT_FOUND -> {
                                                    strings.getString(EvvoToStringIds.invalidAddressMessage)
                                                }

                                                ApiParameterErrorCode.COORDINATES_OUT_OF_BOUNDS,
                                                ApiParameterErrorCode.POINT_IS_FAR_AWAY_FROM_BASE_POINT,
                                                ApiParameterErrorCode.POINT_NOT_IN_SAME_LOCAL_ZONE,
                                                ApiParameterErrorCode.POINT_NOT_IN_LOCAL_ZONE -> {
                                                    strings.getString(EvvoToStringIds.addressOutOfZoneMessage)
                                                }

                                                else -> null
                                            }
                                        }
                                    )
                                }
                            val startTime =
                                allErrors[ReturnAddressAllowedField.RETURN_START_DATETIME]
                            val finishTime =
                                allErrors[ReturnAddressAllowedField.RETURN_FINISH_DATETIME]
                            // Start and finish errors are merged into the one time error text.
                            // Example: start [CANNOT_BE_PAST] and finish [REQUIRED] give the
                            // past-time message and the required message, joined by a comma.
                            listOf(startTime, finishTime).filterNotNull()
                                .flatten()
                                .takeIf { it.isNotEmpty() }
                                ?.let { errors ->
                                    viewState.setTitleText(
                                        formatErrorMessages(errors) { error ->
                                            when (error) {
                                                ApiParameterErrorCode.CANNOT_BE_PAST -> strings.getString(
                                                    EvvoToStringIds.timeInPastMessage
                                                )

                                                ApiParameterErrorCode.REQUIRED -> strings.getString(
                                                    EvvoToStringIds.fieldRequiredMessage
                                                )

                                                ApiParameterErrorCode.GEO_ROUTE_MIN_DATE -> strings.getString(
                                                    EvvoToStringIds.timeBeforeMinimumMessage
                                                )

                                                ApiParameterErrorCode.EARLIER_THAN_PREVIOUS_POINT -> strings.getString(
                                                    EvvoToStringIds.timeEarlierThanPreviousPointMessage
                                                )

                                                else -> null
                                            }
                                        }
                                    )
                                }
                            // MAX_VALUE and MIN_VALUE map to the above-maximum and below-minimum
                            // texts; any other code counts as unmapped.
                            allErrors[ReturnAddressAllowedField.COLLECTION_AMOUNT]
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { errors ->
                                    viewState.setAmountText(
                                        formatErrorMessages(errors) { error ->
                                            when (error) {
                                                ApiParameterErrorCode.MAX_VALUE -> strings.getString(
                                                    EvvoToStringIds.amountAboveMaximumMessage
                                                )

                                                ApiParameterErrorCode.MIN_VALUE -> strings.getString(
                                                    EvvoToStringIds.amountBelowMinimumMessage
                                                )

                                                ApiParameterErrorCode.REQUIRED -> strings.getString(
                                                    EvvoToStringIds.fieldRequiredMessage
                                                )

                                                else -> null
                                            }
                                        }
                                    )
                                }
                            // Only REQUIRED has a message for the photo, so any other photo error
                            // code falls back to the default error text.
                            allErrors[ReturnAddressAllowedField.PHOTO_BASE64]
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { errors ->
                                    viewState.setTimeText(formatErrorMessages(errors) { error ->
                                        when (error) {
                                            ApiParameterErrorCode.REQUIRED -> strings.getString(
                                                EvvoToStringIds.photoRequiredMessage
                                            )

                                            else -> null
                                        }
                                    })
                                }
                        }
                    }
                }
            )
            .disposeOnDestroy()
    }

    // endregion
}
