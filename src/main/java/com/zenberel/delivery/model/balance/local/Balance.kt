/*
 * One account balance read from a JSON object and written back to one.
 */
package com.zenberel.delivery.model.balance.local

import ru.mibetec.base.utils.getOptionalString
import java.io.Serializable
import java.math.BigDecimal
import org.json.JSONException
import org.json.JSONObject

data class Balance(
    val type: String,
    val name: String,
    val isVisible: Boolean,
    val amount: BigDecimal,
    val isPointsBalance: Boolean
) : Serializable {
    companion object {
        const val TYPE_TOTAL_MONEY = "balance_total"
        const val TYPE_PORTAL = "balance_portal"
        const val TYPE_TOTAL_POINTS = "balance_points"

        private const val serialVersionUID = -3978066772233176207L
    }

    /**
     * Missing required keys throw JSONException; only a currency of "PNT" marks a points balance.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
        json.getString("type"),
        json.getString("local_name"),
        json.getBoolean("is_visible"),
        BigDecimal(json.getString("amount")),
        getOptionalString(json, "currency") == "PNT"
    )

    /**
     * toPlainString avoids exponent notation, so 1E+3 becomes "1000"; no currency key is written,
     * so isPointsBalance is not carried over.
     */
    fun toJsonObject(): JSONObject {
        return JSONObject()
            .put("type", type)
            .put("local_name", name)
            .put("is_visible", isVisible)
            .put("amount", amount.toPlainString())
    }
}
