/*
 * Converts a deserialized OrderDto and its nested DTOs into the local Order model. toOrder is the
 * entry point: it fills each Order field from the DTO, substitutes defaults for missing flags,
 * counts and money, and calls the smaller mappers below for instructions, payment rows, commission
 * details and the tap-to-go spec. Money values go through the BigDecimal constructor, so a value
 * it rejects throws. Required fields are enforced with !! or explicit throws. A failure anywhere
 * in the chain reaches toOrder's catch, which logs it with the order id and then rethrows it.
 */
package order.remote

import app.clock.AppClock
import com.zenberel.delivery.model.OrderInstruction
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
import ru.mibetec.model.order.local.PaymentDetailRow
import ru.mibetec.model.order.local.TapToGoSpec

/**
 * serverTimestamp is copied into the Order unchanged; orderAbandonFeeStart does not use it and
 * reads AppClock instead.
 */
fun OrderDto.toOrder(serverTimestamp: DateTime): Order {
    // The try covers every nested mapper, so a NullPointerException from a !! inside toTapToGoSpec
    // or toPaymentDetailRow is caught here too.
    try {
        // id and status are required (NullPointerException otherwise), and points must be
        // non-empty; orderName falls back to the id. matterNote joins the notes with newlines and
        // becomes null when the result is blank: ["a","b"] gives "a\nb", but ["", " "] gives null.
        // orderAbandonFeeStart is AppClock.now() plus orderAbandonSeconds at mapping time, so 90
        // gives a moment 90 s after this call. List fields drop entries that come out null. Absent
        // flags default to false, except isOrderChangesConfirmationRequired and
        // isSwitchingToExternalNavigatorAllowed, which default to true; rating is always null.
        return Order(
            id = id!!.toString(),
            orderName = orderName ?: id!!.toString(),
            type = Order.Type.parse(status!!),
            matter = matter ?: "",
            totalWeight = totalWeight,
            totalWeightLabel = totalWeightLabel,
            points = points
                ?.takeIf { it.isNotEmpty() }
                ?.map { it.toPoint() }
                ?: throw Exception("No points inside order"),
            note = note,
            privateNote = noteForCourier,
            mibetecNote = noteForOrder,
            matterNote = notesForMatter?.joinToString("\n")?.takeIf { it.isNotBlank() },
            paymentMethod = Order.PaymentMethod.parse(paymentMethod),
            // The masked number wins over the direct one when both are present
            contactPhone = maskedPhone?.takeIf { it.isNotBlank() }?.run(::Masked)
                ?: phone?.takeIf { it.isNotBlank() }?.run(::Direct),
            contactPhoneAlt = maskedPhoneAlt?.takeIf { it.isNotBlank() }?.run(::Masked)
                ?: phoneAlt?.takeIf { it.isNotBlank() }?.run(::Direct),
            pointsToBalance = detailPointsToBalance?.run(::BigDecimal) ?: BigDecimal.ZERO,
            vehicleTypeId = vehicleTypeId,
            isLiftingRequared = requireLoading ?: false,
            rating = null,
            backpaymentDetails = backpaymentDetails,
            backpaymentComplete = backpaymentComplete ?: false,
            isDenied = isDenied ?: false,
            isBackpaymentPhotoRequired = isBackpaymentPhotoRequired ?: false,
            denyReason = denyReason,
            denyReasonCode = denyReasonCode?.let { DenyReasonCode.findByKey(it) },
            version = version ?: 0,
            isOrderChangesConfirmationRequired = isOrderChangesConfirmationRequired ?: true,
            givenClientRating = ratingFromCourier,
            givenClientComment = commentFromCourier,
            orderAbandonFee = orderAbandonFee?.run(::BigDecimal),
            orderAbandonBanDurationMinutes = orderAbandonBanDurationMinutes ?: 0,
            orderAbandonFeeStart = orderAbandonSeconds?.let { AppClock.now().plusSeconds(it.toInt()).toDate() },
            abandonMethods = orderAbandonMethods?.mapNotNull { OrderAbandonMethod.findByName(it) } ?: emptyList(),
            freeWaitingMinutes = freeWaitingMinutes ?: 0,
            paidWaitingTimespanLengthMinutes = paidWaitingTimespanMinutes ?: 0,
            paidWaitingTimespanAmountMoney = paidWaitingTimespanFeeAmount?.run(::BigDecimal) ?: BigDecimal.ZERO,
            paidWaitingTimespanAmountPoints = paidWaitingTimespanFeeAmountPnt?.run(::BigDecimal) ?: BigDecimal.ZERO,
            maxPaidWaitingMinutes = maxPaidWaitingMinutes ?: 0,
            isPaidWaitingHandledAutomatically = useWaitingFeeInOrderPayment ?: false,
            isMotoboxRequired = isMotoboxRequired ?: false,
            instructions = courierOrderInstructions?.mapNotNull { it.toOrderInstruction() } ?: emptyList(),
            isCourierCodPaymentPhotoRequired = isCourierCodPaymentPhotoRequired ?: false,
            courierCodPaymentPhotoUrl = courierCodPaymentPhotoUrl,
            isViewedByCourier = isViewedByCourier ?: false,
            isAddPointAllowed = isAddPointAllowed ?: false,
            commissionDetails = commissionDetails?.toCommissionDetails(),
            tapToGoSpec = ibox?.toTapToGoSpec(),
            rawContractId = contractId,
            isCustomerBlockHidden = shouldHideCustomerBlock ?: false,
            hasInvoice = hasInvoice ?: false,
            isClientTariffWaitingCompensationHidden = isClientTariffWaitingCompensationHiddenFromCourier ?: false,
            serverTimestamp = serverTimestamp,
            taxiModeActivityRatingChangeOrderAccept = taxiModeActivityRatingChangeOrderAccept,
            taxiModeActivityRatingChangeOrderReject = taxiModeActivityRatingChangeOrderReject,
            taxiModeActivityRatingChangeOrderWithdraw = taxiModeActivityRatingChangeOrderWithdraw,
            publicClientName = publicClientName,
            isSwitchingToExternalNavigatorAllowed = isSwitchingToExternalNavigatorAllowedForAvailableOrders ?: true,
            totalCost = listCurrency?.run(::BigDecimal) ?: BigDecimal.ZERO,
            detailCurrencyCourierCodPayment = courierCodPaymentAmount?.run(::BigDecimal) ?: BigDecimal.ZERO,
            backpaymentAmount = backpaymentAmount?.run(::BigDecimal) ?: BigDecimal.ZERO,
            detailCurrencyFromClient = detailCurrencyFromClient?.run(::BigDecimal) ?: BigDecimal.ZERO,
            detailCurrencyToHold = detailCurrencyToHold?.run(::BigDecimal) ?: BigDecimal.ZERO,
            onDemandCurrencyEarnings = onDemandCurrencyEarnings?.run(::BigDecimal) ?: BigDecimal.ZERO,
            onDemandPointsEarnings = onDemandPointsEarnings?.run(::BigDecimal) ?: BigDecimal.ZERO,
            buyoutAmount = buyoutAmount?.run(::BigDecimal) ?: BigDecimal.ZERO,
            takingAmount = takingAmount?.run(::BigDecimal) ?: BigDecimal.ZERO,
            isBuyout = isBuyout ?: false,

            paymentDetails = uiComponents?.courierShortPaymentDetails?.payment?.toPaymentDetailRow(),
            bonusDetails = uiComponents?.courierShortPaymentDetails?.points?.toPaymentDetailRow(),
            fullPaymentDetails = uiComponents?.courierFullPaymentDetails?.mapNotNull { it?.toPaymentDetailRow() } ?: emptyList(),
            detailItems = uiComponents?.orderDetails?.filterNotNull()?.map(::DetailItem) ?: emptyList(),
            ratingMotivationTemplate = uiComponents?.orderRatingMotivation?.toApiTemplate(),
            orderRatingChangesTitleTemplate = uiComponents?.orderRatingChanges?.title?.toApiTemplate(),
            orderRatingChangesBodyTemplate = uiComponents?.orderRatingChanges?.body?.toApiTemplate(),
        )
    } catch (e: Exception) {
        // Wrapping puts the order id into the logged trace; the id shows as null when the missing
        // id itself caused the failure.
        LogUtils.logException(Exception("Cannot parse order $id", e))
        // The original exception is rethrown rather than the wrapper, so callers see its own type,
        // such as NullPointerException.
        throw e
    }
}

