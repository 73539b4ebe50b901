package ru.mibetec.model.order.local

import android.text.TextUtils
import app.clock.AppClock
import com.zenberel.delivery.model.OrderInstruction
import contracts.ContractId
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date
import java.util.LinkedList
import org.joda.time.DateTime
import org.joda.time.Duration
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.model.templates.local.DetailItem
import ru.mibetec.base.utils.GeoUtils
import ru.mibetec.base.utils.isZero
import ru.mibetec.model.analytics.events.OrderEvents.OrderType
import ru.mibetec.model.appconfig.AppConfigProvider
import ru.mibetec.model.shared.OrderId
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * mutable version, givenClientRating, givenClientComment and isViewedByCourier, so changing one of
 * them changes the hash.
 */
data class Order(
    val id: String,
    val orderName: String,

    val type: Type,
    val matter: String,
    val totalWeight: Int?,
    val totalWeightLabel: String?,

    val points: List<Point>,

    val note: String?,
    val privateNote: String?,
    val mibetecNote: String?,
    val matterNote: String?,

    val paymentMethod: PaymentMethod,

    val contactPhone: PhoneNumber?,
    val contactPhoneAlt: PhoneNumber?,
    val vehicleTypeId: Int?,
    val isLiftingRequared: Boolean,

    val rating: Int?,
    val backpaymentDetails: String?,
    val backpaymentComplete: Boolean,
    val isDenied: Boolean,
    val denyReason: String?,
    val denyReasonCode: DenyReasonCode?,
    var version: Int,
    val isOrderChangesConfirmationRequired: Boolean,

    val pointsToBalance: BigDecimal,
    var givenClientRating: Int?,
    var givenClientComment: String?,

    val orderAbandonFee: BigDecimal?,
    val orderAbandonBanDurationMinutes: Int,
    val orderAbandonFeeStart: Date?,

    val isBackpaymentPhotoRequired: Boolean,
    val isBuyout: Boolean,
    val abandonMethods: List<OrderAbandonMethod>,
    val instructions: List<OrderInstruction>,
    val freeWaitingMinutes: Int,
    val paidWaitingTimespanLengthMinutes: Int,
    val paidWaitingTimespanAmountMoney: BigDecimal,
    val paidWaitingTimespanAmountPoints: BigDecimal,
    val maxPaidWaitingMinutes: Int,

    val isPaidWaitingHandledAutomatically: Boolean,

    val isMotoboxRequired: Boolean,

    val isCourierCodPaymentPhotoRequired: Boolean,
    val courierCodPaymentPhotoUrl: String?,

    var isViewedByCourier: Boolean,

    val isAddPointAllowed: Boolean,
    val commissionDetails: CommissionDetails?,

    val tapToGoSpec: TapToGoSpec?,

    val paymentDetails: PaymentDetailRow?,
    val bonusDetails: PaymentDetailRow?,
    val fullPaymentDetails: List<PaymentDetailRow>,

    val detailItems: List<DetailItem>,

    val isCustomerBlockHidden: Boolean,
    val hasInvoice: Boolean,
    val rawContractId: Long?,
    val publicClientName: String?,
    val isClientTariffWaitingCompensationHidden: Boolean,

    val serverTimestamp: DateTime,

    override val taxiModeActivityRatingChangeOrderAccept: Int?,
    override val taxiModeActivityRatingChangeOrderReject: Int?,
    override val taxiModeActivityRatingChangeOrderWithdraw: Int?,
    val ratingMotivationTemplate: ApiTemplate?,
    val orderRatingChangesTitleTemplate: ApiTemplate?,
    val orderRatingChangesBodyTemplate: ApiTemplate?,

    val isSwitchingToExternalNavigatorAllowed: Boolean,

    val totalCost: BigDecimal,
    val detailCurrencyCourierCodPayment: BigDecimal,
    val backpaymentAmount: BigDecimal,
    val detailCurrencyFromClient: BigDecimal,
    val detailCurrencyToHold: BigDecimal,

    val onDemandCurrencyEarnings: BigDecimal,
    val onDemandPointsEarnings: BigDecimal,
    val buyoutAmount: BigDecimal,
    val takingAmount: BigDecimal
) : Serializable, OrderListItem {

    enum class PaymentMethod(private val key: String) {
        CASH("cash"),
        QIWI("qiwi_split"),
        ON_ACCOUNT("balance"),
        BANK_CARD("bank_card"),
        PAYMENT_SYSTEM("payment_system");

        companion object {
            /**
             * Matches the wire key case-insensitively, so "BALANCE" gives ON_ACCOUNT. A null or
             * unknown key falls back to CASH instead of failing.
             */
            fun parse(str: String?) =
                PaymentMethod.values().firstOrNull { it.key.equals(str, ignoreCase = true) }
                    ?: CASH
        }
    }

    enum class MeetingType {
        NOT_DEFINED,
        DOOR_TO_DOOR,
        HOUSE_TO_HOUSE;

        companion object {
            fun parse(value: String?): MeetingType? {
                // Compares against the constant name, ignoring case. Unlike the other parsers it
                // returns null when nothing matches.
                return values().firstOrNull { it.toString().equals(value, ignoreCase = true) }
            }
        }

    }

    enum class Type {
        AVAILABLE,
        ACTIVE,
        COMPLETED;

        companion object {
            fun parse(value: String): Type {
                // An unknown value is logged as an assertion, and the return inside run exits
                // parse with AVAILABLE.
                return values().firstOrNull { it.name.equals(value, ignoreCase = true) }
                    ?: run {
                        Log.logAssertTagged("DeliveryApp", "cannot find type for value: $value")
                        return AVAILABLE
                    }
            }
        }

        fun toAnalyticsType() =
            when (this) {
                AVAILABLE -> OrderType.AVAILABLE
                ACTIVE -> OrderType.ACTIVE
                COMPLETED -> OrderType.COMPLETED
            }
    }

    // Both coordinates only delegate to the default implementation in OrderListItem.
    override val lat: Double
        get() = super.lat

    override val lon: Double
        get() = super.lon

    override val orderListType get() = OrderListItemType.ORDER

    val orderId : OrderId
        get() = OrderId(id)

    // Joins the polyline of every point in order into one LinkedList. A point with an empty
    // polyline adds nothing.
    val polylineRoute : List<GeoPoint>
        get() = points.flatMapTo(LinkedList()) { point ->
            point.polylineRoute
        }

    // Falls back to straight segments between the point coordinates only when no point has a
    // polyline at all.
    val route: List<GeoPoint>
        get() = polylineRoute.ifEmpty { points.map { GeoPoint(it.lat, it.lon) } }

    // first() and last() throw NoSuchElementException when points is empty.
    val startPoint: Point
        get() = points.first()

    // The id must be a decimal number string, because toLong throws NumberFormatException on
    // anything else.
    override val uniqueId get() = id.toLong()

    override val startDate: DateTime? get() {
        return startPoint.courierStartDateTime
    }

    override val nextDate: DateTime? get() {
        // Keeps the earliest courierStartDateTime among unfinished points that have one. For
        // example, with unfinished points at 10:00 and 09:30 and a finished point at 09:00, the
        // result is 09:30. It returns null when no unfinished point has a date.
        return points.fold(null as DateTime?) { nextPointDate, point ->
            if (point.courierStartDateTime != null && (nextPointDate == null || nextPointDate.isAfter(point.courierStartDateTime)) && !point.isFinished) {
                point.courierStartDateTime
            } else {
                nextPointDate
            }
        }
    }

    val startedPointOrNull: Point?
        get() = points.firstOrNull { !it.isFinished && it.isExecutionStarted }

    val finishPoint: Point
        get() = points.last()

    val abandonState: OrderAbandonState
        get() {
            val lastStartPoint = startPoint
            // The meeting time prefers the first point's finish time, then its start time, and
            // finally the current time.
            val meetingDate = lastStartPoint.courierFinishDateTime ?: lastStartPoint.courierStartDateTime ?: DateTime()
            // Orders that are not ACTIVE are always NORMAL, with no abandon methods and no fee
            // data.
            if (type != Type.ACTIVE) {
                return OrderAbandonState(OrderAbandonStatus.NORMAL, meetingDate, null, emptyList(), null, null)
            }
            orderAbandonFeeStart?.let {
                val abandonStart = DateTime(it)
                // The duration is negative once the fee start has passed, which selects CRITICAL
                // below.
                val remainingToFee = Duration(AppClock.now(), abandonStart)
                val warningRemainingMinutes =
                    AppConfigProvider.requireInstance().serverAppConfigStore.timeToShowOrderAbandonWarningMinutes.toLong()

                return when {
                    remainingToFee.standardSeconds <= 0 ->
                        OrderAbandonState(
                            OrderAbandonStatus.CRITICAL,
                            meetingDate,
                            null,
                            abandonMethods,
                            orderAbandonFee,
                            orderAbandonBanDurationMinutes
                        )
                    // standardMinutes truncates, so 14m59s counts as 14. With a threshold of 15, a
                    // fee start 10 minutes away gives WARNING, dated at the fee start itself. A
                    // fee start 20 minutes away gives NORMAL, dated 15 minutes before the fee
                    // start, which is the moment the warning begins.
                    remainingToFee.standardMinutes < warningRemainingMinutes ->
                        OrderAbandonState(
                            OrderAbandonStatus.WARNING,
                            meetingDate,
                            abandonStart,
                            abandonMethods,
                            orderAbandonFee,
                            orderAbandonBanDurationMinutes
                        )
                    else ->
                        OrderAbandonState(
                            OrderAbandonStatus.NORMAL,
                            meetingDate,
                            abandonStart.minus(Duration.standardMinutes(warningRemainingMinutes)),
                            abandonMethods,
                            orderAbandonFee,
                            orderAbandonBanDurationMinutes
                        )
                }
            } ?: return OrderAbandonState(
                OrderAbandonStatus.NORMAL,
                meetingDate,
                null,
                abandonMethods,
                orderAbandonFee,
                orderAbandonBanDurationMinutes
            )
        }

    val trimmedDisplayedId: String
        get() = if (id.length > 5) {
            // Keeps the last five characters, so "1234567" is shown as "34567".
            id.substring(id.length - 5)
        } else id

    val tapToGoPaymentInstructionUrl: String?
        get() {
            return tapToGoSpec?.paymentInstructionUrl
        }

    val contactPerson: String?
        get() {
            return startPoint.person
        }

    val contractId: ContractId?
        get() = rawContractId?.let { ContractId(it) }

    val backpayment: BigDecimal
        get() = backpaymentAmount

    val backPaymentDetails: String?
        get() = if (TextUtils.isEmpty(backpaymentDetails)) null else backpaymentDetails

    fun getPoint(pointId: String): Point? {
        return points.firstOrNull { it.id == pointId }
    }

    fun isStartedOrFinished(): Boolean {
        return type == Type.ACTIVE || type == Type.COMPLETED
    }

    fun areAllPointsFinished(): Boolean {
        return points.all { it.isFinished }
    }

    fun isEditable() = ((points.any { it.isEditable }) || isAddPointAllowed)

    fun hasInvoice() = hasInvoice

    // Copies each route from the point with the same id in the other order, but only into points
    // whose own polyline is empty. Points with no counterpart keep their route. This mutates the
    // shared Point objects in place.
    fun updatePolylineRoute(order: Order) {
        points.forEach {
            val originPoint = order.getPoint(it.id)
            if (originPoint != null && it.polylineRoute.isEmpty()) {
                it.polylineRoute = originPoint.polylineRoute
            }
        }
    }

    fun hasTapToGo() = tapToGoSpec != null
    fun isTapToGoPaymentInstructionVisible() =
        tapToGoSpec?.paymentInstructionUrl != null && tapToGoSpec.isPaymentInstructionVisible

    fun isCourierCodPaymentPhotoComplete() =
        !isCourierCodPaymentPhotoRequired || courierCodPaymentPhotoUrl != null

    fun isBackpaymentCompelete(): Boolean {
        // When nothing has to be paid back, the backpayment counts as complete whatever the flag
        // says.
        return if (backpaymentAmount.isZero()) {
            true
        } else backpaymentComplete
    }

    override val onMapAmount get() = totalCost

    override val firstPointLocation: GeoPoint get() {
        // Like startPoint, this reads the first point and throws when the list is empty.
        val firstPoint = points[0]
        return GeoPoint(firstPoint.lat, firstPoint.lon)
    }

    val withdrawRatingChange
        get() = taxiModeActivityRatingChangeOrderWithdraw?.let { ratingChangeToString(it) }

    fun isContractOrder() = rawContractId != null

    private fun ratingChangeToString(rating: Int) =
        if (rating > 0) "+$rating" else "$rating"

    // Route whose part inside the start point's substitute radius is replaced by one approximate point
    val obfuscatedRoute: List<GeoPoint>
        get() {
            val result = ArrayList<GeoPoint>()
            var isFirstPointAdded = false

            // The getter reads points[1], so the order needs at least two points. Only the
            // polyline leading to the second point is hidden.
            val substitutedAreaRadiusInMeters = points[0].substituteRadiusMeters

            if (substitutedAreaRadiusInMeters > 0) {
                val startPoint = GeoPoint(
                    points[0].lat,
                    points[0].lon
                )

                // Polyline positions are dropped until the first one at or beyond the radius from
                // the start point. After that, isFirstPointAdded short-circuits the check, so
                // later positions are kept even if they come back inside the radius.
                for (geoPointFromPolyline in points[1].polylineRoute) {

                    if (isFirstPointAdded || GeoUtils.distance(
                            startPoint.lat,
                            startPoint.lon,
                            geoPointFromPolyline.lat,
                            geoPointFromPolyline.lon
                        ) >= substitutedAreaRadiusInMeters
                    ) {
                        if (!isFirstPointAdded) {
                            // The start point itself is never added here. Its place is taken by a
                            // point on the line toward the first kept position, exactly the radius
                            // away from the start.
                            result.add(
                                moveGeoPointApproximate(
                                    startPoint,
                                    geoPointFromPolyline,
                                    substitutedAreaRadiusInMeters
                                )
                            )
                            isFirstPointAdded = true
                        }
                        result.add(geoPointFromPolyline)
                    }
                }
            } else {
                // With no radius, the start coordinates are shown as they are, followed by the
                // whole first polyline.
                result.add(
                    GeoPoint(
                        points[0].lat,
                        points[0].lon
                    )
                )
                for (geoPointFromPolyline in points[1].polylineRoute) {
                    result.add(geoPointFromPolyline)
                }
            }

            // Polylines of the third point onward are appended unchanged.
            for (pointIndex in 2 until points.size) {
                for (geoPoint in points[pointIndex].polylineRoute) {
                    result.add(geoPoint)
                }
            }

            return result
        }

    private fun moveGeoPointApproximate(
        startingPoint: GeoPoint,
        targetPoint: GeoPoint,
        distanceMeters: Int
    ): GeoPoint {
        val distance = GeoUtils.distance(
            startingPoint.lat, startingPoint.lon,
            targetPoint.lat, targetPoint.lon
        )

        // Interpolates linearly in degrees. For a radius of 200 and a target 300 away, coef is
        // 0.667, so the result lies two thirds of the way from the start to the target.
        val coef = distanceMeters / distance.toFloat()

        return GeoPoint(
            startingPoint.lat + coef * (targetPoint.lat - startingPoint.lat),
            startingPoint.lon + coef * (targetPoint.lon - startingPoint.lon)
        )
    }
}
