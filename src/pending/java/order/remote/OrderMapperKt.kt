package order.remote

import app.clock.AppClock
import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.base.logging.LogUtils
import ru.mibetec.base.model.phone.PhoneNumber.Direct
import ru.mibetec.base.model.phone.PhoneNumber.Masked
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.model.templates.local.DetailItem
import ru.mibetec.base.model.templates.remote.toApiTemplate
import ru.mibetec.model.order.local.CommissionDetails
import ru.mibetec.model.order.local.DenyReasonCode
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrderAbandonMethod
import ru.mibetec.model.order.local.OrderInstruction
import ru.mibetec.model.order.local.PaymentDetailRow
import ru.mibetec.model.order.local.TapToGoSpec

/**
 * Maps the DTO to an Order. It throws when orderId or status is null, when points are null or
 * empty, or when a numeric string is malformed, since BigDecimal(String) rejects it. Absent money
 * fields become zero and most absent flags become false. isOrderChangesConfirmationRequired and
 * isSwitchingToExternalNavigatorAllowedForAvailableOrders default to true instead.
 */
fun OrderDto.toOrder(serverTimestamp: DateTime): Order {
    // The catch covers the NullPointerException thrown by any !! below, so every mapping failure
    // is logged with its order id.
    try {
        // orderAbandonAt is counted from AppClock at mapping time, not from serverTimestamp. For
        // example, 90 seconds read at 12:00:00 gives 12:01:30. serverTimestamp only fills
        // serverTimePickupedAt.
        return Order(
            id = orderId!!.toString(),
            name = orderName ?: orderId!!.toString(),
            type = Order.Type.parse(status!!),
            matter = matter ?: "",
            totalWeight = totalWeight,
            totalWeightLabel = totalWeightLabel,
            points = points
                ?.takeIf { it.isNotEmpty() }
                ?.map(::toPoint)
                ?: throw Exception("No points inside order"),
            note = note,
            noteForCourier = noteForCourier,
            contractId = contractId,
            notesForMatter = notesForMatter?.joinToString("\n")?.takeIf { it.isNotBlank() },
            paymentMethod = Order.PaymentMethod.parse(paymentMethod),
            // The masked number wins over the direct one when both are present
            clientPhone = maskedPhone?.takeIf { it.isNotBlank() }?.run(::Masked)
                ?: phone?.takeIf { it.isNotBlank() }?.run(::Direct),
            clientPhoneAlt = maskedPhoneAlt?.takeIf { it.isNotBlank() }?.run(::Masked)
                ?: phoneAlt?.takeIf { it.isNotBlank() }?.run(::Direct),
            detailPointsToBalance = detailPointsToBalance?.run(::BigDecimal) ?: BigDecimal.ZERO,
            vehicleType = vehicleTypeId,
            requireLoading = requireLoading ?: false,
            backpaymentPhotoUrl = null,
            backpaymentDetails = backpaymentDetails,
            backpaymentComplete = backpaymentComplete ?: false,
            isDenied = isDenied ?: false,
            isBackpaymentPhotoRequired = isBackpaymentPhotoRequired ?: false,
            denyReason = denyReason,
            denyReasonCode = denyReasonCode?.let { DenyReasonCode.parse(it) },
            serverVersion = version ?: 0,
            isOrderChangesConfirmationRequired = isOrderChangesConfirmationRequired ?: true,
            deliveryDistance = deliveryDistance,
            commentFromCourier = commentFromCourier,
            orderAbandonFee = orderAbandonFee?.run(::BigDecimal),
            orderAbandonBanDurationMinutes = orderAbandonBanDurationMinutes ?: 0,
            orderAbandonAt = orderAbandonSeconds?.let { AppClock.now().plusSeconds(it.toInt()).toDate() },
            orderAbandonMethods = orderAbandonMethods?.mapNotNull { OrderAbandonMethod.parse(it) } ?: emptyList(),
            freeWaitingMinutes = freeWaitingMinutes ?: 0,
            paidWaitingTimespanMinutes = paidWaitingTimespanMinutes ?: 0,
            paidWaitingTimespanFeeAmount = paidWaitingTimespanFeeAmount?.run(::BigDecimal) ?: BigDecimal.ZERO,
            paidWaitingTimespanFeeAmountPnt = paidWaitingTimespanFeeAmountPnt?.run(::BigDecimal) ?: BigDecimal.ZERO,
            maxPaidWaitingMinutes = maxPaidWaitingMinutes ?: 0,
            useWaitingFeeInOrderPayment = useWaitingFeeInOrderPayment ?: false,
            isMotoboxRequired = isMotoboxRequired ?: false,
            courierOrderInstructions = courierOrderInstructions?.mapNotNull { it.toOrderInstruction() } ?: emptyList(),
            isCourierCodPaymentPhotoRequired = isCourierCodPaymentPhotoRequired ?: false,
            courierCodPaymentPhotoUrl = courierCodPaymentPhotoUrl,
            isViewedByCourier = isViewedByCourier ?: false,
            isAddPointAllowed = isAddPointAllowed ?: false,
            commissionDetails = commissionDetails?.toCommissionDetails(),
            ibox = ibox?.toTapToGoSpec(),
            contractId2 = contractId2,
            shouldHideCustomerBlock = shouldHideCustomerBlock ?: false,
            hasInvoice = hasInvoice ?: false,
            isClientTariffWaitingCompensationHiddenFromCourier = isClientTariffWaitingCompensationHiddenFromCourier ?: false,
            serverTimePickupedAt = serverTimestamp,
            ratingChangeOrderAccept = taxiModeActivityRatingChangeOrderAccept,
            ratingChangeOrderReject = taxiModeActivityRatingChangeOrderReject,
            ratingChangeOrderWithdraw = taxiModeActivityRatingChangeOrderWithdraw,
            publicClientName = publicClientName,
            isSwitchingToExternalNavigatorAllowedForAvailableOrders = isSwitchingToExternalNavigatorAllowedForAvailableOrders ?: true,
            totalPaidWaitingAndTaking = listCurrency?.run(::BigDecimal) ?: BigDecimal.ZERO,
            courierCodPaymentAmount = courierCodPaymentAmount?.run(::BigDecimal) ?: BigDecimal.ZERO,
            backpaymentAmount = backpaymentAmount?.run(::BigDecimal) ?: BigDecimal.ZERO,
            detailCurrencyFromClient = detailCurrencyFromClient?.run(::BigDecimal) ?: BigDecimal.ZERO,
            detailCurrencyToHold = detailCurrencyToHold?.run(::BigDecimal) ?: BigDecimal.ZERO,
            onDemandCurrencyEarnings = onDemandCurrencyEarnings?.run(::BigDecimal) ?: BigDecimal.ZERO,
            onDemandPointsEarnings = onDemandPointsEarnings?.run(::BigDecimal) ?: BigDecimal.ZERO,
            buyoutAmount = buyoutAmount?.run(::BigDecimal) ?: BigDecimal.ZERO,
            takingAmount = takingAmount?.run(::BigDecimal) ?: BigDecimal.ZERO,
            isBuyout = isBuyout ?: false,

            courierShortDetailsPayment = uiComponents?.courierShortPaymentDetails?.payment?.toPaymentDetailRow(),
            courierShortDetailsPoints = uiComponents?.courierShortPaymentDetails?.points?.toPaymentDetailRow(),
            courierFullDetails = uiComponents?.courierFullPaymentDetails?.map { it.toPaymentDetailRow() } ?: emptyList(),
            uiComponentOrderDetails = uiComponents?.orderDetails?.map(::DetailItem) ?: emptyList(),
            uiComponentOrderRatingChanges = uiComponents?.orderRatingChanges?.run(::toApiTemplate),
            uiComponentOrderRatingTitle = uiComponents?.orderRatingMotivation?.title?.run(::toApiTemplate),
            uiComponentOrderRatingBody = uiComponents?.orderRatingMotivation?.body?.run(::toApiTemplate),
        )
    } catch (e: Exception) {
        // When the missing id is itself the failure, the message reads "Cannot parse order null".
        LogUtils.logException(Exception("Cannot parse order $orderId", e))
        // The original exception is rethrown, not the logged wrapper, so callers see the real
        // cause.
        throw e
    }
}

