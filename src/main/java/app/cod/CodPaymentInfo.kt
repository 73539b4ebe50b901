/*
 * Holds the response to choosing a COD payment type, filled by Gson through the SerializedName
 * keys. The private setters leave the parsed values read-only to other code, and keys absent from
 * the response keep the defaults of null, false or zero. The nested payment's raw type string is
 * exposed only as a CodPaymentType, through getPaymentType.
 */
package app.cod

import com.google.gson.annotations.SerializedName
import ru.mibetec.model.order.local.CodPaymentType

class CodPaymentInfo {

    @SerializedName("cod_non_cash_payment")
    var codNonCashPayment: CodNonCashPayment? = null
        private set

    @SerializedName("has_courier_cod_debt")
    var hasCourierCodDebt: Boolean = false
        private set

    /**
     * Kept as the text the server sends; nothing here parses it into a number.
     */
    @SerializedName("cod_debt_amount")
    var codDebtAmount: String? = null
        private set

    class CodNonCashPayment {

        @SerializedName("cod_non_cash_payment_id")
        var codNonCashPaymentId: Int = 0
            private set

        @SerializedName("payment_type")
        private var paymentType: String? = null

        @SerializedName("payment_link")
        var paymentLink: String? = null
            private set

        @SerializedName("payment_data")
        var paymentData: String? = null
            private set

        /**
         * Throws IllegalArgumentException both when the type is missing and when findByName
         * returns null. For example, an unknown value 'x' gives the message "type 'x' not
         * supported now", and a missing value gives 'null'.
         */
        fun getPaymentType(): CodPaymentType = paymentType?.let { CodPaymentType.findByName(it) }
            ?: throw IllegalArgumentException("type '$paymentType' not supported now")
    }
}
