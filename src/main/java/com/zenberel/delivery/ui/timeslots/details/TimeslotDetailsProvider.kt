/*
 * Builds the ShiftDetails shown on the timeslot details screen, either from a loaded contract or
 * from a free timeslot. getTimeslotDetails picks the source by the argument variant and maps the
 * loaded Single into toShiftDetails or buildTimeslotDetails. Both builders pass the same
 * positional arguments to ShiftDetails. The contract path derives status and payment from the
 * contract status and the current clock, while the timeslot path marks the slot available and
 * fills contract-only fields with defaults. Both paths resolve key points through the key point
 * provider and transport through the vehicle repository, and ask the timeslot manager for other
 * variants by tag codes.
 */
package com.zenberel.delivery.ui.timeslots.details

import app.clock.Clock
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.contract.model.entity.ContractEntity.AbandonMethod as TakeFailedMethod
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.timeslots.TimeSlotManager
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails
import io.reactivex.Single
import ru.mibetec.base.utils.nullIfZero
import ru.mibetec.model.geokeypoint.GeoKeyPointProvider
import ru.mibetec.model.order.local.PaymentDetailRow
import ru.mibetec.model.shared.GeoKeyPointId
import ru.mibetec.model.shared.timeslots.TimeSlotId
import ru.mibetec.model.shared.contracts.ContractConfirmationState
import ru.mibetec.model.shared.contracts.ContractStatus
import ru.mibetec.model.vehicle.VehicleRepository