/**
 * Returns null for missing or blank HTML, which lets mapNotNull drop that instruction from the
 * list. isImportant defaults to false.
 */
fun OrderDto.OrderInstructionDto.toOrderInstruction() =
    contentHtml
        ?.takeIf { it.isNotBlank() }
        ?.let { text ->
            OrderInstruction(
                text = text,
                isImportant = isImportant ?: false,
            )
        }

/**
 * amount is mandatory: a null amount throws and fails the whole order mapping. A missing title
 * becomes a default ApiTemplate.
 */
fun OrderDto.UiComponents.PaymentDetailRowDto.toPaymentDetailRow() = PaymentDetailRow(
    amount = amount?.run(::toApiTemplate)!!,
    title = title?.run(::toApiTemplate) ?: ApiTemplate(),
)

/**
 * Missing credentials, login or secretKey throw. accessCode may stay null.
 */
fun OrderDto.TapToGoSpecDto.toTapToGoSpec() = TapToGoSpec(
    login = accountCredentials!!.login!!,
    secretKey = accountCredentials!!.secretKey!!,
    accessCode = accountCredentials!!.accessCode,
    shouldShowPaymentInstructionOnActivePoint = shouldShowPaymentInstructionOnActivePoint ?: false,
    paymentInstruction = paymentInstruction,
)

/**
 * toPay is never null: when absent it becomes an empty title with a zero amount. total, by
 * contrast, stays null when absent.
 */
fun OrderDto.CommissionDetailsDto.toCommissionDetails() = CommissionDetails(
    total = total?.toPaymentDetails(),
    details = details?.map { it.toPaymentDetails() } ?: emptyList(),
    toPay = toPay?.toPaymentDetails() ?: CommissionDetails.PaymentDetails(title = "", amount = BigDecimal.ZERO)
)

/**
 * An absent title becomes an empty string and an absent amount becomes zero. A non-numeric amount
 * still throws.
 */
fun OrderDto.CommissionDetailsDto.PaymentDetailsDto.toPaymentDetails() = CommissionDetails.PaymentDetails(
    title = title ?: "",
    amount = amount?.run(::BigDecimal) ?: BigDecimal.ZERO
)