/**
 * Returns null when contentHtml is null or blank, which lets toOrder drop such instructions
 * through mapNotNull; isImportant defaults to false.
 */
fun OrderDto.OrderInstructionDto.toOrderInstruction() =
    contentHtml
        ?.takeIf { it.isNotBlank() }
        ?.let { text ->
            OrderInstruction(
                text,
                isImportant ?: false,
            )
        }

/**
 * A null amount throws NullPointerException, which inside toOrder fails the whole order; a missing
 * title becomes an empty ApiTemplate.
 */
fun OrderDto.UiComponents.PaymentDetailRowDto.toPaymentDetailRow() = PaymentDetailRow(
    amount = amount?.toApiTemplate()!!,
    title = title?.toApiTemplate() ?: ApiTemplate(),
)

/**
 * accountCredentials, its login and its secretKey must all be present, or NullPointerException is
 * thrown; accessCode and paymentInstruction may be null, and the visibility flag defaults to
 * false.
 */
fun OrderDto.TapToGoSpecDto.toTapToGoSpec() = TapToGoSpec(
    login = accountCredentials!!.login!!,
    key = accountCredentials!!.secretKey!!,
    code = accountCredentials!!.accessCode,
    isPaymentInstructionVisible = shouldShowPaymentInstructionOnActivePoint ?: false,
    paymentInstructionUrl = paymentInstruction,
)

/**
 * total stays null when absent and null detail entries are skipped. A missing toPay becomes an
 * empty title with zero amount, so payment is never null.
 */
fun OrderDto.CommissionDetailsDto.toCommissionDetails() = CommissionDetails(
    total = total?.toPaymentDetails(),
    detalization = details?.mapNotNull { it?.toPaymentDetails() } ?: emptyList(),
    payment = toPay?.toPaymentDetails() ?: CommissionDetails.PaymentDetails(title = "", amount = BigDecimal.ZERO)
)

/**
 * A missing title becomes an empty string and a missing amount becomes zero; an amount that
 * BigDecimal rejects throws NumberFormatException.
 */
fun OrderDto.CommissionDetailsDto.PaymentDetailsDto.toPaymentDetails() = CommissionDetails.PaymentDetails(
    title = title ?: "",
    amount = amount?.run(::BigDecimal) ?: BigDecimal.ZERO
)
