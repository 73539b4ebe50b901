/*
 * Drives the timeslot details screen. It loads a slot's details through the details provider and
 * keeps the latest result in lastKnownState. Every assignment to that property redraws the view as
 * a list of items, footer buttons and an optional fee warning. Reloads come from view attachment,
 * a periodic timer, certain pushes and explicit calls, and all go through refresh, which keeps the
 * last good details when a later load fails. Footer buttons lead to booking, confirmation,
 * cancellation or repeat flows, mostly through the router and screen factory. The push callback
 * and timer start on attach; the callback is removed on detach and the timer is disposed with it.
 */
package com.zenberel.delivery.ui.timeslots.details

import android.os.Handler
import app.clock.AppClock
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.onboarding.OnboardingProvider2
import com.zenberel.delivery.model.onboarding.local.Onboarding
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import com.zenberel.delivery.model.timeslots.CancellationConfirmationMessageSpec
import com.zenberel.delivery.model.timeslots.TimeSlotManager
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import com.zenberel.delivery.model.timeslots.toTransportTypeCode
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import com.zenberel.delivery.ui.adapters.items.confirmation.ContractConfirmationItem
import com.zenberel.delivery.ui.adapters.items.onboarding.OnboardingItem
import com.zenberel.delivery.ui.adapters.items.priceheader.PriceHeaderViewItem
import com.zenberel.delivery.ui.adapters.items.slotrules.SlotRulesItem
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails
import contracts.ContractId
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.items.DescriptionItem
import app.items.IconTitleHintItem
import app.items.IconTitleItem
import app.items.TagsItem
import app.items.TitleBodyItem
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import ru.mibetec.base.ui.adapter.items.progress.ProgressItem
import com.github.terrakok.cicerone.Router
import org.joda.time.DateTime
import org.joda.time.Duration
import app.timeslot.format.format
import res.R
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.formatter.datetime.IntervalFormat
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.adapter.items.retry.RetryItem
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.base.utils.capitalize
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.base.utils.isZero
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.observeFlowableOnMain
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TimeSlotDetailsOpenedEvent
import ru.mibetec.model.analytics.events.TimeSlotRepeatShiftTapEvent
import ru.mibetec.model.analytics.events.TimeslotEvents
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.local.Region
import ru.mibetec.model.shared.contracts.ContractConfirmationState
import app.context.AppSchedulers
import app.format.TemplateFormatter

