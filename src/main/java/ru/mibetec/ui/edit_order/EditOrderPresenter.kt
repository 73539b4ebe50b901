/*
 * Drives the order editing screen: it loads one order synchronously, wraps it in an editable
 * draft, and turns user edits of an address, time window or contact phone into draft changes
 * followed by server validation. Edit handlers mutate the shared draft, then call validateDraft,
 * which cancels any earlier validation and stores the newest result, and buildViewItems, which
 * renders the address list with error messages and a staleness flag taken from isLoading.
 * Submission has two steps: onSubmitChangesClicked validates again and compares cost and points
 * with the original order, asking for confirmation when they differ, and onPaymentChangesConfirmed
 * sends the draft.
 */
package ru.mibetec.ui.edit_order

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.util.Date
import listitems.AddAddressViewItem
import listitems.AddressHeaderViewItem
import ui.address.AddressViewItem
import com.github.terrakok.cicerone.Router
import app.currency.PointsFormatter
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.IntervalFormat
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.isNearlyEqual
import ru.mibetec.model.edit_order.EditOrderService
import ru.mibetec.model.edit_order.local.EditAddressDraft
import ru.mibetec.model.edit_order.local.EditAddressValidation
import ru.mibetec.model.edit_order.local.EditOrderDraft
import ru.mibetec.model.edit_order.local.EditOrderValidation
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.shared.AddressSelectionMode
import app.context.AppSchedulers

/**
 * All constructor parameters are collaborators except orderId, which selects the order to edit and
 * is the title fallback when the order has no name.
 */
