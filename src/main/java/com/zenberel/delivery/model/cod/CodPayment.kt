/*
 * Models how a cash-on-delivery order is paid and builds the matching variant from a
 * CodPaymentInfo. The create method looks at the non-cash payment: an IBOX type becomes Card with
 * its payment data parsed as JSON, any other type becomes Link, and no non-cash payment becomes
 * Cash with the courier's debt. All variants are Serializable.
 */
package com.zenberel.delivery.model.cod

import app.cod.CodPaymentInfo
import java.io.Serializable
import java.math.BigDecimal
import org.json.JSONObject
import ru.mibetec.model.order.local.CodPaymentType

sealed class CodPayment : Serializable {
    class Link(
        val id: Int,
        val link: String,
        val type: CodPaymentType,
        val isScanningEnabled: Boolean,
        val isLinkSharingEnabled: Boolean,
        val guideResourceKey: String
    ) : CodPayment()

    class Card(val id: Int, val data: JSONObject, val orderId: String, val addressId: String) : CodPayment()

    class Cash(val hasCodDebt: Boolean, val codDebtAmount: BigDecimal) : CodPayment()

    companion object {
        // Без безналичного платежа оплата считается наличной
        fun create(
            dto: CodPaymentInfo,
            oid: String,
            aid: String,
            isScanningEnabled: Boolean,
            isLinkSharingEnabled: Boolean,
            guideResourceKey: String
        ): CodPayment {
            val codNonCashPayment = dto.codNonCashPayment
            return if (codNonCashPayment != null) {
                when (codNonCashPayment.getPaymentType()) {
                    // Only IBOX takes this branch. paymentData is force-unwrapped and parsed with
                    // JSONObject, so a null or non-JSON value throws here instead of falling back
                    // to Link.
                    CodPaymentType.IBOX ->
                        Card(
                            codNonCashPayment.codNonCashPaymentId,
                            JSONObject(codNonCashPayment.paymentData!!),
                            oid,
                            aid
                        )
                    else -> Link(
                        codNonCashPayment.codNonCashPaymentId,
                        requireNotNull(codNonCashPayment.paymentLink) {
                            "field 'link' can't be null for ${codNonCashPayment.getPaymentType()}"
                        },
                        codNonCashPayment.getPaymentType(),
                        isScanningEnabled,
                        isLinkSharingEnabled,
                        guideResourceKey
                    )
                }
            } else {
                // A missing debt amount becomes BigDecimal.ZERO, so Cash always holds a non-null
                // amount.
                Cash(dto.hasCourierCodDebt, dto.codDebtAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO)
            }
        }
    }
}
