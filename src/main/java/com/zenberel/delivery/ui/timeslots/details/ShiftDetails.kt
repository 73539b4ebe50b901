/*
 * Gathers what is known about one shift into a single immutable value: status and payment, abandon
 * methods and fees, start and finish times with optional key points, tariff texts, payment rows,
 * tags, booking state and contract confirmation settings. It holds no logic of its own.
 * FooterButton.Type.Reject carries an instance next to a contract id, so a reject action brings
 * the whole shift with it.
 */
package com.zenberel.delivery.ui.timeslots.details

import com.zenberel.delivery.model.contract.model.entity.ContractEntity.AbandonMethod as ContractAbandonMethod
import com.zenberel.delivery.model.timeslots.local.FilterGroup
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails
import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.model.order.local.PaymentDetailRow
import ru.mibetec.model.shared.contracts.ContractConfirmationState
import ru.mibetec.model.shared.timeslots.TimeSlotId

/**
 * Many fields are nullable, among them both geo key points, maxBuyoutAmount, note, both tariff
 * details, the rules title and URL and both confirmation period hour counts, so readers must
 * handle their absence. The generated equals compares every field, so two Reject actions are equal
 * only when all details match.
 */
data class ShiftDetails(
    val timeSlotId: TimeSlotId,
    val status: TimeslotDetails.Status,
    val payment: TimeslotDetails.Payment,
    val contractAbandonMethods: List<ContractAbandonMethod>,
    val contractAbandonFee: BigDecimal,
    val contractLateAbandonFee: BigDecimal,
    val contractAbandonFeeApplyDateTime: DateTime,
    val chargeAbandonFeeAsLate: Boolean,
    val startDateTime: DateTime,
    val startGeoKeyPoint: TimeslotDetails.KeyPoint?,
    val finishDateTime: DateTime,
    val finishGeoKeyPoint: TimeslotDetails.KeyPoint?,
    val maxBuyoutAmount: BigDecimal?,
    val hasSimilarTimeslots: Boolean,
    val note: String?,
    val mode: TimeslotMode,
    val type: Timeslot.TransportType,
    val group: FilterGroup,
    val shortTariffDetails: ApiTemplate?,
    val fullTariffDetails: FullTariffDetails?,
    val paymentDetailRows: List<PaymentDetailRow>,
    val rulesTitle: CharSequence?,
    val rulesUrl: String?,
    val bookable: Boolean,
    val tags: List<Tag>,
    val booking: TimeSlotBooking,
    val isConfirmationEnabled: Boolean,
    val confirmationPeriodStartBeforeContractStartHours: Int?,
    val confirmationPeriodEndBeforeContractStartHours: Int?,
    val confirmationState: ContractConfirmationState
)