class EditOrderPresenter(
    private val orderProvider: OrderDataSource,
    private val editOrderProvider: EditOrderService,
    private val orderId: String,
    private val phoneFormatUtils: PhoneFormat,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateTimeFormatter: DateFormatter,
    private val router: Router,
    private val strings: Strings,
    private val screenFactoryContract: EditOrderFactory,
    private val pointsFormatProvider: PointsFormatter
) : BaseMoxyPresenter<EditOrderView>() {

    /**
     * Loaded with blockingGet, so building the presenter waits on the constructing thread until
     * the order arrives; order and draft stay fixed for the presenter's lifetime, and every
     * handler mutates this one draft.
     */
    private val order: Order = orderProvider.getOrder(orderId).blockingGet()
    private val draft: EditOrderDraft = editOrderProvider.createDraft(order)
    /**
     * Null until the first validation completes, so the first render shows no errors; afterwards
     * entries are matched to addresses by draft id.
     */
    private var validationResult: EditOrderValidation? = null
    /**
     * True from the start of validateDraft until its result arrives, and passed to each item as
     * isValidationOutdated so errors still shown from the previous validation can be marked stale.
     */
    private var isLoading = false
    /**
     * Holds only the latest draft validation, so that a newer edit can cancel it.
     */
    private var disposable: Disposable? = null

    /**
     * Rebuilds the whole list each time: a header, one item per address draft numbered from 1, and
     * an add button only when the order allows adding points.
     */
    private fun buildViewItems() {
        val items = mutableListOf<ListItem>()
        items.add(AddressHeaderViewItem())
        draft.addressesDrafts.forEachIndexed { index, addressDraft ->
            val number = index + 1
            val point = addressDraft.point
            // A draft with no matching validation entry gets an empty error list.
            val validation = validationResult
                ?.addressesValidations
                ?.find { it.addressDraftId == addressDraft.pointDraftId }
            // Draft values override the original point: the name falls back to the point's address
            // and then to an empty string, and the phone falls back to the point's raw number.
            // Elvis binds tighter than &&, so deletion needs more than two drafts and a point that
            // allows it; a draft without a point counts as allowed, so three point-less drafts all
            // show the delete control.
            val item = AddressViewItem(
                draftId = addressDraft.pointDraftId,
                index = number,
                name = addressDraft.name ?: point?.address.orEmpty(),
                displayedTime = addressDraft.getCourierInterval().formatInterval(),
                contactPhone = addressDraft.contactPhone ?: point?.phone?.raw.orEmpty(),
                isChanged = addressDraft.isPointMissing || addressDraft.hasChanges,
                isNameEditable = addressDraft.isNameEditable,
                isTimeEditable = addressDraft.isTimeEditable,
                isContactPhoneDisplayed = addressDraft.isPointMissing,
                isContactPhoneEditable = addressDraft.isNoPoint && point?.phone !is PhoneNumber.Masked,
                isDeleteAllowed = point?.isDeleteAllowed ?: true && draft.addressesDrafts.size > 2,
                validationErrors = validation?.let {
                    // Collecting into a hash set shows each error kind once even when several
                    // fields report it, e.g. REQUIRED on both name and phone yields one message.
                    hashSetOf<EditAddressValidation.Error>()
                        .apply {
                            addAll(it.dateStartErrors)
                            addAll(it.dateEndErrors)
                            addAll(it.nameErrors)
                            addAll(it.contactPhoneErrors)
                        }
                        .toList()
                        .map {
                            // The when is used as an expression without else, so it must cover
                            // every error value; a new enum entry needs its own string here.
                            when (it) {
                                EditAddressValidation.Error.ADDRESS_NOT_FOUND -> strings.getString(
                                    EditOrderStrings.errorAddressNotFound
                                )
                                EditAddressValidation.Error.REQUIRED -> strings.getString(
                                    EditOrderStrings.errorRequired
                                )
                                EditAddressValidation.Error.INVALID_PHONE -> strings.getString(
                                    EditOrderStrings.errorInvalidPhone
                                )
                                EditAddressValidation.Error.INVALID_REGION -> strings.getString(
                                    EditOrderStrings.errorInvalidRegion
                                )
                                EditAddressValidation.Error.UNKNOWN_ERROR -> strings.getString(
                                    EditOrderStrings.errorUnknown
                                )
                                EditAddressValidation.Error.START_AFTER_END -> strings.getString(
                                    EditOrderStrings.errorStartAfterEnd
                                )
                                EditAddressValidation.Error.EARLIER_THAN_PREVIOUS_POINT -> strings.getString(
                                    EditOrderStrings.errorEarlierThanPreviousPoint
                                )
                                EditAddressValidation.Error.MIN_DATE -> strings.getString(
                                    EditOrderStrings.errorMinDate
                                )
                            }
                        }
                }.orEmpty(),
                isValidationOutdated = isLoading
            )
            items.add(item)
        }
        if (order.isAddPointAllowed) {
            items.add(AddAddressViewItem())
        }
        viewState.displayViewItems(items)
    }

    /**
     * Cancels any earlier validation so an older response cannot overwrite a newer one, then saves
     * the draft and, on the main thread, stores the result, clears isLoading and re-renders; the
     * error branch only logs.
     */
    private fun validateDraft() {
        isLoading = true
        disposable?.dispose()
        disposable = editOrderProvider.saveDraft(draft)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                validationResult = it
                isLoading = false
                buildViewItems()
            }, {
                Log.logError("Edit order draft validation error", it)
            })
            .also {
                // Registered with the base presenter as well, in addition to the field kept for
                // cancellation.
                addDisposable(it)
            }
    }

    /**
     * Destructures the pair into start and finish, either of which may be null, and formats them
     * in the FULL interval style.
     */
    private fun Pair<Date?, Date?>.formatInterval(): String {
        return this.let { (intervalStart, intervalFinish) ->
            dateTimeFormatter.formatInterval(
                IntervalFormat.FULL,
                intervalStart,
                intervalFinish
            )
        }
    }

    /**
     * Uses the draft's own dates once the user changed the time, otherwise the point's courier
     * window; with no point both ends are null.
     */
    private fun EditAddressDraft.getCourierInterval() =
        if (this.isTimeModified) {
            this.dateStart to this.dateEnd
        } else {
            val point = this.point
            point?.courierStartDateTime?.toDate() to point?.courierFinishDateTime?.toDate()
        }

    private fun hasChanges(): Boolean {
        return draft.hasChanges()
    }

    /**
     * Unsaved draft changes trigger a warning instead of leaving the screen.
     */
    fun onBackClicked() {
        if (draft.hasChanges()) {
            viewState.showOrderModifiedWarning()
        } else {
            router.exit()
        }
    }

    fun onChangeAddressClicked(addressDraftId: String) {
        // first throws when no draft has this id, so ids must come from the list currently shown.
        val addressDraft = draft.addressesDrafts.first { it.pointDraftId == addressDraftId }
        // The search is prefilled with the current name; the selection callback's second argument
        // is ignored.
        router.navigateTo(
            screenFactoryContract.createAddressSelection(
                strings.getString(EditOrderStrings.addressSelectionTitle),
                strings.getString(EditOrderStrings.addressSelectionSubtitle),
                AddressSelectionMode.TEXT_SEARCH,
                addressDraft.name ?: addressDraft.point?.address.orEmpty()
            ) { selectedAddress, _ ->
                onAddressSelected(addressDraft, selectedAddress)
            }
        )
    }

    fun onChangeTimeClicked(addressDraftId: String) {
        val addressDraft = draft.addressesDrafts.first { it.pointDraftId == addressDraftId }
        val interval = addressDraft.getCourierInterval()
        // The picker opens on the currently effective interval and reports its choice back through
        // onTimeIntervalChanged.
        router.navigateTo(
            screenFactoryContract.createDatePicker(
                interval.first,
                interval.second,
                { start, end -> onTimeIntervalChanged(addressDraftId, start, end) }
            )
        )
    }

    fun onContactPersonChanged(addressDraftId: String, newContactPhone: String) {
        val addressDraft = draft.addressesDrafts.first { it.pointDraftId == addressDraftId }
        val point = addressDraft.point
        val contactPhone: Any = point?.phone?.raw.orEmpty()
        // Only an actual change of the stored phone does anything.
        if (addressDraft.contactPhone != newContactPhone) {
            // The modified flag compares the typed text with the point's raw phone, while the
            // stored value is the normalized form.
            addressDraft.isContactPhoneModified = contactPhone != newContactPhone
            addressDraft.contactPhone = phoneFormatUtils.normalize(newContactPhone)
            // Pending validation is cancelled on every change, but a new one starts only for a
            // number that passes the format check.
            disposable?.dispose()
            if (phoneFormatUtils.isValid(newContactPhone)) validateDraft()
            viewState.setSaveButtonVisible(hasChanges())
        }
    }

    fun onTimeIntervalChanged(addressDraftId: String, start: Date?, end: Date?) {
        val addressDraft = draft.addressesDrafts.first { it.pointDraftId == addressDraftId }
        val point = addressDraft.point
        // Picking exactly the point's original window clears the override, so this address can
        // count as unchanged again.
        if (start == point?.courierStartDateTime?.toDate() && end == point?.courierFinishDateTime?.toDate()) {
            addressDraft.isTimeModified = false
            addressDraft.dateStart = null
            addressDraft.dateEnd = null
        } else {
            addressDraft.isTimeModified = true
            addressDraft.dateStart = start
            addressDraft.dateEnd = end
        }
        validateDraft()
        // Rendering right after validation starts shows items as outdated until the result arrives
        // and renders them again.
        buildViewItems()
        viewState.setSaveButtonVisible(hasChanges())
    }

    fun onDeletePointClicked(addressDraftId: String) {
        // Only asks for confirmation; the draft is removed when removeAddressDraft is called.
        viewState.showDeleteConfirmation(addressDraftId)
    }

    fun removeAddressDraft(addressDraftId: String) {
        draft.deleteAddress(addressDraftId)
        validateDraft()
        buildViewItems()
        viewState.setSaveButtonVisible(hasChanges())
    }

    fun onCloseClicked() {
        router.exit()
    }

    fun onCancelClicked() {
        router.exit()
    }

    fun onPaymentChangesConfirmed() {
        // The progress indicator is shown on subscription and hidden in doFinally, so it
        // disappears after both success and failure.
        editOrderProvider.submitDraft(draft)
            .observeOn(AppSchedulers.mainScheduler)
            .doOnSubscribe { viewState.showSubmitProgress() }
            .doFinally { viewState.hideSubmitProgress() }
            .subscribe({
                viewState.showEditSuccessDialog()
            }) {
                Log.logError("Failed to save order draft", it)
                // Codes come from an ApiException; any other failure, or one with no codes, is
                // reported as UNKNOWN_ERROR.
                val error = (it as? ApiException)?.error
                viewState.showEditErrorDialog(error?.codes ?: setOf(ApiErrorCode.UNKNOWN_ERROR))
            }
            .also(::addDisposable)
    }

    fun onSubmitChangesClicked() {
        // Saves the draft again so the check runs on up-to-date validation rather than a possibly
        // stale or cancelled one.
        editOrderProvider.saveDraft(draft)
            .observeOn(AppSchedulers.mainScheduler)
            .doOnSubscribe { viewState.showSubmitProgress() }
            .doFinally { viewState.hideSubmitProgress() }
            .subscribe({ validationResult ->
                this.validationResult = validationResult
                isLoading = false
                buildViewItems()
                // An invalid draft stops here with a generic error; the rebuilt list already shows
                // the per-address messages.
                if (!validationResult.isValid) {
                    viewState.showEditErrorDialog(setOf(ApiErrorCode.UNKNOWN_ERROR))
                    return@subscribe
                }

                // A valid result is expected to carry the recalculated totals.
                val changes = validationResult.changes!!
                // Проверяем что по ордеру изменились остатки или платежи
                val isOrderChanged = !(order.totalCost ?: BigDecimal.ZERO).isNearlyEqual(changes.totalCost)
                        || !(order.pointsToBalance ?: BigDecimal.ZERO).isNearlyEqual(changes.pointsToBalance)
                // Null order values count as zero. Example: original cost 500 with null points
                // against new cost 520 with points 0 differs in cost, so the dialog opens, and
                // because both point values are zero it gets the cost-only message with the two
                // formatted sums.
                if (isOrderChanged) {
                    viewState.showPaymentChangeDialog(
                        if ((order.pointsToBalance ?: BigDecimal.ZERO).isNearlyEqual(BigDecimal.ZERO)
                            && changes.pointsToBalance.isNearlyEqual(BigDecimal.ZERO)
                        ) {
                            // Если не зачисляем баллы, то пишем сообщение только про сумму
                            strings.formatString(
                                EditOrderStrings.paymentChangedCostMessage,
                                currencyFormatUtils.formatWithCurrency(order.totalCost ?: BigDecimal.ZERO),
                                currencyFormatUtils.formatWithCurrency(changes.totalCost)
                            )
                        } else {
                            strings.formatString(
                                EditOrderStrings.paymentChangedCostAndPointsMessage,
                                currencyFormatUtils.formatWithCurrency(order.totalCost ?: BigDecimal.ZERO),
                                currencyFormatUtils.formatWithCurrency(changes.totalCost),
                                pointsFormatProvider.formatDecimal(order.pointsToBalance ?: BigDecimal.ZERO),
                                pointsFormatProvider.formatDecimal(changes.pointsToBalance)
                            )
                        }
                    )
                    // Submission stops here; sending the draft is left to
                    // onPaymentChangesConfirmed.
                    return@subscribe
                }

                // Cost and points are unchanged, so the draft is sent without asking.
                onPaymentChangesConfirmed()
            }) {
                Log.logError("Failed to check order draft", it)
                val error = (it as? ApiException)?.error
                viewState.showEditErrorDialog(error?.codes ?: setOf(ApiErrorCode.UNKNOWN_ERROR))
            }
            .also(::addDisposable)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setScreenTitle(
            strings.formatString(
                EditOrderStrings.screenTitle,
                order.orderName ?: orderId
            )
        )
        // The first render has no validation result yet, so no errors are shown.
        buildViewItems()
        viewState.setSaveButtonVisible(hasChanges())
    }

    fun addAddressDraft() {
        // The new address is validated immediately, like any other edit.
        draft.addAddress()
        validateDraft()
        buildViewItems()
        viewState.setSaveButtonVisible(hasChanges())
    }

    fun onAddressSelected(addressDraft: EditAddressDraft, address: String) {
        val point = addressDraft.point
        // Choosing the point's own address clears the override instead of storing a duplicate
        // name.
        if (point?.address == address) {
            addressDraft.isNameModified = false
            addressDraft.name = null
        } else {
            addressDraft.isNameModified = true
            addressDraft.name = address
        }
        validateDraft()
        buildViewItems()
        viewState.setSaveButtonVisible(hasChanges())
    }
}
