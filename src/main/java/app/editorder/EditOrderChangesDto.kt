/*
 * Gson model for the order values returned by edit validation: two optional strings, compared
 * field by field.
 */
package app.editorder

import com.google.gson.annotations.SerializedName

internal class EditOrderChangesDto {
    @SerializedName("courier_payment_amount")
    val paymentAmount: String? = null

    @SerializedName("courier_payment_points")
    val paymentPoints: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditOrderChangesDto) return false

        if (paymentAmount != other.paymentAmount) return false
        if (paymentPoints != other.paymentPoints) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value yields 0 for null, so a DTO with both fields null
        // hashes to 0, and equals treats two nulls as equal.
        var result = paymentAmount.hashCode()
        result = 31 * result + paymentPoints.hashCode()
        return result
    }

    override fun toString(): String {
        return "EditOrderChangesDto(paymentAmount=$paymentAmount, paymentPoints=$paymentPoints)"
    }
}
