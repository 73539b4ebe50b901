/*
 * Converts the nullable network DTOs of a route point into the local Point model. toPoint reads
 * every PointDto field and fills gaps with fixed defaults (false, 0, empty lists,
 * BigDecimal.ZERO). It turns timestamps into Joda DateTime and amounts into BigDecimal, and hands
 * nested objects to the smaller converters for geo points, packages, invisible-mile hints and
 * navigation. Names in enum-like string lists that cannot be matched are dropped. Any exception
 * during conversion is logged with the point id and rethrown.
 */
package order.remote

import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.base.logging.LogUtils
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.base.model.templates.remote.toApiTemplate
import ru.mibetec.model.order.local.CodPaymentType
import ru.mibetec.model.order.local.InvisibleMileHint
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.Package
import ru.mibetec.model.order.local.Point

/**
 * Returns a GeoPoint only when both coordinates are present, so a half-filled pair yields null.
 * The checks run on local copies so that both values can be passed on as non-null.
 */
fun PointDto.GeoPointDto.toGeoPoint(): GeoPoint? {
    val latitude = this.latitude
    val longitude = this.longitude
    return if (latitude != null && longitude != null) {
        GeoPoint(latitude, longitude)
    } else {
        null
    }
}

/**
 * A missing id becomes 0, but a missing photo URL throws a NullPointerException, so callers must
 * filter out URL-less hints first, as toPoint does.
 */
fun PointDto.InvisibleMileHintDto.toInvisibleMileHint(): InvisibleMileHint = InvisibleMileHint(
    invisibleMileHintId ?: 0,
    invisibleMileHintPhotoUrl!!
)

/**
 * A missing itemsCount defaults to 1 and a missing itemPaymentAmount to zero; wareCode and
 * description pass through as given.
 */
fun PointDto.PackageDto.toPackage(): Package = Package(
    wareCode,
    description,
    itemsCount ?: 1,
    itemPaymentAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO
)

/**
 * Looks up the icon by iconName and uses an empty string for missing primary text. secondaryText
 * is converted to a template only when present, otherwise it stays null.
 */
fun PointDto.UiComponents.PointNavigationDto.toPointNavigation(): Point.PointNavigation = Point.PointNavigation(
    DetailIcon.findByName(iconName),
    primaryText ?: "",
    primaryTextBackgroundColor,
    secondaryText?.toApiTemplate(),
    address
)

/**
 * Only id and address are required; every other field falls back to a default or stays null. Any
 * exception thrown here, including one from DateTime or BigDecimal conversion, reaches the catch
 * below.
 */