class TimeslotDetailsPresenter(
	private val timeslotDetailsArg: TimeslotDetailsArg,
	private val clock: AppClock,
	private val currencyFormatUtils: CurrencyFormatUtils,
	private val formatter: DateFormatter,
	private val region: Region,
	private val onboardingProvider: OnboardingProvider2,
	private val strings: Strings,
	private val apiTemplateFormatter: TemplateFormatter,
	private val timeslotDetailsProvider: TimeslotDetailsProvider,
	private val appConfigProviderContract: AppConfigRepository,
	private val timeslotsProviderContract: TimeSlotManager,
	private val contractProvider: ContractProvider,
	private val globalPushHandlerContract: GlobalPushHandlerContract,
	private val mainThreadHandler: Handler,
	private val screenFactoryContract: TimeslotDetailsRouter,
	private val router: Router
) : BaseMoxyPresenter<TimeslotDetailsView>() {

	/**
	 * Setting this flag pushes the value straight to the view as blocking progress; onViewAttached
	 * re-sends it so a reattached view shows a cancel that is still in flight.
	 */
	private var isCancelProgressVisible: Boolean by Delegates.observable(false) { _, _, newValue ->
		viewState.showBlockingProgress(newValue)
	}

	/**
	 * Delegates.observable fires on every assignment, even of an equal value, so assigning this
	 * property is how the screen gets redrawn; refresh relies on that when it reassigns the same
	 * state.
	 */
	private var lastKnownState: State by Delegates.observable<State>(State.Initial(timeslotDetailsArg)) { _, _, newValue ->
		showState(newValue)
	}

	/**
	 * Holds only the latest details load, so refresh can dispose the previous one before starting
	 * another.
	 */
	private var refreshDisposable: Disposable? = null

	/**
	 * Read only when the price header is built; changing it does not redraw by itself, and the
	 * next showState picks it up.
	 */
	private var isHeaderExpanded: Boolean = false

	/**
	 * Initial shows a progress item, Details the full screen and Failure a retry item; Failure
	 * only ever replaces Initial, see mapRefreshError.
	 */
	private sealed class State {
		data class Initial(private val arg: TimeslotDetailsArg) : State()
		data class Details(val details: ShiftDetails) : State()
		data class Failure(val throwable: Throwable) : State()
	}

	/**
	 * Set when the after-contract onboarding fetch succeeds; while null, no onboarding item is
	 * shown.
	 */
	private var onboarding: Onboarding? = null

	/**
	 * Never cleared, so together with onboarding it limits the onboarding fetch to one per
	 * presenter, even when that fetch fails.
	 */
	private var afterContractSubscription: Disposable? = null

	/**
	 * Guards trackViewed so the opened event is sent at most once per presenter, although
	 * showState runs on every redraw.
	 */
	private var analyticsSent: Boolean = false

	/**
	 * Reacts only to the long-idle cancellation push and the tariff-cancelled push, and always
	 * answers NO_ACTION.
	 */
	private val globalPushHandlerListener = object : GlobalPushHandlerContract.PushCallback {
		override fun onPushNotification(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
			if (pushNotification.type == NotificationType.TIME_SLOT_CONTRACT_LONG_IDLE_CANCELATION_AVAILABLE
				|| pushNotification.isTariffCancelledPush()
			) {
				// Refresh is posted to the main-thread handler because it touches presenter state
				// and the view, which the rest of the code uses on the main scheduler.
				mainThreadHandler.post {
					refresh()
				}
			}
			return GlobalPushHandlerContract.Action.NO_ACTION
		}
	}

	override fun onViewAttached(view: TimeslotDetailsView) {
		super.onViewAttached(view)

		// Added on every attach and removed in onViewDetached, so pushes trigger refreshes only
		// while a view is attached.
		globalPushHandlerContract.addCallback(globalPushHandlerListener)

		timeslotsProviderContract.reset()

		view.showBlockingProgress(isCancelProgressVisible)

		// Draws whatever state was last known before the network reply arrives, so a reattached
		// view shows the old details rather than a blank screen.
		showState(lastKnownState)
		updateMapPoint()

		refresh()

		// The first tick comes 60 s after attach and later ticks every 20 s; the 20 s period also
		// sets the width of the slot-start window below.
		val updateInterval = Duration.standardSeconds(60)
		val period = Duration.standardSeconds(20)
		val localRefreshDisposable =
			Flowable.interval(
				updateInterval.standardSeconds,
				period.standardSeconds,
				TimeUnit.SECONDS,
				AppSchedulers.ioBackgroundScheduler
			)
				.observeFlowableOnMain()
				.subscribe {
					val localState = lastKnownState

					// Reload the details once the slot has started, otherwise just redraw the current state
					if (localState is State.Details) {
						val start = localState.details.startDateTime
						// Example: the slot starts at 10:00:00, so the window runs from 10:00:00
						// up to but not including 10:00:20. A tick at 10:00:07 reloads, and one at
						// 10:00:27 only redraws. Because the window is as wide as the tick
						// spacing, regular ticks hit it once, giving one reload at the start.
						val end = localState.details.startDateTime.plus(period)
						val now = clock.now()

						if (start <= now && now < end) {
							refresh()
							return@subscribe
						}
					}

					// Redrawing keeps time-dependent output current, such as the abandon fee,
					// which switches at its apply time, and the date prefix of the time range.
					showState(localState)
				}

		localRefreshDisposable.disposeOnDetach()
	}

	private fun loadAfterContractOnboarding(details: ShiftDetails) {
		if (onboarding == null && afterContractSubscription == null) {
			afterContractSubscription = onboardingProvider
				.fetchNonViewedOnboarding(
					OnboardingDisplayLocation.AfterContract(details.timeSlotId),
					true
				)
				.observeOn(AppSchedulers.mainScheduler)
				.subscribe(
					Consumer { onboarding ->
						this.onboarding = onboarding
						// Redraws so the onboarding item appears; that redraw calls back into this
						// method, but the guard stops a second fetch.
						showState(lastKnownState)
					},
					Consumer { t ->
						Log.logError("Failed to load contract onboarding", t)
					}
				)
		}
	}

	private fun trackViewed(details: ShiftDetails) {
		if (analyticsSent) return

		analyticsSent = true

		Analytics.trackEvent(
			TimeSlotDetailsOpenedEvent(
				if (details.status is TimeslotDetails.Status.Available) TimeslotEvents.Status.AVAILABLE else TimeslotEvents.Status.BOOKED,
				details.mode.name.lowercase()
			)
		)
	}

	/**
	 * Example: before contractAbandonFeeApplyDateTime the fee is 0; at or after it, the fee is
	 * contractAbandonFee, or contractLateAbandonFee when chargeAbandonFeeAsLate is set. The
	 * default now lets each redraw check the fee against the clock again.
	 */
	private fun ShiftDetails.calculateAbandonFee(now: DateTime = clock.now()): BigDecimal = when {
		now.isBefore(contractAbandonFeeApplyDateTime) -> BigDecimal.ZERO
		!chargeAbandonFeeAsLate -> contractAbandonFee
		else -> contractLateAbandonFee
	}

	/**
	 * Success only shows a message, and this method does not reload the details itself.
	 */
	fun onCancellationConfirmed(contractId: Long) {
		// Ignored while a cancel is in flight. The flag is cleared in doFinally.
		if (isCancelProgressVisible) return

		isCancelProgressVisible = true
		val cancelDisposable = contractProvider.cancelContract(ContractId(contractId))
			.observeCompletableOnMain()
			.doFinally {
				// doFinally runs on success, on error and on disposal at detach, so the guard flag
				// and the blocking progress are cleared in each case.
				isCancelProgressVisible = false
			}
			.subscribe(
				{ viewState.showContractCancelledMessage() },
				{
					viewState.showContractCancellationErrorMessage()
				}
			)
		cancelDisposable.disposeOnDetach()
	}

	private fun buildConfirmationEnabledItem(isConfirmationEnabled: Boolean) = if (isConfirmationEnabled) {
		IconTitleItem(
			R.drawable.ic_confirmation,
			strings.getString(R.string.timeslot_confirmation_required)
		)
	} else {
		null
	}

	fun setHeaderExpanded(expanded: Boolean) {
		isHeaderExpanded = expanded
	}

	/**
	 * Maps a state to the view's full item list, footer actions and fee text, and always pushes
	 * the result after moving the map marker.
	 */
	private fun showState(s: State) {
		val loadedState = when (s) {
			is State.Initial -> TimeslotDetailsView.ActionDialogData(
				listOf(ProgressItem),
				emptyList(),
				null
			)
			is State.Details -> {
				// Computed once so the cancel button label and the fee warning show the same
				// amount.
				val abandonFee = s.details.calculateAbandonFee()

				// Both calls are guarded and do real work only on the first Details draw.
				loadAfterContractOnboarding(s.details)

				trackViewed(s.details)

				// The order here is the on-screen order; builders return null for parts that do
				// not apply, and listOfNotNull drops them.
				val items = listOfNotNull<ListItem>(
					buildConfirmationItem(
						s.details.booking.isCancelled,
						s.details.confirmationState
					),
					buildPriceHeader(
						s.details.payment.format(currencyFormatUtils, strings),
						s.details
					),
					buildOnboardingItem(),
					buildSlotRules(s.details),
					buildTimeRange(s.details),
					buildFeeItem(s.details),
					buildTransport(s.details),
					buildConfirmationEnabledItem(s.details.isConfirmationEnabled),
					buildParticipants(s.details),
					buildKeyPoint(R.string.timeslot_start_point, s.details.startGeoKeyPoint),
					buildKeyPoint(R.string.timeslot_finish_point, s.details.finishGeoKeyPoint),
					buildComment(s.details)
				)

				val actions = buildActionItems(s.details, abandonFee)

				TimeslotDetailsView.ActionDialogData(items, actions, buildCancelFeeText(s.details, abandonFee))
			}
			is State.Failure ->
				TimeslotDetailsView.ActionDialogData(
					listOf(RetryItem(strings.getString(getErrorMessageId(s.throwable)))),
					emptyList(),
					null
				)
		}

		updateMapPoint()
		viewState.update(loadedState)
	}

	/**
	 * Warns when confirmation is still pending on a booking that is not cancelled, or when the
	 * booking was not confirmed at all, whatever its cancel state.
	 */
	private fun buildConfirmationItem(
		isCancelled: Boolean,
		confirmationState: ContractConfirmationState
	): ListItem? = when {
		(confirmationState == ContractConfirmationState.PENDING && !isCancelled)
			|| confirmationState == ContractConfirmationState.NOT_CONFIRMED ->
			ContractConfirmationItem(strings.getString(R.string.timeslot_confirmation_warning))
		else -> null
	}

	/**
	 * Available always offers booking; Cancelled offers it only while the slot is still bookable;
	 * Active gives up to three buttons; Finished gives at most a repeat button.
	 */
	private fun buildActionItems(
		details: ShiftDetails,
		contractAbandonFee: BigDecimal
	) = when (val status = details.status) {
		is TimeslotDetails.Status.Available -> listOf(
			FooterButton(
				strings.getString(R.string.timeslot_book),
				FooterButton.Type.Accept(details.booking)
			)
		)
		is TimeslotDetails.Status.Cancelled -> if (details.bookable) {
			listOf(
				FooterButton(
					strings.getString(R.string.timeslot_book),
					FooterButton.Type.Accept(details.booking)
				)
			)
		} else {
			emptyList()
		}
		is TimeslotDetails.Status.Active -> {
			listOfNotNull(
				when (details.confirmationState) {
					ContractConfirmationState.PENDING -> FooterButton(
						strings.getString(R.string.timeslot_confirm),
						FooterButton.Type.Confirm(
							details.booking.contractId!!
						)
					)
					ContractConfirmationState.CONFIRMED -> FooterButton(
						strings.getString(R.string.timeslot_confirmed),
						FooterButton.Type.Dismiss
					)
					else -> null
				},
				if (details.hasSimilarTimeslots && details.startGeoKeyPoint != null) FooterButton(
					strings.getString(R.string.timeslot_repeat),
					FooterButton.Type.Repeat(
						details.timeSlotId,
						details.startDateTime,
						details.mode,
						details.booking
					)
				) else null,
				if (details.contractAbandonMethods.isNotEmpty()) FooterButton(
					if (contractAbandonFee.isNotZero()) {
						strings.formatWithPairs(
							R.string.timeslot_cancel_with_fee,
							"amount" to currencyFormatUtils.formatWithCurrency(contractAbandonFee)
						)
					} else {
						strings.getString(R.string.timeslot_cancel)
					},
					FooterButton.Type.Reject(status.id, details)
				) else null
			)
		}
		is TimeslotDetails.Status.Finished -> listOfNotNull(
			if (details.hasSimilarTimeslots) FooterButton(
				strings.getString(R.string.timeslot_repeat),
				FooterButton.Type.Repeat(
					details.timeSlotId,
					details.startDateTime,
					details.mode,
					details.booking
				)
			) else null
		)
	}

	private fun buildCancelFeeText(details: ShiftDetails, fee: BigDecimal) = when {
		// The warning is only for a slot not yet taken: the fee is non-zero, the status is neither
		// Active nor Finished, and the slot is still bookable.
		fee.isNotZero() && details.status !is TimeslotDetails.Status.Active && details.status !is TimeslotDetails.Status.Finished && details.bookable -> {
			strings.formatWithPairs(
				R.string.timeslot_cancel_fee_warning,
				"amount" to currencyFormatUtils.formatWithCurrency(fee)
			)
		}
		else -> null
	}

	private fun buildFeeItem(details: ShiftDetails) = when {
		// Hidden when the buyout amount is missing or zero.
		details.maxBuyoutAmount != null && !details.maxBuyoutAmount.isZero() -> {
			IconTitleHintItem(
				R.drawable.ic_fee,
				currencyFormatUtils.formatWithCurrency(details.maxBuyoutAmount),
				strings.getString(R.string.timeslot_abandon_fee_hint)
			)
		}
		else -> null
	}

	private fun buildPriceHeader(
		slotFormattedCost: String?,
		details: ShiftDetails
	) = when {
		// No cost text means no header. The title is blank for Active, Available and bookable
		// Cancelled slots, and every other case gets the price title.
		slotFormattedCost != null -> PriceHeaderViewItem(
			PriceHeaderViewItem.SummaryRow(
				if (details.status is TimeslotDetails.Status.Active || details.status is TimeslotDetails.Status.Available || (details.status is TimeslotDetails.Status.Cancelled && details.bookable)) "" else strings.getString(
					R.string.timeslot_price_title
				),
				slotFormattedCost
			),
			null,
			details.shortTariffDetails?.let { shortRules ->
				apiTemplateFormatter.format(
					shortRules,
					intervalFormat = IntervalFormat.FULL
				)
			},
			isHeaderExpanded,
			details.paymentDetailRows.map { row ->
				PriceHeaderViewItem.PaymentSectionLine(
					apiTemplateFormatter.format(row.amount),
					apiTemplateFormatter.format(row.title)
				)
			},
			details.fullTariffDetails,
			false,
			0
		)
		else -> null
	}

	/**
	 * Falls back to the default rules title, and to the instructions URL from server config, or to
	 * an empty string when that URL is missing.
	 */
	private fun buildSlotRules(details: ShiftDetails) = SlotRulesItem(
		details.rulesTitle ?: strings.getString(R.string.timeslot_rules_title),
		details.rulesUrl ?: appConfigProviderContract.serverAppConfigStore.timeslotInstructionsUrl.orEmpty()
	)

	private fun buildComment(details: ShiftDetails) = when {
		details.note != null -> DescriptionItem(details.note)
		else -> null
	}

	private fun buildKeyPoint(id: Int, keyPoint: TimeslotDetails.KeyPoint?) =
		keyPoint?.name?.let { name ->
			TitleBodyItem(strings.getString(id), name)
		}

	private fun buildParticipants(details: ShiftDetails): ListItem? = when {
		details.tags.isNotEmpty() -> TagsItem(strings.getString(R.string.timeslot_tags_title), details.tags)
		else -> null
	}

	/**
	 * UNDEFINED shows no row; each other type passes its toTransportTypeCode value where other
	 * rows pass a drawable, with a matching label.
	 */
	private fun buildTransport(details: ShiftDetails) = when (details.type) {
		Timeslot.TransportType.UNDEFINED -> null
		Timeslot.TransportType.BICYCLE -> IconTitleItem(
			details.type.toTransportTypeCode(), strings.getString(R.string.timeslot_transport_bicycle)
		)
		Timeslot.TransportType.PEDESTRIAN -> IconTitleItem(
			details.type.toTransportTypeCode(), strings.getString(R.string.timeslot_transport_pedestrian)
		)
		Timeslot.TransportType.VEHICLE -> IconTitleItem(
			details.type.toTransportTypeCode(), strings.getString(R.string.timeslot_transport_vehicle)
		)
	}

	private fun buildTimeRange(details: ShiftDetails): IconTitleHintItem {
		// Both ends are converted to the region's time zone before formatting.
		val dtStart = details.startDateTime.toDateTime(region.dateTimeZone)
		val dtFinish = details.finishDateTime.toDateTime(region.dateTimeZone)
		var startFinishHintText =
			"${formatter.formatDateTime(
				DateTimeFormat.TIME,
				dtStart
			)} - ${formatter.formatDateTime(DateTimeFormat.TIME, dtFinish)}"

		val today = clock.today()
		// Example: for a slot starting tomorrow, the text becomes the long date without year, a
		// comma, then the time range; for a slot today only the range is shown.
		if (today != dtStart.toLocalDate()) {
			startFinishHintText = """${formatter.formatLocalDate(
				DateTimeFormat.DATE_LONG_NO_YEAR,
				dtStart.toLocalDate()
			)}, $startFinishHintText"""
		}

		return IconTitleHintItem(
			R.drawable.ic_time,
			startFinishHintText,
			strings.getString(R.string.timeslot_time_hint)
		)
	}

	/**
	 * Only USER_BANNED gets its own text; any other error, including errors that are not
	 * ApiException, shows the generic message.
	 */
	private fun getErrorMessageId(t: Throwable): Int {
		return when ((t as? ApiException)?.error?.code) {
			ApiErrorCode.USER_BANNED -> R.string.error_user_banned
			else -> R.string.error_generic
		}
	}

	private fun buildOnboardingItem(): OnboardingItem? {
		val onboarding = onboarding

		if (onboarding != null) {
			return OnboardingItem(strings.getString(R.string.timeslot_onboarding_title), onboarding)
		}

		return null
	}

	fun reload() {
		refresh()
	}

	private fun refresh() {
		// Disposes any earlier load first, so an older reply cannot overwrite a newer one.
		refreshDisposable?.dispose()

		// A Failure is reset to Initial so a retry shows progress; any other state is reassigned
		// unchanged, which redraws it.
		lastKnownState =
			if (lastKnownState is State.Failure)
				State.Initial(timeslotDetailsArg)
			else
				lastKnownState

		val disposable = timeslotDetailsProvider.getTimeslotDetails(timeslotDetailsArg)
			.map { State.Details(it) as State }
			.onErrorReturn { mapRefreshError(it) }
			.observeOn(AppSchedulers.mainScheduler)
			.subscribe {
				lastKnownState = it
			}

		refreshDisposable = disposable
		disposable.disposeOnDetach()
	}

	/**
	 * Only a failed first load becomes Failure; once details have been shown, a failing reload
	 * keeps the old details on screen.
	 */
	private fun mapRefreshError(it: Throwable) = when (lastKnownState) {
		is State.Initial -> State.Failure(it)
		else -> lastKnownState
	}

	fun openUrl(url: String) {
		router.navigateTo(screenFactoryContract.openPage(url, strings.getString(R.string.web_screen_title), strings.getString(R.string.web_screen_error)))
	}

	/**
	 * Reached after the user accepts the confirmation rules shown for the Accept button; it uses
	 * the booking from the current details.
	 */
	fun onBookingRulesAccepted() {
		val booking: TimeSlotBooking = (lastKnownState as State.Details).details.booking
		router.navigateTo(screenFactoryContract.openBooking(booking))
	}

	fun openBookingDetails(footerType: FooterButton.Type) {
		when (footerType) {
			is FooterButton.Type.Confirm -> {
				viewState.openBookingConfirmationDialog(
					strings.getString(R.string.timeslot_booking_confirmation_title),
					strings.getString(R.string.timeslot_booking_confirmation_message),
					strings.getString(R.string.timeslot_booking_confirmation_accept),
					strings.getString(R.string.dialog_cancel)
				)
			}
			is FooterButton.Type.Dismiss -> {}
			is FooterButton.Type.Accept -> {
				val details = (lastKnownState as State.Details).details
				// With confirmation enabled, booking waits for the user to accept the rules
				// dialog; otherwise the booking screen opens at once.
				if (details.isConfirmationEnabled) {
					val contractStartBeforeConfirmation =
						strings.getQuantityString(
							details.confirmationPeriodStartBeforeContractStartHours
								?: 0,
							R.string.hours_one,
							R.string.hours_few,
							R.string.hours_many
						)
					viewState.openBookingConfirmationRules(
						strings.getString(R.string.timeslot_confirmation_rules_title),
						strings.formatWithMap(
							R.string.timeslot_confirmation_rules_message,
							mapOf("hours" to contractStartBeforeConfirmation)
						),
						strings.getString(R.string.timeslot_confirmation_rules_accept),
						strings.getString(R.string.timeslot_confirmation_rules_decline)
					)
				} else {
					router.navigateTo(screenFactoryContract.openBooking(footerType.booking))
				}
			}
			is FooterButton.Type.Reject -> {
				val spec = CancellationConfirmationMessageSpec(
					footerType.details.startDateTime,
					footerType.details.contractAbandonFeeApplyDateTime,
					footerType.details.contractAbandonFee,
					footerType.details.contractLateAbandonFee,
					footerType.details.chargeAbandonFeeAsLate
				)
				// The manager builds the dialog text from the slot start, the fee apply time, both
				// fees and the late flag.
				val message = timeslotsProviderContract.getErrorMessage(spec)
				viewState.showCancellationConfirmationDialog(message.create(strings), footerType.id.value)
			}
			is FooterButton.Type.Repeat -> {
				// The tap is tracked before navigation, with the start date and the capitalised
				// mode name.
				Analytics.trackEvent(
					TimeSlotRepeatShiftTapEvent(
						footerType.startDateTime.toLocalDate(),
						footerType.mode.name.capitalize()
					)
				)
				router.navigateTo(screenFactoryContract.openBookingConfirmed(footerType.booking))
			}
		}
	}

	/**
	 * Confirms the contract, then loads fresh details so the screen shows the new confirmation
	 * state; blocking progress is driven by DelayedProgressSingleTransformer.
	 */
	fun onConfirmBookingClicked() {
		val booking: TimeSlotBooking = (lastKnownState as State.Details).details.booking

		val loadNewState = timeslotDetailsProvider.getTimeslotDetails(timeslotDetailsArg)
			.map {
				State.Details(it)
			}

		val updateDetailsDisposable = timeslotsProviderContract
			.confirmBooking(booking.contractId!!)
			.andThen(loadNewState)
			.observeSingleOnMain()
			.compose(
				DelayedProgressSingleTransformer(
					{ viewState.showBlockingProgress(true) },
					{ viewState.showBlockingProgress(false) }
				)
			)
			.subscribe(
				{
					lastKnownState = it
				},
				{ throwable ->
					val text = when ((throwable as? ApiException)?.error?.codes?.firstOrNull() ?: ApiErrorCode.UNKNOWN_ERROR) {
						ApiErrorCode.NETWORK_ERROR -> strings.getString(R.string.error_network)
						else -> strings.getString(R.string.error_unknown)
					}

					viewState.showBookingConfirmationError(text)
				}
			)

		updateDetailsDisposable.disposeOnDetach()
	}

	fun goBack() {
		router.exit()
	}

	override fun onViewDetached(view: TimeslotDetailsView) {
		super.onViewDetached(view)

		// The timer and other subscriptions go through disposeOnDetach; the push callback is
		// removed here by hand.
		globalPushHandlerContract.removeCallback(globalPushHandlerListener)
	}

	fun openTariffDetails(fullTariffDetails: FullTariffDetails) {
		router.navigateTo(screenFactoryContract.openFullTariffDetails(fullTariffDetails))
	}

	fun openOnboarding() {
		router.navigateTo(screenFactoryContract.openOnboarding(onboarding!!))
	}

	/**
	 * Prefers the slot's start point; with no details yet, or no coordinates, it centres the map
	 * on the region.
	 */
	fun updateMapPoint() {
		val localState = lastKnownState
		if (localState is State.Details) {
			val point = localState.details.startGeoKeyPoint?.point
			if (point != null) {
				viewState.showStartPoint(point)
				return
			}
		}
		viewState.showRegionCenter(GeoPoint(region.lat, region.lon))
	}
}