class TimeslotDetailsProvider(
	private val clock: Clock,
	private val contractProvider: ContractProvider,
	private val timeslotsProviderContract: TimeSlotManager,
	private val vehicleProviderContract: VehicleRepository,
	private val geoKeyPointProvider: GeoKeyPointProvider
) {
	/**
	 * Loading errors from either source pass through the Single unchanged, because mapping runs
	 * only on success. The Timeslot variant hands its optional key point to the builder, since a
	 * free timeslot carries no start point of its own.
	 */
	fun getTimeslotDetails(arg: TimeslotDetailsArg): Single<ShiftDetails> {
		return when (arg) {
			is TimeslotDetailsArg.Contract -> {
				contractProvider
					.getContract(arg.contractId)
					.map {
						toShiftDetails(it)
					}
			}
			is TimeslotDetailsArg.Timeslot -> {
				timeslotsProviderContract.loadTimeSlot(arg.timeslotId.value).map {
					buildTimeslotDetails(it, arg.geoKeyPointId)
				}
			}
		}
	}

	/**
	 * ACTIVE and COMPLETED keep the contract id in the status, and CANCELED does not. The when is
	 * exhaustive, so a new ContractStatus value stops compilation here and in the payment branch
	 * below.
	 */
	private fun toShiftDetails(contract: DetailedContract): ShiftDetails {
		val status = when (contract.status) {
			ContractStatus.ACTIVE -> TimeslotDetails.Status.Active(contract.contractId)
			ContractStatus.COMPLETED -> TimeslotDetails.Status.Finished(contract.contractId)
			ContractStatus.CANCELED -> TimeslotDetails.Status.Cancelled()
		}

		// Before the start time, an active contract shows the offered payment: the approximate
		// total if flagged, otherwise the guaranteed amount with its per-minute rate. Once now is
		// at or after the start, it shows the accrued payment, flagged as not approximate.
		val payment = when (contract.status) {
			ContractStatus.ACTIVE -> {
				// Contract has not started
				if (clock.now() < contract.startedDatetime) {
					if (contract.isTotalCourierPaymentApproximate) {
						TimeslotDetails.Payment.ApproximateAmount(contract.totalCourierPayment, contract.isTotalCourierPaymentApproximate)
					} else {
						TimeslotDetails.Payment.FixWithPerMinute(contract.guaranteedAmount, contract.guaranteedAmountPerMinute)
					}
				} else {
					TimeslotDetails.Payment.ApproximateAmount(contract.payment, false)
				}
			}
			ContractStatus.COMPLETED -> {
				TimeslotDetails.Payment.FinalAmount(contract.payment)
			}
			ContractStatus.CANCELED -> {
				// A cancelled contract that can still be booked shows the offer, just as an
				// unstarted active one does. Otherwise it shows the amount actually paid.
				if (contract.isBookable) {
					if (contract.isTotalCourierPaymentApproximate) {
						TimeslotDetails.Payment.ApproximateAmount(contract.totalCourierPayment, contract.isTotalCourierPaymentApproximate)
					} else {
						TimeslotDetails.Payment.FixWithPerMinute(contract.guaranteedAmount, contract.guaranteedAmountPerMinute)
					}
				}
				else {
					TimeslotDetails.Payment.FinalAmount(contract.payment)
				}
			}
		}

		// The first ShiftDetails argument here is the timeslot id, matching the timeslot path,
		// which also passes a timeslot id.
		val contractId = contract.timeSlotId
		val contractAbandonMethods = contract.contractAbandonMethods
		val contractAbandonFee = contract.contractAbandonFee
		val contractLateAbandonFee = contract.contractLateAbandonFee
		val contractAbandonFeeApplyDateTime = contract.abandonFeeApplyStart
		val chargeAbandonFeeAsLate = contract.isChargeAbandonFeeAsLate
		val startDateTime = contract.startedDatetime
		// The entry from the provider's list with the same id is preferred. If none matches, the
		// contract's own point is wrapped instead, and the result is null only when the contract
		// has no start point.
		val startGeoKeyPoint = geoKeyPointProvider.getGeoKeyPoints().firstOrNull { it.id == contract.startPoint?.id }
			?.let { TimeslotDetails.KeyPoint(it) }
			?: contract.startPoint?.let { TimeslotDetails.KeyPoint(it) }
		val finishDateTime = contract.finishedDatetime
		val finishGeoKeyPoint = geoKeyPointProvider.getGeoKeyPoints().firstOrNull { it.id == contract.finishPoint?.id }
			?.let { TimeslotDetails.KeyPoint(it) }
			?: contract.finishPoint?.let { TimeslotDetails.KeyPoint(it) }
		val maxBuyoutAmount = contract.maxAllowedBuyoutAmount
		val hasSimilarTimeslots = contract.similarTimeSlots.isNotEmpty()

		val extraPaymentDetails = contract.paymentRows
		val paymentDetailsLinkTitle = contract.rulesTitle
		val paymentDetailsUrl = contract.rulesUrl

		// Timeslot details
		val note = contract.note
		val timeslotMode = contract.timeSlotMode
		// The transport type is resolved against the vehicle types currently held by the
		// repository.
		val transport = Timeslot.TransportType.fromTransportTypeId(contract.vehicleTypeId, vehicleProviderContract.getVehicleTypes())
		val group = contract.group
		val template = contract.shortTariffDetails
		val fullTariffDetails = FullTariffDetails.fromContract(contract)
		val bookable = contract.isBookable
		// Other variants are timeslots filtered by this contract's tag codes.
		val otherVariants = timeslotsProviderContract
			.filterTimeSlots(contract.tagCodes)

		// isBooked is true for both active and completed contracts, and isCancelled only for
		// cancelled ones. The key point ids come from the contract's own points, not from the
		// provider lookup above.
		val booking = TimeSlotBooking(
			id = contract.timeSlotId,
			isNeedOnlyStartedGeoKeypoint = contract.isNeedOnlyStartedGeoKeypoint,
			startDateTime = contract.startedDatetime,
			finishDateTime = contract.finishedDatetime,
			isBooked = contract.status != ContractStatus.CANCELED,
			isCancelled = contract.status == ContractStatus.CANCELED,
			contractAbandonFee = contract.contractAbandonFee,
			contractLateAbandonFee = contract.contractLateAbandonFee,
			mode = contract.timeSlotMode,
			startKeyPointId = contract.startPoint?.let { GeoKeyPointId(it.id) },
			finishKeyPointId = contract.finishPoint?.let { GeoKeyPointId(it.id) },
			similarTimeSlots = contract.similarTimeSlots,
			contractId = contract.contractId
		)

		val isConfirmationEnabled = contract.isConfirmationEnabled
		val confirmationPeriodStartBeforeContractStartHours = contract.confirmationPeriodStartHours
		val confirmationPeriodEndBeforeContractStartHours = contract.confirmationPeriodEndHours
		val confirmationState = contract.confirmationState

		return ShiftDetails(
			contractId,
			status,
			payment,
			contractAbandonMethods,
			contractAbandonFee,
			contractLateAbandonFee,
			contractAbandonFeeApplyDateTime,
			chargeAbandonFeeAsLate,
			startDateTime,
			startGeoKeyPoint,
			finishDateTime,
			finishGeoKeyPoint,
			maxBuyoutAmount,
			hasSimilarTimeslots,
			note,
			timeslotMode,
			transport,
			group,
			template,
			fullTariffDetails,
			extraPaymentDetails,
			paymentDetailsLinkTitle,
			paymentDetailsUrl,
			bookable,
			otherVariants,
			booking,
			isConfirmationEnabled,
			confirmationPeriodStartBeforeContractStartHours,
			confirmationPeriodEndBeforeContractStartHours,
			confirmationState
		)
	}

	/**
	 * A free timeslot is always shown as Available. Its payment is approximate or fixed per minute
	 * according to the timeslot's flag.
	 */
	private fun buildTimeslotDetails(timeslot: Timeslot, geoKeyPointId: GeoKeyPointId?): ShiftDetails {
		val timeslotId = TimeSlotId(timeslot.id)
		val status = TimeslotDetails.Status.Available()
		val payment = if (timeslot.isCourierPaymentApproximate) {
			TimeslotDetails.Payment.ApproximateAmount(timeslot)
		} else {
			TimeslotDetails.Payment.FixWithPerMinute(timeslot)
		}

		// With no contract yet, there are no abandon methods and no late charging.
		val contractAbandonMethods = emptyList<TakeFailedMethod>()
		val contractAbandonFee = timeslot.contractAbandonFee
		val contractLateAbandonFee = timeslot.contractLateAbandonFee
		// When the timeslot has no fee start time, the slot's start time is used instead.
		val contractAbandonFeeApplyDateTime = timeslot.abandonFeeApplyBeginDatetime ?: timeslot.startDateTime
		val chargeAbandonFeeAsLate = false
		val startDateTime = timeslot.startDateTime
		// The start point comes only from the argument id matched in the provider's list. A null
		// or unknown id gives null, and the finish point is always null.
		val startGeoKeyPoint = geoKeyPointProvider.getGeoKeyPoints().firstOrNull { it.id == geoKeyPointId?.value }
			?.let { TimeslotDetails.KeyPoint(it) }
		val finishDateTime = timeslot.finishDateTime
		val finishGeoKeyPoint = null
		val maxBuyoutAmount = timeslot.maxAllowedBuyoutAmount?.nullIfZero()
		val hasSimilarTimeslots = timeslot.similarTimeSlots.isNotEmpty()

		// Pay details
		val extraPaymentDetails = emptyList<PaymentDetailRow>()
		val paymentDetailsLinkTitle = timeslot.rulesTitle
		val paymentDetailsUrl = timeslot.rulesUrl

		// Timeslot details
		val note = timeslot.notesForCourier
		val timeslotMode = timeslot.timeSlotMode
		val transport = Timeslot.TransportType.fromTimeslot(timeslot, vehicleProviderContract.getVehicleTypes())
		val group = timeslot.filterGroup
		val template = timeslot.shortDetails
		val fullTariffDetails = FullTariffDetails.fromTimeslot(timeslot)
		val bookable = timeslot.isBookable
		val otherVariants = timeslotsProviderContract
			.filterTimeSlots(timeslot.rawTagCodes)

		// isCancelled is always false, and contractId is null because no contract exists. The
		// start key point is the one passed in the argument.
		val booking = TimeSlotBooking(
			id = TimeSlotId(timeslot.id),
			isNeedOnlyStartedGeoKeypoint = timeslot.needOnlyStartedGeoKeypoint,
			startDateTime = timeslot.startDateTime,
			finishDateTime = timeslot.finishDateTime,
			isBooked = timeslot.isBooked,
			isCancelled = false,
			contractAbandonFee = timeslot.contractAbandonFee,
			contractLateAbandonFee = timeslot.contractLateAbandonFee,
			mode = timeslot.timeSlotMode,
			startKeyPointId = geoKeyPointId,
			finishKeyPointId = null,
			similarTimeSlots = timeslot.similarTimeSlots,
			contractId = null
		)

		val isConfirmationEnabled = timeslot.isConfirmationEnabled
		val confirmationPeriodStartBeforeContractStartHours = timeslot.confirmationPeriodStartBeforeContractStartHours
		val confirmationPeriodEndBeforeContractStartHours = timeslot.confirmationPeriodEndBeforeContractStartHours
		// Without a contract there is no stored confirmation state, so it is derived from whether
		// confirmation is enabled.
		val confirmationState = if (timeslot.isConfirmationEnabled) ContractConfirmationState.WAITING else ContractConfirmationState.NOT_REQUIRED

		// The arguments are positional and must keep the same order as in toShiftDetails and the
		// ShiftDetails constructor.
		return ShiftDetails(
			timeslotId,
			status,
			payment,
			contractAbandonMethods,
			contractAbandonFee,
			contractLateAbandonFee,
			contractAbandonFeeApplyDateTime,
			chargeAbandonFeeAsLate,
			startDateTime,
			startGeoKeyPoint,
			finishDateTime,
			finishGeoKeyPoint,
			maxBuyoutAmount,
			hasSimilarTimeslots,
			note,
			timeslotMode,
			transport,
			group,
			template,
			fullTariffDetails,
			extraPaymentDetails,
			paymentDetailsLinkTitle,
			paymentDetailsUrl,
			bookable,
			otherVariants,
			booking,
			isConfirmationEnabled,
			confirmationPeriodStartBeforeContractStartHours,
			confirmationPeriodEndBeforeContractStartHours,
			confirmationState
		)
	}
}