fun PointDto.toPoint(): Point {
    try {
        // A null id throws here; the catch then logs "Cannot parse address null" and rethrows the
        // NullPointerException.
        val id = this.id!!.toString()
        val address = this.address!!
        val clientOrderId = this.clientOrderId
        val isPackagesDeliveredClientIdVerificationRequired = this.isClientOrderIdVerificationRequired ?: false
        val contactPersone = this.contactPersone
        val maskedPhone = this.maskedPhone
        val phone = this.phone

        // A masked phone takes priority over a direct one, so if both are set the result is
        // PhoneNumber.Masked. If neither is set, the point has no number.
        val number = when {
            maskedPhone != null -> PhoneNumber.Masked(maskedPhone)
            phone != null -> PhoneNumber.Direct(phone)
            else -> null
        }
        // Missing coordinates become 0.0 rather than null, so a point without a location still
        // builds, placed at (0.0, 0.0).
        val latitude = this.latitude ?: 0.0
        val longitude = this.longitude ?: 0.0
        val finished = this.finished ?: false
        val note = this.note
        val courierStartDatetime = this.courierStartDatetime?.let { DateTime(it) }
        val courierFinishDatetime = this.courierFinishDatetime?.let { DateTime(it) }
        val isTimeStartHidden = this.isTimeStartHidden ?: false
        val isClient = this.isClient ?: false
        val isPackIdVerificationRequired = this.isPackIdVerificationRequired ?: false
        // Absent money amounts default to BigDecimal.ZERO; startExecutionPenaltyFeeAmount below is
        // the one amount that stays null when absent.
        val takingAmount = this.takingAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO
        val buyoutAmount = this.buyoutAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO
        val weight = this.weight ?: 0
        val isExecutionStarted = this.isExecutionStarted ?: false
        val worksheetRequired = this.worksheetRequired ?: false
        val recipientDocumentRequired = this.recipientDocumentRequired ?: false
        // Names for which findByName returns null are dropped, so an unrecognised check-in method
        // never fails the whole point; codPaymentTypes and editableFields below work the same way.
        val checkInMethods = this.checkInMethods?.mapNotNull { Point.CheckInMethod.findByName(it) } ?: listOf()
        val floorNumber = this.floorNumber
        val apartmentNumber = this.apartmentNumber
        val sequence = this.sequence ?: 0
        val isOrderPaymentHere = this.isOrderPaymentHere ?: false
        val packages = this.packages?.map { it.toPackage() } ?: listOf()
        val arrivalDatetime = this.arrivalDatetime?.let { DateTime(it) }
        val startFreeWaitingDatetime = this.startFreeWaitingDatetime?.let { DateTime(it) }
        val startPaidWaitingDatetime = this.startPaidWaitingDatetime?.let { DateTime(it) }
        val waitCompensationFeeAmount = this.waitCompensationFeeAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO
        val waitCompensationFeeAmountPnt = this.waitCompensationFeeAmountPnt?.let { BigDecimal(it) } ?: BigDecimal.ZERO
        // Hints without a photo URL are skipped here, which keeps the !! in toInvisibleMileHint
        // from throwing.
        val invisibleMileHints = this.invisibleMileHints?.mapNotNull { hint ->
            if (hint.invisibleMileHintPhotoUrl != null) {
                hint.toInvisibleMileHint()
            } else {
                null
            }
        } ?: listOf()
        val isStartPointExecutionAllowed = this.isStartPointExecutionAllowed ?: false
        val entranceNumber = this.entranceNumber
        val intercomCode = this.intercomCode
        val loyaltyCardNumber = this.loyaltyCardNumber
        val loyaltyCardImageUrl = this.loyaltyCardImageUrl
        val isCodCashVoucherRequired = this.isCodCashVoucherRequired ?: false
        val visitedDatetime = this.visitedDatetime?.let { DateTime(it) }
        val latenessMinutes = this.latenessMinutes ?: 0
        val latenessPenaltyAmount = this.latenessPenaltyAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO
        val invisibleMileNavigationInstructions = this.invisibleMileNavigationInstructions
        val courierDurationSeconds = this.courierDurationSeconds
        val startExecutionTimerStartDatetime = this.startExecutionTimerStartDatetime?.let { DateTime(it) }
        val startExecutionTimerFinishDatetime = this.startExecutionTimerFinishDatetime?.let { DateTime(it) }
        val startExecutionPenaltyFeeAmount = this.startExecutionPenaltyFeeAmount?.let { BigDecimal(it) }
        val isCourierDatetimeWindowShown = this.isCourierDatetimeWindowShown ?: false
        // A missing meetingType maps to NOT_DEFINED; a present value is passed to
        // Order.MeetingType.parse as is.
        val type = this.meetingType?.let { Order.MeetingType.parse(it) } ?: Order.MeetingType.NOT_DEFINED
        val codPaymentTypes = this.codPaymentTypes?.mapNotNull { CodPaymentType.findByName(it) } ?: listOf()
        val editableFields = this.editableFields?.mapNotNull { Point.Field.findByName(it) } ?: listOf()
        val isDeleteAllowed = this.isDeleteAllowed ?: false
        // Vertices missing either coordinate are dropped, so the route can have fewer points than
        // the DTO list, for example three entries with one null latitude give two GeoPoints.
        val routePolyline = this.routePolyline?.mapNotNull { it.toGeoPoint() } ?: listOf()
        val isContactlessDelivery = this.isContactlessDelivery ?: false
        val substituteRadiusMeters = this.substituteRadiusMeters ?: 0
        // navigation is null when either uiComponents or its pointNavigation is absent.
        val navigation = this.uiComponents?.pointNavigation?.toPointNavigation()
        // Arguments are positional, so their order must match Point's constructor exactly. Many
        // neighbours share a type (Booleans, DateTimes, BigDecimals), so a swap would still
        // compile but would map the wrong values.
        return Point(
            id,
            address,
            clientOrderId,
            isPackagesDeliveredClientIdVerificationRequired,
            contactPersone,
            number,
            latitude,
            longitude,
            finished,
            isClient,
            note,
            courierStartDatetime,
            courierFinishDatetime,
            takingAmount,
            buyoutAmount,
            weight,
            isExecutionStarted,
            isTimeStartHidden,
            worksheetRequired,
            recipientDocumentRequired,
            sequence,
            checkInMethods,
            isOrderPaymentHere,
            isPackIdVerificationRequired,
            floorNumber,
            apartmentNumber,
            packages,
            arrivalDatetime,
            startFreeWaitingDatetime,
            startPaidWaitingDatetime,
            visitedDatetime,
            waitCompensationFeeAmount,
            waitCompensationFeeAmountPnt,
            invisibleMileHints,
            isStartPointExecutionAllowed,
            entranceNumber,
            intercomCode,
            loyaltyCardNumber,
            loyaltyCardImageUrl,
            isCodCashVoucherRequired,
            latenessMinutes,
            latenessPenaltyAmount,
            invisibleMileNavigationInstructions,
            courierDurationSeconds,
            startExecutionTimerStartDatetime,
            startExecutionTimerFinishDatetime,
            startExecutionPenaltyFeeAmount,
            isCourierDatetimeWindowShown,
            type,
            codPaymentTypes,
            editableFields,
            isDeleteAllowed,
            routePolyline,
            navigation,
            isContactlessDelivery,
            substituteRadiusMeters
        )
    } catch (ex: Exception) {
        // Report which point failed to parse, then let the caller handle the original error
        LogUtils.logException(Exception("Cannot parse address " + this.id, ex))
        throw ex
    }
}
