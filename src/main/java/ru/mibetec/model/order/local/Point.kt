/*
 * Represents one stop of an order route with its address, contact, timing, payment and check-in
 * data, and derives waiting times, a progress state and editability from those fields. The nested
 * enums turn server strings into values, ignoring case, and return null for unknown input. The
 * waiting calculations split time at startPaidWaitingDateTime: free waiting runs from arrival up
 * to that moment, and paid waiting starts from it. isFinished, isExecutionStarted and route are
 * mutable, so pointState and polylineRoute can change while the same instance is in use.
 */
package ru.mibetec.model.order.local

import android.graphics.Color
import java.io.Serializable
import java.math.BigDecimal
import org.joda.time.DateTime
import org.joda.time.Minutes
import org.joda.time.Seconds
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.model.templates.local.DetailIcon

data class Point(
	val id: String,
	val address: String,
	val clientOrderId: String?,
	val isClientOrderIdVerificationRequired: Boolean,
	val person: String?,
	val phone: PhoneNumber?,
	val lat: Double,
	val lon: Double,
	var isFinished: Boolean,
	val isClient: Boolean,
	val note: String?,
	val courierStartDateTime: DateTime?,
	val courierFinishDateTime: DateTime?,
	val takingAmount: BigDecimal,
	val buyoutAmount: BigDecimal,
	val weight: Int,
	var isExecutionStarted: Boolean,
	val isEmptyTimeStart: Boolean,
	val isWorksheetRequired: Boolean,
	val isRecipientDocumentRequired: Boolean,
	val sequence: Int,
	val checkInMethods: List<CheckInMethod>,
	val isOrderPaymentHere: Boolean,
	val isPackIdVerificationRequired: Boolean,
	val floorNumber: String?,
	val apartmentNumber: String?,
	val packages: List<Package>,
	val arrivalDateTime: DateTime?,
	val startFreeWaitingDate: DateTime?,
	val startPaidWaitingDateTime: DateTime?,
	val visitedDateTime: DateTime?,
	val waitCompensationAmountMoney: BigDecimal,
	val waitCompensationAmountPoints: BigDecimal,
	val invisibleMileHints: List<InvisibleMileHint>,
	val isStartPointExecutionAllowed: Boolean,
	val entranceNumber: String?,
	val intercomCode: String?,
	val loyaltyCardNumber: String?,
	val loyaltyCardImageUrl: String?,
	val isCodCashVoucherRequired: Boolean,
	val latenessMinutes: Int,
	val latenessPenaltyAmount: BigDecimal,
	val invisibleMileNavigationInstructions: String?,
	val courierDurationSeconds: Int?,
	val departTimerStart: DateTime?,
	val departTimerEnd: DateTime?,
	val departPenaltyFeeAmount: BigDecimal?,
	val isDateTimeWindowVisible: Boolean,
	val meetingType: Order.MeetingType,
	val codPaymentTypes: List<CodPaymentType>,
	val editableFields: List<Field>,
	val isDeleteAllowed: Boolean,
	var route: List<GeoPoint>?,
	val pointNavigation: PointNavigation?,
	val isContactlessDelivery: Boolean,
	val substituteRadiusMeters: Int
) : Serializable {

	class PointNavigation(
		val icon: DetailIcon?,
		val text: String,
		val colorHex: String?,
		val description: ApiTemplate?,
		val address: String?
	) : Serializable {

		companion object

		/**
		 * colorHex is stored without the leading hash, so "FF0000" is parsed as "#FF0000".
		 * Color.parseColor throws IllegalArgumentException for text it cannot parse, and a null
		 * colorHex gives a null color.
		 */
		val color: Int? get() = colorHex?.let {
			Color.parseColor("#$it")
		}
	}

	enum class Field {

		COURIER_START_DATETIME,
		COURIER_FINISH_DATETIME,
		ADDRESS;

		companion object {
			/**
			 * Compares toString(), which for these constants is the constant name. Matching
			 * ignores case, so "address" resolves to ADDRESS, and null input returns null.
			 */
			fun findByName(input: String?): Field? {
				for (field in values()) {
					if (field.toString()
							.equals(input, true)
					) {
						return field
					}
				}
				return null
			}
		}
	}

	enum class TrainStationType {

		SUBWAY, // Метро
		RAILWAY, // ЖД
		OVERGROUND; // Наземный

		companion object {
			fun findByName(input: String?): TrainStationType? {
				for (type in values()) {
					if (type.name.equals(input, true)) {
						return type
					}
				}
				return null
			}
		}
	}

	enum class CheckInMethod {
		SIGNATURE,
		PHOTO,
		SIMPLE,
		CODE,
		DELIVERY_FAILED,
		DELAYED,
		CLIENT_CODE;

		companion object {
			/**
			 * Unlike the other lookups, a miss here is logged before null is returned.
			 */
			fun findByName(input: String?): CheckInMethod? {
				for (method in values()) {
					if (method.name.equals(input, true)) {
						return method
					}
				}
				Log.d("Checking method with such name: $input does not exist")
				return null
			}
		}
	}

	// Counts free waiting from arrival and stops at whichever comes first of the visit or the
	// start of paid waiting. With arrival at 10:00 and paid start at 10:15, a visit at 10:10 gives
	// 600, and with no visit, now 10:05 gives 300. After 10:15 the result is capped at 900.
	// Missing arrival or paid start gives 0.
	fun getFreeWaitingSecondsElapsedFromArrival(now: DateTime): Int {
		return if (arrivalDateTime != null && startPaidWaitingDateTime != null) {
			if (visitedDateTime != null && visitedDateTime.isBefore(startPaidWaitingDateTime)) {
				Seconds.secondsBetween(arrivalDateTime, visitedDateTime).seconds
			} else if (now.isBefore(startPaidWaitingDateTime)) {
				Seconds.secondsBetween(arrivalDateTime, now).seconds
			} else {
				Seconds.secondsBetween(arrivalDateTime, startPaidWaitingDateTime).seconds
			}
		} else 0
	}

	fun getFreeWaitingMinutesTotal(): Int {
		return if (arrivalDateTime != null && startPaidWaitingDateTime != null) {
			// minutesBetween counts whole minutes only, so a 14:59 gap yields 14.
			Minutes.minutesBetween(arrivalDateTime, startPaidWaitingDateTime).minutes
		} else 0
	}

	// Counts from the start of paid waiting to now, and returns 0 when paid waiting has no start
	// time.
	fun getPaidWaitingSeconds(now: DateTime?): Int {
		return if (startPaidWaitingDateTime == null) 0 else {
			Seconds.secondsBetween(startPaidWaitingDateTime, now).seconds
		}
	}

	// The checks run in order, so a finished point reports FINISHED even if it has an arrival
	// time, and an arrival outranks the execution-started flag.
	val pointState: State get() = when {
		isFinished -> State.FINISHED
		arrivalDateTime != null -> State.ARRIVED
		isExecutionStarted -> State.DEPARTURED
		else -> State.NOT_STARTED
	}

	enum class State {

		NOT_STARTED,
		DEPARTURED,
		ARRIVED,
		FINISHED;
	}

	// Reads a null route as a new empty list without storing it, while the setter replaces the
	// backing route.
	var polylineRoute: List<GeoPoint>
		get() = route ?: ArrayList()
		set(route) {
		this.route = route
	}

	fun hasInvisibleMileHints(): Boolean = invisibleMileHints.isNotEmpty()
	val isEditable: Boolean get() = editableFields.isNotEmpty()
	// Time counts as editable only when both the start and the finish fields are allowed.
	val isTimeEditable: Boolean get() = editableFields.contains(Field.COURIER_START_DATETIME) && editableFields.contains(Field.COURIER_FINISH_DATETIME)
	val isNameEditable: Boolean get() = editableFields.contains(Field.ADDRESS)
}
